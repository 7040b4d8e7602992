/*
 * Sets up an mPaaS RPC proxy for TestClient and a button that starts a Nebula app with a fixed id.
 * onCreate looks up the task scheduling and RPC services through MPFramework, creates the proxy,
 * wires the button, and then gives the proxy's invoke context a 60-second timeout and two custom
 * request headers. testGet makes the RPC call on a background task and reports either the result
 * or the error message through showToast, which moves the toast onto the UI thread.
 */
package com.eldero.android.product.mpaas;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.alipay.mobile.antui.basic.AUToast;
import com.alipay.mobile.antui.utils.PublicResources;
import com.alipay.mobile.common.rpc.RpcException;
import com.alipay.mobile.common.rpc.RpcInvokeContext;
import com.alipay.mobile.framework.service.common.RpcService;
import com.alipay.mobile.framework.service.common.TaskScheduleService;
import com.eldero.android.product.R;
import com.mpaas.framework.adapter.api.MPFramework;
import com.mpaas.nebula.adapter.api.MPNebula;

import java.util.HashMap;
import java.util.Map;

public class RpcActivity extends Activity {

    /**
     * Created in onCreate; initRpcConfig reads it, so it must be set before that call.
     */
    private TestClient demoClient;

    private TaskScheduleService taskService;

    /**
     * 初始化
     * @param rpcService
     */
    private void initRpcConfig(RpcService rpcService) {
        // The context belongs to this proxy, so the timeout and headers apply to calls made
        // through demoClient.
        RpcInvokeContext context = rpcService.getRpcInvokeContext(demoClient);

        // 超时时间(单位:ms)
        context.setTimeout(60 * 1000);

        // 自定义头
        Map<String, String> headers = new HashMap<>();
        headers.put("key1", "val1");
        headers.put("key2", "val2");
        context.setRequestHeaders(headers);

    }

    private void initView() {
        findViewById(R.id.button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MPNebula.startApp("20191031");
            }
        });
    }

    private void showToast(final String text, final boolean iSuccess) {
        // Callers run on a background task, so the toast is posted to the UI thread.
        this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AUToast.makeToast(RpcActivity.this, iSuccess ? PublicResources.Toast_OK : PublicResources.Toast_False, text, Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void testGet () {
        // The proxy call returns its result directly, so it runs on a scheduler task; "rpc-get"
        // names that task.
        taskService.parallelExecute(new Runnable() {
            @Override
            public void run() {
                try {
                    String dataResult = demoClient.testGet();
                    showToast(dataResult, true);
                } catch (RpcException e) {
                    // The exception message is shown with the failure icon.
                    showToast(e.getMessage(), false);
                    e.getCode();
                    e.getMsg();


                    // 客户端一般性错误  | 服务端一般性错误
                    if (e.isClientError()) {

                    }
                }

            }
        }, "rpc-get");
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rpc);

        this.taskService = (TaskScheduleService)MPFramework.getExternalService(TaskScheduleService.class.getName());

        RpcService rpcService = (RpcService) MPFramework.getExternalService(RpcService.class.getName());
        // Must come before initRpcConfig, which looks up the context for this proxy.
        demoClient = rpcService.getRpcProxy(TestClient.class);

        initView();


        initRpcConfig(rpcService);


    }
}
