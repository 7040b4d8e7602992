package app.adapter;

import android.view.View;

/**
 * Row of lincese_white_item; the white card carries the same views as lincese_item.
 */
public class LicenseWhiteHolder extends LicenseSelectHolder {

    public LicenseWhiteHolder(View itemView) {
        super(itemView);
    }
}
