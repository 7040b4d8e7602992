package com.pelnetro.licence.view;

import android.content.Context;

/**
 * A proof card of the licence package, shown like a licence card.
 */
public class ProveView extends LincenseView {

    public ProveView(Context context) {
        super(context);
    }
}
