/*
 * Shows a paged list of receipts in a RecyclerView and fetches each page over HTTP using a "last
 * ID" cursor. requestReceiptList sends the request through HttpGetResponse, and processFinishGet
 * passes a successful body to GetReceiptList_AsyncTask. The fragment is registered as that task's
 * delegate, so parsed pages arrive in responseGetReceiptList along with the next cursor.
 * LastIDList stacks the cursor of every page visited. Next requests lastIDNew and Back requests
 * the second-to-last stacked cursor, while isNextClick and isBackClick record which direction to
 * commit once a non-empty page arrives. A ReceiptUsed flag in the "MyReceiptRecord" preferences,
 * checked in onStart, reloads the last requested page.
 */
package com.lanrovio.ewallet.fragment.ewallet

import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.TextView
import android.widget.Toast

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.lanrovio.ewallet.R
import com.lanrovio.ewallet.adapter.ReceiptAdapter
import com.lanrovio.ewallet.asynctask.ewallet.GetReceiptList_AsyncTask
import com.lanrovio.ewallet.data.database.ewallet.ReceiptEntity
import com.lanrovio.ewallet.httprequest.HttpGetResponse
import com.lanrovio.ewallet.interfaces.asynctask.ewallet.GetReceiptList_AsyncResponse
import com.lanrovio.ewallet.interfaces.httprequest.AsyncResponseGet
import com.lanrovio.ewallet.utils.CustomAlertDialog
import com.lanrovio.ewallet.utils.Utils

class ReceiptsFragment : Fragment(), AsyncResponseGet, GetReceiptList_AsyncResponse {

