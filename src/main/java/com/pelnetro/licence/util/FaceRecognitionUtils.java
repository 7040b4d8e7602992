/*
 * Uploads a face photo through LicenseAccountApi and acts on the returned score, and keeps a
 * first-registration marker in the application's cached config. A single shared instance is used:
 * each start method first stores the context, API, cache, user and callback into instance fields,
 * and the response handlers read those fields when the answer arrives, so a new call made before
 * an earlier response replaces the callbacks that the earlier response will reach. In
 * startFaceCheck the upload runs on an IO thread and is answered on the main thread. The verify
 * code is cached, then either only the score is reported or checkScore runs, which posts a
 * phone-change event or starts a LoginTask through requestLicence. startFaceCheckWithCallback
 * reports only pass or fail to a FaceVerifyListener.
 */
package com.pelnetro.licence.util;

import android.content.Context;
import android.text.TextUtils;

import com.pelnetro.licence.DzzzApplication;
import com.pelnetro.licence.base.BaseActivity;
import com.pelnetro.licence.cache.CachConfigDataUtil;
import com.pelnetro.licence.entity.EventEntity;
import com.pelnetro.licence.entity.FaceCheckEntity;
import com.pelnetro.licence.entity.User;
import com.pelnetro.licence.http.MyException;

import org.greenrobot.eventbus.EventBus;

import api2.LicenseAccountApi;
import login.LoginTask;
import login.SignCallback;
import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 人脸识别工具
 */
public class FaceRecognitionUtils {

    private LicenseAccountApi apiService;
    private CachConfigDataUtil cacheUtil;
    private User user;
    private FaceVerifyListener resultCallback;

    private FaceCheckCallback faceCallback;

    private String sceneCode, bizId;
    private Context context;

    /**
     * The static holder creates the single instance when getInstance first touches it, through the
     * JVM's class initialisation.
     */
    public static class InstanceHolder {
        private final static FaceRecognitionUtils INSTANCE = new FaceRecognitionUtils();
    }

    public static FaceRecognitionUtils getInstance() {
        return InstanceHolder.INSTANCE;
    }

    private FaceRecognitionUtils() {

    }

    /**
     * A score of 10 or more passes (10.0 passes, 9.99 fails). On a pass, a cached changePhoneNum
     * flag of "1" posts a changePhoneNum event with data true and resets the flag to "0", so the
     * next pass goes to requestLicence instead. Any other flag value requests the licence at once.
     * Below 10 a toast is shown and onFaceCheckFailed is called.
     */
    private void checkScore(Float score, boolean useOldId) {
        if (score >= 10) {
            //修改手机号
            if (!"1".equals(cacheUtil.getChangePhoneNum())) {
                LogUtil.error("FaceRecognitionUtils ---->requestLience");
                requestLicence(useOldId);
            } else {
                LogUtil.error("FaceRecognitionUtils ---->EventEntity");
                EventEntity eventEntity = new EventEntity();
                eventEntity.code = "changePhoneNum";
                eventEntity.data = true;
                //发送通知
                EventBus.getDefault().post(eventEntity);
                cacheUtil.setChangePhoneNum("0");
            }
        } else {
            ToastUtil.showToast("核验不成功，原因为照片过于模糊或非本人，请重新拍摄");
            if (faceCallback != null) {
                faceCallback.onFaceCheckFailed();
            }
        }
    }

    private void requestLicence(boolean useOldId) {
        LogUtil.errorJoined(("FaceRecognitionUtils ---->requestLience :" + (user == null) + "," + user.isRealName));
        // Only users whose isRealName is "1" run the LoginTask with their cached pin. Success
        // hands the task to dispatchResult, failure calls onServerError, and any other user gets
        // onRetry.
        if (user != null && "1".equals(user.isRealName)) {
            LogUtil.error("FaceRecognitionUtils requestLience----> :" + user.isRealName);
            LoginTask.create("").setCallback(new SignCallback() {
                @Override
                public void onStart(LoginTask callback) {

                }

                @Override
                public void onSuccess(Object serviceBean, LoginTask callback) {
                    dispatchResult(callback);
                }

                @Override
                public void onFailure(String message) {
                    if (faceCallback != null) {
                        faceCallback.onServerError();
                    }
                }
            }).execute(true, user, cacheUtil.getPin(user.userId), false);
        } else {
            if (faceCallback != null) {
                faceCallback.onRetry();
            }
        }
    }

    /**
     * Reads the application-wide config from the SDK component, not the cacheUtil field passed in
     * by callers; the old user id and the first-register marker come from here.
     */
    private CachConfigDataUtil getCacheConfig() {
        return DzzzApplication.getSdkComponent().getCacheConfigData();
    }

