/*
 * Connects RepairLicenseInquireActivity to its layout for display only: twelve text, image and
 * layout fields are filled by required lookups, and no click listeners are set. unbind() nulls the
 * same twelve fields, and a second call throws because target is already null.
 */
package com.pelnetro.licence.ui.license;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.pelnetro.licence.R;

/** Binds the views of RepairLicenseInquireActivity's layout to its fields; unbind() undoes it. */
public class RepairLicenseInquireActivity_ViewBinding implements Unbinder {
  private RepairLicenseInquireActivity target;

  @UiThread
  public RepairLicenseInquireActivity_ViewBinding(RepairLicenseInquireActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target need not be final here because no listener captures it.
   */
  @UiThread
  public RepairLicenseInquireActivity_ViewBinding(RepairLicenseInquireActivity target, View source) {
    this.target = target;

    // A failed lookup throws before later fields are set, leaving the fields bound before it
    // assigned.
    target.mLinceName = Utils.findRequiredViewAsType(source, R.id.tg_licenseName, "field 'mLinceName'", TextView.class);
    target.mLinceUnti = Utils.findRequiredViewAsType(source, R.id.tg_licenseUnti, "field 'mLinceUnti'", TextView.class);
    target.mLinceNum = Utils.findRequiredViewAsType(source, R.id.tg_licenseNum, "field 'mLinceNum'", TextView.class);
    target.mImageLayout = Utils.findRequiredViewAsType(source, R.id.imageLayout, "field 'mImageLayout'", LinearLayout.class);
    // The shenhe and tijiao groups (image, info text, time) are each bound field by field; their
    // ids match the field names.
    target.shenheImg = Utils.findRequiredViewAsType(source, R.id.shenheImg, "field 'shenheImg'", ImageView.class);
    target.shenheInfo = Utils.findRequiredViewAsType(source, R.id.shenheInfo, "field 'shenheInfo'", TextView.class);
    target.shenheTime = Utils.findRequiredViewAsType(source, R.id.shenheTime, "field 'shenheTime'", TextView.class);
    target.tijiaoImg = Utils.findRequiredViewAsType(source, R.id.tijiaoImg, "field 'tijiaoImg'", ImageView.class);
    target.tijiaoTime = Utils.findRequiredViewAsType(source, R.id.tijiaoTime, "field 'tijiaoTime'", TextView.class);
    target.unti = Utils.findRequiredViewAsType(source, R.id.unti, "field 'unti'", TextView.class);
    target.tijiaoInfo = Utils.findRequiredViewAsType(source, R.id.tijiaoInfo, "field 'tijiaoInfo'", TextView.class);
    target.msg = Utils.findRequiredViewAsType(source, R.id.msg, "field 'msg'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The local copy lets the activity's fields be cleared after this binding forgets the
    // activity.
    RepairLicenseInquireActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears the fields in the order they were bound, so a new field must be added to both lists.
    target.mLinceName = null;
    target.mLinceUnti = null;
    target.mLinceNum = null;
    target.mImageLayout = null;
    target.shenheImg = null;
    target.shenheInfo = null;
    target.shenheTime = null;
    target.tijiaoImg = null;
    target.tijiaoTime = null;
    target.unti = null;
    target.tijiaoInfo = null;
    target.msg = null;
  }
}
