/*
 * Shows a list of licence entries in a RecyclerView, backed by a QrcodeLicenseAdapter, under a
 * title bar. start packs the entries as a parcelable list under the key license_print and the
 * title under the key title. showEntities and setTitleText fill the screen, and initEvents tints
 * the main layout with the theme colour.
 */
package com.pelnetro.licence.ui.license.print;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.widget.LinearLayout;

import app.welbenia.QrcodeLicenseAdapter;

import butterknife.BindView;

import com.pelnetro.licence.AppConstants;
import com.pelnetro.licence.R;
import com.pelnetro.licence.base.BaseActivity;
import com.pelnetro.licence.entity.LincenseEntity;
import com.pelnetro.licence.view.TitleBar;
import com.pelnetro.licence.view.WrapContentLinearLayoutManager;

import java.util.ArrayList;

/**
 * 多本生成二维码列表
 */
public class QrcodeWelbeNiaListActivity extends BaseActivity<QrcodeWelbeNiaListPresenter> {
    @BindView(R.id.title_bar)
    TitleBar titleBar;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.layout_main)
    LinearLayout mainLayout;
    public static void start(Context context, ArrayList<LincenseEntity> data,String title) {
        Intent intent = new Intent(context, QrcodeWelbeNiaListActivity.class);
        intent.putParcelableArrayListExtra("license_print",data);
        intent.putExtra("title",title);
        context.startActivity(intent);
    }

    /**
     * A fresh adapter and layout manager are built on every call, so calling this again replaces
     * the previous list rather than adding to it.
     */
    public void showEntities(ArrayList<LincenseEntity> list){
        QrcodeLicenseAdapter adapter=new QrcodeLicenseAdapter();
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.setLayoutManager(new WrapContentLinearLayoutManager(this));
        adapter.setData(list);
    }


    @Override
    protected void showErrorView() {
        showLoadingView().inject(this);
    }

    @Override
    protected int showEmptyView() {
        return R.layout.qrcode_license_print_list_activity;
    }

    public void setTitleText(String title){
        titleBar.setTitle(title);
    }

    @Override
    public void initEvents() {
        super.initEvents();
        // Color.parseColor throws IllegalArgumentException if themeColorValue is not a colour
        // string it can parse.
        mainLayout.setBackgroundColor(Color.parseColor(AppConstants.ThemeConfig.themeColorValue));

    }
}
