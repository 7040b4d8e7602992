/*
 * Drives the supplementary licence application screen. It loads the selectable provinces and
 * cities, decides whether the user applies across regions, collects image paths and submits the
 * application. onCreate starts loadProvinces, whose result rebuilds the province, city-name and
 * area-code collections, asks the view to locate the city, and then runs initAcrossRegion, which
 * depends on that list. submitRepair Base64-encodes every collected image, joins them with commas
 * and sends them with the cached user's details, then opens either an inquiry screen or a
 * completion screen and finishes. Repair-head values are stored and read per key through
 * CachConfigDataUtil.
 */
package com.pelnetro.licence.ui.license;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.pelnetro.licence.base.ActivityPresenter;
import com.pelnetro.licence.cache.CachConfigDataUtil;
import com.pelnetro.licence.entity.Province;
import com.pelnetro.licence.entity.User;
import com.pelnetro.licence.http.MyException;
import com.pelnetro.licence.util.BitmapUtils2;
import com.pelnetro.licence.util.StringUtil;
import com.pelnetro.licence.util.ToastUtil;

import api2.LicenseApi;
import api2.ProofApi;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

import rx.Observer;

public class RepairLicensePresenter extends ActivityPresenter<RepairLicenseActivity> {
    private LicenseApi service;
    private CachConfigDataUtil cacheUtil;
    private String[] attachmentTypes;
    /**
     * Holds the province list as last loaded. cityNames holds one list of city names per province
     * in the same order, so index i of each refers to the same province.
     */
    private ArrayList<Province> provinces = new ArrayList<>();
    private ArrayList<ArrayList<String>> cityNames = new ArrayList<>();
    /**
     * Keyed by city name alone and never cleared. A name that appears in two provinces keeps the
     * area code of the later one, and entries from earlier loads remain.
     */
    private HashMap<String, String> cityAreaCodes = new HashMap<>();
    /**
     * Stays empty until initAcrossRegion finds a cross-region user. It then holds that user's
     * kBzAreaCode, which may itself be empty.
     */
    private String areaCode = "";
    private ProofApi areaService;
    public static final String licenseNameKey = "licenseName";
    public static final String catalogIdKey = "catalogId";
    /**
     * Local image paths in the order they were added. submitRepair encodes them in this order, and
     * removeImage drops only the first equal path.
     */
    List<String> imageList = new ArrayList<>();
    private boolean acrossRegion = false;        //非跨区

    @Inject
    public RepairLicensePresenter(LicenseApi service, ProofApi areaService, CachConfigDataUtil cacheUtil) {
        this.service = service;
        this.cacheUtil = cacheUtil;
        this.areaService = areaService;
    }

