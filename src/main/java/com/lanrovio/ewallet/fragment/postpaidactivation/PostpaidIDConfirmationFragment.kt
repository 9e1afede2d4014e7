/*
 * Runs the ID-confirmation step of postpaid activation. It loads the saved activation record from
 * the local database, then shows or hides form fields by ID type, account type and parent account,
 * and refills them from that record. Gender and designation lists come from string arrays, and
 * race and state lists come through PostpaidIDConfirmationController. Edits and selections go to
 * EditTextChangedController and AutoCompleteTextViewController, which share one debounce coroutine
 * scope. Next runs the checks for the current case, then either scrolls to a failing field or
 * tells the host activity which page to open.
 */
package com.lanrovio.ewallet.fragment.postpaidactivation

import android.content.Context
import android.os.Bundle
import android.text.InputFilter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.AutoCompleteTextView
import android.widget.Button
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView

import androidx.fragment.app.Fragment

import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.lanrovio.ewallet.R
import com.lanrovio.ewallet.controller.postpaid.AutoCompleteTextViewController
import com.lanrovio.ewallet.controller.postpaid.CheckFieldController
import com.lanrovio.ewallet.controller.postpaid.EditTextChangedController
import com.lanrovio.ewallet.controller.postpaid.PostpaidIDConfirmationController
import com.lanrovio.ewallet.data.database.mPartnerDatabase
import com.lanrovio.ewallet.interfaces.activity.postpaid.OnPostpaidAdditionalInfoListener
import com.lanrovio.ewallet.interfaces.activity.postpaid.OnPostpaidIDConfirmationListener
import com.lanrovio.ewallet.utils.Utils
import com.lanrovio.ewallet.utils.UtilsKotlin

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel

