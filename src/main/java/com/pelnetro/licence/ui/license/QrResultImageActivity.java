/*
 * Displays a licence's images one page at a time, with previous and next buttons and a
 * tap-to-enlarge view. showImages receives the file ids, stores them with the area code and route,
 * builds the watermark and loads the first image. nextPage and upPage move currentIndex within
 * 0..maxIndex and reload the image through showPage. Each button is coloured in the theme colour
 * when it can move and black at the ends. Each image URL is the presenter's base address plus
 * fileId, watermark, areaCode, route and the user token as query parameters.
 */
package com.pelnetro.licence.ui.license;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.load.engine.GlideException;
import com.pelnetro.licence.AppConstants;
import com.pelnetro.licence.R;
import com.pelnetro.licence.base.BaseActivity;
import com.pelnetro.licence.glide.progress.ProgressListener;
import com.pelnetro.licence.util.Logger;
import com.pelnetro.licence.view.BaseDragZoomImageView;
import com.pelnetro.licence.view.TitleBar;

import java.util.ArrayList;
import java.util.List;

public class QrResultImageActivity extends BaseActivity<QrResultImagePresenter> {

    @BindView(com.eldero.android.product.R.style.Setting_Title_TextView)
    TextView mLiceName;
    @BindView(com.eldero.android.product.R.style.HomePageLinearLayoutItem)
    TextView mIndex;
    @BindView(R.style.Widget_AppCompat_Spinner_Underlined)
    ImageView mQrLayout;

    @BindView(R.style.EasyPermissions_Transparent)
    BaseDragZoomImageView imge;
    @BindView(R.style.TextAppearance_Design_CollapsingToolbar_Expanded)
    LinearLayout mainLayout;

    @BindView(2131493466)
    Button upBtn;
    @BindView(R.style.Widget_AppCompat_ActionButton)
    Button nextBtn;

    @BindView(2131493433)
    TitleBar mTitleBar;

    private List<String> fileIds;
    private String areaCode;
    private int maxIndex;
    private int currentIndex;
    private String watermark;
    private String route;

    private ArrayList<String> magnifyUrls = new ArrayList<>();//大图预览的url数组

    /**
     * Puts the licence id, area code, licence flag and data into the intent; startWithTitle also
     * adds a title that initEvents shows.
     */
    public static void start(Context context,String licenseId,String areaCode,
                             boolean isLicense,String data){

        Intent intent = new Intent(context,QrResultImageActivity.class);
        intent.putExtra(AppConstants.ParamKey.licenseIdParam,licenseId);
        intent.putExtra("areaCode",areaCode);
        intent.putExtra("isLicense",isLicense);
        intent.putExtra("data",data);
        context.startActivity(intent);
    }

    public static void startWithTitle(Context context,String licenseId,String areaCode,
                             boolean isLicense,String data,String name){

        Intent intent = new Intent(context,QrResultImageActivity.class);
        intent.putExtra(AppConstants.ParamKey.licenseIdParam,licenseId);
        intent.putExtra("areaCode",areaCode);
        intent.putExtra("isLicense",isLicense);
        intent.putExtra("data",data);
        intent.putExtra("name_title",name);
        context.startActivity(intent);
    }

