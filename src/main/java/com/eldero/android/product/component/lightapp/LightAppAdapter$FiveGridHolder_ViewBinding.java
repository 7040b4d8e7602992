/*
 * Finds the title TextView and the icon ImageView of a LightAppAdapter five-grid row by id,
 * assigns them to the holder, and clears both on unbind. A missing id or a wrong view class throws
 * during construction. A second unbind throws IllegalStateException.
 */
package com.eldero.android.product.component.lightapp;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.android.product.R;

public class LightAppAdapter$FiveGridHolder_ViewBinding implements Unbinder {

    private LightAppAdapter.FiveGridHolder target;

    @UiThread
    public LightAppAdapter$FiveGridHolder_ViewBinding(LightAppAdapter.FiveGridHolder target, View source) {
        this.target = target;

        // The five-grid layout must contain both the title id and the image id.
        target.titleTv = Utils.findRequiredViewAsType(source, R.id.lightapp_item_title, "field 'titleTv'", TextView.class);
        target.mImageView = Utils.findRequiredViewAsType(source, R.id.lightapp_item_image, "field 'mImageView'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        LightAppAdapter.FiveGridHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleTv = null;
        target.mImageView = null;
    }
}
