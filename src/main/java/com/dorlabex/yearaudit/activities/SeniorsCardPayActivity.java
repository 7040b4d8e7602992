/*
 * Collects a payment method and a pickup site for the applicant passed under the "user" extra,
 * then runs a chain of network calls that ends in a UnifyPay payment. Commit shows a progress
 * dialog and calls registerYktQuery; its map step calls registerYkt when the query returns no
 * data, and both an application without an order number and a registration that yields an apply
 * number lead to createOrder. createOrder passes an Alipay QR code to pay(), which sets
 * onResumeTag so that the next onResume queries the application again. onResult with "0000", or a
 * query showing a finished or paid application, opens HandleOnlineSuccessActivity.
 */
package com.dorlabex.yearaudit.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RadioGroup;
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

/**申领老人卡 支付指令获取*/
public class SeniorsCardPayActivity extends AppCompatActivity implements UnifyPayListener {

    private TextView userNameView;
    private TextView idNumberView;
    private TextView phoneNumberView;
    private TextView genderView;
    private TextView chooseAddress;
    private Button commitView;
    private CheckBox checkBox;
    private RadioGroup radioGroupPay;
    private ImageView backView;
    /**
     * Set only by the radio group: "02" for radio_alipay and "01" for weixin_pay. It stays null
     * until a choice is made, and commit checks it before any request is sent.
     */
    private String payType;
    /**
     * Reset to null in onCreate and set only by pay(). Nothing clears it afterwards, so every
     * later onResume of this instance runs the status query.
     */
    private String onResumeTag;
    /**
     * Applicant read from the extras in onResume. registerYkt, registerYktQuery and createOrder
     * all read from it, so they rely on the extra having been present.
     */
    private UserInformation seniorInformation;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_seniors_card_pay);
        onResumeTag = null;
        userNameView = (TextView) findViewById(R.id.userName);
        idNumberView = (TextView) findViewById(R.id.idnumber);
        phoneNumberView = (TextView) findViewById(R.id.phoneNumber);
        genderView = (TextView) findViewById(R.id.gender);
        chooseAddress = (TextView)findViewById(R.id.chooseAddress);
        commitView = (Button)findViewById(R.id.commit);
        radioGroupPay = (RadioGroup) findViewById(R.id.radioGroupPay);
        checkBox = (CheckBox)findViewById(R.id.insurance);
        checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap toggles the box before this listener runs, so checking it again here
                // leaves the box checked after every tap.
                checkBox.setChecked(true);
            }
        });
        backView = (ImageView) findViewById(R.id.back);
        backView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SeniorsCardPayActivity.this.finish();
            }
        });
        chooseAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A new wheel dialog is built on each tap. Its callback receives the place list
                // and the selected index.
                WheelDialogFragment wheel = new WheelDialogFragment();
                wheel.setOnWheelResultListener(new WheelResultListener() {
                    @Override
                    public void update(List<PlaceListResponse.PlaceListDetail> placeList, int which) {
                        // The index picks one entry: its name fills the label, and its number goes
                        // into receivePlaceNum, which registerYkt sends as the receive place.
                        String name = placeList.get(which).getName();
                        chooseAddress.setText(name);
                        receivePlaceNum = placeList.get(which).getNo();
                    }
                });
                wheel.show(getSupportFragmentManager(),"android");
            }
        });
        radioGroupPay.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Reads the checked id from the group. An id that matches neither button leaves
                // payType at its previous value.
                int temID = group.getCheckedRadioButtonId();
                if (temID == R.id.radio_alipay){
                    payType = "02";
                }else if (temID == R.id.weixin_pay){
                    payType = "01";
                }
            }
        });
    }

    @Override
    public void onResult(String code, String msg) {
        // Result code "0000" shows a success toast and moves to HandleOnlineSuccessActivity. Any
        // other code only shows a toast with the message and leaves this screen open for another
        // attempt.
        if ("0000".equals(code)){
            ToastUtils.show( this,"支付成功");
                Intent intent = new Intent();
                intent.setClass(this,HandleOnlineSuccessActivity.class);
                startActivity(intent);
                finish();
        }else{
            ToastUtils.show( this,"支付失败"+msg);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on first display and on every return, including the return from the payment app
        // after pay(). That is why the status query below depends on onResumeTag.
        Bundle bundle = getIntent().getExtras();
        if(bundle!=null){
            seniorInformation = (UserInformation) bundle.getSerializable("user");
        }
        if (seniorInformation!=null){
            userNameView.setText(seniorInformation.getUserName());
            idNumberView.setText(seniorInformation.getIdNumber());
            phoneNumberView.setText(seniorInformation.getPhone());
            genderView.setText(seniorInformation.getGender());
            // Runs only after pay() has been called. This query sends just the cert number and
            // service number, and null data still goes through ResultFunctionRegisterYktQuery,
            // which then calls registerYkt.
            if (!TextUtils.isEmpty(onResumeTag)){
                RegisterYktQueryRequest request = new RegisterYktQueryRequest();
                request.setApplyer_cert_no(seniorInformation.getIdNumber());
                request.setService_no(Constant.GET_CARD_OLD);
                RetrofitManager.getApiService("BASE_URL135").registerYktQuery(ConvertRequestBody.getRequestBody(request))
                        .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                        .map(new ResultFunctionRegisterYktQuery<>()).subscribe(new DefaultObserver<RegisterYktQueryResponse>(){
                    @Override
                    public void onNext(RegisterYktQueryResponse response) {
                        if (response!=null){
                            String orderNum = response.getOrder_no();
                            String statu = response.getStatus();
                            if (statu!=null){
                                // Status "02" or "03" closes the dialog and opens the success
                                // screen without looking at the pay status.
                                switch (statu){
                                    case "02":
                                    case "03": {
                                        ProgressDialogUtils.dismiss();
                                        Intent intent = new Intent();
                                        intent.setClass(SeniorsCardPayActivity.this,HandleOnlineSuccessActivity.class);
                                        startActivity(intent);
                                        SeniorsCardPayActivity.this.finish();
                                        break;
                                    }
                                    default:
                                        // Unlike the same branch in registerYktQuery, a missing
                                        // order number creates no order here. Only a paid status
                                        // leads anywhere.
                                        if (!TextUtils.isEmpty(orderNum)){
                                            String payStatu = response.getPay_status();
                                            if (!TextUtils.isEmpty(payStatu)){
                                                // Pay status "1" maps to 1 and "3" maps to 2, and
                                                // both open the success screen. "0", any other value
                                                // or an empty pay status leaves this screen
                                                // unchanged.
                                                int payMode = -1;
                                                switch (payStatu){
                                                    case "0":
                                                        payMode = 0;
                                                        break;
                                                    case "1":
                                                        payMode = 1;
                                                        break;
                                                    case "3":
                                                        payMode = 2;
                                                        break;
                                                }
                                                switch (payMode){
                                                    case 1:
                                                    case 2:
                                                        ProgressDialogUtils.dismiss();
                                                        Intent intent = new Intent();
                                                        intent.setClass(SeniorsCardPayActivity.this,HandleOnlineSuccessActivity.class);
                                                        startActivity(intent);
                                                        SeniorsCardPayActivity.this.finish();
                                                        break;
                                                }
                                            }

                                        }else {
                                            response.getApply_no();
                                        }
                                        break;
                                }
                            }

                        }else {
                            ToastUtils.show( SeniorsCardPayActivity.this,"查询结果为空");
                        }
                    }

                    // Errors from this query are dropped without a message, including the
                    // NullPointerException that RxJava 2's map raises when the map function
                    // returns null.
                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
            }
        }
        commitView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Checks the pay type first and then the pickup site label text. The order flow
                // starts only when both are set.
                if (TextUtils.isEmpty(payType)){
                    ToastUtils.show( SeniorsCardPayActivity.this,"请选择支付方式");
                }else if (TextUtils.isEmpty(chooseAddress.getText().toString())){
                    ToastUtils.show( SeniorsCardPayActivity.this,"请选择领取网点");
                }else {
                    ProgressDialogUtils.show(SeniorsCardPayActivity.this,"正在创建订单");
                    // The flow starts with a query rather than a registration, so an existing
                    // application for this ID number is picked up instead of being registered
                    // again.
                    registerYktQuery(seniorInformation);
                }
            }
        });
    }

    /**
     * Number of the pickup site chosen in the wheel dialog; it is null until a site is picked.
     * Commit checks the label text, not this field.
     */
    private String receivePlaceNum;

    /**申领老人卡
     * @param userInformation
     */
    public void registerYkt( UserInformation userInformation){
        // Called from ResultFunctionRegisterYktQuery when the query returns no data. The applicant
        // fields come from seniorInformation.
        ProgressDialogUtils.show(this,"正在支付");
        RegisterYktRequest request = new RegisterYktRequest();
        request.setApplyer_cert_no(userInformation.getIdNumber());
        request.setService_no(Constant.GET_CARD_OLD);
        request.setApply_time(Utils.time());
        request.setApplyer_name(userInformation.getUserName());
        // The card number, user and certificate fields are sent as empty strings.
        request.setCard_print_no("");
        request.setCard_logic_no("");
        request.setCard_user_name("");
        request.setCard_cert_type("");
        request.setCard_cert_no("");
        // Receive flag Constant.RECEIVE_SITE is sent together with the chosen site number, so the
        // postal name, phone and address below stay empty.
        request.setReceive_flag(Constant.RECEIVE_SITE);
        request.setReceive_place_no(receivePlaceNum);

        request.setReceive_name("");
        request.setReceive_phone("");
        request.setReceive_addr("");
        request.setApply_user_phone(userInformation.getPhone());
        request.setApplyer_login_id(userInformation.getApplyer_login_id());
        request.setApplyer_login_name(userInformation.getApplyer_login_name());
        // The map step comes after observeOn, so ResultFunctionRegisterYkt runs on the main thread
        // just before onNext.
        RetrofitManager.getApiService("BASE_URL135").registerYkt(ConvertRequestBody.getRequestBody(request))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .map(new ResultFunctionRegisterYkt<>()).subscribe(new DefaultObserver<RegisterYktResponse>(){
            @Override
            public void onNext(RegisterYktResponse response) {
                // A non-empty apply number goes straight to createOrder with the selected pay type
                // and the fixed fee string "0.01". An empty one only closes the dialog, with no
                // message.
                String applyNo = response.getApply_no();
                if (!TextUtils.isEmpty(applyNo)){
                    createOrder(applyNo,payType,"0.01");
                } else {
                    ProgressDialogUtils.dismiss();
                }
            }

            @Override
            public void onError(Throwable e) {
                //申领失败
                ProgressDialogUtils.dismiss();
                // Every registration failure, whatever the error, shows the same dialog, whose
                // button does nothing.
                String msg = "系统繁忙，请稍后再试";
                DialogUtils.showDialog(SeniorsCardPayActivity.this, msg, new DialogUtils.DialogPositiveCallback() {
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


    private  class ResultFunctionRegisterYkt<T> implements Function<BasicResponse<T>, T> {
        @Override
        public T apply(BasicResponse<T> tBasicResponse) throws Exception {
            // Result "02" starts another query for the same applicant. The data is returned in
            // every case, so onNext receives it when it is not null, and a null data ends in
            // onError.
            String statu = tBasicResponse.getResult();
            if ("02".equals(statu)){
                registerYktQuery(seniorInformation);
            }
            tBasicResponse.getResultmsg();
            tBasicResponse.getmsg();
            T result = tBasicResponse.getData();
            return result;
        }
    }

    /**查询申领
     * @param userInformation
     */
    public void registerYktQuery(UserInformation userInformation) {
        // The query carries the cert number, the service number and the login id and name.
        // userInformation must be non-null here.
        RegisterYktQueryRequest request = new RegisterYktQueryRequest();
        request.setApplyer_cert_no(userInformation.getIdNumber());
        request.setService_no(Constant.GET_CARD_OLD);
        request.setApplyer_login_id(userInformation.getApplyer_login_id());
        request.setApplyer_login_name(userInformation.getApplyer_login_name());
        RetrofitManager.getApiService("BASE_URL135").registerYktQuery(ConvertRequestBody.getRequestBody(request)).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).map(new ResultFunctionRegisterYktQuery<>())
                .subscribe(new DefaultObserver<RegisterYktQueryResponse>(){
                    @Override
                    public void onNext(RegisterYktQueryResponse response) {
                        if (response!=null){
                            String orderNum = response.getOrder_no();
                            String statu = response.getStatus();
                            if (statu!=null){
                                // Status "02" or "03" closes the dialog and opens the success
                                // screen.
                                switch (statu){
                                    case "02":
                                    case "03": {
                                        ProgressDialogUtils.dismiss();
                                        Intent intent = new Intent();
                                        intent.setClass(SeniorsCardPayActivity.this,HandleOnlineSuccessActivity.class);
                                        startActivity(intent);
                                        SeniorsCardPayActivity.this.finish();
                                        break;
                                    }
                                    default:
                                        // With an order number, only the pay status decides the
                                        // next step. Without one, the apply number goes to
                                        // createOrder with the current payType and "0.01". For
                                        // example, status "01" with no order number and apply
                                        // number "A1" calls createOrder("A1", payType, "0.01").
                                        if (!TextUtils.isEmpty(orderNum)){
                                            String payStatu = response.getPay_status();
                                            if (!TextUtils.isEmpty(payStatu)){
                                                int payMode = -1;
                                                // Maps "0" to 0, "1" to 1 and "3" to 2. Only 1 and 2
                                                // count as paid; any other value only closes the
                                                // progress dialog.
                                                switch (payStatu){
                                                    case "0":
                                                        payMode = 0;
                                                        break;
                                                    case "1":
                                                        payMode = 1;
                                                        break;
                                                    case "3":
                                                        payMode = 2;
                                                        break;
                                                }
                                                switch (payMode){
                                                    case 1:
                                                    case 2:
                                                        ProgressDialogUtils.dismiss();
                                                        Intent intent = new Intent();
                                                        intent.setClass(SeniorsCardPayActivity.this,HandleOnlineSuccessActivity.class);
                                                        startActivity(intent);
                                                        SeniorsCardPayActivity.this.finish();
                                                        break;
                                                    default:
                                                        ProgressDialogUtils.dismiss();
                                                        break;
                                                }
                                            } else {
                                                ProgressDialogUtils.dismiss();
                                            }

                                        }else {
                                            String caiNum = response.getApply_no();
                                            createOrder(caiNum,payType,"0.01");
                                        }
                                        break;
                                }
                            }
                        }else {
                            ToastUtils.show( SeniorsCardPayActivity.this,"查询结果为空");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failure removes the progress dialog. A message is shown unless the null
                        // data has already started a registration.
                        ProgressDialogUtils.dismiss();
                        if (!(e instanceof NullPointerException)) {
                            DialogUtils.showDialog(SeniorsCardPayActivity.this, "系统繁忙，请稍后再试", new DialogUtils.DialogPositiveCallback() {
                                @Override
                                public void onClick() {
                                }
                            });
                        }
                    }


                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Unwraps the query data. Null data calls registerYkt and still returns null, which RxJava 2's
     * map turns into a NullPointerException. onError in registerYktQuery checks for that exception
     * so it can skip its dialog.
     */
    private  class ResultFunctionRegisterYktQuery<T> implements Function<BasicResponse<T>, T> {
        @Override
        public T apply(BasicResponse<T> tBasicResponse) throws Exception {
            tBasicResponse.getResultmsg();
            tBasicResponse.getmsg();
            T result = tBasicResponse.getData();
            if (result == null) {
                registerYkt(seniorInformation);
            }
            return result;
        }
    }
    /**
     * Unwraps the order data without looking at the result code. Null data reaches onError as a
     * NullPointerException and shows the dialog.
     */
    private class ResultFunctionCreateOrder<T> implements Function<BasicResponse<T>, T> {
        @Override
        public T apply(BasicResponse<T> tBasicResponse) throws Exception {
            tBasicResponse.getResultmsg();
            tBasicResponse.getmsg();
            T result = tBasicResponse.getData();
            return result;
        }
    }
    /**创建订单
     * @param caiNum
     * @param payType
     * @param money
     */
    private void createOrder(String caiNum, final String payType, String money) {
        // The apply number caiNum is sent as the project id, together with the fee string, the
        // order time, the pay type and the applicant's login id and name.
        CreateOrderRequest request = new CreateOrderRequest();
        request.setFee(money);
        request.setOrder_time(Utils.time());
        request.setPay_type(payType);
        request.setProjid(caiNum);
        request.setApplyer_login_id(seniorInformation.getApplyer_login_id());
        request.setApplyer_login_name(seniorInformation.getApplyer_login_name());
        RetrofitManager.getApiService("BASE_URL135").createOrder(ConvertRequestBody.getRequestBody(request)).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).map(new ResultFunctionCreateOrder<>())
                .subscribe(new DefaultObserver<CreateOrderResponse>(){

                    @Override
                    public void onNext(CreateOrderResponse response) {
                        String qrCode;
                        // Only "02", the radio_alipay choice, starts a payment: the QR code is
                        // wrapped as {"qrCode":"..."} and passed to pay() with
                        // Constant.PAY_WAY_ALI. "01" does nothing after the order is created.
                        switch (payType){
                            case "01":
                                break;
                            case "02":
                                 qrCode = "{\"qrCode\":\"" +response.getQr_code()+"\"}";
                                pay(qrCode,Constant.PAY_WAY_ALI);
                                break;
                        }
                       // Runs after either branch, so the dialog closes once the payment request
                       // has been sent, or straight away for "01".
                       ProgressDialogUtils.dismiss();
                    }

                    @Override
                    public void onError(Throwable e) {
                        //创建订单失败
                        ProgressDialogUtils.dismiss();
                        DialogUtils.showDialog(SeniorsCardPayActivity.this, "系统繁忙，请稍后再试", new DialogUtils.DialogPositiveCallback() {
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

    /**
     * Sets onResumeTag before sending, so that returning to this activity triggers the status
     * query in onResume. Only the Ali channel sets payChannel to "02"; any other channel leaves it
     * unset. The listener that receives onResult is registered after the request has been sent.
     */
    private void pay(String payInfo,String payChannel) {
        //此处为请求参数
        onResumeTag = "onResume";
        UnifyPayRequest request = new UnifyPayRequest();
            if (payChannel.equals(Constant.PAY_WAY_ALI)) {
                request.payChannel = "02";
            }
        //支付信息
        request.payData = payInfo;
        //发起请求
        UnifyPayPlugin.getInstance(this).sendPayRequest(request);

        // 设置监听器
        UnifyPayPlugin.getInstance(this).setListener(this);
    }

}
