/*
 * Callback contract with one method that is handed a JSON string.
 */
package com.dorlabex.yearaudit;

public interface IWXCallBack {
    public void registerWX(String json);
}
