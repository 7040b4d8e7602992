/*
 * Lifts a reported loss once the user has tapped the card. Each new intent is read as a card tap:
 * the card's logic, print and holder data are kept in fields, the user details from the "user"
 * extra are shown, and the button is enabled. A click first queries the server for an existing
 * unlock application. Statuses 02 and 03 end in a success dialog. Any other status calls
 * registerYkt, which submits the unlock with the stored card data. Both requests run on an io
 * thread and map their results on the main thread.
 */
package com.dorlabex.yearaudit.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorlabex.R;
import com.dorlabex.rx.BasicResponse;
import com.dorlabex.rx.ConvertRequestBody;
import com.dorlabex.rx.RetrofitManager;
import com.dorlabex.rx.reponse.RegisterYktQueryResponse;
import com.dorlabex.rx.reponse.RegisterYktResponse;
import com.dorlabex.rx.request.RegisterYktQueryRequest;
import com.dorlabex.rx.request.RegisterYktRequest;
import com.dorlabex.yearaudit.card.NfcManager;
import com.dorlabex.yearaudit.card.oldman.bean.CardMessage;
import com.dorlabex.yearaudit.card.oldman.callback.IReadCardCallback;
import com.dorlabex.yearaudit.card.oldman.factory.CardFactory;
import com.dorlabex.yearaudit.net.bean.Constant;
import com.dorlabex.yearaudit.net.bean.UserInformation;
import com.dorlabex.yearaudit.utils.CheckNfcUtils;
import com.dorlabex.yearaudit.utils.DialogUtils;
import com.dorlabex.yearaudit.utils.ProgressDialogUtils;
import com.dorlabex.yearaudit.utils.ToastUtils;
import com.dorlabex.yearaudit.utils.Utils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.observers.DefaultObserver;
import io.reactivex.schedulers.Schedulers;

/**
 * 解除挂失
 * 1、贴卡读卡，将读到的卡数据存储起来，用于解挂参数和页面展示
 * 2、再将用户名，身份证等数据和解挂参数一起提交服务器
 */

