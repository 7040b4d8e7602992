/*
 * Fills BigPicHolder's four view fields from its inflated row and clears them again on unbind. The
 * title and time ids come from the imported R class, and the source and image ids come from the
 * fully qualified R class.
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

public class InfoListDelegateAdapter$BigPicHolder_ViewBinding implements Unbinder {
  private InfoListDelegateAdapter.BigPicHolder target;

  /**
   * Each lookup throws IllegalStateException naming the quoted field if source lacks the id or
   * holds a view of another type, so a mismatched layout fails as soon as the holder is built.
   */
  @UiThread
  public InfoListDelegateAdapter$BigPicHolder_ViewBinding(InfoListDelegateAdapter.BigPicHolder target,
      View source) {
    this.target = target;

    target.titleTv = Utils.findRequiredViewAsType(source, R.id.infolist_item_title, "field 'titleTv'", TextView.class);
    target.mImageView = Utils.findRequiredViewAsType(source, com.eldero.android.product.R.id.infolist_item_image, "field 'mImageView'", ImageView.class);
    target.timeTv = Utils.findRequiredViewAsType(source, R.id.infolist_item_time, "field 'timeTv'", TextView.class);
    target.sourceTv = Utils.findRequiredViewAsType(source, com.eldero.android.product.R.id.infolist_item_source, "field 'sourceTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InfoListDelegateAdapter.BigPicHolder target = this.target;
    // Nulling target before the fields makes a second unbind throw instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
    target.mImageView = null;
    target.timeTv = null;
    target.sourceTv = null;
  }
}
