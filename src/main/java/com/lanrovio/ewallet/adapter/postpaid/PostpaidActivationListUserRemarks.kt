/*
 * Carries one user remark (timestamp, remark text, partner flag and author) as a Parcelable, with
 * the Boolean stored as a 1 or 0 byte. Each nullable string may be written and read back as null.
 */
package com.lanrovio.ewallet.adapter.postpaid

import android.os.Parcel
import android.os.Parcelable

class PostpaidActivationListUserRemarks(var timeStamp: String?, var remarks: String?, var isPartner: Boolean, var addedBy: String?) :
    Parcelable {
    /**
     * Reads the fields in the order writeToParcel writes them, so changing only one side shifts
     * every later value.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readByte() != 0.toByte(),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(timeStamp)
        parcel.writeString(remarks)
        parcel.writeByte(if (isPartner) 1 else 0)
        parcel.writeString(addedBy)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PostpaidActivationListUserRemarks> {
        override fun createFromParcel(parcel: Parcel): PostpaidActivationListUserRemarks {
            return PostpaidActivationListUserRemarks(parcel)
        }

        override fun newArray(size: Int): Array<PostpaidActivationListUserRemarks?> {
            return arrayOfNulls(size)
        }
    }
}
