/*
 * Drives the window-authorization screen and works from a scanned window QR value passed in the
 * intent. onCreate loads the materials the window asks for through LicenseApi and starts a
 * five-second poll. renderLicenseList rebuilds one row per QrContent, with a child row for each
 * attached WindowMaterialEntity. The EventBus handlers add or remove entries in the shared
 * qrContents list and then re-render it. Materials that are waiting to be signed are registered in
 * identifiers, identiets and identitites, and the poll reads and updates those three structures.
 * checkBeforeAuthorize leads to doAuthorize, which runs a LoginTask signature (fetching a random
 * code through makeRandomCode when asked) and then posts the serialized qrContents through
 * submitAuthorization.
 */
package com.pelnetro.licence.ui.windowauth;

import android.annotation.SuppressLint;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatCheckBox;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.pelnetro.licence.AppConstants;
import com.pelnetro.licence.DzzzApplication;
import com.pelnetro.licence.R;
import com.pelnetro.licence.base.ActivityPresenter;
import com.pelnetro.licence.base.BaseActivity;
import com.pelnetro.licence.cache.CachConfigDataUtil;
import com.pelnetro.licence.entity.EventEntity;
import com.pelnetro.licence.entity.LincenseEntity;
import com.pelnetro.licence.entity.MaterialEntity;
import com.pelnetro.licence.entity.MaterialstateEntity;
import com.pelnetro.licence.entity.QrContent;
import com.pelnetro.licence.entity.RadomCode;
import com.pelnetro.licence.entity.SetEventBus;
import com.pelnetro.licence.entity.User;
import com.pelnetro.licence.entity.WindowAuthEntity;
import com.pelnetro.licence.entity.WindowMaterialEntity;
import com.pelnetro.licence.http.MyException;
import com.pelnetro.licence.ui.web.MaterialWebActivity;
import com.pelnetro.licence.util.DeviceUtil;
import com.pelnetro.licence.util.FaceRecognitionUtils;
import com.pelnetro.licence.util.Logger;
import com.pelnetro.licence.util.NetworkUtil;
import com.pelnetro.licence.util.StringUtil;
import com.pelnetro.licence.util.ToastUtil;
import com.pelnetro.licence.view.dialog.DialogClickListener;
import com.pelnetro.licence.view.dialog.ZDDialog;

import api2.LicenseApi;

import sign.LoginTask;
import sign.SignCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Observable;
import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

@SetEventBus
public class WindowAuthPresenter extends ActivityPresenter<WindowAuthActivity> {
    /**
     * Copied from the cached User in onCreate; userId goes into the window lookup and the final
     * submission.
     */
    public String userName;
    public String userId;
    /**
     * Working model that is serialized as winAuthorizeData on submit. It is filled only when
     * renderLicenseList runs with isReplace true, which happens on the initial load. Later
     * re-renders pass false, so the same entries are not appended a second time.
     */
    private List<QrContent> qrContents = new ArrayList<>();
    private LinearLayout contentLayout;
    private ImageView iconView;
    /**
     * Title of the row whose add button was clicked last. add and addMaterial use it to pick the
     * QrContent that receives the newly selected items.
     */
    private String materialName;
    /**
     * Signature string delivered by LoginTask.onSigned and passed as signData to
     * submitAuthorization.
     */
    private String signResult = "";
    /**
     * Tint captured from the first checkbox seen unchecked, so that unchecked boxes can get that
     * tint back after the theme color was applied.
     */
    private ColorStateList tint;
    /**
     * True until upDateCheck has captured tint; after that the capture is skipped.
     */
    private boolean isFirst = true;
    /**
     * Identifiers of materials whose signing state the poll in startTime must query; the list is
     * sent to the server as JSON.
     */
    private ArrayList<String> identifiers = new ArrayList<>();
    /**
     * Views keyed by identifier plus the suffix "department" (status label) or "dianView" (status
     * dot), so the poll can update a row without searching the layout.
     */
    private HashMap<String, TextView> identiets = new HashMap<>();
    private String windowId;
    private CachConfigDataUtil configCache;
    private LicenseApi authService;
    private Gson gson;
    /**
     * Last random code from makeRandomCode; the same value is handed straight to the LoginTask
     * callback.
     */
    private String randomCode;
    private String phone;
    /**
     * PIN read from configCache for this userId in onCreate and handed to LoginTask.start when
     * signing.
     */
    private String pin;
    /**
     * Maps a row's displayed title to its QrContent. It is cleared and refilled on each render,
     * and when two materials share a title the later one wins.
     */
    private HashMap<String, QrContent> materialContentsMap = new HashMap<>();
    /**
     * Entity, status label and dot of the row whose fill-in link was clicked; refrenMaterStute
     * updates these once the form page reports a new id.
     */
    private WindowMaterialEntity materialEntity;
    private TextView certiseName;
    private TextView dianView;
    /**
     * Stays null unless the window lookup returns non-empty encrypted content; doAuthorize sends
     * it as qrAuthorizeContent.
     */
    private String webMainCroe;// encrypted content of the authorization QR code
    /**
     * Dependencies arrive through injection; onCreate and the request methods use them after the
     * activity is attached.
     */
    @Inject
    public WindowAuthPresenter(Gson gson, LicenseApi authService, CachConfigDataUtil configCache) {
        this.authService = authService;
        this.configCache = configCache;
        this.gson = gson;
    }

