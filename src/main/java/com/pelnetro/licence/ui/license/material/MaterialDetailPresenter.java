/*
 * Runs the material detail screen, which shows either a given web page or a loaded material.
 * onCreate opens the url extra in the web view when a user is cached, then calls loadDetail if a
 * materialId extra exists, setting the share menu for each case. loadDetail fetches the detail for
 * the cached user's id. Depending on the state, it opens the material page, shows the error view
 * or shows an exception state. submitMaterial and deleteMaterial each send one request and finish
 * the activity on success.
 */
package com.pelnetro.licence.ui.license.material;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import api2.LicenseApi;
import com.pelnetro.licence.base.ActivityPresenter;
import com.pelnetro.licence.cache.CachConfigDataUtil;
import com.pelnetro.licence.entity.MaterialDetailEntity;
import com.pelnetro.licence.entity.User;
import com.pelnetro.licence.http.MyException;
import com.pelnetro.licence.util.Logger;
import com.pelnetro.licence.util.ToastUtil;

import javax.inject.Inject;

import rx.Observer;
import rx.Subscription;

public class MaterialDetailPresenter extends ActivityPresenter<MaterialDetailActivity> {
    /**
     * Intent extra keys read in onCreate; whatever starts this activity must use the same strings.
     */
    public final static String KEY_MATERIAL_ID = "materialId";
    public final static String KEY_URL = "url";

    private String materialId = "";
    private String url = "";
    /**
     * True only when onCreate found a non-empty materialId; loadDetail reapplies it to the share
     * menu once a state arrives.
     */
    private boolean hasMaterialId = false;

    /**
     * 是否处于数据模式
     */
    private boolean isDataMode;

    LicenseApi repository;
    CachConfigDataUtil cacheUtil;

    /**
     * Holds the last non-empty state from loadDetail; it stays null until then and is untouched by
     * an empty state.
     */
    private String state;

    @Inject
    public MaterialDetailPresenter(LicenseApi repository, CachConfigDataUtil cacheUtil) {
        this.repository = repository;
        this.cacheUtil = cacheUtil;
    }

    @Override
    public void onCreate(@Nullable Bundle savedState) {
        super.onCreate(savedState);
        // With no intent, nothing is read and the fields keep their empty-string defaults.
        Intent intent = view.getIntent();
        if (intent != null) {
            materialId = intent.getStringExtra(KEY_MATERIAL_ID);
            url = intent.getStringExtra(KEY_URL);
            // 是否为数据模式
            isDataMode = view.getIntent().getBooleanExtra("data", false);
            // The url is opened only when a cached user exists, because that user's token is added
            // to the query.
            if (!TextUtils.isEmpty(url) && getUser() != null) {// 有地址先加载地址
                String packageName = "&packageName=" + view.getApplication().getPackageName();
                String token = "&token=" + getUser().token;
                String webUrl;
                // The join character is picked so the query stays valid. "a/b" becomes
                // "a/b?finish_callback_type=native&ui=pelnetro&...", and "a/b?x=1" becomes
                // "a/b?x=1&finish_callback_type=native&...".
                if (url.contains("?")) {
                    webUrl = url + "&finish_callback_type=native" + "&ui=pelnetro" + "&hw_setdef=1" + packageName + "&interfaceType=1" + token + "&componentType=sdk";
                } else {
                    webUrl = url + "?finish_callback_type=native" + "&ui=pelnetro" + "&hw_setdef=1" + packageName + "&interfaceType=1" + token + "&componentType=sdk";
                }
                Logger.info(webUrl);
                view.loadWebUrl(webUrl);
                // 没有材料id 禁用分享
                view.setShareMenuItems(false);
                hasMaterialId = false;
            }
            // This check runs after the url one, so when both extras are present the detail loads
            // too and sharing ends up on, with hasMaterialId true.
            if (!TextUtils.isEmpty(materialId)) {
                loadDetail(materialId);
                // 有材料id 启用分享
                view.setShareMenuItems(true);
                hasMaterialId = true;
            }

        }
    }

