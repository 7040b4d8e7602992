/*
 * Binds the activity's WebView and TitleBar fields to the views with ids webview and titleBar,
 * failing if either is missing or of another type. The one-argument constructor searches the
 * activity window's decor view. unbind clears both fields and the stored activity, and a second
 * unbind throws IllegalStateException.
 */
package com.pelnetro.licence.ui.web;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelnetro.licence.R;
import com.pelnetro.licence.view.TitleBar;

public class MaterialWebActivity_ViewBinding implements Unbinder {
  private MaterialWebActivity target;

  @UiThread
  public MaterialWebActivity_ViewBinding(MaterialWebActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MaterialWebActivity_ViewBinding(MaterialWebActivity target, View source) {
    this.target = target;

    target.mWeb = Utils.findRequiredViewAsType(source, R.id.webview, "field 'mWeb'", WebView.class);
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'mTitleBar'", TitleBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MaterialWebActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWeb = null;
    target.mTitleBar = null;
  }
}
