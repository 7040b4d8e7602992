/*
 * Client for the year-audit API. The constructor builds an OkHttp client with 3-second timeouts
 * and three interceptors, then creates a Retrofit proxy that parses responses with
 * GsonResponseConverterFactory. Each public method turns the caller's LinkedHashMap into a
 * form-encoded POST, enqueues it and returns at once. The result reaches the INetCallBack through
 * RetrofitCallback on the main thread. Each NetReposity builds its own client and proxy.
 */
package com.dorlabex.yearaudit.net;

import android.os.Handler;
import android.os.Looper;

import com.dorlabex.rx.LoggingInterceptor;
import com.dorlabex.yearaudit.net.bean.resp.AnnualAuditCompleteResp;
import com.dorlabex.yearaudit.net.bean.resp.AnnualModifyCfileResp;
import com.dorlabex.yearaudit.net.bean.resp.AnnualMonthAddApplyResp;
import com.dorlabex.yearaudit.net.bean.resp.AnnualMonthAddConfirmResp;
import com.dorlabex.yearaudit.net.bean.resp.AnnualYearApplyResp;
import com.dorlabex.yearaudit.net.bean.resp.AnnualYearConfirmResp;
import com.dorlabex.yearaudit.net.bean.resp.WaterNoResp;
import com.dorlabex.yearaudit.net.callback.INetCallBack;
import com.dorlabex.yearaudit.net.callback.RetrofitCallback;
import com.dorlabex.yearaudit.net.converter.GsonResponseConverterFactory;
import com.dorlabex.yearaudit.net.interceptor.SignatureInterceptor;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * Year-audit API client: each call posts the parameters as a signed form, in insertion order, and
 * reports through INetCallBack.
 */
public class NetReposity {
    /**
     * Must end with a slash for Retrofit to accept it; the relative "annual/..." paths below
     * resolve under webRecharge/.
     */
    private static final String BASE_URL = "http://203.0.113.135:80/webRecharge/";

    /**
     * Every endpoint is form-encoded, so each map entry is sent as one form field, in the map's
     * iteration order.
     */
    interface YearAuditApi {
        @FormUrlEncoded
        @POST("annual/getWaterNo")
        Call<BaseResult<WaterNoResp>> getWaterNo(@FieldMap Map<String, Object> params);

        @FormUrlEncoded
        @POST("annual/annualYearApply")
        Call<BaseResult<AnnualYearApplyResp>> annualYearApply(@FieldMap Map<String, Object> params);

        @FormUrlEncoded
        @POST("annual/annualYearConfirm")
        Call<BaseResult<AnnualYearConfirmResp>> annualYearConfirm(@FieldMap Map<String, Object> params);

        @FormUrlEncoded
        @POST("annual/annualMonthAddApply")
        Call<BaseResult<AnnualMonthAddApplyResp>> annualMonthAddApply(@FieldMap Map<String, Object> params);

        @FormUrlEncoded
        @POST("annual/annualMonthAddConfirm")
        Call<BaseResult<AnnualMonthAddConfirmResp>> annualMonthAddConfirm(@FieldMap Map<String, Object> params);

        @FormUrlEncoded
        @POST("annual/annualModifyCfile")
        Call<BaseResult<AnnualModifyCfileResp>> annualModifyCfile(@FieldMap Map<String, Object> params);

        @FormUrlEncoded
        @POST("annual/annualAuditComplete")
        Call<BaseResult<AnnualAuditCompleteResp>> annualAuditComplete(@FieldMap Map<String, Object> params);
    }

    /**
     * Proxy created once in the constructor and shared by all seven public methods.
     */
    private final YearAuditApi api;

    public NetReposity() {
        // Application interceptors run in the order they are added: SignatureInterceptor first,
        // then LoggingInterceptor, then the backend interceptor. Each one sees the request as
        // changed by those before it. A server slower than 3000 ms on connect, read or write fails
        // the call.
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(3000, TimeUnit.MILLISECONDS)
                .readTimeout(3000, TimeUnit.MILLISECONDS)
                .writeTimeout(3000, TimeUnit.MILLISECONDS)
                .addInterceptor(new SignatureInterceptor())
                .addInterceptor(new LoggingInterceptor())
                .addInterceptor(stubs.backend.BackendSetting.interceptor())
                .build();
        api = new Retrofit.Builder()
                .baseUrl(BASE_URL)
                .client(client)
                .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                .addConverterFactory(GsonResponseConverterFactory.create())
                .build()
                .create(YearAuditApi.class);
    }

    /**
     * The raw LinkedHashMap keeps insertion order, which fixes the order of the form fields. A
     * null key or value makes Retrofit throw IllegalArgumentException when it builds the request.
     */
    public void getWaterNo(LinkedHashMap map, INetCallBack<WaterNoResp> call) {
        api.getWaterNo(map).enqueue(new RetrofitCallback<>(call));
    }

    /**
     * This method and the five after it follow getWaterNo exactly; only the endpoint path and the
     * type parsed from data differ.
     */
    public void annualYearApply(LinkedHashMap map, INetCallBack<AnnualYearApplyResp> call) {
        api.annualYearApply(map).enqueue(new RetrofitCallback<>(call));
    }

    public void annualYearConfirm(LinkedHashMap map, INetCallBack<AnnualYearConfirmResp> call) {
        api.annualYearConfirm(map).enqueue(new RetrofitCallback<>(call));
    }

    public void annualMonthAddApply(LinkedHashMap map, INetCallBack<AnnualMonthAddApplyResp> call) {
        api.annualMonthAddApply(map).enqueue(new RetrofitCallback<>(call));
    }

    public void annualMonthAddConfirm(LinkedHashMap map, INetCallBack<AnnualMonthAddConfirmResp> call) {
        api.annualMonthAddConfirm(map).enqueue(new RetrofitCallback<>(call));
    }

    public void annualModifyCfile(LinkedHashMap map, INetCallBack<AnnualModifyCfileResp> call) {
        api.annualModifyCfile(map).enqueue(new RetrofitCallback<>(call));
    }

    /**
     * This is also an asynchronous call: the method returns before the server answers, and the
     * outcome arrives only through the callback.
     */
    public void annualAuditComplete(LinkedHashMap map, INetCallBack<AnnualAuditCompleteResp> call) {
        api.annualAuditComplete(map).enqueue(new RetrofitCallback<>(call));
    }
}
