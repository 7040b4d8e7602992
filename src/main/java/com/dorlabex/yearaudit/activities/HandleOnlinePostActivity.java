/*
 * Runs an online card application screen. The user picks a payment channel and a way to collect
 * the card (by post or at a site). On submit, the screen asks the server for an existing
 * registration, registers if there is none, creates a payment order and hands it to the WeChat SDK
 * or the UnifyPay plugin. The three network calls are chained through the mapper classes at the
 * bottom as well as through the observers: a query that returns no data starts registerYkt, and a
 * registration answered with result "02" starts a new query. After a UnifyPay payment is launched,
 * onResumeTag makes the next onResume query the status again, and it opens
 * HandleOnlineSuccessActivity once the order counts as paid.
 */
package com.dorlabex.yearaudit.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chinaums.pppay.unify.UnifyPayListener;
import com.chinaums.pppay.unify.UnifyPayPlugin;
import com.chinaums.pppay.unify.UnifyPayRequest;
import com.dorlabex.R;
import com.dorlabex.rx.BasicResponse;
import com.dorlabex.rx.ConvertRequestBody;
import com.dorlabex.rx.RetrofitManager;
import com.dorlabex.rx.reponse.CreateOrderResponse;
import com.dorlabex.rx.reponse.PlaceListResponse;
import com.dorlabex.rx.reponse.RegisterYktQueryResponse;
import com.dorlabex.rx.reponse.RegisterYktResponse;
import com.dorlabex.rx.request.CreateOrderRequest;
import com.dorlabex.rx.request.RegisterYktQueryRequest;
import com.dorlabex.rx.request.RegisterYktRequest;
import com.dorlabex.yearaudit.net.bean.Constant;
import com.dorlabex.yearaudit.net.bean.UserInformation;
import com.dorlabex.yearaudit.net.bean.WeiXinBody;
import com.dorlabex.yearaudit.utils.DataApplication;
import com.dorlabex.yearaudit.utils.DialogUtils;
import com.dorlabex.yearaudit.utils.ProgressDialogUtils;
import com.dorlabex.yearaudit.utils.ToastUtils;
import com.dorlabex.yearaudit.utils.Utils;
import com.dorlabex.yearaudit.utils.WheelDialogFragment;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.observers.DefaultObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

/**
 * Also acts as the UnifyPayListener, so pay() can register this activity to receive the payment
 * result in onResult.
 */
public class HandleOnlinePostActivity extends AppCompatActivity implements UnifyPayListener {

    private ImageView backView;
    private Button commitView;
    private TextView userNameView;
    private TextView idNumberView;
    private TextView phoneNumberView;
    private TextView chooseAddress;
    private RadioGroup radioGroupPay;
    private RadioGroup radioGroupWay;
    /**
     * Holds "01" (WeChat radio) or "02" (Alipay radio), or null until a choice is made;
     * createOrder uses the same codes to pick the payment path, and the submit handler refuses to
     * continue while it is empty.
     */
    private String payType;
    private RelativeLayout receivePost;
    private RelativeLayout receiveSite;
    private EditText receiveNameView;
    private EditText receivePhoneView;
    private EditText receiveAddressView;
    /**
     * Either Constant.RECEIVE_POST or Constant.RECEIVE_SITE, set by radioGroupWay; it decides
     * which fields the submit handler checks and is sent as the receive flag in registerYkt.
     */
    private String receiveType;
    //选择领取地点时的标号
    private String receivePlaceNum;
    /**
     * Null until pay() sets it; any non-empty value makes onResume run a status query, so only
     * returns to this screen after a UnifyPay launch trigger that check.
     */
    private String onResumeTag;

