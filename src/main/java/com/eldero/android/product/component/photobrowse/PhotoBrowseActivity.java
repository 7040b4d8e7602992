/*
 * Shows a swipeable full-screen gallery that opens in one of two modes: with a plain list of image
 * URLs plus a caption, or with an InfoBean whose article the presenter loads. The static intent
 * helpers pack the extras, and prapareParms unpacks them into fields at the end of initView.
 * initData then either fills the pager directly or asks the presenter for collection state and
 * article data. The presenter answers through the PhotoConstract.View callbacks, chiefly
 * showPhoto, which loads the adapter and keeps the counter and captions in step with the current
 * page. The download, collect and share buttons act on whichever page the ViewPager shows.
 */
package com.eldero.android.product.component.photobrowse;

import android.Manifest;
import android.app.Activity;
import android.arch.lifecycle.Lifecycle;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.eldero.android.complat.utils.BarUtils;
import com.eldero.android.complat.utils.ToastUtils;
import com.eldero.android.complat.widget.JmTopBar;
import com.eldero.android.product.R;
import com.eldero.android.product.base.BaseActivity;
import com.eldero.android.product.component.infolist.InfoBean;
import com.eldero.android.product.utils.ShareUtils;
import com.eldero.android.product.widget.ShareDialog;
import com.eldero.android.product.widget.photoview.PhotoViewAttacher;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.util.ArrayList;
import java.util.List;

public class PhotoBrowseActivity extends BaseActivity<PhotoPresenter> implements View.OnClickListener, PhotoConstract.View {

    /**
     * Keys inside the bundle stored under PIC, used only in URL mode.
     */
    public static final String PIC_IMGS = "PIC_IMGS";
    public static final String PIC_TITLE = "PIC_TITLE";
    public static final String PIC_TTEXT = "PIC_TTEXT";
    public static final String CUR_POSITION = "CUR_POSITION";

    private PhotoPagerAdapter mAdapter;
    /**
     * Starts as an empty entity but is replaced by whatever showPhoto receives, which is null in
     * URL mode.
     */
    private PhotoEntity mPhotoEntity = new PhotoEntity();
    /**
     * Per-page captions. This list stays empty in URL mode, which is what makes onPageSelected
     * skip caption updates there.
     */
    private List<PhotoEntity.PicsBean> picsList = new ArrayList<>();
    private ArrayList<String> picsUrl;
    private String from;
    /**
     * The page to open first. It is read from CUR_POSITION in URL mode and left at 0 in info mode.
     */
    private int position = 0;
    /**
     * Mirrors the state shown on picture_collect. showCollectBtn sets it, and each collect click
     * flips it locally.
     */
    private boolean isCollection;
    private RxPermissions rxPermissions;
    private InfoBean mInfoEntity;

    private Bundle picBundle;
    private Bundle picInfoBundle;
    /**
     * Outer extra keys: PIC carries the URL-mode bundle, PIC_INFO carries the info-mode bundle,
     * and FROM carries a plain string.
     */
    public static final String PIC = "PIC";
    public static final String PIC_INFO = "PIC_INFO";
    public static final String INFO_ENTITY = "INFO_ENTITY";
    public static final String FROM = "FROM";


    @BindView(R.id.picture_viewPager)
    ViewPager viewPager;
    @BindView(com.eldero.izhengzhou.android.R.id.top_toolbar)
    JmTopBar mTopToolBar;
    @BindView(R.id.picture_down)
    Button picture_down;
    @BindView(R.id.picture_title)
    TextView picture_title;
    @BindView(R.id.picture_text)
    TextView picture_text;
    @BindView(R.id.picture_comment)
    Button picture_comment;
    @BindView(R.id.picture_count)
    TextView picture_count;
    @BindView(R.id.picture_collect)
    Button picture_collect;
    @BindView(R.id.picture_share)
    Button picture_share;
    @BindView(R.id.picture_bottom)
    RelativeLayout picbuttom;
    @BindView(R.id.commentr1)
    RelativeLayout commentr1;
    @BindView(R.id.comment_num_txt)
    TextView commentNumTxt;


    /**
     * Starts URL mode. The bundle is stored under the literal "PIC", which must stay equal to the
     * PIC constant that prapareParms reads. curPosition is zero-based.
     */
    public static void intent(Activity activity, ArrayList<String> picUrls, String title, String text, int curPosition) {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putStringArrayList(PhotoBrowseActivity.PIC_IMGS, picUrls);
        bundle.putString(PhotoBrowseActivity.PIC_TITLE, title);
        bundle.putString(PhotoBrowseActivity.PIC_TTEXT, text);
        bundle.putInt(PhotoBrowseActivity.CUR_POSITION, curPosition);
        intent.putExtra("PIC", bundle);
        intent.setClass(activity, PhotoBrowseActivity.class);
        activity.startActivity(intent);
    }

