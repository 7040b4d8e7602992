/*
 * Lets the user pick licences across up to three tabs and return them as JSON. initData builds the
 * tabs from the cached tab config, or all three when none is cached, and each tab hosts a
 * selectable list fragment that reports picks back through OnLicenseSelectListener. Picks are kept
 * per category ("lisence", "material", "agency"), and the "完成" button is clickable only while some
 * category is non-empty. Tapping it serialises the whole map with the presenter's Gson and hands
 * it to the callback registered as "select_license" before finishing, and that callback is
 * unregistered in onDestroy.
 */
package com.pelnetro.licence.ui.license;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.eldero.android.product.R;
import com.pelnetro.licence.base.BaseActivity;
import com.pelnetro.licence.base.CallbackManager;
import com.pelnetro.licence.callback.DzzzCallback;
import com.pelnetro.licence.entity.LincenseEntity;
import com.pelnetro.licence.sdk.config.LincenseTabConfig;
import com.pelnetro.licence.util.Logger;
import com.pelnetro.licence.view.FixSlidingTabLayout;
import com.pelnetro.licence.view.TitleBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class SelectLicenseListActivity extends BaseActivity<SelectLicenseListPresenter> implements SelectLisenceListFragment.OnLicenseSelectListener {

    @BindView(R.id.title_bar)
    TitleBar mTitleBar;


    @BindView(R.style.Infolist_Title_TextView)
    FixSlidingTabLayout mTabPageIndicator;

    @BindView(R.id.vp)
    ViewPager mVp;
    /**
     * Next free slot in tabTitles while enabled tabs are appended in initData.
     */
    private int tabIndex;

    public static void start(Context activity) {
        activity.startActivity(new Intent(activity, SelectLicenseListActivity.class));
    }

    private String[] tabTitles = new String[3];
    private ArrayList<Fragment> tabFragments = new ArrayList<>();
    /**
     * Keys must match the names the fragment maps its type codes to; addLicense and removeLicense
     * ignore any other key.
     */
    private HashMap<String, ArrayList<LincenseEntity>> licensesByType = new HashMap<>();

    @Override
    protected void showErrorView() {
        showLoadingView().inject(this);
    }

    @Override
    protected int showEmptyView() {
        return com.pelnetro.licence.R.layout.select_lisence_list_activity;
    }

    @Override
    public void initEvents() {
        super.initEvents();
        // Creating the three lists up front lets addLicense and removeLicense accept these keys
        // and puts all three keys into the JSON, even when some are empty.
        licensesByType.put("lisence", new ArrayList<LincenseEntity>());
        licensesByType.put("material", new ArrayList<LincenseEntity>());
        licensesByType.put("agency", new ArrayList<LincenseEntity>());
        mTitleBar.setRightText("完成");
        // The button stays disabled until at least one licence is picked.
        mTitleBar.setRightBtnClickable(false);
        mTitleBar.setRightBtnOnClickListen(() -> submitSelection());
    }

    @Override
    public void initData() {
        super.initData();
        LincenseTabConfig config = presenter.getCacheUtil().getSelectLisenseTabConfig();
        // Titles fill slots in the order of the enabled flags, e.g. with only certificates and
        // agency enabled, index 0 is "证明" and index 1 is "代理证照".
        if (config != null) {
            if (config.licenseEnable) {
                tabFragments.add(SelectLisenceListFragment.newInstance("1", true));
                tabTitles[tabIndex] = "证照";
                tabIndex++;
            }
            if (config.certificateEnable) {
                tabFragments.add(SelectLisenceListFragment.newInstance("2", true));
                tabTitles[tabIndex] = "证明";
                tabIndex++;
            }

            if (config.agencyEnable) {
                tabFragments.add(SelectLisenceListFragment.newInstance("3", true));
                // tabIndex is not advanced after the third tab because no slot follows it.
                tabTitles[tabIndex] = "代理证照";
            }
        } else {
            // Without a cached config all three tabs are shown, with type codes "1", "2" and "3".
            tabTitles = new String[]{"证照", "证明", "代理证照"};
            tabFragments.add(SelectLisenceListFragment.newInstance("1", true));
            tabFragments.add(SelectLisenceListFragment.newInstance("2", true));
            tabFragments.add(SelectLisenceListFragment.newInstance("3", true));
        }
        mTabPageIndicator.setViewPager(mVp, tabTitles, getSupportFragmentManager(), tabFragments);
    }

    /**
     * 更新确认按钮
     */
    private void updateConfirmButton() {
        // The button becomes clickable as soon as any category list is non-empty; the scan stops
        // at the first one found.
        Iterator iter = licensesByType.entrySet().iterator();
        boolean isVisibility = false;
        while (iter.hasNext()) {
            Map.Entry entry = (Map.Entry) iter.next();
            ArrayList<LincenseEntity> val = (ArrayList<LincenseEntity>) entry.getValue();
            if (val.size() > 0) {
                isVisibility = true;
                break;
            }
        }
        mTitleBar.setRightBtnClickable(isVisibility);
    }

    private void submitSelection() {
        if (presenter.getGson() != null) {
            // With no registered callback the selection is dropped, but the screen still finishes.
            DzzzCallback callback = CallbackManager.getInstance().getCallback("select_license");
            if (callback != null) {
                // The JSON is an object keyed by category, each holding the chosen entities, e.g.
                // {"lisence":[...],"material":[],"agency":[]}; HashMap does not fix the key order.
                callback.onSuccess(presenter.getGson().toJson(licensesByType));
            }
        } else {
            Logger.error("gson 为空" + ":" + licensesByType.size());
        }
        finish();
    }

    @Override
    public void addLicense(String type, LincenseEntity lincenseEntity) {
        if (lincenseEntity != null && licensesByType.get(type) != null) {
            licensesByType.get(type).add(lincenseEntity);
            updateConfirmButton();
        }
    }

    @Override
    public void removeLicense(String type, LincenseEntity lincenseEntity) {
        if (lincenseEntity != null && licensesByType.get(type) != null) {
            // Removal matches by the entity's equals; if nothing matches, the list is unchanged
            // but the button state is still recomputed.
            licensesByType.get(type).remove(lincenseEntity);
            updateConfirmButton();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        CallbackManager.getInstance().unregisterCallback("select_license");
    }
}
