/*
 * A padded, centred grey text view built in code; a click opens licence collection through
 * CollectLicenseActivity.start with the view's own context.
 */
package com.pelnetro.licence.view;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

import com.pelnetro.licence.ui.collect.CollectLicenseActivity;

/**
 * Shown when the user holds no licence yet: a tap opens licence collection.
 */
public class AddCollectLicenseView extends TextView {

    public AddCollectLicenseView(Context context) {
        super(context);
        // 24 dp converted to pixels by truncation, so density 3 gives 72 px on every side.
        int pad = (int) (24 * context.getResources().getDisplayMetrics().density);
        setPadding(pad, pad, pad, pad);
        setGravity(Gravity.CENTER);
        setTextColor(Color.GRAY);
        setText("+ 领取证照");
        setOnClickListener(v -> CollectLicenseActivity.start(getContext()));
    }
}
