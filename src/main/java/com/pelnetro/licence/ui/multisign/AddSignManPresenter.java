/*
 * Reads the optional name and phone extras of AddSignManActivity and removes their labels. When
 * both are present, it switches the view into edit mode, and its getters then feed both the form
 * fields and the event payloads.
 */
package com.pelnetro.licence.ui.multisign;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.pelnetro.licence.base.ActivityPresenter;

import javax.inject.Inject;

public class AddSignManPresenter extends ActivityPresenter<AddSignManActivity> {


    private String name;
    private String phone;

    @Inject
    public AddSignManPresenter(){}


    @Override
    public void onCreate(@Nullable Bundle savedState) {
        super.onCreate(savedState);
        // the extras carry the labelled texts of a SignItem, keep only the part after the label
        name = (String) view.getIntent().getSerializableExtra(AddSignManActivity.NAME_KEY);
        if (!TextUtils.isEmpty(name)){
            // Expects text containing the full-width colon and keeps the part after it, e.g.
            // "姓名：A" becomes "A".
            name = name.split("：")[1];
        }
        phone = (String) view.getIntent().getSerializableExtra(AddSignManActivity.PHONE_KEY);
        if (!TextUtils.isEmpty(phone)){
            phone = phone.split("：")[1];
        }

        // Edit mode needs both values; a launch from start leaves both null, so the form stays in
        // add mode.
        if (!TextUtils.isEmpty(name) && !TextUtils.isEmpty(phone)){
            view.showSaveText();
            view.showTitleText();
            view.showDeleteButton();
            view.setUpdate(true);
        }
    }

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }
}
