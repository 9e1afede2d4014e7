/*
 * Lets the user pick a postpaid line's project, plan, credit limit, VAS and optional bundled
 * device, then saves them as a TempNewLineEntity row. Projects come from JSON cached in
 * SharedPreferences or from a project search request. A chosen project fills the plan list from
 * the local projects table, and a chosen plan fills VAS, credit limit and contract period before
 * the server prices deposit, advance payment and sign-up fee. IMEI checks chain a GET lookup into
 * an insurance plan POST, both handled in callbacks that branch on the request URL. The fee fields
 * hold state that insertUpdateData totals, stores and returns to the parent through a fragment
 * result.
 */
package com.lanrovio.ewallet.dialogfragment.postpaid

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.AutoCompleteTextView
import android.widget.Button
import android.widget.CheckBox
import android.widget.ImageButton
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment

import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.google.zxing.integration.android.IntentIntegrator
import com.lanrovio.ewallet.R
import com.lanrovio.ewallet.adapter.postpaid.ActivationPostpaidManageVasListAdapter
import com.lanrovio.ewallet.controller.postpaid.PlanDetailController
import com.lanrovio.ewallet.controller.postpaid.PostpaidPlanMobileDetailsController
import com.lanrovio.ewallet.controller.postpaid.SubmitActivationController
import com.lanrovio.ewallet.data.customlist.postpaid.AvailableVasItem
import com.lanrovio.ewallet.data.database.mPartnerDatabase
import com.lanrovio.ewallet.data.database.postpaid.CreditLimitEntity
import com.lanrovio.ewallet.data.database.postpaid.ProjectsEntity
import com.lanrovio.ewallet.data.database.postpaid.TempNewLineEntity
import com.lanrovio.ewallet.data.model.postpaid.AccountDetail
import com.lanrovio.ewallet.data.model.postpaid.GenericResponse
import com.lanrovio.ewallet.data.model.postpaid.GenericResponseJsonElement
import com.lanrovio.ewallet.data.model.postpaid.GetAdvPaymentDepositResponse
import com.lanrovio.ewallet.data.model.postpaid.IMEIResponse
import com.lanrovio.ewallet.data.model.postpaid.InsurancePlanResponse
import com.lanrovio.ewallet.data.model.postpaid.ProjectsSearchResponse
import com.lanrovio.ewallet.data.model.postpaid.SearchByIdNo
import com.lanrovio.ewallet.httprequest.HttpGetResponse
import com.lanrovio.ewallet.httprequest.HttpPostResponse
import com.lanrovio.ewallet.interfaces.httprequest.AsyncResponseGet
import com.lanrovio.ewallet.interfaces.httprequest.AsyncResponsePost
import com.lanrovio.ewallet.utils.AppController
import com.lanrovio.ewallet.utils.CustomAlertDialog
import com.lanrovio.ewallet.utils.ExpandableHeightGridView
import com.lanrovio.ewallet.utils.NetworkConnection
import com.lanrovio.ewallet.utils.Utils
import com.lanrovio.ewallet.utils.UtilsKotlin

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json

import org.json.JSONObject

/**
 * Acts as its own listener for VAS check changes, HTTP GET and POST completions and both
 * DeleteDialogFragment confirmation callbacks, so each asynchronous answer lands back in this
 * instance and changes the fields below.
 */
class DialogFragmentPlanDetail : DialogFragment(), ActivationPostpaidManageVasListAdapter.OnCheckedChangeListener, AsyncResponseGet, AsyncResponsePost, DeleteDialogFragment.Listener, DeleteDialogFragment.ListenerRemoveById {

    private lateinit var utils: Utils
    private lateinit var utilsKotlin: UtilsKotlin
    private lateinit var appController: AppController
    private lateinit var mPartnerDB: mPartnerDatabase
    private lateinit var controller: PlanDetailController
    private lateinit var submitActivationController: SubmitActivationController
    private lateinit var customAlertDialog: CustomAlertDialog
    private lateinit var httpGetResponse: HttpGetResponse
    private lateinit var httpPostResponse: HttpPostResponse
    private lateinit var networkConnection: NetworkConnection
    private lateinit var spLogin: SharedPreferences
    /**
     * Holds the cached project search JSON under the MasterJsonObject and SublineJsonObject keys,
     * read in readSpProjectData and written after a successful project search.
     */
    private lateinit var spMyActivationPostpaid: SharedPreferences

    /**
     * Configured in onCreate and used to decode each server reply and the cached project JSON.
     */
    private lateinit var json: Json
    /**
     * Maps project id to description in the order shown in the project dropdown; a dropdown
     * position is turned back into an id by indexing projectsMap.toList() with it.
     */
    private var projectsMap: Map<Int, String> = mutableMapOf()
    /**
     * Maps package id to description for the current project; the plan dropdown indexes it the
     * same way as projectsMap.
     */
    private var packageMap: Map<Int, String> = mutableMapOf()
    /**
     * Credit limit options for the current plan; the dropdown strings are built from it in the
     * same order, so a dropdown position indexes it directly.
     */
    private var creditLimitList: MutableList<CreditLimitEntity> = mutableListOf()
    /**
     * 0 means no project is chosen; checkInfo refuses to save while projectId or packageId is 0.
     */
    private var projectId: Int = 0
    private var packageId: Int = 0
    private var contractPeriod: Int = 0
    /**
     * Copied from the chosen project together with strSupportingDocDesc and stored with the line;
     * clearForm resets both.
     */
    private var supportingDocQuantity: Int = 0
    private var strSupportingDocDesc: String = ""
    /**
     * Set from the chosen project; when true the device section is shown and saving requires a
     * checked IMEI.
     */
    private var isPhoneBundle: Boolean = false
    private var isRequiredEmail: Boolean = false
    private var isAllowNiceNumberSelection: Boolean = false
    /**
     * Comes from the PlanDetailIsEdit argument; it switches the Add button text, triggers the
     * prefill and enables the plan-change confirmation in checkInfo.
     */
    private var isEdit: Boolean = false
    /**
     * True only after the IMEI lookup and the insurance plan request both succeed, or when an
     * edited row already has an IMEI; resetDeviceBundleDetail sets it back to false.
     */
    private var isCheckedIMEI: Boolean = false
    private lateinit var vasListAdapter: ActivationPostpaidManageVasListAdapter
    private lateinit var availableVasList: MutableList<AvailableVasItem>
    /**
     * The four fee totals here are what insertUpdateData adds into grandTotal; each is written
     * only by its show method or by showRoaming.
     */
    private var totalPaymentDeposit: Double = 0.00
    private var totalPaymentPlanAdvPayment: Double = 0.00
    private var totalPaymentRoamingDeposit: Double = 0.00
    private var totalPaymentSignUpFee: Double = 0.00
    /**
     * True when the activation has no parent account, that is when parentAccountId is 0.
     */
    private var getIsNewAccount : Boolean = false
    private var isForeigner : Boolean = false
    private var parentAccountId: Int = 0
    private var idNo: String = ""
    /**
     * True when PostpaidPlanMobileDetailsController finds donor information on the temp activation
     * row.
     */
    private var isMNP : Boolean = false
    private lateinit var planMobileDetailsController : PostpaidPlanMobileDetailsController
    private var isMNPGroupPortIn : Boolean = false
    /**
     * Marks the first line of a new account; its project list is cached under MasterJsonObject and
     * its project and plan lock once the line is saved.
     */
    private var isMaster : Boolean = false
    /**
     * Project and package of the first stored temp line, sent with the project search for later
     * lines of a new account; 0 in every other case.
     */
    private var masterProjectId : Int = 0
    private var masterPackageId : Int = 0
    /**
     * Rows read in edit mode; only the first element is used, and its packageId is compared with
     * the current choice before saving.
     */
    private var existingTempNewLineList : List<TempNewLineEntity> = mutableListOf()
    /**
     * Row id from the arguments, 0 when absent; it picks the row to edit and is passed to
     * controller.isLineSave.
     */
    private var getTempNewLineId: Long = 0L
    /**
     * Id of the row actually loaded by readExistingData; a value above 0 makes insertUpdateData
     * update that row instead of inserting a new one.
     */
    private var readTempNewLineId: Long = 0L
    private var isFirstLine: Boolean = false

