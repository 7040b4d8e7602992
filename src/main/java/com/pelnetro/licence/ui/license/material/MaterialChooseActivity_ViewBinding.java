/*
 * Binds MaterialChooseActivity's annotated fields to views found by id under a root view, using
 * ButterKnife's required lookups, which throw if a view is missing. A click on the city name is
 * routed to selectCity through a debouncing listener. unbind nulls the fields and removes that
 * listener, and it can run only once, because a second call finds target already cleared and
 * throws.
 */
package com.pelnetro.licence.ui.license.material;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelnetro.licence.R;
import com.pelnetro.licence.view.XRecyclerView;

public class MaterialChooseActivity_ViewBinding implements Unbinder {
  private MaterialChooseActivity target;

  private View cityNameView;

  @UiThread
  public MaterialChooseActivity_ViewBinding(MaterialChooseActivity target) {
    // Uses the window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MaterialChooseActivity_ViewBinding(final MaterialChooseActivity target, View source) {
    this.target = target;

    View view;
    target.mInputMaterial = Utils.findRequiredViewAsType(source, R.id.edit_material, "field 'mInputMaterial'", EditText.class);
    // The city-name view is looked up once and then used for both the field and the click handler.
    // It is stored in cityNameView so that unbind can detach the listener.
    view = Utils.findRequiredView(source, R.id.cityName, "field 'mCityName' and method 'selectCity'");
    target.mCityName = Utils.castView(view, R.id.cityName, "field 'mCityName'", TextView.class);
    cityNameView = view;
    // The debouncing listener ignores further clicks until it resets on the main thread, so a
    // double tap opens the picker only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.selectCity();
      }
    });
    target.mEmpty = Utils.findRequiredViewAsType(source, R.id.empty, "field 'mEmpty'", LinearLayout.class);
    target.mMaterialList = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mMaterialList'", XRecyclerView.class);
    target.mCityLayout = Utils.findRequiredViewAsType(source, R.id.cityLayout, "field 'mCityLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MaterialChooseActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so a second unbind call fails right away at the check
    // above.
    this.target = null;

    target.mInputMaterial = null;
    target.mCityName = null;
    target.mEmpty = null;
    target.mMaterialList = null;
    target.mCityLayout = null;

    // Removing the listener drops the view's reference to the activity through the handler.
    cityNameView.setOnClickListener(null);
    cityNameView = null;
  }
}
