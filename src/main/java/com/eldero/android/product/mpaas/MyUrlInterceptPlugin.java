/*
 * Intercepts page URL loads in the H5 container. onPrepare subscribes the plugin to the
 * h5PageShouldLoadUrl action, and interceptEvent then checks each URL. A URL ending in .doc raises
 * a confirm dialog whose positive button opens the URL with an ACTION_VIEW intent. A URL
 * containing openapi.alipay.com is opened with an ACTION_VIEW intent, and the current activity is
 * finished. Returning true marks the event as intercepted; any other URL returns false.
 */
package com.eldero.android.product.mpaas;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;

import com.alipay.mobile.h5container.api.H5BridgeContext;
import com.alipay.mobile.h5container.api.H5Event;
import com.alipay.mobile.h5container.api.H5EventFilter;
import com.alipay.mobile.h5container.api.H5SimplePlugin;
import com.alipay.mobile.nebula.util.H5Utils;
import com.eldero.android.complat.utils.JLog;
import com.eldero.android.product.appproject.statistics.StatisticsBlf;

public class MyUrlInterceptPlugin  extends H5SimplePlugin {

    @Override
    public boolean handleEvent(H5Event event, H5BridgeContext context) {
        return super.handleEvent(event, context);
    }

    @Override
    public boolean interceptEvent(H5Event event, final H5BridgeContext context) {
        boolean intercept = false;
        // This runs before the action check, so every event routed to this method is counted, not
        // only URL loads.
        StatisticsBlf.page_num ++;
        if("h5PageShouldLoadUrl".equals(event.getAction())){
            final String url = H5Utils.getString(event.getParam(), "url");
            JLog.v(url);
            //以".doc"结尾的存在文档则进行拦截处理，让浏览器去下载此文档
            //包含"openapi.alipay.com"的地址交给系统打开，并关闭当前页面
            if(url.endsWith(".doc")) {
                // The flag is set before the dialog appears, so the event counts as intercepted
                // whether the user confirms or cancels. Only the positive button starts the
                // intent.
                intercept = true;
                new AlertDialog.Builder(context.getActivity())
                        .setTitle("是否下载此附件？")
                        .setPositiveButton("确定", (dialog, which) -> {
                            dialog.dismiss();
                            context.getActivity().startActivity(new Intent("android.intent.action.VIEW", Uri.parse(url)));
                        }).setNegativeButton("取消", (dialog, which) -> dialog.dismiss()).show();
            }else if(url.contains("openapi.alipay.com")){
                try {
                    intercept = true;
                    Intent intent= new Intent();
                    intent.setAction("android.intent.action.VIEW");
                    Uri content_url = Uri.parse(url);
                    intent.setData(content_url);
                    context.getActivity().startActivity(intent);
                    // The current page closes only after the intent has started. If startActivity
                    // throws, finish is skipped, but intercept stays true.
                    context.getActivity().finish();
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        }
        return intercept;
    }

    @Override
    public void onPrepare(H5EventFilter filter) {
        super.onPrepare(filter);
        // Without this registration interceptEvent would not receive the URL-load action checked
        // above.
        filter.addAction("h5PageShouldLoadUrl");
    }
}
