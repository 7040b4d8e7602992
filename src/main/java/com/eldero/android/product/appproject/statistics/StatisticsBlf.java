package com.eldero.android.product.appproject.statistics;

import com.eldero.android.complat.http.HttpUtils;
import com.eldero.android.complat.http.callback.RequestCallBack;

import org.jetbrains.annotations.NotNull;

/**
 * 统计Api
 */
public class StatisticsBlf {

    /**
     * Empty by default. They are sent as the key and secret form fields, so they must be set
     * before any request.
     */
    public static String app_key = "";
    public static String app_sercret = "";
    public static int page_num = 1;

    private void requestCount(int statisticsType, String uuid, String region,
                              String netWork, String networkoperators, int pageNum,
                              long starttime, long endtime,
                              int errorType, long errorTime, String errorReason) {
        // Every request uses this fixed URL, with terminalType "2" and channel "3" (codes listed
        // in the doc below).
        requestCount(statisticsType, "https://stats.example/jmopen/interfaces/statisticsUserData.do", uuid, region,
                netWork, networkoperators, "2", "3", pageNum,
                starttime, endtime, errorType, errorTime, errorReason);
    }

    /**
     * 总统计API
     *
     * @param statisticsType   统计类型 1、使用统计 2、退出统计 3、异常统计
     * @param uuid             设备唯一uuid或者AES加密的用户id
     * @param region           (非必传)地区编码
     * @param netWork          (非必传)网络类型
     * @param networkoperators (非必传)运营商类型
     * @param terminalType     终端类型 1、手机客户端 2、H5 3、第三方PC
     * @param channel          请求渠道 1、安卓端 2、IOS端 3、徽信端
     * @param pageNum          第几页
     * @param starttime        (非必传)开始浏览时间
     * @param endtime          (非必传)结束浏览时间
     * @param errorType        (非必传)错误类型  1点击(点击过快) 2加载数据缓慢 3系统操作失败
     * @param errorTime        (非必传)错误发生时间  时间戳
     * @param errorReason      (非必传)错误原因
     */
    private void requestCount(int statisticsType, String url, String uuid, String region,
                              String netWork, String networkoperators, String terminalType,
                              String channel, int pageNum, long starttime, long endtime,
                              int errorType, long errorTime, String errorReason) {

        // Fire and forget: both callbacks are empty, so a failed post is neither retried nor
        // reported.
        HttpUtils.post(url)
                .upForms("key", app_key)
                .upForms("secret", app_sercret)
                .upForms("statisticsType", statisticsType)
                .upForms("uuid", uuid)
                .upForms("region", region)
                .upForms("terminalType", terminalType)
                .upForms("netWork", netWork)
                .upForms("networkoperators", networkoperators)
                .upForms("channel", channel)
                .upForms("pageNumber", pageNum)
                .upForms("starttime", starttime)
                .upForms("endtime", endtime)
                .upForms("errorType", errorType)
                .upForms("errorTime", errorTime)
                .upForms("errorReason", errorReason)
                .execute(new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(String json) {

                    }

                    @Override
                    public void onFail(int code, @NotNull String msg) {

                    }
                });
    }
    /**
     * 统计异常API
     *
     * @param uuid        设备唯一uuid
     * @param errorType   错误类型  1点击(点击过快) 2加载数据缓慢 3系统操作失败
     * @param errorTime   错误发生时间  时间戳
     * @param errorReason 错误原因
     */
    public void countErrorInfo(String uuid, int errorType, long errorTime, String errorReason) {
        // Type 3 (exception). Region, network, operator and times are sent as "" or 0 rather than
        // omitted, and pageNumber is 0.
        requestCount(3, uuid, "", "", "", 0, 0, 0,
                errorType, errorTime, errorReason);
    }

    /**
     * 统计退出请求API
     *
     * @param uuid      设备唯一uuid
     * @param pageNum   第几页
     * @param starttime 开始浏览时间
     * @param endTime   结束浏览时间
     */
    public void countExitInfo(String uuid, int pageNum, long starttime, long endTime) {
        // Type 2 (exit). Region, network and operator are sent empty, and the error fields are 0
        // and "".
        requestCount(2, uuid, "", "", "", pageNum, starttime, endTime, 0, 0, "");
    }

    /**
     * 统计使用App与后台交互API
     *
     * @param uuid             设备唯一uuid
     * @param region           地区编码
     * @param netWork          网络类型
     * @param networkoperators 运营商类型
     * @param startTime        开始使用时间
     */
    public void countUseInfo(String uuid, String region, String netWork,
                             String networkoperators, long startTime) {
        // Type 1 (usage). startTime is sent as both starttime and endtime, so a duration taken
        // from them is 0, and pageNumber is 0.
        requestCount(1, uuid, region, netWork, networkoperators, 0, startTime, startTime,
                0, 0, "");
    }
}
