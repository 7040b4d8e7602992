/*
 * Callback for text edits whose parameters follow TextWatcher.onTextChanged: the changed text,
 * start offset, replaced length and inserted count.
 */
package com.pelnetro.licence.view;

// ======================================================
// 描述：文本变化监听
// ======================================================
public interface TextChangeListener {
    void onTextChanged(CharSequence s, int start, int before,
                       int count);
}
