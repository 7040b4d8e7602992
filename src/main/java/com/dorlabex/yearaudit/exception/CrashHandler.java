package com.dorlabex.yearaudit.exception;

import android.content.Context;
import android.content.Intent;

import com.dorlabex.yearaudit.CrashInfoActivity;

import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * Uncaught-exception handler of the one-card pass: shows the stack trace on CrashInfoActivity, then hands the
 * crash on to the handler that was installed before it.
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {
    /** Extra holding the crash text shown by CrashInfoActivity */
    public static final String EXCEPTION_MESSAG = "exception_message";

    private final Context context;
    private final Thread.UncaughtExceptionHandler next;

    private CrashHandler(Context context, Thread.UncaughtExceptionHandler next) {
        this.context = context;
        this.next = next;
    }

    /** Installs the handler for the process; installing again replaces the earlier one. */
    public static void install(Context context) {
        Thread.UncaughtExceptionHandler current = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(context.getApplicationContext(),
                current instanceof CrashHandler ? ((CrashHandler) current).next : current));
    }

    @Override
    public void uncaughtException(Thread thread, Throwable e) {
        StringWriter trace = new StringWriter();
        e.printStackTrace(new PrintWriter(trace));
        context.startActivity(new Intent(context, CrashInfoActivity.class).putExtra(EXCEPTION_MESSAG, trace.toString())
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        if (next != null) {
            next.uncaughtException(thread, e);
        }
    }
}
