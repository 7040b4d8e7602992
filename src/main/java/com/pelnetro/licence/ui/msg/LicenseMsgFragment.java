/*
 * Lists footprint entries in a pull-to-refresh recycler backed by one lazily made
 * FootprintAdapter. newInstance stores the source type and license id in the arguments for
 * LicenseMsgPresenter, and the presenter adds the header built by createHeadView. Tapping a
 * footprint of type "1" opens AuthoMsgDeatilsActivity with that entry's id.
 */
package com.pelnetro.licence.ui.msg;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import recycler.BaseRecyclerAdapter;

import footprint.FootprintAdapter;
import footprint.FootprintAdapterCallbacks;

import com.pelnetro.licence.AppConstants;
import com.pelnetro.licence.R;
import com.pelnetro.licence.base.BaseRefreshPullRecyclerFragment;
import com.pelnetro.licence.entity.FootprintEntity;
import com.pelnetro.licence.view.ListItemDecoration;
import com.pelnetro.licence.view.WrapContentLinearLayoutManager;

public class LicenseMsgFragment extends BaseRefreshPullRecyclerFragment<LicenseMsgPresenter>{

    private FootprintAdapter footprintAdapter;

    /**
     * Header row with a visible icon and a fixed title text; the title passed in is stored but not
     * displayed.
     */
    public class HeadVeiw extends LinearLayout{
        private View rootView;
        private String title;
        public HeadVeiw(Context context,String title) {
            super(context);
            this.title=title;
            initView();
        }


        public void initView(){
            rootView=LayoutInflater.from(getContext()).inflate(R.layout.msg_head,this);
            ImageView bluIcon=rootView.findViewById(R.id.bluIcon);
            TextView titleInfo=rootView.findViewById(R.id.titileInfo);
            bluIcon.setVisibility(VISIBLE);
            titleInfo.setText("足迹");
        }

    }

    @Override
    protected BaseRecyclerAdapter createAdapter() {
        return getFootprintAdapter();
    }

    /**
     * "Type" and the license id key are read back by LicenseMsgPresenter.onViewCreated, so these
     * keys must match there.
     */
    public static LicenseMsgFragment newInstance(String fromType,String licenseId) {
        LicenseMsgFragment fragment = new LicenseMsgFragment();
        Bundle bundle=new Bundle();
        bundle.putString("Type",fromType);
        bundle.putString(AppConstants.ParamKey.licenseIdParam,licenseId);
        fragment.setArguments(bundle);
        return  fragment ;
    }

    protected FootprintAdapter getFootprintAdapter() {
        // Created on first use; the item decoration is added in the same branch, so repeated calls
        // do not stack decorations.
        if(footprintAdapter == null) {
            footprintAdapter = new FootprintAdapter(new FootprintAdapterCallbacks.OnFootprintClickListener() {
                @Override
                public void onFootprintClick(String type, FootprintEntity entity) {
                    if (type.equals("1")){

                        // Other footprint types are ignored, and the detail screen is always
                        // opened with type "0".
                        AuthoMsgDeatilsActivity.start(getContext(),entity.id,"0");
                    }
                }
            });
            getRecyclerView().addItemDecoration(new ListItemDecoration(2));
        }
        return footprintAdapter;
    }
    @Override
    protected int showRetryView() {
        return R.layout.base_refresh_layout;
    }

    public HeadVeiw createHeadView(Context context,String type){
        // footprintAdapter must already exist; the presenter evaluates view.getFootprintAdapter()
        // before calling this method, which creates it.
        footprintAdapter.setType(type);
        return   new HeadVeiw(context,type);
    }
    @Override
    protected void showLoadingView() {
        // Injects this fragment through getComponent().
        getComponent().inject(this);
    }

    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        return new WrapContentLinearLayoutManager(getContext());
    }
}
