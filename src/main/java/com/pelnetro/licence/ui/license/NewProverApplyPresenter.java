/*
 * Lets the user pick an area and lists proof catalog items there. onCreate calls initLocation,
 * which starts the province request and, when no areaCode is set, fills locationInfos, cityCode
 * and areaCode from the cached comma-separated location. When provinces arrive, handleProvinces
 * rebuilds the province and city tables, initRegionState adjusts the city picker for cross-region
 * users, and setAreaCode loads the catalog, which groupByArea splits by area for the view.
 */
package com.pelnetro.licence.ui.license;

import android.os.Bundle;
import android.text.TextUtils;

import api2.ProofApi;

import com.pelnetro.licence.base.ActivityPresenter;
import com.pelnetro.licence.cache.CachConfigDataUtil;
import com.pelnetro.licence.entity.ProveApplyChildEntity;
import com.pelnetro.licence.entity.Province;
import com.pelnetro.licence.entity.User;
import com.pelnetro.licence.http.MyException;
import com.pelnetro.licence.util.StringUtil;
import com.pelnetro.licence.util.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

import javax.inject.Inject;

import rx.Observer;

public class NewProverApplyPresenter extends ActivityPresenter<NewProverApplayActivity> {

    private ProofApi model;
    private CachConfigDataUtil cacheUtil;

    @Inject
    public NewProverApplyPresenter(ProofApi model, CachConfigDataUtil cacheUtil) {
        this.model = model;
        this.cacheUtil = cacheUtil;
    }

    private ArrayList<Province> provinces = new ArrayList<>();
    /**
     * City names parallel to provinces: cityNames.get(i) lists provinces.get(i)'s cities in order.
     */
    private ArrayList<ArrayList<String>> cityNames = new ArrayList<>();
    private String cityCode;
    private String areaCode = "";
    private String[] locationInfos;
    /**
     * Maps each city name to its area code; it is not cleared on reload, so a later city with the
     * same name overwrites the earlier code.
     */
    private HashMap<String, String> cityAreaCodes = new HashMap<>();

    private boolean acrossRegion;


    private ArrayList<ProveApplyChildEntity> childEntities;

    /**
     * 初始化区域状态
     */
    private void initRegionState() {
        // The picker is shown first and hidden only for a cross-region user whose area code lacks
        // "0000".
        view.setCityLayoutVisible(true);
        User user = getUser();
        // Cross-region applies only when kZmApply is "0"; the configured kZmAreaCode then replaces
        // areaCode even when the picker is hidden.
        if (user != null && user.acrossRegion != null
                && !TextUtils.isEmpty(user.acrossRegion.kZmApply)
                && "0".equals(user.acrossRegion.kZmApply)) {
            acrossRegion = true;
            if (!TextUtils.isEmpty(user.acrossRegion.kZmAreaCode)) {
                if (!user.acrossRegion.kZmAreaCode.contains("0000")) {
                    view.setCityLayoutVisible(false);
                } else if (!provinces.isEmpty() && !provinces.get(0).cities.isEmpty()) {
                    String provinceName = provinces.get(0).provinceName;
                    // Strips the suffix characters, e.g. province "A省" and city "B市" become "A-B";
                    // only the first province and its first city are used.
                    provinceName = provinceName.contains("省") ?
                            provinceName.replace("省", "") : provinceName;
                    String cityName = provinces.get(0).cities.get(0).cityName;
                    cityName = cityName.contains("市") ?
                            cityName.replace("市", "") : cityName;
                    view.setCityText(provinceName + "-" + cityName);
                }
                areaCode = user.acrossRegion.kZmAreaCode;
            } else {
                // An empty configured code leaves areaCode unchanged and only shows a toast.
                ToastUtil.showToast("请配置正确的区域码!");
            }
        } else if (locationInfos != null) {
            // Other users see the cached province name and city from fields 0 and 1 of the
            // location.
            view.setProvinceName(locationInfos[0]);
            view.onAreaSelected(locationInfos[1], "");
        }
    }


    /**
     * Puts "全部" first, mapped to the input list itself, then one list per areaName in first-seen
     * order, e.g. a(X), b(Y), c(X) give 全部:[a,b,c], X:[a,c], Y:[b].
     */
    public LinkedHashMap<String, ArrayList<ProveApplyChildEntity>> groupByArea(ArrayList<ProveApplyChildEntity> beans) {
        LinkedHashMap<String, ArrayList<ProveApplyChildEntity>> adatpterBeans = new LinkedHashMap<>();
        adatpterBeans.put("全部", beans);
        for (ProveApplyChildEntity bean : beans) {
            if (adatpterBeans.get(bean.areaName) != null) {
                ArrayList<ProveApplyChildEntity> temp = adatpterBeans.get(bean.areaName);
                temp.add(bean);
                adatpterBeans.put(bean.areaName, temp);
            } else {
                childEntities = new ArrayList<>();
                childEntities.add(bean);
                adatpterBeans.put(bean.areaName, childEntities);
            }
        }
        return adatpterBeans;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initLocation();
    }

