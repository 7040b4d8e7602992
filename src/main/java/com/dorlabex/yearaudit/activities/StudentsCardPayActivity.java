/*
 * Runs the online application and payment for a student card. It shows the student passed in the
 * "user" intent extra and lets the user pick a pay type and a pickup site. On commit it asks the
 * server for the student's application, then registers a new one, creates a 0.01 order for the
 * application number, or goes straight to the success screen. For pay type "02" the order's QR
 * code goes to UnifyPayPlugin, which reports back through onResult. The steps share the student,
 * payType and receivePlaceNum fields, and onResumeTag makes onResume query the status again once a
 * payment has been launched.
 */
package com.dorlabex.yearaudit.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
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
import com.dorlabex.yearaudit.utils.DataApplication;
import com.dorlabex.yearaudit.utils.DialogUtils;
import com.dorlabex.yearaudit.utils.ProgressDialogUtils;
import com.dorlabex.yearaudit.utils.ToastUtils;
import com.dorlabex.yearaudit.utils.Utils;
import com.dorlabex.yearaudit.utils.WheelDialogFragment;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import io.reactivex.observers.DefaultObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

/**
 * 在线申办-学生社保卡
 */
public class StudentsCardPayActivity extends AppCompatActivity implements UnifyPayListener {

    private TextView userNameView;
    private TextView idNumberView;
    private TextView phoneNumberView;
    private TextView genderView;
    private TextView chooseAddress;
    private Button commitView;
    private ImageView backView;
    /**
     * Read from the "user" extra on every onResume; the query, register and order requests take
     * their ID number, name, phone and login fields from it.
     */
    private UserInformation student;
    /**
     * Set by the radio group, "02" for radio_alipay and "01" for radio_wechat; it stays empty
     * until the user picks one, and the commit button refuses to go on while it is empty.
     */
    private String payType;//支付类型
    private RadioGroup radioGroupPay;
    /**
     * Null after onCreate and set by pay(); while it is non-empty, each onResume queries the
     * application status, so coming back from the payment screen leads to the success screen once
     * the payment is done.
     */
    private String onResumeTag;
    private String aliPayOrderNo;
    /**
     * Number of the site picked in the wheel dialog, sent as receive_place_no by registerYkt; null
     * until a site is picked.
     */
    private String receivePlaceNum;