public class ReportCardLossResolveActivity extends AppCompatActivity implements View.OnClickListener {
    private NfcManager nfcManager;
    private ImageView backView;
    private UserInformation userInformation;
    private TextView userNameView;
    private TextView idNumberView;
    private TextView phoneView;
    private Button button;
    private TextView cardNumberView;
    private TextView cardTypeView;
    /**
     * Filled by readCard and kept across resumes. onClick treats a non-empty in_logic_no as proof
     * that a card has been read.
     */
    private String in_logic_no;
    private String in_phy_no;
    private String in_print_no;
    private String name;
    private String cert_id;
    private String card_cert_type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report_card_loss_resolve);
        nfcManager = new NfcManager(this);
        CheckNfcUtils.checkNfc(nfcManager, this);

        userNameView = (TextView) findViewById(R.id.userName);
        idNumberView = (TextView) findViewById(R.id.idnumber);
        phoneView = (TextView) findViewById(R.id.phoneNumber);
        cardTypeView = (TextView) findViewById(R.id.textView20);
        cardNumberView = (TextView) findViewById(R.id.textView22);
        button = (Button) findViewById(R.id.button);
        button.setOnClickListener(this);
        // Stays disabled until a card read succeeds.
        button.setEnabled(false);

        backView = (ImageView) findViewById(R.id.back);
        backView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        //读卡
        readCard(intent);

    }

    @Override
    protected void onPause() {
        super.onPause();
        nfcManager.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Disabled again on every resume, so coming back to this screen needs a new card tap even
        // though the earlier card fields are still set.
        button.setEnabled(false);
        nfcManager.onResume();
        Bundle bundle = getIntent().getExtras();
        if (null != bundle) {
            // Only the user comes from the extras; all card data comes from the NFC read.
            userInformation = (UserInformation) bundle.getSerializable("user");
        }

    }

    private void readCard(Intent intent) {
        // The progress dialog opens before the read, and both callback branches dismiss it.
        ProgressDialogUtils.show(this, "正在读卡1");
        //读卡
        CardFactory.newInstance().readCard(intent, new IReadCardCallback() {
            @Override
            public void readCard(CardMessage card) {
                // A null card means the read failed. The button stays disabled and the user is
                // asked to tap again.
                if (null != card) {
                    button.setEnabled(true);
                    button.setText("解除挂失");
                    // User details appear only after a successful card read, not on resume.
                    if (null != userInformation) {
                        //实名信息显示
                        userNameView.setText(userInformation.getUserName());
                        idNumberView.setText(userInformation.getIdNumber());
                        phoneView.setText(userInformation.getPhone());
                    }
                    //保存卡数据，并将卡号显示到页面上
                    in_logic_no = card.getIn_logic_no();
                    in_phy_no = card.getIn_phy_no();
                    in_print_no = card.getIn_print_no();
                    // Only the print number is displayed; the other values are kept for the unlock
                    // request.
                    cardNumberView.setText(in_print_no);
                    name = card.getName();
                    cert_id = card.getCert_id();
                    card_cert_type = card.getCard_cert_type();
                    ProgressDialogUtils.dismiss();
                } else {
                    ProgressDialogUtils.dismiss();
                    ToastUtils.show(ReportCardLossResolveActivity.this, "您移动了卡片，请贴卡重试");
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Needs both the user extra and a read card. Otherwise the click does nothing and shows no
        // message.
        if (null != userInformation && !TextUtils.isEmpty(in_logic_no)) {
            ProgressDialogUtils.show(this, "正在解挂....");
            //先调用查询接口
            registerYktQuery(userInformation);
        }
    }

    /**
     * 解挂
     */
    public void registerYkt(UserInformation userInformation) {
        // Unlike the loss page, this request carries the print number, logic number, holder name
        // and certificate type and number from the last card read, together with counter pickup.
        RegisterYktRequest registerYktRequest = new RegisterYktRequest();
        registerYktRequest.setApplyer_cert_no(userInformation.getIdNumber());
        //解除挂失服务代码
        registerYktRequest.setService_no(Constant.UNLOSS_CARD_REAL_NAME);
        // The apply time comes from the device clock through Utils.time().
        registerYktRequest.setApply_time(Utils.time());
        registerYktRequest.setApplyer_name(userInformation.getUserName());
        registerYktRequest.setCard_print_no(in_print_no);
        registerYktRequest.setCard_logic_no(in_logic_no);
        registerYktRequest.setCard_user_name(name);
        registerYktRequest.setCard_cert_type(card_cert_type);
        registerYktRequest.setCard_cert_no(cert_id);
        //领取标志 1柜台领取： xxd0000000000001 解除挂失的网点编号,后台定死
        registerYktRequest.setReceive_flag("1");
        registerYktRequest.setReceive_place_no("xxd0000000000001");
        registerYktRequest.setReceive_name("");
        registerYktRequest.setReceive_phone("");
        registerYktRequest.setReceive_addr("");
        registerYktRequest.setApply_user_phone(userInformation.getPhone());
        registerYktRequest.setApplyer_login_id(userInformation.getApplyer_login_id());
        registerYktRequest.setApplyer_login_name(userInformation.getApplyer_login_name());
        // observeOn comes before map, so ResultFunctionRegisterYkt can touch the button and show a
        // toast on the main thread.
        RetrofitManager.getApiService("BASE_URL135").registerYkt(ConvertRequestBody.getRequestBody(registerYktRequest))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new ResultFunctionRegisterYkt<RegisterYktResponse>())
                .subscribe(new DefaultObserver<RegisterYktResponse>() {
                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // A 02 result also reaches here, after its toast and after the button has
                        // been disabled.
                        ProgressDialogUtils.dismiss();
                        DialogUtils.showDialog(ReportCardLossResolveActivity.this, "系统繁忙，请稍后再试", new DialogUtils.DialogPositiveCallback() {
                            @Override
                            public void onClick() {

                            }
                        });
                    }

                    @Override
                    public void onNext(RegisterYktResponse registerYktResponse) {
                        // The dialog has no action, so the activity stays open with its card data
                        // still set.
                        ProgressDialogUtils.dismiss();
                        DialogUtils.showDialog(ReportCardLossResolveActivity.this, "解挂成功", new DialogUtils.DialogPositiveCallback() {
                            @Override
                            public void onClick() {

                            }
                        });
                    }
                });
    }

    /**
     * Looks up an unlock application for this ID number and login before submitting, so one that
     * is already accepted is not sent again. The 02/03 and null-status branches dismiss the
     * progress dialog; on the registerYkt path, that method's observer dismisses it.
     */
    public void registerYktQuery(final UserInformation userInformation) {
        ProgressDialogUtils.show(this, "正在加载...");
        RegisterYktQueryRequest request = new RegisterYktQueryRequest();
        request.setApplyer_cert_no(userInformation.getIdNumber());
        request.setService_no(Constant.UNLOSS_CARD_REAL_NAME);
        request.setApplyer_login_id(userInformation.getApplyer_login_id());
        request.setApplyer_login_name(userInformation.getApplyer_login_name());
        RetrofitManager.getApiService("BASE_URL135")
                .registerYktQuery(ConvertRequestBody.getRequestBody(request))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new ReportCardLossResolveActivity.ResultFunctionRegisterYktQuery<RegisterYktQueryResponse>())
                .subscribe(new DefaultObserver<RegisterYktQueryResponse>() {
                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        ProgressDialogUtils.dismiss();
                    }

                    @Override
                    public void onNext(RegisterYktQueryResponse response) {
                        if (null != response) {
                            String status = response.getStatus();
                            if (null != status) {
                                // Example: status 03 shows 解挂成功 with no second request, while
                                // status 01 or any other non-null value submits the unlock.
                                switch (status) {
                                    case "02":
                                    case "03":
                                        //受理完成或已发卡
                                        ProgressDialogUtils.dismiss();
                                        DialogUtils.showDialog(ReportCardLossResolveActivity.this, "解挂成功", new DialogUtils.DialogPositiveCallback() {
                                            @Override
                                            public void onClick() {

                                            }
                                        });
                                        break;
                                    default:
                                        //其他的启动解挂接口
                                        registerYkt(userInformation);
                                        break;

                                }
                            } else {
                                ProgressDialogUtils.dismiss();
                                ToastUtils.show(ReportCardLossResolveActivity.this, "查询结果为空");
                            }
                        } else {
                            ToastUtils.show(ReportCardLossResolveActivity.this, "查询结果为空");
                        }
                    }
                });
    }

    /**
     * Returns the data field. When it is null, the unlock is submitted straight from here on the
     * main thread. The null return then ends this query stream in onError under RxJava 2, which
     * only dismisses the progress dialog while the submission runs on.
     */
    private class ResultFunctionRegisterYktQuery<T> implements Function<BasicResponse<T>, T> {

        @Override
        public T apply(BasicResponse<T> response) throws Exception {
            response.getResultmsg();
            response.getmsg();
            T data = response.getData();
            if (null == data) {
                registerYkt(userInformation);
            }
            return data;
        }
    }

    /**
     * Result 02 shows the server message and disables the button, so another attempt needs a new
     * card read, and the stream then ends in onError. Otherwise the data is returned.
     */
    private class ResultFunctionRegisterYkt<T> implements Function<BasicResponse<T>, T> {

        @Override
        public T apply(BasicResponse<T> response) throws Exception {
            String result = response.getResult();
            if ("02".equals(result)) {
                ToastUtils.show(ReportCardLossResolveActivity.this, response.getResultmsg());
                button.setEnabled(false);
                throw new Exception(response.getResultmsg());
            }
            if ("01".equals(result)) {

            }
            // Other results, 01 included, return the data for onNext.
            return response.getData();
        }
    }
}
