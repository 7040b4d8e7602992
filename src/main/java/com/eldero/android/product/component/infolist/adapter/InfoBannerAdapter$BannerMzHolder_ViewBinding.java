/*
 * Binds and clears the rounded pager of a BannerMzHolder: the constructor finds the required
 * MZBannerView with id item_banner and stores it in the holder's banner field, and unbind nulls
 * that field again.
 */
package com.eldero.android.product.component.infolist.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.android.product.widget.mzbanner.MZBannerView;
import com.eldero.izhengzhou.android.R;

public class InfoBannerAdapter$BannerMzHolder_ViewBinding implements Unbinder {
  private InfoBannerAdapter.BannerMzHolder target;

  @UiThread
  public InfoBannerAdapter$BannerMzHolder_ViewBinding(InfoBannerAdapter.BannerMzHolder target,
      View source) {
    this.target = target;

    target.banner = Utils.findRequiredViewAsType(source, R.id.item_banner, "field 'banner'", MZBannerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InfoBannerAdapter.BannerMzHolder target = this.target;
    // Unbinding twice throws, because the first call set the target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.banner = null;
  }
}
