/*
 * Turns a list of InfoBean items into rows for a DelegateAdapter section. Each item gets one of
 * several row types, chosen from its listtype string and, for two types, its image URL.
 * getItemViewType picks a type code, onCreateViewHolder inflates the layout from getLayoutId and
 * wraps it in the holder from getHolder, and onBindViewHolder dispatches on the holder's class to
 * its setData. Image rows load through loadImage2_1 or loadImage3_2, which honour issaveflowopen.
 * Audio rows share one MediaPlayer, one Timer and the fields playstate, curPlaypos, num and time,
 * while InfoBean.isVideoShow marks which row owns the player.
 */
package com.eldero.android.product.component.infolist.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.jzvd.JzvdStd;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.eldero.android.complat.loader.LoaderUtils;
import com.eldero.android.complat.utils.DensityUtils;
import com.eldero.android.complat.utils.DoubleClickUtils;
import com.eldero.android.complat.utils.NetworkUtils;
import com.eldero.android.complat.utils.SPUtils;
import com.eldero.android.complat.utils.ScreenUtils;
import com.eldero.android.complat.utils.StringUtils;
import com.eldero.android.complat.utils.TimeUtils;
import com.eldero.android.complat.utils.ToastUtils;
import com.eldero.android.product.R;
import com.eldero.android.product.component.infolist.InfoBean;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * @Description: 公共栏目列表适配器
 */
public class InfoListDelegateAdapter extends DelegateAdapter.Adapter<RecyclerView.ViewHolder> {
    /**
     * Returned unchanged by onCreateLayoutHelper, so the helper given to the constructor decides
     * how these rows are arranged.
     */
    protected LayoutHelper mLayoutHelper;
    private OnMoreClickListener mOnMoreClickListener;
    private Activity mActivity;
    /**
     * Read from the "issetting_saveflowopen" preference in the constructor and in notifyRefresh().
     * While true, both image loaders show only the placeholder, and a change to the preference
     * takes effect only after notifyRefresh() rebinds the rows.
     */
    private boolean issaveflowopen ;
    //资讯列表
    private final int ONLY_TITLE_TYPE = 0;//只有标题
    private final int TIME_TYPE = 1;//标题+时间来源
    private final int SUBTEXT_TYPE = 2;//标题+描述
    private final int LEFT_PIC_TYPE = 3;//标题+两行描述+多行文字+来源+时间+左图
    private final int RIGHT_PIC_TYPE = 4;//标题+时间来源+右图
    private final int THREE_PIC_TYPE = 5;//标题+时间来源+三图
    private final int BIG_PIC_TYPE = 6;//标题+时间来源+大图
    private final int LEFT_ONE_PIC_TYPE = 7;//标题+时间来源+左1右2图
    private final int RIGHT_ONE_PIC_TYPE = 8;//标题+时间来源+左2右1图
    private final int COMMENT_NUM_TYPE = 9;//标题+评论数+左图
    private final int BIG_VIDEO_TYPE = 10;//标题+来源+大视频
    private final int LEFT_VIDEO_TYPE = 11;//标题+来源+左视频
    private final int TAG_TYPE = 12;//标题+时间+标签+左图
    private final int VOICE_TYPE = 13;//标题+时间+左图+声音
    private final int COLUMN_TITLE_TYPE = 20;//分类标题更多
    /**
     * This is the backing list for every position. Holders, the item click handler and the audio
     * code all index into it, and notifyRefresh(List) swaps in a new reference.
     */
    protected List<InfoBean> mInfos = new ArrayList<>();
    protected OnItemClickListener mOnItemClickListener = null;

    /**
     * The preference is read once here, so later changes need notifyRefresh().
     */
    public InfoListDelegateAdapter(LayoutHelper layoutHelper, Activity activity) {
        mLayoutHelper = layoutHelper;
        mActivity = activity;
        issaveflowopen = SPUtils.getInstance().getBoolean("issetting_saveflowopen",false);
    }

    /**
     * Maps a type code to the holder that binds its views. v must be inflated from
     * getLayoutId(viewType), otherwise the holder's binding throws on a missing id. An unknown
     * code falls back to OnlyTitleHolder, which matches getLayoutId's fallback layout.
     */
    public RecyclerView.ViewHolder getHolder(View v, int viewType) {
        if (viewType == ONLY_TITLE_TYPE) {
            return new OnlyTitleHolder(v);
        } else if (viewType == TIME_TYPE) {
            return new TimeHolder(v);
        } else if (viewType == SUBTEXT_TYPE) {
            return new SubtextHolder(v);
        } else if (viewType == LEFT_PIC_TYPE || viewType == COMMENT_NUM_TYPE) {
            return new OnePicHolder(v);
        } else if (viewType == RIGHT_PIC_TYPE) {
            return new OnePicHolder(v);
        } else if (viewType == THREE_PIC_TYPE) {
            return new ThreePicHolder(v);
        } else if (viewType == BIG_PIC_TYPE) {
            return new BigPicHolder(v);
        } else if (viewType == LEFT_ONE_PIC_TYPE || viewType == RIGHT_ONE_PIC_TYPE) {
            return new OneAndTwoPicHolder(v);
        } else if (viewType == BIG_VIDEO_TYPE) {
            return new BigVideoHolder(v);
        } else if (viewType == LEFT_VIDEO_TYPE) {
            return new LeftVideoHolder(v);
        } else if (viewType == TAG_TYPE) {
            return new TagHolder(v);
        } else if(viewType == VOICE_TYPE){
            return new VoiceHolder(v);
        } else if(viewType == COLUMN_TITLE_TYPE){
            return new ColumnTitleHolder(v);
        }
        return new OnlyTitleHolder(v);
    }

