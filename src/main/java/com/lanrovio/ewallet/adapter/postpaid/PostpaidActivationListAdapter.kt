/*
 * Binds postpaid activations to an expandable list, one group per activation header and one child
 * per line, and routes each row's buttons to detail dialogs and network calls. Every details
 * request goes through the single HttpGetResponse, and its result returns to processFinishGet.
 * There, the isUserRemarks and isSubmissionLogs flags, set by a click before the request, decide
 * whether the response opens the remarks dialog, opens the submission logs dialog, or is stored as
 * line details in hashMapDetails for the child rows' click handler. Resubmitting goes through a
 * confirmation dialog and a POST whose result returns to processFinishPost; on success, the
 * owner's refresh listener is called. The mode passed to the constructor decides whether each
 * group's main button resubmits or opens the amendment attachment dialog.
 */
package com.lanrovio.ewallet.adapter.postpaid

import android.app.Activity
import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseExpandableListAdapter
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView

import androidx.fragment.app.FragmentActivity

import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.lanrovio.ewallet.R
import com.lanrovio.ewallet.activity.MainActivity
import com.lanrovio.ewallet.data.database.mPartnerDatabase
import com.lanrovio.ewallet.dialogfragment.postpaid.ActivationListDetailsDialogFragment
import com.lanrovio.ewallet.dialogfragment.postpaid.RemarkDetailsDialogFragment
import com.lanrovio.ewallet.dialogfragment.postpaid.SubmissionLogsDialogFragment
import com.lanrovio.ewallet.dialogfragment.postpaid.SubmitAmendmentDialogFragment
import com.lanrovio.ewallet.httprequest.HttpGetResponse
import com.lanrovio.ewallet.httprequest.HttpPostResponse
import com.lanrovio.ewallet.interfaces.activity.postpaid.OnPostpaidRefreshActivationListListener
import com.lanrovio.ewallet.interfaces.httprequest.AsyncResponseGet
import com.lanrovio.ewallet.interfaces.httprequest.AsyncResponsePost
import com.lanrovio.ewallet.utils.AppController
import com.lanrovio.ewallet.utils.CustomAlertDialog
import com.lanrovio.ewallet.utils.NetworkConnection
import com.lanrovio.ewallet.utils.Utils
import com.lanrovio.ewallet.utils.UtilsKotlin

import java.io.Serializable

import org.json.JSONObject

/**
 * Serves as both the list adapter and the delegate of its own GET and POST helpers, so the
 * response callbacks below share the adapter's flags and lists with the click handlers that
 * started the requests.
 */
