/*
 * Holds helpers tied to an optional FragmentActivity: it fills an amount spinner from the top-up
 * table, reads and wipes postpaid draft data, adds a description tag to image bytes, resolves
 * content URIs to file paths, shows failure dialogs and builds text input filters. Steps that need
 * the activity for strings, preferences, the content resolver or the UI thread use safe calls, so
 * they are skipped when it is null.
 */
package com.lanrovio.ewallet.utils

import android.content.Context
import android.net.Uri
import android.provider.MediaStore
import android.text.InputFilter
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.widget.ArrayAdapter
import android.widget.Spinner

import androidx.exifinterface.media.ExifInterface
import androidx.fragment.app.FragmentActivity

import com.lanrovio.ewallet.R
import com.lanrovio.ewallet.data.database.ewallet.TopUpFaceValueEntity
import com.lanrovio.ewallet.data.database.mPartnerDatabase
import com.lanrovio.ewallet.data.database.postpaid.TempActivationEntity

import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.OutputStream
import java.util.regex.Pattern

class UtilsKotlin(val activity: FragmentActivity?)
{
    /**
     * Returns the amount values in the same order as the spinner labels. Index 0 is an empty value
     * paired with the please-select prompt, so a selected spinner position indexes straight into
     * the returned list.
     */
    fun setUpAmount(mPartnerDB:mPartnerDatabase,spinnerAmount:Spinner) : List<String>
    {
        val RPIAmountList = ArrayList<String>()
        val RPIAmountDescList = ArrayList<String>()
        val TopUpFaceValueEntities :List<TopUpFaceValueEntity> = mPartnerDB.getTopUpFaceValueDAO().getAll()
        RPIAmountList.add("")
        activity?.let { RPIAmountDescList.add(it.getString(R.string.strError_PleaseSelect)) }
        for (tmpRow in TopUpFaceValueEntities)
        {
            RPIAmountList.add(tmpRow.topUpFaceValue)
            RPIAmountDescList.add("${activity?.getString(R.string.strMoneySign)}${tmpRow.topUpFaceDesc}")
        }
        spinnerAmount.setAdapter(activity?.let {
            ArrayAdapter<String>(
                it,
                android.R.layout.simple_spinner_dropdown_item,
                RPIAmountDescList
            )
        })
        return RPIAmountList
    }

    fun getPostpaidTempActivationEntity(mPartnerDB:mPartnerDatabase) : TempActivationEntity?
    {
        val tmpTempActivationEntities:List<TempActivationEntity>? = mPartnerDB.getTempActivationDAO()?.getAll()
        // Yields the first stored row, or null when the DAO gives null or the table is empty.
        return if(tmpTempActivationEntities != null && tmpTempActivationEntities.isNotEmpty()) tmpTempActivationEntities[0] else null
    }

    /**
     * Writes the bytes to a temp file, sets the EXIF image description on it, reads the file back
     * and deletes it. It returns null only when the first write fails. If the EXIF step fails, the
     * bytes come back as written, without the tag.
     */
    fun setMetadataInImage(utils:Utils?,getByteArray:ByteArray,metadataValue:String) : ByteArray?
    {
        val tmpCreatedFile: File? = utils?.createImageTempFile(activity?.getString(R.string.strUtilsKotlin_TempFileName_ImageTag))
        var imagePath: String? = null
        if(tmpCreatedFile != null) {
            imagePath = tmpCreatedFile.absolutePath
        }
        val os: OutputStream
        try
        {
            os = FileOutputStream(tmpCreatedFile)
            // use closes the stream even when write throws.
            os.use { it.write(getByteArray) }
        }
        catch (e: IOException)
        {
            e.printStackTrace()
            tmpCreatedFile?.delete()
            return null
        }
        try
        {
            // ExifInterface edits a file on disk through its path, which is why the bytes go
            // through a temp file. saveAttributes rewrites that file in place before it is read
            // back.
            val exif = ExifInterface(imagePath!!)
            exif.setAttribute(ExifInterface.TAG_IMAGE_DESCRIPTION, metadataValue)
            exif.saveAttributes()
        }
        catch (e: IOException)
        {
            e.printStackTrace()
        }
        val inputStream = FileInputStream(tmpCreatedFile)
        val imageInByte:ByteArray = inputStream.readBytes()
        inputStream.close()
        // Deletes the temp file after reading, so no copy of the image is left behind.
        if(tmpCreatedFile != null) tmpCreatedFile.delete()
        return imageInByte
    }

