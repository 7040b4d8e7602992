/*
 * Loads the province and city tree, derives an area code from the cached user's cross-region
 * settings, and fetches the material catalog for that code. onCreate starts loadProvinces, whose
 * onNext rebuilds the lists, runs resolveAreaCode and only then asks the view to select areaCode.
 * areaCode is shared state: setAreaCode, resolveAreaCode and the fallback in loadMaterials write
 * it, and loadMaterials reads it. loadFirstPage passes an empty material name, and each request's
 * Subscription goes to addSubscription.
 */
package com.pelnetro.licence.ui.license.material;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import api2.LicenseApi;
import api2.ProofApi;
import com.pelnetro.licence.base.RefreshActivityPresenter;
import com.pelnetro.licence.cache.CachConfigDataUtil;
import com.pelnetro.licence.entity.MaterialCatalogEntity;
import com.pelnetro.licence.entity.Province;
import com.pelnetro.licence.entity.User;
import com.pelnetro.licence.http.MyException;
import com.pelnetro.licence.util.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

import rx.Observer;
import rx.Subscription;

public class MaterialChoosePresenter extends RefreshActivityPresenter<MaterialChooseActivity> {

    private LicenseApi licenseApi;

    /**
     * Holds one inner list of city names per province, index-aligned with provinces. The getter
     * returns it to the view by reference.
     */
    private ArrayList<ArrayList<String>> cityNames = new ArrayList<>();

    private ArrayList<Province> provinces = new ArrayList<>();

    /**
     * Maps a city name to its area code. Entries are only ever put, so a reload adds to the map,
     * and a name shared by two cities keeps the last code read.
     */
    private HashMap<String, String> cityAreaCodes = new HashMap<>();

    /**
     * An empty value means no area has been chosen yet; loadMaterials then fills it from the
     * location info.
     */
    private String areaCode = "";

    private CachConfigDataUtil cacheUtil;

    private ProofApi repository;

    // 是否跨区申请
    private boolean acrossRegionApply = false;


    @Inject
    MaterialChoosePresenter(LicenseApi licenseApi, ProofApi repository, CachConfigDataUtil cacheUtil) {
        this.licenseApi = licenseApi;
        this.cacheUtil = cacheUtil;
        this.repository = repository;
    }

    /**
     * 处理地址
     */
    private void resolveAreaCode() {

        // The city picker starts visible and is hidden only when the user's own code is used
        // below. A null user, a missing acrossRegion or any kClApply other than "0" leaves
        // areaCode unchanged.
        view.setCityLayoutVisible(true);

        User user = getUser();
        if (user != null) {
            if (user.acrossRegion != null && !TextUtils.isEmpty(user.acrossRegion.kClApply)) {
                if ("0".equals(user.acrossRegion.kClApply)) {
                    // 允许跨区申请
                    acrossRegionApply = true;
                    // 0 代表允许跨区
                    if (!TextUtils.isEmpty(user.acrossRegion.kClAreaCode)) {
                        // A code without "0000" is used as is. A code containing it falls back to
                        // the first city of the first loaded province, and nothing changes if that
                        // list is empty.
                        if (!user.acrossRegion.kClAreaCode.contains("0000")) {
                            view.setCityLayoutVisible(false);
                            // 当前地市
                            areaCode = user.acrossRegion.kClAreaCode;
                        } else if (!provinces.isEmpty() && !provinces.get(0).cities.isEmpty()) {
                            String name = provinces.get(0).cities.get(0).cityName;
                            // Every "市" is removed for display only, so "X市" shows as "X" while
                            // areaCode takes that city's code.
                            if (name.contains("市")) {
                                name = name.replace("市", "");
                            }
                            view.setCityName(name);
                            // 当前地市
                            areaCode = provinces.get(0).cities.get(0).areaCode;
                        }

                    } else {
                        // An empty kClAreaCode only shows this message; areaCode keeps its earlier
                        // value.
                        ToastUtil.showMessage("请配置正确的区域码!");
                    }
                }
            }
        }
    }

    @Override
    public void loadPage(int page) {
        // The page number is unused, and no request is made here.
        view.showLoadMoreState();
    }

    @Override
    public void onCreate(@Nullable Bundle savedState) {
        super.onCreate(savedState);
        loadProvinces();
    }

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }

    public void loadMaterials(String materialName) {
        view.showLoading();

        if (TextUtils.isEmpty(areaCode)) {
            // Location info is split on commas, and field 2 is the area code, so "a,b,c" yields
            // "c". Fewer than three fields throws ArrayIndexOutOfBoundsException.
            areaCode = cacheUtil.getLocationInfo().split(",")[2];
        }
        // hideLoading runs in each callback, so the indicator clears on end, failure or data;
        // errors show nothing else.
        Subscription sub = licenseApi.getMaterialCatalogList(areaCode, materialName, "2").subscribe(new Observer<List<MaterialCatalogEntity>>() {
            @Override
            public void onCompleted() {
                view.hideLoading();
            }

            @Override
            public void onError(Throwable e) {
                view.hideLoading();
            }

            @Override
            public void onNext(List<MaterialCatalogEntity> entityList) {
                view.hideLoading();
                // A null or empty list only shows the empty view and leaves earlier data on the
                // view.
                if (entityList != null && entityList.size() > 0) {
                    view.setEmptyVisible(false);
                    view.setData(entityList);
                } else {
                    view.setEmptyVisible(true);
                }
            }
        });
        addSubscription(sub);
    }

    @Override
    public void loadFirstPage() {
        loadMaterials("");
    }

    public User getUser() {
        return cacheUtil.getUser();
    }

    /**
     * 加载省市区，根据用户的当前位置或定位位置绑定相应的地区码
     */
    public void loadProvinces() {
        // Only MyException failures show a toast; others keep the previous lists and areaCode.
        Subscription sub = repository.getSupplementAreaList("", "2").subscribe(new Observer<List<Province>>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                if (e instanceof MyException) {
                    ToastUtil.showToast(((MyException) e).getMsg());
                }
            }

            @Override
            public void onNext(List<Province> provinceList) {
                if (provinceList != null) {
                    // Clearing both lists before refilling keeps cityNames index i matching
                    // provinces.get(i).
                    cityNames.clear();
                    provinces.clear();
                    provinces.addAll(provinceList);
                    for (int i = 0; i < provinceList.size(); i++) {
                        ArrayList<String> cities = new ArrayList<>();
                        for (int j = 0; j < provinceList.get(i).cities.size(); j++) {
                            cities.add(provinceList.get(i).cities.get(j).cityName);
                            cityAreaCodes.put(provinceList.get(i).cities.get(j).cityName, provinceList.get(i).cities.get(j).areaCode);
                        }
                        cityNames.add(cities);
                    }

                    // 1、根据个人用户绑定的区审绑定地区码
                    resolveAreaCode();
                    // 2、界面选中当前地区码
                    view.selectArea(areaCode);
                }
            }
        });
        addSubscription(sub);
    }


    public ArrayList<Province> getProvinces() {
        return provinces;
    }

    public ArrayList<ArrayList<String>> getCityNames() {
        return cityNames;
    }

    public String getLocationCity() {
        // Returns field 1 of the same comma-separated string, so "a,b,c" yields "b".
        return cacheUtil.getLocationInfo().split(",")[1];
    }
}
