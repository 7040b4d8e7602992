/*
 * Connects the views of the licence details screen to fields of LicenseDetailsActivity and routes
 * clicks on six views to its handler methods. The constructor looks up each view by id under a
 * root view and stores it in the activity's field. For each clickable view it also keeps its own
 * reference, so the listener can be removed later. unbind reverses this: it clears the activity
 * fields, detaches the six click listeners and drops the activity reference, so it can succeed
 * only once per binding. Both steps are marked to run on the UI thread.
 */
package com.pelnetro.licence.ui.license;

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
import com.pelnetro.licence.view.AutoFitTextView;
import com.pelnetro.licence.view.img.ZZImageView;

public class LicenseDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind sets this to null, which is how a second unbind call is detected.
   */
  private LicenseDetailsActivity target;

  /**
   * Clickable views kept only so unbind can remove their listeners; five of them are also stored
   * in activity fields, but lyRightView is held nowhere else.
   */
  private View checkLayoutView;

  private View qrcodeLayoutView;

  private View otherInfoLayoutView;

  private View pictureLayoutView;

  private View footPrintLayoutView;

  private View lyRightView;

  @UiThread
  public LicenseDetailsActivity_ViewBinding(LicenseDetailsActivity target) {
    // Uses the window's decor view as the search root, so every bound id must already exist in the
    // activity's window, meaning the content view has to be set before this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LicenseDetailsActivity_ViewBinding(final LicenseDetailsActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup is required: a missing id or a view of another class throws instead of leaving
    // the field null, and the quoted description names the field in that error.
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitleBar'", TextView.class);
    target.mLab1 = Utils.findRequiredViewAsType(source, R.id.lab1, "field 'mLab1'", TextView.class);
    target.mNameContent1 = Utils.findRequiredViewAsType(source, R.id.nameContent1, "field 'mNameContent1'", TextView.class);
    target.mLab2 = Utils.findRequiredViewAsType(source, R.id.lab2, "field 'mLab2'", TextView.class);
    target.mNameContent2 = Utils.findRequiredViewAsType(source, R.id.nameContent2, "field 'mNameContent2'", TextView.class);
    target.mLab3 = Utils.findRequiredViewAsType(source, R.id.lab3, "field 'mLab3'", TextView.class);
    target.mNameContent3 = Utils.findRequiredViewAsType(source, R.id.nameContent3, "field 'mNameContent3'", TextView.class);
    target.mLab4 = Utils.findRequiredViewAsType(source, R.id.lab4, "field 'mLab4'", TextView.class);
    target.mNameContent4 = Utils.findRequiredViewAsType(source, R.id.nameContent4, "field 'mNameContent4'", TextView.class);
    target.mLab5 = Utils.findRequiredViewAsType(source, R.id.lab5, "field 'mLab5'", TextView.class);
    target.mNameContent5 = Utils.findRequiredViewAsType(source, R.id.nameContent5, "field 'mNameContent5'", TextView.class);
    // The type check here is against the custom AutoFitTextView, so a plain TextView under this id
    // would fail the cast.
    target.liceName = Utils.findRequiredViewAsType(source, R.id.licenName, "field 'liceName'", AutoFitTextView.class);
    target.mLinceNum = Utils.findRequiredViewAsType(source, R.id.licenNum, "field 'mLinceNum'", TextView.class);
    target.mQrLayout = Utils.findRequiredViewAsType(source, R.id.qrLayout, "field 'mQrLayout'", ImageView.class);
    target.backBtn = Utils.findRequiredViewAsType(source, R.id.backBtn, "field 'backBtn'", ImageView.class);
    target.rightBtn = Utils.findRequiredViewAsType(source, R.id.rightBtn, "field 'rightBtn'", ImageView.class);
    target.mTitleBarLayout = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'mTitleBarLayout'", RelativeLayout.class);
    target.mHeadlLayout = Utils.findRequiredViewAsType(source, R.id.headlLayout, "field 'mHeadlLayout'", LinearLayout.class);
    target.mHead = Utils.findRequiredViewAsType(source, R.id.head, "field 'mHead'", LinearLayout.class);
    target.mainLayout = Utils.findRequiredViewAsType(source, R.id.mainLayout, "field 'mainLayout'", LinearLayout.class);
    // Looked up once as a plain View and then cast, so the same instance goes into the activity
    // field and into checkLayoutView for unbind; the description names both the field and the
    // handler, so a missing view reports both.
    view = Utils.findRequiredView(source, R.id.checkLayout, "field 'checkLayout' and method 'check'");
    target.checkLayout = Utils.castView(view, R.id.checkLayout, "field 'checkLayout'", LinearLayout.class);
    checkLayoutView = view;
    // The debouncing listener drops further clicks until the main thread has re-enabled it after
    // the current one, so a rapid double tap calls check() only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.check();
      }
    });
    target.checkInfo = Utils.findRequiredViewAsType(source, R.id.checkInfo, "field 'checkInfo'", TextView.class);
    target.check = Utils.findRequiredViewAsType(source, R.id.checkTv, "field 'check'", TextView.class);
    target.stuteImg = Utils.findRequiredViewAsType(source, R.id.stuteImg, "field 'stuteImg'", ImageView.class);
    target.mLicenseState = Utils.findRequiredViewAsType(source, R.id.licenseState, "field 'mLicenseState'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.qrcodeLayout, "field 'mQrcodeLayout' and method 'onQrClick'");
    target.mQrcodeLayout = Utils.castView(view, R.id.qrcodeLayout, "field 'mQrcodeLayout'", RelativeLayout.class);
    qrcodeLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onQrClick();
      }
    });
    target.mQrCodeLayoutAll = Utils.findRequiredViewAsType(source, R.id.qrCodeLayoutAll, "field 'mQrCodeLayoutAll'", RelativeLayout.class);
    target.mQrImg = Utils.findRequiredViewAsType(source, R.id.qrImg, "field 'mQrImg'", ZZImageView.class);
    // mLine is bound as a plain View, so no cast is done and any view class is accepted under this
    // id.
    target.mLine = Utils.findRequiredView(source, R.id.line, "field 'mLine'");
    view = Utils.findRequiredView(source, R.id.otherInfoLayout, "field 'otherInfoLayout' and method 'onOtherDetailInfoClick'");
    target.otherInfoLayout = Utils.castView(view, R.id.otherInfoLayout, "field 'otherInfoLayout'", LinearLayout.class);
    otherInfoLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOtherDetailInfoClick();
      }
    });
    target.mOtherLayout = Utils.findRequiredViewAsType(source, R.id.otherLayout, "field 'mOtherLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.pictureLayout, "field 'mPictureLayout' and method 'onPictureClick'");
    target.mPictureLayout = Utils.castView(view, R.id.pictureLayout, "field 'mPictureLayout'", LinearLayout.class);
    pictureLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPictureClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.footPrintLayout, "field 'mFootPrintLayout' and method 'onFootprintLayoutClick'");
    target.mFootPrintLayout = Utils.castView(view, R.id.footPrintLayout, "field 'mFootPrintLayout'", LinearLayout.class);
    footPrintLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFootprintLayoutClick();
      }
    });
    target.mFootPrintCount = Utils.findRequiredViewAsType(source, R.id.footPrintCount, "field 'mFootPrintCount'", TextView.class);
    target.mQrCodeImage = Utils.findRequiredViewAsType(source, R.id.qrCodeImage, "field 'mQrCodeImage'", ZZImageView.class);
    // Bound only for its click handler: no activity field receives this view, so lyRightView is
    // its only reference and is what unbind uses to clear the listener.
    view = Utils.findRequiredView(source, R.id.ly_right, "method 'onViewClicked'");
    lyRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copies target to a local before clearing the field; a null field means unbind already ran,
    // and the call throws IllegalStateException instead of clearing fields twice.
    LicenseDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears each view field the constructor set, so the activity stops holding views after
    // unbind; there is no line for lyRight because it never had an activity field.
    target.mTitleBar = null;
    target.mLab1 = null;
    target.mNameContent1 = null;
    target.mLab2 = null;
    target.mNameContent2 = null;
    target.mLab3 = null;
    target.mNameContent3 = null;
    target.mLab4 = null;
    target.mNameContent4 = null;
    target.mLab5 = null;
    target.mNameContent5 = null;
    target.liceName = null;
    target.mLinceNum = null;
    target.mQrLayout = null;
    target.backBtn = null;
    target.rightBtn = null;
    target.mTitleBarLayout = null;
    target.mHeadlLayout = null;
    target.mHead = null;
    target.mainLayout = null;
    target.checkLayout = null;
    target.checkInfo = null;
    target.check = null;
    target.stuteImg = null;
    target.mLicenseState = null;
    target.mQrcodeLayout = null;
    target.mQrCodeLayoutAll = null;
    target.mQrImg = null;
    target.mLine = null;
    target.otherInfoLayout = null;
    target.mOtherLayout = null;
    target.mPictureLayout = null;
    target.mFootPrintLayout = null;
    target.mFootPrintCount = null;
    target.mQrCodeImage = null;

    // Listeners are removed before the references are dropped, because each anonymous listener
    // captures the activity and would otherwise keep it reachable from its view.
    checkLayoutView.setOnClickListener(null);
    checkLayoutView = null;
    qrcodeLayoutView.setOnClickListener(null);
    qrcodeLayoutView = null;
    otherInfoLayoutView.setOnClickListener(null);
    otherInfoLayoutView = null;
    pictureLayoutView.setOnClickListener(null);
    pictureLayoutView = null;
    footPrintLayoutView.setOnClickListener(null);
    footPrintLayoutView = null;
    lyRightView.setOnClickListener(null);
    lyRightView = null;
  }
}
