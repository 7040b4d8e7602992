/*
 * Provides an app-wide event bus built on one serialized PublishSubject, to which any object can
 * be posted. The post overloads usually wrap a code, a uri and content in an RxEventMsg. The
 * toObservable overloads return the raw stream, the items of one type, or RxEventMsg items whose
 * code and uri both match exactly. A subscriber must listen with the same code and uri its sender
 * used.
 */
package com.eldero.android.product.utils;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

public class RxBus {

    /**
     * Declared volatile for the double-checked creation in getInstace.
     */
    private static volatile RxBus mDefaultInstance;

    private final Subject<Object> _bus;

    // PublishSubject只会把在订阅发生的时间点之后来自原始Observable的数据发射给观察者
    private RxBus() {
        // toSerialized lets several threads call onNext at once while observers still receive
        // events one at a time.
        _bus = PublishSubject.create().toSerialized();
    }

    public static RxBus getInstace() {
        if (mDefaultInstance == null) {
            synchronized (RxBus.class) {
                if (mDefaultInstance == null) {
                    mDefaultInstance = new RxBus();
                }
            }
        }
        return mDefaultInstance;
    }

    public boolean hasObservers() {
        return _bus.hasObservers();
    }

    /**
     * Every other post overload ends up here.
     */
    public void post( RxEventMsg<?> rxEventMsg) {
        _bus.onNext(rxEventMsg);
    }

    /**
     * Sends with EMPTY_URI, so only toObservable(code) or a subscriber passing that same uri will
     * match.
     */
    public <T> void post(int code, T content) {
        post(code, RxEventMsg.EMPTY_URI, content);
    }

    public <T> void post(int code, String uri, T content) {
        RxEventMsg<T> rxEventMsg = new RxEventMsg<T>();
        rxEventMsg.setCode(code);
        rxEventMsg.setUri(uri);
        rxEventMsg.setContent(content);
        post(rxEventMsg);
    }

    /**
     * Sends with code EMPTY (0), which is what toObservable(uri) filters for.
     */
    public <T> void post(String uri,T content){
        post(RxEventMsg.EMPTY, uri,content);
    }

    /**
     * 根据传递的 eventType 类型返回特定类型(eventType)的 被观者
     * 但是每次 subscribe 都得使用相同的 eventType,要不接收不到消息
     */
    public <T> Observable<T> toObservable(final Class<T> eventType) {
        // ofType keeps the items that are instances of eventType, subclasses included, and casts
        // them.
        return _bus.ofType(eventType);
    }

    public Observable<Object> toObservable() {
        return _bus;
    }

    /**
     *  约定RxEventMsg作为固定信息交付载体
     */
    public Observable<RxEventMsg> toObservable(int code){
        return toObservable(code,RxEventMsg.EMPTY_URI);
    }

    /**
     *  约定RxEventMsg作为固定信息交付载体
     */
    public Observable<RxEventMsg> toObservable(final int code,final String uri){
        // Both fields must match exactly. A message posted with a null uri makes equals throw
        // inside the filter, which ends that subscription with an error.
        return toObservable(RxEventMsg.class)
                .filter(rxEventMsg -> rxEventMsg.getCode() == code && rxEventMsg.getUri().equals(uri));
    }

    /**
     * Pairs the uri with code EMPTY, matching post(uri, content).
     */
    public Observable<RxEventMsg> toObservable(final String uri) {
        return toObservable(RxEventMsg.EMPTY, uri);
    }
}
