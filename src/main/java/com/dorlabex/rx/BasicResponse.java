/*
 * Generic holder for one response. Gson fills the private fields by reflection, since there are no
 * setters. Any field missing from the JSON stays null.
 */
package com.dorlabex.rx;

/**
 * Envelope of the "webRecharge" API: {"result","code","resultmsg","msg","data"}.
 */
public class BasicResponse<T> {
    private String result;
    private String code;
    private String resultmsg;
    private String msg;
    private T data;

    public String getResult() {
        return result;
    }

    public String getCode() {
        return code;
    }

    public String getResultmsg() {
        return resultmsg;
    }

    public String getmsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
