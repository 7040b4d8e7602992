/*
 * Binds CollectLicenseActivity's single list field from its window and nulls it in unbind.
 */
package com.pelnetro.licence.ui.collect;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.pelnetro.licence.R;
import com.pelnetro.licence.view.XRecyclerView;

/** Binds the views of CollectLicenseActivity's layout to its fields; unbind() undoes it. */
public class CollectLicenseActivity_ViewBinding implements Unbinder {
  private CollectLicenseActivity target;

  @UiThread
  public CollectLicenseActivity_ViewBinding(CollectLicenseActivity target) {
    // Searches from the decor view, so the content view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CollectLicenseActivity_ViewBinding(final CollectLicenseActivity target, View source) {
    this.target = target;

    // Throws if collect_license_list is missing or isn't an XRecyclerView.
    target.mCollectLicenseList = Utils.findRequiredViewAsType(source, R.id.collect_license_list, "field 'mCollectLicenseList'", XRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CollectLicenseActivity target = this.target;
    // Null target means unbind already ran, so a repeat call throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCollectLicenseList = null;
  }
}
