/*
 * Mutable holder for a single non-null serial number string.
 */
package com.lanrovio.ewallet.data.customlist.postpaid

class SerialNoList
{
    var serialNo: String = ""
}
