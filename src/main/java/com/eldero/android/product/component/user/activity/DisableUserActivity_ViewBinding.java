/*
 * Binds DisableUserActivity's top bar, a password input, an image view and a button by id, then
 * nulls each of them on unbind. Create it after the layout is set and unbind it only once.
 */
package com.eldero.android.product.component.user.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.android.complat.widget.JmEditText;
import com.eldero.android.complat.widget.JmTopBar;
import com.eldero.android.complat.widget.roundwidget.JmRoundButton;
import com.eldero.android.product.R;

public class DisableUserActivity_ViewBinding implements Unbinder {
  /**
   * Held only so that unbind can reach the activity; unbind nulls it.
   */
  private DisableUserActivity target;

  @UiThread
  public DisableUserActivity_ViewBinding(DisableUserActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DisableUserActivity_ViewBinding(DisableUserActivity target, View source) {
    this.target = target;

    target.jmTopBar = Utils.findRequiredViewAsType(source, R.id.top_toolbar, "field 'jmTopBar'", JmTopBar.class);
    // JmEditText is a project widget; the class check accepts it or any subclass and rejects any
    // other view found at this id.
    target.passwordEt = Utils.findRequiredViewAsType(source, R.id.password_et, "field 'passwordEt'", JmEditText.class);
    target.hideIv = Utils.findRequiredViewAsType(source, R.id.hide_pwd_iv, "field 'hideIv'", ImageView.class);
    target.jmRoundButton = Utils.findRequiredViewAsType(source, R.id.disable_btn, "field 'jmRoundButton'", JmRoundButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DisableUserActivity target = this.target;
    // Repeat calls fail fast because target is cleared just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.jmTopBar = null;
    target.passwordEt = null;
    target.hideIv = null;
    target.jmRoundButton = null;
  }
}
