/*
 * Lists the agent's postpaid registrations, filtered by mobile number or ID number and a date
 * range, one page at a time. onCreate builds the helpers, registers this fragment as the delegate
 * of httpGetResponse and fixes the paging constants. onViewCreated binds the views, and initial()
 * then fills in a 30-day default range, prepares the search box and adapter and fires the first
 * request. searchResult moves the page offset and sends the query, and processFinishGet parses the
 * reply into listHeader, which the adapter shares. The reply also sets the page label and whether
 * Next is allowed.
 */
package com.lanrovio.ewallet.fragment.postpaiditems

import android.os.Bundle
import android.text.InputFilter
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.AutoCompleteTextView
import android.widget.EditText
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.lanrovio.ewallet.R
import com.lanrovio.ewallet.adapter.postpaid.PostpaidActivationListHeader
import com.lanrovio.ewallet.adapter.postpaid.PostpaidSubmitAmendmentAdapter
import com.lanrovio.ewallet.data.database.mPartnerDatabase
import com.lanrovio.ewallet.fragment.postpaidactivation.DateStartEndFragment
import com.lanrovio.ewallet.httprequest.HttpGetResponse
import com.lanrovio.ewallet.interfaces.httprequest.AsyncResponseGet
import com.lanrovio.ewallet.utils.AppController
import com.lanrovio.ewallet.utils.NetworkConnection
import com.lanrovio.ewallet.utils.Utils
import com.lanrovio.ewallet.utils.UtilsKotlin
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.Locale
import org.json.JSONArray
import org.json.JSONObject

class PostpaidSubmitAmendmentFragment : Fragment(), AsyncResponseGet {
    /**
     * The adapter holds this same list instance, so processFinishGet must clear and refill it in
     * place rather than replace it before calling notifyDataSetChanged.
     */
    private val listHeader: MutableList<PostpaidActivationListHeader> = ArrayList()
    private lateinit var activationListAdapter: PostpaidSubmitAmendmentAdapter
    private lateinit var utilsKotlin: UtilsKotlin
    /**
     * The initial values are what a fresh search resets pageNum and pageLastID to; pageLastID is
     * the record offset sent to the server.
     */
    private var pageNumInitialValue = 0
    private var pageLastIDInitialValue = 0
    private var pageNum = 0
    private var pageLastID = 0
    private var pageSize = 0
    /**
     * These are direction codes for searchResult, set in onCreate to 0 (reset), 1 (forward) and -1
     * (back).
     */
    private var clickDefault = 0
    private var clickNext = 0
    private var clickBack = 0
    /**
     * This is set from each reply, and the Next click clears it, so a second tap before the reply
     * arrives cannot advance the page twice.
     */
    private var isNextable = false
    private var txtPage: TextView? = null
    private var edtOthers: EditText? = null
    private var llDate: LinearLayout? = null
    private var llOthers: LinearLayout? = null

