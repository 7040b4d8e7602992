/*
 * Requests a platform token and registers users through the server, each call emitting a User
 * mapped by the inherited mapDataByClass from a URL built by appDataManager.
 */
package api2;

import com.pelnetro.licence.entity.User;
import com.pelnetro.licence.http.RequestParams;

import app.data.rx.ApiClientConfig;
import app.data.rx.EntityResponseMapper;
import rx.Observable;

/**
 * 获取用户账号相关接口
 */

public class UserAccountApi extends EntityResponseMapper {

    public UserAccountApi(ApiClientConfig clientConfig) {
        super(clientConfig);
    }

    /**
     * 获取平台token令牌
     */
    public Observable<User> getToken(String appKey, String secretKey, String userId) {
        RequestParams params = new RequestParams();
        params.add("appKey", appKey);
        params.add("secretKey", secretKey);
        params.add("userId", userId);
        // versionNo is fixed at v2, and the app key and secret travel as ordinary parameters to
        // the service-URL builder.
        params.add("versionNo", "v2");
        return mapDataByClass(appDataManager.buildServiceUrl("getToken", params.build()), User.class);
    }


    /**
     * 用户注册
     */
    public Observable<User> registerUser(String userName, String sex, String phone, String idCard, String cardType,
                                         String address, String userRealPhoto, String osType, String source) {
        // Unlike LicenseAccountApi.updateUserRegistration, osType and source come from the caller
        // and the path stops at sdk/register.
        RequestParams params = new RequestParams();
        params.add("userName", userName);
        params.add("sex", sex);
        params.add("phone", phone);
        params.add("idCard", idCard);
        params.add("cardType", cardType);
        params.add("address", address);
        params.add("userRealPhoto", userRealPhoto);
        params.add("osType", osType);
        params.add("source", source);
        return mapDataByClass(appDataManager.buildUrl("sdk", "register", params.build()),
                User.class);
    }


}