    /**
     * Falls back to the URI's own path when no cursor is returned. Otherwise it reads the DATA
     * column of the first row, giving null if there are no rows or the column is missing.
     */
    fun getRealPathFromURI(contentURI: Uri): String?
    {
        val cursor = activity?.contentResolver?.query(contentURI, null, null, null, null)
        return if (cursor == null)
        { // no content provider result, use the URI's own path
            contentURI.path
        }
        else
        {
            cursor.use {
                val hasRow = it.moveToFirst()
                val idx = it.getColumnIndex(MediaStore.Images.ImageColumns.DATA)
                if (!hasRow || idx < 0) null else it.getString(idx)
            }
        }
    }

    /**
     * Empties the four postpaid temp tables and both postpaid preference files, the second through
     * clearProjectListCache.
     */
    fun removePostpaidAllData(mPartnerDB:mPartnerDatabase,)
    {
        mPartnerDB.getTempActivationDAO().deleteAll()
        mPartnerDB.getTempNewLineDAO().deleteAll()
        mPartnerDB.getTempLineNumberDAO().deleteAll()
        mPartnerDB.getTempImageDAO().deleteAll()
        activity?.getSharedPreferences("MyPostpaidEmail", Context.MODE_PRIVATE)?.edit()?.clear()?.apply()
        clearProjectListCache()
    }

    /**
     * Posts the dialog to the UI thread, so it can be called from worker threads. An empty message
     * shows the generic try-again text. Any other message has each "<br/>" turned into a line
     * break.
     */
    fun errorMessage(message: String)
    {
        val mCustomAlertDialog = CustomAlertDialog(activity)
        if (message.isEmpty())
        {
            activity?.runOnUiThread {
                mCustomAlertDialog.showAlertDialog(activity.getString(R.string.strDialog_Request_Failed), activity.getString(R.string.strError_TryAgain))
            }
        }
        else
        {
            val result = message.replace("<br/>", "\n")
            activity?.runOnUiThread {
                mCustomAlertDialog.showAlertDialog(activity.getString(R.string.strDialog_Request_Failed), result)
            }
        }
    }

    fun clearProjectListCache()
    {
        activity?.getSharedPreferences("MyActivationPostpaid", Context.MODE_PRIVATE)?.edit()?.clear()?.apply()
    }

    fun controlIndividualNameFilter() : InputFilter
    {
        // Keeps the allowed characters and drops the rest. For example, typing "Ann3" inserts
        // "Ann". Returning null tells the framework to accept the input unchanged.
        val tmpReturnSpan = InputFilter { source, start, end, dest, dstart, dend ->
            var keepOriginal = true
            val sb = StringBuilder(end - start)
            for (i in start until end)
            {
                val c = source?.get(i)
                if(c != null)
                {
                    if (isCharAllowed(c))
                    {
                        sb.append(c)
                    }
                    else
                    {
                        keepOriginal = false
                    }
                }
            }
            if (keepOriginal)
            {
                null
            }
            else
            {
                if (source is Spanned)
                {
                    val sp = SpannableString(sb)
                    // Carries the source's spans over, so styled pasted text keeps its formatting.
                    TextUtils.copySpansFrom(source, start, sb.length, null, sp, 0)
                    sp
                }
                else
                {
                    sb
                }
            }
        }
        return tmpReturnSpan
    }

    private fun isCharAllowed(character: Char): Boolean
    {
        // Only one character is tested at a time, so this matches a letter, a space or one of the
        // listed symbols. The pattern is compiled again on every call.
        val pattern = Pattern.compile("^[a-zA-Z ]*[/@`'\\-().,]*$")
        val ch = pattern.matcher(character.toString())
        return ch.matches()
    }

    fun controlAddressFilter() : InputFilter
    {
        // Unlike the name filter, this drops the whole inserted chunk if any character is outside
        // letters, digits, space and / @ # - , . For example, pasting "12 Main St!" inserts
        // nothing.
        val addressFilter = InputFilter { source: CharSequence?, _: Int, _: Int, _: Spanned?, _: Int, _: Int ->
            if (source != null && !"^[a-zA-Z\\d /@#\\-,.]*$".toRegex().matches(source.toString()))
            {
                return@InputFilter ""
            }
            null
        }
        return addressFilter
    }

    fun controlCompanyNameFilter() : InputFilter
    {
        val companyNameFilter = InputFilter { source: CharSequence?, _: Int, _: Int, _: Spanned?, _: Int, _: Int ->
            if (source != null && !"^[a-zA-Z\\d ]*[/@`'\"()&\\-.]*$".toRegex().matches(source.toString()))
            {
                return@InputFilter ""
            }
            null
        }
        return companyNameFilter
    }

    fun filterAlphabetNumeric() : InputFilter
    {
        val alphaNumericFilter = InputFilter { source: CharSequence?, _: Int, _: Int, _: Spanned?, _: Int, _: Int ->
            if (source != null && !"^[a-zA-Z\\d ]*$".toRegex().matches(source.toString()))
            {
                return@InputFilter ""
            }
            null
        }
        return alphaNumericFilter
    }
}
