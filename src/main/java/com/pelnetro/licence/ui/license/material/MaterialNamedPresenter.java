/*
 * Drives the screen that submits a signed material. onCreate reads the material JSON from the
 * launching intent and the cached MaterialWebEntity, and fills the view from that entity.
 * submitMaterial later sends the JSON, the material id, a PIN and signature data to
 * LicenseApi.saveSignedMaterial. On success it posts a refresh event and a "close_view" event on
 * the default EventBus, removes the "material_info" cache entry and finishes the activity.
 * onCreate must run before submitMaterial, because both materialJson and materialWebEntity are set
 * only there.
 */
package com.pelnetro.licence.ui.license.material;

import android.os.Bundle;
import android.support.annotation.Nullable;

import api2.LicenseApi;
import com.pelnetro.licence.base.ActivityPresenter;
import com.pelnetro.licence.cache.CachConfigDataUtil;
import com.pelnetro.licence.entity.EventEntity;
import com.pelnetro.licence.entity.MaterialWebEntity;
import com.pelnetro.licence.http.MyException;
import com.pelnetro.licence.util.Logger;
import com.pelnetro.licence.util.StringUtil;
import com.pelnetro.licence.util.ToastUtil;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

import rx.Observer;

public class MaterialNamedPresenter extends ActivityPresenter<MaterialNamedActivity> {

    @Inject
    public MaterialNamedPresenter(LicenseApi materialService, CachConfigDataUtil cach) {
        this.materialService = materialService;
        this.cacheUtil = cach;
    }




    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this extra materialJson stays null, and submitMaterial then sends nothing.
        materialJson = this.view.getIntent().getStringExtra(EXTRA_JSON);
        materialWebEntity = cacheUtil.getMaterialWebEntity();
        // fillData is called only when the cache holds an entity; otherwise the view is not filled
        // from here.
        if(materialWebEntity != null){
            view.fillData(materialWebEntity.getData().getMaterialName(),
                    materialWebEntity.getData().getMaterialTypeName(),
                    materialWebEntity.getData().getMaterialType());
        }


    }

    /**
     * 提交材料
     * @param pin
     * @param signData
     */
    public void submitMaterial(String pin, String signData) {
        // The cached id wins. The entity's own id is used only when that id is empty. For example,
        // if the cache returns "" and an entity exists, the entity's id is the one sent.
        String matId=cacheUtil.getMaterialId();
        if(StringUtil.isEmpty(matId) && materialWebEntity != null){
            matId=materialWebEntity.getData().getMaterialId();
        }
        // Both the JSON and an id must be non-empty. If either is missing, the method returns with
        // no loading indicator and no message.
        if (!StringUtil.isEmpty(materialJson)&&!StringUtil.isEmpty(matId)) {
            view.showLoading();
            addSubscription(materialService.saveSignedMaterial(matId, materialJson, pin, signData)
                    .subscribe(new Observer<String>() {
                        @Override
                        public void onCompleted() {
                            view.hideLoading();
                        }

                        @Override
                        public void onError(Throwable throwable) {
                            // Only a MyException yields a toast with its message; any other error
                            // just hides the loading indicator.
                            view.hideLoading();
                            if (throwable instanceof MyException) {
                                view.showToast(((MyException) throwable).getMsg());
                            }
                        }

                        @Override
                        public void onNext(String s) {
                            Logger.error("idididid:"+s);
                            // The refresh event carries the entity's id, not matId. With only a
                            // cached id and no entity, no refresh event is posted.
                            if(materialWebEntity !=null){
                                EventBus.getDefault().post(new EventEntity<String>("refrenMaterStute", materialWebEntity.getData().getMaterialId()));
                                Logger.error("idididididididi:"+ materialWebEntity.getData().getMaterialId());
                            }
                            if(cacheUtil != null){
                                cacheUtil.remove("material_info");
                            }
                            ToastUtil.showMessage("完成签署");
                            // Posted after the refresh event and before this activity finishes.
                            EventBus.getDefault().post(new EventEntity<String>("close_view"));
                            
                            view.finish();
                        }
                    }));
        }
    }



    @Override
    public void detachView() {
        // Removing the entry here as well as on success means it is dropped even when the screen
        // closes without a submit.
        if(cacheUtil != null){
            cacheUtil.remove("material_info");
        }
        super.detachView();
    }

    private String materialJson;
    private MaterialWebEntity materialWebEntity;
    private LicenseApi materialService;
    private CachConfigDataUtil cacheUtil;

    /**
     * Intent extra key under which the material JSON arrives; onCreate reads it.
     */
    public static final String EXTRA_JSON = "json";


}
