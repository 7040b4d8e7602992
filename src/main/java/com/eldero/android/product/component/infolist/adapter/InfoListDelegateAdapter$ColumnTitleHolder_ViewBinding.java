/*
 * Fills ColumnTitleHolder's heading and "more" text views from the inflated row and clears them on
 * unbind. Both ids come from the R class imported in this file.
 */
package com.eldero.android.product.component.infolist.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.android.product.R;

public class InfoListDelegateAdapter$ColumnTitleHolder_ViewBinding implements Unbinder {
  private InfoListDelegateAdapter.ColumnTitleHolder target;

  /**
   * A missing id or a non-TextView view at either id throws IllegalStateException naming the
   * quoted field.
   */
  @UiThread
  public InfoListDelegateAdapter$ColumnTitleHolder_ViewBinding(
      InfoListDelegateAdapter.ColumnTitleHolder target, View source) {
    this.target = target;

    target.titleTv = Utils.findRequiredViewAsType(source, R.id.class_title, "field 'titleTv'", TextView.class);
    target.moreTv = Utils.findRequiredViewAsType(source, R.id.class_more, "field 'moreTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InfoListDelegateAdapter.ColumnTitleHolder target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
    target.moreTv = null;
  }
}
