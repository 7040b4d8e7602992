/*
 * A text row built in code and styled in the constructor. showView sets its label and tap action
 * and returns the same view for chaining.
 */
package com.pelnetro.licence.ui.license.view;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

import com.pelnetro.licence.ui.license.LicenseDetailsActivity;

/**
 * One licence of a scanned multi-licence code; a tap opens that licence for the scanned content.
 */
public class BatchLicenseItemView extends TextView {
    private final String content;

    public BatchLicenseItemView(Context context, String content) {
        super(context);
        this.content = content;
        // 16 dp in pixels, truncated by the cast: density 2.75 gives 44, and density 1.33 gives
        // 21.
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        setPadding(pad, pad, pad, pad);
        setGravity(Gravity.CENTER_VERTICAL);
        setTextColor(Color.parseColor("#333333"));
        setTextSize(16);
    }

    public BatchLicenseItemView showView(String licenseName, final String licenseId) {
        setText(licenseName);
        // Each call replaces the previous listener. The content stored at construction goes with
        // every opening.
        setOnClickListener(v -> LicenseDetailsActivity.launch(getContext(), licenseId, "10", content));
        return this;
    }
}
