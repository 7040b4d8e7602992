/*
 * Shows InfoBean items in a RecyclerView, choosing one of nine row layouts per item from its
 * listtype. getItemViewType turns the listtype into a type number, getLayoutId turns that number
 * into a layout, and getHolder turns it into the holder that fills the layout, so the three must
 * stay in step. Holders set title, source and time, and take image URLs from a comma-separated
 * field; row heights for multi-picture rows are computed from screen width. A preference read when
 * the adapter is built decides whether images load or only a placeholder is shown, and search mode
 * caps the list at three rows.
 */
package com.eldero.android.product.component.infolist.adapter;

import android.annotation.SuppressLint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.eldero.android.complat.base.BaseHolder;
import com.eldero.android.complat.base.BaseRecyclerViewAdapter;
import com.eldero.android.complat.loader.LoaderUtils;
import com.eldero.android.complat.utils.DensityUtils;
import com.eldero.android.complat.utils.SPUtils;
import com.eldero.android.complat.utils.ScreenUtils;
import com.eldero.android.complat.utils.StringUtils;
import com.eldero.android.complat.utils.TimeUtils;
import com.eldero.android.product.R;
import com.eldero.android.product.component.infolist.InfoBean;

public class InfoListBaseAdapter extends BaseRecyclerViewAdapter<InfoBean> {

    /**
     * These numbers are shared by getItemViewType, getLayoutId and getHolder; a new or changed
     * type must be handled in all three.
     */
    private final int ONLY_TITLE_TYPE = 0;
    private final int TIME_TYPE = 1;
    private final int SUBTEXT_TYPE = 2;
    private final int LEFT_PIC_TYPE = 3;
    private final int RIGHT_PIC_TYPE = 4;
    private final int THREE_PIC_TYPE = 5;
    private final int BIG_PIC_TYPE = 6;
    private final int LEFT_ONE_PIC_TYPE = 7;
    private final int RIGHT_ONE_PIC_TYPE = 8;
    /**
     * When true, getItemCount reports at most three rows.
     */
    private boolean isSearch = false;

    /**
     * Read once when the adapter is constructed, so a later change to the preference affects only
     * adapters built afterwards. When true, both image loaders set the placeholder and load
     * nothing.
     */
    private boolean issaveflowopen = SPUtils.init().getBoolean("issetting_saveflowopen",false);

    /**
     * Leaves isSearch false, so every item is shown.
     */
    public InfoListBaseAdapter() {
    }

    public InfoListBaseAdapter(boolean isSearch) {
        this.isSearch = isSearch;
    }

    @Override
    public int getLayoutId(int viewType) {
        // Type numbers outside the nine known ones fall back to the title-only layout.
        int resLayoutId = R.layout.infolist_item_onlytitle;

        if (viewType == ONLY_TITLE_TYPE) {
            resLayoutId = R.layout.infolist_item_onlytitle;
        } else if (viewType == TIME_TYPE) {
            resLayoutId = R.layout.infolist_item_titletime;
        } else if (viewType == SUBTEXT_TYPE) {
            resLayoutId = R.layout.infolist_item_nopic;
        } else if (viewType == LEFT_PIC_TYPE) {
            resLayoutId = R.layout.infolist_item_leftpic;
        } else if (viewType == RIGHT_PIC_TYPE) {
            resLayoutId = R.layout.infolist_item_rightpic;
        } else if (viewType == THREE_PIC_TYPE) {
            resLayoutId = R.layout.infolist_item_threepic;
        } else if (viewType == BIG_PIC_TYPE) {
            resLayoutId = R.layout.infolist_item_bigpic;
        } else if (viewType == LEFT_ONE_PIC_TYPE) {
            resLayoutId = R.layout.infolist_item_leftonerighttwo;
        } else if (viewType == RIGHT_ONE_PIC_TYPE) {
            resLayoutId = R.layout.infolist_item_lefttworightone;
        }
        return resLayoutId;
    }