    private var mListener : OnReceiptsFragmentListener? = null
    private lateinit var utils : Utils
    private lateinit var customAlertDialog : CustomAlertDialog
    private lateinit var httpGetResponse : HttpGetResponse
    private var adapter : ReceiptAdapter? = null
    /**
     * Cursor returned with the latest page. Next requests it, and when it equals lastIDEnd there
     * is no further page.
     */
    private var lastIDNew = 0
    /**
     * Cursor of the most recent request. A successful Next pushes it onto LastIDList, and onStart
     * reloads it.
     */
    private var lastIDPrevious = 0
    private var lastIDEnd = 0
    private var lastIDFirstPage = 0
    private var pageNum = 0
    private var pageSize = 0
    /**
     * The adapter and the parsing task both receive this list. At the end of every parse callback
     * the field is reassigned to the returned list.
     */
    private var ReceiptEntityList: ArrayList<ReceiptEntity>?= ArrayList()
    /**
     * After newRequestReceiptList the first entry is the first-page cursor, so a size above 1
     * means an earlier page exists.
     */
    private val LastIDList : MutableList<Int> = ArrayList()
    /**
     * False while a request is in flight so taps cannot stack requests; resetClick sets it back to
     * true.
     */
    private var isClickAllow = false
    private var isNextClick = false
    private var isBackClick = false
    /**
     * Set after a failed fetch or an empty page, so the next tap on either button restarts from
     * the first page.
     */
    private var isResultError = false
    private val TAG = javaClass.simpleName
    private var spReceiptRecord : SharedPreferences? = null
    private var getUsed : Int? = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        pageSize = resources.getInteger(R.integer.pageSize)
        lastIDNew = resources.getInteger(R.integer.lastID_FirstPage)
        lastIDFirstPage = lastIDNew
        lastIDEnd = resources.getInteger(R.integer.lastID_End)
        utils = Utils(activity)
        customAlertDialog = CustomAlertDialog(activity)
        spReceiptRecord = activity?.getSharedPreferences("MyReceiptRecord", Context.MODE_PRIVATE)
        // Clearing at creation stops a leftover ReceiptUsed flag from triggering a reload in the
        // first onStart.
        spReceiptRecord?.edit()?.clear()?.apply()
        httpGetResponse = HttpGetResponse(activity)
        // Both callbacks must be registered before onViewCreated issues the first request. The
        // task delegate is set on the class itself, not on an instance.
        httpGetResponse.delegate = this
        GetReceiptList_AsyncTask.delegate = this
        setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        menu.findItem(R.id.action_addReceipt).isVisible = true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.action_addReceipt -> {
                mListener?.onBackReceiptFragment(true)
                utils.setToolbar()
                val fragment = utils.navToReceiptsNew()
                if (activity != null) {
                    val fm = (activity as FragmentActivity).supportFragmentManager
                    val ft = fm.beginTransaction()
                    ft.replace(R.id.content_frame, fragment)
                    ft.commit()
                }
                // Returns false for the add action as well as for unhandled items.
                return false
            }
        }
        return false
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_receipts, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        adapter = activity?.let { ReceiptAdapter(ReceiptEntityList, it) }
        requireView().findViewById<RecyclerView>(R.id.recyclerView_Receipt).layoutManager = LinearLayoutManager(activity)
        requireView().findViewById<RecyclerView>(R.id.recyclerView_Receipt).adapter = adapter
        // Loads the first page as soon as the view exists.
        newRequestReceiptList()
        requireView().findViewById<ImageButton>(R.id.imgBtnR_Next).setOnClickListener {
            when {
                this.isResultError      -> newRequestReceiptList()
                // A tap while a request is pending, or on the last page, does nothing.
                this.isClickAllow       -> if(lastIDNew != lastIDEnd){
                    this.isClickAllow = false
                    this.isNextClick = true
                    requestReceiptList(lastIDNew)
                }
            } }
        requireView().findViewById<ImageButton>(R.id.imgBtnR_Back).setOnClickListener {
            when {
                this.isResultError              -> newRequestReceiptList()
                // Back needs at least two stacked cursors: the current page's and the one before
                // it.
                this.isClickAllow && this.LastIDList.size > 1   -> onBackClick() }
        }
    }

    override fun onStart() {
        super.onStart()
        // Reload the last requested page when the ReceiptUsed flag is set
        getUsed = spReceiptRecord?.getInt("ReceiptUsed", 0)
        // The flag value 1 means reload; clearing afterwards makes the reload happen once.
        if(getUsed != null && getUsed == 1) {
            this.requestReceiptList(lastIDPrevious)
            spReceiptRecord?.edit()?.clear()?.apply()
        }
    }

    private fun newRequestReceiptList(){
        // Resets the page counter because the cursor stack is rebuilt from the first page.
        pageNum = resources.getInteger(R.integer.pageNum_FirstPage)
        LastIDList.clear()
        LastIDList.add(lastIDFirstPage)
        requestReceiptList(lastIDFirstPage)
    }

    private fun requestReceiptList(getLastID: Int) {
        utils.showpDialog()
        lastIDPrevious = getLastID
        httpGetResponse.getEWallet_ReceiptList(pageSize, getLastID)
    }

    private fun onBackClick(){
        this.isClickAllow = false
        this.isBackClick = true
        // With LastIDList = [first, c2, c3] this requests c2. The top entry is popped only when
        // that page returns non-empty.
        requestReceiptList(this.LastIDList[this.LastIDList.size - 1 - 1])
    }

    private fun resetClick(){
        // Callbacks may arrive off the main thread, so the adapter is notified on the UI thread.
        activity?.runOnUiThread { adapter?.notifyDataSetChanged() }
        isClickAllow = true
        isNextClick = false
        isBackClick = false
        getUsed = 0
        utils.hidepDialog()
    }

    override fun processFinishGet(defaultUrl: String?, responseCode: Int, responseResult: String?) {
        when{
            // Any non-success code shows a toast, re-enables the buttons and flags the error so
            // the next tap restarts.
            utils.isResponseCode_Success(responseCode.toString())->
                GetReceiptList_AsyncTask(this, ReceiptEntityList).execute(responseResult)
            else-> {
                activity?.runOnUiThread { Toast.makeText(context, getString(R.string.strError_TryAgain_ProcessFinishGet), Toast.LENGTH_LONG).show() }
                resetClick()
                isResultError = true }
        }
    }

    override fun responseGetReceiptList(LastID: Int, receiptEntityList: ArrayList<ReceiptEntity>?) {
        when{
            receiptEntityList.isNullOrEmpty()->{
                when {
                    // If a flagged reload comes back empty and an earlier page exists, it steps
                    // back one page instead of reporting an error.
                    this.getUsed == 1 && this.LastIDList.size > 1   -> { this.getUsed = 0; this.onBackClick() }
                    else                -> {
                        activity?.runOnUiThread { Toast.makeText(context, getString(R.string.strError_TryAgain_ResponseGetList), Toast.LENGTH_LONG).show() }
                        isResultError = true
                        resetClick()
                    }
                }
            }
            else->{
                // Stack and page number change only after a non-empty result. For example, page 2
                // with a stack of [first, c2] becomes page 3 with [first, c2, c3] after Next.
                if(isNextClick) {
                    pageNum++
                    LastIDList.add(lastIDPrevious)
                }
                if(isBackClick){
                    pageNum--
                    LastIDList.removeAt(this.LastIDList.size - 1)
                }
                var strPageView = "Page "+pageNum
                // The "End" label is shown when the returned cursor matches the configured end
                // value.
                if(LastID == lastIDEnd)
                    strPageView += " End"
                requireView().findViewById<TextView>(R.id.txtR_Page).text = strPageView
                lastIDNew = LastID
                isResultError = false
                resetClick()
            }
        }
        // Runs after every branch, so an empty or null result also replaces the field.
        ReceiptEntityList = receiptEntityList
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The add action calls this listener before it swaps in the new-receipt screen.
        if (context is OnReceiptsFragmentListener) {
            mListener = context
        } else {
            // Hosts must implement OnReceiptsFragmentListener; the add action calls it before
            // opening the new-receipt screen.
            throw RuntimeException(context.toString() + " must implement OnFragmentInteractionListener")
        }
    }

    companion object {
         /**
          * Takes no arguments; all state is read from resources and preferences in onCreate.
          */
         fun newInstance(): ReceiptsFragment{
            return ReceiptsFragment()
        }
    }


    interface OnReceiptsFragmentListener {
        fun onBackReceiptFragment(status: Boolean)
    }
}
