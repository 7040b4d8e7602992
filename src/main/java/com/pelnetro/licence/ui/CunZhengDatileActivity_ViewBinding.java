/*
 * Fills CunZhengDatileActivity's view fields from its layout, matching each by id and type, and
 * clears them again in unbind. No listeners are attached, so binding only assigns fields and
 * unbinding only nulls them. A second unbind throws.
 */
package com.pelnetro.licence.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.pelnetro.licence.R;
import com.pelnetro.licence.glide.GlideImageView;

/** Binds the views of CunZhengDatileActivity's layout to its fields; unbind() undoes it. */
public class CunZhengDatileActivity_ViewBinding implements Unbinder {
  private CunZhengDatileActivity target;

  @UiThread
  public CunZhengDatileActivity_ViewBinding(CunZhengDatileActivity target) {
    // Uses the decor view as the search root, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CunZhengDatileActivity_ViewBinding(final CunZhengDatileActivity target, View source) {
    this.target = target;

    // Each required lookup throws IllegalStateException naming the field if the id is absent or
    // the view has another type.
    target.mLoding = Utils.findRequiredViewAsType(source, R.id.loding, "field 'mLoding'", GlideImageView.class);
    target.mVp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'mVp'", ViewPager.class);
    target.mTabPageIndicator = Utils.findRequiredViewAsType(source, R.id.tab_page_indicator, "field 'mTabPageIndicator'", LinearLayout.class);
    target.mLogoView = Utils.findRequiredViewAsType(source, R.id.logoView, "field 'mLogoView'", LinearLayout.class);
    target.mLogoTip = Utils.findRequiredViewAsType(source, R.id.logoTip, "field 'mLogoTip'", TextView.class);
    // contentSrco is bound to the view with id content, not to an id matching its name.
    target.contentSrco = Utils.findRequiredViewAsType(source, R.id.content, "field 'contentSrco'", LinearLayout.class);
    target.mLodingLayout = Utils.findRequiredViewAsType(source, R.id.lodingLayout, "field 'mLodingLayout'", LinearLayout.class);
    // mEmptyLayout comes from id empty, and it must be a LinearLayout.
    target.mEmptyLayout = Utils.findRequiredViewAsType(source, R.id.empty, "field 'mEmptyLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CunZhengDatileActivity target = this.target;
    // target doubles as the bound flag: null means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLoding = null;
    target.mVp = null;
    target.mTabPageIndicator = null;
    target.mLogoView = null;
    target.mLogoTip = null;
    target.contentSrco = null;
    target.mLodingLayout = null;
    target.mEmptyLayout = null;
  }
}
