/*
 * Connects a WebView page with the host screen in both directions: page script calls the
 * @JavascriptInterface methods, and results go back by running page functions such as getValue,
 * submitMaterial and getImageUrl. Script calls arrive on a WebView worker thread, not the UI
 * thread, which is why callValue moves to the UI thread before touching the WebView. Form results
 * are parsed with Gson, then reported to the app-wide DzzzCallback, cached in CachConfigDataUtil,
 * posted on EventBus or passed to the optional WebCallback. Many paths end by finishing the
 * activity given to the constructor.
 */
package com.pelnetro.licence.ui.web;

import android.app.Activity;
import android.os.Build;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebView;

import com.google.gson.Gson;
import com.pelnetro.licence.AppConstants;
import com.pelnetro.licence.DzzzApplication;
import com.pelnetro.licence.cache.CachConfigDataUtil;
import com.pelnetro.licence.callback.DzzzCallback;
import com.pelnetro.licence.callback.DzzzException;
import com.pelnetro.licence.entity.EventEntity;
import com.pelnetro.licence.entity.MaterialWebEntity;
import com.pelnetro.licence.entity.ReceiveEntity;
import com.pelnetro.licence.entity.User;
import com.pelnetro.licence.ui.license.material.MaterialNamedActivity;
import com.pelnetro.licence.ui.license.material.MaterialSignerActivity;
import com.pelnetro.licence.ui.multisign.MultiSignActivity;
import com.pelnetro.licence.util.StringUtil;
import com.pelnetro.licence.util.ToastUtil;
import com.pelnetro.licence.util.LogUtil;

import org.greenrobot.eventbus.EventBus;

public class JsBridge {
    private WebView webView;
    /**
     * Read once at construction; the script-running helpers compare it with KITKAT (API 19), where
     * evaluateJavascript first exists, and load a javascript: URL below that.
     */
    final int sdkVersion = Build.VERSION.SDK_INT;
    private Activity activity;
    /**
     * Set only by the Fragment constructor, which leaves activity null, so the activity-guarded
     * branches are skipped for a fragment-hosted page.
     */
    private Fragment fragment;

    public JsBridge(WebView webView, Activity activity) {
        this.webView = webView;
        this.activity = activity;
    }

    public JsBridge(WebView webView, Activity activity, WebCallback webCallback) {
        this.webView = webView;
        this.activity = activity;
        this.webCallback = webCallback;
    }

    public JsBridge(WebView webView, Fragment fragment) {
        this.webView = webView;
        this.fragment = fragment;
    }

    /**
     * 面部认证
     */
    @JavascriptInterface
    public void callAppFace() {
    }

    /**
     * 上传照片（相册）
     */
    @JavascriptInterface
    public void callPhotos() {
        choosePhoto();
    }

    private void choosePhoto() {
        if (activity != null) {
        } else if (fragment != null) {

        }
    }

    /**
     * 拍照上传
     */
    @JavascriptInterface
    public void callPicture() {
        choosePicture();
    }

    private void choosePicture() {
        if (activity != null) {
        } else if (fragment != null) {

        }
    }

    /**
     * 获取UserId、authToken
     */
    @JavascriptInterface
    public void callValue() {
        if (activity != null) {
            // The WebView must be driven from the UI thread, so the token is sent from there; with
            // no activity the request is dropped and getValue is never run.
            activity.runOnUiThread(() -> sendUserToken());
        }
    }

    /**
     * 回调onfinish
     */
    @JavascriptInterface
    public void closeHelp() {
        if (activity != null) {
            activity.finish();
        }
    }

    /**
     * 前端调用此方法，发送更新通知并关闭页面
     */
    @JavascriptInterface
    public void receiveLWT1(String data) {
        // Posted before the activity check, so updateAgentList subscribers are notified even when
        // there is no page to close.
        EventBus.getDefault().post(new EventEntity("updateAgentList"));
        if (activity != null) {
            DzzzCallback callback = DzzzApplication.getInstance().getCallback();
            if (callback != null) {
                // The success callback gets the integer 0 here, not form data, and it runs before
                // finish.
                callback.onSuccess(0);

            }
            activity.finish();
        } else {
            LogUtil.error("activity为空关不掉");
        }
    }

    @JavascriptInterface
    public void showHead() {
        // headListener stays null until setHeadListener is called; these calls arrive on the
        // script thread, so a listener that changes views has to move to the UI thread itself.
        if (headListener != null) {
            headListener.show();
        }
    }

    @JavascriptInterface
    public void closeHead() {
        if (headListener != null) {
            headListener.hide();
        }
    }

    /**
     * 将token和包名回传给前端
     */
    private void sendUserToken() {
        // A missing user or empty token yields an empty string, so the page still gets a value:
        // token "t1" and package "com.a" reach the page as getValue("t1&com.a"), and with no token
        // as getValue("&com.a").
        User user = DzzzApplication.getSdkComponent().getCachConfigDataUtil().getUser();
        String token = "";
        if (user != null && !TextUtils.isEmpty(user.token)) {
            token = user.token;
        }
        callGetValue(token);
    }


