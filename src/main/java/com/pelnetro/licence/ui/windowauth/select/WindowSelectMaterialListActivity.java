/*
 * Lets the user pick materials grouped by type. One WindowSelectMaterialTypeListFragment per type
 * sits in a ViewPager behind a sliding tab bar, and a popup grid jumps between types. The flow
 * starts when a "put_material_list" event arrives: its materials are kept for the fragments, and
 * the presenter loads the types, which return through showTypes. Picks collect in
 * selectedMaterials through SelectMaterialAdapter callbacks, and the title bar's right button
 * posts them as an event and finishes.
 */
package com.pelnetro.licence.ui.windowauth.select;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import butterknife.BindView;
import butterknife.OnClick;

import com.pelnetro.licence.R;
import com.pelnetro.licence.base.BaseActivity;
import com.pelnetro.licence.entity.EventEntity;
import com.pelnetro.licence.entity.MaterialEntity;
import com.pelnetro.licence.entity.MaterialTypeEntity;
import com.pelnetro.licence.entity.SetEventBus;
import com.pelnetro.licence.ui.license.material.select.SelectMaterialAdapter;
import com.pelnetro.licence.util.LogUtil;
import com.pelnetro.licence.view.FixSlidingTabLayout;
import com.pelnetro.licence.view.TitleBar;
import com.pelnetro.licence.view.XRecyclerView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import recycler.BaseRecyclerAdapter;
import app.adapter.MaterialTypeAdapter2;

@SetEventBus public class WindowSelectMaterialListActivity extends BaseActivity<MaterialListPresenter> {

    @BindView(R.id.Tl)
    FixSlidingTabLayout mTabLayout;
    @BindView(R.id.materialMenu)
    LinearLayout mMenuLayout;
    @BindView(R.id.vp)
    ViewPager mVp;
    @BindView(R.id.titleLayout)
    TitleBar mTitleBar;
    /**
     * Holds the fragments in the same order as the tab names passed to mTabLayout.
     */
    private ArrayList<Fragment> typeFragments = new ArrayList<>();
    /**
     * Backs the popup menu; status 1 marks the highlighted type and 0 the rest.
     */
    private List<MaterialTypeEntity> typeList = new ArrayList<>();
    private PopupWindow typeMenuWindow;
    XRecyclerView recyclerView;
    /**
     * Collects picks made on this screen. onAddEntity adds to it, removeMaterial trims it, and
     * submitMaterials posts it.
     */
    private List<MaterialEntity> selectedMaterials = new ArrayList<>();
    private SelectMaterialAdapter materialAdapter;

    public static void start(Context context) {
        Intent intent = new Intent(context, WindowSelectMaterialListActivity.class);
        context.startActivity(intent);
    }

    /**
     * Filled from put_material_list events; fragments pass it to their MaterialItemAdapter through
     * getMaterialList.
     */
    private ArrayList<MaterialEntity> materialList = new ArrayList<>();

    private String[] typeNames = null;


    /**
     * Moves the tab bar to position p and gives that type status 1. Every type with a different
     * name gets status 0, so types sharing the chosen name keep their old status. The grid is then
     * refreshed and the popup closed.
     */
    private void onTypeSelected(MaterialTypeAdapter2 listAdapter, BaseRecyclerAdapter adapter, View v,
                                int p) {
        mTabLayout.setCurrentTab(p);
        MaterialTypeEntity entity = typeList.get(p);
        if (entity != null) {
            entity.status = 1;
        }
        for (MaterialTypeEntity menu2 : typeList) {
            if (!menu2.name.equals(entity.name)) {
                menu2.status = 0;
            }
        }
        listAdapter.notifyDataSetChanged();
        if (typeMenuWindow != null && typeMenuWindow.isShowing()) {
            typeMenuWindow.dismiss();
        }
    }

    /**
     * An empty selection posts nothing, but the screen closes either way. The event carries this
     * activity's own list instance.
     */
    private void submitMaterials() {
        if (selectedMaterials.size() > 0) {
            EventBus.getDefault().post(new EventEntity("add_window_material_licens", selectedMaterials));
        }
        finish();
    }

