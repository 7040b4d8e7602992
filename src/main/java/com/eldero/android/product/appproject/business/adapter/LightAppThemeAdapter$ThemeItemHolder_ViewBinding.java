/*
 * Finds the image, title, "more" label, nested RecyclerView and divider of a ThemeItemHolder by id
 * and stores them in the holder's fields, then clears them on unbind. All lookups run once, in the
 * constructor, and unbind may be called once per binding.
 */
package com.eldero.android.product.appproject.business.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.izhengzhou.android.R;

public class LightAppThemeAdapter$ThemeItemHolder_ViewBinding implements Unbinder {
  private LightAppThemeAdapter.ThemeItemHolder target;

  /**
   * Each findRequiredViewAsType call throws, naming the field, if the id is absent or the view is
   * of the wrong class, so a layout mismatch fails when the holder is created.
   */
  @UiThread
  public LightAppThemeAdapter$ThemeItemHolder_ViewBinding(LightAppThemeAdapter.ThemeItemHolder target,
      View source) {
    this.target = target;

    // The image id comes from the com.eldero.izhengzhou.android R class; the remaining ids come
    // from com.eldero.android.product.R.
    target.mImageView = Utils.findRequiredViewAsType(source, R.id.lightapp_item_image, "field 'mImageView'", ImageView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, com.eldero.android.product.R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_more = Utils.findRequiredViewAsType(source, com.eldero.android.product.R.id.tv_more, "field 'tv_more'", TextView.class);
    target.rv = Utils.findRequiredViewAsType(source, com.eldero.android.product.R.id.rv, "field 'rv'", RecyclerView.class);
    // view_line is declared as a plain View, so it uses findRequiredView, which checks only that
    // the view exists, with no type cast.
    target.view_line = Utils.findRequiredView(source, com.eldero.android.product.R.id.view_line, "field 'view_line'");
  }

  @Override
  @CallSuper
  public void unbind() {
    LightAppThemeAdapter.ThemeItemHolder target = this.target;
    // Calling unbind twice throws, since the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImageView = null;
    target.tv_title = null;
    target.tv_more = null;
    target.rv = null;
    target.view_line = null;
  }
}
