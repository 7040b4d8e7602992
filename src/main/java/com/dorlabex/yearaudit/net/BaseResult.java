package com.dorlabex.yearaudit.net;

/**
 * Envelope of the year-audit API: {"code","msg","data"}; "00000" is success.
 */
public class BaseResult<T> {
    public String code;
    public String msg;
    public T data;
}
