/*
 * OkHttp interceptor that makes requests use the HTTP cache when the device has no network. It
 * also rewrites the Cache-Control header of every response.
 */
package app.net.interceptor;

import com.pelnetro.licence.util.NetUtil;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.CacheControl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 功能描述：okhttp缓存拦截器
 */
public class CacheInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        // When offline, the request may only be answered from cache, accepting entries up to 5
        // days stale.
        if (NetUtil.getNetState() == NetUtil.NetState.NET_NO) {
            //无网络状态下，访问缓存数据
            CacheControl cacheControl = new CacheControl.Builder()
                    .onlyIfCached()
                    .maxStale(5, TimeUnit.DAYS)
                    .build();
            request = request.newBuilder()
                    .cacheControl(cacheControl)
                    .build();
        }

        Response response = chain.proceed(request);
        // When online, the response's Cache-Control is replaced with the request's own directives,
        // which is empty text when the request set none.
        if (NetUtil.getNetState() != NetUtil.NetState.NET_NO) {
            //有网络条件下，响应头使用请求的缓存策略
            String cacheControl = request.cacheControl().toString();
            //利用 removeHeader删除 响应头中无用的信息
            return response.newBuilder()
                    .header("Cache-Control", cacheControl)
                    .removeHeader("Pragma")
                    .build();
        }
        //无网络
        else {
            // header() replaces earlier values, so the second call wins and the final header is
            // max-age=60, not the 28-day max-stale set just before.
            return response.newBuilder()
                    .header("Cache-Control", "public, only-if-cached, max-stale=" + 60 * 60 * 24 * 28)
                    .header("Cache-Control", "max-age=60")
                    .removeHeader("Pragma")
                    .build();
        }
    }
}
