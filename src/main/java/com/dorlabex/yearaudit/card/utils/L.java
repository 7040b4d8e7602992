/*
 * Android logging helper whose static methods add the caller's location to each message before
 * passing it to android.util.Log. Each log method checks isDebug, then builds a prefix from a
 * stack trace captured inside a helper, so the frame index each helper reads decides which caller
 * is reported. The json and xml methods pretty-print their input and log it at verbose level,
 * sending parse failures to the error-level method along with the raw text.
 */
package com.dorlabex.yearaudit.card.utils;

import android.text.TextUtils;
import android.util.Log;

import java.io.StringReader;
import java.io.StringWriter;

import javax.xml.transform.OutputKeys;
import javax.xml.transform.Source;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.stream.StreamResult;
import javax.xml.transform.stream.StreamSource;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 输出日志辅助类
 */
public class L {
    /**
     * Json缩进
     */
    private static final int JSON_INDENT = 15;
    /**
     * 打印时候的左标识
     */
    private static final char LOG_LEFT = '{';
    /**
     * 打印时候的右标识
     */
    private static final char LOG_RIGHT = '}';
    /**
     * 打印方法名和行数时候的左标识
     */
    private static final char LOG_Method_LEFT = '[';
    /**
     * 打印方法名和行数时候的右标识
     */
    private static final char LOG_Method_RIGHT = ']';
    /**
     * 打印时候的标识板块
     */
    private static final String LOG_INDICATOR_PLATE = "--->";
    /**
     * 打印时候的分隔符
     */
    private static final String LOG_INTERVAL_LINE = " | ";

    /**
     * verbose打印日志
     *
     * @param msg 打印信息
     */
    public static void v(String msg) {
        if (isDebug()) {
            // Produces {[line | method]}--->msg, tagged with the source file of whoever called v.
            // Both helpers read stack frame 2, which is that caller, because frames 0 and 1 are
            // the helper and v itself.
            Log.v(_FILE_(), LOG_LEFT + getLineMethod() + LOG_RIGHT + LOG_INDICATOR_PLATE + msg);
        }
    }

    /**
     * verbose打印日志
     *
     * @param tag 标记
     * @param msg 打印信息
     */
    public static void v(String tag, String msg) {
        if (isDebug()) {
            // The tag is supplied here, so the caller's file name goes inside the brackets
            // instead.
            Log.v(tag, LOG_LEFT + getFileLineMethod() + LOG_RIGHT + LOG_INDICATOR_PLATE + msg);
        }
    }


    /**
     * debug打印日志
     *
     * @param msg 打印信息
     */
    public static void d(String msg) {
        if (isDebug()) {
            // Debug and error output carry only the [line | method] prefix, joined directly to msg
            // with no braces or arrow.
            Log.d(_FILE_(), getLineMethod() + msg);
        }
    }

    /**
     * debug打印日志
     *
     * @param tag 标记
     * @param msg 打印信息
     */
    public static void d(String tag, String msg) {
        if (isDebug()) {
            Log.d(tag, getLineMethod() + msg);
        }
    }

    /**
     * error打印日志
     *
     * @param msg 打印信息
     */
    public static void e(String msg) {
        if (isDebug()) {
            Log.e(_FILE_(), getLineMethod() + msg);
        }
    }

    /**
     * error打印日志
     *
     * @param tag 标记
     * @param msg 打印信息
     */
    public static void e(String tag, String msg) {
        if (isDebug()) {
            Log.e(tag, getLineMethod() + msg);
        }
    }

    /**
     * 打印Json日志
     *
     * @param json Json文本
     */
    public static void json(String json) {
        if (isDebug()) {
            if (TextUtils.isEmpty(json)) {
                // This call is made from inside json, so the reported line and method are json's
                // own, not those of json's caller.
                v("Empty/Null json content");
                return;
            }
            try {
                JSONObject jsonObject = null;
                JSONArray jsonArray = null;
                // Only the first character picks the parser: '{' means object and '[' means array.
                // Anything else, including leading whitespace, matches neither branch and logs
                // nothing.
                if (json.startsWith(LOG_LEFT + "")) {
                    jsonObject = new JSONObject(json);
                    String message = jsonObject.toString(JSON_INDENT);
                    Log.v(_FILE_(), LOG_LEFT + getLineMethod() + LOG_RIGHT + LOG_INDICATOR_PLATE + message);
                } else if (json.startsWith(LOG_Method_LEFT + "")) {
                    jsonArray = new JSONArray(json);
                    String message = jsonArray.toString(JSON_INDENT);
                    Log.v(_FILE_(), LOG_LEFT + getLineMethod() + LOG_RIGHT + LOG_INDICATOR_PLATE + message);
                }
            } catch (JSONException e) {
                // Malformed JSON is logged at error level as the parser message followed by the
                // original text.
                e(e.getMessage() + "\n" + json);
            }
        }
    }

