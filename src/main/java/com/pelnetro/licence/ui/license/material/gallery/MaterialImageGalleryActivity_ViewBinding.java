/*
 * Connects MaterialImageGalleryActivity to its layout. The recycler view, the index text and the
 * title bar go into the activity's fields, and taps on the submit view call submit(). unbind()
 * clears all of it once.
 */
package com.pelnetro.licence.ui.license.material.gallery;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.eldero.android.product.R;
import com.pelnetro.licence.view.TitleBar;

public class MaterialImageGalleryActivity_ViewBinding implements Unbinder {
  private MaterialImageGalleryActivity target;
  /**
   * submit has no field in the activity; this reference exists only so unbind() can detach its
   * listener.
   */
  private View viewsubmit;

  public MaterialImageGalleryActivity_ViewBinding(MaterialImageGalleryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MaterialImageGalleryActivity_ViewBinding(final MaterialImageGalleryActivity target, View source) {
    this.target = target;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mIndex = Utils.findRequiredViewAsType(source, R.id.index, "field 'mIndex'", TextView.class);
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.mTitleBar, "field 'mTitleBar'", TitleBar.class);
    viewsubmit = Utils.findRequiredView(source, R.id.submit, "method 'submit'");
    // Debounced, so a double tap on submit calls submit() once.
    viewsubmit.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submit();
      }
    });
  }

  @Override
  public void unbind() {
    MaterialImageGalleryActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.mRecyclerView = null;
    target.mIndex = null;
    target.mTitleBar = null;
    // Removing the listener drops its hold on the activity.
    viewsubmit.setOnClickListener(null);
    viewsubmit = null;
  }
}