    private var strAgentId : String? = ""
    /**
     * Money sign prefixed to each displayed amount and stripped again when credit limit text is
     * parsed back into a number.
     */
    private lateinit var strRM: String
    private var intAccountType: Int = -1
    private var donorServiceProvider: String = ""
    /**
     * deviceName and getRRP hold the IMEI lookup result until the insurance plan reply arrives and
     * they are displayed.
     */
    private var deviceName: String = ""
    private var getRRP: Double = 0.00
    private var deviceBrand: String = ""
    private lateinit var requestPermissionLauncherCamera: ActivityResultLauncher<String>
    private var deviceProductId: Int = 0
    private var deviceInsuranceOption: Int = 0
    private var deviceProductDesc: String = ""
    private var deviceRental: Double = 0.00
    private var deviceInsuranceAdvPayment: Double = 0.00
    /**
     * Sentinel for the PlanDetailExistingNumberCategories argument meaning no number category is
     * set.
     */
    private val numberCategoriesCodeEmpty: Int = -1

    /**
     * Everything built here must exist before onViewCreated, which reads the database, the shared
     * preferences and strRM straight away; both HTTP helpers report back to this fragment as their
     * delegate, and the agent id read here is sent with each IMEI lookup.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        utils = Utils(activity)
        utilsKotlin = UtilsKotlin(activity)
        mPartnerDB = mPartnerDatabase.getInstance(activity)
        controller = PlanDetailController(requireActivity())
        submitActivationController = SubmitActivationController(requireActivity())
        customAlertDialog = CustomAlertDialog(activity)
        httpGetResponse = HttpGetResponse(activity)
        httpGetResponse.delegate = this
        httpPostResponse = HttpPostResponse(activity)
        httpPostResponse.delegate = this
        appController = AppController(activity)
        networkConnection = NetworkConnection(activity)
        spLogin = requireActivity().getSharedPreferences("MyLogin", Context.MODE_PRIVATE)
        spMyActivationPostpaid = requireActivity().getSharedPreferences("MyActivationPostpaid", Context.MODE_PRIVATE)
        strAgentId = spLogin.getString("AgentID", "")
        planMobileDetailsController = PostpaidPlanMobileDetailsController()
        // ignoreUnknownKeys lets server replies carry fields the models lack, and explicitNulls =
        // false lets absent nullable fields decode as null, so these replies parse without exact
        // model matches.
        json = Json { encodeDefaults = true
            isLenient = true
            ignoreUnknownKeys = true
            allowStructuredMapKeys = true
            explicitNulls = false}
        strRM = getString(R.string.strMoneySign)
    }

    override fun onStart() {
        super.onStart()
        // Applied in onStart because the dialog window exists by then; the helper receives that
        // dialog.
        utils.dialogFragment_FullScreen(dialog)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_dialog_plan_detail, container, false)
        // Not cancelable, so back presses and outside touches do not close it; the close button, a
        // saved result or an explicit dismiss close it.
        this.isCancelable = false
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Missing arguments leave edit mode off, isFirstLine false and the row id at 0.
        isEdit = false
        if (arguments != null) {
            isEdit = requireArguments().getBoolean("PlanDetailIsEdit")
            isFirstLine = requireArguments().getBoolean("PlanDetailIsFirstLine")
            getTempNewLineId = requireArguments().getLong("PlanDetailNewLineTempId")
        }

        // initialData must run first because it derives isMaster and the other flags that decide
        // the project source and the lock state; the camera permission launcher is registered
        // here, before the fragment starts, as AndroidX requires for registerForActivityResult.
        initialData()
        listenerEvent()
        activityResultLauncher()
        if (isEdit) {
            requireView().findViewById<Button>(R.id.btnPlanDetail_Add).text = getString(R.string.strUpdate)
            // The prefill is launched on the main dispatcher, so it runs after this callback
            // returns and after any cached project list has been installed by initialData.
            readExistingData()
        }
    }

    /**
     * Derives the account flags from the first temp activation row, then locks or unlocks project
     * and plan and starts loading projects. At least one temp activation row must exist, since
     * index 0 is read without a check.
     */
    private fun initialData() {
        val mTempActivationEntity = mPartnerDB.getTempActivationDAO().all[0]

        // Passport holders are flagged as foreigners; the flag is sent with the project search and
        // the pricing request.
        isForeigner = mTempActivationEntity.idTypeText == "PASSPORT"
        parentAccountId = mTempActivationEntity.parentAccountID
        intAccountType = mTempActivationEntity.accountType
        donorServiceProvider = mTempActivationEntity.donorServiceProvider

        getIsNewAccount = parentAccountId == 0
        idNo = submitActivationController.getIdNo(intAccountType, mTempActivationEntity)
        isMNP = planMobileDetailsController.isDonorInfoExist(mTempActivationEntity)

        isMNPGroupPortIn = false
        // Example: a new account (parentAccountId 0) with donor information, opened for a second
        // line, gives isMNPGroupPortIn = true; the first line of the same account gives false
        // there but isMaster = true.
        if (getIsNewAccount && isMNP && !isFirstLine){
            isMNPGroupPortIn = true
        }

        isMaster = false
        if (getIsNewAccount && isFirstLine){
            isMaster = true
        }

        masterProjectId = 0
        masterPackageId = 0
        // Later lines of a new account take the first stored line's project and package as the
        // master values for the project search; an empty table leaves both at 0.
        if (getIsNewAccount && !isFirstLine){
            val listTempNewLineEntities = mPartnerDB.getTempNewLineDAO().all
            if (listTempNewLineEntities.isNotEmpty()){
                masterProjectId = listTempNewLineEntities[0].projectId
                masterPackageId = listTempNewLineEntities[0].packageId
            }
        }

        // A master line being edited after it was saved keeps its project and plan locked and the
        // Clear button hidden.
        val isLineSave: Boolean = controller.isLineSave(mPartnerDB, getTempNewLineId)
        if (isMaster && isEdit && isLineSave){
            // Disable project and plan
            isEnabledMasterProjectPlan(false)
        }
        else{
            // Enable project and plan
            isEnabledMasterProjectPlan(true)
        }

        // isPhoneBundle is still false here, so this also hides the device section until a project
        // sets the flag.
        visibilityPlanDetail(View.GONE)
        showProgressBar(View.GONE)
        // Master and subline project lists live under separate keys because the search is sent
        // with different isMaster and master project/package values.
        if (isMaster){
            readSpProjectData("MasterJsonObject")
        }
        else{
            readSpProjectData("SublineJsonObject")
        }
    }

    /**
     * A non-empty cached string is parsed directly with no request; a missing or empty one starts
     * a project search whose reply fills the dropdown and caches the list.
     */
    private fun readSpProjectData(strKey: String) {
        val strObjectJson: String? = spMyActivationPostpaid.getString(strKey, "")
        if (!strObjectJson.isNullOrEmpty()){
            setUpProject(strObjectJson)
        }
        else{
            searchProjectList()
        }
    }

