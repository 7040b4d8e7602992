/*
 * Starts an Alipay or WeChat payment through the UnifyPay plugin, then polls the server for the
 * order status until it is final or the tries run out. Control passes between onResume, which
 * starts a polling round, getResult, which queries, and the handler, which reruns getResult two
 * seconds later while the status is pending. The int flag is shared state across these: it tells
 * the first resume from a return to the screen and counts queries in a round. The screen closes
 * only through the dialog's confirm button, returning the status to its caller.
 */
package com.dorlabex.yearaudit;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.chinaums.pppay.unify.UnifyPayPlugin;
import com.chinaums.pppay.unify.UnifyPayRequest;
import com.dorlabex.R;
import com.dorlabex.yearaudit.net.NetReposity;
import com.dorlabex.yearaudit.net.bean.resp.WaterNoResp;
import com.dorlabex.yearaudit.net.callback.INetCallBack;
import com.dorlabex.yearaudit.pay.ActivityMap;
import com.dorlabex.yearaudit.pay.AliPayResultEnum;
import com.dorlabex.yearaudit.utils.ToastUtils;

import java.lang.ref.WeakReference;
import java.util.LinkedHashMap;

public class PayResultActivity extends AppCompatActivity
{
    ActivityMap activityMap;
    private ProgressBar progress_bar;
    private TextView text;
    /**
     * The what-code that the handler turns into another getResult call; it serves both payment
     * channels, not only Alipay.
     */
    private static int QUERY_ALIPAY_RESULT = 1;
    private static int RESULT_CODE = 2;
    private Button btn_retry;
    /**
     * Order statuses 0 and 8 both end polling at once; any other status keeps polling.
     */
    private final static String ORDER_SUCCESS = "0";
    private final static String ORDER_HAVE = "8";
    private QueryAliPayResult handler;
    /**
     * Being static, the handler holds no implicit reference to the activity, and the weak
     * reference lets a finished activity be collected while delayed messages are still queued.
     */
    public static class QueryAliPayResult extends Handler
    {
        private WeakReference<PayResultActivity> mReference;

        public QueryAliPayResult(PayResultActivity activity)
        {
            mReference = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg)
        {
            if (msg.what == QUERY_ALIPAY_RESULT)
            {
                mReference.get().getResult();
            }
        }
    }

