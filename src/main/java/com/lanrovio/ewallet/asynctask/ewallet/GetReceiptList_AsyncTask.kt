/*
 * Parses one page of receipts from a JSON response string on a background thread, and replaces
 * both the local receipt table and the caller's list with the parsed ReceiptEntity objects.
 * doInBackground clears the table and reads each element of the "data" array with keys taken from
 * string resources. Each parsed receipt is inserted into the table and appended to the list, while
 * a paging cursor is tracked in lastID. onPostExecute then runs on the main thread and passes
 * lastID and the same list reference to the static delegate. Keys and page sizes are resources, so
 * the activity captured at construction must be non-null for any receipt to be read.
 */
package com.lanrovio.ewallet.asynctask.ewallet

import android.os.AsyncTask
import androidx.fragment.app.FragmentActivity
import com.lanrovio.ewallet.R
import com.lanrovio.ewallet.data.database.ewallet.ReceiptEntity
import com.lanrovio.ewallet.data.database.mPartnerDatabase
import com.lanrovio.ewallet.fragment.ewallet.ReceiptsFragment
import com.lanrovio.ewallet.interfaces.asynctask.ewallet.GetReceiptList_AsyncResponse
import com.lanrovio.ewallet.utils.Utils
import java.lang.ref.WeakReference
import org.json.JSONObject

class GetReceiptList_AsyncTask (
    val fragment: ReceiptsFragment,
    private val ReceiptEntityList: ArrayList<ReceiptEntity>?
) : AsyncTask<String, Void, ArrayList<ReceiptEntity>>() {

    private val weakReference: WeakReference<ReceiptsFragment> = WeakReference(fragment)
    /**
     * Captured when the task is constructed, not when it runs; the weak reference is only read
     * here.
     */
    private val activity: FragmentActivity? = weakReference.get()?.activity
    private val utils: Utils = Utils(activity)
    private val mPartnerDB: mPartnerDatabase = mPartnerDatabase.getInstance(activity)
    private val TAG = javaClass.simpleName
    private var lastID: Int = 0
    companion object {
        /**
         * Shared by all instances through the companion, so whichever listener is set when a task
         * completes receives its result.
         */
        var delegate: GetReceiptList_AsyncResponse? = null

    }

    override fun doInBackground(vararg params: String?): ArrayList<ReceiptEntity>? {
        val param1:String? = params[0]
        try {
            // Clears stored receipts before the response is parsed, so a parse that fails before
            // the first insert leaves the table empty.
            mPartnerDB.receiptDao.deleteAll()

            val objResponseJSON = JSONObject(param1)
            val jsonArray = objResponseJSON.getJSONArray("data")
            val pageSize: Int? = activity?.resources?.getInteger(R.integer.pageSize)
            val pageSize_GetList: Int? = activity?.resources?.getInteger(R.integer.pageSize_GetList)
            val lastID_End: Int? = activity?.resources?.getInteger(R.integer.lastID_End)
            // A null list makes this !! throw inside the try, so the task then returns null to the
            // delegate.
            if (ReceiptEntityList!!.size > 0) ReceiptEntityList.clear()

            if (jsonArray.length() > 0) {
                // A page shorter than pageSize is the last one
                if (jsonArray.length() < pageSize!!) lastID = lastID_End!!

                // Reads indices 0 through pageSize_GetList inclusive; any exception, such as a
                // missing key, stops the loop, and the receipts already inserted and appended
                // remain.
                for (i in 0..pageSize_GetList!!) {
                    val receipt: ReceiptEntity?
                    val objResponseJSON = jsonArray.getJSONObject(i)

                    // Only the receipt ID is converted to an Int, with utils.strToInteger; every
                    // other field is kept as the raw string.
                    val receiptID = utils.strToInteger(objResponseJSON.getString(activity!!.getString(R.string.strGetReceiptList_ReceiptID)))
                    val receiptNo = objResponseJSON.getString(activity.getString(R.string.strGetReceiptList_ReceiptNo))
                    val receiptType = objResponseJSON.getString(activity.getString(R.string.strGetReceiptList_ReceiptType))
                    val receiptTypeId = objResponseJSON.getString(activity.getString(R.string.strGetReceiptList_ReceiptTypeID))
                    val email  = objResponseJSON.getString(activity.getString(R.string.strGetReceiptList_Email))
                    val formattedReceiptNo = objResponseJSON.getString(activity.getString(R.string.strGetReceiptList_FormattedReceiptNo))
                    val agentId = objResponseJSON.getString(activity.getString(R.string.strGetReceiptList_AgentID))
                    val name = objResponseJSON.getString(activity.getString(R.string.strGetReceiptList_Name))
                    val mobile = objResponseJSON.getString(activity.getString(R.string.strGetReceiptList_Mobile))
                    val description = objResponseJSON.getString(activity.getString(R.string.strGetReceiptList_Description))
                    val receiptDate = objResponseJSON.getString(activity.getString(R.string.strGetReceiptList_ReceiptDate))
                    val amount = objResponseJSON.getString(activity.getString(R.string.strGetReceiptList_Amount))

                    receipt = ReceiptEntity(receiptID, receiptNo, receiptType, receiptTypeId, email,
                        formattedReceiptNo, agentId, name, mobile, description, receiptDate, amount)

                    mPartnerDB.receiptDao.insert(receipt)
                    ReceiptEntityList.add(receipt)


                    // The cursor is the ID of the element at index pageSize_GetList, unless a
                    // short page already set lastID to lastID_End; e.g. with pageSize_GetList 9
                    // the tenth receipt's ID is what the delegate gets.
                    if ((lastID_End == null || lastID != lastID_End) && (pageSize_GetList != null && i == pageSize_GetList))
                        lastID = utils.strToInteger(objResponseJSON.getString(activity.getString(R.string.strGetReceiptList_ReceiptID)))
                }
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }

        return ReceiptEntityList
    }

    override fun onPostExecute(result: ArrayList<ReceiptEntity>?) {
        super.onPostExecute(result)
        // Runs on the main thread after doInBackground; with no delegate set, the result is not
        // delivered anywhere.
        delegate?.responseGetReceiptList(lastID, result)
    }
}
