/*
 * Builds Glide requests for one ImageView held weakly; once the view is collected, loadUri,
 * loadUrl and loadUrlWithProgress return early. Each load records its model. When that model is a
 * String starting with http, registerDownloadListener adds a listener to the shared
 * ProgressManager. That listener filters callbacks by URL, drops repeats, stores the latest byte
 * counts and posts them to the main thread through notifyProgress. loadWithProgress sends a final
 * completed notice on success or failure and unregisters the listener. loadWithBackground also
 * sets the result as the view's background and sends no progress. The load* helpers differ in
 * placeholder, transformation and which of these two paths they take.
 */
package com.pelnetro.licence.glide;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.DrawableRes;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.pelnetro.licence.glide.progress.DownloadListener2;
import com.pelnetro.licence.glide.progress.ProgressListener;
import com.pelnetro.licence.glide.progress.ProgressManager;

import app.image.transform.CircleCropTransformation;
import app.image.transform.RoundedCornersTransformation;

import java.lang.ref.WeakReference;

/**
 * 使用Glide加载图片
 */

public class GlideImageLoader2{

    private static final String RESOURCE_PREFIX = "android.resource://";
    private static final String FILE_PREFIX = "file://";
    private static final String HTTP_PREFIX = "http";
    private static final String SEPARATOR = "/";
    /**
     * Posts progress callbacks to the main looper, so listeners can touch views whatever thread
     * reports the bytes.
     */
    private Handler mainHandler;
    private WeakReference<ImageView> imageRef;
    private DownloadListener2 glideProgressListener,downloadListener;
    private ProgressListener progressListener;
    /**
     * Last model passed to a load or listener setter. getModelUrl reads it to decide whether
     * progress tracking applies.
     */
    private Object model;
    /**
     * Last progress values seen for the registered URL. They are used to drop duplicate callbacks
     * and to fill the final notice when Glide finishes.
     */
    private long totalBytes = 0;
    private long bytesRead = 0;
    private boolean isDone = false;

    private GlideImageLoader2(ImageView imageView){
        imageRef = new WeakReference<>(imageView);
        mainHandler = new Handler(Looper.getMainLooper());
    }

    public static GlideImageLoader2 of(ImageView imageView){
        return new GlideImageLoader2(imageView);
    }

