/*
 * Shows the licence list for a theme application as a pull-to-refresh recycler fragment and passes
 * the user's selections to the host screen. createAdapter picks one of two adapters by the
 * presenter's theme licence type. Both get the same header view and the host's current licence
 * list. The list and the add and remove callbacks go through whatever showEmptyView() returns,
 * when that is a LicenseClassifyActivity or ProveClassifyActivity. EventBus events reload the list
 * when the user changes, and turn the adapter's selection mode on or off for batch QR codes.
 */
package com.pelnetro.licence.ui.license;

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
import com.pelnetro.licence.AppConstants;
import com.pelnetro.licence.base.BaseRefreshPullRecyclerFragment;
import com.pelnetro.licence.entity.EventEntity;
import com.pelnetro.licence.entity.LincenseEntity;
import com.pelnetro.licence.entity.SetEventBus;
import com.pelnetro.licence.view.WrapContentLinearLayoutManager;

import recycler.BaseRecyclerAdapter;
import app.adapter.LicenseSelectAdapter;
import app.adapter.LicenseSelectListener;
import app.adapter.LicenseWhiteAdapter;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/***
 * 主题申请的证件列表
 */

@SetEventBus
public class ProveLicenseListFragment extends BaseRefreshPullRecyclerFragment<ProveLicenseListPresenter> {
    /**
     * Used when the theme licence type is not "1"; it is built once and reused on later
     * createAdapter calls.
     */
    private LicenseSelectAdapter licenseAdapter;
    /**
     * Used when the theme licence type is "1"; it is built once like the other adapter.
     */
    private LicenseWhiteAdapter selectableLicenseAdapter;
    private String type;
    /**
     * Header shared by whichever adapter is built; updateHeadIndex writes the count into it.
     */
    private HeadVeiw headView;
    @BindView(R.style.HomePageLinearLayoutItem)
    TextView mIndex;
    int pageCount;
    private boolean firstLoad = true;


    /**
     * Stores the type under the "Type" argument, which onRestoreState reads back; a fragment made
     * without this factory has no arguments bundle to read.
     */
    public static ProveLicenseListFragment newInstance(String type) {
        ProveLicenseListFragment fragment = new ProveLicenseListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("Type", type);
        fragment.setArguments(bundle);

        return fragment;
    }


