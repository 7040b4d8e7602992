/*
 * Lists the licenses of one category, choosing between two adapters by the theme license type that
 * KaoBaoClassifyListPresenter reads from the cache. The category id travels from newInstance in
 * the fragment arguments under the key "Type". Tapping a row opens KaoBaoDetailsActivity for that
 * row's license. The QR adapter also has a separate QR action that opens QRCodeActivity.
 */
package com.pelnetro.licence.ui.license.kabao;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.pelnetro.licence.R;
import com.pelnetro.licence.base.BaseRefreshPullRecyclerFragment;
import com.pelnetro.licence.entity.LincenseEntity;
import com.pelnetro.licence.entity.QRData;
import com.pelnetro.licence.ui.zxing.QRCodeActivity;
import com.pelnetro.licence.view.WrapContentLinearLayoutManager;

import app.adapter.KabaoAdapter;
import app.adapter.KabaoHolder;
import app.adapter.LicenseWhiteAdapter;
import recycler.BaseRecyclerAdapter;

public class KaoBaoClassifyListFragment extends BaseRefreshPullRecyclerFragment<KaoBaoClassifyListPresenter> {
    private LicenseWhiteAdapter listAdapter;
    private KabaoAdapter qrAdapter;

    public static KaoBaoClassifyListFragment newInstance(String type) {
        KaoBaoClassifyListFragment fragment = new KaoBaoClassifyListFragment();
        Bundle bundle = new Bundle();
        // The key "Type" must match what KaoBaoClassifyListPresenter.onViewCreated reads back.
        bundle.putString("Type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected BaseRecyclerAdapter createAdapter() {
        // A theme license type of "1" selects LicenseWhiteAdapter, and any other value selects
        // KabaoAdapter. Each adapter is built only on its first request and reused afterwards, so
        // its listeners are attached once.
        if (presenter.getThemeLicenseType().equals("1")) {
            if (listAdapter == null) {
                listAdapter = new LicenseWhiteAdapter();
                listAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener2() {
                    @Override
                    public void onItemClick(BaseRecyclerAdapter baseRecyclerAdapter, View view, int i) {
                        // Row index i looks up the license in the adapter's current data.
                        // showEmptyView() is passed where start expects a Context, and "1" is
                        // passed as the type.
                        KaoBaoDetailsActivity.start(showEmptyView(), listAdapter.getData().get(i).licenseId, "1", listAdapter.getData().get(i).logoFileId);
                    }
                });
            }
        } else {
            if (qrAdapter == null) {
                qrAdapter = new KabaoAdapter(new KabaoHolder.KabaoClickListener() {
                    @Override
                    public void onQrCodeClick(LincenseEntity entity) {
                        // The QR action does nothing unless a user is cached. Otherwise it sends
                        // one license id and name as the QR data, with null as the third argument.
                        if (presenter.getUser() != null) {
                            QRData data = new QRData();
                            data.licenseIds = entity.licenseId;
                            data.licenseNames = entity.licenseName;
                            QRCodeActivity.startWithUser(getActivity(), data, null);
                        }
                    }
                });
                qrAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener2() {
                    @Override
                    public void onItemClick(BaseRecyclerAdapter baseRecyclerAdapter, View view, int i) {
                        KaoBaoDetailsActivity.start(showEmptyView(), qrAdapter.getData().get(i).licenseId, "1", qrAdapter.getData().get(i).logoFileId);
                    }
                });
            }
        }
        // Reads the theme type again, so the adapter returned is the one built or reused in the
        // matching branch above.
        return presenter.getThemeLicenseType().equals("1") ? listAdapter : qrAdapter;
    }

    @Override
    protected void showLoadingView() {
        // Injects this fragment through the component returned by getComponent.
        getComponent().inject(this);
    }

    @Override
    protected int showRetryView() {
        return R.layout.base_refresh_layout;
    }

    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        return new WrapContentLinearLayoutManager(getContext());
    }
}
