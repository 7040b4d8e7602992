/*
 * Adapts a Retrofit call returning BaseResult<T> to an INetCallBack. Transport and conversion
 * failures report an empty code, and a missing body reports the HTTP status code. A parsed body
 * succeeds only when its code equals the success value; otherwise the server's own msg and code go
 * to onError.
 */
package com.dorlabex.yearaudit.net.callback;

import com.dorlabex.yearaudit.net.BaseResult;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RetrofitCallback<T> implements Callback<BaseResult<T>> {

    /**
     * 接口调用成功的code
     */
    private String success = "00000";

    /**接口调用失败的code
     */
    private String errCode = "99999";

    private INetCallBack callback;

    public RetrofitCallback(INetCallBack callback){
        this.callback = callback;
    }

    /**
     * The empty code lets listeners tell transport failures apart from HTTP or server codes; the
     * message itself may be null.
     */
    @Override
    public void onFailure(Call<BaseResult<T>> call, Throwable throwable) {
        /**
         * 网络调用失败的时候走该回调
         */
        callback.onError(throwable.getMessage(),"");
    }

    @Override
    public void onResponse(Call<BaseResult<T>> call, Response<BaseResult<T>> response) {
        /**
         * 网络调用成功的时候走该回调
         */
        System.out.println(response.body());
        if(response.body() == null){
            callback.onError(response.message(), String.valueOf(response.code()));
            return;
        }
        boolean succeeded = false;
        try{
            if(response.body().code != null){
                if(response.body().code.equals(success)){
                    succeeded = true;
                } else {
                    callback.onError(response.body().msg,response.body().code);
                }
            } else{
                callback.onError("未知错误","未知错误码");
            }
        }catch(Exception e){
            // Any other exception while reading the body lands here and is reported as code "1".
            callback.onError("网络连接超时","1");
        }
        // onSuccess runs outside the try, so an exception thrown by the listener propagates
        // instead of being reported through onError.
        if(succeeded){
            callback.onSuccess(response.body().data);
        }
    }
}
