/*
 * Connects SelectMaterialActivity to its layout. The title bar and recycler view go into the
 * activity's fields, and taps on buttonSubmit call submit(). unbind() clears them and throws on a
 * second call.
 */
package com.pelnetro.licence.ui.license.material.select;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.pelnetro.licence.R;
import com.pelnetro.licence.view.TitleBar;

public class SelectMaterialActivity_ViewBinding implements Unbinder {
  private SelectMaterialActivity target;
  /**
   * buttonSubmit has no field of its own; this reference lets unbind() detach its listener.
   */
  private View viewbuttonSubmit;

  public SelectMaterialActivity_ViewBinding(SelectMaterialActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SelectMaterialActivity_ViewBinding(final SelectMaterialActivity target, View source) {
    this.target = target;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // The debounced listener lets one tap through until it re-enables, so a double tap does not
    // run submit() twice.
    viewbuttonSubmit = Utils.findRequiredView(source, R.id.buttonSubmit, "method 'submit'");
    viewbuttonSubmit.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submit();
      }
    });
  }

  @Override
  public void unbind() {
    SelectMaterialActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.titleBar = null;
    target.recyclerView = null;
    viewbuttonSubmit.setOnClickListener(null);
    viewbuttonSubmit = null;
  }
}
