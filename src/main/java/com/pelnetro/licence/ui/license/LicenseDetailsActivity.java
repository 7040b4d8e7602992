/*
 * Displays one license's details and the actions on it. Static launch helpers put the license id,
 * a type string and optional extras into the Intent. Public methods such as showLicense,
 * updateLicenseState, applyLicenseType and setFootprintCount then fill the views. showLicense
 * stores licenseEntity, which applyLicenseType, the click handlers and the share panel read
 * afterwards, so it must run before them. applyLicenseType rebuilds panelItems, which the
 * title-bar button shows in the share popup. Details reload through presenter.loadDetails() on
 * retry and on a sticky "repairLisence" event.
 */
package com.pelnetro.licence.ui.license;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pelnetro.licence.AppConstants;
import com.pelnetro.licence.R;
import com.pelnetro.licence.base.BaseActivity;
import com.pelnetro.licence.entity.EventEntity;
import com.pelnetro.licence.entity.LicenseSurfaceEntity;
import com.pelnetro.licence.entity.QRData;
import com.pelnetro.licence.entity.SetEventBus;
import com.pelnetro.licence.entity.SharePanelEntity;
import com.pelnetro.licence.ui.zxing.QRCodeActivity;
import com.pelnetro.licence.util.IdCardUtil;
import com.pelnetro.licence.util.Logger;
import com.pelnetro.licence.util.StringUtil;
import com.pelnetro.licence.view.AutoFitTextView;
import com.pelnetro.licence.view.SharePopupWindow;
import com.pelnetro.licence.view.WatermarkDrawable;
import com.pelnetro.licence.view.dialog.DialogClickListener;
import com.pelnetro.licence.view.dialog.ZDDialog;
import com.pelnetro.licence.view.img.ZZImageView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@SetEventBus
public class LicenseDetailsActivity extends BaseActivity<LicenseDetailsPresenter> {


    /**
     * These match the isFinish strings that showLicense compares against, although showLicense
     * tests them as literals rather than through these constants.
     */
    public static final String STATE_APPROVED = "1";
    public static final String STATE_SUBMITTED = "0";
    public static final String STATE_REJECTED = "4";
    public static final String STATE_REVIEWING = "3";
    /**
     * Created once in onCreate. Its item clicks are dispatched by the exact label text of each
     * entry.
     */
    private SharePopupWindow sharePanel;//分享pop
    /**
     * Filled only by applyLicenseType and passed as-is to the popup in onViewClicked, so it stays
     * empty until applyLicenseType has run.
     */
    private List<SharePanelEntity> panelItems = new ArrayList<>();
    /**
     * Set by applyLicenseType and read by updatePictureVisibility, which does nothing unless this
     * is "1".
     */
    private String licenseType;//证照类型
    /**
     * Null until showLicense receives a non-null entity. check, applyLicenseType,
     * onOtherDetailInfoClick and onPictureClick dereference it without a null test.
     */
    private LicenseSurfaceEntity licenseEntity;
    /**
     * Built lazily on the first showDeleteDialog call and reused for later ones.
     */
    private ZDDialog deleteDialog;

    @BindView(R.id.title_name)
    TextView mTitleBar;
    @BindView(R.id.title_return)
    ImageView backBtn;
    @BindView(R.id.title_submit)
    ImageView rightBtn;
    //头布局区域
    @BindView(R.id.license_layout_head_layout)
    LinearLayout mainLayout;
    @BindView(R.id.title_bar_layout)
    RelativeLayout mTitleBarLayout;
    @BindView(R.id.licNameTxt)
    AutoFitTextView liceName;

    @BindView(R.id.license_detail_head_layout)
    LinearLayout mHead;

