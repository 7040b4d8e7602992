/*
 * Screen that puts a unit name, passed in through launch, with the suffix 登记 into its title bar,
 * and closes when its sucessd view is tapped.
 */
package com.pelnetro.licence.ui.license;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import butterknife.BindView;

import com.pelnetro.licence.R;
import com.pelnetro.licence.base.BaseActivity;
import com.pelnetro.licence.view.TitleBar;

/**
 * 纠错提交成功
 */
public class AmendLicenseCompleteActivity extends BaseActivity<AmendLicenseCompletePresenter> {

    @BindView(R.id.titleBar)
    TitleBar titleBar;

    /**
     * Extra key shared by launch and onCreate; both read the same constant, so its spelling need
     * not match anything else.
     */
    public static final String EXTRA_UNIT_NAME = "unti_name";
    public static void launch(Context context,String unitName){
        Intent intent = new Intent(context,AmendLicenseCompleteActivity.class);
        intent.putExtra(EXTRA_UNIT_NAME,unitName);
        context.startActivity(intent);
    }

    @Override
    protected int showEmptyView() {
        return R.layout.amend_license_complete_activity;
    }

    @Override
    protected void showErrorView() {
        showLoadingView().inject(this);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // If the extra is missing, string concatenation gives the title "null登记".
        titleBar.setTitle(getIntent().getStringExtra(EXTRA_UNIT_NAME)+"登记");
        // Tapping this view only finishes the activity.
        findViewById(R.id.sucessd).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
