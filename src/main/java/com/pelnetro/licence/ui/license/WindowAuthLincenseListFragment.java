/*
 * Displays a checkable licence list for one type tab, with a header showing a count and, except
 * for type "3", a footer that opens the past-due screen for that type. When showEmptyView()
 * returns a WindowSupplementActivity, the adapter is built in supplement mode with that activity's
 * supplement list. In that case selections are added to the activity's picks, and deselections are
 * broadcast as "remove_license" events. A "change_user" event or a retry makes the presenter
 * refresh.
 */
package com.pelnetro.licence.ui.license;

import recycler.BaseRecyclerAdapter;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.eldero.android.product.R;
import com.pelnetro.licence.base.BaseRefreshPullRecyclerFragment;
import com.pelnetro.licence.entity.EventEntity;
import com.pelnetro.licence.entity.LincenseEntity;
import com.pelnetro.licence.entity.SetEventBus;
import com.pelnetro.licence.ui.windowauth.LicenseCheckAdapter;
import com.pelnetro.licence.ui.windowauth.WindowPastDueActivity;
import com.pelnetro.licence.view.WrapContentLinearLayoutManager;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@SetEventBus
public class WindowAuthLincenseListFragment extends BaseRefreshPullRecyclerFragment<WindowAuthLicenseListPresenter> {

    /**
     * Built once in createAdapter along with its header and optional footer.
     */
    private LicenseCheckAdapter adapter;
    private String type;
    @Override
    protected int showRetryView() {
        return com.pelnetro.licence.R.layout.lincese_list_fragment;
    }

    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        return new WrapContentLinearLayoutManager(this.getContext());
    }



    private HeadVeiw headView;
    @Override
    protected BaseRecyclerAdapter createAdapter() {
        // The header is created before the adapter because it is attached to it below.
        if (headView == null) {
            headView = new HeadVeiw(getContext());
        }
        if (adapter == null) {
            adapter = new LicenseCheckAdapter(
                    showEmptyView() instanceof WindowSupplementActivity,
                    createCallback(),getSupplementLicenses());
            adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener2() {
                @Override
                public void onItemClick(BaseRecyclerAdapter parent, View view, int position) {
                    // Taps before any data has loaded are ignored.
                    if (adapter.getData() != null) {
                        LicenseDetailsActivity.launch(showEmptyView(),adapter.getData().get(position).licenseId,adapter.getData().get(position).stateKey,null);
                    }
                }
            });
            adapter.addHeaderView(headView);
            // Types "1" and "2" get the past-due footer; type "3" does not.
            if (!"3".equals(presenter.getType())) {
                adapter.addFooterView(new FooterView(getContext()));
            }
        }
        return adapter;
    }

    @Override
    public void onRetry() {
        super.onRetry();
        // A retry also triggers the presenter's refresh.
        presenter.onRefresh();
    }

    public app.adapter.LicenseSelectListener createCallback() {
        return  new app.adapter.LicenseSelectListener() {
            @Override
            public void onSelect(LincenseEntity lincenseEntity) {
                forwardLicense(lincenseEntity);
            }

            @Override
            public void onDeselect(LincenseEntity lincenseEntity) {
                // Unlike a selection, which goes straight to the host, a deselection is broadcast
                // so that any subscriber to "remove_license" can react.
                EventBus.getDefault().post(new EventEntity<LincenseEntity>("remove_license",lincenseEntity));
            }
        };
    }

    public ArrayList<LincenseEntity> getSupplementLicenses() {
        // Only a WindowSupplementActivity supplies this list; for other hosts the adapter receives
        // null.
        if (showEmptyView() instanceof  WindowSupplementActivity){
            return ((WindowSupplementActivity) showEmptyView()).getSupplementLicenses();
        }else{
            return null;
        }

    }

    @BindView(R.style.HomePageLinearLayoutItem)
    TextView mIndex;

    /**
     * Creates the fragment with "Type" and "check" arguments; the supplement screen calls it with
     * codes "1" to "3".
     */
    public static WindowAuthLincenseListFragment a(String type, boolean check) {
        WindowAuthLincenseListFragment fragment = new WindowAuthLincenseListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("Type", type);
        bundle.putBoolean("check", check);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void onRestoreState(@Nullable Bundle savedInstanceState) {
        super.onRestoreState(savedInstanceState);
        // The type is read again from the arguments each time state is restored.
        type = getArguments().getString("Type");
    }

    public void forwardLicense(LincenseEntity lincenseEntity) {
        // Selections go only to a WindowSupplementActivity host; with any other host they are
        // ignored.
        if (showEmptyView() instanceof WindowSupplementActivity) {
            ((WindowSupplementActivity) showEmptyView()).addSelectedLicense(lincenseEntity);
        }
    }

    @Override
    protected void showLoadingView() {
        getComponent().inject(this);
    }

    public void setHeadIndex(String size) {
        // Calls made before createAdapter has built the header are ignored.
        if (headView != null) {
            headView.setIndex(size);
        }
    }

    private boolean autoRefresh = true;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresData(EventEntity eventEntity) {
        if (eventEntity != null) {
            // Only "change_user" events cause a refresh here.
            if (eventEntity.code.equals("change_user")) {
                presenter.onRefresh();
            }
        }
    }

    /**
     * Header row inflated from license_head_view that displays the licence count.
     */
    public class HeadVeiw extends LinearLayout {
        private View view;
        private TextView indexText;

        public HeadVeiw(Context context) {
            super(context);
            initView();
        }

        public void initView() {
            view = LayoutInflater.from(getContext()).inflate(com.pelnetro.licence.R.layout.license_head_view, this);
            indexText = (TextView) view.findViewById(com.pelnetro.licence.R.id.index);
        }

        public void setIndex(String index) {

            // The text is set after a 500 ms delay; the string resource is formatted with black as
            // an int colour and the count, then parsed as HTML.
            indexText.postDelayed(new Runnable() {
                @SuppressLint("StringFormatMatches")
                @Override
                public void run() {
                    indexText.setText(Html.fromHtml(getResources().getString(com.pelnetro.licence.R.string.lince_size2, Color.parseColor("#000000"), index)));
                }
            }, 500);
        }
    }

    public class FooterView extends LinearLayout {
        private View view;

        public FooterView(Context context) {
            super(context);
            initView();
        }

        public void initView() {
            view = LayoutInflater.from(getContext()).inflate(com.pelnetro.licence.R.layout.license_foot_view, this);
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Opens the past-due list for this fragment presenter's type.
                    WindowPastDueActivity.start(showEmptyView(),presenter.getType());
                }
            });
        }

        public void setIndex(String index) {

        }
    }
}
