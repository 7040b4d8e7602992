/*
 * Gives fragments the same status overlays as the activity version, but every lookup goes through
 * rootView. The subclass must pass that view to setRootView before calling showExceptionState;
 * until then each builder throws internally, the exception is swallowed and nothing appears. The
 * STATE_ constants name the codes, the retry view also tints its label, and hideException posts
 * its work to the UI thread. Unlike the activity, a code matching no constant shows nothing when
 * the network is up.
 */
package com.pelnetro.licence.base;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelnetro.licence.AppConstants;
import com.pelnetro.licence.R;
import com.pelnetro.licence.util.NetUtil;

/**
 * 状态页控制
 *
 */
public class ExceptionFragment extends Fragment{

    /**
     * Root of the fragment's layout; overlay ids are searched under it, not in the activity
     * window, so the overlays belong to this fragment.
     */
    private View rootView;
    private View stubView;    // 默认空白View
    private ImageView loadingImg;  // 加载状态图
    private AnimationDrawable  loadingAnimation;    // 加载动画
    private ImageView  exceptionImg;    // 状态图片
    private TextView retryText;  //重试刷新文字
    private LinearLayout  refreshLayout;    //重试刷新按钮
    private TextView  infoText;    //加载状态提示语
    private View emptyLayout;
    private LinearLayout errorLayout;
    /**
     * Codes accepted by showExceptionState; STATE_NONE selects the retry view.
     */
    public static final int STATE_LOADING = 1;
    public static final int STATE_EMPTY = 2;
    public static final int STATE_NONE = 3;
    public static final int STATE_ERROR = 4;

    /**
     * 页面基类，控制页面为输入为空或网络异常时的view展现
     *
     */
    public ExceptionFragment() {
    }