    @Override
    public BaseHolder<InfoBean> getHolder(View v, int viewType) {
        // The default matches getLayoutId's fallback, so an unknown type still gets a holder for
        // the title-only layout.
        BaseHolder baseHolder = new OnlyTitleHolder(v);

        if (viewType == ONLY_TITLE_TYPE) {
            baseHolder = new OnlyTitleHolder(v);
        } else if (viewType == TIME_TYPE) {
            baseHolder = new TimeHolder(v);
        } else if (viewType == SUBTEXT_TYPE) {
            baseHolder = new SubtextHolder(v);
        } else if (viewType == LEFT_PIC_TYPE || viewType == RIGHT_PIC_TYPE) {
            baseHolder = new OnePicHolder(v);
        } else if (viewType == THREE_PIC_TYPE) {
            baseHolder = new ThreePicHolder(v);
        } else if (viewType == BIG_PIC_TYPE) {
            baseHolder = new BigPicHolder(v);
        } else if (viewType == LEFT_ONE_PIC_TYPE || viewType == RIGHT_ONE_PIC_TYPE) {
            baseHolder = new OneAndTwoPicHolder(v);
        }
        return baseHolder;
    }


    @Override
    public int getItemCount() {
        // Example: search mode with 5 items reports 3, so only positions 0 to 2 are bound; with 2
        // items it reports 2, and outside search mode the full size is used.
        if (isSearch && mInfos.size() > 3)
            return 3;
        else
            return mInfos.size();
    }

    @Override
    public int getItemViewType(int position) {
        int viewtype = ONLY_TITLE_TYPE;
        String listtype = mInfos.get(position).getListtype();

        // listtype "1" to "9" maps to types 0 to 8, and "10" (comment count) shares the left
        // picture row. Null and any other value fall back to title-only.
        if ("1".equals(listtype)) {
            viewtype = ONLY_TITLE_TYPE;
        } else if ("2".equals(listtype)) {
            viewtype = TIME_TYPE;
        } else if ("3".equals(listtype)) {
            viewtype = SUBTEXT_TYPE;
        } else if ("4".equals(listtype) || "10".equals(listtype)) {
            viewtype = LEFT_PIC_TYPE;
        } else if ("5".equals(listtype)) {
            viewtype = RIGHT_PIC_TYPE;
        } else if ("6".equals(listtype)) {
            viewtype = THREE_PIC_TYPE;
        } else if ("7".equals(listtype)) {
            viewtype = BIG_PIC_TYPE;
        } else if ("8".equals(listtype)) {
            viewtype = LEFT_ONE_PIC_TYPE;
        } else if ("9".equals(listtype)) {
            viewtype = RIGHT_ONE_PIC_TYPE;
        }
        return viewtype;
    }


    class OnlyTitleHolder extends BaseHolder<InfoBean> {

        @BindView(R.id.infolist_item_title)
        TextView titleTv;

        OnlyTitleHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void setData(InfoBean bean, int position) {
            titleTv.setText(bean.getTitletext());
        }
    }

    class TimeHolder extends BaseHolder<InfoBean> {

        @BindView(R.id.infolist_item_title)
        TextView titleTv;
        @BindView(R.id.infolist_item_source)
        TextView sourceTv;
        @BindView(R.id.infolist_item_time)
        TextView timeTv;

        TimeHolder(View itemView) {
            super(itemView);
            // The @BindView fields stay null until this bind runs against itemView.
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void setData(InfoBean bean, int position) {
            titleTv.setText(bean.getTitletext());
            // An empty source hides the view with GONE, so the row keeps no space for it.
            sourceTv.setVisibility(StringUtils.isEmpty(bean.getSource()) ? View.GONE : View.VISIBLE);
            sourceTv.setText(bean.getSource());
            // time must hold a decimal long, because Long.parseLong throws on anything else. If
            // time is empty, timeTv is cleared.
            if (!StringUtils.isEmpty(bean.getTime())) {
                String time = TimeUtils.formatDate1(Long.parseLong(bean.getTime()));
                timeTv.setText(time);
            } else {
                timeTv.setText("");
            }
        }
    }

