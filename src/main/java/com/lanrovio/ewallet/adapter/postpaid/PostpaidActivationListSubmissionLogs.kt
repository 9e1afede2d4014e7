/*
 * Carries one submission log entry (timestamp, message, agent-visibility flag and type) and makes
 * it Parcelable. The secondary constructor rebuilds an entry from a Parcel in exactly the field
 * order that writeToParcel writes, so both sides must change together.
 */
package com.lanrovio.ewallet.adapter.postpaid

import android.os.Parcel
import android.os.Parcelable

class PostpaidActivationListSubmissionLogs(var timeStamp: String?, var message: String?, var showToAgent: Boolean, var type: String?) :
    Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readByte() != 0.toByte(),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(timeStamp)
        parcel.writeString(message)
        // The Boolean travels as a single byte, 1 or 0, and the reader treats any nonzero byte as
        // true.
        parcel.writeByte(if (showToAgent) 1 else 0)
        parcel.writeString(type)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Naming the companion CREATOR exposes it as the static CREATOR field that Android looks up
     * when unparcelling.
     */
    companion object CREATOR : Parcelable.Creator<PostpaidActivationListSubmissionLogs> {
        override fun createFromParcel(parcel: Parcel): PostpaidActivationListSubmissionLogs {
            return PostpaidActivationListSubmissionLogs(parcel)
        }

        override fun newArray(size: Int): Array<PostpaidActivationListSubmissionLogs?> {
            return arrayOfNulls(size)
        }
    }
}
