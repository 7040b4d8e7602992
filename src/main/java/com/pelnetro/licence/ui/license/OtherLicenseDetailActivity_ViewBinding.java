/*
 * Connects OtherLicenseDetailActivity to its layout, filling its LinearLayout content field and
 * its ImageView field from the view tree when constructed and nulling both in unbind(), so the
 * activity holds no views after unbinding.
 */
package com.pelnetro.licence.ui.license;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.pelnetro.licence.R;

/** Binds the views of OtherLicenseDetailActivity's layout to its fields; unbind() undoes it. */
public class OtherLicenseDetailActivity_ViewBinding implements Unbinder {
  private OtherLicenseDetailActivity target;

  @UiThread
  public OtherLicenseDetailActivity_ViewBinding(OtherLicenseDetailActivity target) {
    // Uses the decor view as the search root, which needs the content view already set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OtherLicenseDetailActivity_ViewBinding(final OtherLicenseDetailActivity target, View source) {
    this.target = target;
    target.mContent = Utils.findRequiredViewAsType(source, R.id.container, "field 'mContent'", LinearLayout.class);
    target.mQrLayout = Utils.findRequiredViewAsType(source, R.id.qr_layout, "field 'mQrLayout'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OtherLicenseDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields means a repeated call throws at the check above.
    this.target = null;

    target.mContent = null;
    target.mQrLayout = null;
  }
}
