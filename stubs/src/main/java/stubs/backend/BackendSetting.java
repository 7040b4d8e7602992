package stubs.backend;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;

/**
 * The one setting that points the app at the stand-in backend: the system property {@code backend.url}
 * (for example {@code http://127.0.0.1:PORT}). Unset, every request goes to the URL the code names.
 * Set, the app's HTTP clients send each request to that address instead, keeping path and query, and
 * name the host the code asked for in the header {@code X-Original-Host}.
 */
public final class BackendSetting {
    public static final String PROPERTY = "backend.url";
    public static final String ORIGINAL_HOST = "X-Original-Host";

    private BackendSetting() {
    }

    public static Interceptor interceptor() {
        return chain -> chain.proceed(rewrite(chain.request()));
    }

    static Request rewrite(Request request) {
        String target = System.getProperty(PROPERTY);
        HttpUrl base = target == null || target.isEmpty() ? null : HttpUrl.parse(target);
        if (base == null) {
            return request;
        }
        HttpUrl url = request.url().newBuilder().scheme(base.scheme()).host(base.host()).port(base.port()).build();
        return request.newBuilder().url(url).header(ORIGINAL_HOST, request.url().host()).build();
    }
}
