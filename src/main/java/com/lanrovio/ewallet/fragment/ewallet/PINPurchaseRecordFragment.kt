/*
 * Shows a paged list of purchased PINs loaded from the server. Each request sends a page size, a
 * starting last ID and an available-only flag. The HTTP reply arrives in processFinishGet, which
 * passes the body to GetPINList_AsyncTask; that task calls responseGetPINList with a new last ID
 * and a list. LastIDList is a stack of the start IDs of visited pages, and isNextClick and
 * isBackClick tell the response handler whether to push onto it or pop from it. isClickAllow
 * blocks further paging until a response has been handled.
 */
package com.lanrovio.ewallet.fragment.ewallet

import android.content.Context
import android.content.SharedPreferences
import android.graphics.Color
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.Switch
import android.widget.TextView
import android.widget.Toast

import androidx.core.text.bold
import androidx.core.text.color
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.lanrovio.ewallet.R
import com.lanrovio.ewallet.adapter.PINPurchaseRecordListAdapter
import com.lanrovio.ewallet.asynctask.ewallet.GetPINList_AsyncTask
import com.lanrovio.ewallet.data.database.ewallet.PINsEntity
import com.lanrovio.ewallet.httprequest.HttpGetResponse
import com.lanrovio.ewallet.interfaces.asynctask.ewallet.GetPINList_AsyncResponse
import com.lanrovio.ewallet.interfaces.httprequest.AsyncResponseGet
import com.lanrovio.ewallet.utils.CustomAlertDialog
import com.lanrovio.ewallet.utils.Utils

class PINPurchaseRecordFragment : Fragment(), AsyncResponseGet, GetPINList_AsyncResponse {
    /**
     * Given to the adapter and to each GetPINList_AsyncTask, and replaced by the response list at
     * the end of every responseGetPINList call.
     */
    private var PINEntityList: ArrayList<PINsEntity>? = ArrayList()
    private var lastIDFirstPage: Int = 0
    /**
     * Last ID from the latest non-empty response; Next requests from it, and when it equals
     * lastIDEnd the current page is the final one.
     */
    private var lastIDNew: Int = 0
    /**
     * Start ID of the most recent request; it is pushed onto LastIDList when a Next succeeds, and
     * onStart re-requests it to reload the current page.
     */
    private var lastIDPrevious: Int = 0
    private var lastIDEnd: Int = 0
    /**
     * The top entry is the current page's start ID and the entry below it is the previous page's.
     * For example, starting at F and then pressing Next twice gives [F, a, b], so Back requests a.
     */
    private val LastIDList: MutableList<Int> = ArrayList()
    private var pageSize: Int = 0
    private var pageNum: Int = 0

    private var isNextClick: Boolean = false
    private var isBackClick: Boolean = false
    /**
     * Stays false until the first response has been handled, so the arrows do nothing before that.
     */
    private var isClickAllow: Boolean = false
    /**
     * While set, either arrow restarts from the first page instead of moving one page.
     */
    private var isResultError: Boolean = false

    private lateinit var utils: Utils
    private var customAlertDialog: CustomAlertDialog? = null

    /**
     * Integer values sent as the available-only request parameter.
     */
    private val isShowAvailable_ON = 1
    private val isShowAvailable_OFF = 0
    private var isShowAvailableOnly = isShowAvailable_OFF

    private val strShowOFF: SpannableStringBuilder =
        SpannableStringBuilder().append("Show Available Only (")
            .bold { color(Color.RED) { append("OFF") } }
            .append(")")
    private val strShowON: SpannableStringBuilder =
        SpannableStringBuilder().append("Show Available Only (")
            .bold { color(Color.GREEN) { append("ON") } }
            .append(")")

    private lateinit var mySwitch: Switch
    private lateinit var txtPage: TextView
    private lateinit var recyclerView: RecyclerView
    private lateinit var imgBtnBack: ImageButton
    private lateinit var imgBtnNext: ImageButton

    private var adapter: PINPurchaseRecordListAdapter? = null

    private lateinit var httpGetResponse: HttpGetResponse
    private var spPINPurchaseRecord: SharedPreferences? = null
    // "PINUsed" flag from preferences; 1 means the current page has to be reloaded
    private var getUsed: Int? = 0

