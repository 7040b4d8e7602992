/*
 * Connects LightAppHotAdapter.FourGridHolder to its views through ButterKnife. The constructor
 * finds the title TextView and the icon ImageView in the cell's item view and stores them on the
 * holder. unbind nulls both fields and drops the holder reference.
 */
package com.eldero.android.product.appproject.business.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.izhengzhou.android.R;

public class LightAppHotAdapter$FourGridHolder_ViewBinding implements Unbinder {
  private LightAppHotAdapter.FourGridHolder target;

  @UiThread
  public LightAppHotAdapter$FourGridHolder_ViewBinding(LightAppHotAdapter.FourGridHolder target,
      View source) {
    this.target = target;

    target.titleTv = Utils.findRequiredViewAsType(source, R.id.lightapp_item_title, "field 'titleTv'", TextView.class);
    target.mImageView = Utils.findRequiredViewAsType(source, R.id.lightapp_item_image, "field 'mImageView'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LightAppHotAdapter.FourGridHolder target = this.target;
    // Because the first unbind nulls target, calling unbind again throws rather than clearing the
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
    target.mImageView = null;
  }
}