    @BindView(R.id.license_detail_code_layout)
    LinearLayout mHeadlLayout;
    @BindView(R.id.calLabel1)
    TextView mLab1;
    @BindView(R.id.calLabel2)
    TextView mLab2;
    @BindView(R.id.calLabel3)
    TextView mLab3;
    @BindView(R.id.calLabel4)
    TextView mLab4;
    @BindView(R.id.calLabel5)
    TextView mLab5;
    @BindView(R.id.licenseCodeTxt)
    TextView mLinceNum;
    @BindView(R.id.calNameContent1)
    TextView mNameContent1;
    @BindView(R.id.calNameContent2)
    TextView mNameContent2;
    @BindView(R.id.calNameContent3)
    TextView mNameContent3;
    @BindView(R.id.calNameContent4)
    TextView mNameContent4;
    @BindView(R.id.calNameContent5)
    TextView mNameContent5;
    @BindView(R.id.license_state_img)
    ImageView mLicenseState;
    @BindView(R.id.img_layout)
    RelativeLayout mQrcodeLayout;//二维码布局
    //二维码区域
    @BindView(R.id.license_detail_qrcode_layout)
    ImageView mQrLayout;
    @BindView(R.id.license_detail_footprint_layout)
    LinearLayout mFootPrintLayout;
    @BindView(R.id.license_detail_footprint_count)
    TextView mFootPrintCount;
    //二维码区域
    @BindView(R.id.qrcode_img)
    ZZImageView mQrCodeImage;
    @BindView(R.id.qr_code_img_layout)
    RelativeLayout mQrCodeLayoutAll;

    //二维码图样式
    @BindView(R.id.qrimg)
    ZZImageView mQrImg;
    @BindView(R.id.imgLayout)
    LinearLayout mPictureLayout;
    //其他区域
    @BindView(R.id.othInfoLayout)
    LinearLayout mOtherLayout;
    @BindView(R.id.details_other_info_layout)
    LinearLayout otherInfoLayout;//其它层
    @BindView(R.id.line_layout)
    View mLine;

    @BindView(R.id.license_check)
    LinearLayout checkLayout;
    @BindView(R.id.check_info)
    TextView checkInfo;
    @BindView(R.id.check)//跟新提醒按钮
     TextView check;
    @BindView(R.id.stute_img)
    ImageView stuteImg;

    /**
     * Set when showLicense shows the correction-status banner. onDestroy then posts a list-refresh
     * event.
     */
    private boolean needRefresh;

    /**
     * 跳转方法
     *
     * @param context    上下文
     * @param licenseIds 证照id
     * @param type       证照类型
     */
    public static void launch(Context context, String licenseIds, String type, String newScan) {
        // The id goes under the shared AppConstants key, and the other extras under plain string
        // keys that this class reads back, such as "in_type".
        Intent intent = new Intent(context, LicenseDetailsActivity.class);
        intent.putExtra(AppConstants.ParamKey.licenseIdParam, licenseIds);
        intent.putExtra("Type", type);
        intent.putExtra("content", newScan);
        context.startActivity(intent);
    }
    /**
     * Same as launch, plus a "stute" extra. No code in this class reads that extra back.
     */
    public static void launchWithStatus(Context context, String licenseIds, String type,String stute, String newScan) {
        Intent intent = new Intent(context, LicenseDetailsActivity.class);
        intent.putExtra(AppConstants.ParamKey.licenseIdParam, licenseIds);
        intent.putExtra("Type", type);
        intent.putExtra("stute", stute);
        intent.putExtra("content", newScan);
        context.startActivity(intent);
    }

