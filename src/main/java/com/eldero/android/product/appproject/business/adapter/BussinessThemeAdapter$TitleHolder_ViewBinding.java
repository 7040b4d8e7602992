/*
 * Connects a BussinessThemeAdapter.TitleHolder to its views through ButterKnife. The constructor
 * finds the name_tv TextView in the holder's item view and stores it on the holder, and unbind
 * later clears that reference and detaches the holder.
 */
package com.eldero.android.product.appproject.business.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.izhengzhou.android.R;

public class BussinessThemeAdapter$TitleHolder_ViewBinding implements Unbinder {
  private BussinessThemeAdapter.TitleHolder target;

  @UiThread
  public BussinessThemeAdapter$TitleHolder_ViewBinding(BussinessThemeAdapter.TitleHolder target,
      View source) {
    this.target = target;

    target.name_tv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'name_tv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BussinessThemeAdapter.TitleHolder target = this.target;
    // The first unbind sets target to null, so a second call finds it already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.name_tv = null;
  }
}
