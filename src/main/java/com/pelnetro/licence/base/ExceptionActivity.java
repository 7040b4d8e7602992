/*
 * Shows status overlays above an activity's content: a retry prompt, a looping loading animation,
 * an empty-data notice or an error panel. Subclasses call showExceptionState with a state code,
 * and that picks one private builder. Each builder finds its overlay by id, makes it visible and
 * stores it in stubView. hideException later hides whatever stubView holds and stops the
 * animation, and onRetry is the hook the retry button calls. Every builder catches its own
 * exceptions, so a layout lacking the expected ids simply shows nothing.
 */
package com.pelnetro.licence.base;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.app.AppCompatActivity;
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
public class ExceptionActivity extends AppCompatActivity {

    /**
     * Holds the overlay shown most recently, either view_stub or loading_view; hideException and
     * onDestroy act only on this one.
     */
    private View stubView;    // 默认空白View
    private ImageView loadingImg;  // 加载状态图
    private AnimationDrawable  loadingAnimation;    // 加载动画
    private ImageView  exceptionImg;    // 状态图片
    private LinearLayout  refreshLayout;    //重试刷新按钮
    private TextView  infoText;    //加载状态提示语
    private View emptyLayout;
    private LinearLayout errorLayout;

    /**
     * 页面基类，控制页面为输入为空或网络异常时的view展现
     *
     */
    public ExceptionActivity() {
    }

    private void showRetryView() {
        try {
            // This lookup lets layouts without view_stub pass through quietly, with nothing shown.
            if(findViewById(R.id.view_stub) != null){
                stubView = findViewById(R.id.view_stub);
                stubView.setVisibility(View.VISIBLE);
                refreshLayout = (LinearLayout) stubView.findViewById(R.id.refresh);
                // Shows the refresh button, then clears the image and text that showEmptyView may
                // have set, because both views reuse the same stub children; the button border is
                // then tinted with the theme colour parsed from its string.
                refreshLayout.setVisibility(View.VISIBLE);
                ((ImageView) stubView.findViewById(R.id.exceptionImg)).setImageDrawable(null);
                ((TextView) stubView.findViewById(R.id.textInfo)).setText("");
                ((GradientDrawable)refreshLayout.getBackground()).setStroke(1, Color.parseColor(AppConstants.ThemeConfig.themeColorValue));
                // Each call installs a new listener that replaces the old one, so repeated calls
                // never stack clicks.
                stubView.findViewById(R.id.refresh).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        onRetry();
                    }
                });
            }

        } catch (Exception ex) {}
    }

    private void showErrorView() {
        try {
            stubView = findViewById(R.id.view_stub);
            stubView.setVisibility(View.VISIBLE);
            // Inside the shared stub this state hides errorLayout and shows emptyLayout.
            errorLayout = (LinearLayout)stubView.findViewById(R.id.errorLayout);
            errorLayout.setVisibility(View.GONE);
            emptyLayout = stubView.findViewById(R.id.emptyLayout);
            emptyLayout.setVisibility(View.VISIBLE);

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void showEmptyView() {
        try {
            stubView = findViewById(R.id.view_stub);
            stubView.setVisibility(View.VISIBLE);
            refreshLayout = (LinearLayout)stubView.findViewById(R.id.refresh);
            exceptionImg = (ImageView) stubView.findViewById(R.id.exceptionImg);
            // Hides the refresh button that a previous retry view may have shown, so the empty
            // notice offers no retry action.
            refreshLayout.setVisibility(View.GONE);
            exceptionImg.setImageResource(R.drawable.data_empty);
            infoText = (TextView) stubView.findViewById(R.id.textInfo);
            infoText.setText("暂无数据...");
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @SuppressLint("WrongViewCast")
    private void showLoadingView() {
        try {
            // Works on loading_view rather than view_stub and leaves view_stub as it was; stubView
            // now points here, so hideException will hide only the loading overlay.
            stubView = findViewById(R.id.loading_view);
            stubView.setVisibility(View.VISIBLE);
            loadingImg = (ImageView) stubView.findViewById(R.id.loadingImg);

            //创建动画资源对象
            loadingAnimation = new AnimationDrawable();
            //向animation中加入frame的资源文件
            loadingAnimation.addFrame(getResources().getDrawable(R.drawable.loading_01), 90);
            // Eleven frames at 90 ms each give a 990 ms cycle, which setOneShot(false) repeats
            // until stop is called.
            loadingAnimation.addFrame(getResources().getDrawable(R.drawable.loading_02), 90);
            loadingAnimation.addFrame(getResources().getDrawable(R.drawable.loading_03), 90);
            loadingAnimation.addFrame(getResources().getDrawable(R.drawable.loading_04), 90);
            loadingAnimation.addFrame(getResources().getDrawable(R.drawable.loading_05), 90);
            loadingAnimation.addFrame(getResources().getDrawable(R.drawable.loading_06), 90);
            loadingAnimation.addFrame(getResources().getDrawable(R.drawable.loading_07), 90);
            loadingAnimation.addFrame(getResources().getDrawable(R.drawable.loading_08), 90);
            loadingAnimation.addFrame(getResources().getDrawable(R.drawable.loading_09), 90);
            loadingAnimation.addFrame(getResources().getDrawable(R.drawable.loading_10), 90);
            loadingAnimation.addFrame(getResources().getDrawable(R.drawable.loading_11), 90);
            //循环播放动画
            loadingAnimation.setOneShot(false);
            // A new AnimationDrawable is built on every call and set as the background, replacing
            // the one held in loadingAnimation.
            loadingImg.setBackground(loadingAnimation);
            //判断是否正在运行动画
            if (loadingAnimation != null && !loadingAnimation.isRunning()) {
                //开始动画
                loadingAnimation.start();
            }
        } catch (Exception ex) {
        }
    }

    /**
     * 公共状态，页面处理方法
     * @param state
     */
    public void showExceptionState(int state) {
        try {
            // The network test comes first: with no or unknown network the retry view appears
            // whatever code is passed, so state 1 while offline shows retry, not loading.
            // Otherwise 3 gives retry, 1 loading, 2 empty, and any other code, such as 0 or 4, the
            // error view.
            if (NetUtil.getNetState().equals(NetUtil.NetState.NET_NO) || NetUtil.getNetState().equals(NetUtil.NetState.NET_UNKNOWN) || state == 3) {
                showRetryView();
            } else if (state == 1) {
                showLoadingView();
            } else if (state == 2) {
                showEmptyView();
            } else {
                showErrorView();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        stubView = null;
        // Stops the looping animation before the references are dropped, so it does not keep
        // running after the activity is gone.
        if (loadingAnimation != null && loadingAnimation.isRunning()) {
            loadingAnimation.stop();
        }
        loadingAnimation = null;
        super.onDestroy();
    }

    /**
     * Empty hook run by the retry button; subclasses override it to reload.
     */
    public void onRetry(){

    }

    public void hideException() {
        // Does nothing until some show method has set stubView.
        if (stubView != null) {
            stubView.setVisibility(View.GONE);
            if (loadingAnimation != null && loadingAnimation.isRunning()) {
                loadingAnimation.stop();
            }
        }
    }
}
