/*
 * Screen for reminder settings: days before a licence expires, days before annual inspection, and
 * two on/off notices. Day labels come from the four-item dayOptions list filled in initData. Each
 * choice is mirrored in int and "0"/"1" string fields, and the save button sends those fields to
 * MessageAlertPresenter.saveSettings. showSetting fills labels, switches and fields from a loaded
 * QuerySetting, resetSettings clears them, and showSaveError reports a failed save.
 */
package com.pelnetro.licence.ui.settings;

import recycler.BaseRecyclerAdapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.pelnetro.licence.AppConstants;
import com.pelnetro.licence.R;
import com.pelnetro.licence.base.BaseActivity;
import com.pelnetro.licence.entity.QuerySetting;
import com.pelnetro.licence.ui.dialog.BottomListDialog;
import com.pelnetro.licence.util.ViewColorUtil;
import com.pelnetro.licence.view.DzButton;

import java.util.ArrayList;
import java.util.List;

public class MessageAlertActivity extends BaseActivity<MessageAlertPresenter> {

    @BindView(R.id.tv_expiredDay)
    TextView mExpiredDayView;
    @BindView(R.id.sw_isInvalidNotice)
    Switch mIsInvalidNoticeSw;
    @BindView(R.id.tv_annualInspectionDay)
    TextView mAnnualInspectionDayView;
    @BindView(R.id.sw_isSmsNotice)
    Switch misSmsNoticeSw;
    @BindView(R.id.btn_save)
    DzButton mSave;

    @BindView(R.id.v_line_top)
    View mLineTop;
    @BindView(R.id.v_line_bottom)
    View mLineBottom;
    @BindView(R.id.layout_sms)
    LinearLayout mSmsLayout;

    /**
     * Day counts only take 0, 7, 15 or 30, and 0 goes with the fourth option.
     */
    private int expiredDays = 0;
    /**
     * Notice flags are strings, "1" for on and "0" for off, in the form sent to the presenter and
     * read from QuerySetting.
     */
    private String isInvalidNotice = "0";
    private int annualInspectionDays = 0;
    private String isSmsNotice = "0";

    /**
     * Position matters: index 0, 1, 2, 3 stands for 7, 15, 30 and 0 days in both showDayPicker and
     * showSetting.
     */
    private List<String> dayOptions = new ArrayList<>();

