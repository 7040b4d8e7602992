/*
 * Stores WindowsQrCodeLoginActivity's login info and request reason text views in its fields and
 * routes taps on the cancel and login views to cancel() and login(). unbind() clears both fields,
 * removes both listeners and throws on a second call.
 */
package com.pelnetro.licence.ui.zxing;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelnetro.licence.R;

public class WindowsQrCodeLoginActivity_ViewBinding implements Unbinder {
  private WindowsQrCodeLoginActivity target;

  private View cancelView;

  private View loginView;

  @UiThread
  public WindowsQrCodeLoginActivity_ViewBinding(WindowsQrCodeLoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WindowsQrCodeLoginActivity_ViewBinding(final WindowsQrCodeLoginActivity target, View source) {
    this.target = target;
    // One local variable serves both click lookups; each result is copied to its own field before
    // view is reassigned, so unbind() can still reach both views.
    View view;
    target.mLoginInfo = Utils.findRequiredViewAsType(source, R.style.TextAppearance_AppCompat_Widget_PopupMenu_Header, "field 'mLoginInfo'", TextView.class);
    target.mRequestReason = Utils.findRequiredViewAsType(source, com.dorlabex.R.style.YearAppTheme, "field 'mRequestReason'", TextView.class);
    view = Utils.findRequiredView(source, R.id.cancel, "method 'cancel'");
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cancel();
      }
    });
    view = Utils.findRequiredView(source, R.id.login, "method 'login'");
    loginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.login();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WindowsQrCodeLoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLoginInfo = null;
    target.mRequestReason = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
    loginView.setOnClickListener(null);
    loginView = null;
  }
}
