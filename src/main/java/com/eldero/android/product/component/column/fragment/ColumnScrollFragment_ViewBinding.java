/*
 * Binds ButterKnife views for ColumnScrollFragment. The constructor looks up each view by id in
 * the inflated layout and writes it into the fragment's package-private fields. unbind() clears
 * those fields again and can be called only once per binding.
 */
package com.eldero.android.product.component.column.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.ViewFlipper;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.eldero.android.product.R;

public class ColumnScrollFragment_ViewBinding implements Unbinder {
  private ColumnScrollFragment target;

  @UiThread
  public ColumnScrollFragment_ViewBinding(ColumnScrollFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has the wrong type, and the
    // quoted field name appears in that error.
    target.topbarCl = Utils.findRequiredViewAsType(source, R.id.topbar_cl, "field 'topbarCl'", ConstraintLayout.class);
    target.topMessageIv = Utils.findRequiredViewAsType(source, com.eldero.izhengzhou.android.R.id.top_message_iv, "field 'topMessageIv'", ImageView.class);
    target.topMoreIv = Utils.findRequiredViewAsType(source, com.eldero.izhengzhou.android.R.id.top_more_iv, "field 'topMoreIv'", ImageView.class);
    target.searchIv = Utils.findRequiredViewAsType(source, com.eldero.izhengzhou.android.R.id.search_iv, "field 'searchIv'", ImageView.class);
    target.viewFlipper = Utils.findRequiredViewAsType(source, com.eldero.izhengzhou.android.R.id.search_keyword_vf, "field 'viewFlipper'", ViewFlipper.class);
    target.columnTl = Utils.findRequiredViewAsType(source, R.id.column_tl, "field 'columnTl'", SlidingTabLayout.class);
    target.columnVp = Utils.findRequiredViewAsType(source, R.id.column_vp, "field 'columnVp'", ViewPager.class);
    // lineView is a plain View, so it is looked up without a type cast.
    target.lineView = Utils.findRequiredView(source, R.id.column_line, "field 'lineView'");
    target.moreIv = Utils.findRequiredViewAsType(source, R.id.column_more_iv, "field 'moreIv'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ColumnScrollFragment target = this.target;
    // A second call to unbind fails here, because the target was cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is cleared before the fields, so a later call cannot reach the
    // fragment.
    this.target = null;

    target.topbarCl = null;
    target.topMessageIv = null;
    target.topMoreIv = null;
    target.searchIv = null;
    target.viewFlipper = null;
    target.columnTl = null;
    target.columnVp = null;
    target.lineView = null;
    target.moreIv = null;
  }
}
