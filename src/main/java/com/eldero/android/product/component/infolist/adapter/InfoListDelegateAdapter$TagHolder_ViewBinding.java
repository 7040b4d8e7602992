/*
 * Fills TagHolder's title, time, tag and image fields from its row and clears them on unbind. The
 * tag and image ids come from the fully qualified R class.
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

public class InfoListDelegateAdapter$TagHolder_ViewBinding implements Unbinder {
  private InfoListDelegateAdapter.TagHolder target;

  /**
   * The tag view must be a TextView and the image an ImageView. Otherwise the lookup throws
   * IllegalStateException naming the quoted field.
   */
  @UiThread
  public InfoListDelegateAdapter$TagHolder_ViewBinding(InfoListDelegateAdapter.TagHolder target,
      View source) {
    this.target = target;

    target.titleTv = Utils.findRequiredViewAsType(source, R.id.infolist_item_title, "field 'titleTv'", TextView.class);
    target.timeTv = Utils.findRequiredViewAsType(source, R.id.infolist_item_time, "field 'timeTv'", TextView.class);
    target.tagTv = Utils.findRequiredViewAsType(source, com.eldero.android.product.R.id.item_tag, "field 'tagTv'", TextView.class);
    target.mImageView = Utils.findRequiredViewAsType(source, com.eldero.android.product.R.id.infolist_item_image, "field 'mImageView'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InfoListDelegateAdapter.TagHolder target = this.target;
    // Once target is null, any later unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
    target.timeTv = null;
    target.tagTv = null;
    target.mImageView = null;
  }
}
