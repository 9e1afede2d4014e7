/*
 * Shows and edits the mobile lines of a postpaid activation, backed by temp tables in
 * mPartnerDatabase, and decides how a new line is added. The host calls onReadData, which drops
 * unsaved new lines, loads the list on the IO dispatcher, fills the donor panel and then runs
 * setupFloatingActionButton, which copies account type, new-account, donor and first-line flags
 * from the first temp activation row. Those flags steer addLineClick and the two extended buttons
 * toward the New/MNP dialog, the donor info dialog or the add-line activity. Dialog and activity
 * results come back through registered listeners, which reload the list and recompute the flags.
 * Page changes go to the host through OnPostpaidPlanMobileDetailListener, which onAttach requires
 * the host context to implement.
 */
package com.lanrovio.ewallet.fragment.postpaidactivation

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.OvershootInterpolator
import android.widget.Button
import android.widget.ImageButton
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentResultListener
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.lanrovio.ewallet.R
import com.lanrovio.ewallet.activity.postpaid.PostpaidPlanMobileDetailsAddLineActivity
import com.lanrovio.ewallet.adapter.postpaid.ActivationPlanMobileLineDetailListAdapter
import com.lanrovio.ewallet.controller.postpaid.PostpaidPlanMobileDetailsController
import com.lanrovio.ewallet.data.customlist.postpaid.ActivationPlanMobileLineDetail
import com.lanrovio.ewallet.data.database.mPartnerDatabase
import com.lanrovio.ewallet.data.database.postpaid.TempActivationEntity
import com.lanrovio.ewallet.dialogfragment.postpaid.DeleteDialogFragment
import com.lanrovio.ewallet.dialogfragment.postpaid.DialogFragmentDonorInfo
import com.lanrovio.ewallet.dialogfragment.postpaid.DialogFragmentSimpleTwoButton
import com.lanrovio.ewallet.interfaces.activity.postpaid.OnPostpaidPlanMobileDetailListener
import com.lanrovio.ewallet.utils.AppController
import com.lanrovio.ewallet.utils.Utils
import com.lanrovio.ewallet.utils.UtilsKotlin
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class PostpaidPlanMobileDetailsFragment : Fragment(), ActivationPlanMobileLineDetailListAdapter.OnRemoveClickListener, DeleteDialogFragment.Listener {
    /**
     * Host callback; onAttach throws unless the context implements the interface, so after attach
     * this is the attaching context.
     */
    private var mListener: OnPostpaidPlanMobileDetailListener? = null
    private lateinit var controller: PostpaidPlanMobileDetailsController
    private lateinit var mPartnerDB: mPartnerDatabase
    private lateinit var utils: Utils
    private lateinit var utilsKotlin: UtilsKotlin
    /**
     * Whether the two extended buttons are shown; flipped by showFloatingActionButton and reset to
     * false by setupFloatingActionButton.
     */
    private var isAllFabVisible = false
    /**
     * When false, showFloatingActionButton leaves the extended buttons alone and rotates the add
     * button by zero degrees.
     */
    private var isShowFloatingActionButton = true
    /**
     * True while the temp new line table is empty; starts true, so Next rejects input until
     * setupFloatingActionButton has seen a saved line.
     */
    private var isTempNewLineFirstLine = true
    /**
     * The New/MNP dialog is expected to send its result under this request key, with the chosen
     * button stored under resultKeyNewMNP.
     */
    private val requestKeyNewMNP = "SimpleTwoButtonRequestKey"
    private val resultKeyNewMNP = "SimpleTwoButtonResultKey"
    private lateinit var myResultListener: FragmentResultListener
    private lateinit var myDonorInfoResultListener: FragmentResultListener
    private val requestKeyDonorInfo = "RequestKeyDonorInfo"
    /**
     * These labels are written onto the extended buttons and later compared with the text of the
     * tapped button, so label and constant must stay equal.
     */
    private val strNew = "New"
    private val strMNP = "MNP"
    private val strSingle = "Single"
    private val strBatch = "Batch"
    /**
     * Text of the last tapped extended button; startAddLineActivity sends IsBatch true only when
     * this equals strBatch.
     */
    private var getButtonSelection = ""
    /**
     * Copied from the first temp activation row; values 1 and 2 share every branch in this class.
     */
    private var getAccountType = 0
    /**
     * True when the first temp activation row has parentAccountID 0.
     */
    private var isNewAccount = false
    private var isDonorInfoExist = false
    private var adapter: ActivationPlanMobileLineDetailListAdapter? = null
    /**
     * Registered in activityResultListener; both the add and the edit paths launch through it.
     */
    private lateinit var addLineActivityLauncher: ActivityResultLauncher<Intent>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Database and helpers are created before the view exists because every listener and
        // loader below uses them.
        this.mPartnerDB = mPartnerDatabase.getInstance(this.activity)
        this.utils = Utils(this.activity)
        this.utilsKotlin = UtilsKotlin(this.activity)
        this.controller = PostpaidPlanMobileDetailsController()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_postpaid_plan_mobile_detail, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Click and result listeners are wired first; the list, donor panel and flags are not
        // loaded here but in onReadData.
        this.listenerEvent()
        this.fragmentResultListener()
        this.activityResultListener()
        this.initialData()
    }

    private fun initialData() {
        // Only the layout manager is set here; the adapter is attached once loadLineDetailList has
        // data.
        requireView().findViewById<RecyclerView>(R.id.rlPlanMobile_LineDetailList).layoutManager = LinearLayoutManager(this.activity)
    }

    private fun listenerEvent() {
        //Floating Action Button
        requireView().findViewById<FloatingActionButton>(R.id.fabPlanMobile_AddLine).setOnClickListener { this.addLineClick() }

        //First Button
        requireView().findViewById<ExtendedFloatingActionButton>(R.id.fabPlanMobile_FirstButton).setOnClickListener { this.checkExistingEnterpriseCorporate(requireView().findViewById<ExtendedFloatingActionButton>(R.id.fabPlanMobile_FirstButton).text.toString()) }

        //Second Button
        requireView().findViewById<ExtendedFloatingActionButton>(R.id.fabPlanMobile_SecondButton).setOnClickListener { this.checkExistingEnterpriseCorporate(requireView().findViewById<ExtendedFloatingActionButton>(R.id.fabPlanMobile_SecondButton).text.toString()) }

        //Navigation
        requireView().findViewById<Button>(R.id.btnPlanMobile_Next).setOnClickListener { this.nextClick() }
        // Picks the previous page from the first temp activation row: parentAccountID 0 with
        // accountType 0 goes to page 2 and also passes the email back, parentAccountID 0 with
        // another type goes to page 3, and any other parentAccountID goes to page 1. An empty
        // table or a null parentAccountID does nothing.
        requireView().findViewById<Button>(R.id.btnPlanMobile_Back).setOnClickListener {
            val getTempActivationList: List<TempActivationEntity>? = mPartnerDB.tempActivationDAO?.all
            if (getTempActivationList != null && getTempActivationList.isNotEmpty()) {
                val getTempActivation: TempActivationEntity? = getTempActivationList.get(0)
                if (getTempActivation?.parentAccountID != null) {
                    if (getTempActivation.parentAccountID == 0) {
                        if (getTempActivation.accountType == 0) {
                            mListener?.onPostpaidPlanMobileDetailListener(resources.getInteger(R.integer.intActivation_Page2))
                            mListener?.onPostpaidPlanMobileDetailPassBackEmail(resources.getInteger(R.integer.intActivation_Page2))
                        } else {
                            mListener?.onPostpaidPlanMobileDetailListener(resources.getInteger(R.integer.intActivation_Page3))
                        }
                    } else {
                        mListener?.onPostpaidPlanMobileDetailListener(resources.getInteger(R.integer.intActivation_Page1))
                    }
                }
            }
        }

        //Donor Info
        requireView().findViewById<ImageButton>(R.id.imgBtnPlanMobile_DonorInfo_Remove).setOnClickListener {
            val newFragment = DeleteDialogFragment()
            // Delete type 7 at position 0; when the user confirms, the dialog calls removeAt on
            // this fragment.
            newFragment.setDeleteType(activity, 7)
            newFragment.setDeletePosition(0)
            newFragment.setListener(this)
            activity?.let { newFragment.show(it.supportFragmentManager, "") }
        }
        requireView().findViewById<ConstraintLayout>(R.id.clPlanMobile_DonorInfo).setOnClickListener { this.showDialogDonorInfo() }
    }

    /**
     * Runs on the main dispatcher, so the controller check and the DAO deletes execute on the main
     * thread.
     */
    private fun nextClick() {
        val scope = CoroutineScope(Dispatchers.Main)
        utils.showpDialog()
        scope.launch {
            // Checks run in order: no saved line first, then the single registration phone number
            // check; only when both pass does the host move to page 5.
            if (isTempNewLineFirstLine) {
                Toast.makeText(activity, getString(R.string.strError_NoLineAdded), Toast.LENGTH_LONG).show()
            } else if (!controller.isCheckSingleRegPhoneNo(mPartnerDB)) {
                Toast.makeText(activity, getString(R.string.strError_SingleRegSelectMobileNo), Toast.LENGTH_LONG).show()
            } else {
                mListener?.onPostpaidPlanMobileDetailListener(resources.getInteger(R.integer.intActivation_Page5))
                mListener?.onPostpaidPlanMobileDetailPassData(resources.getInteger(R.integer.intActivation_Page5))
            }
            // Runs whatever the check outcome, so unsaved temp new lines and line numbers are
            // dropped on every Next tap.
            mPartnerDB.tempNewLineDAO.deleteNotSave()
            mPartnerDB.tempLineNumberDAO.deleteNotSave()
            // Cancelling only ends this one-off scope; hidepDialog still runs because nothing
            // suspends after the cancel.
            scope.cancel()
            utils.hidepDialog()
        }
    }

    private fun addLineClick() {
        // Cleared so a plain add never counts as a Batch selection in startAddLineActivity.
        this.getButtonSelection = ""
        // Decision table: for type 1 or 2, an existing account toggles Single/Batch, and a new
        // account with no lines and donor info opens the activity directly. For other types, an
        // existing account with no lines and no donor info opens the New/MNP dialog, a new account
        // in that state toggles the New/MNP buttons, and the rest open the activity.
        if (this.getAccountType == 2 || this.getAccountType == 1) {
            if (!this.isNewAccount) {
                this.showFloatingActionButton()
            } else if (this.isTempNewLineFirstLine && this.isDonorInfoExist) {
                this.startAddLineActivity()
            } else {
                this.showFloatingActionButton()
            }
        } else if (!this.isNewAccount) {
            if (this.isTempNewLineFirstLine && !this.isDonorInfoExist) {
                this.showDialogNewMNP()
            } else {
                this.startAddLineActivity()
            }
        } else if (this.isTempNewLineFirstLine && !this.isDonorInfoExist) {
            this.showFloatingActionButton()
        } else {
            this.startAddLineActivity()
        }
    }

    private fun setupRecyclerViewLineDetail(lineDetailList: MutableList<ActivationPlanMobileLineDetail>) {
        // The adapter is built only while the fragment has an activity; otherwise it stays null
        // and the list is left empty.
        this.adapter = activity?.let {
            ActivationPlanMobileLineDetailListAdapter(
                lineDetailList,
                it,
                utils,
                utilsKotlin,
                mPartnerDB,
                controller,
                this.isNewAccount
            )
        }
        this.adapter?.setOnRemoveClickListener(this)
        this.adapter?.setOnItemClickListener(object : ActivationPlanMobileLineDetailListAdapter.OnItemClickListener {
            override fun onItemClick(position: Int) {
                // Tapping a row opens the add-line activity in edit mode for that row's temp id;
                // row 0 is treated as the first line.
                val getNewLineTempID = lineDetailList[position].newLineTempId
                startAddLineActivityEdit(getNewLineTempID, position)
            }
        })
        requireView().findViewById<RecyclerView>(R.id.rlPlanMobile_LineDetailList).adapter = adapter
    }

    private fun loadLineDetailList() {
        val scope = CoroutineScope(Dispatchers.Main)
        utils.showpDialog()
        scope.launch {
            // The query runs on the IO dispatcher, and the result comes back to the main
            // dispatcher for binding.
            val lineDetailList = withContext(Dispatchers.IO) {
                controller.getLineDetailList(mPartnerDB)
            }
            // The view may be gone by the time the query returns, and setupRecyclerViewLineDetail
            // needs requireView.
            if (view != null) {
                setupRecyclerViewLineDetail(lineDetailList)
            }
            scope.cancel()
            utils.hidepDialog()
        }
    }

    private fun checkMNP() {
        // Expects at least one temp activation row; index 0 throws on an empty table.
        val getTempActivation = mPartnerDB.tempActivationDAO.all.get(0)
        val getDonorAccountNo = getTempActivation.donorAccountNo
        val getDonorServiceProvider = getTempActivation.donorServiceProvider
        val getDonorType = getTempActivation.donorType
        // An empty donor service provider hides the panel. Otherwise a POSTPAID donor shows its
        // account number and any other donor type shows "-". Both branches require donorType to be
        // non-null.
        if (!getDonorServiceProvider.isNullOrEmpty()) {
            if (getDonorType == "POSTPAID") {
                this.setupDonorInfo(getDonorServiceProvider, getDonorType!!, getDonorAccountNo!!, View.VISIBLE)
            } else {
                this.setupDonorInfo(getDonorServiceProvider, getDonorType!!, "-", View.VISIBLE)
            }
        } else {
            this.setupDonorInfo("", "", "", View.GONE)
        }
    }

    /**
     * Fills the three donor text fields and sets the panel's visibility in one call; removeAt and
     * checkMNP pass empty strings with GONE to hide it.
     */
    private fun setupDonorInfo(currentServiceProvider: String, donorType: String, donorAccountNo: String, visibility: Int) {
        requireView().findViewById<TextView>(R.id.txtPlanMobile_CurrentServiceProvider).text = currentServiceProvider
        requireView().findViewById<TextView>(R.id.txtPlanMobile_DonorType).text = donorType
        requireView().findViewById<TextView>(R.id.txtPlanMobile_DonorAccountNo).text = donorAccountNo
        requireView().findViewById<ConstraintLayout>(R.id.clPlanMobile_DonorInfo).visibility = visibility
    }

    private fun fragmentResultListener() {
        // The first dialog button starts the add-line activity, and the second opens the donor
        // info dialog.
        this.myResultListener = FragmentResultListener { requestKey, result ->
            //Simple TwoButton for New & MNP
            if (requestKey == requestKeyNewMNP) {
                val getResultKey = result.getString(resultKeyNewMNP)
                if (this.isNewAccount || (this.getAccountType != 2 && this.getAccountType != 1)) {
                    when (getResultKey) {
                        "ResultKeyFirstButton" -> {
                            startAddLineActivity()
                        }
                        "ResultKeySecondButton" -> {
                            this.showDialogDonorInfo()
                        }
                    }
                } else if (getResultKey == "ResultKeyFirstButton") {
                    startAddLineActivity()
                } else if (getResultKey == "ResultKeySecondButton") {
                    this.showDialogDonorInfo()
                }
            }
        }
        this.myDonorInfoResultListener = FragmentResultListener { requestKey, result ->
            if (requestKey == this.requestKeyDonorInfo) {
                // Each value is prefixed with "" so the TextView always gets a String.
                this.setupDonorInfo(
                    "" + result.getString("CurrentServiceProvider"),
                    "" + result.getString("DonorType"),
                    "" + result.getString("DonorAccountNo"),
                    View.VISIBLE
                )
                // Toggles the buttons, then recomputes the flags, which hides the extended buttons
                // again and rereads isDonorInfoExist from the temp activation row.
                this.showFloatingActionButton()
                this.setupFloatingActionButton()
                // With no saved line yet, the flow goes straight from donor info to adding the
                // first line.
                if (isTempNewLineFirstLine) {
                    this.startAddLineActivity()
                }
            }
        }
    }

    private fun activityResultListener() {
        // Any result other than RESULT_OK leaves the list and the flags as they were.
        addLineActivityLauncher = (this.registerForActivityResult(ActivityResultContracts.StartActivityForResult()
        ){ result ->
            if (result.resultCode == Activity.RESULT_OK) {
                // After a line is saved, the list is reloaded and the flags recomputed, because
                // isTempNewLineFirstLine and the button labels depend on the line count.
                this.showFloatingActionButton()
                this.loadLineDetailList()
                this.setupFloatingActionButton()
            }
        })
    }

    private fun showFloatingActionButton() {
        // Rotation is added to the current angle, so toggles go 0, 45, 90 degrees; when extended
        // buttons are disabled, the animation adds 0.
        var rotationAngle = 0f
        if (this.isShowFloatingActionButton) {
            rotationAngle = 45f
            // A local copy of the field is taken for the check, and the field itself is then set
            // to the new visibility.
            val isAllFabVisible = this.isAllFabVisible
            if (!isAllFabVisible) {
                requireView().findViewById<ExtendedFloatingActionButton>(R.id.fabPlanMobile_FirstButton).show()
                requireView().findViewById<ExtendedFloatingActionButton>(R.id.fabPlanMobile_SecondButton).show()
                this.isAllFabVisible = true
            } else {
                requireView().findViewById<ExtendedFloatingActionButton>(R.id.fabPlanMobile_FirstButton).hide()
                requireView().findViewById<ExtendedFloatingActionButton>(R.id.fabPlanMobile_SecondButton).hide()
                this.isAllFabVisible = false
            }
        }
        val mInterpolator = OvershootInterpolator()
        ViewCompat.animate(requireView().findViewById<FloatingActionButton>(R.id.fabPlanMobile_AddLine))
            .setInterpolator(mInterpolator)
            .setListener(null)
            .rotation(requireView().findViewById<FloatingActionButton>(R.id.fabPlanMobile_AddLine).rotation + rotationAngle)
            .withLayer()
            .setDuration(300L)
            .start()
    }
    @SuppressLint("RestrictedApi")
    private fun showDialogNewMNP() {
        // The dialog reads these two argument keys for its button labels, so it shows New and MNP.
        val setBundle = Bundle().apply {
            putString("SetTextFirstButton", strNew)
            putString("SetTextSecondButton", strMNP)
        }
        val newFragment = DialogFragmentSimpleTwoButton()
        newFragment.arguments = setBundle
        newFragment.show(childFragmentManager, "")
        // The listener is set on the child manager with this fragment as lifecycle owner; setting
        // it again for the same key replaces the earlier one.
        childFragmentManager.setFragmentResultListener(requestKeyNewMNP, this, myResultListener)
    }

    private fun checkExistingEnterpriseCorporate(strButtonSelection: String) {
        // Stored for startAddLineActivity, which turns a "Batch" selection into IsBatch.
        this.getButtonSelection = strButtonSelection
        if (!this.isNewAccount) {
            // For an existing type 1 or 2 account with no lines and no donor info, both Single and
            // Batch go through the New/MNP dialog first. Otherwise MNP opens donor info and any
            // other label opens the activity.
            if (this.getAccountType == 2 || this.getAccountType == 1) {
                if (this.isTempNewLineFirstLine && !this.isDonorInfoExist) {
                    this.showDialogNewMNP()
                } else {
                    this.startAddLineActivity()
                }
            } else if (this.getButtonSelection == this.strMNP) {
                this.showDialogDonorInfo()
            } else {
                this.startAddLineActivity()
            }
        } else if (this.getButtonSelection == this.strMNP) {
            this.showDialogDonorInfo()
        } else {
            this.startAddLineActivity()
        }
    }
    @SuppressLint("RestrictedApi")
    private fun showDialogDonorInfo() {
        // Donor details come back through myDonorInfoResultListener under requestKeyDonorInfo.
        DialogFragmentDonorInfo().show(childFragmentManager, "")
        childFragmentManager.setFragmentResultListener(
            requestKeyDonorInfo,
            this,
            myDonorInfoResultListener
        )
    }

    private fun startAddLineActivity() {
        // New or MNP depends only on whether a donor service provider is stored, not on which
        // button was tapped; for example, an empty provider sends "New".
        val getTempActivation = mPartnerDB.tempActivationDAO.all[0]
        val newMNPSelection = if (getTempActivation.donorServiceProvider.isNullOrEmpty()) {
            strNew
        } else {
            strMNP
        }
        val isBatch = getButtonSelection == strBatch
        val mainIntent = Intent(activity, PostpaidPlanMobileDetailsAddLineActivity::class.java).apply {
            putExtra("NewMNPSelection", newMNPSelection)
            putExtra("AccountType", getAccountType)
            putExtra("IsBatch", isBatch)
            // Tells the activity whether this is the first line, from the empty/non-empty state of
            // the temp new line table.
            putExtra(AppController.strPlanMobileDetails_IsFistLine, isTempNewLineFirstLine)
            putExtra("IsNewAccount", isNewAccount )
        }
        addLineActivityLauncher.launch(mainIntent)
    }

    internal fun startAddLineActivityEdit(newLineTempId: Long, position: Int) {
        // In edit mode, first-line status comes from the row position, and neither AccountType nor
        // IsBatch is sent.
        val isFirstLine = position == 0
        val mainIntent = Intent(activity,  PostpaidPlanMobileDetailsAddLineActivity::class.java).apply {
            putExtra("NewLineTempId", newLineTempId)
            putExtra(AppController.strPlanMobileDetails_IsFistLine, isFirstLine)
            putExtra("IsNewAccount", isNewAccount )
        }
        addLineActivityLauncher.launch(mainIntent)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is OnPostpaidPlanMobileDetailListener) {
            mListener = context
        } else {
            // The exception message begins with the context's toString followed by a string
            // resource.
            throw RuntimeException(context.toString() + getString(R.string.strPostpaidAccountRegistration_RuntimeException_Listener))
        }
    }

    fun onReadData() {
        // Unsaved temp new lines are deleted before loading, so the list shows only saved lines.
        // Needs the view and at least one temp activation row, because checkMNP and
        // setupFloatingActionButton read both.
        this.mPartnerDB.tempNewLineDAO.deleteNotSave()
        this.loadLineDetailList()
        this.checkMNP()
        this.setupFloatingActionButton()
    }

    @SuppressLint("RestrictedApi")
    private fun setupFloatingActionButton() {
        // Expects at least one temp activation row; every flag below is recomputed from it and
        // from the temp new line table.
        val getTempActivation = mPartnerDB.tempActivationDAO.all[0]
        this.getAccountType = getTempActivation.accountType
        this.isNewAccount = getTempActivation.parentAccountID == 0
        this.isDonorInfoExist = controller.isDonorInfoExist(getTempActivation)
        this.isTempNewLineFirstLine = mPartnerDB.tempNewLineDAO.all.isEmpty()
        this.isShowFloatingActionButton = true
        requireView().findViewById<ExtendedFloatingActionButton>(R.id.fabPlanMobile_FirstButton).hide()
        requireView().findViewById<ExtendedFloatingActionButton>(R.id.fabPlanMobile_SecondButton).hide()
        this.isAllFabVisible = false

        // Next stays disabled with the disabled background until at least one temp new line
        // exists.
        if (isTempNewLineFirstLine) {
            requireView().findViewById<Button>(R.id.btnPlanMobile_Next).isEnabled = false
            requireView().findViewById<Button>(R.id.btnPlanMobile_Next).setBackgroundResource(R.drawable.btn_postpaid_disabled)
        } else {
            requireView().findViewById<Button>(R.id.btnPlanMobile_Next).isEnabled = true
            requireView().findViewById<Button>(R.id.btnPlanMobile_Next).setBackgroundResource(R.drawable.btn_postpaid)
        }
        // Type 1 or 2: a new account with no lines shows New/MNP, or disables the extended buttons
        // when donor info exists. Every other type 1 or 2 case shows Single/Batch. Other types
        // show New/MNP only for a new account with no lines and no donor info, and otherwise
        // disable the extended buttons.
        if (this.getAccountType == 2 || this.getAccountType == 1) {
            if (this.isNewAccount && this.isTempNewLineFirstLine) {
                if (!this.isDonorInfoExist) {
                    requireView().findViewById<ExtendedFloatingActionButton>(R.id.fabPlanMobile_FirstButton).text = strNew
                    requireView().findViewById<ExtendedFloatingActionButton>(R.id.fabPlanMobile_SecondButton).text = strMNP
                } else {
                    this.isShowFloatingActionButton = false
                }
            } else {
                requireView().findViewById<ExtendedFloatingActionButton>(R.id.fabPlanMobile_FirstButton).text = strSingle
                requireView().findViewById<ExtendedFloatingActionButton>(R.id.fabPlanMobile_SecondButton).text = strBatch
            }
        } else if (this.isNewAccount && this.isTempNewLineFirstLine && !this.isDonorInfoExist) {
            requireView().findViewById<ExtendedFloatingActionButton>(R.id.fabPlanMobile_FirstButton).text = strNew
            requireView().findViewById<ExtendedFloatingActionButton>(R.id.fabPlanMobile_SecondButton).text = strMNP
        } else {
            this.isShowFloatingActionButton = false
        }
    }

    /**
     * Called by the adapter after it removes a line; reloading and recomputing can disable Next
     * again when the last line is gone.
     */
    override fun onRemoveClick() {
        this.loadLineDetailList()
        this.setupFloatingActionButton()
    }

    override fun removeAt(position: Int) {
        // Confirming donor removal clears the donor fields on the first temp activation row and
        // deletes every temp new line and line number, so the list empties too. The position
        // argument is not used.
        val getTempActivationId = mPartnerDB.tempActivationDAO.all[0].tempActivationID
        mPartnerDB.tempActivationDAO.updateDonorInfo("", "", "", getTempActivationId)
        mPartnerDB.tempNewLineDAO.deleteAll()
        mPartnerDB.tempLineNumberDAO.deleteAll()
        // The project list cache is cleared together with the temp line tables.
        utilsKotlin.clearProjectListCache()
        this.setupDonorInfo("", "", "", View.GONE)
        this.loadLineDetailList()
        this.setupFloatingActionButton()
    }
}
