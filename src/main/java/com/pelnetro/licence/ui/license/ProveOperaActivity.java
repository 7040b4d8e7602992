/*
 * Shows the material fields for a proof application and submits them. The presenter supplies an
 * entity whose list holds one material field per entry. checkRequiredFields blocks submission
 * while a required value is empty. The commit click builds request parameters, including the
 * fields as column-wise JSON, and hands them to the presenter. openCompleteInfo opens the
 * completed-info screen for a given id.
 */
package com.pelnetro.licence.ui.license;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.pelnetro.licence.DzzzApplication;
import com.pelnetro.licence.R;
import com.pelnetro.licence.base.BaseRefreshPullRecyclerActivity;
import com.pelnetro.licence.http.RequestParams;
import com.pelnetro.licence.view.TitleBar;
import com.pelnetro.licence.view.WrapContentLinearLayoutManager;

import recycler.BaseRecyclerAdapter;
import app.adapter.MaterialAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ProveOperaActivity extends BaseRefreshPullRecyclerActivity<ProveOperaPresenter> {

    private MaterialAdapter materialAdapter;


    @Override
    protected int getPtrMode() {
        return PULL_MODE_NONE;
    }

    @BindView(2131493433)
    TitleBar mTitleBar;
    /**
     * These start as empty strings, but initRecyclerView replaces them with the intent extras,
     * which are null when an extra is absent.
     */
    public String areaCode = "";
    public String catalogId = "";
    public String licenseName = "";
    public String realTime = "";

    //参数名称
    private final String[] fieldNames = new String[]{"chName", "value", "enName", "require", "remark", "type"};
    /**
     * Rebuilt on every buildMaterialJson call; maps each name in fieldNames to that field's
     * values, one per list entry.
     */
    private HashMap<String, List<String>> materialMap;


    public  void initRecyclerView(){

        // Copies the launch extras into the public fields.
        areaCode = getIntent().getStringExtra("areaCode");
        catalogId = getIntent().getStringExtra("catalogId");
        licenseName = getIntent().getStringExtra("licenseName");
        realTime = getIntent().getStringExtra("realTime");
    }



    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        return new WrapContentLinearLayoutManager(this);
    }

    @Override
    protected void showErrorView() {
        // Injects dependencies from the component that showLoadingView returns.
        showLoadingView().inject(this);

    }

    @Override
    protected int showEmptyView() {
        return R.layout.prove_opera_layout;
    }

    @Override
    protected BaseRecyclerAdapter createAdapter() {
        if (materialAdapter == null) {
            // Built once, with the row layout and the presenter's cache utility.
            materialAdapter = new MaterialAdapter(R.layout.proveopera_item_layout, presenter.getCacheUtil());
            // Row clicks are accepted but do nothing.
            materialAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener2() {
                @Override
                public void onItemClick(BaseRecyclerAdapter parent, View view, int position) {


                }
            });
        }

        return materialAdapter;
    }

    @Override
    public void initData() {
        super.initData();
        mTitleBar.setTitle("证明申请");
    }

    /**
     * 提交申请的申请材料参数
     */
    public String buildMaterialJson() {

        // Builds the fields column by column. With two entries, chName maps to [first chName,
        // second chName], value to the two values, and so on for all six names. Gson writes the
        // HashMap, so the key order in the JSON follows the map, not fieldNames.
        materialMap = new HashMap<>();
        for (int j = 0; j < presenter.getEntity().list.size(); j++) {

            for (int i = 0; i < fieldNames.length; i++) {

                // Each name's list is created on the first entry and appended to on later ones.
                if (!materialMap.containsKey(fieldNames[i])) {
                    List<String> list = new ArrayList<>();
                    materialMap.put(fieldNames[i], list);
                }

                addFieldValue(materialMap, fieldNames[i], j);
            }

        }

        return DzzzApplication.getInstance().getGson().toJson(materialMap);

    }

    /**
     * 添加对应的参数的值
     */
    private void addFieldValue(Map<String, List<String>> materialMap, String fileName, int i) {
        // A name not in the switch adds nothing, so fieldNames and these cases must change
        // together.
        switch (fileName) {
            case "chName":
                materialMap.get(fileName).add(presenter.getEntity().list.get(i).chName);
                break;
            case "value":
                materialMap.get(fileName).add(presenter.getEntity().list.get(i).value);
                break;
            case "enName":
                materialMap.get(fileName).add(presenter.getEntity().list.get(i).enName);
                break;
            case "require":
                materialMap.get(fileName).add(presenter.getEntity().list.get(i).require);
                break;
            case "remark":
                materialMap.get(fileName).add(presenter.getEntity().list.get(i).remark);
                break;
            case "type":
                materialMap.get(fileName).add(presenter.getEntity().list.get(i).type);
                break;

        }
    }

    /**
     * 生成请求参数
     */
    public RequestParams buildRequestParams() {

        RequestParams params = new RequestParams();
        // The holder's name and id card come from the cached user; the catalog id and routing flag
        // come from the presenter's entity.
        params.add("holder", presenter.getCacheUtil().getUser().userName);
        params.add("holderCode", presenter.getCacheUtil().getUser().userIdCard);
        params.add("catalogId", presenter.getEntity().catalogId);
        params.add("isRouting", presenter.getEntity().isRouting);
        // The material JSON is built fresh at submit time, so it holds the values as they are at
        // that moment.
        params.add("materialJson", buildMaterialJson());

        return params;
    }

    /**
     * 检查数据
     */
    public boolean checkRequiredFields() {

        // Without an entity the check fails and nothing is submitted.
        if (presenter.getEntity() != null) {

            for (int i = 0; i < presenter.getEntity().list.size(); i++) {

                // A field is required when its require value is "1". The first required field with
                // an empty value shows a toast naming it and ends the check.
                if (nullToEmpty(presenter.getEntity().list.get(i).require).equals("1")
                        && nullToEmpty(presenter.getEntity().list.get(i).value).equals("")) {

                    showToast("请输入" + presenter.getEntity().list.get(i).chName);
                    return false;
                }
            }

            return true;

        } else {

            return false;
        }

    }


    @OnClick(2131492938)
    public void btn_commit() {

        // The loading indicator appears only once the check passes and the request is sent.
        if (checkRequiredFields()) {
            showLoading();
            presenter.submitProve(buildRequestParams());
        }

    }

    public void openCompleteInfo(String id){

        // Passes the id under the "id" extra.
        Intent intent = new Intent(this,ProveCompleteInfoActivity.class);
        intent.putExtra("id",id);
        startActivity(intent);
    }

}
