/*
 * Activity screen for adding or editing one mobile line of a postpaid activation. The user picks a
 * plan in a dialog, then either types or scans one SIM serial and a phone number (single mode) or
 * scans SIMs one at a time or as a start/end range into a list (batch mode). readData chooses
 * between a fresh line, when no "NewLineTempId" extra is passed, and editing a stored temporary
 * line, and fills the form to match. Dialog fragments answer through fragment result listeners
 * that are attached when each dialog is shown, and the barcode scanner answers through
 * onActivityResult, where getScanningResultKey says which scan flow is running. A valid save
 * writes the temp tables and opens a contract period dialog whose result finishes the screen, and
 * rows cleared by deleteNotSave are removed on start, on finish and on destroy.
 */
package com.lanrovio.ewallet.activity.postpaid

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageButton
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.ScrollView
import android.widget.TextView
import android.widget.Toast

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.app.ActivityCompat
import androidx.fragment.app.FragmentResultListener
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.google.zxing.integration.android.IntentIntegrator
import com.lanrovio.ewallet.R
import com.lanrovio.ewallet.adapter.postpaid.ActivationPostpaidSerialNoAdapter
import com.lanrovio.ewallet.controller.postpaid.CheckFieldController
import com.lanrovio.ewallet.controller.postpaid.PostpaidAddLineController
import com.lanrovio.ewallet.data.customlist.postpaid.PhoneNoDetail
import com.lanrovio.ewallet.data.database.mPartnerDatabase
import com.lanrovio.ewallet.data.database.postpaid.TempLineNumberEntity
import com.lanrovio.ewallet.dialogfragment.postpaid.DialogFragmentContractPeriod
import com.lanrovio.ewallet.dialogfragment.postpaid.DialogFragmentPlanDetail
import com.lanrovio.ewallet.dialogfragment.postpaid.DialogFragmentSimpleTwoButton
import com.lanrovio.ewallet.dialogfragment.postpaid.SearchPhoneNoDialogFragment
import com.lanrovio.ewallet.dialogfragment.postpaid.SimpleOKDialogFragment
import com.lanrovio.ewallet.utils.AppController
import com.lanrovio.ewallet.utils.CustomAlertDialog
import com.lanrovio.ewallet.utils.Utils

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Implements SimpleOKDialogFragment.Listener only so it can pass itself to the "select a plan
 * first" note shown by searchPhoneNo; the callback itself does nothing.
 */
