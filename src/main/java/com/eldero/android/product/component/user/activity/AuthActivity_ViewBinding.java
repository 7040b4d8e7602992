/*
 * Assigns AuthActivity's top bar and four text views from the layout by id, and sets them back to
 * null when unbound. Binding must follow layout inflation, and unbind may run only once.
 */
package com.eldero.android.product.component.user.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.android.complat.widget.JmTopBar;
import com.eldero.android.product.R;

public class AuthActivity_ViewBinding implements Unbinder {
  private AuthActivity target;

  @UiThread
  public AuthActivity_ViewBinding(AuthActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AuthActivity_ViewBinding(AuthActivity target, View source) {
    this.target = target;

    target.jmTopBar = Utils.findRequiredViewAsType(source, R.id.top_toolbar, "field 'jmTopBar'", JmTopBar.class);
    target.authLevelTv = Utils.findRequiredViewAsType(source, R.id.auth_level_tv, "field 'authLevelTv'", TextView.class);
    // The field name and the resource id are matched independently: the field must exist in
    // AuthActivity, and the id must exist in the layout.
    target.authLevelSpceTv = Utils.findRequiredViewAsType(source, R.id.auth_level_spec_tv, "field 'authLevelSpceTv'", TextView.class);
    target.authOneTv = Utils.findRequiredViewAsType(source, R.id.auth_one_tv, "field 'authOneTv'", TextView.class);
    target.authTwoTv = Utils.findRequiredViewAsType(source, R.id.auth_two_tv, "field 'authTwoTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AuthActivity target = this.target;
    // A second unbind throws, because target was nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields means the activity must not use these views after unbind.
    target.jmTopBar = null;
    target.authLevelTv = null;
    target.authLevelSpceTv = null;
    target.authOneTv = null;
    target.authTwoTv = null;
  }
}
