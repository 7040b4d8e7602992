/*
 * Binds only the title TextView of a LightAppAdapter two-grid row, since TwoGridHolder has no
 * image field. Construction throws if the id is absent or is not a TextView. unbind clears the
 * field once and throws on a second call.
 */
package com.eldero.android.product.component.lightapp;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.android.product.R;

public class LightAppAdapter$TwoGridHolder_ViewBinding implements Unbinder {

    private LightAppAdapter.TwoGridHolder target;

    @UiThread
    public LightAppAdapter$TwoGridHolder_ViewBinding(LightAppAdapter.TwoGridHolder target, View source) {
        this.target = target;

        target.titleTv = Utils.findRequiredViewAsType(source, R.id.lightapp_item_title, "field 'titleTv'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        LightAppAdapter.TwoGridHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is set to null right after the check, so the guard fails on any later call.
        this.target = null;

        target.titleTv = null;
    }
}
