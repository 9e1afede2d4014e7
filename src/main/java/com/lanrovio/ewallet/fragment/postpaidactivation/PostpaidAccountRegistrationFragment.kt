/*
 * Drives the first step of postpaid account activation: the user picks an account type and ID
 * type, enters an ID or business registration number, and triggers a blacklist check followed by
 * an ID search. Form state is saved in a temporary activation row in the local database, and each
 * field controller built in readSaveData is handed its id and the shared debounce scope. Replies
 * to the two HTTP posts arrive in processFinishPost, which fills the line-detail list and locks
 * the form into edit mode. The Change ID dialog calls back into changeIdNoFieldToSearch, which
 * replaces the temporary row with a fresh one while keeping the values the user entered. Lifecycle
 * order matters: onCreate builds the helpers and onViewCreated reads master data, then saved data,
 * then wires listeners.
 */
package com.lanrovio.ewallet.fragment.postpaidactivation

import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import android.text.InputFilter
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.AutoCompleteTextView
import android.widget.Button
import android.widget.ImageButton
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import android.widget.Toast

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.lanrovio.ewallet.R
import com.lanrovio.ewallet.adapter.postpaid.ActivationAccountRegistrationLineDetailListAdapter
import com.lanrovio.ewallet.controller.postpaid.AccountLineController
import com.lanrovio.ewallet.controller.postpaid.AutoCompleteTextViewController
import com.lanrovio.ewallet.controller.postpaid.CheckFieldController
import com.lanrovio.ewallet.controller.postpaid.EditTextChangedController
import com.lanrovio.ewallet.controller.postpaid.PostpaidAccountRegistrationController
import com.lanrovio.ewallet.controller.postpaid.RadioGroupController
import com.lanrovio.ewallet.data.customlist.postpaid.ActivationAccountRegistrationLineDetail
import com.lanrovio.ewallet.data.database.mPartnerDatabase
import com.lanrovio.ewallet.data.database.postpaid.TempActivationEntity
import com.lanrovio.ewallet.data.model.postpaid.Blacklist
import com.lanrovio.ewallet.data.model.postpaid.GenericResponse
import com.lanrovio.ewallet.data.model.postpaid.SearchByIdNo
import com.lanrovio.ewallet.dialogfragment.postpaid.ChangeIDDialogFragment
import com.lanrovio.ewallet.dialogfragment.postpaid.CheckBlacklistDialogFragment
import com.lanrovio.ewallet.dialogfragment.postpaid.EKYCCameraDialogFragment
import com.lanrovio.ewallet.httprequest.HttpPostResponse
import com.lanrovio.ewallet.interfaces.activity.postpaid.OnPostpaidAccountRegistrationListener
import com.lanrovio.ewallet.interfaces.httprequest.AsyncResponsePost
import com.lanrovio.ewallet.utils.AppController
import com.lanrovio.ewallet.utils.NetworkConnection
import com.lanrovio.ewallet.utils.Utils
import com.lanrovio.ewallet.utils.UtilsKotlin

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json

import org.json.JSONObject

/**
 * Acts as the delegate of HttpPostResponse and as the listener for the blacklist and Change ID
 * dialogs, so those three sources all call back into this fragment.
 */
class PostpaidAccountRegistrationFragment : Fragment(), AsyncResponsePost, CheckBlacklistDialogFragment.Listener, ChangeIDDialogFragment.Listener  {
    /**
     * Nullable list of rows shown in the line-detail RecyclerView; plus returns a new list, so
     * each append reassigns the field, and resetLineDetailList sets it back to empty.
     */
    private var lineDetailList: List<ActivationAccountRegistrationLineDetail>? = emptyList()
    private var adapter: ActivationAccountRegistrationLineDetailListAdapter? = null
    lateinit var utils: Utils
    lateinit var utilsKotlin: UtilsKotlin
    lateinit var appController: AppController
    lateinit var httpPostResponse: HttpPostResponse
    /**
     * Set in onAttach from the host activity; it receives page-position updates and is passed to
     * the eKYC dialog.
     */
    private var mListener: OnPostpaidAccountRegistrationListener? = null
    private lateinit var checkFieldController: CheckFieldController
    private lateinit var editTextChangedController: EditTextChangedController
    private lateinit var autoCompleteTextViewController: AutoCompleteTextViewController
    private lateinit var accountLineController: AccountLineController
    private lateinit var radioGroupController: RadioGroupController
    private lateinit var mPartnerDB: mPartnerDatabase
    private lateinit var spMain: SharedPreferences
    private lateinit var networkConnection: NetworkConnection
    /**
     * Copied from the saved row; when true, readSaveData reports the page-1 position to the host.
     */
    private var ekycSuccess = false
    private val accountRegistrationController = PostpaidAccountRegistrationController()
    // Debounce variables
    private val debounceScope = CoroutineScope(Job() + Dispatchers.Main)
    /**
     * Never reassigned here, so every controller receives its value at construction time, which is
     * null.
     */
    private var debounceJob: Job? = null
    // Activation tempID
    var tempActivationID = 0L
    private var listIDTypeDesc: List<String> = ArrayList()
    /**
     * False means the search button runs a lookup; true means the form is locked and the button
     * opens the Change ID dialog.
     */
    private var isEdit = false