    /**
     * Starts info mode with the entity parceled under INFO_ENTITY. When from is "push", NEW_TASK
     * lets the start work from a non-Activity context, and CLEAR_TOP removes activities above an
     * existing instance of this one in its task.
     */
    public static void intent(Context context, InfoBean entity, String from) {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putParcelable(INFO_ENTITY,entity);
        intent.putExtra(PIC_INFO,bundle);
        intent.putExtra(FROM,from);
        intent.setClass(context, PhotoBrowseActivity.class);
        if ("push".equals(from)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        }
        context.startActivity(intent);
    }

    /**
     * Only one mode is honoured: if both bundles were present, PIC wins and PIC_INFO is ignored.
     * This method touches bound views, so it must run after binding, and initView calls it last
     * for that reason.
     */
    private void prapareParms() {
        picBundle = getIntent().getBundleExtra(PIC);
        picInfoBundle = getIntent().getBundleExtra(PIC_INFO);
        from = getIntent().getStringExtra(FROM);
        if(picBundle!=null){
            picsUrl = picBundle.getStringArrayList(PhotoBrowseActivity.PIC_IMGS);
            position = picBundle.getInt(PhotoBrowseActivity.CUR_POSITION, 0);
            String title = picBundle.getString(PhotoBrowseActivity.PIC_TITLE);
            String ttext = picBundle.getString(PhotoBrowseActivity.PIC_TTEXT);
            // URL mode has no article behind it, so comment, collect and share are hidden. The
            // share handler would otherwise read mPhotoEntity, which is null here.
            commentr1.setVisibility(View.GONE);
            picture_collect.setVisibility(View.GONE);
            picture_share.setVisibility(View.GONE);
            // The counter is one-based: opening at position 2 of 5 URLs shows "3/5".
            picture_count.setText((position + 1) + "/" + picsUrl.size());
            picture_title.setText(title);
            picture_text.setText(ttext);
        }else if(picInfoBundle!=null){
            mInfoEntity = picInfoBundle.getParcelable(INFO_ENTITY);
        }
    }

    @Override
    protected int getContentViewId() {
        return R.layout.photo_browser_activity;
    }

    /**
     * Relies on the fields prapareParms set. With neither bundle present, nothing is loaded and
     * the pager stays empty.
     */
    @Override
    protected void initData() {
        if(picBundle!=null){
            showPhoto(null,picsUrl);
            viewPager.setCurrentItem(position);
        }else if(picInfoBundle!=null){
            // Collection state is queried separately from the article; its answer comes back
            // through showCollectBtn.
            presenter.queryIsCollection(mInfoEntity.getTitleid());
            presenter.requestArticle(mInfoEntity.getResourceid(), mInfoEntity.getTitleid());
        }
    }

