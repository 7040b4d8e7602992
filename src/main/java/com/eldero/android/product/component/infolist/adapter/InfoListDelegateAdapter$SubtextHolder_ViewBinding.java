/*
 * Fills SubtextHolder's title, time and content text fields from its row and releases them on
 * unbind. The class is located by ButterKnife.bind from the holder's name.
 */
package com.eldero.android.product.component.infolist.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.izhengzhou.android.R;

public class InfoListDelegateAdapter$SubtextHolder_ViewBinding implements Unbinder {
  private InfoListDelegateAdapter.SubtextHolder target;

  /**
   * Each of the three lookups throws IllegalStateException naming the quoted field when the id is
   * absent or is not a TextView.
   */
  @UiThread
  public InfoListDelegateAdapter$SubtextHolder_ViewBinding(
      InfoListDelegateAdapter.SubtextHolder target, View source) {
    this.target = target;

    target.titleTv = Utils.findRequiredViewAsType(source, R.id.infolist_item_title, "field 'titleTv'", TextView.class);
    target.timeTv = Utils.findRequiredViewAsType(source, R.id.infolist_item_time, "field 'timeTv'", TextView.class);
    // contentTv uses com.eldero.android.product.R while the others use the imported R class. Both
    // must resolve in that layout.
    target.contentTv = Utils.findRequiredViewAsType(source, com.eldero.android.product.R.id.infolist_item_content, "field 'contentTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InfoListDelegateAdapter.SubtextHolder target = this.target;
    // Nulling target first makes only the first unbind succeed.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
    target.timeTv = null;
    target.contentTv = null;
  }
}
