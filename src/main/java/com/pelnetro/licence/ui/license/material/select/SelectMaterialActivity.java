/*
 * Shows a checkable list of related materials passed in the launch intent and returns the chosen
 * ones as JSON. start packs the list under "data" and the mode under "type". The presenter reads
 * them in onCreate and calls setMaterials, which builds the adapter, picks the title for the mode
 * and wires row taps. Checkbox callbacks keep selectedMaterials in step. submit serializes that
 * list with the app's Gson, passes it to the callback registered as "selsect_material" and closes
 * the screen, and onDestroy unregisters the same key.
 */
package com.pelnetro.licence.ui.license.material.select;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.pelnetro.licence.DzzzApplication;
import com.pelnetro.licence.R;
import com.pelnetro.licence.base.BaseActivity;
import com.pelnetro.licence.base.CallbackManager;
import com.pelnetro.licence.entity.RelevancMaterial;
import com.pelnetro.licence.ui.license.QrResultImageActivity;
import com.pelnetro.licence.ui.license.material.MaterialDetailActivity;
import com.pelnetro.licence.util.LogUtil;
import com.pelnetro.licence.util.ToastUtil;
import com.pelnetro.licence.view.TitleBar;
import com.pelnetro.licence.view.WrapContentLinearLayoutManager;

import java.util.ArrayList;

import recycler.BaseRecyclerAdapter;

public class SelectMaterialActivity extends BaseActivity<SelectMaterialPresenter> {
  @BindView(R.id.titleBar)
  TitleBar titleBar;
  @BindView(R.id.recyclerView)
  RecyclerView recyclerView;
  private RelevancMaterialAdapter adapter;
  /**
   * Picks are kept in the order they were checked. onUnchecked drops every entry with the same id,
   * so duplicates from repeated checks are all removed.
   */
  ArrayList<RelevancMaterial> selectedMaterials = new ArrayList<>();

  public static void start(Context context, ArrayList<RelevancMaterial> materials, String selectType) {
    Intent intent = new Intent(context, SelectMaterialActivity.class);
    intent.putParcelableArrayListExtra("data", materials);
    intent.putExtra("type",selectType);
    context.startActivity(intent);
  }


  private void setupAdapter(final String type){
    // Modes "1" and "2" get their own titles and any other value gets the general one. Calling
    // equals on type requires a non-null type.
    if (type.equals("1")) {
      titleBar.setTitle("选择证照");
    } else if (type.equals("2")) {
      titleBar.setTitle("选择证明");
    } else {
      titleBar.setTitle("选择材料");
    }

    adapter = new RelevancMaterialAdapter(new RelevancMaterialAdapter.SelectionCallback() {
      @Override
      public void onChecked(RelevancMaterial relevancMaterial) {
        selectedMaterials.add(relevancMaterial);
      }

      @Override
      public void onUnchecked(RelevancMaterial relevancMaterial) {
        for (int i = 0; i < selectedMaterials.size(); i++) {
          RelevancMaterial m = selectedMaterials.get(i);
          if (m.id.equals(relevancMaterial.id)) {
            selectedMaterials.remove(i);
            // Stepping back after a removal keeps the element that shifted into slot i from being
            // skipped. For example, with ids [a, a, b], unchecking a removes both a entries.
            i--;
          }
        }
      }
    },type);
    adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener2() {
      @Override
      public void onItemClick(BaseRecyclerAdapter baseRecyclerAdapter, View v, int position) {
        // Modes "1" and "2" open the QR result image with the cached area code and the row's
        // issuing authority. Every other mode opens the material's detail page by id.
        if(!(presenter.getSelectType().equals("1")||presenter.getSelectType().equals("2"))){
          MaterialDetailActivity.launchByMaterialId(SelectMaterialActivity.this,adapter.getData().get(position).id);
        }else{
          QrResultImageActivity.start(SelectMaterialActivity.this,adapter.getData().get(position).id
                  ,presenter.getCachConfig().getAreaCode() ,true
                  ,adapter.getData().get(position).issuingAuthorityName);
        }

      }
    });
    recyclerView.setAdapter(adapter);
  }

  public void setMaterials(ArrayList<RelevancMaterial> materials, String type) {
    // setupAdapter must run first because it replaces adapter. That way setData lands on the new
    // instance attached to the RecyclerView.
    setupAdapter(type);
    adapter.setData(materials);
  }

  @Override
  protected void showErrorView() {
    showLoadingView().inject(this);
  }

  @Override
  protected int showEmptyView() {
    return R.layout.base_recycview_layout;
  }

  @Override
  public void initEvents() {
    super.initEvents();
    recyclerView.setLayoutManager(new WrapContentLinearLayoutManager(this));
  }

  @Override
  protected void onDestroy() {
    CallbackManager.getInstance().unregisterCallback("selsect_material");
    super.onDestroy();
  }

  @OnClick(R.id.buttonSubmit)
  public void submit() {
    // With nothing checked, no callback fires and the screen stays open with a toast.
    if (selectedMaterials != null && selectedMaterials.size() > 0) {
      Gson gson = DzzzApplication.getSdkComponent().getGson();
      String json = gson.toJson(selectedMaterials);
      LogUtil.error("josn :"+json);
      CallbackManager.getInstance().getCallback("selsect_material").onSuccess(json);
      finish();
    } else {
      ToastUtil.show("请先选择证");
    }
  }
}