    /**
     * Stores a boolean under "data" and omits the "content" extra that launch sets.
     */
    public static void launchWithData(Context context, String licenseIds, String type, boolean data) {
        Intent intent = new Intent(context, LicenseDetailsActivity.class);
        intent.putExtra(AppConstants.ParamKey.licenseIdParam, licenseIds);
        intent.putExtra("Type", type);
        intent.putExtra("data", data);
        context.startActivity(intent);
    }
    /**
     * The boolean goes under "in_type". The QR handlers read it back as QRData.isProveIn,
     * defaulting to false.
     */
    public static void launchWithInType(Context context, String licenseIds, String type, boolean data) {
        Intent intent = new Intent(context, LicenseDetailsActivity.class);
        intent.putExtra(AppConstants.ParamKey.licenseIdParam, licenseIds);
        intent.putExtra("Type", type);
        intent.putExtra("in_type", data);
        context.startActivity(intent);
    }
    /**
     * Sends code as the "content" extra, exactly as launch does with newScan.
     */
    public static void launchWithCode(Context context, String licenseIds, String type, String code) { launch(context, licenseIds, type, code); }
    /**
     * Identical to launchWithInType. The flag ends up as the "in_type" extra.
     */
    public static void launchReadOnly(Context context, String licenseIds, String type, boolean data) { launchWithInType(context, licenseIds, type, data); }

/**
 * The confirm listener deletes whatever presenter.getLicenseId() returns at click time, not the id
 * at build time. Outside touches and back presses cannot dismiss the dialog.
 */
private void showDeleteDialog() {
    if (deleteDialog == null) {
        deleteDialog = new ZDDialog.Builder(this)
                .setCancelable2(false)
                .setCanceledOnTouchOutside2(false)
                .setContentText("\n\n确定删除?\n")
                .setContentGravity(Gravity.CENTER)
                .setContentColor("#191919")
                .setCancelText("取消")
                .setCancelColor(Color.BLACK)
                .setConfirmText("删除")
                .setConfirmColor(AppConstants.ThemeConfig.themeColorValue)
                .setTitleVisible(false)
                .setCloseVisible(false)
                .setTwoButtonListener(new DialogClickListener() {
                    @Override
                    public void onClick(View v) {
                        presenter.deleteLicense(presenter.getLicenseId());
                    }
                }).build();
    }
    // Prevents a second show() on a dialog that is already visible after repeated taps.
    if (!deleteDialog.isShowing()) {
        deleteDialog.show();
    }
}
    /**
     * Removes the entire QR block and gives the other-info section a 30-pixel top margin. The cast
     * requires mOtherLayout to sit inside a LinearLayout, or it throws ClassCastException.
     */
    private void hideQrCode() {
        mQrCodeLayoutAll.setVisibility(View.GONE);
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mOtherLayout.getLayoutParams();
        params.topMargin = 30;
        mOtherLayout.setLayoutParams(params);
    }

    private void grayscaleQrCode() {
        ColorMatrix cm = new ColorMatrix();
        // Saturation 0 turns every colour into grey while keeping its brightness.
        cm.setSaturation(0);
        ColorMatrixColorFilter f = new ColorMatrixColorFilter(cm);
        mQrCodeImage.setColorFilter(f);
        // Also makes the QR container stop responding to taps.
        mQrcodeLayout.setClickable(false);
    }

    /**
     * Changes the alpha of the whole activity window. onViewClicked sets 0.6 while the share popup
     * is open, and its dismiss listener restores 1.
     */
    public void setWindowAlpha(float aplha) {
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.alpha = aplha;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setAttributes(params);
    }

    public void setFootprintCount(int count) {
        mFootPrintCount.setText("最近使用" + count + "次");
    }

    /**
     * A null entity is ignored and leaves the previous content in place.
     */
    public void showLicense(LicenseSurfaceEntity licenseEntity) {
        if (licenseEntity != null) {
            this.licenseEntity = licenseEntity;
            //获取证件下个人证照名称
            liceName.setText(licenseEntity.licenseName);
            // The correction banner is considered only when the presenter type is not "10" and
            // isView is present and not "1". Within this branch, isFinish must be non-null because
            // equals is called on it directly.
            if (!presenter.getType().equals("10") && this.licenseEntity.isView!=null && !this.licenseEntity.isView.equals("1")) {
                // "1" shows the banner with its layout defaults, and "4" restyles it in the
                // rejected red. Any other value outside "0" and "3" leaves the banner hidden, but
                // needRefresh is still set.
                if(!this.licenseEntity.isFinish.equals("0") && ! this.licenseEntity.isFinish.equals("3")){
                    if(this.licenseEntity.isFinish.equals("1")){
                        checkLayout.setVisibility(View.VISIBLE);
                    }else if(this.licenseEntity.isFinish.equals("4")){
                        stuteImg.setImageResource(R.drawable.guoqi_icon);
                        checkInfo.setText("您申请的纠错审核不通过");
                        checkLayout.setBackgroundResource(R.color.c_ffeeec);
                        checkInfo.setTextColor(getResources().getColor(R.color.c_f15b4b));
                        check.setTextColor(getResources().getColor(R.color.c_f15b4b));
                        checkLayout.setVisibility(View.VISIBLE);
                    }
                }else{
                    checkLayout.setVisibility(View.VISIBLE);
                    checkLayout.setBackgroundResource(R.color.c_fff4e6);
                    stuteImg.setImageResource(R.drawable.no_pipei_icon);
                    checkInfo.setTextColor(getResources().getColor(R.color.c_f39826));
                    checkInfo.setText("您申请的纠错正在审核中");
                    check.setTextColor(getResources().getColor(R.color.c_f39826));
                }
                needRefresh = true;
            }

            // A null number fails the second test, since a null is never equal to "" and falls
            // through to it. Both null and empty show "暂无".
            if (!"".equals(licenseEntity.licenseNumber) && licenseEntity.licenseNumber != null) {
                if (IdCardUtil.isIdCard(licenseEntity.licenseNumber)) {
                    // Stars every word character that has at least four word characters before it
                    // and two after it. An 18-character ID therefore keeps its first 4 and last 2
                    // characters and shows 12 asterisks.
                    String userIdCard = licenseEntity.licenseNumber.replaceAll("(?<=\\w{4})\\w(?=\\w{2})", "*");
                    mLinceNum.setText("编号  " + userIdCard);
                } else {
                    mLinceNum.setText("编号  " + licenseEntity.licenseNumber);
                }
            } else {
                mLinceNum.setText("编号  暂无");
            }
            // The labels are reapplied on every call, so these fixed texts overwrite whatever the
            // layout defines.
            mLab1.setText("持证人：");
            mNameContent1.setText(licenseEntity.holder);
            mLab2.setText("颁发机构：");
            mNameContent2.setText(licenseEntity.dept);
            mLab3.setText("颁发日期:");
            mNameContent3.setText(licenseEntity.issueDate);
            mLab4.setText("有效期起始日期:");
            mNameContent4.setText(licenseEntity.validTimeBegin);
            mLab5.setText("有效期截止日期:");
            mNameContent5.setText(licenseEntity.validTimeEnd);
            //底纹水印
            WatermarkDrawable watermarkDrawable = new WatermarkDrawable(
                    presenter.getUser().userName + "," + this.licenseEntity.souceSystem + "," + presenter.getTime());
            watermarkDrawable.getPaint().setAlpha(0);
            mQrLayout.setBackground(watermarkDrawable);
        }
    }