    public static void start(Context context) {
        Intent intent = new Intent(context, MessageAlertActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int showEmptyView() {
        return R.layout.msg_alert_activity;
    }

    @Override
    public void initData() {
        // The order here fixes the index-to-days mapping used elsewhere, so options must not be
        // reordered alone.
        dayOptions.add("提前7天");
        dayOptions.add("提前15天");
        dayOptions.add("提前30天");
        dayOptions.add("不提醒");
    }

    @Override
    public void initEvents() {

    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Listeners are attached after super.onCreate, and showSetting relies on them to update
        // the flag fields when it toggles the switches.
        bindListeners();
    }

    @Override
    protected void showErrorView() {
        showLoadingView().inject(this);
    }

    @OnClick(2131493058)
    public void expiredDay() {
        showDayPicker(mExpiredDayView, true);
    }

    @OnClick(2131492905)
    public void annualInspectionDay() {
        showDayPicker(mAnnualInspectionDayView,false);
    }

    /**
     * One dialog serves both day rows; isExpiredView chooses which field receives the value. The
     * label comes from the tapped option and the days from its position, so tapping position 1
     * shows the second label and stores 15.
     */
    private void showDayPicker(final TextView textView, final boolean isExpiredView) {
        BottomListDialog dialog = new BottomListDialog(this, dayOptions);
        dialog.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener2() {
            @Override
            public void onItemClick(BaseRecyclerAdapter adapter, View view, int position) {
                textView.setText(dayOptions.get(position));
                int days = 0;
                switch (position) {
                    case 0:
                        days = 7;
                        break;
                    case 1:
                        days = 15;
                        break;
                    case 2:
                        days = 30;
                        break;
                    case 3:
                        days = 0;
                        break;
                    // A position outside 0 to 3 leaves days at 0.
                    default:
                        break;
                }
                if (isExpiredView) {
                    expiredDays = days;
                } else {
                    annualInspectionDays = days;
                }
            }
        });
        dialog.show();
    }

    /**
     * 绑定监听器
     */
    private void bindListeners() {
        // Turning a switch on sets its flag to "1" and tints it with the theme color; turning it
        // off sets "0" and does not change the tint.
        mIsInvalidNoticeSw.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    isInvalidNotice = "1";
                    ViewColorUtil.setSwitchColor(mIsInvalidNoticeSw, Color.parseColor(AppConstants.ThemeConfig.themeColorValue));
                } else {
                    isInvalidNotice = "0";
                }
            }
        });

        misSmsNoticeSw.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    isSmsNotice = "1";
                    ViewColorUtil.setSwitchColor(misSmsNoticeSw, Color.parseColor(AppConstants.ThemeConfig.themeColorValue));
                } else {
                    isSmsNotice = "0";
                }
            }
        });

        mSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The fields are sent, not the label text, so labels and fields must be changed
                // together.
                presenter.saveSettings(expiredDays, isInvalidNotice, annualInspectionDays, isSmsNotice);
            }
        });
    }

    /**
     * Each stored day value is mapped back to its option and field. A value other than 0, 7, 15 or
     * 30 leaves that label and field as they were.
     */
    public void showSetting(QuerySetting setting) {
        if (setting.expiredDay == 0) {
            mExpiredDayView.setText(dayOptions.get(3));
            expiredDays = 0;
        } else if (7 == setting.expiredDay) {
            mExpiredDayView.setText(dayOptions.get(0));
            expiredDays = 7;
        } else if (15 == setting.expiredDay) {
            mExpiredDayView.setText(dayOptions.get(1));
            expiredDays = 15;
        } else if (30 == setting.expiredDay) {
            mExpiredDayView.setText(dayOptions.get(2));
            expiredDays = 30;
        }

        // Only exactly "1" turns the switch on; null or any other value turns it off, and a state
        // change fires the listener that updates isInvalidNotice.
        if ("1".equals(setting.isInvalidNotice)) {
            mIsInvalidNoticeSw.setChecked(true);
            ViewColorUtil.setSwitchColor(mIsInvalidNoticeSw, Color.parseColor(AppConstants.ThemeConfig.themeColorValue));
        } else {
            mIsInvalidNoticeSw.setChecked(false);
        }

        if (setting.annualInspectionDay == 0) {
            mAnnualInspectionDayView.setText(dayOptions.get(3));
            annualInspectionDays = 0;
        } else if (7 == setting.annualInspectionDay) {
            mAnnualInspectionDayView.setText(dayOptions.get(0));
            annualInspectionDays = 7;
        } else if (15 == setting.annualInspectionDay) {
            mAnnualInspectionDayView.setText(dayOptions.get(1));
            annualInspectionDays = 15;
        } else if (30 == setting.annualInspectionDay) {
            mAnnualInspectionDayView.setText(dayOptions.get(2));
            annualInspectionDays = 30;
        }

        // Same rule for the SMS switch: only "1" counts as on, and a change updates isSmsNotice
        // through its listener.
        if ("1".equals(setting.isSmsNotice)) {
            misSmsNoticeSw.setChecked(true);
            ViewColorUtil.setSwitchColor(misSmsNoticeSw, Color.parseColor(AppConstants.ThemeConfig.themeColorValue));
        } else {
            misSmsNoticeSw.setChecked(false);
        }
    }

    public void resetSettings() {
        // Labels go back to the last option and the switches turn off, which fires listeners that
        // set both notices to "0". The two day fields are set to 0 to match the labels.
        mExpiredDayView.setText(dayOptions.get(3));
        expiredDays = 0;
        mIsInvalidNoticeSw.setChecked(false);
        mAnnualInspectionDayView.setText(dayOptions.get(3));
        annualInspectionDays = 0;
        misSmsNoticeSw.setChecked(false);
    }

    public void showSaveError() {
        Toast.makeText(this, "提交失败，请重试!", Toast.LENGTH_SHORT).show();
    }
}
