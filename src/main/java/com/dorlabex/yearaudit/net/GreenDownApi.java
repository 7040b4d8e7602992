/*
 * Retrofit interface for the webRecharge endpoints. Six POST calls take a prebuilt RequestBody, so
 * callers must build and encode the JSON themselves. reserveGetBaseInfo is a GET whose map entries
 * become query parameters. Each method returns an Observable that carries the BasicResponse
 * envelope, with the typed payload in data.
 */
package com.dorlabex.yearaudit.net;

import com.dorlabex.rx.BasicResponse;
import com.dorlabex.rx.reponse.CreateOrderResponse;
import com.dorlabex.rx.reponse.OrderQueryResponse;
import com.dorlabex.rx.reponse.PlaceListResponse;
import com.dorlabex.rx.reponse.RechargeApplyResponse;
import com.dorlabex.rx.reponse.RechargeConfirmResponse;
import com.dorlabex.rx.reponse.RegisterYktQueryResponse;
import com.dorlabex.rx.reponse.RegisterYktResponse;

import java.util.HashMap;

import io.reactivex.Observable;
import okhttp3.RequestBody;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

/**
 * "webRecharge" API: JSON bodies in, BasicResponse envelopes out.
 */
public interface GreenDownApi {
    @POST("createOrder")
    Observable<BasicResponse<CreateOrderResponse>> createOrder(@Body RequestBody body);

    @POST("orderQuery")
    Observable<BasicResponse<OrderQueryResponse>> orderQuery(@Body RequestBody body);

    @POST("registerYkt")
    Observable<BasicResponse<RegisterYktResponse>> registerYkt(@Body RequestBody body);

    @POST("registerYktQuery")
    Observable<BasicResponse<RegisterYktQueryResponse>> registerYktQuery(@Body RequestBody body);

    @POST("rechargeApply")
    Observable<BasicResponse<RechargeApplyResponse>> rechargeApply(@Body RequestBody body);

    @POST("rechargeConfirm")
    Observable<BasicResponse<RechargeConfirmResponse>> rechargeConfirm(@Body RequestBody body);

    /**
     * Each map entry becomes a name=value query parameter. Retrofit rejects a null key or a null
     * value with IllegalArgumentException.
     */
    @GET("reserveGetBaseInfo")
    Observable<BasicResponse<PlaceListResponse>> reserveGetBaseInfo(@QueryMap HashMap<String, String> params);
}