    /**
     * Returns the adapter's own list rather than a copy. Edits made through it appear at the next
     * bind but need a notify call to redraw.
     */
    public List<InfoBean> getInfos() {
        return mInfos;
    }

    @Override
    public int getItemCount() {
        return mInfos.size();
    }

    /**
     * Picks a type from the item's listtype and, for "4" and "5", from its image URL. For example,
     * listtype "4" with a null or "" imageurl gives TIME_TYPE, so that row shows title, time and
     * source only. Listtype "15" matches no branch and keeps the default ONLY_TITLE_TYPE.
     */
    @Override
    public int getItemViewType(int position) {
        int type = ONLY_TITLE_TYPE;
        InfoBean temp = mInfos.get(position);
        String pic = temp.getImageurl();
        String infolisttype = temp.getListtype();
        if ("1".equals(infolisttype)) {
            type = ONLY_TITLE_TYPE;
        } else if ("2".equals(infolisttype)) {
            type = TIME_TYPE;
        } else if ("3".equals(infolisttype)) {
            type = SUBTEXT_TYPE;
        } else if ("4".equals(infolisttype)) {
            type = (pic == null || "".equals(pic)) ? TIME_TYPE : LEFT_PIC_TYPE;
        } else if ("5".equals(infolisttype)) {
            type = (pic == null || "".equals(pic)) ? TIME_TYPE : RIGHT_PIC_TYPE;
        } else if ("6".equals(infolisttype)) {
            type = THREE_PIC_TYPE;
        } else if ("7".equals(infolisttype)) {
            type = BIG_PIC_TYPE;
        } else if ("8".equals(infolisttype)) {
            type = LEFT_ONE_PIC_TYPE;
        } else if ("9".equals(infolisttype)) {
            type = RIGHT_ONE_PIC_TYPE;
        } else if ("10".equals(infolisttype)) {
            type = COMMENT_NUM_TYPE;
        } else if ("11".equals(infolisttype)) {
            type = BIG_VIDEO_TYPE;
        } else if ("12".equals(infolisttype)) {
            type = LEFT_VIDEO_TYPE;
        } else if ("13".equals(infolisttype)) {
            type = TAG_TYPE;
        } else if ("14".equals(infolisttype)) {
            type = VOICE_TYPE;
        }else if(StringUtils.isEmpty(infolisttype)){
            type = COLUMN_TITLE_TYPE;
        }
        return type;
    }

    /**
     * The default layout covers unknown codes, so onCreateViewHolder always has something to
     * inflate. RIGHT_PIC has its own layout but uses OnePicHolder, so that layout must carry the
     * same four ids as the left-picture one.
     */
    public int getLayoutId(int viewType) {
        int layoutId = R.layout.infolist_item_onlytitle;
        if (viewType == ONLY_TITLE_TYPE) {
            layoutId = R.layout.infolist_item_onlytitle;
        } else if (viewType == TIME_TYPE) {
            layoutId = R.layout.infolist_item_titletime;
        } else if (viewType == SUBTEXT_TYPE) {
            layoutId = R.layout.infolist_item_nopic;
        } else if (viewType == LEFT_PIC_TYPE) {
            layoutId = R.layout.infolist_item_leftpic;
        } else if (viewType == COMMENT_NUM_TYPE) {
            layoutId = R.layout.infolist_item_leftpic;
        } else if (viewType == RIGHT_PIC_TYPE) {
            layoutId = R.layout.infolist_item_rightpic;
        } else if (viewType == THREE_PIC_TYPE) {
            layoutId = R.layout.infolist_item_threepic;
        } else if (viewType == BIG_PIC_TYPE) {
            layoutId = R.layout.infolist_item_bigpic;
        } else if (viewType == LEFT_ONE_PIC_TYPE) {
            layoutId = R.layout.infolist_item_leftonerighttwo;
        } else if (viewType == RIGHT_ONE_PIC_TYPE) {
            layoutId = R.layout.infolist_item_lefttworightone;
        } else if (viewType == BIG_VIDEO_TYPE) {
            layoutId = R.layout.infolist_item_bigvideo;
        } else if (viewType == LEFT_VIDEO_TYPE) {
            layoutId = R.layout.infolist_item_leftvideo;
        } else if (viewType == TAG_TYPE) {
            layoutId = R.layout.infolist_item_tag;
        } else if(viewType == VOICE_TYPE){
            layoutId = R.layout.infolist_item_leftpic_audio;
        } else if(viewType == COLUMN_TITLE_TYPE){
            layoutId = R.layout.infolist_column_more;
        }
        return layoutId;
    }

    /**
     * Appends to the current list and rebinds every row. If notifyRefresh(List) installed a
     * caller's list earlier, the items are appended into that same list.
     */
    public void notifyMore(List<InfoBean> infos) {
        mInfos.addAll(infos);
        notifyDataSetChanged();
    }

    /**
     * Rereads the preference before rebinding, so visible images switch between the placeholder
     * and the loaded picture.
     */
    public void notifyRefresh() {
        issaveflowopen = SPUtils.getInstance().getBoolean("issetting_saveflowopen", false);
        notifyDataSetChanged();
    }

    /**
     * Adopts the caller's list as mInfos without copying it. Later changes the caller makes to
     * that list show up at the next bind.
     */
    public void notifyRefresh(List<InfoBean> infos) {
        mInfos = infos;
        notifyDataSetChanged();
    }

