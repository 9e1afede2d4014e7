/*
 * A screen that lists postpaid activation records from a server, one page at a time, with each
 * record shown as an expandable group whose children are its phone lines. onCreate sets up the
 * helpers and paging constants. onViewCreated binds the views, then initial() fills the dropdowns,
 * attaches the adapter and runs the first search. searchResult moves pageNum and pageLastID, reads
 * the filters from the screen and sends a GET request. processFinishGet parses the reply into
 * listHeader and hashMapListChild, which it shares with the adapter, and works out the page count
 * once per new search. The next and back buttons, the search button and the adapter's refresh
 * callback all go through searchResult.
 */
package com.lanrovio.ewallet.fragment.postpaiditems

import android.os.Bundle
import android.os.Looper
import android.text.InputFilter
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.AutoCompleteTextView
import android.widget.EditText
import android.widget.ExpandableListView
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.lanrovio.ewallet.R
import com.lanrovio.ewallet.adapter.postpaid.PostpaidActivationListAdapter
import com.lanrovio.ewallet.adapter.postpaid.PostpaidActivationListChild
import com.lanrovio.ewallet.adapter.postpaid.PostpaidActivationListHeader
import com.lanrovio.ewallet.controller.postpaid.PostpaidActivationListController
import com.lanrovio.ewallet.data.database.mPartnerDatabase
import com.lanrovio.ewallet.fragment.postpaidactivation.DateStartEndFragment
import com.lanrovio.ewallet.httprequest.HttpGetResponse
import com.lanrovio.ewallet.interfaces.activity.postpaid.OnPostpaidRefreshActivationListListener
import com.lanrovio.ewallet.interfaces.httprequest.AsyncResponseGet
import com.lanrovio.ewallet.utils.AppController
import com.lanrovio.ewallet.utils.NetworkConnection
import com.lanrovio.ewallet.utils.Utils
import com.lanrovio.ewallet.utils.UtilsKotlin

import org.json.JSONArray
import org.json.JSONObject

/**
 * Receives HTTP replies through AsyncResponseGet and refresh requests from the list adapter
 * through OnPostpaidRefreshActivationListListener.
 */
class PostpaidActivationListFragment : Fragment(), AsyncResponseGet, OnPostpaidRefreshActivationListListener {
    /** DataBase **/
    private lateinit var mPartnerDB: mPartnerDatabase

    /** Utils **/
    private lateinit var utils: Utils
    private lateinit var utilsKotlin: UtilsKotlin

    /** UI **/
    private lateinit var expandableListView: ExpandableListView
    private lateinit var imgBtnBack: ImageButton
    private lateinit var imgBtnNext: ImageButton
    private var llDate: LinearLayout? = null
    private var llOthers: LinearLayout? = null
    private var txtPage: TextView? = null
    private var edtOthers: EditText? = null

    /** AsyncTask **/
    private lateinit var httpGetResponse: HttpGetResponse

    /** Network Connection **/
    private lateinit var networkConnection: NetworkConnection

    /** Adapter **/
    private lateinit var activationListAdapter: PostpaidActivationListAdapter

    /** List Variables **/
    private val listStatusCode = mutableListOf<Int>()
    /**
     * Runs parallel to listStatusCode, so index i in one matches index i in the other; index 0
     * always holds "All" with code -1.
     */
    private val listStatusDesc = mutableListOf<String>()
    /**
     * This list and hashMapListChild are handed to the adapter as references, so clearing and
     * refilling them and then calling notifyDataSetChanged redraws the list.
     */
    private val listHeader = mutableListOf<PostpaidActivationListHeader>()
    /**
     * Keyed by the group's position in listHeader, not by record id.
     */
    private val hashMapListChild = HashMap<Int, List<PostpaidActivationListChild>>()

    /** Controller **/
    private val postpaidActivationListController = PostpaidActivationListController()

    /** General Variables **/
    private var activationListOrSubmitAmendment = 0

    /** Variables **/
    private var isCountTotal = true
    /**
     * Set from pageNum < sumTotal after each reply and cleared when Next is clicked, so repeated
     * clicks before the reply arrives cannot skip pages.
     */
    private var isNextable = false
    /**
     * Total page count, recomputed only while isCountTotal is true, that is, on the first search
     * and after the search button is pressed.
     */
    private var sumTotal = 0
    private var pageNumInitialValue = 0
    private var pageLastIDInitialValue = 0
    private var pageNum = 0
    /**
     * Offset sent to the server; every step moves it together with pageNum, so it stays (pageNum -
     * 1) * pageSize, e.g. page 3 with pageSize 10 gives 20.
     */
    private var pageLastID = 0
    private var pageSize = 0
    /**
     * clickDefault, clickNext and clickBack are set to 0, 1 and -1 in onCreate and tell
     * searchResult how to move the page.
     */
    private var clickDefault = 0
    private var clickNext = 0
    private var clickBack = 0
    private val setStartDate = -30
    private var strAgentID = ""
    /**
     * Sent to the date picker as "ClassName".
     */
    private val TAG = PostpaidActivationListFragment::class.java.simpleName

