/*
 * OkHttp interceptor that logs each call: URL, request line, POST parameters, full response body
 * and elapsed milliseconds. It then hands the caller a response rebuilt from the body it read.
 * Calls taking 300 ms or more are also formatted into a comma-separated record of time, URL,
 * duration, status code and network details. createLogFile can prepare a log directory and file
 * under FileUtils2's log directory.
 */
package app.net.interceptor;

import com.pelnetro.licence.util.DateUtil;
import com.pelnetro.licence.util.FileUtils2;
import com.pelnetro.licence.util.LogUtil;
import com.pelnetro.licence.util.NetUtil;
import com.pelnetro.licence.util.NetworkUtil;

import java.io.File;
import java.io.IOException;

import okhttp3.FormBody;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 功能描述：okhttp日志拦截器
 */
public class LoggingInterceptor implements Interceptor {
    public static String logTag = "HY_LOG";
    private String logFileName = "hy_net_overtime.log";
    private String logDirPath = FileUtils2.getLogDir();
    private File logDir = new File(logDirPath);
    /**
     * The path is logDirPath with the file name appended directly, computed once when the
     * interceptor is built.
     */
    private File logFile = new File(logDirPath + logFileName);
    private StringBuffer overtimeRecords = new StringBuffer();

    /**
     * Writes a rebuilt copy of the request body into an okio Buffer and decodes it as UTF-8; an
     * IOException while writing yields "did not work" instead of failing the call.
     */
    private static String bodyToString(final Request request) {
        try {
            final Request copy = request.newBuilder().build();
            final Buffer buffer = new Buffer();
            copy.body().writeTo(buffer);
            return buffer.readUtf8();
        } catch (final IOException e) {
            return "did not work";
        }
    }

    /**
     * 创建日志目录和日志文件
     */
    public void createLogFile(String timeIntervalDes) {
        // subscribeOn only moves emitting the value to the io thread; because of observeOn, the
        // action that creates the directory and file runs on the Android main thread. Any failure
        // is swallowed.
        Observable.just(timeIntervalDes).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe
                (new Action1<String>() {
                    @Override
                    public void call(String value) {
                        try {
                            if (!logDir.exists()) {
                                logDir.mkdirs();
                            }
                            if (!logFile.exists()) {
                                logFile.createNewFile();
                            }
                        } catch (Exception e) {

                        }
                    }
                });
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        try {
            Request request = chain.request();
            // Wall-clock milliseconds, so endNs below holds elapsed milliseconds.
            long startNs = System.currentTimeMillis();
            Response response = chain.proceed(chain.request());
            long endNs = System.currentTimeMillis() - startNs;

            MediaType mediaType = response.body().contentType();
            // string() reads the whole body and closes it, so it can be read only once. The
            // response must be rebuilt from this text and the original media type before
            // returning, or the caller would get a consumed body.
            String mResult = response.body().string();

            LogUtil.infoWithTag2(logTag, "\n");
            LogUtil.infoWithTag2(logTag, "-----------------------------------------------------Start---------------------------------------------------------------------------------------");
            LogUtil.infoWithTag2(logTag, "| " + request.url());
            LogUtil.infoWithTag2(logTag, "| " + request.toString());


            // Only POST requests have their parameters logged; other methods log just the URL and
            // request line.
            if ("POST".equals(request.method())) {
                StringBuilder sb = new StringBuilder();
                if (request.body() instanceof FormBody) {
                    FormBody body = (FormBody) request.body();
                    for (int i = 0; i < body.size(); i++) {
                        sb.append(body.encodedName(i) + "=" + body.encodedValue(i) + ",");
                    }
                    if (sb.length() > 0) {
                        // Drops the trailing comma, so fields a=1 and b=2 log as a=1,b=2.
                        sb.delete(sb.length() - 1, sb.length());
                    }
                    LogUtil.errorLong("| " + "FormBody" + " RequestParams:{" + sb.toString() + "}");
                } else if (request.body() instanceof MultipartBody) {
                    StringBuilder sb2 = new StringBuilder();
                    MultipartBody body = (MultipartBody) request.body();
                    for (int i = 0; i < body.size(); i++) {
                        // Each part adds the multipart body's own content type and boundary, so
                        // part contents never appear; three parts repeat the same pair three
                        // times.
                        sb2.append(body.contentType() + "," + body.boundary() + ",");
                    }
                    LogUtil.infoWithTag2(logTag, "| " + "MultipartBody" + " RequestParams:{" + sb2.toString() + "}");
                } else {
                    LogUtil.infoWithTag2(logTag, "| " + "@Body" + " RequestParams:" + bodyToString(request));
                }
            }

            if (mResult != null && !mResult.equals("")) {
                LogUtil.errorLong("| " + "Response:" + mResult);
            } else {
                // An empty body is logged as this placeholder text; the caller still receives the
                // empty body.
                LogUtil.errorLong("| " + "Response:" + "返回空数据");
            }
            LogUtil.infoWithTag2(logTag, "-----------------------------------------------------End:" + endNs + "毫秒---------------------------------------------------------------------------------------");

            // The threshold is inclusive: a 300 ms call is recorded, a 299 ms call is not.
            if (endNs >= 300) {//超过300毫秒的请求
                LogUtil.error("---------------超过300毫秒--------------");
                // Fields in order are current time, URL, elapsed milliseconds, HTTP status code,
                // NetUtil state, network type and network operator, wrapped in braces with a
                // trailing comma.
                overtimeRecords.append("{").append(DateUtil.getCurrentTime()).append(",").append(request.url()).append(",").append(endNs)
                        .append(",")
                        .append(response.code()).append(",").append(NetUtil.getNetState()).append(",").append
                        (NetworkUtil.getNetworkType()).append("," +
                        "").append(NetworkUtil.getNetworkOperator()).append
                        ("},");
                overtimeRecords.setLength(0);
            }
            return response.newBuilder().body(ResponseBody.create(mediaType, mResult)).build();
        } catch (Exception e) {
            LogUtil.infoWithTag2(logTag, "----------:" + e.getMessage());
            // Any exception, including a failed proceed, is logged and passed on to the caller as
            // an IOException.
            if (e instanceof IOException) {
                throw (IOException) e;
            }
            throw new IOException(e);
        }
    }
}
