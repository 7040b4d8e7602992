/*
 * Binds AmendLicenseCompleteActivity's title bar field from its window and nulls it in unbind.
 */
package com.pelnetro.licence.ui.license;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.pelnetro.licence.R;
import com.pelnetro.licence.view.TitleBar;

/** Binds the title bar of AmendLicenseCompleteActivity's layout; unbind() undoes it. */
public class AmendLicenseCompleteActivity_ViewBinding implements Unbinder {
  private AmendLicenseCompleteActivity target;

  @UiThread
  public AmendLicenseCompleteActivity_ViewBinding(AmendLicenseCompleteActivity target) {
    // Searches from the decor view, so the layout must be inflated first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AmendLicenseCompleteActivity_ViewBinding(AmendLicenseCompleteActivity target, View source) {
    this.target = target;

    // Throws if id titleBar is missing or the view isn't a TitleBar.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AmendLicenseCompleteActivity target = this.target;
    // target being null means bindings were already cleared, so a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
  }
}
