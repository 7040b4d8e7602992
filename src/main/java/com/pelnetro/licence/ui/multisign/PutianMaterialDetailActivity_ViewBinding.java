/*
 * Binds no fields for PutianMaterialDetailActivity; it only attaches a debounced click on the
 * submit view that calls resubmit(), and unbind() removes that listener.
 */
package com.pelnetro.licence.ui.multisign;

import android.view.View;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.pelnetro.licence.R;

public class PutianMaterialDetailActivity_ViewBinding implements Unbinder {
  private PutianMaterialDetailActivity target;
  private View viewsubmit;

  public PutianMaterialDetailActivity_ViewBinding(PutianMaterialDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PutianMaterialDetailActivity_ViewBinding(final PutianMaterialDetailActivity target, View source) {
    this.target = target;
    // The view is kept in viewsubmit only so that unbind() can detach the listener later, because
    // the activity itself never receives a reference to it.
    viewsubmit = Utils.findRequiredView(source, R.id.submit, "method 'resubmit'");
    viewsubmit.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.resubmit();
      }
    });
  }

  @Override
  public void unbind() {
    PutianMaterialDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    viewsubmit.setOnClickListener(null);
    viewsubmit = null;
  }
}
