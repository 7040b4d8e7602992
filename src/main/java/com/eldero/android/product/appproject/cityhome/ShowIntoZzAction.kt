/*
 * Function object that opens a LightAppBean by passing its url directly to StartUtils.startUrl,
 * without app-type dispatch.
 */
package com.eldero.android.product.appproject.cityhome

import com.eldero.android.product.component.lightapp.LightAppBean
import com.eldero.android.product.utils.StartUtils

object ShowIntoZzAction : (LightAppBean) -> Unit {
    override fun invoke(lightAppBean: LightAppBean) {
        StartUtils.startUrl(lightAppBean.url)
    }
}
