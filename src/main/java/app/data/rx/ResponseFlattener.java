/*
 * Checks each server response envelope before its data reaches subscribers. A status of "0" is
 * passed on. Statuses in errorCodes are announced on the EventBus and dropped. Any other status, a
 * null response or an exception while checking becomes an error carrying a MyException.
 * flatResponse uses this three-way split for BaseResponseEntity2, while flatEntityResponse treats
 * every non-"0" status as an error. Both check responses one at a time in arrival order through
 * concatMap, do the work on the io scheduler and deliver on the Android main thread.
 */
package app.data.rx;

import android.text.TextUtils;

import com.pelnetro.licence.entity.BaseResponseEntity;
import com.pelnetro.licence.entity.BaseResponseEntity2;
import com.pelnetro.licence.entity.EventEntity;
import com.pelnetro.licence.http.MyException;
import com.pelnetro.licence.util.LogUtil;

import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class ResponseFlattener<T> {

    public ApiClientConfig appDataManager;
    /**
     * Starts non-null and is mutated, not replaced, on each failure, so every error this object
     * emits is the same MyException instance carrying the latest code and message.
     */
    private MyException exception = new MyException();//异常处理
    /**
     * Positions matter: flatResponse reads index 7 ("105") and index 6 ("-404") to choose the
     * event code, so reordering the list changes which event is posted.
     */
    private List<String> errorCodes = Arrays.asList("1501", "1510", "1511", "1512", "1513", "1514", "-404", "105");

    public ResponseFlattener(ApiClientConfig service) {
        this.appDataManager = service;
    }

    /**
     * Builds one inner Observable per response; an onError from any inner one ends the whole
     * stream, so later responses are not checked.
     */
    protected Observable flatResponse(Observable<BaseResponseEntity2> ob) {
        return ob.concatMap(new Func1<BaseResponseEntity2, Observable<BaseResponseEntity2>>() {
            @Override
            public Observable<BaseResponseEntity2> call(final BaseResponseEntity2 baseResponse) {
                return Observable.create(new Observable.OnSubscribe<BaseResponseEntity2>() {
                    @Override
                    public void call(Subscriber<? super BaseResponseEntity2> subscriber) {
                        LogUtil.error("========>call");
                        try {
                            if (baseResponse != null) {
                                // Comparing with the literal first lets a null status through
                                // without throwing; null is not in errorCodes, so it ends in the
                                // generic error branch.
                                String status = baseResponse.head.status;
                                //成功
                                if ("0".equals(status)) {
                                    LogUtil.error("========>call onNext");
                                    subscriber.onNext(baseResponse);
                                } else if (errorCodes.contains(status)) {
                                    // A status from errorCodes calls neither onNext nor onError,
                                    // so the subscriber only sees completion for this response;
                                    // the EventBus post is the only trace, and it is skipped when
                                    // the message is empty.
                                    String message = baseResponse.head.message;
                                    if (!TextUtils.isEmpty(message)) {
                                        // Default event code for the list: for example "1510"
                                        // posts authErr, "-404" posts beOffline and "105" posts
                                        // authorizationExpires, each with the server message.
                                        String code = "authErr";
                                        //token失效错误码
                                        if (errorCodes.get(7).equals(status)) {
                                            code = "authorizationExpires";
                                        } else if (errorCodes.get(6).equals(status)) {
                                            code = "beOffline";
                                        }
                                        LogUtil.error("========>call onError  token错误码处理");
                                        EventBus.getDefault().post(new EventEntity<String>(code, message));
                                    }
                                } else {
                                    String messageInfo = baseResponse.head.message;
                                    // Dereferences head.message, so a null message throws and the
                                    // catch block emits the generic "404" error instead of the
                                    // server status.
                                    if (messageInfo.contains("该用户暂")) {
                                    }

                                    LogUtil.error("========>call onError");

                                    if (exception == null) {
                                        exception = new MyException();
                                    }
                                    if (baseResponse != null) {

                                        exception.setCode(baseResponse.head.status);
                                        exception.setMsg(baseResponse.head.message);
                                        // The payload is copied into the exception only when it
                                        // exists and its string form is non-empty.
                                        if (baseResponse.result != null && !baseResponse.result.toString().equals("")) {
                                            exception.setResult(baseResponse.result.toString() != null ? baseResponse
                                                    .result : new Object());
                                        }
                                    } else {
                                        exception.setMsg("未知错误");
                                        exception.setCode("404");
                                    }
                                    subscriber.onError(exception);

                                }
                            } else {
                                // A null element in the upstream stream is reported as code "404"
                                // rather than skipped.
                                LogUtil.error("===========> call onError ---> baseResponse is null ");

                                if (exception == null) {
                                    exception = new MyException();
                                }
                                exception.setMsg("未知错误");
                                exception.setCode("404");
                                subscriber.onError(exception);
                            }
                            subscriber.onCompleted();
                        } catch (Exception e) {

                            // Anything thrown above, such as from a null head, is reported with
                            // the same generic "404" code and message, not with the original
                            // exception.
                            if (exception == null) {
                                exception = new MyException();
                            }
                            exception.setMsg("未知错误");
                            exception.setCode("404");
                            subscriber.onError(exception);
                            subscriber.onCompleted();
                            LogUtil.error("flatResponse2------>" + e.getMessage());
                            e.printStackTrace();
                        }
                    }
                });
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }


    /**
     * Only status "0" passes here; every other status, including those in errorCodes, becomes
     * onError with the server status and message. onBackpressureBuffer queues checked responses
     * while a slow subscriber catches up.
     */
    public Observable flatEntityResponse(Observable<BaseResponseEntity<T>> ob, Object calls) {
        LogUtil.error("========>flatEntityResponse");
        return ob.concatMap(new Func1<BaseResponseEntity<T>, Observable<BaseResponseEntity<T>>>() {
            @Override
            public Observable<BaseResponseEntity<T>> call(final BaseResponseEntity<T> baseResponse) {
                return Observable.create(new Observable.OnSubscribe<BaseResponseEntity<T>>() {
                    @Override
                    public void call(Subscriber<? super BaseResponseEntity<T>> subscriber) {
                        LogUtil.error("========>call111");
                        try {
                            if (baseResponse != null) {
                                LogUtil.error("========>call");
                                // Calls equals on the field, so a null status throws and reaches
                                // the catch block, giving code "404".
                                if (baseResponse.head.status.equals("0")) {
                                    subscriber.onNext(baseResponse);
                                } else {
                                    // Dereferencing the message here likewise sends a null message
                                    // to the catch block.
                                    if (baseResponse.head.message.equals("该用户暂无授权信息") && baseResponse
                                            .head.message.contains("未查询") && !baseResponse.head.message.contains("必填参数")) {
                                    }
                                    LogUtil.error("========>call baseResponse4");

                                    if (exception == null) {
                                        exception = new MyException();
                                    }
                                    if (baseResponse != null) {
                                        exception.setCode(baseResponse.head.status);
                                        exception.setMsg(baseResponse.head.message);
                                    } else {
                                        exception.setMsg("未知错误");
                                        exception.setCode("404");
                                    }
                                    subscriber.onError(exception);
                                }
                            } else {
                                LogUtil.error("===========> call onError");

                                if (exception == null) {
                                    exception = new MyException();
                                }
                                // The null case here uses a different message from flatResponse's
                                // null case but the same code "404".
                                exception.setMsg("网络异常");
                                exception.setCode("404");
                                subscriber.onError(exception);
                            }
                            subscriber.onCompleted();

                        } catch (Exception e) {
                            LogUtil.error("flatEntityResponse------>" + e.getMessage());
                            if (exception == null) {
                                exception = new MyException();
                            }
                            exception.setMsg("未知错误");
                            exception.setCode("404");
                            subscriber.onError(exception);
                        }

                    }
                });
            }
        }).onBackpressureBuffer().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }


}
