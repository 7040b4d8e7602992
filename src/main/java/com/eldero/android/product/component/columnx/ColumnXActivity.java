/*
 * Shows a column page with a header image under a transparent top bar and, below it, one titled
 * app list for each resource of type "3". start packs resource id, name and background URL into
 * the intent; initData reads them back, loads the image, sets the title and asks the presenter for
 * resources, which come back through showData. initView sizes the header from the screen width and
 * computes scrollmaxHeight, over which the scroll listener fades the top bar from transparent to
 * opaque white.
 */
package com.eldero.android.product.component.columnx;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.eldero.android.complat.loader.LoaderUtils;
import com.eldero.android.complat.utils.BarUtils;
import com.eldero.android.complat.utils.DensityUtils;
import com.eldero.android.complat.utils.ScreenUtils;
import com.eldero.android.complat.widget.JmTopBar;
import com.eldero.android.product.R;
import com.eldero.android.product.base.BaseActivity;
import com.eldero.android.product.component.column.ResourceBean;
import com.eldero.android.product.component.lightapp.LightAppBean;
import com.eldero.android.product.mpaas.StartUtils;

import java.util.List;

public class ColumnXActivity extends BaseActivity<ColumnXPresenter> implements ColumnXContract.View {

    @BindView(R.id.topbar_ll)
    LinearLayout topbarLl;
    @BindView(R.id.status_bar_view)
    View barView;
    @BindView(R.id.top_toolbar)
    JmTopBar jmTopBar;
    @BindView(R.id.top_line_view)
    View lineView;
    @BindView(R.id.column_x_sv)
    NestedScrollView columnxSv;
    @BindView(R.id.topbg_iv)
    ImageView topbgIv;
    @BindView(R.id.list_ll)
    LinearLayout listLl;

    /**
     * Set in initView to the header height minus 80dp and the status bar height; at any scroll
     * offset at or past it the bar is fully opaque and the divider line shows.
     */
    private int scrollmaxHeight;//透明渐变的高度

    private void initScroll() {
        jmTopBar.setDarkTheme(true);
        columnxSv.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // At the top (scrollY 0) the bar uses the dark theme with a white title and icon
                // over the image; any downward scroll flips the status bar mode and switches to
                // #333333 text and a #666666 icon for the white background.
                BarUtils.setStatusBarMode(ColumnXActivity.this,scrollY>0);
                jmTopBar.setDarkTheme(scrollY <= 0);
                jmTopBar.setTitleColor(scrollY <= 0? Color.WHITE : Color.parseColor("#333333"));
                jmTopBar.setLeftColorFilter(scrollY > 0? Color.parseColor("#666666"):Color.WHITE);
                lineView.setVisibility(scrollY >= scrollmaxHeight? View.VISIBLE : View.GONE);
                //判断滑动的高度
                if (scrollY <= 0) {
                    //设置默认透明背景色
                    topbarLl.setBackgroundColor(Color.argb(0, 255, 255, 255));
                } else if (scrollY < scrollmaxHeight) {
                    //根据滑动距离修改透明度渐变
                    float scale = (float) scrollY / scrollmaxHeight;
                    float alpha = (255 * scale);
                    topbarLl.setBackgroundColor(Color.argb((int) alpha, 255, 255, 255));
                } else {
                    topbarLl.setBackgroundColor(Color.argb(255, 255, 255, 255));
                }

            }
        });

    }

    private void showApps(ResourceBean bean) {
        // The parent is given only for layout params; the view is added explicitly. Every call
        // appends a new section, so repeated showData calls add duplicate sections.
        View view = getLayoutInflater().inflate(R.layout.columnx_list_item, listLl, false);
        listLl.addView(view);
        TextView columTitleTv = view.findViewById(R.id.column_title_tv);
        RecyclerView contentRv = view.findViewById(R.id.content_rv);
        columTitleTv.setText(bean.getResourcename());
        // Disabling nested scrolling lets the list scroll with the outer NestedScrollView instead
        // of on its own.
        contentRv.setNestedScrollingEnabled(false);
        contentRv.setLayoutManager(new LinearLayoutManager(this));
        // A resource without apps still shows its title, but it gets no adapter and an empty list.
        if (bean.getApps() != null && bean.getApps().size() != 0) {
            ColumnXAppsAdapter adapter = new ColumnXAppsAdapter();
            contentRv.setAdapter(adapter);
            adapter.notifyRefresh(bean.getApps());
            adapter.setOnItemClickListener((o, pos) -> {
                LightAppBean app = o;
                // Apps of type "3" open as work apps by matter id and code; all others open as
                // light apps by URL.
                if ("3".equals(app.getLightapptype())) {
                    StartUtils.startWorkApp(app.getMatterid(),app.getCode(),app.getAppname());
                } else {
                    StartUtils.startLightApp(app.getUrl(),app.getAppid(),app.getAppname(),app.getIsshowtopview());
                }
            });
        }
    }

    public static void start(Context context, String resourceid, String resourcename, String bgurl) {
        Intent intent = new Intent(context, ColumnXActivity.class);
        intent.putExtra("resourceid", resourceid);
        intent.putExtra("resourcename", resourcename);
        intent.putExtra("bgurl", bgurl);
        context.startActivity(intent);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.columnx_activity;
    }

    @Override
    protected void initData() {
        if (getIntent() != null) {
            // A missing extra gives null, which is passed on unchanged to the image loader, the
            // title and the presenter request.
            String resourceid = getIntent().getStringExtra("resourceid");
            String resourcename = getIntent().getStringExtra("resourcename");
            String bgurl = getIntent().getStringExtra("bgurl");
            new LoaderUtils.Builder().into(topbgIv)
                    .load(bgurl)
                    .centerCrop()
                    .show();
            jmTopBar.setTitle(resourcename);
            presenter.requestData(resourceid);
        }
    }

    @Override
    protected void initView() {

        BarUtils.hideStatusBar(this,false);
        BarUtils.setStatusBarMode(this,false);
        // The spacer view takes the status bar's height so that the top bar content sits below the
        // status bar.
        barView.getLayoutParams().height = BarUtils.getStatusBarHeight();

        jmTopBar.setOnLeftClickListener(this::onBackPressed);

        // Example: a 1080 px wide screen gives a 576 px header; with 80dp equal to 240 px and a 72
        // px status bar, scrollmaxHeight is 576 - 240 - 72 = 264.
        int topwidth = ScreenUtils.getScreenWidth() * 8 / 15;
        scrollmaxHeight = topwidth - DensityUtils.dp2px(80) - BarUtils.getStatusBarHeight();

        topbgIv.getLayoutParams().height = topwidth;

        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) listLl.getLayoutParams();
        // The list starts 30dp above the bottom of the header image, so it overlaps the image.
        lp.topMargin = topwidth - DensityUtils.dp2px(30);


        initScroll();
    }

    @Override
    public void setPresenter() {
        presenter = new ColumnXPresenter();
    }

    @Override
    public void showData(List<ResourceBean> beans) {
        // Only resources of type "3" are rendered; all other types are skipped without notice.
        for (int i = 0; i < beans.size(); i++) {
            ResourceBean bean = beans.get(i);
            if ("3".equals(bean.getResourcetype()) ) {
                showApps(bean);
            }
        }
    }

    /**
     * Left empty, so an empty or failed load leaves only the header and the top bar on screen.
     */
    @Override
    public void showEmptyView() {

    }
}
