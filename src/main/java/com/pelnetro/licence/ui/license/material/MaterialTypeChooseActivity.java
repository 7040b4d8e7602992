/*
 * Shows a vertical list of material types and returns the tapped one to the caller. start launches
 * the screen for a result, passing the current value. createAdapter builds the adapter once, and a
 * tap puts the item's name and value into the result Intent and finishes. onRetry asks the
 * presenter to load the types.
 */
package com.pelnetro.licence.ui.license.material;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.pelnetro.licence.R;
import com.pelnetro.licence.base.BaseRefreshPullRecyclerActivity;
import com.pelnetro.licence.entity.MaterialTypeEntity;
import com.pelnetro.licence.util.Logger;
import com.pelnetro.licence.view.ListItemDecoration;
import com.pelnetro.licence.view.TitleBar;
import recycler.BaseRecyclerAdapter;
import app.adapter.MaterialTypeAdapter;

public class MaterialTypeChooseActivity extends BaseRefreshPullRecyclerActivity<MaterialTypeChoosePresenter> {

    /**
     * Key under which start stores the caller's current value.
     */
    public static final String EXTRA_MATERIAL_TYPE_NAME = "materialTypeName";

    @BindView(R.id.ttb)
    TitleBar titleBar;
    private MaterialTypeAdapter typeAdapter;
    private static final int REQUEST_CODE = 1;

    /**
     * Reads both fields from the adapter's data at the clicked position. The result code is
     * REQUEST_CODE (1), not RESULT_OK, so a caller's onActivityResult has to compare resultCode
     * with 1.
     */
    private void onItemClick(BaseRecyclerAdapter adapter, View holder, int position) {
        Intent intent = new Intent();
        intent.putExtra("name", typeAdapter.getData().get(position).name);
        intent.putExtra("nameValue", typeAdapter.getData().get(position).materialTypeValue);
        setResult(REQUEST_CODE, intent);
        finish();
    }

    /**
     * requestCode belongs to the caller and comes back in its onActivityResult, next to the fixed
     * result code 1 set by onItemClick.
     */
    public static void start(Activity activity, int requestCode, String currentValue) {
        Intent intent = new Intent(activity, MaterialTypeChooseActivity.class);
        intent.putExtra(EXTRA_MATERIAL_TYPE_NAME, currentValue);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void showErrorView() {
        showLoadingView().inject(this);
    }

    @Override
    protected int showEmptyView() {
        return R.layout.base_refresh_layout;
    }

    @Override
    public void initEvents() {
        super.initEvents();
        titleBar.setVisibility(View.VISIBLE);
        titleBar.setTitle("类型选择");

    }

    @Override
    public void initData() {
        super.initData();
    }

    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        return layoutManager;
    }

    @Override
    protected BaseRecyclerAdapter createAdapter() {
        // The adapter is built only on the first call, so the click listener and the divider
        // decoration are added once even if createAdapter runs again.
        if (typeAdapter == null) {
            typeAdapter = new MaterialTypeAdapter();
            typeAdapter.setOnItemClickListener((adapter, holder, position) -> {
                onItemClick(adapter, holder, position);
            });
            getRecyclerView().addItemDecoration(new ListItemDecoration(2));
        }
        return typeAdapter;
    }

    @Override
    public void onRetry() {
        super.onRetry();
        Logger.info("view refreshData");
        // After the base retry handling, loadMaterialTypes is always called with 1.
        presenter.loadMaterialTypes(1);
    }

}
