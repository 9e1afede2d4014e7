/*
 * Shows the additional-information page of postpaid activation and keeps its billing address,
 * contact, email, occupation, salary range and marketing consent in step with a temporary
 * activation record in the local database. The page opens by filling three drop-downs from master
 * data. readSaveData then loads the saved record into the fields and creates the three change
 * controllers, and listenerEvent, which must run after it, attaches filters, controllers and
 * validators. The same-as-address checkbox either copies the cached residential address into the
 * billing fields and the database or clears both. The Next button validates every field, then
 * either scrolls to a failing one or reports the next page to the host activity.
 */
package com.lanrovio.ewallet.fragment.postpaidactivation

import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import android.text.InputFilter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.AutoCompleteTextView

import androidx.fragment.app.Fragment

import com.lanrovio.ewallet.R
import com.lanrovio.ewallet.controller.postpaid.AutoCompleteTextViewController
import com.lanrovio.ewallet.controller.postpaid.CheckBoxController
import com.lanrovio.ewallet.controller.postpaid.CheckFieldController
import com.lanrovio.ewallet.controller.postpaid.EditTextChangedController
import com.lanrovio.ewallet.controller.postpaid.PostpaidAdditionalInformationController
import com.lanrovio.ewallet.data.database.mPartnerDatabase
import com.lanrovio.ewallet.data.database.postpaid.TempActivationEntity
import com.lanrovio.ewallet.interfaces.activity.postpaid.OnPostpaidAdditionalInfoListener
import com.lanrovio.ewallet.utils.Utils
import com.lanrovio.ewallet.utils.UtilsKotlin

import java.util.ArrayList

import kotlinx.android.synthetic.main.fragment_postpaid_additional_information.*
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel

/**
 * Holds the record's residential address and id in fields because the checkbox listener and
 * tickSameAsAddress run later, outside the database read that produced them.
 */
class PostpaidAdditionalInformationFragment : Fragment() {
     /**
      * Assigned in onCreate; every DAO call in this class goes through it with ?., so a null DAO
      * makes those writes no-ops.
      */
     private lateinit var mPartnerDB: mPartnerDatabase
    private lateinit var utils: Utils
    private lateinit var utilsKotlin: UtilsKotlin
    private val additionalInfoController = PostpaidAdditionalInformationController()

    // Debounce state
    private var debounceJob: Job? = null
    /**
     * Runs on the main dispatcher and is cancelled once in onDestroy; after that cancellation it
     * cannot launch new coroutines.
     */
    private val debounceScope = CoroutineScope(Job() + Dispatchers.Main)

    private lateinit var checkFieldController: CheckFieldController
    private lateinit var editTextChangedController: EditTextChangedController
    private lateinit var autoCompleteTextViewController: AutoCompleteTextViewController
    private lateinit var checkBoxController: CheckBoxController
    /**
     * Filled by readMasterData and reused by readSaveData for the auto-complete setup, so the
     * drop-downs must be loaded before saved data is read.
     */
    private var listBillingStateDesc: List<String> = ArrayList()
    private var listOccupationDesc: List<String> = ArrayList()
    private var listSalaryRange: List<String> = ArrayList()
    /**
     * Residential address cached from the record by readSaveData; tickSameAsAddress copies these
     * six values into the billing fields.
     */
    private var address1 = ""
    private var address2 = ""
    private var address3 = ""
    private var postcode = ""
    private var city = ""
    private var state = ""
    /**
     * Id of the loaded record, 0 until readSaveData finds one; the same-as-address checkbox
     * listener writes against it.
     */
    private var getTempActivationID = 0L
    private var mListener: OnPostpaidAdditionalInfoListener? = null
    /**
     * Private preferences file where the current email is mirrored under the key "EmailTemp" by
     * readSaveData and updateEmail.
     */
    private var spEmail: SharedPreferences? = null
    /**
     * Set only inside readSaveData, so it stays null until a record has been loaded.
     */
    private var entity: TempActivationEntity? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The !! makes a null database instance throw here, before any view exists.
        mPartnerDB = mPartnerDatabase.getInstance(activity)!!
        utils = Utils(activity)
        utilsKotlin = UtilsKotlin(activity)
        additionalInfoController.setPostpaidAdditionalInformationFragment(this)
        checkFieldController = CheckFieldController(activity)
        // Null if the fragment has no activity at this point; later writes to it use ?. and are
        // then skipped.
        spEmail = activity?.getSharedPreferences("MyPostpaidEmail", Context.MODE_PRIVATE)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_postpaid_additional_information, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        readMasterData()

