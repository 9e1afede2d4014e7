/*
 * Converts eKYC scan results into values for the activation form. It strips ID numbers and names,
 * maps three-letter passport country codes to names, and splits multi-line NRIC addresses into
 * address fields. It also pulls a base64 document image from a Gson JsonObject, watermarks it and
 * stores it through InsertUpdateTempImage. The methods do not depend on each other's state, and
 * only readInsertEkycImage uses the activity. readDocumentImage accepts either a wrapper with
 * status and data or a bare object that holds the image directly.
 */
package com.lanrovio.ewallet.controller.postpaid

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.Base64
import com.google.gson.GsonBuilder
import com.google.gson.JsonObject
import com.lanrovio.ewallet.asynctask.postpaid.InsertUpdateTempImage
import com.lanrovio.ewallet.data.customlist.postpaid.AddressDetail
import com.lanrovio.ewallet.data.database.postpaid.TempActivationEntity
import com.lanrovio.ewallet.utils.Utils
import java.util.Locale
import org.json.JSONObject

class EKYCController(var activity: Activity) {

    /**
     * Removes every hyphen, so "12-34-5" becomes "12345".
     */
    fun readEkycID(idNo:String): String { return idNo.replace("-", "") }

    fun getAccountNameOrEkycName(tempActivationEntity: TempActivationEntity, resultEkycName: String): String {
        // The stored entity name is used only when there is a parent account (ID greater than 0)
        // and accountType is 0. Every other case uses the eKYC result name, and both paths go
        // through readEkycName.
        return if (tempActivationEntity.parentAccountID>0){
            if (tempActivationEntity.accountType==0){
                readEkycName(tempActivationEntity.name)
            } else
                readEkycName(resultEkycName)
        } else {
            readEkycName(resultEkycName)
        }
    }

    // Convert new line to space and caret to space
    fun readEkycName(name: String): String{
        // For example, "ALI^BIN\nABU" becomes "ALI BIN ABU".
        return name.replace("\n", " ").replace("^", " ")
    }

    fun passportIssuingCountry(issuedCountry: String): String {

        // Trims characters at or below ' ' from both ends by hand, the same test String.trim uses.
        // For example, " mys " becomes "mys", which maps to MALAYSIA.
        val length = issuedCountry.length

        var left = 0
        var right = length - 1
        var startFound = false
        while (left <= right) {
            // Skip blanks from the start first, then from the end
            val checkChar = if (!startFound) left else right
            val blank = issuedCountry[checkChar] <= ' '

            if (!startFound) {
                if (!blank) {
                    startFound = true
                } else {
                    left++
                }
            } else {
                if (!blank) {
                    break
                }
                right--
            }
        }

        // If the input is empty or all blank, left ends one past right, so this yields an empty
        // string, which maps to OTHERS.
        var result = issuedCountry.subSequence(left, right+1).toString()

        // Comparison ignores case, and any code not listed becomes "OTHERS".
        when {
            result.equals("MYS", ignoreCase = true) -> result = "MALAYSIA"
            result.equals("BGD", ignoreCase = true) -> result = "BANGLADESH"
            result.equals("BRN", ignoreCase = true) -> result = "BRUNEI"
            result.equals("KHM", ignoreCase = true) -> result = "CAMBODIA"
            result.equals("CHN", ignoreCase = true) -> result = "CHINA"
            result.equals("IND", ignoreCase = true) -> result = "INDIA"
            result.equals("IDN", ignoreCase = true) -> result = "INDONESIA"
            result.equals("JPN", ignoreCase = true) -> result = "JAPAN"
            result.equals("MMR", ignoreCase = true) -> result = "MYANMAR"
            result.equals("PAK", ignoreCase = true) -> result = "PAKISTAN"
            result.equals("SGP", ignoreCase = true) -> result = "SINGAPORE"
            result.equals("THA", ignoreCase = true) -> result = "THAILAND"
            result.equals("VNM", ignoreCase = true) -> result = "VIETNAM"
            else -> result = "OTHERS"
        }

        return result.toString()
    }


    // Convert array address into string
    fun readNRICAddress(addressLine: Array<String>): String {
        val stringBuilder = StringBuilder()
        // The last element is always dropped and the rest are joined with no separator. For
        // example, ["A","B","C"] gives "AB", and an empty array gives "".
        val arrayLength = addressLine.size - 1
        // Element index from 0 until second last index
        for (i in 0 until arrayLength) {
            stringBuilder.append(addressLine[i])
        }

        return stringBuilder.toString()
    }

