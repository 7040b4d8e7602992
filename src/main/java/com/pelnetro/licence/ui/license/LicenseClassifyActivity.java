/*
 * The main licence screen, with tabs for valid, expired and voided licences, each a
 * LincenseListFragment typed "1", "2" or "3". initEvents builds the tabs and adds a "领取" title
 * button when the user's permission string contains "LQZZ". It also creates a menu popup whose
 * choices open the repair registration screen or start batch QR selection. The licenses list holds
 * entities that other code adds and removes through addLicense and removeLicense. Closing the
 * popup resets the window alpha to 1.0.
 */
package com.pelnetro.licence.ui.license;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.WindowManager;
import android.widget.PopupWindow;

import butterknife.BindView;

import com.pelnetro.licence.R;
import com.pelnetro.licence.DzzzApplication;
import com.pelnetro.licence.base.BaseActivity;
import com.pelnetro.licence.entity.EventEntity;
import com.pelnetro.licence.entity.LincenseEntity;
import com.pelnetro.licence.entity.SharePanelEntity;
import com.pelnetro.licence.entity.User;
import com.pelnetro.licence.ui.collect.CollectLicenseActivity;
import com.pelnetro.licence.view.FixSlidingTabLayout;
import com.pelnetro.licence.view.SharePopupWindow;
import com.pelnetro.licence.view.TitleBar;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class LicenseClassifyActivity extends BaseActivity<LicenseClassifyPresenter> {
    private ArrayList<LincenseEntity> licenses = new ArrayList<>();
    @BindView(R.id.mTitleBar)
    TitleBar mTitleBar;

    @BindView(R.id.mTabPageIndicator)
    FixSlidingTabLayout mTabPageIndicator;

    @BindView(R.id.mVp)
    ViewPager mVp;
    private String[] tabTitles = {"有效", "已过期", "已作废"};
    private ArrayList<Fragment> fragments = new ArrayList<>();

    private SharePopupWindow sharePopup;
    private List<SharePanelEntity> menuItems = new ArrayList<>();

    public static void start(Context context) {
        Intent intent = new Intent(context, LicenseClassifyActivity.class);
        context.startActivity(intent);
    }

    private void startCollectActivity() {
        CollectLicenseActivity.start(this);
    }

    /**
     * Sets the alpha of the whole window and adds FLAG_DIM_BEHIND. Passing 1.0 makes the window
     * fully opaque again, as the popup's dismiss handler does.
     */
    public void setWindowAlpha(float alpha) {
        WindowManager.LayoutParams lp = getWindow()
                .getAttributes();
        lp.alpha = alpha;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setAttributes(lp);
    }

    /**
     * No duplicate check: adding the same licence twice keeps two entries. removeLicense removes
     * every entry that has a matching licenseId.
     */
    public void addLicense(LincenseEntity lincense) {
        licenses.add(lincense);
    }

    public void removeLicense(LincenseEntity removeLincense) {
        // An Iterator is used so entries can be removed during the loop without a
        // ConcurrentModificationException.
        Iterator<LincenseEntity> it = licenses.iterator();
        while (it.hasNext()) {
            LincenseEntity lincense = it.next();
            // The argument's licenseId must not be null. A stored entry whose licenseId is null is
            // simply never matched.
            if (removeLincense.licenseId.equals(lincense.licenseId)) {
                it.remove();
            }
        }
    }

    /**
     * Returns the live list, so changes made by the caller change this activity's selection.
     */
    public ArrayList<LincenseEntity> getLicenses() {
        return licenses;
    }

    @Override
    protected int showEmptyView() {
        return R.layout.lincense_classify_activity;
    }

    @Override
    protected void showErrorView() {
        showLoadingView().inject(this);
    }

    @Override
    public void initEvents() {
        super.initEvents();
        mTitleBar.setTitle("证照");
        // The user's content field is a comma-separated permission list and must match a token
        // exactly. For example, "ABC,LQZZ" shows the button, but "ABC, LQZZ" does not because of
        // the space.
        User user = DzzzApplication.getInstance().getUser2();

        if (user != null && !TextUtils.isEmpty(user.content)) {
            List<String> list = Arrays.asList(user.content.split(","));
            if (list.contains("LQZZ")) {
                mTitleBar.setRightText("领取");
                mTitleBar.setRightBtnOnClickListen(() -> startCollectActivity());
            }
        }
        // Fragments are added to a field that is never cleared, so initEvents must run only once
        // per activity.
        fragments.add(LincenseListFragment.newInstance("1"));
        fragments.add(LincenseListFragment.newInstance("2"));
        fragments.add(LincenseListFragment.newInstance("3"));
        mTabPageIndicator.setViewPager(mVp, tabTitles, getSupportFragmentManager(), fragments);

        sharePopup = new SharePopupWindow(this, new SharePopupWindow.ShareItemClickListener() {

            @Override
            public void click(String name) {
                // "补证登记" opens RepairLicenseActivity. Any other name except "进度查询", including
                // "批量二维码", acts only while the first tab is selected. It posts a
                // "batch_qrcode"/"check" event and changes the right title text to "完成". On other
                // tabs the choice has no effect.
                if (name.equals("进度查询")) {
                } else if (name.equals("补证登记")) {
                    RepairLicenseActivity.start(LicenseClassifyActivity.this);
                } else if (mTabPageIndicator.getCurrentTab() == 0) {
                    EventBus.getDefault().post(new EventEntity<>("batch_qrcode", "check"));
                    mTitleBar.setRightText("完成");
                }

            }
        });
        menuItems.add(new SharePanelEntity(R.drawable.plscewm, "批量二维码"));
        menuItems.add(new SharePanelEntity(R.drawable.conmon_icon_search, "进度查询"));
        menuItems.add(new SharePanelEntity(R.drawable.buzdj, "补证登记"));

        // Whatever dimming was applied while the popup was shown, dismissing it restores full
        // window alpha.
        sharePopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setWindowAlpha(1.0f);
            }
        });

    }
}
