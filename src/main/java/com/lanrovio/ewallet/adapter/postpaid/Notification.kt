/*
 * Holds one notification's text fields and passes it between Android components as a Parcelable.
 * The Parcel constructor reads the six strings in exactly the order writeToParcel writes them;
 * changing one order without the other shifts every field.
 */
package com.lanrovio.ewallet.adapter.postpaid

import android.os.Parcel
import android.os.Parcelable

class Notification(
    var title: String,
    var message: String,
    var date: String,
    var imageUrl: String?,
    var clicked: String,
    var linkUrl: String
) : Parcelable {

    /**
     * For the non-null fields, a null read becomes the text "null" through toString(); only
     * imageUrl keeps a real null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString().toString(),
        parcel.readString().toString(),
        parcel.readString().toString(),
        parcel.readString(),
        parcel.readString().toString(),
        parcel.readString().toString()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(message)
        parcel.writeString(date)
        parcel.writeString(imageUrl)
        parcel.writeString(clicked)
        parcel.writeString(linkUrl)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Naming the companion CREATOR exposes the static CREATOR field that Android looks up to
     * rebuild instances.
     */
    companion object CREATOR : Parcelable.Creator<Notification> {
        override fun createFromParcel(parcel: Parcel): Notification {
            return Notification(parcel)
        }

        override fun newArray(size: Int): Array<Notification?> {
            return arrayOfNulls(size)
        }
    }
}
