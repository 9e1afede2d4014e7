/*
 * Parses one page of the prepaid activation list from a JSON string, replaces the cached rows in
 * the local database, and refills the caller's list in place. doInBackground clears the table and
 * the list, then reads the Result array into entities that go both to the DAO and to the list. It
 * also works out lastID, which onPostExecute hands with the list to the shared delegate on the
 * main thread. The delegate must be set before the task finishes, or the result is dropped.
 */
package com.lanrovio.ewallet.asynctask.ewallet

import android.os.AsyncTask

import androidx.fragment.app.FragmentActivity

import com.lanrovio.ewallet.R
import com.lanrovio.ewallet.data.database.mPartnerDatabase
import com.lanrovio.ewallet.data.database.prepaid.ActivationPrepaidListEntity
import com.lanrovio.ewallet.fragment.prepaiditems.ActivationStatusPrepaidFragment
import com.lanrovio.ewallet.interfaces.asynctask.ewallet.GetActivationList_AsyncResponse
import com.lanrovio.ewallet.utils.Utils

import java.lang.ref.WeakReference

import org.json.JSONObject

class GetActivationList_AsyncTask(
   val fragment: ActivationStatusPrepaidFragment,
   private val ActivationPrepaidListEntity: ArrayList<ActivationPrepaidListEntity>?
) : AsyncTask<String, Void, ArrayList<ActivationPrepaidListEntity>>() {
   
   private val TAG = this::class.java.simpleName
   private val weakReference = WeakReference(this.fragment)
   private val activity: FragmentActivity? = weakReference.get()?.activity
   private val utils = Utils(activity)
   private val mPartnerDB: mPartnerDatabase = mPartnerDatabase.getInstance(activity)
   /**
    * Stays 0 when the page is empty or parsing fails before it is set. Otherwise it holds either
    * the end marker or the next page's starting ID.
    */
   private var lastID = 0
   
   companion object {
      /**
       * One delegate is shared by every instance, so whichever was assigned last receives each
       * task's result.
       */
      @JvmField
      var delegate: GetActivationList_AsyncResponse? = null
   }
   
   override fun doInBackground(vararg params: String?): ArrayList<ActivationPrepaidListEntity>? {
      val returnedGHList = params[0]
      try {
         // The table is emptied before parsing, so a malformed response still leaves it empty.
         mPartnerDB.activationPrepaidListDAO.deleteAll()
         
         val rootObj = JSONObject(returnedGHList)
         val resultObj = rootObj.getJSONArray("Result")
         
         val pageSize = activity?.resources?.getInteger(R.integer.pageSize)
         val pageSizeGetList = activity?.resources?.getInteger(R.integer.pageSize_GetList)
         val LastID_End = activity?.resources?.getInteger(R.integer.lastID_End)
         
         // The caller's list is cleared and refilled rather than replaced, and that same reference
         // is returned. A null list throws here, and the catch then returns null.
         if (ActivationPrepaidListEntity?.size!! > 0) {
            ActivationPrepaidListEntity.clear()
         }
         
         if (resultObj.length() > 0) {
            // A page shorter than the page size is the last one
            if (resultObj.length() < pageSize!!) {
               lastID = LastID_End!!
            }
            
            if (pageSizeGetList!! >= 0) {
               // The range is inclusive: with pageSizeGetList 9, indices 0 to 9 read ten objects.
               // A shorter array throws at getJSONObject, and the list keeps what was added before
               // that.
               for (i in 0..pageSizeGetList) {
                  val dataObj = resultObj.getJSONObject(i)
                  val activationId: Int = utils.strToInteger(dataObj.getString(activity!!.getString(R.string.strGetActivationList_ActivationID)))
                  val status: Int = (dataObj.getInt("Status"))
                  val statusDescription = dataObj.getString("StatusDescription")
                  val callerId = dataObj.getString("CallerId")
                  val serialNo = dataObj.getString("SerialNo")
                  val name = dataObj.getString("Name")
                  val packageName = dataObj.getString("PackageName")
                  val programmeName = dataObj.getString("ProgrammeName")
                  val identificationType = dataObj.getString("IdentificationType")
                  val identificationNo = dataObj.getString("IdentificationNo")
                  
                  val data = ActivationPrepaidListEntity(activationId, status, statusDescription, callerId, serialNo, name, packageName, programmeName, identificationType, identificationNo)
                  mPartnerDB.activationPrepaidListDAO.insert(data)
                  ActivationPrepaidListEntity.add(data)
                  
                  // Otherwise the last item's ID is where the next page starts
                  if (lastID != LastID_End && i == pageSizeGetList) {
                     val act = activity?.getString(R.string.strGetActivationList_ActivationID)
                     lastID = utils.strToInteger(dataObj.getString(act))
                  }
               }
            }
         }
      } catch (e: Exception) {
         // Any failure is printed, and the list is returned as filled so far.
         e.printStackTrace()
      }
      return ActivationPrepaidListEntity
   }
   
   override fun onPostExecute(result: ArrayList<ActivationPrepaidListEntity>?) {
      super.onPostExecute(result)
      
      delegate?.responseGetActivationList(lastID, result)
   }
}
