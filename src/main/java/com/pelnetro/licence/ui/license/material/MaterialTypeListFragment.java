/*
 * Lists material entries in a pull-to-refresh list below a header line. newInstance stores the
 * type in the fragment arguments under "Type". createAdapter builds the header and the adapter
 * once and wires taps to the material detail screen and long presses to a QR code screen for the
 * same material. updateIndex fills the header with a value formatted in the theme colour after a
 * short delay.
 */
package com.pelnetro.licence.ui.license.material;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelnetro.licence.AppConstants;
import com.pelnetro.licence.R;
import com.pelnetro.licence.base.BaseRefreshPullRecyclerFragment;
import com.pelnetro.licence.entity.MaterialEntity;
import com.pelnetro.licence.entity.QRData;
import com.pelnetro.licence.ui.zxing.QRCodeActivity;
import com.pelnetro.licence.view.WrapContentLinearLayoutManager;
import recycler.BaseRecyclerAdapter;
import app.adapter.MaterialClickListener;
import app.adapter.MaterialListAdapter;

public class MaterialTypeListFragment extends BaseRefreshPullRecyclerFragment<MaterialTypeListPresenter> {

    private HeadVeiw headView;
    private MaterialListAdapter materialAdapter;

    /**
     * Fragment arguments are restored when the fragment is recreated, so the type survives that.
     */
    public static MaterialTypeListFragment newInstance(String type) {
        MaterialTypeListFragment fragment = new MaterialTypeListFragment();
        Bundle args = new Bundle();
        args.putString("Type", type);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    protected BaseRecyclerAdapter createAdapter() {
        // The header is created first because addHeaderView below needs it. Both objects are built
        // once and reused on later calls.
        if (headView == null) {
            headView = new HeadVeiw(getContext());
        }
        if (materialAdapter == null) {
            materialAdapter = new MaterialListAdapter(new MaterialClickListener() {
                @Override
                public void onMaterialClick(View view, MaterialEntity materialEntity) {
                    // The detail screen gets only the material id.
                    MaterialDetailInfoActivity.launchInfoByMaterialId(getActivity(), materialEntity.materialId);
                }

                @Override
                public void onMaterialLongClick(View view, MaterialEntity materialEntity) {
                    // The QR data is marked as a material and shows the detail button. The
                    // material's id and name travel in the licence id and name fields.
                    QRData qrData = new QRData();
                    qrData.isShowDatileBtn = true;
                    qrData.isMaterial = true;
                    qrData.titleName = "材料码";
                    qrData.licenseIds = materialEntity.materialId;
                    qrData.licenseNames = materialEntity.materialName;
                    QRCodeActivity.startWithUser(showEmptyView(), qrData, null);
                }
            });
            // Added only when the adapter is first built, so the header is never added twice.
            materialAdapter.addHeaderView(headView);
        }
        return materialAdapter;
    }

    @Override
    protected int showRetryView() {
        return R.layout.base_refresh_layout;
    }

    @Override
    protected void showErrorView() {
        super.showErrorView();

    }

    @Override
    protected void showLoadingView() {
        getComponent().inject(this);
    }

    /**
     * headView is created in createAdapter, so this must not be called before the adapter exists.
     */
    public void updateIndex(String num) {
        headView.setIndex(num);
    }

    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        return new WrapContentLinearLayoutManager(getContext());
    }

    /**
     * Header row inflated from license_head_view into this LinearLayout, with a white background.
     */
    public class HeadVeiw extends LinearLayout {

        private View mRootView;
        private TextView indexText;

        public HeadVeiw(Context context) {
            super(context);
            initView();
        }


        public void initView() {
            mRootView = LayoutInflater.from(getContext()).inflate(R.layout.license_head_view, this);
            mRootView.setBackgroundColor(Color.WHITE);
            indexText = mRootView.findViewById(R.id.index);
        }

        public void setIndex(String num) {
            // The text is set 500 ms later through the view's message queue. Calls made in quick
            // succession apply in order, so the last value wins.
            indexText.postDelayed(new Runnable() {
                @Override
                @SuppressLint("StringFormatMatches")
                public void run() {
                    // lince_size2 is formatted with the parsed theme colour and num, and
                    // Html.fromHtml turns the result into styled text.
                    indexText.setText(Html.fromHtml(getResources().getString(R.string.lince_size2, Color.parseColor(AppConstants.ThemeConfig.themeColorValue), num)));
                }
            }, 500);
        }

    }

}
