/*
 * Handles the result of a QR-code scan in ZxingActivity. Each public entry point sends the scanned
 * code to a LicenseApi endpoint and, on success, opens the matching screen: licence details, batch
 * licences, KaoBaoDetailsActivity, material detail, a form, a signing web page or multi-file
 * signing. Most paths then finish the scanner view, and every request is registered through
 * addSubscription. User, location and PIN data come from the injected cache. The signing path runs
 * in order: signQrCode shows loading, encryptAndSign starts a LoginTask, and the task's ready
 * callback fetches a random code and sets it on the task. The reported signature is then posted
 * with the code to the material QR-code endpoint before MaterialSignerActivity opens.
 */
package com.pelnetro.licence.ui.zxing;

import android.content.Context;
import android.text.TextUtils;

import com.pelnetro.licence.DzzzApplication;
import com.pelnetro.licence.base.ActivityPresenter;
import com.pelnetro.licence.base.CallbackManager;
import com.pelnetro.licence.cache.CachConfigDataUtil;
import com.pelnetro.licence.callback.DzzzCallback;
import com.pelnetro.licence.entity.FromEntity;
import com.pelnetro.licence.entity.LincenseEntity;
import com.pelnetro.licence.entity.MaterialA7Entity;
import com.pelnetro.licence.entity.MaterialWebEntity;
import com.pelnetro.licence.entity.RadomCode;
import com.pelnetro.licence.entity.User;
import com.pelnetro.licence.entity.VerifyTempEntity;
import com.pelnetro.licence.entity.WindowLincenseEntity;
import com.pelnetro.licence.http.MyException;
import com.pelnetro.licence.ui.license.BatchLicenseActivity;
import com.pelnetro.licence.ui.license.LicenseDetailsActivity;
import com.pelnetro.licence.ui.license.kabao.KaoBaoDetailsActivity;
import com.pelnetro.licence.ui.license.material.MaterialDetailInfoActivity;
import com.pelnetro.licence.ui.license.material.MaterialSignerActivity;
import com.pelnetro.licence.ui.multisign.MultiSignActivity;
import com.pelnetro.licence.ui.web.MaterialWebActivity;
import com.pelnetro.licence.ui.web.WebActivity;
import com.pelnetro.licence.util.DeviceUtil;
import com.pelnetro.licence.util.LogUtil;
import com.pelnetro.licence.util.NetworkUtil;
import com.pelnetro.licence.util.ToastUtil;

import sign.LoginTask;
import sign.SignCallback;

import api2.LicenseApi;

import javax.inject.Inject;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observer;

public class ZxingPresenter extends ActivityPresenter<ZxingActivity> {
    /**
     * Remote API behind every lookup, random-code and verification request made here.
     */
    private LicenseApi model;
    /**
     * Source of the cached user, the comma-separated location string and the per-user PIN that the
     * requests read.
     */
    private CachConfigDataUtil cacheUtil;

    @Inject
    public ZxingPresenter(LicenseApi model, CachConfigDataUtil cacheUtil) {
        this.model = model;
        this.cacheUtil = cacheUtil;
    }


    /**
     * 获取材料二维码信息并打开材料签名
     */
    private void openMaterialQrCodeInfo(String qrCode, String signatureValue) {
        // A null or empty code is reported through notifyFailure, and no request is sent.
        if (!TextUtils.isEmpty(qrCode)) {
            addSubscription(model.getMaterialQrCodeInfo(qrCode, signatureValue)
                    .subscribe(new Observer<MaterialA7Entity>() {
                        @Override
                        public void onCompleted() {
                            view.hideLoading();
                        }

                        @Override
                        public void onError(Throwable e) {
                            view.hideLoading();
                            // Uses a fixed fallback message when the error has no text, then
                            // closes the scanner view.
                            view.notifyFailure(TextUtils.isEmpty(e.getMessage()) ? "验证二维码错误" : e.getMessage());
                            view.finish();
                        }

                        @Override
                        public void onNext(MaterialA7Entity materialA7Entity) {
                            view.hideLoading();
                            // A null result only hides loading, and the scanner view stays open.
                            if (materialA7Entity != null) {
                                MaterialWebEntity materialWebEntity = new MaterialWebEntity();
                                MaterialWebEntity.DataBean data = materialWebEntity.getData();
                                // The new entity's data may start out null, so a DataBean is
                                // created before the fields are copied. materialType is turned
                                // into a String by concatenating it with an empty string.
                                if (data == null) {
                                    data = new MaterialWebEntity.DataBean();
                                }
                                data.setMaterialId(materialA7Entity.materialId);
                                data.setMaterialType(materialA7Entity.materialType + "");
                                data.setMaterialTypeName(materialA7Entity.materialTypeName);
                                data.setDocSignUrl(materialA7Entity.docSignUrl);
                                data.setMaterialName(materialA7Entity.materialName);
                                materialWebEntity.setData(data);
                                // Stores the entity and material id in the cache taken from the
                                // SDK component, not through the injected cacheUtil field.
                                CachConfigDataUtil cachConfigDataUtil = DzzzApplication.getSdkComponent().getCacheUtil();
                                cachConfigDataUtil.setMaterialWebEntity(materialWebEntity);
                                cachConfigDataUtil.setMaterialId(materialA7Entity.materialId);

                                // Copies the callback registered under "ZxingActivity" onto the
                                // application before the scanner view finishes.
                                DzzzCallback dzzzCallback = CallbackManager.getInstance().getCallback("ZxingActivity");
                                DzzzApplication.getInstance().setCallback(dzzzCallback);

                                // Starts the signer with the sign URL, a fixed title, and the sign
                                // type, sign model, material id, material type and catalog id from
                                // the response, then finishes the scanner.
                                MaterialSignerActivity.startForMaterial((Context) view, materialA7Entity.docSignUrl, "材料签名", materialA7Entity.signType,
                                        materialA7Entity.signModel, materialA7Entity.materialId, materialA7Entity.materialType, materialA7Entity.catalogId);
                                view.finish();
                            }
                        }
                    }));
        } else {
            view.notifyFailure("二维码内容为空!");
        }
    }