    @Override
    protected BaseRecyclerAdapter createAdapter() {

        // Any exception while building the header or adapter makes this method return null instead
        // of an adapter.
        try {


            // The header is created at most once, and it is added to an adapter only when that
            // adapter is first built, so repeated calls do not stack headers.
            if (headView == null) {
                headView = new HeadVeiw(getContext());
            }
            if (presenter.getThemeLicenseType().equals("1")) {

                if (selectableLicenseAdapter == null) {
                    // The first argument is whether the host is a WindowSupplementActivity. The
                    // list passed in is the host's licence list from getLicenseList, which is null
                    // for other hosts.
                    selectableLicenseAdapter = new LicenseWhiteAdapter(showEmptyView() instanceof WindowSupplementActivity, createActionListener(),
                            getLicenseList());
                    selectableLicenseAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener2() {

                        @Override
                        public void onItemClick(BaseRecyclerAdapter parent, View view, int position) {
                            // Opens the licence details for the clicked row with its licenseId and
                            // stateKey, skipping rows with no data.
                            if (selectableLicenseAdapter.getData()!=null && selectableLicenseAdapter.getData().get(position) != null) {
                                LicenseDetailsActivity.launchWithInType(showEmptyView(), selectableLicenseAdapter.getData().get(position).licenseId,
                                        selectableLicenseAdapter.getData().get(position).stateKey, true);
                            }

                        }
                    });

                    selectableLicenseAdapter.addHeaderView(headView);
                }

            } else {

                if (licenseAdapter == null) {
                    licenseAdapter = new LicenseSelectAdapter(showEmptyView() instanceof WindowSupplementActivity, createActionListener(),
                            getLicenseList());
                    licenseAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener2() {

                        @Override
                        public void onItemClick(BaseRecyclerAdapter parent, View view, int position) {
                            if (licenseAdapter.getData()!=null && licenseAdapter.getData().get(position) != null) {
                                LicenseDetailsActivity.launchWithInType(showEmptyView(), licenseAdapter.getData().get(position).licenseId,
                                        licenseAdapter.getData().get(position).stateKey, true);
                            }
                        }
                    });
                    licenseAdapter.addHeaderView(headView);
                }

            }

        } catch (Exception e) {
            return null;
        }


        // The theme licence type is read again, so the returned adapter is the one that matches
        // it.
        if (presenter.getThemeLicenseType().equals("1")) {
            return selectableLicenseAdapter;
        } else {
            return licenseAdapter;
        }

    }

    @Override
    public void onRetry() {
        super.onRetry();
        // After the base retry, the list is reloaded through the presenter.
        presenter.onRefresh();

    }

    /**
     * Sends a selection to addLicense and a deselection to updateLicense; both forward the entity
     * to the host.
     */
    public LicenseSelectListener createActionListener() {


        LicenseSelectListener listener = new LicenseSelectListener() {
            @Override
            public void onSelect(LincenseEntity entity) {

                addLicense(entity);

            }

            @Override
            public void onDeselect(LincenseEntity entity) {

                updateLicense(entity);
            }
        };


        return listener;
    }

    /**
     * Returns the host's licence list for either supported host type, and null for any other host.
     */
    public ArrayList<LincenseEntity> getLicenseList() {

        if (showEmptyView() instanceof LicenseClassifyActivity) {
            return ((LicenseClassifyActivity) showEmptyView()).getLicenses();
        }


        if (showEmptyView() instanceof ProveClassifyActivity) {
            return ((ProveClassifyActivity) showEmptyView()).getLicenses();
        }

        return null;
    }


    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {


        return new WrapContentLinearLayoutManager(getContext());

    }


    @Override
    protected int showRetryView() {
        // Supplies the fragment's layout resource.
        return com.pelnetro.licence.R.layout.lincese_list_fragment;
    }


    @Override
    protected void onRestoreState(@Nullable Bundle savedInstanceState) {
        super.onRestoreState(savedInstanceState);
        // Restores the type from the arguments set by newInstance.
        type = getArguments().getString("Type");
    }


    /**
     * Forwards the licence to the host's addLicense for both supported host types; other hosts get
     * nothing.
     */
    public void addLicense(LincenseEntity entity) {

        if (showEmptyView() instanceof LicenseClassifyActivity) {
            ((LicenseClassifyActivity) showEmptyView()).addLicense(entity);
        }

        if (showEmptyView() instanceof ProveClassifyActivity) {
            ((ProveClassifyActivity) showEmptyView()).addLicense(entity);
        }
    }

    /**
     * For a LicenseClassifyActivity host the licence is passed to removeLicense; for a
     * ProveClassifyActivity host it is passed to that activity's addLicense.
     */
    public void updateLicense(LincenseEntity entity) {

        if (showEmptyView() instanceof LicenseClassifyActivity) {
            ((LicenseClassifyActivity) showEmptyView()).removeLicense(entity);
        }

        if (showEmptyView() instanceof ProveClassifyActivity) {

            ((ProveClassifyActivity) showEmptyView()).addLicense(entity);
        }
    }

    @Override
    protected void showLoadingView() {
        // Injects this fragment's dependencies from the component.
        getComponent().inject(this);

    }


    /**
     * Header row that shows the licence count text above the list.
     */
    public class HeadVeiw extends LinearLayout {
        private View rootView;
        private TextView indexView;


        public HeadVeiw(Context context) {
            super(context);
            initView();
        }


        public void initView() {
            // Inflates the header layout into this view and keeps the index text view for
            // setIndex.
            rootView = LayoutInflater.from(getContext()).inflate(com.pelnetro.licence.R.layout.license_head_view, this);
            indexView = (TextView) rootView.findViewById(com.pelnetro.licence.R.id.index);
        }


        public void setIndex(final String index) {

            // The text is set 500 ms later through the view's queue, not at once.
            indexView.postDelayed(new Runnable() {
                @SuppressLint("StringFormatMatches")
                @Override
                public void run() {
                    // Formats the string resource with the theme colour as an int and the count,
                    // then parses the result as HTML so the resource's markup takes effect.
                    indexView.setText(Html.fromHtml(getResources()
                            .getString(com.pelnetro.licence.R.string.lince_size2, Color.parseColor(AppConstants.ThemeConfig.themeColorValue), index)));
                }
            }, 500);


        }


    }


    /**
     * Does nothing until createAdapter has made the header.
     */
    public void updateHeadIndex(String size) {

        if (headView != null) {
            headView.setIndex(size);
        }


    }


    /**
     * Runs on the main thread, since it changes adapters.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresData(EventEntity entity) {
        // A null event is ignored; otherwise the event code picks the action.
        if (entity != null && entity.code.equals("change_user")) {
            //用户改变重新加载相应的主题列表
            presenter.onRefresh();
        } else if (entity != null && entity.code.equals("batch_qrcode")) {

            // Selection mode changes only when the presenter's type is "1", and only on the
            // adapter for the current theme licence type, which createAdapter must already have
            // built. Data "check" turns it on and any other value turns it off.
            if (presenter.getType().equals("1")) {

                if (presenter.getThemeLicenseType().equals("1")) {

                    if (entity.data.equals("check")) {
                        selectableLicenseAdapter.setSelectable(true);
                    } else {
                        selectableLicenseAdapter.setSelectable(false);
                    }


                } else {

                    if (entity.data.equals("check")) {

                        licenseAdapter.setSelectable(true);


                    } else {

                        licenseAdapter.setSelectable(false);


                    }

                }


            }
        }
    }


}