    /**
     * The fields must be assigned before the upload because the asynchronous handlers read them.
     * useOldId picks the cached old user id for the upload and is passed on to checkScore. With
     * isVerifyFaceOnly true, the flow stops after the score test and calls onFaceCheckSuccess, or
     * onFaceCheckFailed followed by onReset.
     */
    public void startFaceCheck(Context context, LicenseAccountApi apiService, CachConfigDataUtil cacheUtil, User user,
                               String facePic, FaceCheckCallback callback, boolean isVerifyFaceOnly,
                               boolean useOldId,
                               String sceneCode, String bizId) {
        this.context = context;
        this.apiService = apiService;
        this.cacheUtil = cacheUtil;
        this.user = user;
        this.faceCallback = callback;
        this.sceneCode = sceneCode;
        this.bizId = bizId;

        String userId = user.userId;
        // subscribeOn(io) keeps the upload off the main thread, and observeOn(mainThread) lets the
        // handlers show toasts and drive UI callbacks.
        apiService.uploadRealFaceImage(useOldId ? getCacheConfig().getOldUserId() : userId, facePic)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer() {

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Only a MyException carries a message worth showing; every error still
                        // ends in onFaceCheckFailed.
                        if (e instanceof MyException) {
                            ToastUtil.showToast(((MyException) e).getMsg());
                        }
                        if (faceCallback != null) {
                            faceCallback.onFaceCheckFailed();
                        }
                    }

                    @Override
                    public void onNext(Object response) {
                        FaceCheckEntity entity = (FaceCheckEntity) response;
                        // The verify code is stored before the score is tested, so it is kept even
                        // when the score then fails.
                        if (entity != null && !TextUtils.isEmpty(entity.verifyCode)) {
                            FaceRecognitionUtils.this.cacheUtil.setVerifyCode(entity.verifyCode);
                        }
                        LogUtil.error("FaceRecognitionUtils ---->update");
                        LogUtil.error("FaceRecognitionUtils ---->update1");
                        //验证人脸与否
                        if (!isVerifyFaceOnly) {
                            checkScore(Float.parseFloat(entity.score), useOldId);
                        } else if (Float.parseFloat(entity.score) >= 10) {
                            LogUtil.error("FaceRecognitionUtils ---->faceThanSuccess");
                            if (faceCallback != null) {
                                faceCallback.onFaceCheckSuccess();
                            }
                        } else {
                            ToastUtil.showToast("核验不成功，原因为照片过于模糊或非本人，请重新拍摄");
                            if (faceCallback != null) {
                                faceCallback.onFaceCheckFailed();
                                faceCallback.onReset();
                            }
                        }
                    }
                });
    }


    /**
     * No schedulers are set here, so the Observer runs on whatever thread the API observable emits
     * on. Only the result listener is replaced; faceCallback, sceneCode and bizId keep their
     * earlier values.
     */
    public void startFaceCheckWithCallback(Context context, LicenseAccountApi apiService, CachConfigDataUtil cacheUtil, User user,
                                           String facePic, FaceVerifyListener listener) {
        this.context = context;
        this.apiService = apiService;
        this.cacheUtil = cacheUtil;
        this.user = user;
        this.resultCallback = listener;
        this.apiService.uploadRealFaceImage(user.userId, facePic).subscribe(new Observer() {

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                if (e instanceof MyException) {
                    ToastUtil.showToast(((MyException) e).getMsg());
                }
                if (resultCallback != null) {
                    resultCallback.onFaceFailed();
                }
            }

            @Override
            public void onNext(Object response) {
                FaceCheckEntity entity = (FaceCheckEntity) response;
                try {
                    // For example, a score of "12.5" caches the verify code and passes the entity
                    // on. A score of "abc" throws NumberFormatException, which the catch turns
                    // into onFaceFailed. An exception thrown inside onFaceSuccess is caught the
                    // same way.
                    if (entity != null && Float.parseFloat(entity.score) >= 10) {
                        FaceRecognitionUtils.this.cacheUtil.setVerifyCode(entity.verifyCode);
                        if (resultCallback != null) {
                            resultCallback.onFaceSuccess(entity);
                        }
                    } else {
                        if (resultCallback != null) {
                            resultCallback.onFaceFailed();
                        }
                    }
                } catch (Exception e) {
                    if (resultCallback != null) {
                        resultCallback.onFaceFailed();
                    }
                }
            }
        });
    }


    /**
     * 派发登录校验结果
     */
    public void dispatchResult(LoginTask callback) {
        onResult(callback);
    }

    /**
     * 登录校验结果
     */
    public void onResult(LoginTask callback) {

    }


    //保存首次注册标记
    public void saveFirstRegister(String check) {
        // Writes the marker to the application-wide config, where getFirstRegister reads it back.
        getCacheConfig().setFitstRegister(check);
    }

    //判断是否是注册成功
    public void checkRegisterSuccess(String bizMessageId, String action, BaseActivity baseLicoolActivity) {
        // Shows the activity's loading state, then clears the marker when it equals
        // "registerSuccess", so a later call finds it empty.
        baseLicoolActivity.showLoading();
        String fitstRegiste = getFirstRegister();
        if (!TextUtils.isEmpty(fitstRegiste)) {
            if ("registerSuccess".equals(fitstRegiste)) {
                //实名注册成功之后，清除标记
                saveFirstRegister("");
            }
        }
    }

    public String getFirstRegister() {
        // Returns whatever saveFirstRegister last stored, such as "registerSuccess" or an empty
        // string after clearing.
        return getCacheConfig().getFitstRegister();
    }


}
