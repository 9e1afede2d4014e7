/*
 * Maps an image request code from the company document screen to a TempImageInfo.
 */
package com.lanrovio.ewallet.controller.postpaid

import com.lanrovio.ewallet.data.customlist.TempImageInfo

class PostpaidCompanyDocumentInfoController {

    fun getTempImageInfo(requestCode: Int): TempImageInfo {
        // Codes come in pairs ten apart, from 19–28 and from 29–38, and both codes in a pair give
        // the same result. For example, 21 and 31 both give 12 with ImageSijilPerniagaan. Any
        // other code gives 0 with an empty name.
        return when (requestCode) {
            19, 29 -> TempImageInfo(
                8, "ImageBorangDE")
            20, 30 -> TempImageInfo(
                11, "ImageLesenPerniagaan")
            21, 31 -> TempImageInfo(
                12, "ImageSijilPerniagaan")
            22, 32 -> TempImageInfo(
                13, "ImageLetterAuthorization")
            23, 33 -> TempImageInfo(
                9, "ImageMaklumatPerniagaan")
            24, 34 -> TempImageInfo(
                10, "ImageMaklumatPemilikMasaKini")
            25, 35 -> TempImageInfo(
                14, "ImageCorporateForm9")
            26, 36 -> TempImageInfo(
                15, "ImageCorporateForm24")
            27, 37 -> TempImageInfo(
                16, "ImageCorporateForm49")
            28, 38 -> TempImageInfo(
                17, "ImageCorporateForm13")
            else -> {
                TempImageInfo(0, "")
            }
        }
    }
}
