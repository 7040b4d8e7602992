/*
 * A single LinearLayout is stored in AuthoMsgDeatilsActivity's mContent field. There are no click
 * handlers, and unbind() nulls the field and rejects a second call.
 */
package com.pelnetro.licence.ui.msg;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.pelnetro.licence.R;

/** Binds the views of AuthoMsgDeatilsActivity's layout to its fields; unbind() undoes it. */
public class AuthoMsgDeatilsActivity_ViewBinding implements Unbinder {
  private AuthoMsgDeatilsActivity target;

  @UiThread
  public AuthoMsgDeatilsActivity_ViewBinding(AuthoMsgDeatilsActivity target) {
    // The decor view is the search root, so the content view must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AuthoMsgDeatilsActivity_ViewBinding(AuthoMsgDeatilsActivity target, View source) {
    this.target = target;

    target.mContent = Utils.findRequiredViewAsType(source, R.style.Widget_Compat_NotificationActionText, "field 'mContent'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AuthoMsgDeatilsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes any later unbind() throw.
    this.target = null;

    target.mContent = null;
  }
}