    /**
     * 打开证照详情
     *
     * @param qrCode
     */
    public void openLicenseDetails(final String qrCode) {
        // Returns silently, with no failure notice, when there is no cached user or the location
        // string is empty. The request below also needs that string to hold at least three
        // comma-separated fields, because it reads the third and then the second.
        if (getUser() == null || cacheUtil.getLocationInfo().equals("")) {
            return;
        }
        // getUser reads the cache again on each call, so the user is looked up several times while
        // these arguments are built.
        addSubscription(model.queryEmployLicense(qrCode, getUser() != null ? getUser().userId : "",
                getUser() != null ? getUser().userName : "",
                DeviceUtil.getDeviceId(),
                NetworkUtil.getIpAddress(),
                cacheUtil.getLocationInfo().split(",")[2],
                cacheUtil.getLocationInfo().split(",")[1]
        ).subscribe(new Observer<LincenseEntity>() {
            @Override
            public void onCompleted() {
                view.hideLoading();
            }

            @Override
            public void onError(Throwable e) {
                // A MyException's message is also shown as an error toast, in addition to the
                // failure notice below.
                if (e instanceof MyException) {
                    ToastUtil.showError(((MyException) e).getMsg());
                }
                view.notifyFailure(TextUtils.isEmpty(((MyException) e).getMsg()) ? "验证二维码错误" : ((MyException) e).getMsg());
            }

            @Override
            public void onNext(LincenseEntity licenseEntity) {
                if (licenseEntity != null && licenseEntity != null) {
                    // A comma in licenseNames marks several licences, which open in
                    // BatchLicenseActivity with the id and name lists. For example, names "A,B" go
                    // there, while a single name falls through to the category check.
                    if (licenseEntity.licenseNames != null && !licenseEntity.licenseNames.equals("") && licenseEntity.licenseNames.contains(",")) {
                        BatchLicenseActivity.start((Context) view, licenseEntity.licenseIds, licenseEntity.licenseNames, qrCode);
                    } else if ("3".equals(licenseEntity.category)) {

                        // Category "3" opens KaoBaoDetailsActivity with the fixed arguments "1"
                        // and false. Any other category opens LicenseDetailsActivity with "10" and
                        // the scanned code.
                        KaoBaoDetailsActivity.start((Context) view, licenseEntity.licenseIds, "1", licenseEntity.logoFileId, false);
                    } else {

                        LicenseDetailsActivity.launch((Context) view, licenseEntity.licenseIds, "10", qrCode);
                    }
                }
                // The view is finished and success is reported even when the entity is null, in
                // which case no screen opens.
                view.finish();
                view.notifySuccess();
            }

        }));

    }

    /**
     * 打开窗口证照详情
     *
     * @param qrCode
     */
    public void openWindowLicense(String qrCode) {
        // Queries with the fixed second argument "350100" and, unlike openLicenseDetails, needs no
        // cached user or location.
        addSubscription(model.getWindowLicenseByQr(qrCode, "350100"
        ).subscribe(new Observer<WindowLincenseEntity>() {
            @Override
            public void onCompleted() {
                view.hideLoading();
            }

            @Override
            public void onError(Throwable e) {
                view.hideLoading();
                view.notifyFailure(TextUtils.isEmpty(((MyException) e).getMsg()) ? "验证二维码错误" : ((MyException) e).getMsg());
            }

            @Override
            public void onNext(WindowLincenseEntity licenseEntity) {
                view.hideLoading();
                // A null entity leaves the scanner open and reports nothing.
                if (licenseEntity != null) {
                    // Passes null as the last argument, where openLicenseDetails passes the
                    // scanned code.
                    LicenseDetailsActivity.launch((Context) view, licenseEntity.licenseId, "10", null);
                    view.finish();
                    view.notifySuccess();

                }
            }

        }));

    }