    /**
     * Wires each control to its step in the flow: project, then plan, then credit limit and
     * pricing, plus the IMEI scan and check, Clear, Add and Close.
     */
    private fun listenerEvent() {
        requireView().findViewById<ImageButton>(R.id.imgBtnPlanDetail_Close).setOnClickListener {
            dialog?.dismiss()
        }

        requireView().findViewById<AutoCompleteTextView>(R.id.actvPlanDetail_ProjectType).setOnItemClickListener { _, _, position, _ ->
            // Reset previous selected project data
            clearForm()
            // Choosing a project first clears everything that depends on it, so plan, VAS, credit
            // limit and device values never carry over. Position 2 maps to the third key of
            // projectsMap because the adapter was built from its values in the same order.
            val projectIdEntry = projectsMap.toList()[position]
            val selectProjectId = projectIdEntry.first
            setProjectId(selectProjectId)
            // checkProjectDetail may need a server round trip before the plan list appears.
            checkProjectDetail()
        }

        // Show selected plan detail
        requireView().findViewById<AutoCompleteTextView>(R.id.actvPlanDetail_Plan).setOnItemClickListener { _, _, position, _ ->
            val packageIdEntry = packageMap.toList()[position]
            // Selecting a plan reloads VAS, credit limits and contract period, then requests fresh
            // prices because isReadExisting is false.
            val selectPackageId = packageIdEntry.first

            showPlanDetail(selectPackageId, false)
        }

        // A new credit limit re-requests deposit, advance payment and sign-up fee priced at that
        // value; creditLimitList shares the dropdown's order.
        requireView().findViewById<AutoCompleteTextView>(R.id.actvPlanDetail_CreditLimit).setOnItemClickListener { _, _, position, _ ->
            postGetAdvPaymentDeposit(creditLimitList[position].creditLimitValue)
        }

        // The scan result comes back through onActivityResult.
        requireView().findViewById<TextInputLayout>(R.id.tilPlanDetail_ScanDeviceIMEI).setEndIconOnClickListener {
            utils.scanBarcode(this)
        }

        // Clear form button
        requireView().findViewById<Button>(R.id.btnPlanDetail_Clear).setOnClickListener {
            // Clear also blanks the project text, which clearForm leaves untouched, so the user
            // starts again from an empty project choice.
            requireView().findViewById<AutoCompleteTextView>(R.id.actvPlanDetail_ProjectType).setText("")
            clearForm()
        }

        requireView().findViewById<Button>(R.id.btnPlanDetail_Add).setOnClickListener {
            checkInfo()
        }

        requireView().findViewById<Button>(R.id.btnPlanDetail_CheckIMEINo).setOnClickListener {
            // The button text doubles as state: after a confirmed device it reads strEditIMEINo,
            // and pressing it opens a type 4 confirmation whose removeAt(position) clears the
            // device; with any other text it runs the IMEI check.
            val checkIMEIValue = requireView().findViewById<Button>(R.id.btnPlanDetail_CheckIMEINo).text
            if (checkIMEIValue == getString(R.string.strEditIMEINo))
            {
                // Prompt user to clear device model, RRP details
                val dFrag = DeleteDialogFragment()
                dFrag.setDeleteType(activity, 4)
                dFrag.setDeletePosition(0)
                dFrag.setListener(this)
                dFrag.show(requireActivity().supportFragmentManager, "")
            }
            else
            {
                checkIMEINo()
            }
        }

    }