    /**
     * Gives a checked box the theme color tint and an unchecked box the tint captured from the
     * first unchecked box. renderLicenseList calls this on freshly inflated boxes, so the first
     * capture records the layout's own tint before any theme color is set.
     */
    @SuppressLint("RestrictedApi")
    private void upDateCheck(AppCompatCheckBox itemCheck) {
        if (itemCheck.isChecked()) {
            itemCheck.setSupportButtonTintList(ColorStateList.valueOf(Color.parseColor(AppConstants.ThemeConfig.themeColorValue)));
        } else {
            if (isFirst) {
                tint = itemCheck.getSupportButtonTintList();
                isFirst = false;
            }
            itemCheck.setSupportButtonTintList(tint);
        }
    }

    /**
     * Work starts only when the intent carries qrContentParam. Without it no load happens and no
     * poll starts. A cached user is expected, because its fields are read directly.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (view.getIntent().getStringExtra(AppConstants.ParamKey.qrContentParam) != null) {
            User user = getUser();
            windowId = view.getIntent().getStringExtra(AppConstants.ParamKey.qrContentParam);
            // show the loading dialog
            view.showLoading();
            userName = user.userName;
            userId = user.userId;
            phone = user.phone;
            // The PIN is stored per user, so it is looked up by the userId just read.
            pin = configCache.getPin(userId);
            // The load is issued before the poll starts. The poll has nothing to query until a
            // render has registered pending materials, so the early ticks only log.
            loadQrContent(windowId);
            startTime();
        }
    }

    /**
     * Asks the server for a random code using the phone, the device id, the fixed value "5" and
     * the task's type. The code is passed back through callback.setRandomCode so the signing task
     * can continue. A MyException shows its message, and code "-200" also closes the screen.
     * onCompleted hides the loading dialog that doAuthorize opened.
     */
    public void makeRandomCode(LoginTask callback) {
        addSubscription(authService.makeRandomCode(phone, DeviceUtil.getDeviceId(), "5", callback.getType(), "")
                .subscribe(new Observer<RadomCode>() {
                    @Override
                    public void onCompleted() {
                        view.hideLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (e instanceof MyException) {
                            ToastUtil.show(((MyException) e).getMsg());
                            if (((MyException) e).getCode().equals("-200")) {
                                view.finish();
                            }
                        }

                    }

                    @Override
                    public void onNext(RadomCode radomCode) {
                        if (radomCode != null) {
                            randomCode = radomCode.value;
                            Logger.error("window------>makeRadomCode  onNext");
                            callback.setRandomCode(randomCode);
                        }
                    }
                }));
    }

    // loads the materials required by the scanned window QR code
    public void loadQrContent(final String url) {
        String serviceType;
        if (!url.contains("qr.alipay.com")) {
            serviceType = "0";
        } else {
            serviceType = "1";
        }
        // The loading dialog from onCreate is hidden on completion and on error. A MyException
        // also shows its message and closes the screen.
        addSubscription(authService.getWindowAuthInfo(url, userId, serviceType)
                .subscribe(new Observer<WindowAuthEntity>() {
                    @Override
                    public void onCompleted() {
                        view.hideLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (e instanceof MyException) {
                            ToastUtil.show(((MyException) e).getMsg());
                            view.finish();
                        }
                        view.hideLoading();
                    }

                    @Override
                    public void onNext(WindowAuthEntity windowAuthEntity) {
                        // Rendering and the title update need a non-null qrContents. isReplace
                        // true is what fills the qrContents field for later use.
                        if (windowAuthEntity != null) {
                            if (windowAuthEntity.qrContents != null) {
                                renderLicenseList(windowAuthEntity.qrContents, true);
                                view.updateTitle(windowAuthEntity.applyWindowInfo, windowAuthEntity.serviceName);
                            }
                        }
                        // encrypted content of the authorization QR code
                        if(windowAuthEntity!=null&&!TextUtils.isEmpty(windowAuthEntity.qrcodeEncryptContent))
                        {
                            webMainCroe=windowAuthEntity.qrcodeEncryptContent;
                        }
                    }
                }));
    }

