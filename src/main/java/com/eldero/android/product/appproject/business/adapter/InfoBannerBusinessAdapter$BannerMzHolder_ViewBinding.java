/*
 * Connects InfoBannerBusinessAdapter.BannerMzHolder to its carousel through ButterKnife. The
 * constructor stores the MZBannerView with id item_banner on the holder's banner field, and unbind
 * clears it again.
 */
package com.eldero.android.product.appproject.business.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.android.product.widget.mzbanner.MZBannerView;
import com.eldero.izhengzhou.android.R;

public class InfoBannerBusinessAdapter$BannerMzHolder_ViewBinding implements Unbinder {
  private InfoBannerBusinessAdapter.BannerMzHolder target;

  @UiThread
  public InfoBannerBusinessAdapter$BannerMzHolder_ViewBinding(InfoBannerBusinessAdapter.BannerMzHolder target,
      View source) {
    this.target = target;

    target.banner = Utils.findRequiredViewAsType(source, R.id.item_banner, "field 'banner'", MZBannerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InfoBannerBusinessAdapter.BannerMzHolder target = this.target;
    // Once target has been nulled by a first unbind, any further call throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.banner = null;
  }
}
