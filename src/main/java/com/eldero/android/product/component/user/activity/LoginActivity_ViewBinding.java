/*
 * Assigns LoginActivity's top bar, a text view, two ViewStubs and an image view by id, then nulls
 * them in unbind. Bind after the layout is set, and unbind only once.
 */
package com.eldero.android.product.component.user.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.android.complat.widget.JmTopBar;
import com.eldero.android.product.R;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target, View source) {
    this.target = target;

    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.top_toolbar, "field 'mTopBar'", JmTopBar.class);
    target.registerTv = Utils.findRequiredViewAsType(source, R.id.register_tv, "field 'registerTv'", TextView.class);
    // These fields hold the stubs themselves, not what they inflate. An inflated ViewStub is
    // replaced in its parent, so binding must happen before either stub is inflated, or this
    // required lookup fails.
    target.loginByNameVs = Utils.findRequiredViewAsType(source, R.id.login_by_name_vs, "field 'loginByNameVs'", ViewStub.class);
    target.loginByCodeVs = Utils.findRequiredViewAsType(source, R.id.login_by_code_vs, "field 'loginByCodeVs'", ViewStub.class);
    target.loginByAlipayIv = Utils.findRequiredViewAsType(source, R.id.login_by_alipay_iv, "field 'loginByAlipayIv'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    // A second unbind fails here because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopBar = null;
    target.registerTv = null;
    target.loginByNameVs = null;
    target.loginByCodeVs = null;
    target.loginByAlipayIv = null;
  }
}
