package com.pelnetro.licence.callback;

/**
 * Result of an SDK call: onSuccess gets the payload (a JSON string, a View or a status code),
 * onFail the reason.
 */
public interface DzzzCallback<T> {
    void onSuccess(T result);

    void onFail(DzzzException e);
}
