/*
 * Binds RegisterOneActivity's top bar, two text inputs and two buttons by id beneath a root view,
 * and clears them on unbind. Create it after the layout exists, and unbind it only once.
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

public class RegisterOneActivity_ViewBinding implements Unbinder {
  private RegisterOneActivity target;

  @UiThread
  public RegisterOneActivity_ViewBinding(RegisterOneActivity target) {
    // The root is the decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterOneActivity_ViewBinding(RegisterOneActivity target, View source) {
    this.target = target;

    target.jmTopBar = Utils.findRequiredViewAsType(source, R.id.top_toolbar, "field 'jmTopBar'", JmTopBar.class);
    // A missing id or a wrong view class throws IllegalStateException, leaving the fields bound
    // before it assigned and the later ones unset.
    target.phoneEt = Utils.findRequiredViewAsType(source, R.id.phone_et, "field 'phoneEt'", EditText.class);
    target.sendCodeBtn = Utils.findRequiredViewAsType(source, R.id.sendcode_btn, "field 'sendCodeBtn'", JmRoundButton.class);
    target.codeEt = Utils.findRequiredViewAsType(source, R.id.code_et, "field 'codeEt'", EditText.class);
    target.nextBtn = Utils.findRequiredViewAsType(source, R.id.register_next_btn, "field 'nextBtn'", JmRoundButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RegisterOneActivity target = this.target;
    // Thrown when unbind runs twice, since the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.jmTopBar = null;
    target.phoneEt = null;
    target.sendCodeBtn = null;
    target.codeEt = null;
    target.nextBtn = null;
  }
}
