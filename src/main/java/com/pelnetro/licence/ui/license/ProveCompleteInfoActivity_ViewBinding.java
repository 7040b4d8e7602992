/*
 * Binds the views of ProveCompleteInfoActivity's layout to its fields and clears them again. The
 * constructor looks up each view by id under a root view and assigns it to the matching field of
 * the activity. unbind later sets those same fields to null and drops the activity, so it must
 * follow binding and may run only once.
 */
package com.pelnetro.licence.ui.license;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelnetro.licence.R;

public class ProveCompleteInfoActivity_ViewBinding implements Unbinder {
  private ProveCompleteInfoActivity target;

  @UiThread
  public ProveCompleteInfoActivity_ViewBinding(ProveCompleteInfoActivity target) {
    // Uses the window's decor view as the search root, so views anywhere in the activity's content
    // can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProveCompleteInfoActivity_ViewBinding(ProveCompleteInfoActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is not of the given class; the quoted
    // text names the field in that error message.
    target.mLinceName = Utils.findRequiredViewAsType(source, R.id.linceName, "field 'mLinceName'", TextView.class);
    target.mLinceUnti = Utils.findRequiredViewAsType(source, R.id.linceUnti, "field 'mLinceUnti'", TextView.class);
    target.mLinceNum = Utils.findRequiredViewAsType(source, R.id.linceNum, "field 'mLinceNum'", TextView.class);
    target.mImageLayout = Utils.findRequiredViewAsType(source, R.id.imageLayout, "field 'mImageLayout'", LinearLayout.class);
    target.tijiaoImg = Utils.findRequiredViewAsType(source, R.id.tijiaoImg, "field 'tijiaoImg'", ImageView.class);
    target.tijiaoInfo = Utils.findRequiredViewAsType(source, R.id.tijiaoInfo, "field 'tijiaoInfo'", TextView.class);
    target.tijiaoTime = Utils.findRequiredViewAsType(source, R.id.tijiaoTime, "field 'tijiaoTime'", TextView.class);
    target.shenheImg = Utils.findRequiredViewAsType(source, R.id.shenheImg, "field 'shenheImg'", ImageView.class);
    target.shenheInfo = Utils.findRequiredViewAsType(source, R.id.shenheInfo, "field 'shenheInfo'", TextView.class);
    target.shenheTime = Utils.findRequiredViewAsType(source, R.id.shenheTime, "field 'shenheTime'", TextView.class);
    target.unti = Utils.findRequiredViewAsType(source, R.id.unti, "field 'unti'", TextView.class);
    target.msg = Utils.findRequiredViewAsType(source, R.id.msg, "field 'msg'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProveCompleteInfoActivity target = this.target;
    // A second unbind call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so this binding no longer holds the
    // activity.
    this.target = null;

    target.mLinceName = null;
    target.mLinceUnti = null;
    target.mLinceNum = null;
    target.mImageLayout = null;
    target.tijiaoImg = null;
    target.tijiaoInfo = null;
    target.tijiaoTime = null;
    target.shenheImg = null;
    target.shenheInfo = null;
    target.shenheTime = null;
    target.unti = null;
    target.msg = null;
  }
}