    private void notifyProgress(final long bytesRead, final long totalBytes, final boolean isDone, final GlideException e) {

        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // Uses float division; for example, 512 of 2048 bytes gives 25. If totalBytes is
                // 0, as when a load ends before any progress arrives, 0/0 is NaN and casts to 0.
                final int percent = (int) (bytesRead * 1.0f / totalBytes * 100);
                if (null != downloadListener) downloadListener.onProgress(getModelUrl(),bytesRead,totalBytes,isDone,e);
                if (null != progressListener) progressListener.onProgress(percent,isDone,e);
            }
        });
    }

    private void registerDownloadListener(){
        // Removes the listener from any earlier registration first, so repeated setter calls leave
        // at most one active listener for this loader.
        if (null != glideProgressListener) ProgressManager.removeListener(glideProgressListener);
        if (getModelUrl() == null) return;
        final String imageUrl = getModelUrl();
        if (!imageUrl.startsWith(HTTP_PREFIX)){ // 非网络图片
            return;
        }

        glideProgressListener = new DownloadListener2() {
            @Override
            public void onProgress(String url, long bytesRead, long totalBytes, boolean isCompleted, GlideException e) {
                // Ignores callbacks for another URL or with an unknown total of 0.
                if (totalBytes == 0 || !imageUrl.equals(url)) return; // 不是同一任务
                // Skips a callback that repeats the stored byte count and completion flag, so
                // listeners only hear about changes.
                if (GlideImageLoader2.this.bytesRead == bytesRead && isDone == isCompleted) return;// 没有进度
                GlideImageLoader2.this.bytesRead = bytesRead;
                GlideImageLoader2.this.totalBytes = totalBytes;
                isDone = isCompleted;
                notifyProgress(bytesRead,totalBytes,isCompleted,e);
                // Unregisters itself once the download completes.
                if (isCompleted) ProgressManager.removeListener(this);
            }
        };
        ProgressManager.addListener(glideProgressListener);
    }

    public Uri getResourceUri(int resId) {
        return getContext2() == null ? null :
                Uri.parse(RESOURCE_PREFIX + getContext2().getPackageName() + SEPARATOR + resId);
    }

    public ImageView getImageView(){
        return null == imageRef ? null : imageRef.get();
    }

    /**
     * Starts a request whose listener also sets the loaded drawable as the view's background. Both
     * callbacks return false, so Glide still delivers the result or the error drawable to the
     * target as usual.
     */
    public RequestBuilder<Drawable> loadWithBackground(Object model, RequestOptions options){
        this.model = model;
        return Glide.with(getContext2()).load(model).apply(options).listener(new RequestListener(){
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target target, boolean isFirstResource) {
                return false;
            }

            @Override
            public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
                applyBackground((Drawable) resource,model,target,dataSource,isFirstResource);
                return false;
            }

            private boolean applyBackground(Drawable drawable, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                if (null != drawable) getImageView().setBackgroundDrawable(drawable);
                return false;
            }

        });
    }

    public RequestOptions createOptions(int placeholderId, int errorId){
        // DiskCacheStrategy.RESOURCE keeps only the decoded, transformed result on disk, not the
        // downloaded source. createPlaceholderOptions passes the same id for placeholder and
        // error.
        return new RequestOptions().placeholder(placeholderId).diskCacheStrategy(DiskCacheStrategy.RESOURCE).error(errorId);
    }

    public RequestOptions createPlaceholderOptions(int rsId){
        return createOptions(rsId,rsId);
    }

    public void loadResource(int resId, RequestOptions options){
        loadUri(getResourceUri(resId),options);
    }

    public void loadUriWithPlaceholder(Uri uri, int placeholderId){
        loadUri(uri,createPlaceholderOptions(placeholderId));
    }

    public void loadUri(Uri uri, RequestOptions options){
        // Returns without loading when the Uri is null, as getResourceUri gives on a collected
        // view, or when the view has no context.
        if (uri == null || getContext2() == null) return;
        loadWithProgress(uri,options).into(getImageView());
    }

    public void loadUrlWithPlaceholder(String imageUrl,int placeholderId){
        loadUrl(imageUrl,createPlaceholderOptions(placeholderId));
    }

    public RequestOptions createCircleOptions(int placeholderId, int errorId) {
        return createOptions(placeholderId, errorId).transform(new CircleCropTransformation());
    }

    public void loadUrl(String imageUrl, RequestOptions options){
        if (imageUrl == null || getContext2() == null) return;
        // Goes through loadWithBackground, so this path sends no progress notice even if a
        // listener was registered.
        loadWithBackground(imageUrl.trim(),options).into(getImageView());
    }

    /**
     * Stores the URL as the model and registers the download listener for it. Callbacks are
     * matched on exact string equality and loads trim the URL, so this must be the trimmed URL
     * that is actually loaded.
     */
    public void setProgressListener(String url,final ProgressListener listener){
        this.model = url;
        this.progressListener = listener;
        registerDownloadListener();
    }

    public void setDownloadListener(String url,final DownloadListener2 listener){
        this.model = url;
        this.downloadListener = listener;
        registerDownloadListener();
    }

    public Context getContext2() {
        return null == getImageView() ? null : getImageView().getContext();
    }

    /**
     * Unlike loadWithBackground, this listener reports completion with the last stored byte counts
     * and unregisters the download listener on both outcomes.
     */
    public RequestBuilder<Drawable> loadWithProgress(Object model, RequestOptions options){
        this.model = model;
        return Glide.with(getContext2()).load(model).apply(options).listener(new RequestListener() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target target, boolean isFirstResource) {
                notifyProgress(bytesRead,totalBytes,true,e);
                ProgressManager.removeListener(glideProgressListener);
                return false;
            }

            @Override
            public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
                return onLoadSuccess((Drawable) resource,model,target,dataSource,isFirstResource);
            }
            public boolean onLoadSuccess(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                notifyProgress(bytesRead,totalBytes,true,null);
                ProgressManager.removeListener(glideProgressListener);
                return false;
            }

        });
    }

    public void loadUrlWithProgressPlaceholder(String imageUrl,int placeholderId){
        loadUrlWithProgress(imageUrl,createPlaceholderOptions(placeholderId));
    }

    /** 加载图片并显示加载进度 */
    public void loadUrlWithProgress(String imageUrl, RequestOptions options){
        if (imageUrl == null || getContext2() == null) return;
        loadWithProgress(imageUrl.trim(),options).into(getImageView());
    }

    public RequestOptions createCircleDefaultOptions(int placeholderId){
        return createCircleOptions(placeholderId,placeholderId);
    }

    /**
     * Returns null for Uri, resource and other non-String models, which keeps those loads out of
     * progress tracking.
     */
    public String getModelUrl(){
        return (null == model || !(model instanceof String)) ? null : (String) model;
    }

    public void loadResourceWithPlaceholder(@DrawableRes int resId,int placeholderId) {
        loadResource(resId,createPlaceholderOptions(placeholderId));
    }

    public void loadFileUrlWithPlaceholder(String url, int error) {
        loadUrlWithProgress(FILE_PREFIX + url,createPlaceholderOptions(error));
    }

    public RequestOptions createCropOptions(int error) {
        // Uses the same id for placeholder and error and applies a rounded-corner transformation
        // after the load.
        return createOptions(error,error).transform(new RoundedCornersTransformation());
    }

    public void loadResourceWithCircle(int resId, int placeholderId) {
        loadResource(resId,createCircleDefaultOptions(placeholderId));
    }

    public void loadUrlWithCrop(String imageUrl, int error) {
        loadUrlWithProgress(imageUrl,createCropOptions(error));
    }

    public void loadUrlWithCircleDefault(String url, int error){
        loadUrlWithProgress(url,createCircleDefaultOptions(error));
    }

    public void loadFileUrlWithCircle(String url, int error) {
        loadUrlWithProgress(FILE_PREFIX + url,createCircleDefaultOptions(error));
    }
}