    /**
     * 加载数据
     *
     * @param areaCode 区域码
     */
    public void setAreaCode(String areaCode) {
        // handleProvinces calls this with the current areaCode after every province load, so each
        // load also refreshes the catalog.
        this.areaCode = areaCode;
        view.setAreaCode(areaCode);
        loadProveList();
    }

    /**
     * 加载定位信息
     */
    public void initLocation() {
        loadProvinces();
        // The cached location is used only when no area code is set, keeping one chosen earlier;
        // field 1 becomes cityCode and field 2 areaCode, so it needs at least three fields.
        if ((areaCode==null||"".equals(areaCode))&&!StringUtil.isEmpty(cacheUtil.getLocationInfo())) {
            locationInfos = cacheUtil.getLocationInfo().split(",");
            cityCode = cacheUtil.getLocationInfo().split(",")[1];
            areaCode = locationInfos[2];
        }
    }

    public void loadProvinces() {
        addSubscription(model.getAreaList()
                .subscribe(new Observer<List<Province>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Only MyException shows a message; in every error case handleProvinces
                        // does not run, so neither the region state nor the catalog is loaded.
                        if (e instanceof MyException) {
                            ToastUtil.showError(((MyException) e).getMsg());
                        }
                    }

                    @Override
                    public void onNext(List<Province> provinces) {
                        handleProvinces(provinces);
                    }

                }));
    }


    public void handleProvinces(List<Province> provinces) {
        // A null list leaves all tables as they were and loads nothing.
        if (provinces != null) {
            cityNames.clear();
            this.provinces.clear();
            this.provinces.addAll(provinces);
            for (int i = 0; i < provinces.size(); i++) {
                ArrayList<String> cities = new ArrayList<>();
                for (int j = 0; j < provinces.get(i).cities.size(); j++) {
                    cities.add(provinces.get(i).cities.get(j).cityName);
                    cityAreaCodes.put(
                            provinces.get(i).cities.get(j).cityName,
                            provinces.get(i).cities.get(j).areaCode);
                }
                cityNames.add(cities);
            }
            // Region state runs after the tables are filled because it reads provinces.get(0);
            // setAreaCode then loads the catalog for the areaCode it leaves.
            initRegionState();
            setAreaCode(areaCode);
        }
    }

    public ArrayList<Province> getProvinces() {
        return provinces;
    }

    public ArrayList<ArrayList<String>> getCityNames() {
        return cityNames;
    }


    /**
     * 查询事项目录
     */
    public void loadProveList() {
        addSubscription(model.getCatalogList(areaCode)
                .subscribe(new Observer<ArrayList<ProveApplyChildEntity>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Any error clears the area map. For MyException, codes "107" and "100" hide
                        // the content instead of setting view state 3.
                        view.hideLoading();
                        view.setAreaMap(null);
                        if (e instanceof MyException) {
                            if (((MyException) e).getCode().equals("107")) {
                                view.setContentVisible(false);
                            } else if (((MyException) e).getCode().equals("100")) {
                                view.setContentVisible(false);
                            } else {
                                view.showExceptionState(3);
                            }
                        }
                    }

                    @Override
                    public void onNext(ArrayList<ProveApplyChildEntity> proveApplyChildEntities) {
                        handleProveList(proveApplyChildEntities);
                    }
                }));
    }

    public void handleProveList(ArrayList<ProveApplyChildEntity> proveApplyChildEntities) {
        // A non-empty list shows grouped content and hides loading; an empty one hides content but
        // leaves loading as is; null clears the map and hides both.
        if (proveApplyChildEntities != null) {
            if (proveApplyChildEntities != null && proveApplyChildEntities.size() > 0) {
                view.setAreaMap(groupByArea(proveApplyChildEntities));
                view.setContentVisible(true);
                view.hideLoading();
            } else {
                view.setContentVisible(false);
            }
        } else {
            view.setAreaMap(null);
            view.setContentVisible(false);
            view.hideLoading();
        }
    }

    public User getUser(){
        // Returns the cached user, or null when none is cached.
        return cacheUtil.getUser()!=null?cacheUtil.getUser():null;
    }
}
