/*
 * Form for naming a material and choosing its type before it is submitted through the presenter.
 * Two flags, nameFilled and typeSelected, drive whether the complete button is enabled. They are
 * recomputed from text edits, from the type chooser's result and from fillData. complete submits
 * the name together with selectedTypeValue, not the displayed type name.
 */
package com.pelnetro.licence.ui.license.material;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pelnetro.licence.R;
import com.pelnetro.licence.base.BaseActivity;
import com.pelnetro.licence.util.StringUtil;
import com.pelnetro.licence.util.ToastUtil;
import com.pelnetro.licence.view.DzButton;

public class MaterialNamedActivity extends BaseActivity<MaterialNamedPresenter> {
  /**
   * Passed to MaterialTypeChooseActivity and matched in onActivityResult to recognise its result.
   */
  public static final int REQUEST_CHOOSE_TYPE = 1;

  @BindView(R.id.choose)
  TextView mChoose;
  @BindView(R.id.materialName)
  EditText mMaterialName;
  @BindView(R.id.complete)
  DzButton mComplete;

  /**
   * 是否填写了材料名称
   */
  private boolean nameFilled = false;
  /**
   * 是否选择了材料类型
   */
  private boolean typeSelected = false;
  /**
   * 材料类型名称
   */
  private String selectedTypeName;
  /**
   * 材料类型值
   */
  private String selectedTypeValue;

  /**
   * 开启
   */
  public static void start(Context context, String json) {
    // Passes the caller's JSON string under the "json" extra key.
    Intent intent = new Intent(context, MaterialNamedActivity.class);
    intent.putExtra("json", json);
    context.startActivity(intent);
  }

  /**
   * 改变按钮状态
   */
  private void updateCompleteButton() {
    // Both conditions are required. If either is missing, the button is disabled and gets the
    // unclickable background.
    if (nameFilled && typeSelected) {
      mComplete.setEnabled(true);
      mComplete.setBackgroundResource(R.drawable.login_btn_bg);
    } else {
      mComplete.setEnabled(false);
      mComplete.setBackgroundResource(R.drawable.button_unclick_style);
    }
  }

  /**
   * 填数据
   */
  public void fillData(String name, String materialType, String materialValue) {
    // Both inputs are locked after filling. The flags are then recomputed from the supplied
    // values, so an empty name or type leaves the button disabled.
    mMaterialName.setText(name);
    mMaterialName.setEnabled(false);
    mChoose.setText(materialType);
    mChoose.setEnabled(false);
    selectedTypeValue = materialValue;
    selectedTypeName = materialType;

    typeSelected = !TextUtils.isEmpty(selectedTypeName);
    nameFilled = !TextUtils.isEmpty(mMaterialName.getText().toString());
    updateCompleteButton();
  }

  @Override
  protected void showErrorView() {
    showLoadingView().inject(this);
  }

  @Override
  protected int showEmptyView() {
    return R.layout.activity_materialnamed;
  }

  /**
   * 选择
   */
  @OnClick(R.id.choose)
  public void choose() {
    MaterialTypeChooseActivity.start(this, REQUEST_CHOOSE_TYPE, selectedTypeName);
  }

  /**
   * 完成
   */
  @OnClick(R.id.complete)
  public void complete() {
    String materialName = mMaterialName.getText().toString();
    // The check uses selectedTypeValue rather than selectedTypeName. A type with a name but an
    // empty value therefore shows the toast even when the button is enabled.
    if (!StringUtil.isEmpty(materialName) && !StringUtil.isEmpty(selectedTypeValue)) {
      presenter.submitMaterial(materialName, selectedTypeValue);
    } else {
      ToastUtil.showToast("请填写材料的名称和类型");
    }
  }

  @Override
  public void initEvents() {
    super.initEvents();

    mMaterialName.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        // typeSelected is recomputed here as well, so each edit re-evaluates both conditions
        // before updating the button.
        typeSelected = !TextUtils.isEmpty(selectedTypeName);
        nameFilled = !TextUtils.isEmpty(s);
        updateCompleteButton();
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    });
  }


  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Only the request code and a non-null Intent are checked. The extras "name" and "nameValue"
    // carry the chosen type's label and value.
    if (requestCode == REQUEST_CHOOSE_TYPE && data != null) {
      selectedTypeName = data.getStringExtra("name");
      selectedTypeValue = data.getStringExtra("nameValue");
      mChoose.setText(selectedTypeName);

      typeSelected = !TextUtils.isEmpty(selectedTypeName);
      updateCompleteButton();
    }
  }
}
