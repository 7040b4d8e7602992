package com.pelnetro.licence.view.pickerview.lib;

import android.content.Context;
import android.widget.NumberPicker;

import java.util.List;

/**
 * One wheel of a picker, showing a list of texts.
 */
public class WheelView extends NumberPicker {
    /** Rows a wheel shows at once; the pickers set it before they are built. */
    public static int visibleItemCount = 5;
    public static int itemsVisible = 5;

    public WheelView(Context context) {
        super(context);
        setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
        setWrapSelectorWheel(false);
    }

    public void setItems(List<?> items) {
        String[] texts = new String[Math.max(1, items == null ? 0 : items.size())];
        texts[0] = "";
        for (int i = 0; items != null && i < items.size(); i++) {
            texts[i] = text(items.get(i));
        }
        setDisplayedValues(null);
        setMinValue(0);
        setMaxValue(texts.length - 1);
        setDisplayedValues(texts);
        setValue(0);
    }

    private static String text(Object item) {
        try {
            return String.valueOf(item.getClass().getMethod("getPickerViewText").invoke(item));
        } catch (Exception e) {
            return String.valueOf(item);
        }
    }
}
