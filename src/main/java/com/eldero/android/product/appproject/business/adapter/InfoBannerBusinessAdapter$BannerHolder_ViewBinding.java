/*
 * Connects InfoBannerBusinessAdapter.BannerHolder to its carousel through ButterKnife. The
 * constructor stores the Banner view with id item_banner on the holder's banner field, and unbind
 * clears that field.
 */
package com.eldero.android.product.appproject.business.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.izhengzhou.android.R;
import com.youth.banner.Banner;

public class InfoBannerBusinessAdapter$BannerHolder_ViewBinding implements Unbinder {
  private InfoBannerBusinessAdapter.BannerHolder target;

  @UiThread
  public InfoBannerBusinessAdapter$BannerHolder_ViewBinding(InfoBannerBusinessAdapter.BannerHolder target,
      View source) {
    this.target = target;

    target.banner = Utils.findRequiredViewAsType(source, R.id.item_banner, "field 'banner'", Banner.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InfoBannerBusinessAdapter.BannerHolder target = this.target;
    // The first unbind nulls target, so a repeated call throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.banner = null;
  }
}
