/*
 * Image view that forwards every load to one GlideImageLoader2 bound to itself. Two constructors
 * create the loader, and otherwise getImageLoader creates it on first use. Load methods return
 * this so calls can chain, and most of them add R.drawable.icon_stub or a caller's placeholder.
 * getImageUrl reads the loader's last model, which the listener setters use as the URL to watch,
 * so those setters belong after the load call.
 */
package com.pelnetro.licence.glide;

import android.content.Context;
import android.net.Uri;
import android.support.annotation.DrawableRes;
import android.support.v7.widget.AppCompatImageView;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.bumptech.glide.request.RequestOptions;
import com.pelnetro.licence.R;
import com.pelnetro.licence.glide.progress.DownloadListener2;
import com.pelnetro.licence.glide.progress.ProgressListener;

/**
 * glide image view of project.
 *
 */
public class GlideImageView extends AppCompatImageView {

    private GlideImageLoader2 imageLoader;
    private long loadTimestamp;

    public GlideImageView(Context context) {
        super(context);
        initLoader();
    }

    /**
     * Does not build the loader here; getImageLoader creates it when it is first needed.
     */
    public GlideImageView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);

    }

    public GlideImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initLoader();
    }

    private void initLoader() {
        imageLoader = GlideImageLoader2.of(this);
    }

    public RequestOptions createPlaceholderOptions(int rsId){
        return getImageLoader().createPlaceholderOptions(rsId);
    }

    public GlideImageView loadResourceWithPlaceholder(@DrawableRes int resId,int placeholderId){
        getImageLoader().loadResourceWithPlaceholder(resId,placeholderId);
        return this;
    }

    public GlideImageView loadResource(int resId, RequestOptions options){
        getImageLoader().loadResource(resId,options);
        return this;
    }

    public GlideImageView loadUri(Uri uri){
        getImageLoader().loadUriWithPlaceholder(uri,R.drawable.icon_stub);
        return this;
    }

    public GlideImageView loadUriWithOptions(Uri uri,RequestOptions options){
        getImageLoader().loadUri(uri,options);
        return this;
    }

    /** 添加图片加载进度监听器 */
    public GlideImageView setProgressListener(ProgressListener listener){
        // Registers for whatever URL the last load recorded. If no URL load has run yet, the model
        // is null and only an earlier listener is removed.
        getImageLoader().setProgressListener(getImageUrl(),listener);
        return this;
    }

    /** 添加文件下载监听器 */
    public GlideImageView setDownloadListener(DownloadListener2 listener){
        getImageLoader().setDownloadListener(getImageUrl(),listener);
        return this;
    }

    /** 加载图片 */
    public GlideImageView loadUrl(String imageUrl){
        // Skips null and empty strings. The URL goes through the progress path with the stub
        // placeholder.
        if(!TextUtils.isEmpty(imageUrl)) getImageLoader().loadUrlWithProgressPlaceholder(imageUrl.trim(),R.drawable.icon_stub);
        return this;
    }

    public GlideImageView loadUrlWithPlaceholder(String imageUrl,int placeholderId){
        // Only null is skipped here; an empty string still reaches the loader.
        if(null != imageUrl) getImageLoader().loadUrlWithProgressPlaceholder(imageUrl.trim(),placeholderId);
        return this;
    }

    public GlideImageView loadUrlWithOptions(String imageUrl,RequestOptions options){
        getImageLoader().loadUrlWithProgress(imageUrl,options);
        return this;
    }

    public RequestOptions createCircleDefaultOptions(int placeholderId){
        return getImageLoader().createCircleDefaultOptions(placeholderId);
    }

    public GlideImageView loadTrimmedUrl(String url,int error){
        // Uses the loader's loadUrl path, which also sets the background and sends no progress
        // notices.
        if(null != url) getImageLoader().loadUrlWithPlaceholder(url.trim(),error);
        return this;
    }

    public GlideImageView loadFileUrlWithPlaceholder(String url, int error) {
        getImageLoader().loadFileUrlWithPlaceholder(url,error);
        return this;
    }

    public GlideImageLoader2 getImageLoader(){
        // Lazy creation covers the two-argument constructor, which skips initLoader.
        if(null == imageLoader) imageLoader = GlideImageLoader2.of(this);
        return imageLoader;
    }

    public String getImageUrl(){
        return getImageLoader().getModelUrl();
    }

}
