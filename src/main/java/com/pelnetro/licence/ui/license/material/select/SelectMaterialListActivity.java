/*
 * Lets the user pick materials across several material types, one tab per type, and returns the
 * picks grouped by type name as JSON. The presenter loads the types and calls showTypes. That
 * fills the tab bar and ViewPager with one SelectMaterialTypeListFragment per type and seeds an
 * empty list per type in materialsByType. Fragments reach the shared SelectMaterialAdapter through
 * getMaterialAdapter, whose add and delete hooks edit those lists and enable the title bar's right
 * button once any list is non-empty. That button sends the map to the callback registered as
 * "SelectMaterialListActivity" and finishes. A popup grid of the same types offers quick tab
 * switching.
 */
package com.pelnetro.licence.ui.license.material.select;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.pelnetro.licence.R;
import com.pelnetro.licence.base.BaseActivity;
import com.pelnetro.licence.base.CallbackManager;
import com.pelnetro.licence.callback.DzzzCallback;
import com.pelnetro.licence.entity.MaterialEntity;
import com.pelnetro.licence.entity.MaterialTypeEntity;
import com.pelnetro.licence.util.LogUtil;
import com.pelnetro.licence.view.FixSlidingTabLayout;
import com.pelnetro.licence.view.TitleBar;
import com.pelnetro.licence.view.XRecyclerView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.adapter.MaterialTypeAdapter2;
import recycler.BaseRecyclerAdapter;

public class SelectMaterialListActivity extends BaseActivity<SelectMaterialListPresenter> {
    private List<MaterialTypeEntity> typeEntities = new ArrayList<>();
    /**
     * Keyed by type name. showTypes seeds an empty list for each type, and the adapter hooks only
     * add to or remove from keys already present.
     */
    private HashMap<String, List<MaterialEntity>> materialsByType = new HashMap<>();
    private PopupWindow typePopup;
    private SelectMaterialAdapter materialAdapter;

    @BindView(R.id.mMenuLayout)
    LinearLayout mMenuLayout;
    @BindView(R.id.titleBar)
    TitleBar mTitleBar;
    @BindView(R.id.mTabLayout)
    FixSlidingTabLayout mTabLayout;
    @BindView(R.id.mVp)
    ViewPager mVp;
    XRecyclerView materialTypeList;
    private ArrayList<Fragment> fragments = new ArrayList<>();

    public static void start(Context context) {
        Intent intent = new Intent(context, SelectMaterialListActivity.class);
        context.startActivity(intent);
    }

    /**
     * Moves the tab to the tapped type and sets its status to 1, and every entry with a different
     * name to 0. It then redraws the grid and closes the popup. Grid indices match tab indices
     * because showTypes removes the "全部" entry from typeEntities just as it leaves it out of the
     * titles.
     */
    private void onTypeSelected(MaterialTypeAdapter2 adapter, BaseRecyclerAdapter baseRecyclerAdapter, View v, int position) {
        mTabLayout.setCurrentTab(position);
        MaterialTypeEntity typeEntity = typeEntities.get(position);
        if (typeEntity != null) {
            typeEntity.status = 1;
        }
        for (MaterialTypeEntity i : typeEntities) {
            if (!i.name.equals(typeEntity.name)) {
                i.status = 0;
            }
        }
        adapter.notifyDataSetChanged();
        if (typePopup != null && typePopup.isShowing()) {
            typePopup.dismiss();
        }
    }

    private void updateRightButton() {
        // Enabled as soon as any one type has a picked material. For example, {A: [], B: [m]}
        // enables it, while all-empty lists disable it.
        Set<Map.Entry<String, List<MaterialEntity>>> entries = materialsByType.entrySet();
        boolean hasData = false;
        for (Map.Entry<String, List<MaterialEntity>> entry : entries) {
            if (entry.getValue().size() > 0) {
                hasData = true;
                break;
            }
        }
        mTitleBar.setRightBtnClickable(hasData);
    }

    private void sendResult() {
        // Serializes the whole map, empty type lists included, as a JSON object keyed by type
        // name.
        String json = new Gson().toJson(materialsByType);
        DzzzCallback callback = CallbackManager.getInstance().getCallback("SelectMaterialListActivity");
        if (callback != null) {
            callback.onSuccess(json);
        }
        // The screen finishes even when no callback is registered.
        finish();
    }

