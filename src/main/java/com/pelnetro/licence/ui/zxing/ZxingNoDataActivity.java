/*
 * Shows scanned text that matched no known marker; the text arrives in the "DATA" extra.
 */
package com.pelnetro.licence.ui.zxing;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import butterknife.BindView;

import com.pelnetro.licence.R;
import com.pelnetro.licence.base.BaseActivity;

public  class ZxingNoDataActivity extends BaseActivity<ZxingNoDataPresenter> {

    @BindView(R.style.Widget_Compat_NotificationActionText)
    TextView mContent;

    /**
     * Puts the raw scan text under the "DATA" key.
     */
    public static void startWithData(Context context,String data){
        Intent intent = new Intent(context,ZxingNoDataActivity.class);
        intent.putExtra("DATA",data);
        context.startActivity(intent);
    }


    @Override
    protected int showEmptyView() {
        return R.layout.zxing_no_data_activity;
    }
    @Override
    protected void showErrorView() {
        showLoadingView().inject(this);
    }

    /**
     * Writes the given text into the bound TextView, so binding must already have happened.
     */
    public void showContent(String data){
        mContent.setText(data);
    }
}
