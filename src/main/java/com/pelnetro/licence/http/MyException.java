/*
 * Checked throwable carrying a message string, a code string and an arbitrary result object, set
 * and read through its own accessors rather than through Throwable's message.
 */
package com.pelnetro.licence.http;

public final class MyException extends Throwable {

    private String msg;

    private Object result;

    private String code;

    public String getMsg() {
        return msg;
    }

    public void setResult(Object result) {
        this.result = result;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public Object getResult() {
        return result;
    }
}