    /**
     * A granted permission starts the scanner again right away; a denial only shows a toast.
     */
    private fun activityResultLauncher() {
        // Permission for camera
        requestPermissionLauncherCamera =
            registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
                if (isGranted) {
                    utils.scanBarcode(this)
                } else {
                    Toast.makeText(activity, getString(R.string.strCP_Msg), Toast.LENGTH_LONG).show()
                }
            }
    }

    /**
     * Loads the row to edit, by id when one was passed and otherwise from the rows not yet saved,
     * and replays the UI steps in the order a user would take them. The DAO reads run on the main
     * thread inside this scope.
     */
    private fun readExistingData() {
        val scope = CoroutineScope(Dispatchers.Main)
        utils.showpDialog()

        scope.launch {
            // getTempNewLineId 0 means no specific row, so the unsaved rows are read and only the
            // first one is shown.
            if (getTempNewLineId > 0){
                existingTempNewLineList = mPartnerDB.getTempNewLineDAO().getListById(getTempNewLineId)
            }
            else{
                existingTempNewLineList = mPartnerDB.getTempNewLineDAO().getAllByIsNotSave()
            }

            //Display data
            if (existingTempNewLineList.isNotEmpty()){
                val mTempNewLineEntities : TempNewLineEntity = existingTempNewLineList[0]
                readTempNewLineId = mTempNewLineEntities.newLineTemp_ID

                // Project
                val existingProjectId = mTempNewLineEntities.projectId
                val projectDesc = controller.getProjectDesc(existingProjectId, projectsMap)
                // An empty description means the stored project is not in projectsMap; the prefill
                // stops, the progress dialog is hidden and the plan section stays hidden.
                if (projectDesc.isEmpty()){
                    scope.cancel()
                    utils.hidepDialog()
                    return@launch
                }
                requireView().findViewById<AutoCompleteTextView>(R.id.actvPlanDetail_ProjectType).setText(projectDesc, false)
                setProjectId(existingProjectId)
                // showProjectDetail is called instead of checkProjectDetail, so the email check
                // for existing accounts is not repeated during prefill.
                showProjectDetail()

                // Plan
                val existingPlanId = mTempNewLineEntities.packageId
                val planDesc = controller.getPackageDesc(existingPlanId, packageMap)
                requireView().findViewById<AutoCompleteTextView>(R.id.actvPlanDetail_Plan).setText(planDesc, false)
                // isReadExisting = true skips the pricing request, and the stored deposit, advance
                // payment and sign-up fee below are shown instead. This call also resets VAS,
                // credit limit and roaming to defaults that the following steps overwrite.
                showPlanDetail(existingPlanId, true)

                // Device IMEI Number
                val imeiNo = mTempNewLineEntities.iMEINo
                // A stored IMEI means the device was already confirmed, so the section is locked
                // and the button switches to its edit text, as after a live check.
                if (imeiNo.isNotEmpty()){
                    isCheckedIMEI = true
                    requireView().findViewById<Button>(R.id.btnPlanDetail_CheckIMEINo).text =
                        getString(R.string.strEditIMEINo)
                    isEnabledDeviceBundle(false)

                    requireView().findViewById<TextInputEditText>(R.id.tietPlanDetail_ScanDeviceIMEI).setText(imeiNo)

                    requireView().findViewById<CheckBox>(R.id.chkPlanDetail_redXCHANGE).isChecked =  mTempNewLineEntities.isRedXCHANGE
                    requireView().findViewById<TextView>(R.id.txtPlanDetail_DeviceModel).text = mTempNewLineEntities.deviceModel

                    val txtPlanDetailRrp = requireView().findViewById<TextView>(R.id.txtPlanDetail_RRP)
                    txtPlanDetailRrp.text = utils.toTwoDecimal(mTempNewLineEntities.rRP)

                    deviceBrand = mTempNewLineEntities.deviceBrand
                    deviceProductId = mTempNewLineEntities.deviceProductID
                    deviceInsuranceOption = mTempNewLineEntities.deviceInsuranceOption
                    deviceProductDesc = mTempNewLineEntities.deviceProductDesc
                    deviceRental = mTempNewLineEntities.deviceRental
                    deviceInsuranceAdvPayment = mTempNewLineEntities.deviceInsuranceAdvPayment
                }

                // Manage VAS
                val vasSelected = mTempNewLineEntities.availableVAS
                // Runs after showPlanDetail rebuilt availableVasList and its adapter, so the
                // stored selection is applied to the current list.
                controller.setAvailableVASList(vasSelected, availableVasList, vasListAdapter)

                // Credit Limit
                val existingCreditLimitId = mTempNewLineEntities.creditLimitId
                val creditLimitValue = controller.getCreditLimit(existingCreditLimitId, creditLimitList)
                // The credit limit text must be set before showCreditLimitDetail, because that
                // call recomputes the total credit limit from this text.
                showCreditLimit(creditLimitValue)

                // Deposit
                val depositValue = mTempNewLineEntities.depositAmount
                showCreditLimitDetail(depositValue)

                // Package Advance Payment
                val packageAdvancePayment = mTempNewLineEntities.packageAdvancePayment
                showPackageAdvancePayment(packageAdvancePayment)

                // Signup Fee
                val signUpFeeValue = mTempNewLineEntities.signupFee
                showSignupFee(signUpFeeValue)

                // Roaming Deposit
                val isRoamingStatus = mTempNewLineEntities.isRoaming
                // Roaming comes last so the stored flag replaces the false set by showPlanDetail.
                showRoaming(isRoamingStatus)
            }

            // The plan details are shown only after each field has been filled.
            scope.cancel()
            utils.hidepDialog()
            visibilityPlanDetail(View.VISIBLE)
        }
    }

    // Check data before proceed
    private fun checkInfo(){
        //No selected project and plan
        if (projectId == 0 || packageId == 0){
            // Checks run in order: project and plan, then a checked IMEI for phone bundles, then
            // the plan-change confirmation; the first failing check shows a toast or dialog and
            // stops the save.
            Toast.makeText(activity, getString(R.string.strPlanDetail_ProjectPackage_PleaseSelect), Toast.LENGTH_LONG).show()
            return
        }

        //Device Bundle section, not scan IMEI.
        if (isPhoneBundle && !isCheckedIMEI){
            Toast.makeText(activity, getString(R.string.strPlanDetail_DeviceIMEI_PleaseScan), Toast.LENGTH_LONG).show()
            return
        }

        // Editing with a different plan while number categories exist: confirm before saving
        if (isEdit && existingTempNewLineList.isNotEmpty()){
            // Only an edited line whose plan differs from the stored one can need the
            // confirmation.
            if (existingTempNewLineList[0].packageId != packageId){

                var sublineCategories: Int = numberCategoriesCodeEmpty
                if (arguments != null) {
                    // When the key is absent getInt returns 0, which differs from -1, so the
                    // confirmation is shown in that case too.
                    sublineCategories = requireArguments().getInt("PlanDetailExistingNumberCategories")
                }

                if (sublineCategories != numberCategoriesCodeEmpty){
                    val dFrag = DeleteDialogFragment()
                    // Confirmation type 11 comes back through removeAt(position, id, deleteType),
                    // which saves with isRemovePhoneDetail = true.
                    dFrag.setDeleteType(activity, 11)
                    dFrag.setListenerRemoveById(this)
                    activity?.let { dFrag.show(it.supportFragmentManager, "") }
                    return
                }
            }
        }
        // No confirmation needed: save and report that phone details stay.
        insertUpdateData(false)
    }

    // Insert or Update data
    private fun insertUpdateData(isRemovePhoneDetail: Boolean){
        // Device values stay empty or zero unless a phone bundle has a checked IMEI; mobileNumber
        // takes the IMEI field's text. The device fields further down are written as they stand
        // either way.
        var mobileNumber = ""
        var redXCHANGE = false
        var iMEIDeviceModel = ""
        var iMEIRRP = 0.00
        if (isPhoneBundle && isCheckedIMEI){
            mobileNumber = requireView().findViewById<TextInputEditText>(R.id.tietPlanDetail_ScanDeviceIMEI).text.toString()
            redXCHANGE = requireView().findViewById<CheckBox>(R.id.chkPlanDetail_redXCHANGE).isChecked
            iMEIDeviceModel = requireView().findViewById<TextView>(R.id.txtPlanDetail_DeviceModel).text.toString()

            val stringRRP = requireView().findViewById<TextView>(R.id.txtPlanDetail_RRP).text.toString()
            // RRP text that utils.isNumber rejects is stored as 0.00.
            iMEIRRP = if (utils.isNumber(stringRRP)){ stringRRP.toDouble() } else{ 0.00 }
        }

        // Ids of checked available VAS items
        val selectedAvailableVASList = controller.getCheckedAvailableVASList(vasListAdapter, availableVasList)

        // Credit Limit
        val strCreditLimit = requireView().findViewById<AutoCompleteTextView>(R.id.actvPlanDetail_CreditLimit).text.toString()
        // The field holds the money sign followed by the amount, so the sign is stripped before
        // parsing; empty or non-numeric text falls back to 0.00.
        val creditLimitValue = strCreditLimit.replace(strRM, "").toDoubleOrNull() ?: 0.00
        // The stored id is found by matching the parsed value against creditLimitList.
        val creditLimitId = controller.getCreditLimitId(creditLimitValue, creditLimitList)

        // Roaming Deposit
        val isRoaming = controller.getIsRoaming(vasListAdapter, availableVasList)

        // Check Out Related
        var grandTotal = totalPaymentSignUpFee + totalPaymentDeposit + totalPaymentPlanAdvPayment + totalPaymentRoamingDeposit
        // Example: sign-up fee 50, deposit 200, plan advance payment 100 and roaming deposit 300
        // give 650; with redXCHANGE checked and an insurance advance payment of 20 the stored
        // grand total is 670.
        if (redXCHANGE){
            grandTotal += deviceInsuranceAdvPayment
        }

        //Update data
        if (readTempNewLineId > 0){
            // Updates the row that readExistingData loaded; isBatch is not among the update
            // arguments.
            mPartnerDB.getTempNewLineDAO().update(
                projectId, packageId, mobileNumber, redXCHANGE, iMEIDeviceModel, iMEIRRP,
                deviceBrand, deviceProductId, deviceInsuranceOption, deviceProductDesc, deviceRental, deviceInsuranceAdvPayment,
                selectedAvailableVASList, creditLimitId, totalPaymentDeposit, totalPaymentPlanAdvPayment, totalPaymentSignUpFee,
                isRoaming, contractPeriod, isRequiredEmail, supportingDocQuantity, strSupportingDocDesc, grandTotal,
                readTempNewLineId
            )
        }
        //Insert data
        else{
            // The batch flag comes only from the arguments and is stored with the new row.
            var isBatch = false
            if (arguments != null){
                isBatch = requireArguments().getBoolean("PlanDetailIsBatch")
            }
            
            val mTempNewLineEntity = TempNewLineEntity(
                projectId, packageId, mobileNumber, redXCHANGE, iMEIDeviceModel, iMEIRRP,
                deviceBrand, deviceProductId, deviceInsuranceOption, deviceProductDesc, deviceRental, deviceInsuranceAdvPayment,
                selectedAvailableVASList, creditLimitId, totalPaymentDeposit, totalPaymentPlanAdvPayment, totalPaymentSignUpFee,
                isRoaming, contractPeriod, isRequiredEmail, supportingDocQuantity, strSupportingDocDesc, isBatch, grandTotal
            )
            mPartnerDB.getTempNewLineDAO().insert(mTempNewLineEntity)
        }

        // Sent after the database write; setFragmentResult also dismisses the dialog.
        setFragmentResult(isRemovePhoneDetail)
    }

    /**
     * Hands the displayed project and plan text, the plan's nice-number flag and the phone-detail
     * removal flag to the parent under PlanDetailRequestKey, then closes.
     */
    private fun setFragmentResult(isRemovePhoneDetail: Boolean){
        val projectType = requireView().findViewById<AutoCompleteTextView>(R.id.actvPlanDetail_ProjectType).text.toString()
        val plan = requireView().findViewById<AutoCompleteTextView>(R.id.actvPlanDetail_Plan).text.toString()
        val result = bundleOf(
            Pair("PlanDetailProjectType", projectType),
            Pair("PlanDetailPlan", plan),
            Pair("IsAllowNiceNumberSelection", isAllowNiceNumberSelection),
            Pair("IsRemovePhoneDetail", isRemovePhoneDetail)
        )
        parentFragmentManager.setFragmentResult("PlanDetailRequestKey", result)
        dialog?.dismiss()
    }

    /**
     * An empty field only shows a toast; otherwise the progress dialog stays up through the IMEI
     * lookup and the insurance request it chains into.
     */
    private fun checkIMEINo() {
        val iMEINo: String = requireView().findViewById<TextInputEditText>(R.id.tietPlanDetail_ScanDeviceIMEI).text.toString()
        if (iMEINo.isEmpty()){
            // Phone/Tab IMEI No. cannot be empty
            Toast.makeText(activity, getString(R.string.strPlanDetail_IMEI_CannotEmpty), Toast.LENGTH_LONG).show()
        } else{
            // The displayed plan text is sent with the IMEI number and agent id.
            val selectedPlan = requireView().findViewById<AutoCompleteTextView>(R.id.actvPlanDetail_Plan).text.toString()
            utils.showpDialog()
            // Get IMEI Detail
            httpGetResponse.getIMEIDetail(iMEINo, strAgentId, selectedPlan)
        }
    }

    private fun setProjectId(projectId: Int) {
        this.projectId = projectId
    }

    // Get Project List
    private fun searchProjectList() {
        // The project/plan block is hidden and the inline progress bar shown until the project
        // search reply arrives in processFinishPost.
        requireView().findViewById<ConstraintLayout>(R.id.clPLanDetail_ProjectPackage).visibility = View.GONE
        showProgressBar(View.VISIBLE)
        httpPostResponse.postProjectSearch(donorServiceProvider, isMNPGroupPortIn, intAccountType, isForeigner, isMaster, masterProjectId, masterPackageId, parentAccountId)
    }

    // Parse project list JSON and set project names into actvPlanDetail_ProjectType
    private fun setUpProject(strJsonData: String) {
        // The string holds a JSON array of project search entries; the controller turns it, with
        // the database, into projectsMap, whose values then fill the project dropdown.
        val listProject = json.decodeFromString<List<ProjectsSearchResponse>>(strJsonData)
        projectsMap = controller.getProjectList(mPartnerDB, listProject)
        val projectList: MutableList<String> = projectsMap.values.toMutableList()
        val projectAdapter = ArrayAdapter(requireContext(), R.layout.list_item_spinner_material3, projectList)
        (requireView().findViewById<TextInputLayout>(R.id.tilPlanDetail_ProjectType).editText as? AutoCompleteTextView)?.setAdapter(projectAdapter)
    }

    // Set package names into actvPlanDetail_Plan
    private fun setUpPackage(listPackageDesc: MutableList<String>) {
        // clearForm passes an empty list to empty the plan dropdown.
        val packageAdapter = ArrayAdapter(requireContext(), R.layout.list_item_spinner_material3, listPackageDesc)
        (requireView().findViewById<TextInputLayout>(R.id.tilPlanDetail_Plan).editText as? AutoCompleteTextView)?.setAdapter(packageAdapter)
    }

    private fun setUpAvailableVas(availableVasEntityList: MutableList<AvailableVasItem>) {
        // A new adapter is created for each list, and this fragment is registered again as its
        // check listener so IR toggles reach onCheckedChange.
        vasListAdapter = ActivationPostpaidManageVasListAdapter(requireActivity(), availableVasEntityList)
        requireView().findViewById<ExpandableHeightGridView>(R.id.gvPlanDetail_AvailableVas).adapter = vasListAdapter
        requireView().findViewById<ExpandableHeightGridView>(R.id.gvPlanDetail_AvailableVas).isExpanded = true
        vasListAdapter.setOnCheckedChangeListener(this)
    }

    private fun setUpCreditLimit(creditLimitList: MutableList<CreditLimitEntity>) {
        val strList = mutableListOf<String>()
        for (i in creditLimitList.indices) {
            // Each option becomes the money sign plus the two-decimal value, in list order, so
            // dropdown positions match creditLimitList indexes.
            val strNumber: String = utils.toTwoDecimal(creditLimitList[i].creditLimitValue).toString()
            strList.add(strRM + strNumber)
        }
        val creditLimitAdapter = ArrayAdapter(requireContext(), R.layout.list_item_spinner_material3, strList)
        (requireView().findViewById<TextInputLayout>(R.id.layoutPlanDetail_CreditLimit).editText as? AutoCompleteTextView)?.setAdapter(creditLimitAdapter)
    }

    /**
     * For an existing account whose project requires an email, the plan list waits for a search by
     * ID number, and the reply shows project detail only if the parent account has an email. New
     * accounts skip the check; a project missing from the local table does nothing.
     */
    private fun checkProjectDetail() {
        val mProjectsEntity: ProjectsEntity? = mPartnerDB.getProjectsDAO()?.getAllById(projectId)
        if (mProjectsEntity != null) {
            if (!getIsNewAccount && mProjectsEntity.isRequiredEmail) {
                utils.showpDialog()
                httpPostResponse.postSearchByIdNo(idNo)
            } else {
                showProjectDetail()
            }
        }
    }

    /**
     * Copies the package list, supporting document data, phone bundle flag and email flag of
     * projectId from the local projects table; a missing project leaves the previous values.
     */
    private fun showProjectDetail() {
        val mProjectsEntity: ProjectsEntity? = mPartnerDB.getProjectsDAO()?.getAllById(projectId)
        if (mProjectsEntity != null) {

            // Package List
            val availablePackages = mProjectsEntity.availablePackages
            // packageMap is rebuilt here, so plan dropdown positions refer to this project's
            // packages.
            packageMap = controller.getPackageList(availablePackages, mPartnerDB, utils)
            val packageList: MutableList<String> = packageMap.values.toMutableList()
            setUpPackage(packageList)

            // Supporting Document
            supportingDocQuantity = mProjectsEntity.supportingDocQuantity
            strSupportingDocDesc = mProjectsEntity.supportingDocDesc

            // Check whether the line selected is a phone bundle
            isPhoneBundle = mProjectsEntity.isPhoneBundle

            // Check the Email parameter
            isRequiredEmail = mProjectsEntity.isRequiredEmail
        }
    }

    /**
     * Records the package and rebuilds everything that depends on it; the first credit limit
     * option is preselected and used for the pricing request.
     */
    private fun showPlanDetail(packageId: Int, isReadExisting: Boolean) {
        this.packageId = packageId

        //VAS List
        val listAvailableVASEntity: MutableList<AvailableVasItem> = controller.getAvailableVASList(packageId, mPartnerDB, getIsNewAccount, isFirstLine)
        availableVasList = listAvailableVASEntity
        setUpAvailableVas(availableVasList)

        // Get Included VAS
        val checkedVASList = controller.getCheckedVASList(packageId, mPartnerDB)
        requireView().findViewById<TextView>(R.id.txtPlanDetail_BundledVAS).text = checkedVASList

        // Package details may not be found
        val postpaidPackageEntity = mPartnerDB.getPostpaidPackageDAO().getById(this.packageId)
        // Without a package row only the toast shows: packageId is already set, while contract
        // period, credit limits and prices keep their previous values.
        if (postpaidPackageEntity != null){
            //Bundled Data
            requireView().findViewById<TextView>(R.id.txtPlanDetail_BundledData).text = postpaidPackageEntity.availableDataOptions

            // Credit Limit List
            val creditLimitOptions = postpaidPackageEntity.creditLimitOptions
            var creditLimitValue = 0.00
            // With no credit limit options the pricing request is sent with 0.00.
            if (!creditLimitOptions.isNullOrEmpty()) {
                creditLimitList = controller.getCreditLimitList(creditLimitOptions, mPartnerDB, utils)
                if (creditLimitList.isNotEmpty()) {
                    // Show Credit List for selection
                    setUpCreditLimit(creditLimitList)
                    // Example: options 100 and 200 preselect 100, and the plan is priced at that
                    // limit.
                    creditLimitValue = creditLimitList[0].creditLimitValue
                    showCreditLimit(creditLimitValue)
                }
            }

            // Roaming
            showRoaming(false)

            //Contract Period
            this.contractPeriod = postpaidPackageEntity.contractPeriod
            // Example: a contract period of 24 shows 24 followed by a space and the months string.
            val strText: String = this.contractPeriod.toString() + " " + getString(R.string.strMonths)
            requireView().findViewById<TextView>(R.id.txtPlanDetail_ContractPeriod).text = strText

            isAllowNiceNumberSelection = postpaidPackageEntity.allowNiceNumberSelection

            // Get Advance Payment & Deposit
            if (!isReadExisting){
                // The prefill passes true so stored prices are not replaced by a new request.
                postGetAdvPaymentDeposit(creditLimitValue)
            }
        }
        else {
            Toast.makeText(activity, getString(R.string.strPlanDetail_FailedGetPlanDetail), Toast.LENGTH_SHORT).show()
        }
    }

    // Get Advance Payment & Deposit
    private fun postGetAdvPaymentDeposit(creditLimitValue: Double) {
        // The plan block stays hidden until a successful reply makes it visible again; a failed
        // reply leaves it hidden and shows an alert.
        utils.showpDialog()
        visibilityPlanDetail(View.GONE)
        httpPostResponse.postGetAdvPaymentDeposit(projectId, packageId, creditLimitValue, isForeigner, parentAccountId, isMNP, intAccountType)
    }

    // Update Deposit
    private fun showCreditLimitDetail(depositValue: Double) {
        // Stores the deposit for the grand total, shows it, then refreshes the total credit limit,
        // which reads the credit limit field and the VAS selection.
        totalPaymentDeposit = depositValue
        val strTotalPaymentDeposit : String = strRM + utils.toTwoDecimal(totalPaymentDeposit)
        requireView().findViewById<TextView>(R.id.txtPlanDetail_Deposit).text = strTotalPaymentDeposit

        // Total Credit Limit computation: Credit Limit Value + Roaming Deposit.
        sumUpTotalCreditLimit()
    }

    // Change Roaming Deposit
    // Set Roaming Deposit as 0 when IR VAS not selected
    // Set Roaming Deposit as RM300 when IR VAS selected
    private fun showRoaming(isCheck: Boolean) {

        // Only the IR selection matters: checked gives 300.00 and unchecked 0.00, and this value
        // goes into the grand total.
        totalPaymentRoamingDeposit = 0.00

        if (isCheck){
            totalPaymentRoamingDeposit = 300.00
        }

        val strRoamingDeposit = strRM + utils.toTwoDecimal(totalPaymentRoamingDeposit)
        requireView().findViewById<TextView>(R.id.txtPlanDetail_RoamingDeposit).text = strRoamingDeposit
    }

    // Total Credit Limit computation: Credit Limit Value + Roaming Deposit.
    private fun sumUpTotalCreditLimit(){
        // The total comes from the controller, using the parsed credit limit text and a roaming
        // deposit derived from the VAS checks rather than totalPaymentRoamingDeposit;
        // vasListAdapter and availableVasList must already be set by showPlanDetail.
        val strCreditLimit = requireView().findViewById<AutoCompleteTextView>(R.id.actvPlanDetail_CreditLimit).text.toString()
        val creditLimitValue = strCreditLimit.replace(strRM, "").toDoubleOrNull() ?: 0.00

        val roamingDepositValue = controller.getRoamingDeposit(vasListAdapter, availableVasList)

        val totalCreditLimitValue = controller.getTotalCreditLimit(creditLimitValue, roamingDepositValue)
        val strTotalCreditLimit : String = strRM + utils.toTwoDecimal(totalCreditLimitValue)
        requireView().findViewById<TextView>(R.id.txtPlanDetail_TotalCreditLimit).text = strTotalCreditLimit
    }

    // Reset previous selected project data
    private fun clearForm() {
        // Resets the device first, then each plan-dependent view and field; the four fee totals
        // are left as they are. With projectId and packageId back at 0, checkInfo blocks saving
        // until a new project and plan are chosen.
        clearDeviceBundle()

        requireView().findViewById<AutoCompleteTextView>(R.id.actvPlanDetail_Plan).setText("")
        setUpPackage(mutableListOf())

        setUpAvailableVas(mutableListOf())

        requireView().findViewById<TextView>(R.id.txtPlanDetail_BundledData).text = ""
        requireView().findViewById<TextView>(R.id.txtPlanDetail_BundledVAS).text = ""

        setUpCreditLimit(mutableListOf())
        requireView().findViewById<AutoCompleteTextView>(R.id.actvPlanDetail_CreditLimit).setText("")

        requireView().findViewById<TextView>(R.id.txtPlanDetail_TotalCreditLimit).text = ""
        requireView().findViewById<TextView>(R.id.txtPlanDetail_SignUpFee).text = ""
        requireView().findViewById<TextView>(R.id.txtPlanDetail_Deposit).text = ""
        requireView().findViewById<TextView>(R.id.txtPlanDetail_PackageAdvancePayment).text = ""
        requireView().findViewById<TextView>(R.id.txtPlanDetail_RoamingDeposit).text = ""
        requireView().findViewById<TextView>(R.id.txtPlanDetail_ContractPeriod).text = ""

        setProjectId(0)
        packageId = 0
        contractPeriod = 0
        supportingDocQuantity = 0
        strSupportingDocDesc = ""
        isPhoneBundle = false
        isRequiredEmail = false

        // isPhoneBundle is false again here, so the device section hides too.
        visibilityPlanDetail(View.GONE)
    }

    // Reset selected device IMEI data
    private fun clearDeviceBundle(){
        // Unlocks the fields and returns the check button to its check text, so the next press
        // runs a fresh lookup.
        requireView().findViewById<TextInputEditText>(R.id.tietPlanDetail_ScanDeviceIMEI).setText("")
        isEnabledDeviceBundle(true)

        requireView().findViewById<CheckBox>(R.id.chkPlanDetail_redXCHANGE).isChecked = false
        requireView().findViewById<TextView>(R.id.txtPlanDetail_DeviceModel).text = ""
        requireView().findViewById<TextView>(R.id.txtPlanDetail_RRP).text = ""

        requireView().findViewById<Button>(R.id.btnPlanDetail_CheckIMEINo).text =
            getString(R.string.strCheckIMEINo)

        resetDeviceBundleDetail()
    }

    private fun resetDeviceBundleDetail(){
        // Clears only state, not views; failed lookups call it so a half-finished check never
        // counts as confirmed.
        isCheckedIMEI = false
        deviceName = ""
        getRRP = 0.00
        deviceBrand = ""
        deviceProductId = 0
        deviceInsuranceOption = 0
        deviceProductDesc = ""
        deviceRental = 0.00
        deviceInsuranceAdvPayment = 0.00
    }

    private fun isEnabledDeviceBundle(status: Boolean) {
        // While a device is confirmed, project, plan and IMEI stay locked until the user goes
        // through Edit IMEI.
        // A saved master line being edited keeps its project and plan locked.
        val isProjectPlanEnabled = status && !(isMaster && isEdit && controller.isLineSave(mPartnerDB, getTempNewLineId))
        // Example: unlocking via Edit IMEI on a saved master line being edited gives status true
        // but project and plan stay disabled, while the IMEI field reopens.
        requireView().findViewById<TextInputLayout>(R.id.tilPlanDetail_ProjectType).isEnabled = isProjectPlanEnabled
        requireView().findViewById<TextInputLayout>(R.id.tilPlanDetail_Plan).isEnabled = isProjectPlanEnabled
        requireView().findViewById<TextInputLayout>(R.id.tilPlanDetail_ScanDeviceIMEI).isEnabled = status
    }

    // Enable/Disable master line project and plan
    private fun isEnabledMasterProjectPlan(status: Boolean) {
        // Clear is hidden whenever project and plan are locked, because Clear resets the project
        // choice.
        requireView().findViewById<TextInputLayout>(R.id.tilPlanDetail_ProjectType).isEnabled = status
        requireView().findViewById<TextInputLayout>(R.id.tilPlanDetail_Plan).isEnabled = status

        if (status){
            requireView().findViewById<Button>(R.id.btnPlanDetail_Clear).visibility = View.VISIBLE
        }
        else{
            requireView().findViewById<Button>(R.id.btnPlanDetail_Clear).visibility = View.GONE
        }
    }

    // Method to show page is busy
    private fun showProgressBar(visibility: Int) {
        // The accent tint is applied on each call before the visibility changes.
        val cf: ColorFilter = PorterDuffColorFilter(ContextCompat.getColor(requireContext(), R.color.colorAccent), PorterDuff.Mode.SRC_IN)
        requireView().findViewById<ProgressBar>(R.id.progressBarPlanDetail).indeterminateDrawable?.setColorFilter(cf)
        requireView().findViewById<ProgressBar>(R.id.progressBarPlanDetail).visibility = visibility
    }

    private fun visibilityPlanDetail(visibility: Int) {
        // Device Bundle
        if (isPhoneBundle){
            // The device section follows isPhoneBundle alone, whatever visibility is passed; the
            // VAS title and plan block follow the argument.
            requireView().findViewById<ConstraintLayout>(R.id.clPlanDetail_DeviceBundle).visibility = View.VISIBLE
        }
        else{
            requireView().findViewById<ConstraintLayout>(R.id.clPlanDetail_DeviceBundle).visibility = View.GONE
        }

        requireView().findViewById<TextView>(R.id.txtPlanDetail_TitleManageVAS).visibility = visibility
        requireView().findViewById<ConstraintLayout>(R.id.clPlanDetail_PlanDetail).visibility = visibility
    }

    //Signup Fee
    private fun showSignupFee(signupFee: Double) {
        // Stored for the grand total and shown with the money sign; showPackageAdvancePayment
        // below works the same way for its own total.
        totalPaymentSignUpFee = signupFee
        val strSignupFee = strRM + utils.toTwoDecimal(totalPaymentSignUpFee)
        requireView().findViewById<TextView>(R.id.txtPlanDetail_SignUpFee).text = strSignupFee
    }

    //Package Advance Payment
    private fun showPackageAdvancePayment(packageAdvancePayment: Double) {
        totalPaymentPlanAdvPayment = packageAdvancePayment
        val strPackageAdvancePayment = strRM + utils.toTwoDecimal(totalPaymentPlanAdvPayment)
        requireView().findViewById<TextView>(R.id.txtPlanDetail_PackageAdvancePayment).text = strPackageAdvancePayment
    }

    //Credit Limit Value
    private fun showCreditLimit(creditLimitValue: Double) {
        // setText with filtering off writes the value without opening the suggestion list;
        // sumUpTotalCreditLimit and insertUpdateData later parse this text back.
        val strCreditLimitValue: String = strRM + utils.toTwoDecimal(creditLimitValue)
        requireView().findViewById<AutoCompleteTextView>(R.id.actvPlanDetail_CreditLimit).setText(strCreditLimitValue, false)
    }

    override fun onCheckedChange(vasCode: String, isCheck: Boolean) {
        // Only the IR code affects amounts here: it toggles the 300.00 roaming deposit and
        // recomputes the total credit limit, while other VAS changes are read only when saving.
        if (vasCode == "IR"){
            showRoaming(isCheck)
            // Total Credit Limit computation: Credit Limit Value + Roaming Deposit.
            sumUpTotalCreditLimit()
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // IntentIntegrator returns null for request codes that are not its own, so other results
        // are ignored. Empty contents mean no barcode: without camera permission the rationale
        // dialog or the permission request follows, otherwise the scan counts as cancelled.
        val result = IntentIntegrator.parseActivityResult(requestCode, resultCode, data)
        if (result != null) {
            if (result.contents.isNullOrEmpty()) {
                if (!utils.isCheckSelfCameraPermission()) {
                    if (ActivityCompat.shouldShowRequestPermissionRationale(requireActivity(), AppController.cameraPermissionsRequired[0])) {
                        customAlertDialog.showDialog_CameraPermission()
                    } else {
                        requestPermissionLauncherCamera.launch(AppController.cameraPermissionsRequired[0])
                    }
                } else {
                    Toast.makeText(activity, getString(R.string.strPUB_Msg_ScanCancel), Toast.LENGTH_LONG).show()
                }
            } else {
                // A scanned value is placed in the field and checked at once.
                requireView().findViewById<TextInputEditText>(R.id.tietPlanDetail_ScanDeviceIMEI).setText(result.contents)
                checkIMEINo()
            }
        }
    }

    // GET responses
    override fun processFinishGet(defaultUrl: String?, responseCode: Int, responseResult: String?)
    {
        // Stays true except when an available device chains into the insurance request, in which
        // case the progress dialog remains up until processFinishPost hides it.
        var isShowProgress = true
        if (responseResult != null)
        {
            try
            {
                val ja = JSONObject(responseResult)
                when (defaultUrl)
                {
                    appController.getUrlPostpaid_IMEI() -> // Get IMEI Detail
                    {
                        val strJson = ja.toString()
                        val result = json.decodeFromString<IMEIResponse>(strJson)

                        val status = result.status.uppercase()
                        // The status is compared upper-cased; any other status is reset and its
                        // text shown as the message.
                        if (status == "AVAILABLE")
                        {
                            deviceName = result.deviceName
                            getRRP = result.rRP
                            deviceBrand = result.brand
                            // Get Insurance Plan
                            httpPostResponse.postGetInsurancePlan(getRRP)
                            isShowProgress = false
                        }
                        else
                        {
                            // Reset device IMEI section
                            resetDeviceBundleDetail()

                            // Show error message
                            val strMessage = result.status
                            activity?.runOnUiThread {
                                val dialogFragmentMessage = SimpleOKDialogFragment(4, "", strMessage)
                                dialogFragmentMessage.show(requireActivity().supportFragmentManager, "")
                            }
                        }
                    }
                }
            }
            catch (e: Exception)
            {
                // Parse and decode failures land here; response code 999 suppresses the message.
                if (responseCode != 999) {
                    utilsKotlin.errorMessage(getString(R.string.strError_Exception))
                }
            }
        }
        else
        {
            // A null body shows the generic error only while the network is connected.
            if (networkConnection.isNetworkConnected()) {
                utilsKotlin.errorMessage("")
            }
        }

        if (isShowProgress)
        {
            utils.hidepDialog()
        }
    }

    // POST responses
    override fun processFinishPost(defaultUrl: String?, responseResult: String?, responseCode: String?)
    {
        // Branches on the request URL; each branch decodes its reply and updates state, and the
        // progress dialog is hidden at the end on every path.
        var strJson: String

        if (!utils.empty(responseResult))
        {
            try
            {
                val ja = JSONObject(responseResult.toString())
                when (defaultUrl)
                {
                    appController.getUrlPostpaid_GetAdvPaymentDeposit() -> // Get Advance Payment & Deposit
                    {
                        strJson = ja.toString()
                        val result = json.decodeFromString<GenericResponse<GetAdvPaymentDepositResponse>>(strJson)

                        // errorCode 0 marks success for this reply; any other value shows the
                        // server message in an alert.
                        if (result.errorCode == 0)
                        {
                            val creditLimitDetailAdvPayment = result.data.advancePayment
                            val creditLimitDetailDeposit = result.data.deposit
                            val signUpFee = result.data.signUpFee

                            // Deposit goes first because showing it also recomputes the total
                            // credit limit.
                            showCreditLimitDetail(creditLimitDetailDeposit)
                            showPackageAdvancePayment(creditLimitDetailAdvPayment)
                            showSignupFee(signUpFee)

                            visibilityPlanDetail(View.VISIBLE)
                        }
                        else
                        {
                            val strMessage = result.message
                            activity?.runOnUiThread {
                                customAlertDialog.showAlertDialog(getString(R.string.strDialog_Request_Failed), strMessage)
                            }
                        }
                    }

                    appController.getUrlPostpaid_GetInsurancePlan() -> // Get Insurance Plan
                    {
                        strJson = ja.toString()

                        val result = json.decodeFromString<GenericResponse<InsurancePlanResponse>>(strJson)
                        if (result.errorCode == 0)
                        {
                            // The IMEI check completes only here: the insurance values are stored,
                            // the device model and RRP kept from the GET reply are shown, and the
                            // section locks until Edit IMEI.
                            deviceProductId = result.data.productID
                            deviceInsuranceOption = result.data.insuranceOption
                            deviceProductDesc = result.data.productDesc
                            deviceRental = result.data.rental
                            deviceInsuranceAdvPayment = result.data.insuranceAdvPayment

                            activity?.runOnUiThread {
                                requireView().findViewById<TextView>(R.id.txtPlanDetail_DeviceModel).text = deviceName

                                val txtPlanDetailRrp = requireView().findViewById<TextView>(R.id.txtPlanDetail_RRP)
                                txtPlanDetailRrp.text = utils.toTwoDecimal(getRRP)

                                isEnabledDeviceBundle(false)

                                requireView().findViewById<Button>(R.id.btnPlanDetail_CheckIMEINo).text =
                                    getString(R.string.strEditIMEINo)
                            }

                            // From here checkInfo accepts a phone bundle line, and the device
                            // values above are saved with it.
                            isCheckedIMEI = true
                        }
                        else
                        {
                            // Reset device IMEI section
                            resetDeviceBundleDetail()

                            val strMessage = result.message
                            activity?.runOnUiThread {
                                // Show error message
                                val dialogFragmentMessage = SimpleOKDialogFragment(4, "", strMessage)
                                dialogFragmentMessage.show(requireActivity().supportFragmentManager, "")
                            }
                        }
                    }

                    appController.getUrlSearchByIdNo() ->
                    {
                        strJson = ja.toString()
                        val result = json.decodeFromString<GenericResponse<SearchByIdNo>>(strJson)

                        // Only the account whose id equals parentAccountId is checked; if none
                        // matches, no dialog appears and the plan list is not loaded.
                        val list: List<AccountDetail> = result.data.account
                        if (list.isNotEmpty())
                        {
                            for (i in list.indices)
                            {
                                val mAccountDetail = list[i]
                                if (mAccountDetail.accountid == parentAccountId)
                                {
                                    // An empty email shows a message and skips showProjectDetail,
                                    // so the plan list stays empty.
                                    if (mAccountDetail.email.isEmpty())
                                    {
                                        val dialogFragmentMessage = SimpleOKDialogFragment(2,
                                            getString(R.string.strDialog_Request_Failed), getString(R.string.strPlanDetail_1AppUpdateEmail_Desc))
                                        dialogFragmentMessage.show(requireActivity().supportFragmentManager, "")
                                    }
                                    else
                                    {
                                        showProjectDetail()
                                    }
                                }
                            }
                        }
                    }

                    // Project List
                    appController.getUrlProjectsSearch() ->
                    {
                        strJson = ja.toString()
                        val projectSearchResponse = json.decodeFromString<GenericResponseJsonElement>(strJson)
                        // The reply's data element serves as the project JSON both for the
                        // dropdown and for the cache.
                        if (projectSearchResponse.errorCode == 0){
                            val strObjectJson = projectSearchResponse.data.toString()
                            setUpProject(strObjectJson)

                            requireView().findViewById<ConstraintLayout>(R.id.clPLanDetail_ProjectPackage).visibility = View.VISIBLE
                            showProgressBar(View.GONE)

                            val listProject = json.decodeFromString<List<ProjectsSearchResponse>>(strObjectJson)
                            // Only non-empty lists are cached, so an empty result leads to a new
                            // search the next time the dialog opens.
                            if (listProject.isNotEmpty()){
                                // Save project details into SharedPreference(MyActivationPostpaid)
                                if (isMaster){
                                    spMyActivationPostpaid.edit().putString("MasterJsonObject", strObjectJson).apply()
                                }
                                else{
                                    spMyActivationPostpaid.edit().putString("SublineJsonObject", strObjectJson).apply()
                                }
                            }
                        }
                        else{
                            val strMessage = projectSearchResponse.message
                            activity?.runOnUiThread {
                                customAlertDialog.showAlertDialog(getString(R.string.strDialog_Request_Failed), strMessage)
                            }
                        }
                    }
                }
            }
            catch (e: Exception)
            {
                if (responseCode != "999") {
                    utilsKotlin.errorMessage(getString(R.string.strError_Exception))
                }
            }
        }
        else
        {
            if (networkConnection.isNetworkConnected()) {
                utilsKotlin.errorMessage("")
            }
        }

        utils.hidepDialog()
    }

    // DeleteDialogFragment listeners
    override fun removeAt(position: Int) {
        // Called after the Edit IMEI confirmation: clears the device views and state and unlocks
        // the fields for a new scan.
        clearDeviceBundle()
    }

    /**
     * Only delete type 11, the one opened by checkInfo, saves here; any other type does nothing.
     */
    override fun removeAt(position: Int, id: Long, deleteType: Int) {
        // Plan change confirmed: save and remove phone details
        if (deleteType == 11){
            insertUpdateData(true)
        }
    }

}
