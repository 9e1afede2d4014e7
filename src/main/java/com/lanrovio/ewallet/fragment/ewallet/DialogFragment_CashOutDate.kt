/*
 * Shows a full-screen dialog that downloads a cash-out date image from the base URL in the string
 * resources. It displays the image in a zoomable PhotoView, or a failure text if the download
 * fails. onViewCreated starts the nested AsyncTask, which shows a progress dialog before the
 * background download and hides it in onPostExecute. The task reaches the fragment only through a
 * WeakReference with safe calls, so once the fragment is gone its views are left alone.
 */
package com.lanrovio.ewallet.fragment.ewallet

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.AsyncTask
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.github.chrisbanes.photoview.PhotoView
import com.lanrovio.ewallet.R
import com.lanrovio.ewallet.utils.Utils
import java.lang.ref.WeakReference
import java.net.URL

class DialogFragment_CashOutDate : DialogFragment() {
    private lateinit var utils: Utils


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        utils = Utils(activity)
    }


    override fun onStart() {
        super.onStart()
        // Applied in onStart rather than onCreate, because the dialog and its window exist by this
        // point.
        utils.dialogFragment_FullScreen(dialog)
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.dialogfragment_cash_out_date, container, false)
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Load Image
        val dialogFragmentCashOutDate = this
        DownloadImageTask_CashOutDate(dialogFragmentCashOutDate).execute()

        // Dismisses the dialog. Any download still running finishes on its own.
        requireView().findViewById<ImageButton>(R.id.imgBtnCashOutDate_Close).setOnClickListener { this.dialog?.dismiss() }
    }



    /**
     * A nested class, not an inner one, so it holds no implicit reference to the fragment beyond
     * the WeakReference.
     */
    class DownloadImageTask_CashOutDate(fragment: DialogFragment_CashOutDate) : AsyncTask<Void, Void, Bitmap>() {
        private val weakReference: WeakReference<DialogFragment_CashOutDate> = WeakReference(fragment)
        /**
         * Built once when the task is created, from the activity of that moment. The same instance
         * shows and hides the progress dialog.
         */
        private val utils: Utils = Utils(weakReference.get()?.activity)


        override fun onPreExecute() {
            super.onPreExecute()

            utils.showpDialog()
        }


        override fun doInBackground(vararg params: Void?): Bitmap? {
            val getUrl = weakReference.get()?.activity?.getString(R.string.strBaseUrl_EWallet) + "images/Cash%20out%20date.png"

            return try {
                val url = URL(getUrl)
                // `use` closes the stream. decodeStream returns null for undecodable data, which
                // leads to the same failure display as an exception.
                url.openStream().use { BitmapFactory.decodeStream(it) }
            } catch (e: Exception) {
                // A failed download falls back to the load-failed text
                null
            }
        }


        override fun onPostExecute(result: Bitmap?) {
            super.onPostExecute(result)

            // Both lookups go through the weak reference and may be null, so every view update
            // below uses safe calls.
            val imgCashOutDate = weakReference.get()?.view?.findViewById(R.id.imgCashOutDate) as PhotoView?
            val txtFailedLoad = weakReference.get()?.view?.findViewById(R.id.txtCashDateOut_FailedLoad) as TextView?

            if (result != null) {
                imgCashOutDate?.setImageBitmap(result)
                imgCashOutDate?.visibility = View.VISIBLE
                txtFailedLoad?.visibility = View.GONE

            } else {
                // Clears any previous bitmap and swaps visibility so that only the failure text is
                // shown.
                imgCashOutDate?.setImageBitmap(null)
                imgCashOutDate?.visibility = View.GONE
                txtFailedLoad?.visibility = View.VISIBLE
            }

            utils.hidepDialog()
        }

    }

}
