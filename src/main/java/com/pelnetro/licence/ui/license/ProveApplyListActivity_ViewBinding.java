/*
 * Connects ProveApplyListActivity to its layout by binding only its title bar field on
 * construction and clearing it in unbind().
 */
package com.pelnetro.licence.ui.license;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.pelnetro.licence.R;
import com.pelnetro.licence.view.TitleBar;

/** Binds the views of ProveApplyListActivity's layout to its fields; unbind() undoes it. */
public class ProveApplyListActivity_ViewBinding implements Unbinder {
  private ProveApplyListActivity target;

  @UiThread
  public ProveApplyListActivity_ViewBinding(ProveApplyListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Takes an explicit root view, so the title bar can be found in any tree that contains it; the
   * one-argument form passes the window's decor view.
   */
  @UiThread
  public ProveApplyListActivity_ViewBinding(final ProveApplyListActivity target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // A null target marks a binding that is already unbound.
    ProveApplyListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
  }
}