    /** Url Connect **/
    private lateinit var appController: AppController

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        /** DataBase **/
        mPartnerDB = mPartnerDatabase.getInstance(activity)

        utils = Utils(activity)
        // The !! throws if the fragment has no activity at this point.
        utilsKotlin = UtilsKotlin(activity!!)

        /** AsyncTask **/
        httpGetResponse = HttpGetResponse(activity)
        // Without this delegate, replies would never reach processFinishGet.
        httpGetResponse.delegate = this

        /** Network Connection **/
        networkConnection = NetworkConnection(activity)

        strAgentID = utils.getAgentID()
        pageNumInitialValue = 1
        pageLastIDInitialValue = 0
        pageNum = pageNumInitialValue
        pageLastID = pageLastIDInitialValue
        // pageSize divides the total in processFinishGet; a zero would throw there and be caught
        // as a parsing error.
        pageSize = resources.getInteger(R.integer.intActivationList_Limit)
        clickDefault = 0
        clickNext = 1
        clickBack = -1

        /** Url Connect **/
        appController = AppController(activity)

        /** Controller **/
        postpaidActivationListController.setPostpaidActivationListFragment(this)

        arguments?.let {
            // 0 selects the mode with a status filter; any other value hides the filter and sends
            // status 0.
            activationListOrSubmitAmendment = it.getInt("MenuDifferentiate")
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_postpaid_activation_list, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        /** UI **/
        expandableListView = view.findViewById(R.id.elvActiveList)
        txtPage = view.findViewById(R.id.txtActiveList_Page)
        edtOthers = view.findViewById(R.id.edtActiveList_Others)
        imgBtnBack = view.findViewById(R.id.imgBtnActiveList_Back)
        imgBtnNext = view.findViewById(R.id.imgBtnActiveList_Next)
        llDate = view.findViewById(R.id.llActiveList_Date)
        llOthers = view.findViewById(R.id.llActiveList_Others)

        // initial() needs the views bound above, because it uses expandableListView and
        // requireView().
        initial()
        listenerEvent()
    }

    private fun initial() {
        arguments?.let {
            // Pre-fills the search box with the mobile number passed in the arguments, so the
            // first search is already filtered by it.
            requireView().findViewById<TextInputEditText>(R.id.edtActivationList_Search)
                .setText(it.getString("PushNotificationMobileNo"))
        }

        // Only mode 0 fills the status dropdown; otherwise it stays empty and searchResult falls
        // back to status 0.
        if (activationListOrSubmitAmendment == 0) setupStatusList()
        else requireView().findViewById<LinearLayout>(R.id.llActivationList_Status).visibility = View.GONE

        setupSearchList()

        /** Adapter **/
        activationListAdapter =
            PostpaidActivationListAdapter(requireActivity(), listHeader, hashMapListChild, activationListOrSubmitAmendment, this)
        // The adapter also gets this fragment as its refresh listener, which is how
        // onPostpaidRefreshActivationListListener is called.
        expandableListView.setAdapter(activationListAdapter)

        // Keep only one group expanded at a time
        var prevExpandPosition = -1
        expandableListView.setOnGroupExpandListener {
            // Collapses the group opened earlier when a different one expands; re-expanding the
            // same group is left alone.
            if (prevExpandPosition >= 0 && prevExpandPosition != it) expandableListView.collapseGroup(prevExpandPosition)
            prevExpandPosition = it
        }
        // Loads page 1 as soon as the screen is built.
        searchResult(clickDefault)
    }

    private fun setupStatusList() {
        // Status options come from the local database, not from the server.
        val listActivationStatusEntity = mPartnerDB.getActivationStatusDAO().getAll()
        listStatusCode.clear()
        listStatusDesc.clear()
        // The "All" entry is never sent as -1 by mistake only because searchResult looks up the
        // displayed text in listStatusDesc.
        listStatusCode.add(-1)
        listStatusDesc.add("All")

        listActivationStatusEntity?.let {
            val iSize = it.size
            for (iLoop in 0 until iSize) {
                listStatusCode.add(it[iLoop].code)
                listStatusDesc.add(it[iLoop].description)
            }
        }

        val arrayAdapterStatus = ArrayAdapter(requireContext(), R.layout.list_item_spinner_material3, listStatusDesc)
        requireView().findViewById<AutoCompleteTextView>(R.id.autoCompleteTxtActivationList_Status).setAdapter(arrayAdapterStatus)
        // Passing false stops the dropdown from filtering its options down to entries that match
        // "All".
        requireView().findViewById<AutoCompleteTextView>(R.id.autoCompleteTxtActivationList_Status).setText("All", false)
    }

