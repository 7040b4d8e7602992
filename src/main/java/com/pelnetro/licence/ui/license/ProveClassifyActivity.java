/*
 * Hosts three list fragments under the tabs 有效, 已过期 and 已作废, and keeps a list of licences that
 * other code adds to, removes from and reads through getLicenses, which hands out the field
 * itself. It also builds a share popup. That popup's batch-QR item, on the first tab, broadcasts a
 * batch_qrcode event and sets the title bar's right text to 完成. The window alpha is set back to 1
 * when the popup is dismissed.
 */
package com.pelnetro.licence.ui.license;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.WindowManager;
import android.widget.PopupWindow;

import butterknife.BindView;

import com.pelnetro.licence.R;
import com.pelnetro.licence.base.BaseActivity;
import com.pelnetro.licence.entity.EventEntity;
import com.pelnetro.licence.entity.LincenseEntity;
import com.pelnetro.licence.entity.SharePanelEntity;
import com.pelnetro.licence.view.FixSlidingTabLayout;
import com.pelnetro.licence.view.SharePopupWindow;
import com.pelnetro.licence.view.TitleBar;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ProveClassifyActivity extends BaseActivity<ProveClassifyPresenter> {

    @BindView(R.id.tab_indicator)
    FixSlidingTabLayout mTabPageIndicator;
    @BindView(R.id.vp)
    ViewPager mVp;
    @BindView(R.id.title_bar)
    TitleBar mTitleBar;

    private ArrayList<LincenseEntity> licenses = new ArrayList<>();

    public static void launch(Context context) {
        context.startActivity(new Intent(context, ProveClassifyActivity.class));
    }

    private String[] tabTitles = new String[]{"有效", "已过期", "已作废"};
    private SharePopupWindow sharePopup;

    private ArrayList<Fragment> fragments = new ArrayList<>();
    private List<SharePanelEntity> sharePanelItems = new ArrayList<>();


    /**
     * 设置屏幕的背景透明度
     * params:float 值到1之前窗口越暗
     */
    public void setBackgroundAlpha(float bgAlpha) {
        // Values below 1 darken the window; the popup's dismiss listener calls this with 1f to
        // undo it.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha; // 0.0-1.0
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setAttributes(lp);
    }


    public void addLicense(LincenseEntity entity) {
        licenses.add(entity);
    }

    @Override
    protected void showErrorView() {
        showLoadingView().inject(this);
    }

    public void removeLicense(LincenseEntity entity) {
        // An explicit iterator lets matches be removed while looping without
        // ConcurrentModificationException; every entry with the same licenseId is removed, not
        // just the first.
        for (Iterator<LincenseEntity> it = licenses.iterator(); it.hasNext(); ) {
            LincenseEntity l = it.next();
            if (entity.licenseId.equals(l.licenseId)) {
                it.remove();
            }
        }
    }

    @Override
    protected int showEmptyView() {
        return R.layout.lincense_classify_activity;
    }


    @Override
    public void initEvents() {
        super.initEvents();


        mTitleBar.setTitle("证明");
        // The arguments "1", "2" and "3" line up by position with tabTitles, so reordering one
        // needs reordering the other.
        fragments.add(ProveLicenseListFragment.newInstance("1"));
        fragments.add(ProveLicenseListFragment.newInstance("2"));
        fragments.add(ProveLicenseListFragment.newInstance("3"));
        mTabPageIndicator.setViewPager(mVp, tabTitles, getSupportFragmentManager(), fragments);
        sharePopup = new SharePopupWindow(ProveClassifyActivity.this, new SharePopupWindow.ShareItemClickListener() {
            @Override
            public void click(String item) {
                // Only the batch QR item reacts here; apply and progress-query clicks are ignored,
                // and the batch item does nothing unless the first tab is selected.
                if (!item.equals("申请证明") && !item.equals("进度查询")) {
                    if (mTabPageIndicator.getCurrentTab() == 0) {
                        EventBus.getDefault().post(new EventEntity<String>("batch_qrcode", "check"));
                        mTitleBar.setRightText("完成");
                    }
                }

            }
        });
        sharePanelItems.add(new SharePanelEntity(R.drawable.plscewm, "批量二维码"));
        sharePanelItems.add(new SharePanelEntity(R.drawable.zmsq, "申请证明"));
        sharePanelItems.add(new SharePanelEntity(R.drawable.conmon_icon_search, "进度查询"));
        sharePopup.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {

                // 隐藏窗口的时候 后让背景透明度恢复 参数为1表示完全不透明
                setBackgroundAlpha(1f);
            }
        });
    }

    public ArrayList<LincenseEntity> getLicenses() {
        return licenses;
    }
}