    private void showRetryView() {
        try {
            // Uses excp_view_stub, not the activity's view_stub id, and has no presence check; a
            // missing id throws inside the try and nothing is shown.
            stubView = rootView.findViewById(R.id.excp_view_stub);
            stubView.setVisibility(View.VISIBLE);
            stubView.findViewById(R.id.refresh).setVisibility(View.VISIBLE);
            // The listener is set before the image and text are cleared, so if a later lookup
            // fails the button is already visible and clickable.
            stubView.findViewById(R.id.refresh).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onRetry();
                }
            });
            exceptionImg = (ImageView) stubView.findViewById(R.id.exceptionImg);
            exceptionImg.setImageDrawable(null);
            ((TextView) stubView.findViewById(R.id.textInfo)).setText("");
            retryText = (TextView)stubView.findViewById(R.id.reTry);
            // The label and the button border both take the theme colour; a colour string that
            // cannot be parsed throws IllegalArgumentException, which is caught and leaves both
            // untinted.
            retryText.setTextColor(Color.parseColor(AppConstants.ThemeConfig.themeColorValue));
            refreshLayout = (LinearLayout)stubView.findViewById(R.id.refresh);
            ((GradientDrawable)refreshLayout.getBackground()).setStroke(1, Color.parseColor(AppConstants.ThemeConfig.themeColorValue));
        } catch (Exception ex) {}
    }

    private void showErrorView() {
        try {
            stubView = rootView.findViewById(R.id.excp_view_stub);
            stubView.setVisibility(View.VISIBLE);
            errorLayout = (LinearLayout)stubView.findViewById(R.id.errorLayout);
            errorLayout.setVisibility(View.GONE);
            emptyLayout = stubView.findViewById(R.id.emptyLayout);
            emptyLayout.setVisibility(View.VISIBLE);
        } catch (Exception ex) {}
    }

    private void showEmptyView() {
        try {
            stubView = rootView.findViewById(R.id.excp_view_stub);
            stubView.setVisibility(View.VISIBLE);
            refreshLayout = (LinearLayout)stubView.findViewById(R.id.refresh);
            exceptionImg = (ImageView) stubView.findViewById(R.id.exceptionImg);
            // Hides the refresh button that a retry view may have shown, since both views share
            // the same stub children.
            refreshLayout.setVisibility(View.GONE);
            exceptionImg.setImageResource(R.drawable.data_empty);
            infoText = (TextView) stubView.findViewById(R.id.textInfo);
            infoText.setText("暂无数据");
        } catch (Exception ex) {}
    }

    private void showLoadingView() {
        try {
            // Uses loading_view and leaves excp_view_stub as it was; stubView now points here.
            stubView = rootView.findViewById(R.id.loading_view);
            stubView.setVisibility(View.VISIBLE);
            loadingImg = (ImageView) stubView.findViewById(R.id.loadingImg);

            //创建动画资源对象
            loadingAnimation = new AnimationDrawable();
            //向animation中加入frame的资源文件
            loadingAnimation.addFrame(getContext().getResources().getDrawable(R.drawable.loading_01), 90);
            // getContext() returns null once the fragment is detached; the resulting exception is
            // caught and no animation starts. Eleven frames at 90 ms make a 990 ms loop.
            loadingAnimation.addFrame(getContext().getResources().getDrawable(R.drawable.loading_02), 90);
            loadingAnimation.addFrame(getContext().getResources().getDrawable(R.drawable.loading_03), 90);
            loadingAnimation.addFrame(getContext().getResources().getDrawable(R.drawable.loading_04), 90);
            loadingAnimation.addFrame(getContext().getResources().getDrawable(R.drawable.loading_05), 90);
            loadingAnimation.addFrame(getContext().getResources().getDrawable(R.drawable.loading_06), 90);
            loadingAnimation.addFrame(getContext().getResources().getDrawable(R.drawable.loading_07), 90);
            loadingAnimation.addFrame(getContext().getResources().getDrawable(R.drawable.loading_08), 90);
            loadingAnimation.addFrame(getContext().getResources().getDrawable(R.drawable.loading_09), 90);
            loadingAnimation.addFrame(getContext().getResources().getDrawable(R.drawable.loading_10), 90);
            loadingAnimation.addFrame(getContext().getResources().getDrawable(R.drawable.loading_11), 90);
            //循环播放动画
            loadingAnimation.setOneShot(false);
            loadingImg.setBackground(loadingAnimation);
            //判断是否正在运行动画
            if (loadingAnimation != null && !loadingAnimation.isRunning()) {
                //开始动画
                loadingAnimation.start();
            }
        } catch (Exception ex) {
        }
    }

    public void onRetry(){

    }

    public void hideException() {
        final View view = stubView;
        final Activity activity = getActivity();
        if (view != null && activity != null) {
            // Posts to the UI thread so this can be called from any thread. Nothing is posted
            // once the fragment is detached, and the view is captured before posting.
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    view.setVisibility(View.GONE);
                    // loadingAnimation is read when the runnable runs, not when it is posted, so
                    // by then a later show call may have replaced it or onDestroy may have cleared
                    // it.
                    if (loadingAnimation != null && loadingAnimation.isRunning()) {
                        loadingAnimation.stop();
                    }
                }
            });
        }
    }

    /**
     * 公共状态，页面处理方法
     * @param state
     */
    public void showExceptionState(int state) {
        try {
            // With the network up, STATE_LOADING shows loading; offline, any code gives the retry
            // view. A code outside 1 to 4 matches no branch and changes nothing.
            if (NetUtil.getNetState().equals(NetUtil.NetState.NET_NO) || NetUtil.getNetState().equals(NetUtil.NetState.NET_UNKNOWN) || state == STATE_NONE) {
                showRetryView();
            } else if (state == STATE_LOADING) {
                showLoadingView();
            } else if (state == STATE_EMPTY) {
                showEmptyView();
            } else if (state == STATE_ERROR) {
                showErrorView();
            }
        } catch (Exception ex) {}
    }

    /**
     * Must be called before any show method; the reference is kept until it is replaced, even
     * after onDestroy.
     */
    public void setRootView(View rootView){
        this.rootView = rootView;
    }

    @Override
    public void onDestroy() {
        stubView = null;
        // Stops the looping animation so it does not outlive the fragment.
        if (loadingAnimation != null && loadingAnimation.isRunning()) {
            loadingAnimation.stop();
        }
        loadingAnimation = null;
        super.onDestroy();
    }
}
