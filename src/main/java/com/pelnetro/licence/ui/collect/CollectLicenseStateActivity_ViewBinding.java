/*
 * Binds CollectLicenseStateActivity's title bar field from its window and nulls it in unbind.
 */
package com.pelnetro.licence.ui.collect;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.pelnetro.licence.R;
import com.pelnetro.licence.view.TitleBar;

/** Binds the views of CollectLicenseStateActivity's layout to its fields; unbind() undoes it. */
public class CollectLicenseStateActivity_ViewBinding implements Unbinder {
  private CollectLicenseStateActivity target;

  @UiThread
  public CollectLicenseStateActivity_ViewBinding(CollectLicenseStateActivity target) {
    // Searches from the decor view, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CollectLicenseStateActivity_ViewBinding(final CollectLicenseStateActivity target, View source) {
    this.target = target;

    // Throws if the titlebar id is absent or the view isn't the project's TitleBar.
    target.mTitlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'mTitlebar'", TitleBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CollectLicenseStateActivity target = this.target;
    // A second unbind throws because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitlebar = null;
  }
}