    /**
     * Read again from the intent extras on each onResume; the submit handler and every request
     * builder read it without a null check.
     */
    private UserInformation userInformation;
    /**
     * Set by ResultFunctionRegisterYkt before the registration observer's onNext runs; true means
     * the server answered "02" and a new query is already handling the order, so onNext must not
     * create a second one.
     */
    private boolean registerRequeried;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_handle_online_post);

        // Starts the screen with no pending payment, so the first onResume only fills in the user
        // details and skips the status query.
        onResumeTag = null;

        // 支付类型
        radioGroupPay = (RadioGroup) findViewById(R.id.radioGroupPay);
        radioGroupWay = (RadioGroup) findViewById(R.id.radioGroupWay);
        chooseAddress = (TextView) findViewById(R.id.chooseAddress);
        userNameView = (TextView) findViewById(R.id.userName);
        idNumberView = (TextView) findViewById(R.id.idnumber);
        phoneNumberView = (TextView) findViewById(R.id.phoneNumber);
        commitView = (Button) findViewById(R.id.commit);
        receivePost = (RelativeLayout) findViewById(R.id.receive_post);
        receiveSite = (RelativeLayout) findViewById(R.id.receive_site);
        receiveNameView = (EditText) findViewById(R.id.receiverName);
        receivePhoneView = (EditText) findViewById(R.id.receiverPhone);
        receiveAddressView = (EditText) findViewById(R.id.receiverAddress);

        backView = (ImageView) findViewById(R.id.back);
        backView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        chooseAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap creates a new picker dialog; its listener copies the chosen place's
                // name into chooseAddress for display and its number into receivePlaceNum for the
                // registration request.
                WheelDialogFragment phoneTypeDialog = new WheelDialogFragment();
                phoneTypeDialog.setOnWheelResultListener(new WheelResultListener() {
                    @Override
                    public void update(List<PlaceListResponse.PlaceListDetail> listDate, int results) {
                        // results is the index of the chosen row in listDate, so name and number
                        // are both read from the same entry.
                        String address = listDate.get(results).getName();
                        chooseAddress.setText(address);
                        receivePlaceNum = listDate.get(results).getNo();
                    }
                });
                phoneTypeDialog.show(getSupportFragmentManager(), "android");
            }
        });

        radioGroupPay.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Reads the checked id from the group rather than using checkedId; ids other than
                // the two known buttons leave payType unchanged.
                int payId = group.getCheckedRadioButtonId();
                if (payId == R.id.radio_alipay) {
                    payType = "02";
                } else if (payId == R.id.radio_wechat) {
                    payType = "01";
                }
            }
        });

        radioGroupWay.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Shows only the panel for the chosen method, so the mail fields and the site
                // picker are never both visible.
                int id = group.getCheckedRadioButtonId();
                if (id == R.id.radio_post) {
                    receiveSite.setVisibility(View.GONE);
                    receivePost.setVisibility(View.VISIBLE);
                    receiveType = Constant.RECEIVE_POST;
                } else if (id == R.id.radio_site) {
                    receivePost.setVisibility(View.GONE);
                    receiveSite.setVisibility(View.VISIBLE);
                    receiveType = Constant.RECEIVE_SITE;
                }
            }
        });
    }

    /**
     * Called by UnifyPayPlugin after the request sent in pay(); only the code "0000" counts as
     * success and moves on to the success screen, and any other code shows a busy dialog and keeps
     * this screen open.
     */
    @Override
    public void onResult(String code, String msg) {
        if ("0000".equals(code)) {
            Intent intent = new Intent();
            intent.setClass(HandleOnlinePostActivity.this, HandleOnlineSuccessActivity.class);
            startActivity(intent);
            finish();
        } else {
            DialogUtils.showDialog(HandleOnlinePostActivity.this, "系统繁忙，请稍后再试", new DialogUtils.DialogPositiveCallback() {
                @Override
                public void onClick() {

                }
            });
        }

    }

    @Override
    protected void onResume() {
        super.onResume();

        // Runs on every resume, not only the first one, so the user details shown always come from
        // the current intent.
        final Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            userInformation = (UserInformation) bundle.getSerializable("user");
        }

        if (userInformation != null) {
            userNameView.setText(userInformation.getUserName());
            idNumberView.setText(userInformation.getIdNumber());
            phoneNumberView.setText(userInformation.getPhone());

            // True only after pay() has launched a UnifyPay payment, so this query checks whether
            // that payment went through once the user comes back.
            if (!TextUtils.isEmpty(onResumeTag)) {
                ProgressDialogUtils.show(this, "加载中...");
                RegisterYktQueryRequest registerYktQueryRequest = new RegisterYktQueryRequest();
                registerYktQueryRequest.setApplyer_cert_no(userInformation.getIdNumber());
                // Unlike registerYktQuery, this request sends no login id or login name, only the
                // ID number and service number.
                registerYktQueryRequest.setService_no(Constant.BUY_CARD_REAL_NAME);

                RetrofitManager.getApiService("BASE_URL135")
                        .registerYktQuery(ConvertRequestBody.getRequestBody(registerYktQueryRequest))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .map(new ResultFunctionRegisterYktQuery<RegisterYktQueryResponse>())
                        .subscribe(new DefaultObserver<RegisterYktQueryResponse>() {

                            @Override
                            public void onNext(RegisterYktQueryResponse registerYktResponse) {
                                if (registerYktResponse != null) {
                                    String orderNumber = registerYktResponse.getOrder_no();
                                    String status = registerYktResponse.getStatus();
                                    if (null != status) {
                                        // Statuses "02" and "03" are treated as finished, and the
                                        // success screen opens whatever the pay status is. For
                                        // example, status "01" with order "A1" and pay_status "3"
                                        // falls to default and then maps to 2, which also
                                        // finishes.
                                        switch (status) {
                                            case "02":
                                            case "03":
                                                ProgressDialogUtils.dismiss();
                                                Intent intent2 = new Intent();
                                                intent2.setClass(HandleOnlinePostActivity.this, HandleOnlineSuccessActivity.class);
                                                startActivity(intent2);
                                                finish();
                                                break;
                                            default:
                                                // With no order yet, the dialog is closed and the
                                                // user stays on the form to submit again.
                                                if (TextUtils.isEmpty(orderNumber)) {//未生成登记订单
                                                    ProgressDialogUtils.dismiss();
                                                } else {//已生成登记订单
                                                    String pay_status = registerYktResponse.getPay_status();
                                                    if (!TextUtils.isEmpty(pay_status)) {
                                                        int payType = -1;
                                                        switch (pay_status) {
                                                            case "0":
                                                                payType = 0;
                                                                break;
                                                            case "1":
                                                                payType = 1;
                                                                break;
                                                            case "3":
                                                                payType = 2;
                                                                break;
                                                        }
                                                        // Only pay_status "1" and "3" count as paid. "0" and
                                                        // any unlisted code close the progress dialog without
                                                        // navigating.
                                                        switch (payType) {
                                                            case 1:
                                                            case 2:
                                                                ProgressDialogUtils.dismiss();
                                                                Intent intent = new Intent();
                                                                intent.setClass(HandleOnlinePostActivity.this, HandleOnlineSuccessActivity.class);
                                                                startActivity(intent);
                                                                finish();

                                                                break;
                                                            default:
                                                                ProgressDialogUtils.dismiss();
                                                                break;
                                                        }
                                                    } else {
                                                        ProgressDialogUtils.dismiss();
                                                    }
                                                }
                                                break;
                                        }
                                    }
                                } else {
                                    ToastUtils.show(HandleOnlinePostActivity.this, "查询结果为空");

                                }

                            }

                            @Override
                            public void onError(Throwable e) {
                                ProgressDialogUtils.dismiss();
                                // The dialog's button callback is empty, so pressing it only
                                // closes the dialog and the form stays as it was.
                                DialogUtils.showDialog(HandleOnlinePostActivity.this, "系统繁忙，请稍后再试", new DialogUtils.DialogPositiveCallback() {
                                    @Override
                                    public void onClick() {

                                    }
                                });
                            }

                            @Override
                            public void onComplete() {

                            }
                        });
            }

        }
        // Set inside onResume, so each resume replaces the previous listener with a new one that
        // reads the current userInformation.
        commitView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks run in a fixed order: payment channel, then collection method, then that
                // method's own fields; the first missing value shows a toast and stops the submit.
                if (TextUtils.isEmpty(payType)) {
                    ToastUtils.show(HandleOnlinePostActivity.this, "请选择支付方式");
                } else if (TextUtils.isEmpty(receiveType)) {
                    ToastUtils.show(HandleOnlinePostActivity.this, "请选择领取方式");
                } else {
                    // Collection by post needs all three recipient fields. Text that is only
                    // spaces counts as filled, because TextUtils.isEmpty checks only for null or
                    // zero length.
                    if (Constant.RECEIVE_POST.equals(receiveType)) {
                        if (TextUtils.isEmpty(receiveNameView.getText())) {
                            ToastUtils.show(HandleOnlinePostActivity.this, "请输入收件人姓名");
                            return;
                        }
                        if (TextUtils.isEmpty(receivePhoneView.getText())) {
                            ToastUtils.show(HandleOnlinePostActivity.this, "请输入收件人手机号");
                            return;
                        }
                        if (TextUtils.isEmpty(receiveAddressView.getText())) {
                            ToastUtils.show(HandleOnlinePostActivity.this, "请输入收件地址");
                            return;
                        }
                    }
                    // For site collection, only the picker's display text is checked;
                    // receivePlaceNum is set together with that text by the picker listener.
                    if (Constant.RECEIVE_SITE.equals(receiveType)) {
                        if (TextUtils.isEmpty(chooseAddress.getText())) {
                            ToastUtils.show(HandleOnlinePostActivity.this, "请选择领取地点");
                            return;
                        }
                    }
                    //                    订单创建
                    ProgressDialogUtils.show(HandleOnlinePostActivity.this, "正在支付");
                    // Submission starts with a query rather than a registration, so an application
                    // or order that already exists on the server is reused instead of created
                    // again.
                    registerYktQuery(userInformation);

                }
            }
        });
    }

    /**
     * Builds the payment order for an application number (project_id) and starts the payment for
     * pay_type; the progress dialog opened by the submit handler is closed here on both success
     * and failure.
     */
    private void createOrder(String project_id, final String pay_type, String fee) {
        CreateOrderRequest createOrderRequest = new CreateOrderRequest();
        createOrderRequest.setFee(fee);
        // The order time comes from Utils.time(), just like the apply time in registerYkt.
        createOrderRequest.setOrder_time(Utils.time());
        createOrderRequest.setPay_type(pay_type);
        createOrderRequest.setProjid(project_id);
        createOrderRequest.setApplyer_login_id(userInformation.getApplyer_login_id());
        createOrderRequest.setApplyer_login_name(userInformation.getApplyer_login_name());


        RetrofitManager.getApiService("BASE_URL135")
                .createOrder(ConvertRequestBody.getRequestBody(createOrderRequest))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new ResultFunctionCreateOrder<CreateOrderResponse>())
                .subscribe(new DefaultObserver<CreateOrderResponse>() {
                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        ProgressDialogUtils.dismiss();
                        DialogUtils.showDialog(HandleOnlinePostActivity.this, "系统繁忙，请稍后再试", new DialogUtils.DialogPositiveCallback() {
                            @Override
                            public void onClick() {

                            }
                        });
                    }

                    @Override
                    public void onNext(CreateOrderResponse createOrderResponse) {

                        //以下为支付

                        switch (pay_type) {
                            // WeChat path: the server's signed prepay fields are copied into a
                            // WeiXinBody and passed to payWechat, which sends them without
                            // changing them.
                            case "01":
                                WeiXinBody weiXinBody = new WeiXinBody();
                                weiXinBody.setTimestamp(createOrderResponse.getTimestamp());
                                weiXinBody.setSign(createOrderResponse.getSign());
                                weiXinBody.setAppid(createOrderResponse.getAppid());
                                weiXinBody.setPartnerid(createOrderResponse.getPartnerid());
                                weiXinBody.setMiniuser("YOUR_MINI_PROGRAM_ID");
                                weiXinBody.setPrepayid(createOrderResponse.getPrepayid());
                                weiXinBody.setPackages(createOrderResponse.getPackages());
                                weiXinBody.setMinipath("pages/appPay/index");
                                weiXinBody.setNoncestr(createOrderResponse.getNoncestr());
                                // Saves the order number through DataApplication so it can be read
                                // outside this activity after WeChat returns; this path never sets
                                // onResumeTag.
                                DataApplication.setOrder_no(createOrderResponse.getOrder_no());
                                payWechat(HandleOnlinePostActivity.this, weiXinBody);
                                break;
                            case "02":
                                // UnifyPay expects its data as a JSON object with the QR code. For
                                // example, a qr_code of abc gives {"qrCode":"abc"}. The value is
                                // put in by plain concatenation, so it is not escaped.
                                String appPayRequest = "{\"qrCode\":" + "\"" + createOrderResponse.getQr_code() + "\"" + "}";
                                pay(appPayRequest, Constant.PAY_WAY_ALI);
                                break;
                        }
                        // Runs after either payment has been launched, and also when pay_type
                        // matches neither case, so the dialog never stays open after onNext.
                        ProgressDialogUtils.dismiss();

                    }
                });

    }

    /**
     * Marks the payment as pending before sending, so the next onResume will check it, then sends
     * the request through the plugin and sets this activity as its listener.
     */
    private void pay(String payString, String payWay) {
        onResumeTag = "onResume";
        UnifyPayRequest msg = new UnifyPayRequest();
        if (payWay.equals(Constant.PAY_WAY_ALI)) {
            // payChannel is set only for the Alipay way; for any other payWay the request goes out
            // with just payData.
            msg.payChannel = "02";
        }
        if (payWay.equals(Constant.PAY_WAY_WECHAT)) {
            //微信
        }

        msg.payData = payString;
        UnifyPayPlugin.getInstance(this).sendPayRequest(msg);
        UnifyPayPlugin.getInstance(this).setListener(this);
    }


    /**
     * Registers the app id that came back from the server, then builds a PayReq from the same body
     * and sends it to the installed WeChat client; the result is not delivered to this activity.
     */
    private void payWechat(Context context, WeiXinBody weiXinBody) {
        IWXAPI iwxapi = WXAPIFactory.createWXAPI(context, null);
        iwxapi.registerApp(weiXinBody.getAppid());
        PayReq req = new PayReq();
        req.appId = weiXinBody.getAppid();  //后台返回
        req.partnerId = weiXinBody.getPartnerid();   //商户号
        req.prepayId = weiXinBody.getPrepayid();   //后台返回
        req.packageValue = weiXinBody.getPackages();//后台返回
        req.nonceStr = weiXinBody.getNoncestr();  //后台返回
        req.timeStamp = weiXinBody.getTimestamp();  //后台返回
        req.sign = weiXinBody.getSign();  //后台返回
        iwxapi.sendReq(req);
    }

    /**
     * 登记
     */
    public void registerYkt(UserInformation userInformation) {
        // Creates the server-side application from the user details and the form, then, through
        // onNext, creates the order for the returned application number.
        RegisterYktRequest ykTRequest = new RegisterYktRequest();
        ykTRequest.setApplyer_cert_no(userInformation.getIdNumber());
        ykTRequest.setService_no(Constant.BUY_CARD_REAL_NAME);
        ykTRequest.setApply_time(Utils.time());
        ykTRequest.setApplyer_name(userInformation.getUserName());
        // The card fields are sent as empty strings rather than left unset.
        ykTRequest.setCard_print_no("");
        ykTRequest.setCard_logic_no("");
        ykTRequest.setCard_user_name("");
        ykTRequest.setCard_cert_type("");
        ykTRequest.setCard_cert_no("");
        // Every collection field is sent whatever method was chosen: with post, receivePlaceNum
        // may still be null; with site, the recipient fields are sent as they stand, even if
        // empty.
        ykTRequest.setReceive_flag(receiveType);
        ykTRequest.setReceive_place_no(receivePlaceNum);
        ykTRequest.setReceive_name(receiveNameView.getText().toString());
        ykTRequest.setReceive_phone(receivePhoneView.getText().toString());
        ykTRequest.setReceive_addr(receiveAddressView.getText().toString());
        ykTRequest.setApply_user_phone(userInformation.getPhone());
        ykTRequest.setApplyer_login_id(userInformation.getApplyer_login_id());
        ykTRequest.setApplyer_login_name(userInformation.getApplyer_login_name());
        RetrofitManager.getApiService("BASE_URL135")
                .registerYkt(ConvertRequestBody.getRequestBody(ykTRequest))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new ResultFunctionRegisterYkt<RegisterYktResponse>())
                .subscribe(new DefaultObserver<RegisterYktResponse>() {
                    @Override
                    public void onComplete() {


                    }

                    @Override
                    public void onError(Throwable e) {

                        ProgressDialogUtils.dismiss();
                        DialogUtils.showDialog(HandleOnlinePostActivity.this, "系统繁忙，请稍后再试", new DialogUtils.DialogPositiveCallback() {
                            @Override
                            public void onClick() {

                            }
                        });
                    }

                    @Override
                    public void onNext(RegisterYktResponse registerYktResponse) {
                        // apply_no is the application number, which createOrder sends as the
                        // project id.
                        String erle = registerYktResponse.getApply_no();
                        // An order is created only when there is an application number and no new
                        // query was started; when the query path owns the flow, this observer
                        // leaves the dialog to it.
                        if (!TextUtils.isEmpty(erle) && !registerRequeried) {
                            //中间接口调用成功后调用订单
                            createOrder(erle, payType, "0.01");
                        } else if (!registerRequeried) {
                            ProgressDialogUtils.dismiss();
                        }
                    }
                });

    }

    /**
     * 查询
     */
    public void registerYktQuery(UserInformation userInformation) {
        // Looks up the current user's application for the card service and decides the next step:
        // success screen, new order, or stop. It is called by the submit handler and by
        // ResultFunctionRegisterYkt.
        RegisterYktQueryRequest registerYktQueryRequest = new RegisterYktQueryRequest();
        registerYktQueryRequest.setApplyer_cert_no(userInformation.getIdNumber());
        registerYktQueryRequest.setService_no(Constant.BUY_CARD_REAL_NAME);
        registerYktQueryRequest.setApplyer_login_id(userInformation.getApplyer_login_id());
        registerYktQueryRequest.setApplyer_login_name(userInformation.getApplyer_login_name());

        RetrofitManager.getApiService("BASE_URL135")
                .registerYktQuery(ConvertRequestBody.getRequestBody(registerYktQueryRequest))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new ResultFunctionRegisterYktQuery<RegisterYktQueryResponse>())
                .subscribe(new DefaultObserver<RegisterYktQueryResponse>() {

                    @Override
                    public void onNext(RegisterYktQueryResponse registerYktResponse) {
                        if (registerYktResponse != null) {
                            String orderNumber = registerYktResponse.getOrder_no();
                            String status = registerYktResponse.getStatus();
                            if (null != status) {
                                switch (status) {
                                    case "02":
                                    case "03":
                                        ProgressDialogUtils.dismiss();
                                        Intent intent2 = new Intent();
                                        intent2.setClass(HandleOnlinePostActivity.this, HandleOnlineSuccessActivity.class);
                                        startActivity(intent2);
                                        finish();
                                        break;
                                    default:
                                        if (TextUtils.isEmpty(orderNumber)) {//未生成登记订单
                                            // An application exists but has no order yet, so its
                                            // apply_no is used to create one with the payType
                                            // chosen on the form.
                                            String erle = registerYktResponse.getApply_no();
                                            createOrder(erle, payType, "0.01");
                                        } else {//已生成登记订单
                                            String pay_status = registerYktResponse.getPay_status();
                                            if (!TextUtils.isEmpty(pay_status)) {
                                                int payType = -1;
                                                switch (pay_status) {
                                                    case "0":
                                                        payType = 0;
                                                        break;
                                                    case "1":
                                                        payType = 1;
                                                        break;
                                                    case "3":
                                                        payType = 2;
                                                        break;
                                                }
                                                // Same mapping as in onResume. Only "1" and "3"
                                                // finish the page. Other values close the "正在支付"
                                                // dialog.
                                                switch (payType) {
                                                    case 1:
                                                    case 2:
                                                        ProgressDialogUtils.dismiss();
                                                        Intent intent = new Intent();
                                                        intent.setClass(HandleOnlinePostActivity.this, HandleOnlineSuccessActivity.class);
                                                        startActivity(intent);
                                                        finish();

                                                        break;
                                                    default:
                                                        ProgressDialogUtils.dismiss();
                                                        break;
                                                }
                                            } else {
                                                ProgressDialogUtils.dismiss();
                                            }
                                        }
                                        break;
                                }
                            }
                        } else {
                            ToastUtils.show(HandleOnlinePostActivity.this, "查询结果为空");

                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Failures only close the progress dialog; unlike the other request paths,
                        // no message is shown to the user.
                        ProgressDialogUtils.dismiss();
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }


    /**
     * Unwraps a registration response and returns its data; it runs on the main thread and reads
     * and writes the activity's fields.
     */
    private class ResultFunctionRegisterYkt<T> implements Function<BasicResponse<T>, T> {
        @Override
        public T apply(BasicResponse<T> response) throws Exception {

            String resultCode = response.getResult();
            // Updated on every registration response, so a later answer other than "02" clears the
            // flag from an earlier attempt.
            registerRequeried = "02".equals(resultCode);
            if (registerRequeried) {
                registerYktQuery(userInformation);
            }


            String resultmsg = response.getResultmsg();

            String msg = response.getmsg();

            T data = response.getData();

            return data;
        }
    }

    /**
     * Unwraps a query response; with no data there is no application yet, so it starts a
     * registration for the current user.
     */
    private class ResultFunctionRegisterYktQuery<T> implements Function<BasicResponse<T>, T> {
        @Override
        public T apply(BasicResponse<T> response) throws Exception {


            String resultmsg = response.getResultmsg();

            String msg = response.getmsg();

            T data = response.getData();
            if (data == null) {
                // Runs for the onResume query as well as the submit query, so either one can start
                // a registration.
                registerYkt(userInformation);
            }

            return data;
        }
    }

    /**
     * Unwraps an order response without any side effects; success and failure are left to the
     * observer in createOrder.
     */
    private class ResultFunctionCreateOrder<T> implements Function<BasicResponse<T>, T> {
        @Override
        public T apply(BasicResponse<T> response) throws Exception {
            String resultmsg = response.getResultmsg();
            String msg = response.getmsg();
            T data = response.getData();
            return data;
        }
    }


}
