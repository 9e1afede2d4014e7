/*
 * Parses one page of promotions from a JSON response string in the background. It decodes each
 * item's Base64 image and its title into PromotionPrepaidList objects and stores them in the
 * caller's list. Unlike the PIN and receipt tasks here, it writes nothing to the database. Paging
 * follows the same rule: a short page sets lastID to the lastID_End resource, otherwise the
 * element at index pageSize_GetList supplies it. onPostExecute then passes lastID and the list to
 * the static delegate.
 */
package com.lanrovio.ewallet.asynctask.ewallet

import android.os.AsyncTask
import android.util.Base64
import androidx.fragment.app.FragmentActivity
import com.lanrovio.ewallet.R
import com.lanrovio.ewallet.data.customlist.PromotionPrepaidList
import com.lanrovio.ewallet.data.database.mPartnerDatabase
import com.lanrovio.ewallet.fragment.prepaiditems.PromotionPrepaidFragment
import com.lanrovio.ewallet.interfaces.asynctask.ewallet.GetPromotionList_AsyncResponse
import com.lanrovio.ewallet.utils.Utils
import java.lang.ref.WeakReference
import org.json.JSONObject

class GetPromotionList_AsyncTask (
    val fragment: PromotionPrepaidFragment,
    private val PromotionPrepaidList: ArrayList<PromotionPrepaidList>?
) : AsyncTask<String, Void, ArrayList<PromotionPrepaidList>>() {

    private val weakReference: WeakReference<PromotionPrepaidFragment> = WeakReference(fragment)
    private val activity: FragmentActivity? = weakReference.get()?.activity
    private val utils: Utils = Utils(activity)
    private val mPartnerDB: mPartnerDatabase = mPartnerDatabase.getInstance(activity)
    private val TAG = javaClass.simpleName
    private var lastID: Int = 0
    companion object {
        /**
         * JvmField exposes delegate to Java callers as a plain static field; it is shared by every
         * instance of the task.
         */
        @JvmField
        var delegate: GetPromotionList_AsyncResponse? = null

    }

    override fun doInBackground(vararg params: String?): ArrayList<PromotionPrepaidList>? {
        val param1:String? = params[0]
        try {
            val objResponseJSON = JSONObject(param1)
            // Promotions are read from the "Result" array, not from "data" as in the receipt and
            // PIN tasks.
            val jsonArray = objResponseJSON.getJSONArray("Result")
            val pageSize: Int? = activity?.resources?.getInteger(R.integer.pageSize)
            val pageSize_GetList: Int? = activity?.resources?.getInteger(R.integer.pageSize_GetList)
            val lastID_End: Int? = activity?.resources?.getInteger(R.integer.lastID_End)
            // The caller's list is emptied and refilled in place, so the same reference comes back
            // in onPostExecute.
            if (PromotionPrepaidList!!.size > 0) PromotionPrepaidList.clear()

            if (jsonArray.length() > 0) {
                // A page shorter than pageSize is the last one
                if (jsonArray.length() < pageSize!!) lastID = lastID_End!!

                // Indices 0 through pageSize_GetList inclusive are read; an exception on any
                // element ends the loop and keeps the promotions already added.
                for (i in 0..pageSize_GetList!!) {
                    val obj = jsonArray.getJSONObject(i)

                    val promo = PromotionPrepaidList()
                    // The image string is Base64, after a "data:...;base64," prefix when it has one
                    promo.Image = Base64.decode(obj.getString("Image").substringAfter("base64,"), Base64.DEFAULT)
                    promo.Title = obj.getString("Title")

                    PromotionPrepaidList.add(promo)

                    if ((lastID_End == null || lastID != lastID_End) && (pageSize_GetList != null && i == pageSize_GetList))
                        // The cursor is read with the key held in
                        // strGetActivationList_ActivationID and converted by utils.strToInteger.
                        lastID =  utils.strToInteger(obj.getString(activity?.getString(R.string.strGetActivationList_ActivationID)))
                }
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }

        return PromotionPrepaidList
    }

    override fun onPostExecute(result: ArrayList<PromotionPrepaidList>?) {
        super.onPostExecute(result)
        delegate?.responseGetPromotionList(lastID, result)
    }
}
