/*
 * Connects DeathCertificateApplyActivity to its layout: the title bar, two EditTexts for the name
 * and ID card, and the apply button are bound to fields, and clicks on the apply button call
 * apply(). unbind() nulls the four fields, detaches the listener and drops the held view.
 */
package com.pelnetro.licence.ui.license.delegate;

import android.view.View;
import android.widget.EditText;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.pelnetro.licence.R;
import com.pelnetro.licence.view.DzButton;
import com.pelnetro.licence.view.TitleBar;

public class DeathCertificateApplyActivity_ViewBinding implements Unbinder {
  private DeathCertificateApplyActivity target;
  /**
   * Same view as target.mApply, looked up a second time by id and kept so unbind() can remove its
   * listener.
   */
  private View viewdz_apply;

  public DeathCertificateApplyActivity_ViewBinding(DeathCertificateApplyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DeathCertificateApplyActivity_ViewBinding(final DeathCertificateApplyActivity target, View source) {
    this.target = target;
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.tl_mid, "field 'mTitleBar'", TitleBar.class);
    target.mName = Utils.findRequiredViewAsType(source, R.id.et_apply_name, "field 'mName'", EditText.class);
    target.mIdcard = Utils.findRequiredViewAsType(source, R.id.et_apply_idcard, "field 'mIdcard'", EditText.class);
    target.mApply = Utils.findRequiredViewAsType(source, R.id.dz_apply, "field 'mApply'", DzButton.class);
    // Uses the same dz_apply id as mApply, so the click listener lands on that button.
    viewdz_apply = Utils.findRequiredView(source, R.id.dz_apply, "method 'apply'");
    viewdz_apply.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.apply();
      }
    });
  }

  @Override
  public void unbind() {
    DeathCertificateApplyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.mTitleBar = null;
    target.mName = null;
    target.mIdcard = null;
    target.mApply = null;
    // Removing the listener drops its captured reference to the activity.
    viewdz_apply.setOnClickListener(null);
    viewdz_apply = null;
  }
}
