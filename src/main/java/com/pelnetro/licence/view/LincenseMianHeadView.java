/*
 * One cell of a horizontal row of licence-package entries. It stacks an icon, a title and a grey
 * hint, and weight 1 makes every cell take an equal share of the row. When built with opening
 * turned on, a tap opens a screen chosen by matching the entry's title against fixed labels.
 */
package com.pelnetro.licence.view;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelnetro.licence.entity.LincenseMianHeadEntity;
import com.pelnetro.licence.ui.CunZhengMainActivity;
import com.pelnetro.licence.ui.license.NewProverApplayActivity;
import com.pelnetro.licence.ui.license.RepairLicenseActivity;
import com.pelnetro.licence.ui.license.delegate.SpecialLicenseActivity;
import com.pelnetro.licence.ui.license.print.WelbeNiaMainActivity;

/**
 * One entry of the licence package's top row: icon, name and hint. When opening is on, a tap
 * opens the entry's screen, chosen by its name.
 */
public class LincenseMianHeadView extends LinearLayout {
    /**
     * Fixed at construction, so a view built without it never gets a click listener.
     */
    private final boolean openOnClick;

    public LincenseMianHeadView(Context context, boolean openOnClick) {
        super(context);
        this.openOnClick = openOnClick;
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        int pad = (int) (8 * context.getResources().getDisplayMetrics().density);
        setPadding(0, pad, 0, pad);
        // Width 0 with weight 1 only works when the parent is a horizontal LinearLayout.
        setLayoutParams(new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
    }

    public LincenseMianHeadView showView(final LincenseMianHeadEntity entity) {
        // Clears the previous children so the same view can be bound again without duplicates.
        removeAllViews();
        // Icon is 40dp square; the two text views keep their default sizes.
        int icon = (int) (40 * getResources().getDisplayMetrics().density);
        ImageView iconView = new ImageView(getContext());
        iconView.setImageResource(entity.icon);
        addView(iconView, new LayoutParams(icon, icon));
        TextView nameView = new TextView(getContext());
        nameView.setText(entity.title);
        nameView.setTextColor(Color.parseColor("#333333"));
        addView(nameView);
        TextView hintView = new TextView(getContext());
        hintView.setText(entity.remak);
        hintView.setTextSize(11);
        hintView.setTextColor(Color.GRAY);
        addView(hintView);
        if (openOnClick) {
            setOnClickListener(v -> open(entity.title));
        }
        return this;
    }

    /**
     * The title has to equal one of the five labels exactly. Any other title falls to default and
     * nothing opens.
     */
    private void open(String name) {
        Context context = getContext();
        switch (name) {
            case "多证一码":
                WelbeNiaMainActivity.start(context, "");
                break;
            case "证明申请":
                NewProverApplayActivity.start(context);
                break;
            case "补证登记":
                RepairLicenseActivity.start(context);
                break;
            case "证照存证":
                CunZhengMainActivity.start(context);
                break;
            case "代理证照":
                SpecialLicenseActivity.start(context);
                break;
            default:
                break;
        }
    }
}
