/*
 * A searchable list for picking either an issuing unit or a licence catalogue entry and returning
 * it to the caller. start opens this screen for a result, using the type as the request code. Each
 * edit of the search box passes the full text to presenter.search. Tapping a row puts a "name" and
 * an "id" extra into the result intent and finishes, with fields chosen by the presenter's type.
 */
package com.pelnetro.licence.ui.license;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnTextChanged;

import app.adapter.GrantUnitAdapter;
import recycler.BaseRecyclerAdapter;
import com.pelnetro.licence.R;
import com.pelnetro.licence.base.BaseActivity;
import com.pelnetro.licence.view.TitleBar;

public class GrantUnitListActivity extends BaseActivity<GrantUnitListPresenter> {

    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;

    @BindView(R.id.mSearch)
    EditText mSearch;

    @BindView(R.id.mTitleBar)
    TitleBar mTitleBar;

    private GrantUnitAdapter adapter;

    @Override
    protected int showEmptyView() {
        return R.layout.grant_unit_list_activity;
    }

    /**
     * The type is sent as the "Type" extra and also used as the request code. A negative value
     * would mean no result is delivered, because Android treats negative request codes that way.
     */
    public static void start(Activity activity, int type, String id,String areaCode){
        Intent intent = new Intent(activity,GrantUnitListActivity.class);
        intent.putExtra("Type",type);
        intent.putExtra("id",id);
        intent.putExtra("areaCode",areaCode);
        activity.startActivityForResult(intent,type);
    }

    @Override
    protected void showErrorView() {
        showLoadingView().inject(this);
    }

    public void setTitle(String title){
        mTitleBar.setTitle(title);
    }

    @Override
    public void initEvents() {
        super.initEvents();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(getAdapter());
    }

    /**
     * The adapter is created on first call and reused afterwards, so initEvents and any other
     * caller share one instance and one click listener.
     */
    public GrantUnitAdapter getAdapter(){
        if(adapter == null){
            adapter = new GrantUnitAdapter();
            adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener2() {
                @Override
                public void onItemClick(BaseRecyclerAdapter baseAdapter, View view, int position) {
                    // Taps are ignored while the adapter has null or empty data.
                    if(adapter.getData()!=null&&adapter.getData().size()>0){
                        Intent intent = new Intent();
                        // For TYPE_ISSUER the unit's deptName and issueUnid are returned. Any
                        // other type returns the catalogue entry's licenseName and catalogId,
                        // under the same two keys.
                        if(presenter.getType()==GrantUnitListPresenter.TYPE_ISSUER) {
                            intent.putExtra("name", adapter.getData().get(position).deptName);
                            intent.putExtra("id", adapter.getData().get(position).issueUnid);
                        }else {
                            intent.putExtra("name", adapter.getData().get(position).licenseName);
                            intent.putExtra("id", adapter.getData().get(position).catalogId);
                        }
                        // The result code is the presenter's type, so the caller sees the same
                        // number as its request code.
                        setResult(presenter.getType(),intent);
                        finish();
                    }
                }
            });
        }
        return adapter;
    }

    /**
     * AFTER_TEXT_CHANGED fires on every edit, including one made by setText. Clearing the box
     * searches with an empty string.
     */
    @OnTextChanged(value = R.id.mSearch, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void textChanged(){
        presenter.search(mSearch.getText().toString());
    }
}
