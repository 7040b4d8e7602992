/*
 * Shows one material type's list inside WindowSelectMaterialListActivity's pager. newInstance
 * stores the type name and value as arguments, and createAdapter reads them to build a
 * MaterialItemAdapter once. That adapter shares the host's SelectMaterialAdapter and material list
 * and carries a header view for a count line. Tapping an item opens its detail screen, and
 * removals are passed up to the host.
 */
package com.pelnetro.licence.ui.windowauth.select;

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
import com.pelnetro.licence.ui.license.material.select.SelectMaterialAdapter;
import com.pelnetro.licence.view.WrapContentLinearLayoutManager;

import java.util.ArrayList;

import recycler.BaseRecyclerAdapter;
import material.MaterialItemAdapter;

public class WindowSelectMaterialTypeListFragment
    extends BaseRefreshPullRecyclerFragment<SelectMaterialTypePresenter> {

  private MaterialItemAdapter materialAdapter;
  private String materialTypeName;
  private String type;
  private HeadVeiw headView;
  private SelectMaterialAdapter selectAdapter;

  /**
   * The keys "materialTypeName" and "Type" must match the ones read back in createAdapter.
   */
  public static WindowSelectMaterialTypeListFragment newInstance(String materialTypeName,
      String type) {
    WindowSelectMaterialTypeListFragment fragment = new WindowSelectMaterialTypeListFragment();
    Bundle bundle = new Bundle();
    bundle.putString("materialTypeName", materialTypeName);
    bundle.putString("Type", type);
    fragment.setArguments(bundle);
    return fragment;
  }

  /**
   * 材料项点击，跳转材料详情
   */
  private void onItemClick(BaseRecyclerAdapter adapter, View v, int p) {
    // Items with an empty materialId or with state "4" do not open the detail screen.
    MaterialEntity entity = materialAdapter.getData().get(p);
    if (entity != null && !TextUtils.isEmpty(entity.materialId) && !"4".equals(entity.state)) {
      MaterialDetailInfoActivity.launchInfoByMaterialId(showEmptyView(), entity.materialId);
    }
  }

  /**
   * Arguments and the host's SelectMaterialAdapter are read again on every call, but the
   * MaterialItemAdapter is built only once, so later calls return it with the first values. The
   * cast requires this fragment to be hosted by WindowSelectMaterialListActivity.
   */
  @Override protected BaseRecyclerAdapter createAdapter() {
    if (headView == null) {
      headView = new HeadVeiw(getContext());
    }
    if (getArguments() != null) {
      materialTypeName = getArguments().getString("materialTypeName");
      type = getArguments().getString("Type");
    }
    selectAdapter =
        ((WindowSelectMaterialListActivity) getActivity()).getMaterialAdapter();
    if (materialAdapter == null) {
      materialAdapter =
          new MaterialItemAdapter(materialTypeName, type, selectAdapter, getSelectedMaterials());
      materialAdapter.setOnItemClickListener((adapter, v, p) -> {
        onItemClick(adapter, v, p);
      });
      materialAdapter.addHeaderView(headView);
    }
    return materialAdapter;
  }

  /**
   * Returns null when showEmptyView() is not a WindowSelectMaterialListActivity, and
   * MaterialItemAdapter then receives that null.
   */
  public ArrayList<MaterialEntity> getSelectedMaterials() {
    return showEmptyView() instanceof WindowSelectMaterialListActivity
        ? ((WindowSelectMaterialListActivity) showEmptyView()).getMaterialList() : null;
  }

  public String getType() {
    return type;
  }

  @Override protected int showRetryView() {
    return R.layout.base_refresh_layout;
  }

  /**
   * Does nothing unless showEmptyView() is the host activity.
   */
  public void removeMaterial(MaterialEntity entity) {
    if (showEmptyView() instanceof WindowSelectMaterialListActivity) {
      ((WindowSelectMaterialListActivity) showEmptyView()).removeMaterial(entity);
    }
  }

  /**
   * Injects this fragment through getComponent().
   */
  @Override protected void showLoadingView() {
    getComponent().inject(this);
  }

  /**
   * createAdapter must have run first, because headView is created there.
   */
  public void setIndex2(String size) {
    headView.setIndex(size);
  }

  public class HeadVeiw extends LinearLayout {
    private View view;
    private TextView indexText;

    public HeadVeiw(Context context) {
      super(context);
      initView();
    }

    public void initView() {
      view = LayoutInflater.from(getContext()).inflate(R.layout.license_head_view, this);
      view.setBackgroundColor(Color.WHITE);
      indexText = (TextView) view.findViewById(R.id.index);
    }

    /**
     * Sets the text after a 500 ms delay by formatting lince_size2 with the theme colour as an int
     * and the given size, then parsing the result as HTML.
     */
    public void setIndex(String size) {
      indexText.postDelayed(new Runnable() {
        @Override @SuppressLint("StringFormatMatches") public void run() {
          indexText.setText(Html.fromHtml(getResources().getString(R.string.lince_size2,
              Color.parseColor(AppConstants.ThemeConfig.themeColorValue), size)));
        }
      }, 500);
    }
  }

  @Override protected RecyclerView.LayoutManager createLayoutManager() {
    return new WrapContentLinearLayoutManager(getContext());
  }
}
