/*
 * Binds and clears the banner view of a BannerHolder: the constructor finds the required Banner
 * with id item_banner in the row and stores it in the holder's banner field, and unbind nulls that
 * field.
 */
package com.eldero.android.product.component.infolist.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.izhengzhou.android.R;
import com.youth.banner.Banner;

public class InfoBannerAdapter$BannerHolder_ViewBinding implements Unbinder {
  private InfoBannerAdapter.BannerHolder target;

  @UiThread
  public InfoBannerAdapter$BannerHolder_ViewBinding(InfoBannerAdapter.BannerHolder target,
      View source) {
    this.target = target;

    target.banner = Utils.findRequiredViewAsType(source, R.id.item_banner, "field 'banner'", Banner.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InfoBannerAdapter.BannerHolder target = this.target;
    // A second unbind fails here because the first call already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.banner = null;
  }
}