    /**
     * Builds the helpers once per fragment instance, before any view exists, and registers this
     * fragment as the HTTP response delegate.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        utils = Utils(activity)
        utilsKotlin = UtilsKotlin(activity)
        httpPostResponse = HttpPostResponse(activity)
        httpPostResponse.delegate = this
        appController = AppController(activity)
        checkFieldController = CheckFieldController(activity)
        networkConnection = NetworkConnection(activity)
        accountRegistrationController.setPostpaidAccountRegistrationFragment(this)
        mPartnerDB = mPartnerDatabase.getInstance(activity)
        // The activity is force-unwrapped here, so this step assumes the fragment is already
        // attached when onCreate runs.
        spMain = activity!!.getSharedPreferences("MyMain", Context.MODE_PRIVATE)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_postpaid_account_registration, container, false)
    }

    /**
     * Order matters: readMasterData fills listIDTypeDesc, which readSaveData passes to the
     * drop-down controller, and readSaveData initialises the lateinit controllers that
     * listenerEvent uses.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        readMasterData()
        readSaveData()
        listenerEvent()
    }

    /**
     * Replaces the ID-type list with four fixed values and binds it to the drop-down inside the ID
     * type text layout; it is run again after every reset.
     */
    private fun readMasterData() {
        // Read Master Data - IDType
        listIDTypeDesc = mutableListOf(
            "MYKAD",
            "PASSPORT",
            "MYPR",
            "MYTENTERA")

        // Set up the AutoCompleteTextView adapter for the ID types
        val autoCompleteTxtIDType = requireView().findViewById<TextInputLayout>(R.id.layoutAccountRegistration_IDType).editText as? AutoCompleteTextView
        // Uses the Material3 spinner item layout, so the drop-down shows one row per ID-type
        // string.
        val adapterIDTypeList = ArrayAdapter(requireContext(),
            R.layout.list_item_spinner_material3, listIDTypeDesc)
        autoCompleteTxtIDType?.setAdapter(adapterIDTypeList)
    }

    /**
     * Restores the form from the saved temporary activation row, or creates a new row when none
     * exists and re-enters itself to load it. It always ends by building the field controllers
     * with the current tempActivationID.
     */
    private fun readSaveData() {
        // Returns null when no saved row is found, which sends control to createNewTempDb below.
        val postpaidTempActivationEntity = utilsKotlin.getPostpaidTempActivationEntity(mPartnerDB)
        if (postpaidTempActivationEntity != null) {
            ekycSuccess = postpaidTempActivationEntity.isEkycSuccess
            // A completed eKYC tells the host to move to the page-1 position without waiting for
            // user input.
            if (ekycSuccess) {
                mListener?.onPostpaidAccountRegistrationPosition(resources.getInteger(R.integer.intActivation_Page1))
            }
            // Account type codes are 0 for individual, 1 for corporate and 2 for sole proprietor;
            // only individuals show the ID type field and keep their number in idNo, while the
            // other two use brnNo.
            when (postpaidTempActivationEntity.accountType) {
                0 -> {
                    requireView().findViewById<TextInputLayout>(R.id.layoutAccountRegistration_IDType).visibility = View.VISIBLE
                    requireView().findViewById<RadioButton>(R.id.rdbAccountRegistration_IndividualReg).isChecked = true
                    requireView().findViewById<TextInputLayout>(R.id.layoutAccountRegistration_IDNo).hint = getString(R.string.strIDConfirmationUI_IDNo_Mandatory)
                    requireView().findViewById<TextInputEditText>(R.id.edtAccountRegistration_IDNo).setText(postpaidTempActivationEntity.idNo)
                }
                1 -> {
                    requireView().findViewById<TextInputLayout>(R.id.layoutAccountRegistration_IDType).visibility = View.GONE
                    requireView().findViewById<RadioButton>(R.id.rdbAccountRegistration_Corporate).isChecked = true
                    requireView().findViewById<TextInputLayout>(R.id.layoutAccountRegistration_IDNo).hint = getString(R.string.strIDConfirmationUI_BRN_Mandatory)
                    requireView().findViewById<TextInputEditText>(R.id.edtAccountRegistration_IDNo).setText(postpaidTempActivationEntity.brnNo)
                }
                2 -> {
                    requireView().findViewById<TextInputLayout>(R.id.layoutAccountRegistration_IDType).visibility = View.GONE
                    requireView().findViewById<RadioButton>(R.id.rdbAccountRegistration_SoleProprietor).isChecked = true
                    requireView().findViewById<TextInputLayout>(R.id.layoutAccountRegistration_IDNo).hint = getString(R.string.strIDConfirmationUI_BRN_Mandatory)
                    requireView().findViewById<TextInputEditText>(R.id.edtAccountRegistration_IDNo).setText(postpaidTempActivationEntity.brnNo)
                }
            }

            // Drop Down menu
            accountRegistrationController.setTempActivationEntity(postpaidTempActivationEntity)
            // The controller receives the saved row and the ID-type list so it can restore the
            // drop-down selection.
            accountRegistrationController.setAutoCompleteTextView(listIDTypeDesc,  requireView().findViewById<AutoCompleteTextView>(R.id.autoCompleteTxtAccountRegistration_IDType))

            // Restores the line section only when account JSON was saved; a blank or null value
            // leaves the form unlocked.
            if (!postpaidTempActivationEntity.accountJson.isNullOrBlank()) {
                // JSON containing the master marker string only reopens the create-line section;
                // otherwise the JSON is read as a single master-line record.
                if (postpaidTempActivationEntity.accountJson!!.contains(getString(R.string.strPostpaidAccountJson_Master))) {
                    requireView().findViewById<ConstraintLayout>(R.id.clAccountRegistration_CreateLine).visibility = View.VISIBLE
                    requireView().findViewById<RadioButton>(R.id.rdbAccountRegistration_CreateLine).isChecked = true
                    changeIdNoFieldToEdit()
                } else {
                    // Master Line Detail
                    val jsonArray = JSONObject(postpaidTempActivationEntity.accountJson!!)
                    val activationList = ActivationAccountRegistrationLineDetail()
                    activationList.masterLinePosition = jsonArray.getInt(getString(R.string.strPostpaidAccountJson_MasterLinePosition))
                    activationList.masterLineMobileNo =jsonArray.getString(getString(R.string.strPostpaidAccountJson_MasterLineMobileNo))
                    activationList.sublineCount = jsonArray.getInt(getString(R.string.strPostpaidAccountJson_SublineCount))
                    // Appends one row to the list, so the adapter below shows exactly the restored
                    // master line.
                    lineDetailList = lineDetailList?.plus(activationList)

                    // Sub Line Detail
                    accountLineController = AccountLineController(debounceJob, debounceScope, mPartnerDB, postpaidTempActivationEntity.tempActivationID)
                    // The adapter is only built while an activity is attached; otherwise the field
                    // keeps its previous value.
                    activity?.let { act ->
                        adapter = ActivationAccountRegistrationLineDetailListAdapter(
                            lineDetailList,
                            requireView().findViewById(R.id.clAccountRegistration_CreateLine),
                            requireView().findViewById(R.id.rdbAccountRegistration_CreateLine),
                            act,
                            accountLineController
                        )
                    }
                    // A one-column grid gives a single vertical list of line-detail rows.
                    requireView().findViewById<RecyclerView>(R.id.rlAccountRegistration_LineDetailList).layoutManager = GridLayoutManager(activity, 1)
                    requireView().findViewById<RecyclerView>(R.id.rlAccountRegistration_LineDetailList).adapter = adapter
                    changeIdNoFieldToEdit()
                }
            }

            // Saved before the controllers below are created, because each of them is bound to
            // this id.
            tempActivationID = postpaidTempActivationEntity.tempActivationID
            val idTypeDesc = postpaidTempActivationEntity.idTypeText
            // Reapplies the keyboard, filters and length counter that match the restored account
            // type and ID type.
            setInputTypeAndTextLengthByIDType(idTypeDesc)
        } else {
            // Runs on first visit; the inserted row is then read back by the nested readSaveData
            // call.
            createNewTempDb()
        }

        // These run once in the nested call and once again when the outer call returns, each time
        // with the current tempActivationID, and all of them share one debounce scope.
        editTextChangedController = EditTextChangedController(debounceJob, debounceScope, mPartnerDB, tempActivationID)
        editTextChangedController.setPostpaidAccountRegistrationFragment(this)
        autoCompleteTextViewController = AutoCompleteTextViewController(debounceJob, debounceScope, mPartnerDB, tempActivationID)
        autoCompleteTextViewController.setPostpaidAccountRegistrationFragment(this)
        // Rebinds the line controller to the current row; the adapter built earlier in this method
        // keeps its own instance.
        accountLineController = AccountLineController(debounceJob, debounceScope, mPartnerDB, tempActivationID)
        radioGroupController = RadioGroupController(debounceJob, debounceScope, mPartnerDB, tempActivationID)
        radioGroupController.setPostpaidAccountRegistrationFragment(this)
    }