    /**
     * 打开填写表单
     *
     * @param qrCode
     */
    public void openFillForm(final String qrCode) {
        view.showLoading();
        User user = getUser();
        // Without a cached user id, no request is sent and no failure is reported.
        if (user == null || TextUtils.isEmpty(user.userId)) {
            return;
        }

        addSubscription(model.getQrFormUrl(user.userId, qrCode
        ).subscribe(new Observer<FromEntity>() {
            @Override
            public void onCompleted() {
                view.hideLoading();
            }

            @Override
            public void onError(Throwable e) {
                view.hideLoading();
                view.notifyFailure(TextUtils.isEmpty(((MyException) e).getMsg()) ? "验证二维码错误" : ((MyException) e).getMsg());
                view.finish();
            }

            @Override
            public void onNext(FromEntity formEntity) {
                view.hideLoading();
                if (formEntity != null) {
                    // Only a non-empty URL opens MaterialWebActivity, with the scanned code as its
                    // extra; otherwise the scanner view stays open.
                    if (!TextUtils.isEmpty(formEntity.url)) {
                        MaterialWebActivity.startWithUrlTitleAndExtra((Context) view, formEntity.url, "填写表单", qrCode);
                        view.finish();
                    }
                }
            }

        }));

    }

    /**
     * 打开材料详情
     *
     * @param qrCode
     */
    public void openMaterialDetail(String qrCode) {
        // Uses the same guard and location reads as openLicenseDetails: it returns quietly without
        // a user or location, and reads the third and second comma-separated fields.
        if (getUser() == null || cacheUtil.getLocationInfo().equals("")) {
            return;
        }
        addSubscription(model.checkMaterialAuthQrCode(qrCode, getUser() != null ? getUser().userId : "",
                getUser() != null ? getUser().userName : "",
                DeviceUtil.getDeviceId(),
                NetworkUtil.getIpAddress(),
                cacheUtil.getLocationInfo().split(",")[2],
                cacheUtil.getLocationInfo().split(",")[1]
        ).subscribe(new Observer<LincenseEntity>() {
            @Override
            public void onCompleted() {
                view.hideLoading();
            }

            @Override
            public void onError(Throwable e) {
                if (e instanceof MyException) {
                    ToastUtil.showError(((MyException) e).getMsg());
                }
                view.notifyFailure(TextUtils.isEmpty(((MyException) e).getMsg()) ? "验证二维码错误" : ((MyException) e).getMsg());
            }

            @Override
            public void onNext(LincenseEntity licenseEntity) {
                if (licenseEntity != null) {
                    MaterialDetailInfoActivity.launchInfoByMaterialIdWithRightTitle((Context) view, licenseEntity.materialId, false);
                }
                // Finishes and reports success even when the entity is null, in which case no
                // detail screen opens.
                view.finish();
                view.notifySuccess();
            }

        }));
    }

    /**
     * Returns the cached user, or null when the cache holds none, and asks the cache again on
     * every call.
     */
    public User getUser() {
        if (cacheUtil.getUser() != null) {
            return cacheUtil.getUser();
        }
        return null;
    }

    /**
     * 加密和签名
     */
    public void encryptAndSign(final String qrCode) {

        // Unlike the lookup methods, a missing user id here is reported through notifyFailure.
        User user = getUser();
        if (user == null || TextUtils.isEmpty(user.userId)) {
            this.view.notifyFailure("获取用户信息失败!");
            return;
        }
        String pin;
        // A null or empty stored PIN becomes the empty string, so the task always receives a
        // non-null PIN.
        if (cacheUtil.getPin(user.userId) == null || "".equals(cacheUtil.getPin(user.userId))) {
            pin = "";
        } else {
            pin = cacheUtil.getPin(user.userId);
        }
        // onTaskReady triggers the random-code request for this task. onSignature expects a JSON
        // string whose "signatureValue" field is passed with the scanned code to
        // openMaterialQrCodeInfo.
        LoginTask.create("").setCallback(new SignCallback() {
            @Override
            public void onTaskReady(LoginTask task) {
                requestRandomCode(task);
            }

            @Override
            public void onSignature(String signature) {
                try{
                    JSONObject obj = new JSONObject(signature);
                    openMaterialQrCodeInfo(qrCode, obj.getString("signatureValue"));
                }catch (JSONException  e){
                    // Malformed JSON, or JSON without a signatureValue, ends here with a fixed
                    // failure message.
                    e.printStackTrace();
                    view.notifyFailure("AES加密失败!");
                }

            }

            // Task results are ignored, so only the signature callback moves the flow forward.
            @Override
            public void onTaskResult(Object o, LoginTask loginTask) {
            }
        }).start(user, pin, false);

    }

