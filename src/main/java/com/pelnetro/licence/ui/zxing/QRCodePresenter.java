/*
 * Drives the screen that shows a user's identity or licence QR code to a verifier. onCreate reads
 * the cached user and the QRData parcel from the intent, then fills in titles, descriptions and
 * usage counts and shows the loading state. prepareQrCode runs a LoginTask whose start and result
 * callbacks call requestRadomCode; that method fetches a random code, stores its lifetime in
 * expireTime and hands the code to the task. The task's token callback stores token and calls
 * makeQrCode, which asks the server for QR content and draws it, with a logo when the user's
 * settings ask for one. pollLoginState then polls until the code is used or expireTime runs out.
 */
package com.pelnetro.licence.ui.zxing;

import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.google.zxing.WriterException;
import com.pelnetro.licence.AppConstants;
import com.pelnetro.licence.R;
import com.pelnetro.licence.base.ActivityPresenter;
import com.pelnetro.licence.cache.CachConfigDataUtil;
import com.pelnetro.licence.entity.LincenseEntity;
import com.pelnetro.licence.entity.QRData;
import com.pelnetro.licence.entity.QrCodeEntity;
import com.pelnetro.licence.entity.RadomCode;
import com.pelnetro.licence.entity.User;
import com.bumptech.glide.Glide;
import com.pelnetro.licence.http.MyException;
import com.pelnetro.licence.util.DeviceUtil;
import com.pelnetro.licence.util.Logger;
import com.pelnetro.licence.util.StringUtil;
import com.pelnetro.licence.util.ToastUtil;
import com.pelnetro.licence.view.dialog.DialogClickListener;
import com.pelnetro.licence.view.dialog.ZDDialog;