    /**
     * Inserts a blank temporary activation row and reloads the form from it, which also sets
     * tempActivationID and rebuilds the controllers.
     */
    private fun createNewTempDb() {
        // Fields are positional constructor arguments, so their order must match the entity's
        // constructor exactly.
        val entity = TempActivationEntity("", 0, 0, 0, "", "", "", "", -1, "", 0, "", "", "", "",
            "", 0, 0, "", "", false, "", "", 0, "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "",
            "", true, true, 0, "", false, "", false, "", "", "", "", "", "", "", "", "", "", "", "", false, "", "",
            "", "")

        // Insert is skipped silently when the DAO getter returns null.
        mPartnerDB.getTempActivationDAO()?.Insert(entity)
        readSaveData()
    }

    /**
     * Wires every view to its handler; it is called again after clearAll and
     * changeIdNoFieldToSearch so the newly built controllers get attached.
     */
    private fun listenerEvent() {
        // ID No Field
        editTextChangedController.execute(requireView().findViewById<TextInputEditText>(R.id.edtAccountRegistration_IDNo))

        // ID Type Auto Complete Text View
        autoCompleteTextViewController.execute(requireView().findViewById<AutoCompleteTextView>(R.id.autoCompleteTxtAccountRegistration_IDType))

        // Account Type Radio Group
        radioGroupController.execute(requireView().findViewById<RadioGroup>(R.id.rdbGroupAccountRegistration_RegType),
            requireView().findViewById<TextInputLayout>(R.id.layoutAccountRegistration_IDType))

        // Search By ID No Button
        requireView().findViewById<ImageButton>(R.id.btnAccountRegistration_SearchIDNo).setOnClickListener{
            // In search mode the form is validated first; in edit mode the user must confirm
            // through the dialog, which calls back changeIdNoFieldToSearch.
            if (!isEdit) {
                searchByIdNoChecking()
            } else {
                // User press subtract button: (may change field)
                val dialogFragment = ChangeIDDialogFragment()
                dialogFragment.setListener(this)
                dialogFragment.show(parentFragmentManager, "")
            }
        }

        // The three account-type buttons behave the same way: they reapply the input rules for the
        // new type and clear the number, since a number valid for one type may not fit the other's
        // filters.
        requireView().findViewById<RadioButton>(R.id.rdbAccountRegistration_IndividualReg).setOnClickListener {
            setInputTypeAndTextLengthByIDType(requireView().findViewById<AutoCompleteTextView>(R.id.autoCompleteTxtAccountRegistration_IDType).text.toString())
            requireView().findViewById<TextInputEditText>(R.id.edtAccountRegistration_IDNo).text?.clear()
        }

        requireView().findViewById<RadioButton>(R.id.rdbAccountRegistration_SoleProprietor).setOnClickListener {
            setInputTypeAndTextLengthByIDType(requireView().findViewById<AutoCompleteTextView>(R.id.autoCompleteTxtAccountRegistration_IDType).text.toString())
            requireView().findViewById<TextInputEditText>(R.id.edtAccountRegistration_IDNo).text?.clear()
        }

        requireView().findViewById<RadioButton>(R.id.rdbAccountRegistration_Corporate).setOnClickListener {
            setInputTypeAndTextLengthByIDType(requireView().findViewById<AutoCompleteTextView>(R.id.autoCompleteTxtAccountRegistration_IDType).text.toString())
            requireView().findViewById<TextInputEditText>(R.id.edtAccountRegistration_IDNo).text?.clear()
        }

        // Selecting an ID type validates the drop-down, clears the number and then switches the
        // input rules; clearing first means old text is never checked against the new filter.
        requireView().findViewById<AutoCompleteTextView>(R.id.autoCompleteTxtAccountRegistration_IDType).onItemClickListener = AdapterView.OnItemClickListener { _, _, _, _ ->
            checkFieldController.checkAutoCompleteTextView(requireView().findViewById<AutoCompleteTextView>(R.id.autoCompleteTxtAccountRegistration_IDType), requireView().findViewById<TextInputLayout>(R.id.layoutAccountRegistration_IDType))
            requireView().findViewById<TextInputEditText>(R.id.edtAccountRegistration_IDNo).text?.clear()
            setInputTypeAndTextLengthByIDType(requireView().findViewById<AutoCompleteTextView>(R.id.autoCompleteTxtAccountRegistration_IDType).text.toString())
        }

        // Next Button
        requireView().findViewById<Button>(R.id.btnAccountRegistration_Next).setOnClickListener {
            val idNo = requireView().findViewById<TextInputEditText>(R.id.edtAccountRegistration_IDNo).text.toString()
            // Derives the values sent to eKYC: individual uses the chosen ID type with code 0,
            // sole proprietor sends code 2 and corporate code 1, both with the default MYKAD ID
            // type.
            var accountType = 0
            var idType = "MYKAD"
            if (requireView().findViewById<RadioButton>(R.id.rdbAccountRegistration_IndividualReg).isChecked) {
                idType = requireView().findViewById<AutoCompleteTextView>(R.id.autoCompleteTxtAccountRegistration_IDType).text.toString()
                accountType = 0
            } else if (requireView().findViewById<RadioButton>(R.id.rdbAccountRegistration_SoleProprietor).isChecked) {
                accountType = 2
            } else if (requireView().findViewById<RadioButton>(R.id.rdbAccountRegistration_Corporate).isChecked) {
                accountType = 1
            } else {
                // With no account type checked, the ID type is sent as empty and the account code
                // stays 0.
                idType = ""
            }

            // Hands account type, number, ID type and the host listener to the eKYC camera dialog,
            // which takes over the next step.
            val fragment = EKYCCameraDialogFragment()
            fragment.setupEKYC(accountType, idNo, idType, mListener);
            fragment.show(parentFragmentManager, "")
        }
    }

