/*
 * Result screen that shows the string passed in the "data" extra in two text views and closes when
 * the finish button is clicked.
 */
package com.pelnetro.licence.ui.windowauth;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.eldero.android.product.R;
import com.pelnetro.licence.R2;
import com.pelnetro.licence.base.BaseActivity;

public class WindowAuthSuessActivity extends BaseActivity<WindowAuthSuessPresenter> {

    @BindView(R.id.info)
    TextView info;
    @BindView(R2.id.tv_result)
    TextView tv_result;

    /**
     * The string travels as the "data" extra and is read back in onCreate.
     */
    public static void start(Context mConetx,String data){
        Intent intent=new Intent(mConetx,WindowAuthSuessActivity.class);
        intent.putExtra("data",data);
        mConetx.startActivity(intent);
    }

    @Override
    protected void showErrorView() {
        showLoadingView().inject(this);
    }

    @Override
    protected int showEmptyView() {
        return com.pelnetro.licence.R.layout.window_auth_suess;
    }

    @OnClick({R.id.com_btn_finish})
    public void onViewClicked() {
        finish();
    }

    public void showResult(String data){
        // An empty string leaves both text views unchanged; otherwise both show the same text.
        if(!data.equals("")&&data!=null){
            info.setText(data);
            tv_result.setText(data);
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // showResult runs after super.onCreate, and only when the extra is present.
        if(getIntent().getStringExtra("data")!=null){
            showResult(getIntent().getStringExtra("data"));
        }

    }

}
