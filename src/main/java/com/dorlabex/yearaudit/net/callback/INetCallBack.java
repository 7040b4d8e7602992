/*
 * Receives a request's outcome: decoded data on success, or else a message and a code.
 */
package com.dorlabex.yearaudit.net.callback;

/**
 * 返回数据格式为<T>
 */
public interface INetCallBack<T> {
    void onSuccess(T data);

    void onError(String msg, String code);
}