    /**
     * Configures the ID number field. An individual with MYKAD, MYPR or MYTENTERA gets a numeric
     * field limited to 12 characters with a visible counter; every other case, including PASSPORT
     * and both business types, gets a free-text field with a character filter and no counter.
     */
    private fun setInputTypeAndTextLengthByIDType(idTypeDesc: String) {
        // Null when the fragment has no context; the padding steps are then skipped, but the
        // filters are still set.
        val dialogPadding = context?.resources?.getDimensionPixelSize(R.dimen.dialog_padding)
        if (requireView().findViewById<RadioButton>(R.id.rdbAccountRegistration_IndividualReg).isChecked) {
            // For example, individual plus MYPR takes this branch and caps input at 12 digits,
            // while individual plus PASSPORT falls through to the alphanumeric rules below.
            if (idTypeDesc == "MYKAD" || idTypeDesc == "MYPR" || idTypeDesc == "MYTENTERA") {
                if (dialogPadding != null) {
                    requireView().findViewById<ImageButton>(R.id.btnAccountRegistration_SearchIDNo).setPadding(0, dialogPadding, 0, resources.getDimensionPixelSize(R.dimen.textView_Postpaid_Title_Line_Height))
                }
                requireView().findViewById<TextInputLayout>(R.id.layoutAccountRegistration_IDNo).isCounterEnabled = true
                requireView().findViewById<TextInputEditText>(R.id.edtAccountRegistration_IDNo).inputType = InputType.TYPE_CLASS_NUMBER
                requireView().findViewById<TextInputLayout>(R.id.layoutAccountRegistration_IDNo).counterMaxLength = 12
                // AllCaps is listed first, so later filters see the text already uppercased.
                val inputFilterID:InputFilter = InputFilter.AllCaps()
                val lengthFilter:InputFilter = InputFilter.LengthFilter(12)
                requireView().findViewById<TextInputEditText>(R.id.edtAccountRegistration_IDNo).filters = arrayOf(inputFilterID, lengthFilter)
                return
            }
        }
        // The bottom padding of the search button differs between the counter and no-counter
        // layouts.
        if (dialogPadding != null) {
            requireView().findViewById<ImageButton>(R.id.btnAccountRegistration_SearchIDNo).setPadding(0, dialogPadding, 0, resources.getDimensionPixelSize(R.dimen.dimenShadow_Radius))
        }
        // Business account types use a wider pattern that also lists -, / and . in its character
        // class; individuals with other ID types may type only letters and digits.
        val patternAlphaNumeric: InputFilter = if (requireView().findViewById<RadioButton>(R.id.rdbAccountRegistration_SoleProprietor).isChecked || requireView().findViewById<RadioButton>(R.id.rdbAccountRegistration_Corporate).isChecked) {
            InputFilter { source: CharSequence?, _, _, _, _, _ ->
                if (source != null) {
                    // The whole inserted chunk is tested, so a paste with one invalid character is
                    // dropped entirely by returning an empty string, while null keeps the input as
                    // typed.
                    if (!Regex("^[a-zA-Z\\d-/.]*$").matches(source.toString())) return@InputFilter ""
                }
                null
            }
        } else {
            InputFilter { source: CharSequence?, _, _, _, _, _ ->
                if (source != null) {
                    // Example: typing "a" becomes "A" through AllCaps and passes, while "A-1"
                    // under PASSPORT is rejected as a whole.
                    if (!Regex("^[a-zA-Z\\d]*$").matches(source.toString())) return@InputFilter ""
                }
                null
            }
        }
        // Assigning the array replaces any earlier filters, including the 12-character length
        // filter from the numeric branch.
        requireView().findViewById<TextInputEditText>(R.id.edtAccountRegistration_IDNo).filters = arrayOf(InputFilter.AllCaps(), patternAlphaNumeric)
        // Text class with the visible-password variation, so letters can be typed and the text
        // stays shown.
        requireView().findViewById<TextInputEditText>(R.id.edtAccountRegistration_IDNo).inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
        requireView().findViewById<TextInputLayout>(R.id.layoutAccountRegistration_IDNo).isCounterEnabled = false
        requireView().findViewById<TextInputLayout>(R.id.layoutAccountRegistration_IDNo).counterMaxLength = 0
        requireView().findViewById<TextInputLayout>(R.id.layoutAccountRegistration_IDNo).setCounterTextAppearance(0)
    }

