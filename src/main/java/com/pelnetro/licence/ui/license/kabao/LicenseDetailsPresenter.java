/*
 * Loads one licence's certificate for the details screen and renders its fields as label/value
 * rows in the owning KaoBaoDetailsActivity. onCreate reads the licence id and image URL from the
 * launching intent and the area code from the cached location string, then starts the request. The
 * first emitted entity is rendered by showSurface, and a failure switches the view to an exception
 * state. getLicenseId, getAreaCode, getUser and getTime expose the stored ids and cached values to
 * the view.
 */
package com.pelnetro.licence.ui.license.kabao;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import api2.LicenseApi;

import com.pelnetro.licence.AppConstants;
import com.pelnetro.licence.R;
import com.pelnetro.licence.base.ActivityPresenter;
import com.pelnetro.licence.cache.CachConfigDataUtil;
import com.pelnetro.licence.entity.LicenseSurfaceEntity;
import com.pelnetro.licence.entity.User;
import com.pelnetro.licence.util.DateUtil;
import com.pelnetro.licence.util.StringUtil;

import javax.inject.Inject;

import rx.Observer;

public class LicenseDetailsPresenter extends ActivityPresenter<KaoBaoDetailsActivity> {

    private LicenseApi service;
    private String licenseId;
    private String areaCode;
    private String imgUrl;
    public static final String IMG_URL = "img_url";

	private CachConfigDataUtil cacheUtil;

    /**
     * Built by LicenseDetailsPresenter_Factory, which pulls the API and the cache helper from
     * their Dagger providers.
     */
    @Inject
    LicenseDetailsPresenter(LicenseApi service,CachConfigDataUtil cacheUtil) {
        this.service = service;
		this.cacheUtil = cacheUtil;
    }

    @Override
    public void onCreate(@Nullable Bundle savedState) {
        super.onCreate(savedState);
        // Loading is skipped when the intent carries no licence id or the cached location has
        // fewer than three comma-separated parts. In that case licenseId and areaCode stay null
        // and nothing is shown.
        if(view.getIntent().getStringExtra(AppConstants.ParamKey.licenseIdParam) == null
				|| cacheUtil.getLocationInfo().split(",").length < 3) {
            return;
        }
        licenseId = view.getIntent().getStringExtra(AppConstants.ParamKey.licenseIdParam);
		// The area code is the third comma-separated part; for example, a location of "a,b,c"
		// gives "c".
		areaCode = cacheUtil.getLocationInfo().split(",")[2];
        imgUrl = view.getIntent().getStringExtra(IMG_URL);
        loadLicenseDetails();
    }

    public void loadLicenseDetails(){
        // Registering the subscription with the base presenter lets the base class manage its
        // lifetime along with the activity.
        addSubscription(service.getLicenseCertificate(licenseId,areaCode)
                .subscribe(new Observer<LicenseSurfaceEntity>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                            // Any error, whether from the network or thrown while rendering,
                            // replaces the content with exception state 3.
                            view.showExceptionState(3);
                    }

                    @Override
                    public void onNext(LicenseSurfaceEntity entity) {
                        showSurface(entity);
                    }
                }));
    }

    /**
     * Returns without touching the view when there is no entity or no fixedSurface. In that case
     * the earlier content and the exception display stay as they were.
     */
    private void showSurface(LicenseSurfaceEntity entity){
        if (entity == null || entity == null || entity.fixedSurface == null) {
            return;
        }
        view.clearContent();
        // Replaces the entity's logo id with the image URL from the intent before binding the
        // header.
        entity.logoFileId = imgUrl;
        view.bindSurface(entity);
        View lisenseView = null;
        for (LicenseSurfaceEntity.NameAndVlue nameAndVlue : entity.fixedSurface) {
            // Entries named "照片" get no row. A row is inflated for every other entry but is added
            // only if its value is non-empty.
            if (!nameAndVlue.name.equals("照片")) {
                lisenseView = LayoutInflater.from((Context) view).inflate(R.layout.lincese_details_item,null);
                ((TextView) lisenseView.findViewById(R.id.lab)).setText(nameAndVlue.name);
                // ID card numbers are masked except for the first four and last two characters
                if("身份证号码".equals(nameAndVlue.name)){
                    ((TextView) lisenseView.findViewById(R.id.info)).setText(nameAndVlue.value.replaceAll("(?<=\\w{4})\\w(?=\\w{2})","*"));
                }else{
                    ((TextView) lisenseView.findViewById(R.id.info)).setText(nameAndVlue.value);
                }
                if (!StringUtil.isEmpty(nameAndVlue.value)) {
                    view.addView(lisenseView);
                }
            }
        }

        for (LicenseSurfaceEntity.NameAndVlue nameAndVlue : entity.newSurface) {
            lisenseView = LayoutInflater.from((Context) view).inflate(R.layout.lincese_details_item,null);
            if (!nameAndVlue.name.equals("照片")) {
                ((TextView) lisenseView.findViewById(R.id.lab)).setText(nameAndVlue.name);
                // For example, the value "1234567890" becomes "1234****90". A character is
                // replaced only if four word characters come right before it and two come right
                // after, so a non-word character such as '-' resets the run.
                if("身份证号码".equals(nameAndVlue.name)){
                    ((TextView) lisenseView.findViewById(R.id.info)).setText(nameAndVlue.value.replaceAll("(?<=\\w{4})\\w(?=\\w{2})","*"));
                }else{
                    ((TextView) lisenseView.findViewById(R.id.info)).setText(nameAndVlue.value);
                }
                if (!StringUtil.isEmpty(nameAndVlue.value)) {
                    view.addView(lisenseView);
                }
            }
        }

        // This point is reached only after both lists have been walked.
        view.hideException();
    }

    public String getLicenseId() {
        return licenseId;
    }

    public String getAreaCode() {
        return areaCode;
    }

	public User getUser(){
		return cacheUtil.getUser()!=null?cacheUtil.getUser():null;
	}

	public String getTime(){
		// Falls back to the current time from DateUtil when the cache has no stored time.
		return cacheUtil.getTime()!=null?cacheUtil.getTime():DateUtil.getCurrentTime();
	}
}
