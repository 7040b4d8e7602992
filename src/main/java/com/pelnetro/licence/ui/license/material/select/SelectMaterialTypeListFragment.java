/*
 * Shows one material type's materials in a pull-to-refresh list, as a tab page of
 * SelectMaterialListActivity. newInstance stores the type name and value in the arguments, and
 * createAdapter reads them back. createAdapter builds a MaterialAdapter once with the host
 * activity's shared SelectMaterialAdapter, so picks reach the host's map. It also adds a header
 * that shows a count through updateIndex. Tapping a row with a material id opens its detail page
 * unless the row's state is "4".
 */
package com.pelnetro.licence.ui.license.material.select;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelnetro.licence.AppConstants;
import com.pelnetro.licence.R;
import com.pelnetro.licence.base.BaseRefreshPullRecyclerFragment;
import com.pelnetro.licence.entity.MaterialEntity;
import com.pelnetro.licence.ui.license.material.MaterialDetailInfoActivity;
import com.pelnetro.licence.view.WrapContentLinearLayoutManager;

import app.material.MaterialAdapter;
import recycler.BaseRecyclerAdapter;

public class SelectMaterialTypeListFragment extends BaseRefreshPullRecyclerFragment<SelectMaterialTypeListPresenter> {
  private MaterialAdapter materialAdapter;
  private String materialTypeName, typeValue;
  private HeadVeiw headView;
  private SelectMaterialAdapter selectedAdapter;

  public static SelectMaterialTypeListFragment newInstance(String materialTypeName, String materialTypeValue) {
    SelectMaterialTypeListFragment typeListFragment = new SelectMaterialTypeListFragment();
    Bundle bundle = new Bundle();
    bundle.putString("materialTypeName", materialTypeName);
    // Stored under "Type" and read back under the same key in createAdapter.
    bundle.putString("Type", materialTypeValue);
    typeListFragment.setArguments(bundle);
    return typeListFragment;
  }

  private void onItemClick(BaseRecyclerAdapter adapter, View v, int position) {
    MaterialEntity materialEntity = materialAdapter.getData().get(position);
    if (materialEntity != null) {
      if (!TextUtils.isEmpty(materialEntity.materialId)) {
        if(!"4".equals(materialEntity.state)) {
          MaterialDetailInfoActivity.launchInfoByMaterialId(showEmptyView(), materialEntity.materialId);
        }
      }
    }
  }

  @Override
  protected BaseRecyclerAdapter createAdapter() {
    // Header and adapter are created only when absent, so repeated calls return the same adapter
    // with its header.
    if (headView == null) {
      headView = new HeadVeiw(getContext());
    }
    if (getArguments() != null) {
      materialTypeName = getArguments().getString("materialTypeName");
      typeValue = getArguments().getString("Type");
    }
    // Casts the host, so this fragment works only inside SelectMaterialListActivity and must be
    // attached before this runs.
    selectedAdapter = ((SelectMaterialListActivity) getActivity()).getMaterialAdapter();
    if (materialAdapter == null) {
      materialAdapter = new MaterialAdapter(materialTypeName, typeValue, selectedAdapter);
      materialAdapter.setOnItemClickListener((baseRecyclerAdapter, v, position)
          -> onItemClick(baseRecyclerAdapter, v, position));
      materialAdapter.addHeaderView(headView);
    }
    return materialAdapter;
  }

  public String getTypeValue() {
    return typeValue;
  }

  @Override
  protected int showRetryView() {
    return R.layout.base_refresh_layout;
  }

  @Override
  protected void showLoadingView() {
    getComponent().inject(this);
  }

  public void updateIndex(String size) {
    // headView exists only after createAdapter has run, so this must not be called earlier.
    headView.setIndex(size);
  }

  @Override
  protected RecyclerView.LayoutManager createLayoutManager() {
    return new WrapContentLinearLayoutManager(getContext());
  }

  public class HeadVeiw extends LinearLayout {
    private View rootView;
    private TextView indexView;

    public HeadVeiw(Context context) {
      super(context);
      initView();
    }

    public void initView() {
      rootView = LayoutInflater.from(getContext()).inflate(R.layout.license_head_view, this);
      rootView.setBackgroundColor(Color.WHITE);
      indexView = (TextView) rootView.findViewById(R.id.index);
    }

    public void setIndex(String index) {
      // The text is set 500 ms later on the view's thread. The string resource is formatted with
      // the theme color as an int plus the index, then parsed as HTML.
      indexView.postDelayed(new Runnable() {
        @SuppressLint("StringFormatMatches")
        @Override
        public void run() {
          indexView.setText(Html.fromHtml(getResources().getString(R.string.lince_size2, Color.parseColor(AppConstants.ThemeConfig.themeColorValue), index)));
        }
      }, 500);
    }
  }
}
