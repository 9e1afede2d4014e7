/*
 * Parcelable record of one member: name, ID number, other document number, date of birth and
 * relationship. All five fields are nullable strings and are written to and rebuilt from a Parcel
 * in a fixed order.
 */
package com.lanrovio.ewallet.data.customlist.postpaid

import android.os.Parcel
import android.os.Parcelable

class TakafulPAMemberDetail(
    var childName: String?,var idNo: String?, var otherDocNo:String?, var dob: String?
    , var relationship: String?) :Parcelable
{
    // Reads the strings in the order writeToParcel writes them; if either side is reordered, the
    // values land in the wrong fields without any error.
    constructor(parcel: Parcel) : this(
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
        parcel.writeString(dob)
        parcel.writeString(relationship)
    }

    override fun describeContents(): Int {
        return 0
    }

    // Lets Parcel rebuild instances through the Parcel constructor; newArray returns an array of
    // the requested size filled with nulls.
    companion object CREATOR : Parcelable.Creator<TakafulPAMemberDetail> {
        override fun createFromParcel(parcel: Parcel): TakafulPAMemberDetail {
            return TakafulPAMemberDetail(parcel)
        }

        override fun newArray(size: Int): Array<TakafulPAMemberDetail?> {
            return arrayOfNulls(size)
        }
    }


}
