/*
 * Binds fourteen fields of AmendLicenseResultActivity by id and type: mostly TextViews and
 * ImageViews, plus one LinearLayout. unbind nulls every field. No listeners are attached, so
 * unbind has nothing to detach.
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

/** Binds the views of AmendLicenseResultActivity's layout to its fields; unbind() undoes it. */
public class AmendLicenseResultActivity_ViewBinding implements Unbinder {
  private AmendLicenseResultActivity target;

  @UiThread
  public AmendLicenseResultActivity_ViewBinding(AmendLicenseResultActivity target) {
    // Searches from the decor view, so the content view must already be set or the first required
    // lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is not declared final here because no listener captures it.
   */
  @UiThread
  public AmendLicenseResultActivity_ViewBinding(AmendLicenseResultActivity target, View source) {
    this.target = target;

    // Each id matches its field name, so renaming a view in the layout means updating the matching
    // line here.
    target.shenheImg = Utils.findRequiredViewAsType(source, R.id.shenheImg, "field 'shenheImg'", ImageView.class);
    target.tijiaoImg = Utils.findRequiredViewAsType(source, R.id.tijiaoImg, "field 'tijiaoImg'", ImageView.class);
    target.shenheInfo = Utils.findRequiredViewAsType(source, R.id.shenheInfo, "field 'shenheInfo'", TextView.class);
    target.tijiaoInfo = Utils.findRequiredViewAsType(source, R.id.tijiaoInfo, "field 'tijiaoInfo'", TextView.class);
    target.shenheTime = Utils.findRequiredViewAsType(source, R.id.shenheTime, "field 'shenheTime'", TextView.class);
    target.tijiaoTime = Utils.findRequiredViewAsType(source, R.id.tijiaoTime, "field 'tijiaoTime'", TextView.class);
    target.remark = Utils.findRequiredViewAsType(source, R.id.remark, "field 'remark'", TextView.class);
    // licenNames keeps its spelling from the layout id; the two must stay identical for the lookup
    // to succeed.
    target.licenNames = Utils.findRequiredViewAsType(source, R.id.licenNames, "field 'licenNames'", TextView.class);
    target.jieguoInfo = Utils.findRequiredViewAsType(source, R.id.jieguoInfo, "field 'jieguoInfo'", TextView.class);
    target.jieguoTime = Utils.findRequiredViewAsType(source, R.id.jieguoTime, "field 'jieguoTime'", TextView.class);
    // Lookup order only decides which missing id is reported first; a missing id fails the whole
    // bind either way.
    target.jieguoImg = Utils.findRequiredViewAsType(source, R.id.jieguoImg, "field 'jieguoImg'", ImageView.class);
    target.mDept = Utils.findRequiredViewAsType(source, R.id.mDept, "field 'mDept'", TextView.class);
    target.mComment = Utils.findRequiredViewAsType(source, R.id.mComment, "field 'mComment'", TextView.class);
    // The only container in the set; it must be a LinearLayout, or bind throws.
    target.mImageLayout = Utils.findRequiredViewAsType(source, R.id.mImageLayout, "field 'mImageLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AmendLicenseResultActivity target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are nulled in the order they were bound; the order doesn't matter since nothing is
    // detached.
    target.shenheImg = null;
    target.tijiaoImg = null;
    target.shenheInfo = null;
    target.tijiaoInfo = null;
    target.shenheTime = null;
    target.tijiaoTime = null;
    target.remark = null;
    target.licenNames = null;
    target.jieguoInfo = null;
    target.jieguoTime = null;
    target.jieguoImg = null;
    target.mDept = null;
    target.mComment = null;
    target.mImageLayout = null;
  }
}