    fun readInsertEkycImage(imageID: Int, jsonObject: JsonObject){
        // When no image can be read, nothing is watermarked or saved.
        val getImage = readDocumentImage(jsonObject)
        val utils = Utils(activity)
        if (getImage != null){
            val getImageWithWatermark = utils.addPostpaidWatermark(getImage, 40)
            // If watermarking fails, the method returns without saving.
            if (getImageWithWatermark == null) return
            val convertImage = utils.convertBitmap2ByteArray(getImageWithWatermark, 100)
            // IDs outside this list, such as 3, return without saving anything.
            val imageName = when (imageID) {
                1 -> "ImageIDFront"
                2 -> "ImageIDBack"
                4 -> "ImagePassportFront"
                22 -> "MilitaryFront"
                23 -> "MilitaryBack"
                24 -> "ImageMyKASFront"
                25 -> "ImageMyKASBack"
                26 -> "ImageMyPRFront"
                27 -> "ImageMyPRBack"
                else -> {return}
            }

            InsertUpdateTempImage(activity).processTempImage(imageID, imageName, convertImage)

        }
    }

    private fun readDocumentImage(jsonObj: JsonObject): Bitmap?{
        var getImage:Bitmap? = null
        // With a status field, the image is looked up under data and is read only when the status
        // is "success" in any case. Without a status field, it is read from the top level.
        if (jsonObj.get("status") != null){
            val status = jsonObj.get("status").asString
            if (status.lowercase(Locale.getDefault()) == "success") {
                val jsonData = jsonObj.get("data").asJsonObject
                if (jsonData.get("documentImageBase64")!=null){
                    if (jsonData.get("documentImageBase64").asString.isNotEmpty()) {
                        val documentImageBase64 = Base64.decode(jsonData.get("documentImageBase64").asString, Base64.DEFAULT)
                        // BitmapFactory returns null for bytes it cannot decode, so the result can
                        // still be null here.
                        getImage = BitmapFactory.decodeByteArray(documentImageBase64, 0, documentImageBase64!!.size)
                    }
                }
            }
        } else {
            if (jsonObj.get("documentImageBase64")!=null){
                if (jsonObj.get("documentImageBase64").asString.isNotEmpty()) {
                    val documentImageBase64 = Base64.decode(jsonObj.get("documentImageBase64").asString, Base64.DEFAULT)
                    getImage = BitmapFactory.decodeByteArray(documentImageBase64, 0, documentImageBase64!!.size)
                }
            }
        }

        return getImage
    }

    fun readResultData(jsonObj: JsonObject): String {
        // The status field must be present. If it is missing, get returns null and asString fails.
        val status = jsonObj.get("status").asString
        if (status.lowercase(Locale.getDefault()) == "success") {
            val jsonData = jsonObj.get("data").asJsonObject
            // Returns the data object as indented JSON. Any status other than success returns "".
            val gson = GsonBuilder().setPrettyPrinting().create()
            return gson.toJson(jsonData)
        }

        return ""
    }

    fun removeImageBase64(data: JSONObject): JSONObject {
        // Mutates and returns the same object, and removing an absent key changes nothing.
        data.remove("documentImageBase64")
        data.remove("faceImageBase64")
        return data
    }

    fun readEkycAddress(address: String): AddressDetail {
        val result = AddressDetail()
        val splitAddress = address.split("\n")
        // Fewer than three lines returns a fresh AddressDetail with its fields untouched.
        if (splitAddress.size<3) return result

        var address1:String
        var address2 = ""
        var address3 = ""
        var postcode: String
        var city: String
        var state: String

        address1 = splitAddress[0]
        // With exactly three lines, only address1, postcode, city and state are filled. From four
        // lines up, a first line shorter than 6 characters is merged with the next one. For
        // example, ["12","JALAN A","TAMAN B","50000 KL","WP"] gives address1 "12 JALAN A",
        // address2 "TAMAN B", postcode "50000", city "KL" and state "WP".
        if (splitAddress.size >= 4){
            // List 0 refers to first element in list
            if (splitAddress[0].length>=6){
                address2 = splitAddress[1]
                if (splitAddress.size>=5){
                    address3 = createAddress3(splitAddress, 2)
                }
            } else {
                address1 += " ${splitAddress[1]}"
                if (splitAddress.size>=5) {
                    address2 = splitAddress[2]
                    if (splitAddress.size>=6) {
                        address3 = createAddress3(splitAddress, 3)
                    }
                }
            }
        }
        // List size -2 refers to location before last element in list
        postcode = splitAddress[splitAddress.size - 2].substring(0,5)
        // Expects the second-to-last line to hold five characters of postcode, one separator and
        // then the city. A line shorter than 6 characters makes substring throw.
        city = splitAddress[splitAddress.size - 2].substring(6)
        state = splitAddress[splitAddress.size - 1]

        result.address1 = address1
        result.address2 = address2
        result.address3 = address3
        result.postcode = postcode
        result.city = city
        result.state = state

        return result
    }

    private fun createAddress3(addressList: List<String>, numStart: Int): String{
        val stringBuilder = StringBuilder()
        val addressListLength = addressList.size - 2
        for (i in numStart until addressListLength){
            stringBuilder.append(addressList[i])
            if (i<addressListLength-1){
                stringBuilder.append(" ")
            }
        }
        return stringBuilder.toString()
    }




}
