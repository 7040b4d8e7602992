/*
 * Carries one bus message: an int code, a uri and typed content, which RxBus matches on code and
 * uri. Every constructor delegates to the three-argument one, with EMPTY and EMPTY_URI filling in
 * whatever is left out. The public fields can also be changed directly or through the setters, as
 * RxBus.post does.
 */
package com.eldero.android.product.utils;

public class RxEventMsg<T> {

    /**
     * EMPTY is also the code RxBus uses when posting or subscribing by uri alone.
     */
    public static final int     EMPTY       = 0;
    public static final String  EMPTY_URI   = "";

    public int code = EMPTY;
    public String uri = EMPTY_URI;
    public T content;

    public RxEventMsg() {
        this(EMPTY, EMPTY_URI, null);
    }

    public RxEventMsg(T content) {
        this(EMPTY, EMPTY_URI, content);
    }

    public RxEventMsg(String uri) {
        this(EMPTY, uri, null);
    }

    public RxEventMsg(String uri, T content) {
        this(EMPTY, uri, content);
    }

    public RxEventMsg(int code) {
        this(code, EMPTY_URI, null);
    }

    public RxEventMsg(int code, T content) {
        this(code, EMPTY_URI, content);
    }

    public RxEventMsg(int code, String uri) {
        this(code, uri, null);
    }

    /**
     * The uri is stored as given, even null, and RxBus's code-and-uri filter calls equals on it.
     */
    public RxEventMsg(int code, String uri, T content) {
        this.code = code;
        this.uri = uri;
        this.content = content;
    }

    public int getCode() {
        return code;
    }

    public T getContent() {
        return content;
    }

    public String getUri() {
        return uri;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setContent(T content) {
        this.content = content;
    }

    public void setUri(String uri) {
        this.uri = uri;
    }
}