    /**
     * 打印格式化后的XML
     *
     * @param xml xml文本
     */
    public static void xml(String xml) {
        if (isDebug()) {
            if (TextUtils.isEmpty(xml)) {
                v("Empty/Null xml content");
                return;
            }
            try {
                Source xmlInput = new StreamSource(new StringReader(xml));
                StreamResult xmlOutput = new StreamResult(new StringWriter());
                // A transformer built without a stylesheet copies the input as is, apart from the
                // indentation settings below.
                Transformer transformer = TransformerFactory.newInstance().newTransformer();
                transformer.setOutputProperty(OutputKeys.INDENT, "yes");
                // Asks for 2 spaces per nesting level through an Apache-specific property key.
                transformer.setOutputProperty("{http://xml.apache.org/xslt}indent-amount", "2");
                transformer.transform(xmlInput, xmlOutput);
                // Adds a line break after the first '>'. When an XML declaration is emitted, this
                // separates it from the root element.
                String message = xmlOutput.getWriter().toString().replaceFirst(">", ">\n");
                Log.v(_FILE_(), LOG_LEFT + getLineMethod() + LOG_RIGHT + LOG_INDICATOR_PLATE + message);
            } catch (TransformerException e) {
                // Uses the wrapped cause's message when there is one, and the transformer's own
                // message otherwise.
                e((e.getCause() != null ? e.getCause().getMessage() : e.getMessage()) + "\n" + xml);
            }
        }
    }

    /**
     * 是否是debug模式
     *
     * @return boolean
     */
    public static boolean isDebug() {
        // Returns a constant, so the guard in every logging method always passes.
        return true;
    }


    /**
     * 获取get类所在文件名
     */
    public static String _FILE_() {
        // Frame 2 is the caller of whatever called _FILE_. For example, when v calls it, the file
        // is that of v's caller.
        return new Exception().getStackTrace()[2].getFileName();
    }

    /**
     * 获取get类所在方法名
     */
    public static String _FUNC_() {
        // Frame 1 is the method that called _FUNC_ directly, unlike the helpers that read frame 2.
        return new Exception().getStackTrace()[1].getMethodName();
    }

    /**
     * 获取get类所在行
     */
    public static int _LINE_() {
        return new Exception().getStackTrace()[1].getLineNumber();
    }

    /**
     * 获取行数和方法名
     *
     * @return 返回log信息
     */
    public static String getLineMethod() {
        StackTraceElement traceElement = ((new Exception()).getStackTrace())[2];
        StringBuffer toStringBuffer = new StringBuffer().append(LOG_Method_LEFT)
                .append(traceElement.getLineNumber())
                .append(LOG_INTERVAL_LINE)
                .append(traceElement.getMethodName())
                .append(LOG_Method_RIGHT);
        return toStringBuffer.toString();
    }

    /**
     * 获取文件名,行数和方法名
     *
     * @return 返回log信息
     */
    public static String getFileLineMethod() {
        // Uses the same frame rule as getLineMethod, giving for example [Main.java | 40 |
        // onCreate].
        StackTraceElement traceElement = ((new Exception()).getStackTrace())[2];
        StringBuffer toStringBuffer = new StringBuffer().append(LOG_Method_LEFT)
                .append(traceElement.getFileName())
                .append(LOG_INTERVAL_LINE)
                .append(traceElement.getLineNumber())
                .append(LOG_INTERVAL_LINE)
                .append(traceElement.getMethodName())
                .append(LOG_Method_RIGHT);
        return toStringBuffer.toString();
    }
}
