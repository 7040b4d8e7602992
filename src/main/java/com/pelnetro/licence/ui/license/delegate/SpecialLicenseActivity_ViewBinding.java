/*
 * Connects SpecialLicenseActivity to its layout by binding its title bar field on construction and
 * clearing it in unbind().
 */
package com.pelnetro.licence.ui.license.delegate;

import android.view.View;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.pelnetro.licence.R;
import com.pelnetro.licence.view.TitleBar;

public class SpecialLicenseActivity_ViewBinding implements Unbinder {
  private SpecialLicenseActivity target;

  public SpecialLicenseActivity_ViewBinding(SpecialLicenseActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Takes any root view that contains the title bar; the one-argument form uses the window's decor
   * view.
   */
  public SpecialLicenseActivity_ViewBinding(final SpecialLicenseActivity target, View source) {
    this.target = target;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.tl_mid, "field 'titleBar'", TitleBar.class);
  }

  @Override
  public void unbind() {
    SpecialLicenseActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes a second unbind() throw.
    this.target = null;
    target.titleBar = null;
  }
}
