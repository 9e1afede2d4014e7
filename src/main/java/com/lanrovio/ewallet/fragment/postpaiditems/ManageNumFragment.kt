/*
 * Lets the user search postpaid phone numbers by category and optional search text, then reserve
 * or release a number from the result list. Two radio buttons choose the mode. Reserve mode lists
 * "nonreserved" numbers through ManageNumReserveListAdapter, and release mode lists "reserved"
 * numbers through ManageNumReleaseListAdapter; both adapters share phoneNoDescList. Every request
 * goes through HttpPostResponse, and its reply returns to processFinishPost, which branches on the
 * URL. The controls stay disabled from each search until its reply is handled. A successful
 * reserve or release starts a fresh search, and scrolling to the end of the list requests another
 * page after a two-second placeholder row.
 */
package com.lanrovio.ewallet.fragment.postpaiditems

import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView.OnItemClickListener
import android.widget.ArrayAdapter
import android.widget.AutoCompleteTextView
import android.widget.ImageButton
import android.widget.RadioButton
import android.widget.Toast

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.lanrovio.ewallet.R
import com.lanrovio.ewallet.adapter.ManageNumReleaseListAdapter
import com.lanrovio.ewallet.adapter.ManageNumReserveListAdapter
import com.lanrovio.ewallet.controller.postpaid.CheckFieldController
import com.lanrovio.ewallet.controller.postpaid.PostpaidSearchPhoneNoController
import com.lanrovio.ewallet.data.customlist.postpaid.PhoneNoDetail
import com.lanrovio.ewallet.data.database.mPartnerDatabase
import com.lanrovio.ewallet.httprequest.HttpPostResponse
import com.lanrovio.ewallet.interfaces.httprequest.AsyncResponsePost
import com.lanrovio.ewallet.utils.AppController
import com.lanrovio.ewallet.utils.CustomAlertDialog
import com.lanrovio.ewallet.utils.EndlessRecyclerOnScrollListener
import com.lanrovio.ewallet.utils.NetworkConnection
import com.lanrovio.ewallet.utils.Utils
import com.lanrovio.ewallet.utils.UtilsKotlin

import org.json.JSONArray
import org.json.JSONObject

/**
 * Acts as the HTTP reply delegate and as the click callback for both list adapters, so all list
 * actions and their results meet in this one class.
 */
class ManageNumFragment : Fragment(), AsyncResponsePost, ManageNumReserveListAdapter.AdapterOnClick, ManageNumReleaseListAdapter.AdapterOnClick {

    private lateinit var utils: Utils
    private lateinit var utilsKotlin: UtilsKotlin
    private lateinit var controller: PostpaidSearchPhoneNoController
    private lateinit var checkFieldController: CheckFieldController
    private lateinit var networkConnection: NetworkConnection
    private lateinit var appController: AppController
    private lateinit var customAlertDialog: CustomAlertDialog

    private lateinit var mPartnerDB: mPartnerDatabase

    /**
     * A new adapter of the matching kind is built on every resetList call. adapterRelease is only
     * assigned once resetList runs with the release button checked, so release-mode code paths
     * must not read it before that.
     */
    private lateinit var adapterReserve: ManageNumReserveListAdapter
    private lateinit var adapterRelease: ManageNumReleaseListAdapter
    private lateinit var mLayoutManager: LinearLayoutManager
    private lateinit var httpPostResponse: HttpPostResponse

    private var spLogin: SharedPreferences? = null

    /**
     * Holds category code to category name. The dropdown shows the values, and a click maps its
     * position back to a key by iterating the same map.
     */
    private var numberCategoriesMap: Map<Int, String> = HashMap()

    /**
     * Category code sent with each search. It stays -1 until the user picks a dropdown entry, and
     * resetWholeView sets it back to -1.
     */
    private var getSelectCategoriesCode = -1

    private var pageNumInitialValue: Int = 0
    private var pageLastIDInitialValue: Int = 0

    private var pageNum: Int = 0
    private var pageLastID: Int = 0
    private var pageSize: Int = 0

    /**
     * Sent with each search as the reservation filter. It is set from the checked radio button in
     * resetList and in searchNumber, so paged loads reuse the mode of the last search.
     */
    private var strReservationType: String = "nonreserved"

