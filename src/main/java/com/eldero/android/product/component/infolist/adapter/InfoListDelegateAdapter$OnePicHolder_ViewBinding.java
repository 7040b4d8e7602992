/*
 * Fills OnePicHolder's title, time, source and image fields from the inflated row and clears them
 * on unbind. The same holder binds the left-picture and right-picture layouts, so each needs all
 * four ids.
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

public class InfoListDelegateAdapter$OnePicHolder_ViewBinding implements Unbinder {
  private InfoListDelegateAdapter.OnePicHolder target;

  /**
   * A missing id or a view of the wrong type throws IllegalStateException naming the quoted field.
   */
  @UiThread
  public InfoListDelegateAdapter$OnePicHolder_ViewBinding(InfoListDelegateAdapter.OnePicHolder target,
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
    InfoListDelegateAdapter.OnePicHolder target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
    target.timeTv = null;
    target.sourceTv = null;
    target.mImageView = null;
  }
}
