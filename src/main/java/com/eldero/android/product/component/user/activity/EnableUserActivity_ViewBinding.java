/*
 * Wires EnableUserActivity's top bar, three text inputs and submit button from the layout by id,
 * and clears them in unbind. Lookups run in field order and stop at the first missing or mistyped
 * view, so binding must follow setContentView, and unbind may be called once.
 */
package com.eldero.android.product.component.user.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.android.complat.widget.JmEditText;
import com.eldero.android.complat.widget.JmTopBar;
import com.eldero.android.complat.widget.roundwidget.JmRoundButton;
import com.eldero.android.product.R;

public class EnableUserActivity_ViewBinding implements Unbinder {
  private EnableUserActivity target;

  @UiThread
  public EnableUserActivity_ViewBinding(EnableUserActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EnableUserActivity_ViewBinding(EnableUserActivity target, View source) {
    this.target = target;

    target.jmTopBar = Utils.findRequiredViewAsType(source, R.id.top_toolbar, "field 'jmTopBar'", JmTopBar.class);
    // Each of the three inputs must be a JmEditText at its id, not just any EditText.
    target.realnameEt = Utils.findRequiredViewAsType(source, R.id.realname_et, "field 'realnameEt'", JmEditText.class);
    target.idnumberEt = Utils.findRequiredViewAsType(source, R.id.idnumber_et, "field 'idnumberEt'", JmEditText.class);
    target.phoneEt = Utils.findRequiredViewAsType(source, R.id.phone_et, "field 'phoneEt'", JmEditText.class);
    target.submitBtn = Utils.findRequiredViewAsType(source, R.id.submit_btn, "field 'submitBtn'", JmRoundButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EnableUserActivity target = this.target;
    // A null target means unbind already ran; throwing here surfaces the duplicate call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The views are released so that the activity no longer reaches them after unbind.
    target.jmTopBar = null;
    target.realnameEt = null;
    target.idnumberEt = null;
    target.phoneEt = null;
    target.submitBtn = null;
  }
}
