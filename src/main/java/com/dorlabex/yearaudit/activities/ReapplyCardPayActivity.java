/*
 * Lets an applicant reissue a card by picking a payment type and a receive way and then
 * submitting. Submitting runs a chain of requests whose mappers run on the main thread.
 * registerYktQuery looks up the current application, and when there is no data its mapper starts
 * registerYkt, whose apply number goes to createOrder. For payment type "02", createOrder passes
 * the order's QR code to pay(), which hands it to UnifyPayPlugin. The outcome comes back through
 * onResult or through the status query in onResume, which runs once pay() has set onResumeTag;
 * status "02" or "03", or pay status "1" or "3", opens HandleOnlineSuccessActivity and closes this
 * screen.
 */
package com.dorlabex.yearaudit.activities;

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
import com.dorlabex.yearaudit.utils.DialogUtils;
import com.dorlabex.yearaudit.utils.ProgressDialogUtils;
import com.dorlabex.yearaudit.utils.ToastUtils;
import com.dorlabex.yearaudit.utils.Utils;
import com.dorlabex.yearaudit.utils.WheelDialogFragment;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.observers.DefaultObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class ReapplyCardPayActivity extends AppCompatActivity implements UnifyPayListener {
    private RadioGroup radioGroupPay;
    private RadioGroup radioGroupWay;
    private RelativeLayout receivePost, receiveSite;
    private TextView userNameView;
    private TextView idNumberView;
    private ImageView backView;
    private TextView phoneNumberView;
    private UserInformation userInformation;
    private TextView chooseAddress;
    private Button commitView;
    /**
     * Payment type code: "02" when radio_alipay is checked and "01" for radio_wechat. It stays
     * null until a choice is made, and commit rejects that case.
     */
    private String payType;
    /**
     * Holds Constant.RECEIVE_POST or Constant.RECEIVE_SITE from radioGroupWay. It is sent as
     * receive_flag and decides which fields commit validates.
     */
    private String receiveType;
    private EditText receiveNameView;
    private EditText receivePhoneView;
    private EditText receiveAddressView;
    /**
     * Number of the place picked in the wheel dialog, sent as receive_place_no. It is null until a
     * pick and keeps its value if the receive way later changes.
     */
    private String receivePlaceNum;

    /**
     * Creates a payment order for an application, with projId being the apply number, and for
     * payment type "02" starts payment with the returned QR code. Both callers pass fee "0.01".
     * The progress dialog shown on commit is closed here on both success and error.
     */
    private void createOrder(String projId, String payType, String fee) {
        CreateOrderRequest createOrderRequest = new CreateOrderRequest();
        createOrderRequest.setFee(fee);
        createOrderRequest.setOrder_time(Utils.time());
        createOrderRequest.setPay_type(payType);
        createOrderRequest.setProjid(projId);
        createOrderRequest.setApplyer_login_id(userInformation.getApplyer_login_id());
        createOrderRequest.setApplyer_login_name(userInformation.getApplyer_login_name());
        // map is placed after observeOn, so the mapper runs on the main thread. A null data field
        // makes RxJava reject the mapped value, and the chain ends in onError.
        RetrofitManager.getApiService("BASE_URL135").createOrder(ConvertRequestBody.getRequestBody(createOrderRequest))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new ResultFunctionCreateOrder<CreateOrderResponse>())
                .subscribe(new DefaultObserver<CreateOrderResponse>() {
                    @Override
                    public void onError(Throwable e) {
                        ProgressDialogUtils.dismiss();
                        DialogUtils.showDialog(ReapplyCardPayActivity.this,
                                "系统繁忙，请稍后再试", new DialogUtils.DialogPositiveCallback() {
                                    @Override
                                    public void onClick() {

                                    }
                                });
                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onNext(CreateOrderResponse createOrderResponse) {
                        // Uses the parameter payType, which shadows the field. For "01" or any
                        // other code no payment is started and only the dialog closes.
                        switch (payType) {
                            case "02":
                                // Wraps the code in a one-key JSON object; for example, qr_code
                                // "abc" gives {"qrCode":"abc"}.
                                String qr_code = "{\"qrCode\":\"" + createOrderResponse.getQr_code() + "\"}";
                                pay(qr_code, Constant.PAY_WAY_ALI);
                                break;
                            case "01":
                            default:
                                break;
                        }
                        ProgressDialogUtils.dismiss();
                    }
                });
    }

    //判断跳转支付 支付完成之后跳转到APP
    private String onResumeTag;

    /**
     * Sets onResumeTag so that later resumes query the payment outcome, then sends the request.
     * payChannel is set only for Constant.PAY_WAY_ALI. The listener is registered on the same
     * plugin instance and receives onResult.
     */
    private void pay(String payInfo, String payWay) {
        onResumeTag = "onResume";
        UnifyPayRequest msg = new UnifyPayRequest();
        if (payWay.equals(Constant.PAY_WAY_ALI))
            msg.payChannel = "02";
        msg.payData = payInfo;
        UnifyPayPlugin.getInstance(this).sendPayRequest(msg);
        UnifyPayPlugin.getInstance(this).setListener(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reapply_card_pay);
        // Cleared on creation so that the first onResume only fills the user fields and skips the
        // status query.
        onResumeTag = null;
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
            public void onClick(View view) {
                finish();
            }
        });
        chooseAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WheelDialogFragment fragment = new WheelDialogFragment();
                // Copies the chosen entry, using number as an index into list: its name goes to
                // chooseAddress and its number to receivePlaceNum.
                fragment.setOnWheelResultListener(new WheelResultListener() {
                    @Override
                    public void update(List<PlaceListResponse.PlaceListDetail> list, int number) {
                        String placeName = list.get(number).getName();
                        chooseAddress.setText(placeName);
                        receivePlaceNum = list.get(number).getNo();
                    }
                });
                fragment.show(getSupportFragmentManager(), "android");
            }
        });
        radioGroupPay.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // The checked id is read from the group, so any id other than the two buttons
                // leaves payType unchanged.
                checkedId = group.getCheckedRadioButtonId();
                if (checkedId == R.id.radio_alipay) {
                    payType = "02";
                } else if (checkedId == R.id.radio_wechat) {
                    payType = "01";
                }
            }
        });
        radioGroupWay.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                checkedId = group.getCheckedRadioButtonId();
                // Shows only the panel for the chosen way; the hidden panel's fields keep their
                // text.
                if (checkedId == R.id.radio_post) {
                    receiveSite.setVisibility(View.GONE);
                    receivePost.setVisibility(View.VISIBLE);
                    receiveType = Constant.RECEIVE_POST;
                } else if (checkedId == R.id.radio_site) {
                    receivePost.setVisibility(View.GONE);
                    receiveSite.setVisibility(View.VISIBLE);
                    receiveType = Constant.RECEIVE_SITE;
                }
            }
        });
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    @Override
    public void onResult(String resultCode, String resultInfo) {
        // Only "0000" counts as paid. Every other code shows the busy dialog and keeps this screen
        // open.
        if ("0000".equals(resultCode)) {
            Intent intent = new Intent();
            intent.setClass(this, HandleOnlineSuccessActivity.class);
            startActivity(intent);
            finish();
        } else {
            DialogUtils.showDialog(this,
                    "系统繁忙，请稍后再试", new DialogUtils.DialogPositiveCallback() {
                        @Override
                        public void onClick() {

                        }
                    });
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // User data is reread from the launching intent's "user" extra on every resume. Without
        // that extra the shown fields keep their earlier values.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            userInformation = (UserInformation) bundle.getSerializable("user");
        }
        if (userInformation != null) {
            userNameView.setText(userInformation.getUserName());
            idNumberView.setText(userInformation.getIdNumber());
            phoneNumberView.setText(userInformation.getPhone());
            // Runs only on resumes after pay() has set onResumeTag. The tag is not reset
            // afterwards, so each later resume repeats this query.
            if (!TextUtils.isEmpty(onResumeTag)) {
                RegisterYktQueryRequest registerYktQueryRequest = new RegisterYktQueryRequest();
                registerYktQueryRequest.setApplyer_cert_no(userInformation.getIdNumber());
                registerYktQueryRequest.setService_no(Constant.REPAIR_CARD_REAL_NAME);
                // This query sends only the cert number and service number. It shares
                // registerYktQuery's mapper, so an empty data field here also starts registerYkt.
                RetrofitManager.getApiService("BASE_URL135").registerYktQuery(ConvertRequestBody.getRequestBody(registerYktQueryRequest))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .map(new ResultFunctionRegisterYktQuery<RegisterYktQueryResponse>())
                        .subscribe(new DefaultObserver<RegisterYktQueryResponse>() {
                            @Override
                            public void onError(Throwable e) {
                                DialogUtils.showDialog(ReapplyCardPayActivity.this,
                                        "系统繁忙，请稍后再试", new DialogUtils.DialogPositiveCallback() {
                                            @Override
                                            public void onClick() {

                                            }
                                        });
                            }

                            @Override
                            public void onComplete() {

                            }

                            @Override
                            public void onNext(RegisterYktQueryResponse response) {
                                if (response != null) {
                                    String order_no = response.getOrder_no();
                                    String status = response.getStatus();
                                    if (status == null)
                                        return;
                                    // Handles status the same way as registerYktQuery, with two
                                    // differences. With no order number nothing more happens, and
                                    // pay status "0" or an unmatched value leaves the progress
                                    // dialog as it is.
                                    switch (status) {
                                        case "02":
                                            ProgressDialogUtils.dismiss();
                                            Intent intent2 = new Intent();
                                            intent2.setClass(ReapplyCardPayActivity.this, HandleOnlineSuccessActivity.class);
                                            startActivity(intent2);
                                            finish();
                                            break;
                                        case "03":
                                            ProgressDialogUtils.dismiss();
                                            Intent intent3 = new Intent();
                                            intent3.setClass(ReapplyCardPayActivity.this, HandleOnlineSuccessActivity.class);
                                            startActivity(intent3);
                                            finish();
                                            break;
                                        default:
                                            if (TextUtils.isEmpty(order_no)) {
                                                response.getApply_no();
                                            } else {
                                                String pay_status = response.getPay_status();
                                                if (TextUtils.isEmpty(pay_status)) {
                                                    return;
                                                }
                                                int temp = -1;
                                                switch (pay_status) {
                                                    case "0":
                                                        temp = 0;
                                                        break;
                                                    case "1":
                                                        temp = 1;
                                                        break;
                                                    case "3":
                                                        temp = 2;
                                                        break;
                                                }
                                                switch (temp) {
                                                    case 0:
                                                        break;
                                                    case 1:
                                                    case 2:
                                                        ProgressDialogUtils.dismiss();
                                                        intent2 = new Intent();
                                                        intent2.setClass(ReapplyCardPayActivity.this, HandleOnlineSuccessActivity.class);
                                                        startActivity(intent2);
                                                        finish();
                                                        break;
                                                }
                                            }
                                            break;
                                    }

                                } else {
                                    ToastUtils.show(ReapplyCardPayActivity.this, "查询结果为空");
                                }
                            }
                        });
            }
        }
        // Reassigned on every resume, and each assignment replaces the previous listener.
        commitView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks run in order and stop at the first gap: payment type, then receive way,
                // then the fields of the chosen way only.
                if (TextUtils.isEmpty(payType)) {
                    ToastUtils.show(ReapplyCardPayActivity.this, "请选择支付方式");
                    return;
                }
                if (TextUtils.isEmpty(receiveType)) {
                    ToastUtils.show(ReapplyCardPayActivity.this, "请选择领取方式");
                    return;
                }
                if (Constant.RECEIVE_POST.equals(receiveType)) {
                    if (TextUtils.isEmpty(receiveNameView.getText())) {
                        ToastUtils.show(ReapplyCardPayActivity.this, "请输入收件人姓名");
                        return;
                    }
                    if (TextUtils.isEmpty(receivePhoneView.getText())) {
                        ToastUtils.show(ReapplyCardPayActivity.this, "请输入收件人手机号");
                        return;
                    }
                    if (TextUtils.isEmpty(receiveAddressView.getText())) {
                        ToastUtils.show(ReapplyCardPayActivity.this, "请输入收件地址");
                        return;
                    }
                }
                if (Constant.RECEIVE_SITE.equals(receiveType)) {
                    if (TextUtils.isEmpty(chooseAddress.getText())) {
                        ToastUtils.show(ReapplyCardPayActivity.this, "请选择领取地点");
                        return;
                    }
                }
                // The dialog stays up through the whole request chain and is closed by whichever
                // step ends it.
                ProgressDialogUtils.show(ReapplyCardPayActivity.this, "正在支付");
                registerYktQuery(userInformation);
            }
        });
    }

    /**
     * Files the reissue application from the user and the current form state. Card fields go out
     * as empty strings, and receiver name, phone and address are sent from the edit fields
     * whatever the receive way. A non-empty apply_no in the reply leads to createOrder with fee
     * "0.01".
     */
    public void registerYkt(UserInformation userInformation) {
        RegisterYktRequest registerYktRequest = new RegisterYktRequest();
        registerYktRequest.setApplyer_cert_no(userInformation.getIdNumber());
        registerYktRequest.setService_no(Constant.REPAIR_CARD_REAL_NAME);
        registerYktRequest.setApply_time(Utils.time());
        registerYktRequest.setApplyer_name(userInformation.getUserName());
        registerYktRequest.setCard_print_no("");
        registerYktRequest.setCard_logic_no("");
        registerYktRequest.setCard_user_name("");
        registerYktRequest.setCard_cert_type("");
        registerYktRequest.setCard_cert_no("");
        registerYktRequest.setReceive_flag(receiveType);
        registerYktRequest.setReceive_place_no(receivePlaceNum);
        registerYktRequest.setReceive_name(receiveNameView.getText().toString());
        registerYktRequest.setReceive_phone(receivePhoneView.getText().toString());
        registerYktRequest.setReceive_addr(receiveAddressView.getText().toString());
        registerYktRequest.setApply_user_phone(userInformation.getPhone());
        registerYktRequest.setApplyer_login_id(userInformation.getApplyer_login_id());
        registerYktRequest.setApplyer_login_name(userInformation.getApplyer_login_name());
        // Besides unwrapping the data, this request's mapper starts registerYktQuery when the
        // result code is "02".
        RetrofitManager.getApiService("BASE_URL135").registerYkt(ConvertRequestBody.getRequestBody(registerYktRequest))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new ResultFunctionRegisterYkt<RegisterYktResponse>())
                .subscribe(new DefaultObserver<RegisterYktResponse>() {
                    @Override
                    public void onError(Throwable e) {
                        ProgressDialogUtils.dismiss();
                        DialogUtils.showDialog(ReapplyCardPayActivity.this,
                                "系统繁忙，请稍后再试", new DialogUtils.DialogPositiveCallback() {
                                    @Override
                                    public void onClick() {

                                    }
                                });
                    }

                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onNext(RegisterYktResponse response) {
                        // An empty apply number ends the flow here and closes the progress dialog.
                        String apply_no = response.getApply_no();
                        if (!TextUtils.isEmpty(apply_no))
                            createOrder(apply_no, payType, "0.01");
                        else
                            ProgressDialogUtils.dismiss();
                    }
                });
    }

    /**
     * Returns the data field. A result code of "02" also starts registerYktQuery, which runs
     * alongside the current chain. A null data field still makes the map fail and ends in onError.
     */
    private class ResultFunctionRegisterYkt<T> implements Function<BasicResponse<T>, T> {
        @Override
        public T apply(BasicResponse<T> tBasicResponse) throws Exception {
            String result = tBasicResponse.getResult();
            if ("02".equals(result)) {
                registerYktQuery(userInformation);
            }
            String resultMessage = tBasicResponse.getResultmsg();
            String msg = tBasicResponse.getmsg();
            T data = tBasicResponse.getData();
            return data;
        }
    }

    /**
     * Looks up the user's reissue application. When the mapper supplies its empty response, the
     * null status makes onNext return early, which leaves the dialog for registerYkt's chain to
     * close.
     */
    public void registerYktQuery(UserInformation userInformation) {
        RegisterYktQueryRequest registerYktQueryRequest = new RegisterYktQueryRequest();
        registerYktQueryRequest.setApplyer_cert_no(userInformation.getIdNumber());
        registerYktQueryRequest.setService_no(Constant.REPAIR_CARD_REAL_NAME);
        registerYktQueryRequest.setApplyer_login_id(userInformation.getApplyer_login_id());
        registerYktQueryRequest.setApplyer_login_name(userInformation.getApplyer_login_name());
        RetrofitManager.getApiService("BASE_URL135").registerYktQuery(ConvertRequestBody.getRequestBody(registerYktQueryRequest))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new ResultFunctionRegisterYktQuery<RegisterYktQueryResponse>())
                .subscribe(new DefaultObserver<RegisterYktQueryResponse>() {
                    @Override
                    public void onError(Throwable e) {
                        // Closes the dialog and shows the busy message for a failed query.
                        ProgressDialogUtils.dismiss();
                        DialogUtils.showDialog(ReapplyCardPayActivity.this,
                                "系统繁忙，请稍后再试", new DialogUtils.DialogPositiveCallback() {
                                    @Override
                                    public void onClick() {

                                    }
                                });
                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onNext(RegisterYktQueryResponse response) {
                        if (response != null) {
                            String order_no = response.getOrder_no();
                            String status = response.getStatus();
                            if (status == null)
                                return;
                            // Status "02" and "03" both end in the success screen. For other
                            // statuses, with no order number the apply number goes to createOrder;
                            // otherwise pay status decides.
                            switch (status) {
                                case "02":
                                    ProgressDialogUtils.dismiss();
                                    Intent intent2 = new Intent();
                                    intent2.setClass(ReapplyCardPayActivity.this, HandleOnlineSuccessActivity.class);
                                    startActivity(intent2);
                                    finish();
                                    break;
                                case "03":
                                    ProgressDialogUtils.dismiss();
                                    Intent intent3 = new Intent();
                                    intent3.setClass(ReapplyCardPayActivity.this, HandleOnlineSuccessActivity.class);
                                    startActivity(intent3);
                                    finish();
                                    break;
                                default:
                                    if (TextUtils.isEmpty(order_no)) {
                                        String apply_no = response.getApply_no();
                                        createOrder(apply_no, payType, "0.01");
                                    } else {
                                        String pay_status = response.getPay_status();
                                        if (TextUtils.isEmpty(pay_status)) {
                                            return;
                                        }
                                        int temp = -1;
                                        // Maps pay status to a case index: "0" to 0, "1" to 1, "3"
                                        // to 2, and anything else stays -1. For example, "2" gives
                                        // -1 and only closes the dialog, while "3" gives 2 and
                                        // opens the success screen.
                                        switch (pay_status) {
                                            case "0":
                                                temp = 0;
                                                break;
                                            case "1":
                                                temp = 1;
                                                break;
                                            case "3":
                                                temp = 2;
                                                break;
                                        }
                                        switch (temp) {
                                            // pay_status "0" and unmatched values close the
                                            // progress dialog and proceed no further.
                                            case 0:
                                            default:
                                                ProgressDialogUtils.dismiss();
                                                break;
                                            case 1:
                                            case 2:
                                                ProgressDialogUtils.dismiss();
                                                intent2 = new Intent();
                                                intent2.setClass(ReapplyCardPayActivity.this, HandleOnlineSuccessActivity.class);
                                                startActivity(intent2);
                                                finish();

                                                break;
                                        }
                                    }

                                    break;
                            }
                        } else {
                            ToastUtils.show(ReapplyCardPayActivity.this, "查询结果为空");
                        }

                    }

                });
    }

    /**
     * An empty data field is taken to mean there is no application yet and starts registerYkt with
     * the field userInformation. An empty response is then passed on in place of the missing data.
     */
    private class ResultFunctionRegisterYktQuery<T> implements Function<BasicResponse<T>, T> {
        /**
         * Runs on the main thread because the map follows observeOn, so registerYkt can read the
         * form views from here. The cast below is unchecked; every use in this class passes
         * RegisterYktQueryResponse.
         */
        @Override
        public T apply(BasicResponse<T> createOrderResponseBasicResponse) throws Exception {
            String resultmsg = createOrderResponseBasicResponse.getResultmsg();

            String msg = createOrderResponseBasicResponse.getmsg();

            T data = createOrderResponseBasicResponse.getData();
            if (data == null) {
                registerYkt(userInformation);
                // A mapper may not return null, so an empty response stands in for the data.
                return (T) new RegisterYktQueryResponse();
            }
            return data;
        }
    }

    /**
     * Returns the data field as is. A null data field makes RxJava's map fail, and createOrder's
     * onError then closes the dialog and shows the busy message.
     */
    private class ResultFunctionCreateOrder<T> implements Function<BasicResponse<T>, T> {
        @Override
        public T apply(BasicResponse<T> createOrderResponseBasicResponse) throws Exception {
            String resultmsg = createOrderResponseBasicResponse.getResultmsg();

            String msg = createOrderResponseBasicResponse.getmsg();

            T data = createOrderResponseBasicResponse.getData();

            return data;
        }
    }
}
