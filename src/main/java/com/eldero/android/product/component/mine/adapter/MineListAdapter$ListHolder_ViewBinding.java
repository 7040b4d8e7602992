/*
 * Connects a MineListAdapter.ListHolder to the views in its inflated row. The constructor looks up
 * twelve TextViews by id and stores them in the holder's fields, and unbind clears them again. The
 * holder's constructor relies on these fields being set before it attaches its click listeners. A
 * binding object can be unbound only once.
 */
package com.eldero.android.product.component.mine.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.android.product.R;

public class MineListAdapter$ListHolder_ViewBinding implements Unbinder {
  /**
   * The holder whose fields get filled; unbind sets this to null, which marks the binding as
   * spent.
   */
  private MineListAdapter.ListHolder target;

  @UiThread
  public MineListAdapter$ListHolder_ViewBinding(MineListAdapter.ListHolder target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if source lacks the id or the view is not a
    // TextView. So a layout missing any of these twelve ids stops holder creation instead of
    // leaving a null field behind.
    target.mineWorkTv = Utils.findRequiredViewAsType(source, R.id.mine_work_tv, "field 'mineWorkTv'", TextView.class);
    target.mineGjjTv = Utils.findRequiredViewAsType(source, R.id.mine_gjj_tv, "field 'mineGjjTv'", TextView.class);
    target.mineZzTv = Utils.findRequiredViewAsType(source, R.id.mine_zz_tv, "field 'mineZzTv'", TextView.class);
    target.mineZfTv = Utils.findRequiredViewAsType(source, R.id.mine_zf_tv, "field 'mineZfTv'", TextView.class);
    target.mineCollectTv = Utils.findRequiredViewAsType(source, R.id.mine_collect_tv, "field 'mineCollectTv'", TextView.class);
    target.mineAppraiseTv = Utils.findRequiredViewAsType(source, R.id.mine_appraise_tv, "field 'mineAppraiseTv'", TextView.class);
    target.mineConsultTv = Utils.findRequiredViewAsType(source, R.id.mine_consult_tv, "field 'mineConsultTv'", TextView.class);
    target.mineMessageTv = Utils.findRequiredViewAsType(source, R.id.mine_message_tv, "field 'mineMessageTv'", TextView.class);
    target.mineAddressTv = Utils.findRequiredViewAsType(source, R.id.mine_address_tv, "field 'mineAddressTv'", TextView.class);
    target.mineFeedbackTv = Utils.findRequiredViewAsType(source, R.id.mine_feedback_tv, "field 'mineFeedbackTv'", TextView.class);
    target.mineExpressTv = Utils.findRequiredViewAsType(source, R.id.mine_express_tv, "field 'mineExpressTv'", TextView.class);
    target.mineFootmackTv = Utils.findRequiredViewAsType(source, R.id.mine_footmack_tv, "field 'mineFootmackTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MineListAdapter.ListHolder target = this.target;
    // A second unbind finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are touched, so any repeated call reaches the check above.
    this.target = null;

    // Dropping the view references means later access to these fields sees null rather than views
    // from a detached row.
    target.mineWorkTv = null;
    target.mineGjjTv = null;
    target.mineZzTv = null;
    target.mineZfTv = null;
    target.mineCollectTv = null;
    target.mineAppraiseTv = null;
    target.mineConsultTv = null;
    target.mineMessageTv = null;
    target.mineAddressTv = null;
    target.mineFeedbackTv = null;
    target.mineExpressTv = null;
    target.mineFootmackTv = null;
  }
}
