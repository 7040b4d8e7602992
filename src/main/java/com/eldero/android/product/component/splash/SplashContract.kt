/*
 * Pairs the splash view callbacks, which receive splash data and a cached image path, with the
 * presenter requests that produce them.
 */
package com.eldero.android.product.component.splash

import com.eldero.android.complat.base.IView

class SplashContract {
    interface View : IView {

        fun showSplash(splashEntity: SplashEntity)
        fun showLocalPic(localpicUrl: String?)
    }

    interface Preserent {
        fun requestSplash()
        fun getLocalPic()
    }
}
