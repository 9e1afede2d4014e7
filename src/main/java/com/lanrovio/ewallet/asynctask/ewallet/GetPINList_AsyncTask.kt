/*
 * Parses one page of PIN purchase records from a JSON response string on a background thread, and
 * replaces both the local PIN table and the caller's list with the parsed records. doInBackground
 * clears the table and the list, then turns each element of the "data" array into a PINsEntity
 * that is inserted into the table and appended to the list. While doing so it tracks a paging
 * cursor in lastID. onPostExecute then passes lastID and the list to the shared static delegate on
 * the main thread. JSON keys and page sizes come from app resources, so they depend on the
 * activity captured when the task is built.
 */
package com.lanrovio.ewallet.asynctask.ewallet

import android.os.AsyncTask
import androidx.fragment.app.FragmentActivity
import com.lanrovio.ewallet.R
import com.lanrovio.ewallet.data.database.ewallet.PINsEntity
import com.lanrovio.ewallet.data.database.mPartnerDatabase
import com.lanrovio.ewallet.fragment.ewallet.PINPurchaseRecordFragment
import com.lanrovio.ewallet.interfaces.asynctask.ewallet.GetPINList_AsyncResponse
import com.lanrovio.ewallet.utils.Utils
import java.lang.ref.WeakReference
import org.json.JSONObject

class GetPINList_AsyncTask (
    val fragment: PINPurchaseRecordFragment,
    private val PINEntityList: ArrayList<PINsEntity>?
) : AsyncTask<String, Void, ArrayList<PINsEntity>>() {

    private val weakReference: WeakReference<PINPurchaseRecordFragment> = WeakReference(fragment)
    /**
     * Read once when the task is created; if the fragment is detached by then this is null, every
     * resource lookup below yields null and the first !! throws into the catch.
     */
    private val activity: FragmentActivity? = weakReference.get()?.activity
    private val utils: Utils = Utils(activity)
    private val mPartnerDB: mPartnerDatabase = mPartnerDatabase.getInstance(activity)
    private val TAG = javaClass.simpleName
    private var lastID: Int = 0
    companion object {
        /**
         * Static, so one listener is shared by every instance; it must be set before a task
         * finishes or the result goes nowhere.
         */
        var delegate: GetPINList_AsyncResponse? = null

    }

    override fun doInBackground(vararg params: String?): ArrayList<PINsEntity>? {
        val param1:String? = params[0]
        try {
            // Runs before the response is parsed, so stored PINs are cleared even when parsing
            // fails before the first insert.
            mPartnerDB.piNsDAO.deleteAll()

            val objResponseJSON = JSONObject(param1)
            val jsonArray = objResponseJSON.getJSONArray("data")
            val pageSize: Int? = activity?.resources?.getInteger(R.integer.pageSize)
            val pageSize_GetList: Int? = activity?.resources?.getInteger(R.integer.pageSize_GetList)
            val lastID_End: Int? = activity?.resources?.getInteger(R.integer.lastID_End)
            if (PINEntityList!!.size > 0) PINEntityList.clear()

            if (jsonArray.length() > 0) {
                // A page shorter than pageSize is the last one
                if (jsonArray.length() < pageSize!!) lastID = lastID_End!!

                // The range is inclusive, so indices 0 through pageSize_GetList are read; any
                // exception on an element stops the loop, is printed by the catch, and the entries
                // added so far are still returned.
                for (i in 0..pageSize_GetList!!) {
                    val ppr: PINsEntity?
                    val objResponseJSON = jsonArray.getJSONObject(i)
                    val ID: String = objResponseJSON.getString(activity!!.getString(R.string.strPPR_Param_ID))
                    val sequenceNo: String = objResponseJSON.getString(activity.getString(R.string.strPPR_Param_SequenceNo))
                    val pin: String = objResponseJSON.getString(activity.getString(R.string.strPPR_Param_PIN))
                    val faceValue: String = objResponseJSON.getString(activity.getString(R.string.strPPR_Param_FaceValue))
                    val expiredDate: String = objResponseJSON.getString(activity.getString(R.string.strPPR_Param_Expired))
                    val trxID: String = objResponseJSON.getString(activity.getString(R.string.strPPR_Param_TrxId))
                    val purchaseDate: String = objResponseJSON.getString(activity.getString(R.string.strPPR_Param_PurchaseDate))
                    val used: String = objResponseJSON.getString(activity.getString(R.string.strPPR_Param_Used))

                    ppr = PINsEntity(ID, sequenceNo, pin, faceValue, expiredDate, trxID, purchaseDate, used)

                    mPartnerDB.piNsDAO.insert(ppr)
                    PINEntityList.add(ppr)

                    // Only the element at index pageSize_GetList sets the cursor, and only when
                    // the short-page rule has not already set lastID to lastID_End; e.g. with
                    // pageSize_GetList 9 the tenth element's ID becomes lastID.
                    if ((lastID_End == null || lastID != lastID_End) && (pageSize_GetList != null && i == pageSize_GetList))
                        lastID =  utils.strToInteger(objResponseJSON.getString(activity.getString(R.string.strPPR_Param_ID)))
                }
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }

        return PINEntityList
    }

    override fun onPostExecute(result: ArrayList<PINsEntity>?) {
        super.onPostExecute(result)
        // lastID stays 0 when the array was empty or parsing stopped before the cursor element.
        delegate?.responseGetPINList(lastID, result)
    }
}
