/*
 * Resolves the image info for the support document and checks whether any new line needs an email
 * step.
 */
package com.lanrovio.ewallet.controller.postpaid

import com.lanrovio.ewallet.data.customlist.TempImageInfo
import com.lanrovio.ewallet.data.database.postpaid.TempNewLineEntity

class PostpaidDocumentDetailController {

    /**
     * Only 3 and 4 are known, and they share one result. Any other code gives 0 with an empty
     * name.
     */
    fun getTempImageInfo(requestCode: Int): TempImageInfo {

        return when (requestCode) {
            3, 4 -> TempImageInfo(
                7, "ImageSupport")
            else -> {
                TempImageInfo(0, "")
            }
        }
    }

    /**
     * Returns true at the first line that is an eSIM or requires an email. An empty list gives
     * false.
     */
    fun isEmailVerification(tempNewLineDetailList: List<TempNewLineEntity>): Boolean {
        if (tempNewLineDetailList.isNotEmpty()) {
            for (tempNewLine in tempNewLineDetailList) {

                if (tempNewLine.isESim || tempNewLine.isRequiredEmail) {
                    return true
                }
            }
        }

        return false
    }
}
