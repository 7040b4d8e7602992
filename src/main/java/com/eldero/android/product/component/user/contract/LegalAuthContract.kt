/*
 * Declares the legal-person verification form and its success callback; requestAuth takes only a
 * token besides what the view exposes.
 */
package com.eldero.android.product.component.user.contract

import com.eldero.android.complat.base.IView

class LegalAuthContract {

  interface View : IView {

    val legalName: String?

    val idCode: String?

    val creditCode: String?

    val companyName: String?

    var gender: String?

    var nation: String?

    var legalType: String?

    fun authSuccess()

  }

  interface Presenter {

    fun requestAuth(token: String)

  }
}