class PostpaidIDConfirmationFragment : Fragment() {
    /**
     * Set in onCreate and handed to every controller and to getPostpaidTempActivationEntity;
     * onCreate always runs before onViewCreated, so it is ready when the views are filled.
     */
    private lateinit var mPartnerDB: mPartnerDatabase
    private lateinit var utils: Utils
    private lateinit var utilsKotlin: UtilsKotlin
    /**
     * Assigned in onAttach, which throws unless the host context implements the interface, so
     * after attach these are non-null and the ?. calls only matter before attach.
     */
    private var mListener: OnPostpaidIDConfirmationListener? = null
    private var mAdditionalInfoListener: OnPostpaidAdditionalInfoListener? = null
    /**
     * Dropdown contents stay empty until readMasterData fills them; readSaveData passes them to
     * setAutoCompleteTextView, so they must be loaded first.
     */
    private var listGenderDesc = listOf<String>()
    private var listRaceDesc = listOf<String>()
    private var listStateDesc = listOf<String>()
    private var listDesignationDesc = listOf<String>()
    /**
     * Copied from the saved record: 0 is individual, 1 business, 2 non-profit, as the branch
     * comments below use them; with no saved record it stays 0 and the form acts as individual.
     */
    private var regType: Int = 0
    /**
     * Zero means a main account. initialUI treats any value above 0 as a sub account, and Next
     * runs the main-account checks only when it equals 0.
     */
    private var parentAccountID: Int = 0
    /**
     * Set only when a saved record exists; Next compares it against "PASSPORT", so a record must
     * have been loaded before the button is pressed.
     */
    private lateinit var getIdType: String
    private lateinit var checkFieldController: CheckFieldController
    /**
     * Both change controllers are built in readSaveData rather than onCreate because they take the
     * record's tempActivationID; listenerEvent uses them, so it must run after readSaveData.
     */
    private lateinit var editTextChangedController: EditTextChangedController
    private lateinit var autoCompleteTextViewController: AutoCompleteTextViewController
    /**
     * Passed unchanged to both change controllers each time they are built.
     */
    private var debounceJob: Job? = null
    /**
     * Own Job on the main dispatcher, shared by both change controllers; cancelling it in
     * onDestroy stops every coroutine started in it.
     */
    private val debounceScope = CoroutineScope(Job() + Dispatchers.Main)
    /**
     * Created with the fragment; it gets the fragment in onCreate and the record and database in
     * readSaveData.
     */
    private val idConfirmationController = PostpaidIDConfirmationController()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Helpers are tied to the host activity; no views are touched here because none exist
        // until onCreateView.
        mPartnerDB = mPartnerDatabase.getInstance(activity)
        utils = Utils(activity)
        utilsKotlin = UtilsKotlin(activity)
        // The controller gets its fragment reference before any view exists; readSaveData later
        // supplies the record and database.
        idConfirmationController.setPostpaidIDConfirmationFragment(this@PostpaidIDConfirmationFragment)
        // Made once per fragment, unlike the change controllers, which readSaveData rebuilds on
        // every call.
        checkFieldController = CheckFieldController(activity)
    }

    /**
     * Only inflates the layout; all view work waits for onViewCreated, where requireView() is
     * valid.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_postpaid_id_confirmation, container, false)
    }

    /**
     * Order matters: readMasterData fills the lists that readSaveData maps saved values onto, and
     * readSaveData creates the controllers that listenerEvent registers the fields with.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        readMasterData()
        readSaveData()
        listenerEvent()
    }

    /*
    1. create main account UI/UX
        - (Individual page 1) all field are shown and user key in the value
        - (Business page 1) all field are shown and user key in the value
    2. create sub account UI/UX
        - (Individual page 1) skip page 2 & 3
        - (Business page 1) skip page 2 & 3
    3. Race value are not fixed & come from master data
    4. Gender & Designation value are fixed
    */
    private fun initialUI(requestCode: String, parentAccountID: Int, regType: Int) {
        //reset UI
        requireView().findViewById<TextInputLayout>(R.id.layoutIDConfirmation_Gender).visibility = View.VISIBLE
        // Each call restores these defaults first, so a later call through onGetEKYCFragmentData
        // does not keep hides from an earlier record; the blocks below only override them.
        requireView().findViewById<TextInputLayout>(R.id.layoutIDConfirmation_Address1).visibility = View.VISIBLE
        requireView().findViewById<TextInputLayout>(R.id.layoutIDConfirmation_Address2).visibility = View.VISIBLE
        requireView().findViewById<TextInputLayout>(R.id.layoutIDConfirmation_Address3).visibility = View.VISIBLE
        requireView().findViewById<TextInputLayout>(R.id.layoutIDConfirmation_Postcode).visibility = View.VISIBLE
        requireView().findViewById<TextInputLayout>(R.id.layoutIDConfirmation_City).visibility = View.VISIBLE
        requireView().findViewById<TextInputLayout>(R.id.layoutIDConfirmation_State).visibility = View.VISIBLE
        requireView().findViewById<TextView>(R.id.txtIDConfirmation_SecurityQuestion).visibility = View.VISIBLE
        requireView().findViewById<TextInputLayout>(R.id.layoutIDConfirmation_MotherMaidenName).visibility = View.VISIBLE
        // Contact number and designation start hidden, and only the account-type block can show
        // them again.
        requireView().findViewById<TextInputLayout>(R.id.layoutIDConfirmation_BRNContactNo).visibility = View.GONE
        requireView().findViewById<TextInputLayout>(R.id.layoutIDConfirmation_Designation).visibility = View.GONE

        // Layers run in this order: ID type, account type, sub account, and the last write to a
        // field wins. Example: IC, regType 1, parentAccountID 5 shows gender, address, postcode,
        // city, state, race, contact number and designation, and hides passport, DOB, security
        // question and maiden name. Name and ID number are not touched here.
        when (requestCode) {
            "PASSPORT" -> {
                // Passport holders see passport details and DOB, but no race and no local address
                // block.
                requireView().findViewById<LinearLayout>(R.id.llIDConfirmation_Passport).visibility = View.VISIBLE
                requireView().findViewById<TextInputLayout>(R.id.layoutIDConfirmation_Race).visibility = View.GONE
                requireView().findViewById<TextInputLayout>(R.id.layoutIDConfirmation_DOB).visibility = View.VISIBLE
                // hide for passport local address
                requireView().findViewById<TextInputLayout>(R.id.layoutIDConfirmation_Address1).visibility = View.GONE
                requireView().findViewById<TextInputLayout>(R.id.layoutIDConfirmation_Address2).visibility = View.GONE
                requireView().findViewById<TextInputLayout>(R.id.layoutIDConfirmation_Address3).visibility = View.GONE
                requireView().findViewById<TextInputLayout>(R.id.layoutIDConfirmation_Postcode).visibility = View.GONE
                requireView().findViewById<TextInputLayout>(R.id.layoutIDConfirmation_City).visibility = View.GONE
                requireView().findViewById<TextInputLayout>(R.id.layoutIDConfirmation_State).visibility = View.GONE
            }

            else -> { // IC & OLD IC
                // Any ID type other than PASSPORT takes this path, so an unlisted type is laid out
                // like an IC.
                requireView().findViewById<LinearLayout>(R.id.llIDConfirmation_Passport).visibility = View.GONE
                requireView().findViewById<TextInputLayout>(R.id.layoutIDConfirmation_Race).visibility = View.VISIBLE
                requireView().findViewById<TextInputLayout>(R.id.layoutIDConfirmation_DOB).visibility = View.GONE
            }
        }

        // Any non-zero type shows the contact number; only type 1 also shows designation; both
        // business kinds hide the security question and maiden name.
        if (regType != 0) {
            requireView().findViewById<TextInputLayout>(R.id.layoutIDConfirmation_BRNContactNo).visibility = View.VISIBLE
            if (regType == 1) requireView().findViewById<TextInputLayout>(R.id.layoutIDConfirmation_Designation).visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.txtIDConfirmation_SecurityQuestion).visibility = View.GONE
            requireView().findViewById<TextInputLayout>(R.id.layoutIDConfirmation_MotherMaidenName).visibility = View.GONE
        }

        // Sub accounts lose passport and DOB even for passports; individual sub accounts also lose
        // gender, address and race. Example: PASSPORT, regType 0, parentAccountID 3 hides every
        // field this method manages.
        if (parentAccountID > 0) {
            requireView().findViewById<LinearLayout>(R.id.llIDConfirmation_Passport).visibility = View.GONE
            requireView().findViewById<TextInputLayout>(R.id.layoutIDConfirmation_DOB).visibility = View.GONE
            if (regType == 0) {
                requireView().findViewById<TextInputLayout>(R.id.layoutIDConfirmation_Gender).visibility = View.GONE
                requireView().findViewById<TextInputLayout>(R.id.layoutIDConfirmation_Address1).visibility = View.GONE
                requireView().findViewById<TextInputLayout>(R.id.layoutIDConfirmation_Address2).visibility = View.GONE
                requireView().findViewById<TextInputLayout>(R.id.layoutIDConfirmation_Address3).visibility = View.GONE
                requireView().findViewById<TextInputLayout>(R.id.layoutIDConfirmation_Postcode).visibility = View.GONE
                requireView().findViewById<TextInputLayout>(R.id.layoutIDConfirmation_City).visibility = View.GONE
                requireView().findViewById<TextInputLayout>(R.id.layoutIDConfirmation_State).visibility = View.GONE
                requireView().findViewById<TextInputLayout>(R.id.layoutIDConfirmation_Race).visibility = View.GONE
            }
            requireView().findViewById<TextView>(R.id.txtIDConfirmation_SecurityQuestion).visibility = View.GONE
            requireView().findViewById<TextInputLayout>(R.id.layoutIDConfirmation_MotherMaidenName).visibility = View.GONE
        }
    }

    /**
     * Gender and designation come from string arrays, race and state from the database through the
     * controller; each list backs the adapter of its dropdown.
     */
    private fun readMasterData() {
        setupGender()
        setUpRaces()
        setUpStates()
        setupDesignation()
    }

    private fun setupGender() {
        // The cast turns the nullable chain into a non-null List, so a null activity or array
        // makes it throw instead of returning an empty list.
        listGenderDesc = activity?.resources?.getStringArray(R.array.strArray_Gender)?.toList() as List<String>
        val genderAdapter = ArrayAdapter(
            requireContext(),
            R.layout.list_item_spinner_material3, listGenderDesc
        )
        requireView().findViewById<AutoCompleteTextView>(R.id.autoCompleteTxtIDConfirmation_Gender).setAdapter(genderAdapter)
    }

    private fun setUpRaces() {
        listRaceDesc = idConfirmationController.getRaceList(mPartnerDB)
        val raceAdapter = ArrayAdapter(
            requireContext(),
            R.layout.list_item_spinner_material3, listRaceDesc
        )
        requireView().findViewById<AutoCompleteTextView>(R.id.autoCompleteTxtIDConfirmation_Race).setAdapter(raceAdapter)
    }

    private fun setUpStates() {
        // An empty list from the controller leaves the state dropdown with no choices, and the
        // state check on Next will then depend on what the user can type.
        listStateDesc = idConfirmationController.getStateList(mPartnerDB)
        val stateAdapter = ArrayAdapter(
            requireContext(),
            R.layout.list_item_spinner_material3, listStateDesc
        )
        requireView().findViewById<AutoCompleteTextView>(R.id.autoCompleteTxtIDConfirmation_State).setAdapter(stateAdapter)
    }

    private fun setupDesignation() {
        listDesignationDesc = activity?.resources?.getStringArray(R.array.strArray_Designation)?.toList() as List<String>
        val designationAdapter = ArrayAdapter(
            requireContext(),
            R.layout.list_item_spinner_material3, listDesignationDesc
        )
        requireView().findViewById<AutoCompleteTextView>(R.id.autoCompleteTxtIDConfirmation_Designation).setAdapter(designationAdapter)
    }

    // display back save value to edittext
    private fun readSaveData() {
        // Stays 0 when no record is saved, and that 0 is what both change controllers receive.
        var tempActivationID: Long = 0
        // The record is read fresh on each call. On null, no field is filled, and regType,
        // parentAccountID and getIdType keep their previous values.
        val retrieveTempActivationEntity = utilsKotlin.getPostpaidTempActivationEntity(mPartnerDB)

        if (retrieveTempActivationEntity != null) {
            // Record and database are handed over before the setAutoCompleteTextView calls below.
            idConfirmationController.setTempActivationEntity(retrieveTempActivationEntity)
            idConfirmationController.setPartnerDatabase(mPartnerDB)
            regType = retrieveTempActivationEntity.accountType
            parentAccountID = retrieveTempActivationEntity.parentAccountID
            // Layout is applied before any value is written, using the record's ID type, parent
            // account and account type.
            initialUI(retrieveTempActivationEntity.idTypeText, parentAccountID, regType)
            getIdType = retrieveTempActivationEntity.idTypeText
            requireView().findViewById<TextInputEditText>(R.id.edtIDConfirmation_Name).setText(retrieveTempActivationEntity.name)
            //disable name for individual sub account
            requireView().findViewById<TextInputLayout>(R.id.layoutIDConfirmation_Name).isEnabled = retrieveTempActivationEntity.accountType != 0 || parentAccountID <= 0
            requireView().findViewById<TextInputEditText>(R.id.edtIDConfirmation_IdNo).setText(retrieveTempActivationEntity.idNo)
            // The ID number is shown but never editable on this page.
            requireView().findViewById<TextInputLayout>(R.id.layoutIDConfirmation_IdNo).isEnabled = false
            // Gender Autocomplete replace gender index value by description value
            idConfirmationController.setAutoCompleteTextView(listGenderDesc, requireView().findViewById<AutoCompleteTextView>(R.id.autoCompleteTxtIDConfirmation_Gender))

            // Race and the local address are restored only for non-passport records, which are the
            // records initialUI shows them for; state is restored further down for every ID type.
            if (retrieveTempActivationEntity.idTypeText != "PASSPORT") {
                idConfirmationController.setAutoCompleteTextView(listRaceDesc, requireView().findViewById<AutoCompleteTextView>(R.id.autoCompleteTxtIDConfirmation_Race))
                requireView().findViewById<TextInputEditText>(R.id.edtIDConfirmation_Address1).setText(retrieveTempActivationEntity.address)
                requireView().findViewById<TextInputEditText>(R.id.edtIDConfirmation_Address2).setText(retrieveTempActivationEntity.address1)
                requireView().findViewById<TextInputEditText>(R.id.edtIDConfirmation_Address3).setText(retrieveTempActivationEntity.address2)
                requireView().findViewById<TextInputEditText>(R.id.edtIDConfirmation_Postcode).setText(retrieveTempActivationEntity.postCode)
                requireView().findViewById<TextInputEditText>(R.id.edtIDConfirmation_City).setText(retrieveTempActivationEntity.city)
            }

            // Passport country, expiry and DOB come from the record and are locked, matching the
            // locked ID number.
            if (retrieveTempActivationEntity.idTypeText == "PASSPORT") {
                requireView().findViewById<TextInputEditText>(R.id.edtIDConfirmation_PassportCountry)
                    .setText(retrieveTempActivationEntity.issuedCountry)
                requireView().findViewById<TextInputLayout>(R.id.layoutIDConfirmation_PassportCountry).isEnabled = false
                requireView().findViewById<TextInputEditText>(R.id.edtIDConfirmation_PassportExpiry)
                    .setText(retrieveTempActivationEntity.idExpiredDate)
                requireView().findViewById<TextInputLayout>(R.id.layoutIDConfirmation_PassportExpiry).isEnabled = false
                requireView().findViewById<TextInputEditText>(R.id.edtIDConfirmation_DOB).setText(retrieveTempActivationEntity.dob)
                requireView().findViewById<TextInputLayout>(R.id.layoutIDConfirmation_DOB).isEnabled = false
            }

            // State and designation are mapped for every record, even where initialUI hid them.
            idConfirmationController.setAutoCompleteTextView(listStateDesc, requireView().findViewById<AutoCompleteTextView>(R.id.autoCompleteTxtIDConfirmation_State))

            idConfirmationController.setAutoCompleteTextView(listDesignationDesc, requireView().findViewById<AutoCompleteTextView>(R.id.autoCompleteTxtIDConfirmation_Designation))
            // Contact number and maiden name are written for every record, whether or not their
            // fields are visible.
            requireView().findViewById<TextInputEditText>(R.id.edtIDConfirmation_BRNContactNo).setText(retrieveTempActivationEntity.contactNo)
            requireView().findViewById<TextInputEditText>(R.id.edtIDConfirmation_MotherMaidenName).setText(retrieveTempActivationEntity.motherMaidenName)
            // Passed to both change controllers built below.
            tempActivationID = retrieveTempActivationEntity.tempActivationID
        }

        // Rebuilt on every readSaveData call with the shared scope and database, replacing any
        // controllers from an earlier call.
        editTextChangedController = EditTextChangedController(debounceJob, debounceScope, mPartnerDB, tempActivationID)
        editTextChangedController.setPostpaidIDConfirmationFragment(this@PostpaidIDConfirmationFragment)

        autoCompleteTextViewController = AutoCompleteTextViewController(debounceJob, debounceScope, mPartnerDB, tempActivationID)
        autoCompleteTextViewController.setPostpaidIDConfirmationFragment(this@PostpaidIDConfirmationFragment)
    }

    /**
     * Called from outside this class; reloads the record and reapplies layout, values and
     * listeners, but keeps the dropdown lists loaded by onViewCreated.
     */
    fun onGetEKYCFragmentData() {
        readSaveData()
        listenerEvent()
    }

    private fun listenerEvent() {
        // Filters are assigned as whole arrays, so each call replaces earlier filters on the
        // field. Within an array AllCaps runs first, so the custom filter sees upper-case text.
        val inputFilterAlphaNumeric = utilsKotlin.filterAlphabetNumeric()
        val inputFilterAlphaSpace = utilsKotlin.controlIndividualNameFilter()
        val inputFilterAddress = utilsKotlin.controlAddressFilter()
        // String to uppercase
        requireView().findViewById<TextInputEditText>(R.id.edtIDConfirmation_Name)
            .filters = arrayOf(InputFilter.AllCaps(), inputFilterAlphaSpace)
        requireView().findViewById<TextInputEditText>(R.id.edtIDConfirmation_IdNo)
            .filters = arrayOf(InputFilter.AllCaps())
        requireView().findViewById<TextInputEditText>(R.id.edtIDConfirmation_Nationality)
            .filters = arrayOf(InputFilter.AllCaps())
        requireView().findViewById<TextInputEditText>(R.id.edtIDConfirmation_PassportCountry)
            .filters = arrayOf(InputFilter.AllCaps())
        requireView().findViewById<TextInputEditText>(R.id.edtIDConfirmation_Address1)
            .filters = arrayOf(InputFilter.AllCaps(), inputFilterAddress)
        requireView().findViewById<TextInputEditText>(R.id.edtIDConfirmation_Address2)
            .filters = arrayOf(InputFilter.AllCaps(), inputFilterAddress)
        requireView().findViewById<TextInputEditText>(R.id.edtIDConfirmation_Address3)
            .filters = arrayOf(InputFilter.AllCaps(), inputFilterAddress)
        // Postcode and contact number get no filter here.
        requireView().findViewById<TextInputEditText>(R.id.edtIDConfirmation_City)
            .filters = arrayOf(InputFilter.AllCaps(), inputFilterAlphaNumeric)
        requireView().findViewById<TextInputEditText>(R.id.edtIDConfirmation_MotherMaidenName)
            .filters = arrayOf(InputFilter.AllCaps(), inputFilterAlphaSpace)
        // EditText text Changed listener
        editTextChangedController.execute(requireView().findViewById<TextInputEditText>(R.id.edtIDConfirmation_Name))
        // Mother's maiden name is left out of this list and added only for individuals in the
        // regType switch below.
        editTextChangedController.execute(requireView().findViewById<TextInputEditText>(R.id.edtIDConfirmation_Address1))
        editTextChangedController.execute(requireView().findViewById<TextInputEditText>(R.id.edtIDConfirmation_Address2))
        editTextChangedController.execute(requireView().findViewById<TextInputEditText>(R.id.edtIDConfirmation_Address3))
        editTextChangedController.execute(requireView().findViewById<TextInputEditText>(R.id.edtIDConfirmation_Postcode))
        editTextChangedController.execute(requireView().findViewById<TextInputEditText>(R.id.edtIDConfirmation_City))
        editTextChangedController.execute(requireView().findViewById<TextInputEditText>(R.id.edtIDConfirmation_BRNContactNo))
        // AutoCompleteTextView text Changed listener
        autoCompleteTextViewController.execute(requireView().findViewById<AutoCompleteTextView>(R.id.autoCompleteTxtIDConfirmation_Gender))
        // Every dropdown is registered whether or not initialUI has hidden it.
        autoCompleteTextViewController.execute(requireView().findViewById<AutoCompleteTextView>(R.id.autoCompleteTxtIDConfirmation_Race))
        autoCompleteTextViewController.execute(requireView().findViewById<AutoCompleteTextView>(R.id.autoCompleteTxtIDConfirmation_State))
        autoCompleteTextViewController.execute(requireView().findViewById<AutoCompleteTextView>(R.id.autoCompleteTxtIDConfirmation_Designation))
        // EditText focus change
        checkFieldController.onFocusEditTextName(requireView().findViewById<TextInputEditText>(R.id.edtIDConfirmation_Name), requireView().findViewById<TextInputLayout>(R.id.layoutIDConfirmation_Name))
        checkFieldController.onFocusEditText(requireView().findViewById<TextInputEditText>(R.id.edtIDConfirmation_Address1), requireView().findViewById<TextInputLayout>(R.id.layoutIDConfirmation_Address1))
        checkFieldController.onFocusEditTextPostcode(requireView().findViewById<TextInputEditText>(R.id.edtIDConfirmation_Postcode), requireView().findViewById<TextInputLayout>(R.id.layoutIDConfirmation_Postcode))
        checkFieldController.onFocusEditTextCity(requireView().findViewById<TextInputEditText>(R.id.edtIDConfirmation_City), requireView().findViewById<TextInputLayout>(R.id.layoutIDConfirmation_City))
        // AutoCompleteTextView item click
        checkFieldController.onItemClickAutoCompleteTextView(requireView().findViewById<AutoCompleteTextView>(R.id.autoCompleteTxtIDConfirmation_Gender), requireView().findViewById<TextInputLayout>(R.id.layoutIDConfirmation_Gender))
        checkFieldController.onItemClickAutoCompleteTextView(requireView().findViewById<AutoCompleteTextView>(R.id.autoCompleteTxtIDConfirmation_Race), requireView().findViewById<TextInputLayout>(R.id.layoutIDConfirmation_Race))
        checkFieldController.onItemClickAutoCompleteTextView(requireView().findViewById<AutoCompleteTextView>(R.id.autoCompleteTxtIDConfirmation_State), requireView().findViewById<TextInputLayout>(R.id.layoutIDConfirmation_State))
        checkFieldController.onItemClickAutoCompleteTextView(requireView().findViewById<AutoCompleteTextView>(R.id.autoCompleteTxtIDConfirmation_Designation), requireView().findViewById<TextInputLayout>(R.id.layoutIDConfirmation_Designation))

        // Type 0 adds the maiden-name listener and focus check; every other type adds the
        // ContactNoMin9 focus check on the contact number.
        when (regType) {
            0 -> {
                editTextChangedController.execute(requireView().findViewById<TextInputEditText>(R.id.edtIDConfirmation_MotherMaidenName))
                checkFieldController.onFocusEditText(requireView().findViewById<TextInputEditText>(R.id.edtIDConfirmation_MotherMaidenName), requireView().findViewById<TextInputLayout>(R.id.layoutIDConfirmation_MotherMaidenName))
            }

            else -> { //1:Business 2:Non-profit Org
                editTextChangedController.execute(requireView().findViewById<TextInputEditText>(R.id.edtIDConfirmation_BRNContactNo))
                checkFieldController.onFocusEditTextContactNoMin9(requireView().findViewById<TextInputEditText>(R.id.edtIDConfirmation_BRNContactNo), requireView().findViewById<TextInputLayout>(R.id.layoutIDConfirmation_BRNContactNo))
            }
        }

        // A true result from a check counts as a failure and sets cancel. Every check runs even
        // after one fails, and each failure overwrites focusView, so the failing field checked
        // last is the one scrolled to. For main accounts the name is checked last.
        requireView().findViewById<Button>(R.id.btnIDConfirmation_Next).setOnClickListener {
            var focusView: View? = null
            var cancel = false
            // Designation is required only for type 1, the only type initialUI shows it for.
            if (regType == 1) { //1:Business
                if (checkFieldController.checkAutoCompleteTextView(requireView().findViewById<AutoCompleteTextView>(R.id.autoCompleteTxtIDConfirmation_Designation), requireView().findViewById<TextInputLayout>(R.id.layoutIDConfirmation_Designation))) {
                    focusView = requireView().findViewById<TextInputLayout>(R.id.layoutIDConfirmation_Designation)
                    cancel = true
                }
            }
            // Contact number and race are checked for business and non-profit, both main and sub
            // accounts. Race is skipped for passports, which hide it.
            if (regType != 0) {
                if (checkFieldController.checkEditTextContactNoMin9(requireView().findViewById<TextInputEditText>(R.id.edtIDConfirmation_BRNContactNo), requireView().findViewById<TextInputLayout>(R.id.layoutIDConfirmation_BRNContactNo))) {
                    focusView = requireView().findViewById<TextInputLayout>(R.id.layoutIDConfirmation_BRNContactNo)
                    cancel = true
                }
                if (getIdType != "PASSPORT" && checkFieldController.checkAutoCompleteTextView(requireView().findViewById<AutoCompleteTextView>(R.id.autoCompleteTxtIDConfirmation_Race), requireView().findViewById<TextInputLayout>(R.id.layoutIDConfirmation_Race))) {
                    focusView = requireView().findViewById<TextInputLayout>(R.id.layoutIDConfirmation_Race)
                    cancel = true
                }
            }
            //main account only
            if (parentAccountID == 0) {
                if (regType == 0) { //individual only
                    if (checkFieldController.checkEditText(requireView().findViewById<TextInputEditText>(R.id.edtIDConfirmation_MotherMaidenName),requireView().findViewById<TextInputLayout>(R.id.layoutIDConfirmation_MotherMaidenName))) {
                        focusView = requireView().findViewById<TextInputLayout>(R.id.layoutIDConfirmation_MotherMaidenName)
                        cancel = true
                    }
                }
                // Passports skip the address and race checks because those fields are
                // hidden for them.
                if (getIdType != "PASSPORT") {
                    if (checkFieldController.checkAutoCompleteTextView(requireView().findViewById<AutoCompleteTextView>(R.id.autoCompleteTxtIDConfirmation_State),requireView().findViewById<TextInputLayout>(R.id.layoutIDConfirmation_State))) {
                        focusView = requireView().findViewById<TextInputLayout>(R.id.layoutIDConfirmation_State)
                        cancel = true
                    }
                    if (checkFieldController.checkEditTextCity(requireView().findViewById<TextInputEditText>(R.id.edtIDConfirmation_City),requireView().findViewById<TextInputLayout>(R.id.layoutIDConfirmation_City))) {
                        focusView = requireView().findViewById<TextInputLayout>(R.id.layoutIDConfirmation_City)
                        cancel = true
                    }
                    if (checkFieldController.checkEditTextPostcode(requireView().findViewById<TextInputEditText>(R.id.edtIDConfirmation_Postcode),requireView().findViewById<TextInputLayout>(R.id.layoutIDConfirmation_Postcode))) {
                        focusView = requireView().findViewById<TextInputLayout>(R.id.layoutIDConfirmation_Postcode)
                        cancel = true
                    }
                    if (checkFieldController.checkEditText(requireView().findViewById<TextInputEditText>(R.id.edtIDConfirmation_Address1),requireView().findViewById<TextInputLayout>(R.id.layoutIDConfirmation_Address1))) {
                        focusView = requireView().findViewById<TextInputLayout>(R.id.layoutIDConfirmation_Address1)
                        cancel = true
                    }
                    if (checkFieldController.checkAutoCompleteTextView(requireView().findViewById<AutoCompleteTextView>(R.id.autoCompleteTxtIDConfirmation_Race), requireView().findViewById<TextInputLayout>(R.id.layoutIDConfirmation_Race))) {
                        focusView = requireView().findViewById<TextInputLayout>(R.id.layoutIDConfirmation_Race)
                        cancel = true
                    }
                }
                // Gender and name are checked for every main account whatever the ID or account
                // type; no sub account checks them here.
                if (checkFieldController.checkAutoCompleteTextView(requireView().findViewById<AutoCompleteTextView>(R.id.autoCompleteTxtIDConfirmation_Gender),requireView().findViewById<TextInputLayout>(R.id.layoutIDConfirmation_Gender))) {
                    focusView = requireView().findViewById<TextInputLayout>(R.id.layoutIDConfirmation_Gender)
                    cancel = true
                }
                if (checkFieldController.checkEditTextName(requireView().findViewById<TextInputEditText>(R.id.edtIDConfirmation_Name),requireView().findViewById<TextInputLayout>(R.id.layoutIDConfirmation_Name))) {
                    focusView = requireView().findViewById<TextInputLayout>(R.id.layoutIDConfirmation_Name)
                    cancel = true
                }
            }
            // On failure nothing is sent to the host, and utils scrolls the form towards
            // focusView.
            if (cancel) {
                utils.scrollToView(1, requireView().findViewById<ScrollView>(R.id.scrollView_IDConfirmation), focusView)
            } else {
                //Main account event direct to page 2 or 3, sub account event direct to page number 4
                if (regType == 0) {
                    if (parentAccountID == 0) { //individual main account show page 2
                        // Main accounts call both host methods with the same page and then hide
                        // the keyboard; sub accounts notify the additional-info listener instead
                        // and leave the keyboard alone.
                        mListener?.onPostpaidIDConfirmationListener(resources.getInteger(R.integer.intActivation_Page2))
                        mListener?.onPostpaidIDConfirmationPassData(resources.getInteger(R.integer.intActivation_Page2))
                        utils.hideKeyboard()
                    } else { //individual sub-account show page 4
                        mListener?.onPostpaidIDConfirmationListener(resources.getInteger(R.integer.intActivation_Page4))
                        mAdditionalInfoListener?.onPostpaidAdditionalPassData()
                    }
                } else { //1:Business 2:Non-profit Org
                    if (parentAccountID == 0) { //main account go page 3 (Business & Non-profit Org)
                        mListener?.onPostpaidIDConfirmationListener(resources.getInteger(R.integer.intActivation_Page3))
                        mListener?.onPostpaidIDConfirmationPassData(resources.getInteger(R.integer.intActivation_Page3))
                        utils.hideKeyboard()
                    } else { //sub-account miss page 3 under Business & Non-profit Org
                        mListener?.onPostpaidIDConfirmationListener(resources.getInteger(R.integer.intActivation_Page4))
                        mAdditionalInfoListener?.onPostpaidAdditionalPassData()
                    }
                }
            }
        }
    }

    /**
     * Reads the record fresh instead of using the cached field, and returns 0 when no record
     * exists, so it works even before readSaveData has run.
     */
    fun getParentAccountID(): Int {
        return utilsKotlin.getPostpaidTempActivationEntity(mPartnerDB)?.parentAccountID ?: 0
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host must implement both interfaces. Otherwise attach throws a RuntimeException
        // whose message is the context's string followed by a string resource.
        if (context is OnPostpaidIDConfirmationListener) mListener =
            context else throw RuntimeException(context.toString() + getString(R.string.strPostpaidAccountRegistration_RuntimeException_Listener))
        if (context is OnPostpaidAdditionalInfoListener) mAdditionalInfoListener =
            context else throw RuntimeException(context.toString() + getString(R.string.strPostpaidAccountRegistration_RuntimeException_Listener))
    }

    /**
     * The scope is created once per instance, so after this cancel nothing new runs in it; a new
     * fragment instance gets a new scope.
     */
    override fun onDestroy() {
        super.onDestroy()
        // Cancel any remaining jobs in the scope
        debounceScope.cancel()
    }
}