    /**
     * Validates the form before the lookup, remembering the last invalid field so the scroll lands
     * there; with no errors it starts the blacklist check.
     */
    private fun searchByIdNoChecking() {
        var isFocus = false
        var view: View? = null
        val idNo = requireView().findViewById<TextInputEditText>(R.id.edtAccountRegistration_IDNo)
        val idNoLayout = requireView().findViewById<TextInputLayout>(R.id.layoutAccountRegistration_IDNo)
        // A true result is treated as a failed check: the ID number layout becomes the scroll
        // target.
        if (checkFieldController.checkEditTextWithEndIconDrawable(idNo, idNoLayout)) {
            isFocus = true
            view = requireView().findViewById(R.id.layoutAccountRegistration_IDNo)
        } else if (requireView().findViewById<RadioButton>(R.id.rdbAccountRegistration_IndividualReg).isChecked) {
            // Length checks apply only to the three numeric ID types; passport and business
            // numbers are not length-checked here.
            if (requireView().findViewById<AutoCompleteTextView>(R.id.autoCompleteTxtAccountRegistration_IDType).text.toString() == "MYKAD" || requireView().findViewById<AutoCompleteTextView>(R.id.autoCompleteTxtAccountRegistration_IDType).text.toString() == "MYPR" || requireView().findViewById<AutoCompleteTextView>(R.id.autoCompleteTxtAccountRegistration_IDType).text.toString() == "MYTENTERA") {
                if (checkFieldController.checkEditTextIDTypeLength(requireView().findViewById<TextInputEditText>(R.id.edtAccountRegistration_IDNo), requireView().findViewById(R.id.layoutAccountRegistration_IDNo))) {
                    isFocus = true
                    view = requireView().findViewById(R.id.layoutAccountRegistration_IDNo)
                }
            }
        }

        // Check ID Type
        if (requireView().findViewById<RadioButton>(R.id.rdbAccountRegistration_IndividualReg).isChecked) {
            // Runs after the number checks, so when both fail the scroll target becomes the ID
            // type field.
            if (checkFieldController.checkAutoCompleteTextView(requireView().findViewById<AutoCompleteTextView>(R.id.autoCompleteTxtAccountRegistration_IDType), requireView().findViewById(R.id.layoutAccountRegistration_IDType))) {
                isFocus = true
                view = requireView().findViewById(R.id.layoutAccountRegistration_IDType)
            }
        }

        // Only a fully valid form reaches the network; otherwise nothing is sent.
        if (!isFocus) {
            // Need to check blacklist.
            checkBlacklistClick()
        } else {
            // Scrolls the page to the last invalid field found above.
            utils.scrollToView(1, requireView().findViewById<NestedScrollView>(R.id.scrollView_AccountRegistration), view)
        }
    }

    /**
     * Shows the progress dialog and posts the number; the reply comes back through
     * processFinishPost, which closes the dialog.
     */
    private fun checkBlacklistClick() {
        utils.showpDialog()
        httpPostResponse.postCheckBlacklist(requireView().findViewById<TextInputEditText>(R.id.edtAccountRegistration_IDNo).text.toString())
    }

