/*
 * Hosts a WebView signing page. The static starters put the page URL, the title and optional type
 * and material fields into the Intent; initEvents reads them back, appends query parameters chosen
 * by the type, and loads the result. onCreate configures the WebView and registers two JsBridge
 * objects under the JavaScript names "receive" and "tosign"; the "tosign" bridge hands a sign
 * result to the presenter and lets the page show or hide the title bar. An EventEntity with code
 * "close_view", delivered on the main thread, closes the screen.
 */
package com.pelnetro.licence.ui.license.material;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import butterknife.BindView;

import com.pelnetro.licence.DzzzApplication;
import com.pelnetro.licence.R;
import com.pelnetro.licence.base.BaseActivity;
import com.pelnetro.licence.entity.EventEntity;
import com.pelnetro.licence.entity.SetEventBus;
import com.pelnetro.licence.entity.User;
import com.pelnetro.licence.ui.web.JsBridge;
import com.pelnetro.licence.util.Logger;
import com.pelnetro.licence.util.ToastUtil;
import com.pelnetro.licence.view.TitleBar;

import java.util.UUID;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@SetEventBus
public class MaterialSignerActivity extends BaseActivity<MaterialSignerPresenter> {

    @BindView(R.id.hb_task_detail_webview)
    WebView mHyWebView;
    @BindView(R.id.ttb)
    TitleBar mTitleBar;

    /**
     * Holds the final address with any appended query. It is empty until initEvents reads the
     * extra, and reloadSignPage does nothing while it is empty or null.
     */
    private String signUrl = "";
    private String pageTitle = "";
    /**
     * Both bridges are created in onCreate; only tosignBridge carries a result callback and the
     * title-bar visibility listener.
     */
    private JsBridge receiveBridge;
    private JsBridge tosignBridge;

    /**
     * 跳转到签章页面
     */
    public static void start(Context context, String url, String apptitle) {
        Intent intent = new Intent(context, MaterialSignerActivity.class);
        // These keys must match the ones initEvents reads; with no "type" extra, the URL is loaded
        // exactly as given.
        intent.putExtra("docSignUrl", url);
        intent.putExtra("title", apptitle);
        context.startActivity(intent);
    }

