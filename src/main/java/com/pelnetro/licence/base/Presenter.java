/*
 * Defines the lifecycle calls and view attach and detach that both presenter base classes
 * implement.
 */
package com.pelnetro.licence.base;

import android.os.Bundle;
import android.support.annotation.Nullable;

public interface Presenter<V> {

    void onCreate(@Nullable Bundle savedInstanceState);

    void attachView(V view);

    void onStart();

    void onStop();

    void detachView();

}
