/*
 * Connects KaoBaoDetailsActivity to its layout: twenty-one view fields on the activity are filled,
 * and five of those views also route clicks to onViewClicked(), onFootPrintLayout(),
 * onQrcodeLayout(), onPictureLayout() and onOtherInfoLayout(). The five clickable views are kept
 * in this binding as well, so unbind() can strip their listeners after nulling every activity
 * field. Construct the binding once, after the content view is set; unbind() runs once and throws
 * on a repeat.
 */
package com.pelnetro.licence.ui.license.kabao;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.pelnetro.licence.R;
import com.pelnetro.licence.glide.GlideImageView;

/** Binds the views of KaoBaoDetailsActivity's layout to its fields and wires its clicks; unbind() undoes both. */
public class KaoBaoDetailsActivity_ViewBinding implements Unbinder {
  private KaoBaoDetailsActivity target;

  /**
   * Second references to the five clickable activity fields, held here because unbind() nulls the
   * activity's copies before detaching the listeners.
   */
  private View rightBtnView;
  private View footPrintLayoutView;
  private View qrcodeLayoutView;
  private View pictureLayoutView;
  private View otherInfoLayoutView;

  @UiThread
  public KaoBaoDetailsActivity_ViewBinding(KaoBaoDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public KaoBaoDetailsActivity_ViewBinding(final KaoBaoDetailsActivity target, View source) {
    this.target = target;

    // Shared holder for each clickable lookup, reassigned before every castView and listener.
    View view;
    target.backBtn = Utils.findRequiredViewAsType(source, R.id.back_btn, "field 'backBtn'", ImageView.class);
    // mTitleBar here is a TextView rather than a TitleBar, and its RelativeLayout container is
    // bound separately.
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.mTitleBar, "field 'mTitleBar'", TextView.class);
    target.mTitleBarLayout = Utils.findRequiredViewAsType(source, R.id.mTitleBarLayout, "field 'mTitleBarLayout'", RelativeLayout.class);
    target.mHead = Utils.findRequiredViewAsType(source, R.id.mHead, "field 'mHead'", LinearLayout.class);
    target.mHeadlLayout = Utils.findRequiredViewAsType(source, R.id.headLayout, "field 'mHeadlLayout'", LinearLayout.class);
    target.liceName = Utils.findRequiredViewAsType(source, R.id.liceName, "field 'liceName'", TextView.class);
    // The logo is typed as GlideImageView, so a plain ImageView under this id makes the lookup
    // throw.
    target.mLogo = Utils.findRequiredViewAsType(source, R.id.mLogo, "field 'mLogo'", GlideImageView.class);
    target.mLinceNum = Utils.findRequiredViewAsType(source, R.id.mLinceNum, "field 'mLinceNum'", TextView.class);
    // Label and content fields come in numbered pairs 1, 2 and 4, and each pair is two TextViews.
    target.mLab1 = Utils.findRequiredViewAsType(source, R.id.mLab1, "field 'mLab1'", TextView.class);
    target.mNameContent1 = Utils.findRequiredViewAsType(source, R.id.mNameContent1, "field 'mNameContent1'", TextView.class);
    target.mLab2 = Utils.findRequiredViewAsType(source, R.id.mLab2, "field 'mLab2'", TextView.class);
    target.mNameContent2 = Utils.findRequiredViewAsType(source, R.id.mNameContent2, "field 'mNameContent2'", TextView.class);
    target.mLab4 = Utils.findRequiredViewAsType(source, R.id.mLab4, "field 'mLab4'", TextView.class);
    target.mNameContent4 = Utils.findRequiredViewAsType(source, R.id.mNameContent4, "field 'mNameContent4'", TextView.class);
    target.mContent = Utils.findRequiredViewAsType(source, R.id.mContent, "field 'mContent'", LinearLayout.class);
    target.mQrLayout = Utils.findRequiredViewAsType(source, R.id.mQrLayout, "field 'mQrLayout'", ImageView.class);
    // The right button's click goes to onViewClicked(). The view is fetched once, cast to
    // ImageView for rightBtn, and given the listener.
    view = Utils.findRequiredView(source, R.id.mRightbtn, "field 'rightBtn' and method 'onViewClicked'");
    target.rightBtn = Utils.castView(view, R.id.mRightbtn, "field 'rightBtn'", ImageView.class);
    rightBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    // The footprint, QR code, picture and other-info rows follow the same pattern: one lookup, a
    // cast for the field, a stored reference, and a debounced listener that calls the matching
    // handler.
    view = Utils.findRequiredView(source, R.id.footprintLayout, "field 'footPrintLayout' and method 'onFootPrintLayout'");
    target.footPrintLayout = Utils.castView(view, R.id.footprintLayout, "field 'footPrintLayout'", LinearLayout.class);
    footPrintLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFootPrintLayout();
      }
    });
    view = Utils.findRequiredView(source, R.id.qrcodeLayout, "field 'qrcodeLayout' and method 'onQrcodeLayout'");
    // Only the QR code row is cast to RelativeLayout; the other three rows must be LinearLayouts.
    target.qrcodeLayout = Utils.castView(view, R.id.qrcodeLayout, "field 'qrcodeLayout'", RelativeLayout.class);
    qrcodeLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onQrcodeLayout();
      }
    });
    view = Utils.findRequiredView(source, R.id.pictureLayout, "field 'pictureLayout' and method 'onPictureLayout'");
    target.pictureLayout = Utils.castView(view, R.id.pictureLayout, "field 'pictureLayout'", LinearLayout.class);
    pictureLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPictureLayout();
      }
    });
    view = Utils.findRequiredView(source, R.id.otherInfoLayout, "field 'otherInfoLayout' and method 'onOtherInfoLayout'");
    target.otherInfoLayout = Utils.castView(view, R.id.otherInfoLayout, "field 'otherInfoLayout'", LinearLayout.class);
    otherInfoLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOtherInfoLayout();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Read into a local so the fields can be cleared after the member is nulled.
    KaoBaoDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Activity fields are cleared first, in binding order, so a new field must be added both in
    // the constructor and here.
    target.backBtn = null;
    target.mTitleBar = null;
    target.mTitleBarLayout = null;
    target.mHead = null;
    target.mHeadlLayout = null;
    target.liceName = null;
    target.mLogo = null;
    target.mLinceNum = null;
    target.mLab1 = null;
    target.mNameContent1 = null;
    target.mLab2 = null;
    target.mNameContent2 = null;
    target.mLab4 = null;
    target.mNameContent4 = null;
    target.mContent = null;
    target.mQrLayout = null;
    target.rightBtn = null;
    target.footPrintLayout = null;
    target.qrcodeLayout = null;
    target.pictureLayout = null;
    target.otherInfoLayout = null;

    // These references are still non-null because the constructor set all five and a repeat call
    // never gets past the check. Each listener is removed so the activity is not kept alive
    // through its views.
    rightBtnView.setOnClickListener(null);
    rightBtnView = null;
    footPrintLayoutView.setOnClickListener(null);
    footPrintLayoutView = null;
    qrcodeLayoutView.setOnClickListener(null);
    qrcodeLayoutView = null;
    pictureLayoutView.setOnClickListener(null);
    pictureLayoutView = null;
    otherInfoLayoutView.setOnClickListener(null);
    otherInfoLayoutView = null;
  }
}