    /**
     * 生成随机因子
     */
    private void requestRandomCode(final LoginTask task) {
        User user = getUser();
        // Without a phone number, only a toast appears and this call sets no random code on the
        // task.
        if (user == null || TextUtils.isEmpty(user.phone)) {
            ToastUtil.show("用户手机号为空");
            return;
        }

        final String phone = user.phone;
        final String uuid = DeviceUtil.getDeviceId();
        // Sends the phone number and device id with the fixed parameters "7" and "DEFAULT" and an
        // empty string.
        addSubscription(model.makeRandomCode(phone, uuid, "7", "DEFAULT", "")
                .subscribe(new Observer<RadomCode>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        view.hideLoading();
                        view.notifyFailure(TextUtils.isEmpty(((MyException) e).getMsg()) ? "验证二维码错误" : ((MyException) e).getMsg());
                    }

                    @Override
                    public void onNext(RadomCode value) {
                        // A null or empty value is reported as a failure and is not set on the
                        // task.
                        if (value != null && !TextUtils.isEmpty(value.value)) {
                            task.setRandomCode(value.value);
                        } else {
                            view.notifyFailure("随机因子生产失败");
                        }
                    }
                }));
    }


    public void signQrCode(final String qrCode) {
        // Loading shown here is hidden later by the request callbacks along the signing path.
        view.showLoading();
        encryptAndSign(qrCode);
    }

    public void openSignWeb(String qrCode) {
        view.showLoading();
        // Validates the code with verifyTempQrCode; openMultiSign makes the same call and differs
        // only in the screen it opens.
        addSubscription(model.verifyTempQrCode(qrCode)
                .subscribe(new Observer<VerifyTempEntity>() {
                    @Override
                    public void onCompleted() {
                        view.hideLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.hideLoading();
                        view.notifyFailure(TextUtils.isEmpty(((MyException) e).getMsg()) ? "验证二维码错误" : ((MyException) e).getMsg());
                        view.finish();
                    }

                    @Override
                    public void onNext(final VerifyTempEntity verifyTempEntity) {
                        view.hideLoading();
                        if (verifyTempEntity != null) {
                            // Hands the "ZxingActivity" callback to the application before the web
                            // page opens.
                            DzzzApplication.getInstance().setCallback(CallbackManager.getInstance().getCallback("ZxingActivity"));
                            // Builds the page address from the returned base URL and file id, the
                            // cached user's token and id, the app package name and interface type
                            // 1. For example, url "u" and fileId "f" give
                            // "u?fileId=f&finish_callback_type=android&token=…". A cached user
                            // must exist here, because its fields are read directly.
                            String url = verifyTempEntity.url + "?fileId=" + verifyTempEntity.fileId + "&finish_callback_type=android" + "&token=" + getUser().token + "&userId=" +
                                    getUser().userId + "&packageName=" + DzzzApplication.getContext().getPackageName() + "&interfaceType=1";
                            WebActivity.startWithTitle((Context) view, url, "材料签名");
                            view.finish();
                        }
                    }

                }));
    }

    /**
     * 开始多文件签章
     *
     * @param qrCode
     */
    public void openMultiSign(String qrCode) {
        view.showLoading();
        addSubscription(model.verifyTempQrCode(qrCode)
                .subscribe(new Observer<VerifyTempEntity>() {
                    @Override
                    public void onCompleted() {
                        view.hideLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.hideLoading();
                        view.notifyFailure(TextUtils.isEmpty(((MyException) e).getMsg()) ? "验证二维码错误" : ((MyException) e).getMsg());
                        view.finish();
                    }

                    @Override
                    public void onNext(final VerifyTempEntity verifyTempEntity) {
                        view.hideLoading();
                        if (verifyTempEntity != null) {
                            DzzzApplication.getInstance().setCallback(CallbackManager.getInstance().getCallback("ZxingActivity"));
                            // Built exactly the same way as the address in openSignWeb.
                            String url = verifyTempEntity.url + "?fileId=" + verifyTempEntity.fileId + "&finish_callback_type=android" + "&token=" + getUser().token + "&userId=" +
                                    getUser().userId + "&packageName=" + DzzzApplication.getContext().getPackageName() + "&interfaceType=1";
                            // 只记录基础地址，不把 token 写进日志
                            LogUtil.info("url = " + verifyTempEntity.url);
                            // MultiSignActivity receives the full address, including the token.
                            MultiSignActivity.start((Context) view, url);
                            view.finish();
                        }
                    }

                }));
    }


    public void startMultiSign(String qrCode) {

        // Only an alias that adds no loading or checks of its own.
        openMultiSign(qrCode);
    }

}
