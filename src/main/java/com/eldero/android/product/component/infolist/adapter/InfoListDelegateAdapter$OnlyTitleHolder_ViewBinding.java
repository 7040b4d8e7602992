/*
 * Fills OnlyTitleHolder's single title field from the row and nulls it on unbind. Unknown type
 * codes also fall back to this holder.
 */
package com.eldero.android.product.component.infolist.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.izhengzhou.android.R;

public class InfoListDelegateAdapter$OnlyTitleHolder_ViewBinding implements Unbinder {
  private InfoListDelegateAdapter.OnlyTitleHolder target;

  /**
   * Throws IllegalStateException if the row has no TextView under the title id.
   */
  @UiThread
  public InfoListDelegateAdapter$OnlyTitleHolder_ViewBinding(
      InfoListDelegateAdapter.OnlyTitleHolder target, View source) {
    this.target = target;

    target.titleTv = Utils.findRequiredViewAsType(source, R.id.infolist_item_title, "field 'titleTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InfoListDelegateAdapter.OnlyTitleHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
  }
}
