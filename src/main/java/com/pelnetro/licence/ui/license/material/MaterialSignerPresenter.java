/*
 * Backs the signing screen with lookups in CachConfigDataUtil and closes the screen once a
 * material id is known. getPin and getUser read straight from the cache. finishWithMaterialId
 * posts a "refrenMaterStute" event carrying the id on the default EventBus, then finishes the
 * activity.
 */
package com.pelnetro.licence.ui.license.material;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import api2.LicenseApi;
import com.pelnetro.licence.base.ActivityPresenter;
import com.pelnetro.licence.cache.CachConfigDataUtil;
import com.pelnetro.licence.entity.EventEntity;
import com.pelnetro.licence.entity.MaterialWebEntity;
import com.pelnetro.licence.entity.User;
import com.pelnetro.licence.util.Logger;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

public class MaterialSignerPresenter extends ActivityPresenter<MaterialSignerActivity> {

    private CachConfigDataUtil cacheUtil;
    private LicenseApi materialService;

    @Inject
    public MaterialSignerPresenter(CachConfigDataUtil cacheUtil, LicenseApi materialService) {
        this.cacheUtil = cacheUtil;
        this.materialService = materialService;
    }



    /**
     * Returns whatever value the cache holds for authKey; nothing is checked here.
     */
    public String getPin(String authKey) {
        return cacheUtil.getPin(authKey);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    public void finishWithMaterialId(String materialId) {
        Logger.info("materialId = " + materialId);
        // A null or empty id makes the call do nothing: no event is posted and the screen stays
        // open.
        if (!TextUtils.isEmpty(materialId)) {
            EventBus.getDefault().post(new EventEntity<String>("refrenMaterStute", materialId));
            view.finish();
        }
    }


    public User getUser() {
        return cacheUtil.getUser()!=null? cacheUtil.getUser() : null;
    }
    private MaterialWebEntity webEntity;
    private String signatureData;
    private String materialId;
}
