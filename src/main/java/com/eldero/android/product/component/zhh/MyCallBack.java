/*
 * Result callback carrying a success flag and an untyped result.
 */
package com.eldero.android.product.component.zhh;

public interface MyCallBack {
    void onGetData(boolean isSuccess, Object result);
}
