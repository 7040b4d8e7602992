/*
 * Full-screen image browser whose ViewPager pages through a list of ImageViews and keeps a
 * "current/total" label in step with the page shown. start puts a list of strings, one more string
 * and a start position into the Intent. showImages builds the pager adapter and jumps to the given
 * position. The page-change listener added in onCreate then rewrites the label, using the count
 * that showImages stored.
 */
package com.pelnetro.licence.ui.license;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.eldero.android.product.R;
import com.pelnetro.licence.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class MagnifyLicenseImgActivity extends BaseActivity<MagnifyLicenseImgPresenter> {
    @BindView(R.style.HomePageLinearLayoutItem)
    TextView mIndex;//当前图片展示下标
    @BindView(com.pelnetro.licence.R.style.Widget_AppCompat_Spinner_Underlined)
    ImageView mQrLayout;
    @BindView(R.id.vp)
    ViewPager mVp;
    /**
     * Size of the last list passed to showImages, read by the page-change listener. It stays 0
     * until showImages runs.
     */
    private int imageCount;
    ImagePagerAdapter adapter;

    /**
     * The extras go under the keys "data", "areaCode" and "index". The thumb argument is stored
     * under "areaCode", and position is the zero-based page to open first.
     */
    public static void start(Context context, ArrayList<String> list_img,String thumb,int position){
        Intent intent = new Intent(context, MagnifyLicenseImgActivity.class);
        intent.putStringArrayListExtra("data",list_img);
        intent.putExtra("areaCode",thumb);
        intent.putExtra("index",position);
        context.startActivity(intent);
    }


    /**
     * A null list is ignored and the previous adapter stays. With position 2 and five views, the
     * label reads "3/5" and the pager opens on the third view.
     */
    public void showImages(List<ImageView> imageViews, int position) {
        if(imageViews!=null){
            imageCount = imageViews.size();
            mIndex.setText((position+1)+"/"+imageViews.size());
            adapter = new ImagePagerAdapter(imageViews);
            mVp.setAdapter(adapter);
            mVp.setCurrentItem(position);
        }
    }

    @Override
    protected void showErrorView() {
        showLoadingView().inject(this);
    }

    @Override
    protected int showEmptyView() {
        return com.pelnetro.licence.R.layout.magnify_license_img_activity;
    }

    /**
     * Each page is the ImageView itself, so isViewFromObject compares by identity. instantiateItem
     * adds the view at the given index to the pager, and destroyItem removes it.
     */
    public class ImagePagerAdapter extends PagerAdapter {
        private List<ImageView> images;

        public ImagePagerAdapter(List<ImageView> images) {
            this.images = images;
        }

        @Override
        public void destroyItem(View container, int position, Object object) {
            ((ViewPager) container).removeView(images.get(position));
        }

        @Override
        public int getCount() {
            return images.size();
        }

        @Override
        public Object instantiateItem(View container, int position) {
            ((ViewPager) container).addView(images.get(position));
            return images.get(position);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // mVp must already be bound at this point. The listener reads imageCount when a page is
        // selected, not when the listener is added.
        mVp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(final int position) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Converts the zero-based index to a one-based label. Selecting index 0 of
                        // 4 images shows "1/4".
                        mIndex.setText((position+1)+"/"+imageCount);
                    }
                });
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }
}
