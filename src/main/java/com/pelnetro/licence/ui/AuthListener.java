package com.pelnetro.licence.ui;

/**
 * Told when the user has agreed on the consent screen and the SDK registration succeeded.
 */
public interface AuthListener {
    void onSuccess();
}
