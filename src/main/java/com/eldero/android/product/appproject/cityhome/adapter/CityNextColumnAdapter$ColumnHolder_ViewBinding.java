/*
 * Attaches the icon, name and spec views of one column row holder to its fields and later clears
 * them. ButterKnife.bind in the holder's constructor creates this binding, so the three ids must
 * exist in each inflated row.
 */
package com.eldero.android.product.appproject.cityhome.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.android.product.R;

public class CityNextColumnAdapter$ColumnHolder_ViewBinding implements Unbinder {
  private CityNextColumnAdapter.ColumnHolder target;

  @UiThread
  public CityNextColumnAdapter$ColumnHolder_ViewBinding(CityNextColumnAdapter.ColumnHolder target,
      View source) {
    this.target = target;

    target.iconIv = Utils.findRequiredViewAsType(source, R.id.column_icon_iv, "field 'iconIv'", ImageView.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.column_name_tv, "field 'nameTv'", TextView.class);
    target.specTv = Utils.findRequiredViewAsType(source, R.id.column_spec_tv, "field 'specTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CityNextColumnAdapter.ColumnHolder target = this.target;
    // Guards against a second unbind, which throws rather than repeating the clearing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iconIv = null;
    target.nameTv = null;
    target.specTv = null;
  }
}