class PostpaidActivationListAdapter : BaseExpandableListAdapter,
    AsyncResponseGet, AsyncResponsePost {

    /**
     * Group data indexed by group position; its size is the group count.
     */
    private lateinit var listHeader    : List<PostpaidActivationListHeader>
    /**
     * Children keyed by group position, not by activation ID. Every position from 0 to
     * listHeader.size - 1 needs an entry, or getChildrenCount and getChild throw
     * NullPointerException at the !! operator.
     */
    private lateinit var hashMapListChild : HashMap<Int, List<PostpaidActivationListChild>>

    /**
     * Scratch list rebuilt by each plain details response. A copy of it, not the list itself, is
     * stored in hashMapDetails, so the next response can clear it without altering stored entries.
     */
    private var listChild          : MutableList<PostpaidActivationListChild>          = ArrayList()
    /**
     * Line details keyed by activation ID, filled by processFinishGet and read when a child row is
     * tapped; a later response for the same ID replaces the earlier entry.
     */
    private val hashMapDetails     = HashMap<Int, List<PostpaidActivationListChild>>()
    /**
     * Refilled from the response on each remarks request, then copied into the dialog arguments.
     */
    private var listUserRemarks    : MutableList<PostpaidActivationListUserRemarks>    = ArrayList()
    /**
     * Holds only the logs whose showToAgent is true, rebuilt on each logs request.
     */
    private var listSubmissionLogs : MutableList<PostpaidActivationListSubmissionLogs> = ArrayList()

    /**
     * At most one of these flags is true. The group buttons set them before the request,
     * processFinishGet reads them when the response arrives, and both are reset at its end
     * whatever the outcome.
     */
    private var isUserRemarks    = false
    private var isSubmissionLogs = false

    /**
     * Status code of the group whose View Remarks was tapped, passed on to the remarks dialog. It
     * is kept in a field because the response arrives later, outside the click handler.
     */
    private var activationStatus = 0
    /**
     * Any value other than 0 is handled as Submit Amendment by getGroupView.
     */
    private var activationListOrSubmitAmendment = 0
    /*
     * Activation List = 0
     * Submit Amendment = 1
     * */

    private lateinit var activity : Activity
    private lateinit var onRefreshActivationListListener : OnPostpaidRefreshActivationListListener
    private lateinit var mPartnerDB    : mPartnerDatabase
    private lateinit var utils         : Utils
    private lateinit var utilsKotlin   : UtilsKotlin
    private lateinit var httpGetResponse  : HttpGetResponse
    private lateinit var httpPostResponse : HttpPostResponse
    private lateinit var appController : AppController
    private lateinit var networkConnection : NetworkConnection
    private lateinit var spLogin          : SharedPreferences
    private lateinit var customAlertDialog : CustomAlertDialog

    /**
     * Leaves every lateinit field unset, so none of the adapter methods may be called on an
     * instance built this way.
     */
    constructor()

    constructor(
        activity: Activity,
        listHeader: List<PostpaidActivationListHeader>,
        hashMapListChild : HashMap<Int, List<PostpaidActivationListChild>>,
        activationListOrSubmitAmendment: Int,
        onRefreshActivationListListener: OnPostpaidRefreshActivationListListener
    ) {
        this.activity = activity
        this.listHeader = listHeader
        this.hashMapListChild = hashMapListChild
        this.activationListOrSubmitAmendment = activationListOrSubmitAmendment
        this.onRefreshActivationListListener = onRefreshActivationListListener
        mPartnerDB = mPartnerDatabase.getInstance(activity)
        utils      = Utils(activity)
        // The activity must be a FragmentActivity here, and the dialog code below also casts it to
        // MainActivity, so any other Activity type fails with ClassCastException.
        utilsKotlin = UtilsKotlin(activity as FragmentActivity)
        // Registering the adapter as delegate is what routes GET results to processFinishGet.
        httpGetResponse = HttpGetResponse(activity)
            .apply { delegate = this@PostpaidActivationListAdapter }
        // Likewise routes POST results to processFinishPost.
        httpPostResponse = HttpPostResponse(activity)
            .apply { delegate = this@PostpaidActivationListAdapter }
        appController   = AppController(activity)
        networkConnection = NetworkConnection(activity)
        // Read later only for the LoginID sent with a resubmission.
        spLogin         = activity.getSharedPreferences("MyLogin", Context.MODE_PRIVATE)
        customAlertDialog = CustomAlertDialog(activity)
    }

    override fun getGroupCount(): Int {
        return listHeader.size
    }

    override fun hasStableIds(): Boolean {
        return false
    }

    /**
     * Throws NullPointerException when hashMapListChild has no entry for this group position.
     */
    override fun getChildrenCount(groupPosition: Int): Int {
        return hashMapListChild[groupPosition]!!.size
    }

    override fun getGroup(groupPosition: Int): Any {
        return listHeader[groupPosition]
    }

    /**
     * While no remarks or logs request is pending, every call requests the details for this
     * group's activation, whose response falls through to the branch that rebuilds listChild.
     * The returned child comes from hashMapListChild, not from that response.
     */
    override fun getChild(groupPosition: Int, childPosition: Int): Any {
        if (!isUserRemarks && !isSubmissionLogs) {
            val activationID = listHeader[groupPosition].activationID
            httpGetResponse.getPostpaidActivationDetails(activationID)
        }

        return hashMapListChild[groupPosition]!![childPosition]
    }

    /**
     * Positions serve as IDs, so they identify a row only until the data changes; hasStableIds
     * reports false accordingly.
     */
    override fun getGroupId(groupPosition: Int): Long {
        return groupPosition.toLong()
    }

    /**
     * Child IDs repeat across groups; for example, the first line of every group returns 0.
     */
    override fun getChildId(groupPosition: Int, childPosition: Int): Long {
        return childPosition.toLong()
    }

    override fun getGroupView(
        groupPosition: Int,
        isExpanded: Boolean,
        convertView: View?,
        parent: ViewGroup
    ): View {
        // Reuses a recycled row when the list passes one. Texts, colours and click listeners are
        // all rebound below, so they reflect this group rather than the previous one.
        var view = convertView
        if (view == null) {
            val inflater = (activity
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
            view = inflater.inflate(
                R.layout.custom_postpaid_activation_list_header, null)!!
        }

        /* Data */
        val activationHeader  = getGroup(groupPosition)   as PostpaidActivationListHeader
        val activationMNP     : TextView? = view.findViewById(R.id.txtActivationHeader_MNP)
        val activationName    : TextView? = view.findViewById(R.id.txtActivationHeader_Name)
        val activationIDNo    : TextView? = view.findViewById(R.id.txtActivationHeader_IdNo)
        val activationAccNo   : TextView? = view.findViewById(R.id.txtActivationHeader_AccountNo)

        val activationRegType : TextView? = view.findViewById(R.id.txtActivationHeader_RegType)
        val activationDate    : TextView? = view.findViewById(R.id.txtActivationHeader_Date)
        // This local shadows the activationStatus field, which is why the remarks click handler
        // writes this.activationStatus.
        val activationStatus  : TextView? = view.findViewById(R.id.txtActivationHeader_Status)

        val activationViewRemarks : TextView? = view.findViewById(R.id.btnActiveCustom_ViewRemarks)
        val activationViewLogs    : TextView? = view.findViewById(R.id.btnActiveCustom_ViewLogs)

        val activationHeaders  : LinearLayout? = view.findViewById(R.id.llActivationHeader_Headers)
        // Declared non-null, so a layout without this button throws NullPointerException at this
        // assignment.
        val activationResubmit : Button       = view.findViewById(R.id.btnActivationList_MainFunction)

        /* Resubmit / Attach */
        if (activationListOrSubmitAmendment == 0) {
            // The button's parent must use LinearLayout.LayoutParams. The weight depends on the
            // mode: 1.0 for the resubmit button and 0.8 for the attach button.
            val params = activationResubmit.layoutParams as LinearLayout.LayoutParams
            params.weight = 1.0f

            // Only status 4 offers Resubmit and every other status hides the button; since a
            // recycled view may have shown it before, hiding must stay in the else branch.
            if (activationHeader.statusCode == 4) {
                activationResubmit.visibility = View.VISIBLE
                activationResubmit.text = activity.getString(R.string.strActiveCustom_Resubmit)
                // The listener captures this group's header, so confirming resubmits the
                // activation that was on screen when the button was tapped.
                activationResubmit.setOnClickListener {
                    val title = activity.getString(R.string.strResubmitReg_Title)
                    val msg   = activity.getString(R.string.strResubmitReg_Msg)
                    showResubmitDialog(title, msg, activationHeader)
                }
            } else {
                activationResubmit.visibility = View.GONE
            }
        } else {
            val params = activationResubmit.layoutParams as LinearLayout.LayoutParams
            params.weight = 0.8f

            // In amendment mode, every group shows Attach regardless of its status.
            activationResubmit.text = activity.getString(R.string.strAttach)
            activationResubmit.setOnClickListener {
                // The amendment dialog receives only the activation ID, under the key
                // ActivationID.
                val submitAmendment = Bundle()
                submitAmendment.putInt("ActivationID", activationHeader.activationID)

                val fragment = SubmitAmendmentDialogFragment()
                fragment.arguments = submitAmendment
                fragment.show((activity as MainActivity).supportFragmentManager, "")
            }
        }

        if (activationHeader.isMNPRequest) {
            activationMNP?.text = activity.getString(R.string.strActivation_MNP)
        } else {
            activationMNP?.text = activity.getString(R.string.strActivation_New)
        }
        activationName?.text  = activationHeader.name
        activationIDNo?.text  = activationHeader.idNo

        // An account number of 0 is shown as a dash; for example, 0 shows - while 12345 shows
        // 12345.
        if (activationHeader.accountNo == 0) {
            activationAccNo?.text = "-"
        } else {
            activationAccNo?.text = activationHeader.accountNo.toString()
        }

        activationRegType?.text = activationHeader.regType
        activationDate?.text = utils.strDateTime2_To_DateTime(activationHeader.date)

        // The status text comes from the local database by code, while the colour and background
        // come from the mappings below, so one code drives all three.
        activationStatus?.text = mPartnerDB.activationStatusDAO.getDesc(activationHeader.statusCode)
        activationStatus?.setTextColor(getStatusColor(activity, activationHeader.statusCode))
        activationHeaders?.setBackgroundResource(getStatusBarColor(activationHeader.statusCode))

        /* View Remarks */
        activationViewRemarks?.setOnClickListener {
            // Flags must be set before the request starts, because processFinishGet reads them
            // only when the response arrives. Setting one clears the other, so the response opens
            // a single dialog.
            isUserRemarks = true
            isSubmissionLogs = false
            this.activationStatus = activationHeader.statusCode
            // The progress dialog is hidden at the end of processFinishGet, whether the response
            // succeeds, fails to parse or is empty.
            utils.showpDialog()

            val activationID = activationHeader.activationID
            httpGetResponse.getPostpaidActivationDetails(activationID)
        }

        /* View Logs */
        activationViewLogs?.setOnClickListener {
            // Same request as View Remarks; only the flag differs, and it makes processFinishGet
            // open the logs dialog instead. No status code is stored for this path.
            isSubmissionLogs = true
            isUserRemarks = false
            utils.showpDialog()

            val activationID  = activationHeader.activationID
            httpGetResponse.getPostpaidActivationDetails(activationID)
        }

        return view
    }

    override fun getChildView(
        groupPosition: Int,
        childPosition: Int,
        isLastChild: Boolean,
        convertView: View?,
        parent: ViewGroup
    ): View {
        var view = convertView
        if (view == null) {
            val inflater = (activity
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
            view = inflater.inflate(R.layout.custom_postpaid_activation_list_child, null)!!
        }

        /* Data */
        val activationChild     = getChild(groupPosition, childPosition)  as PostpaidActivationListChild
        val llActivationChild   : LinearLayout? = view.findViewById(R.id.llActiveCustom_Child_Top)
        val txtChild_LineNo     : TextView?     = view.findViewById(R.id.txtActiveCustom_Child_LineNum)
        val txtChild_LineType   : TextView?     = view.findViewById(R.id.txtActiveCustom_Child_LineType)
        val txtChild_Phone      : TextView?     = view.findViewById(R.id.txtActiveCustom_Child_CallerID)
        val txtChild_Status     : TextView?     = view.findViewById(R.id.txtActiveCustom_Child_Status)

        // Line numbers are 1-based from the child position; position 0 shows the label followed by
        // 1.
        txtChild_LineNo?.text  = activity.getString(R.string.strActiveCustom_LineNum) + " " + (childPosition + 1)
        txtChild_LineType?.text = if (activationChild.isMainLine)
            activity.getString(R.string.strActivationListAdapter_Master)
        else
            activity.getString(R.string.strActivationListAdapter_Subline)
        txtChild_Phone?.text    = activationChild.mobileNo

        val childStatusCode = activationChild.statusCode
        val childStatusDesc = activationChild.statusDesc
        txtChild_Status?.text = childStatusDesc
        // Line statuses use their own mapping, in which code 2 is shown in the accent colour,
        // unlike the group mapping, where 2 counts as pending.
        txtChild_Status?.setTextColor(getChildStatusColor(activity, childStatusCode))

        // Opens the details for this row's line, from the details response of this row's
        // activation. Until that response has loaded at least childPosition + 1 lines this
        // throws IndexOutOfBoundsException.
        llActivationChild?.setOnClickListener {
            // The details dialog receives a one-element list under the key ChildList; the
            // ArrayList is cast to Serializable to fit the Bundle.
            val listChildTemp : MutableList<PostpaidActivationListChild>  = ArrayList()
            listChildTemp.add(hashMapDetails[activationChild.activationID].orEmpty()[childPosition])

            val listChildDetails = Bundle()
            listChildDetails.putSerializable("ChildList", listChildTemp as Serializable)

            val fragment = ActivationListDetailsDialogFragment()
            fragment.arguments = listChildDetails
            fragment.show((activity as MainActivity).supportFragmentManager, "")
        }

        return view
    }

    override fun isChildSelectable(groupPosition: Int, childPosition: Int): Boolean {
        return true
    }

    /**
     * Maps a header status code to a text colour: 0 and 2 pending, 1 success, 3 to 5 accent,
     * anything else black. Unlike the other two mappings it is public, and it takes the activity
     * as a parameter instead of using the field.
     */
    fun getStatusColor(activity: Activity, status: Int) : Int {
        return when (status) {
            0 -> activity.resources.getColor(R.color.color_pending_text_label)
            1 -> activity.resources.getColor(R.color.color_success_text_label)
            2 -> activity.resources.getColor(R.color.color_pending_text_label)
            3, 4, 5 -> activity.resources.getColor(R.color.colorAccent)

            else -> activity.resources.getColor(android.R.color.black)
        }
    }

    /**
     * Background for the header bar, matching getStatusColor for codes 0 to 5. Unknown codes fall
     * back to the pending drawable, whereas getStatusColor gives black for them.
     */
    private fun getStatusBarColor(status: Int) : Int {
        return when (status) {
            0 -> R.drawable.rounded_half_rectangle_pending
            1 -> R.drawable.rounded_half_rectangle_success
            2 -> R.drawable.rounded_half_rectangle_pending
            3, 4, 5 -> R.drawable.rounded_half_rectangle_failed

            else -> R.drawable.rounded_half_rectangle_pending
        }
    }

    /**
     * Per-line mapping: 0 pending, 1 success, 2 accent, any other code black. Line codes 3 to 5
     * are therefore black here, though they are accent on the header.
     */
    private fun getChildStatusColor(activity: Activity, status: Int) : Int {
        return when (status) {
            0 -> activity.resources.getColor(R.color.color_pending_text_label)
            1 -> activity.resources.getColor(R.color.color_success_text_label)
            2 -> activity.resources.getColor(R.color.colorAccent)
            else -> activity.resources.getColor(android.R.color.black)
        }
    }

    /**
     * Handles every GET result of this adapter's helper. Only responses whose URL contains the
     * activation details path are parsed, and all three branches read the same data object.
     */
    override fun processFinishGet(Url: String, responseCode: Int, responseResult: String?) {
        // utils.empty decides whether the body is parsed at all.
        if (!utils.empty(responseResult)) {
            val urlPostpaidActivationDetails = appController.urlPostpaidActivationDetails

            // Other URLs are not parsed, but they still reset the flags and hide the progress
            // dialog below.
            if (Url.contains(urlPostpaidActivationDetails)) {
                try {
                    // A missing key or a non-JSON body throws into the catch below, so a partial
                    // response opens no dialog and stores no details.
                    val getSingleActivationData = JSONObject(responseResult.toString())
                        .getJSONObject("data")

                    if (isUserRemarks) {
                        // Cleared first so remarks from a previous activation never mix in.
                        listUserRemarks.clear()

                        /* Remarks */
                        val arrRemark = getSingleActivationData.getJSONArray("userRemarks")

                        // An empty array still opens the dialog, with an empty remark list.
                        if (arrRemark.length() > 0) {
                            for (i in 0 until arrRemark.length()) {
                                val jsonRemark = arrRemark.getJSONObject(i)

                                listUserRemarks.add(
                                    PostpaidActivationListUserRemarks(
                                        jsonRemark.getString("timeStamp"),
                                        jsonRemark.getString("remarks"),
                                        jsonRemark.getBoolean("isPartner"),
                                        jsonRemark.getString("addedBy")))
                            }
                        }

                        val remarksArg = Bundle()
                        // The activation ID comes from the response, while the status comes from
                        // the field set by the click.
                        remarksArg.putInt("ActivationID", getSingleActivationData.getInt("id"))
                        remarksArg.putInt("ActivationStatus", this.activationStatus)
                        remarksArg.putParcelableArrayList("UserRemarkList",
                            ArrayList(listUserRemarks))

                        val fragment = RemarkDetailsDialogFragment()
                        fragment.arguments = remarksArg
                        // Showing the dialog needs the MainActivity cast and its fragment manager;
                        // every dialog in this adapter is shown with an empty tag.
                        fragment.show((activity as MainActivity)
                            .supportFragmentManager, "")
                    } else if (isSubmissionLogs) {
                        // Cleared first, like the remarks list.
                        listSubmissionLogs.clear()

                        /* Logs */
                        val arrSubmissionLogs = getSingleActivationData.getJSONArray("submissionLogs")

                        if (arrSubmissionLogs.length() > 0) {
                            for (i in 0 until arrSubmissionLogs.length()) {
                                val jsonLogs = arrSubmissionLogs.getJSONObject(i)

                                val submissionLogs = PostpaidActivationListSubmissionLogs(
                                    jsonLogs.getString("timestamp"),
                                    jsonLogs.getString("message"),
                                    jsonLogs.getBoolean("showToAgent"),
                                    jsonLogs.getString("type")
                                )

                                // Only logs flagged for the agent reach the dialog; for example,
                                // three logs with one hidden pass two entries.
                                if (submissionLogs.showToAgent) {
                                    listSubmissionLogs.add(submissionLogs)
                                }
                            }
                        }

                        val submissionLogsArg = Bundle()
                        // Unlike the remarks dialog, the logs dialog receives no status code.
                        submissionLogsArg.putInt("ActivationID", getSingleActivationData.getInt("id"))
                        submissionLogsArg.putParcelableArrayList("SubmissionLogList",
                            ArrayList(listSubmissionLogs))

                        val fragment = SubmissionLogsDialogFragment()
                        fragment.arguments = submissionLogsArg
                        fragment.show((activity as MainActivity)
                            .supportFragmentManager, "")
                    } else {
                        // Plain details branch, reached when neither flag is set, as for the
                        // requests getChild sends while rows are drawn.
                        listChild.clear()

                        /* Individual Data */
                        val arrIndividualData = getSingleActivationData.getJSONArray("lineDetails")
                        if (arrIndividualData.length() > 0) {
                            for (i in 0 until arrIndividualData.length()) {
                                val jsonIndividualData = arrIndividualData.getJSONObject(i)
                                val jsonIndividualDataStatus = jsonIndividualData.getJSONObject("status")
                                val arrVas = jsonIndividualData.getJSONArray("vasFeatures")

                                // Joins the VAS features with a comma and space and no trailing
                                // separator; for example, [A, B, C] becomes A, B, C, and an empty
                                // array gives an empty string.
                                var strVAS = ""
                                for (vas in 0 until arrVas.length()) {
                                    strVAS += if (vas == arrVas.length() - 1) {
                                        arrVas[vas].toString()
                                    } else {
                                        arrVas[vas].toString() + ", "
                                    }
                                }

                                // Each line takes the activation's ID and the activation-level
                                // remarks, so every line of one activation carries the same
                                // statusRemark; status code and description come from the line's
                                // own status object.
                                listChild.add(
                                    PostpaidActivationListChild(
                                        activationID = getSingleActivationData.getInt("id"),
                                        lineID = jsonIndividualData.getInt("lineId"),
                                        isMainLine = jsonIndividualData.getBoolean("isMainLine"),
                                        mobileNo = jsonIndividualData.getString("callerId"),
                                        projectName = jsonIndividualData.getString("projectName"),
                                        packageName = jsonIndividualData.getString("packageName"),
                                        iccId = jsonIndividualData.getString("iccId"),
                                        vas = strVAS,
                                        creditLimit = jsonIndividualData.getDouble("creditLimit"),
                                        signupFee = jsonIndividualData.getDouble("signupFee"),
                                        depositAmount = jsonIndividualData.getDouble("depositAmount"),
                                        roamingDeposit = jsonIndividualData.getDouble("roamingDeposit"),
                                        niceNumberAdvancePayment = jsonIndividualData.getDouble("niceNumberAdvancePayment"),
                                        packageAdvancePayment = jsonIndividualData.getDouble("packageAdvancePayment"),
                                        contractMonth = jsonIndividualData.getInt("contractMonth"),
                                        phoneBundle = jsonIndividualData.getBoolean("phoneBundle"),
                                        statusCode = jsonIndividualDataStatus.getInt("code"),
                                        statusDesc = jsonIndividualDataStatus.getString("description"),
                                        statusRemark = getSingleActivationData.getString("remarks")))
                            }
                        }
                        // Stores a copy keyed by activation ID, which is what the child click
                        // handler looks up; this key differs from the group-position keys of
                        // hashMapListChild.
                        hashMapDetails[getSingleActivationData.getInt("id")] = ArrayList(listChild)
                    }
                } catch (e: Exception) {
                    // Response code 999 suppresses the parse error message; any other code shows
                    // the generic exception text.
                    if (responseCode != 999) {
                        val error = activity.getString(R.string.strError_Exception)
                        utilsKotlin.errorMessage(error)
                    }
                }
            }
        } else {
            // An empty or null body shows an error message only while the device reports a network
            // connection.
            if (networkConnection.isNetworkConnected) {
                utilsKotlin.errorMessage("")
            }
        }

        // Resetting here makes a flag last for exactly one response, so the next response that no
        // click preceded takes the plain details branch.
        isUserRemarks    = false
        isSubmissionLogs = false

        utils.hidepDialog()
    }

    /**
     * Asks for confirmation before resubmitting; choosing No or cancelling the dialog sends
     * nothing.
     */
    private fun showResubmitDialog(title: String, msg: String, header: PostpaidActivationListHeader) {
        MaterialAlertDialogBuilder(ContextThemeWrapper(activity, R.style.AlertDialogTheme))
            .setCancelable(true)
            .setTitle(title)
            .setMessage(msg)
            .setPositiveButton(activity.getString(R.string.strDialog_Yes)) { _, _ ->
                val activationID = header.activationID
                // Falls back to an empty string when no LoginID has been stored.
                val loginID = spLogin.getString("LoginID", "")

                // The result comes back through processFinishPost, which recognises it by
                // registrations/ in output.
                httpPostResponse.postResubmitRegistration(activationID, loginID)
            }
            .setNegativeButton(activity.getString(R.string.strDialog_No)) { _, _ -> }
            .show()
    }

    /**
     * Handles POST results; only those whose output contains registrations/ are acted on, and a
     * null output skips straight to hiding the progress dialog.
     */
    override fun processFinishPost(output: String?, responseResult: String?, responseCode: String?) {
        if (output != null) {
            try {
                if (output.contains("registrations/")) {
                    // Only the string 200 counts as success: it shows a confirmation and asks the
                    // owner to reload the list through the listener.
                    if (responseCode == "200") {
                        val title = activity.getString(R.string.strResubmitReg_Title)
                        customAlertDialog.showInfoDialog(title, activity
                            .getString(R.string.strResubmitRegSuccessful))

                        onRefreshActivationListListener.onPostpaidRefreshActivationListListener()
                    } else {
                        // Any other code reads message from the body. A body that is not a JSON
                        // object, including a null body turned into the text null, throws into the
                        // catch.
                        val message = JSONObject(responseResult.toString())
                            .getString("message")

                        // A blank message falls back to the generic failure text.
                        if (message.isNotEmpty()) {
                            customAlertDialog.showAlertDialog(activity
                                .getString(R.string.strResubmitReg_Title),
                                message)
                        } else {
                            val title = activity.getString(R.string.strResubmitReg_Title)
                            customAlertDialog.showAlertDialog(title, activity
                                .getString(R.string.strResubmitRegFailed))
                        }
                    }
                }
            } catch (e: Exception) {
                // As in processFinishGet, 999 suppresses the generic error message.
                if (responseCode != "999") {
                    val error = activity.getString(R.string.strError_Exception)
                    utilsKotlin.errorMessage(error)
                }
            }
        }

        // Runs for every POST result, whatever its output or code.
        utils.hidepDialog()
    }

}