    /**
     * Dialog-listener callback, also called directly when the blacklist check finds no issues, so
     * one progress dialog can span both requests.
     */
    override fun searchByIdNo() {
        utils.showpDialog()
        httpPostResponse.postSearchByIdNo(requireView().findViewById<TextInputEditText>(R.id.edtAccountRegistration_IDNo).text.toString())
    }

    /**
     * Empties the line list, binds a fresh adapter and clears the saved account JSON so a later
     * reload does not restore stale lines.
     */
    private fun resetLineDetailList() {
        // Reset List
        lineDetailList = emptyList()
        activity?.let { act ->
            adapter = ActivationAccountRegistrationLineDetailListAdapter(
                lineDetailList,
                requireView().findViewById(R.id.clAccountRegistration_CreateLine),
                requireView().findViewById(R.id.rdbAccountRegistration_CreateLine),
                act,
                accountLineController
            )
        }
        requireView().findViewById<RecyclerView>(R.id.rlAccountRegistration_LineDetailList).layoutManager = GridLayoutManager(activity, 1)
        requireView().findViewById<RecyclerView>(R.id.rlAccountRegistration_LineDetailList).adapter = adapter
        // Writing an empty string means the next readSaveData sees blank account JSON and skips
        // the line-restore block.
        mPartnerDB.getTempActivationDAO()?.updateAccountJson("", tempActivationID)
    }

    /**
     * Sets the enabled state of every child of the group, which is how the form locks or unlocks
     * the account-type choice.
     */
    private fun disableOrEnableAllRadioButtons(radioGroup: RadioGroup, enableOrDisable: Boolean) {
        val childCount = radioGroup.childCount
        for (i in 0 until childCount) {
            // Each child is cast to RadioButton, so the group is expected to hold only radio
            // buttons.
            val view: View = radioGroup.getChildAt(i) as RadioButton
            view.isEnabled = enableOrDisable
        }
    }

    /**
     * Locks the form after a successful lookup: account type, ID type and number become read-only,
     * Next is enabled and the search button turns into a Change ID action.
     */
    private fun changeIdNoFieldToEdit() {
        disableOrEnableAllRadioButtons(view?.findViewById(R.id.rdbGroupAccountRegistration_RegType)!!, false)
        requireView().findViewById<TextInputLayout>(R.id.layoutAccountRegistration_IDType).isEnabled = false
        requireView().findViewById<TextInputEditText>(R.id.edtAccountRegistration_IDNo).isEnabled = false
        // The subtract icon and the label together mark edit mode on the search button.
        requireView().findViewById<ImageButton>(R.id.btnAccountRegistration_SearchIDNo).setImageResource(R.drawable.btn_subtract)
        requireView().findViewById<TextView>(R.id.txtAccountRegistration_SearchIDNo).text = "Change ID"
        requireView().findViewById<Button>(R.id.btnAccountRegistration_Next).isEnabled = true
        requireView().findViewById<Button>(R.id.btnAccountRegistration_Next).background = ResourcesCompat.getDrawable(resources, R.drawable.btn_postpaid, null)
        // Makes the next tap on the search button open the Change ID dialog instead of searching.
        isEdit = true
    }

    /**
     * Returns the form to its initial state and starts over with a new temporary row, then rebinds
     * listeners and the ID-type list for the rebuilt controllers.
     */
    fun clearAll() {
        disableOrEnableAllRadioButtons(view?.findViewById(R.id.rdbGroupAccountRegistration_RegType)!!, true)
        requireView().findViewById<TextInputLayout>(R.id.layoutAccountRegistration_IDType).isEnabled = true
        requireView().findViewById<TextInputEditText>(R.id.edtAccountRegistration_IDNo).isEnabled = true
        requireView().findViewById<ImageButton>(R.id.btnAccountRegistration_SearchIDNo).setImageResource(R.drawable.btn_search)
        requireView().findViewById<TextView>(R.id.txtAccountRegistration_SearchIDNo).text = "Search"
        requireView().findViewById<Button>(R.id.btnAccountRegistration_Next).isEnabled = false
        requireView().findViewById<Button>(R.id.btnAccountRegistration_Next).background = ResourcesCompat.getDrawable(resources, R.drawable.btn_postpaid_disabled, null)
        isEdit = false

        // Line Detail List
        requireView().findViewById<ConstraintLayout>(R.id.clAccountRegistration_CreateLine).visibility = View.GONE
        requireView().findViewById<RadioButton>(R.id.rdbAccountRegistration_CreateLine).isChecked = false
        // Also clears the saved account JSON of the current row before the new row is created.
        resetLineDetailList()

        // Create New Temp DB
        createNewTempDb()
        // Must run after createNewTempDb, because that call rebuilds the controllers that
        // listenerEvent attaches.
        listenerEvent()
        readMasterData()
    }

