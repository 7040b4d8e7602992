/*
 * Shows one tab of selectable licences in a pull-to-refresh list, with a header row that prompts
 * for multiple choice. The adapter's check listener routes each check and uncheck to the hosting
 * WelbeNiaMainActivity, which keeps the shared selection. A check succeeds only when that activity
 * accepts the entity. newInstance stores the tab's type number in the arguments under the key
 * type.
 */
package com.pelnetro.licence.ui.license.print;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.welbenia.WelbeNiaAdapter;
import app.welbenia.LicenseViewHolder;

import recycler.BaseRecyclerAdapter;

import com.pelnetro.licence.R;
import com.pelnetro.licence.base.BaseRefreshPullRecyclerFragment;
import com.pelnetro.licence.entity.LincenseEntity;
import com.pelnetro.licence.view.WrapContentLinearLayoutManager;

/**
 * 证照的打印分享界面
 */
public class WelbeNiaListFragment extends BaseRefreshPullRecyclerFragment<WelbeNiaListPresenter> {
    private WelbeNiaAdapter welbeNiaAdapter;

    @Override
    protected BaseRecyclerAdapter createAdapter() {
        // The adapter is built once and reused. The presenter reaches the rows through
        // createAdapter().getData(), so every call must return this same instance.
        if (welbeNiaAdapter==null) {
            welbeNiaAdapter = new WelbeNiaAdapter(new LicenseViewHolder.CheckListener() {
                @Override
                public boolean canCheck(LincenseEntity entity) {
                    // A null entity can never be checked. Otherwise the host activity decides; for
                    // example, it returns false once ten licences are already selected.
                    return entity!=null?selectEntity(entity):false;

                }

                @Override
                public void onUnchecked(LincenseEntity entity) {
                    if (entity!=null)
                        deselectEntity(entity);

                }
            });

            welbeNiaAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener2() {
                @Override
                public void onItemClick(BaseRecyclerAdapter adapter, View view, int position) {

                }
            });
            // The header is added only when the adapter is first created, so it appears exactly
            // once.
            welbeNiaAdapter.addHeaderView(new HeadVeiw(getContext(), ""));
        }

        return welbeNiaAdapter;
    }

    @Override
    protected int showRetryView() {
        return R.layout.base_refresh_layout;
    }

    public boolean selectEntity(LincenseEntity entity) {
        // Returns false when the object from showEmptyView() is not a WelbeNiaMainActivity, so
        // checks are refused outside that host.
        return (showEmptyView() instanceof WelbeNiaMainActivity) ? ((WelbeNiaMainActivity) showEmptyView()).addSelectedEntity(entity) : false;
    }

    public void deselectEntity(LincenseEntity entity) {
        // The flag is cleared even when the host is not a WelbeNiaMainActivity, so the entity
        // shows as unchecked either way.
        entity.isCheck = false;
        if (showEmptyView() instanceof WelbeNiaMainActivity) {
            ((WelbeNiaMainActivity) showEmptyView()).removeSelectedEntity(entity);
        }
    }

    public class HeadVeiw extends LinearLayout {
        private String title;
        private View rootView;


        public HeadVeiw(Context context, String title) {
            super(context);
            this.title = title;
            initView();
        }

        public void initView() {
            rootView = LayoutInflater.from(getContext()).inflate(R.layout.lab_head_view, this);
            TextView mIndex= (TextView) rootView.findViewById(R.id.index);
            mIndex.setText("请选择(可多选)");
        }
    }

    public static WelbeNiaListFragment newInstance(int type) {
        WelbeNiaListFragment fragment = new WelbeNiaListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    protected void showLoadingView() {
        getComponent().inject(this);
    }

    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        return new WrapContentLinearLayoutManager(getContext());
    }
}