    /**
     * Rows shown by whichever adapter is attached. A null entry is the temporary loading row added
     * by onLoadMore.
     */
    private val phoneNoDescList: MutableList<String?> = ArrayList()
    private val phoneNoDetailList: MutableList<PhoneNoDetail> = ArrayList()

    /**
     * Set when a reserve or release succeeds while only one row is listed. The follow-up search
     * then returns an empty array without showing the no-number toast, and the next search reply
     * clears the flag again.
     */
    private var isLastItem = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        utils = Utils(activity)
        utilsKotlin = UtilsKotlin(activity)
        appController = AppController(activity)
        customAlertDialog = CustomAlertDialog(activity)
        mPartnerDB = mPartnerDatabase.getInstance(activity)
        controller = PostpaidSearchPhoneNoController()
        checkFieldController = CheckFieldController(activity)
        networkConnection = NetworkConnection(activity)

        spLogin = activity?.getSharedPreferences("MyLogin", Context.MODE_PRIVATE)

        // The delegate must be set before any post, otherwise replies never reach
        // processFinishPost.
        httpPostResponse = HttpPostResponse(activity)
        httpPostResponse.delegate = this

        pageNumInitialValue = 1
        pageLastIDInitialValue = 0

        pageNum = 1
        pageLastID = 0