    @Override
    protected void initView() {
        BarUtils.setStatusBarColor(this, Color.BLACK, false);
        rxPermissions = new RxPermissions(this);
        mTopToolBar.setOnLeftClickListener(PhotoBrowseActivity.this::onBackPressed);
        picture_comment.setVisibility(View.GONE);
        // Lets long captions scroll inside the fixed-size text view.
        picture_text.setMovementMethod(ScrollingMovementMethod.getInstance());

        mAdapter = new PhotoPagerAdapter();
        viewPager.setAdapter(mAdapter);
        // 单击隐藏/展示底部栏
        mAdapter.setOnTapListener(new PhotoViewAttacher.OnPhotoTapListener() {
            @Override
            public void onPhotoTap(View view, float x, float y) {
                // The top and bottom bars are toggled together, keyed on the bottom bar's
                // visibility, so they stay shown or hidden as a pair.
                if(PhotoBrowseActivity.this.picbuttom.getVisibility()==View.GONE) {
                    PhotoBrowseActivity.this.picbuttom.setVisibility(View.VISIBLE);
                    mTopToolBar.setVisibility(View.VISIBLE);
                    PhotoBrowseActivity.this.picbuttom.startAnimation(AnimationUtils.loadAnimation(PhotoBrowseActivity.this,R.anim.bootom_view_enter));
                    mTopToolBar.startAnimation(AnimationUtils.loadAnimation(PhotoBrowseActivity.this,R.anim.top_view_enter));
                }else{
                    PhotoBrowseActivity.this.picbuttom.setVisibility(View.GONE);
                    mTopToolBar.setVisibility(View.GONE);
                    PhotoBrowseActivity.this.picbuttom.startAnimation(AnimationUtils.loadAnimation(PhotoBrowseActivity.this,R.anim.bootom_view_exit));
                    mTopToolBar.startAnimation(AnimationUtils.loadAnimation(PhotoBrowseActivity.this,R.anim.top_view_exit));
                }
            }

            @Override
            public void onOutsidePhotoTap() {

            }
        });

        picture_comment.setOnClickListener(this);
        picture_down.setOnClickListener(this);
        picture_collect.setOnClickListener(this);
        picture_share.setOnClickListener(this);

        prapareParms();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.picture_down:
                // Download waits for the storage permission, and the subscription ends at
                // ON_DESTROY so the callback cannot run on a destroyed activity. The picture saved
                // is the adapter's entry for the current page.
                rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                .compose(lifecycleProvider.bindUntilEvent(Lifecycle.Event.ON_DESTROY))
                                .subscribe(granted -> {
                                    if (granted) {
                                        presenter.downPic(mAdapter.getPicList().get(viewPager.getCurrentItem()));
                                    } else {
                                        ToastUtils.showShort("您已拒绝授权，将无法正常使用此功能！");
                                    }
                                });
                break;
            case R.id.picture_collect:
                // The flag, the button image and the toast change immediately, before the
                // presenter reports any result.
                if (isCollection) {
                    presenter.cancleCollection(mInfoEntity.getTitleid());
                    isCollection = false;
                    picture_collect.setBackgroundResource(R.drawable.photo_collectbtn);
                    ToastUtils.showShort(R.string.favorite_cancle);
                } else {
                    presenter.collectInfo(mInfoEntity);
                    isCollection = true;
                    picture_collect.setBackgroundResource(R.drawable.photo_collectbtn_press);
                    ToastUtils.showShort(R.string.favorite_success);
                }
                break;
            case R.id.picture_share:
                ShareDialog dialog = new ShareDialog(this, true);
                dialog.setListener(type -> {
                    // CopyLink copies the article's download URL. Any other type shares the title,
                    // the subtitle and that URL, with the current page's picture as the image.
                    if ("CopyLink".equals(type)) {
                        ShareUtils.INSTANCE.copyLink(PhotoBrowseActivity.this, mPhotoEntity.getDownurl());
                    } else {
                        String imagUrl = picsList.get(viewPager.getCurrentItem()).getPicurl();
                        String shareURL = mPhotoEntity.getDownurl();
                        ShareUtils.INSTANCE.share(PhotoBrowseActivity.this, type, mPhotoEntity.getTitletext(), mPhotoEntity.getTitlesubtext(), shareURL, imagUrl);
                    }
                    return null;
                });
                dialog.show();
                break;
        }
    }



    @Override
    public void setPresenter() {
        presenter = new PhotoPresenter();
    }

    /**
     * Called directly with a null entity in URL mode, and by the presenter in info mode. The
     * adapter always receives list, but captions are taken from the entity's pics only when it has
     * at least one.
     */
    @Override
    public void showPhoto(PhotoEntity photoEntity , ArrayList<String> list) {
        mAdapter.setPicList(list);
        mPhotoEntity = photoEntity;
        if(mPhotoEntity!=null&&mPhotoEntity.getPics().size() > 0){
            picsList = mPhotoEntity.getPics();
            // position indexes picsList here, so the entity must hold at least position + 1 pics;
            // in info mode position is 0, so one pic is enough.
            picture_count.setText((position + 1) + "/" + picsList.size());
            picture_title.setText(picsList.get(position).getTitletext());
            picture_text.setText(picsList.get(position).getTitlesubtext());
        }
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // The count uses list, the URL list, while the captions use picsList. Both are
                // indexed by the same page number.
                picture_count.setText((position + 1) + "/" + list.size());
                if(picsList != null&& picsList.size() > 0) {
                    picture_title.setText(picsList.get(position).getTitletext());
                    picture_text.setText(picsList.get(position).getTitlesubtext());
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    @Override
    public void toastMessage(String message) {
        ToastUtils.showShort(message);
    }

    @Override
    public void showCollectBtn(boolean isCollect) {
        isCollection = isCollect;
        if (isCollect) {
            picture_collect.setBackgroundResource(R.drawable.photo_collectbtn_press);
        } else {
            picture_collect.setBackgroundResource(R.drawable.photo_collectbtn);
        }
    }

    @Override
    public void showCommentNum(String totalNum) {
        commentNumTxt.setText(totalNum);
        commentNumTxt.setVisibility(View.VISIBLE);
    }

    @Override
    public void showEmptyView() {
        picture_comment.setEnabled(false);
        picture_down.setEnabled(false);
        picture_collect.setEnabled(false);
        picture_share.setEnabled(false);
    }
}
