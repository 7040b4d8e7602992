/*
 * Binds the info and tv_result text views of WindowAuthSuessActivity and sends taps on the
 * com_btn_finish view to onViewClicked(). unbind() undoes both and rejects a second call.
 */
package com.pelnetro.licence.ui.windowauth;

import android.view.View;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.pelnetro.licence.R;

public class WindowAuthSuessActivity_ViewBinding implements Unbinder {
  private WindowAuthSuessActivity target;
  private View viewfinish;

  public WindowAuthSuessActivity_ViewBinding(WindowAuthSuessActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public WindowAuthSuessActivity_ViewBinding(final WindowAuthSuessActivity target, View source) {
    this.target = target;
    target.info = Utils.findRequiredViewAsType(source, R.id.info, "field 'info'", TextView.class);
    target.tv_result = Utils.findRequiredViewAsType(source, R.id.tv_result, "field 'tv_result'", TextView.class);
    // The finish view has no field in the activity. It is looked up only to attach the click, and
    // viewfinish keeps it so unbind() can detach the listener.
    viewfinish = Utils.findRequiredView(source, R.id.com_btn_finish, "method 'onViewClicked'");
    viewfinish.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    WindowAuthSuessActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes any later unbind() fail the check above.
    this.target = null;
    target.info = null;
    target.tv_result = null;
    viewfinish.setOnClickListener(null);
    viewfinish = null;
  }
}
