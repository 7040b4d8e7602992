/*
 * Finds the four views of a TwoGridHolder by id in its inflated item view and stores them in the
 * holder's fields, then clears them again on unbind. All lookups happen once, in the constructor,
 * and each binding can be unbound only once.
 */
package com.eldero.android.product.appproject.business.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.izhengzhou.android.R;

public class LightAppSpecialAdapter$TwoGridHolder_ViewBinding implements Unbinder {
  private LightAppSpecialAdapter.TwoGridHolder target;

  /**
   * Each findRequiredViewAsType call throws, naming the field in its message, if the id is missing
   * from the view tree or the view is not of the requested class, so a layout mismatch fails at
   * holder creation.
   */
  @UiThread
  public LightAppSpecialAdapter$TwoGridHolder_ViewBinding(LightAppSpecialAdapter.TwoGridHolder target,
      View source) {
    this.target = target;

    // This id resolves from the com.eldero.izhengzhou.android R class, while the other three use
    // com.eldero.android.product.R. Every id must exist in lightapp_special_two_item.
    target.mImageView = Utils.findRequiredViewAsType(source, R.id.lightapp_item_image, "field 'mImageView'", ImageView.class);
    target.rl_bottom = Utils.findRequiredViewAsType(source, com.eldero.android.product.R.id.rl_bottom, "field 'rl_bottom'", RelativeLayout.class);
    target.tv_subname = Utils.findRequiredViewAsType(source, com.eldero.android.product.R.id.tv_subname, "field 'tv_subname'", TextView.class);
    target.tv_countname = Utils.findRequiredViewAsType(source, com.eldero.android.product.R.id.tv_countname, "field 'tv_countname'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LightAppSpecialAdapter.TwoGridHolder target = this.target;
    // A second unbind throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the holder's references to the item's views once the binding is
    // released.
    target.mImageView = null;
    target.rl_bottom = null;
    target.tv_subname = null;
    target.tv_countname = null;
  }
}
