/*
 * Shows track records in a pull-to-refresh list with a "足迹" header row. Tapping an entry opens
 * AuthoMsgDeatilsActivity with that entry's id. start passes an application id and a type as
 * extras. The class supplies the layout manager and adapter hooks of
 * BaseRefreshPullRecyclerActivity. initRecyclerView and showList only hide and reveal the whole
 * pull frame.
 */
package com.pelnetro.licence.ui.license;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.pelnetro.licence.R;
import com.pelnetro.licence.base.BaseRefreshPullRecyclerActivity;
import com.pelnetro.licence.entity.TrackEntity;
import com.pelnetro.licence.ui.msg.AuthoMsgDeatilsActivity;
import com.pelnetro.licence.view.TitleBar;
import com.pelnetro.licence.view.XRecyclerView;

import in.srain.cube.views.ptr.PtrFrameLayout;

import recycler.BaseRecyclerAdapter;
import records.TrackAdapter;

public class HomeTrackActivity extends BaseRefreshPullRecyclerActivity<HomeTrackPresenter>{

    private TrackAdapter trackAdapter;

    @BindView(R.id.mTitleBar)
    TitleBar mTitleBar;

    @BindView(R.id.rotate_header_scroll_view_frame)
    PtrFrameLayout mPtrFrameLayout;

    @BindView(R.id.mRecyclerView)
    XRecyclerView mTrackList;


    public static void start(Context context,String applicationId,String type){
        Intent intent = new Intent(context,HomeTrackActivity.class);
        intent.putExtra("type",type);
        intent.putExtra("applicationId",applicationId);
        context.startActivity(intent);
    }

    @Override
    protected int showEmptyView() {
        return R.layout.activity_track_list;
    }

    @Override
    protected void showErrorView() {
        showLoadingView().inject(this);
    }

    /**
     * An empty or null text leaves the current title unchanged.
     */
    public void setTitle(String text){
        if (!TextUtils.isEmpty(text)) {
            mTitleBar.setTitle(text);
        }
    }

    @Override
    public void refreshComplete() {
        // Ends the pull-to-refresh frame's refreshing state so the header can retract.
        mPtrFrameLayout.refreshComplete();
    }

    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        return layoutManager;
    }

    @Override
    protected BaseRecyclerAdapter createAdapter() {
        // The adapter and its header are built only once. Later calls return the same adapter and
        // add no second header.
        if (trackAdapter == null) {
            trackAdapter = new TrackAdapter(R.layout.track_item);
            trackAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener2() {
                @Override
                public void onItemClick(BaseRecyclerAdapter baseAdapter, View view, int position) {
                    // Null entries are skipped, so tapping them opens nothing.
                    TrackEntity entity = trackAdapter.getData().get(position);
                    if (entity != null) {
                        AuthoMsgDeatilsActivity.start(HomeTrackActivity.this, entity.id,"0");
                    }
                }
            });
            trackAdapter.addHeaderView(new HeadVeiw(this));
        }
        return trackAdapter;
    }

    /**
     * Hides the whole refresh frame, list included. showList makes it visible again.
     */
    public void initRecyclerView(){
        mPtrFrameLayout.setVisibility(View.GONE);
    }

    public void showList(){
        mPtrFrameLayout.setVisibility(View.VISIBLE);
    }

    /**
     * An inner class so that it can be built with the activity as its context. It inflates
     * msg_head into itself and sets the header text.
     */
    public class HeadVeiw extends LinearLayout {

        public HeadVeiw(Context context) {
            super(context);
            initView();
        }

        public void initView(){
            // Because the layout is inflated with this view as root and attached, the returned
            // view is this LinearLayout and findViewById searches the inflated children.
            View view = LayoutInflater.from(getContext()).inflate(R.layout.msg_head,this);
            view.findViewById(R.id.bluIcon).setVisibility(VISIBLE);
            TextView textView = (TextView) view.findViewById(R.id.titileInfo);
            textView.setText("足迹");

        }
    }

}
