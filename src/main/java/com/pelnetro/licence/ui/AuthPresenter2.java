/*
 * Registers the configured user with the account API and, on success, merges the server's reply
 * into the cached user. authenticate shows loading, reads the user from the SDK config, and
 * rejects the call through the view's DzzzCallback with code 5 if any required field is empty.
 * Otherwise it subscribes to registerUser. onError hides loading and reports server code "-1" as a
 * DzzzException with code 2. onNext copies the returned fields into the stored user, rebuilds the
 * logo config, saves both, notifies the auth listener and finishes the activity. The view is used
 * on the first line, so it must be set before authenticate runs.
 */
package com.pelnetro.licence.ui;

import android.text.TextUtils;

import api2.UserAccountApi;

import com.pelnetro.licence.DzzzApplication;
import com.pelnetro.licence.base.ActivityPresenter;
import com.pelnetro.licence.callback.DzzzCallback;
import com.pelnetro.licence.callback.DzzzException;
import com.pelnetro.licence.entity.User;
import com.pelnetro.licence.http.MyException;
import com.pelnetro.licence.sdk.config.CunzhengDetailConfig;
import com.pelnetro.licence.util.StringUtil;
import com.pelnetro.licence.util.ToastUtil;

import javax.inject.Inject;

import rx.Subscriber;

/**
 * 认证的Presenter
 */
public class AuthPresenter2 extends ActivityPresenter<AuthActivity> {

    private UserAccountApi authApi;

    @Inject
    public AuthPresenter2(UserAccountApi authApi) {
        this.authApi = authApi;
    }

    /**
     * 认证
     */
    public void authenticate() {

        view.showLoading();
        User user = DzzzApplication.getSdkComponent().getConfigDataUtil().getUserInfo();
        DzzzCallback callback = view.getCallback();
        // The try also catches a null user or any exception thrown by the checks, and handles it
        // like a missing field: fail with code 5, hide loading, stop.
        try {
            // Address is not among the required fields; it is passed to registerUser without any
            // check.
            if (TextUtils.isEmpty(user.userName) || TextUtils.isEmpty(user.sex) || TextUtils.isEmpty(user.phone)|| TextUtils.isEmpty(user.idCard) ||TextUtils.isEmpty(user.cardType)|| TextUtils.isEmpty(user.userRealPhoto)) {
                if (callback != null) {
                    callback.onFail(new DzzzException(5, "必填参数不能为空!"));
                }
                view.hideLoading();
                return;
            }
        } catch (Exception e) {
            if (callback != null) {
                callback.onFail(new DzzzException(5, "必填参数不能为空!"));
            }
            view.hideLoading();
            return;
        }
        // The argument order must match UserAccountApi.registerUser, with the fixed "0" and this
        // app's package name last; the subscription is handed to the base presenter's
        // addSubscription.
        addSubscription(authApi.registerUser(
            user.userName,
            user.sex,
            user.phone,
            user.idCard,
            user.cardType,
            user.address,
            user.userRealPhoto,
            "0",
            DzzzApplication.getContext().getPackageName()
        ).subscribe(new Subscriber<User>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // Only a MyException with code "-1" reaches the callback; any other error just
                // hides loading and shows the toast, so the caller gets no onFail for it.
                view.hideLoading();
                ToastUtil.show( "");
                if (e instanceof MyException) {
                    if (callback != null) {
                        if ("-1".equals(((MyException) e).getCode())) {
                            DzzzException exception = new DzzzException(2,
                                    ((MyException) e).getMsg());
                            callback.onFail(exception);
                        }
                    }
                }
            }

            @Override
            public void onNext(User user) {
                view.hideLoading();
                // Updates the already cached user object rather than keeping the reply, so cached
                // fields the reply does not copy, such as authStatement, keep their values.
                User newUser = DzzzApplication.getSdkComponent().getConfigDataUtil().getUser();
                newUser.status = "";
                newUser.userId = user.userId;
                newUser.userName = user.userName;
                newUser.userIdCard = user.userIdCard;
                newUser.phone = user.phone;
                newUser.sex = user.sex;

                newUser.isRealName = user.isRealName;
                newUser.lastLoginTime = user.lastLoginTime;
                newUser.securityPasswd = user.securityPasswd;
                newUser.securityPasswdStatus = user.securityPasswdStatus;
                newUser.isRealLicense = user.isRealLicense;
                newUser.appEidCode = user.appEidCode;
                CunzhengDetailConfig cunzhengDetailConfig = new CunzhengDetailConfig();
                // The logo shows only when StringUtil reports the cached authStatement as
                // non-empty, and the tip is set whenever authStatement is non-null.
                cunzhengDetailConfig.setShowLogo(!StringUtil.isEmpty(newUser.authStatement));
                if (newUser.authStatement != null) {
                    cunzhengDetailConfig.setLogoTip(newUser.authStatement);
                }
                // Both writes happen before the listener fires, so onSuccess sees the updated user
                // and logo config.
                DzzzApplication.getSdkComponent().getConfigDataUtil().setCunzhengLogoConfig(cunzhengDetailConfig);
                DzzzApplication.getSdkComponent().getConfigDataUtil().setUser(newUser);
                if (view.getAuthListener() != null) {
                    view.getAuthListener().onSuccess();
                }
                // The auth screen closes only on success; after a validation failure or a request
                // error the activity stays open.
                view.finish();

            }
        }));
    }

}
