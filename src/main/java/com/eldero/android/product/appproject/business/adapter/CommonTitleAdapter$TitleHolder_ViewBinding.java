/*
 * Connects a CommonTitleAdapter.TitleHolder to its two TextViews through ButterKnife. The
 * constructor finds the title and more views in the item view and stores them on the holder;
 * unbind nulls both fields and detaches the holder.
 */
package com.eldero.android.product.appproject.business.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.izhengzhou.android.R;

public class CommonTitleAdapter$TitleHolder_ViewBinding implements Unbinder {
  private CommonTitleAdapter.TitleHolder target;

  @UiThread
  public CommonTitleAdapter$TitleHolder_ViewBinding(CommonTitleAdapter.TitleHolder target,
      View source) {
    this.target = target;

    target.titleTv = Utils.findRequiredViewAsType(source, R.id.column_title_tv, "field 'titleTv'", TextView.class);
    target.moreTv = Utils.findRequiredViewAsType(source, R.id.more_tv, "field 'moreTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommonTitleAdapter.TitleHolder target = this.target;
    // target is nulled by the first unbind, so calling it a second time throws instead of clearing
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
    target.moreTv = null;
  }
}