    /**
     * 加载材料详情
     */
    public void loadDetail(String materialId) {
        // Without a cached user and a non-empty userId, nothing happens: no indicator, no request
        // and no message.
        final User user = getUser();
        if (user != null && !TextUtils.isEmpty(user.userId)) {
            view.showLoading();
            Subscription sub = repository.getMaterialDetail(user.userId, materialId).subscribe(new Observer<MaterialDetailEntity>() {
                @Override
                public void onCompleted() {
                    view.hideLoading();
                }

                @Override
                public void onError(Throwable e) {
                    view.hideLoading();
                    if (e instanceof MyException) {
                        // "-105" shows a user-missing message, "3" shows the error view, and "-99"
                        // or any other code shows exception state 3. Failures other than
                        // MyException show state 2.
                        String code = ((MyException) e).getCode();
                        if ("-105".equals(code)) {// 无效用户
                            ToastUtil.showMessage("用户不存在");
                        } else if ("-99".equals(code)) {
                            view.showExceptionState(3);
                        }else if ("3".equals(code)) {
                            view.setErrorVisible(true);
                        }else {
                            view.showExceptionState(3);
                        }
                    } else {
                        view.showExceptionState(2);
                    }
                }

                @Override
                public void onNext(MaterialDetailEntity detailEntity) {
                    view.hideLoading();
                    // state and the share menu change only when the entity has a non-empty state.
                    if (detailEntity != null && !TextUtils.isEmpty(detailEntity.state)) {
                        state = detailEntity.state;
                        view.setShareMenuItems(hasMaterialId);
                    }
                    if (detailEntity != null && !TextUtils.isEmpty(detailEntity.materialPath)) {
                        // The page opens only for state "2" with a non-empty materialPath. The
                        // query is built as in onCreate, using the user captured when the request
                        // was made, and the title is set only if materialName is non-empty.
                        if ("2".equals(detailEntity.state)) {
                            // 通过webview加载
                            String packageName = "&packageName=" + view.getApplication().getPackageName();
                            String token = "&token=" + user.token;
                            String url = "";
                            if (detailEntity.materialPath.contains("?")) {
                                url = detailEntity.materialPath + "&finish_callback_type=native" + "&ui=pelnetro" + "&hw_setdef=1" + packageName + "&interfaceType=1" + token + "&componentType=sdk";
                            } else {
                                url = detailEntity.materialPath + "?finish_callback_type=native" + "&ui=pelnetro" + "&hw_setdef=1" + packageName + "&interfaceType=1" + token + "&componentType=sdk";
                            }
                            Logger.info(url);
                            view.loadWebUrl(url);
                            view.setMaterialDetail(detailEntity);
                            if (!TextUtils.isEmpty(detailEntity.materialName))
                                view.setTitleText(detailEntity.materialName);
                        }
                    }
                    // These checks do not depend on materialPath: "3" shows the error view and "8"
                    // shows exception state 2.
                    if (detailEntity != null && "3".equals(detailEntity.state)) {
                        view.setErrorVisible(true);

                    }
                    if (detailEntity != null && "8".equals(detailEntity.state)) {
                        view.showExceptionState(2);
                    }
                }
            });
            addSubscription(sub);
        }
    }

    /**
     * 重新提交材料
     */
    public void submitMaterial(String materialId) {
        this.view.showLoading();
        // The emitted Boolean is not read, so any value shows success and finishes.
        Subscription sub = repository.reSignMaterial(materialId).subscribe(new Observer<Boolean>() {
            @Override
            public void onCompleted() {
                view.hideLoading();
            }

            @Override
            public void onError(Throwable e) {
                view.hideLoading();
                ToastUtil.showToast("提交失败,请稍后重试!");
            }

            @Override
            public void onNext(Boolean result) {
                view.hideLoading();
                ToastUtil.showMessage("提交成功!");
                view.finish();
            }
        });
        addSubscription(sub);
    }

    /**
     * 删除材料
     */
    public void deleteMaterial() {
        // Deletes the id from the intent; an empty id makes this a silent no-op.
        if (!TextUtils.isEmpty(materialId)) {
            Subscription sub = repository.deleteMaterial(materialId).subscribe(new Observer<String>() {
                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(Throwable e) {
                    ToastUtil.showToast("删除失败");
                }

                @Override
                public void onNext(String s) {
                    ToastUtil.showToast("删除成功");
                    view.finish();
                }
            });
            addSubscription(sub);
        }
    }


    public User getUser() {
        // Gives the same result as returning cacheUtil.getUser(), which is read twice when it is
        // non-null.
        return cacheUtil.getUser() != null ? cacheUtil.getUser() : null;
    }

    public boolean isDataMode() {
        return isDataMode;
    }

    public String getUrl() {
        return url;
    }

    public String getMaterialId() {
        return materialId;
    }

    public String getState() {
        return state;
    }
}
