/*
 * Retrofit service for the licence gateway. Each method maps to one POST whose path is fixed,
 * assembled from @Path segments, or given by the caller as a @Url, and sends the map's entries as
 * fields. Every method returns an rx Observable of BaseResponseEntity2, and callers unpack the
 * envelope themselves. ComponentBuilder gets the instance from
 * NetworkModule.provideApiClientConfig with the shared OkHttpClient and Gson. ApiPaths forwards
 * the proof and area calls here.
 */
package app.data.rx;

import com.pelnetro.licence.entity.BaseResponseEntity2;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Url;
import rx.Observable;

/**
 * Licence gateway (base AppConstants.getApiBaseUrl()). Every call is a form POST whose answer is
 * the envelope {head:{status,message}, data}. Path-segment builders join their segments with "/";
 * the named builders below use fixed paths.
 */
public interface ApiClientConfig {
    /**
     * Joins two caller values into a relative path under the base URL, and the three- and
     * four-segment overloads cover deeper paths. Retrofit rejects a null path value, or a null key
     * or value in the field map, with IllegalArgumentException.
     */
    @FormUrlEncoded @POST("{a}/{b}")
    Observable<BaseResponseEntity2> buildApiUrl(@Path("a") String a, @Path("b") String b, @FieldMap Map<String, Object> params);

    @FormUrlEncoded @POST("{a}/{b}/{c}")
    Observable<BaseResponseEntity2> buildApiUrl(@Path("a") String a, @Path("b") String b, @Path("c") String c, @FieldMap Map<String, Object> params);

    @FormUrlEncoded @POST("{a}/{b}/{c}/{d}")
    Observable<BaseResponseEntity2> buildApiUrl(@Path("a") String a, @Path("b") String b, @Path("c") String c, @Path("d") String d, @FieldMap Map<String, Object> params);

    /**
     * Sends a multipart upload rather than form fields. Token, userId and catalogId go as named
     * text parts, and each element of files goes as its own part. The url may be absolute or
     * relative to the base.
     */
    @Multipart @POST
    Observable<BaseResponseEntity2> buildApiUrl(@Url String url, @Part("token") RequestBody token, @Part("userId") RequestBody userId,
                                                @Part("catalogId") RequestBody catalogId, @Part List<MultipartBody.Part> files);

    /**
     * Takes the same paths and parameters as the buildApiUrl overloads above; only the method name
     * differs, so either family reaches the same address.
     */
    @FormUrlEncoded @POST("{a}/{b}")
    Observable<BaseResponseEntity2> buildUrl(@Path("a") String a, @Path("b") String b, @FieldMap Map<String, Object> params);

    @FormUrlEncoded @POST("{a}/{b}/{c}")
    Observable<BaseResponseEntity2> buildUrl(@Path("a") String a, @Path("b") String b, @Path("c") String c, @FieldMap Map<String, Object> params);

    @FormUrlEncoded @POST("{a}/{b}/{c}/{d}")
    Observable<BaseResponseEntity2> buildUrl(@Path("a") String a, @Path("b") String b, @Path("c") String c, @Path("d") String d, @FieldMap Map<String, Object> params);

    /** Absolute address. */
    @FormUrlEncoded @POST
    Observable<BaseResponseEntity2> buildUrl(@Url String url, @FieldMap Map<String, Object> params);

    /** SMS verify code. */
    @FormUrlEncoded @POST("register/sendVerifyCode")
    Observable<BaseResponseEntity2> buildUrl(@FieldMap Map<String, Object> params);

    /**
     * Name fills the one segment after sdk/, so name "x" posts to sdk/x.
     */
    @FormUrlEncoded @POST("sdk/{name}")
    Observable<BaseResponseEntity2> buildServiceUrl(@Path("name") String name, @FieldMap Map<String, Object> params);

    /**
     * Same shape under V1/: name "x" posts to V1/x.
     */
    @FormUrlEncoded @POST("V1/{name}")
    Observable<BaseResponseEntity2> buildSimpleUrl(@Path("name") String name, @FieldMap Map<String, Object> params);

    @FormUrlEncoded @POST
    Observable<BaseResponseEntity2> buildRealNameUrl(@Url String url, @FieldMap Map<String, Object> params);

    /**
     * ApiPaths.AppDataManager.getActivityServiceUrl routes here, so its name argument becomes the
     * segment after activity/.
     */
    @FormUrlEncoded @POST("activity/{name}")
    Observable<BaseResponseEntity2> buildActivityUrl(@Path("name") String name, @FieldMap Map<String, Object> params);

    /**
     * From here on each path is fixed, and only the params map varies between calls to one method.
     */
    @FormUrlEncoded @POST("license/getLicenseDetail")
    Observable<BaseResponseEntity2> licenseDetailUrl(@FieldMap Map<String, Object> params);

    @FormUrlEncoded @POST("certificate/getCertificateDetail")
    Observable<BaseResponseEntity2> certificateDetailUrl(@FieldMap Map<String, Object> params);

    @FormUrlEncoded @POST("license/employLicense")
    Observable<BaseResponseEntity2> employLicenseUrl(@FieldMap Map<String, Object> params);

