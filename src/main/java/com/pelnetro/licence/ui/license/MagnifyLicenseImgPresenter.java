/*
 * Backs a full-screen image viewer: onCreate reads the area code, image URLs and selected index
 * from the launching intent, builds one zoomable view per URL with a stub placeholder and hands
 * them to the activity. Two helpers expose the cached time and user.
 */
package com.pelnetro.licence.ui.license;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.pelnetro.licence.R;
import com.pelnetro.licence.base.ActivityPresenter;
import com.pelnetro.licence.cache.CachConfigDataUtil;
import com.pelnetro.licence.entity.User;
import com.pelnetro.licence.util.DateUtil;
import com.pelnetro.licence.view.BaseDragZoomImageView;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class MagnifyLicenseImgPresenter extends ActivityPresenter<MagnifyLicenseImgActivity> {

    private CachConfigDataUtil cacheUtil;

    @Inject
    public MagnifyLicenseImgPresenter(CachConfigDataUtil cacheUtil) {
        this.cacheUtil = cacheUtil;
    }

    private ArrayList<String> imageUrls; //图片链接集合
    private int selectedIndex;  //选中的pos索引
    private List<ImageView> imageViews = new ArrayList<>();//自定义View集合
    private String titleText;
    private String areaCode;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The intent's "areaCode" extra gates everything; without it no images are shown. A
        // missing "index" defaults to 0, and a null or empty URL list still calls showImages with
        // an empty view list.
        if (view.getIntent().getStringExtra("areaCode") != null) {
            areaCode = view.getIntent().getStringExtra("areaCode");
            imageUrls = view.getIntent().getStringArrayListExtra("data");
            selectedIndex = view.getIntent().getIntExtra("index", 0);
            if (imageUrls != null && imageUrls.size() > 0) {
                for (String url : imageUrls) {
                    imageViews.add(new BaseDragZoomImageView(view).loadImage(url, R.drawable.icon_stub));
                }
            }
            view.showImages(imageViews, selectedIndex);
        }

    }

    public String getCurrentTime(){
        // Prefers the cached time and falls back to DateUtil's current time when none is cached.
        return cacheUtil.getTime()!=null?cacheUtil.getTime(): DateUtil.getCurrentTime();
    }
    public User getUser(){
        return cacheUtil.getUser()!=null?cacheUtil.getUser():null;
    }

}
