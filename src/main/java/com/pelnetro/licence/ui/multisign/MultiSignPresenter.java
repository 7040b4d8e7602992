/*
 * Presenter for MultiSignActivity. onCreate shows the cached user's name and phone and keeps the
 * launch url. submitSigners extracts a fileId from that url, sends the signer list as Gson JSON
 * with the initiator flag to savePutianSignPerson, and routes the reply. If the initiator alone
 * was chosen, it opens MaterialSignerActivity. If the initiator and countersigners were chosen, it
 * shows a dialog that leads there. If only countersigners were chosen, it shows an invite dialog
 * that closes the screen. The request is registered through addSubscription.
 */
package com.pelnetro.licence.ui.multisign;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;

import api2.LicenseApi;

import com.google.gson.Gson;
import com.pelnetro.licence.base.ActivityPresenter;
import com.pelnetro.licence.cache.CachConfigDataUtil;
import com.pelnetro.licence.entity.SaveSignPersonEntity;
import com.pelnetro.licence.entity.SignPersonEntity;
import com.pelnetro.licence.http.MyException;
import com.pelnetro.licence.ui.dialog.DzzzDialog;
import com.pelnetro.licence.ui.license.material.MaterialSignerActivity;
import com.pelnetro.licence.util.LogUtil;
import com.pelnetro.licence.util.ToastUtil;

import java.util.ArrayList;

import javax.inject.Inject;

import rx.Observer;

public class MultiSignPresenter extends ActivityPresenter<MultiSignActivity> {


    private LicenseApi signService;
    private CachConfigDataUtil cachConfig;
    /**
     * Set from the "url" extra in onCreate; submitSigners does nothing when it is empty or lacks
     * "fileId".
     */
    private String url;

    @Inject
    public MultiSignPresenter(LicenseApi signService, CachConfigDataUtil cachConfig) {
        this.signService = signService;
        this.cachConfig = cachConfig;
    }

    @Override
    public void onCreate(@Nullable Bundle savedState) {
        super.onCreate(savedState);
        // getUser is called once for each field.
        view.showNameAndPhone(cachConfig.getUser().userName,cachConfig.getUser().phone);
        url = view.getIntent().getStringExtra("url");
    }

    public CachConfigDataUtil getCachConfig() {
        return cachConfig;
    }

    //提交签名列表
    public void submitSigners(boolean isCheck, int childCount, ArrayList<SignPersonEntity> signPersons) {
        if (!TextUtils.isEmpty(url) && url.contains("fileId")){
            // Example: "...?fileId=abc&x=1" gives parts[1] = "abc&x=1", and splitting on "&"
            // leaves "abc". A url containing "fileId" without "=" yields a single part and an
            // empty preParam.
            String[] parts = url.split("fileId=");
            String preParam = parts.length > 1 ? parts[1] : "";
            LogUtil.info("content =" + preParam);
            String fileId = "";
            if (!TextUtils.isEmpty(preParam)){
                String[] split = preParam.split("&");
                // For "fileId=&x", split[0] is empty, so fileId stays empty and the toast at the
                // else branch appears.
                if (split != null && !TextUtils.isEmpty(split[0])){
                    fileId = split[0];
                }
            }

            if (!TextUtils.isEmpty(fileId)) {
                view.showLoading();
                // An empty or null list is sent as an empty string rather than a JSON array.
                String signUserListJson = "";
                if (signPersons != null && signPersons.size() > 0) {
                    signUserListJson = new Gson().toJson(signPersons);
                }

                LogUtil.info("signUserListJson = " + signUserListJson);
                addSubscription(signService
                        .savePutianSignPerson(fileId, signUserListJson,isCheck)
                        .subscribe(new Observer<SaveSignPersonEntity>() {
                            // Loading is hidden on both completion and error because it was shown
                            // before the request.
                            @Override public void onCompleted() {
                                view.hideLoading();
                            }

                            @Override public void onError(Throwable e) {
                                view.hideLoading();
                                // Only a MyException with a non-empty message is shown to the
                                // user; any other error only hides the loading indicator.
                                if (e instanceof MyException){
                                    String msg = ((MyException) e).getMsg();
                                    if (!TextUtils.isEmpty(msg)){
                                        ToastUtil.show(msg);
                                    }
                                }
                            }

                            @Override public void onNext(SaveSignPersonEntity saveSignPersonEntity) {
                                if (saveSignPersonEntity.result){
                                    // isCheck and childCount are the values captured when the user
                                    // pressed submit, not values read from the view later.
                                    if (isCheck){
                                        if (childCount == 0){
                                            //跳转到发起人签名页面
                                            MaterialSignerActivity.start(view,url,"材料签名");
                                            view.finish();
                                        }else {
                                            //弹框提示
                                            showSignDialog();
                                        }
                                    }else {
                                        //弹框提示 邀请成功
                                        showInviteDialog();
                                    }
                                }else {
                                    ToastUtil.show("请求材料处理的材料在材料库中不存在，保存失败!");
                                }
                            }
                        }));
            }else {
                ToastUtil.show("文件id为空");
            }
        }
    }

    /**
     * Its single button finishes the screen, since nothing remains for the initiator to sign.
     */
    private void showInviteDialog() {
        DzzzDialog dzzzDialog = new DzzzDialog(view);
        dzzzDialog.show();
        dzzzDialog.setContent("已邀请相关会签人");
        dzzzDialog.setButtonText("知道了");
        dzzzDialog.setClickListener(v -> onCancelClick(dzzzDialog, v));
    }


    /**
     * Used when the initiator also signs: the button leads to the initiator's signing page after
     * countersigners were invited.
     */
    public void showSignDialog(){
        DzzzDialog dzzzDialog = new DzzzDialog(view);
        dzzzDialog.show();
        dzzzDialog.setButtonText("前往签名");
        dzzzDialog.setContent("已邀请相关会签人");


        dzzzDialog.setClickListener(v -> {
            onConfirmClick(dzzzDialog, v);
        });

    }

    private void onConfirmClick(DzzzDialog dzzzDialog, View v) {
        MaterialSignerActivity.start(view,url,"材料签名");
        dzzzDialog.dismiss();
        // Finishing after starting MaterialSignerActivity keeps this form from remaining in the
        // back stack.
        view.finish();
    }

    private void onCancelClick(DzzzDialog dzzzDialog, View v) {
        view.finish();
        dzzzDialog.dismiss();
    }


}
