/*
 * Fills ThreePicHolder's title, time and source text views and its three image views from the row
 * layout, and nulls all six on unbind. The image ids imageView1 to imageView3 must each be present
 * as ImageViews.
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

public class InfoListDelegateAdapter$ThreePicHolder_ViewBinding implements Unbinder {
  private InfoListDelegateAdapter.ThreePicHolder target;

  /**
   * Lookups run in field order. The first id that is missing or has a view of another type throws
   * IllegalStateException naming that field, and the remaining fields stay unset.
   */
  @UiThread
  public InfoListDelegateAdapter$ThreePicHolder_ViewBinding(InfoListDelegateAdapter.ThreePicHolder target,
      View source) {
    this.target = target;

    target.titleTv = Utils.findRequiredViewAsType(source, R.id.infolist_item_title, "field 'titleTv'", TextView.class);
    target.timeTv = Utils.findRequiredViewAsType(source, R.id.infolist_item_time, "field 'timeTv'", TextView.class);
    target.sourceTv = Utils.findRequiredViewAsType(source, com.eldero.android.product.R.id.infolist_item_source, "field 'sourceTv'", TextView.class);
    target.mImageView1 = Utils.findRequiredViewAsType(source, com.eldero.android.product.R.id.imageView1, "field 'mImageView1'", ImageView.class);
    target.mImageView2 = Utils.findRequiredViewAsType(source, com.eldero.android.product.R.id.imageView2, "field 'mImageView2'", ImageView.class);
    target.mImageView3 = Utils.findRequiredViewAsType(source, com.eldero.android.product.R.id.imageView3, "field 'mImageView3'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InfoListDelegateAdapter.ThreePicHolder target = this.target;
    // A repeated unbind throws here because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
    target.timeTv = null;
    target.sourceTv = null;
    target.mImageView1 = null;
    target.mImageView2 = null;
    target.mImageView3 = null;
  }
}
