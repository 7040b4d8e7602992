/*
 * Connects RepairLicenseActivity to its layout: twelve view fields on the activity are filled, and
 * six views route clicks to citySelect(), addImage(), submit(), licenseNameLayout(), close() and
 * getLicenseNameList(). Four of the clickable views are also activity fields, found once and then
 * cast; the close and licence-name views are kept only here. unbind() nulls the twelve fields,
 * then detaches all six listeners and drops this binding's view references, and it throws if
 * called a second time.
 */
package com.pelnetro.licence.ui.license;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.pelnetro.licence.R;
import com.pelnetro.licence.view.TitleBar;

/** Binds the views of RepairLicenseActivity's layout to its fields and clicks; unbind() undoes it. */
public class RepairLicenseActivity_ViewBinding implements Unbinder {
  private RepairLicenseActivity target;

  /**
   * The six clickable views, kept so unbind() can detach listeners that capture the activity.
   */
  private View citySelectView;
  private View addImageView;
  private View submitView;
  private View untiNameLayoutView;
  private View closeImgView;
  private View licenseNameLyView;

  @UiThread
  public RepairLicenseActivity_ViewBinding(RepairLicenseActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RepairLicenseActivity_ViewBinding(final RepairLicenseActivity target, View source) {
    this.target = target;

    View view;
    // One lookup yields the view for both the mCitySelect field and its click listener; castView
    // then checks that it is a LinearLayout.
    view = Utils.findRequiredView(source, R.id.citySelect, "field 'mCitySelect' and method 'citySelect'");
    target.mCitySelect = Utils.castView(view, R.id.citySelect, "field 'mCitySelect'", LinearLayout.class);
    citySelectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.citySelect();
      }
    });
    // The text-bearing fields (licence number, unti name, city, image index, licence name) are
    // plain lookups with no click handling.
    target.licenseNum = Utils.findRequiredViewAsType(source, R.id.select_licenseNum, "field 'licenseNum'", EditText.class);
    target.mUntiName = Utils.findRequiredViewAsType(source, R.id.select_untiName, "field 'mUntiName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.addImage, "field 'mAddImage' and method 'addImage'");
    target.mAddImage = Utils.castView(view, R.id.addImage, "field 'mAddImage'", ImageView.class);
    addImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addImage();
      }
    });
    target.cityName = Utils.findRequiredViewAsType(source, R.id.select_citys, "field 'cityName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.submit, "field 'mSubmit' and method 'submit'");
    target.mSubmit = Utils.castView(view, R.id.submit, "field 'mSubmit'", Button.class);
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submit();
      }
    });
    target.mImageLayout = Utils.findRequiredViewAsType(source, R.id.imageLayout, "field 'mImageLayout'", LinearLayout.class);
    target.imageIndex = Utils.findRequiredViewAsType(source, R.id.image_index, "field 'imageIndex'", TextView.class);
    target.mLicenseName = Utils.findRequiredViewAsType(source, R.id.select_licenseName, "field 'mLicenseName'", TextView.class);
    // The unti-name row's click calls licenseNameLayout(), while the licence-name row further down
    // calls getLicenseNameList().
    view = Utils.findRequiredView(source, R.id.untiNameLayout, "field 'mUntiNameLayout' and method 'licenseNameLayout'");
    target.mUntiNameLayout = Utils.castView(view, R.id.untiNameLayout, "field 'mUntiNameLayout'", LinearLayout.class);
    untiNameLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.licenseNameLayout();
      }
    });
    // The title bar is looked up by id tiTle, and the lookup throws if the view there is not a
    // TitleBar.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.tiTle, "field 'titleBar'", TitleBar.class);
    target.mHeadView = Utils.findRequiredViewAsType(source, R.id.headView, "field 'mHeadView'", LinearLayout.class);
    // The close and licence-name views are not stored on the activity, only in this binding.
    view = Utils.findRequiredView(source, R.id.closeImg, "method 'close'");
    closeImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.close();
      }
    });
    view = Utils.findRequiredView(source, R.id.licenseNameLy, "method 'getLicenseNameList'");
    licenseNameLyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getLicenseNameList();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reading into a local first lets the method null the member and still reach the activity's
    // fields.
    RepairLicenseActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCitySelect = null;
    target.licenseNum = null;
    target.mUntiName = null;
    target.mAddImage = null;
    target.cityName = null;
    target.mSubmit = null;
    target.mImageLayout = null;
    target.imageIndex = null;
    target.mLicenseName = null;
    target.mUntiNameLayout = null;
    target.titleBar = null;
    target.mHeadView = null;

    // Walks all six click views. Each is non-null here because the constructor set every one and
    // only the first unbind() gets past the check.
    for (View view : new View[]{citySelectView, addImageView, submitView, untiNameLayoutView, closeImgView, licenseNameLyView}) {
      view.setOnClickListener(null);
    }
    // The chained assignment sets all six references to null in one statement.
    citySelectView = addImageView = submitView = untiNameLayoutView = closeImgView = licenseNameLyView = null;
  }
}