    /**
     * Dispatches on the holder's class rather than on the view type, so the single OnePicHolder
     * branch covers all three types that use it. The item click handler is installed again on
     * every bind.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof OnlyTitleHolder) {
            OnlyTitleHolder onlyTitleHolder = (OnlyTitleHolder) holder;
            onlyTitleHolder.setData(mInfos.get(position), position);
        } else if (holder instanceof TimeHolder) {
            TimeHolder timeHolder = (TimeHolder) holder;
            timeHolder.setData(mInfos.get(position), position);
        } else if (holder instanceof SubtextHolder) {
            SubtextHolder subtextHolder = (SubtextHolder) holder;
            subtextHolder.setData(mInfos.get(position), position);
        } else if (holder instanceof OnePicHolder) {
            OnePicHolder onePicHolder = (OnePicHolder) holder;
            onePicHolder.setData(mInfos.get(position), position);
        } else if (holder instanceof ThreePicHolder) {
            ThreePicHolder threePicHolder = (ThreePicHolder) holder;
            threePicHolder.setData(mInfos.get(position), position);
        } else if (holder instanceof BigPicHolder) {
            BigPicHolder bigPicHolder = (BigPicHolder) holder;
            bigPicHolder.setData(mInfos.get(position), position);
        } else if (holder instanceof OneAndTwoPicHolder) {
            OneAndTwoPicHolder leftOneRightTwoHolder = (OneAndTwoPicHolder) holder;
            leftOneRightTwoHolder.setData(mInfos.get(position), position);
        } else if (holder instanceof BigVideoHolder) {
            BigVideoHolder bigVideoHolder = (BigVideoHolder) holder;
            bigVideoHolder.setData(mInfos.get(position), position);
        }else if (holder instanceof LeftVideoHolder) {
            LeftVideoHolder leftVideoHolder = (LeftVideoHolder) holder;
            leftVideoHolder.setData(mInfos.get(position), position);
        }else if (holder instanceof TagHolder) {
            TagHolder tagHolder = (TagHolder) holder;
            tagHolder.setData(mInfos.get(position), position);
        }else if (holder instanceof VoiceHolder) {
            VoiceHolder voiceHolder = (VoiceHolder) holder;
            voiceHolder.setData(mInfos.get(position), position);
        }else if (holder instanceof ColumnTitleHolder) {
            ColumnTitleHolder columnTitleHolder = (ColumnTitleHolder) holder;
            columnTitleHolder.setData(mInfos.get(position), position);
        }
        // The handler uses the position captured at this bind and passes the item at that index.
        // It does nothing when the list is empty or no listener is set, and 500 is passed as the
        // wrapper's interval argument.
        DoubleClickUtils.setSingleClick(holder.itemView, v -> {
            if (mOnItemClickListener != null && mInfos.size() > 0) {
                mOnItemClickListener.onItemClick(mInfos.get(position), position);
            }
        },500);
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return mLayoutHelper;
    }

    /**
     * Inflates with attachToRoot false, because RecyclerView attaches item views itself, and then
     * wraps the view in the holder matching the same viewType.
     */
    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, final int viewType) {
        final View itemView = LayoutInflater.from(parent.getContext()).inflate(getLayoutId(viewType), parent, false);
        return getHolder(itemView, viewType);
    }

    public void setListener(OnMoreClickListener onMoreClickListener){
        this.mOnMoreClickListener = onMoreClickListener;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }


    /**
     * Formats whole seconds as minutes and seconds, each padded to two digits. For example, 125
     * gives "02:05" and 59 gives "00:59", while 6000 gives "100:00" because minutes are not
     * capped.
     */
    public String getTimeStr(int time) {
        String minute = String.valueOf(time / 60);
        if (minute.length() == 1) {
            minute = "0" + minute;
        }
        String second = String.valueOf(time % 60);
        if (second.length() == 1) {
            second = "0" + second;
        }
        return minute + ":" + second;
    }
    class OnlyTitleHolder extends RecyclerView.ViewHolder {
        @BindView(com.eldero.izhengzhou.android.R.id.infolist_item_title)
        TextView titleTv;

        public OnlyTitleHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        public void setData(final InfoBean bean, int position) {
            titleTv.setText(bean.getTitletext());
        }
    }


    /**
     * Used for listtype "2", and also for "4" or "5" items that have no image.
     */
    class TimeHolder extends RecyclerView.ViewHolder {
        @BindView(com.eldero.izhengzhou.android.R.id.infolist_item_title)
        TextView titleTv;
        @BindView(com.eldero.izhengzhou.android.R.id.infolist_item_time)
        TextView timeTv;
        @BindView(R.id.infolist_item_source)
        TextView sourceTv;

        public TimeHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        public void setData(final InfoBean bean, int position) {
            titleTv.setText(bean.getTitletext());
            // An empty source is hidden rather than left as blank space. setText still runs, so a
            // recycled view never keeps the previous row's source.
            sourceTv.setVisibility(StringUtils.isEmpty(bean.getSource()) ? View.GONE : View.VISIBLE);
            sourceTv.setText(bean.getSource());
            // The time string is parsed as a long and formatted by TimeUtils.formatDate1, and a
            // non-numeric value makes Long.parseLong throw NumberFormatException. An empty time
            // clears the view so recycled rows show no stale date.
            if (!StringUtils.isEmpty(bean.getTime())) {
                String time = TimeUtils.formatDate1(Long.parseLong(bean.getTime()));
                timeTv.setText(time);
            } else {
                timeTv.setText("");
            }
        }
    }

    class SubtextHolder extends RecyclerView.ViewHolder {
        @BindView(com.eldero.izhengzhou.android.R.id.infolist_item_time)
        TextView timeTv;
        @BindView(com.eldero.izhengzhou.android.R.id.infolist_item_title)
        TextView titleTv;
        @BindView(R.id.infolist_item_content)
        TextView contentTv;

        public SubtextHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        @SuppressLint("SetTextI18n")
        public void setData(final InfoBean bean, int position) {
            String title = bean.getTitletext();
            // Titles longer than 25 UTF-16 units are cut to the first 25 plus an ellipsis, so a
            // 30-character title shows 26 characters.
            if(title.length() > 25){
                title = title.subSequence(0,25) + "…";
            }
            contentTv.setText(bean.getTitlesubtext());
            titleTv.setText(title);
            if (!StringUtils.isEmpty(bean.getTime())) {
                String time = TimeUtils.formatDate1(Long.parseLong(bean.getTime()));
                timeTv.setText(time);
            } else {
                timeTv.setText("");
            }
        }
    }

    class OnePicHolder extends RecyclerView.ViewHolder {
        @BindView(com.eldero.izhengzhou.android.R.id.infolist_item_title)
        TextView titleTv;
        @BindView(R.id.infolist_item_source)
        TextView sourceTv;
        @BindView(R.id.infolist_item_image)
        ImageView mImageView;
        @BindView(com.eldero.izhengzhou.android.R.id.infolist_item_time)
        TextView timeTv;

        public OnePicHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        public void setData(final InfoBean bean, int position) {
            titleTv.setText(bean.getTitletext());
            sourceTv.setVisibility(StringUtils.isEmpty(bean.getSource())?View.GONE:View.VISIBLE);
            sourceTv.setText(bean.getSource());
            // For listtype "10", the time view shows the comment count followed by a suffix
            // character instead of a date; for example, count "12" shows "12" plus that character.
            // An empty count shows nothing.
            if("10".equals(bean.getListtype())){
                timeTv.setText(StringUtils.isEmpty(bean.getCommentcount())?"":bean.getCommentcount()+"评");
            }else{
                if (!StringUtils.isEmpty(bean.getTime())) {
                    String time = TimeUtils.formatDate1(Long.parseLong(bean.getTime()));
                    timeTv.setText(time);
                } else {
                    timeTv.setText("");
                }

            }

            // Only the first comma-separated URL is used, so "a.jpg,b.jpg" loads a.jpg. A null or
            // empty value becomes "", and that empty string is what the loader receives.
            String imageUrl = bean.getImageurl();
            if (!StringUtils.isEmpty(imageUrl)) {
                if (imageUrl.contains(",")) {
                    imageUrl = imageUrl.split(",")[0];
                }
            } else {
                imageUrl = "";
            }

            loadImage3_2(mImageView, imageUrl);
        }
    }

    /**
     * Used for listtype "6": three equally sized images below the title, time and source.
     */
    class ThreePicHolder extends RecyclerView.ViewHolder {
        @BindView(com.eldero.izhengzhou.android.R.id.infolist_item_title)
        TextView titleTv;
        @BindView(com.eldero.izhengzhou.android.R.id.infolist_item_time)
        TextView timeTv;
        @BindView(R.id.infolist_item_source)
        TextView sourceTv;
        @BindView(R.id.imageView1)
        ImageView mImageView1;
        @BindView(R.id.imageView2)
        ImageView mImageView2;
        @BindView(R.id.imageView3)
        ImageView mImageView3;

        public ThreePicHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        public void setData(final InfoBean bean, int position) {
            titleTv.setText(bean.getTitletext());
            if (!StringUtils.isEmpty(bean.getTime())) {
                String time = TimeUtils.formatDate1(Long.parseLong(bean.getTime()));
                timeTv.setText(time);
            } else {
                timeTv.setText("");
            }
            sourceTv.setVisibility(StringUtils.isEmpty(bean.getSource())?View.GONE:View.VISIBLE);
            sourceTv.setText(bean.getSource());

            // Each image's height is two thirds of a third of the width left after 44dp, truncated
            // at each integer step. With a 1080 px screen where dp2px(44) returns 132:
            // (1080-132)/3 = 316, then 316*2 = 632, then 632/3 = 210 px.
            int length = (ScreenUtils.getScreenWidth()-DensityUtils.dp2px(44))/3*2/3;
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, length);
            mImageView1.setLayoutParams(params);
            mImageView2.setLayoutParams(params);
            mImageView3.setLayoutParams(params);

            String imageUrl = bean.getImageurl();
            String imageUrl1 = "";
            String imageUrl2 = "";
            // Splits the value into up to three URLs. "a,b" fills the first two images and leaves
            // the third empty, and "a,b,c,d" uses the first three. "a," splits into one element
            // and clears even the first, while a value with no comma goes whole to the first
            // image.
            if (!StringUtils.isEmpty(imageUrl)) {
                if (imageUrl.contains(",")) {
                    String[] urls = imageUrl.split(",");
                    if(urls.length == 2){
                        imageUrl = urls[0];
                        imageUrl1 = urls[1];
                    }else if(urls.length > 2){
                        imageUrl = urls[0];
                        imageUrl1 = urls[1];
                        imageUrl2 = urls[2];
                    }else{
                        imageUrl = "";
                    }

                }
            }
            loadImage3_2(mImageView1, imageUrl);
            loadImage3_2(mImageView2, imageUrl1);
            loadImage3_2(mImageView3, imageUrl2);
        }
    }

    /**
     * Used for listtype "7": one wide image whose height is 9/16 of the screen width.
     */
    class BigPicHolder extends RecyclerView.ViewHolder {
        @BindView(com.eldero.izhengzhou.android.R.id.infolist_item_title)
        TextView titleTv;
        @BindView(R.id.infolist_item_source)
        TextView sourceTv;
        @BindView(R.id.infolist_item_image)
        ImageView mImageView;
        @BindView(com.eldero.izhengzhou.android.R.id.infolist_item_time)
        TextView timeTv;

        public BigPicHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        public void setData(final InfoBean bean, int position) {
            titleTv.setText(bean.getTitletext());
            sourceTv.setVisibility(StringUtils.isEmpty(bean.getSource())?View.GONE:View.VISIBLE);
            sourceTv.setText(bean.getSource());
            if (!StringUtils.isEmpty(bean.getTime())) {
                String time = TimeUtils.formatDate1(Long.parseLong(bean.getTime()));
                timeTv.setText(time);
            } else {
                timeTv.setText("");
            }

            String imageUrl = bean.getImageurl();
            // Swaps "_middle" for "_big" in the chosen URL, so "x_middle.jpg" becomes "x_big.jpg".
            // replaceAll reads its first argument as a regex, and this literal contains no special
            // characters. The comma branch first cuts the value down to the first URL.
            if (!StringUtils.isEmpty(imageUrl)) {
                if (imageUrl.contains(",")) {
                    imageUrl = imageUrl.split(",")[0];
                    imageUrl = imageUrl.replaceAll("_middle", "_big");
                }else{
                    imageUrl = imageUrl.replaceAll("_middle", "_big");
                }
            } else {
                imageUrl = "";
            }
            // Changes the height on the view's existing layout params object instead of installing
            // new ones. A 1080 px screen gives 1080*9/16 = 607 px.
            ViewGroup.LayoutParams params2 = mImageView.getLayoutParams();
            params2.height = ScreenUtils.getScreenWidth()*9/16;
            loadImage2_1(mImageView, imageUrl);
        }
    }

    /**
     * Used for listtype "11": an inline JzvdStd player for bean.getUrl(), with the first image
     * URL, switched to its "_big" form, as the thumbnail.
     */
    class BigVideoHolder extends RecyclerView.ViewHolder {
        @BindView(com.eldero.izhengzhou.android.R.id.infolist_item_title)
        TextView titleTv;
        @BindView(R.id.infolist_item_source)
        TextView sourceTv;
        @BindView(R.id.infolist_item_video)
        JzvdStd mVideo;
        @BindView(com.eldero.izhengzhou.android.R.id.infolist_item_time)
        TextView timeTv;

        public BigVideoHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        public void setData(final InfoBean bean, int position) {
            titleTv.setText(bean.getTitletext());
            sourceTv.setVisibility(StringUtils.isEmpty(bean.getSource())?View.GONE:View.VISIBLE);
            sourceTv.setText(bean.getSource());
            if (!StringUtils.isEmpty(bean.getTime())) {
                String time = TimeUtils.formatDate1(Long.parseLong(bean.getTime()));
                timeTv.setText(time);
            } else {
                timeTv.setText("");
            }

            String imageUrl = bean.getImageurl();
            if (!StringUtils.isEmpty(imageUrl)) {
                if (imageUrl.contains(",")) {
                    imageUrl = imageUrl.split(",")[0];
                    imageUrl = imageUrl.replaceAll("_middle", "_big");
                }else{
                    imageUrl = imageUrl.replaceAll("_middle", "_big");
                }
            } else {
                imageUrl = "";
            }
            ViewGroup.LayoutParams params2 = mVideo.getLayoutParams();
            // The height is half the width left after 24dp. With 1080 px and dp2px(24) returning
            // 72, that is (1080-72)/2 = 504 px.
            params2.height = (ScreenUtils.getScreenWidth()- DensityUtils.dp2px(24))/2;
            // FULLSCREEN_ORIENTATION is static, so this value is shared by every player of that
            // class, not only this row's.
            JzvdStd.FULLSCREEN_ORIENTATION = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE;
            // The second argument is the player's title and is passed empty; the row title is
            // shown by titleTv instead.
            mVideo.setUp(bean.getUrl(), "", 1);
            mVideo.thumbImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            loadImage2_1(mVideo.thumbImageView, imageUrl);
        }
    }

    /**
     * Used for listtype "12": it shows only a thumbnail from the first URL beside the text, with
     * no player attached.
     */
    class LeftVideoHolder extends RecyclerView.ViewHolder {
        @BindView(com.eldero.izhengzhou.android.R.id.infolist_item_title)
        TextView titleTv;
        @BindView(R.id.infolist_item_source)
        TextView sourceTv;
        @BindView(R.id.infolist_item_image)
        ImageView mImageView;
        @BindView(com.eldero.izhengzhou.android.R.id.infolist_item_time)
        TextView timeTv;

        public LeftVideoHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        public void setData(final InfoBean bean, int position) {
            titleTv.setText(bean.getTitletext());
            sourceTv.setVisibility(StringUtils.isEmpty(bean.getSource())?View.GONE:View.VISIBLE);
            sourceTv.setText(bean.getSource());
            if (!StringUtils.isEmpty(bean.getTime())) {
                String time = TimeUtils.formatDate1(Long.parseLong(bean.getTime()));
                timeTv.setText(time);
            } else {
                timeTv.setText("");
            }

            String imageUrl = bean.getImageurl();
            if (!StringUtils.isEmpty(imageUrl)) {
                if (imageUrl.contains(",")) {
                    imageUrl = imageUrl.split(",")[0];
                }
            } else {
                imageUrl = "";
            }
            loadImage3_2(mImageView, imageUrl);
        }
    }

    /**
     * Used for listtype "8" and "9". The two types differ only in their layouts, and this holder
     * fills one large and two small images the same way for both.
     */
    class OneAndTwoPicHolder extends RecyclerView.ViewHolder {
        @BindView(com.eldero.izhengzhou.android.R.id.infolist_item_title)
        TextView titleTv;
        @BindView(com.eldero.izhengzhou.android.R.id.infolist_item_time)
        TextView timeTv;
        @BindView(R.id.infolist_item_source)
        TextView sourceTv;
        @BindView(R.id.bigimage)
        ImageView bigImageView;
        @BindView(R.id.small1)
        ImageView smallOneIv;
        @BindView(R.id.small2)
        ImageView smallTwoIv;

        public OneAndTwoPicHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        public void setData(final InfoBean bean, int position) {
            titleTv.setText(bean.getTitletext());
            if (!StringUtils.isEmpty(bean.getTime())) {
                String time = TimeUtils.formatDate1(Long.parseLong(bean.getTime()));
                timeTv.setText(time);
            } else {
                timeTv.setText("");
            }
            sourceTv.setVisibility(StringUtils.isEmpty(bean.getSource())?View.GONE:View.VISIBLE);
            sourceTv.setText(bean.getSource());

            // w is two thirds of the width after 34dp, h is two thirds of w, each small image is
            // half of w wide, and each is half of h minus 10dp high. At 1080 px with dp2px(34)=102
            // and dp2px(10)=30: w = 978*2/3 = 652, h = 434, w1 = 326, h1 = (434-30)/2 = 202.
            int w = (ScreenUtils.getScreenWidth() - DensityUtils.dp2px(34))*2/3;
            int h = w*2/3;
            int w1 = w/2;
            int h1 = (h - DensityUtils.dp2px(10))/2;

            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(w, h);
            LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(w1, h1);
            bigImageView.setLayoutParams(params);
            smallOneIv.setLayoutParams(params1);
            smallTwoIv.setLayoutParams(params1);

            String imageUrl = bean.getImageurl();
            String imageUrl1 = "";
            String imageUrl2 = "";
            // Same splitting as ThreePicHolder: the first URL goes to the large image and the
            // second and third to the small ones. A single trailing comma, as in "a,", leaves all
            // three empty.
            if (!StringUtils.isEmpty(imageUrl)) {
                if (imageUrl.contains(",")) {
                    String[] urls = imageUrl.split(",");
                    if(urls.length == 2){
                        imageUrl = urls[0];
                        imageUrl1 = urls[1];
                    }else if(urls.length > 2){
                        imageUrl = urls[0];
                        imageUrl1 = urls[1];
                        imageUrl2 = urls[2];
                    }else{
                        imageUrl = "";
                    }

                }
            }
            loadImage3_2(bigImageView, imageUrl);
            loadImage3_2(smallOneIv, imageUrl1);
            loadImage3_2(smallTwoIv, imageUrl2);
        }
    }

    /**
     * Used for listtype "13": title, time, a coloured tag label and the first image.
     */
    class TagHolder extends RecyclerView.ViewHolder {
        @BindView(com.eldero.izhengzhou.android.R.id.infolist_item_title)
        TextView titleTv;
        @BindView(com.eldero.izhengzhou.android.R.id.infolist_item_time)
        TextView timeTv;
        @BindView(R.id.infolist_item_image)
        ImageView mImageView;
        @BindView(R.id.item_tag)
        TextView tagTv;

        public TagHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        public void setData(final InfoBean bean, int position) {
            titleTv.setText(bean.getTitletext());
            if (!StringUtils.isEmpty(bean.getTime())) {
                String time = TimeUtils.formatDate1(Long.parseLong(bean.getTime()));
                timeTv.setText(time);
            } else {
                timeTv.setText("");
            }

            String color = bean.getTagcolor();
            String tag = bean.getTagname();
            // A null or empty tag name hides the tag view. Otherwise the tag colour string goes
            // through Color.parseColor, which accepts forms like "#RRGGBB" and throws
            // IllegalArgumentException on an unknown colour.
            if( tag == null || tag.equals("")){
                tagTv.setVisibility(View.GONE);
            }else{
                tagTv.setVisibility(View.VISIBLE);
                tagTv.setText(tag);
                tagTv.setTextColor(Color.parseColor(color));
            }

            String imageUrl = bean.getImageurl();
            if (!StringUtils.isEmpty(imageUrl)) {
                if (imageUrl.contains(",")) {
                    imageUrl = imageUrl.split(",")[0];
                }
            } else {
                imageUrl = "";
            }
            loadImage3_2(mImageView, imageUrl);
        }
    }

    /**
     * Used for listtype "14": an image row with an audio button and a time label, both driven by
     * the shared MediaPlayer.
     */
    class VoiceHolder extends RecyclerView.ViewHolder {
        @BindView(com.eldero.izhengzhou.android.R.id.infolist_item_title)
        TextView titleTv;
        @BindView(com.eldero.izhengzhou.android.R.id.infolist_item_time)
        TextView timeTv;
        @BindView(R.id.infolist_item_image)
        ImageView mImageView;
        @BindView(R.id.rl_iv_audio)
        RelativeLayout rl_iv_audio;
        @BindView(R.id.iv_audio)
        ImageView iv_audio;
        @BindView(R.id.audio_longtime)
        TextView longtime;

        public VoiceHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        public void setData(final InfoBean bean, int position) {
            titleTv.setText(bean.getTitletext());
            if (!StringUtils.isEmpty(bean.getTime())) {
                String time = TimeUtils.formatDate1(Long.parseLong(bean.getTime()));
                timeTv.setText(time);
            } else {
                timeTv.setText("");
            }

            String imageUrl = bean.getImageurl();
            if (!StringUtils.isEmpty(imageUrl)) {
                if (imageUrl.contains(",")) {
                    imageUrl = imageUrl.split(",")[0];
                }
            } else {
                imageUrl = "";
            }

            loadImage3_2(mImageView, imageUrl);

            longtime.setText(bean.getAudiotime());
            // A tap first checks connectivity, then checks that the audio URL is non-empty, and
            // only then passes the URL, this row's position and its icon and label views to
            // playAudio.
            rl_iv_audio.setOnClickListener(v -> {
                if(NetworkUtils.isConnected()){
                    if(StringUtils.isEmpty(bean.getAudiourl())){
                        ToastUtils.showShort("音频文件不存在");
                    }else{
                        playAudio(bean.getAudiourl(),position,iv_audio,longtime);
                    }
                }else{
                    ToastUtils.showShort("当前网络不给力");
                }
            });
            // isVideoShow marks the row that owns the player. If the player is playing, the timer
            // is restarted because runTime would otherwise keep writing into the view it started
            // with. If paused, the label shows num over time, e.g. "00:30/02:00" for num 30 and
            // time 120, and any other row gets the audio_state_playing icon.
            if(bean.isVideoShow){
                if(player.isPlaying()){
                    //既存在又播放，就是显示停止键
                    iv_audio.setImageResource(R.drawable.audio_state_stop);
                    stopTimer();
                    runTime(longtime);
                }else{//既存在又停止
                    iv_audio.setImageResource(R.drawable.audio_state_initial);
                    longtime.setText(getAudioTime(num, time));
                    stopTimer();
                }
            }else{
                iv_audio.setImageResource(R.drawable.audio_state_playing);
            }
        }
    }

    /**
     * Column heading rows, produced when listtype is empty. They show getResname and pass
     * getResourceid to the more-click listener.
     */
    class ColumnTitleHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.class_title)
        TextView titleTv;
        @BindView(R.id.class_more)
        TextView moreTv;

        public ColumnTitleHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        public void setData(final InfoBean bean, int position) {

            titleTv.setText(bean.getResname());
            // A quick repeat tap is dropped by DoubleClickUtils.isDoubleClick. setListener must
            // have been called before any tap reaches this handler.
            moreTv.setOnClickListener(v -> {
                if(!DoubleClickUtils.isDoubleClick()){
                    mOnMoreClickListener.onMoreClick(bean.getResourceid());
                }
            });
        }
    }

    /**
     * One MediaPlayer serves all audio rows. With no player yet, it is created and prepared. For a
     * different row, the old player is stopped if playing and released, then a new one is created.
     * For the same row, playback toggles between pause and resume. curPlaypos is updated at once,
     * before preparation finishes.
     */
    private void playAudio(String url, int position, ImageView iv_audio, TextView audioTimeTv) {
        Uri uri = Uri.parse(url);
        // On first use the player is created and prepared. If setDataSource fails, the player is
        // released and set to null so the next tap starts over.
        if (null == player) {
            player = new MediaPlayer();
            try {
                player.setDataSource(mActivity, uri);
            } catch (IOException e) {
                e.printStackTrace();
                player.release();
                player = null;
                ToastUtils.showShort("音频播放失败");
                return;
            }
            // prepareAsync returns at once, and playback starts only in the prepared callback.
            // That callback stores the duration in whole seconds (125000 ms gives 125) and starts
            // the timer on this row's label.
            player.prepareAsync();
            player.setOnPreparedListener(mp -> {
                player.start();
                time = player.getDuration()/1000;
                playstate = 1;   //播放状态
                num = 0;
                runTime(audioTimeTv);
                iv_audio.setImageResource(R.drawable.audio_state_stop);
                // The list may have been replaced or shortened before preparation ends, so this
                // bounds check avoids an IndexOutOfBoundsException when marking the row.
                if (position < mInfos.size()) {
                    mInfos.get(position).isVideoShow = true;
                }
            });
            // On a player error everything resets: the player is released and nulled, the timer
            // stops, num returns to 0, and every row is unmarked and rebound.
            player.setOnErrorListener((mp, what, extra) -> {
                player.release();
                player = null;
                stopTimer();
                playstate = 0;
                for (InfoBean item : mInfos) {
                    item.isVideoShow = false;
                }
                num = 0;
                notifyDataSetChanged();
                ToastUtils.showShort("音频播放失败");
                return false;
            });
        } else {  //切换item播放
            // A tap on another row stops and releases the old player and builds a new one, rather
            // than giving the old player a new source.
            if (position != curPlaypos) {
                if (player.isPlaying()) {
                    player.stop();
                }
                player.release();
                stopTimer();
                player = new MediaPlayer();
                try {
                    player.setDataSource(mActivity, uri);
                } catch (IOException e) {
                    e.printStackTrace();
                    player.release();
                    player = null;
                    playstate = 0;
                    for (InfoBean item : mInfos) {
                        item.isVideoShow = false;
                    }
                    notifyDataSetChanged();
                    ToastUtils.showShort("音频播放失败");
                    return;
                }
                player.prepareAsync();
                // Unlike the first-use path, this callback neither calls runTime nor sets the
                // icon. notifyDataSetChanged rebinds the newly marked VoiceHolder, whose setData
                // finds the player playing and starts the timer and the stop icon.
                player.setOnPreparedListener(mp -> {
                    player.start();
                    time = player.getDuration()/1000;  //获取播放时长
                    playstate = 1;   //正在播放
                    for (InfoBean item : mInfos) {
                        item.isVideoShow = false;
                    }
                    if (position < mInfos.size()) {
                        mInfos.get(position).isVideoShow = true;
                    }
                    num = 0;
                    notifyDataSetChanged();
                });
                player.setOnErrorListener((mp, what, extra) -> {
                    player.release();
                    player = null;
                    stopTimer();
                    playstate = 0;
                    for (InfoBean item : mInfos) {
                        item.isVideoShow = false;
                    }
                    num = 0;
                    notifyDataSetChanged();
                    return false;
                });
            } else {
                // On the same row, playstate 1 pauses playback; any other playstate calls start()
                // and restarts the timer on the tapped row's label.
                if (playstate == 1) {  //播放-->暂停
                    player.pause();
                    playstate = 2;  // 暂停状态
                    iv_audio.setImageResource(R.drawable.audio_state_initial);
                    stopTimer();
                } else {  //暂停-->播放
                    player.start();
                    playstate = 1;
                    iv_audio.setImageResource(R.drawable.audio_state_stop);
                    runTime(audioTimeTv);
                }
            }
        }
        // Set before preparation completes, and also on a pause or resume. The early returns after
        // a setDataSource failure skip this assignment.
        curPlaypos = position;  //赋值当前播放position
    }

    /**
     * Duration of the current audio in whole seconds, set in the prepared callbacks.
     */
    private int time;
    /**
     * Playback position in whole seconds. It is refreshed on each timer tick and reset to 0 on
     * start, on end and on error.
     */
    private int num = 0;
    /**
     * The timer drives the once-per-second label update. stopTimer nulls it because a cancelled
     * Timer cannot schedule again.
     */
    private Timer timer;
    private TimerTask task;

    /**
     * Formats position and duration as two padded minute:second pairs; for example, now 65 and max
     * 200 give "01:05/03:20".
     */
    private String getAudioTime(int now, int max) {
        //当前时间
        String now_m = String.valueOf(now / 60);
        if (now_m.length() == 1) {
            now_m = "0" + now_m;
        }
        String now_s = String.valueOf(now % 60);
        if (now_s.length() == 1) {
            now_s = "0" + now_s;
        }

        //最大值
        String max_m = String.valueOf(max / 60);
        if (max_m.length() == 1) {
            max_m = "0" + max_m;
        }
        String max_s = String.valueOf(max % 60);
        if (max_s.length() == 1) {
            max_s = "0" + max_s;
        }

        return now_m + ":" + now_s + "/" + max_m + ":" + max_s;
    }

    /**
     * One player is shared by every audio row. It is null until the first tap, and again after an
     * error or a failed setDataSource on the switch path.
     */
    private MediaPlayer player;
    private int playstate = 0;          //0未播放   1正在播放  2暂停状态
    /**
     * Position last passed to playAudio, where -1 means no row has been played yet. It decides
     * whether a tap toggles the current audio or switches to another row.
     */
    private int curPlaypos = -1;

    /**
     * Pauses without releasing the player and sets playstate 2, so the next tap on the same row
     * resumes through start().
     */
    public void stopAudio() {
        if (player != null && player.isPlaying()) {
            player.pause();
            playstate = 2;
            stopTimer();
        }
    }

    /**
     * A task is started only when none exists. While one runs, further calls are ignored and the
     * task keeps writing into the TextView it was created with, so callers switching views call
     * stopTimer first.
     */
    public void runTime(final TextView text) {
        if (timer == null) {
            timer = new Timer();
        }
        if (task == null) {
            task = new TimerTask() {

                @Override
                public void run() {
                    // Timer tasks run on the Timer's own thread. Posting to the UI thread keeps
                    // the player reads, view writes and list changes on the main thread.
                    mActivity.runOnUiThread(()->{
                        if (player != null) {
                            num = player.getCurrentPosition()/1000;   //获取当前播放时长
                        }
                        String showtext = getAudioTime(num, time);
                        // Once playback has ended, every row is cleared, the timer stops, num resets
                        // and all rows are rebound.
                        if (player != null && player.isPlaying()) {
                            text.setText(showtext);
                        } else if (playstate == 1) {
                            for (InfoBean item : mInfos) {
                                item.isVideoShow = false;
                            }
                            stopTimer();
                            playstate = 0;
                            num = 0;
                            notifyDataSetChanged();
                        }});
                }
            };
            // The first run happens at once and then every 1000 ms, so the label changes about
            // once a second.
            timer.schedule(task, 0, 1000);
        }
    }

    /**
     * Cancels and clears both the timer and the task so the next runTime builds fresh ones. It
     * does nothing when neither exists.
     */
    private void stopTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }

        if (task != null) {
            task.cancel();
            task = null;
        }
    }

    /**
     * Receives the tapped row's bean and the position captured in onBindViewHolder.
     */
    public interface OnItemClickListener {
        void onItemClick(InfoBean infoBean, int position);
    }
    /**
     * Receives the resource id of a column heading when its more view is tapped.
     */
    public interface OnMoreClickListener {
        void onMoreClick(String columnId);
    }

    /**
     * Used for the wide picture row and the video thumbnail. When issaveflowopen is true, only the
     * placeholder is shown and nothing loads. Otherwise the URL loads center-cropped, with the
     * placeholder shown while loading and on error.
     */
    private void loadImage2_1(ImageView mImageView,String url){
        if(issaveflowopen){
            mImageView.setImageResource(R.drawable.general_image_placeholder);
        }else{
            new LoaderUtils.Builder()
                    .into(mImageView)
                    .load(url)
                    .centerCrop()
                    .placeholder(R.drawable.general_image_placeholder)
                    .error(R.drawable.general_image_placeholder)
                    .show();
        }
    }

    /**
     * Used for the single, three and one-plus-two picture rows and the tag and audio rows, and its
     * body matches loadImage2_1.
     */
    private void loadImage3_2(ImageView mImageView,String url){
        if(issaveflowopen){
            mImageView.setImageResource(R.drawable.general_image_placeholder);
        }else{
            new LoaderUtils.Builder()
                    .into(mImageView)
                    .load(url)
                    .centerCrop()
                    .placeholder(R.drawable.general_image_placeholder)
                    .error(R.drawable.general_image_placeholder)
                    .show();
        }
    }
}
