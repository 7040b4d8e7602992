/*
 * Drives the licence-correction screen. On creation it reads the licence entity and record id from
 * the launching intent and binds the licence to the view, while the view adds and removes local
 * photo paths. submitAmend reads every collected photo into Base64, joins the results with commas,
 * and sends them through the repository with the cached user's name, ID card and phone, the
 * licence fields and a signature. Success and failure both close the screen, hide loading and post
 * a sticky "repairLisence" event, and a non-empty result URL first opens the result screen.
 */
package com.pelnetro.licence.ui.license;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.pelnetro.licence.base.ActivityPresenter;
import com.pelnetro.licence.cache.CachConfigDataUtil;
import com.pelnetro.licence.entity.EventEntity;
import com.pelnetro.licence.entity.LicenseSurfaceEntity;
import com.pelnetro.licence.entity.User;
import com.pelnetro.licence.http.MyException;
import com.pelnetro.licence.ui.license.repository.UserLicenseRepository;
import com.pelnetro.licence.util.BitmapUtils2;
import com.pelnetro.licence.util.Logger;
import com.pelnetro.licence.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

import rx.Observer;

public class AmendLicensePresenter extends ActivityPresenter<AmendLicenseActivity> {
    private UserLicenseRepository amendService;
    private CachConfigDataUtil cache;
    private String recordId;
    /**
     * Photo paths are kept in insertion order, which is also the order of the Base64 chunks that
     * submitAmend sends.
     */
    List<String> imagePaths = new ArrayList<String>();
    private LicenseSurfaceEntity licenseSurface;
    private String areaCode;

    @Inject
    public AmendLicensePresenter(UserLicenseRepository service, CachConfigDataUtil cache) {
        this.amendService = service;
        this.cache = cache;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The licence arrives as the Parcelable extra "data"; when it is absent, licenseSurface
        // stays null and recordId and areaCode are not set.
        if (view.getIntent().getParcelableExtra("data") != null) {
            licenseSurface = view.getIntent().getParcelableExtra("data");
            Logger.error("licenseSurfaceEntity:" + licenseSurface.licenseTypeCode);
            view.bindLicense((LicenseSurfaceEntity) view.getIntent().getParcelableExtra("data"));
            recordId = view.getIntent().getStringExtra("id");
            // Location info is a comma-separated string whose third field (index 2) becomes the
            // area code, e.g. "a,b,330100" gives "330100"; a string with fewer than three fields
            // throws here.
            if (!cache.getLocationInfo().equals("")) {
                areaCode = cache.getLocationInfo().split(",")[2];
            }
        }
    }

    public void submitAmend(String signature) {
        // Submission needs a cached user and at least one photo; otherwise the upload prompt toast
        // is shown and nothing is sent.
        if (cache.getUser() != null && imagePaths.size() > 0) {
            StringBuilder builder = new StringBuilder();

            if (imagePaths.size() > 0) {
                view.showLoading();
                // Each photo becomes one Base64 string with a comma between neighbours and none
                // after the last, e.g. two paths give "b64a,b64b".
                for (int i = 0; i < imagePaths.size(); i++) {
                    if (i == imagePaths.size() - 1) {
                        builder.append(BitmapUtils2.readFileToBase64(imagePaths.get(i)));
                    } else {
                        builder.append(BitmapUtils2.readFileToBase64(imagePaths.get(i))).append(",");
                    }

                }
            } else {
                ToastUtil.show("请上传证照照片");
            }
            User user = cache.getUser();
            // Name, ID card and phone must all be non-empty; if any is missing, loading is hidden
            // and no request is made.
            if (user != null && !TextUtils.isEmpty(user.userIdCard) && !TextUtils.isEmpty(user.userName) && !TextUtils.isEmpty(user.phone)) {
                // The request pairs the joined photo string and the caller's signature with the
                // record id and the licence name, number and type code taken from the intent.
                addSubscription(amendService.submitCorrectApply(recordId, user.userName, user.userIdCard, user.phone, licenseSurface.licenseName, licenseSurface.licenseNumber, licenseSurface.licenseTypeCode, builder.toString(),signature).subscribe(new Observer<Object>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // A MyException carries a server message that is shown; other errors close
                        // the screen without a toast.
                        if (e instanceof MyException) {
                            ToastUtil.show(((MyException) e).getMsg());
                        }
                        view.finish();
                        view.hideLoading();
                        postRepairEvent();
                    }

                    @Override
                    public void onNext(Object o) {
                        // The response is cast to String and used as the result URL.
                        showResult((String) o);
                    }

                    public void showResult(String url) {
                        // A null or empty URL skips the result screen but still closes this one
                        // and posts the event.
                        if (!TextUtils.isEmpty(url)) {
                            AmendLicenseResultActivity.start((Activity) view, url);
                        }
                        view.finish();
                        view.hideLoading();
                        postRepairEvent();
                    }
                }));
            } else {
                view.hideLoading();
            }
        } else {
            ToastUtil.show("请上传证照照片");
        }

    }

    private void postRepairEvent() {
        EventEntity eventEntity = new EventEntity();
        // The event is posted sticky, so a subscriber that registers after this screen has
        // finished still receives it.
        eventEntity.code = "repairLisence";
        EventBus.getDefault().postSticky(eventEntity);
    }

    public void addImage(String path) {
        imagePaths.add(path);
    }

    public void removeImage(String path) {
        imagePaths.remove(path);
    }

    public int getImageCount() {
        return imagePaths.size();
    }
}
