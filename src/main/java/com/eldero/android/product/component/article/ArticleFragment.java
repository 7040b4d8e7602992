/*
 * Shows one article: it reads the item, type, video and site id from its arguments, asks the
 * presenter for the article, praise state, collection state and comments, and renders the returned
 * HTML in a WebView built in code and added to a container. The presenter answers through the
 * ArticleContract.View methods. showArticle is the pivot: it reveals the page, creates the comment
 * dialog, asks for the first comment page, loads the HTML and starts a three-second timer that
 * awards reading points. The current user, set through setUserInfo, gates commenting and
 * collecting, while praising falls back to the device id. initData reads infoEntity, which
 * initView fills from the arguments, and the timer initData builds is started later by
 * showArticle.
 */
package com.eldero.android.product.component.article;

import android.annotation.SuppressLint;
import android.arch.lifecycle.Lifecycle;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewStub;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;

import com.alipay.mobile.antui.basic.AUToast;
import com.alipay.mobile.antui.dialog.AUFloatMenu;
import com.alipay.mobile.antui.iconfont.model.IconInfo;
import com.alipay.mobile.antui.iconfont.model.MessagePopItem;
import com.alipay.mobile.antui.utils.PublicResources;
import com.eldero.android.complat.FBase;
import com.eldero.android.complat.loader.LoaderUtils;
import com.eldero.android.complat.utils.DoubleClickUtils;
import com.eldero.android.complat.utils.SPUtils;
import com.eldero.android.complat.utils.ScreenUtils;
import com.eldero.android.complat.utils.StringUtils;
import com.eldero.android.complat.widget.JmStatusView;
import com.eldero.android.complat.widget.JmTopBar;
import com.eldero.android.complat.widget.roundwidget.JmRoundTextView;
import com.eldero.android.product.R;
import com.eldero.android.product.base.BaseFragment;
import com.eldero.android.product.component.comment.CommentBean;
import com.eldero.android.product.component.comment.CommentListAdapter;
import com.eldero.android.product.component.infolist.InfoBean;
import com.eldero.android.product.component.user.activity.LoginActivity;
import com.eldero.android.product.component.user.model.UserInfoBean;
import com.eldero.android.product.config.BaseConfig;
import com.eldero.android.product.utils.Rx2Timer;
import com.eldero.android.product.utils.RxBus;
import com.eldero.android.product.utils.ShareUtils;
import com.eldero.android.product.widget.CommentDialog;
import com.eldero.android.product.widget.ShareDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Acts both as the click handler for the comment input, share and praise views and as the view
 * side of the article contract.
 */
public class ArticleFragment extends BaseFragment<ArticlePresenter> implements View.OnClickListener, ArticleContract.View {

    /**
     * Inflated from videoVs only for video articles and null otherwise; the null checks in
     * showArticle, showEmptyView and both destroy callbacks rely on that.
     */
    private JzvdStd videoView;

    /**
     * Starts as an empty entity so doShare can read it before showArticle replaces it with the
     * loaded article.
     */
    private ArticleEntity mArticleEntity = new ArticleEntity();

    /**
     * Created only in showArticle, so a tap on the comment input before the article arrives does
     * nothing.
     */
    private CommentDialog mDialog;

    private CommentListAdapter commentListAdapter;

