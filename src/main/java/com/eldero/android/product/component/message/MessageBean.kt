/*
 * Holds one message's title, body, creation time and extendedParams string, and lets it travel
 * between Android components as a Parcelable.
 */
package com.eldero.android.product.component.message

import android.os.Parcel
import android.os.Parcelable

/**
 * One message from Csb/messageList.do; extendedParams is a JSON string that may carry a url.
 */
class MessageBean : Parcelable {
    var title: String? = null
    var content: String? = null
    var createTime: Long = 0
    var extendedParams: String? = null

    /**
     * createFromParcel must read fields in exactly this write order. Otherwise a string would be
     * read from the slot holding createTime's long.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(content)
        parcel.writeLong(createTime)
        parcel.writeString(extendedParams)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<MessageBean> {
            override fun createFromParcel(parcel: Parcel) = MessageBean().apply {
                title = parcel.readString()
                content = parcel.readString()
                createTime = parcel.readLong()
                extendedParams = parcel.readString()
            }

            override fun newArray(size: Int) = arrayOfNulls<MessageBean>(size)
        }
    }
}
