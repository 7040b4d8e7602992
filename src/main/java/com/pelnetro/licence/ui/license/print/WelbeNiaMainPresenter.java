/*
 * Reads the main print screen's launch intent: onCreate first passes the "data" extra to the view
 * to build its tabs, then keeps three more string extras that other code reads back through the
 * getters.
 */
package com.pelnetro.licence.ui.license.print;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.pelnetro.licence.base.ActivityPresenter;

import javax.inject.Inject;

public class WelbeNiaMainPresenter extends ActivityPresenter<WelbeNiaMainActivity> {
    /**
     * Intent keys for the extras read in onCreate; code starting this screen must put its extras
     * under these same strings.
     */
    public static final String DES_EXTRA = "DES";
    public static final String APPLICATION_ID_EXTRA = "applicationId";
    private String des;
    private String applicationId;
    private String applicationName;

    public static final int MODE_ONE = 1;
    public static final int MODE_TWO = 2;
    public static final int MODE_THREE = 3;


    public static final String APPLICATION_NAME_EXTRA = "applicationname";

    @Inject
    public WelbeNiaMainPresenter() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        view.setupTabs(view.getIntent().getStringExtra("data"));
        des = view.getIntent().getStringExtra(DES_EXTRA);
        applicationName = view.getIntent().getStringExtra(APPLICATION_NAME_EXTRA);
        applicationId=view.getIntent().getStringExtra(APPLICATION_ID_EXTRA);
    }

    /**
     * Null until onCreate has run, or when the extra was not supplied; the same holds for the
     * other two getters.
     */
    public String getDes() {
        return des;
    }

    public String getApplicationId() {
        return applicationId;
    }

    public String getApplicationName() {
        return applicationName;
    }
}
