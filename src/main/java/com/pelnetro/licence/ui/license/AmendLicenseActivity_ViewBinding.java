/*
 * Binds AmendLicenseActivity's annotated fields and handlers. The constructor finds each view by
 * id under the given root, stores it into the activity's fields, and attaches a text watcher to
 * the remark box and click listeners to the submit and add-image views, each of which calls the
 * matching activity method. unbind reverses this by nulling the fields and detaching each
 * listener; the three listened-to views are kept in fields so that unbind can reach them. Every
 * lookup is required, so binding must happen after the activity's layout is set.
 */
package com.pelnetro.licence.ui.license;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelnetro.licence.R;
import com.pelnetro.licence.view.DzButton;
import com.pelnetro.licence.view.TitleBar;

public class AmendLicenseActivity_ViewBinding implements Unbinder {
  private AmendLicenseActivity target;

  private View remarkView;
  private TextWatcher remarkWatcher;
  private View submitView;
  private View addImageView;

  @UiThread
  public AmendLicenseActivity_ViewBinding(AmendLicenseActivity target) {
    // Uses the window's decor view as the root, so every id is searched in the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AmendLicenseActivity_ViewBinding(final AmendLicenseActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has another type; the string
    // names the field in that error.
    target.mLab1 = Utils.findRequiredViewAsType(source, R.id.lab1, "field 'mLab1'", TextView.class);
    target.mNameContent1 = Utils.findRequiredViewAsType(source, R.id.nameContent1, "field 'mNameContent1'", TextView.class);
    target.mLab2 = Utils.findRequiredViewAsType(source, R.id.lab2, "field 'mLab2'", TextView.class);
    target.mNameContent2 = Utils.findRequiredViewAsType(source, R.id.nameContent2, "field 'mNameContent2'", TextView.class);
    target.mLab3 = Utils.findRequiredViewAsType(source, R.id.lab3, "field 'mLab3'", TextView.class);
    target.mNameContent3 = Utils.findRequiredViewAsType(source, R.id.nameContent3, "field 'mNameContent3'", TextView.class);
    target.mLab4 = Utils.findRequiredViewAsType(source, R.id.lab4, "field 'mLab4'", TextView.class);
    target.mNameContent4 = Utils.findRequiredViewAsType(source, R.id.nameContent4, "field 'mNameContent4'", TextView.class);
    target.liceName = Utils.findRequiredViewAsType(source, R.id.licenName, "field 'liceName'", TextView.class);
    target.mLinceNum = Utils.findRequiredViewAsType(source, R.id.licenNum, "field 'mLinceNum'", TextView.class);
    target.mImageLayout = Utils.findRequiredViewAsType(source, R.id.imageLayout, "field 'mImageLayout'", LinearLayout.class);
    // The remark view is first fetched as a plain View so the same reference can carry the watcher
    // and can later be detached in unbind.
    view = Utils.findRequiredView(source, R.id.remark, "field 'mRemark' and method 'OnTextChanged'");
    target.mRemark = Utils.castView(view, R.id.remark, "field 'mRemark'", EditText.class);
    remarkView = view;
    // Only onTextChanged forwards to the activity, once per edit, including edits made through
    // setText.
    remarkWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.OnTextChanged();
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(remarkWatcher);
    target.mTextSize = Utils.findRequiredViewAsType(source, R.id.textSize, "field 'mTextSize'", TextView.class);
    target.head = Utils.findRequiredViewAsType(source, R.id.head, "field 'head'", LinearLayout.class);
    target.licenNames = Utils.findRequiredViewAsType(source, R.id.licenNames, "field 'licenNames'", TextView.class);
    target.imgSize = Utils.findRequiredViewAsType(source, R.id.imgSize, "field 'imgSize'", TextView.class);
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
    view = Utils.findRequiredView(source, R.id.submit, "field 'submit' and method 'submit'");
    target.submit = Utils.castView(view, R.id.submit, "field 'submit'", DzButton.class);
    submitView = view;
    // DebouncingOnClickListener ignores further clicks until it re-enables itself on a later
    // main-thread pass, so a fast double tap calls submit once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submit();
      }
    });
    view = Utils.findRequiredView(source, R.id.addImage, "field 'mAddImage' and method 'addImage'");
    target.mAddImage = Utils.castView(view, R.id.addImage, "field 'mAddImage'", ImageView.class);
    addImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addImage();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AmendLicenseActivity target = this.target;
    // A second unbind throws instead of running against fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLab1 = null;
    target.mNameContent1 = null;
    target.mLab2 = null;
    target.mNameContent2 = null;
    target.mLab3 = null;
    target.mNameContent3 = null;
    target.mLab4 = null;
    target.mNameContent4 = null;
    target.liceName = null;
    target.mLinceNum = null;
    target.mImageLayout = null;
    target.mRemark = null;
    target.mTextSize = null;
    target.head = null;
    target.licenNames = null;
    target.imgSize = null;
    target.titleBar = null;
    target.submit = null;
    target.mAddImage = null;

    ((TextView) remarkView).removeTextChangedListener(remarkWatcher);
    remarkWatcher = null;
    remarkView = null;
    submitView.setOnClickListener(null);
    submitView = null;
    addImageView.setOnClickListener(null);
    addImageView = null;
  }
}
