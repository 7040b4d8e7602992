/*
 * Pairs the channel screen's view callback with the presenter's cached-load and network-refresh
 * entry points.
 */
package com.eldero.android.product.component.channel

import com.eldero.android.complat.base.IView

class ChannelContract {

    interface View: IView{
        fun showChannelsList(list: List<ChannelBean>,isRefresh: Boolean);
    }

    interface Presenter{
        fun getChannelsList(siteid: Int);

        fun requestChannelsList(siteid: Int);
    }
}
