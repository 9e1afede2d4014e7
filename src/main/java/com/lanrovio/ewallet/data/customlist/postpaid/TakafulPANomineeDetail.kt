/*
 * Parcelable record of one nominee: name, ID number, other document number, relationship, type and
 * share. All six fields are nullable strings, and share is kept as text rather than a number.
 */
package com.lanrovio.ewallet.data.customlist.postpaid

import android.os.Parcel
import android.os.Parcelable

class TakafulPANomineeDetail(
    var childName: String?,var idNo: String?, var otherDocNo:String?, var relationship: String?
    , var type: String?, var share: String?): Parcelable
{
    // Reads the six strings in exactly the order writeToParcel writes them; if either side is
    // reordered, values such as type and share are swapped without any error.
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(childName)
        parcel.writeString(idNo)
        parcel.writeString(otherDocNo)
        parcel.writeString(relationship)
        parcel.writeString(type)
        parcel.writeString(share)
    }

    override fun describeContents(): Int {
        return 0
    }

    // Lets Parcel rebuild instances through the Parcel constructor; newArray returns an array of
    // the requested size filled with nulls.
    companion object CREATOR : Parcelable.Creator<TakafulPANomineeDetail> {
        override fun createFromParcel(parcel: Parcel): TakafulPANomineeDetail {
            return TakafulPANomineeDetail(parcel)
        }

        override fun newArray(size: Int): Array<TakafulPANomineeDetail?> {
            return arrayOfNulls(size)
        }
    }


}
