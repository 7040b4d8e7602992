/*
 * Fills FavoriteActivity's view fields by id lookup under a root view: the top bar, a result
 * frame, a status view, and three sections (app, info and work), each made of a container, a
 * recycler view and a text view. unbind drops every one of these references and may run only once
 * per binding object.
 */
package com.eldero.android.product.component.favorite.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.android.complat.widget.JmStatusView;
import com.eldero.android.complat.widget.JmTopBar;
import com.eldero.android.product.R;

public class FavoriteActivity_ViewBinding implements Unbinder {
  private FavoriteActivity target;

  @UiThread
  public FavoriteActivity_ViewBinding(FavoriteActivity target) {
    // The decor view is the root here, so this constructor works only after the activity's content
    // view is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FavoriteActivity_ViewBinding(FavoriteActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is absent under the root or the view is not of the
    // given class; the quoted text names the field in that error.
    target.mTopToolBar = Utils.findRequiredViewAsType(source, R.id.top_toolbar, "field 'mTopToolBar'", JmTopBar.class);
    target.resultFl = Utils.findRequiredViewAsType(source, R.id.result_content_fl, "field 'resultFl'", FrameLayout.class);
    target.mJmStatusView = Utils.findRequiredViewAsType(source, R.id.general_status_view, "field 'mJmStatusView'", JmStatusView.class);
    // The three sections follow one pattern, so adding a view means a lookup here and a matching
    // null in unbind.
    target.appLl = Utils.findRequiredViewAsType(source, R.id.app_result_ll, "field 'appLl'", LinearLayout.class);
    target.appResultRv = Utils.findRequiredViewAsType(source, R.id.app_result_rv, "field 'appResultRv'", RecyclerView.class);
    target.appMoreTv = Utils.findRequiredViewAsType(source, R.id.app_more_tv, "field 'appMoreTv'", TextView.class);
    target.infoLl = Utils.findRequiredViewAsType(source, R.id.info_result_ll, "field 'infoLl'", LinearLayout.class);
    target.infoResultRv = Utils.findRequiredViewAsType(source, R.id.info_result_rv, "field 'infoResultRv'", RecyclerView.class);
    target.infoMoreTv = Utils.findRequiredViewAsType(source, R.id.info_more_tv, "field 'infoMoreTv'", TextView.class);
    target.workLl = Utils.findRequiredViewAsType(source, R.id.work_result_ll, "field 'workLl'", LinearLayout.class);
    target.workResultRv = Utils.findRequiredViewAsType(source, R.id.work_result_rv, "field 'workResultRv'", RecyclerView.class);
    target.workMoreTv = Utils.findRequiredViewAsType(source, R.id.work_more_tv, "field 'workMoreTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FavoriteActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes any later unbind call fail the check above.
    this.target = null;

    target.mTopToolBar = null;
    target.resultFl = null;
    target.mJmStatusView = null;
    target.appLl = null;
    target.appResultRv = null;
    target.appMoreTv = null;
    target.infoLl = null;
    target.infoResultRv = null;
    target.infoMoreTv = null;
    target.workLl = null;
    target.workResultRv = null;
    target.workMoreTv = null;
  }
}
