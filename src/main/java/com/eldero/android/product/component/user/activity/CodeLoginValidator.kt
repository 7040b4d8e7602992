/*
 * Checks the phone number and, if needed, the code for code login. It shows a short toast for the
 * first rule that fails and returns false. It returns true only when every check that applies
 * passes.
 */
package com.eldero.android.product.component.user.activity

import com.eldero.android.complat.utils.StringUtils
import com.eldero.android.complat.utils.ToastUtils
import com.eldero.android.product.R

internal fun CodeLoginValidator(phone: String?, code: String? = null, needCode: Boolean = true): Boolean {
    return when {
        StringUtils.isEmpty(phone) -> {
            ToastUtils.showShort(R.string.phone_edittext_hint)
            false
        }
        !StringUtils.isMobileSimple(phone!!) -> {
            ToastUtils.showShort(R.string.phone_format_error)
            false
        }
        // When needCode is false, as when a code is being sent, an empty code passes.
        needCode && StringUtils.isEmpty(code) -> {
            ToastUtils.showShort(R.string.phone_code_edittext_hint)
            false
        }
        else -> true
    }
}
