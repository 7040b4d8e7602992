/*
 * Builds a bottom sheet dialog with an optional custom bar above one or two NumberPicker-based
 * wheels. The wheels report positions, not values. With a second list, the second wheel is linked:
 * whenever the first wheel changes, the second is refilled with the sub-list at the first wheel's
 * new position. Everything is created in the private constructor from a Builder. setPicker then
 * fills the wheels, and returnData hands the chosen positions to the builder's listener and closes
 * the dialog.
 */
package com.pelnetro.licence.view.pickerview;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.pelnetro.licence.view.pickerview.lib.WheelView;

import java.util.List;

import listener.OnCustomLayoutListener;

/**
 * Bottom picker with one wheel, or two linked wheels (the second lists the entries of the first
 * wheel's choice). The custom layout is the bar above the wheels; its buttons call
 * {@link #returnData()} or {@link #dismiss()}.
 */
public class OptionsPickerView {
    /**
     * Kept so returnData can reach the selection listener.
     */
    private final Builder builder;
    private final Dialog dialog;
    private final WheelView wheel1;
    private final WheelView wheel2;
    private final View bar;
    /**
     * Null means a single wheel. Otherwise entry i is the list the second wheel shows while the
     * first wheel is at i.
     */
    private List<? extends List<?>> options2;

    private OptionsPickerView(Builder builder) {
        this.builder = builder;
        Context context = builder.context;
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        // A layout resource of 0 leaves an empty placeholder view, which is what the custom-layout
        // callback and the listener receive as the bar.
        bar = builder.layoutRes != 0 ? LayoutInflater.from(context).inflate(builder.layoutRes, root, false) : new View(context);
        root.addView(bar);
        LinearLayout wheels = new LinearLayout(context);
        wheels.setGravity(builder.gravity);
        wheel1 = new WheelView(context);
        wheel2 = new WheelView(context);
        // Both wheels get weight 1, so when both are visible they split the width equally.
        wheels.addView(wheel1, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        wheels.addView(wheel2, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        root.addView(wheels);
        wheel1.setOnValueChangedListener((picker, oldVal, newVal) -> {
            // Positions with no matching sub-list leave the second wheel as it is.
            if (options2 != null && newVal < options2.size()) {
                wheel2.setItems(options2.get(newVal));
            }
        });
        dialog = new Dialog(context);
        dialog.requestWindowFeature(android.view.Window.FEATURE_NO_TITLE);
        dialog.setContentView(root);
        if (dialog.getWindow() != null) {
            // Pinned to the bottom and stretched to the full width, sized to its content's height.
            dialog.getWindow().setGravity(Gravity.BOTTOM);
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        // Runs after the dialog is built, so the callback can wire the bar's buttons to returnData
        // or dismiss.
        if (builder.customLayoutListener != null) {
            builder.customLayoutListener.customLayout(bar);
        }
    }

    public void setPicker(List<?> options) {
        setPicker(options, null);
    }

    public void setPicker(List<?> options1, List<? extends List<?>> options2) {
        this.options2 = options2;
        wheel1.setItems(options1);
        // Hides the second wheel for single lists, so its stale items are not shown.
        wheel2.setVisibility(options2 == null ? View.GONE : View.VISIBLE);
        // setItems moves the first wheel to position 0, so filling the second wheel from group 0
        // keeps the two in step.
        if (options2 != null && options2.size() > 0) {
            wheel2.setItems(options2.get(0));
        }
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    /** Hands the chosen positions to the listener and closes the picker. */
    public void returnData() {
        if (builder.listener != null) {
            // The third position is always 0. The second is 0 when there is only one wheel.
            builder.listener.onOptionsSelect(wheel1.getValue(), options2 == null ? 0 : wheel2.getValue(), 0, bar);
        }
        dismiss();
    }

    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options1, int options2, int options3, View v);
    }

    public static class Builder {
        private final Context context;
        private final OnOptionsSelectListener listener;
        private int layoutRes;
        private OnCustomLayoutListener customLayoutListener;
        /**
         * Gravity of the row that holds the wheels; defaults to centred.
         */
        private int gravity = Gravity.CENTER;

        public Builder(Context context, OnOptionsSelectListener listener) {
            this.context = context;
            this.listener = listener;
        }

        public Builder setLayoutRes(int layoutRes, OnCustomLayoutListener customLayoutListener) {
            this.layoutRes = layoutRes;
            this.customLayoutListener = customLayoutListener;
            return this;
        }

        public Builder setLineSpacingMultiplier(float lineSpacingMultiplier) {
            return this;
        }

        public Builder setContentTextSize(int size) {
            return this;
        }

        public Builder setGravity(int gravity) {
            this.gravity = gravity;
            return this;
        }

        public Builder setContentGravity(int gravity) {
            return setGravity(gravity);
        }

        public OptionsPickerView build() {
            return new OptionsPickerView(this);
        }
    }

    /**
     * Adds nothing to Builder; it exists so it can be used under this name.
     */
    public static class OptionsPickerBuilder extends Builder {

        public OptionsPickerBuilder(Context context, OnOptionsSelectListener listener) {
            super(context, listener);
        }
    }
}
