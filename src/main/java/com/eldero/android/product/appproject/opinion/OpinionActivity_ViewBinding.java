/*
 * Binds the feedback activity's top bar, refresh layout, list, two input fields and size label to
 * its fields, then nulls them on unbind. For the contact field the names differ: et_number is
 * filled from R.id.et_contact.
 */
package com.eldero.android.product.appproject.opinion;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.android.complat.widget.JmTopBar;
import com.eldero.android.product.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class OpinionActivity_ViewBinding implements Unbinder {
  private OpinionActivity target;

  @UiThread
  public OpinionActivity_ViewBinding(OpinionActivity target) {
    // Uses the window's decor view as the search root, so it must run after setContentView has
    // placed the layout in the window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OpinionActivity_ViewBinding(OpinionActivity target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException naming the field when the id is missing or the view
    // has another class.
    target.mJmTopBar = Utils.findRequiredViewAsType(source, R.id.top_toolbar, "field 'mJmTopBar'", JmTopBar.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.general_refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.general_recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.et_opinion = Utils.findRequiredViewAsType(source, R.id.et_opinion, "field 'et_opinion'", EditText.class);
    target.et_number = Utils.findRequiredViewAsType(source, R.id.et_contact, "field 'et_number'", EditText.class);
    target.tv_opinionsize = Utils.findRequiredViewAsType(source, R.id.tv_opinionsize, "field 'tv_opinionsize'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OpinionActivity target = this.target;
    // Unbinding twice throws, and after the first call the activity's view fields are null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mJmTopBar = null;
    target.refreshLayout = null;
    target.mRecyclerView = null;
    target.et_opinion = null;
    target.et_number = null;
    target.tv_opinionsize = null;
  }
}
