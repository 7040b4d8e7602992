/*
 * Drives the main licence screen. On creation it applies the cached theme, checks the SDK user's
 * comma-separated content for the ZJB token, builds four fixed header entries, takes areaCode from
 * the cached location and asks the server whether that area is special, which may add or remove a
 * fifth header entry. loadLicenses fetches licences, proofs and materials for the cached user and
 * lays them out according to the theme's licence type. EventBus handlers reload the lists on theme
 * change, user change and material creation, and show a dialog after material creation.
 */
package com.pelnetro.licence.ui.license;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import api2.LicenseApi;

import com.pelnetro.licence.AppConstants;
import com.pelnetro.licence.DzzzApplication;
import com.pelnetro.licence.R;
import com.pelnetro.licence.base.ActivityPresenter;
import com.pelnetro.licence.cache.CachConfigDataUtil;
import com.pelnetro.licence.entity.EventEntity;
import com.pelnetro.licence.entity.LincenseEntity;
import com.pelnetro.licence.entity.LincenseMianEntity;
import com.pelnetro.licence.entity.LincenseMianHeadEntity;
import com.pelnetro.licence.entity.SetEventBus;
import com.pelnetro.licence.entity.SubjectEntity;
import com.pelnetro.licence.entity.User;
import com.pelnetro.licence.entity.publicEntity;
import com.pelnetro.licence.sdk.config.LicensePackageConfig;
import com.pelnetro.licence.ui.license.material.MasterialDialog;
import com.pelnetro.licence.view.AddCollectLicenseView;
import com.pelnetro.licence.view.LincenseMianHeadView;
import com.pelnetro.licence.view.LincenseView;
import com.pelnetro.licence.view.ProveView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Observer;

@SetEventBus
public class LincenseMianPresenter extends ActivityPresenter<LincenseMianActivity> {

    private LicenseApi model;
    private CachConfigDataUtil cacheUtil;
    /**
     * Area code sent with the licence and area requests; set in onCreate from the third
     * comma-separated field of the cached location, or the fixed "000000" when no location is
     * cached.
     */
    private String areaCode;


    @Inject
    public LincenseMianPresenter(LicenseApi model, CachConfigDataUtil cacheUtil) {
        this.model = model;
        this.cacheUtil = cacheUtil;
    }
    /**
     * Cached theme; themeLicenseType "1" selects the vertical layout here and in loadLicenses.
     */
    private SubjectEntity subjectInfo;
    /**
     * Header entries in display order: the four fixed ones from onCreate plus at most one added by
     * handleSpecialLicense.
     */
    private List<LincenseMianHeadEntity> headEntities = new ArrayList();
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //主题数据
        if (cacheUtil.getSubjectInfo()!=null){
            subjectInfo = cacheUtil.getSubjectInfo();
            if (subjectInfo.themeLicenseType.equals("1")){
                view.setVerticalOrientation();
            }
        }
        // The user here comes from the SDK callback, not from the cache that getUser3 reads.
        User user = DzzzApplication.getSdkComponent().getCallback().getUser();