    /**
     * Uses activity for the package name; it is reached only through callValue, which has already
     * checked activity.
     */
    private void callGetValue(String value) {
        if (sdkVersion < Build.VERSION_CODES.KITKAT) {
            webView.loadUrl("javascript:getValue(\"" + value + "&" +
                    (activity.getPackageName()) + "\")");
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            webView.evaluateJavascript("javascript:getValue(\"" + value + "&" +
                    (activity.getPackageName()) + "\")", new ValueCallback() {
                @Override
                public void onReceiveValue(Object result) {
                    onJsResult((String) result);
                }

                public  void onJsResult(String result) {

                }
            });
        }
    }

    private static void onJsResult(String result) {
    }

    private HeadVisibilityListener headListener;

    public void setHeadListener(HeadVisibilityListener headListener) {
        this.headListener = headListener;
    }

    public interface HeadVisibilityListener {
        void show();

        void hide();
    }

    //电子表格：选择和回填材料
    private void submitMaterial2(int materialId) {
        // The int is quoted in the script, so the page function gets a string: 42 becomes
        // submitMaterial("42").
        if (sdkVersion < Build.VERSION_CODES.KITKAT) {
            webView.loadUrl("javascript:submitMaterial(\"" + materialId + "\")");
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            webView.evaluateJavascript("javascript:submitMaterial(\"" + materialId + "\")", result -> {
                onJsResult(result);

            });
        }
    }



    /**
     * receive passes the materialId here without checking it, so an implementation may get null or
     * an empty string.
     */
    public interface WebCallback {
        void CallBack(String materialId);

    }

    private WebCallback webCallback;


    /**
     * 调用前端getImageUrl传入图片地址
     *
     * @param url 图片地址
     */
    public void requestImageUrl(String url) {
        // Called from native code rather than script, and like any WebView call it has to run on
        // the UI thread; the url is placed inside double quotes as it is.
        if (sdkVersion < Build.VERSION_CODES.KITKAT) {
            webView.loadUrl("javascript:getImageUrl(\"" + url + "\")");
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            webView.evaluateJavascript("javascript:getImageUrl(\"" + url + "\")", new ValueCallback() {
                @Override
                public void onReceiveValue(Object result) {
                    onIgnoredResult((String) result);
                }

                public void onIgnoredResult(String result) {

                }
            });
        }
    }

