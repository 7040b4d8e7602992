/*
 * Stores three views from WindowAuthActivity's layout in its fields and sends a debounced tap on
 * the sure view to sure(). unbind() clears the fields, detaches the listener and throws if called
 * a second time.
 */
package com.pelnetro.licence.ui.windowauth;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.pelnetro.licence.R;

public class WindowAuthActivity_ViewBinding implements Unbinder {
  private WindowAuthActivity target;
  private View viewsure;

  public WindowAuthActivity_ViewBinding(WindowAuthActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public WindowAuthActivity_ViewBinding(final WindowAuthActivity target, View source) {
    this.target = target;
    target.mSerName = Utils.findRequiredViewAsType(source, R.id.mSerName, "field 'mSerName'", TextView.class);
    target.mMatching = Utils.findRequiredViewAsType(source, R.id.mMatching, "field 'mMatching'", LinearLayout.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    // viewsure is a field of this binding, not of the activity, so unbind() can still reach the
    // view to remove its listener after target is dropped.
    viewsure = Utils.findRequiredView(source, R.id.sure, "method 'sure'");
    viewsure.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sure();
      }
    });
  }

  @Override
  public void unbind() {
    WindowAuthActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.mSerName = null;
    target.mMatching = null;
    target.tv_title = null;
    viewsure.setOnClickListener(null);
    viewsure = null;
  }
}