    /**
     * Called by the Change ID dialog: discards all saved rows but carries the account type, ID
     * type and number into a fresh row, so the user can edit and search again.
     */
    override fun changeIdNoFieldToSearch() {
        val idType = requireView().findViewById<AutoCompleteTextView>(R.id.autoCompleteTxtAccountRegistration_IDType).text.toString()
        val idNo = requireView().findViewById<TextInputEditText>(R.id.edtAccountRegistration_IDNo).text.toString()
        // Values are captured before deleteAll, since the saved account type is gone afterwards.
        var accountType = mPartnerDB.getTempActivationDAO()?.getAll()?.get(0)?.accountType

        // Delete temp db
        mPartnerDB.getTempActivationDAO()?.deleteAll()

        disableOrEnableAllRadioButtons(view?.findViewById(R.id.rdbGroupAccountRegistration_RegType)!!, true)
        requireView().findViewById<TextInputLayout>(R.id.layoutAccountRegistration_IDType).isEnabled = true
        requireView().findViewById<TextInputEditText>(R.id.edtAccountRegistration_IDNo).isEnabled = true
        requireView().findViewById<ImageButton>(R.id.btnAccountRegistration_SearchIDNo).setImageResource(R.drawable.btn_search)
        requireView().findViewById<TextView>(R.id.txtAccountRegistration_SearchIDNo).text = "Search"
        requireView().findViewById<Button>(R.id.btnAccountRegistration_Next).isEnabled = false
        requireView().findViewById<Button>(R.id.btnAccountRegistration_Next).background = ResourcesCompat.getDrawable(resources, R.drawable.btn_postpaid_disabled, null)
        isEdit = false

        // Line Detail List
        requireView().findViewById<ConstraintLayout>(R.id.clAccountRegistration_CreateLine).visibility = View.GONE
        requireView().findViewById<RadioButton>(R.id.rdbAccountRegistration_CreateLine).isChecked = false
        // Runs before the row is deleted and recreated, so the JSON clear targets the old row id.
        resetLineDetailList()

        // Create New Temp DB
        createNewTempDb()
        
        // Restores the radio button for the saved account code; a null code leaves the current
        // selection unchanged.
        when (accountType) {
            0 -> {
                requireView().findViewById<RadioButton>(R.id.rdbAccountRegistration_IndividualReg).isChecked = true
            }
            2 -> {
                requireView().findViewById<RadioButton>(R.id.rdbAccountRegistration_SoleProprietor).isChecked = true
            }
            1 -> {
                requireView().findViewById<RadioButton>(R.id.rdbAccountRegistration_Corporate).isChecked = true
            }
        }

        // Account Type
        if (accountType != null) {
            // tempActivationID now points at the row created above, so the carried values are
            // written to the new row.
            mPartnerDB.getTempActivationDAO()?.updateAccountType(accountType, tempActivationID)
        }

        // ID No
        requireView().findViewById<TextInputEditText>(R.id.edtAccountRegistration_IDNo).setText(idNo)
        // Individual numbers go to idNo and business numbers to brnNo, the same split readSaveData
        // uses.
        if (requireView().findViewById<RadioButton>(R.id.rdbAccountRegistration_IndividualReg).isChecked) {
            mPartnerDB.getTempActivationDAO()?.updateIDNo(idNo, tempActivationID)
        } else {
            mPartnerDB.getTempActivationDAO()?.updateBrnNo(idNo, tempActivationID)
        }

        // DropDown menu
        requireView().findViewById<AutoCompleteTextView>(R.id.autoCompleteTxtAccountRegistration_IDType).setText(idType)
        // The ID type is saved even for business accounts, whose drop-down is hidden.
        mPartnerDB.getTempActivationDAO()?.updateIDType(idType, tempActivationID)

        // Applies the input rules only after the radio and drop-down are restored, since both
        // decide which branch is used.
        setInputTypeAndTextLengthByIDType(idType)
        // Reattaches listeners to the controllers rebuilt by createNewTempDb, then reloads the
        // ID-type list.
        listenerEvent()
        readMasterData()
    }

