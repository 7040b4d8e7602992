/*
 * Stores the title bar of MaterialTypeChooseActivity's layout in the activity's titleBar field.
 * unbind() sets it back to null.
 */
package com.pelnetro.licence.ui.license.material;

import android.view.View;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.pelnetro.licence.R;
import com.pelnetro.licence.view.TitleBar;

public class MaterialTypeChooseActivity_ViewBinding implements Unbinder {
  private MaterialTypeChooseActivity target;

  public MaterialTypeChooseActivity_ViewBinding(MaterialTypeChooseActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MaterialTypeChooseActivity_ViewBinding(final MaterialTypeChooseActivity target, View source) {
    this.target = target;
    // Throws at bind time if the ttb id is absent or is not a TitleBar.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.ttb, "field 'titleBar'", TitleBar.class);
  }

  @Override
  public void unbind() {
    MaterialTypeChooseActivity target = this.target;
    // A null target marks the binding as already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.titleBar = null;
  }
}