    /**
     * 跳转到签章页面
     */
    public static void startWithType(Context context, String url, String apptitle, String type) {
        Intent intent = new Intent(context, MaterialSignerActivity.class);
        intent.putExtra("docSignUrl", url);
        intent.putExtra("title", apptitle);
        // A type of "0" or "1" selects which query string initEvents appends; any other value
        // loads the URL unchanged.
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    /**
     * 跳转到签章页面
     */
    public static void startForMaterial(Context context, String url, String apptitle,
                                        String type,String signModel,
                                        String materialId,int materialType,String catalogId) {
        Intent intent = new Intent(context, MaterialSignerActivity.class);
        intent.putExtra("docSignUrl", url);
        intent.putExtra("title", apptitle);
        intent.putExtra("type", type);
        // Only this starter supplies signModel, materialId, materialType and catalogId, which
        // initEvents reads only when type is "1".
        intent.putExtra("signModel", signModel);
        intent.putExtra("materialId", materialId);
        intent.putExtra("materialType", materialType);
        intent.putExtra("catalogId", catalogId);
        context.startActivity(intent);
    }

    private void onSignCallback(String signId) {
        // Receives the page's result string through the tosign bridge callback and passes it to
        // the presenter's finishWithMaterialId.
        presenter.finishWithMaterialId(signId);
    }

    private void reloadSignPage() {
        // A missing docSignUrl extra leaves signUrl null or empty, so there is nothing to load
        // again.
        if (TextUtils.isEmpty(signUrl)) {
            return;
        }
        loadUrl(signUrl);
    }

    private void refreshPage() {
        // Reloads whatever page the WebView currently shows. reloadSignPage instead loads signUrl
        // again, which for type "0" keeps the biz_id generated once in initEvents.
        mHyWebView.reload();
        ToastUtil.show("刷新中");
    }

    @Override
    protected void showErrorView() {
        showLoadingView().inject(this);
    }

    @Override
    protected int showEmptyView() {
        return R.layout.web_activity;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void closeView(EventEntity<Object> event) {
        if (event.code.equals("close_view")) {
            finish();
        }
    }

    public void loadUrl(String url) {
        // A null url is ignored, but an empty string is still passed to the WebView.
        if (null != url) {
            mHyWebView.loadUrl(url);
        }
    }

    @Override
    public void initEvents() {
        super.initEvents();
        //获取参数
        Intent intent = getIntent();
        if (null != intent) {
            signUrl = intent.getStringExtra("docSignUrl");
            if (!TextUtils.isEmpty(signUrl)) {
                String type = intent.getStringExtra("type");
                // Parameters start with '?', so docSignUrl is expected to carry no query of its
                // own. Each launch gets a fresh random UUID as biz_id, plus the current user's
                // tosignId and fixed flags: base becomes
                // base?biz_id=<uuid>&signer_code=<tosignId>&finish_callback_type=native&ui=pelnetro&hw_setdef=1.
                if ("0".equals(type)) {
                    signUrl += "?biz_id=" + UUID.randomUUID() + "&signer_code=" + presenter.getUser().tosignId +
                            "&finish_callback_type=native" +
                            "&ui=pelnetro" +
                            "&hw_setdef=1";
                } else if ("1".equals(type)) {
                    User user = presenter.getUser();
                    // Type "1" appends parameters only when there is a user with both a userId and
                    // a token; otherwise the bare URL is loaded.
                    if (user != null &&
                            !TextUtils.isEmpty(user.userId) &&
                            !TextUtils.isEmpty(user.token)) {
                        String signModel = getIntent().getStringExtra("signModel");
                        String materialId = getIntent().getStringExtra("materialId");
                        // Either signModel or materialId is enough to build the query. The other
                        // one is concatenated as it is, so an absent value appears as the text
                        // "null".
                        if (!TextUtils.isEmpty(signModel) || !TextUtils.isEmpty(materialId)) {
                            // materialType falls back to 1 when the extra is absent. catalogId has
                            // no default, so an absent extra is concatenated as "null".
                            String materialType = "&materialType=" + getIntent().getIntExtra("materialType",
                                    1);
                            String catalogId = "&catalogId=" + getIntent().getStringExtra("catalogId");
                            // The query carries the user's token along with the host package name,
                            // taken from the SDK component's context, and fixed flags such as
                            // componentType=sdk and pageFrom=0.
                            signUrl += "?userId=" + user.userId +
                                    "&token=" + user.token +
                                    "&signModel=" + signModel +
                                    "&finish_callback_type=android" +
                                    "&materialId=" + materialId +
                                    "&interfaceType=1" +
                                    "&packageName=" + DzzzApplication.getSdkComponent().getContext().getPackageName() +
                                    "&componentType=sdk" +
                                    "&coordinate=1" +
                                    "&pageFrom=0" +
                                    materialType +
                                    catalogId;
                        }
                    }
                }
                // 只记录不带参数的地址，避免把token写入日志
                Logger.info("webview url = " + signUrl.split("\\?")[0]);
                loadUrl(signUrl);
            }

            // The title is read separately from the URL, so it is still shown when no URL was
            // passed.
            pageTitle = intent.getStringExtra("title");
            if (!TextUtils.isEmpty(pageTitle)) {
                setTitleText(pageTitle);
            }
        }

        // Here the right button loads signUrl again, with the query built above.
        mTitleBar.setRightText("刷新")
                .setRightBtnOnClickListen(() -> reloadSignPage());
    }

    public void setTitleText(String text) {
        // Empty text leaves the current title untouched.
        if (!TextUtils.isEmpty(text)) {
            mTitleBar.setTitle(text);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //配置webview.
        WebSettings webSettings = mHyWebView.getSettings();
        // JavaScript must be on for the page to call the bridges registered below.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        webSettings.setDomStorageEnabled(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setDisplayZoomControls(false);
        // Every load goes to the network instead of using cached content.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setBlockNetworkImage(false);
        // setMixedContentMode exists from API 21. The check is strictly greater than LOLLIPOP
        // (21), so on API 21 itself the WebView keeps its default mixed-content setting.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }

        //初始化js交互类
        receiveBridge = new JsBridge(mHyWebView, this);
        // The page reaches this bridge as window.receive; it is built without a result callback.
        mHyWebView.addJavascriptInterface(receiveBridge, "receive");

        // Exposed to the page as window.tosign; its callback forwards the result string to
        // onSignCallback.
        tosignBridge = new JsBridge(mHyWebView, this, result -> onSignCallback(result));
        mHyWebView.addJavascriptInterface(tosignBridge, "tosign");

        // Both methods switch to the UI thread with runOnUiThread before changing the title bar,
        // because views may only be changed on the main thread. GONE also removes the bar from
        // layout.
        tosignBridge.setHeadListener(new JsBridge.HeadVisibilityListener() {
            @Override
            public void show() {
                MaterialSignerActivity.this.runOnUiThread(() -> showTitleBar());
            }

            @Override
            public void hide() {
                MaterialSignerActivity.this.runOnUiThread(() -> hideTitleBar());
            }

            private void showTitleBar() {
                mTitleBar.setVisibility(View.VISIBLE);
            }

            private void hideTitleBar() {
                mTitleBar.setVisibility(View.GONE);
            }
        });

        // In onCreate the right button is bound to refreshPage, which reloads the page the WebView
        // is currently on.
        mTitleBar.setRightText("刷新")
                .setRightBtnOnClickListen(() -> refreshPage());
    }
}
