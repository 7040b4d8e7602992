/*
 * Binds only the mContent text view of ZxingNoDataActivity and clears it on unbind(); there are no
 * click listeners to detach.
 */
package com.pelnetro.licence.ui.zxing;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelnetro.licence.R;

public class ZxingNoDataActivity_ViewBinding implements Unbinder {
  private ZxingNoDataActivity target;

  @UiThread
  public ZxingNoDataActivity_ViewBinding(ZxingNoDataActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is not final here because no listener captures it.
   */
  @UiThread
  public ZxingNoDataActivity_ViewBinding(ZxingNoDataActivity target, View source) {
    this.target = target;
    target.mContent = Utils.findRequiredViewAsType(source, R.style.Widget_Compat_NotificationActionText, "field 'mContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ZxingNoDataActivity target = this.target;
    // Unbinding twice throws here, since the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mContent = null;
  }
}