        // Number of rows requested per search or page load, read from an integer resource.
        pageSize = resources.getInteger(R.integer.intActivationList_Limit)

    }

    override fun onCreateView(inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_manage_number, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The layout manager must be assigned here before onScroll runs, because the scroll
        // listener is built from mLayoutManager. The reserve adapter is attached first, before any
        // mode change.
        requireView().findViewById<RecyclerView>(R.id.recyclerView_ManageNum)?.apply {
            setHasFixedSize(true)
            mLayoutManager = LinearLayoutManager(activity)
            layoutManager = mLayoutManager
            adapterReserve = ManageNumReserveListAdapter(phoneNoDescList,
                requireActivity(),
                this@ManageNumFragment)
            requireView().findViewById<RecyclerView>(R.id.recyclerView_ManageNum)?.adapter = adapterReserve
        }

        // The order matters: categories are loaded before their click listener is wired, and the
        // scroll listener is added last.
        readMasterData()
        listenerEvent()
        onScroll()
    }

    private fun readMasterData() {

        /* Responsible to load No. Category
         * from database and display in dropdown
         * */
        setUpNumberCategories()
    }

    private fun setUpNumberCategories() {
        //Read No Category List from Database
        numberCategoriesMap = controller.getNumberCategories(mPartnerDB, true, true)

        //Retrieve and display category name list
        val categoriesList: ArrayList<String> = ArrayList(numberCategoriesMap.values)
        val arrayAdapter: ArrayAdapter<String> =
            ArrayAdapter(requireContext(), android.R.layout.simple_spinner_dropdown_item, categoriesList)
        requireView().findViewById<AutoCompleteTextView>(R.id.autoCompleteTxtManageNum_SelectNoCategory)
            .setAdapter(arrayAdapter)
        // Passing false as the filter argument sets the text without opening or filtering the
        // dropdown. The code stays -1 until an entry is clicked.
        requireView().findViewById<AutoCompleteTextView>(R.id.autoCompleteTxtManageNum_SelectNoCategory).setText("All", false)
    }

    private fun listenerEvent() {
        checkFieldController.onFocusEditText(requireView().findViewById<TextInputEditText?>(R.id.edtManageNum_SearchPhoneNo),
            requireView().findViewById<TextInputLayout>(R.id.layoutManageNum_SearchPhoneNo))
        // Choosing reserve only clears the list and restyles the buttons, so the user must then
        // search by hand. Choosing release also runs a search at once.
        requireView().findViewById<RadioButton>(R.id.rdbManageNum_ReserveNo).setOnClickListener {
            resetWholeView()

            requireView().findViewById<RadioButton>(R.id.rdbManageNum_ReserveNo)
                .setBackgroundResource(R.drawable.manage_num_reserve_release_red)
            requireView().findViewById<RadioButton>(R.id.rdbManageNum_ReserveNo)
                .setTextColor(resources.getColor(R.color.color_manage_num_red))

            requireView().findViewById<RadioButton>(R.id.rdbManageNum_ReleaseNo)
                .setBackgroundResource(R.drawable.manage_num_reserve_release_white)
            requireView().findViewById<RadioButton>(R.id.rdbManageNum_ReleaseNo)
                .setTextColor(resources.getColor(R.color.color_manage_num_gray))
        }
        requireView().findViewById<RadioButton>(R.id.rdbManageNum_ReleaseNo).setOnClickListener {
            resetWholeView()

            requireView().findViewById<RadioButton>(R.id.rdbManageNum_ReserveNo)
                .setBackgroundResource(R.drawable.manage_num_reserve_release_white)
            requireView().findViewById<RadioButton>(R.id.rdbManageNum_ReserveNo)
                .setTextColor(resources.getColor(R.color.color_manage_num_gray))

            requireView().findViewById<RadioButton>(R.id.rdbManageNum_ReleaseNo)
                .setBackgroundResource(R.drawable.manage_num_reserve_release_red)
            requireView().findViewById<RadioButton>(R.id.rdbManageNum_ReleaseNo)
                .setTextColor(resources.getColor(R.color.color_manage_num_red))

            utils.hideKeyboard()
            searchNumber()
        }
        // The position indexes the key list built from the same map, so the values shown and the
        // keys read keep the same order. For example, clicking the third entry stores the third
        // key.
        requireView().findViewById<AutoCompleteTextView>(R.id.autoCompleteTxtManageNum_SelectNoCategory).onItemClickListener =
            OnItemClickListener { _, _, position, _ ->
                //Retrieve PhoneNoCategory Code (KEY) according to selected PhoneNoCategory(VALUE)
                getSelectCategoriesCode = ArrayList(numberCategoriesMap.keys)[position]
            }
        requireView().findViewById<ImageButton>(R.id.imgBtnManageNum_SearchPhoneNo).setOnClickListener {
            utils.hideKeyboard()
            searchNumber()
        }
    }

    private fun searchNumber() {
        var cancel = false
        // The search text is only checked in reserve mode; release mode can search without it.
        if (requireView().findViewById<RadioButton>(R.id.rdbManageNum_ReserveNo).isChecked)
            cancel =
                checkFieldController.checkEditTextSearchPhoneNo(requireView().findViewById(R.id.edtManageNum_SearchPhoneNo),
                    requireView().findViewById(R.id.layoutManageNum_SearchPhoneNo))

        // The category check is placed first in the OR so it always runs and shows its own error,
        // even when the phone field check already failed.
        cancel = checkFieldController.checkAutoCompleteTextView(requireView().findViewById(R.id.autoCompleteTxtManageNum_SelectNoCategory),
            requireView().findViewById(R.id.layoutManageNum_SelectNoCategory)) || cancel

        // The list is cleared before the request, so a new search replaces the rows while paged
        // loads append to them.
        if (!cancel) {
            resetList()
            val strPhoneNoSearch =
                requireView().findViewById<TextInputEditText?>(R.id.edtManageNum_SearchPhoneNo).text?.toString() ?: ""
            utils.showpDialog()
            strReservationType = if (requireView().findViewById<RadioButton>(R.id.rdbManageNum_ReserveNo).isChecked)
                "nonreserved"
            else
                "reserved"
            // These controls stay disabled until processFinishPost handles the reply, which keeps
            // a second search from starting while one is in flight.
            requireView().findViewById<RadioButton>(R.id.rdbManageNum_ReserveNo).isEnabled = false
            requireView().findViewById<RadioButton>(R.id.rdbManageNum_ReleaseNo).isEnabled = false
            requireView().findViewById<ImageButton>(R.id.imgBtnManageNum_SearchPhoneNo).isEnabled = false

            httpPostResponse.postSearchNumber(strReservationType,
                getSelectCategoriesCode,
                strPhoneNoSearch,
                pageSize,
                pageLastID)
        }
    }

    /**
     * Reloading the categories also sets the dropdown text back to "All", which matches the code
     * being reset to -1 on the next line.
     */
    private fun resetWholeView() {
        resetList()
        setUpNumberCategories()
        getSelectCategoriesCode = -1

        requireView().findViewById<TextInputEditText?>(R.id.edtManageNum_SearchPhoneNo).setText("")
    }

    /**
     * The same list instance is passed to a fresh adapter each time, so any later change to
     * phoneNoDescList must be announced to the adapter that is attached now.
     */
    private fun resetList() {
        phoneNoDescList.clear()
        if (requireView().findViewById<RadioButton>(R.id.rdbManageNum_ReserveNo).isChecked) {
            strReservationType = "nonreserved"
            adapterReserve = ManageNumReserveListAdapter(phoneNoDescList,
                requireActivity(),
                this@ManageNumFragment)
            requireView().findViewById<RecyclerView>(R.id.recyclerView_ManageNum)?.adapter = adapterReserve
        } else {
            strReservationType = "reserved"
            adapterRelease = ManageNumReleaseListAdapter(phoneNoDescList,
                requireActivity(),
                this@ManageNumFragment)
            requireView().findViewById<RecyclerView>(R.id.recyclerView_ManageNum)?.adapter = adapterRelease
        }
    }

    /**
     * Called by the reserve adapter for a row. The reply is handled in the reserve branch of
     * processFinishPost.
     */
    override fun reserveNumber(callerId: String?) {
        utils.showpDialog() //Show loading spinner
        httpPostResponse.postReserveNumber(callerId)
    }

    /**
     * Called by the release adapter for a row. The reply is handled in the release branch of
     * processFinishPost.
     */
    override fun releaseNumber(callerId: String?) {
        utils.showpDialog() //Show loading spinner
        httpPostResponse.postReleaseNumber(callerId)
    }

    /**
     * Branches on the request URL: search replies append rows, while reserve and release replies
     * show a dialog and may start a new search. Unless a branch returns early, the method ends by
     * re-enabling the controls and hiding the spinner.
     */
    override fun processFinishPost(strUrl: String?, strResult: String?, strMethod: String?) {
        //Check result of HttpPostMethod is empty or not
        if (!utils.empty(strResult)) {
            try {
                // JSON Object
                val jsonObject = JSONObject(strResult.toString())

                // Processing after search number
                if (strUrl == appController.urlPostpaid_SearchNumber) {
                    // The search branch shows an alert built from "message" whenever errorCode is
                    // not 0.
                    phoneNoDetailList.clear()
                    if (jsonObject.getInt("errorCode") == 0) {
                        //Retrieve response json array by key value
                        val jsonArray = jsonObject.getJSONArray("data")
                        //Show message when no number was returned, unless the last item was just taken
                        if (jsonArray.length() == 0 && !isLastItem) {
                            Toast.makeText(activity,
                                getString(R.string.strError_NoPhoneNumber),
                                Toast.LENGTH_SHORT).show()

                        } else {
                            //looping the result json array and adding each phone no description to phoneNoDescList
                            for (i in 0 until jsonArray.length()) {
                                val dataObject = jsonArray.getJSONObject(i)

                                val invitationCallerIdStr = dataObject.getString("callerId")
                                val invitationCategoryCode = dataObject.getInt("code")
                                val invitationPrice = dataObject.getDouble("price")

                                val phoneNoDesc = controller.getPhoneNoDesc(activity,
                                    mPartnerDB,
                                    utils,
                                    invitationCallerIdStr,
                                    invitationCategoryCode,
                                    invitationPrice)
                                // Rows are appended, so a paged reply adds to the rows already
                                // shown.
                                phoneNoDescList.add(phoneNoDesc)
                                //Notify Recycler View Adapter to display the result of invitation availability
                                if (phoneNoDescList.size > 0) {
                                    if (requireView().findViewById<RadioButton>(R.id.rdbManageNum_ReserveNo).isChecked) {
                                        adapterReserve.notifyItemInserted(phoneNoDescList.size - 1)
                                        // Once more than ten rows exist, the list scrolls to the
                                        // third row from the end. For example, with 12 rows it
                                        // scrolls to position 9.
                                        if (phoneNoDescList.size > 10)
                                            requireView().findViewById<RecyclerView>(R.id.recyclerView_ManageNum)
                                                .scrollToPosition(adapterReserve.itemCount - 3)
                                    } else {
                                        adapterRelease.notifyItemInserted(phoneNoDescList.size - 1)
                                        if (phoneNoDescList.size > 10)
                                            requireView().findViewById<RecyclerView>(R.id.recyclerView_ManageNum)
                                                .scrollToPosition(adapterRelease.itemCount - 3)
                                    }

                                    // This full refresh runs after every appended row, on top of
                                    // the single-item insert notification above.
                                    requireView().findViewById<RecyclerView>(R.id.recyclerView_ManageNum)
                                        .adapter?.notifyDataSetChanged()
                                } else
                                    Toast.makeText(activity,
                                        getString(R.string.strError_NoPhoneNumber),
                                        Toast.LENGTH_SHORT).show()
                            }
                        }
                    } else {
                        //Show error message when errorCode of API result is not 0
                        val errorMessage = jsonObject.getString("message")
                        customAlertDialog.showAlertDialog(getString(R.string.strDialog_Request_Failed), errorMessage)
                    }

                    // Cleared after every search reply that parses, whether or not rows came back,
                    // so the toast suppression covers only one search.
                    isLastItem = false
                }
                // Processing after reserve number
                else if (strUrl == appController.urlPostpaid_ReserveNumber) {
                    // The reserve reply is read from the first object of the data array, using the
                    // key IsError and then CallerID.
                    val dataArray: JSONArray = jsonObject.getJSONArray(getString(R.string.strMain_JsonObj_data))
                    val dataObject = dataArray.getJSONObject(0)

                    val isError = dataObject.getBoolean("IsError")
                    val callerID = dataObject.getString("CallerID")
                    if (!isError) {
                        customAlertDialog.showAlertDialog(getString(R.string.strManageNumReserve_SuccessTitle),
                            "${getString(R.string.strManageNumReserve_Success)}: $callerID")

                        // With one row left, the follow-up search may return nothing. The flag
                        // stops that empty result from being reported as "no phone number".
                        if (phoneNoDescList.size == 1) isLastItem = true
                        searchNumber()
                        // A search now in flight re-enables the controls when its reply arrives.
                        if (!requireView().findViewById<ImageButton>(R.id.imgBtnManageNum_SearchPhoneNo).isEnabled) return
                    } else {
                        val errorMessage = dataObject.getString("ErrorMessage")
                        if (errorMessage.isNotEmpty()) {
                            customAlertDialog.showAlertDialog(getString(R.string.strDialog_Request_Failed), errorMessage)

                            // An error whose text contains the not-in-ready-mode string also
                            // refreshes the list with a new search, following the same
                            // early-return rule.
                            if (errorMessage.contains(getString(R.string.strNotInReadyMode))) {
                                searchNumber()
                                if (!requireView().findViewById<ImageButton>(R.id.imgBtnManageNum_SearchPhoneNo).isEnabled) return
                            }
                        } else
                            customAlertDialog.showAlertDialog(getString(R.string.strDialog_Request_Failed),
                                jsonObject.getString("message"))
                    }
                } else if (strUrl == appController.urlPostpaid_ReleaseNumber) {
                    // Release replies use the same data layout as reserve replies, but have no
                    // ready-mode retry.
                    val dataArray: JSONArray = jsonObject.getJSONArray(getString(R.string.strMain_JsonObj_data))
                    val dataObject = dataArray.getJSONObject(0)

                    val isError = dataObject.getBoolean("IsError")
                    val callerID = dataObject.getString("CallerID")
                    if (!isError) {
                        customAlertDialog.showAlertDialog(getString(R.string.strManageNumRelease_SuccessTitle),
                            "${getString(R.string.strManageNumRelease_Success)}: $callerID")

                        // Same last-row handling and early return as in the reserve branch.
                        if (phoneNoDescList.size == 1) isLastItem = true
                        searchNumber()
                        if (!requireView().findViewById<ImageButton>(R.id.imgBtnManageNum_SearchPhoneNo).isEnabled) return
                    } else {
                        val errorMessage = dataObject.getString("ErrorMessage")
                        if (errorMessage.isNotEmpty())
                            customAlertDialog.showAlertDialog(getString(R.string.strDialog_Request_Failed), errorMessage)
                        else
                            customAlertDialog.showAlertDialog(getString(R.string.strDialog_Request_Failed), jsonObject.getString("message"))
                    }
                }
            } catch (ex: Exception) {
                // JSON parsing or missing-key failures land here. The generic error message is
                // skipped only when strMethod equals "999".
                if (strMethod != "999") {
                    //Display the exception message in a dialog
                    val strErrMsgTitle = getString(R.string.strError_Exception)
                    utilsKotlin.errorMessage(strErrMsgTitle)
                }
            }
        } else {
            //If HttpPost Method returns empty string which means none response of API. display error connection message
            //if the network connection was connected, there are something wrong during transaction. Trigger error message
            if (networkConnection.isNetworkConnected())
                // An empty reply while the network is up shows the generic error. With no
                // connection, nothing is shown here.
                utilsKotlin.errorMessage("")
        }
        //Enable radio button and hide loading spinner
        requireView().findViewById<RadioButton>(R.id.rdbManageNum_ReserveNo).isEnabled = true
        // Reached after every handled reply unless a follow-up search returned early above.
        requireView().findViewById<RadioButton>(R.id.rdbManageNum_ReleaseNo).isEnabled = true

        requireView().findViewById<ImageButton>(R.id.imgBtnManageNum_SearchPhoneNo).isEnabled = true

        utils.hidepDialog()
    }

    //Scroll Listener event
    //Each time loader was be added below list dynamically
    private fun onScroll() {
        // Listens for the list reaching its end and then requests the next page.
        requireView().findViewById<RecyclerView>(R.id.recyclerView_ManageNum)
            .addOnScrollListener(object : EndlessRecyclerOnScrollListener(mLayoutManager) {
                // The search controls are disabled for the whole placeholder delay and the page
                // request, and are re-enabled when that reply reaches processFinishPost.
                override fun onLoadMore(current_page: Int) {
                    //Disable search component
                    requireView().findViewById<RadioButton>(R.id.rdbManageNum_ReserveNo).isEnabled = false
                    requireView().findViewById<RadioButton>(R.id.rdbManageNum_ReleaseNo).isEnabled = false

                    requireView().findViewById<ImageButton>(R.id.imgBtnManageNum_SearchPhoneNo).isEnabled = false

                    // A null entry is appended and announced as the last item, at index size - 1.
                    phoneNoDescList.add(null)
                    if (requireView().findViewById<RadioButton>(R.id.rdbManageNum_ReserveNo).isChecked) {
                        adapterReserve.notifyItemInserted(phoneNoDescList.size - 1)
                    } else {
                        adapterRelease.notifyItemInserted(phoneNoDescList.size - 1)
                    }

                    // The page request is sent two seconds later on the main thread.
                    Handler(Looper.getMainLooper()).postDelayed({
                        // The placeholder is removed before the view check, so the list is cleaned
                        // up even when the fragment's view is gone.
                        phoneNoDescList.removeAt(phoneNoDescList.size - 1)
                        // If the view was destroyed during the delay, the method stops here,
                        // because the requireView calls below would throw.
                        if (view == null) return@postDelayed
                        if (requireView().findViewById<RadioButton>(R.id.rdbManageNum_ReserveNo).isChecked)
                            // After removal the size equals the placeholder's old index. For
                            // example, with 20 rows plus the placeholder, the size drops from 21
                            // to 20 and item 20 is reported as removed.
                            adapterReserve.notifyItemRemoved(phoneNoDescList.size)
                        else
                            adapterRelease.notifyItemRemoved(phoneNoDescList.size)
                        // Uses the stored mode and category with the current search text.
                        // current_page from the listener is passed in the same argument slot that
                        // searchNumber fills with pageLastID.
                        httpPostResponse.postSearchNumber(strReservationType,
                            getSelectCategoriesCode,
                            requireView().findViewById<TextInputEditText?>(R.id.edtManageNum_SearchPhoneNo).text.toString(),
                            pageSize,
                            current_page)
                    }, 2000)
                    println("load")
                }
            })
    }
}
