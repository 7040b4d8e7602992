/*
 * Receives callbacks from the WeChat SDK for the app id supplied by the UnifyPay plugin and acts
 * on two kinds of response. A mini-program launch result is written onto the on-screen button and
 * handed on to the plugin's WeChat listener. A payment result is handled by its error code: on
 * success the order number kept in DataApplication is checked with the server, and only a
 * PAY_SUCCESS status opens the success screen and closes this one; failure shows a dialog and
 * cancellation a toast.
 */
package com.dorlabex.wxapi;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Button;

import com.chinaums.pppay.unify.UnifyPayPlugin;
import com.dorlabex.R;
import com.dorlabex.rx.BasicResponse;
import com.dorlabex.rx.ConvertRequestBody;
import com.dorlabex.rx.RetrofitManager;
import com.dorlabex.rx.reponse.OrderQueryResponse;
import com.dorlabex.rx.request.OrderQueryRequest;
import com.dorlabex.yearaudit.activities.HandleOnlineSuccessActivity;
import com.dorlabex.yearaudit.utils.DataApplication;
import com.dorlabex.yearaudit.utils.DialogUtils;
import com.dorlabex.yearaudit.utils.ToastUtils;
import com.dorlabex.yearaudit.utils.Utils;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.observers.DefaultObserver;
import io.reactivex.schedulers.Schedulers;

/**
 * <p>
 * 功能描述：实现微信事件处理
 * </p>
 */
public class WXEntryActivity extends AppCompatActivity implements IWXAPIEventHandler {

    private IWXAPI api;
    private static final String TAG = "debug";

    /**
     * Shows the raw mini-program response text; nothing else here writes to it.
     */
    private Button button;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Log.d("debug", "WXEntryActivity --- onCreate");
        setContentView(R.layout.activity_wxpay_entry);
        button = (Button) findViewById(R.id.button);

        // The API is created with the app id the payment plugin reports; handleIntent reads the
        // launching intent and dispatches to onReq or onResp on this activity.
        api = WXAPIFactory.createWXAPI(this, UnifyPayPlugin.getInstance(this).getAppId());
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Log.d("debug", "WXEntryActivity --- onNewIntent");
        // Replacing the stored intent first makes getIntent return the new one; without it
        // handleIntent would reread the intent that first created the activity.
        setIntent(intent);
        api.handleIntent(getIntent(), this);
    }

    @Override
    public void onReq(BaseReq req) {
        Log.d("debug", "WXEntryActivity --- onReq");
    }

    @Override
    public void onResp(BaseResp resp) {
        Log.d("debug", "WXEntryActivity --- onResp");
        if (resp.getType() == ConstantsAPI.COMMAND_LAUNCH_WX_MINIPROGRAM) {
            WXLaunchMiniProgram.Resp resp1 = (WXLaunchMiniProgram.Resp) resp;
            Log.d(TAG, "onResp   ---   " + resp1.extMsg);
            String payResult = "onResp   ---   errStr：" + resp.errStr + " --- errCode： " + resp.errCode + " --- transaction： " + resp.transaction + " --- openId：" + resp.openId + " --- extMsg："
                    + resp1.extMsg;
            Log.d(TAG, payResult);
            button.setText(payResult);
            // Forwards the unchanged response to the listener registered in the plugin, after the
            // local display.
            UnifyPayPlugin.getInstance(this).getWXListener().onResponse(this, resp);
        }

        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            Log.d(TAG, "onPayFinish,errCode=" + resp.errCode);
            // A zero error code is not taken as proof of payment on its own: the order is queried
            // again and the server's status decides.
            if (resp.errCode ==0) {
                String order_no = DataApplication.getOrder_no();
                // With no stored order number nothing more happens and the screen stays as it is.
                if (!TextUtils.isEmpty(order_no)) {

                    OrderQueryRequest orderQueryRequest = new OrderQueryRequest();
                    orderQueryRequest.setOrder_no(order_no);
                    orderQueryRequest.setQuery_time(Utils.time());
                    // The call runs on an io thread and its result is delivered on the main
                    // thread, so the map step and the dialogs both run on the UI thread.
                    RetrofitManager.getApiService("BASE_URL135")
                        .orderQuery(ConvertRequestBody.getRequestBody(orderQueryRequest))
                        .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                        .map(new ResultFunctionQueryOrder<OrderQueryResponse>())
                        .subscribe(new DefaultObserver<OrderQueryResponse>() {
                            @Override
                            public void onNext(OrderQueryResponse response) {
                                // Any status other than exactly PAY_SUCCESS, null included, shows
                                // the retry dialog; its empty callback leaves the user on this
                                // screen.
                                if (!"PAY_SUCCESS".equals(response.getStatus())) {
                                    DialogUtils.showDialog(WXEntryActivity.this, "微信支付失败，请重试",
                                        new DialogUtils.DialogPositiveCallback() {
                                            @Override
                                            public void onClick() {
                                            }
                                        });
                                } else {
                                    Intent intent = new Intent();
                                    intent.setClass(WXEntryActivity.this,
                                        HandleOnlineSuccessActivity.class);
                                    startActivity(intent);
                                    // Finishing after starting the success screen keeps this
                                    // activity from being returned to with back.
                                    finish();
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                // Reached on network failure and also when the unwrapped data is
                                // null, since RxJava 2's map rejects a null result with a
                                // NullPointerException.
                                Log.d(TAG, "orderQuery onError: " + e);
                                DialogUtils.showDialog(WXEntryActivity.this, "支付结果查询失败，请稍后重试",
                                    new DialogUtils.DialogPositiveCallback() {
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
            if (resp.errCode == -1) {
                DialogUtils.showDialog(this, "支付失败：" + resp.errStr,
                    new DialogUtils.DialogPositiveCallback() {
                        @Override
                        public void onClick() {
                        }
                    });

            }
            // Error codes other than 0, -1 and -2 get no message at all.
            if (resp.errCode == -2) {
                ToastUtils.show(this, "用户取消支持");
            }
        }
    }


    /**
     * Unwraps a BasicResponse to its data field; whatever the wrapper's message fields hold, the
     * observer's path depends only on that data.
     */
    private class ResultFunctionQueryOrder<T> implements Function<BasicResponse<T>, T> {

        @Override
        public T apply(BasicResponse<T> response) throws Exception {
            response.getResultmsg();
            response.getmsg();
            return response.getData();
        }
    }

}