class PostpaidPlanMobileDetailsAddLineActivity :
    AppCompatActivity(),
    SimpleOKDialogFragment.Listener {
    /**
     * Database handle opened in onCreate; every temp activation, new line, line number, package
     * and project lookup in this screen goes through it, and it is also handed to the controllers
     * and the batch adapter, so it must be set before initialData runs.
     */
    internal lateinit var mPartnerDB: mPartnerDatabase
    private lateinit var utils: Utils
    private lateinit var customAlertDialog: CustomAlertDialog
    /**
     * Replaced with a new instance by setUpRecyclerViewSerialNo each time the batch list changes,
     * instead of being notified of changes.
     */
    private lateinit var serialNoAdapter: ActivationPostpaidSerialNoAdapter
    /**
     * Registered in onCreate through activityResultLauncher, because registerForActivityResult has
     * to be called before the activity reaches the started state; it is launched from
     * onActivityResult when the scanner comes back empty without camera permission.
     */
    private lateinit var requestPermissionLauncherCamera: ActivityResultLauncher<String>
    private lateinit var checkFieldController: CheckFieldController
    /**
     * The three listeners are built once in fragmentResultListener and attached again each time
     * their dialog is shown, so fragmentResultListener must run before any dialog opens; readData
     * can open the plan dialog straight away.
     */
    private lateinit var myResultListener: FragmentResultListener
    private lateinit var planDetailListener: FragmentResultListener
    private lateinit var contractPeriodListener: FragmentResultListener

    /**
     * Start and end serial numbers of a SIM range scan: cleared whenever the two-button dialog
     * returns, filled with one serial per scan in range mode, and passed to simRangeCheck once it
     * holds two entries.
     */
    internal val tempSerialNoList: MutableList<String> = mutableListOf()

    /**
     * Temp new line id from the intent; it keeps the default 0 when the caller passes none, which
     * readData treats as adding a fresh line.
     */
    internal var getNewLineTempId: Long = 0
    private var getIsNewAccount: Boolean = false
    private var getIsFirstLine: Boolean = false
    /**
     * Equals the getLongExtra default used in readData, so comparing getNewLineTempId with it
     * tells the fresh-line case from the edit case throughout the save and listener code.
     */
    private var emptyNewLineTempId: Long = 0
    /**
     * Always compared with strNew or strMNP: in the fresh-line case it comes from the intent, in
     * the edit case from whether the stored activation has a donor service provider.
     */
    private var getNewMNPSelection: String? = ""
    private var getAccountType: Int = 0
    private var isEdit: Boolean = false
    /**
     * strNew and strMNP are the only two values getNewMNPSelection is tested against, and both are
     * also passed to getTitle so the controller can compare against the same strings.
     */
    private val strNew: String = "New"
    private val strMNP: String = "MNP"
    /**
     * Set from the stored package in the edit case and from every plan dialog result afterwards,
     * then passed to the phone search dialog and to the batch adapter.
     */
    private var isAllowNiceNumberSelection: Boolean? = false
    /**
     * Phone number data used when saving a new (not ported) number and for the existing category
     * sent to the plan dialog; every path in readData assigns it before the first dialog can be
     * shown.
     */
    private lateinit var getPhoneNoDetail: PhoneNoDetail
    /**
     * Becomes true when the plan dialog reports that phone details were removed and stays true
     * until a save passes validation; while it is true, both the system back and the action-bar
     * back run savePlanDetail instead of leaving.
     */
    private var isRemovePhoneDetail: Boolean = false
    private var getIsBatch: Boolean = false

    /**
     * In the single-line edit case its first row holds the stored serial and number, which
     * savePlanDetail compares against to skip duplicate checks; in batch mode it is replaced by
     * each scan result and handed to the adapter.
     */
    private var tempLineNumberList: MutableList<TempLineNumberEntity> = mutableListOf()
    internal lateinit var addLineController: PostpaidAddLineController
    /**
     * Either "ScanSerialNoKey" from the single serial scan button or the button key returned by
     * the two-button dialog; onActivityResult branches on it to decide where a scanned serial
     * goes.
     */
    private var getScanningResultKey: String? = ""
    /**
     * The dialogs must publish their results under these same request keys, since each listener
     * ignores any other key; the two-button dialog's choice is read from the bundle under
     * resultKeyStartScanning.
     */
    private val requestKeyStartScanning: String = "SimpleTwoButtonRequestKey"
    private val resultKeyStartScanning: String = "SimpleTwoButtonResultKey"
    private val requestKeyPlanDetail: String = "PlanDetailRequestKey"
    private val requestKeyContactPeriod: String = "RequestKeyContactPeriod"

    /*----------------------------------------------------------------------------------------- ON_CREATE
    ----------------------------------------------------------------------------------------*/
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.fragment_postpaid_plan_mobile_detail_add_line)
        // The helpers are built first because initialData already writes to the database and the
        // later setup steps use the controllers.
        mPartnerDB = mPartnerDatabase.getInstance(this)
        utils = Utils(this)
        customAlertDialog = CustomAlertDialog(this)
        addLineController = PostpaidAddLineController(this)
        checkFieldController = CheckFieldController(this)
        setupActionBar()
        // initialData deletes leftover rows before readData loads anything, and
        // fragmentResultListener must come before readData, because readData may open the plan
        // dialog, which attaches the lateinit planDetailListener.
        initialData()
        listenerEvent()
        fragmentResultListener()
        activityResultLauncher()
        readData()
    }

    /**
     * When phone details were removed, back goes through savePlanDetail, so the user leaves only
     * after a valid save and the contract period dialog; otherwise rows cleared by deleteNotSave
     * are removed, RESULT_OK is set and the default back runs.
     */
    override fun onBackPressed() {
        if (isRemovePhoneDetail) {
            savePlanDetail()
        } else {
            setResultFinish()
            super.onBackPressed()
        }
    }

    private fun setupActionBar() {
        supportActionBar?.apply {
            // Only the custom view is shown, and its back button goes through checkResultFinish,
            // so it follows the same leave rule as the system back key.
            setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM)
            setCustomView(R.layout.action_bar_postpaid2)
            customView
                ?.run {
                    val txtTitle: TextView? = findViewById(R.id.txtActionBarPostpaid2_Title)
                    val imgBtnBack: ImageButton? = findViewById(R.id.imgBtnActionBarPostpaid2_Back)
                    txtTitle?.text = getString(R.string.strActivationPostpaid_PlanMobileDetails)
                    imgBtnBack?.setOnClickListener {
                        checkResultFinish()
                    }
                }
        }
    }

    private fun initialData() {
        // Removes rows left by earlier visits, through the same deleteNotSave calls used on finish
        // and destroy, before this screen reads or inserts anything.
        clearAllDBLineDetail()
        findViewById<RecyclerView>(R.id.recyclerView_SerialNo)
            .layoutManager =
            LinearLayoutManager(this)
        // The serial label uses the same string that savePlanDetail stores as the serial prefix
        // for a physical SIM.
        findViewById<TextView>(R.id.txtPlanMobile_AddLine_SerialNo).text = getString(R.string.strActivation_ICCID1)
    }

    private fun listenerEvent() {
        // Hands the single serial field and the phone search field to CheckFieldController so it
        // can react to their focus changes.
        checkFieldController.onFocusEditTextSerialNo2(
            findViewById(R.id.tietPlanMobile_SerialNo2),
            findViewById(R.id.tilPlanMobile_SerialNo2),
        )
        checkFieldController.onFocusEditTextSearchPhoneNo(
            findViewById(R.id.tietPlanDetail_SearchPhoneNumber),
            findViewById(R.id.tilPlanMobile_SearchPhoneNo),
        )

        findViewById<TextView>(R.id.txtPlanMobile_Add).setOnClickListener {
            // In batch mode the phone detail is rebuilt from the stored batch lines first, so the
            // plan dialog receives the current number category.
            if (getIsBatch) {
                getPhoneNoDetail = addLineController.checkBatchPhoneDetail(mPartnerDB, getNewLineTempId)
            }
            showDialogFragmentPlanDetail()
        }
        findViewById<ImageButton>(R.id.imgBtnPlanMobile_ScanSerialNo).setOnClickListener {
            // Marks this scan as a single-field scan, so onActivityResult writes the result into
            // the serial field instead of the batch list.
            getScanningResultKey = "ScanSerialNoKey"
            utils.scanBarcode(this, "")
        }
        findViewById<ImageButton>(R.id.imgBtnPlanMobile_SearchPhoneNo).setOnClickListener {
            searchPhoneNo()
        }
        findViewById<Button>(R.id.btnPlanMobileAddLine_StartScanning).setOnClickListener {
            // The batch list has a cap: with 100 or more stored lines for this temp id only a
            // toast appears; with 99 the scan choice dialog still opens.
            if (addLineController.getTempLineNumberList(mPartnerDB, getNewLineTempId).size >= 100) {
                Toast
                    .makeText(
                        this@PostpaidPlanMobileDetailsAddLineActivity,
                        getString(R.string.strPostpaidPlanMobile_AddLine_SerialNoQtyMax1),
                        Toast.LENGTH_LONG,
                    ).show()
            } else {
                showDialogScanSim()
            }
        }

        findViewById<Button>(R.id.btnPlanMobile_Save).setOnClickListener {
            savePlanDetail()
        }
        findViewById<Button>(R.id.btnPlanMobile_Clear).setOnClickListener {
            clearPlanDetail()
        }
        // Choosing eSIM hides the serial section, and savePlanDetail also skips serial validation
        // and stores empty serial values when eSIM is checked.
        findViewById<RadioGroup>(R.id.rgPlanMobile_SimType).setOnCheckedChangeListener { _, id ->
            if (id == R.id.rbPlanMobile_ESim) {
                findViewById<ConstraintLayout>(R.id.clPlanMobile_SerialNo).visibility = ConstraintLayout.GONE
            } else {
                findViewById<ConstraintLayout>(R.id.clPlanMobile_SerialNo).visibility = ConstraintLayout.VISIBLE
            }
        }
    }

    private fun readData() {
        getNewLineTempId = intent.getLongExtra("NewLineTempId", 0)
        getIsNewAccount = intent.getBooleanExtra("IsNewAccount", false)
        getIsFirstLine = intent.getBooleanExtra(AppController.strPlanMobileDetails_IsFistLine, false)

        // Fresh line: the caller supplies the MNP choice, account type and batch flag, the phone
        // detail starts empty, and the plan dialog opens at once so the user begins by choosing a
        // plan.
        if (getNewLineTempId == emptyNewLineTempId) {
            getNewMNPSelection = intent.getStringExtra("NewMNPSelection")
            getAccountType = intent.getIntExtra("AccountType", 0)
            getIsBatch = intent.getBooleanExtra("IsBatch", false)
            getPhoneNoDetail = PhoneNoDetail()
            showDialogFragmentPlanDetail()
        } else {
            // Edit case: reads the first stored temp activation; a non-empty donorServiceProvider
            // means a ported number, so for example a null or empty provider gives "New".
            val tempActivation = mPartnerDB.tempActivationDAO.getAll()[0]
            getNewMNPSelection =
                if (!tempActivation.donorServiceProvider.isNullOrEmpty()) {
                    strMNP
                } else {
                    strNew
                }
            getAccountType = tempActivation.accountType

            val tempNewLine = mPartnerDB.tempNewLineDAO.getEntityById(getNewLineTempId)
            getIsBatch = tempNewLine.isBatch
            // isEdit makes the plan dialog open in edit mode and the add label read Edit.
            isEdit = true
            findViewById<TextView>(R.id.txtPlanMobile_Add).text = getString(R.string.strEdit)

            findViewById<TextView>(R.id.txtPlanMobile_ProjectType).text =
                mPartnerDB.projectsDAO.getAllById(tempNewLine.projectId).projectName

            val postpaidPackage = mPartnerDB.postpaidPackageDAO.getById(tempNewLine.packageId)
            findViewById<TextView>(R.id.txtPlanMobile_Plan).text = postpaidPackage?.description
            // A missing package leaves both the plan text and the nice-number flag null.
            isAllowNiceNumberSelection = postpaidPackage?.allowNiceNumberSelection

            val getEsimSim = tempNewLine.isESim
            // Clearing first, then checking one button, leaves exactly one SIM type checked and
            // fires the group listener, which sets the serial section visibility to match.
            findViewById<RadioGroup>(R.id.rgPlanMobile_SimType).clearCheck()
            if (getEsimSim) {
                findViewById<RadioButton>(R.id.rbPlanMobile_ESim).isChecked = true
            } else {
                findViewById<RadioButton>(R.id.rbPlanMobile_PhysicalSim).isChecked = true
            }

            // Loads the line numbers stored for this temp id; in single mode only the first row is
            // used below.
            tempLineNumberList = mPartnerDB.tempLineNumberDAO.getAllSaveByNewLineTempId(getNewLineTempId)
            if (getIsBatch) {
                setUpRecyclerViewSerialNo()
                getPhoneNoDetail = addLineController.checkBatchPhoneDetail(mPartnerDB, getNewLineTempId)
            } else {
                val tempLineNumber = tempLineNumberList[0]
                findViewById<TextInputEditText>(
                    R.id.tietPlanMobile_SerialNo2,
                ).setText(
                    tempLineNumber.serialNo2,
                )

                tempLineNumber.apply {
                    val getContact = mobileNo
                    val getPrice = mobileNoPrice
                    val getNumberCategories = numberCategories_Code
                    val getIsReserved = isReserved
                    val getTnr = isTnr

                    // A new number goes into the search field and a ported number into the port-in
                    // field, which are the same fields savePlanDetail validates for each choice.
                    if (getNewMNPSelection == strNew) {
                        findViewById<TextInputEditText>(
                            R.id.tietPlanDetail_SearchPhoneNumber,
                        ).setText(
                            getContact,
                        )
                    } else {
                        findViewById<TextInputEditText>(
                            R.id.tietPlanDetail_PortInMobileNo,
                        ).setText(
                            getContact,
                        )
                    }

                    // Rebuilds the phone detail from the stored row, so saving again without a new
                    // search keeps the same price, category, reserved and tnr values.
                    getPhoneNoDetail =
                        PhoneNoDetail(
                            getContact,
                            getPrice,
                            getNumberCategories,
                            getIsReserved,
                            getTnr,
                        )
                }
            }
        }

        findViewById<TextView>(R.id.txtPlanMobile_Title).apply {
            // Title backgrounds and title text are chosen by the controller from the first-line
            // and new-account flags, together with the MNP choice for the text.
            background = addLineController.getTitleBackground(getIsFirstLine, getIsNewAccount)
        }
        findViewById<ConstraintLayout>(R.id.clPlanMobile_PlanDetailTitle).apply {
            background = addLineController.getPlanMobileTitleBackground(getIsFirstLine, getIsNewAccount)
        }
        findViewById<TextView>(R.id.txtPlanMobile_Title).apply {
            text = addLineController.getTitle(getNewMNPSelection, getIsFirstLine, getIsNewAccount, strNew, strMNP)
        }

        // The eSIM option is offered only when the account type is 0, the number is new and the
        // account is new; otherwise it is made INVISIBLE, which keeps its layout space.
        if (getAccountType == 0 && getNewMNPSelection == strNew && getIsNewAccount) {
            findViewById<RadioButton>(R.id.rbPlanMobile_ESim).visibility = RadioButton.VISIBLE
        } else {
            findViewById<RadioButton>(R.id.rbPlanMobile_ESim).visibility = RadioButton.INVISIBLE
        }

        // New numbers show the search section and hide the port-in field; ported numbers do the
        // reverse.
        if (getNewMNPSelection == strNew) {
            findViewById<ConstraintLayout>(R.id.clPlanMobile_SearchPhoneNo).visibility = ConstraintLayout.VISIBLE
            findViewById<TextInputLayout>(R.id.tilPlanMobile_PortInMobileNo).visibility = TextInputLayout.GONE
        } else {
            findViewById<ConstraintLayout>(R.id.clPlanMobile_SearchPhoneNo).visibility = ConstraintLayout.GONE
            findViewById<TextInputLayout>(R.id.tilPlanMobile_PortInMobileNo).visibility = TextInputLayout.VISIBLE
        }

        // Batch mode shows the scanned list section and hides the single serial and number fields;
        // single mode does the opposite.
        if (getIsBatch) {
            findViewById<ConstraintLayout>(R.id.clPlanMobile_SingleSerialMobileNo).visibility = ConstraintLayout.GONE
            findViewById<ConstraintLayout>(R.id.clPlanMobile_BatchSerialMobileNo).visibility = ConstraintLayout.VISIBLE
        } else {
            findViewById<ConstraintLayout>(R.id.clPlanMobile_SingleSerialMobileNo).visibility = ConstraintLayout.VISIBLE
            findViewById<ConstraintLayout>(R.id.clPlanMobile_BatchSerialMobileNo).visibility = ConstraintLayout.GONE
        }
    }

    /**
     * Opens the two-button dialog, whose first button starts single SIM scanning and whose second
     * starts range scanning, and reattaches myResultListener; setting a listener again for the
     * same request key replaces the old one, so repeated opens do not stack listeners.
     */
    private fun showDialogScanSim() {
        // 1. Prepare Bundle
        val setTextFirstButton: String = getString(R.string.strSimpleTwoButton_ScanSingleSIM)
        val setTextSecondButton: String = getString(R.string.strSimpleTwoButton_ScanSIMRange)
        val bundle: Bundle = Bundle()
        bundle.putString("SetTextFirstButton", setTextFirstButton)
        bundle.putString("SetTextSecondButton", setTextSecondButton)
        // 2. show simpleTwoButton
        val classSimpleTwoButtonDialog: DialogFragmentSimpleTwoButton = DialogFragmentSimpleTwoButton()
        classSimpleTwoButtonDialog.arguments = bundle
        classSimpleTwoButtonDialog.show(supportFragmentManager, "")
        // 3. set fragment result listener
        supportFragmentManager.setFragmentResultListener(
            requestKeyStartScanning,
            this,
            myResultListener,
        )
    }

    /**
     * A number can only be searched after a plan is chosen: with empty plan text a note dialog is
     * shown instead of the search dialog.
     */
    private fun searchPhoneNo() {
        val planType = findViewById<TextView>(R.id.txtPlanMobile_Plan).text
        if (planType.isEmpty()) {
            SimpleOKDialogFragment(
                5,
                getString(R.string.strDialog_Note),
                getString(R.string.strPostpaidPlanMobile_AddLine_SelectPlan),
            ).apply {
                setListener(this@PostpaidPlanMobileDetailsAddLineActivity)
                show(supportFragmentManager, "")
            }
        } else {
            setupSearchPhoneNoDialog().apply {
                // The chosen number is kept in getPhoneNoDetail, which savePlanDetail uses for new
                // numbers, and the field is checked again right away.
                setPhoneNoSelectedListener { phoneNoDetail ->
                    getPhoneNoDetail = phoneNoDetail
                    findViewById<TextInputEditText>(R.id.tietPlanDetail_SearchPhoneNumber).setText(phoneNoDetail.phoneNo)
                    checkFieldController.checkEditTextPhoneNo(
                        findViewById(R.id.tietPlanDetail_SearchPhoneNumber),
                        findViewById(R.id.tilPlanMobile_SearchPhoneNo),
                        getNewMNPSelection,
                    )
                }
            }
        }
    }

    private fun setupSearchPhoneNoDialog(): SearchPhoneNoDialogFragment =
        SearchPhoneNoDialogFragment().also { searchPhoneNoDialogFragment ->
            val bundle = Bundle()
            // Passes the current plan's nice-number flag, which readData or the last plan dialog
            // result has set.
            bundle.putBoolean("SearchPhoneNoIsAllowNiceNumberSelection", isAllowNiceNumberSelection!!)
            searchPhoneNoDialogFragment.arguments = bundle
            searchPhoneNoDialogFragment.show(supportFragmentManager, "")
        }

    /**
     * Deletes the temp new line rows cleared by deleteNotSave, but not line number rows, and
     * resets the form; checking the physical SIM button also shows the serial section again
     * through the group listener.
     */
    private fun clearPlanDetail() {
        mPartnerDB.tempNewLineDAO.deleteNotSave()
        findViewById<TextView>(R.id.txtPlanMobile_ProjectType).text = ""
        findViewById<TextView>(R.id.txtPlanMobile_Plan).text = ""
        findViewById<TextView>(R.id.txtPlanMobile_Add).text = getString(R.string.strAdd)

        findViewById<RadioGroup>(R.id.rgPlanMobile_SimType).clearCheck()
        findViewById<RadioButton>(R.id.rbPlanMobile_PhysicalSim).isChecked = true
        findViewById<TextInputEditText>(R.id.tietPlanMobile_SerialNo2).setText("")
        findViewById<TextInputEditText>(R.id.tietPlanDetail_SearchPhoneNumber).setText("")
        findViewById<TextInputEditText>(
            R.id.tietPlanDetail_PortInMobileNo,
        ).setText("")
    }

    private fun savePlanDetail() {
        // The SIM type is read from the radio button at save time, not from the stored line.
        val getEsimSim: Boolean = findViewById<RadioButton>(R.id.rbPlanMobile_ESim).isChecked

        // Each failed check sets flagErr and overwrites focusView, so the scroll goes to the last
        // failing item in check order: phone, then serial or batch list, then plan.
        var flagErr: Boolean = false
        var focusView: View? = null

        if (!getIsBatch) {
            // phone number
            if (getNewMNPSelection == strNew) {
                // The controller's check methods return true when the field has an error, which is
                // why a true result sets flagErr.
                if (checkFieldController.checkEditTextPhoneNo(
                        findViewById(R.id.tietPlanDetail_SearchPhoneNumber),
                        findViewById(R.id.tilPlanMobile_SearchPhoneNo),
                        getNewMNPSelection,
                    )
                ) {
                    flagErr = true
                    focusView = findViewById(R.id.tilPlanMobile_SearchPhoneNo)
                } else if (getNewLineTempId == emptyNewLineTempId ||
                    findViewById<TextInputEditText>(R.id.tietPlanDetail_SearchPhoneNumber).text.toString() !=
                    tempLineNumberList[0].mobileNo
                ) {
                    // edit phone no = phone no from database: skip duplicate check
                    if (checkFieldController.checkEditTextMobileNoDuplicate(
                            findViewById(R.id.tietPlanDetail_SearchPhoneNumber),
                            findViewById(R.id.tilPlanMobile_SearchPhoneNo),
                            mPartnerDB,
                            getNewMNPSelection,
                        )
                    ) {
                        flagErr = true
                        focusView = findViewById(R.id.tilPlanMobile_SearchPhoneNo)
                    }
                }
            } else {
                // Ported numbers are checked with checkEditTextContactNo on the port-in field,
                // then go through the same duplicate rule as new numbers.
                if (checkFieldController.checkEditTextContactNo(
                        findViewById(R.id.tietPlanDetail_PortInMobileNo),
                        findViewById(R.id.tilPlanMobile_PortInMobileNo),
                    )
                ) {
                    flagErr = true
                    focusView = findViewById(R.id.tilPlanMobile_PortInMobileNo)
                } else if (getNewLineTempId == emptyNewLineTempId ||
                    findViewById<TextInputEditText>(R.id.tietPlanDetail_PortInMobileNo).text.toString() !=
                    tempLineNumberList[0].mobileNo
                ) {
                    // edit phone no = phone no from database: skip duplicate check
                    if (checkFieldController
                            .checkEditTextMobileNoDuplicate(
                                findViewById(R.id.tietPlanDetail_PortInMobileNo),
                                findViewById(R.id.tilPlanMobile_PortInMobileNo),
                                mPartnerDB,
                                getNewMNPSelection,
                            )
                    ) {
                        flagErr = true
                        focusView = findViewById(R.id.tilPlanMobile_PortInMobileNo)
                    }
                }
            }
            // SIM serial no
            if (!getEsimSim) {
                if (checkFieldController.checkEditTextSerialNo2(
                        findViewById(R.id.tietPlanMobile_SerialNo2),
                        findViewById(R.id.tilPlanMobile_SerialNo2),
                    )
                ) {
                    flagErr = true
                    focusView = findViewById(R.id.tilPlanMobile_SerialNo2)
                } else if (getNewLineTempId == emptyNewLineTempId ||
                    findViewById<TextInputEditText>(R.id.tietPlanMobile_SerialNo2).text.toString() !=
                    tempLineNumberList[0].serialNo2
                ) {
                    if (checkFieldController.checkEditTextSerialNo2Duplicate(
                            findViewById(R.id.tietPlanMobile_SerialNo2),
                            findViewById(R.id.tilPlanMobile_SerialNo2),
                            mPartnerDB,
                        )
                    ) {
                        flagErr = true
                        focusView = findViewById(R.id.tilPlanMobile_SerialNo2)
                    }
                }
            }
        } else {
            // Batch mode needs at least one scanned line; for ported numbers every line also needs
            // a mobile number, and the first empty one stops the loop and fails the save.
            val batchLineList = addLineController.getTempLineNumberList(mPartnerDB, getNewLineTempId)
            if (batchLineList.isNotEmpty()) {
                if (getNewMNPSelection == strMNP) {
                    var checkBatchMultiLine: Boolean = false
                    for (i in batchLineList) {
                        if (i.mobileNo.isEmpty()) {
                            checkBatchMultiLine = true
                            break
                        }
                    }
                    if (checkBatchMultiLine) {
                        flagErr = true
                        focusView = findViewById(R.id.clPlanMobile_BatchSerialMobileNo)
                        Toast
                            .makeText(
                                this@PostpaidPlanMobileDetailsAddLineActivity,
                                getString(R.string.strPostpaidPlanMobile_AddLine_MustInsertAllLine),
                                Toast.LENGTH_LONG,
                            ).show()
                    }
                }
            } else {
                flagErr = true
                focusView = findViewById(R.id.clPlanMobile_BatchSerialMobileNo)
                Toast
                    .makeText(
                        this@PostpaidPlanMobileDetailsAddLineActivity,
                        getString(R.string.strPostpaidPlanMobile_AddLine_AtLeast1Line),
                        Toast.LENGTH_LONG,
                    ).show()
            }
        }

        //Plan Detail
        val getTempNewLineList =
            if (getNewLineTempId == emptyNewLineTempId) {
                mPartnerDB.tempNewLineDAO.getAllByIsNotSave()
            } else {
                mPartnerDB.tempNewLineDAO.getListById(getNewLineTempId)
            }
        val planType = findViewById<TextView>(R.id.txtPlanMobile_Plan).text
        // The plan check runs in both modes and last, so when the plan is missing the screen
        // always scrolls to the plan section.
        if (planType.isEmpty()) {
            flagErr = true
            focusView = findViewById(R.id.clPlanMobile_PlanDetail)
            Toast
                .makeText(
                    this@PostpaidPlanMobileDetailsAddLineActivity,
                    getString(R.string.strPostpaidPlanMobile_AddLine_SelectPlan),
                    Toast.LENGTH_LONG,
                ).show()
        }

        if (flagErr) {
            utils.scrollToView(
                1,
                findViewById<ScrollView>(R.id.scrollView_PlanMobile),
                focusView,
            )
        } else {
            // Cleared before writing, so after this save the back buttons leave through
            // setResultFinish again.
            isRemovePhoneDetail = false
            // we no need to loop the getTempNewLineList, Since we just update one line
            getTempNewLineList[0].apply {
                val tempLineId = this.newLineTemp_ID
                if (!getIsBatch) {
                    // save single sim
                    var serialNo = ""
                    var getSerialNo = ""
                    if (!getEsimSim) {
                        serialNo = getString(R.string.strActivation_ICCID1)
                        getSerialNo =
                            findViewById<TextInputEditText>(
                                R.id.tietPlanMobile_SerialNo2,
                            ).text.toString()
                    }
                    // phone number
                    var mobileNo = ""
                    var getMobileNePrice = 0.00
                    var getNumberCategories = -1
                    var getIsReserved = false
                    var getTnr = false
                    // A new number takes all values from getPhoneNoDetail, not from the field
                    // text; a ported number takes the field text with price 0.00, category -1 and
                    // both flags false.
                    if (getNewMNPSelection == strNew) {
                        mobileNo = getPhoneNoDetail.phoneNo
                        getMobileNePrice = getPhoneNoDetail.phoneNoPrice
                        getNumberCategories = getPhoneNoDetail.numberCategoriesCode
                        getIsReserved = getPhoneNoDetail.isReserved
                        getTnr = getPhoneNoDetail.isTnr
                    } else {
                        mobileNo =
                            findViewById<TextInputEditText>(
                                R.id.tietPlanDetail_PortInMobileNo,
                            ).text.toString()
                    }
                    // A fresh line inserts a new line number row for the temp new line id, while
                    // an edit updates the existing row by that id.
                    if (getNewLineTempId == emptyNewLineTempId) {
                        val tempLineNumberEntity =
                            TempLineNumberEntity(
                                tempLineId,
                                serialNo,
                                getSerialNo,
                                mobileNo,
                                getMobileNePrice,
                                getNumberCategories,
                                getIsReserved,
                                getTnr,
                            )
                        mPartnerDB.tempLineNumberDAO.insert(tempLineNumberEntity)
                    } else {
                        mPartnerDB.tempLineNumberDAO.updateByNewLineTempID(
                            serialNo,
                            getSerialNo,
                            mobileNo,
                            getMobileNePrice,
                            getNumberCategories,
                            getIsReserved,
                            getTnr,
                            tempLineId,
                        )
                    }
                    // Writes the eSIM choice to the temp new line through updateSaveById.
                    mPartnerDB.tempNewLineDAO.updateSaveById(getEsimSim, tempLineId)

                    val getPackageContractPeriodMonth = this.contractPeriod
                    // Get Number Contract Text
                    // e.g : <mobile no> - <period> Months
                    val getNumberContract =
                        mobileNo +
                            " - " +
                            mPartnerDB.numberCategoriesDAO.getContractPeriodByCostCode(
                                getMobileNePrice,
                                getNumberCategories,
                            ) +
                            " " +
                            getString(R.string.strMonths)

                    showContractPeriodDialog(getPackageContractPeriodMonth, getNumberContract)
                } else {
                    // save multiple sim
                    // with coroutine, get strNumberContract from offline
                    val mCoroutineScope = CoroutineScope(Dispatchers.Main)
                    utils.showpDialog()
                    mCoroutineScope.launch {
                        val tempNumberContract =
                            withContext(Dispatchers.IO) {
                                batchNumberContract()
                            }
                        // Opens the contract dialog with the package period, then updates the
                        // batch line numbers and stores the new line with eSIM false.
                        showContractPeriodDialog(this@apply.contractPeriod, tempNumberContract)

                        mPartnerDB.tempLineNumberDAO.updateBatchWithId(tempLineId)
                        mPartnerDB.tempNewLineDAO.updateSaveById(false, tempLineId)

                        // The scope is created for this one job and cancelled at its end, followed
                        // by hiding the progress dialog.
                        mCoroutineScope.cancel()
                        utils.hidepDialog()
                    }
                }
            }
        }
    }

    /**
     * Shows the package period, for example 12 becomes "12 " followed by the strMonths text,
     * together with the number contract text; the dialog's result calls checkResultFinish, which
     * finishes the screen because a valid save has just cleared isRemovePhoneDetail.
     */
    private fun showContractPeriodDialog(
        contractPeriod: Int,
        numberContract: String,
    ) {
        // 1. Prep Contract Period
        var i = contractPeriod.toString()
        i = "$i " + getString(R.string.strMonths)

        val bundle: Bundle = Bundle()
        bundle.putString("ContractPeriodKeyProjectContract", i)
        bundle.putString("ContractPeriodKeyNumberContract", numberContract)

        val classDialogFragmentContractPeriod: DialogFragmentContractPeriod = DialogFragmentContractPeriod()
        classDialogFragmentContractPeriod.arguments = bundle
        classDialogFragmentContractPeriod.show(supportFragmentManager, "")
        // 3. set fragment result listener
        supportFragmentManager.setFragmentResultListener(
            requestKeyContactPeriod,
            this,
            contractPeriodListener,
        )
    }

    //----------------METHOD---------------
    //----------------------------------------------------------------------------------SHOW_DIALOG_PLAN
    private fun showDialogFragmentPlanDetail() {
        // getPhoneNoDetail must already be set here, since its category is sent along with the
        // batch, edit, temp id and first-line values the dialog receives.
        val bundle = Bundle()
        bundle.putBoolean("PlanDetailIsBatch", getIsBatch)
        bundle.putBoolean("PlanDetailIsEdit", isEdit)
        bundle.putLong("PlanDetailNewLineTempId", getNewLineTempId)
        bundle.putBoolean("PlanDetailIsFirstLine", getIsFirstLine)
        bundle.putInt("PlanDetailExistingNumberCategories", getPhoneNoDetail.numberCategoriesCode)

        val classDialogFragmentPlanDetail: DialogFragmentPlanDetail = DialogFragmentPlanDetail()
        classDialogFragmentPlanDetail.arguments = bundle
        classDialogFragmentPlanDetail.show(supportFragmentManager, "")
        // 3. set fragment result listener
        supportFragmentManager.setFragmentResultListener(
            requestKeyPlanDetail,
            this,
            planDetailListener,
        )
    }

    private fun setUpRecyclerViewSerialNo() {
        // Builds a new adapter over the current tempLineNumberList, together with the MNP choice,
        // the nice-number flag and the plan text view.
        serialNoAdapter =
            ActivationPostpaidSerialNoAdapter(
                this@PostpaidPlanMobileDetailsAddLineActivity,
                mPartnerDB,
                tempLineNumberList,
                getNewMNPSelection,
                isAllowNiceNumberSelection,
                findViewById(R.id.txtPlanMobile_Plan),
            )
        findViewById<RecyclerView>(R.id.recyclerView_SerialNo).adapter = serialNoAdapter
    }

    /**
     * Shared by the action-bar back and the contract dialog result: it saves when phone details
     * were removed and otherwise finishes.
     */
    private fun checkResultFinish() {
        if (isRemovePhoneDetail) {
            savePlanDetail()
        } else {
            setResultFinish()
        }
    }

    /**
     * Removes the rows cleared by deleteNotSave, returns RESULT_OK with an empty intent and closes
     * the screen.
     */
    private fun setResultFinish() {
        clearAllDBLineDetail()
        val intent = Intent().apply {}
        setResult(RESULT_OK, intent)
        finish()
    }

    // ----------------------------------------------------------------------------------FragmentResult
    private fun fragmentResultListener() {
        // 1.fragment result listener of simple_two_button_start
        myResultListener =
            FragmentResultListener { requestKey: String, bundleResult: Bundle ->
                if (requestKey == requestKeyStartScanning) {
                    // Get SingleTwoButtonResultKey return from dialog
                    getScanningResultKey = bundleResult.getString(resultKeyStartScanning)
                    // Any answer from the two-button dialog starts a new range, so serials kept
                    // from an earlier range attempt are dropped here.
                    tempSerialNoList.clear()
                    // both single sim and sim range start the scanner
                    if (getScanningResultKey == "ResultKeyFirstButton" ||
                        getScanningResultKey == "ResultKeySecondButton"
                    ) {
                        // Both scan choices start the same scanner, and which one was chosen stays
                        // in getScanningResultKey for onActivityResult; any other result opens no
                        // scanner.
                        utils.scanBarcode(this@PostpaidPlanMobileDetailsAddLineActivity, "")
                    }
                }
            }
        planDetailListener =
            FragmentResultListener { requestKey: String, bundleResult: Bundle ->
                if (requestKey == requestKeyPlanDetail) {
                    val getProjectType = bundleResult.getString("PlanDetailProjectType")
                    val getPlan = bundleResult.getString("PlanDetailPlan")
                    // getBoolean returns false when the key is absent, so a missing flag means no
                    // nice-number selection.
                    isAllowNiceNumberSelection = bundleResult.getBoolean("IsAllowNiceNumberSelection")
                    // if phone details removed, reset tempPhoneNumber to NIL
                    if (!isRemovePhoneDetail) {
                        // Once set to true the flag is not lowered by later plan results; only a
                        // valid save clears it.
                        isRemovePhoneDetail = bundleResult.getBoolean("IsRemovePhoneDetail")
                    }
                    findViewById<TextView>(R.id.txtPlanMobile_ProjectType).text = getProjectType
                    findViewById<TextView>(R.id.txtPlanMobile_Plan).text = getPlan
                    findViewById<TextView>(R.id.txtPlanMobile_Add).text = getString(R.string.strEdit)
                    isEdit = true
                    if (isRemovePhoneDetail) {
                        findViewById<TextInputEditText>(
                            R.id.tietPlanDetail_SearchPhoneNumber,
                        ).setText("")
                        // set default phone number details
                        getPhoneNoDetail = PhoneNoDetail()
                        // update tempContact to NIL in DB
                        val getContact = getPhoneNoDetail.phoneNo
                        val getPrice = getPhoneNoDetail.phoneNoPrice
                        val getNumberCategories = getPhoneNoDetail.numberCategoriesCode
                        val getIsReserved = getPhoneNoDetail.isReserved
                        val getTnr = getPhoneNoDetail.isTnr

                        // A fresh batch line uses -1 as the id passed to
                        // updateMobileByNewLineTempID, while other cases use the current temp id,
                        // which is 0 for a fresh single line.
                        val tempId =
                            if (getIsBatch && getNewLineTempId == emptyNewLineTempId) {
                                -1L
                            } else {
                                getNewLineTempId
                            }
                        mPartnerDB.tempLineNumberDAO.updateMobileByNewLineTempID(
                            getContact,
                            getPrice,
                            getNumberCategories,
                            getIsReserved,
                            getTnr,
                            tempId,
                        )
                    }
                    // update ui for multiple sim if add
                    if (getIsBatch) {
                        // Batch mode rebuilds the list so the adapter receives the new plan text
                        // view state and nice-number flag.
                        setUpRecyclerViewSerialNo()
                    }
                }
            }
        contractPeriodListener =
            FragmentResultListener { requestKey: String, _: Bundle ->
                if (requestKey == requestKeyContactPeriod) {
                    // Closing the contract period dialog is the step that ends the save flow.
                    checkResultFinish()
                }
            }
    }

    private fun activityResultLauncher() {
        // when started camera,if user didn't allow access camera only we use activity result launcher
        requestPermissionLauncherCamera =
            registerForActivityResult(
                ActivityResultContracts.RequestPermission(),
            ) { isGranted ->
                if (isGranted) {
                    // Once permission is granted, the scanner is started right away.
                    utils.scanBarcode(this@PostpaidPlanMobileDetailsAddLineActivity, "")
                } else {
                    Toast
                        .makeText(
                            this@PostpaidPlanMobileDetailsAddLineActivity,
                            getString(R.string.strCP_Msg),
                            Toast.LENGTH_LONG,
                        ).show()
                }
            }
    }

    //----------------------------------------------------------------------------------ScanBarCode
    @Deprecated("Deprecated in Java")
    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?,
    ) {
        super.onActivityResult(requestCode, resultCode, data)

        // parseActivityResult returns null for results that do not come from the scanner, and
        // those are ignored.
        val result = IntentIntegrator.parseActivityResult(requestCode, resultCode, data)
        if (result != null) {
            val scanner = result.contents
            // Empty contents mean either missing camera permission, which shows a rationale dialog
            // or a permission request, or a scan the user cancelled, which shows a toast.
            if (scanner.isNullOrEmpty()) {
                if (!utils.isCheckSelfCameraPermission()) {
                    if (ActivityCompat.shouldShowRequestPermissionRationale(
                            this,
                            AppController.cameraPermissionsRequired[0],
                        )
                    ) {
                        //show Dialog permission request
                        customAlertDialog.showDialog_CameraPermission()
                    } else {
                        // request permission CAMERA
                        requestPermissionLauncherCamera.launch(
                            AppController.cameraPermissionsRequired[0],
                        )
                    }
                } else {
                    Toast
                        .makeText(
                            this@PostpaidPlanMobileDetailsAddLineActivity,
                            getString(R.string.strPUB_Msg_ScanCancel),
                            Toast.LENGTH_LONG,
                        ).show()
                }
            } else {
                // Any scan that fails isValidSerialNo only shows an invalid-serial toast, in every
                // scan flow.
                if (addLineController.isValidSerialNo(scanner)) {
                    if (getScanningResultKey == "ScanSerialNoKey") {
                        // A serial already in the database is not written into the single field;
                        // otherwise the front part is removed before it is written and checked.
                        if (!addLineController.isDuplicateSerialNo(scanner, mPartnerDB)) {
                            val getSerialNo = addLineController.removeFrontSerialNo(scanner)
                            findViewById<TextInputEditText>(R.id.tietPlanMobile_SerialNo2).setText(getSerialNo)
                            checkFieldController.checkEditTextSerialNo2(
                                findViewById(
                                    R.id.tietPlanMobile_SerialNo2,
                                ),
                                findViewById(R.id.tilPlanMobile_SerialNo2),
                            )
                        }
                    } else if (getScanningResultKey == "ResultKeyFirstButton") { // Single Sim
                        // In single SIM batch scanning the scanner is always reopened with the
                        // last serial shown, whether it was added or not, so scanning continues
                        // until the user cancels.
                        if (addLineController.singleSimCheck(
                                mPartnerDB,
                                scanner,
                                getNewLineTempId,
                            )
                        ) {
                            tempLineNumberList =
                                addLineController.singleSimAdd(
                                    mPartnerDB,
                                    scanner,
                                    getNewLineTempId,
                                )
                            // reload recycler view
                            if (tempLineNumberList.isNotEmpty()) {
                                setUpRecyclerViewSerialNo()
                            }
                        }
                        // toast message show previous scan result and restart scanner
                        val scanningMsg =
                            getString(R.string.strPostpaidPlanMobile_AddLine_PreviousSerialNo) +
                                scanner
                        utils.scanBarcode(
                            this@PostpaidPlanMobileDetailsAddLineActivity,
                            scanningMsg,
                        )
                    } else if (getScanningResultKey == "ResultKeySecondButton") { // Sim Range
                        // In range mode the first scan is kept and the scanner reopens for the end
                        // serial; the second scan triggers simRangeCheck, for example after
                        // scanning A and then B the list is [A, B].
                        tempSerialNoList.add(scanner)
                        if (tempSerialNoList.size < 2) {
                            val scanningMsg =
                                getString(R.string.strPostpaidPlanMobile_AddLine_SerialNoStart) +
                                    scanner
                            utils.scanBarcode(
                                this@PostpaidPlanMobileDetailsAddLineActivity,
                                scanningMsg,
                            )
                        } else {
                            if (addLineController.simRangeCheck(
                                    tempSerialNoList,
                                    mPartnerDB,
                                    getNewLineTempId,
                                )
                            ) {
                                // A range that passes the check is added on the IO dispatcher, and
                                // the list is rebuilt only when the result is not empty.
                                val mCoroutineScope = CoroutineScope(Dispatchers.Main)
                                utils.showpDialog()
                                mCoroutineScope.launch {
                                    tempLineNumberList =
                                        withContext(
                                            Dispatchers.IO,
                                        ) {
                                            addLineSimRange()
                                        }
                                    if (tempLineNumberList.size > 0) {
                                        setUpRecyclerViewSerialNo()
                                    }
                                    mCoroutineScope.cancel()
                                    utils.hidepDialog()
                                }
                            }
                        }
                    }
                } else {
                    Toast
                        .makeText(
                            this@PostpaidPlanMobileDetailsAddLineActivity,
                            getString(R.string.strPostpaidPlanMobile_AddLine_InvalidSerialNo),
                            Toast.LENGTH_LONG,
                        ).show()
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Removes the rows cleared by deleteNotSave whenever the activity is destroyed, matching
        // what initialData and setResultFinish do.
        clearAllDBLineDetail()
    }

    /**
     * Runs the delete on the temp new line table first and then on the line number table.
     */
    private fun clearAllDBLineDetail() {
        //clear line detail data from database
        mPartnerDB.tempNewLineDAO.deleteNotSave()
        mPartnerDB.tempLineNumberDAO?.deleteNotSave()
    }

    /**
     * Nothing happens when the note dialog's OK is pressed.
     */
    override fun okToProceed() {
        // required by SimpleOKDialogFragment.Listener, nothing to do here
    }
}
//-----------------------------------------------------------------------------------------------END