    private fun setupSearchList() {
        val listSearch = ArrayList<String>()
        listSearch.add(getString(R.string.strActivation_MobileNo))
        listSearch.add(getString(R.string.strActivation_IdNo))

        val arrayAdapterSearch = ArrayAdapter(requireContext(), R.layout.list_item_spinner_material3, listSearch)
        requireView().findViewById<AutoCompleteTextView>(R.id.autoCompleteTxtActivationList_SearchList).setAdapter(arrayAdapterSearch)
        // Shows the first option, Mobile No, as the default search type.
        requireView().findViewById<AutoCompleteTextView>(R.id.autoCompleteTxtActivationList_SearchList)
            .setText(requireView().findViewById<AutoCompleteTextView>(R.id.autoCompleteTxtActivationList_SearchList).adapter.getItem(0).toString())
        // Clears any filter left by setText, so the dropdown lists both options again.
        arrayAdapterSearch.getFilter().filter(null)

        // The default Mobile No mode allows digits only, up to 11 characters.
        requireView().findViewById<TextInputEditText>(R.id.edtActivationList_Search).inputType = InputType.TYPE_CLASS_NUMBER
        val lengthFilter = InputFilter.LengthFilter(11)
        requireView().findViewById<TextInputEditText>(R.id.edtActivationList_Search)
            .setFilters(arrayOf<InputFilter>(InputFilter.AllCaps(), lengthFilter))
    }

    private fun listenerEvent() {
        imgBtnNext.setOnClickListener {
            if (isNextable) {
                searchResult(clickNext)
                // Cleared at once; processFinishGet sets it again from the new page count.
                isNextable = false
            }
        }

        imgBtnBack.setOnClickListener {
            // Back works only from page 2 up, so pageNum never drops below 1 and pageLastID never
            // goes below 0.
            if (pageNum > 1) searchResult(clickBack)
        }

        requireView().findViewById<AutoCompleteTextView>(R.id.autoCompleteTxtActivationList_SearchList).onItemClickListener =
            AdapterView.OnItemClickListener { parent, view, position, id ->
                if (requireView().findViewById<AutoCompleteTextView>(R.id.autoCompleteTxtActivationList_SearchList).text.toString() == getString(R.string.strActivation_MobileNo)) {
                    requireView().findViewById<TextInputEditText>(R.id.edtActivationList_Search).inputType = InputType.TYPE_CLASS_NUMBER
                    val lengthFilter = InputFilter.LengthFilter(11)
                    requireView().findViewById<TextInputEditText>(R.id.edtActivationList_Search)
                        .setFilters(arrayOf<InputFilter>(InputFilter.AllCaps(), lengthFilter))
                } else {
                    // Reject input that is not alphanumeric
                    val filterCode =
                        InputFilter { source, start, end, dest, dstart, dend ->
                            if (source != null && !source.toString().matches(Regex("^[a-zA-Z\\d]*$")))
                                // Returning "" drops the whole inserted chunk, so pasting "AB-1"
                                // inserts nothing; null keeps the input as typed.
                                return@InputFilter ""
                            null
                        }

                    requireView().findViewById<TextInputEditText>(R.id.edtActivationList_Search)
                        .setFilters(arrayOf<InputFilter>(InputFilter.AllCaps(), filterCode))
                    // This input type gives a keyboard with letters and digits and no word
                    // suggestions.
                    requireView().findViewById<TextInputEditText>(R.id.edtActivationList_Search).inputType =
                        InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
                    // Turns the character counter off for the alphanumeric mode, which has no
                    // length limit.
                    requireView().findViewById<TextInputLayout>(R.id.layoutActivationList_Search).isCounterEnabled = false
                    requireView().findViewById<TextInputLayout>(R.id.layoutActivationList_Search).counterMaxLength = 0
                    requireView().findViewById<TextInputLayout>(R.id.layoutActivationList_Search).setCounterTextAppearance(0)
                }
            }

        requireView().findViewById<ImageButton>(R.id.btnActivationList_Search).setOnClickListener {
            searchResult(clickDefault)
            // The flag is set after the request is sent, so a fresh page count depends on the
            // reply being handled after this line runs.
            isCountTotal = true
        }

        requireView().findViewById<TextInputEditText>(R.id.edtActivationList_DateFrom).setOnClickListener {
            val strText = requireView().findViewById<TextInputEditText>(R.id.edtActivationList_DateFrom).text.toString()
            // Type 1 marks the start date and type 2 the end date; the current text is passed so
            // the picker can start from it.
            initialDate(1, strText)
        }

        requireView().findViewById<TextInputEditText>(R.id.edtActivationList_DateTo).setOnClickListener {
            val strText = requireView().findViewById<TextInputEditText>(R.id.edtActivationList_DateTo).text.toString()
            initialDate(2, strText)
        }
    }

