/*
 * Fills BigVideoHolder's title, video, time and source fields from the inflated row and nulls them
 * on unbind. ButterKnife.bind finds this class by the holder's binary name plus "_ViewBinding".
 */
package com.eldero.android.product.component.infolist.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.jzvd.JzvdStd;

import com.eldero.izhengzhou.android.R;

public class InfoListDelegateAdapter$BigVideoHolder_ViewBinding implements Unbinder {
  private InfoListDelegateAdapter.BigVideoHolder target;

  /**
   * mVideo is cast to JzvdStd, so the view at that id must be a JzvdStd or a subclass. Otherwise
   * the lookup throws IllegalStateException when the holder is created.
   */
  @UiThread
  public InfoListDelegateAdapter$BigVideoHolder_ViewBinding(InfoListDelegateAdapter.BigVideoHolder target,
      View source) {
    this.target = target;

    target.titleTv = Utils.findRequiredViewAsType(source, R.id.infolist_item_title, "field 'titleTv'", TextView.class);
    target.mVideo = Utils.findRequiredViewAsType(source, com.eldero.android.product.R.id.infolist_item_video, "field 'mVideo'", JzvdStd.class);
    target.timeTv = Utils.findRequiredViewAsType(source, R.id.infolist_item_time, "field 'timeTv'", TextView.class);
    target.sourceTv = Utils.findRequiredViewAsType(source, com.eldero.android.product.R.id.infolist_item_source, "field 'sourceTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InfoListDelegateAdapter.BigVideoHolder target = this.target;
    // target is cleared first, so calling unbind twice throws rather than touching a released
    // holder.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
    target.mVideo = null;
    target.timeTv = null;
    target.sourceTv = null;
  }
}
