/*
 * Screen listing the conditions for one catalog and area, with cancel and commit buttons. initData
 * reads areaCode, catalogId and title from the intent through initRecyclerView and sets the
 * heading. Cancel finishes the activity, and commit opens ProveOperaActivity with the same
 * catalogId and areaCode. The list uses a wrapping linear layout manager with no pull mode, and
 * showErrorView performs the Dagger injection.
 */
package com.pelnetro.licence.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import records.ProveConditionAdapter;

import butterknife.BindView;
import butterknife.OnClick;

import com.pelnetro.licence.R;
import com.pelnetro.licence.R2;
import com.pelnetro.licence.base.BaseRefreshPullRecyclerActivity;
import com.pelnetro.licence.ui.license.ProveOperaActivity;
import com.pelnetro.licence.view.TitleBar;
import com.pelnetro.licence.view.WrapContentLinearLayoutManager;

import recycler.BaseRecyclerAdapter;

public class ProveConditionActivity extends BaseRefreshPullRecyclerActivity<ProveConditionPresenter> {

    @BindView(R2.id.tv_title)
    TextView tv_title;

    @Override
    protected void showErrorView() {
        showLoadingView().inject(this);
    }

    @BindView(R2.id.titleBar)
    TitleBar mTitleBar;

    @OnClick(R2.id.btn_cancel)
    public void btn_cancel(){
        finish();
    }
    @OnClick(R2.id.btn_commit)
    public void btn_commit(){
        Intent intent = new Intent(ProveConditionActivity.this,ProveOperaActivity.class);
        // Passes the values that initData read from the intent, so commit depends on initData
        // having run first.
        intent.putExtra("catalogId",catalogId);
        intent.putExtra("areaCode",areaCode);
        startActivity(intent);
    }
    private ProveConditionAdapter conditionAdapter;
    /**
     * These start as empty strings but are replaced by getStringExtra, which returns null when the
     * intent lacks the extra.
     */
    public String areaCode = "";
    public String catalogId = "";
    private String title;
    @Override
    protected int showEmptyView() {
        return R.layout.prove_condition_layout;
    }

    @Override
    public void initData() {
        super.initData();

        mTitleBar.setTitle("");
        initRecyclerView();
        // title is only set once initRecyclerView on the line above has run, so this order
        // matters.
        tv_title.setText(""+title+"");
    }


    @Override
    public void onCreate(Bundle savedInstanceState, PersistableBundle persistentState) {
        super.onCreate(savedInstanceState, persistentState);

    }

    @Override
    protected int getPtrMode() {
        return PULL_MODE_NONE;
    }

    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        return new WrapContentLinearLayoutManager(this);
    }

    @Override
    protected BaseRecyclerAdapter createAdapter() {
        // The adapter is created once and reused on later calls; its item click handler does
        // nothing.
        if (conditionAdapter == null) {
            conditionAdapter = new ProveConditionAdapter(R.layout.provecondition_item_layout);
            conditionAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener2() {
                @Override
                public void onItemClick(BaseRecyclerAdapter adapter, View v, int position) {
                }
            });
        }
        return conditionAdapter;
    }
    public void initRecyclerView(){
        areaCode=getIntent().getStringExtra("areaCode");
        catalogId=getIntent().getStringExtra("catalogId");
        title=getIntent().getStringExtra("title");
    }

}
