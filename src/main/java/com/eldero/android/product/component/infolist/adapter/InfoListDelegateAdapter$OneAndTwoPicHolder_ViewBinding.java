/*
 * Fills OneAndTwoPicHolder's three text fields and three image fields from the row layout and
 * nulls them on unbind. One holder serves two layouts, so both must contain every id looked up
 * here.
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

public class InfoListDelegateAdapter$OneAndTwoPicHolder_ViewBinding implements Unbinder {
  private InfoListDelegateAdapter.OneAndTwoPicHolder target;

  /**
   * The bigimage, small1 and small2 ids must resolve to ImageViews. A layout missing one of them
   * throws IllegalStateException naming the quoted field when the holder is created.
   */
  @UiThread
  public InfoListDelegateAdapter$OneAndTwoPicHolder_ViewBinding(
      InfoListDelegateAdapter.OneAndTwoPicHolder target, View source) {
    this.target = target;

    target.titleTv = Utils.findRequiredViewAsType(source, R.id.infolist_item_title, "field 'titleTv'", TextView.class);
    target.timeTv = Utils.findRequiredViewAsType(source, R.id.infolist_item_time, "field 'timeTv'", TextView.class);
    target.sourceTv = Utils.findRequiredViewAsType(source, com.eldero.android.product.R.id.infolist_item_source, "field 'sourceTv'", TextView.class);
    target.bigImageView = Utils.findRequiredViewAsType(source, com.eldero.android.product.R.id.bigimage, "field 'bigImageView'", ImageView.class);
    target.smallOneIv = Utils.findRequiredViewAsType(source, com.eldero.android.product.R.id.small1, "field 'smallOneIv'", ImageView.class);
    target.smallTwoIv = Utils.findRequiredViewAsType(source, com.eldero.android.product.R.id.small2, "field 'smallTwoIv'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InfoListDelegateAdapter.OneAndTwoPicHolder target = this.target;
    // After this check target is nulled, so a repeated unbind throws and each field is cleared
    // only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
    target.timeTv = null;
    target.sourceTv = null;
    target.bigImageView = null;
    target.smallOneIv = null;
    target.smallTwoIv = null;
  }
}
