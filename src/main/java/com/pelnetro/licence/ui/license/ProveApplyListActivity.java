/*
 * Shows a pull-to-refresh list of certificate applications and opens the detail screen for a
 * tapped row. The two static starters put an int "type" and optionally a "dataType" string into
 * the intent. initData titles the screen by whether the presenter's data type is empty, choosing
 * between application progress and reissue progress.
 */
package com.pelnetro.licence.ui.license;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.pelnetro.licence.R;
import com.pelnetro.licence.base.BaseRefreshPullRecyclerActivity;
import com.pelnetro.licence.entity.ProveApplyListEntity;
import com.pelnetro.licence.util.StringUtil;
import com.pelnetro.licence.view.TitleBar;
import com.pelnetro.licence.view.WrapContentLinearLayoutManager;

import app.adapter.ProveApplyAdapter2;
import recycler.BaseRecyclerAdapter;

/**
 * 申请进度列表
 */
public class ProveApplyListActivity extends BaseRefreshPullRecyclerActivity<ProveApplyListPresenter> {

    @BindView(R.id.title_bar)
    TitleBar titleBar;


    public static void startWithType(Context context, int type) {
        Intent intent = new Intent(context, ProveApplyListActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    public static void startWithDataType(Context context, int type, String dataType) {
        Intent intent = new Intent(context, ProveApplyListActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("dataType", dataType);
        context.startActivity(intent);
    }

    @Override
    protected void showErrorView() {
        showLoadingView().inject(this);
    }

    @Override
    protected int showEmptyView() {
        return R.layout.base_refresh_layout;
    }


    /**
     * Lets a caller replace the title chosen in initData with a status text.
     */
    public void showTitleText(String status){
        titleBar.setTitle(status);
    }

    @Override
    public void initData() {
        super.initData();
        //显示标题
        titleBar.setVisibility(View.VISIBLE);

        //区分补证还是申领
        if (StringUtil.isEmpty(presenter.getDataType())) {
            titleBar.setTitle("申请进度查询");
        }else{
            titleBar.setTitle("补证进度查询");
        }
    }


    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        return new WrapContentLinearLayoutManager(this);
    }

    private ProveApplyAdapter2 applyAdapter ;
    @Override
    protected BaseRecyclerAdapter createAdapter() {
        // The adapter is created only once and reused, so repeated calls return the same instance
        // with its single click listener.
        if(applyAdapter == null){
            applyAdapter = new ProveApplyAdapter2();
            //条目点击
            applyAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener2() {
                @Override
                public void onItemClick(BaseRecyclerAdapter adapter, View view, int position) {
                    // The row's proveApplyId goes under the "id" key, the same key
                    // ProveCompleteInfoActivity.launch uses.
                    Intent intent = new Intent(ProveApplyListActivity.this,ProveCompleteInfoActivity.class);
                    intent.putExtra("id",applyAdapter.getData().get(position).proveApplyId);
                    startActivity(intent);
                }
            });
        }
        return applyAdapter;
    }


}
