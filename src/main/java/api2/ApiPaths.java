/*
 * Gives static access to proof and area requests without injection, by forwarding each
 * AppDataManager method to the matching ApiClientConfig method. The client is fetched from
 * DzzzApplication.getSdkComponent() on every call. Each endpoint's Observable is returned
 * unchanged, so subscription and threading stay with the caller.
 */
package api2;

import com.pelnetro.licence.DzzzApplication;

import java.util.HashMap;

import app.data.rx.ApiClientConfig;
import rx.Observable;

/**
 * Static access to the SDK's gateway client for the proof endpoints.
 */
public final class ApiPaths {
    private ApiPaths() {
    }

    public static final class AppDataManager {
        private AppDataManager() {
        }

        /**
         * Resolved on each call instead of stored, so the SDK component must already exist
         * whenever any method here runs.
         */
        private static ApiClientConfig api() {
            return DzzzApplication.getSdkComponent().apiClientConfig();
        }

        /**
         * Two caller segments form the path, so a "x" and b "y" post the params to x/y under the
         * base URL.
         */
        public static Observable buildUrl(String a, String b, HashMap params) {
            return api().buildUrl(a, b, params);
        }

        /**
         * Four-segment form of the same call: a "x", b "y", c "z" and d "w" post to x/y/z/w.
         */
        public static Observable buildUrl(String a, String b, String c, String d, HashMap params) {
            return api().buildUrl(a, b, c, d, params);
        }

        public static Observable getProvinceAreaUrl(HashMap params) {
            return api().getProvinceAreaUrl(params);
        }

        public static Observable getConditionItemsUrl(HashMap params) {
            return api().getConditionItemsUrl(params);
        }

        public static Observable getCertificatesUrl(HashMap params) {
            return api().getCertificatesUrl(params);
        }

        public static Observable getProveOperaUrl(HashMap params) {
            return api().getProveOperaUrl(params);
        }

        /**
         * Typed String to String to match commitProveOperaUrl's field map, while the other methods
         * pass a raw HashMap.
         */
        public static Observable commitProveOperaUrl(HashMap<String, String> params) {
            return api().commitProveOperaUrl(params);
        }

        public static Observable getProveApplyUrl(HashMap params) {
            return api().getProveApplyUrl(params);
        }

        public static Observable queryCertificateStateUrl(HashMap params) {
            return api().queryCertificateStateUrl(params);
        }

        public static Observable getHomeUrl(HashMap params) {
            return api().getHomeUrl(params);
        }

        public static Observable getActivityServiceUrl(String name, HashMap params) {
            return api().buildActivityUrl(name, params);
        }
    }
}
