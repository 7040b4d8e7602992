/*
 * Lets a user order a card by picking a payment channel and a way to receive it, then drives a
 * chain of server calls and the payment plugin. A commit click checks the form and calls
 * registerYktQuery. Its map step calls registerYkt when the query returns no data, and
 * registerYkt's map step queries again when the result is "02" with no data. A query whose status
 * is neither "02" nor "03" and that has no order_no leads to createOrder, whose "02" branch hands
 * a QR code to pay. pay sets onResumeTag, so the next onResume queries the status again and opens
 * HandleOnlineSuccessActivity if the order is paid; the user read from the "user" extra in
 * onResume is used by every request.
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

/**
 * View.OnClickListener is registered only on the commit button, so onClick(View) serves only that
 * button; the back button and the address chooser have their own listeners. UnifyPayListener
 * receives the plugin's result in onResult.
 */
public class AnonymousCardsPayActivity extends AppCompatActivity implements View.OnClickListener, UnifyPayListener {

    private EditText receiveNameView;
    private EditText receivePhoneView;
    private EditText receiveAddressView;
    private TextView chooseAddressView;
    private RelativeLayout receivePostView;
    private RelativeLayout receiveSiteView;
    private RadioGroup radioGroupPay;
    private RadioGroup radioGroupPost;
    private ImageView backView;
    /**
     * Set to "02" or "01" by radioGroupPay and null until a pay radio is checked, so commit is
     * refused until then. It is passed unchanged to createOrder as the order's pay_type.
     */
    private String payType;
    private ImageView imageView;
    private UserInformation user;
    /**
     * Starts as "" so the empty check in onClick refuses commit until a receive radio is checked;
     * later it holds Constant.RECEIVE_POST or Constant.RECEIVE_SITE.
     */
    private String receiveType = "";
    /**
     * Null until pay() sets it; any non-empty value makes onResume query the application status
     * again on return from the payment plugin.
     */
    private String onResumeTag;
    /**
     * Number of the place picked in the wheel dialog, sent as receive_place_no; it stays null if
     * the wheel was never used.
     */
    private String receivePlaceNum;
    private Button commitButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_anonymous_cards_pay);
        // Cleared here so the first onResume after creation only loads the user and does not send
        // a status query.
        onResumeTag = null;
        imageView = findViewById(R.id.image_card);
        radioGroupPay = findViewById(R.id.radioGroupPay);
        radioGroupPost = findViewById(R.id.radioGroupWay);
        receivePostView = findViewById(R.id.receive_post);
        receiveSiteView = findViewById(R.id.receive_site);
        chooseAddressView = findViewById(R.id.chooseAddress);
        receiveNameView = findViewById(R.id.receiverName);
        receivePhoneView = findViewById(R.id.receiverPhone);
        receiveAddressView = findViewById(R.id.receiverAddress);
        commitButton = findViewById(R.id.commit);
        commitButton.setOnClickListener(this);
        backView = findViewById(R.id.back);
        backView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        radioGroupPay.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // The group's checked id is read instead of checkedId; the two are the same button
                // here, so either one picks the code.
                int radioButtonId = group.getCheckedRadioButtonId();
                if (radioButtonId == R.id.radio_alipay) {
                    payType = "02";
                } else if (radioButtonId == R.id.radio_wechat) {
                    payType = "01";
                }
            }
        });

        radioGroupPost.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                int postId = group.getCheckedRadioButtonId();
                // Shows only the panel for the chosen mode and records the mode, which later
                // decides which fields onClick validates.
                if (postId == R.id.radio_post) {
                    receivePostView.setVisibility(View.VISIBLE);
                    receiveSiteView.setVisibility(View.GONE);
                    receiveType = Constant.RECEIVE_POST;
                } else if (postId == R.id.radio_site) {
                    receivePostView.setVisibility(View.GONE);
                    receiveSiteView.setVisibility(View.VISIBLE);
                    receiveType = Constant.RECEIVE_SITE;
                }
            }
        });

        chooseAddressView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WheelDialogFragment wheelDialogFragment = new WheelDialogFragment();
                wheelDialogFragment.setOnWheelResultListener(new WheelResultListener() {
                    @Override
                    public void update(List<PlaceListResponse.PlaceListDetail> list, int position) {
                        // The chosen entry's name is shown and its number kept; onClick checks the
                        // shown text, not receivePlaceNum.
                        String name = list.get(position).getName();
                        chooseAddressView.setText(name);
                        receivePlaceNum = list.get(position).getNo();
                    }
                });
                wheelDialogFragment.show(getSupportFragmentManager(), "android");
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Checks run in a fixed order and stop at the first failure with a toast: pay type,
        // receive type, then the fields of the chosen mode only. Post mode needs name, phone and
        // address; site mode needs a chosen place.
        if (TextUtils.isEmpty(payType)) {
            ToastUtils.show(AnonymousCardsPayActivity.this, "请选择支付方式");
            return;
        }
        if (TextUtils.isEmpty(receiveType)) {
            ToastUtils.show(AnonymousCardsPayActivity.this, "请选择领取方式");
            return;
        }
        if (Constant.RECEIVE_POST.equals(receiveType)) {
            if (TextUtils.isEmpty(receiveNameView.getText())) {
                ToastUtils.show(AnonymousCardsPayActivity.this, "请输入收件人姓名");
                return;
            }
            if (TextUtils.isEmpty(receivePhoneView.getText())) {
                ToastUtils.show(AnonymousCardsPayActivity.this, "请输入收件人手机号");
                return;
            }
            if (TextUtils.isEmpty((receiveAddressView.getText()))) {
                ToastUtils.show(AnonymousCardsPayActivity.this, "请输入收件地址");
                return;
            }
        }
        if (Constant.RECEIVE_SITE.equals(receiveType)) {
            if (TextUtils.isEmpty(chooseAddressView.getText())) {
                ToastUtils.show(AnonymousCardsPayActivity.this, "请选择领取地点");
                return;
            }
        }
        // This progress dialog stays up until a later callback in the chain dismisses it.
        ProgressDialogUtils.show(AnonymousCardsPayActivity.this, "正在支付");
        // user was set in onResume, which always runs before the activity can take a click.
        registerYktQuery(user);
    }

    /**
     * orderId is the application number from the server and becomes projid; fee is passed as a
     * string such as "0.01".
     */
    private void createOrder(String orderId, String payWay, String fee) {
        CreateOrderRequest createOrderRequest = new CreateOrderRequest();
        createOrderRequest.setFee(fee);
        createOrderRequest.setOrder_time(Utils.time());
        createOrderRequest.setPay_type(payWay);
        createOrderRequest.setProjid(orderId);
        createOrderRequest.setApplyer_login_id(user.getApplyer_login_id());
        createOrderRequest.setApplyer_login_name(user.getApplyer_login_name());
        // map runs after observeOn, so ResultFunctionCreateOrder unwraps the data on the main
        // thread.
        RetrofitManager.getApiService("BASE_URL135").createOrder(ConvertRequestBody.getRequestBody(createOrderRequest))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new ResultFunctionCreateOrder<CreateOrderResponse>())
                .subscribe(new DefaultObserver<CreateOrderResponse>() {

                    @Override
                    public void onError(Throwable e) {
                        ProgressDialogUtils.dismiss();
                        DialogUtils.showDialog(AnonymousCardsPayActivity.this, "系统繁忙，请稍后再试",
                                new DialogUtils.DialogPositiveCallback() {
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
                        // For "01" no pay request is sent and only the dialog is closed. For "02"
                        // the QR code is wrapped as JSON: a qr_code of abc gives {"qrCode":"abc"},
                        // which is sent as the Alipay payData.
                        switch (payWay) {
                            case "01":
                                break;
                            case "02":
                                String qrCode = createOrderResponse.getQr_code();
                                String data = "{\"qrCode\":\"" + qrCode + "\"}";
                                pay(data, Constant.PAY_WAY_ALI);
                                break;
                        }
                        // Runs after pay() for both branches, so the dialog closes while the
                        // plugin takes over.
                        ProgressDialogUtils.dismiss();
                    }
                });
    }

    private void pay(String data, String payWay) {
        // Set before the plugin opens so that the onResume which follows the return re-checks the
        // status.
        onResumeTag = "onResume";
        UnifyPayRequest request = new UnifyPayRequest();
        // payChannel is set only for Constant.PAY_WAY_ALI; any other payWay sends the request
        // without a channel.
        if (payWay.equals(Constant.PAY_WAY_ALI)) {
            request.payChannel = "02";
        }
        request.payData = data;
        UnifyPayPlugin.getInstance(this).sendPayRequest(request);
        // The listener is attached after the request is sent; onResult reports the outcome.
        UnifyPayPlugin.getInstance(this).setListener(this);
    }

    @Override
    public void onResult(String s, String s1) {
        // "0000" means success: open HandleOnlineSuccessActivity and finish. Any other code shows
        // a toast with s1 appended, and the user stays on this screen.
        if ("0000".equals(s)) {
            ToastUtils.show(this, "支付成功");
            Intent intent = new Intent();
            intent.setClass(this, HandleOnlineSuccessActivity.class);
            startActivity(intent);
            finish();
        } else {
            ToastUtils.show(this, "支付失败" + s1);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The user is read again from the extras on every resume, replacing any earlier value.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            user = (UserInformation) bundle.getSerializable("user");
            if (user != null) {
                // The card picture follows the discount card type; for any other type the layout's
                // image stays.
                if (Constant.CARD_GREEN.equals(user.getDiscountsCardType())) {
                    imageView.setBackground(getResources().getDrawable(R.mipmap.card_green));
                }
                if (Constant.CARD_YELLOW.equals(user.getDiscountsCardType())) {
                    imageView.setBackground(getResources().getDrawable(R.mipmap.card_yellow));
                }
                // Returning from the payment plugin: check the application status again
                if (!TextUtils.isEmpty(onResumeTag)) {
                    ProgressDialogUtils.show(AnonymousCardsPayActivity.this, "加载中...");
                    RegisterYktQueryRequest request = new RegisterYktQueryRequest();
                    request.setApplyer_cert_no(user.getIdNumber());
                    request.setService_no(Constant.BUY_CARD);
                    // This query sends only the ID number and the service number; registerYktQuery
                    // also sends the login id and name. The result goes through the same map step,
                    // so missing data here also triggers registerYkt.
                    RetrofitManager.getApiService("BASE_URL135").registerYktQuery(ConvertRequestBody.getRequestBody(request))
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .map(new ResultFunctionRegisterYktQuery<RegisterYktQueryResponse>())
                            .subscribe(new DefaultObserver<RegisterYktQueryResponse>() {

                                @Override
                                public void onError(Throwable e) {
                                    ProgressDialogUtils.dismiss();
                                    DialogUtils.showDialog(AnonymousCardsPayActivity.this, "查询失败，请稍后再试",
                                            new DialogUtils.DialogPositiveCallback() {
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
                                        String apply_no = response.getOrder_no();
                                        String result = response.getStatus();
                                        // payStatus holds the mapped pay state: 0 until mapped, -1
                                        // unpaid or unknown, 1 for "1", 2 for "3".
                                        int payStatus = 0;
                                        if (result != null) {
                                            switch (result) {
                                                // Status "02" or "03" is taken as done: the success
                                                // screen opens and this activity finishes.
                                                case "02":
                                                case "03":
                                                    ProgressDialogUtils.dismiss();
                                                    Intent intent1 = new Intent();
                                                    intent1.setClass(AnonymousCardsPayActivity.this, HandleOnlineSuccessActivity.class);
                                                    startActivity(intent1);
                                                    finish();
                                                    break;
                                                default:
                                                    if (TextUtils.isEmpty(apply_no)) {
                                                        // No order_no means no order yet. For example,
                                                        // status "01", empty order_no and apply_no "A1" give
                                                        // createOrder("A1", payType, "0.01").
                                                        createOrder(response.getApply_no(), payType, "0.01");
                                                    } else {
                                                        String pay_status = response.getPay_status();
                                                        if (!TextUtils.isEmpty(pay_status)) {
                                                            // "0" falls through to default together with any
                                                            // unknown value, so both map to -1.
                                                            switch (pay_status) {
                                                                case "0":
                                                                default:
                                                                    payStatus = -1;
                                                                    break;
                                                                case "1":
                                                                    payStatus = 1;
                                                                    break;
                                                                case "3":
                                                                    payStatus = 2;
                                                                    break;
                                                            }
                                                            // Pay states 1 and 2 open the success screen. -1
                                                            // only closes the dialog and leaves the user on the
                                                            // form.
                                                            switch (payStatus) {
                                                                case 1:
                                                                case 2:
                                                                    ProgressDialogUtils.dismiss();
                                                                    Intent intent2 = new Intent();
                                                                    intent2.setClass(AnonymousCardsPayActivity.this, HandleOnlineSuccessActivity.class);
                                                                    startActivity(intent2);
                                                                    finish();
                                                                    break;
                                                                default:
                                                                    ProgressDialogUtils.dismiss();
                                                                    break;
                                                            }
                                                        } else {
                                                            // An order exists but no pay_status came back, so
                                                            // nothing happens beyond closing the dialog.
                                                            ProgressDialogUtils.dismiss();
                                                        }
                                                    }
                                            }
                                        }
                                    } else {
                                        ToastUtils.show(AnonymousCardsPayActivity.this, "查询结果为空");
                                    }
                                }
                            });
                }
            }
        }
    }

    // Registers a new application when the query returns no data
    private class ResultFunctionRegisterYktQuery<T> implements Function<BasicResponse<T>, T> {
        /**
         * map runs after observeOn, so this runs on the main thread and registerYkt can read the
         * form views. In RxJava 2 a null return from map is passed to onError as a
         * NullPointerException, so when data is missing the query's error path also runs while the
         * registration starts.
         */
        @Override
        public T apply(BasicResponse<T> registerYktQueryBasicResponse) throws Exception {
            String resultmsg = registerYktQueryBasicResponse.getResultmsg();
            String msg = registerYktQueryBasicResponse.getmsg();
            T result = registerYktQueryBasicResponse.getData();
            if (result == null) {
                registerYkt(user);
            }
            return result;
        }
    }

    /**
     * Shows its own progress dialog and sends the full application. Its result passes through
     * ResultFunctionRegisterYkt before onNext.
     */
    public void registerYkt(UserInformation user) {
        ProgressDialogUtils.show(AnonymousCardsPayActivity.this, "正在支付");
        RegisterYktRequest request = new RegisterYktRequest();
        request.setApplyer_cert_no(user.getIdNumber());
        request.setService_no(Constant.BUY_CARD);
        request.setApply_time(Utils.time());
        request.setApplyer_name(user.getUserName());
        // The card detail fields are always sent as empty strings.
        request.setCard_print_no("");
        request.setCard_logic_no("");
        request.setCard_user_name("");
        request.setCard_cert_type("");
        request.setCard_cert_no("");
        // All receive fields are sent whatever the mode, so in post mode the place number may be
        // null, and in site mode the post fields carry whatever text the hidden views hold.
        request.setReceive_flag(receiveType);
        request.setReceive_place_no(receivePlaceNum);
        request.setReceive_name(receiveNameView.getText().toString());
        request.setReceive_phone(receivePhoneView.getText().toString());
        request.setReceive_addr(receiveAddressView.getText().toString());
        request.setApply_user_phone(user.getPhone());
        request.setApplyer_login_id(user.getApplyer_login_id());
        request.setApplyer_login_name(user.getApplyer_login_name());
        RetrofitManager.getApiService("BASE_URL135").registerYkt(ConvertRequestBody.getRequestBody(request))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new ResultFunctionRegisterYkt<RegisterYktResponse>())
                .subscribe(new DefaultObserver<RegisterYktResponse>() {

                    @Override
                    public void onError(Throwable e) {
                        ProgressDialogUtils.dismiss();
                        DialogUtils.showDialog(AnonymousCardsPayActivity.this, "系统繁忙，请稍后再试",
                                new DialogUtils.DialogPositiveCallback() {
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
                        // Goes on only when an apply_no came back, with a fixed fee of "0.01", paid
                        // the way chosen in radioGroupPay.
                        String apply_no = response.getApply_no();
                        if (!TextUtils.isEmpty(apply_no)) {
                            String fee = "0.01";
                            createOrder(apply_no, payType, fee);
                        } else {
                            // An empty apply_no ends the chain here with the busy dialog.
                            ProgressDialogUtils.dismiss();
                            DialogUtils.showDialog(AnonymousCardsPayActivity.this, "系统繁忙，请稍后再试",
                                    new DialogUtils.DialogPositiveCallback() {
                                        @Override
                                        public void onClick() {
                                        }
                                    });
                        }
                    }
                });
    }

    /**
     * Result "02" with no data starts another status query. That query's default
     * branch can then create the order.
     */
    private class ResultFunctionRegisterYkt<T> implements Function<BasicResponse<T>, T> {
        @Override
        public T apply(BasicResponse<T> checkStatusBasicResponse) throws Exception {
            String code = checkStatusBasicResponse.getResult();
            if ("02".equals(code) && checkStatusBasicResponse.getData() == null) {
                registerYktQuery(user);
            }
            T result = checkStatusBasicResponse.getData();
            return result;
        }
    }

    /**
     * Sends the ID number, the service number, the login id and the login name. Errors only close
     * the dialog, with no message.
     */
    public void registerYktQuery(UserInformation user) {
        RegisterYktQueryRequest request = new RegisterYktQueryRequest();
        request.setApplyer_cert_no(user.getIdNumber());
        request.setService_no(Constant.BUY_CARD);
        request.setApplyer_login_id(user.getApplyer_login_id());
        request.setApplyer_login_name(user.getApplyer_login_name());
        RetrofitManager.getApiService("BASE_URL135").registerYktQuery(ConvertRequestBody.getRequestBody(request))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new ResultFunctionRegisterYktQuery<RegisterYktQueryResponse>())
                .subscribe(new DefaultObserver<RegisterYktQueryResponse>() {
                    @Override
                    public void onError(Throwable e) {
                        ProgressDialogUtils.dismiss();
                    }

                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onNext(RegisterYktQueryResponse response) {
                        if (response != null) {
                            // order_no tells whether an order already exists; apply_no is what
                            // becomes the order id when none does.
                            String apply_no = response.getOrder_no();
                            String result = response.getStatus();
                            int payStatus = 0;
                            if (result != null) {
                                switch (result) {
                                    case "02":
                                    case "03":
                                        ProgressDialogUtils.dismiss();
                                        Intent intent1 = new Intent();
                                        intent1.setClass(AnonymousCardsPayActivity.this, HandleOnlineSuccessActivity.class);
                                        startActivity(intent1);
                                        finish();
                                        break;
                                    default:
                                        // With no order_no the application number from the
                                        // response is used to create an order for "0.01".
                                        if (TextUtils.isEmpty(apply_no)) {
                                            String orderId = response.getApply_no();
                                            String fee = "0.01";
                                            createOrder(orderId, payType, fee);
                                        } else {
                                            String pay_status = response.getPay_status();
                                            if (!TextUtils.isEmpty(pay_status)) {
                                                switch (pay_status) {
                                                    case "0":
                                                    default:
                                                        payStatus = -1;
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
                                                    case 2:
                                                        ProgressDialogUtils.dismiss();
                                                        Intent intent2 = new Intent();
                                                        intent2.setClass(AnonymousCardsPayActivity.this, HandleOnlineSuccessActivity.class);
                                                        startActivity(intent2);
                                                        finish();
                                                        break;
                                                    default:
                                                        ProgressDialogUtils.dismiss();
                                                        break;
                                                }
                                            } else {
                                                // pay_status is empty although an order exists, so
                                                // only the dialog is closed.
                                                ProgressDialogUtils.dismiss();
                                            }
                                        }
                                        break;
                                }
                            }
                        } else {
                            ToastUtils.show(AnonymousCardsPayActivity.this, "查询结果为空");
                        }
                    }
                });
    }

    /**
     * Unwraps only the data and does not check any result code; a null data value goes to onError,
     * the same way as in the other map steps.
     */
    private class ResultFunctionCreateOrder<T> implements Function<BasicResponse<T>, T> {
        @Override
        public T apply(BasicResponse<T> createAccountBasicResponse) throws Exception {
            String code = createAccountBasicResponse.getResultmsg();
            String msg = createAccountBasicResponse.getmsg();
            T result = createAccountBasicResponse.getData();
            return result;
        }
    }
}
