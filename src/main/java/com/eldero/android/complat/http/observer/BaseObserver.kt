/*
 * Adapts an RxJava Observer to two callbacks: each emitted value goes to onSuccess, and any error,
 * converted by ApiException.from, goes to onFail.
 */
package com.eldero.android.complat.http.observer

import com.eldero.android.complat.http.exception.ApiException

import io.reactivex.Observer
import io.reactivex.disposables.Disposable

abstract class BaseObserver<T> : Observer<T> {

    abstract fun onSuccess(data: T?)

    abstract fun onFail(apiException: ApiException)

    override fun onSubscribe(d: Disposable) {
    }

    override fun onNext(t: T) {
        onSuccess(t)
    }

    override fun onError(e: Throwable) {
        onFail(ApiException.from(e))
    }

    override fun onComplete() {
    }
}