    /**
     * Reads provinces.get(0) and its first city when they exist, so it must run only after the
     * province list has loaded. Cross-region applies only when the user's kBzApply equals "0"; areaCode
     * then takes kBzAreaCode in both branches.
     */
    private void initAcrossRegion() {
        // The city selector is shown by default. It is hidden only for a cross-region user whose
        // area code is specific.
        view.setCitySelectVisible(true);
        User mUser = getUser();
        if (mUser != null && mUser.acrossRegion != null && !TextUtils.isEmpty(mUser.acrossRegion.kBzApply)
                && "0".equals(mUser.acrossRegion.kBzApply)) {
            acrossRegion = true;
            // A kBzAreaCode without "0000" hides the picker, so "120101" hides it. One containing
            // "0000", or an empty one, keeps the picker and pre-fills it from the first province
            // and its first city.
            if (!TextUtils.isEmpty(mUser.acrossRegion.kBzAreaCode) && !mUser.acrossRegion.kBzAreaCode.contains("0000")) {
                view.setCitySelectVisible(false);
            } else if (!provinces.isEmpty() && !provinces.get(0).cities.isEmpty()) {
                String provinceName = provinces.get(0).provinceName;
                // The suffix characters 省 and 市 are removed from the names, which are then joined
                // with a hyphen for display.
                if (provinceName.contains("省")) {
                    provinceName = provinceName.replace("省", "");
                }
                String cityName = provinces.get(0).cities.get(0).cityName;
                if (cityName.contains("市")) {
                    cityName = cityName.replace("市", "");
                }
                view.cityName.setText(provinceName + "-" + cityName);
            }
            areaCode = mUser.acrossRegion.kBzAreaCode;
        } else {
            // Resetting matters because this runs after every successful province load, not just
            // the first.
            acrossRegion = false;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loadProvinces();
    }

    /**
     * Duplicates are allowed. A path added twice is encoded and sent twice.
     */
    public void addImage(String path) {
        imageList.add(path);
    }

    public void saveRepairHead(String key, String value) {
        cacheUtil.setRepairHeadColse(key, value);
    }

    /**
     * 提交补证申请
     *
     * @param licenseName 证照名称
     * @param catalogId   实施编码
     * @param areaCode    区域编码
     */
    public void submitRepair(String licenseName, String catalogId, String areaCode, String clientCode) {
        // Loading is shown first, and every branch hides it again. With no cached user or no
        // images it is hidden at once and the same toast text appears; otherwise the request
        // callbacks hide it.
        view.showLoading();
        if (cacheUtil.getUser() != null) {
            StringBuilder sb = new StringBuilder();
            if (imageList.size() > 0) {
                view.showLoading();
                // Builds a comma-separated string of Base64 images with no trailing comma, so
                // paths p1 and p2 give enc(p1),enc(p2). The encoding runs on the calling thread
                // before the request is made.
                for (int i = 0; i < imageList.size(); i++) {
                    if (i == imageList.size() - 1) {
                        sb.append(BitmapUtils2.readFileToBase64(imageList.get(i)));
                    } else {
                        sb.append(BitmapUtils2.readFileToBase64(imageList.get(i))).append(",");
                    }
                }
                //执行提交
                addSubscription(
                        service.submitSupplementApply(licenseName, catalogId, areaCode, clientCode,
                                cacheUtil.getUser().userName, cacheUtil.getUser().userIdCard, sb.toString(), cacheUtil.getUser().phone, view.getUnitName())
                                .subscribe(new Observer() {
                                    @Override
                                    public void onCompleted() {
                                        view.hideLoading();
                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                        // Only MyException errors are shown as a toast. On any
                                        // error the screen stays open.
                                        if (e instanceof MyException) {
                                            ToastUtil.show(((MyException) e).getMsg());
                                        }
                                        view.hideLoading();
                                    }

                                    @Override
                                    public void onNext(Object o) {
                                        handleSubmitResult((String) o);
                                    }

                                    // A non-empty reply opens the inquiry screen with that text,
                                    // and an empty reply opens the completion screen. In both
                                    // cases loading is hidden and this screen finishes.
                                    public void handleSubmitResult(String ErrorMsg) {
                                        if (!StringUtil.isEmpty(ErrorMsg)) {
                                            RepairLicenseInquireActivity.startInquire(view, ErrorMsg);
                                        } else {
                                            AmendLicenseCompleteActivity
                                                    .launch(view, "补证");
                                        }
                                        view.hideLoading();
                                        view.finish();
                                    }
                                })
                );
            } else {
                view.hideLoading();
                ToastUtil.show("请上传证照照片");
            }
        } else {
            view.hideLoading();
            ToastUtil.show("请上传证照照片");
        }
    }

    public void removeImage(String path) {
        imageList.remove(path);
    }

    /**
     * Returns "" when the cache holds nothing for the key.
     */
    public String getRepairHead(String key) {
        return cacheUtil.isRepairHeadColse(key) != null ? cacheUtil.isRepairHeadColse(key) : "";
    }

    /**
     * Requests the area list with an empty first argument and "1". A null result leaves the lists
     * and the cross-region state unchanged.
     */
    public void loadProvinces() {
        addSubscription(areaService.getSupplementAreaList("", "1")
                .subscribe(new Observer() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (e instanceof MyException) {
                            ToastUtil.show(((MyException) e).getMsg());
                        }
                    }

                    @Override
                    public void onNext(Object o) {
                        handleProvinces((List<Province>) o);
                    }

                    public void handleProvinces(List<Province> provinces) {
                        if (provinces != null) {
                            // provinces and cityNames are cleared before refilling so their
                            // indexes stay aligned. cityAreaCodes is only ever added to.
                            cityNames.clear();
                            RepairLicensePresenter.this.provinces.clear();
                            RepairLicensePresenter.this.provinces.addAll(provinces);
                            for (int i = 0; i < provinces.size(); i++) {
                                ArrayList<String> cityList = new ArrayList<>();
                                for (int j = 0; j < provinces.get(i).cities.size(); j++) {
                                    cityList.add(provinces.get(i).cities.get(j).cityName);
                                    cityAreaCodes.put(provinces.get(i).cities.get(j).cityName, provinces.get(i).cities.get(j).areaCode);

                                }
                                cityNames.add(cityList);
                            }
                            // initAcrossRegion runs after locateCity, so its visibility and
                            // city-name settings are applied last.
                            view.locateCity();
                            initAcrossRegion();
                        }
                    }
                }));
    }

    public ArrayList<Province> getProvinces() {
        return provinces;
    }

    public ArrayList<ArrayList<String>> getCityNames() {
        return cityNames;
    }

    public HashMap<String, String> getCityAreaCodes() {
        return cityAreaCodes;
    }

    public int getImageCount() {
        return imageList.size();
    }

    public User getUser() {
        return cacheUtil.getUser();
    }

    public String getLocationCode() {
        // Returns field index 1 of the comma-split location info, or "" when it is null or empty,
        // so "a,b,c" gives "b".
        return !StringUtil.isEmpty(cacheUtil.getLocationInfo()) ? cacheUtil.getLocationInfo().split(",")[1] : "";
    }

    /**
     * False until the province list has loaded, since only initAcrossRegion sets it.
     */
    public boolean isAcrossRegion() {
        return acrossRegion;
    }

    public String getAreaCode() {
        return areaCode;
    }
}
