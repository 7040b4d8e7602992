/*
 * Connects a MineUserAdapter.UserHolder to its login text, level text and settings image by id,
 * and clears those references in unbind.
 */
package com.eldero.android.product.component.mine.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.android.product.R;

public class MineUserAdapter$UserHolder_ViewBinding implements Unbinder {
  private MineUserAdapter.UserHolder target;

  @UiThread
  public MineUserAdapter$UserHolder_ViewBinding(MineUserAdapter.UserHolder target, View source) {
    this.target = target;

    // A missing id or a view of the wrong class throws with the field name, so the holder never
    // ends up with a null view after binding.
    target.loginTv = Utils.findRequiredViewAsType(source, R.id.item_login_tv, "field 'loginTv'", TextView.class);
    target.levelTv = Utils.findRequiredViewAsType(source, R.id.item_level_tv, "field 'levelTv'", TextView.class);
    target.settingIv = Utils.findRequiredViewAsType(source, R.id.item_setting_iv, "field 'settingIv'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MineUserAdapter.UserHolder target = this.target;
    // Calling unbind twice throws, because the first call already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loginTv = null;
    target.levelTv = null;
    target.settingIv = null;
  }
}
