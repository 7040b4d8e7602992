/*
 * Connects DelegateLicenseListActivity to its layout, binding its title bar and its XRecyclerView
 * list into fields on construction and clearing both in unbind(), which may run once.
 */
package com.pelnetro.licence.ui.license.delegate;

import android.view.View;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.pelnetro.licence.R;
import com.pelnetro.licence.view.TitleBar;
import com.pelnetro.licence.view.XRecyclerView;

public class DelegateLicenseListActivity_ViewBinding implements Unbinder {
  private DelegateLicenseListActivity target;

  public DelegateLicenseListActivity_ViewBinding(DelegateLicenseListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DelegateLicenseListActivity_ViewBinding(final DelegateLicenseListActivity target, View source) {
    this.target = target;
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.tl_mid, "field 'mTitleBar'", TitleBar.class);
    // Typed as XRecyclerView, so the lookup throws if the view with id mDelegateLicense is of any
    // other class.
    target.mDelegateLicense = Utils.findRequiredViewAsType(source, R.id.mDelegateLicense, "field 'mDelegateLicense'", XRecyclerView.class);
  }

  @Override
  public void unbind() {
    // Copies target first so the member can be nulled before the fields; a repeat call finds null
    // and throws.
    DelegateLicenseListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.mTitleBar = null;
    target.mDelegateLicense = null;
  }
}