    /**
     * Inflates the type grid with three columns and drops it below mMenuLayout with a 5-pixel
     * offset.
     */
    private void showTypeMenu() {
        View typeMenuView = LayoutInflater.from(this).inflate(R.layout.pop_material_type_more, null);
        recyclerView = (XRecyclerView) typeMenuView.findViewById(R.id.materialTypeList);
        GridLayoutManager layoutManager = new GridLayoutManager(this, 3);
        recyclerView.setLayoutManager(layoutManager);
        MaterialTypeAdapter2 listAdapter = new MaterialTypeAdapter2(this, typeList);
        listAdapter.setOnItemClickListener(
                (adapter, v, p) -> {
                    onTypeSelected(listAdapter, adapter, v, p);
                });
        recyclerView.setAdapter(listAdapter);
        // Created on the first open only, then reused; it is focusable, closes on outside touches,
        // and has a transparent background.
        if (typeMenuWindow == null) {
            typeMenuWindow = new PopupWindow(typeMenuView, FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT, true);
            typeMenuWindow.setTouchable(true);
            typeMenuWindow.setOutsideTouchable(true);
            typeMenuWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        typeMenuWindow.showAsDropDown(mMenuLayout, 0, 5);
    }

    private void onCompleteClick() {
        submitMaterials();
    }

    /**
     * Removes every entry with the same materialId, not just the first. i steps back after a
     * removal so the element that shifted into slot i is still checked.
     */
    public void removeMaterial(MaterialEntity entity) {
        if (entity != null && selectedMaterials.size() > 0) {
            for (int i = 0; i < selectedMaterials.size(); i++) {
                if (selectedMaterials.get(i).materialId.equals(entity.materialId)) {
                    selectedMaterials.remove(i);
                    i--;
                }
            }
        }
    }

    /**
     * Rebuilds the type list, tab names and fragments; an empty input changes nothing. An entry
     * named 全部 is dropped from typeList, names shrinks by one, and later names are written one
     * slot earlier. For example, [全部, A, B] gives names [A, B] and two fragments.
     */
    public void showTypes(List<MaterialTypeEntity> listBeen) {
        int size = listBeen.size();
        boolean isClearAll = false;
        if (size > 0) {
            typeList.clear();
            typeList.addAll(listBeen);
            typeFragments.clear();
            String[] names = new String[size];
            for (int i = 0; i < size; i++) {
                String typeName = listBeen.get(i).name;
                if ("全部".equals(typeName)) {
                    isClearAll = true;
                    typeList.remove(i);
                    names = Arrays.copyOf(names, size - 1);
                    continue;
                }
                if (isClearAll) {
                    names[i - 1] = typeName;
                } else {
                    names[i] = typeName;
                }
                String typeValue = listBeen.get(i).materialTypeValue;

                // Each pass creates a new adapter, and only the last one stays in materialAdapter;
                // every fragment later fetches that one through getMaterialAdapter.
                materialAdapter = new SelectMaterialAdapter() {
                    @Override public void onAddEntity(String materialTypeValue, String materialTypeName, MaterialEntity materialEntity) {
                        super.onAddEntity(materialTypeValue, materialTypeName, materialEntity);
                        LogUtil.info("onAddEntity =" + materialTypeValue + " --- " + materialTypeName + " --- " + materialEntity.materialName);
                        if (selectedMaterials != null && materialEntity != null) {
                            selectedMaterials.add(materialEntity);
                        }
                    }

                    // Deselecting posts remove_material_license with the entity and drops all its
                    // materialId matches from selectedMaterials.
                    @Override public void onDelEntity(String materialTypeValue, String materialTypeName, MaterialEntity materialEntity) {
                        LogUtil.info("onDelEntity =" + materialTypeValue + " --- " + materialTypeName + " --- " + materialEntity.materialName);
                            EventBus.getDefault().post(new EventEntity("remove_material_license", materialEntity));
                            WindowSelectMaterialListActivity.this.removeMaterial(materialEntity);
                    }
                };
                WindowSelectMaterialTypeListFragment materialTypeListFragment =
                        WindowSelectMaterialTypeListFragment.newInstance(typeName, typeValue);
                typeFragments.add(materialTypeListFragment);
            }
            mTabLayout.setViewPager(mVp, names, getSupportFragmentManager(), typeFragments);
        }
    }

    /**
     * Injects this activity through the object returned by showLoadingView().
     */
    @Override protected void showErrorView() {
        showLoadingView().inject(this);
    }

    @Override protected int showEmptyView() {
        return R.layout.activity_select_material_list;
    }

    @Override public void initEvents() {
        super.initEvents();
        mTitleBar.setRightText("完成");
        mTitleBar.setRightBtnOnClickListen(() -> onCompleteClick());
    }

    public ArrayList<MaterialEntity> getMaterialList() {
        return materialList;
    }

    public SelectMaterialAdapter getMaterialAdapter() {
        return materialAdapter;
    }

    @OnClick(R.id.more) public void more() {
        showTypeMenu();
    }

    /**
     * Runs on the main thread and acts only on code put_material_list. Non-empty data is appended
     * to materialList, and the types are reloaded on every such event, even when data is empty or
     * null.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void putLicense(EventEntity<ArrayList<MaterialEntity>> event) {
        if (event.code.equals("put_material_list")) {
            LogUtil.error("sssssss:" + (event.data == null ? 0 : event.data.size()));
            if (event.data != null && event.data.size() > 0) {
                materialList.addAll(event.data);
            }
            presenter.loadMaterialTypes();

        }
    }
}