    /**
     * Orders the application numbered projectId at the given fee and the current time, then for
     * pay type "02" passes the returned QR code to the payment plugin; the loading dialog opened
     * on commit is closed here when the response arrives.
     */
    private void createOrder(String projectId, final String payType, String fee) {
        CreateOrderRequest request = new CreateOrderRequest();
        request.setFee(fee);
        request.setOrder_time(Utils.time());
        request.setPay_type(payType);
        request.setProjid(projectId);
        request.setApplyer_login_id(student.getApplyer_login_id());
        request.setApplyer_login_name(student.getApplyer_login_name());

        // The request runs on an io thread, and the map step and the observer both run on the main
        // thread because they follow observeOn.
        RetrofitManager.getApiService("BASE_URL135")
                .createOrder(ConvertRequestBody.getRequestBody(request))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new ResultFunctionCreateOrder<CreateOrderResponse>())
                .subscribe(new DefaultObserver<CreateOrderResponse>() {
                    @Override
                    public void onNext(CreateOrderResponse response) {
                        // Only "02" starts a payment; for "01" nothing is launched and the loading
                        // dialog is just closed below.
                        switch (payType) {
                            case "01":
                                break;
                            case "02":
                                String qr_code = response.getQr_code();
                                // Kept in DataApplication so the order number is still available
                                // after this screen is gone.
                                DataApplication.setOrder_no(response.getOrder_no());
                                // Wraps the code as a JSON object, which becomes the payData sent
                                // to the plugin; for example, a code abc becomes {"qrCode":"abc"}.
                                String json = "{\"qrCode\":\"" + qr_code + "\"}";
                                pay(json, Constant.PAY_WAY_ALI);
                                break;
                        }
                        // Runs for every pay type, after pay() has been started.
                        ProgressDialogUtils.dismiss();
                    }


                    @Override
                    public void onError(Throwable e) {
                        ProgressDialogUtils.dismiss();
                        // Any network failure, and any null data from the map step (RxJava 2
                        // rejects null from map), closes the loading dialog and shows a general
                        // busy message.
                        DialogUtils.showDialog(StudentsCardPayActivity.this, "系统繁忙，请稍后再试", new DialogUtils.DialogPositiveCallback() {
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
     * Starts a payment through UnifyPayPlugin and registers this activity as its listener, so
     * onResult gets the outcome; onResumeTag is set first, so the next onResume checks the status
     * with the server as well.
     */
    private void pay(String payData, String payWay) {
        onResumeTag = "onResume";
        UnifyPayRequest request = new UnifyPayRequest();
        // Only PAY_WAY_ALI sets a channel ("02"); for any other way payChannel is left unset.
        if (payWay.equals(Constant.PAY_WAY_ALI))
            request.payChannel = "02";
        //支付信息加密串
        request.payData = payData;

        UnifyPayPlugin.getInstance(this).sendPayRequest(request);
        UnifyPayPlugin.getInstance(this).setListener(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_students_card_pay);
        // Clears the tag, so the first onResume only fills the views and skips the status query.
        onResumeTag = null;
        userNameView = (TextView) findViewById(R.id.userName);
        idNumberView = (TextView) findViewById(R.id.idnumber);
        phoneNumberView = (TextView) findViewById(R.id.phoneNumber);
        genderView = (TextView) findViewById(R.id.gender);
        chooseAddress = (TextView) findViewById(R.id.chooseAddress);
        commitView = (Button) findViewById(R.id.commit);

        backView = (ImageView) findViewById(R.id.back);
        backView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StudentsCardPayActivity.this.finish();
            }
        });

        radioGroupPay = (RadioGroup) findViewById(R.id.radio_group);
        radioGroupPay.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Reads the checked id from the group; an id that matches neither pay button
                // leaves payType as it was.
                int radioButtonId = group.getCheckedRadioButtonId();
                if (radioButtonId == R.id.radio_alipay) {
                    payType = "02";
                } else if (radioButtonId == R.id.radio_wechat) {
                    payType = "01";
                }
            }
        });
        chooseAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WheelDialogFragment wheelDialogFragment = new WheelDialogFragment();
                // Shows the picked site's name in chooseAddress and saves its number; the commit
                // check later tests that text to know whether a site was chosen.
                wheelDialogFragment.setOnWheelResultListener(new WheelResultListener() {
                    @Override
                    public void update(List<PlaceListResponse.PlaceListDetail> placeList, int position) {
                        String address = placeList.get(position).getName();
                        chooseAddress.setText(address);
                        receivePlaceNum = placeList.get(position).getNo();
                    }
                });
                wheelDialogFragment.show(getSupportFragmentManager(), "android");
            }
        });
    }

    /**
     * Result callback from UnifyPayPlugin: code "0000" opens the success screen and closes this
     * one, and any other code only shows a busy dialog, so the user stays here and can commit
     * again.
     */
    @Override
    public void onResult(String resultCode, String message) {
        if ("0000".equals(resultCode)) {
            // 支付成功，跳转到成功界面
            Intent intent = new Intent();
            intent.setClass(StudentsCardPayActivity.this, HandleOnlineSuccessActivity.class);
            startActivity(intent);
            // Finishing removes this screen from the back stack, so pressing Back on the success
            // screen does not return to the payment form.
            StudentsCardPayActivity.this.finish();
        } else {
            DialogUtils.showDialog(this, "系统繁忙，请稍后再试", new DialogUtils.DialogPositiveCallback() {
                @Override
                public void onClick() {

                }
            });
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        // The student is read again from the launching intent on every resume; without extras the
        // earlier value is kept, and a null student skips both the views and the status query.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            student = (UserInformation) extras.getSerializable("user");
        }
        if (student != null) {
            userNameView.setText(student.getUserName());
            idNumberView.setText(student.getIdNumber());
            phoneNumberView.setText(student.getPhone());
            genderView.setText(student.getGender());

            // Runs only after pay() has been called; it shows a loading dialog and asks for the
            // application status by ID number and service number.
            if (!TextUtils.isEmpty(onResumeTag)) {
                ProgressDialogUtils.show(this, "正在加载...");

                // Unlike registerYktQuery, this request carries no login id or login name.
                RegisterYktQueryRequest registerYktQueryRequest = new RegisterYktQueryRequest();
                registerYktQueryRequest.setApplyer_cert_no(student.getIdNumber());
                registerYktQueryRequest.setService_no(Constant.GET_CARD_STUDENT);


                RetrofitManager.getApiService("BASE_URL135")
                        .registerYktQuery(ConvertRequestBody.getRequestBody(registerYktQueryRequest))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .filter(new HasDataRegisterYktQuery<RegisterYktQueryResponse>())
                        .map(new ResultFunctionRegisterYktQuery<RegisterYktQueryResponse>())
                        .subscribe(new DefaultObserver<RegisterYktQueryResponse>() {
                            @Override
                            public void onNext(RegisterYktQueryResponse response) {
                                if (response != null) {
                                    String order_no = response.getOrder_no();
                                    String status = response.getStatus();
                                    if (status != null) {
                                        // Status "02" or "03" counts as finished and opens the
                                        // success screen; any other status falls through to the
                                        // order and pay status checks.
                                        switch (status) {
                                            case "02"://只处理支付成功
                                            case "03"://只处理支付成功
                                                ProgressDialogUtils.dismiss();
                                                Intent intent = new Intent();
                                                intent.setClass(StudentsCardPayActivity.this, HandleOnlineSuccessActivity.class);
                                                startActivity(intent);
                                                StudentsCardPayActivity.this.finish();
                                                break;
                                            default:
                                                // With no order number there is no payment to
                                                // confirm, so the dialog is just closed.
                                                if (TextUtils.isEmpty(order_no)) {
                                                    String apply_no = response.getApply_no();
                                                    ProgressDialogUtils.dismiss();
                                                } else {
                                                    String pay_status = response.getPay_status();
                                                    if (!TextUtils.isEmpty(pay_status)) {
                                                        // Maps pay_status strings to codes: "0" to 0, "1" to
                                                        // 1, "3" to 2, and anything else stays -1; for
                                                        // example, "3" gives 2, which opens the success
                                                        // screen.
                                                        int payStatus = -1;
                                                        switch (pay_status) {
                                                            case "0":
                                                                payStatus = 0;
                                                                break;
                                                            case "1":
                                                                payStatus = 1;
                                                                break;
                                                            case "3":
                                                                payStatus = 2;
                                                                break;
                                                        }
                                                        switch (payStatus) {
                                                            case 1:
                                                            case 2://只处理支付成功
                                                                ProgressDialogUtils.dismiss();
                                                                intent = new Intent();
                                                                intent.setClass(StudentsCardPayActivity.this, HandleOnlineSuccessActivity.class);
                                                                startActivity(intent);
                                                                StudentsCardPayActivity.this.finish();
                                                                break;
                                                            // An unpaid or unknown status only closes the
                                                            // dialog; unlike registerYktQuery, this check after
                                                            // a payment never creates a new order.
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
                                    ToastUtils.show(StudentsCardPayActivity.this, "查询结果为空");
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                ProgressDialogUtils.dismiss();
                                DialogUtils.showDialog(StudentsCardPayActivity.this, "系统繁忙，请稍后再试", new DialogUtils.DialogPositiveCallback() {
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
        // Set again on every resume, replacing the earlier listener; commit needs both a pay type
        // and a pickup site before it shows the progress dialog and starts the application query.
        commitView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(payType)) {
                    ToastUtils.show(StudentsCardPayActivity.this, "请选择支付方式");
                    return;
                } else if (TextUtils.isEmpty(chooseAddress.getText().toString())) {
                    ToastUtils.show(StudentsCardPayActivity.this, "请选择领取网点");
                    return;
                }
                ProgressDialogUtils.show(StudentsCardPayActivity.this, "正在创建订单");
                registerYktQuery(student);
            }
        });
    }

    /**
     * 处理申办-无申请流水号 先调用申办接口
     */
    public void registerYkt(UserInformation userInformation) {
        // Sends a new application for the student, picked up at site receivePlaceNum, with the
        // card and mailing fields left empty; a non-empty apply_no in the reply leads to
        // createOrder with fee "0.01".
        RegisterYktRequest request = new RegisterYktRequest();
        request.setApplyer_cert_no(userInformation.getIdNumber());
        request.setService_no(Constant.GET_CARD_STUDENT);
        request.setApply_time(Utils.time());
        request.setApplyer_name(userInformation.getUserName());
        request.setCard_print_no("");
        request.setCard_logic_no("");
        request.setCard_user_name("");
        request.setCard_cert_type("");
        request.setCard_cert_no("");
        request.setReceive_flag(Constant.RECEIVE_SITE);
        request.setReceive_place_no(receivePlaceNum);
        request.setReceive_name("");
        request.setReceive_phone("");
        request.setReceive_addr("");
        request.setApply_user_phone(userInformation.getPhone());
        request.setApplyer_login_id(userInformation.getApplyer_login_id());
        request.setApplyer_login_name(userInformation.getApplyer_login_name());

        RetrofitManager.getApiService("BASE_URL135")
                .registerYkt(ConvertRequestBody.getRequestBody(request))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new ResultFunctionRegisterYkt<RegisterYktResponse>())
                .subscribe(new DefaultObserver<RegisterYktResponse>() {
                    @Override
                    public void onNext(RegisterYktResponse response) {
                        String apply_no = response.getApply_no();
                        // An empty apply_no ends the flow; the dialog is closed and no message is
                        // shown.
                        if (!TextUtils.isEmpty(apply_no)) {
                            createOrder(apply_no, payType, "0.01");
                        } else {
                            ProgressDialogUtils.dismiss();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        ProgressDialogUtils.dismiss();
                        DialogUtils.showDialog(StudentsCardPayActivity.this, "系统繁忙，请稍后再试[1]", new DialogUtils.DialogPositiveCallback() {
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

    // 用户申请流水号查询 未做过申办/作废
    public void registerYktQuery(final UserInformation userInformation) {
        // Looks up the student's application by ID number, service number and login. The filter
        // starts registerYkt when no application exists, and onNext chooses between success, a new
        // order, or no action.
        RegisterYktQueryRequest request = new RegisterYktQueryRequest();
        request.setApplyer_cert_no(userInformation.getIdNumber());
        request.setService_no(Constant.GET_CARD_STUDENT);
        request.setApplyer_login_id(userInformation.getApplyer_login_id());
        request.setApplyer_login_name(userInformation.getApplyer_login_name());

        RetrofitManager.getApiService("BASE_URL135")
                .registerYktQuery(ConvertRequestBody.getRequestBody(request))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .filter(new HasDataRegisterYktQuery<RegisterYktQueryResponse>())
                .map(new ResultFunctionRegisterYktQuery<RegisterYktQueryResponse>())
                .subscribe(new DefaultObserver<RegisterYktQueryResponse>() {
                    @Override
                    public void onNext(RegisterYktQueryResponse response) {
                        if (response != null) {
                            String order_no = response.getOrder_no();
                            String status = response.getStatus();
                            if (status != null) {
                                // Status "02" or "03" counts as finished; any other status is
                                // decided by whether an order exists and by its pay status.
                                switch (status) {
                                    case "02"://只处理支付成功
                                    case "03"://只处理支付成功
                                        ProgressDialogUtils.dismiss();
                                        Intent intent = new Intent();
                                        intent.setClass(StudentsCardPayActivity.this, HandleOnlineSuccessActivity.class);
                                        startActivity(intent);
                                        StudentsCardPayActivity.this.finish();
                                        break;
                                    default:
                                        // No order yet, so an order is created for the application
                                        // number this query returned.
                                        if (TextUtils.isEmpty(order_no)) {
                                            String apply_no = response.getApply_no();
                                            createOrder(apply_no, payType, "0.01");
                                        } else {
                                            String pay_status = response.getPay_status();
                                            if (!TextUtils.isEmpty(pay_status)) {
                                                // Same mapping as in onResume ("0" to 0, "1" to 1,
                                                // "3" to 2, otherwise -1); codes 1 and 2 open the
                                                // success screen, code 0 orders again, and -1
                                                // matches no case.
                                                int payStatus = -1;
                                                switch (pay_status) {
                                                    case "0":
                                                        payStatus = 0;
                                                        break;
                                                    case "1":
                                                        payStatus = 1;
                                                        break;
                                                    case "3":
                                                        payStatus = 2;
                                                        break;
                                                }
                                                switch (payStatus) {
                                                    case 1:
                                                    case 2://只处理支付成功
                                                        ProgressDialogUtils.dismiss();
                                                        intent = new Intent();
                                                        intent.setClass(StudentsCardPayActivity.this, HandleOnlineSuccessActivity.class);
                                                        startActivity(intent);
                                                        StudentsCardPayActivity.this.finish();
                                                        break;
                                                    case 0:
                                                        // An order exists but is unpaid, so a new order is
                                                        // created for the same application and the user is
                                                        // sent to pay again.
                                                        createOrder(response.getApply_no(), payType, "0.01");
                                                        break;
                                                }
                                            }
                                        }
                                        break;
                                }
                            }

                        } else {
                            ToastUtils.show(StudentsCardPayActivity.this, "查询结果为空");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        ProgressDialogUtils.dismiss();
                        DialogUtils.showDialog(StudentsCardPayActivity.this, "系统繁忙，请稍后再试", new DialogUtils.DialogPositiveCallback() {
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
     * Turns a register response into its data. When the result is "02" (an application already
     * exists), it first starts registerYktQuery for the current student, on the main thread
     * because the step follows observeOn.
     */
    private class ResultFunctionRegisterYkt<T> implements Function<BasicResponse<T>, T> {
        @Override
        public T apply(BasicResponse<T> response) throws Exception {
            String result = response.getResult();
            if ("02".equals(result)) {//之前做过申办，调用查询接口
                registerYktQuery(student);
            }
            String resultmsg = response.getResultmsg();
            String msg = response.getmsg();
            return response.getData();
        }
    }

    /**
     * Turns a query response into its data, and calls registerYkt for the current student when the
     * data is null.
     */
    private class ResultFunctionRegisterYktQuery<T> implements Function<BasicResponse<T>, T> {
        @Override
        public T apply(BasicResponse<T> response) throws Exception {
            String resultmsg = response.getResultmsg();
            String msg = response.getmsg();

            T data = response.getData();
            if (data == null) {
                registerYkt(student);
            }
            return data;
        }
    }

    /**
     * Lets through only responses that carry data; for an empty response it starts registerYkt for
     * the current student and returns false, so the observer gets onComplete without onNext.
     */
    private class HasDataRegisterYktQuery<T> implements Predicate<BasicResponse<T>> {
        @Override
        public boolean test(BasicResponse<T> response) throws Exception {
            if (response.getData() == null) {
                registerYkt(student);
                return false;
            }
            return true;
        }
    }

    /**
     * Turns the order response into the data that createOrder's observer reads qr_code and
     * order_no from.
     */
    private class ResultFunctionCreateOrder<T> implements Function<BasicResponse<T>, T> {

        @Override
        public T apply(BasicResponse<T> response) throws Exception {
            String resultmsg = response.getResultmsg();
            String msg = response.getmsg();
            return response.getData();
        }
    }

    /**
     * Turns a BasicResponse into its data, in the same way as ResultFunctionCreateOrder.
     */
    private class ResultFunctionQueryOrder<T> implements Function<BasicResponse<T>, T> {
        @Override
        public T apply(BasicResponse<T> response) throws Exception {
            String resultmsg = response.getResultmsg();
            String msg = response.getmsg();
            return response.getData();
        }
    }
}
