/*
 * Shows a QR code screen that is gated on the READ_PHONE_STATE permission through EasyPermissions.
 * onCreate, a delayed check one second after each onResume, and the permission callbacks all lead
 * to setupViews, which firstLoad limits to one run. When a user is cached, setupViews asks the
 * presenter to prepare the code. Public setters update the image, labels, detail button and
 * footprint row, and they store trackId, useCount and rangeText, which the click handlers read
 * later. startCountdown ticks once per second into mTime and regenerates the code when it reaches
 * zero. onDestroy stops the countdown and detaches the presenter.
 */
package com.pelnetro.licence.ui.zxing;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.pelnetro.licence.AppConstants;
import com.pelnetro.licence.R;
import com.pelnetro.licence.base.BaseActivity;
import com.pelnetro.licence.entity.QRData;
import com.pelnetro.licence.entity.User;
import com.pelnetro.licence.ui.license.HomeTrackActivity;
import com.pelnetro.licence.ui.license.LicenseDetailsActivity;
import com.pelnetro.licence.ui.license.material.MaterialDetailInfoActivity;
import com.pelnetro.licence.ui.license.print.QrcodeWelbeNiaListActivity;
import com.pelnetro.licence.util.Logger;
import com.pelnetro.licence.util.StringUtil;
import com.pelnetro.licence.view.TitleBar;
import com.pelnetro.licence.view.dialog.ZDDialog;

import java.util.List;
import java.util.concurrent.TimeUnit;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

