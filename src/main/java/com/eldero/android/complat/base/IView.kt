/*
 * Screen contract: attach a presenter, show toast text, show an empty state.
 */
package com.eldero.android.complat.base

public interface IView {

    public fun setPresenter()

    fun toastMessage(message:String?)

    fun showEmptyView()

}