    /**
     * Opens DateStartEndFragment as a dialog with the field type, the current date text and TAG;
     * nothing happens if there is no fragment manager.
     */
    private fun initialDate(strType: Int, strDate: String) {
        val newFragment = DateStartEndFragment()
        val bundle = Bundle()

        val ft: FragmentManager? = fragmentManager
        ft?.let {
            bundle.putInt("DateStartEnd", strType)
            bundle.putString("DateSet", strDate)
            bundle.putString("ClassName", TAG)
            newFragment.setArguments(bundle)
            newFragment.show(it, "Date Picker")
        }
    }

    /**
     * Moves the page and then requests it, e.g. from page 2 (offset 10, size 10) Back gives page 1
     * at offset 0, and Default always resets to page 1 at offset 0.
     */
    private fun searchResult(numToProcess: Int) {
        // The progress dialog is hidden only at the end of processFinishGet.
        utils.showpDialog()

        if (numToProcess == clickBack) {
            pageNum -= 1
            pageLastID -= pageSize
        } else if (numToProcess == clickDefault) {
            pageNum = pageNumInitialValue
            pageLastID = pageLastIDInitialValue
        } else if (numToProcess == clickNext) {
            pageNum += 1
            pageLastID += pageSize
        }

        // Looks up the shown status text; text not found in the list gives -1, and that maps to
        // status 0 below.
        val getPosition = listStatusDesc.indexOf(requireView().findViewById<AutoCompleteTextView>(R.id.autoCompleteTxtActivationList_Status).text.toString())
        val getStatus: Int = (if (activationListOrSubmitAmendment == 0) {
            if (getPosition > -1) listStatusCode[getPosition] else 0
        } else 0)

        // Both values come from the same search box; the search-type text sent with them tells
        // which one applies.
        val mobileNo = requireView().findViewById<TextInputEditText>(R.id.edtActivationList_Search).text.toString()
        val idNo = requireView().findViewById<TextInputEditText>(R.id.edtActivationList_Search).text.toString()
        val dateFrom = requireView().findViewById<TextInputEditText>(R.id.edtActivationList_DateFrom).text.toString()
        val dateTo = requireView().findViewById<TextInputEditText>(R.id.edtActivationList_DateTo).text.toString()
        // strAgentID.toInt() throws if the stored agent ID is not numeric.
        httpGetResponse.getPostpaidRegistration_Search(
            strAgentID.toInt(),
            requireView().findViewById<AutoCompleteTextView>(R.id.autoCompleteTxtActivationList_SearchList).text.toString(),
            mobileNo, idNo, dateFrom, dateTo, getStatus, pageSize, pageLastID
        )
    }