    @FormUrlEncoded @POST("license/employUser")
    Observable<BaseResponseEntity2> employUserUrl(@FieldMap Map<String, Object> params);

    @FormUrlEncoded @POST("license/query")
    Observable<BaseResponseEntity2> licenseQueryUrl(@FieldMap Map<String, Object> params);

    @FormUrlEncoded @POST("license/getLicenseSurface")
    Observable<BaseResponseEntity2> licenseSurfaceUrl(@FieldMap Map<String, Object> params);

    @FormUrlEncoded @POST("proof/progress")
    Observable<BaseResponseEntity2> proveProgressUrl(@FieldMap Map<String, Object> params);

    @FormUrlEncoded @POST("common/getServerTime")
    Observable<BaseResponseEntity2> serverTimeUrl(@FieldMap Map<String, Object> params);

    @FormUrlEncoded @POST("license/list")
    Observable<BaseResponseEntity2> buildListLicensesUrl(@FieldMap Map<String, Object> params);

    @FormUrlEncoded @POST("common/makeRandomCode")
    Observable<BaseResponseEntity2> buildRandomCodeUrl(@FieldMap Map<String, Object> params);

    @FormUrlEncoded @POST("common/makeDeviceRandomCode")
    Observable<BaseResponseEntity2> buildDeviceRandomCodeUrl(@FieldMap Map<String, Object> params);

    @FormUrlEncoded @POST("qrCode/makeSecurityQrCode")
    Observable<BaseResponseEntity2> buildSecurityQrCodeUrl(@FieldMap Map<String, Object> params);

    @FormUrlEncoded @POST("qrCode/getQrCodeAuthResult")
    Observable<BaseResponseEntity2> buildQrCodeAuthUrl(@FieldMap Map<String, Object> params);

    @FormUrlEncoded @POST("common/checkUpdate")
    Observable<BaseResponseEntity2> buildCheckUpdateUrl(@FieldMap Map<String, Object> params);

    @FormUrlEncoded @POST("register/submit")
    Observable<BaseResponseEntity2> buildRegisterUrl(@FieldMap Map<String, Object> params);

    @FormUrlEncoded @POST("register/checkVerifyCode")
    Observable<BaseResponseEntity2> buildCheckCodeUrl(@FieldMap Map<String, Object> params);

    @FormUrlEncoded @POST("register/requestVerifyCode")
    Observable<BaseResponseEntity2> buildRequestVerifyCodeUrl(@FieldMap Map<String, Object> params);

    @FormUrlEncoded @POST("common/sendBusinessCode")
    Observable<BaseResponseEntity2> buildBusinessCodeUrl(@FieldMap Map<String, Object> params);

    @FormUrlEncoded @POST("common/verifyPhoneCode")
    Observable<BaseResponseEntity2> buildPhoneCodeUrl(@FieldMap Map<String, Object> params);

    @FormUrlEncoded @POST("register/verifyPhoneForChangeAccount")
    Observable<BaseResponseEntity2> buildPhoneChangeUrl(@FieldMap Map<String, Object> params);

    @FormUrlEncoded @POST("login/resetPassword")
    Observable<BaseResponseEntity2> buildResetPasswordUrl(@FieldMap Map<String, Object> params);

    @FormUrlEncoded @POST("certificate/report")
    Observable<BaseResponseEntity2> buildReportCertificateUrl(@FieldMap Map<String, Object> params);

    @FormUrlEncoded @POST("common/getUserProtocol")
    Observable<BaseResponseEntity2> buildUserProtocolUrl(@FieldMap Map<String, Object> params);

    /**
     * This method and the ones after it through getHomeUrl are the targets that
     * ApiPaths.AppDataManager forwards to under the same names.
     */
    @FormUrlEncoded @POST("area/getAreaListByProvince")
    Observable<BaseResponseEntity2> getProvinceAreaUrl(@FieldMap Map<String, Object> params);

    @FormUrlEncoded @POST("proof/conditionItems")
    Observable<BaseResponseEntity2> getConditionItemsUrl(@FieldMap Map<String, Object> params);

    @FormUrlEncoded @POST("certificate/list")
    Observable<BaseResponseEntity2> getCertificatesUrl(@FieldMap Map<String, Object> params);

    @FormUrlEncoded @POST("proof/getProveOpera")
    Observable<BaseResponseEntity2> getProveOperaUrl(@FieldMap Map<String, Object> params);

    /**
     * The only fixed-path method whose field map is typed String to String, so values must already
     * be Strings.
     */
    @FormUrlEncoded @POST("proof/commitProveOpera")
    Observable<BaseResponseEntity2> commitProveOperaUrl(@FieldMap Map<String, String> params);

    @FormUrlEncoded @POST("proof/getProveApply")
    Observable<BaseResponseEntity2> getProveApplyUrl(@FieldMap Map<String, Object> params);

    @FormUrlEncoded @POST("certificate/queryState")
    Observable<BaseResponseEntity2> queryCertificateStateUrl(@FieldMap Map<String, Object> params);

    @FormUrlEncoded @POST("home/getHome")
    Observable<BaseResponseEntity2> getHomeUrl(@FieldMap Map<String, Object> params);
}
