/*
 * Fills TimeHolder's title, time and source text views from its row and clears them on unbind.
 * Title and time use the imported R class, and source uses the fully qualified one.
 */
package com.eldero.android.product.component.infolist.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.izhengzhou.android.R;

public class InfoListDelegateAdapter$TimeHolder_ViewBinding implements Unbinder {
  private InfoListDelegateAdapter.TimeHolder target;

  /**
   * Throws IllegalStateException naming the quoted field when an id is missing or is not a
   * TextView.
   */
  @UiThread
  public InfoListDelegateAdapter$TimeHolder_ViewBinding(InfoListDelegateAdapter.TimeHolder target,
      View source) {
    this.target = target;

    target.titleTv = Utils.findRequiredViewAsType(source, R.id.infolist_item_title, "field 'titleTv'", TextView.class);
    target.timeTv = Utils.findRequiredViewAsType(source, R.id.infolist_item_time, "field 'timeTv'", TextView.class);
    target.sourceTv = Utils.findRequiredViewAsType(source, com.eldero.android.product.R.id.infolist_item_source, "field 'sourceTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InfoListDelegateAdapter.TimeHolder target = this.target;
    // A second unbind throws, since target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
    target.timeTv = null;
    target.sourceTv = null;
  }
}