        // Persists the checkbox state, then fills or clears the billing fields; setting isChecked
        // in code also fires this listener when the value changes.
        chkAdditionalInfo_SameAsAddress.setOnCheckedChangeListener { _, isChecked ->
            mPartnerDB.getTempActivationDAO()?.updateSameAsAddress(isChecked, getTempActivationID)
            checkSameAsAddress(isChecked, getTempActivationID)
        }

        // Skips the pending state-change animations of drawables such as the checkbox, so restored
        // states appear without transition.
        view.jumpDrawablesToCurrentState()

        // Runs only when entity is already non-null and its accountType is 0; otherwise loading
        // and listeners come from onResetFragmentData.
        entity?.let { tempActivationEntity ->
            if (tempActivationEntity.accountType == 0) {
                readSaveData()
                listenerEvent()
            }
        }
    }

    /**
     * Get master data
     * */
    private fun readMasterData() {
        // drop-down list with option
        setUpBillingState()
        // Each setup method replaces its list field and builds a fresh ArrayAdapter, so calling
        // one again discards the previous options.
        setUpOccupation()
        setUpSalaryRange()
    }

    private fun setUpBillingState() {
        listBillingStateDesc = additionalInfoController.getStateList(mPartnerDB)

        val adapterBillingState = ArrayAdapter(requireContext(), R.layout.list_item_spinner_material3, listBillingStateDesc)
        autoCompleteTxtAdditionalInfo_BillingState.setAdapter(adapterBillingState)
    }

    private fun setUpOccupation() {
        listOccupationDesc = additionalInfoController.getOccupationList(mPartnerDB)

        // If the layout's editText is not an AutoCompleteTextView, the safe cast yields null and
        // no adapter is set.
        val adapterOccupation = ArrayAdapter(requireContext(), R.layout.list_item_spinner_material3, listOccupationDesc)
        (layoutAdditionalInfo_Occupation.editText as? AutoCompleteTextView)?.setAdapter(adapterOccupation)
    }

    private fun setUpSalaryRange() {
        listSalaryRange = additionalInfoController.getSalaryRangeList(mPartnerDB)

        val adapterSalaryRange = ArrayAdapter(requireContext(), R.layout.list_item_spinner_material3, listSalaryRange)
        autoCompleteTxtAdditionalInfo_SalaryRange?.setAdapter(adapterSalaryRange)
    }

    /**
     * Read data from local database and edit view
     * */
    private fun readSaveData() {
        // Reads the temporary record and evaluates to its id; with no record the ?: 0L gives 0,
        // and the controllers below are still created with that id.
        val tempActivationID = utilsKotlin.getPostpaidTempActivationEntity(mPartnerDB)?.run {
        entity = this
            // The record's address, address1 and address2 go to this class's address1, address2
            // and address3, shifted by one; toString() turns a null column into the text "null".
            this@PostpaidAdditionalInformationFragment.address1 = address.toString()
            this@PostpaidAdditionalInformationFragment.address2 = address1.toString()
            this@PostpaidAdditionalInformationFragment.address3 = address2.toString()
            postcode = postCode.toString()
            this@PostpaidAdditionalInformationFragment.city = city.toString()
            this@PostpaidAdditionalInformationFragment.state = state.toString()

            // Passport holders get no same-as-address option; unchecking first lets the checkbox
            // listener clear the billing fields, and the saved billing values written below then
            // replace that cleared text.
            if (idTypeText == "PASSPORT") {
                // hide the checkbox
                chkAdditionalInfo_SameAsAddress.visibility = View.GONE

                // uncheck the checkbox since it will not be showing
                chkAdditionalInfo_SameAsAddress.isChecked = false

                // remove the data
                mPartnerDB.getTempActivationDAO()?.updateSameAsAddress(false, this.tempActivationID)

                // Runs after isChecked = false above, so these saved billing values are what
                // remain shown.
                edtAdditionalInfo_BillingAddress1.setText(billingAddress)
                edtAdditionalInfo_BillingAddress2.setText(billingAddress1)
                edtAdditionalInfo_BillingAddress3.setText(billingAddress2)
                edtAdditionalInfo_BillingPostcode.setText(billingPostCode)
                edtAdditionalInfo_BillingCity.setText(billingCity)
                autoCompleteTxtAdditionalInfo_BillingState.setText(billingState)
            } else {
                // show the checkbox
                chkAdditionalInfo_SameAsAddress.visibility = View.VISIBLE
                // If this changes the checked state, the onViewCreated listener fires and writes
                // the billing columns before the branch below runs.
                chkAdditionalInfo_SameAsAddress.isChecked = isSameAsAddress

                if (!chkAdditionalInfo_SameAsAddress.isChecked) {
                    edtAdditionalInfo_BillingAddress1.setText(billingAddress)
                    edtAdditionalInfo_BillingAddress2.setText(billingAddress1)
                    edtAdditionalInfo_BillingAddress3.setText(billingAddress2)
                    edtAdditionalInfo_BillingPostcode.setText(billingPostCode)
                    edtAdditionalInfo_BillingCity.setText(billingCity)
                    autoCompleteTxtAdditionalInfo_BillingState.setText(billingState)
                } else {
                    // Called explicitly as well, because when the box was already checked no
                    // change event fires and the billing fields would otherwise keep stale text.
                    tickSameAsAddress(this.tempActivationID)
                }
            }

            // other data
            edtAdditionalInfo_ContactNo.setText(contactNo)
            edtAdditionalInfo_Email.setText(email)

            // Mirrors the stored email into preferences so it can be read outside the database;
            // apply() writes asynchronously.
            spEmail?.edit()?.putString("EmailTemp", email)?.apply()

            // entity
            additionalInfoController.setTempActivationEntity(this)

            // Set up all auto complete text view for option
            additionalInfoController.setAutoCompleteTextView(listBillingStateDesc, autoCompleteTxtAdditionalInfo_BillingState)
            // Reuses the option lists filled by readMasterData, which is why master data is read
            // first in onViewCreated.
            additionalInfoController.setAutoCompleteTextView(listOccupationDesc, autoCompleteTxtAdditionalInfo_Occupation)
            additionalInfoController.setAutoCompleteTextView(listSalaryRange, autoCompleteTxtAdditionalInfo_SalaryRange)

            // check box
            chkAdditionalInfo_MarketingConsent.isChecked = isMarketingConsent
            // Stores the id for the checkbox listener; inside run, the qualified this@ names keep
            // the fragment's fields apart from the record's same-named properties.
            this@PostpaidAdditionalInformationFragment.getTempActivationID = this.tempActivationID
            this.tempActivationID
        } ?: 0L

        // debounceJob is passed by value, so each controller receives the Job reference it holds
        // now, together with the shared debounceScope and the loaded record id.
        editTextChangedController = EditTextChangedController(debounceJob, debounceScope, mPartnerDB, tempActivationID).apply {
            setPostpaidAdditionalInformationFragment(this@PostpaidAdditionalInformationFragment)
        }
        autoCompleteTextViewController = AutoCompleteTextViewController(debounceJob, debounceScope, mPartnerDB, tempActivationID).apply {
            setPostpaidAdditionalInformationFragment(this@PostpaidAdditionalInformationFragment)
        }
        checkBoxController = CheckBoxController(debounceJob, debounceScope, mPartnerDB, tempActivationID).apply {
            setPostpaidAdditionalInformationFragment(this@PostpaidAdditionalInformationFragment)
        }
    }

    /**
     * Reloads the record, reattaches every listener and rebuilds the billing-state adapter;
     * listenerEvent needs the controllers that readSaveData creates.
     */
    fun onResetFragmentData() {
        // pull the information again
        readSaveData()
        // add listener to all editText & AutoCompleteTextView
        listenerEvent()
        // Billing State
        setUpBillingState()
    }

    private fun tickSameAsAddress(tempActivationID: Long) {
        // Focus validators are removed and errors cleared so the disabled, prefilled fields show
        // no validation; the unchecked branch of checkSameAsAddress reinstalls them.
        edtAdditionalInfo_BillingAddress1.onFocusChangeListener = null
        layoutAdditionalInfo_BillingAddress1.error = null
        layoutAdditionalInfo_BillingAddress1.isErrorEnabled = false

        edtAdditionalInfo_BillingPostcode.onFocusChangeListener = null
        layoutAdditionalInfo_BillingPostcode.error = null
        layoutAdditionalInfo_BillingPostcode.isErrorEnabled = false

        edtAdditionalInfo_BillingCity.onFocusChangeListener = null
        layoutAdditionalInfo_BillingCity.error = null
        layoutAdditionalInfo_BillingCity.isErrorEnabled = false

        // Each billing line is disabled, filled from the cached residential value and saved to its
        // billing column, so screen and database hold the same address.
        layoutAdditionalInfo_BillingAddress1.isEnabled = false
        edtAdditionalInfo_BillingAddress1.setText(address1)
        mPartnerDB.getTempActivationDAO()?.updateBillingAddress1(address1, tempActivationID)

        layoutAdditionalInfo_BillingAddress2.isEnabled = false
        edtAdditionalInfo_BillingAddress2.setText(address2)
        mPartnerDB.getTempActivationDAO()?.updateBillingAddress2(address2, tempActivationID)

        layoutAdditionalInfo_BillingAddress3.isEnabled = false
        edtAdditionalInfo_BillingAddress3.setText(address3)
        mPartnerDB.getTempActivationDAO()?.updateBillingAddress3(address3, tempActivationID)

        layoutAdditionalInfo_BillingPostcode.isEnabled = false
        edtAdditionalInfo_BillingPostcode.setText(postcode)
        mPartnerDB.getTempActivationDAO()?.updateBillingPostCode(postcode, tempActivationID)

        layoutAdditionalInfo_BillingCity.isEnabled = false
        edtAdditionalInfo_BillingCity.setText(city)
        mPartnerDB.getTempActivationDAO()?.updateBillingCity(city, tempActivationID)

        layoutAdditionalInfo_BillingState.isEnabled = false
        autoCompleteTxtAdditionalInfo_BillingState.setText(state)
        mPartnerDB.getTempActivationDAO()?.updateBillingState(state, tempActivationID)
    }

    private fun checkSameAsAddress(isChecked: Boolean, tempActivationID: Long)
    {
        // Chooses between the two modes: copy and lock the residential address, or unlock the
        // billing fields for manual entry.
        if (isChecked) // TRUE: SAME AS ADDRESS DETAILS
        {
            tickSameAsAddress(tempActivationID)
        }
        else // The user will type the new address details
        {
            // restore focus validation
            checkFieldController.onFocusEditText(edtAdditionalInfo_BillingAddress1, layoutAdditionalInfo_BillingAddress1)
            // Restores the focus validators that tickSameAsAddress removed, for the three fields
            // it stripped.
            checkFieldController.onFocusEditTextPostcode(edtAdditionalInfo_BillingPostcode, layoutAdditionalInfo_BillingPostcode)
            checkFieldController.onFocusEditTextCity(edtAdditionalInfo_BillingCity, layoutAdditionalInfo_BillingCity)

            // address line 1
            layoutAdditionalInfo_BillingAddress1.isEnabled = true
            // Clears both screen and database so no copied address stays stored as billing data
            // after unticking.
            edtAdditionalInfo_BillingAddress1.setText("")
            mPartnerDB.getTempActivationDAO()?.updateBillingAddress1("", tempActivationID)

            // address line 2
            layoutAdditionalInfo_BillingAddress2.isEnabled = true
            edtAdditionalInfo_BillingAddress2.setText("")
            mPartnerDB.getTempActivationDAO()?.updateBillingAddress2("", tempActivationID)

            // address line 3
            layoutAdditionalInfo_BillingAddress3.isEnabled = true
            edtAdditionalInfo_BillingAddress3.setText("")
            mPartnerDB.getTempActivationDAO()?.updateBillingAddress3("", tempActivationID)

            // postcode
            layoutAdditionalInfo_BillingPostcode.isEnabled = true
            edtAdditionalInfo_BillingPostcode.setText("")
            mPartnerDB.getTempActivationDAO()?.updateBillingPostCode("", tempActivationID)

            // city
            layoutAdditionalInfo_BillingCity.isEnabled = true
            edtAdditionalInfo_BillingCity.setText("")
            mPartnerDB.getTempActivationDAO()?.updateBillingCity("", tempActivationID)

            // state
            layoutAdditionalInfo_BillingState.isEnabled = true
            autoCompleteTxtAdditionalInfo_BillingState.setText("")
            mPartnerDB.getTempActivationDAO()?.updateBillingState("", tempActivationID)
        }
    }

    /**
     * Add listener to all field
     * */
    private fun listenerEvent() {
        // Input Filter Restriction
        val alphaNumericFilter = utilsKotlin.filterAlphabetNumeric()
        // Billing address lines take the address filter, city the alphanumeric filter, and all of
        // them plus email are upper-cased; postcode and contact number get no filter here.
        val controlAddressFilter = utilsKotlin.controlAddressFilter()

        edtAdditionalInfo_BillingAddress1.filters = arrayOf(InputFilter.AllCaps(), controlAddressFilter)
        edtAdditionalInfo_BillingAddress2.filters = arrayOf(InputFilter.AllCaps(), controlAddressFilter)
        edtAdditionalInfo_BillingAddress3.filters = arrayOf(InputFilter.AllCaps(), controlAddressFilter)
        edtAdditionalInfo_BillingCity.filters = arrayOf(InputFilter.AllCaps(), alphaNumericFilter)
        edtAdditionalInfo_Email.filters = arrayOf(InputFilter.AllCaps())

        // editText
        editTextChangedController.execute(edtAdditionalInfo_BillingAddress1)
        // Requires the controllers built in readSaveData; calling this method before that throws
        // because they are lateinit.
        editTextChangedController.execute(edtAdditionalInfo_BillingAddress2)
        editTextChangedController.execute(edtAdditionalInfo_BillingAddress3)
        editTextChangedController.execute(edtAdditionalInfo_BillingPostcode)
        editTextChangedController.execute(edtAdditionalInfo_BillingCity)
        editTextChangedController.execute(edtAdditionalInfo_ContactNo)
        editTextChangedController.execute(edtAdditionalInfo_Email)

        // autoCompleteTextView
        autoCompleteTextViewController.execute(autoCompleteTxtAdditionalInfo_BillingState)
        autoCompleteTextViewController.execute(autoCompleteTxtAdditionalInfo_Occupation)
        autoCompleteTextViewController.execute(autoCompleteTxtAdditionalInfo_SalaryRange)

        // checkBox
        checkBoxController.execute(chkAdditionalInfo_MarketingConsent)

        // onFocusChange
        checkFieldController.onFocusEditText(edtAdditionalInfo_BillingAddress1, layoutAdditionalInfo_BillingAddress1)
        checkFieldController.onFocusEditTextPostcode(edtAdditionalInfo_BillingPostcode, layoutAdditionalInfo_BillingPostcode)
        checkFieldController.onFocusEditTextCity(edtAdditionalInfo_BillingCity, layoutAdditionalInfo_BillingCity)

        // onItemClick
        checkFieldController.onItemClickAutoCompleteTextView(autoCompleteTxtAdditionalInfo_BillingState, layoutAdditionalInfo_BillingState)
        checkFieldController.onItemClickAutoCompleteTextView(autoCompleteTxtAdditionalInfo_Occupation, layoutAdditionalInfo_Occupation)

        // on focus changed / on text changed (other than billing address)
        checkFieldController.onFocusEditTextContactNoMin9(edtAdditionalInfo_ContactNo, layoutAdditionalInfo_ContactNo)
        checkFieldController.onFocusEditTextEmail(edtAdditionalInfo_Email, layoutAdditionalInfo_Email)


        // on Click
        btnAdditionalInfo_Next.setOnClickListener {
            // Scroll to an invalid field if any, otherwise navigate user to the next page
            var isScrollTo = false
            lateinit var scrollToView: View

            // Email: input type email, make it as optional
            if (edtAdditionalInfo_Email.text.toString().trim().isNotEmpty()) {
                // The check... methods return true when a field fails, which is why true sets
                // isScrollTo.
                if (checkFieldController.checkEditTextEmail(edtAdditionalInfo_Email, layoutAdditionalInfo_Email)) {
                    isScrollTo = true
                    scrollToView = layoutAdditionalInfo_Email
                }
            } else {
                // A blank email is optional; trimming and writing it back clears whitespace-only
                // input instead of validating it.
                edtAdditionalInfo_Email.setText(edtAdditionalInfo_Email.text.toString().trim())
            }

            // Every check runs, so each failing field shows its error, and each failure overwrites
            // scrollToView; the last one in this order wins. Example: if contact number and
            // postcode both fail, the view scrolls to the postcode layout.
            if (checkFieldController.checkEditTextContactNoMin9(edtAdditionalInfo_ContactNo, layoutAdditionalInfo_ContactNo)) {
                isScrollTo = true
                scrollToView = layoutAdditionalInfo_ContactNo
            }

            if (checkFieldController.checkAutoCompleteTextView(autoCompleteTxtAdditionalInfo_SalaryRange, layoutAdditionalInfo_SalaryRange)) {
                isScrollTo = true
                scrollToView = layoutAdditionalInfo_SalaryRange
            }

            if (checkFieldController.checkAutoCompleteTextView(autoCompleteTxtAdditionalInfo_Occupation, layoutAdditionalInfo_Occupation)) {
                isScrollTo = true
                scrollToView = layoutAdditionalInfo_Occupation
            }

            // Address
            // Billing State
            if (checkFieldController.checkAutoCompleteTextView(autoCompleteTxtAdditionalInfo_BillingState, layoutAdditionalInfo_BillingState)) {
                isScrollTo = true
                scrollToView = layoutAdditionalInfo_BillingState
            }

            if (checkFieldController.checkEditTextCity(edtAdditionalInfo_BillingCity, layoutAdditionalInfo_BillingCity)) {
                isScrollTo = true
                scrollToView = layoutAdditionalInfo_BillingCity
            }

            if (checkFieldController.checkEditTextPostcode(edtAdditionalInfo_BillingPostcode, layoutAdditionalInfo_BillingPostcode))
            {
                isScrollTo = true
                scrollToView = layoutAdditionalInfo_BillingPostcode
            }

            if (checkFieldController.checkEditText(edtAdditionalInfo_BillingAddress1, layoutAdditionalInfo_BillingAddress1)) {
                isScrollTo = true
                scrollToView = layoutAdditionalInfo_BillingAddress1
            }

            // Something went wrong, we want to display it to the user to correct it
            if (isScrollTo) {
                // scrollToView is read only when isScrollTo is true, and every place that sets
                // isScrollTo also assigns it, so the lateinit is never read unset.
                utils.scrollToView(1, scrollView_AdditionalInfo, scrollToView)
            } else {
                // When all checks pass, the host is told the next page number from resources and
                // then asked to take the data; with no listener nothing navigates but the keyboard
                // still closes.
                mListener?.let {
                    it.onPostpaidAdditionalInfoListener(resources.getInteger(R.integer.intActivation_Page4))
                    it.onPostpaidAdditionalPassData()
                }
                // close the keyboard if it is open
                utils.hideKeyboard()
            }
        }

        // on Click
        btnAdditionalInfo_Back.setOnClickListener {
            // Back reports a different page resource and skips validation entirely.
            mListener?.let { it.onPostpaidAdditionalInfoListener(resources.getInteger(R.integer.intActivation_Page1)) }
            // close the keyboard if it is open
            utils.hideKeyboard()
        }
    }

    /**
     * Re-reads the record and refreshes only the email field and its preferences copy; with no
     * record nothing changes.
     */
    fun updateEmail() {
        utilsKotlin.getPostpaidTempActivationEntity(mPartnerDB)?.run {
            edtAdditionalInfo_Email.setText(email)
            spEmail?.edit()?.putString("EmailTemp", email)?.apply()
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host activity must implement the listener; any other host makes attachment throw,
        // with the context's text joined to a string resource as the message.
        if (context is OnPostpaidAdditionalInfoListener) {
            mListener = context
        } else {
            throw RuntimeException(context.toString() + getString(R.string.strPostpaidAccountRegistration_RuntimeException_Listener))
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancels the scope and every child job in it, so pending debounced work does not run
        // after the fragment is destroyed.
        debounceScope.cancel()  // Cancel pending debounce work when the fragment is destroyed
    }
}