    /**
     * Row with title, time and a content line taken from titlesubtext; it has no source view.
     */
    class SubtextHolder extends BaseHolder<InfoBean> {

        @BindView(R.id.infolist_item_title)
        TextView titleTv;
        @BindView(R.id.infolist_item_time)
        TextView timeTv;
        @BindView(R.id.infolist_item_content)
        TextView contentTv;

        SubtextHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @SuppressLint("SetTextI18n")
        @Override
        public void setData(InfoBean bean, int position) {
            // The title must be non-null, since its length is read below.
            String title = bean.getTitletext();
            String titleshort = title;
            // Titles longer than 25 characters are cut to the first 25 plus an ellipsis: a
            // 30-character title shows 25 characters and "…", while one of exactly 25 is shown
            // whole.
            if (title.length() > 25) {
                CharSequence charSequence = title.subSequence(0, 25);
                titleshort = charSequence + "…";
            }
            contentTv.setText(bean.getTitlesubtext());
            titleTv.setText(titleshort);
            // Same time rule as TimeHolder: an empty time clears the view, and any other value
            // must parse as a long.
            if (!StringUtils.isEmpty(bean.getTime())) {
                String time = TimeUtils.formatDate1(Long.parseLong(bean.getTime()));
                timeTv.setText(time);
            } else {
                timeTv.setText("");
            }
        }
    }

    /**
     * Serves listtypes "4", "5" and "10", showing one image beside the text.
     */
    class OnePicHolder extends BaseHolder<InfoBean> {

        @BindView(R.id.infolist_item_title)
        TextView titleTv;
        @BindView(R.id.infolist_item_time)
        TextView timeTv;
        @BindView(R.id.infolist_item_source)
        TextView sourceTv;
        @BindView(R.id.infolist_item_image)
        ImageView mImageView;

        OnePicHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void setData(InfoBean bean, int position) {
            titleTv.setText(bean.getTitletext());
            sourceTv.setVisibility(StringUtils.isEmpty(bean.getSource()) ? View.GONE : View.VISIBLE);
            sourceTv.setText(bean.getSource());
            // For listtype "10" the time slot shows the comment count with a fixed suffix instead
            // of a date; an empty count leaves the slot blank.
            if ("10".equals(bean.getListtype())) {
                String commentcount = bean.getCommentcount();
                timeTv.setText(StringUtils.isEmpty(commentcount) ? "" : bean.getCommentcount() + "评");
            } else {
                if (!StringUtils.isEmpty(bean.getTime())) {
                    String time = TimeUtils.formatDate1(Long.parseLong(bean.getTime()));
                    timeTv.setText(time);
                } else {
                    timeTv.setText("");
                }
            }

            // Only the first comma entry is used: "a.jpg,b.jpg" loads "a.jpg", and an empty value
            // passes an empty string to the loader.
            String imageurl = bean.getImageurl();
            if (StringUtils.isEmpty(imageurl)) {
                imageurl = "";
            } else {
                if (imageurl.contains(",")) {
                    imageurl = imageurl.split(",")[0];
                }
            }
            loadImage3_2(mImageView, imageurl);
        }
    }

    /**
     * Row with a title, time, source and three images side by side in size.
     */
    class ThreePicHolder extends BaseHolder<InfoBean> {
        @BindView(R.id.infolist_item_title)
        TextView titleTv;
        @BindView(R.id.infolist_item_time)
        TextView timeTv;
        @BindView(R.id.infolist_item_source)
        TextView sourceTv;
        @BindView(R.id.imageView1)
        ImageView imageView1;
        @BindView(R.id.imageView2)
        ImageView imageView2;
        @BindView(R.id.imageView3)
        ImageView imageView3;


        ThreePicHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void setData(InfoBean bean, int position) {
            titleTv.setText(bean.getTitletext());
            if (!StringUtils.isEmpty(bean.getTime())) {
                String time = TimeUtils.formatDate1(Long.parseLong(bean.getTime()));
                timeTv.setText(time);
            } else {
                timeTv.setText("");
            }
            sourceTv.setVisibility(StringUtils.isEmpty(bean.getSource()) ? View.GONE : View.VISIBLE);
            sourceTv.setText(bean.getSource());
            // Example at a 1080 px screen and density 3: dp2px(44) is 132, width is (1080 - 132) /
            // 3 = 316 and height is 316 * 2 / 3 = 210 with integer division. The width only feeds
            // the height, since each image's layout width is MATCH_PARENT.
            int width = (ScreenUtils.getScreenWidth() - DensityUtils.dp2px(44)) / 3;
            int height = width * 2 / 3;
            // One params object serves all three images, so they always get the same height.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, height);
            imageView1.setLayoutParams(layoutParams);
            imageView2.setLayoutParams(layoutParams);
            imageView3.setLayoutParams(layoutParams);
            String imageurl = bean.getImageurl();
            // without a comma the whole value goes to the first image
            String url1 = imageurl, url2 = "", url3 = "";
            if (!StringUtils.isEmpty(imageurl)) {
                if (imageurl.contains(",")) {
                    String[] urls = imageurl.split(",");
                    // "a,b" gives url1 "a", url2 "b" and an empty url3; four or more entries keep
                    // only the first three. "a," splits to one element because split drops
                    // trailing empty strings, so url1 becomes empty and no image gets a URL.
                    if (urls.length == 2) {
                        url1 = urls[0];
                        url2 = urls[1];
                    } else if (urls.length > 2) {
                        url1 = urls[0];
                        url2 = urls[1];
                        url3 = urls[2];
                    } else {
                        url1 = "";
                    }
                }
            }
            loadImage3_2(imageView1, url1);
            loadImage3_2(imageView2, url2);
            loadImage3_2(imageView3, url3);
        }
    }

    /**
     * Row with a title, time, source and one image sized from the screen width.
     */
    class BigPicHolder extends BaseHolder<InfoBean> {

        @BindView(R.id.infolist_item_title)
        TextView titleTv;
        @BindView(R.id.infolist_item_time)
        TextView timeTv;
        @BindView(R.id.infolist_item_source)
        TextView sourceTv;
        @BindView(R.id.infolist_item_image)
        ImageView mImageView;

        BigPicHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void setData(InfoBean bean, int position) {
            titleTv.setText(bean.getTitletext());

            sourceTv.setVisibility(StringUtils.isEmpty(bean.getSource()) ? View.GONE : View.VISIBLE);
            sourceTv.setText(bean.getSource());
            if (!StringUtils.isEmpty(bean.getTime())) {
                String time = TimeUtils.formatDate1(Long.parseLong(bean.getTime()));
                timeTv.setText(time);
            } else {
                timeTv.setText("");
            }

            String imageurl = bean.getImageurl();
            // Empty input leaves url empty; otherwise the first comma entry has every "_middle"
            // replaced by "_big", e.g. "x_middle.jpg,y.jpg" gives "x_big.jpg". The pattern has no
            // regex special characters, so replaceAll matches it literally.
            String url = "";
            if (StringUtils.isEmpty(imageurl)) {
                url = "";
            }else {
                if (imageurl.contains(",")) {
                    url = imageurl.split(",")[0];
                    url = url.replaceAll("_middle", "_big");
                }else {
                    url = imageurl.replaceAll("_middle", "_big");
                }
            }
            ViewGroup.LayoutParams layoutParams = mImageView.getLayoutParams();
            // Writes half the screen width into the view's current params height, e.g. 540 px on a
            // 1080 px screen.
            layoutParams.height = ScreenUtils.getScreenWidth() / 2;
            loadImage2_1(mImageView, url);
        }
    }

    /**
     * Row with a title, time, source, one big image and two small ones, serving listtypes "8" and
     * "9".
     */
    class OneAndTwoPicHolder extends BaseHolder<InfoBean> {
        @BindView(R.id.infolist_item_title)
        TextView titleTv;
        @BindView(R.id.infolist_item_time)
        TextView timeTv;
        @BindView(R.id.infolist_item_source)
        TextView sourceTv;
        @BindView(R.id.bigimage)
        ImageView bigImageView;
        @BindView(R.id.small1)
        ImageView smallOneIv;
        @BindView(R.id.small2)
        ImageView smallTwoIv;

        OneAndTwoPicHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void setData(InfoBean bean, int position) {
            titleTv.setText(bean.getTitletext());

            if (!StringUtils.isEmpty(bean.getTime())) {
                String time = TimeUtils.formatDate1(Long.parseLong(bean.getTime()));
                timeTv.setText(time);
            } else {
                timeTv.setText("");
            }
            sourceTv.setVisibility(StringUtils.isEmpty(bean.getSource()) ? View.GONE : View.VISIBLE);
            sourceTv.setText(bean.getSource());

            // Example at a 1080 px screen and density 3: dp2px(34) is 102, big width (1080 - 102)
            // * 2 / 3 = 652, big height 652 * 2 / 3 = 434, small width 326, and small height (434
            // - 30) / 2 = 202, all with integer division.
            int bigImageWidth = (ScreenUtils.getScreenWidth() - DensityUtils.dp2px(34)) * 2 / 3;
            int bigImageHeight = bigImageWidth * 2 / 3;
            int smallImageWidth = bigImageWidth / 2;
            int smallImageHeight = (bigImageHeight - DensityUtils.dp2px(10)) / 2;
            LinearLayout.LayoutParams bigLayoutParams = new LinearLayout.LayoutParams(bigImageWidth, bigImageHeight);
            // Both small images share this one params object, so they always match in size.
            LinearLayout.LayoutParams smallLayoutParams = new LinearLayout.LayoutParams(smallImageWidth, smallImageHeight);

            bigImageView.setLayoutParams(bigLayoutParams);
            smallOneIv.setLayoutParams(smallLayoutParams);
            smallTwoIv.setLayoutParams(smallLayoutParams);

            String imageurl = bean.getImageurl();
            // without a comma the whole value goes to the big image
            String url1 = imageurl, url2 = "", url3 = "";
            if (!StringUtils.isEmpty(imageurl)) {
                if (imageurl.contains(",")) {
                    String[] urls = imageurl.split(",");
                    // Same split rules as ThreePicHolder: the first URL goes to the big image and
                    // the next two to the small ones, and a value without a comma goes whole to
                    // the big image.
                    if (urls.length == 2) {
                        url1 = urls[0];
                        url2 = urls[1];
                    } else if (urls.length > 2) {
                        url1 = urls[0];
                        url2 = urls[1];
                        url3 = urls[2];
                    } else {
                        url1 = "";
                    }
                }
            }
            loadImage3_2(bigImageView, url1);
            loadImage3_2(smallOneIv, url2);
            loadImage3_2(smallTwoIv, url3);
        }
    }

    /**
     * If the preference flag is false, it loads the URL center-cropped, showing the placeholder
     * while loading and on error; if true, it sets the placeholder directly and starts no load.
     */
    private void loadImage3_2(ImageView imageView, String imageurl) {
        if (!issaveflowopen) {
            new LoaderUtils.Builder()
                    .into(imageView)
                    .load(imageurl)
                    .centerCrop()
                    .placeholder(R.drawable.general_image_placeholder)
                    .error(R.drawable.general_image_placeholder)
                    .show();
        } else {
            imageView.setImageResource(R.drawable.general_image_placeholder);
        }
    }

    /**
     * Follows the same steps as loadImage3_2 and is called only from BigPicHolder.
     */
    private void loadImage2_1(ImageView imageView, String imageurl) {
        if (!issaveflowopen) {
            new LoaderUtils.Builder()
                    .into(imageView)
                    .load(imageurl)
                    .centerCrop()
                    .placeholder(R.drawable.general_image_placeholder)
                    .error(R.drawable.general_image_placeholder)
                    .show();
        } else {
            imageView.setImageResource(R.drawable.general_image_placeholder);
        }
    }
}