    @BindView(com.eldero.izhengzhou.android.R.id.top_toolbar)
    JmTopBar jmTopBar;
    @BindView(R.id.article_more_iv)
    ImageView moreIv;
    @BindView(R.id.article_sv)
    NestedScrollView scrollView;
    @BindView(R.id.comment_input_tv)
    JmRoundTextView commentInputTv;
    @BindView(R.id.content_comment)
    TextView commentBtn;

    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.comment_list_rv)
    RecyclerView commentRv;
    @BindView(R.id.comment_top_ll)
    LinearLayout commentTopLl;

    @BindView(R.id.content_praise_tv)
    TextView praiseTv;
    @BindView(R.id.content_share)
    ImageView shareBtn;

    // Container that the WebView is added to
    @BindView(R.id.webview_linearlayout)
    LinearLayout mLinearLayout;

    /**
     * Created in initWebView rather than bound from the layout, and torn down by destoryWebView.
     */
    private WebView webView;

    @BindView(com.eldero.izhengzhou.android.R.id.general_status_view)
    JmStatusView mJmStatusView;
    @BindView(R.id.video_viewstub)
    ViewStub videoVs;

    /**
     * Entries are positional: index 0 is share and index 1 is collect, matching the branches in
     * the float menu listener.
     */
    private ArrayList<MessagePopItem> menuList = new ArrayList<>();
    /**
     * Kept as a field so showCollectBtn can swap its icon in place and refresh the menu.
     */
    private MessagePopItem collectItem = new MessagePopItem();
    private AUFloatMenu floatMenu;

    // Argument keys
    public static final String FROM = "FROM";
    public static final String VIDEO_URL = "VIDEO_URL";
    public static final String VIDEO_IMG = "VIDEO_IMG";
    public static final String INFO_TYPE = "INFO_TYPE";
    public static final String INFO_ENTITY = "INFO_ENTITY";

    // Values read from the fragment arguments
    private InfoBean infoEntity;
    private String videoUrl;
    private String videoImg;
    private String infotype = "";
    private String siteid;

    private UserInfoBean mUserInfoBean = null;

    /**
     * One-based comment page; reset to 1 after a new comment and advanced before each load-more
     * request.
     */
    private int commentListPage = 1;
    private int font_pos;
    private String font_size = "";
    private String line_height = "";
    private int font_choice_pos;

    // Requests reading points once the article has been open for three seconds
    private Rx2Timer rxTimer;

    /**
     * Chooses between cancelling and adding a collection in the menu; set by showCollectBtn.
     */
    private boolean isCollected = false;

    /**
     * Packs all six values into the arguments bundle, which Android keeps across fragment
     * recreation; initView unpacks them with empty-string defaults. The site id uses a literal key
     * rather than a constant.
     */
    public static ArticleFragment newInstance(InfoBean infoEntity, String infoType, String videoUrl, String videoImg, String from, String siteid) {
        Bundle bundle = new Bundle();
        bundle.putParcelable(INFO_ENTITY, infoEntity);
        bundle.putString(INFO_TYPE, infoType);
        bundle.putString(VIDEO_URL, videoUrl);
        bundle.putString(VIDEO_IMG, videoImg);
        bundle.putString(FROM, from);
        bundle.putString("siteid", siteid);

        ArticleFragment fragment = new ArticleFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Detaches the WebView from its container before destroying it. Called from both onDestroyView
     * and onDestroy, and the field is left set afterwards.
     */
    private void destoryWebView() {
        if (webView != null) {
            if (mLinearLayout != null) {
                mLinearLayout.removeView(webView);
            }
            webView.removeAllViews();
            webView.destroy();
        }
    }

    /**
     * The dialog callback receives the chosen channel name: "CopyLink" copies the article's
     * download url, and every other channel shares title, subtitle, url and a single image.
     */
    private void doShare() {
        ShareDialog mShareDialog = new ShareDialog(getActivity(), BaseConfig.getOPEN_SHARE());
        mShareDialog.setListener(s -> {
            if ("CopyLink".equals(s)) {
                ShareUtils.INSTANCE.copyLink(getActivity(), mArticleEntity.getDownurl());
            } else {
                String url = mArticleEntity.getDownurl();
                String articletitle = mArticleEntity.getTitletext();
                String articlesubtitle = mArticleEntity.getTitlesubtext();

                // Only the first of several comma-separated http image urls is shared
                String imageurl = infoEntity.getImageurl();
                if (!StringUtils.isEmpty(imageurl) && imageurl.startsWith("http")) {
                    String[] imgs = imageurl.split(",");
                    if (imgs.length > 0) {
                        imageurl = imgs[0];
                    }
                } else {
                    imageurl = "";
                }

                ShareUtils.INSTANCE.share(getActivity(), s, articletitle, articlesubtitle, url, imageurl);
            }
            return null;
        });

        mShareDialog.show();
    }

    /**
     * Maps the stored font preference to the CSS values later handed to doZoom, then wires the
     * bottom bar. Position 1 (17px/27px) applies when nothing is stored; a stored value outside 0
     * to 2 leaves both strings empty.
     */
    private void initBottomView() {

        font_pos = SPUtils.getInstance().getInt("font_pos", 1);
        switch (font_pos) {
            case 0:
                font_size = "20px";
                line_height = "32px";
                break;
            case 1:
                font_size = "17px";
                line_height = "27px";
                break;
            case 2:
                font_size = "14px";
                line_height = "24px";
                break;
            default:
                break;
        }

        commentInputTv.setOnClickListener(this);

        // Toggles between the article top and the comment list
        DoubleClickUtils.setSingleClick(commentBtn, view -> {
            // Does nothing until at least one comment has been loaded into the adapter.
            if (commentListAdapter.getInfos().size() > 0) {
                int webViewH = webView.getHeight();
                int scrollH = scrollView.getScrollY();

                // Goes to the top when already at or past the WebView's bottom, or when less than
                // half a screen of article is left above the comments; otherwise jumps to the
                // comments.
                if (scrollH >= webViewH) {
                    scrollView.fling(0);
                    scrollView.smoothScrollTo(0, 0);
                } else {
                    // E.g. WebView height 3000, scrollY 2200 and screen height 1920: 800 is below
                    // 960, so the view scrolls back to the top.
                    if (webViewH - scrollH < ScreenUtils.getScreenHeight() / 2) {
                        scrollView.fling(0);
                        scrollView.smoothScrollTo(0, 0);
                    } else {
                        scrollView.smoothScrollTo(0, webView.getHeight());
                    }
                }
            }
        }, 500);
        shareBtn.setOnClickListener(this);
        DoubleClickUtils.setSingleClick(praiseTv, this, 500);
    }

    /**
     * Builds the two-entry drop-down menu shown by moreIv.
     */
    private void initMenu() {
        MessagePopItem shareItem = new MessagePopItem();
        shareItem.icon = new IconInfo(R.drawable.jssdk_share);
        shareItem.title = "\u5206\u4eab";
        menuList.add(shareItem);

        collectItem.icon = new IconInfo(R.drawable.article_collectbtn);
        collectItem.title = "\u6536\u85cf";
        menuList.add(collectItem);

        floatMenu = new AUFloatMenu(getActivity());
        floatMenu.setOnClickListener((viewGroup, view, i, l) -> {
            if (i == 0) {
                doShare();
            } else if (i == 1) {
                // Collecting needs a logged-in user; without one the login screen opens, and the
                // menu closes in either case.
                if (mUserInfoBean != null) {
                    if (isCollected) {
                        presenter.cancleCollection(mUserInfoBean.getUserId(), infoEntity.getTitleid(), siteid);
                    } else {
                        presenter.collectInfo(mUserInfoBean.getUserId(), mUserInfoBean.getUsername(), infoEntity.getTitleid(), infoEntity.getTitletext(), siteid);
                    }
                } else {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                }
            }
            floatMenu.hideDrop();
        });
    }

    /**
     * Counts three one-second ticks, then reports a reading event. A stored "read_job" event type
     * is kept and any other value becomes "read". The points request is bound to the lifecycle
     * until ON_DESTROY and is skipped for logged-out users.
     */
    private void initRxTimer() {
        rxTimer = Rx2Timer.builder().take(3).unit(TimeUnit.SECONDS).onComplete(() -> {
            String eventType = SPUtils.getInstance().getString("eventType", "");
            if (!"read_job".equals(eventType)) {
                eventType = "read";
            }
            if (mUserInfoBean != null) {
                presenter.requestAddPoint(infoEntity.getTitletext(), eventType, mUserInfoBean.getUserId(), mUserInfoBean.getUsername(), lifecycleProvider, Lifecycle.Event.ON_DESTROY);
            }
        }).build();
    }

    /**
     * Runs only for info type "6". The player stays hidden until showArticle, and the cover url
     * has "_middle" replaced by "_source" before loading.
     */
    private void initVideoView() {
        videoView = (JzvdStd) videoVs.inflate();
        videoView.setVisibility(View.GONE);
        // FULLSCREEN_ORIENTATION is static, so this setting applies to every player instance in
        // the process.
        JzvdStd.FULLSCREEN_ORIENTATION = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE;
        videoView.setUp(videoUrl, "", Jzvd.SCREEN_NORMAL);
        videoView.thumbImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        new LoaderUtils.Builder().into(videoView.thumbImageView).load(videoImg.replace("_middle", "_source")).show();
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void initWebView() {
        // Built from the application context and attached to mLinearLayout, so its lifetime is
        // managed by destoryWebView rather than by layout inflation.
        webView = new WebView(FBase.getBaseApp());
        mLinearLayout.addView(webView);

        // Removes JavaScript interfaces that older platform versions add by default, so page
        // script cannot reach them once JavaScript is enabled below.
        webView.removeJavascriptInterface("searchBoxJavaBridge_");
        webView.removeJavascriptInterface("accessibility");
        webView.removeJavascriptInterface("accessibilityTraversal");
        webView.setBackgroundColor(Color.TRANSPARENT);
        webView.setVerticalScrollBarEnabled(false);
        webView.setLongClickable(true);
        WebSettings webSettings = webView.getSettings();
        webSettings.setSavePassword(false);
        webSettings.setDomStorageEnabled(true);
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);

        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webView.setWebViewClient(new WebViewClient() {

            // Applies the chosen font size and line height once the page is loaded
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // doZoom has to be defined by the article HTML; the values are inserted as quoted
                // strings, e.g. doZoom('17px', '27px') for the default position.
                webView.loadUrl("javascript:doZoom('" + font_size + "', '" + line_height + "')");
            }

            // js:// links are dispatched to native methods; all other navigation is blocked
            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                if (url.startsWith("js://")) {
                    Uri uri = Uri.parse(url);

                    WebViewInterfaceMethods webViewInterfaceMethods = new WebViewInterfaceMethods(getActivity());
                    String fun = uri.getQueryParameter("arg1");
                    String arg2 = uri.getQueryParameter("arg2");
                    String arg3 = uri.getQueryParameter("arg3");
                    webViewInterfaceMethods.getUrl(fun, arg2, arg3);
                }
                return true;
            }
        });
    }

    @Override
    public void commentSuccess() {
        if (mDialog != null) {
            mDialog.dismiss();
        }
        commentListPage = 1;
        presenter.requestCommentList(infoEntity.getTitleid(), commentListPage);

        int webViewH = webView.getHeight();
        if (scrollView.getScrollY() >= webViewH) {
            scrollView.fling(0);
            scrollView.smoothScrollTo(0, webView.getHeight());
        } else {
            scrollView.smoothScrollTo(0, webView.getHeight());
        }
    }

    @Override
    protected int getContentViewId() {
        return R.layout.article_fragment;
    }

    @SuppressLint("CheckResult")
    @Override
    protected void initData() {
        // The timer must exist before showArticle, which starts it.
        initRxTimer();
        presenter.getUserId();

        if (infoEntity != null) {
            // Article and praise requests are skipped when the arguments carried no item.
            presenter.requestArticle(infoEntity);

            // Logged-out users are identified by the device UUID
            String userId = (mUserInfoBean != null) ? mUserInfoBean.getUserId() : BaseConfig.getUUID();
            presenter.requestPraiseShow(userId, infoEntity.getTitleid(), siteid);
        }

        // Every "login" event reloads the user until ON_DESTROY, so a login started from this
        // screen refreshes commenting and collecting.
        RxBus.getInstace().toObservable("login").compose(lifecycleProvider.bindUntilEvent(Lifecycle.Event.ON_DESTROY)).subscribe(messageEvent -> presenter.getUserId());
    }

    @Override
    protected void initView() {
        // Missing string arguments default to empty strings; a missing item leaves infoEntity
        // null.
        if (getArguments() != null) {
            infoEntity = getArguments().getParcelable(INFO_ENTITY);
            infotype = getArguments().getString(INFO_TYPE, "");
            videoUrl = getArguments().getString(VIDEO_URL, "");
            videoImg = getArguments().getString(VIDEO_IMG, "");
            siteid = getArguments().getString("siteid", "");
        }

        mJmStatusView.showLoading();

        // The back arrow acts only when hosted in ArticleActivity.
        jmTopBar.setOnLeftClickListener(() -> {
            if (getActivity() instanceof ArticleActivity) {
                getActivity().onBackPressed();
            }
        });

        initMenu();
        moreIv.setOnClickListener(v -> floatMenu.showDrop(moreIv, menuList));

        initBottomView();

        initWebView();

        // Info type "6" is a video article
        if ("6".equals(infotype)) {
            initVideoView();
        }

        commentRv.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
        // Nested scrolling is off so the list scrolls with the surrounding NestedScrollView
        // instead of on its own.
        commentRv.setNestedScrollingEnabled(false);
        commentListAdapter = new CommentListAdapter();
        commentRv.setAdapter(commentListAdapter);

        // Pull-to-refresh is never used, and load-more stays off until showCommentList receives a
        // non-empty first page.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnLoadMoreListener(refreshlayout -> {
            // The pre-increment moves to the next page before the request, e.g. from 1 to 2.
            presenter.requestCommentList(infoEntity.getTitleid(), ++commentListPage);
        });
    }

    @Override
    public void onClick(View v) {
        // One guard against rapid repeated taps shared by all three views.
        if (DoubleClickUtils.isDoubleClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.comment_input_tv:
                // Each tap sets the dialog listener again; the text is sent only for a logged-in
                // user, otherwise the login screen opens.
                if (mDialog != null) {
                    mDialog.show();
                    mDialog.setListener(s -> {
                        if (mUserInfoBean != null) {
                            presenter.requestCommentAdd(mUserInfoBean.getUserId(), mUserInfoBean.getDisplayName(), infoEntity.getTitleid(), s);
                        } else {
                            startActivity(new Intent(getActivity(), LoginActivity.class));
                        }
                    });
                }
                break;
            case R.id.content_share:
                doShare();
                break;
            case R.id.content_praise_tv:
                // Logged-out users are identified by the device UUID
                String userId = (mUserInfoBean != null) ? mUserInfoBean.getUserId() : BaseConfig.getUUID();
                // The result is applied locally by praiseSuccess.
                presenter.requestPraiseAdd(userId, infoEntity.getTitleid(), siteid);
                break;
            default:
                break;
        }

    }

    @Override
    public void onDestroy() {
        // Besides releasing views and the timer, clears the stored event type so a "read_job" mode
        // does not carry over to the next article.
        super.onDestroy();
        destoryWebView();
        if (videoView != null) {
            JzvdStd.releaseAllVideos();
        }

        if (rxTimer != null) {
            rxTimer.stop();
        }

        SPUtils.getInstance().remove("eventType");
    }

    @Override
    public void onDestroyView() {
        // Releases the WebView and player when the view hierarchy goes away, ahead of onDestroy.
        super.onDestroyView();
        destoryWebView();
        if (videoView != null) {
            JzvdStd.releaseAllVideos();
        }
    }

    @Override
    public void praiseSuccess() {
        String peopleNumber = praiseTv.getText().toString();
        int number = 0;
        if (StringUtils.isEmpty(peopleNumber)) {
            number = 0;
        } else {
            number = Integer.parseInt(peopleNumber);
        }

        if (praiseTv.isSelected()) {
            praiseTv.setSelected(false);
            praiseTv.setText(number - 1 <= 0 ? "" : String.valueOf(number - 1));
        } else {
            praiseTv.setSelected(true);
            praiseTv.setText(String.valueOf(number + 1));
        }
    }

    @Override
    public void setPresenter() {
        presenter = new ArticlePresenter();
    }

    @Override
    public void setUserInfo(UserInfoBean userInfo) {
        // A null user skips the collection query, so the collect icon keeps its current state.
        mUserInfoBean = userInfo;

        if (mUserInfoBean != null && infoEntity != null) {
            presenter.requestIsCollection(mUserInfoBean.getUserId(), infoEntity.getTitleid(), siteid);
        }
    }

    @Override
    public void showAddPoint(String type, int point) {
        // The "collect" type selects the first message and any other type the second, each
        // followed by the awarded points.
        AUToast.makeToast(getActivity(), PublicResources.Toast_OK, "collect".equals(type) ?
                "\u6536\u85cf\u6210\u529f\uff0c\u79ef\u5206+" + point : "\u9605\u8bfb\u6210\u529f\uff0c\u79ef\u5206+" + point, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showArticle(ArticleEntity articleEntity, String source) {
        mArticleEntity = articleEntity;

        mJmStatusView.hideView();
        shareBtn.setEnabled(true);
        commentBtn.setEnabled(true);
        praiseTv.setEnabled(true);
        if (videoView != null) {
            videoView.setVisibility(View.VISIBLE);
        }
        mDialog = new CommentDialog(getActivity());
        presenter.requestCommentList(infoEntity.getTitleid(), commentListPage);

        webView.loadDataWithBaseURL("", source, "text/html", "utf-8", "");

        rxTimer.start();
    }

    @Override
    public void showCollectBtn(boolean isCollected) {
        // Posts the "collect" event on every state report, including the first query after login.
        RxBus.getInstace().post("collect", 1);
        this.isCollected = isCollected;
        if (this.isCollected) {
            collectItem.icon = new IconInfo(R.drawable.article_collectbtn_press);
        } else {
            collectItem.icon = new IconInfo(R.drawable.article_collectbtn);
        }
        floatMenu.refreshListView();
    }

    @Override
    public void showCommentList(List<CommentBean> result, int total) {
        // An empty first page leaves the comment header hidden and load-more disabled; the button
        // shows the total count, not the size of the page.
        if (result != null && result.size() > 0) {
            refreshLayout.setEnableLoadMore(true);
            commentTopLl.setVisibility(View.VISIBLE);
            commentBtn.setText(String.valueOf(total));
            commentListAdapter.notifyRefresh(result);
        }
    }

    @Override
    public void showCommentMoreList(List<CommentBean> result) {
        // An empty page ends paging in the no-more-data state.
        if (result != null && result.size() > 0) {
            refreshLayout.finishLoadMore(true);
            commentListAdapter.notifyMore(result);
        } else {
            refreshLayout.finishLoadMoreWithNoMoreData();
        }
    }

    @Override
    public void showEmptyView() {
        mJmStatusView.showEmpty(R.layout.general_nodata_view);
        if (videoView != null) {
            videoView.setVisibility(View.GONE);
        }
    }

    @Override
    public void showPraise(int zanNumber, boolean isCollected) {
        // A zero count leaves the label as it was; praiseSuccess later reads that label as the
        // starting count.
        if (zanNumber > 0) {
            praiseTv.setText(String.valueOf(zanNumber));
        }
        praiseTv.setSelected(isCollected);
    }
}
