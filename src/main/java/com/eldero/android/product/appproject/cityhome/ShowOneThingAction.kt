/*
 * Zero-argument action bound to one ResourceBean that opens the URL held in its spec1 field.
 */
package com.eldero.android.product.appproject.cityhome

import com.eldero.android.product.component.column.ResourceBean
import com.eldero.android.product.utils.StartUtils

class ShowOneThingAction(private val resourceBean: ResourceBean) :
    () -> Unit {
    override fun invoke() {
        StartUtils.startUrl(resourceBean.spec1)
    }
}