        // A null user or empty content ends onCreate before setLoaded, the header or the area
        // lookup. For content "ABC,ZJB" the split list contains "ZJB" and creation continues; for
        // "ABC" setLoaded(false) is called and creation stops.
        if (user!=null ){
            if (TextUtils.isEmpty(user.content)) {
                return ;
            }
            List<String> list = Arrays.asList(user.content.split(","));
            if (list.contains("ZJB")){
                view.setLoaded(true);
            }else {
                view.setLoaded(false);
                return;
            }
        }else {
            return;
        }
        //业务数据
        headEntities.add(new LincenseMianHeadEntity(R.drawable.zjb_icon_dzym, "出示多个证件", "多证一码"));
        headEntities.add(new LincenseMianHeadEntity(R.drawable.zjb_icon_zmsq, "线上开证明", "证明申请"));
        headEntities.add(new LincenseMianHeadEntity(R.drawable.zjb_icon_bz, "制作电子证照", "补证登记"));
        headEntities.add(new LincenseMianHeadEntity(R.drawable.zjb_icon_czjl, "可信记录查询", "证照存证"));
        for (LincenseMianHeadEntity bean : headEntities) {
            view.addHeadView(new LincenseMianHeadView((Context) view, true).showView(bean));
        }
        // The location is a comma-separated string whose index 2 is the area code, e.g. "p,c,a"
        // gives "a"; it must hold at least three fields.
        if (cacheUtil.getLocationInfo()!=null&&!cacheUtil.getLocationInfo().equals("")){
            areaCode = cacheUtil.getLocationInfo().split(",")[2];
        }else {
            areaCode = "000000";
        }
        // Runs after the header is built so handleSpecialLicense can append to it or rebuild it.
        refreshSpecialLicense();

    }

    /**
     * 获取照面数据
     * @param silent 是否静默刷新
     */
    public void loadLicenses(final boolean silent){
        // State 1 is shown only for visible loads; silent ones leave the current screen as it is.
        if (!silent) view.showExceptionState(1);
        User user = this.getUser3();
        // Nothing is requested unless a cached user exists with isRealName "1"; otherwise the
        // method returns and any state 1 set above stays shown.
        if (user != null && user.isRealName.equals("1")) {
            // Requests page 1 for the user's id card and userId, with empty strings if getUser3
            // returns null, in the current areaCode.
            addSubscription(model.getLicenseListByHolder(1,getUser3()!=null?getUser3().userIdCard:"",getUser3()!=null?getUser3().userId:"",areaCode)
                    .subscribe(new Observer<LincenseMianEntity>() {

                        // When silent is true the response is dropped without touching the view.
                        public void handleLicenses(LincenseMianEntity entity) {
                            if (!silent) {
                                if (entity!=null) {
                                    view.hideLoading();
                                    view.clearContentViews();
                                    view.initViews();
                                    // Counts are read from all four sections, so the response must
                                    // carry licenseList, cardList, proveList and materialList.
                                    view.updateCounts(entity.licenseList.totalCount,entity.cardList.totalCount,entity.proveList.totalCount,entity.materialList.totalCount);
                                    List<LincenseEntity> dataEntities;
                                    if (entity.licenseList.serviceList != null) {
                                        int size = entity.licenseList.serviceList.size();
                                        if (size>0){
                                            // With themeLicenseType "1" each pass hands the view
                                            // the same slice of at most six items, e.g. 9 licences
                                            // give items 0 to 5; otherwise only indices 0 and 1
                                            // become LincenseView cards, so 5 licences yield 2
                                            // cards.
                                            for (int i = 0; i < size; i++) {
                                                if ("1".equals(subjectInfo.themeLicenseType)){
                                                    if (entity.licenseList.serviceList.size()>6){
                                                        dataEntities = entity.licenseList.serviceList.subList(0,6);
                                                    }else {
                                                        dataEntities = entity.licenseList.serviceList.subList(0,entity.licenseList.serviceList.size());
                                                    }

                                                    view.setLicenseList(dataEntities);
                                                }else {
                                                    if (i<=1){
                                                        view.addZZView(new LincenseView(view).showView(entity.licenseList.serviceList.get(i), getUser3()));
                                                    }
                                                }
                                            }
                                        }else {
                                            // An empty licence list, like a null one below, shows
                                            // the add-collect placeholder instead.
                                            view.addCollectView(new AddCollectLicenseView(view));
                                        }
                                    } else {
                                        view.addCollectView(new AddCollectLicenseView(view));
                                    }
                                    // Proofs follow the licence rule: up to six as a list in the
                                    // vertical theme, otherwise at most two ProveView cards; an
                                    // empty or null list adds nothing.
                                    if (entity.proveList.serviceList != null) {
                                        for (int i = 0; i < entity.proveList.serviceList.size(); i++) {
                                            if (subjectInfo.themeLicenseType.equals("1")) {
                                                if (entity.proveList.serviceList.size()>6){
                                                    dataEntities = entity.proveList.serviceList.subList(0,6);
                                                }else {
                                                    dataEntities = entity.proveList.serviceList.subList(0,entity.proveList.serviceList.size());
                                                }
                                                view.setKaoBaoList(dataEntities);
                                            } else {
                                                if (i<=1){
                                                    view.addKBView(new ProveView(view).showView(entity.proveList.serviceList.get(i), getUser3()));
                                                }

                                            }
                                        }
                                    }
                                    List<LincenseEntity> publicLicenses = entity.materialList.serviceList;
                                    // totalCount is text, e.g. "7" becomes 7; Integer.parseInt
                                    // throws NumberFormatException for non-numeric text.
                                    if (!TextUtils.isEmpty(entity.materialList.totalCount)){
                                        view.showMaterials(publicLicenses,Integer.parseInt(entity.materialList.totalCount),0);
                                    }
                                    if (publicLicenses != null && publicLicenses.size() > 0) {
                                        List<LincenseEntity> dataEntities2;
                                        // Only the first two materials are shown: three items give
                                        // subList(0, 2), one or two are passed as is. subList is a
                                        // view backed by the response list.
                                        if (publicLicenses.size() > 2) {
                                            dataEntities2 = publicLicenses.subList(0, 2);
                                        } else {
                                            dataEntities2 = publicLicenses;
                                        }
                                        view.setMaterialListData(dataEntities2);
                                    }
                                }else {
                                    // A null entity clears the content and shows state 4.
                                    view.clearContentViews();
                                    view.showExceptionState(4);
                                }
                            }
                        }

                        @Override
                        public void onCompleted() {
                            if (!silent) {
                                view.finishRefresh();
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            if (!silent) {
                                view.showExceptionState(3);
                            }
                        }

                        @Override
                        public void onNext(LincenseMianEntity entity) {
                            handleLicenses(entity);
                        }
                    }));
        }


    }
    /**
     * 替换主题
     * 需要修改证照的排列垂直显示与主题色
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void changeTheme(EventEntity eventCode) {
        // Being sticky, the handler can also receive an EventEntity posted before this presenter
        // registered; only the "changeTheme" code acts.
        if (eventCode.code.equals("changeTheme")) {

            if (cacheUtil.getSubjectInfo()!=null) {
                subjectInfo = cacheUtil.getSubjectInfo();
                if ("1".equals(subjectInfo.themeLicenseType)) {
                    view.setVerticalOrientation();
                }
            }
            if (cacheUtil.getSubjectInfo()!=null){
                subjectInfo = cacheUtil.getSubjectInfo();
                if ("1".equals(subjectInfo.themeLicenseType)){
                    view.setVerticalOrientation();
                }
            }
            // Color.parseColor throws IllegalArgumentException for a malformed colour string;
            // after the colour, a visible reload lays the lists out for the new orientation.
            view.setThemeColor(Color.parseColor(AppConstants.ThemeConfig.themeColorValue));
            loadLicenses(false);
        }
    }
    /**
     * 刷新是否区域为特殊事项区，如果是，则显示申领代理证照图标，如果不是则隐藏
     */
    public void refreshSpecialLicense() {
        // Errors and completion are ignored, leaving the header as onCreate built it.
        addSubscription(model.getAreaInfo(areaCode).subscribe(new Observer<publicEntity>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onNext(publicEntity entity) {
                handleSpecialLicense(entity);
            }
        }));
    }
    /**
     * "1" appends the extra entry once, since the size check below 5 fails after the first add;
     * any other value removes entries whose remak equals that entry's text and redraws the whole
     * header from headEntities.
     */
    public void handleSpecialLicense(publicEntity entity){
        if ("1".equals(entity.isSpecialLicense)) {
            if (headEntities.size()<5){
                headEntities.add(new LincenseMianHeadEntity(R.drawable.daili_icon, "申领代理证照", "代理证照"));
                view.addHeadView(new LincenseMianHeadView(view, true).showView(new LincenseMianHeadEntity(R.drawable.daili_icon, "申领代理证照", "代理证照")));
            }
        }else {
            for (LincenseMianHeadEntity bean : headEntities) {
                if (bean.remak.equals("申领代理证照")) {
                    headEntities.remove(bean);
                }
            }
            // Clearing before re-adding keeps the drawn header in step with headEntities.
            view.clearHeadView();
            for (LincenseMianHeadEntity bean : headEntities) {
                view.addHeadView(new LincenseMianHeadView(view, true).showView(bean));
            }

        }
    }

    public CachConfigDataUtil getCacheUtil() {
        return cacheUtil;
    }
    public User getUser3(){
        // Returns the cached user, or null when none is cached.
        return cacheUtil.getUser()!=null?cacheUtil.getUser():null;
    }
    public LicensePackageConfig getLicensePackageConfig(){
          // Returns the cached licence package config, or null when none is cached.
          if (cacheUtil.getLicensePackageConfig()!=null){
              return cacheUtil.getLicensePackageConfig();
          }else {
              return null;
          }
    }

    public void markFirstLoad(){
        // The marker is userId with "1" appended, e.g. userId "42" gives "421", or just "1"
        // without a usable user; it is never empty, which is what isFirstLoad tests.
        String id = "";
        if (getUser3()!=null && !TextUtils.isEmpty(getUser3().userId)) {
            id = getUser3().userId+"1";
        }else {
            id = "1";
        }
        cacheUtil.setFirstLoadLicensePackage(id);
    }

    public boolean isFirstLoad(){
        // True only while the cache returns a null or empty marker.
        return TextUtils.isEmpty(cacheUtil.getFirstLoadLicensePackage());
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void materialCreateSuccess(EventEntity event) {
        // Listens for "material_creater_success"; refresh below handles the distinct code
        // "creater_material_success".
        if ("material_creater_success".equals(event.code)) {
            loadLicenses(false);
        }
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(EventEntity event) {
        // EventBus passes every EventEntity to each handler here, so each filters by code; null
        // events are ignored.
        if (event!=null) {
            if (event.code.equals("change_user")) {
                loadLicenses(false);
            }
            if ("creater_material_success".equals(event.code)) {
                // Shows the dialog over this screen and switches off the global
                // AppConstants.faceCheckEnabled flag, which any other reader of that flag will
                // see.
                MasterialDialog masterialDialog = new MasterialDialog(view);
                masterialDialog.show();
                AppConstants.faceCheckEnabled = false;
            }
        }
    }


}
