/*
 * Binds BatchLicenseActivity's single container field from its window and nulls it in unbind.
 */
package com.pelnetro.licence.ui.license;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelnetro.licence.R;

public class BatchLicenseActivity_ViewBinding implements Unbinder {
  private BatchLicenseActivity target;

  @UiThread
  public BatchLicenseActivity_ViewBinding(BatchLicenseActivity target) {
    // Searches from the decor view, so setContentView must come first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BatchLicenseActivity_ViewBinding(BatchLicenseActivity target, View source) {
    this.target = target;
    // Throws IllegalStateException if mLinearLayout is absent or isn't a LinearLayout.
    target.mLinearLayout = Utils.findRequiredViewAsType(source, R.id.mLinearLayout, "field 'mLinearLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BatchLicenseActivity target = this.target;
    // Null target marks a finished unbind, so a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLinearLayout = null;
  }
}
