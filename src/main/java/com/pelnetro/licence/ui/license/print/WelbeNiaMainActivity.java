/*
 * Hosts three WelbeNiaListFragment tabs and owns the selection they share. Tabs add and remove
 * licences through addSelectedEntity and removeSelectedEntity; the first caps the selection at
 * ten, and both update the submit button's label and enabled state. Submitting joins the selected
 * ids and names with commas into a QRData and opens QRCodeActivity. Leaving with a non-empty
 * selection, by the title-bar back or the back key, builds a ZDDialog whose confirm action
 * finishes the activity.
 */
package com.pelnetro.licence.ui.license.print;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.eldero.android.product.R;
import com.pelnetro.licence.AppConstants;
import com.pelnetro.licence.base.BaseActivity;
import com.pelnetro.licence.entity.LincenseEntity;
import com.pelnetro.licence.entity.QRData;
import com.pelnetro.licence.ui.zxing.QRCodeActivity;
import com.pelnetro.licence.util.StringUtil;
import com.pelnetro.licence.util.ToastUtil;
import com.pelnetro.licence.view.FixSlidingTabLayout;
import com.pelnetro.licence.view.TitleBar;
import com.pelnetro.licence.view.dialog.DialogClickListener;
import com.pelnetro.licence.view.dialog.ZDDialog;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * 证照打印
 */
public class WelbeNiaMainActivity extends BaseActivity<WelbeNiaMainPresenter> {
    @BindView(R.id.title_bar)
    TitleBar mTitleBar;
    @BindView(R.id.vp)
    ViewPager mVp;
    @BindView(R.id.tabpageindicator)
    FixSlidingTabLayout mTabPageIndicator;
    @BindView(R.id.index)
    TextView mIndex;
    @BindView(R.id.submit)
    Button submit;
    private String[] tabTitles = new String[]{"", "", ""};
    private ArrayList<Fragment> fragments = new ArrayList<>();
    /**
     * One list serves all tabs. Entities enter only through addSelectedEntity and leave through
     * removeSelectedEntity, which matches them by licenseId.
     */
    private ArrayList<LincenseEntity> selectedEntities = new ArrayList<>();

    public static void start(Context context, String data) {
        Intent intent = new Intent(context, WelbeNiaMainActivity.class);
        intent.putExtra("data", data);
        context.startActivity(intent);
    }

    public static void startWithDetails(Context context, String des, String applicationId, String applicationName) {
        Intent intent = new Intent(context, WelbeNiaMainActivity.class);
        intent.putExtra("DES", des);
        intent.putExtra("applicationname", applicationName);
        intent.putExtra("applicationId", applicationId);
        context.startActivity(intent);
    }


    public boolean addSelectedEntity(LincenseEntity entity) {
        // An eleventh entry is refused with a toast and false, and the tab's check listener passes
        // that refusal back to the check. Duplicates are not detected here.
        if (selectedEntities != null && selectedEntities.size() >= 10) {
            ToastUtil.show("最多只能选择10本哦~");
            return false;
        } else {
            selectedEntities.add(entity);
            // The button label ends with the new count followed by a closing bracket; for example,
            // it ends in 3) after a third pick.
            submit.setText("" + String.valueOf(selectedEntities.size()) + ")");

            if (selectedEntities.size() <= 0) {
                submit.setEnabled(false);
                submit.setBackgroundResource(com.pelnetro.licence.R.drawable.button_unclick_style);
            } else {
                submit.setEnabled(true);
                submit.setBackgroundResource(com.pelnetro.licence.R.drawable.login_btn_bg);
            }
            return true;
        }
    }

    public void removeSelectedEntity(LincenseEntity entity) {
        Iterator<LincenseEntity> iterator = selectedEntities.iterator();
        while (iterator.hasNext()) {
            LincenseEntity entity1 = iterator.next();
            // Removes every entry with the same licenseId, not just the same object, so a
            // re-created entity for a licence that is already selected still clears it.
            if (entity.licenseId.equals(entity1.licenseId)) {
                iterator.remove();
                submit.setText("" + String.valueOf(selectedEntities.size()) + ")");
            }
        }

        // When nothing is left, the submit button is disabled and drawn with the inactive
        // background.
        if (selectedEntities.size() <= 0) {
            submit.setEnabled(false);
            submit.setBackgroundResource(com.pelnetro.licence.R.drawable.button_unclick_style);


        } else {
            submit.setEnabled(true);
            submit.setBackgroundResource(com.pelnetro.licence.R.drawable.login_btn_bg);

        }

    }

