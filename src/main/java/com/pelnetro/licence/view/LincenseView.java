/*
 * A licence card: it inflates the shared licence item layout, binds the entity to it through
 * LicenseSelectHolder, and opens the licence's details when tapped.
 */
package com.pelnetro.licence.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.pelnetro.licence.R;
import com.pelnetro.licence.entity.LincenseEntity;
import com.pelnetro.licence.entity.User;
import com.pelnetro.licence.ui.license.LicenseDetailsActivity;

import app.adapter.LicenseSelectHolder;

/**
 * A licence card of the licence package; a tap opens the licence.
 */
public class LincenseView extends FrameLayout {

    public LincenseView(Context context) {
        super(context);
    }

    public View showView(final LincenseEntity entity, User user) {
        removeAllViews();
        // Inflated with attachToRoot false and then added explicitly. removeAllViews first means
        // repeated calls replace the card instead of stacking cards.
        View card = LayoutInflater.from(getContext()).inflate(R.layout.lincese_item, this, false);
        addView(card);
        new LicenseSelectHolder(card).bind(entity, false, null, false);
        // Passes the entity's licenseId and stateKey to the details screen.
        card.setOnClickListener(v -> LicenseDetailsActivity.launch(getContext(), entity.licenseId, entity.stateKey, null));
        return this;
    }
}
