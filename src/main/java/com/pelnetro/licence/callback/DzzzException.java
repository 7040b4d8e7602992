/*
 * Exception carrying an integer code with its message.
 */
package com.pelnetro.licence.callback;

public class DzzzException extends Exception {
    private int code;
    private String msg;

    public DzzzException(int code, String msg) {
        super(msg);
        this.code = code;
        this.msg = msg;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    @Override
    public String toString() {
        // Code 500 with msg fail prints as 500:fail.
        return code + ":" + msg;
    }
}
