/*
 * Reports a card as lost using only the real-name details passed in. onResume loads the user from
 * the "user" extra and fills the three text views. The button then sends a loss request through
 * registerYkt. The request runs off the main thread and ResultFunctionRegisterYkt turns a 02
 * result into a failure. Success opens HandleOnlineSuccessActivity and closes this page, while
 * failure shows a busy dialog.
 */
package com.dorlabex.yearaudit.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorlabex.R;
import com.dorlabex.rx.BasicResponse;
import com.dorlabex.rx.ConvertRequestBody;
import com.dorlabex.rx.RetrofitManager;
import com.dorlabex.rx.reponse.RegisterYktResponse;
import com.dorlabex.rx.request.RegisterYktRequest;
import com.dorlabex.yearaudit.net.bean.Constant;
import com.dorlabex.yearaudit.net.bean.UserInformation;
import com.dorlabex.yearaudit.utils.DialogUtils;
import com.dorlabex.yearaudit.utils.ProgressDialogUtils;
import com.dorlabex.yearaudit.utils.ToastUtils;
import com.dorlabex.yearaudit.utils.Utils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.observers.DefaultObserver;
import io.reactivex.schedulers.Schedulers;

/**
 * 页面统一处理挂失，不用贴卡
 */

public class ReportCardLossActivity extends AppCompatActivity implements View.OnClickListener {
    private ImageView backView;
    /**
     * Null until onResume finds a "user" extra; the button checks it before sending anything.
     */
    private UserInformation userInformation;
    private TextView userNameView;
    private TextView idNumberView;
    private TextView phoneView;
    private Button button;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report_card_loss);
        userNameView = (TextView) findViewById(R.id.userName);
        idNumberView = (TextView) findViewById(R.id.idnumber);
        phoneView = (TextView) findViewById(R.id.phoneNumber);
        button = (Button) findViewById(R.id.button);
        button.setOnClickListener(this);

        backView = (ImageView) findViewById(R.id.back);
        backView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-read on every resume, so the views always show the extras of the intent that started
        // this activity.
        Bundle bundle = getIntent().getExtras();
        if (null != bundle) {
            userInformation = (UserInformation) bundle.getSerializable("user");
        }
        if (null != userInformation) {
            //实名信息显示
            userNameView.setText(userInformation.getUserName());
            idNumberView.setText(userInformation.getIdNumber());
            phoneView.setText(userInformation.getPhone());
        }
    }

    @Override
    public void onClick(View v) {
        // Without user data nothing is sent and no progress dialog is opened, only a toast.
        if (null != userInformation) {
            ProgressDialogUtils.show(this, "正在挂失.....");
            //调用挂失接口
            registerYkt(userInformation);
        } else {
            ToastUtils.show(this, "数据异常，请稍后重试");
        }
    }

    /**
     * 挂失
     */
    public void registerYkt(UserInformation userInformation) {
        RegisterYktRequest registerYktRequest = new RegisterYktRequest();
        // Only the applicant's ID number, name, phone and login fields identify the owner. Every
        // card field is sent as an empty string because no card is read on this page.
        registerYktRequest.setApplyer_cert_no(userInformation.getIdNumber());
        //挂失服务代码
        registerYktRequest.setService_no(Constant.LOSS_CARD_REAL_NAME);
        // The apply time comes from the device clock through Utils.time(), not from the server.
        registerYktRequest.setApply_time(Utils.time());
        registerYktRequest.setApplyer_name(userInformation.getUserName());
        registerYktRequest.setCard_print_no("");
        registerYktRequest.setCard_logic_no("");
        registerYktRequest.setCard_user_name("");
        registerYktRequest.setCard_cert_type("");
        registerYktRequest.setCard_cert_no("");
        //领取标志 1柜台领取 2挂失卡无须领取
        registerYktRequest.setReceive_flag("2");
        registerYktRequest.setReceive_place_no("");
        registerYktRequest.setReceive_name("");
        registerYktRequest.setReceive_phone("");
        registerYktRequest.setReceive_addr("");
        registerYktRequest.setApply_user_phone(userInformation.getPhone());
        registerYktRequest.setApplyer_login_id(userInformation.getApplyer_login_id());
        registerYktRequest.setApplyer_login_name(userInformation.getApplyer_login_name());
        // Network work runs on an io thread. observeOn comes before map, so the result function,
        // its toast and both observer methods all run on the main thread.
        RetrofitManager.getApiService("BASE_URL135").registerYkt(ConvertRequestBody.getRequestBody(registerYktRequest))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new ReportCardLossActivity.ResultFunctionRegisterYkt<RegisterYktResponse>())
                .subscribe(new DefaultObserver<RegisterYktResponse>() {
                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // A 02 result also lands here, so the user first sees the server message
                        // as a toast and then this generic dialog.
                        ProgressDialogUtils.dismiss();
                        DialogUtils.showDialog(ReportCardLossActivity.this, "系统繁忙，请稍后再试", new DialogUtils.DialogPositiveCallback() {
                            @Override
                            public void onClick() {

                            }
                        });
                    }

                    @Override
                    public void onNext(RegisterYktResponse registerYktResponse) {
                        ProgressDialogUtils.dismiss();
                        // An explicit intent with no extras. finish() removes this form, so going
                        // back from the success page does not return to it.
                        Intent intent = new Intent();
                        intent.setClass(ReportCardLossActivity.this, HandleOnlineSuccessActivity.class);
                        startActivity(intent);
                        finish();
                    }
                });
    }

    /**
     * This class is not static so it can use this activity as the toast context. Result 02 shows
     * the server message and ends in onError. Otherwise a non-null data field reaches
     * onNext and the success page, and a null one ends in onError.
     */
    private class ResultFunctionRegisterYkt<T> implements Function<BasicResponse<T>, T> {

        @Override
        public T apply(BasicResponse<T> response) throws Exception {
            String result = response.getResult();
            if ("02".equals(result)) {
                ToastUtils.show(ReportCardLossActivity.this, response.getResultmsg());
                throw new Exception(response.getResultmsg());
            }
            if ("01".equals(result)) {

            }
            // Results other than 02, including 01 and a missing result, pass the data on
            // unchanged.
            return response.getData();
        }
    }


}
