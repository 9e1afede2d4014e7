/*
 * Loads the stored PIN rows for one transaction number from the local database off the main
 * thread, then passes them to a shared delegate on the main thread.
 */
package com.lanrovio.ewallet.asynctask.ewallet

import android.os.AsyncTask

import com.lanrovio.ewallet.data.database.ewallet.PINsEntity
import com.lanrovio.ewallet.data.database.mPartnerDatabase
import com.lanrovio.ewallet.fragment.ewallet.PINPurchaseRecordDetailsFragment
import com.lanrovio.ewallet.interfaces.asynctask.ewallet.GetPINDetail_AsyncResponse

import java.lang.ref.WeakReference

class GetPINDetail_AsyncTask(
   val fragment: PINPurchaseRecordDetailsFragment
) : AsyncTask<String, Void, List<PINsEntity>?>() {
   
   private val weakReference = WeakReference(this.fragment)
   private val mPartnerDB: mPartnerDatabase = mPartnerDatabase.getInstance(weakReference.get())
   
   companion object {
      // Shared by all instances; if it is null when a task finishes, that result is dropped.
      var delegate: GetPINDetail_AsyncResponse? = null
   }
   
   override fun doInBackground(vararg params: String?): List<PINsEntity>? {
      val transactionNo = params[0]
      // params[0] must be the transaction number, since only the first argument is read.
      val data: List<PINsEntity> = mPartnerDB.piNsDAO.getById(transactionNo)
      
      return data
   }
   
   override fun onPostExecute(result: List<PINsEntity>?) {
      super.onPostExecute(result)
      
      delegate?.responseGetPINDetail(result)
   }
}
