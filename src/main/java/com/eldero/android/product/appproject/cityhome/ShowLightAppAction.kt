/*
 * Function object that opens a LightAppBean through openByAppType, the same path
 * ChangeSmartCityAction uses.
 */
package com.eldero.android.product.appproject.cityhome

import com.eldero.android.product.component.lightapp.LightAppBean
import com.eldero.android.product.utils.openByAppType

object ShowLightAppAction : (LightAppBean) -> Unit {
    override fun invoke(lightAppBean: LightAppBean) {
        lightAppBean.openByAppType()
    }
}
