/*
 * Fetches a licence's image list for the QR result screen and passes file ids, licence name, route
 * and area code to the view. onCreate reads the launching intent. A QR content value starts a
 * location-based lookup whose result feeds loadLicense or loadLicenseInquire, while a plain
 * licence id goes straight to one of those two, chosen by the isLicense flag. Both image requests
 * follow the same handling: they hide loading on completion or error, show exception state 3 with
 * a toast for MyException errors, and show state 2 when a result has no file ids. The cached user,
 * location and time come from CachConfigDataUtil.
 */
package com.pelnetro.licence.ui.license;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.pelnetro.licence.AppConstants;
import com.pelnetro.licence.base.ActivityPresenter;
import com.pelnetro.licence.cache.CachConfigDataUtil;
import com.pelnetro.licence.entity.LincenseEntity;
import com.pelnetro.licence.entity.User;
import com.pelnetro.licence.http.MyException;
import com.pelnetro.licence.util.DateUtil;
import com.pelnetro.licence.util.DeviceUtil;
import com.pelnetro.licence.util.NetworkUtil;
import com.pelnetro.licence.util.StringUtil;
import com.pelnetro.licence.util.ToastUtil;

import api2.LicenseApi;

import javax.inject.Inject;

import rx.Observer;

public class QrResultImagePresenter extends ActivityPresenter<QrResultImageActivity> {
    private LicenseApi service;
    private CachConfigDataUtil cacheUtil;
    /**
     * Raw "data" extra copied from the intent in onCreate and returned unchanged by getData.
     */
    private String data;
    /**
     * Read from the isLicense extra, defaulting to false. It picks loadLicense over
     * loadLicenseInquire, both at start and after a location lookup, and also chooses which URL
     * getTitle returns.
     */
    private boolean isLicense;
    /**
     * QR content from the intent. It is used only as the id sent to queryEmployLicense.
     */
    private String licenseId;

    @Inject
    public QrResultImagePresenter(LicenseApi service, CachConfigDataUtil cacheUtil) {
        this.service = service;
        this.cacheUtil = cacheUtil;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        data = view.getIntent().getStringExtra("data");
        isLicense = view.getIntent().getBooleanExtra("isLicense", false);
        // Loading is shown before the branches below. The request callbacks are what hide it
        // again.
        view.showLoading();
        // The QR content extra wins. When it and a licence id are both present, only the location
        // lookup runs.
        if (!StringUtil.isEmpty(view.getIntent().getStringExtra(AppConstants.ParamKey.qrContentParam))) {
            licenseId = view.getIntent().getStringExtra(AppConstants.ParamKey.qrContentParam);
            loadLicenseByLocation();
        } else if (!StringUtil.isEmpty(view.getIntent().getStringExtra(AppConstants.ParamKey.licenseIdParam))) {
            if (isLicense) {
                loadLicense(view.getIntent().getStringExtra(AppConstants.ParamKey.licenseIdParam), view.getIntent().getStringExtra("areaCode"));
            } else {
                loadLicenseInquire(view.getIntent().getStringExtra(AppConstants.ParamKey.licenseIdParam), view.getIntent().getStringExtra("areaCode"));
            }
        }
    }

    /**
     * The areaCode argument is not taken from the result. The same value passed in here is
     * forwarded to showImages along with the returned file ids.
     */
    public void loadLicense(String licenseId, String areaCode) {
        addSubscription(service.getLicenseDetail(licenseId, areaCode)
                .subscribe(new Observer() {
                    @Override
                    public void onCompleted() {
                        view.hideLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Only MyException errors switch the screen to exception state 3 with a
                        // toast. Other errors only hide loading.
                        if (e instanceof MyException) {
                            ToastUtil.show(((MyException) e).getMsg());
                            view.showExceptionState(3);
                        }
                        view.hideLoading();
                    }

                    @Override
                    public void onNext(Object o) {
                        handleLicense((LincenseEntity) o);
                    }

                    // A null result changes nothing on screen. A result whose fileIdList is null
                    // or empty shows exception state 2 instead of images.
                    public void handleLicense(LincenseEntity LincenseEntity) {
                        if (LincenseEntity != null) {
                            if (LincenseEntity.fileIdList != null && LincenseEntity.fileIdList.size() > 0) {
                                view.showImages(LincenseEntity.fileIdList, areaCode, LincenseEntity.licenseName, LincenseEntity.route);
                            } else {
                                view.showExceptionState(2);
                            }
                        }
                    }
                }));
    }

