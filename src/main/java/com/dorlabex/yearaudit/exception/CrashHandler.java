package com.dorlabex.yearaudit.exception;

public class CrashHandler {
    /** Extra holding the crash text shown by CrashInfoActivity */
    public static final String EXCEPTION_MESSAG = "exception_message";
}