    // submits the authorization

    public void submitAuthorization(String userId, String qrAuthorizeContent, String winAuthorizeData, String signData, String userName, String clientMachineId, String ip, String useCaScene) {
        // Sends the signed authorization. On success it opens the success page with the raw
        // response, shows a success toast and closes this screen. A MyException shows its message.
        addSubscription(authService.validateLicenseQrCode(userId, qrAuthorizeContent, winAuthorizeData, signData, userName, clientMachineId, ip, useCaScene)
                .subscribe(new Observer<String>() {
                    @Override
                    public void onCompleted() {
                        view.hideLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (e instanceof MyException) {
                            ToastUtil.show(((MyException) e).getMsg());
                        }
                    }

                    @Override
                    public void onNext(String response) {
                        WindowAuthSuessActivity.start(view, response);
                        ToastUtil.show("授权成功");
                        view.finish();
                    }
                }));
    }

    /**
     * Rebuilds the whole list from qrContentList. It clears the existing rows and the title map,
     * then inflates a row per material and a child row per attached entity. The counter i tallies
     * children that still need attention, and that tally picks the row's icon. Any exception is
     * caught and shown as a generic data-error toast, so rows built before the failure stay on
     * screen.
     */
    @SuppressLint("RestrictedApi")
    public void renderLicenseList(List<QrContent> qrContentList, boolean isReplace) {
        try {
            view.clearMatchingViews();
            materialContentsMap.clear();
            for (QrContent content : qrContentList) {
                // A one-element array holds the mutable title-wrapping flag, because the anonymous
                // click listener can only capture effectively final locals.
                final boolean[] isShow = {true};
                // This local view hides the presenter's view field, which is why the activity is
                // reached through this.view inside the loop.
                View view = LayoutInflater.from(this.view).inflate(R.layout.window_auth_licese_item, null);
                LinearLayout addLisece = view.findViewById(R.id.addLisece);
                LinearLayout cotent = view.findViewById(R.id.content);
                ImageView arrows = view.findViewById(R.id.arrows);
                ImageView icon = view.findViewById(R.id.icon);
                TextView contentTitle = view.findViewById(R.id.contentTitle);
                ImageView licenAdd = view.findViewById(R.id.licenAdd);
                TextView changeIcon = view.findViewById(R.id.changeIcon);
                contentTitle.setText(content.materialName);
                // The key is the title text itself, which is the same string the add click later
                // stores in materialName.
                materialContentsMap.put(contentTitle.getText().toString(), content);
                // remember the item whose add button was clicked
                addLisece.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        contentLayout = cotent;
                        iconView = icon;
                        materialName = contentTitle.getText().toString();
                        // open the selection page
                        if (content.sourceType.equals("2") || content.sourceType.equals("1")) {
                            WindowAuthPresenter.this.view.handleMaterialData(materialContentsMap.get(materialName));
                        } else {
                            WindowAuthPresenter.this.view.handleLicenseData(materialContentsMap.get(materialName));
                        }
                    }
                });
                // Toggles the row's expansion. Every check reads cotent.isShown() before its
                // visibility flips: if the content is shown, the arrow turns upward, the add
                // button is hidden and the content collapses. Form sources ("2") keep the add
                // button INVISIBLE in both directions.
                arrows.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (cotent.isShown()) {
                            arrows.setImageResource(R.drawable.upward_arrows);
                        } else {
                            arrows.setImageResource(R.drawable.downward_arrows);
                        }
                        addLisece.setVisibility(cotent.isShown() ? View.GONE : View.VISIBLE);
                        if (content.sourceType.equals("2")) {
                            // form sources keep the add button hidden
                            addLisece.setVisibility(View.INVISIBLE);
                        } else {
                            addLisece.setVisibility(cotent.isShown() ? View.GONE : View.VISIBLE);
                        }
                        cotent.setVisibility(cotent.isShown() ? View.GONE : View.VISIBLE);
                        // The flag starts true, so the first click makes the title single-line
                        // with the end ellipsized. The next click restores multi-line text with
                        // middle ellipsis.
                        if (isShow[0]) {
                            isShow[0] = false;
                            contentTitle.setEllipsize(TextUtils.TruncateAt.END);
                            contentTitle.setSingleLine(true);
                        } else {
                            isShow[0] = true;
                            contentTitle.setEllipsize(TextUtils.TruncateAt.MIDDLE);
                            contentTitle.setSingleLine(false);
                        }
                    }
                });
                if (isReplace) {
                    qrContents.add(content);
                }
                // A material with entries gets the change icon and child rows. A material without
                // entries gets the add icon and always shows the no-match icon.
                if (content.data != null && content.data.size() > 0) {
                    licenAdd.setImageResource(R.drawable.win_change);
                    changeIcon.setText("更换");
                    // Counts children that are not ready. Icon example: two children with stateKey
                    // "1" leave i at 0 and show pipei_icon; add one form entry still signing and i
                    // becomes 1, which shows no_pipei_icon.
                    int i = 0;
                    for (final WindowMaterialEntity entity : content.data) {
                        View viewName = LayoutInflater.from(this.view).inflate(R.layout.window_auth_licese_name_item, null);
                        TextView licenName = viewName.findViewById(R.id.licenName);
                        TextView department = viewName.findViewById(R.id.department);
                        AppCompatCheckBox itemCheck = viewName.findViewById(R.id.itemCheck);
                        TextView dian = viewName.findViewById(R.id.dian);
                        // Called while the new box is still in its inflated state, so the tint
                        // capture sees the layout's tint.
                        upDateCheck(itemCheck);
                        // An empty certificateName falls back to certificateType for display.
                        licenName.setText(!entity.certificateName.equals("") ? entity.certificateName : entity.certificateType);
                        Logger.error(entity.certificateType + "ssssssssss：" + (entity.certificateName));
                        Logger.error("stateKey:" + entity.stateKey);
                        // stateKey "1" rows count as matched: the box is checked and hidden, the
                        // dot is green, and i is not incremented.
                        if (entity.stateKey.equals("1")) {
                            department.setVisibility(View.GONE);
                            itemCheck.setChecked(true);
                            itemCheck.setVisibility(View.GONE);
                            dian.setBackgroundColor(dian.getResources().getColor(R.color.c_50c67c));
                            licenName.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Logger.error("选择222------");
                                }
                            });
                            itemCheck.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Logger.error("选择111------》：" + itemCheck.isChecked());
                                }
                            });
                            // The listener is attached after setChecked(true), so the initial
                            // check does not trigger it. Checking appends the entity to every
                            // QrContent with this title. Unchecking removes entries in those
                            // QrContents whose certificateName equals the shown name.
                            itemCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                                @Override
                                public void onCheckedChanged(CompoundButton buttonView, boolean checked) {
                                    Logger.error("选择------》：" + checked);
                                    if (checked) {
                                        for (int k = 0; k < qrContents.size(); k++) {
                                            QrContent contentc = qrContents.get(k);
                                            if (contentc.materialName.equals(contentTitle.getText().toString())) {
                                                contentc.data.add(entity);
                                                Logger.error("sss 添加------>" + entity.certificateName);
                                            }
                                        }
                                    } else {
                                        for (int k = 0; k < qrContents.size(); k++) {
                                            QrContent contentc = qrContents.get(k);
                                            if (contentc.data != null && contentc.data.size() > 0) {
                                                for (int j = 0; j < contentc.data.size(); j++) {
                                                    if (contentc.materialName.equals(contentTitle.getText().toString()) && (contentc.data.get(j).certificateName.equals(licenName.getText().toString()))) {
                                                        Logger.error("sss 移除------>" + licenName.getText().toString());
                                                        qrContents.get(k).data.remove(j);
                                                    }
                                                }
                                            }
                                        }
                                    }
                                    upDateCheck(itemCheck);
                                }
                            });
                            cotent.addView(viewName);
                        } else {
                            // Form sources: an entry without an identifier has not been filled in
                            // yet. It shows a fill-in link and counts toward i.
                            if (content.sourceType.equals("2")) {
                                if (StringUtil.isEmpty(entity.certificateIdentifier)) {
                                    department.setText("点击填写");
                                    department.setTextColor(department.getResources().getColor(R.color.c_2e8bca));
                                    department.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            // open the form page to fill it in
                                            AppConstants.faceCheckEnabled = false;
                                            MaterialWebActivity.startWithUrlAndTitle(WindowAuthPresenter.this.view, entity.areaCode, "填写表单");
                                            materialEntity = entity;
                                            certiseName = department;
                                            dianView = dian;
                                        }
                                    });
                                    dian.setBackground(dian.getResources().getDrawable(R.drawable.textview_yuan_huan));
                                    i++;
                                } else {
                                    // State "2" means signed, so the dot turns green and the entry
                                    // is not counted.
                                    if (entity.state.equals("2")) {
                                        dian.setBackground(dian.getResources().getDrawable(R.drawable.textview_yuan_lv));
                                    } else {
                                        if (!entity.state.equals("2")) {
                                            if (!StringUtil.isEmpty(entity.certificateIdentifier)) {
                                                // The label follows the signing state: "1" is
                                                // unsigned, "3" is failed with a retry click, and
                                                // "4" is in progress. Any other state keeps the
                                                // layout's default label.
                                                switch (entity.state) {
                                                    case "1":
                                                        department.setText(LABEL_UNSIGNED);
                                                        break;
                                                    case "3":
                                                        // signing failed
                                                        department.setText(LABEL_SIGN_FAILED);
                                                        department.setTextColor(department.getResources().getColor(R.color.c_feaf7b));
                                                        // click to resubmit
                                                        department.setOnClickListener(new View.OnClickListener() {
                                                            @Override
                                                            public void onClick(View view) {
                                                                submitCertificate(entity.certificateIdentifier);
                                                            }
                                                        });
                                                        break;
                                                    case "4":
                                                        // signing in progress
                                                        department.setText(LABEL_SIGNING);
                                                        department.setTextColor(department.getResources().getColor(R.color.c_999999));
                                                        break;
                                                    default:
                                                        break;
                                                }
                                                // Every unsigned entry with an identifier is
                                                // registered for polling, whatever its current
                                                // state.
                                                trackPending(entity, department, dian);
                                                i++;
                                                dian.setBackground(dian.getResources().getDrawable(R.drawable.textview_yuan_huan));
                                            }
                                        }
                                    }

                                }
                            } else {
                                // Material sources follow the same state handling without the
                                // fill-in case. An entry with no identifier that is not signed
                                // gets no label and does not count toward i.
                                if (content.sourceType.equals("1")) {
                                    if (entity.state.equals("2")) {
                                        dian.setBackground(dian.getResources().getDrawable(R.drawable.textview_yuan_lv));
                                    } else {
                                        if (!StringUtil.isEmpty(entity.certificateIdentifier)) {
                                            switch (entity.state) {
                                                case "1":
                                                    department.setText(LABEL_UNSIGNED);
                                                    break;
                                                case "3":
                                                    // signing failed
                                                    department.setText(LABEL_SIGN_FAILED);
                                                    department.setTextColor(department.getResources().getColor(R.color.c_feaf7b));
                                                    // click to resubmit
                                                    department.setOnClickListener(new View.OnClickListener() {
                                                        @Override
                                                        public void onClick(View view) {
                                                            submitCertificate(entity.certificateIdentifier);
                                                        }
                                                    });
                                                    break;
                                                case "4":
                                                    // signing in progress
                                                    department.setText(LABEL_SIGNING);
                                                    department.setTextColor(department.getResources().getColor(R.color.c_999999));
                                                    break;
                                                default:
                                                    break;
                                            }
                                            i++;
                                            trackPending(entity, department, dian);
                                            dian.setBackground(dian.getResources().getDrawable(R.drawable.textview_yuan_huan));
                                        }
                                    }
                                } else {
                                    // Other sources reach here only when stateKey is not "1", so
                                    // they always count. The label reads expired for "2" and "3",
                                    // voided for "0", and not found for anything else.
                                    i++;
                                    if (entity.stateKey.equals("3")) {
                                        department.setText("(已过期)");
                                    } else if (entity.stateKey.equals("0")) {
                                        department.setText("(已作废)");
                                    } else if (entity.stateKey.equals("2")) {
                                        department.setText("(已过期)");
                                    } else {
                                        department.setText("(未查询到)");
                                    }
                                    dian.setBackground(dian.getResources().getDrawable(R.drawable.textview_yuan_huan));
                                }
                            }
                            // Every row that is not stateKey "1" is shown greyed out with its
                            // status label and no checkbox.
                            department.setVisibility(View.VISIBLE);
                            licenName.setTextColor(licenName.getResources().getColor(R.color.c_999999));
                            itemCheck.setVisibility(View.GONE);
                            cotent.addView(viewName);
                        }
                    }
                    icon.setImageResource(i == 0 ? R.drawable.pipei_icon : R.drawable.no_pipei_icon);
                } else {
                    licenAdd.setImageResource(R.drawable.win_add);
                    changeIcon.setText("选取证照");
                    icon.setImageResource(R.drawable.no_pipei_icon);
                }
                // this.view is the activity; the row inflated above is the argument.
                this.view.addMatchingView(view);
            }
        } catch (Exception e) {
            Logger.error("e---->" + e.getMessage());
            ToastUtil.show("数据异常");
        }
    }

    /**
     * These labels are shared by the render code and the poll so both show identical text for a
     * state.
     */
    private static final String LABEL_UNSIGNED = "未签章";
    private static final String LABEL_SIGN_FAILED = "签章失败，点击重试";
    private static final String LABEL_SIGNING = "签章中,请稍后";

    /**
     * Handles picks from the license picker, dispatched on the main thread; events with another
     * code or with no data are ignored. Each picked license becomes a WindowMaterialEntity, with
     * the cloud fields emptied, and is appended to every QrContent titled materialName. The list
     * is then re-rendered without appending again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @SuppressLint("RestrictedApi")
    public void add(EventEntity<ArrayList<LincenseEntity>> event) {
        if (event.code.equals("add_window_licens")) {
            if (event.data != null && event.data.size() > 0) {
                Logger.error("添加---------》" + event.data.size());
                for (QrContent content : qrContents) {
                    if (content.materialName.equals(materialName)) {
                        for (LincenseEntity entity : event.data) {
                            WindowMaterialEntity windowMaterialEntity = new WindowMaterialEntity();
                            windowMaterialEntity.certificateIdentifier = entity.licenseId;
                            windowMaterialEntity.certificateName = entity.licenseName;
                            windowMaterialEntity.certificateIssuingOrganization = entity.dept;
                            windowMaterialEntity.certificateNumber = entity.licenseNumber;
                            windowMaterialEntity.certificateType = entity.licenseType;
                            windowMaterialEntity.areaCode = entity.areaCode;
                            windowMaterialEntity.certificateTypeCode = entity.licenseTypeCode;
                            windowMaterialEntity.cloudCertificateType = "";
                            windowMaterialEntity.cloudCertificateTypeCode = "";
                            windowMaterialEntity.stateKey = entity.stateKey;
                            windowMaterialEntity.state = entity.state;
                            content.data.add(windowMaterialEntity);
                        }
                    }
                }
                renderLicenseList(qrContents, false);
            }
        }
    }


    /**
     * Handles picks from the material picker. The material id serves as both identifier and type
     * code. stateKey is empty, so the render never takes the stateKey "1" branch, and the row's
     * look comes from the source type and state.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void addMaterial(EventEntity<ArrayList<MaterialEntity>> event) {
        if (event.code.equals("add_window_material_licens")) {
            if (event.data != null && event.data.size() > 0) {
                Logger.error("添加---------》" + event.data.size());
                for (QrContent content : qrContents) {
                    if (content.materialName.equals(materialName)) {
                        for (MaterialEntity entity : event.data) {
                            WindowMaterialEntity windowMaterialEntity = new WindowMaterialEntity();
                            windowMaterialEntity.certificateIdentifier = entity.materialId;
                            windowMaterialEntity.certificateName = entity.materialName;
                            windowMaterialEntity.certificateType = entity.materialName;
                            windowMaterialEntity.certificateTypeCode = entity.materialId;
                            windowMaterialEntity.cloudCertificateType = "";
                            windowMaterialEntity.cloudCertificateTypeCode = "";
                            windowMaterialEntity.stateKey = "";
                            windowMaterialEntity.state = entity.state;
                            Logger.error("state:" + windowMaterialEntity.state);
                            content.data.add(windowMaterialEntity);
                        }
                    }
                }
                renderLicenseList(qrContents, false);
            }
        }
    }

    // resubmits a material for signing
    public void submitCertificate(String id) {
        view.showLoading();
        addSubscription(authService.reSignMaterial(id)
                .subscribe(new Observer<Boolean>() {
                    @Override
                    public void onCompleted() {
                        view.hideLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.hideLoading();
                        ToastUtil.show("提交失败,请稍后重试!");
                    }

                    @Override
                    public void onNext(Boolean aBoolean) {
                        view.hideLoading();
                        ToastUtil.showSuccess("提交成功!");
                    }
                }));
    }

    /**
     * Drops one identifier and its two views and its entity from the poll structures. Calls with
     * an identifier that is not tracked change nothing.
     */
    public void removePending(String tag) {
        if (identifiers == null || identifiers.size() <= 0) {
            return;
        }
        if (identifiers.contains(tag)) {
            identifiers.remove(tag);
            identiets.remove(tag + "department");
            identiets.remove(tag + "dianView");
            identitites.remove(tag);
        }
    }

    /**
     * Registers a material for polling once. A later call with the same identifier changes
     * nothing, so the views stored on the first registration are the ones the poll updates.
     */
    private void trackPending(WindowMaterialEntity windowMaterialEntity, TextView department, TextView dianView) {
        if (identifiers == null) {
            return;
        }
        if (!identifiers.contains(windowMaterialEntity.certificateIdentifier)) {
            identifiers.add(windowMaterialEntity.certificateIdentifier);
            identiets.put(windowMaterialEntity.certificateIdentifier + "department", department);
            identiets.put(windowMaterialEntity.certificateIdentifier + "dianView", dianView);
            identitites.put(windowMaterialEntity.certificateIdentifier, windowMaterialEntity);
        }
    }

    /**
     * Identifier to the entity in qrContents, so the poll can write the new state into the model
     * that is later serialized.
     */
    private HashMap<String, WindowMaterialEntity> identitites = new HashMap<>();

    // polls the signing state of the pending materials every 5 seconds
    public void startTime() {
        addSubscription(Observable.interval(5000, 5000, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Long>() {
                    @Override
                    public void call(Long aLong) {
                        Logger.error(identifiers.size() + ",jishi:" + aLong);
                        if (identifiers.size() > 0) {
                            addSubscription(authService.queryMaterialState(gson.toJson(identifiers))
                                    .subscribe(new Observer<List<MaterialstateEntity>>() {
                                        @Override
                                        public void onCompleted() {
                                        }

                                        @Override
                                        public void onError(Throwable e) {
                                        }

                                        @Override
                                        public void onNext(List<MaterialstateEntity> materialstateEntities) {
                                            // Each result updates the stored label, colour and
                                            // entity state for its id. Only state "2" takes the id
                                            // off identifiers and re-renders, and the re-render
                                            // reads the entity's new state "2" to show the green
                                            // dot.
                                            for (MaterialstateEntity entity : materialstateEntities) {
                                                switch (entity.state) {
                                                    case "1":
                                                        TextView textView = identiets.get(entity.materialId + "department");
                                                        textView.setText(LABEL_UNSIGNED);
                                                        identitites.get(entity.materialId).state = "1";
                                                        textView.setTextColor(textView.getResources().getColor(R.color.c_999999));
                                                        break;
                                                    case "2":
                                                        // signed
                                                        identitites.get(entity.materialId).state = "2";
                                                        TextView department = identiets.get(entity.materialId + "department");
                                                        department.setText("");
                                                        identiets.get(entity.materialId + "dianView").setBackground(view.getResources().getDrawable(R.drawable.textview_yuan_lv));
                                                        identifiers.remove(entity.materialId);
                                                        renderLicenseList(qrContents, false);
                                                        break;
                                                    case "3":
                                                        identitites.get(entity.materialId).state = "3";
                                                        TextView department1 = identiets.get(entity.materialId + "department");
                                                        department1.setText(LABEL_SIGN_FAILED);
                                                        department1.setTextColor(department1.getResources().getColor(R.color.c_feaf7b));
                                                        // click to resubmit
                                                        department1.setOnClickListener(new View.OnClickListener() {
                                                            @Override
                                                            public void onClick(View view) {
                                                                submitCertificate(entity.materialId);
                                                            }
                                                        });
                                                        break;
                                                    case "4":
                                                        TextView textView2 = identiets.get(entity.materialId + "department");
                                                        identitites.get(entity.materialId).state = "4";
                                                        textView2.setText(LABEL_SIGNING);
                                                        textView2.setTextColor(textView2.getResources().getColor(R.color.c_999999));
                                                        break;
                                                }
                                            }
                                        }
                                    }));
                        }
                    }
                }));
    }

    /**
     * Handles the id posted after a form is filled in. It needs the fill-in link to have been
     * clicked first, because it writes to the entity and views remembered by that click. It then
     * removes the link, shows the signing label and registers the entity for polling.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refrenMaterStute(EventEntity<String> event) {
        if (event.code.equals("refrenMaterStute")) {
            if (event.data != null) {
                Logger.error("22idididididididi:" + event.data);
                // the form was filled in; track its signing state
                materialEntity.certificateIdentifier = event.data;
                certiseName.setText(LABEL_SIGNING);
                certiseName.setTextColor(certiseName.getResources().getColor(R.color.c_999999));
                dianView.setBackground(dianView.getResources().getDrawable(R.drawable.textview_yuan_huan));
                certiseName.invalidate();
                certiseName.setOnClickListener(null);
                trackPending(materialEntity, certiseName, dianView);
            }
        }
    }


    /**
     * Handles a license removed in the picker. Entries with a matching licenseId are removed from
     * every material, then the list re-renders. The poll structures are left unchanged.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void remove(EventEntity<LincenseEntity> event) {
        if (event.code.equals("remove_license")) {
            if (event.data != null) {
                Logger.error("移除---------》" + event.data.licenseName);
                for (QrContent content : qrContents) {
                    for (int i = 0; i < content.data.size(); i++) {
                        if (content.data.get(i).certificateIdentifier.equals(event.data.licenseId)) {
                            Logger.error(content.data.get(i).certificateNumber + ":id----------->" + event.data.licenseName);
                            content.data.remove(i);
                        }
                    }
                }
                renderLicenseList(qrContents, false);
            }
        }
    }


    /**
     * Handles a removed material. Entries whose identifier matches are removed, and they are also
     * taken off the poll through removePending before the list re-renders.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void removeMaterial(EventEntity<MaterialEntity> event) {
        if (event.code.equals("remove_material_license")) {
            if (event.data != null) {
                Logger.error("移除---------》" + event.data.materialId);
                for (QrContent content : qrContents) {
                    for (int i = 0; i < content.data.size(); i++) {
                        if (content.data.get(i).certificateIdentifier.equals(event.data.materialId)) {
                            Logger.error(content.data.get(i).certificateIdentifier + ":id----------->" + event.data.materialId);
                            removePending(content.data.get(i).certificateIdentifier);
                            content.data.remove(i);
                        }
                    }
                }
                renderLicenseList(qrContents, false);
            }
        }
    }

    /**
     * Returns the live list, so callers that edit it change what gets rendered and submitted.
     */
    public List<QrContent> getQrContents() {
        return qrContents;
    }

    // checks the selection before authorizing
    public void checkBeforeAuthorize() {
        int i = 0;
        for (QrContent content : getQrContents()) {
            if (content.data.size() <= 0) {
                i += 1;
            }
        }
        if (i > 0 && i < getQrContents().size()) {
            new ZDDialog.Builder(view)
                    .setCancelable2(false)
                    .setCanceledOnTouchOutside2(false)
                    .setContentText(view.getString(R.string.windoPut))
                    .setContentGravity(Gravity.CENTER)
                    .setContentColor("#191919")
                    .setCancelText("取消")
                    .setCancelColor("#191919")
                    .setConfirmText("确定")
                    .setConfirmColor(AppConstants.ThemeConfig.themeColorValue)
                    .setTwoButtonListener(new DialogClickListener() {
                        @Override
                        public void onClick(View view) {
                            doAuthorize();
                        }
                    }).build();
        } else if (i >= getQrContents().size()) {
            ToastUtil.show("你还未选择授权的证照！");
        } else {
            doAuthorize();
        }
    }

    // signs and submits the authorization
    public void doAuthorize() {
        view.showLoading();
        if (getUser() != null) {
            final User user = getUser();
            LoginTask.create("").setCallback(new SignCallback() {
                @Override
                public void onPrepare(LoginTask loginTask) {
                    if (loginTask.getType().equals("CY_SJD")) {
                        makeRandomCode(loginTask);
                    }
                }

                @Override
                public void onRandomCodeRequired(Object o, LoginTask loginTask) {
                    makeRandomCode(loginTask);
                }

                @Override
                public void onSigned(String str) {
                    signResult = str;
                    // drop entries without a certificate name
                    for (QrContent content : getQrContents()) {
                        for (int i = 0; i < content.data.size(); i++) {
                            if (content.data.get(i).certificateName == null || content.data.get(i).certificateName.equals("")) {
                                content.data.remove(i);
                            }
                        }
                    }
                    Logger.error("ssssss-------------->1111signResult:" + signResult);
                    // useCaScene is "2" when securityPasswdStatus equals "1" and "3" otherwise.
                    // winAuthorizeData is the application's Gson serialization of the cleaned
                    // qrContents.
                    submitAuthorization(userId, webMainCroe, DzzzApplication.getSdkComponent().getGson().toJson(getQrContents()), signResult, getUser().userName, DeviceUtil.getClientMachineId(), NetworkUtil.getIpAddress(), "1".equals(user.securityPasswdStatus) ? "2" : "3");
                }

            }).start(user, pin, false, "nojson");
        }
    }

    /**
     * With a cached user present, runs the face-registration check with "{}", an empty string and
     * this activity, then hides loading.
     */
    public void resetWebState() {
        if (getUser() != null) {
            getUser();
            FaceRecognitionUtils.getInstance().checkRegisterSuccess("{}","", (BaseActivity) view);
            view.hideLoading();
        }
    }

    /**
     * Returns the cached user or null, reading configCache once for the test and once for the
     * result.
     */
    public User getUser() {
        return configCache.getUser() != null ? configCache.getUser() : null;
    }
}