    /**
     * Handles results exactly like loadLicense but calls getLicenseImageList. onCreate uses it
     * when isLicense is false.
     */
    public void loadLicenseInquire(String licenseId, String areaCode) {
        addSubscription(service.getLicenseImageList(licenseId, areaCode)
                .subscribe(new Observer() {
                    @Override
                    public void onCompleted() {
                        view.hideLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (e instanceof MyException) {
                            ToastUtil.show(((MyException) e).getMsg());
                            view.showExceptionState(3);
                        }
                        view.hideLoading();
                    }

                    @Override
                    public void onNext(Object o) {
                        handleLicense((LincenseEntity) o);
                    }

                    public void handleLicense(LincenseEntity LincenseEntity) {
                        if (LincenseEntity != null) {
                            if (LincenseEntity.fileIdList != null && LincenseEntity.fileIdList.size() > 0) {
                                view.showImages(LincenseEntity.fileIdList, areaCode, LincenseEntity.licenseName, LincenseEntity.route);
                            } else {
                                view.showExceptionState(2);
                            }
                        }
                    }
                }));
    }

    public void testLicense(String licenseId, String areaCode) {
        addSubscription(service.getLicenseImage(licenseId, areaCode, "测试")
                .subscribe(new Observer() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Object o) {
                        handleTestResult((String) o);
                    }

                    public void handleTestResult(String entity) {

                    }
                }));
    }

    /**
     * A request is sent only when a user is cached and the location info is non-empty. The
     * location string is split on commas, and fields 2 and 1 are sent in that order, so it needs
     * at least three fields: for "a,b,c" the call receives "c" and then "b".
     */
    public void loadLicenseByLocation() {
        if (!(getUser() == null) && !cacheUtil.getLocationInfo().equals("")) {
            addSubscription(service.queryEmployLicense(licenseId, getUser() != null ? getUser().userId : "", getUser() != null ? getUser().userName : "", DeviceUtil.getDeviceId(), NetworkUtil.getIpAddress(), cacheUtil.getLocationInfo().split(",")[2], cacheUtil.getLocationInfo().split(",")[1])
                    .subscribe(new Observer() {
                        @Override
                        public void onCompleted() {
                            view.hideLoading();
                        }

                        @Override
                        public void onError(Throwable e) {
                            if (e instanceof MyException) {
                                ToastUtil.show(((MyException) e).getMsg());
                                view.showExceptionState(3);
                            }
                            view.hideLoading();
                        }

                        @Override
                        public void onNext(Object o) {
                            handleLocationResult((LincenseEntity) o);
                        }

                        // The lookup result supplies the licence ids and area code for a second
                        // request. isLicense selects that request, the same way onCreate does, and
                        // a null result stops the chain.
                        public void handleLocationResult(LincenseEntity entity) {
                            if (entity != null) {
                                if (isLicense) {
                                    loadLicense(entity.licenseIds, entity.areaCode);
                                } else {
                                    loadLicenseInquire(entity.licenseIds, entity.areaCode);
                                }
                            }
                        }
                    }));
        }
    }

    /**
     * Returns AppConstants.getImageUrl() for licences and getCertificateImageUrl() otherwise. The
     * isLicense value read in onCreate decides which.
     */
    public String getTitle() {
        return isLicense ? AppConstants.getImageUrl() : AppConstants.getCertificateImageUrl();
    }

    /**
     * The cached time is preferred. The device's current time is used only when the cache holds
     * none.
     */
    public String getCurrentTime() {
        return cacheUtil.getTime() != null ? cacheUtil.getTime() : DateUtil.getCurrentTime();
    }

    /**
     * Null when no user is cached. loadLicenseByLocation relies on this null to skip its request.
     */
    public User getUser() {
        return cacheUtil.getUser() != null ? cacheUtil.getUser() : null;
    }

    public String getData() {
        return data;
    }
}