import rx.Observable;
import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class QRCodeActivity extends BaseActivity<QRCodePresenter> implements EasyPermissions.PermissionCallbacks {

    private static final int PHONE_PERMISSION_REQUEST_CODE = 1001;
    @BindView(R.id.textLoding)
    TextView textLoding;
    @BindView(R.id.tv_time)
    TextView mTime;

    @BindView(com.pelnetro.licence.R.style.Widget_Design_FloatingActionButton)
    public TextView mRecentlyUsedTime;
    @BindView(com.pelnetro.licence.R.style.Widget_AppCompat_Toolbar)
    TextView mTitle;
    @BindView(com.pelnetro.licence.R.style.Base_Widget_AppCompat_TextView_SpinnerItem)
    LinearLayout mCodeLayout;
    @BindView(com.pelnetro.licence.R.style.Base_Widget_AppCompat_ButtonBar_AlertDialog)
    public LinearLayout mFootPrintLayout;
    @BindView(com.pelnetro.licence.R.style.Widget_AppCompat_TextView_SpinnerItem)
    View qrLine;
    @BindView(com.pelnetro.licence.R.style.Base_Widget_AppCompat_RatingBar_Small)
    LinearLayout mCtidLayout;
    @BindView(com.pelnetro.licence.R.style.Base_Widget_AppCompat_Toolbar)
    LinearLayout mDatailBtn;
    @BindView(com.pelnetro.licence.R.style.AlertDialog_AppCompat)
    View mDatailLine;
    @BindView(com.pelnetro.licence.R.style.CardView)
    ImageView mCtidLogo;
    @BindView(com.pelnetro.licence.R.style.Widget_AppCompat_Spinner_DropDown)
    ImageView mQrImageLogo;
    @BindView(com.pelnetro.licence.R.style.Widget_AppCompat_Spinner_DropDown_ActionBar)
    ImageView mQrImge;
    @BindView(com.pelnetro.licence.R.style.Base_TextAppearance_AppCompat_Widget_ActionBar_Subtitle)
    TextView mAuthDesc;
    @BindView(com.pelnetro.licence.R.style.Base_Animation_AppCompat_DropDownUp)
    TextView mDes;
    @BindView(2131493443)
    public TextView mTrack;
    @BindView(com.pelnetro.licence.R.style.Theme_AppCompat_Light_Dialog_Alert)
    ImageView mMore;
    @BindView(R.id.title_bar)
    TitleBar mTitleBar;
    @BindView(R.id.use)
    public LinearLayout mUseRangeLayout;
    /**
     * Kept from onCreate because presenter.onCreate receives it only inside setupViews, which may
     * run later, after a permission grant or the resume delay.
     */
    private Bundle savedState;

    /**
     * Set by showQrImage to true only for a non-null bitmap. Together with firstLoad, it decides
     * whether setupViews may run.
     */
    private boolean hasQrCode;
    private boolean isLoadingStarted = false;
    /**
     * trackId and useCount are read when the footprint row is clicked. If no setter ran first, the
     * click uses "" and 1.
     */
    private String trackId = "";

    private int useCount = 1;
    /**
     * This text becomes the body of the usage-range dialog opened by userRange.
     */
    private String rangeText = "";
    /**
     * Starts true and is cleared right after the first setupViews, so later grants or resumes do
     * not set up the views again.
     */
    private boolean firstLoad = true;
    /**
     * Kept so onDestroy can stop the ticking and prevent onCompleted from reaching the presenter
     * after the activity is gone.
     */
    private Subscription countdownSubscription;

    String[] phonePermissions = {
            Manifest.permission.READ_PHONE_STATE
    };

    public static void start(Context context, QRData qrData) {
        // The QRData is stored under the extra key "qrdata", so it must be a type Intent.putExtra
        // accepts, such as Serializable or Parcelable.
        final Intent intent = new Intent(context, QRCodeActivity.class);
        intent.putExtra("qrdata", qrData);
        context.startActivity(intent);
    }

    /**
     * 带有用户信息的启动
     *
     * @param context
     * @param qrData
     * @param user
     */
    public static void startWithUser(Context context, QRData qrData, User user) {
        final Intent intent = new Intent(context, QRCodeActivity.class);
        // Same as start, plus the user under the extra key "data".
        intent.putExtra("qrdata", qrData);
        intent.putExtra("data", user);
        context.startActivity(intent);
    }

    @Deprecated
    public static void startByName(Context context, String title) {
        // Puts only the "name" extra, so no "qrdata" extra is present on this launch.
        final Intent intent = new Intent(context, QRCodeActivity.class);
        intent.putExtra("name", title);
        context.startActivity(intent);
    }

    private void setupViews() {
        // The order is listeners, then presenter.onCreate, then theme colour, then QR generation.
        // Color.parseColor throws IllegalArgumentException if the theme colour string cannot be
        // parsed.
        initEvents();
        presenter.onCreate(savedState);
        mCodeLayout.setBackgroundColor(Color.parseColor(AppConstants.ThemeConfig.themeColorValue));
        // With no cached user, no generation starts here, and the loading text stays as the layout
        // defines it.
        if (presenter.getCacheUtil().getUser() != null) {

            generateQrCodeNow();
        }
        bindFootPrintClick();
    }

    private void bindFootPrintClick() {
        mFootPrintLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The fields are read at click time, so values set by setTrackId or setUseCount
                // after binding are used.
                HomeTrackActivity.start(QRCodeActivity.this, trackId, String.valueOf(useCount));
            }
        });
    }

    /**
     * Called from onCreate, one second after every onResume, and by EasyPermissions after a grant
     * with this code. firstLoad limits this path and onPermissionsGranted to one setup.
     */
    @AfterPermissionGranted(PHONE_PERMISSION_REQUEST_CODE)
    private void requestPhonePermission() {
        if (!EasyPermissions.hasPermissions(this, phonePermissions)) {
            EasyPermissions.requestPermissions(this, getString(R.string.phone_rationale), PHONE_PERMISSION_REQUEST_CODE, phonePermissions);
        } else if (!hasQrCode && firstLoad) {
            setupViews();
            firstLoad = false;
        }
    }

    public void showRecentUsage(int count) {
        mFootPrintLayout.setVisibility(View.VISIBLE);
        qrLine.setVisibility(View.VISIBLE);
        // For example, a count of 3 gives "最近使用3次".
        String usedTime = "最近使用" + count + "次";
        mRecentlyUsedTime.setText(usedTime);
    }

    public void showQrImage(Bitmap qrBitmap) {
        if (qrBitmap != null) {
            mQrImge.setImageBitmap(qrBitmap);
            hasQrCode = true;
        } else {
            // A null bitmap leaves the previous image in place but marks the screen as having no
            // code.
            hasQrCode = false;
        }
    }

    public void setMoreVisible(boolean flag) {
        mMore.setVisibility(flag ? View.VISIBLE : View.GONE);
    }

    public void showDetailButton(final boolean showButton, final String id, final boolean isSimple, final boolean isMaterial) {
        // The button appears only when it is requested and the id is non-empty. A click opens
        // material details when isMaterial is true, and licence details otherwise.
        if (showButton && !StringUtil.isEmpty(id)) {
            mDatailLine.setVisibility(View.VISIBLE);
            mDatailBtn.setVisibility(View.VISIBLE);
            mDatailBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (TextUtils.isEmpty(id)) {
                        return;
                    }
                    if (isMaterial) {
                        MaterialDetailInfoActivity.launchInfoByMaterialIdWithData(QRCodeActivity.this, id, false);
                    } else {
                        LicenseDetailsActivity.launchWithData(QRCodeActivity.this, id, "1", false);
                    }
                }
            });
            // The title bar's right view is shown only in this branch and is never hidden by the
            // else branch.
            mTitleBar.showRightView();
        } else {
            mDatailLine.setVisibility(View.GONE);
            mDatailBtn.setVisibility(View.GONE);
        }

    }

    @Override
    protected void showErrorView() {
        showLoadingView().inject(this);
    }

    public void setUseRangeVisible(boolean isShow) {
        mUseRangeLayout.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    @Override
    protected int showEmptyView() {
        // Supplies qrcode_activity as the layout resource to the base activity.
        return R.layout.qrcode_activity;
    }

    public void setUseCount(int useCount) {
        this.useCount = useCount;
    }

    public void setCtidLogoVisible(boolean isShow) {
        mCtidLogo.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    public void setTitleBarTitle(String title) {
        mTitleBar.setTitle(title);
    }


    public void setTitle2(String title) {
        // A null title keeps the previous text.
        if (title != null) {
            mTitle.setText(title);
        }
    }

    public void setDescription(String des) {
        // A null or empty description hides the view. A later non-empty value sets the text but
        // does not make the view visible again.
        if (des != null && !TextUtils.isEmpty(des)) {
            mDes.setText(des);
        } else {
            mDes.setVisibility(View.GONE);
        }
    }

    public void setLoadingText(String text) {
        textLoding.setText(text);
    }

    public void setTrackId(String trackId) {
        this.trackId = trackId;
    }


    public void showAuthDesc() {
        User user = presenter.getCacheUtil().getUser();
        if (user != null && !TextUtils.isEmpty(user.authDesc)) {
            mAuthDesc.setText(user.authDesc);
            mAuthDesc.setVisibility(View.VISIBLE);
        } else {
            mAuthDesc.setVisibility(View.GONE);
        }
    }

    public void setRangeText(String rangeText) {
        this.rangeText = rangeText;
    }

    public void showLoading2() {
        textLoding.setVisibility(View.VISIBLE);
        mQrImge.setVisibility(View.GONE);
    }

    public void loadLogo(String icon) {
        // Glide loads the icon into the logo view asynchronously, tied to this activity's
        // lifecycle.
        if (!TextUtils.isEmpty(icon) && mQrImageLogo != null) {
            mQrImageLogo.setVisibility(View.VISIBLE);
            Glide.with(this).load(icon).into(mQrImageLogo);
        } else {
            mQrImageLogo.setVisibility(View.GONE);
        }
    }

    public void hideLoading2() {
        textLoding.setVisibility(View.GONE);
        mQrImge.setVisibility(View.VISIBLE);
    }

    public void requestQrCode() {
        // Without the permission, this asks again, and a grant goes back through
        // requestPhonePermission. With the permission, it shows the loading text and asks the
        // presenter for a code.
        if (!EasyPermissions.hasPermissions(this, phonePermissions)) {
            EasyPermissions.requestPermissions(this, getString(R.string.phone_rationale), PHONE_PERMISSION_REQUEST_CODE, phonePermissions);
        } else {
            textLoding.setText("正在生成二维码·····");
            presenter.prepareQrCode();
        }
    }

    public void startCountdown() {
        // For example, a countdown of 5 takes 6 ticks, starting immediately and spaced one second
        // apart. These map to 5, 4, 3, 2, 1, 0, and the completion after 0 calls prepareQrCode. A
        // countdown of 0 emits a single 0 and then completes.
        final long countdown = presenter.getCountdown();
        countdownSubscription = Observable.interval(0, 1, TimeUnit.SECONDS)
                .take((int) (countdown + 1))
                .map(new Func1<Long, Long>() {
                    @Override
                    public Long call(Long aLong) {
                        return countdown - aLong;
                    }
                })
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        mTime.setClickable(false);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {

                    @Override
                    public void onCompleted() {
                        presenter.prepareQrCode();
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(Long aLong) {
                        onTick(aLong);
                    }

                    // The value received is the remaining seconds, not milliseconds.
                    protected void onTick(Long millisUntilFinished) {
                        Logger.error("111111111111111111111:" + millisUntilFinished);
                        mTime.setText(String.valueOf(millisUntilFinished));
                    }
                });
    }

    @OnClick(value = {R.id.more})
    public void more() {
        // Opens the list screen with the presenter's licences and title name.
        QrcodeWelbeNiaListActivity.start(this, presenter.getLicenses(), presenter.getTitleName());

    }

    public void generateQrCodeNow() {
        textLoding.setText("正在生成二维码·····");
        presenter.prepareQrCode();
    }

    public void hideFootPrint() {
        mFootPrintLayout.setVisibility(View.INVISIBLE);
        qrLine.setVisibility(View.INVISIBLE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result for request code 10, whatever the resultCode, regenerates the code.
        if (requestCode == 10) {

            textLoding.setText("正在生成二维码·····");
            presenter.prepareQrCode();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Stored before the permission check because setupViews may run on a later callback
        // instead of here.
        savedState = savedInstanceState;
        requestPhonePermission();
    }

    @Override
    protected void onDestroy() {
        // Unsubscribing first ensures no pending tick or completion calls the presenter after it
        // is detached.
        if (countdownSubscription != null) {
            countdownSubscription.unsubscribe();
        }
        presenter.detachView();
        super.onDestroy();
    }

    @OnClick(R.id.textLoding)
    public void textLoding() {
        // Taps retry only when the loading text reads exactly "点击重试". Any other text on the view
        // is ignored.
        if (textLoding.getText().toString().equals("点击重试")) {
            requestQrCode();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        // The settings dialog appears only when a permission was permanently denied and the phone
        // permission is still missing. Other denials do nothing.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms) && !EasyPermissions.hasPermissions(this, phonePermissions)) {
            new AppSettingsDialog.Builder(this)
                    .setTitle("必须权限")
                    .setRationale("没有手机权限，此应用程序可能无法正常工作。打开应用设置界面以修改应用权限")
                    .build().show();
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        // These are the same checks as in requestPhonePermission, so whichever of the two paths
        // runs first does the single setup.
        if (!hasQrCode && firstLoad) {
            setupViews();
            firstLoad = false;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // EasyPermissions dispatches the result to onPermissionsGranted or onPermissionsDenied,
        // and on a grant it also calls the annotated requestPhonePermission.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onResume() {
        super.onResume();

        // This Handler uses the main looper because onResume runs on it. The one-second delay
        // re-checks the permission, so returning from the settings screen with the permission
        // granted still triggers the pending first setup.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                requestPhonePermission();
            }
        }, 1000L);
    }

    public void hideRecentInfo() {
        // The description and the CTID row are hidden with GONE, so they give up their space in
        // the layout.
        mDes.setVisibility(View.GONE);
        mCtidLayout.setVisibility(View.GONE);
    }

    @OnClick(R.id.use)
    public void userRange() {
        // The dialog body wraps rangeText in two leading newlines and one trailing newline.
        new ZDDialog.Builder(this)
                .setTitleRounded(false)
                .setTitleText("使用范围")
                .setTitleBackground(AppConstants.ThemeConfig.themeColorValue)
                .setTitleColor(Color.WHITE)
                .setTitleGravity(Gravity.CENTER)
                .setConfirmColor(AppConstants.ThemeConfig.themeColorValue)
                .setContentGravity(Gravity.LEFT)
                .setContentText("\n\n"
                        + rangeText
                        + "\n")
                .setContentBackground(Color.WHITE)
                .setConfirmText("我知道了")
                .setCancelPartingEnabled(false)
                .build();
    }
}