    /**
     * Expects showImages to have run, since it uses the fileIds, watermark, areaCode and route
     * stored by that call.
     */
    public void showPage(final int index){
        showLoading();
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Shows a 1-based position: index 0 of three images reads "1/3".
                mIndex.setText((index+1)+"/"+(maxIndex+1));
                if(fileIds != null) {
                    imge.loadImage(presenter.getTitle() + "?fileId=" + fileIds.get(index) + "&watermark=" + watermark +
                            "&areaCode=" + areaCode + "&route=" + route + "&token="+presenter.getUser().token,R.drawable.ic_launcher)
                            .setProgressListener(new ProgressListener() {
                                @Override
                                public void onProgress(int percentage, boolean isFinished, GlideException e) {
                                    //回调进度更新ui
                                    Logger.error(isFinished+":图片进度："+percentage);

                                    // The loading indicator is hidden only when the progress
                                    // callback reports completion.
                                    if(isFinished){
                                        hideLoading();
                                    }
                                }
                            });
                }
            }
        });
    }

    private boolean isFirst = true;
    public void showImages(List<String> ids ,String areaCode, String licenName,String route){
        // A null or empty list leaves the screen unchanged.
        if(ids != null && ids.size() >0) {
            this.route = route;
            mLiceName.setText(licenName);

            this.fileIds = ids;
            this.areaCode = areaCode;

            currentIndex = 0;
            // maxIndex is the last valid index, so three ids give 2.
            maxIndex = ids.size() - 1;

            mIndex.setText((currentIndex+1)+"/"+(maxIndex+1));

            // The watermark joins the user name, the presenter's data and the date part of the
            // current time, which is the text before its first space.
            watermark = presenter.getUser().userName+"—"+presenter.getData()+
                    "—"+presenter.getCurrentTime().split(" ")[0];
            showLoading();

            String iamgeUrl = presenter.getTitle() + "?fileId=" + ids.get(0) + "&watermark=" + watermark +
                    "&areaCode=" + areaCode + "&route=" + route + "&token="+presenter.getUser().token;

            // the token is kept out of the log
            Logger.info("iamgeUrl="+iamgeUrl.substring(0, iamgeUrl.lastIndexOf("&token=")));
            imge.loadImage(iamgeUrl,R.drawable.ic_launcher)
                    .setProgressListener(new ProgressListener() {
                        @Override
                        public void onProgress(int percentage, boolean isFinished, GlideException e) {
                            //回调进度更新ui
                            if(isFinished){
                                hideLoading();
                            }
                        }
                    });

            // With a single image both buttons are black, since neither can move. Otherwise only
            // next is coloured, because the first page has nothing before it.
            if(fileIds != null && fileIds.size() ==1){
                upBtn.setTextColor(getResources().getColor(R.color.black));
                nextBtn.setTextColor(getResources().getColor(R.color.black));
            }else{
                nextBtn.setTextColor(Color.parseColor(AppConstants.ThemeConfig.themeColorValue));
            }
        }
    }

    @Override
    protected void showErrorView() {
        showLoadingView().inject(this);

    }


    @Override
    protected int showEmptyView() {
        return R.layout.qr_resul_img_activity;
    }

    @Override
    public void initEvents() {
        super.initEvents();
        // Colours the main layout with the theme colour.
        mainLayout.setBackgroundColor(Color.parseColor(AppConstants.ThemeConfig.themeColorValue));
        Intent intent = getIntent();
        String name = intent.getStringExtra("name_title");
        // Only an intent from startWithTitle carries this title.
        if(!TextUtils.isEmpty(name)){
            mTitleBar.setTitle(name);
        }
    }

    @OnClick(2131493246)
    public void nextPage(){
        // The index is raised before the range check. Example with maxIndex 2: going from 0 to 1
        // colours both buttons, going from 1 to 2 makes next black and up coloured, and a press at
        // 2 goes to 3, is clamped back to 2 and loads nothing new.
        currentIndex++;
        Logger.error("nextBtn------>"+currentIndex);
        if(currentIndex <=maxIndex){
            showPage(currentIndex);
            nextBtn.setTextColor(Color.parseColor(AppConstants.ThemeConfig.themeColorValue));
            if(currentIndex<maxIndex && currentIndex >0){
                upBtn.setTextColor(Color.parseColor(AppConstants.ThemeConfig.themeColorValue));
            } else{
                nextBtn.setTextColor(getResources().getColor(R.color.black));
                upBtn.setTextColor(Color.parseColor(AppConstants.ThemeConfig.themeColorValue));
            }
        }else{
            currentIndex = maxIndex;
            // With a single image the buttons stay black, as showImages left them.
            if(fileIds !=null && fileIds.size()>1) {
                nextBtn.setTextColor(getResources().getColor(R.color.black));
                upBtn.setTextColor(Color.parseColor(AppConstants.ThemeConfig.themeColorValue));
            }
        }
    }

    @OnClick(2131493309)
    public void setmQrLayout(){
        if(fileIds != null && fileIds.size() > 0) {
            // The list is rebuilt on each tap so it matches the current file ids.
            magnifyUrls.clear();
            // These URLs carry the same parameters as the page images, except the token.
            for (String id : fileIds)
                magnifyUrls.add(presenter.getTitle() + "?fileId=" + id + "&watermark=" + watermark +
                        "&areaCode=" + areaCode + "&route=" + route);

            // The current index is passed so the enlarged view opens on the same image.
            MagnifyLicenseImgActivity.start(this, magnifyUrls, areaCode, currentIndex);
        }
    }

    @OnClick(2131493466)
    public void upPage(){
        // Mirror of nextPage. With maxIndex 2, going from 2 to 1 colours both buttons, going from
        // 1 to 0 makes up black and next coloured, and a press at 0 is clamped back to 0.
        currentIndex--;
        Logger.error("upBtn------>"+currentIndex);
        if(currentIndex >=0){
            showPage(currentIndex);
            upBtn.setTextColor(Color.parseColor(AppConstants.ThemeConfig.themeColorValue));
            if(currentIndex< maxIndex && currentIndex >0){
                nextBtn.setTextColor(Color.parseColor(AppConstants.ThemeConfig.themeColorValue));
            } else{
                upBtn.setTextColor(getResources().getColor(R.color.black));
                nextBtn.setTextColor(Color.parseColor(AppConstants.ThemeConfig.themeColorValue));
            }
        }else{
            currentIndex = 0;

            if(fileIds !=null && fileIds.size()>1) {
                upBtn.setTextColor(getResources().getColor(R.color.black));
                nextBtn.setTextColor(Color.parseColor(AppConstants.ThemeConfig.themeColorValue));
            }
        }
    }
}
