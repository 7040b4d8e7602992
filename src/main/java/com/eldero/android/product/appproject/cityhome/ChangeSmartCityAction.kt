/*
 * Function object that opens a LightAppBean through its openByAppType extension wherever a
 * (LightAppBean) -> Unit is expected.
 */
package com.eldero.android.product.appproject.cityhome

import com.eldero.android.product.component.lightapp.LightAppBean
import com.eldero.android.product.utils.openByAppType

object ChangeSmartCityAction : (LightAppBean) -> Unit {
    override fun invoke(lightAppBean: LightAppBean) {
        lightAppBean.openByAppType()
    }
}
