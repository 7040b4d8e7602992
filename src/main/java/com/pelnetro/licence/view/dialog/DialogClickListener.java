package com.pelnetro.licence.view.dialog;

import android.view.View;

/**
 * A two-button listener for dialogs that only act on the confirm button.
 */
public interface DialogClickListener extends ZDDialog.TwoButtonListener {

    void onClick(View view);

    @Override
    default void onFirstClick(View view) {
    }

    @Override
    default void onSecondClick(View view) {
        onClick(view);
    }
}
