/*
 * Callback for a typed success value or an error code and message.
 */
package com.eldero.android.complat.http.callback

abstract class RequestCallBack<T>{

    public abstract fun onSuccess(data:T)
    public abstract fun onFail(errCode:Int,errMsg:String)
}
