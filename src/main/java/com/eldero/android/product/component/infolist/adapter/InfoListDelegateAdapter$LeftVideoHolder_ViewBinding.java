/*
 * Binds the views LeftVideoHolder shows for a listtype "12" row and releases them on unbind. It is
 * reached through ButterKnife.bind in the holder's constructor, which locates this class by name.
 */
package com.eldero.android.product.component.infolist.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.izhengzhou.android.R;

/**
 * Wires LeftVideoHolder's four fields. The title and time ids come from the imported R class and
 * the other two from com.eldero.android.product.R. Each must exist in the inflated layout.
 */
public class InfoListDelegateAdapter$LeftVideoHolder_ViewBinding implements Unbinder {
  private InfoListDelegateAdapter.LeftVideoHolder target;

  /**
   * Lookups run in field order, and the first id that is absent or has the wrong view type stops
   * binding with an IllegalStateException naming that field.
   */
  @UiThread
  public InfoListDelegateAdapter$LeftVideoHolder_ViewBinding(InfoListDelegateAdapter.LeftVideoHolder target,
      View source) {
    this.target = target;

    target.titleTv = Utils.findRequiredViewAsType(source, R.id.infolist_item_title, "field 'titleTv'", TextView.class);
    target.timeTv = Utils.findRequiredViewAsType(source, R.id.infolist_item_time, "field 'timeTv'", TextView.class);
    target.sourceTv = Utils.findRequiredViewAsType(source, com.eldero.android.product.R.id.infolist_item_source, "field 'sourceTv'", TextView.class);
    target.mImageView = Utils.findRequiredViewAsType(source, com.eldero.android.product.R.id.infolist_item_image, "field 'mImageView'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InfoListDelegateAdapter.LeftVideoHolder target = this.target;
    // Clearing target before the four fields means only the first unbind succeeds, and any later
    // call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
    target.timeTv = null;
    target.sourceTv = null;
    target.mImageView = null;
  }
}
