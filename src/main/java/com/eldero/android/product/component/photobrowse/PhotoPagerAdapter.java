/*
 * Feeds a ViewPager from a list of picture urls, one full-size ImageView per page. Each page gets
 * its own PhotoViewAttacher for zooming, which reports taps to the shared listener. Each page
 * loads its url through LoaderUtils, showing a placeholder while loading and on error. Pages are
 * added to the container in instantiateItem and removed in destroyItem, with the view itself
 * serving as the page key.
 */
package com.eldero.android.product.component.photobrowse;

import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.eldero.android.complat.loader.LoaderUtils;
import com.eldero.android.product.R;
import com.eldero.android.product.widget.photoview.PhotoViewAttacher;

import java.util.ArrayList;

/**
 * One zoomable picture per page; a tap is passed to the tap listener.
 */
public class PhotoPagerAdapter extends PagerAdapter {

    private ArrayList<String> picList = new ArrayList<>();
    private PhotoViewAttacher.OnPhotoTapListener onTapListener;

    public void setPicList(ArrayList<String> picList) {
        // null becomes an empty list so that getCount can still call size(). notifyDataSetChanged
        // then tells the pager the count may have changed.
        this.picList = picList == null ? new ArrayList<>() : picList;
        notifyDataSetChanged();
    }

    public ArrayList<String> getPicList() {
        return picList;
    }

    /**
     * Each page copies the listener when it is built, so a later change reaches only pages created
     * afterwards.
     */
    public void setOnTapListener(PhotoViewAttacher.OnPhotoTapListener onTapListener) {
        this.onTapListener = onTapListener;
    }

    @Override
    public int getCount() {
        return picList.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // instantiateItem returns the ImageView itself as the key, so a page matches its key by
        // identity.
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        ImageView imageView = new ImageView(container.getContext());
        container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        PhotoViewAttacher attacher = new PhotoViewAttacher(imageView);
        // Passes the listener current at this moment. A null here means taps on this page go
        // nowhere.
        attacher.setOnPhotoTapListener(onTapListener);
        new LoaderUtils.Builder()
                .load(picList.get(position))
                .into(imageView)
                .placeholder(R.drawable.general_image_placeholder)
                .error(R.drawable.general_image_placeholder)
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        // Returning false lets the loader show the error drawable as usual.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        // Returning false below lets the target set the drawable. Posting the
                        // update runs it afterwards, so the attacher recalculates its zoom for the
                        // new image's size.
                        imageView.post(attacher::update);
                        return false;
                    }
                })
                .show();
        return imageView;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // object is the ImageView that instantiateItem returned for this page.
        container.removeView((View) object);
    }
}
