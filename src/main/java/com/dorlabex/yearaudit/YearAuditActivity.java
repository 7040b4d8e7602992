/*
 * Runs an annual card audit driven by NFC taps. A tapped card is read, the server is asked for
 * that card's payment order, and a payment screen opens when the order is still unpaid. After that
 * the card and the server trade data in a chain: year apply, card write, year confirm, month-add
 * read, month-add apply, card write, month-add confirm, control-file random, modify-cfile,
 * control-file write and an audit-complete notice. Presenter success callbacks on this activity
 * start the next card step, and card callbacks send the next server request. The stored intent,
 * card messages, order number and order status are shared by all these steps, and the order status
 * picks where in the chain a new tap resumes.
 */
package com.dorlabex.yearaudit;

import android.content.Intent;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.nfc.tech.IsoDep;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.chinaums.pppay.unify.UnifyPayListener;
import com.chinaums.pppay.unify.UnifyPayPlugin;
import com.dorlabex.R;
import com.dorlabex.yearaudit.card.Iso7816;
import com.dorlabex.yearaudit.card.NfcManager;
import com.dorlabex.yearaudit.card.oldman.bean.CardMessage;
import com.dorlabex.yearaudit.card.oldman.bean.MonthAddApplyMessage;
import com.dorlabex.yearaudit.card.oldman.bean.YearAuditMessage;
import com.dorlabex.yearaudit.card.oldman.callback.IFixYearAuditCallback;
import com.dorlabex.yearaudit.card.oldman.callback.IModifyCfileCallback;
import com.dorlabex.yearaudit.card.oldman.callback.IMonthAddApplyCallback;
import com.dorlabex.yearaudit.card.oldman.callback.IReadCardCallback;
import com.dorlabex.yearaudit.card.oldman.callback.IYearAuditCallback;
import com.dorlabex.yearaudit.card.oldman.callback.IfixMonthAddCallback;
import com.dorlabex.yearaudit.card.oldman.factory.CardFactory;
import com.dorlabex.yearaudit.card.utils.Util;
import com.dorlabex.yearaudit.net.bean.resp.AnnualAuditCompleteResp;
import com.dorlabex.yearaudit.net.bean.resp.AnnualModifyCfileResp;
import com.dorlabex.yearaudit.net.bean.resp.AnnualMonthAddApplyResp;
import com.dorlabex.yearaudit.net.bean.resp.AnnualMonthAddConfirmResp;
import com.dorlabex.yearaudit.net.bean.resp.AnnualYearApplyResp;
import com.dorlabex.yearaudit.net.bean.resp.AnnualYearConfirmResp;
import com.dorlabex.yearaudit.net.bean.resp.WaterNoResp;
import com.dorlabex.yearaudit.net.presenter.AnnualAuditCompletePresenter;
import com.dorlabex.yearaudit.net.presenter.AnnualModifyCfilePresenter;
import com.dorlabex.yearaudit.net.presenter.AnnualMonthAddApplyPresnter;
import com.dorlabex.yearaudit.net.presenter.AnnualMonthAddConfirmPresenter;
import com.dorlabex.yearaudit.net.presenter.AnnualYearApplyPresenter;
import com.dorlabex.yearaudit.net.presenter.AnnualYearConfirmPresenter;
import com.dorlabex.yearaudit.net.presenter.GetWaterNoPresenter;
import com.dorlabex.yearaudit.net.view.IAnnualAuditCompleteView;
import com.dorlabex.yearaudit.net.view.IAnnualModifyCfileView;
import com.dorlabex.yearaudit.net.view.IAnnualMonthAddApplyView;
import com.dorlabex.yearaudit.net.view.IAnnualMonthAddConfirmView;
import com.dorlabex.yearaudit.net.view.IAnnualYearApplyView;
import com.dorlabex.yearaudit.net.view.IAnnualYearConfirmView;
import com.dorlabex.yearaudit.net.view.iGetWaterNoView;
import com.dorlabex.yearaudit.net.vm.AnnualAuditCompleteViewModel;
import com.dorlabex.yearaudit.net.vm.AnnualModifyCfileViewModel;
import com.dorlabex.yearaudit.net.vm.AnnualMonthAddApplyViewModel;
import com.dorlabex.yearaudit.net.vm.AnnualMonthAddConfirmViewModel;
import com.dorlabex.yearaudit.net.vm.AnnualYearApplyViewModel;
import com.dorlabex.yearaudit.net.vm.AnnualYearConfirmViewModel;
import com.dorlabex.yearaudit.net.vm.GetWaterNoViewModel;
import com.dorlabex.yearaudit.pay.ActivityMap;
import com.dorlabex.yearaudit.utils.CheckNfcUtils;
import com.dorlabex.yearaudit.utils.DialogUtils;
import com.dorlabex.yearaudit.utils.LogUtils;
import com.dorlabex.yearaudit.utils.ProgressDialogUtils;
import com.dorlabex.yearaudit.utils.SignatureUtils;
import com.dorlabex.yearaudit.utils.ToastUtils;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/**
 * Acts as the view for seven presenters and as the listener for the payment plugin, the pay-type
 * radio group and the buttons, so all network and payment results come back as callbacks on this
 * single instance.
 */