    private void showTypePopup() {
        View popView = LayoutInflater.from(this).inflate(R.layout.pop_material_type_more, null);
        materialTypeList = (XRecyclerView) popView.findViewById(R.id.materialTypeList);
        materialTypeList.setLayoutManager(new GridLayoutManager(this, 3));
        MaterialTypeAdapter2 typeAdapter2 = new MaterialTypeAdapter2(this, typeEntities);
        typeAdapter2.setOnItemClickListener((baseRecyclerAdapter, v, position) -> onTypeSelected(typeAdapter2, baseRecyclerAdapter, v, position));
        materialTypeList.setAdapter(typeAdapter2);

        // Created on first use. The window takes focus and closes on a touch outside it, and
        // showAsDropDown places it 5 pixels below the menu row.
        if (typePopup == null) {
            typePopup = new PopupWindow(popView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
            typePopup.setTouchable(true);
            typePopup.setOutsideTouchable(true);
            typePopup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        typePopup.showAsDropDown(mMenuLayout, 0, 5);
    }

    private void onRightButtonClick() {
        sendResult();
    }

    public void showTypes(List<MaterialTypeEntity> types) {
        int size = types.size();
        String[] titles;
        String materialTypeName, materialTypeValue;
        // An empty type list leaves the tabs, fragments and map untouched.
        if (size > 0) {
            typeEntities.clear();
            typeEntities.addAll(types);
            boolean allTitle = false;
            titles = new String[size];
            for (int i = 0; i < size; i++) {
                materialTypeName = types.get(i).name;
                // The "全部" entry gets no tab. It is removed from typeEntities, the titles array
                // shrinks by one, and later titles shift down one slot. For example, [A, 全部, B]: A
                // goes to slot 0, the copy shrinks the array to length 2, and B at i=2 goes to
                // slot 1, giving [A, B].
                if ("全部".equals(materialTypeName)) {
                    allTitle = true;
                    typeEntities.remove(i);
                    titles = Arrays.copyOf(titles, size - 1);
                } else {
                    if (allTitle) {
                        titles[i - 1] = materialTypeName;
                    } else {
                        titles[i] = materialTypeName;
                    }
                    materialTypeValue = types.get(i).materialTypeValue;
                    materialsByType.put(materialTypeName, new ArrayList<>());
                    // A new adapter is made for each type and the field keeps the last one. Its
                    // hooks look lists up by the type name passed in, not a captured one, so that
                    // single instance serves every tab.
                    materialAdapter = new SelectMaterialAdapter() {
                        @Override
                        public void onAddEntity(String materialTypeName, String materialTypeValue, MaterialEntity addingEntity) {
                            super.onAddEntity(materialTypeName, materialTypeValue, addingEntity);
                            LogUtil.info("onAddEntity =" + materialTypeName + " --- " + materialTypeValue + " --- " + addingEntity.materialName);
                            // Type names with no seeded list, and null entities, are ignored.
                            if (materialsByType.get(materialTypeName) != null) {
                                if (addingEntity != null) {
                                    materialsByType.get(materialTypeName).add(addingEntity);
                                    updateRightButton();
                                }
                            }
                        }

                        @Override
                        public void onDelEntity(String materialTypeName, String materialTypeValue, MaterialEntity delEntity) {
                            super.onDelEntity(materialTypeName, materialTypeValue, delEntity);
                            LogUtil.info("onDelEntity =" + materialTypeName + " --- " + materialTypeValue + " --- " + delEntity.materialName);
                            if (materialsByType.get(materialTypeName) != null) {
                                if (delEntity != null) {
                                    // remove uses equals, so the first entity equal to delEntity
                                    // is dropped.
                                    materialsByType.get(materialTypeName).remove(delEntity);
                                    updateRightButton();
                                }
                            }
                        }

                    };
                    fragments.add(SelectMaterialTypeListFragment.newInstance(materialTypeName, materialTypeValue));
                }
            }
            // Titles and fragments are in the same order, one per type other than "全部".
            mTabLayout.setViewPager(mVp, titles, getSupportFragmentManager(), fragments);
        }
    }

    @Override
    protected void showErrorView() {
        showLoadingView().inject(this);
    }

    @Override
    protected int showEmptyView() {
        return R.layout.activity_select_material_list;
    }

    @Override
    public void initEvents() {
        super.initEvents();
        mTitleBar.setRightText("完成");
        // The right button starts disabled, and updateRightButton enables it once something is
        // picked.
        mTitleBar.setRightBtnClickable(false);
        mTitleBar.setRightBtnOnClickListen(() -> onRightButtonClick());
    }

    public SelectMaterialAdapter getMaterialAdapter() {
        return materialAdapter;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters the result key so the callback is not kept past this screen.
        CallbackManager.getInstance().unregisterCallback("SelectMaterialListActivity");
    }


    @OnClick(R.id.more)
    public void more() {
        showTypePopup();
    }
}
