/*
 * Connects the search screen's layout to a SearchActivity by assigning each of its view fields and
 * later clearing them. A constructor looks every view up by resource id under one root view. It
 * checks the view against the field's declared class and stores it directly into the activity's
 * field, so those fields must be visible from this package. The binding holds the activity in
 * target until unbind runs, which nulls target and every field it set. Create it only once the
 * activity's layout is in place, and call unbind at most once.
 */
package com.eldero.android.product.component.search;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.android.complat.widget.JmEditText;
import com.eldero.android.complat.widget.JmStatusView;
import com.eldero.android.complat.widget.roundwidget.JmRoundButton;
import com.eldero.android.product.R;
import com.eldero.android.product.widget.ScrollingImageView;

public class SearchActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields this binding filled; unbind sets it to null, and that null is how a
   * second unbind call is detected.
   */
  private SearchActivity target;

  /**
   * Uses the window's decor view as the search root, so every id below must already be inflated
   * under the window, typically after setContentView; otherwise the first lookup fails.
   */
  @UiThread
  public SearchActivity_ViewBinding(SearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Accepts any root view, so a caller can bind against a view other than the decor view as long
   * as every listed id lies somewhere beneath it.
   */
  @UiThread
  public SearchActivity_ViewBinding(SearchActivity target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException if the id is absent or the view is not of the given
    // class; the quoted field text only labels that error message. Lookups run in order, so a
    // failure partway leaves the earlier fields assigned and the later ones unset.
    target.cancelTv = Utils.findRequiredViewAsType(source, R.id.cancel_tv, "field 'cancelTv'", TextView.class);
    target.searchIv = Utils.findRequiredViewAsType(source, R.id.search_iv, "field 'searchIv'", ImageView.class);
    target.keywordEdit = Utils.findRequiredViewAsType(source, R.id.search_keyword_edittext, "field 'keywordEdit'", JmEditText.class);
    target.resultFl = Utils.findRequiredViewAsType(source, R.id.result_content_fl, "field 'resultFl'", FrameLayout.class);
    target.mJmStatusView = Utils.findRequiredViewAsType(source, R.id.general_status_view, "field 'mJmStatusView'", JmStatusView.class);
    target.appResultLl = Utils.findRequiredViewAsType(source, R.id.app_result_ll, "field 'appResultLl'", LinearLayout.class);
    target.appResultRv = Utils.findRequiredViewAsType(source, R.id.app_result_rv, "field 'appResultRv'", RecyclerView.class);
    target.appMoreTv = Utils.findRequiredViewAsType(source, R.id.app_more_tv, "field 'appMoreTv'", TextView.class);
    target.infoResultLl = Utils.findRequiredViewAsType(source, R.id.info_result_ll, "field 'infoResultLl'", LinearLayout.class);
    target.infoResultRv = Utils.findRequiredViewAsType(source, R.id.info_result_rv, "field 'infoResultRv'", RecyclerView.class);
    target.infoMoreTv = Utils.findRequiredViewAsType(source, R.id.info_more_tv, "field 'infoMoreTv'", TextView.class);
    target.workResultLl = Utils.findRequiredViewAsType(source, R.id.work_result_ll, "field 'workResultLl'", LinearLayout.class);
    target.workResultRv = Utils.findRequiredViewAsType(source, R.id.work_result_rv, "field 'workResultRv'", RecyclerView.class);
    target.workMoreTv = Utils.findRequiredViewAsType(source, R.id.work_more_tv, "field 'workMoreTv'", TextView.class);
    target.rootLl = Utils.findRequiredViewAsType(source, R.id.hot_history_root_ll, "field 'rootLl'", LinearLayout.class);
    target.hotLl = Utils.findRequiredViewAsType(source, R.id.hot_ll, "field 'hotLl'", LinearLayout.class);
    target.hotRv = Utils.findRequiredViewAsType(source, R.id.search_hot_rv, "field 'hotRv'", RecyclerView.class);
    target.clearIv = Utils.findRequiredViewAsType(source, R.id.clear_history_iv, "field 'clearIv'", ImageView.class);
    target.historyLl = Utils.findRequiredViewAsType(source, R.id.history_ll, "field 'historyLl'", LinearLayout.class);
    target.historyRv = Utils.findRequiredViewAsType(source, R.id.search_history_rv, "field 'historyRv'", RecyclerView.class);
    target.recordRl = Utils.findRequiredViewAsType(source, R.id.record_rl, "field 'recordRl'", RelativeLayout.class);
    target.startTv = Utils.findRequiredViewAsType(source, R.id.start_tv, "field 'startTv'", TextView.class);
    target.stopLl = Utils.findRequiredViewAsType(source, R.id.stop_ll, "field 'stopLl'", LinearLayout.class);
    target.scrollingImageView = Utils.findRequiredViewAsType(source, R.id.voiceprint_scroll_iv, "field 'scrollingImageView'", ScrollingImageView.class);
    target.stopBtn = Utils.findRequiredViewAsType(source, R.id.stop_btn, "field 'stopBtn'", JmRoundButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchActivity target = this.target;
    // A second call, or any call after target was cleared, fails here instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that any later unbind call hits the check above.
    this.target = null;

    // Nulling each field drops the activity's references to the views, so activity code that reads
    // these fields after unbind gets null.
    target.cancelTv = null;
    target.searchIv = null;
    target.keywordEdit = null;
    target.resultFl = null;
    target.mJmStatusView = null;
    target.appResultLl = null;
    target.appResultRv = null;
    target.appMoreTv = null;
    target.infoResultLl = null;
    target.infoResultRv = null;
    target.infoMoreTv = null;
    target.workResultLl = null;
    target.workResultRv = null;
    target.workMoreTv = null;
    target.rootLl = null;
    target.hotLl = null;
    target.hotRv = null;
    target.clearIv = null;
    target.historyLl = null;
    target.historyRv = null;
    target.recordRl = null;
    target.startTv = null;
    target.stopLl = null;
    target.scrollingImageView = null;
    target.stopBtn = null;
  }
}
