/*
 * Binds the second registration screen's views into fields of RegisterTwoActivity and clears them
 * again. Each constructor resolves the six view ids under a root view, fails if a view is missing
 * or has another type, and keeps the target so that unbind can null those same fields exactly
 * once.
 */
package com.eldero.android.product.component.user.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.android.complat.widget.JmTopBar;
import com.eldero.android.complat.widget.roundwidget.JmRoundButton;
import com.eldero.android.product.R;

public class RegisterTwoActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind runs, then null; unbind uses the null to detect a second call.
   */
  private RegisterTwoActivity target;

  @UiThread
  public RegisterTwoActivity_ViewBinding(RegisterTwoActivity target) {
    // Searches the whole window, so the activity's layout must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterTwoActivity_ViewBinding(RegisterTwoActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view is not of the given class; the quoted
    // text names the field in that error.
    target.jmTopBar = Utils.findRequiredViewAsType(source, R.id.top_toolbar, "field 'jmTopBar'", JmTopBar.class);
    target.userNameEt = Utils.findRequiredViewAsType(source, R.id.username_et, "field 'userNameEt'", EditText.class);
    target.idnumberEt = Utils.findRequiredViewAsType(source, R.id.idnumber_et, "field 'idnumberEt'", EditText.class);
    target.passwordEt = Utils.findRequiredViewAsType(source, R.id.password_et, "field 'passwordEt'", EditText.class);
    target.confirmPwdEt = Utils.findRequiredViewAsType(source, R.id.confirm_password_et, "field 'confirmPwdEt'", EditText.class);
    target.submitBtn = Utils.findRequiredViewAsType(source, R.id.register_submit_btn, "field 'submitBtn'", JmRoundButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RegisterTwoActivity target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so the guard above holds from this point on.
    this.target = null;

    target.jmTopBar = null;
    target.userNameEt = null;
    target.idnumberEt = null;
    target.passwordEt = null;
    target.confirmPwdEt = null;
    target.submitBtn = null;
  }
}
