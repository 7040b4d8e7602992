/*
 * Fills VoiceHolder's six fields from the audio row layout and nulls them on unbind. These are the
 * title, time, image, the clickable audio area as a RelativeLayout, its icon, and the duration
 * label.
 */
package com.eldero.android.product.component.infolist.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.izhengzhou.android.R;

public class InfoListDelegateAdapter$VoiceHolder_ViewBinding implements Unbinder {
  private InfoListDelegateAdapter.VoiceHolder target;

  /**
   * The audio area must be a RelativeLayout and the icon an ImageView. Any id that is absent or
   * has the wrong type throws IllegalStateException naming the quoted field.
   */
  @UiThread
  public InfoListDelegateAdapter$VoiceHolder_ViewBinding(InfoListDelegateAdapter.VoiceHolder target,
      View source) {
    this.target = target;

    target.titleTv = Utils.findRequiredViewAsType(source, R.id.infolist_item_title, "field 'titleTv'", TextView.class);
    target.timeTv = Utils.findRequiredViewAsType(source, R.id.infolist_item_time, "field 'timeTv'", TextView.class);
    target.mImageView = Utils.findRequiredViewAsType(source, com.eldero.android.product.R.id.infolist_item_image, "field 'mImageView'", ImageView.class);
    target.rl_iv_audio = Utils.findRequiredViewAsType(source, com.eldero.android.product.R.id.rl_iv_audio, "field 'rl_iv_audio'", RelativeLayout.class);
    target.iv_audio = Utils.findRequiredViewAsType(source, com.eldero.android.product.R.id.iv_audio, "field 'iv_audio'", ImageView.class);
    target.longtime = Utils.findRequiredViewAsType(source, com.eldero.android.product.R.id.audio_longtime, "field 'longtime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InfoListDelegateAdapter.VoiceHolder target = this.target;
    // Clearing target first means a second unbind throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
    target.timeTv = null;
    target.mImageView = null;
    target.rl_iv_audio = null;
    target.iv_audio = null;
    target.longtime = null;
  }
}
