/*
 * Shows a four-column grid of services fetched from a link URL and reports outcomes to a
 * caller-supplied callback. The constructors store the context and callback, then initView
 * inflates the layout into this view and starts loadApps; each emitted AllApps goes to setData,
 * which installs a new adapter. Tapping an item hands that service to ServiceActionHandler under
 * the key "LicenseLifeView" and registers a forwarding callback under the same key, which
 * onDetachedFromWindow removes along with the load subscription.
 */
package com.pelnetro.licence.ui.lisencelife;

import recycler.BaseRecyclerAdapter;

import app.services.ServiceAdapter;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.pelnetro.licence.DzzzApplication;
import com.pelnetro.licence.R;
import com.pelnetro.licence.base.CallbackManager;
import com.pelnetro.licence.callback.DzzzCallback;
import com.pelnetro.licence.callback.DzzzException;
import com.pelnetro.licence.entity.AllApps;
import com.pelnetro.licence.util.ServiceActionHandler;
import com.pelnetro.licence.view.XRecyclerView;

import rx.Subscriber;
import rx.Subscription;

public class LicenseLifeView extends LinearLayout{


    XRecyclerView recyclerView;
    /**
     * 点击回调
     */
    private BaseRecyclerAdapter.OnItemClickListener itemClickListener;
    /**
     * Cast to Activity when an item is clicked, so this view must be built with an Activity
     * context.
     */
    private Context context;
    /**
     * Caller's callback; it may be null, and every use checks it first.
     */
    private DzzzCallback callback;
    private ServiceAdapter adapter;

    public LicenseLifeView(Context context, String linkUrl, DzzzCallback callback) {
        super(context);
        // Both fields are set before initView because the load it starts and the click handler
        // read them.
        this.context=context;
        this.callback=callback;
        initView(context, linkUrl);
    }

    /**
     * The in-flight load, assigned by loadApps from initView and cancelled in
     * onDetachedFromWindow.
     */
    private Subscription subscription;

    public LicenseLifeView(Context context, @Nullable AttributeSet attrs, String linkUrl, DzzzCallback callback) {
        super(context,attrs);
        this.context=context;
        this.callback=callback;
        initView(context, linkUrl);
    }

    private void initView(Context context, String linkUrl) {
        View view = LayoutInflater.from(context).inflate(R.layout.lience_life, this);
        recyclerView=view.findViewById(R.id.lisenceLifeRecycleView);
        // Four items per row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context,4);
        recyclerView.setLayoutManager(gridLayoutManager);
        loadApps(linkUrl);
    }

    private void onItemClick(AllApps allapps, BaseRecyclerAdapter adapter, View view, int position) {
        // position indexes the same serviceList the adapter was built from, so both refer to the
        // tapped service.
        ServiceActionHandler.getInstance().handleAction((Activity) context,allapps.serviceList.get(position), DzzzApplication.getSdkComponent().getConfigDataUtil().getUser(),"LicenseLifeView");
        CallbackManager.getInstance().registerCallback("LicenseLifeView", new DzzzCallback() {
            @Override
            public void onFail(DzzzException e) {
                if (callback!=null){
                    callback.onFail(e);
                }
            }

            @Override
            public void onSuccess(Object data) {
                if (callback!=null){
                    callback.onSuccess(data);
                }
            }
        });
    }

    private void loadApps(String linkUrl){
        subscription = DzzzApplication.getSdkComponent().getAppApi().getAllApps(linkUrl).subscribe(new Subscriber<AllApps>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                if (callback!=null){
                    // Any load error is reported as code 4 with a fixed message; the original
                    // throwable is not passed on.
                    callback.onFail(new DzzzException(4,"获取数据失败"));
                }
            }

            @Override
            public void onNext(AllApps allApps) {
              setData(allApps);
            }
        });
    }

    private void setData(AllApps allapps) {
        // An empty service list leaves the grid with no adapter: nothing is shown and no failure
        // is reported.
        if (allapps!=null&&allapps.serviceList.size()>0){
            adapter=new ServiceAdapter(allapps.serviceList);

            adapter.setItemClickListener((adapter, view, position) -> onItemClick(allapps, adapter, view, position));
            recyclerView.setAdapter(adapter);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Drops the callback registered under the same key in onItemClick, then cancels the load.
        CallbackManager.getInstance().unregisterCallback("LicenseLifeView");
        subscription.unsubscribe();
        super.onDetachedFromWindow();
    }
}
