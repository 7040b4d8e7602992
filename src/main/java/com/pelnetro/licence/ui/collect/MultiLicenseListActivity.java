/*
 * Lists several licences of one type returned by a lookup, shows a count line, and opens a
 * licence's details on tap. The data does not travel in the intent. Callers store it with
 * setLicenseTotal and then call start. initEvents reads the static field, and onDestroy clears it.
 * The screen title comes from the intent extra "title".
 */
package com.pelnetro.licence.ui.collect;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.pelnetro.licence.AppConstants;
import com.pelnetro.licence.R;
import com.pelnetro.licence.base.BaseRefreshPullRecyclerActivity;
import com.pelnetro.licence.entity.LincenseTotalEntity;
import com.pelnetro.licence.ui.license.LicenseDetailsActivity;
import com.pelnetro.licence.view.TitleBar;
import com.pelnetro.licence.view.XRecyclerView;

import recycler.BaseRecyclerAdapter;
import collect.LicenseAdapter;

/**
 * MultiLicenseListActivity:当前证照拥有多个，给用户展示列表
 */
public class MultiLicenseListActivity extends BaseRefreshPullRecyclerActivity<MultiLicensePresenter> {
    private void onItemClick(BaseRecyclerAdapter adapter, View view, int position) {
        // Indexes the static list by the tapped position. The positions match because the adapter
        // was filled from that same list in initEvents.
        LicenseDetailsActivity.launchWithData(this, licenseTotal.list.get(position).licenseId,"1",true);
    }

    /***
     * 启动当前页面
     * */
    public static void start(Context mContext, String certname) {
        Intent intent = new Intent(mContext, MultiLicenseListActivity.class);
        intent.putExtra("title", certname);
        mContext.startActivity(intent);
    }

    /**
     * Static handoff between the caller and the next instance. It must be non-null with a non-null
     * list when initEvents runs, and it is cleared on destroy.
     */
    private static LincenseTotalEntity licenseTotal;

    public static void setLicenseTotal(LincenseTotalEntity data) {
        licenseTotal = data;
    }

    @BindView(R.id.titlebar)
    TitleBar mTitleBar;

    @BindView(R.id.collect_license_list)
    XRecyclerView mCollectLicenseList;

    @BindView(R.id.license_count2)
    TextView mCollectLicenseCount;

    private LicenseAdapter licenseAdapter;

    @Override
    protected void showErrorView() {
        showLoadingView().inject(this);
    }

    /***
     * 显示证照总数
     * */
    public void showTotalCount(LincenseTotalEntity data) {
        if (data != null) {
            // Posted 500 ms later on the text view. The string resource gets the theme colour as a
            // parsed int and the total; for a total of 4, it formats with 4.
            mCollectLicenseCount.postDelayed(
                    new Runnable() {
                        @SuppressLint("StringFormatMatches")
                        @Override
                        public void run() {
                            mCollectLicenseCount.setText(Html.fromHtml(getResources().getString(R.string.lince_size4,
                                    Color.parseColor(AppConstants.ThemeConfig.themeColorValue),
                                    data.total)));
                        }
                    }, 500);
        }

    }

    @Override
    protected int showEmptyView() {
        return R.layout.activity_multi_license_list;
    }

    @Override
    public void initEvents() {
        super.initEvents();
        String certname = getIntent().getStringExtra("title");
        if (!TextUtils.isEmpty(certname)) {
            mTitleBar.setTitle(certname);
        }
        showTotalCount(licenseTotal);
        // An empty list shows exception state 2 instead of the list.
        if (licenseTotal.list.size() > 0) {
            setData(licenseTotal.list);
        } else {
            showExceptionState(2);
        }
    }

    @Override
    protected void onDestroy() {
        // Cleared so the data is not kept after the screen is gone; a new launch needs
        // setLicenseTotal again first.
        licenseTotal = null;
        super.onDestroy();
    }

    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        return layoutManager;
    }

    @Override
    protected BaseRecyclerAdapter createAdapter() {
        // The adapter is created once, and clicks forward the adapter position to onItemClick.
        if (licenseAdapter == null) {
            licenseAdapter = new LicenseAdapter();
            licenseAdapter.setOnItemClickListener((adapter, view, i) -> {
                onItemClick(adapter, view, i);
            });
        }
        return licenseAdapter;
    }
}
