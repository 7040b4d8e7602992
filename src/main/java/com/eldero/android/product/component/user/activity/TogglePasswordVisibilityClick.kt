/*
 * Toggles whether the password field shows plain text. The selected state of hide_pwd_iv records
 * the current mode. Each accepted tap flips that state, swaps the field's transformation method,
 * then redraws the field and moves the cursor to the end.
 */
package com.eldero.android.product.component.user.activity

import android.text.Selection
import android.text.Spannable
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.View
import android.widget.Checkable
import android.widget.ImageView
import com.eldero.android.complat.utils.DoubleClickUtils
import com.eldero.android.complat.widget.JmEditText
import com.eldero.android.product.R

/**
 * 加密解密文本切换
 */
internal class TogglePasswordVisibilityClick(private val target: View, private val time: Long, private val activity: LoginActivity) : View.OnClickListener {
    override fun onClick(v: View) {
        val currentTimeMillis = System.currentTimeMillis()
        if (currentTimeMillis - time > DoubleClickUtils.getLastClickTime(target) || target is Checkable) {
            DoubleClickUtils.setLastClickTime(target, currentTimeMillis)
            val hidePwdIv = target!! as ImageView
            // Selected means the password is currently visible, so this branch masks it again.
            if (activity.findViewById<ImageView>(R.id.hide_pwd_iv).isSelected) {
                activity.findViewById<ImageView>(R.id.hide_pwd_iv).isSelected = false
                activity.findViewById<JmEditText>(R.id.login_password_et).transformationMethod = PasswordTransformationMethod.getInstance()
            } else {
                activity.findViewById<ImageView>(R.id.hide_pwd_iv).isSelected = true
                // HideReturnsTransformationMethod shows the characters as typed.
                activity.findViewById<JmEditText>(R.id.login_password_et).transformationMethod = HideReturnsTransformationMethod.getInstance()
            }
            // Requests a redraw so the field shows the new transformation.
            activity.findViewById<JmEditText>(R.id.login_password_et).postInvalidate()
            //切换后将EditText光标置于末尾
            val charSequence = activity.findViewById<JmEditText>(R.id.login_password_et).text as Spannable?
            if (charSequence != null) {
                // Collapses the selection at index length, for example 6 for a six-character
                // password, so typing continues after the last character.
                Selection.setSelection(charSequence, charSequence.length)
            }
        }
    }
}
