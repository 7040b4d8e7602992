/*
 * Fills the batch screen with one item view per licence listed in the launching intent. onCreate
 * reads comma-separated name and id lists plus a "content" extra, then clears the view and adds
 * one BatchLicenseItemView for each index.
 */
package com.pelnetro.licence.ui.license;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.pelnetro.licence.AppConstants;
import com.pelnetro.licence.base.ActivityPresenter;
import com.pelnetro.licence.ui.license.view.BatchLicenseItemView;

import javax.inject.Inject;

public class  BatchLicensePresenter extends ActivityPresenter<BatchLicenseActivity> {

    private String names = "";
    private String codes = "";
    private String[] codeArray = null;
    private String[] nameArray = null;
    @Inject
    public BatchLicensePresenter() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedState) {
        super.onCreate(savedState);

        names = view.getIntent().getStringExtra(AppConstants.ParamKey.licenseNamesParam);
        codes = view.getIntent().getStringExtra(AppConstants.ParamKey.licenseIdsParam);
        String content=view.getIntent().getStringExtra("content");
        // Items are built only when the names string contains a comma, so a single name adds
        // nothing, and names must be non-null. Index i pairs nameArray[i] with codeArray[i]: "A,B"
        // with "1,2" gives (A,1) and (B,2), so both lists need equal counts.
        if (names.contains(",") && names.contains(",")) {
            codeArray = codes.split(",");
            nameArray = names.split(",");
            view.clearViews();
            for (int i = 0; i < codeArray.length; i++) {
                view.addView(new BatchLicenseItemView(view,content).showView(
                        nameArray[i],
                        codeArray[i]));
            }
        }
    }
}
