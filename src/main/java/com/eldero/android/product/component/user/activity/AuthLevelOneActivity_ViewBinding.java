/*
 * Binds the form views of AuthLevelOneActivity by id under a root view and clears them in unbind.
 * These are a top bar, a radio group, four text inputs and a submit button. Construction must come
 * after the layout exists, and unbind releases the activity and may run only once.
 */
package com.eldero.android.product.component.user.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.android.complat.widget.JmTopBar;
import com.eldero.android.complat.widget.roundwidget.JmRoundButton;
import com.eldero.android.product.R;

public class AuthLevelOneActivity_ViewBinding implements Unbinder {
  private AuthLevelOneActivity target;

  @UiThread
  public AuthLevelOneActivity_ViewBinding(AuthLevelOneActivity target) {
    // The decor view covers the whole window, so ids are resolved across the activity's full
    // content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AuthLevelOneActivity_ViewBinding(AuthLevelOneActivity target, View source) {
    this.target = target;

    target.jmTopBar = Utils.findRequiredViewAsType(source, R.id.top_toolbar, "field 'jmTopBar'", JmTopBar.class);
    // A RadioGroup is required here; if the layout has another view class at this id, binding
    // stops with an IllegalStateException.
    target.genderRg = Utils.findRequiredViewAsType(source, R.id.gender_rg, "field 'genderRg'", RadioGroup.class);
    target.realnameEt = Utils.findRequiredViewAsType(source, R.id.realname_et, "field 'realnameEt'", EditText.class);
    target.nationEt = Utils.findRequiredViewAsType(source, R.id.nation_et, "field 'nationEt'", EditText.class);
    target.idnumberEt = Utils.findRequiredViewAsType(source, R.id.idnumber_et, "field 'idnumberEt'", EditText.class);
    target.expEt = Utils.findRequiredViewAsType(source, R.id.id_exp_et, "field 'expEt'", EditText.class);
    target.submitBtn = Utils.findRequiredViewAsType(source, R.id.auth_submit_btn, "field 'submitBtn'", JmRoundButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AuthLevelOneActivity target = this.target;
    // Throws if the binding was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are nulled in the same order they were assigned, one per bound view.
    target.jmTopBar = null;
    target.genderRg = null;
    target.realnameEt = null;
    target.nationEt = null;
    target.idnumberEt = null;
    target.expEt = null;
    target.submitBtn = null;
  }
}