    /**
     * Handles replies to both posts, told apart by URL. A blacklist reply either shows the warning
     * dialog or chains into the ID search; a search reply builds the line list and locks the form.
     */
    override fun processFinishPost(url: String?, result: String?, code: String?) {
        // An empty result skips parsing; an error is then shown only while the device has a
        // network connection.
        val isParseFailed = utils.empty(result)
        if (!isParseFailed) {
            try {
                // Any parse or decode failure in this block is caught below, and the progress
                // dialog is still closed at the end.
                val jsonResult = JSONObject(result!!)
                var errorCode = 0
                var message: String?
                resetLineDetailList()
                // CheckBlackList
                if (url == appController.getUrlCheckBlacklist()) {
                    // Blacklist
                    val json = Json {
                        ignoreUnknownKeys = true // This ignores unknown keys
                    }
                    // Unknown keys are ignored, so extra fields in the reply do not break
                    // decoding.
                    val response = json.decodeFromString<GenericResponse<Blacklist>>(jsonResult.toString())

                    errorCode = response.errorCode
                    message = response.message

                    // Error code 1 shows the server message and returns after closing the progress
                    // dialog itself.
                    if (errorCode == 1) {
                        utilsKotlin.errorMessage(message)
                        utils.hidepDialog()
                        return
                    }

                    // The Yes or No value shown in the dialog depends only on the blacklist flag;
                    // bad debt alone still opens the dialog, with No shown.
                    val badDebt = response.data.badDebt
                    val blacklist = response.data.blacklist
                    var blacklistBadDebt = ""
                    val badDebtDesc = response.data.badDebtDesc

                    // The blacklist flag is saved to the row whether or not the dialog opens.
                    if (blacklist) {
                        blacklistBadDebt = getString(R.string.strDialog_Yes)
                        mPartnerDB.getTempActivationDAO()?.updateIsBlacklist(true, tempActivationID)
                    } else {
                        blacklistBadDebt = getString(R.string.strDialog_No)
                        mPartnerDB.getTempActivationDAO()?.updateIsBlacklist(false, tempActivationID);
                    }

                    // Bad debt & Blacklist
                    if (badDebt || blacklist) {
                        // Read from the MyMain preferences file; false makes the form lock right
                        // after the dialog opens.
                        var isInfoFromParent = spMain.getBoolean("isInfoFromParent", false)

                        val dialog = CheckBlacklistDialogFragment()
                        // The dialog receives the entered ID type and number, the bad-debt
                        // description and the Yes or No text.
                        dialog.setData(requireView().findViewById<AutoCompleteTextView>(R.id.autoCompleteTxtAccountRegistration_IDType).text.toString(),
                            requireView().findViewById<TextInputEditText>(R.id.edtAccountRegistration_IDNo).text.toString(),
                            badDebtDesc,
                            blacklistBadDebt,
                            isInfoFromParent)
                        dialog.setListener(this)
                        dialog.show(parentFragmentManager, "")

                        // When the flag is true the form stays unlocked, so the user can still
                        // edit the number.
                        if (!isInfoFromParent) changeIdNoFieldToEdit()
                    } else {
                        // Check ID No
                        searchByIdNo()
                        // Returns early so the progress dialog stays open while the ID search
                        // request runs.
                        return

                    }

                } else if (url == appController.getUrlSearchByIdNo()) {
                    val json = Json {
                        ignoreUnknownKeys = true // This ignores unknown keys
                    }
                    // The data part is nullable in the type, but it is force-unwrapped below, so a
                    // reply without data throws and ends in the catch block.
                    val response = json.decodeFromString<GenericResponse<SearchByIdNo?>>(jsonResult.toString())

                    errorCode = response.errorCode
                    message = response.message

                    // Same error-code handling as the blacklist branch.
                    if (errorCode == 1) {
                        utilsKotlin.errorMessage(message)
                        utils.hidepDialog()
                        return
                    }

                    // Each account in this list becomes one row in the line-detail list.
                    val accountData = response.data!!.account

                    // Line Detail List
                    requireView().findViewById<ConstraintLayout>(R.id.clAccountRegistration_CreateLine).visibility = View.VISIBLE
                    // Opens the create-line section and lets the line controller set up the
                    // master-line selection.
                    requireView().findViewById<RadioButton>(R.id.rdbAccountRegistration_CreateLine).isChecked = true

                    // Create Master Line
                    accountLineController.executeMasterSelection()
                    // Add Sub Line
                    if (accountData.isNotEmpty()) {
                        // Example: three accounts append three rows, and the adapter is rebuilt
                        // after each append, so the last adapter shows all three.
                        for (i in accountData.indices) {
                            val activationList = ActivationAccountRegistrationLineDetail()
                            activationList.accountID = accountData[i].accountid
                            activationList.masterLineMobileNo = accountData[i].masterLineCallerId
                            activationList.sublineCount = accountData[i].numberSublines
                            activationList.accountName = accountData[i].accountName
                            activationList.parentAccountEmail = accountData[i].email
                            lineDetailList = lineDetailList?.plus(activationList)

                            // The adapter gets the create-line section, its radio button and the
                            // line controller as well as the list.
                            activity?.let { act ->
                                adapter = ActivationAccountRegistrationLineDetailListAdapter(
                                    lineDetailList,
                                    requireView().findViewById(R.id.clAccountRegistration_CreateLine),
                                    requireView().findViewById(R.id.rdbAccountRegistration_CreateLine),
                                    act,
                                    accountLineController
                                )
                            }
                            requireView().findViewById<RecyclerView>(R.id.rlAccountRegistration_LineDetailList).layoutManager = GridLayoutManager(activity, 1)
                            requireView().findViewById<RecyclerView>(R.id.rlAccountRegistration_LineDetailList).adapter = adapter
                        }
                    } else {
                        // With no existing accounts the saved parent account id is set to 0.
                        mPartnerDB.getTempActivationDAO()?.updateParentAccountID(0, tempActivationID)
                    }

                    utils.hideKeyboard()
                    // Locks the form only after a successful search, so Next becomes available.
                    changeIdNoFieldToEdit()

                    // The toast is posted 100 ms later through the ID field's handler, so it shows
                    // after the keyboard has been hidden.
                    requireView().findViewById<TextInputEditText>(R.id.edtAccountRegistration_IDNo).postDelayed({
                        Toast.makeText(
                            activity,
                            getString(R.string.strPostpaidAccountRegUI_IdCheckSuccess),
                            Toast.LENGTH_LONG
                        ).show()
                    }, 100)

                }

            } catch (e: Exception) {
                // Code 999 suppresses the generic exception message.
                if (code != "999") {
                    val message = getString(R.string.strError_Exception)
                    utilsKotlin.errorMessage(message)
                }
            }
        } else {
            // With no network the error message is skipped; only the progress dialog is closed
            // below.
            if (networkConnection.isNetworkConnected()) {
                utilsKotlin.errorMessage("");
            }
        }
        // Hides the progress dialog shown by checkBlacklistClick or searchByIdNo on every path
        // except the early returns above.
        utils.hidepDialog()
    }

    /**
     * The host activity must implement OnPostpaidAccountRegistrationListener; otherwise attaching
     * fails with a RuntimeException.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is OnPostpaidAccountRegistrationListener) {
            mListener = context
        } else {
            throw RuntimeException(context.toString() + getString(R.string.strPostpaidAccountRegistration_RuntimeException_Listener))
        }
    }

    /**
     * The scope being cancelled is the one given to every controller built in readSaveData.
     */
    override fun onDestroy() {
        super.onDestroy()
        debounceScope.cancel() // Cancel all coroutines when the fragment is destroyed
    }
}