    /**
     * Runs on the UI thread, re-posting itself there when called from another thread, then
     * rebuilds the lists from the reply and refreshes the adapter.
     */
    override fun processFinishGet(
        defaultUrl: String,
        responseCode: Int,
        responseResult: String?
    ) {
        // The delegate is called from a background thread; the adapter's lists change only on the UI thread
        if (Looper.myLooper() != Looper.getMainLooper()) { activity?.runOnUiThread { processFinishGet(defaultUrl, responseCode, responseResult) }; return }
        // Clearing first means an empty or failed reply leaves the list empty rather than showing
        // the old page.
        listHeader.clear()
        hashMapListChild.clear()

        if (!utils.empty(responseResult)) {
            when (defaultUrl) {
                // Only replies to the activation search URL are parsed; other URLs just clear the
                // list.
                appController.getUrlPostpaidActivation_Search() -> {
                    // A missing key or bad JSON lands in the catch, which shows an error unless
                    // responseCode is 999; groups added before the failure stay in the lists.
                    try {
                        val jsonObjectData = JSONObject(responseResult.toString())

                        if (isCountTotal) {
                            sumTotal =
                                jsonObjectData.getJSONObject("pagination").getInt("total") / pageSize
                            // Rounds up, e.g. total 25 with pageSize 10 gives 25/10 = 2, and
                            // remainder 5 adds one for 3 pages.
                            if (jsonObjectData.getJSONObject("pagination").getInt("total") % pageSize > 0) sumTotal += 1
                            isCountTotal = false
                        }

                        val jsonArrayDetails: JSONArray = jsonObjectData.getJSONArray("data")
                        val jsonArray = JSONArray()

                        /** Sort Array **/
                        var listJsonObjectPost = ArrayList<JSONObject>()
                        for (i in 0 until jsonArrayDetails.length()) {
                            listJsonObjectPost.add(jsonArrayDetails.getJSONObject(i))
                        }
                        // Newest first, comparing submittedDate as plain strings.
                        if (listJsonObjectPost.size > 1) listJsonObjectPost.sortByDescending { it.getString("submittedDate") }
                        for (i in 0 until jsonArrayDetails.length()) jsonArray.put(listJsonObjectPost[i])

                        for (i in 0 until jsonArray.length()) {
                            val jsonActivationList = jsonArray.getJSONObject(i)
                            val jsonObjectActivationListStatus =
                                jsonActivationList.getJSONObject("status")
                            val jsonObjectActivationListType =
                                jsonActivationList.getJSONObject("registrationType")

                            /** Header **/
                            val postpaidActivationListHeader =
                                PostpaidActivationListHeader(
                                    jsonActivationList.getInt("id"),
                                    jsonActivationList.getString("name"),
                                    jsonActivationList.getString("idNo"),
                                    jsonActivationList.getInt("accountId"),
                                    jsonObjectActivationListType.getString("description"),
                                    jsonActivationList.getString("submittedDate"),
                                    jsonActivationList.getBoolean("isMnp"),
                                    jsonObjectActivationListStatus.getInt("code"))
                            listHeader.add(postpaidActivationListHeader)

                            /** Child **/
                            val jsonArrayLineDetail = jsonActivationList.getJSONArray("lineDetails")
                            val listPostpaidActivationListChild =
                                mutableListOf<PostpaidActivationListChild>()
                            for (ii in 0 until jsonArrayLineDetail.length()) {
                                val jsonLineDetail = jsonArrayLineDetail.getJSONObject(ii)
                                val jsonObjectLineDetailStatus = jsonLineDetail.getJSONObject("status")
                                // Only the line's main-line flag, caller ID and status come from
                                // the reply; the other fields are filled with empty strings, zeros
                                // and false.
                                listPostpaidActivationListChild.add(
                                    PostpaidActivationListChild(
                                        jsonActivationList.getInt("id"), 0,
                                        jsonLineDetail.getBoolean("isMainLine"),
                                        jsonLineDetail.getString("callerId"),
                                        "", "", "", "",
                                        0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0,
                                        false,
                                        jsonObjectLineDetailStatus.getInt("code"),
                                        jsonObjectLineDetailStatus.getString("description"), ""
                                    )
                                )
                            }
                            // The key i matches the index this record's header got in listHeader
                            // above.
                            hashMapListChild[i] = listPostpaidActivationListChild
                        }

                        // With 3 pages, Next works on pages 1 and 2 but not on page 3.
                        isNextable = pageNum < sumTotal
                        if (sumTotal > 0) {
                            // Shows the page label followed by the position, e.g. " 2/3".
                            val strPage = getString(R.string.strPPR_Page) + " " + pageNum + "/" + sumTotal
                            activity?.runOnUiThread { txtPage?.text = strPage }
                        } else activity?.runOnUiThread { txtPage?.text = "" }
                    } catch (e: Exception) { if (responseCode != 999) utilsKotlin.errorMessage(getString(R.string.strError_Exception)) }
                }
            }
        } else {
            // The error message is shown only when the network is up.
            if (networkConnection.isNetworkConnected) utilsKotlin.errorMessage("")
            // Blocks Next after an empty reply so paging cannot go past a page that failed to
            // load.
            isNextable = false
        }

        /** Refresh Adapter **/
        activity?.runOnUiThread { activationListAdapter.notifyDataSetChanged() }

        // Hidden on every path, matching the showpDialog in searchResult.
        activity?.runOnUiThread { utils.hidepDialog() }
    }

    override fun onPostpaidRefreshActivationListListener() {
        // Goes back to page 1 with the current filters and collapses every group so no stale group
        // stays open.
        searchResult(clickDefault)
        for (i in 0 until expandableListView.count) { expandableListView.collapseGroup(i) }
        expandableListView.smoothScrollToPosition(0)
    }
}