    /**
     * Only head.status "0" is success; the entity and materialId are then cached and data.signType
     * picks the route: "1" builds a signing URL with the user's credentials, "2" returns
     * transParams to DzzzCallback and closes the page, other values open the signer with
     * docSignUrl unchanged.
     */
    @JavascriptInterface
    public void formCallBack(String data) {
        LogUtil.info("返回的结果:" + data);
        if (!TextUtils.isEmpty(data)) {
            Gson gson = new Gson();
            try {
                MaterialWebEntity materialWebEntity = gson.fromJson(data, MaterialWebEntity.class);
                if (materialWebEntity != null) {
                    // If getHead() or getData() returns null, the chained call throws and the
                    // catch below reports it as a parse error.
                    String status = materialWebEntity.getHead().getStatus();
                    if ("0".equals(status)) {
                        String docSignUrl = materialWebEntity.getData().getDocSignUrl();
                        CachConfigDataUtil cachConfigDataUtil = DzzzApplication.getSdkComponent().getCachConfigDataUtil();
                        // Cached before the signType check, so the entity stays cached even when
                        // the user check below returns early.
                        cachConfigDataUtil.setMaterialWebEntity(materialWebEntity);
                        String materialId = materialWebEntity.getData().getMaterialId();
                        if (!TextUtils.isEmpty(materialId)) {
                            cachConfigDataUtil.setMaterialId(materialId);
                        }
                        //SignType：1、文件签名 2、回调接口直接返回表单数据
                        if ("1".equals(materialWebEntity.getData().getSignType())) {
                            User user = DzzzApplication.getSdkComponent().getCachConfigDataUtil().getUser();
                            // Without a cached user id and token the method shows a toast and
                            // returns: no callback runs and the page stays open.
                            if (user != null && !TextUtils.isEmpty(user.userId) && !TextUtils.isEmpty(user.token)) {
                                String userId = user.userId;
                                String token = user.token;
                                String signModel = materialWebEntity.getData().getSignModel();
                                String materialType = "&materialType=" + materialWebEntity.getData().getMaterialType();
                                String catalogId = "&catalogId=" + materialWebEntity.getData().getCatalogId();
                                // E.g. docSignUrl "D", user "u", token "t", signModel "m",
                                // materialId "9" give
                                // D?userId=u&token=t&signModel=m&finish_callback_type=android&materialId=9&interfaceType=1&packageName=<package>&componentType=sdk&coordinate=1&pageFrom=0&materialType=…&catalogId=….
                                docSignUrl = docSignUrl + "?userId=" + userId
                                        + "&token=" + token
                                        + "&signModel=" + signModel
                                        + "&finish_callback_type=android"
                                        + "&materialId=" + materialId
                                        + "&interfaceType=1&packageName=" + DzzzApplication.getSdkComponent().getContext().getPackageName()
                                        + "&componentType=sdk&coordinate=1&pageFrom=0"
                                        + materialType
                                        + catalogId;
                                String transParams = materialWebEntity.getData().getTransParams();
                                if (!TextUtils.isEmpty(transParams)) {
                                    if (docSignUrl.contains("?")) {
                                        docSignUrl = docSignUrl + "&transParams=" + transParams;
                                    } else {
                                        docSignUrl = docSignUrl + "?transParams=" + transParams;
                                    }
                                }
                            } else {
                                ToastUtil.show("用户id和token不能为空!");
                                return;
                            }
                        } else if ("2".equals(materialWebEntity.getData().getSignType())) {
                            DzzzCallback callback = DzzzApplication.getInstance().getCallback();
                            if (callback != null) {
                                String transParams = materialWebEntity.getData().getTransParams();
                                if (!TextUtils.isEmpty(transParams)) {
                                    callback.onSuccess(transParams);
                                }
                            }
                            // Clears the material_info and materialId cache keys; materialId only
                            // when it was non-empty, the same condition under which setMaterialId
                            // stored it.
                            cachConfigDataUtil.remove("material_info");
                            if (!TextUtils.isEmpty(materialId)) {
                                cachConfigDataUtil.remove("materialId");
                            }
                            ToastUtil.show("填表完成!");
                            activity.finish();
                            return;
                        }
                        // Reached for signType "1" with a user and for any signType other than "1"
                        // or "2"; the signing screen also receives the signType.
                        if (!TextUtils.isEmpty(docSignUrl)) {
                            MaterialSignerActivity.startWithType(activity, docSignUrl, "材料签名", materialWebEntity.getData().getSignType());
                            activity.finish();
                        }
                    } else {
                        // A status other than "0" shows the server's message and reports code 16
                        // without closing the page.
                        ToastUtil.show(materialWebEntity.getHead().getMessage());
                        DzzzCallback callback = DzzzApplication.getInstance().getCallback();
                        if (callback != null) {
                            callback.onFail(new DzzzException(16, "后端失败返回!"));
                        }
                    }
                } else {
                    ToastUtil.show("解析异常!");
                    DzzzCallback callback = DzzzApplication.getInstance().getCallback();
                    if (callback != null) {
                        callback.onFail(new DzzzException(16, "解析出错了!"));
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                DzzzCallback callback = DzzzApplication.getInstance().getCallback();
                if (callback != null) {
                    callback.onFail(new DzzzException(16, "解析出错了!"));
                }
            }
        } else {
            ToastUtil.show("返回为空!");
            DzzzCallback callback = DzzzApplication.getInstance().getCallback();
            if (callback != null) {
                callback.onFail(new DzzzException(16, "返回为空!"));
            }
        }
    }

    @JavascriptInterface
    public void addPersonAction(String personCount) {
        // personCount is passed from script to MultiSignActivity as an unparsed string; this page
        // stays open.
        MultiSignActivity.start(activity, personCount);
    }

    /**
     * 接受表单
     *
     * @param status 前端提交的表单结果（JSON）
     **/
    @JavascriptInterface
    public void receive(final String status) {
        LogUtil.error("==============receive:" + status);
        if (StringUtil.isEmpty(status)) {
            return;
        }
        Gson gson = new Gson();
        ReceiveEntity receiveEntity = gson.fromJson(status, ReceiveEntity.class);
        //提交状态， 0为提交成功，提交成功后，返回materialId
        if (receiveEntity != null && receiveEntity.getCommitStatus() == 0) {
            DzzzCallback callback = DzzzApplication.getInstance().getCallback();
            if (callback != null) {
                if (!TextUtils.isEmpty(receiveEntity.getMaterialId())) {
                    LogUtil.info("callback transParams = " + receiveEntity.getTransParams());
                    callback.onSuccess(receiveEntity.getTransParams());
                }
            }

            if ("1".equals(receiveEntity.getPageFrom())) {
                // 扫码流程
                MaterialNamedActivity.start(activity, status);
            }

            if (webCallback != null) {
                LogUtil.info("mWebCallBack");
                webCallback.CallBack(receiveEntity.getMaterialId());
            }

            EventBus.getDefault().post(new EventEntity("material_creater_success"));

            // With face check off the user sees a long toast; with it on, a second event is posted
            // instead of the toast.
            if (!AppConstants.faceCheckEnabled) {
                ToastUtil.showLong("提交成功。系统将在5分钟内完成电子签章。");
            } else {
                EventBus.getDefault().post(new EventEntity("creater_material_success"));
            }
        }
        // Outside the success branch, so a non-zero commitStatus or a null entity also closes the
        // page.
        activity.finish();
    }

}
