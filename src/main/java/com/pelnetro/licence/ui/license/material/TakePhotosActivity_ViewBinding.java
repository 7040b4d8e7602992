/*
 * Stores three views of TakePhotosActivity, two ImageViews and the camera view, in the activity's
 * fields, with no click handlers attached. unbind() clears the three fields and throws if it is
 * called again.
 */
package com.pelnetro.licence.ui.license.material;

import android.view.View;
import android.widget.ImageView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.pelnetro.licence.R;
import com.pelnetro.licence.camera.JCameraView;

public class TakePhotosActivity_ViewBinding implements Unbinder {
  private TakePhotosActivity target;

  public TakePhotosActivity_ViewBinding(TakePhotosActivity target) {
    // Searches under the window's decor view, so the activity's content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public TakePhotosActivity_ViewBinding(final TakePhotosActivity target, View source) {
    this.target = target;
    target.rightBtn = Utils.findRequiredViewAsType(source, com.eldero.android.product.R.style.dialogAnim, "field 'rightBtn'", ImageView.class);
    target.backBtn = Utils.findRequiredViewAsType(source, R.style.Base_TextAppearance_AppCompat_Widget_ActionMode_Title, "field 'backBtn'", ImageView.class);
    target.jCameraView = Utils.findRequiredViewAsType(source, com.eldero.android.product.R.style.PageMainBgThemeBlue, "field 'jCameraView'", JCameraView.class);
  }

  @Override
  public void unbind() {
    TakePhotosActivity target = this.target;
    // The target is cleared first, so any later call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.rightBtn = null;
    target.backBtn = null;
    target.jCameraView = null;
  }
}
