/*
 * Connects MagnifyLicenseImgActivity to its layout by storing a TextView and a ViewPager into the
 * activity's fields when constructed, and clearing both fields again in unbind(), which may run
 * only once per binding.
 */
package com.pelnetro.licence.ui.license;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.eldero.android.product.R;

/** Binds the views of MagnifyLicenseImgActivity's layout to its fields; unbind() undoes it. */
public class MagnifyLicenseImgActivity_ViewBinding implements Unbinder {
  private MagnifyLicenseImgActivity target;

  @UiThread
  public MagnifyLicenseImgActivity_ViewBinding(MagnifyLicenseImgActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MagnifyLicenseImgActivity_ViewBinding(final MagnifyLicenseImgActivity target, View source) {
    this.target = target;
    // Each required lookup throws instead of returning null when no matching view is found or the
    // view has another type, and the quoted field name is put into that error.
    target.mIndex = Utils.findRequiredViewAsType(source, R.style.HomePageLinearLayoutItem, "field 'mIndex'", TextView.class);
    target.mVp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'mVp'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MagnifyLicenseImgActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIndex = null;
    target.mVp = null;
  }
}