    /**
     * Showing the block also requests footprint data, but only when a license id exists. Hiding it
     * triggers no load.
     */
    public void setFootprintVisible(boolean visible) {
        if (visible) {
            mFootPrintLayout.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(presenter.getLicenseId())) {
                presenter.loadFootprint(presenter.getLicenseId());
            }
        } else {
            mFootPrintLayout.setVisibility(View.GONE);
        }
    }


    /**
     * The base class takes this layout resource id for the screen's content.
     */
    @Override
    protected int showEmptyView() {
        return R.layout.lincese_details_activity;
    }

    @Override
    protected void showErrorView() {
        showLoadingView().inject(this);
    }

    /**
     * Reads only licenseEntity.state. It does not update the stored licenseEntity field.
     */
    public void updateLicenseState(LicenseSurfaceEntity licenseEntity) {
        // errorMinusFour shows the overdue stamp and removes the QR block.
        if (AppConstants.ErrorCode.errorMinusFour == licenseEntity.state) {
            //过期证照
            mLicenseState.setVisibility(View.VISIBLE);
            mLicenseState.setImageResource(R.drawable.overdue);
            hideQrCode();
        } else if (AppConstants.ErrorCode.errorMinusTwo == licenseEntity.state || AppConstants.ErrorCode.errorMinusThree == licenseEntity.state
                || AppConstants.ErrorCode.errorMinusFive == licenseEntity.state || AppConstants.ErrorCode.errorMinusEight == licenseEntity.state) {
            //失效证照
            mLicenseState.setVisibility(View.VISIBLE);
            mLicenseState.setImageResource(R.drawable.invalid);
            hideQrCode();
        } else if (AppConstants.ErrorCode.errorMinusSix == licenseEntity.state) {
            grayscaleQrCode();
        } else {
            mLicenseState.setVisibility(View.GONE);
        }
    }

    /**
     * false leaves the current background untouched rather than resetting it.
     */
    public void showCardBackground(boolean show) {
        if (show) {
            mHeadlLayout.setBackgroundResource(R.drawable.card_bg_gzz);
        }
    }

    @OnClick(R.id.check)//更新提示按钮
    public void check(){
        // Requires showLicense to have stored an entity, because recordId is read from it.
        AmendLicenseResultActivity.start(this, licenseEntity.recordId);
    }

    /**
     * 纠错
     *
     * @param type
     */
    public void applyLicenseType(String type) {
        // Must be assigned first, because updatePictureVisibility, called below, reads this field.
        this.licenseType = type;
        Logger.error("leixing:"+type+","+presenter.getType()+","+presenter.getState()+","+licenseEntity.category);
        // Clearing first keeps repeated calls from stacking duplicate panel entries.
        if (panelItems != null) {
            panelItems.clear();
        }
        // Special licenses offer only the delete entry. For them, type "10" also hides the title
        // button, the QR block and the footprint block.
        if ("1".equals(licenseEntity.isSpecialLicense)) {
            if ("10".equals(type)) {
                rightBtn.setVisibility(View.GONE);
                hideQrCode();
                setFootprintVisible(false);
            } else {
                rightBtn.setVisibility(View.VISIBLE);
            }
            panelItems.add(new SharePanelEntity(R.drawable.delete, "删除"));
        } else {
            //能查看本地图片
            if (StringUtil.isEmpty(licenseEntity.isHaveImgService) || "1".equals(licenseEntity.isHaveImgService)) {
                updatePictureVisibility();
            }
            // The title button's visibility is only set on this path and in the special branch.
            // For other types it keeps its earlier state, which is GONE after onCreate.
            if ("1".equals(type)) {
                // The correction entry needs category 0 or 1 and isCorrectService equal to "1".
                // Otherwise the title button is hidden and the panel stays empty.
                if (licenseEntity.category==1||licenseEntity.category==0) {
                      String isCorrectService = licenseEntity.isCorrectService;
                    if (!TextUtils.isEmpty(isCorrectService) && "1".equals(isCorrectService)) {
                        rightBtn.setVisibility(View.VISIBLE);
                        panelItems.add(new SharePanelEntity(R.drawable.jiucuo_icon, "纠错"));
                    } else {
                        rightBtn.setVisibility(View.GONE);
                    }
                }
            } else if ("10".equals(type)) {
                setFootprintVisible(false);
                hideQrCode();
            } else {
                // For any type other than "1" or "10", the footprint block is shown and loaded.
                // Type "1" leaves it as it was.
                setFootprintVisible(true);
            }
        }
    }

    /**
     * Reached from the share panel entry labelled "纠错进度查询". It passes the missing-license id and
     * name together with fixed values: type 1 and dataType "0".
     */
    public void openProveProgress(){
        Intent intent = new Intent(LicenseDetailsActivity.this, ProveCompleteActivity.class);
        intent.putExtra("id", licenseEntity.licenseMissId);
        intent.putExtra("proveName", licenseEntity.licenseName);
        intent.putExtra("areaCode", presenter.getAreaCode());
        intent.putExtra("type", 1);
        intent.putExtra("dataType", "0");
        startActivity(intent);
    }

    /**
     * 根据不同情况显示是否能查看图片
     */
    public void updatePictureVisibility() {
        // An empty or missing isHaveImgService counts the same as "1" and shows the picture entry.
        if ("1".equals(licenseType)) {
            if (StringUtil.isEmpty(licenseEntity.isHaveImgService) || "1".equals(licenseEntity.isHaveImgService)) {
                mPictureLayout.setVisibility(View.VISIBLE);
            } else {
                mPictureLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Hides the divider together with the section so no stray line remains.
     */
    public void hideOtherInfo() {
        otherInfoLayout.setVisibility(View.GONE);
        mLine.setVisibility(View.GONE);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The base class must have bound the views by this point, because the @BindView fields are
        // used right after it.
        super.onCreate(savedInstanceState);
         showRetryView();
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mTitleBar.setText("详情");
        mTitleBarLayout.setBackgroundColor(Color.parseColor(AppConstants.ThemeConfig.themeColorValue));
        rightBtn.setVisibility(View.GONE);
        mQrImg.setImageResource(R.drawable.net_id_card_quan_bg);
        sharePanel = new SharePopupWindow(LicenseDetailsActivity.this, new SharePopupWindow.ShareItemClickListener() {
            @Override
            public void click(String content) {
                // The branches match the exact label text of the popup entries, so a renamed label
                // falls through to the final else and opens the image page instead.
                if (content.equals("二维码")) {
                    QRData data = new QRData();
                    data.licenseIds = presenter.getLicenseId();
                    data.isShowDatileBtn = false;
                    // The QR handlers tolerate a missing entity here, unlike the correction and
                    // delete paths.
                    data.licenseNames=licenseEntity != null ?licenseEntity.licenseName:"";
                    data.isProveIn = getIntent().getBooleanExtra("in_type", false);
                    QRCodeActivity.startWithUser(LicenseDetailsActivity.this, data, null);

                } else if (content.equals("足迹")) {
                    FootprintActivity.start(LicenseDetailsActivity.this, presenter.getLicenseId());
                } else if (content.equals("纠错")) {
                    AmendLicenseActivity.launch(LicenseDetailsActivity.this, licenseEntity, presenter.getLicenseId());
                } else if (content.equals("纠错进度查询")) {
                    openProveProgress();
                } else if(content.equals("删除")){
                    showDeleteDialog();
                } else {
                    // Passes if either the id or the area code is non-null. licenseEntity is still
                    // dereferenced for souceSystem.
                    if (presenter.getLicenseId() != null || presenter.getAreaCode() != null) {
                        QrResultImageActivity.start(LicenseDetailsActivity.this, presenter.getLicenseId(), presenter.getAreaCode(), true,licenseEntity.souceSystem);
                    }
                }
            }
        });
        // Dismissing the popup by any means restores the window alpha that onViewClicked lowered.
        sharePanel.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setWindowAlpha(1f);
            }
        });
        mHead.setBackgroundColor(Color.parseColor(AppConstants.ThemeConfig.themeColorValue));
        mainLayout.setBackgroundColor(Color.parseColor(AppConstants.ThemeConfig.themeColorValue));
    }
    @Override
    protected void onDestroy() {
        // The event is posted before super.onDestroy(), while the activity is still fully alive.
        if (needRefresh) {
            //刷新证照列表
            EventBus.getDefault().post(new EventEntity<>("refrensh_license_list"));
        }

        super.onDestroy();
    }

    @OnClick(R.id.title_submit)
    public void onViewClicked() {
        // Dims the window before showing, and the dismiss listener undoes it. The popup is
        // anchored to the title text and lists panelItems as applyLicenseType last left them.
        setWindowAlpha(0.6f);
        sharePanel.showShareList(mTitleBar, panelItems);
    }

    @OnClick(R.id.license_detail_footprint_layout)
    public void onFootprintLayoutClick() {
        // With no license id, nothing opens and only a log line is written.
        if (!TextUtils.isEmpty(presenter.getLicenseId())) {
            FootprintActivity.start(LicenseDetailsActivity.this, presenter.getLicenseId());
        } else {
            Logger.error("licenseId为空");
        }
    }

    /**
     * Builds the same QRData as the share panel's QR entry, but starts QRCodeActivity through
     * start instead of startWithUser.
     */
    @OnClick(R.id.qr_img_layout)
    public void onQrClick() {
        if (!TextUtils.isEmpty(presenter.getLicenseId())) {
            QRData data = new QRData();
            data.licenseIds = presenter.getLicenseId();
            data.isShowDatileBtn = false;
            data.licenseNames=licenseEntity != null ?licenseEntity.licenseName:"";
            data.isProveIn = getIntent().getBooleanExtra("in_type", false);

            QRCodeActivity.start(LicenseDetailsActivity.this, data);
        } else {
            Logger.error("licenseId为空!");
        }
    }

    @OnClick(R.id.li_info_rl)
    public void onOtherDetailInfoClick() {
        // Requires a loaded licenseEntity for its surface fields and source system.
        OtherLicenseDetailActivity.launch(LicenseDetailsActivity.this, licenseEntity.newSurface, licenseEntity.fixedSurface,licenseEntity.souceSystem);
    }

    @OnClick(R.id.imgLayout)
    public void onPictureClick() {
        if (presenter.getLicenseId() != null || presenter.getAreaCode() != null) {
            QrResultImageActivity.start(LicenseDetailsActivity.this, presenter.getLicenseId(), presenter.getAreaCode(), true,licenseEntity.souceSystem);
        }
    }

    /**
     * After the base retry handling, the details are fetched again through the presenter.
     */
    @Override
    public void onRetry() {
        super.onRetry();
        presenter.loadDetails();
    }

    /**
     * Because the subscription is sticky, an event posted before this activity registered is still
     * delivered, on the main thread. Events with any other code are ignored.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void repairLisence(EventEntity event) {
        if ("repairLisence".equals(event.code)) {
            presenter.loadDetails();
        }
    }
}
