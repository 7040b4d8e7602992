package com.pelnetro.licence.ui;

/**
 * Told when the user has agreed on AuthActivity and the SDK registration went through.
 */
public interface AuthListener {
    void onSuccess();
}
