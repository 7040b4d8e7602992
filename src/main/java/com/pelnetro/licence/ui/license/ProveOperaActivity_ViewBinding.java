/*
 * Connects ProveOperaActivity to its layout: the title bar goes into a field, and the commit
 * button's click is routed to the activity's btn_commit(). The button view is kept only in this
 * binding, so that unbind() can remove its listener before dropping it.
 */
package com.pelnetro.licence.ui.license;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.pelnetro.licence.R;
import com.pelnetro.licence.view.TitleBar;

/** Binds the views of ProveOperaActivity's layout to its fields; unbind() undoes it. */
public class ProveOperaActivity_ViewBinding implements Unbinder {
  private ProveOperaActivity target;
  /**
   * Held so unbind() can detach the listener, which captures the activity.
   */
  private View view_btn_commit;

  @UiThread
  public ProveOperaActivity_ViewBinding(ProveOperaActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProveOperaActivity_ViewBinding(final ProveOperaActivity target, View source) {
    this.target = target;

    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'mTitleBar'", TitleBar.class);
    view_btn_commit = Utils.findRequiredView(source, R.id.btn_commit, "method 'btn_commit'");
    // The debouncing listener drops a click that arrives before the re-enable it posts to the main
    // thread has run, so a quick double tap calls btn_commit() once.
    view_btn_commit.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btn_commit();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ProveOperaActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;
    view_btn_commit.setOnClickListener(null);
    view_btn_commit = null;
  }
}
