/*
 * Binds the views of a material detail screen to the fields of MaterialDetailInfoActivity and
 * wires its back and resubmit clicks, then undoes all of it in unbind. The constructor looks up
 * each view id under a root view, casts it to the field's declared type and stores it on the
 * target. Two views are also kept here so unbind can detach their listeners. unbind may run only
 * once per binding instance, and only after the constructor has finished.
 */
package com.pelnetro.licence.ui.license.material;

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

/**
 * Holds the activity whose fields are filled in; it is nulled by unbind, which is how a second
 * unbind call is detected.
 */
public class MaterialDetailInfoActivity_ViewBinding implements Unbinder {
  private MaterialDetailInfoActivity target;

  /**
   * Kept so unbind can remove the click listener, which refers back to the target activity.
   */
  private View viewBackBtn;

  /**
   * The resubmit view has no field on the activity, so this reference is the only way to reach it
   * again and clear its listener.
   */
  private View viewResubmit;

  @UiThread
  public MaterialDetailInfoActivity_ViewBinding(MaterialDetailInfoActivity target) {
    // Uses the window's decor view as the root, so every id is searched across the whole activity
    // window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MaterialDetailInfoActivity_ViewBinding(final MaterialDetailInfoActivity target,
      View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing under source or the view is not of the requested
    // class. The quoted text names the field in that error.
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitleBar'", TextView.class);
    target.mLab1 = Utils.findRequiredViewAsType(source, R.id.lab1, "field 'mLab1'", TextView.class);
    target.mNameContent1 = Utils.findRequiredViewAsType(source, R.id.nameContent1, "field 'mNameContent1'", TextView.class);
    target.mLab2 = Utils.findRequiredViewAsType(source, R.id.lab2, "field 'mLab2'", TextView.class);
    target.mNameContent2 = Utils.findRequiredViewAsType(source, R.id.nameContent2, "field 'mNameContent2'", TextView.class);
    target.liceName = Utils.findRequiredViewAsType(source, R.id.licenName, "field 'liceName'", AutoFitTextView.class);
    target.mLinceNum = Utils.findRequiredViewAsType(source, R.id.licenNum, "field 'mLinceNum'", TextView.class);
    target.mQrLayout = Utils.findRequiredViewAsType(source, R.id.qrLayout, "field 'mQrLayout'", ImageView.class);
    // The view is looked up once and then serves both as the backBtn field and as the click target
    // for the backBtn method.
    view = Utils.findRequiredView(source, R.id.backBtn, "field 'backBtn' and method 'backBtn'");
    target.backBtn = Utils.castView(view, R.id.backBtn, "field 'backBtn'", ImageView.class);
    viewBackBtn = view;
    // ButterKnife's debouncing listener drops further clicks until the main thread has processed
    // its next post, so a double tap calls backBtn only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backBtn();
      }
    });
    target.rightBtn = Utils.findRequiredViewAsType(source, R.id.rightBtn, "field 'rightBtn'", ImageView.class);
    target.mTitleBarLayout = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'mTitleBarLayout'", RelativeLayout.class);
    target.mHeadlLayout = Utils.findRequiredViewAsType(source, R.id.headlLayout, "field 'mHeadlLayout'", LinearLayout.class);
    target.mHead = Utils.findRequiredViewAsType(source, R.id.head, "field 'mHead'", LinearLayout.class);
    target.mainLayout = Utils.findRequiredViewAsType(source, R.id.mainLayout, "field 'mainLayout'", LinearLayout.class);
    target.checkLayout = Utils.findRequiredViewAsType(source, R.id.checkLayout, "field 'checkLayout'", LinearLayout.class);
    target.checkInfo = Utils.findRequiredViewAsType(source, R.id.checkInfo, "field 'checkInfo'", TextView.class);
    target.check = Utils.findRequiredViewAsType(source, R.id.checkTv, "field 'check'", TextView.class);
    target.stuteImg = Utils.findRequiredViewAsType(source, R.id.stuteImg, "field 'stuteImg'", ImageView.class);
    target.mLicenseState = Utils.findRequiredViewAsType(source, R.id.licenseState, "field 'mLicenseState'", ImageView.class);
    target.mQrcodeLayout = Utils.findRequiredViewAsType(source, R.id.qrcodeLayout, "field 'mQrcodeLayout'", RelativeLayout.class);
    target.mQrCodeLayoutAll = Utils.findRequiredViewAsType(source, R.id.qrCodeLayoutAll, "field 'mQrCodeLayoutAll'", RelativeLayout.class);
    target.mQrImg = Utils.findRequiredViewAsType(source, R.id.qrImg, "field 'mQrImg'", ZZImageView.class);
    target.mOtherLayout = Utils.findRequiredViewAsType(source, R.id.otherLayout, "field 'mOtherLayout'", LinearLayout.class);
    target.mPictureLayout = Utils.findRequiredViewAsType(source, R.id.pictureLayout, "field 'mPictureLayout'", LinearLayout.class);
    target.mFootPrintLayout = Utils.findRequiredViewAsType(source, R.id.footPrintLayout, "field 'mFootPrintLayout'", LinearLayout.class);
    target.mFootPrintCount = Utils.findRequiredViewAsType(source, R.id.footPrintCount, "field 'mFootPrintCount'", TextView.class);
    target.mQrCodeImage = Utils.findRequiredViewAsType(source, R.id.qrCodeImage, "field 'mQrCodeImage'", ZZImageView.class);
    target.errLayout = Utils.findRequiredViewAsType(source, R.id.errLayout, "field 'errLayout'", LinearLayout.class);
    // This view is needed only for the resubmit click handler; no field is assigned.
    view = Utils.findRequiredView(source, R.id.resubmit, "method 'resubmit'");
    viewResubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.resubmit();
      }
    });
  }

  /**
   * Subclasses that override this must call super, or the fields and listeners below stay bound.
   */
  @Override
  @CallSuper
  public void unbind() {
    MaterialDetailInfoActivity target = this.target;
    // The check against null and the clearing of this.target happen before any other work, so a
    // repeated call fails at once instead of touching fields that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field lets the views be released while the activity object still exists.
    target.mTitleBar = null;
    target.mLab1 = null;
    target.mNameContent1 = null;
    target.mLab2 = null;
    target.mNameContent2 = null;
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
    target.mOtherLayout = null;
    target.mPictureLayout = null;
    target.mFootPrintLayout = null;
    target.mFootPrintCount = null;
    target.mQrCodeImage = null;
    target.errLayout = null;

    // Removing the listeners drops the anonymous classes that capture the target, so the views no
    // longer keep the activity reachable.
    viewBackBtn.setOnClickListener(null);
    viewBackBtn = null;
    viewResubmit.setOnClickListener(null);
    viewResubmit = null;
  }
}
