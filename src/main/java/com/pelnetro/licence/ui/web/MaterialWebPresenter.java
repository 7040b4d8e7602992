/*
 * Builds the page address for the material form screen from the intent's url extra, the cached
 * user's id and token, the app package name and, when a QR content extra is present, that content
 * plus an area code taken from it, then loads it and sets the title. onMaterialIdReceived later
 * closes the screen once the form returns a materialId.
 */
package com.pelnetro.licence.ui.web;

import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.pelnetro.licence.AppConstants.ParamKey;
import com.pelnetro.licence.base.ActivityPresenter;
import com.pelnetro.licence.cache.CachConfigDataUtil;
import com.pelnetro.licence.entity.EventEntity;
import com.pelnetro.licence.entity.User;
import com.pelnetro.licence.util.LogUtil;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

public class MaterialWebPresenter extends ActivityPresenter<MaterialWebActivity> {
    public static final String EXTRA_URL = "url";
    public static final String EXTRA_TITLE = "title";
    private CachConfigDataUtil cacheUtil;

    @Inject
    public MaterialWebPresenter(CachConfigDataUtil cacheUtil) {
        this.cacheUtil = cacheUtil;
    }

    // 取二维码内容路径的最后一段作为地区码
    private String getAreaCode(String qrContent) {
        // Takes the part before the first "?" and returns its last "/" segment: "p/q/123?k=v"
        // gives "123"; a trailing slash is dropped by split, so "p/q/" gives "q"; content starting
        // with "?" gives "".
        String[] splitQr = qrContent.split("\\?");
        String areaCode = "";
        if (splitQr.length > 0 && !TextUtils.isEmpty(splitQr[0])) {
            String[] splitCodeTemp = splitQr[0].split("/");
            areaCode = splitCodeTemp[splitCodeTemp.length - 1];
            LogUtil.info("地区码：" + areaCode);
        }
        return areaCode;
    }

    @Override
    public void onCreate(@Nullable Bundle savedState) {
        super.onCreate(savedState);
        String url = view.getIntent().getStringExtra(EXTRA_URL);
        User user = getUser();
        //url+userId+qrContent+token
        if (!TextUtils.isEmpty(url) && user != null && !TextUtils.isEmpty(user.userId) && !TextUtils.isEmpty(user.token)) {
            String qrContent = view.getIntent().getStringExtra(ParamKey.qrContentParam);
            String currentUrl;
            if (!TextUtils.isEmpty(qrContent)) {
                String areaCode = getAreaCode(qrContent);
                // The parameters join with "&" when the url already has a query and with "?"
                // otherwise.
                if (url.contains("?")) {
                    // Uri.encode keeps ":" and "/" but escapes the rest, so "a/b?c=1&d=2" becomes
                    // "a/b%3Fc%3D1%26d%3D2" and cannot break the outer query.
                    currentUrl = url + "&userId=" + user.userId + "&qrContent="
                            + Uri.encode(qrContent, ":/") + "&token=" + user.token
                            + "&packageName=" + view.getApplication().getPackageName()
                            + "&areaCode=" + areaCode;
                } else {
                    currentUrl = url + "?userId=" + user.userId + "&qrContent="
                            + Uri.encode(qrContent, ":/") + "&token=" + user.token
                            + "&packageName=" + view.getApplication().getPackageName()
                            + "&areaCode=" + areaCode;
                }
            } else {
                if (url.contains("?")) {
                    currentUrl = url + "&userId=" + user.userId + "&token=" + user.token
                            + "&packageName=" + view.getApplication().getPackageName();
                } else {
                    currentUrl = url + "?userId=" + user.userId + "&token=" + user.token
                            + "&packageName=" + view.getApplication().getPackageName();
                }
            }
            LogUtil.info(url);
            view.loadUrl(currentUrl);
        } else {
            LogUtil.info("参数为空!");
        }
        String title = view.getIntent().getStringExtra(EXTRA_TITLE);
        view.setTitleText(title);
    }

    /**
     * 填写表单的结果
     */
    public void onMaterialIdReceived(String materialId) {
        // An empty materialId is ignored and the screen stays open; otherwise the refrenMaterStute
        // event carries the id before finish.
        LogUtil.info("materialId = " + materialId);
        if (!TextUtils.isEmpty(materialId)) {
            EventBus.getDefault().post(new EventEntity("refrenMaterStute", materialId));
            view.finish();
        }
    }

    /**
     * Returns null when the cache holds no user.
     */
    public User getUser() {
        User user = null;
        if (cacheUtil.getUser() != null) {
            user = cacheUtil.getUser();
        }
        return user;
    }
}
