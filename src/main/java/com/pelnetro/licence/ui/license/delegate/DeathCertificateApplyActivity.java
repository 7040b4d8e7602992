/*
 * A form where the user enters a name and an ID card number to apply for the license condition
 * passed in by start(). Two text watchers keep a filled flag for each field and recompute the
 * apply button after every edit. A tap checks the trimmed input and passes it to the presenter's
 * submitApply. The condition travels in the intent under the presenter's EXTRA_LICENSE_CONDITION
 * key, and the presenter reads it back in onCreate to set the title.
 */
package com.pelnetro.licence.ui.license.delegate;

import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.pelnetro.licence.R;
import com.pelnetro.licence.base.BaseActivity;
import com.pelnetro.licence.util.IdCardUtil;
import com.pelnetro.licence.util.ToastUtil;
import com.pelnetro.licence.view.DzButton;
import com.pelnetro.licence.view.TitleBar;

public class DeathCertificateApplyActivity extends BaseActivity<DeathCertificateApplyPresenter> {

    @BindView(R.id.tl_mid)
    TitleBar mTitleBar;
    @BindView(R.id.et_apply_name)
    EditText mName;
    @BindView(R.id.et_apply_idcard)
    EditText mIdcard;
    @BindView(R.id.dz_apply)
    DzButton mApply;

    /**
     * Both flags start false and change only in the watchers. updateApplyButton first runs on the
     * first edit, so until then the button keeps whatever state its layout gives it.
     */
    private boolean nameFilled = false;//姓名是否填写了
    private boolean idcardFilled = false;//身份证是否填写了


    public static void start(Activity activity, String licenseCondition ){
        Intent intent = new Intent(activity,DeathCertificateApplyActivity.class);
        intent.putExtra(DeathCertificateApplyPresenter.EXTRA_LICENSE_CONDITION,licenseCondition);
        activity.startActivity(intent);
    }
    public void showTitle(String title){
        mTitleBar.setTitle(title);
    }
    @Override
    protected void showErrorView() {
        showLoadingView().inject(this);
    }

    @Override
    protected int showEmptyView() {
        return R.layout.activity_death_certificate_apply;
    }

    @Override
    public void initEvents() {
        super.initEvents();
        initTextWatchers();
    }

    /**
     * Each watcher measures the raw, untrimmed text, so a field holding only spaces still counts
     * as filled; apply() trims the input and handles that case.
     */
    private void initTextWatchers() {
        mName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() > 0) {
                    nameFilled = true;
                } else {
                    nameFilled = false;
                }
                updateApplyButton();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        mIdcard.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() > 0) {
                    idcardFilled = true;
                } else {
                    idcardFilled = false;
                }
                updateApplyButton();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * The enabled flag and the background are switched together, so the button's look always
     * matches whether it responds to taps.
     */
    private void updateApplyButton() {
        if (nameFilled && idcardFilled) {
            mApply.setEnabled(true);
            mApply.setBackgroundResource(R.drawable.login_btn_bg);
        } else {
            mApply.setEnabled(false);
            mApply.setBackgroundResource(R.drawable.button_unclick_style);
        }
    }

    @OnClick(R.id.dz_apply)
    public void apply() {
        String name = mName.getText().toString().trim();
        String code = mIdcard.getText().toString().trim();
        // The ID check runs first. An invalid number clears the ID field, which fires the ID
        // watcher with length 0, sets idcardFilled to false and disables the button until the user
        // types again.
        if(!IdCardUtil.isValid(code)){
            ToastUtil.show("输入的身份证不正确，请重新输入!");
            mIdcard.setText("");
        } else{
            // A name of only spaces, such as "  ", enabled the button, but it trims to "" and is
            // stopped here before any request is sent.
            if(TextUtils.isEmpty(name) || TextUtils.isEmpty(code)){
                ToastUtil.show("姓名或身份证不能为空!");
            }else{
                presenter.submitApply(name, code);
            }
        }
    }

}
