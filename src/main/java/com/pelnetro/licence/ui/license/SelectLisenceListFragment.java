/*
 * Shows one selectable licence list inside a pager tab. The adapter's select and deselect
 * callbacks turn the presenter's type code into the category key "lisence", "material" or "agency"
 * and pass the entity to the host listener captured in onAttach. Tapping a row opens licence
 * details for that row's id and state key.
 */
package com.pelnetro.licence.ui.license;

import recycler.BaseRecyclerAdapter;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.pelnetro.licence.R;
import com.pelnetro.licence.base.BaseRefreshPullRecyclerFragment;
import com.pelnetro.licence.entity.LincenseEntity;
import com.pelnetro.licence.view.WrapContentLinearLayoutManager;

public class SelectLisenceListFragment extends BaseRefreshPullRecyclerFragment<SelectLisenceListPresenter> {

    private LicenseListAdapter adapter;

    /**
     * Set in onAttach; it stays null when the host does not implement the interface, and then
     * selections are not reported.
     */
    private OnLicenseSelectListener listener;

    /**
     * Implemented by the host screen to collect picks under a category key.
     */
    public interface OnLicenseSelectListener {
        void addLicense(String type, LincenseEntity lincenseEntity);

        void removeLicense(String type, LincenseEntity lincenseEntity);
    }

    @Override
    protected int showRetryView() {
        return R.layout.select_lisence_list_fragment;
    }

    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        return new WrapContentLinearLayoutManager(this.getContext());
    }

    @Override
    protected BaseRecyclerAdapter createAdapter() {
        // The adapter and its listeners are built once and reused on later calls.
        if (adapter == null) {
            adapter = new LicenseListAdapter(new app.adapter.LicenseSelectListener() {
                @Override
                public void onSelect(LincenseEntity lincenseEntity) {
                    notifyLicenseAdded(lincenseEntity);
                }

                @Override
                public void onDeselect(LincenseEntity lincenseEntity) {
                    notifyLicenseRemoved(lincenseEntity);
                }
            });
            adapter.setOnItemClickListener((parent, view, position) -> openLicenseDetail(parent, view, position));
        }
        return adapter;
    }

    /**
     * "Type" picks the list category ("1", "2" or "3" in the callers) and "check" is stored next
     * to it.
     */
    public static SelectLisenceListFragment newInstance(String type, boolean check) {
        SelectLisenceListFragment fragment = new SelectLisenceListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("Type", type);
        bundle.putBoolean("check", check);
        fragment.setArguments(bundle);
        return fragment;
    }


    private void openLicenseDetail(BaseRecyclerAdapter parent, View view, int position) {
        // The row's licenseId and stateKey are passed, with null as the last argument.
        LicenseDetailsActivity.launch(showEmptyView(), adapter.getData().get(position).licenseId, adapter.getData().get(position).stateKey, null);
    }


    public void notifyLicenseAdded(LincenseEntity lincenseEntity) {
        if (lincenseEntity != null) {
            if (listener != null) {
                // Type codes map "1" to "lisence", "2" to "material" and any other value, e.g.
                // "3", to "agency"; a null type drops the event.
                String type = presenter.getType();
                if (type != null) {
                    if (type.equals("1")) {
                        type = "lisence";
                    } else if (type.equals("2")) {
                        type = "material";
                    } else {
                        type = "agency";
                    }
                    listener.addLicense(type, lincenseEntity);
                }
            }
        }
    }


    public void notifyLicenseRemoved(LincenseEntity lincenseEntity) {
        if (lincenseEntity != null) {
            if (listener != null) {
                // The same mapping as for adding, so a pick and its removal land in the same
                // category list.
                String type = presenter.getType();
                if (type != null) {
                    if (type.equals("1")) {
                        type = "lisence";
                    } else if (type.equals("2")) {
                        type = "material";
                    } else {
                        type = "agency";
                    }
                    listener.removeLicense(type, lincenseEntity);
                }
            }
        }
    }

    @Override
    protected void showLoadingView() {
        getComponent().inject(this);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Whatever showEmptyView() returns becomes the listener, but only if it implements
        // OnLicenseSelectListener.
        if (showEmptyView() instanceof OnLicenseSelectListener) {
            listener = (OnLicenseSelectListener) showEmptyView();
        }
    }
}