    private void getResult()
    {
        LinkedHashMap map1 = activityMap.getMap();
        // Every query adds in_pay_type "02" to the map taken from the intent before sending it.
        map1.put("in_pay_type", "02");
        NetReposity netReposity = new NetReposity();
        netReposity.getWaterNo(map1, new INetCallBack<WaterNoResp>()
        {
            @Override
            public void onError(String errorMessage, String detail)
            {
                if (isDestroyed())
                    return;
                btn_retry.setVisibility(View.VISIBLE);
                progress_bar.setVisibility(View.GONE);
                text.setText(errorMessage);
                // Setting flag to 3 means a retry after an error gets three queries before giving
                // up (at 4, 5, then 6), one fewer than a round started from onResume.
                flag = 3;
            }

            @Override
            public void onSuccess(WaterNoResp resp)
            {
                // A query that returns after this screen is gone (turned, say) is dropped; the
                // screen that replaced it polls for itself.
                if (isDestroyed())
                    return;
                btn_retry.setVisibility(View.GONE);
                // Counts queries in the round: onResume sets 2, so a pending status yields queries
                // at flag 3, 4 and 5 that reschedule, and the fourth, at 6, stops and shows the
                // last status, after about six seconds of delays in all.
                flag++;
                if (!resp.getOrder_status().equals(ORDER_SUCCESS) && !resp.getOrder_status().equals(ORDER_HAVE))
                {
                    if (flag == 6)
                    {
                        progress_bar.setVisibility(View.GONE);
                        String orderStatus = resp.getOrder_status();
                        String message = AliPayResultEnum.getMessage(orderStatus);
                        new AlertDialog.Builder(PayResultActivity.this)
                                .setCancelable(false)
                                .setMessage(message)
                                .setPositiveButton("确认", new DialogInterface.OnClickListener()
                                {
                                    @Override
                                    public void onClick(final DialogInterface dialog, final int which)
                                    {
                                        dialog.dismiss();
                                        Intent intent = new Intent(PayResultActivity.this, YearAuditActivity.class);
                                        text.setText(message);
                                        intent.putExtra("orderStatus", orderStatus);
                                        // setResult only passes this intent back to the caller;
                                        // the YearAuditActivity class named in it is not started
                                        // by this call.
                                        setResult(RESULT_CODE, intent);
                                        finish();
                                    }
                                })
                                .show();
                        // Drops any query still queued so none runs after the dialog appears.
                        handler.removeCallbacksAndMessages(null);
                    }
                    else
                        handler.sendEmptyMessageDelayed(QUERY_ALIPAY_RESULT, 2000);
                }
                else
                {
                    progress_bar.setVisibility(View.GONE);
                    String orderStatus = resp.getOrder_status();
                    String message = AliPayResultEnum.getMessage(orderStatus);
                    new AlertDialog.Builder(PayResultActivity.this)
                            .setCancelable(false)
                            .setMessage(message)
                            .setPositiveButton("确认", new DialogInterface.OnClickListener()
                            {
                                @Override
                                public void onClick(final DialogInterface dialog, final int which)
                                {
                                    dialog.dismiss();
                                    Intent intent = new Intent(PayResultActivity.this, YearAuditActivity.class);
                                    text.setText(message);
                                    intent.putExtra("orderStatus", orderStatus);
                                    setResult(RESULT_CODE, intent);
                                    finish();
                                }
                            })
                            .show();
                    handler.removeCallbacksAndMessages(null);
                }
            }
        });
    }
    /**
     * Sends the payment request through the plugin; this screen learns the outcome only by
     * polling, not from the request.
     */
    private void payAliPay(String payData)
    {

        UnifyPayRequest payRequest = new UnifyPayRequest();
        payRequest.payChannel = UnifyPayRequest.CHANNEL_ALIPAY;
        payRequest.payData = payData;
        UnifyPayPlugin.getInstance(this).sendPayRequest(payRequest);
    }
    private void payWX(String payData)
    {

        UnifyPayRequest payRequest = new UnifyPayRequest();
        payRequest.payChannel = UnifyPayRequest.CHANNEL_WEIXIN;
        payRequest.payData = payData;
        UnifyPayPlugin.getInstance(this).sendPayRequest(payRequest);
    }

    @Override
    public void onBackPressed()
    {
        // super is not called, so back does nothing here and the only way out is the dialog's
        // confirm button.
        ToastUtils.show(this, "请等待支付结果查询完毕");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ali_pay_result);
        progress_bar = (ProgressBar)findViewById(R.id.progress_bar);
        text = (TextView)findViewById(R.id.text);
        btn_retry = (Button)findViewById(R.id.btn_retry);
        btn_retry.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(final View v)
            {
                // Retry queries again without touching flag, which onError left at 3.
                getResult();
            }
        });
        activityMap = (ActivityMap)getIntent().getExtras().get("activityMap");
        String aliPayParams = getIntent().getExtras().getString("aliPayParams");
        String wxParams = getIntent().getExtras().getString("WXParams");
        // Alipay params take precedence. WeChat is used only when aliPayParams is missing or
        // empty. A screen recreated from saved state sent its request already: it only polls,
        // from its first onResume.
        if (savedInstanceState != null)
            flag = 1;
        else if (!TextUtils.isEmpty(aliPayParams))
            payAliPay(aliPayParams);
        else
            payWX(wxParams);
        // Created after the payment request is sent but before any use: getResult first runs from
        // onResume or the retry button, both later than onCreate.
        handler = new QueryAliPayResult(PayResultActivity.this);
    }
    /**
     * 0 before the first resume, 1 after it (or set in onCreate on recreation), 2 at the start of
     * a polling round, up to 6 when polling stops, and 3 after a failed query.
     */
    int flag = 0;

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        // Clears queued queries so the handler does not call back into a destroyed screen.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        // The first onResume comes right after the payment request is sent and does not query,
        // unless the screen was recreated. Any later resume, such as returning from the payment
        // app, resets flag to 2 and starts a new polling round.
        flag++;
        if (flag > 1)
        {
            flag = 2;
            progress_bar.setVisibility(View.VISIBLE);
            text.setText("正在查询您的支付结果,请不要离开该界面");
            getResult();
        }
    }
}