    private val TAG = PINPurchaseRecordFragment::class.java.simpleName

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        pageSize = resources.getInteger(R.integer.pageSize)
        lastIDFirstPage = resources.getInteger(R.integer.lastID_FirstPage)
        lastIDNew = lastIDFirstPage
        lastIDEnd = resources.getInteger(R.integer.lastID_End)
        utils = Utils(activity)
        customAlertDialog = CustomAlertDialog(activity)
        spPINPurchaseRecord = activity?.getSharedPreferences("MyPINPurchaseRecord", Context.MODE_PRIVATE)
        // Clears the preferences on creation so an old PINUsed flag cannot trigger a reload in
        // onStart.
        spPINPurchaseRecord?.edit()?.clear()?.apply()
        httpGetResponse = HttpGetResponse(activity)
        httpGetResponse.delegate = this
        GetPINList_AsyncTask.delegate = this
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_pin_purchase_record, container, false)

        mySwitch = view.findViewById(R.id.switchPPR)
        txtPage = view.findViewById(R.id.txtPPR_Page)
        recyclerView = view.findViewById(R.id.recyclerViewPPR)
        imgBtnBack = view.findViewById(R.id.imgPPR_Back)
        imgBtnNext = view.findViewById(R.id.imgPPR_Next)

        adapter = activity?.let { PINPurchaseRecordListAdapter(PINEntityList, it) }
        recyclerView.layoutManager = LinearLayoutManager(activity)
        recyclerView.adapter = adapter

        newRequestPINList()

        mySwitch.text = strShowOFF
        // Every toggle resets pageNum and the stack and loads the first page again under the new
        // filter.
        mySwitch.setOnCheckedChangeListener { buttonView, isChecked ->
            isShowAvailableOnly = if(isChecked) {
                mySwitch.text = strShowON
                isShowAvailable_ON
            } else {
                mySwitch.text = strShowOFF
                isShowAvailable_OFF
            }
            newRequestPINList()
        }

        imgBtnNext.setOnClickListener {
            if(isResultError) {
                newRequestPINList()
            } else if (isClickAllow) {
                // On the final page Next does nothing.
                if(lastIDNew != lastIDEnd) {
                    isClickAllow = false
                    isNextClick = true
                    requestPINList(lastIDNew)
                }
            }
        }
        imgBtnBack.setOnClickListener {
            if(isResultError) {
                newRequestPINList()
            } else if(isClickAllow && LastIDList.size > 1) {
                onBackClick()

            }
        }
        return view
    }

    override fun onStart() {
        super.onStart()
        getUsed = spPINPurchaseRecord?.getInt("PINUsed", 0)
        // Reloads the last requested page. Because isNextClick and isBackClick are both false,
        // pageNum and the stack stay the same; the flag is then cleared.
        if(getUsed == 1) {
            requestPINList(lastIDPrevious)
            spPINPurchaseRecord?.edit()?.clear()?.apply()
        }
    }
    private fun newRequestPINList() {
        pageNum = resources.getInteger(R.integer.pageNum_FirstPage)
        LastIDList.clear()
        LastIDList.add(lastIDFirstPage)
        requestPINList(lastIDFirstPage)
    }

    private fun requestPINList(getLastID: Int) {
        utils.showpDialog()
        lastIDPrevious = getLastID
        httpGetResponse.getEWallet_GetPinList(pageSize, getLastID, isShowAvailableOnly)
    }

    private fun onBackClick() {
        isClickAllow = false
        isBackClick = true
        // The stack is popped only after a non-empty response arrives, in responseGetPINList.
        requestPINList(LastIDList[LastIDList.lastIndex - 1])
    }

    private fun resetClick() {
        // Wrapped in runOnUiThread so the adapter is notified on the main thread no matter which
        // thread calls this.
        activity?.runOnUiThread{ adapter?.notifyDataSetChanged() }
        isClickAllow = true
        isNextClick = false
        isBackClick = false
        utils.hidepDialog()
    }

    override fun processFinishGet(defaultUrl: String, responseCode: Int, responseResult: String) {
        if(utils.isResponseCode_Success(responseCode.toString())) {
            GetPINList_AsyncTask(this, PINEntityList).execute(responseResult)
        } else {
            activity?.runOnUiThread{
                Toast.makeText(context, getString(R.string.strError_TryAgain_ProcessFinishGet), Toast.LENGTH_LONG).show()
            }
            resetClick()
            // Set after resetClick, so clicks are enabled again but the next arrow press starts
            // over from the first page.
            isResultError = true
        }
    }

    override fun responseGetPINList(lastID: Int, listResp: ArrayList<PINsEntity>?) {
        if(!listResp.isNullOrEmpty()) {
            if(isNextClick) {
                // Pushes the start ID of the page that is now shown.
                pageNum++
                LastIDList.add(lastIDPrevious)
            }
            if(isBackClick) {
                // Drops the start ID of the page that was left, so the new top is the page now
                // shown.
                pageNum--
                LastIDList.removeAt(LastIDList.lastIndex)
            }
            var textOut = getString(R.string.strPPR_Page) + " " + "$pageNum"
            if(lastID == lastIDEnd){
                textOut += " " + getString(R.string.strPPR_End)
            }
            txtPage.text = textOut
            lastIDNew = lastID
            isResultError = false
            resetClick()
        } else {
            // An empty result counts as an error unless it answers a reload after a PIN was used
            // and an earlier page exists. In that case the handler steps back one page.
            if(getUsed != 1 || LastIDList.size <= 1) {
                activity?.runOnUiThread{
                    Toast.makeText(context, getString(R.string.strError_TryAgain_ResponseGetList), Toast.LENGTH_LONG).show()
                }
                isResultError = true
                resetClick()
            } else {
                onBackClick()
            }
        }
        // Replaced even when the response is empty or null.
        PINEntityList = listResp
        // Reset here so the step-back fallback applies only to the response that follows an
        // onStart reload.
        getUsed = 0
    }
}