import qrcode.QrCodeUtils;
import api2.LicenseAccountApi;
import auth.LoginTask;
import auth.SignCallback;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import rx.Observable;
import rx.Observer;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class QRCodePresenter extends ActivityPresenter<QRCodeActivity> {

    private LicenseAccountApi apiService;

    /**
     * Intent extra key under which onCreate reads the QRData parcel.
     */
    public static final String QR_DATA_KEY = "qrdata";
    public static final String LICENSE_PRINT = "license_print";
    public static final int MAX_COUNT=10;
    /**
     * phone is sent with the random-code request, and userIdCard is the fallback identifier
     * whenever QRData has no applicationId. areaCode is set only in the licence branch of
     * makeQrCode.
     */
    private String phone, radomCode, userIdCard, areaCode;
    /**
     * pin starts empty and is replaced in onCreate only by a non-empty cached pin; prepareQrCode
     * passes it to the LoginTask.
     */
    public String userId, userName, pin = "";
    private User user;
    /**
     * Lifetime in seconds taken from the last random-code response. It bounds polling in
     * pollLoginState and is the value getCountdown returns; it stays 0 until the first response
     * arrives.
     */
    private int expireTime = 0;
    /**
     * Token delivered by the LoginTask onToken callback and sent with both kinds of QR creation
     * request; it is empty until that callback runs.
     */
    private String token = "";
    private CachConfigDataUtil cacheUtil;
    /**
     * Gate for requestRadomCode, so that several task callbacks start only one request. Only
     * prepareQrCode sets it back to false, so each prepareQrCode call allows exactly one more
     * request.
     */
    private boolean loading = false;
    private QRData qrData;
    /**
     * Licences listed behind the "more" control. onCreate seeds the list from QRData, and
     * makeQrCode replaces it when the server returns more than one service. getLicenses hands out
     * this same list object.
     */
    private ArrayList<LincenseEntity> licenses = new ArrayList<>();
    /**
     * Sent with both QR creation requests; it stays empty unless QRData carries a non-empty
     * service security level.
     */
    private String securityLevel = "";
    /**
     * Random-code type values chosen in requestRadomCode: "6" for material codes, "3" when QRData
     * has neither licence ids nor a licence type code, and "2" otherwise.
     */
    private static final String CODE_3 = "3";
    private static final String CODE_2 = "2";
    private static final String CODE_6 = "6";

    @Inject
    public QRCodePresenter(LicenseAccountApi apiService, CachConfigDataUtil cacheUtil) {
        this.apiService = apiService;
        this.cacheUtil = cacheUtil;
    }

    private void loadQrCode(String url,final String content){
        Glide.with(view).asBitmap().load(url).listener(new RequestListener<Bitmap>() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                try {
                    view.showQrImage(QrCodeUtils.createQrCode(content));
                } catch (WriterException e1) {
                    e1.printStackTrace();
                }
                return false;
            }

            @Override
            public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                return false;
            }
        }).diskCacheStrategy(DiskCacheStrategy.ALL).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                try {
                    if(resource != null) {
                        view.showQrImage(QrCodeUtils.createQrCode(content, 1000, 1000, resource));
                    }else{
                        view.showQrImage(QrCodeUtils.createQrCode(content));
                    }
                } catch (WriterException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private Drawable getAppIcon() {
        Drawable drawable= null;
        try {
            drawable = view.getPackageManager().getApplicationIcon(view.getPackageName());
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return drawable;
    }

    /**
     * Reads the stored pin for the given user id straight from the cache; it does not read or
     * change the pin field.
     */
    public String getPin(String userId) {
        return cacheUtil.getPin(userId);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without a cached user nothing below runs, so the view is left unconfigured and every
        // field keeps its default.
        if (cacheUtil.getUser() != null) {
            user = cacheUtil.getUser();
            userId = user.userId;
            phone = user.phone;
            userName = user.userName;
            userIdCard = user.userIdCard;
            // From here on the QRData extra is required, because every later branch reads it.
            qrData = view.getIntent().getParcelableExtra(QR_DATA_KEY);
            // The licence list is cleared before copying, so repeated calls never pile up entries;
            // if QRData has no licence list, the current list is kept.
            if(qrData.lincenseEntities != null){
                licenses.clear();
                licenses.addAll(qrData.lincenseEntities);
            }
            securityLevel = "";
            if(!StringUtil.isEmpty(qrData.serviceSecurityLevel)){
                securityLevel = qrData.serviceSecurityLevel;
            }
            // Licence codes hide the identity logo and identity codes show it.
            if (qrData.isLicenseCode) {
                view.setCtidLogoVisible(false);
                // Several licence names arrive joined by commas. Only the first is shown and the
                // "more" control is enabled, so "A,B" gives the title "A".
                if(qrData.licenseNames.contains(",")){
                    view.setTitle2(qrData.licenseNames.split(",")[0] + "");
                    view.setMoreVisible(true);
                }else{
                    view.setTitle2(qrData.licenseNames);
                }
                if(qrData.isShowFoot) {
                    // For LICENSE_IN codes, recent usage is counted by application id, falling
                    // back to the licence ids. Other licence codes, and all identity codes, count
                    // by application id, falling back to the user's id card. Whichever key is
                    // chosen is also shown as the track id.
                    if (qrData.licenseApplica == QRData.LICENSE_IN) {
                        loadLicenseCount(StringUtil.isEmpty(qrData.applicationId) ? qrData.licenseIds : qrData.applicationId);
                        view.setTrackId(StringUtil.isEmpty(qrData.applicationId) ? qrData.licenseIds : qrData.applicationId);
                    } else {
                        loadLicenseStatus(StringUtil.isEmpty(qrData.applicationId) ? userIdCard : qrData.applicationId);
                        view.setTrackId(StringUtil.isEmpty(qrData.applicationId) ? userIdCard : qrData.applicationId);
                    }
                }
            } else {
                view.setCtidLogoVisible(true);
                if (qrData.isShowFoot) {
                    loadLicenseStatus(StringUtil.isEmpty(qrData.applicationId) ? userIdCard : qrData.applicationId);
                    view.setTrackId(StringUtil.isEmpty(qrData.applicationId) ? userIdCard : qrData.applicationId);
                }
                view.setTitle2(qrData.licenseNames);
            }
            // The use count is 1 when QRData carries an application id and 2 when it does not.
            view.setUseCount(StringUtil.isEmpty(qrData.applicationId)?2:1);
            view.setTitleBarTitle(qrData.titleName);
            view.setDescription(qrData.des);
            view.showAuthDesc();
            if(!qrData.isShowFoot){
                view.hideFootPrint();
            }
            // Only a non-empty cached pin replaces the empty default.
            if (cacheUtil.getPin(userId) != null && !"".equals(cacheUtil.getPin(userId))) {
                pin = cacheUtil.getPin(userId);
            }
            // The usage-range row is shown only when QRData has a non-empty description.
            if(!TextUtils.isEmpty(qrData.description)){
                view.setUseRangeVisible(true);
                view.setRangeText(qrData.description);
            }else{
                view.setUseRangeVisible(false);
            }
            // Loading stays visible until a QR creation request completes and its onCompleted
            // calls hideLoading2.
            view.showLoading2();
        }
    }
    /**
     * Fetches a random code and passes it to the LoginTask, at most once per prepareQrCode cycle.
     * The outer Observable exists only to start the inner API call when it is subscribed; it never
     * emits anything, which is why the final Action1 is empty.
     */
    public void requestRadomCode(final LoginTask task) {
        if (false == loading) {
            loading = true;
            addSubscription(
                    Observable.create(new Observable.OnSubscribe<Object>() {
                        @Override
                        public void call(final Subscriber<? super Object> subscriber) {
                            Logger.error("makeRadomCode---->"+ apiService+","+phone+","+qrData.licenseIds);
                            // The type is picked by the same emptiness test that makeQrCode uses
                            // to choose its endpoint, so the random code matches the QR code that
                            // follows. For example, isMaterial true gives "6" whatever the ids
                            // are; no licence ids and no type code gives "3"; anything else gives
                            // "2".
                            addSubscription(apiService.getRandomCode("", phone, DeviceUtil.getDeviceId(), qrData.isMaterial?CODE_6:(StringUtil.isEmpty(qrData.licenseIds)&&StringUtil.isEmpty(qrData.licenseTypeCode)? CODE_3:CODE_2)).subscribe(new Observer<Object>() {
                                @Override
                                public void onCompleted() {
                                }
                                @Override
                                public void onError(Throwable e) {
                                    // Only a MyException carries a message worth showing, and its
                                    // code "-200" also closes the screen. Every error clears the
                                    // loading text.
                                    if (e instanceof MyException) {
                                        ToastUtil.showToast(((MyException) e).getMsg());
                                        if("-200".equals(((MyException) e).getCode())){
                                            view.finish();
                                        }
                                    }
                                    view.setLoadingText("");
                                    Logger.error(e.getMessage() + "");
                                }

                                @Override
                                public void onNext(Object object) {
                                    RadomCode radomCodeEntity = (RadomCode) object;
                                    if (radomCodeEntity != null) {
                                        // expireTime is stored before startCountdown, so any
                                        // getCountdown call made while the countdown starts
                                        // already sees the new lifetime.
                                        expireTime = radomCodeEntity.expireTime;
                                        radomCode = radomCodeEntity.value;
                                        Logger.info(task+"" ==null);
                                        task.setCode(radomCode);
                                        view.startCountdown();
                                    }
                                }
                            }));
                        }
                    })
                            .subscribeOn(Schedulers.io())
                            .subscribeOn(Schedulers.newThread())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Action1<Object>() {
                                @Override
                                public void call(Object o) {
                                }
                            }));
        }
    }

    /**
     * Builds a dialog that cannot be cancelled, with the message centred between blank lines. Its
     * button listener finishes the activity, so the "-305" path in makeQrCode ends the screen once
     * the user confirms.
     */
    public void showErrorDialog(String msg){
        new ZDDialog.Builder(view)
                .setCancelable2(false)
                .setTitleText("")
                .setConfirmColor(AppConstants.ThemeConfig.themeColorValue)
                .setTitleGravity(Gravity.CENTER)
                .setTitleColor(-1)
                .setContentGravity(Gravity.CENTER)
                .setContentText("\n\n"+msg+"\n")
                .setContentColor(-1)
                .setCancelText("")
                .setCancelPartingEnabled(false)
                .setTwoButtonListener(new DialogClickListener() {
                    @Override
                    public void onClick(View v) {
                        view.finish();
                    }
                }).build();
    }
    /**
     * Shows how many times the given licence ids have been authorized. Any failure shows 0 instead
     * of leaving the count blank.
     */
    public void loadLicenseCount(String licenseIds) {
        addSubscription(apiService.countLicenseAuthorizations(licenseIds).subscribe(new Observer<Integer>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                view.showRecentUsage(0);
            }

            @Override
            public void onNext(Integer count) {
                view.showRecentUsage(count);
            }
        }));
    }

    /**
     * Counts authorizations for the application id together with the id card of the currently
     * cached user, read fresh from the cache rather than from the field. Without a cached id card
     * no request is made and only a toast appears; a failed request shows 0.
     */
    public void loadLicenseStatus(String applicationId) {
        if (cacheUtil.getUser()!=null&&!TextUtils.isEmpty(cacheUtil.getUser().userIdCard)) {
            String userIdCard=cacheUtil.getUser().userIdCard;
            addSubscription(apiService.countApplicationAuthorizations(userIdCard, applicationId).subscribe(new Observer<Integer>() {
                @Override
                public void onCompleted() {
                }

                @Override
                public void onError(Throwable e) {
                    view.showRecentUsage(0);
                }

                @Override
                public void onNext(Integer count) {
                    view.showRecentUsage(count);
                }
            }));
        } else {
            Toast.makeText(view,"",Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Starts the sign-in flow that ends in a QR code; nothing happens without a cached user.
     * loading is reset first so that requestRadomCode can run again. onStart and onResult both
     * call requestRadomCode, but the flag lets only the first call through. onToken stores the
     * token before calling makeQrCode because both creation requests send it.
     */
    public void prepareQrCode() {
        if (cacheUtil.getUser() != null) {
            User user = cacheUtil.getUser();
            loading = false;
            LoginTask.create("").setCallback(new SignCallback() {
                @Override
                public void onStart(LoginTask task) {
                    requestRadomCode(task);
                }

                @Override
                public void onResult(Object result, LoginTask task) {
                    requestRadomCode(task);
                }

                @Override
                public void onToken(String token) {
                    QRCodePresenter.this.token = token;
                    makeQrCode();
                }
            }).execute(user, pin, false);
        }
    }

    /**
     * Asks every 2 seconds whether the code identified by loginId has been authorized, and
     * finishes the activity as soon as the server answers true. Polling stops after expireTime
     * seconds, using the value at the moment of this call. With 60, ticks come at 2, 4, … seconds,
     * so there are about thirty checks. A failed check is ignored and polling carries on.
     */
    public void pollLoginState(final String loginId) {
        addSubscription(Observable.interval(2L, TimeUnit.SECONDS).subscribeOn(Schedulers.io()).
                takeUntil(Observable.timer(expireTime, TimeUnit.SECONDS)).subscribe(new Action1<Long>() {
            @Override
            public void call(Long aLong) {
                addSubscription(apiService.isQrCodeAuth(loginId).subscribe(new Observer<Boolean>() {
                    @Override
                    public void onCompleted() {


                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(Boolean isAuth) {
                        if (isAuth) {
                            view.finish();
                        }
                    }
                }));
            }
        }));
    }

    /**
     * Picks the endpoint by the same test as requestRadomCode. With neither licence ids nor a
     * licence type code, it creates a personal security code for the application id and name,
     * falling back to the user's id card and name. Otherwise it creates a licence code. Both paths
     * draw the returned content and then start polling with it.
     */
    public void makeQrCode() {
        Logger.info("DEFAULT:"+"makeQrCode licenseTypeCodes = "+ qrData.licenseTypeCode);
        if(StringUtil.isEmpty(qrData.licenseIds)&&StringUtil.isEmpty(qrData.licenseTypeCode)) {
            Logger.error("makePersonQrCode ------->"+ token+","+ StringUtil.isEmpty(qrData.applicationId)+","+ StringUtil.isEmpty(qrData.applicationName)+","+securityLevel);
            addSubscription(apiService.createSecurityQrCode("DEFAULT", token
                    , StringUtil.isEmpty(qrData.applicationId) ? userIdCard : qrData.applicationId
                    , StringUtil.isEmpty(qrData.applicationName) ? userName : qrData.applicationName,securityLevel)
                    .subscribe(new Observer<QrCodeEntity>() {
                        @Override
                        public void onCompleted() {
                            // Loading is hidden only on successful completion. On error the
                            // loading view stays up, showing whatever text onError leaves.
                            view.hideLoading2();
                        }

                        @Override
                        public void onError(Throwable e) {
                            // Code "-305" shows the server message and the closing dialog. "-202"
                            // is only logged, so the loading text stays as it was, and any other
                            // MyException code clears it. Throwables of other types change
                            // nothing.
                            if (e instanceof MyException) {
                                if (((MyException) e).getCode().equals("-305")) {
                                    view.setLoadingText(((MyException) e).getMsg());
                                    showErrorDialog(((MyException) e).getMsg());
                                }else if(((MyException) e).getCode().equals("-202")){
                                    Logger.error(((MyException) e).getMsg());
                                } else {
                                    view.setLoadingText("");
                                }
                            }
                        }

                        @Override
                        public void onNext(QrCodeEntity qrCodeEntity) {
                            try {
                                if (qrCodeEntity != null) {
                                    User u = cacheUtil.getUser();
                                    // authLogoStatus "1" loads the user's app logo into its own
                                    // view and draws a plain code. "2" embeds the bundled icon_40
                                    // in a 1000×1000 code. Any other status, or no cached user,
                                    // draws a plain code.
                                    if (u != null && !TextUtils.isEmpty(u.authLogoStatus) && "1".equals(u.authLogoStatus)) {
                                        if (!TextUtils.isEmpty(u.appLogoUrl)) {
                                            view.loadLogo(u.appLogoUrl);
                                        }
                                        view.showQrImage(QrCodeUtils.createQrCode(qrCodeEntity.qrCodeContent));
                                    } else if (u != null && !TextUtils.isEmpty(u.authLogoStatus) && "2".equals(u.authLogoStatus)) {
                                        Bitmap icon = BitmapFactory.decodeResource(view.getResources(),R.drawable.icon_40);
                                        view.showQrImage(QrCodeUtils.createQrCode(qrCodeEntity.qrCodeContent, 1000, 1000, icon));
                                    } else {
                                        view.showQrImage(QrCodeUtils.createQrCode(qrCodeEntity.qrCodeContent));
                                    }
                                    // The QR content itself serves as the login id that
                                    // pollLoginState checks.
                                    pollLoginState(qrCodeEntity.qrCodeContent);
                                }
                            } catch (WriterException e) {
                                // If encoding fails, the user sees a toast saying the QR code
                                // could not be generated, and polling is never started.
                                ToastUtil.showToast("二维码生成失败");
                                e.printStackTrace();
                            }

                        }
                    }));
            // Runs right after subscribing, without waiting for the response: users with an
            // appEidCode have the recent-usage info hidden.
            User u = getCacheUtil().getUser();
            if (u!=null&&!TextUtils.isEmpty(u.appEidCode)) {
               view.hideRecentInfo();
            }
        }else{
            // The area code is the third comma-separated field of the cached location info, so
            // "x,y,z" gives "z". The stored string must have at least three fields.
            areaCode=cacheUtil.getLocationInfo().split(",")[2];
            addSubscription(apiService.createLicenseQrCode(qrData.licenseIds, qrData.licenseNames, areaCode
                    , StringUtil.isEmpty(qrData.applicationId) ? userIdCard : qrData.applicationId
                    , StringUtil.isEmpty(qrData.applicationName) ? userName : qrData.applicationName
                    , qrData.licenseTypeCode,userIdCard,"DEFAULT", token,securityLevel,qrData.isMaterial)
                    .subscribe(new Observer<QrCodeEntity>() {
                        @Override
                        public void onCompleted() {
                            view.hideLoading2();
                        }

                        @Override
                        public void onError(Throwable e) {
                            if (e instanceof MyException) {
                                if (((MyException) e).getCode().equals("-305")) {
                                    view.setLoadingText(((MyException) e).getMsg());
                                    showErrorDialog(((MyException) e).getMsg());
                                } else {
                                    view.setLoadingText("");
                                }
                            }
                        }

                        @Override
                        public void onNext(QrCodeEntity qrCodeEntity) {
                            try {
                                if (qrCodeEntity != null) {
                                    // When the server returns more than one service, they replace
                                    // the licence list and the "more" control appears. The title
                                    // becomes the first service's certificate name, whether there
                                    // is one service or many.
                                    ArrayList<LincenseEntity> list = (ArrayList<LincenseEntity>) qrCodeEntity.serviceList;
                                    if(list!=null&&list.size()>0) {
                                        if(list.size()>1) {
                                            view.setMoreVisible(true);
                                            licenses.clear();
                                            licenses.addAll(list);
                                        }
                                        view.setTitle2(list.size()>1?list.get(0).certificateName+"":list.get(0).certificateName);
                                    }
                                    User u = cacheUtil.getUser();
                                    if (u != null && !TextUtils.isEmpty(u.authLogoStatus) && "1".equals(u.authLogoStatus)) {
                                        if (!TextUtils.isEmpty(u.appLogoUrl)) {
                                            view.loadLogo(u.appLogoUrl);
                                        }
                                        view.showQrImage(QrCodeUtils.createQrCode(qrCodeEntity.qrCodeContent));
                                    } else if (u != null && !TextUtils.isEmpty(u.authLogoStatus) && "2".equals(u.authLogoStatus)) {
                                        Bitmap icon = BitmapFactory.decodeResource(view.getResources(),R.drawable.icon_40);
                                        view.showQrImage(QrCodeUtils.createQrCode(qrCodeEntity.qrCodeContent, 1000, 1000, icon));
                                    } else {
                                        view.showQrImage(QrCodeUtils.createQrCode(qrCodeEntity.qrCodeContent));
                                    }
                                        // The detail button settings come from the original
                                        // QRData, not from the response; both this call and
                                        // polling run only for a non-null response.
                                        view.showDetailButton(qrData.isShowDatileBtn, qrData.licenseIds, qrData.isProveIn,qrData.isMaterial);
                                        pollLoginState(qrCodeEntity.qrCodeContent);

                                }
                            } catch (WriterException e) {
                                ToastUtil.showToast("二维码生成失败");
                                e.printStackTrace();
                            }

                        }
                    }));
        }
    }

    /**
     * Seconds of lifetime from the last random-code response, or 0 before any response.
     */
    public int getCountdown() {
        return expireTime;
    }

    /**
     * Puts the generating message into the loading text that onError later overwrites or clears.
     */
    public void showGenerating() {
        view.setLoadingText("正在生成二维码····");
    }

    public CachConfigDataUtil getCacheUtil() {
        return cacheUtil;
    }

    /**
     * This getter and isFace read qrData, which onCreate sets only when a user is cached.
     */
    public String getTitleName() {
        return qrData.titleName;
    }

    public ArrayList<LincenseEntity> getLicenses(){
        return licenses;
    }

    public boolean isFace() {
        return qrData.isFace;
    }
}
