/*
 * Binds MultiLicenseListActivity's title bar, list and count text from its window, and nulls all
 * three in unbind. No listeners are attached.
 */
package com.pelnetro.licence.ui.collect;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.pelnetro.licence.R;
import com.pelnetro.licence.view.TitleBar;
import com.pelnetro.licence.view.XRecyclerView;

/** Binds the views of MultiLicenseListActivity's layout to its fields; unbind() undoes it. */
public class MultiLicenseListActivity_ViewBinding implements Unbinder {
  private MultiLicenseListActivity target;

  @UiThread
  public MultiLicenseListActivity_ViewBinding(MultiLicenseListActivity target) {
    // Searches from the decor view, so the activity's content view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MultiLicenseListActivity_ViewBinding(final MultiLicenseListActivity target, View source) {
    this.target = target;

    // Bound to id titlebar in lower case, unlike screens that use mTitleBar as the id.
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'mTitleBar'", TitleBar.class);
    // Must be an XRecyclerView, or the lookup throws naming mCollectLicenseCount's neighbour field
    // mCollectLicenseList.
    target.mCollectLicenseList = Utils.findRequiredViewAsType(source, R.id.collect_license_list, "field 'mCollectLicenseList'", XRecyclerView.class);
    // The count text comes from id license_count2, not from an id matching the field name.
    target.mCollectLicenseCount = Utils.findRequiredViewAsType(source, R.id.license_count2, "field 'mCollectLicenseCount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MultiLicenseListActivity target = this.target;
    // Throws on a second unbind, since target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;
    target.mCollectLicenseList = null;
    target.mCollectLicenseCount = null;
  }
}
