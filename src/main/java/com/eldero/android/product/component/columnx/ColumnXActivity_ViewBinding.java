/*
 * Binds the activity's annotated view fields to views found by id, and clears them again on
 * unbind. The one-argument constructor searches the window's decor view. Every lookup is required,
 * so a missing id or a wrong view type fails at bind time with an error naming the field. unbind
 * nulls every field once and throws if it is called again.
 */
package com.eldero.android.product.component.columnx;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.android.complat.widget.JmTopBar;
import com.eldero.android.product.R;

public class ColumnXActivity_ViewBinding implements Unbinder {
  private ColumnXActivity target;

  @UiThread
  public ColumnXActivity_ViewBinding(ColumnXActivity target) {
    // The decor view holds the whole window, so the activity's content must already be set when
    // this runs, or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ColumnXActivity_ViewBinding(ColumnXActivity target, View source) {
    this.target = target;

    target.topbarLl = Utils.findRequiredViewAsType(source, R.id.topbar_ll, "field 'topbarLl'", LinearLayout.class);
    target.barView = Utils.findRequiredView(source, R.id.status_bar_view, "field 'barView'");
    target.jmTopBar = Utils.findRequiredViewAsType(source, R.id.top_toolbar, "field 'jmTopBar'", JmTopBar.class);
    target.lineView = Utils.findRequiredView(source, R.id.top_line_view, "field 'lineView'");
    target.columnxSv = Utils.findRequiredViewAsType(source, R.id.column_x_sv, "field 'columnxSv'", NestedScrollView.class);
    target.topbgIv = Utils.findRequiredViewAsType(source, R.id.topbg_iv, "field 'topbgIv'", ImageView.class);
    target.listLl = Utils.findRequiredViewAsType(source, R.id.list_ll, "field 'listLl'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ColumnXActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so a second unbind hits the exception above instead
    // of running again.
    this.target = null;

    target.topbarLl = null;
    target.barView = null;
    target.jmTopBar = null;
    target.lineView = null;
    target.columnxSv = null;
    target.topbgIv = null;
    target.listLl = null;
  }
}
