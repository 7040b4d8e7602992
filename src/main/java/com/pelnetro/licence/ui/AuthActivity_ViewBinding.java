/*
 * Finds AuthActivity's icon, protocol text and two buttons in a view tree, stores them in the
 * activity's fields, and routes the buttons' clicks to setAuth and setCancelAuth. The clicked
 * views are also kept here so that unbind can detach their listeners. unbind must be called
 * exactly once; after it, the activity's view fields are null.
 */
package com.pelnetro.licence.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.pelnetro.licence.R2;
import com.pelnetro.licence.view.DzButton;

/** Binds the views of AuthActivity's layout to its fields and wires its click methods; unbind() undoes it. */
public class AuthActivity_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and unbind; unbind treats null as proof that it has already
   * run.
   */
  private AuthActivity target;
  private View setAuthView;
  private View setCancelAuthView;

  @UiThread
  public AuthActivity_ViewBinding(AuthActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set or
    // the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AuthActivity_ViewBinding(final AuthActivity target, View source) {
    this.target = target;
    // Throws IllegalStateException naming the field if the id is missing or the view isn't an
    // ImageView, so a layout mismatch fails at bind time.
    target.mThirdIcon = Utils.findRequiredViewAsType(source, R2.id.third_icon, "field 'mThirdIcon'", ImageView.class);
    target.mUseAuthProtocol = Utils.findRequiredViewAsType(source, R2.id.use_auth_protocol, "field 'mUseAuthProtocol'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R2.id.auth, "field 'mAuth' and method 'setAuth'");
    target.mAuth = Utils.castView(view, R2.id.auth, "field 'mAuth'", DzButton.class);
    // Kept only so unbind can remove the click listener; it is the same view object as mAuth.
    setAuthView = view;
    // The debouncing listener ignores a click that follows too closely on a handled one, so a
    // quick double tap calls setAuth once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setAuth();
      }
    });
    view = Utils.findRequiredView(source, R2.id.cancel_auth, "field 'mCancelAuth' and method 'setCancelAuth'");
    target.mCancelAuth = Utils.castView(view, R2.id.cancel_auth, "field 'mCancelAuth'", Button.class);
    setCancelAuthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setCancelAuth();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AuthActivity target = this.target;
    // A second unbind throws instead of passing silently, because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mThirdIcon = null;
    target.mAuth = null;
    target.mCancelAuth = null;
    target.mUseAuthProtocol = null;
    // Removing the listener drops the anonymous class's reference to the activity, so the button
    // no longer keeps it reachable.
    setAuthView.setOnClickListener(null);
    setAuthView = null;
    setCancelAuthView.setOnClickListener(null);
    setCancelAuthView = null;
  }
}
