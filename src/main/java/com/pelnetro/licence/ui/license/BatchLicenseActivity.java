/*
 * Hosts one vertical container for a batch of licences. start passes the licence ids and names
 * under AppConstants keys and a text under the literal key "content". addView and clearViews are
 * the only members that change the container, so whatever builds the batch view goes through them.
 */
package com.pelnetro.licence.ui.license;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.pelnetro.licence.AppConstants;
import com.pelnetro.licence.R;
import com.pelnetro.licence.base.BaseActivity;

public class BatchLicenseActivity extends BaseActivity<BatchLicensePresenter> {
    @BindView(R.id.mLinearLayout)
    LinearLayout mLinearLayout;

    @Override
    protected int showEmptyView() {
        return R.layout.batch_license_activity;
    }

    public static void start(Context context, String licensesIds,String names,String words) {
        Intent intent = new Intent(context, BatchLicenseActivity.class);
        intent.putExtra(AppConstants.ParamKey.licenseNamesParam, names);
        intent.putExtra(AppConstants.ParamKey.licenseIdsParam,licensesIds);
        // Unlike the other two extras, this one uses a bare string key, so the reader must use
        // "content" as well.
        intent.putExtra("content", words);
        context.startActivity(intent);
    }


    /**
     * Views are appended at the end and show in call order. Call clearViews before rebuilding, or
     * the old views stay in place.
     */
    public void addView(View v){
        mLinearLayout.addView(v);
    }


    @Override
    protected void showErrorView() {
        showLoadingView().inject(this);
    }

    public void clearViews(){
        mLinearLayout.removeAllViews();
    }
}