    @Override
    protected void showErrorView() {
        showLoadingView().inject(this);
    }

    @Override
    protected int showEmptyView() {
        return com.pelnetro.licence.R.layout.license_print_activity;
    }

    /**
     * A non-empty data string becomes the title and orders the tabs as types 2, 1, 3. Otherwise
     * the order is 1, 2, 3 and the title bar keeps its current title.
     */
    public void setupTabs(String data){
        if (!StringUtil.isEmpty(data)){
            mTitleBar.setTitle(data);
            tabTitles = new String[]{"", "", ""};

            fragments.add(WelbeNiaListFragment.newInstance(2));
            fragments.add(WelbeNiaListFragment.newInstance(1));
            fragments.add(WelbeNiaListFragment.newInstance(3));
        }else {
            fragments.add(WelbeNiaListFragment.newInstance(1));
            fragments.add(WelbeNiaListFragment.newInstance(2));
            fragments.add(WelbeNiaListFragment.newInstance(3));
        }

        mTabPageIndicator.setViewPager(mVp, tabTitles, getSupportFragmentManager(), fragments);
    }

    @Override
    public void initEvents() {
        super.initEvents();
        mTitleBar.setBackOnClickListen(new TitleBar.BackClickListener() {
            @Override
            public void backOnClick() {
                if (selectedEntities.size() > 0) {
                    showExitDialog();
                } else {
                    finish();
                }
            }
        });
    }

    public void showExitDialog(){
        String message = "";
        String mTitle = getString(com.pelnetro.licence.R.string.print_info);
        // When the title bar's title equals the compared string, the dialog switches its message
        // and uses the mul_qrcode title instead of print_info.
        if ("".equals(mTitleBar.getTitle())){
            message = "";
            mTitle = getString(com.pelnetro.licence.R.string.mul_qrcode);
        }
        new ZDDialog.Builder(this)
                .setCancelable2(false)
                .setCanceledOnTouchOutside2(false)
                .setTitleText(mTitle)
                .setTitleGravity(Gravity.CENTER)
                .setBoldContentText("")
                .setContentText(message)
                .setCancelText("")
                .setConfirmText("")
                .setConfirmColor(AppConstants.ThemeConfig.themeColorValue)
                .setTwoButtonListener(new DialogClickListener() {

                    @Override
                    public void onClick(View view) {
                        // Confirming closes the activity, which discards the selection.
                        finish();
                    }
                })
                .build();
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        boolean b = false;
        // The back key is handled here on key up and always consumed. Any other key returns false
        // without reaching the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (selectedEntities.size() > 0) {
                showExitDialog();
            } else {
                finish();
            }
            b = true;
        }
        return b;
    }

    @OnClick(R.id.submit)
    public void submit() {
        if (selectedEntities.size() > 0) {
            StringBuilder ids = new StringBuilder();
            StringBuilder names = new StringBuilder();
            // The last entry gets no trailing comma; for example, ids A and B give A,B. Names are
            // joined the same way, in the same order.
            for (int i = 0; i < selectedEntities.size(); i++) {
                if (i == selectedEntities.size() - 1) {
                    ids.append(selectedEntities.get(i).licenseId);
                    names.append(selectedEntities.get(i).licenseName);
                } else {
                    ids.append(selectedEntities.get(i).licenseId).append(",");
                    names.append(selectedEntities.get(i).licenseName).append(",");

                }
            }

            QRData data = new QRData();
            data.licenseIds = ids.toString();
            data.licenseNames = names.toString();
            data.applicationName = presenter.getApplicationName();
            data.applicationId = presenter.getApplicationId();
            // The QRData receives this same list object, not a copy.
            data.lincenseEntities = selectedEntities;
            data.titleName=mTitleBar.getTitle();
            data.description=presenter.getDes();
            data.isShowDatileBtn=false;
            // The same title comparison decides whether the footer shows and whether the data is
            // marked LICENSE_IN or APPLICATION_IN. The detail button is always hidden.
            data.isShowFoot=(mTitleBar.getTitle().equals(""))?false:true;
            data.licenseApplica=(mTitleBar.getTitle().equals(""))?QRData.LICENSE_IN:QRData.APPLICATION_IN;
            QRCodeActivity.startWithUser(this, data, null);

        } else {
            // With an empty selection, only a warning toast is shown.
            ToastUtil.showWarning("");
        }

    }
}