public class YearAuditActivity extends AppCompatActivity implements View.OnClickListener,
        RadioGroup.OnCheckedChangeListener,
        UnifyPayListener,
        IAnnualAuditCompleteView,
        IAnnualModifyCfileView,
        IAnnualMonthAddApplyView,
        IAnnualMonthAddConfirmView,
        IAnnualYearApplyView,
        IAnnualYearConfirmView,
        iGetWaterNoView {
    private CheckBox checkboxAgree;
    private RadioGroup rgp;
    private RadioButton rbnWx, rbnAli;
    private EditText edit_card_code;
    private EditText edit_credentials_code;
    private EditText edit_username;
    private EditText edit_card_validity;
    private EditText edit_card_status;
    private Button btnPay;
    /**
     * Built in initView and given the activity's resume and pause events.
     */
    private NfcManager nfcManager;
    /**
     * Holds the NFC intent, not a Tag object. Card steps pass it to CardFactory, and
     * fixModifyCfile pulls the Tag out of its extras itself.
     */
    private Intent tag;
    /**
     * Set only by a successful readCard. It supplies the logical, physical and printed numbers for
     * the order query and the phy_no field of later requests.
     */
    private CardMessage mCardMessage;
    /**
     * Cleared before each fresh card audit read and refilled by the yearAudit callback. Most
     * request builders below read it without a null check, so it must be set before they run.
     */
    private YearAuditMessage mYearAuditMessage;
    /**
     * Filled by monthAddApply. Its counters, random, MAC and key version feed both the month-add
     * requests and the control-file request.
     */
    private MonthAddApplyMessage mMonthAddApplyMessage;
    /**
     * Sent as terminal_no (or in_terminal_no) in every request map except the audit-complete one.
     */
    private String mTerminalNo = "666600000006";
    /**
     * Rebuilt before each order query. It is also handed to PayResultActivity inside an
     * ActivityMap, so that screen receives the same parameters that produced the payment request.
     */
    private LinkedHashMap mGetWaterNoParams;

    /**
     * Order status from the last order query, or from PayResultActivity's result. yearAudit and
     * oderStatusEditText branch on it to decide which chain step to run next.
     */
    private String orderStatus;// 流水状态码

    /**
     * Set from the month-add apply response, then sent as charge_mon in both the month-add confirm
     * and modify-cfile requests.
     */
    String chargeMonthTimes = "";
    /**
     * Holds "01" or "02" for the chosen method, or "11" / "22" while a re-query is in progress
     * after a method change or a status "7" order. onResult and onActivityResult turn "11" back
     * into "01" and "22" back into "02".
     */
    private String payType = "";// 支付方式
    /**
     * Holds WX or ALI once a radio button is checked. getWaterNoSuccess uses it to pick which
     * pay-parameter format to build and compares it with the order's pay_type.
     */
    private String payTypeTag = "";// 支付方式标志

    /**
     * Compared with the order_status string returned by the server. "1", "2" and "3" mark how far
     * the card side of an earlier run got, and oderStatusEditText switches on all five values.
     */
    private static final String ORDER_SUCCESS = "0";// 付款成功
    private static final String ORDER_HAVE = "8";// 支付完成
    private static final String ORDER_REFUND = "A";// 已退款，不允许再次下单
    private static final String YEAR_AUDIT_SUCCESS = "1";
    private static final String YEAR_AUDIT_ADD_SUCCESS = "2";
    private static final String YEAR_AUDIT_ALL_HAVIED = "3";//年检充次两条信息都完成了
    /**
     * startActivityForResult uses REQUEST_CODE. onActivityResult only acts when PayResultActivity
     * answers with RESULT_CODE.
     */
    private static final int REQUEST_CODE = 1;
    private static final int RESULT_CODE = 2;
    /**
     * Order number from the order query. Every request map after that carries it, and the
     * month-add confirm also sends it as order_no.
     */
    private String water_no;// 流水号

    private ImageView iconBack;
    private TextView mNotificationText;
    //年检模块
    private GetWaterNoViewModel mWaterNoViewModel;
    private GetWaterNoPresenter mGetWaterNoPresenter;//获取流水Presenter
    private AnnualYearApplyViewModel mAnnualYearApplyViewModel;
    private AnnualYearApplyPresenter mAnnualYearApplyPresenter;//申请年审
    private AnnualYearConfirmViewModel mAnnualYearConfirmViewModel;
    private AnnualYearConfirmPresenter mAnnualYearConfirmPresenter;//确认年审
    private AnnualMonthAddApplyViewModel mAnnualMonthAddApplyViewModel;
    private AnnualMonthAddApplyPresnter mAnnualMonthAddApplyPresnter;//申请充次
    private AnnualMonthAddConfirmViewModel mAnnualMonthAddConfirmViewModel;
    private AnnualMonthAddConfirmPresenter mAnnualMonthAddConfirmPresenter;//确认充次
    private AnnualModifyCfileViewModel mAnnualModifyCfileViewModel;
    private AnnualModifyCfilePresenter mAnnualModifyCfilePresenter;//修改控制文件
    private AnnualAuditCompleteViewModel mAnnualAuditCompleteViewModel;
    private AnnualAuditCompletePresenter mAnnualAuditCompletePresenter;//年检完成

    /**
     * WX and ALI are the base pay-type codes. CHANGEWX and CHANGEALI are the temporary codes set
     * after the user confirms a method change. WXSUCCESS matches the "0000" success code that
     * onResult checks.
     */
    private final String WX = "01";
    private final String CHANGEWX = "11";
    private final String WXSUCCESS = "0000";
    private final String ALI = "02";
    private final String CHANGEALI = "22";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_year_audit);
        // initView also builds nfcManager and registers this activity with the payment plugin,
        // before any presenter exists.
        initView();
        initPresenter();
    }

    /**
     * Each presenter wraps its own view model. The null checks keep an existing view model if this
     * method runs again, but the presenters are always created fresh.
     */
    private void initPresenter() {
        if (mWaterNoViewModel == null) {
            mWaterNoViewModel = new GetWaterNoViewModel();
        }
        mGetWaterNoPresenter = new GetWaterNoPresenter(mWaterNoViewModel);

        if (mAnnualYearApplyViewModel == null) {
            mAnnualYearApplyViewModel = new AnnualYearApplyViewModel();
        }
        mAnnualYearApplyPresenter = new AnnualYearApplyPresenter(mAnnualYearApplyViewModel);

        if (mAnnualYearConfirmViewModel == null) {
            mAnnualYearConfirmViewModel = new AnnualYearConfirmViewModel();
        }
        mAnnualYearConfirmPresenter = new AnnualYearConfirmPresenter(mAnnualYearConfirmViewModel);

        if (mAnnualMonthAddApplyViewModel == null) {
            mAnnualMonthAddApplyViewModel = new AnnualMonthAddApplyViewModel();
        }
        mAnnualMonthAddApplyPresnter = new AnnualMonthAddApplyPresnter(mAnnualMonthAddApplyViewModel);

        if (mAnnualMonthAddConfirmViewModel == null) {
            mAnnualMonthAddConfirmViewModel = new AnnualMonthAddConfirmViewModel();
        }
        mAnnualMonthAddConfirmPresenter = new AnnualMonthAddConfirmPresenter(mAnnualMonthAddConfirmViewModel);

        if (mAnnualModifyCfileViewModel == null) {
            mAnnualModifyCfileViewModel = new AnnualModifyCfileViewModel();
        }
        mAnnualModifyCfilePresenter = new AnnualModifyCfilePresenter(mAnnualModifyCfileViewModel);

        if (mAnnualAuditCompleteViewModel == null) {
            mAnnualAuditCompleteViewModel = new AnnualAuditCompleteViewModel();
        }
        mAnnualAuditCompletePresenter = new AnnualAuditCompletePresenter(mAnnualAuditCompleteViewModel);
    }

    /**
     * Binds the form fields that card data is written into. It also wires the listeners, so that
     * payment results, radio changes and button clicks all land on this activity.
     */
    private void initView() {
        mNotificationText = (TextView) findViewById(R.id.notificationText);
        btnPay = (Button) findViewById(R.id.btn_pay);
        rgp = (RadioGroup) findViewById(R.id.rgp);
        rbnWx = (RadioButton) findViewById(R.id.rbn_wx);
        rbnAli = (RadioButton) findViewById(R.id.rbn_ali);

        edit_card_code = (EditText) findViewById(R.id.edit_card_code);
        edit_credentials_code = (EditText) findViewById(R.id.edit_credentials_code);
        edit_username = (EditText) findViewById(R.id.edit_username);
        edit_card_validity = (EditText) findViewById(R.id.edit_card_validity);
        edit_card_status = (EditText) findViewById(R.id.edit_card_status);

        // Registers this activity to receive payment outcomes through onResult.
        UnifyPayPlugin.getInstance(this).setListener(this);
        nfcManager = new NfcManager(this);

        // Checks NFC on the device through nfcManager once, when the activity is created.
        CheckNfcUtils.checkNfc(nfcManager, this);

        btnPay.setOnClickListener(this);
        rgp.setOnCheckedChangeListener(this);

        checkboxAgree = (CheckBox) findViewById(R.id.checkboxAgree);
        // The pay-type radio group is shown only while the agreement box is checked, so no method
        // can be picked before agreeing.
        checkboxAgree.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    rgp.setVisibility(View.VISIBLE);
                } else {
                    rgp.setVisibility(View.GONE);
                }
            }
        });

        iconBack = (ImageView) findViewById(R.id.iconBack);
        iconBack.setOnClickListener(this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Each NFC intent replaces the stored one. readCard uses the intent just delivered, and every
        // later card step (yearAudit, monthAddApply, fixYearAudit, fixMonthAdd and both
        // control-file steps) works on the tag held in this field.
        if (intent != null) {
            tag = intent;
        }
        // A tap is only read when the agreement is checked and a pay type is set; otherwise a
        // toast asks for the missing step and the card is not read.
        if (checkboxAgree.isChecked()) {
            if (TextUtils.isEmpty(payType)) {
                ToastUtils.show(this, "请选择支付方式");
            } else {
                // Resets payType from payTypeTag. For example, a leftover "11" with payTypeTag WX
                // becomes "01", so every new tap starts the query with a base code.
                if (payTypeTag.equals(WX)) {
                    payType = "01";
                } else {
                    payType = "02";
                }
                readCard(intent);
            }
        }else {
            ToastUtils.show(this,"请您同意协议");
        }
    }

    /**
     * Starts a fresh card session by clearing the status and validity fields and reading the card.
     * Once the read succeeds, the order query for that card follows.
     */
    private void readCard(Intent intent) {
        edit_card_status.setText("");// 清空数据
        edit_card_validity.setText("");// 清空数据
        ProgressDialogUtils.show(this, "正在读卡");
        CardFactory.newInstance().readCard(intent, new IReadCardCallback() {
            @Override
            public void readCard(CardMessage cardMessage) {
                if (cardMessage != null) {
                    mCardMessage = cardMessage;
                    // Fills the card number, ID number and name fields from the card so the user
                    // can see which card was read.
                    edit_card_code.setText(cardMessage.getIn_print_no());// 卡号填进编辑框
                    edit_credentials_code.setText(cardMessage.getCert_id());// 证件号填进编辑框
                    edit_username.setText(cardMessage.getName());// 姓名填进编辑框
                    // Must come after mCardMessage is assigned, because getWaterNoParams reads the
                    // card's numbers and name from it.
                    mGetWaterNoParams = getWaterNoParams();
                    Handler handler = new Handler();
                    // Waits 3000 ms after the read, then replaces the reading dialog with an
                    // order-query dialog and sends the query. getWaterNoSuccess or
                    // getWaterNoFailure receives the result.
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            ProgressDialogUtils.dismiss();
                            ProgressDialogUtils.show(YearAuditActivity.this, "正在查询您的支付订单");
                            mGetWaterNoPresenter.getWaterNo(mGetWaterNoParams, YearAuditActivity.this);
                        }
                    }, 3000);
                } else {
                    // A null message means the read failed, so the dialog is closed and the user
                    // is asked to tap the card again.
                    ProgressDialogUtils.dismiss();
                    ToastUtils.show(YearAuditActivity.this, "您移动了卡片，请贴卡重试");
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Forwards resume and pause to nfcManager so its handling follows the activity's
        // foreground state.
        nfcManager.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        nfcManager.onPause();
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Any id other than rbn_wx counts as the ALI choice. The group holds only the two buttons
        // bound in initView.
        if (checkedId == R.id.rbn_wx) {
            payType = "01";
            payTypeTag = WX;
        } else {
            payType = "02";
            payTypeTag = ALI;
        }
    }

    @Override
    public void onClick(View v) {
        // The pay button only checks that a pay type is chosen and a card has been read. The
        // payment flow itself starts from a card tap in onNewIntent.
        if (v.getId() == R.id.btn_pay) {
            if (WX.equals(payType)) {
                if (mCardMessage == null) {
                    ProgressDialogUtils.dismiss();
                    Toast.makeText(this, "请先贴卡", Toast.LENGTH_SHORT).show();
                }
            } else if (ALI.equals(payType)) {
                if (mCardMessage == null) {
                    ProgressDialogUtils.dismiss();
                    Toast.makeText(this, "请先贴卡", Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(this, "请选择支付方式", Toast.LENGTH_SHORT).show();
            }
        } else if(v.getId() == R.id.iconBack){
            this.finish();
        }
    }

    @Override
    public void onResult(String code, String message) {
        ProgressDialogUtils.dismiss();
        // "0000" from the payment plugin means success. Either way, a temporary "11" or "22" pay
        // type is turned back into its base code first.
        if (code.equals("0000")) {
            if (payType.equals(CHANGEWX)) {
                payType = "01";
            }
            if (payType.equals(CHANGEALI)) {
                payType = "02";
            }
            ToastUtils.show(this, "你支付成功");
            mYearAuditMessage = null;
            // Clears the audit message and reads the card again through the stored intent, so the
            // audit chain starts from fresh card data.
            yearAudit(tag);

        } else {
            if (payType.equals(CHANGEWX)) {
                payType = "01";
            }
            if (payType.equals(CHANGEALI)) {
                payType = "02";
            }
            ToastUtils.show(this, "你支付失败");
        }
    }

    @Override
    public void annualAuditCompleteFailure(String code, String message) {
        // Like the other failure callbacks, this closes the progress dialog, which ends the chain
        // for this tap.
        ProgressDialogUtils.dismiss();
        ToastUtils.show(this, "年审完通知失败,请检查网络或者贴卡重试");
    }

    @Override
    public void annualAuditCompleteSuccess(AnnualAuditCompleteResp resp) {
        ProgressDialogUtils.dismiss();
        edit_card_status.setText("年审完成");
        ToastUtils.show(this, "年审完成");
    }

    @Override
    public void annualModifyCfileFailure(String code, String message) {
        ProgressDialogUtils.dismiss();
        ToastUtils.show(this, "修改控制文件失败,检查网络或者贴卡重试");
    }

    @Override
    public void annualModifyCfileSuccess(AnnualModifyCfileResp resp) {
        // Success hands the server's dates and MAC to fixModifyCfile, which writes the card's
        // control file directly.
        fixModifyCfile(resp);
    }

    @Override
    public void annualMonthAddApplyFailure(String code, String message) {
        ProgressDialogUtils.dismiss();
        ToastUtils.show(this,"充次失败："+code);
    }

    @Override
    public void annualMonthAddApplySuccess(AnnualMonthAddApplyResp resp) {
        // Saved before the card write because the confirm and modify-cfile requests later send it
        // as charge_mon.
        chargeMonthTimes = resp.getCharge_month_times();
        // The response's sys_time becomes cTime for the card write and the confirm request.
        // charge_times becomes that request's recharge_number.
        fixMonthAdd(resp.getSys_time(), resp.getMac(),resp.getCharge_times(),resp.getSerial_numbers());
    }

    @Override
    public void annualMonthAddConfirmFailure(String code, String message) {
        ProgressDialogUtils.dismiss();
        ToastUtils.show(this,"充次通知失败"+code);
    }

    @Override
    public void annualMonthAddConfirmSuccess(AnnualMonthAddConfirmResp resp) {
        // Confirmation of the month add moves on to reading a random from the card for the
        // control-file update.
        getfixModifyCfileRandom();
    }

    @Override
    public void annualYearApplyFailure(String code, String message) {
        // Shows a general retry toast and then the raw server code and message.
        ToastUtils.show(this, "申请失败，请检查网络或者贴卡重试");
        ProgressDialogUtils.dismiss();
        Toast.makeText(YearAuditActivity.this, code + "..." + message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void annualYearApplySuccess(AnnualYearApplyResp resp) {
        // The year_audit value is passed as the tac argument of fixYearAudit, and system_consult
        // is kept for the confirm request.
        fixYearAudit(resp.getYear_audit(), resp.getMac(), resp.getSystem_consult());
    }

    @Override
    public void annualYearConfirmFailure(String code, String message) {
        ProgressDialogUtils.dismiss();
        ToastUtils.show(this, "通知失败，请检查网络或者贴卡重试");
    }

    @Override
    public void annualYearConfirmSuccess(AnnualYearConfirmResp resp) {
        // After the server confirms the year audit, the chain goes on to the month-add read on the
        // card.
        monthAddApply();
    }

    // 获取流水结果
    @Override
    public void getWaterNoFailure(String code, String message) {
        ProgressDialogUtils.dismiss();
        Toast.makeText(this, code + "..." + message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void getWaterNoSuccess(WaterNoResp resp) {
        // The WX and non-WX branches are the same except for the pay-parameter format, the
        // "01"/"11" versus "02"/"22" codes, and which result-activity launcher is used.
        if (WX.equals(payTypeTag)) {
            orderStatus = resp.getOrder_status();// 流水状态码
            // Statuses "8", "0", "1" and "2" all mean the order is paid. The card is read again,
            // and oderStatusEditText then decides which step to run from orderStatus.
            if (orderStatus.equals(ORDER_HAVE) || orderStatus.equals(ORDER_SUCCESS) || orderStatus.equals(YEAR_AUDIT_SUCCESS) || orderStatus.equals(YEAR_AUDIT_ADD_SUCCESS)) {
                ProgressDialogUtils.dismiss();
                water_no = resp.getWater_no();// 流水号
                mYearAuditMessage = null;// 置空
                yearAudit(tag);// 年审
            } else if (orderStatus.equals(YEAR_AUDIT_ALL_HAVIED)) {
                ProgressDialogUtils.dismiss();
                edit_card_status.setText("年审完成");
                yearAudit(tag);// 年审
                Toast.makeText(YearAuditActivity.this, "年审完成", Toast.LENGTH_SHORT).show();
            } else if (orderStatus.equals(ORDER_REFUND)) {
                ProgressDialogUtils.dismiss();
                Toast.makeText(this, "已经退款，不允许再次下单", Toast.LENGTH_SHORT).show();
            } else {
                // The order's pay_type matches the chosen method, so pay parameters are built from
                // the server's app_pay_request. An empty result does nothing and leaves the
                // progress dialog open.
                if (resp.getPay_type().equals(payTypeTag)) {// 未支付
                    String payParams = resp.getApp_pay_request().toWXParams();
                    water_no = resp.getWater_no();// 流水号
                    if (!TextUtils.isEmpty(payParams)) {
                        // For status "7" with payType "01", the order is queried again with
                        // in_pay_type "11". That second answer is handled by this same method.
                        if (orderStatus.equals("7") && payType.equals("01")) {
                            payType = "11";
                            mGetWaterNoParams = getWaterNoParams();
                            mGetWaterNoPresenter.getWaterNo(mGetWaterNoParams, YearAuditActivity.this);
                        } else {
                            ProgressDialogUtils.dismiss();
                            toPayWXResultActivity(payParams);
                        }
                    }
                } else {
                    // The server's pay_type differs from the chosen one. Confirming the dialog
                    // switches payType to CHANGEWX ("11") and queries again. Declining leaves the
                    // progress dialog as it is.
                    DialogUtils.showDialog(YearAuditActivity.this, "您的支付方式已经发生更改，请问是否确认更改", new DialogUtils.DialogPositiveCallback() {
                        @Override
                        public void onClick() {
                            payType = CHANGEWX;
                            payTypeTag = WX;
                            mGetWaterNoParams = getWaterNoParams();
                            mGetWaterNoPresenter.getWaterNo(mGetWaterNoParams, YearAuditActivity.this);
                        }
                    });
                }

            }
        } else {
            // Mirrors the WX branch for the ALI method, using toAliParams, the codes "02" and
            // "22", and toPayResultActivity.
            orderStatus = resp.getOrder_status();// 流水状态码
            if (orderStatus.equals(ORDER_HAVE) || orderStatus.equals(ORDER_SUCCESS) || orderStatus.equals(YEAR_AUDIT_SUCCESS) || orderStatus.equals(YEAR_AUDIT_ADD_SUCCESS)) {
                ProgressDialogUtils.dismiss();
                water_no = resp.getWater_no();// 流水号
                mYearAuditMessage = null;// 置空
                yearAudit(tag);// 年审
            } else if (orderStatus.equals(YEAR_AUDIT_ALL_HAVIED)) {
                ProgressDialogUtils.dismiss();
                edit_card_status.setText("年审完成");
                yearAudit(tag);// 年审
                Toast.makeText(YearAuditActivity.this, "年审完成", Toast.LENGTH_SHORT).show();
            } else if (orderStatus.equals(ORDER_REFUND)) {
                ProgressDialogUtils.dismiss();
                Toast.makeText(this, "已经退款，不允许再次下单", Toast.LENGTH_SHORT).show();
            } else {
                if (resp.getPay_type().equals(payTypeTag)) {// 未支付
                    String payParams = resp.getApp_pay_request().toAliParams();
                    water_no = resp.getWater_no();// 流水号
                    if (!TextUtils.isEmpty(payParams)) {
                        if (orderStatus.equals("7") && payType.equals("02")) {
                            payType = "22";
                            mGetWaterNoParams = getWaterNoParams();
                            mGetWaterNoPresenter.getWaterNo(mGetWaterNoParams, YearAuditActivity.this);
                        } else {
                            ProgressDialogUtils.dismiss();
                            toPayResultActivity(payParams);
                        }
                    }
                } else {
                    DialogUtils.showDialog(YearAuditActivity.this, "您的支付方式已经发生更改，请问是否确认更改", new DialogUtils.DialogPositiveCallback() {
                        @Override
                        public void onClick() {
                            payType = CHANGEALI;
                            payTypeTag = ALI;
                            mGetWaterNoParams = getWaterNoParams();
                            mGetWaterNoPresenter.getWaterNo(mGetWaterNoParams, YearAuditActivity.this);
                        }
                    });
                }

            }
        }
    }

    private void toPayResultActivity(String payParams) {
        // Passes the query parameters and the ALI pay string to PayResultActivity. Its answer
        // comes back in onActivityResult under REQUEST_CODE.
        Intent intent = new Intent(YearAuditActivity.this, PayResultActivity.class);
        ActivityMap map = new ActivityMap();
        map.setMap(mGetWaterNoParams);
        Bundle bundle = new Bundle();
        bundle.putSerializable("activityMap", map);
        bundle.putString("aliPayParams", payParams);
        intent.putExtras(bundle);
        startActivityForResult(intent, REQUEST_CODE);
    }

    private void toPayWXResultActivity(String payParams) {
        // Same as toPayResultActivity, except the pay string goes under the "WXParams" key.
        Intent intent = new Intent(YearAuditActivity.this, PayResultActivity.class);
        ActivityMap map = new ActivityMap();
        map.setMap(mGetWaterNoParams);
        Bundle bundle = new Bundle();
        bundle.putSerializable("activityMap", map);
        bundle.putString("WXParams", payParams);
        intent.putExtras(bundle);
        startActivityForResult(intent, REQUEST_CODE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_CODE answer to this request is handled. Any other result code leaves all
        // state unchanged.
        if (requestCode == REQUEST_CODE && resultCode == RESULT_CODE) {
            // A missing result intent gives an empty status, which falls into the "not paid"
            // branch below.
            orderStatus = data != null ? data.getStringExtra("orderStatus") : "";
            if (payType.equals(CHANGEWX)) {
                payType = "01";
            }
            if (payType.equals(CHANGEALI)) {
                payType = "02";
            }
            // Statuses "0" and "8" clear the audit message before re-reading the card. Any other
            // status marks the order as not paid and still re-reads the card to refresh the
            // display.
            if (orderStatus.equals(ORDER_SUCCESS) || orderStatus.equals(ORDER_HAVE)) {
                mYearAuditMessage = null;// 置空
                yearAudit(tag);// 年审
            } else {
                edit_card_status.setText("未支付成功");
                yearAudit(tag);// 年审
            }
        }
    }

    /**
     * Reads the card's audit data through the given intent. The result either only updates the
     * display, for status "3", or goes to oderStatusEditText to pick the next step.
     */
    private void yearAudit(Intent intent) {
        CardFactory.newInstance().yearAudit(intent, new IYearAuditCallback() {
            @Override
            public void yearAudit(YearAuditMessage yearAuditMessage) {
                if (yearAuditMessage == null) {
                    ToastUtils.show(YearAuditActivity.this, "请帖卡");
                } else {
                    mYearAuditMessage = yearAuditMessage;
                    // For status "3" only the date is shown, and no card-number check or next step
                    // follows.
                    if (orderStatus.equals(YEAR_AUDIT_ALL_HAVIED)) {
                        edit_card_validity.setText(mYearAuditMessage.getIn_audit_date_before());// 年检日期赋值到编辑框
                    } else {
                        // The logical number from this read must match the one from readCard. A
                        // different card gets a "please tap the card" toast and the chain stops.
                        if (mYearAuditMessage.getIn_logic_no().equals(mCardMessage.getIn_logic_no())) {
                            edit_card_validity.setText(mYearAuditMessage.getIn_audit_date_before());// 年检日期赋值到编辑框
                            oderStatusEditText();
                        } else {
                            ToastUtils.show(YearAuditActivity.this, "请帖卡");
                        }
                    }
                }
            }
        });
    }

    // 根据订单不同状态更改界面展示
    private void oderStatusEditText() {
        // Maps orderStatus to a status label and a next step. "0" and "8" ask the user to keep the
        // card in place and then send the year-apply request. "1" continues with the month-add
        // read after the user confirms, "2" goes there directly, and "3" or anything else only
        // updates the display.
        switch (orderStatus) {
            case ORDER_SUCCESS:// 付款成功,未年审
                edit_card_status.setText("已支付");
                DialogUtils.showDialog(YearAuditActivity.this, "您已经支付成功,请将卡片贴于手机背面，为您写卡", new DialogUtils.DialogPositiveCallback() {
                    @Override
                    public void onClick() {
                        LinkedHashMap yearAuditParams = getYearAuditParams();
                        ProgressDialogUtils.show(YearAuditActivity.this, "正在为您年审,请勿移开卡片");
                        mAnnualYearApplyPresenter.annualYearApply(yearAuditParams, YearAuditActivity.this);
                    }
                });
                break;
            case ORDER_HAVE:// 支付完成
                edit_card_status.setText("支付完成");
                DialogUtils.showDialog(YearAuditActivity.this, "您已经支付成功,请将卡片贴于手机背面，为您写卡", new DialogUtils.DialogPositiveCallback() {
                    @Override
                    public void onClick() {
                        LinkedHashMap yearAuditParams = getYearAuditParams();
                        ProgressDialogUtils.show(YearAuditActivity.this, "请勿移开卡片");
                        mAnnualYearApplyPresenter.annualYearApply(yearAuditParams, YearAuditActivity.this);
                    }
                });
                break;
            case YEAR_AUDIT_SUCCESS:
                edit_card_status.setText("年检完成,年审未完成");
                DialogUtils.showDialog(YearAuditActivity.this, "请将卡片贴于手机背面，为您执行后续操作", new DialogUtils.DialogPositiveCallback() {
                    @Override
                    public void onClick() {
                        monthAddApply();
                    }
                });
                break;
            case YEAR_AUDIT_ADD_SUCCESS:
                edit_card_status.setText("充次完成");
                monthAddApply();
                break;
            case YEAR_AUDIT_ALL_HAVIED:
                // The displayed validity is the card's date string with "30" appended.
                // fixModifyCfile does the same with the new end date.
                edit_card_validity.setText(mYearAuditMessage.getIn_audit_date_before()+"30");// 年检日期赋值到编辑框
                edit_card_status.setText("年审完成");
                Toast.makeText(YearAuditActivity.this, "您已经年审完成", Toast.LENGTH_SHORT).show();
                break;
            default:
                edit_card_status.setText("未年审");
                break;
        }
    }


    /**
     * Reads a random from the card for the control-file change and sends it with an empty mac1 in
     * the modify-cfile request. annualModifyCfileSuccess and fixModifyCfile finish this step.
     */
    private void getfixModifyCfileRandom() {
        CardFactory.newInstance().fixModifyCfile(tag, new IModifyCfileCallback() {
            @Override
            public void isSuccess(String modifyRandom) {
                LinkedHashMap modifyCfileParams = getModifyCfileParams(modifyRandom, "");
                ProgressDialogUtils.show(YearAuditActivity.this, "正在修改控制文件...");
                mAnnualModifyCfilePresenter.annualModifyCfile(modifyCfileParams, YearAuditActivity.this);
            }
        });
    }

    // 充次申请
    private void monthAddApply() {
        // Reads the month-card data into mMonthAddApplyMessage. It needs mYearAuditMessage from an
        // earlier yearAudit, because the request maps read from both.
        CardFactory.newInstance().monthAddApply(tag, new IMonthAddApplyCallback() {
            @Override
            public void monthAddApply(MonthAddApplyMessage monthAddApplyMessage) {
                if (monthAddApplyMessage != null) {
                    mMonthAddApplyMessage = monthAddApplyMessage;
                    if (mYearAuditMessage != null) {
                        // The apply map is built on both paths, although only the apply request
                        // uses it.
                        LinkedHashMap monthAddApplyParams = getAnnualMonthAddApplyParams();
                        ProgressDialogUtils.show(YearAuditActivity.this, "正在修改月卡次数...");
                        // When the order status is "2", the month add is already done, so the
                        // chain skips to the control-file step, which needs mMonthAddApplyMessage
                        // set just above.
                        if (orderStatus.equals(YEAR_AUDIT_ADD_SUCCESS)) {// 如果是充次完成，就调到修改控制文件
                            getfixModifyCfileRandom();
                        } else {
                            mAnnualMonthAddApplyPresnter.annualMonthAddApply(monthAddApplyParams, YearAuditActivity.this);
                        }
                    } else {
                        ToastUtils.show(YearAuditActivity.this, "您移动了卡片，请贴卡重试");
                    }

                } else {
                    ToastUtils.show(YearAuditActivity.this, "您移动了卡片，请贴卡重试");
                }
            }
        });
    }


    // 修改年审
    private void fixYearAudit(String tac, String mac, String systemConsult) {
        // Writes the server's year-audit data and MAC to the card. A callback value of "1" counts
        // as success and is sent on as the confirm request's bool; any other value stops the chain
        // with a retry toast.
        CardFactory.newInstance().fixYearAudit(tag, tac, mac, new IFixYearAuditCallback() {
            @Override
            public void isFixSuccess(String isSuccess) {
                if (YEAR_AUDIT_SUCCESS.equals(isSuccess)) {
                    LinkedHashMap yearConfirmParams = getYearConfirmParams(systemConsult, isSuccess);
                    ProgressDialogUtils.show(YearAuditActivity.this, "正在发送通知...");
                    mAnnualYearConfirmPresenter.annualYearConfirm(yearConfirmParams, YearAuditActivity.this);
                } else {
                    ProgressDialogUtils.dismiss();
                    ToastUtils.show(YearAuditActivity.this, "修改年审失败，请贴卡重试");
                }
            }
        });
    }

    // 月卡更改次数
    private void fixMonthAdd(String cTime, String mac,String chargeTimes,String serialNumbers) {
        // Writes the month add to the card with the server's time and MAC. Any non-empty callback
        // value counts as success and is sent as the confirm request's tac, with bool "0".
        CardFactory.newInstance().fixMonthAdd(tag, cTime, mac, new IfixMonthAddCallback() {
            @Override
            public void fixMonthAdd(String isSuccess) {
                if (!TextUtils.isEmpty(isSuccess)) {
                    LinkedHashMap monthAddConfirmParams = getAnnualMonthAddConfirmParams(cTime, chargeTimes, isSuccess, serialNumbers,"0");
                    ProgressDialogUtils.show(YearAuditActivity.this, "正在发送确认通知...");
                    mAnnualMonthAddConfirmPresenter.annualMonthAddConfirm(monthAddConfirmParams, YearAuditActivity.this);
                } else {
                    ProgressDialogUtils.dismiss();
                    ToastUtils.show(YearAuditActivity.this, "写月卡次数失败，请贴卡重试");
                }
            }
        });
    }

    private void fixModifyCfile(AnnualModifyCfileResp resp) {
        // Builds the ISO 7816 tag directly from the stored intent's EXTRA_TAG instead of going
        // through CardFactory, then writes the new start and end dates with the server's MAC.
        Iso7816.StdTag stdTag = Iso7816.StdTag.getInstance(IsoDep.get((Tag) tag.getParcelableExtra(NfcAdapter.EXTRA_TAG)));
        try {
            String result = stdTag.fixModifyCfile(resp.getAnnual_start_date(), resp.getAnnual_end_date(), resp.getMac());
            // A reply ending in status word "9000", which ISO 7816 uses for normal completion,
            // counts as success. The audit-complete notice is then sent with the new end date.
            if (result.endsWith("9000")) {
                LinkedHashMap auditCompleteParams = getAuditCompleteParams(resp.getAnnual_end_date());
                mAnnualAuditCompletePresenter.annualAuditComplete(auditCompleteParams, YearAuditActivity.this);
                // The success toast appears right away, without waiting for the audit-complete
                // answer. That answer later updates the status field or shows its own failure
                // toast.
                edit_card_validity.setText(resp.getAnnual_end_date()+"30");
                ProgressDialogUtils.dismiss();
                ToastUtils.show(YearAuditActivity.this, "您的年检已完成");
            } else {
                ProgressDialogUtils.dismiss();
                ToastUtils.show(YearAuditActivity.this, "您的年检暂未完成，请贴卡重试");
            }
        } catch (IOException e) {
            e.printStackTrace();
            ProgressDialogUtils.dismiss();
            ToastUtils.show(YearAuditActivity.this, "您的年检暂未完成，请贴卡重试");
        } finally {
            // The tag is closed on every path, including after an IOException, so the next card
            // step can connect again. Errors during close are only printed.
            try {
                stdTag.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    // 获取年审参数
    private LinkedHashMap getYearAuditParams() {
        // A LinkedHashMap keeps insertion order, so the fields go out in the order they are put
        // here. Card fields come from mYearAuditMessage, except phy_no, which comes from
        // mCardMessage.
        LinkedHashMap hashMap = new LinkedHashMap<>();// 有序map
        hashMap.put("water_no", water_no);
        hashMap.put("terminal_no", mTerminalNo);
        hashMap.put("issue_code", mYearAuditMessage.getHairpinCode());
        hashMap.put("logic_no", mYearAuditMessage.getIn_logic_no());
        hashMap.put("phy_no", mCardMessage.getIn_phy_no());
        hashMap.put("card_main_type", mYearAuditMessage.getMainType());
        hashMap.put("card_sub_type", mYearAuditMessage.getSubType());
        hashMap.put("audit_date", mYearAuditMessage.getIn_audit_date_before());
        hashMap.put("city_code", "0000");
        hashMap.put("trade_code", "0000");
        hashMap.put("radom", mYearAuditMessage.getRandom());

        // Logs each key and value in insertion order before the map is returned.
        Set<Map.Entry<String, String>> entries = hashMap.entrySet();
        for (Map.Entry<String, String> entry : entries) {
            LogUtils.i(entry.getKey() + ":" + entry.getValue());
        }
        return hashMap;
    }


    // 年审确认参数
    private LinkedHashMap getYearConfirmParams(String sysTime, String bool) {
        LinkedHashMap hashMap = new LinkedHashMap<>();// 有序map
        hashMap.put("water_no", water_no);
        hashMap.put("terminal_no", mTerminalNo);
        hashMap.put("system_consult", sysTime);
        hashMap.put("issue_code", mYearAuditMessage.getHairpinCode());
        hashMap.put("logic_no", mYearAuditMessage.getIn_logic_no());
        hashMap.put("card_main_type", mYearAuditMessage.getMainType());
        hashMap.put("card_sub_type", mYearAuditMessage.getSubType());
        hashMap.put("bool", bool);
        hashMap.put("city_code", "0000");
        return hashMap;
    }


    // 获取充次申请参数
    private LinkedHashMap getAnnualMonthAddApplyParams() {
        // Combines the audit message, the card's physical number and the month-card read into one
        // apply request. old_man_year_count, city_code and trade_code are fixed values.
        LinkedHashMap hashMap = new LinkedHashMap<>();// 有序map
        hashMap.put("water_no", water_no);
        hashMap.put("terminal_no", mTerminalNo);
        hashMap.put("issue_code", mYearAuditMessage.getHairpinCode());
        hashMap.put("logic_no", mYearAuditMessage.getIn_logic_no());
        hashMap.put("phy_no", mCardMessage.getIn_phy_no());
        hashMap.put("card_main_type", mYearAuditMessage.getMainType());
        hashMap.put("card_sub_type", mYearAuditMessage.getSubType());
        hashMap.put("get_month_bala_old", mMonthAddApplyMessage.getMonthBalaOld());
        hashMap.put("recharge_number", mMonthAddApplyMessage.getRechargeNumber());
        hashMap.put("old_man_year_count", "0");
        hashMap.put("city_code", "0000");
        hashMap.put("trade_code", "0000");
        hashMap.put("key_version", mMonthAddApplyMessage.getKeyVersion());
        hashMap.put("l_count", mMonthAddApplyMessage.getlCount());
        hashMap.put("c_count", mMonthAddApplyMessage.getcCount());
        hashMap.put("radom", mMonthAddApplyMessage.getRadom());
        hashMap.put("mac1", mMonthAddApplyMessage.getMac1());
        return hashMap;
    }

    // 获取充次确认参数
    private LinkedHashMap getAnnualMonthAddConfirmParams(String cTime, String rechargeNumber, String tac,String serialNumbers,String bool) {
        LinkedHashMap hashMap = new LinkedHashMap<>();// 有序map
        hashMap.put("water_no", water_no);
        hashMap.put("terminal_no", mTerminalNo);
        hashMap.put("issue_code", mYearAuditMessage.getHairpinCode());
        hashMap.put("logic_no", mYearAuditMessage.getIn_logic_no());
        hashMap.put("card_main_type", mYearAuditMessage.getMainType());
        hashMap.put("card_sub_type", mYearAuditMessage.getSubType());
        // Sends the card's l_count plus one as hex. For example, if covertToInt gives 9, the value
        // sent is Util.intToHex(10). c_count is sent unchanged.
        hashMap.put("l_count", Util.intToHex((Util.covertToInt(mMonthAddApplyMessage.getlCount())+1)));//卡结构脱机交易流水号要加1
        hashMap.put("c_count", mMonthAddApplyMessage.getcCount());
        hashMap.put("c_time", cTime);//充值时间
        hashMap.put("recharge_number", rechargeNumber);//充值次数
        hashMap.put("charge_mon", chargeMonthTimes);
        hashMap.put("get_month_bala_old", mMonthAddApplyMessage.getMonthBalaOld());//原余额
        hashMap.put("tac", tac);
        hashMap.put("serial_numbers", serialNumbers);// 充值流水号
        hashMap.put("bool", bool);
        // order_no repeats water_no, so the same number appears under both keys.
        hashMap.put("order_no", water_no);//订单号
        return hashMap;
    }

    /**
     * rendom is the card random from getfixModifyCfileRandom. key_version comes from the month-add
     * read, so monthAddApply must have run first.
     */
    private LinkedHashMap getModifyCfileParams(String rendom, String mac1) {
        LinkedHashMap hashMap = new LinkedHashMap<>();// 有序map
        hashMap.put("water_no", water_no);
        hashMap.put("terminal_no", mTerminalNo);
        hashMap.put("issue_code", mYearAuditMessage.getHairpinCode());
        hashMap.put("logic_no", mYearAuditMessage.getIn_logic_no());
        hashMap.put("card_main_type", mYearAuditMessage.getMainType());
        hashMap.put("card_sub_type", mYearAuditMessage.getSubType());
        hashMap.put("radom", rendom);
        hashMap.put("mac1", mac1);
        hashMap.put("charge_mon", chargeMonthTimes);
        hashMap.put("key_version", mMonthAddApplyMessage.getKeyVersion());
        return hashMap;
    }

    private LinkedHashMap getAuditCompleteParams(String auditDate) {
        // Holds the order number, the card's logical number and the new end date from the
        // modify-cfile response.
        LinkedHashMap hashMap = new LinkedHashMap<>();// 有序map
        hashMap.put("water_no", water_no);
        hashMap.put("logic_no", mYearAuditMessage.getIn_logic_no());
        hashMap.put("audit_date", auditDate);
        return hashMap;
    }

    /**
     * 获取查询订单参数
     *
     * @return 封装好的查询订单参数
     */
    private LinkedHashMap getWaterNoParams() {
        // Builds the order query from the card read. in_pay_type carries the current payType,
        // which may be "11" or "22" during a re-query. The name is encoded by SignatureUtils
        // before it is sent.
        LinkedHashMap hashMap = new LinkedHashMap<>();// 有序map
        hashMap.put("in_terminal_no", mTerminalNo);
        hashMap.put("in_logic_no", mCardMessage.getIn_logic_no());
        hashMap.put("in_phy_no", mCardMessage.getIn_phy_no());
        hashMap.put("in_print_no", mCardMessage.getIn_print_no());
        hashMap.put("in_name", SignatureUtils.encodeChinese(mCardMessage.getName()));
        hashMap.put("in_cert_id", mCardMessage.getCert_id());
        hashMap.put("in_audit_date_before", mCardMessage.getIn_audit_date_before());
        hashMap.put("in_pay_type", payType);
        return hashMap;
    }

    @Override
    protected void onDestroy() {
        // Drops the stored intent, card messages and order number before the activity is
        // destroyed.
        tag = null;
        mCardMessage = null;
        mYearAuditMessage = null;
        water_no = null;
        super.onDestroy();
    }
}