    private var recycleListView: RecyclerView? = null
    private lateinit var imgBtnBack: ImageButton
    private lateinit var imgBtnNext: ImageButton
    /**
     * When true, the next successful reply recomputes sumTotal from the pagination total; the
     * reply then clears it so later page moves keep the same count.
     */
    private var isCountTotal = true
    private var sumTotal = 0
    private lateinit var utils: Utils
    /**
     * This day offset is added to today to get the default start date.
     */
    private val setStartDate = -30
    private var strAgentID: String = ""
    private val TAG = PostpaidSubmitAmendmentFragment::class.java.simpleName
    private lateinit var mPartnerDB: mPartnerDatabase
    private lateinit var httpGetResponse: HttpGetResponse
    private lateinit var appController: AppController
    private lateinit var networkConnection: NetworkConnection

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mPartnerDB = mPartnerDatabase.getInstance(activity)
        utils = Utils(activity)
        utilsKotlin = UtilsKotlin(activity as FragmentActivity)
        httpGetResponse = HttpGetResponse(activity)
        httpGetResponse.delegate = this
        strAgentID = utils.agentID
        pageNumInitialValue = 1
        pageLastIDInitialValue = 0
        pageNum = 1
        pageLastID = 0
        // pageSize is the request limit, the step for pageLastID and the divisor for the page
        // count. A zero value would make that division throw inside the try in processFinishGet.
        pageSize = resources.getInteger(R.integer.intActivationList_Limit)
        clickDefault = 0
        clickNext = 1
        clickBack = -1
        appController = AppController(activity)
        networkConnection = NetworkConnection(activity)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_postpaid_submit_amendment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        recycleListView = view.findViewById(R.id.rlActiveList)
        txtPage = view.findViewById(R.id.txtActiveList_Page)
        edtOthers = view.findViewById(R.id.edtActiveList_Others)
        imgBtnBack = view.findViewById(R.id.imgBtnActiveList_Back)
        imgBtnNext = view.findViewById(R.id.imgBtnActiveList_Next)
        llDate = view.findViewById(R.id.llActiveList_Date)
        llOthers = view.findViewById(R.id.llActiveList_Others)
        // initial() creates activationListAdapter before listenerEvent wires the buttons, so the
        // adapter already exists when any reply comes back.
        initial()
        listenerEvent()
    }

    private fun initial() {
        val calendar = Calendar.getInstance()
        // If today is 2024-03-31, the start becomes 2024-03-01 and the end stays 2024-03-31.
        calendar.add(Calendar.DAY_OF_MONTH, setStartDate)
        val startDate = calendar.timeInMillis

        val dateForm = "yyyy-MM-dd"
        // Locale.ENGLISH keeps the yyyy-MM-dd strings in ASCII digits whatever the device
        // language.
        val sdf = SimpleDateFormat(dateForm, Locale.ENGLISH)
        val dateStart = sdf.format(startDate)
        val dateEnd = sdf.format(Date().time)

        requireView().findViewById<TextInputEditText>(R.id.edtActivationList_DateFrom).setText(dateStart)
        requireView().findViewById<TextInputEditText>(R.id.edtActivationList_DateTo).setText(dateEnd)

        setupSearchList()
        activationListAdapter = PostpaidSubmitAmendmentAdapter(
            listHeader,
            requireActivity(),
            utils,
            mPartnerDB
        )

        recycleListView?.layoutManager = LinearLayoutManager(activity)
        recycleListView?.adapter = activationListAdapter

        // The first load uses clickDefault, so it starts at page 1 and offset 0.
        searchResult(clickDefault)
    }

    private fun setupSearchList() {
        val searchList: MutableList<String> = ArrayList()
        searchList.add(getString(R.string.strActivation_MobileNo))
        searchList.add(getString(R.string.strActivation_IdNo))
        val adapterSearch = ArrayAdapter(requireActivity(), R.layout.list_item_spinner_material3, searchList)
        val autoCompleteTextView = requireView().findViewById<AutoCompleteTextView>(R.id.autoCompleteTxtActivationList_SearchList)
        autoCompleteTextView.setAdapter(adapterSearch)
        // The first entry, mobile number, is preselected. Clearing the filter afterwards lets the
        // dropdown list both options rather than only those matching the preset text.
        autoCompleteTextView.setText(autoCompleteTextView.adapter.getItem(0).toString())
        adapterSearch.filter.filter(null)
        // The mobile-number mode is the default: numeric keyboard and at most 11 characters, the
        // same as the mobile branch of the item listener.
        requireView().findViewById<TextInputEditText>(R.id.edtActivationList_Search).inputType = InputType.TYPE_CLASS_NUMBER
        requireView().findViewById<TextInputEditText>(R.id.edtActivationList_Search).filters = arrayOf<InputFilter>(InputFilter.AllCaps(), InputFilter.LengthFilter(11))
    }

    private fun listenerEvent() {
        imgBtnNext.setOnClickListener {
            // Without this guard, tapping Next on the last page would request an offset past the
            // data.
            if (isNextable) {
                searchResult(clickNext)
                isNextable = false
            }
        }

        imgBtnBack.setOnClickListener {
            // Back is allowed only above page 1, so pageNum never goes below 1 through this
            // button.
            if (pageNum > 1) {
                searchResult(clickBack)
            }
        }

        requireView().findViewById<AutoCompleteTextView>(R.id.autoCompleteTxtActivationList_SearchList).setOnItemClickListener { parent, view, position, id ->
            if (requireView().findViewById<AutoCompleteTextView>(R.id.autoCompleteTxtActivationList_SearchList).text.toString() == getString(R.string.strActivation_MobileNo)) {
                requireView().findViewById<TextInputEditText>(R.id.edtActivationList_Search).inputType = InputType.TYPE_CLASS_NUMBER
                requireView().findViewById<TextInputEditText>(R.id.edtActivationList_Search).filters = arrayOf<InputFilter>(InputFilter.AllCaps(), InputFilter.LengthFilter(11))

            } else {
                // Only letters and digits are accepted for ID searches
                val filter = InputFilter { source, start, end, dest, dstart, dend ->
                    if (source != null && !Regex("^[a-zA-Z\\d]*\$").matches(source.toString())) {
                        ""
                    } else null
                }
                // The custom filter drops the whole inserted chunk if any character is not a
                // letter or digit, so pasting "AB-12" inserts nothing. Without a LengthFilter, ID
                // mode has no length limit.
                requireView().findViewById<TextInputEditText>(R.id.edtActivationList_Search).filters = arrayOf<InputFilter>(InputFilter.AllCaps(), filter)
                // The visible-password type gives a letter keyboard without word suggestions.
                requireView().findViewById<TextInputEditText>(R.id.edtActivationList_Search).inputType = InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
                requireView().findViewById<TextInputLayout>(R.id.layoutActivationList_Search).isCounterEnabled = false
                requireView().findViewById<TextInputLayout>(R.id.layoutActivationList_Search).counterMaxLength = 0
                requireView().findViewById<TextInputLayout>(R.id.layoutActivationList_Search).setCounterTextAppearance(0)
            }
        }

        requireView().findViewById<ImageButton>(R.id.btnActivationList_Search).setOnClickListener {
            // A new search goes back to page 1 and asks for the page total to be recounted.
            searchResult(clickDefault)
            isCountTotal = true
        }

        // Type 1 marks the start date and 2 the end date; the current text is passed so the picker
        // opens on it.
        requireView().findViewById<TextInputEditText>(R.id.edtActivationList_DateFrom).setOnClickListener { initialDate(1, requireView().findViewById<TextInputEditText>(R.id.edtActivationList_DateFrom).text.toString()) }
        requireView().findViewById<TextInputEditText>(R.id.edtActivationList_DateTo).setOnClickListener { initialDate(2, requireView().findViewById<TextInputEditText>(R.id.edtActivationList_DateTo).text.toString()) }
    }

    private fun initialDate(strType: Int, strDate: String) {
        val calendarDialogFragment = DateStartEndFragment()
        // The picker is shown only when a fragment manager is available. Its arguments carry this
        // class's name so the picker can tell which screen opened it.
        if (fragmentManager != null) {
            val bundle = Bundle()
            bundle.putInt("DateStartEnd", strType)
            bundle.putString("DateSet", strDate)
            bundle.putString("ClassName", TAG)
            calendarDialogFragment.arguments = bundle
            calendarDialogFragment.show(fragmentManager!!, "Date Picker")
        }
    }

    private fun searchResult(numToProcess: Int) {
        // This progress dialog is hidden at the end of processFinishGet.
        utils.showpDialog()
        // With pageSize 10 on page 1 (offset 0), Next gives page 2 and offset 10, Back then
        // returns to page 1 and offset 0, and the default resets to 1 and 0.
        if (numToProcess == clickBack) {
            pageNum--; pageLastID -= pageSize
        } else if (numToProcess == clickDefault) {
            pageNum = pageNumInitialValue; pageLastID = pageLastIDInitialValue
        } else if (numToProcess == clickNext) {
            pageNum++; pageLastID += pageSize
        }

        // The same search text is sent as both the name and the detail parameter.
        val strName = requireView().findViewById<TextInputEditText>(R.id.edtActivationList_Search).text.toString()
        val strDetail = requireView().findViewById<TextInputEditText>(R.id.edtActivationList_Search).text.toString()
        val strDateFr = requireView().findViewById<TextInputEditText>(R.id.edtActivationList_DateFrom).text.toString()
        val strDateTo = requireView().findViewById<TextInputEditText>(R.id.edtActivationList_DateTo).text.toString()
        val status = 0
        // strAgentID must be numeric, or parseInt throws here. The search type is sent as the
        // selected label text, with status fixed at 0.
        httpGetResponse.getPostpaidRegistration_Search(Integer.parseInt(strAgentID), requireView().findViewById<AutoCompleteTextView>(R.id.autoCompleteTxtActivationList_SearchList).text.toString(), strName, strDetail, strDateFr, strDateTo, status, pageSize, pageLastID)
    }

    override fun processFinishGet(defaultUrl: String, responseCode: Int, responseResult: String?) {
        // The list is cleared before the reply is checked, so an empty or failed reply leaves an
        // empty list on screen.
        listHeader.clear()
        val isEmpty = utils.empty(responseResult)

        if (!isEmpty) {
            // Only replies from the search URL are parsed; any other URL still refreshes the list
            // and hides the dialog below.
            if (defaultUrl == appController.urlPostpaidActivation_Search) {
                try {
                    val jsObjResponse = JSONObject(responseResult.toString())
                    if (isCountTotal) {
                        // For a total of 25 and a pageSize of 10, 25/10 gives 2 with remainder 5,
                        // so sumTotal becomes 3.
                        val iTotal = jsObjResponse.getJSONObject("pagination").getInt("total")
                        sumTotal = iTotal / pageSize
                        val mod = iTotal % pageSize
                        if (mod > 0) sumTotal += 1
                        isCountTotal = false
                    }
                    val jsArrDataResult =
                        jsObjResponse.getJSONArray("data")
                    val jsArrDataResultNew = JSONArray()

                    val jsObjects1: MutableList<JSONObject> = ArrayList()
                    val jLen: Int = jsArrDataResult.length()
                    for (k in 0 until jLen) jsObjects1.add(jsArrDataResult.getJSONObject(k))
                    // Rows are ordered newest first by comparing the submittedDate strings as
                    // text.
                    if (jsObjects1.size > 1) jsObjects1.sortByDescending { JSONObject -> JSONObject.getString("submittedDate") }
                    val jLenNew: Int = jsArrDataResult.length()
                    // The sorted objects are copied into a new array of the same length, and the
                    // rows below are built from it.
                    for (k in 0 until jLenNew) jsArrDataResultNew.put(jsObjects1[k])
                    for(iDateSort in 0 until jsArrDataResultNew.length()) {
                        val jsObjDataResult =
                            jsArrDataResultNew.getJSONObject(iDateSort)
                        val jsObjectStatus: JSONObject = jsObjDataResult.getJSONObject("status")
                        val jsObjectRegistrationType: JSONObject = jsObjDataResult.getJSONObject("registrationType")

                        // Each row takes its type description and status code from the nested
                        // registrationType and status objects. A missing key throws, ends parsing
                        // and leaves only the rows added so far.
                        val header = PostpaidActivationListHeader(
                            jsObjDataResult.getInt("id"),
                            jsObjDataResult.getString("name"),
                            jsObjDataResult.getString("idNo"),
                            jsObjDataResult.getInt("accountId"),
                            jsObjectRegistrationType.getString("description"),
                            jsObjDataResult.getString("submittedDate"),
                            jsObjDataResult.getBoolean("isMnp"),
                            jsObjectStatus.getInt("code")
                        )
                        listHeader.add(header)
                    }

                    // On page 3 of 3, isNextable becomes false.
                    isNextable = pageNum < sumTotal
                    // The label shows the page label, then "3/5" style numbering; it is blank when
                    // the search found no pages.
                    if (sumTotal > 0) {
                        val strPage: String =
                            getString(R.string.strPPR_Page) + " " + pageNum + "/" + sumTotal
                        // Views are updated through runOnUiThread so the update works whatever
                        // thread delivers this callback.
                        activity?.runOnUiThread {
                            txtPage?.text = strPage
                        }
                    } else activity?.runOnUiThread {
                        txtPage?.text =
                            ""
                    }
                } catch (ex: Exception) {
                    // No error message is shown when responseCode is 999.
                    if(responseCode != 999)
                        utilsKotlin.errorMessage(getString(R.string.strError_Exception))
                }
            }
        } else {
            // An empty reply shows an error only while the network is connected, and it always
            // disables Next.
            if(networkConnection.isNetworkConnected)
                utilsKotlin.errorMessage("")
            isNextable = false
        }

        // The adapter is refreshed even after an error, so the cleared list is what the user sees.
        activity?.runOnUiThread {
            activationListAdapter.notifyDataSetChanged()
        }

        activity?.runOnUiThread {
            utils.hidepDialog()
        }
    }

}
