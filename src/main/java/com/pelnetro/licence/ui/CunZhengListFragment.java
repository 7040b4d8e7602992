/*
 * Lists one type of record in a pull-to-refresh recycler view, with a "记录" header row, and reloads
 * each time the fragment becomes visible. The record type arrives as the "Type" argument. The
 * adapter is created lazily once and then reused. Tapping a row opens the detail screen with that
 * row's blockchainId and the presenter's type, and filter passes a search keyword to the same
 * adapter.
 */
package com.pelnetro.licence.ui;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import recycler.BaseRecyclerAdapter;

import com.pelnetro.licence.R;
import com.pelnetro.licence.base.BaseRefreshPullRecyclerFragment;
import com.pelnetro.licence.view.WrapContentLinearLayoutManager;

import records.CunZhengAdapter;

public class CunZhengListFragment extends BaseRefreshPullRecyclerFragment<CunZhengListPresenter> {
    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        return new WrapContentLinearLayoutManager(getContext());
    }


    /**
     * The type string is stored under "Type"; for example, CunZhengMainActivity passes "1", "2" or
     * "3".
     */
    public static CunZhengListFragment newInstance(String currType) {
        CunZhengListFragment fragment = new CunZhengListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("Type", currType);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected BaseRecyclerAdapter createAdapter() {
        return createAdapter2();
    }

    /**
     * Refreshes only when the fragment becomes visible after its view exists, so a visibility
     * change before the view is created triggers no load.
     */
    @Override
    protected void onVisibilityChanged(boolean visible) {
        super.onVisibilityChanged(visible);
        if (visible && isViewCreated()) refresh();
    }

    private CunZhengAdapter cunZhengAdapter;

    /**
     * The null check makes the click listener and header view get attached only once, however many
     * times the base class asks for an adapter.
     */
    protected CunZhengAdapter createAdapter2() {
        if (cunZhengAdapter == null) {
            cunZhengAdapter = new CunZhengAdapter();

            cunZhengAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener2() {
                @Override
                public void onItemClick(BaseRecyclerAdapter adapter, View view, int position) {
                    // The tapped position indexes cunZhengAdapter.getData() to pick the record
                    // whose blockchainId is passed on.
                    CunZhengDatileActivity.start(showEmptyView(), cunZhengAdapter.getData().get(position).blockchainId, presenter.getType());
                }
            });
            HeadVeiw headView = createHeadView(getContext());
            cunZhengAdapter.addHeaderView(headView);
        }
        return cunZhengAdapter;
    }

    @Override
    protected int showRetryView() {
        return R.layout.base_refresh_layout;
    }

    public HeadVeiw createHeadView(Context context) {
        return new HeadVeiw(context);
    }

    /**
     * Header row that inflates msg_head into itself, makes the icon visible and sets the title to
     * "记录".
     */
    public class HeadVeiw extends LinearLayout {
        private View rootView;
        private String title;

        public HeadVeiw(Context context) {
            super(context);
            initView();
        }

        public void initView() {
            rootView = LayoutInflater.from(getContext()).inflate(R.layout.msg_head, this);
            ImageView mImgIcon = rootView.findViewById(R.id.bluIcon);
            TextView mTvTitle = rootView.findViewById(R.id.titileInfo);
            mImgIcon.setVisibility(VISIBLE);
            mTvTitle.setText("记录");
        }


    }

    @Override
    protected void showErrorView() {
        super.showErrorView();
    }

    /**
     * Injects this fragment through the component returned by getComponent.
     */
    @Override
    protected void showLoadingView() {
        getComponent().inject(this);
    }


    /**
     * cunZhengAdapter is null until createAdapter2 has run, so filtering must wait until then.
     */
    public void filter(String key) {
        cunZhengAdapter.setKeyword(key);
    }
}
