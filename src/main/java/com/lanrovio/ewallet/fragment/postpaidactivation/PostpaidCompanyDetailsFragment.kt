/*
 * Drives the company-details page of a postpaid activation form. It loads a saved
 * TempActivationEntity, fills the company, billing and contact person fields from it, and writes
 * field changes back to the database through tempActivationDAO and three change controllers. Setup
 * runs in lifecycle order: onCreate builds the database handle and helpers, onViewCreated builds
 * the two state dropdowns and the same-as-address listener, and readSaveData must run before
 * listenerEvent because it creates the controllers that listenerEvent uses. The same-as-address
 * checkbox either copies the company address into the billing fields and locks them, or unlocks
 * and empties them. The Next button validates the whole form and either scrolls to a failing field
 * or asks the host activity, which must implement OnPostpaidCompanyDetailsListener, to change
 * page.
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
import android.widget.Button
import android.widget.CheckBox
import android.widget.ScrollView
import androidx.fragment.app.Fragment
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.lanrovio.ewallet.R
import com.lanrovio.ewallet.controller.postpaid.AutoCompleteTextViewController
import com.lanrovio.ewallet.controller.postpaid.CheckBoxController
import com.lanrovio.ewallet.controller.postpaid.CheckFieldController
import com.lanrovio.ewallet.controller.postpaid.EditTextChangedController
import com.lanrovio.ewallet.controller.postpaid.PostpaidCompanyDetailsController
import com.lanrovio.ewallet.data.database.mPartnerDatabase
import com.lanrovio.ewallet.data.database.postpaid.TempActivationEntity
import com.lanrovio.ewallet.interfaces.activity.postpaid.OnPostpaidCompanyDetailsListener
import com.lanrovio.ewallet.utils.Utils
import com.lanrovio.ewallet.utils.UtilsKotlin
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel

class PostpaidCompanyDetailsFragment : Fragment() {

    /**
     * Account type copied from the loaded entity; it stays 0 until readSaveData finds one. Type 1
     * shows, restores and validates the contact person fields, while type 2 shows the partnership
     * checkbox instead (see initialUI).
     */
    private var regType = 0
    /**
     * Last entity loaded by readSaveData, and null until then. The same-as-address listener reads
     * its tempActivationID. onViewCreated restores data and listeners only when this is already
     * set and its account type is 1 or 2.
     */
    private var entity: TempActivationEntity? = null
    /**
     * State descriptions shown by the company state dropdown. The same list is passed to the
     * controller when the saved company state is restored. It is empty until setUpState runs.
     */
    private var listCompanyStateDesc: List<String> = ArrayList()
    /**
     * State list for the billing dropdown, filled by its own getStateList call. setupBillingState
     * replaces it, and onResetFragmentData calls setupBillingState again.
     */
    private var listBillingStateDesc: List<String> = ArrayList()
    /**
     * Preference file that holds the loaded email under the key EmailTemp. Both readSaveData and
     * updateEmail write that key.
     */
    private var spEmail: SharedPreferences? = null
    /**
     * Preference file whose CompanyStateDialogCount entry is reset to 0 by every readSaveData
     * call.
     */
    private var spCompanyState: SharedPreferences? = null
    /**
     * Host activity, assigned in onAttach. Navigation calls use ?. on it, so they do nothing while
     * it is null.
     */
    private var mListener: OnPostpaidCompanyDetailsListener? = null

    /**
     * Assigned in onCreate, so every later lifecycle method can use it. Its DAO is nullable, and
     * each update call is silently skipped when the DAO is null.
     */
    private lateinit var mPartnerDB: mPartnerDatabase

    /**
     * The three change controllers below are created in readSaveData with the loaded row id.
     * listenerEvent calls them, so running listenerEvent before readSaveData would throw on the
     * uninitialised lateinit property.
     */
    private lateinit var editTextChangedController: EditTextChangedController
    private lateinit var autoCompleteTextViewController: AutoCompleteTextViewController
    private lateinit var checkBoxController: CheckBoxController
    /**
     * Created in onCreate. It validates fields on focus change and again when Next is clicked.
     */
    private lateinit var checkFieldController: CheckFieldController
    private lateinit var utils: Utils
    private lateinit var utilsKotlin: UtilsKotlin

    /**
     * Main-thread coroutine scope that is handed to all three change controllers. A plain Job is
     * the parent, so a child that fails with an unhandled exception cancels the whole scope. The
     * scope is cancelled in onDestroy.
     */
    private val debounceScope = CoroutineScope(Job() + Dispatchers.Main)
    /**
     * Handed by value to each controller when the controller is built. Nothing in this class
     * assigns it, so each controller receives null, and a job that a controller starts is not
     * stored back here.
     */
    private var debounceJob: Job? = null

    /**
     * Created together with the fragment instance. onCreate gives it a back reference to this
     * fragment. It supplies the state list and restores the dropdown selections.
     */
    private val companyDetailsController: PostpaidCompanyDetailsController = PostpaidCompanyDetailsController()

    /**
     * Builds the helpers that need the activity before any view exists. Both preference files are
     * opened with MODE_PRIVATE, and each stays null if there is no activity at this point.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mPartnerDB = mPartnerDatabase.getInstance(
            activity
        )
        utils = Utils(activity)
        utilsKotlin = UtilsKotlin(activity)
        // The controller gets its back reference to this fragment before any view is created.
        // readSaveData later calls into it.
        companyDetailsController.setPostpaidCompanyDetailsFragment(this)
        checkFieldController = CheckFieldController(activity)
        spEmail = activity?.getSharedPreferences("MyPostpaidEmail", Context.MODE_PRIVATE)
        spCompanyState = activity?.getSharedPreferences("MyPostpaidCompanyState", Context.MODE_PRIVATE)
    }

    /**
     * Only inflates the layout. All wiring happens in onViewCreated and later, where requireView()
     * is valid.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_postpaid_company_details, container, false)
    }

    /**
     * Wires the view once it exists. The state adapters are built first, so restored state text
     * has a list to match. The same-as-address listener is installed before any readSaveData call
     * sets that checkbox, so restoring a ticked value also runs the copy.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        readMasterData()

        requireView().findViewById<CheckBox>(R.id.chkCompanyDetails_SameAsAddress)
            .setOnCheckedChangeListener { _, isChecked: Boolean ->
                val tempActivationID: Long = entity?.tempActivationID ?: 0
                // Persists the checkbox flag first and then updates the billing fields. Setting
                // isChecked in readSaveData also ends up here, but only when the value actually
                // changes.
                mPartnerDB.tempActivationDAO?.updateSameAsAddress(isChecked, tempActivationID)
                entity?.let { checkSameAsAddress(isChecked, it) }
            }
        // Shows drawable states, such as the checkbox tick, in their final look without running
        // the transition animation.
        view.jumpDrawablesToCurrentState()

        // entity is assigned only in readSaveData, so on a first view this block is skipped and
        // the form stays empty until onResetFragmentData is called. When this instance kept an
        // entity from an earlier load and its type is 1 or 2, saved data and listeners are
        // restored here.
        if (null != entity) {
            if (entity!!.accountType == 2 || entity!!.accountType == 1) {
                readSaveData()
                listenerEvent()
            }
        }
    }

    /**
     * Sets up the lookup data the form needs before saved values are restored. Here that is the
     * two state dropdowns.
     */
    private fun readMasterData() {
        setUpState()
    }


    /**
     * Fills the company state dropdown. The list is kept in listCompanyStateDesc so that
     * readSaveData can restore the saved state against the same items the adapter shows.
     */
    private fun setUpState() {
        listCompanyStateDesc = companyDetailsController.getStateList(mPartnerDB)
        val arrayAdapter: ArrayAdapter<String> = ArrayAdapter<String>(
            requireContext(),
            R.layout.list_item_spinner_material3,
            listCompanyStateDesc
        )

        // The company state field is reached through its TextInputLayout. If the layout's edit
        // text is not an AutoCompleteTextView, the safe cast yields null and the adapter is simply
        // not set.
        val autoCompleteTextView = requireView().findViewById<TextInputLayout>(R.id.layoutCompanyDetails_State).editText as? AutoCompleteTextView
        autoCompleteTextView?.setAdapter(arrayAdapter)

        // The billing dropdown is set up right after the company one, so both are ready before any
        // saved data is restored.
        setupBillingState()
    }

    /**
     * Builds the billing state dropdown from a separate getStateList call. onResetFragmentData
     * calls this again after readSaveData, which rebinds the adapter and replaces
     * listBillingStateDesc.
     */
    private fun setupBillingState() {
        listBillingStateDesc = companyDetailsController.getStateList(mPartnerDB)
        val arrayAdapter: ArrayAdapter<String> = ArrayAdapter<String>(
            requireContext(),
            R.layout.list_item_spinner_material3,
            listBillingStateDesc
        )

        // Unlike setUpState, this looks up the billing field by its own id. The ?. skips the
        // adapter if that lookup returns null.
        val autoCompleteTextView = requireView().findViewById<AutoCompleteTextView>(R.id.autoCompleteTxtCompanyDetails_BillingState)
        autoCompleteTextView?.setAdapter(arrayAdapter)
    }

    /**
     * Restores the saved draft into the form and then creates the change controllers. When no
     * entity is stored, the fields are left as they are and the controllers are built with row id
     * 0. It is called from onViewCreated and from onResetFragmentData, and it must run before
     * listenerEvent.
     */
    private fun readSaveData() {
        val companyDetailsEntity: TempActivationEntity? = utilsKotlin.getPostpaidTempActivationEntity(mPartnerDB)
        var tempActivationID: Long = 0
        if (null != companyDetailsEntity) {
            // entity and regType are set before any checkbox changes, because changing isChecked
            // below fires the same-as-address listener, and that listener reads
            // entity.tempActivationID.
            entity = companyDetailsEntity
            regType = entity!!.accountType
            // Visibility is switched before the fields are filled, so the contact person fields
            // are shown only for type 1.
            initialUI(regType)
            // Contact person name and NRIC are restored only for type 1. For any other type those
            // fields stay hidden and keep their current text.
            if (regType == 1) {
                requireView().findViewById<TextInputEditText>(R.id.edtCompanyDetails_ContactPersonName)
                    .setText(companyDetailsEntity.contactPersonName)
                requireView().findViewById<TextInputEditText>(R.id.edtCompanyDetails_ContactPersonNRIC)
                    .setText(companyDetailsEntity.contactPersonNRIC)
            }
            // Setting the partnership state here happens before listenerEvent hands the checkbox
            // to checkBoxController, so the restored value does not reach that controller as a
            // user change when this runs first.
            requireView().findViewById<CheckBox>(R.id.chkCompanyDetails_Partnership)
                .isChecked = companyDetailsEntity.isPartnership

            requireView().findViewById<TextInputEditText>(R.id.edtCompanyDetails_Address1)
                .setText(companyDetailsEntity.companyAddress1)
            requireView().findViewById<TextInputEditText>(R.id.edtCompanyDetails_Address2)
                .setText(companyDetailsEntity.companyAddress2)
            requireView().findViewById<TextInputEditText>(R.id.edtCompanyDetails_Address3)
                .setText(companyDetailsEntity.companyAddress3)
            requireView().findViewById<TextInputEditText>(R.id.edtCompanyDetails_Postcode)
                .setText(companyDetailsEntity.companyPostcode)
            requireView().findViewById<TextInputEditText>(R.id.edtCompanyDetails_City)
                .setText(companyDetailsEntity.companyCity)
            // When this changes the checked value, the listener from onViewCreated runs at once
            // and copies or clears the billing fields, both in the view and in the database.
            requireView().findViewById<CheckBox>(R.id.chkCompanyDetails_SameAsAddress)
                .isChecked = companyDetailsEntity.isSameAsAddress

            // The controller receives the loaded entity before the two dropdowns are restored from
            // it.
            companyDetailsController.setTempActivationEntity(companyDetailsEntity)
            // company state
            val autoCompleteState: AutoCompleteTextView = requireView().findViewById<AutoCompleteTextView>(R.id.autoCompleteTxtCompanyDetails_State)
            // Restores the saved company state, using the same list that the dropdown's adapter
            // shows.
            companyDetailsController.setAutoCompleteTextView(
                listCompanyStateDesc,
                autoCompleteState
            )

            // billing state
            val autoCompleteBillingState: AutoCompleteTextView = requireView().findViewById<AutoCompleteTextView>(R.id.autoCompleteTxtCompanyDetails_BillingState)
            companyDetailsController.setAutoCompleteTextView(
                listBillingStateDesc,
                autoCompleteBillingState
            )

            // Reads back the checkbox that was just set from isSameAsAddress. When it is
            // unchecked, the billing fields come from the saved billing values. When it is
            // checked, tickSameAsAddress copies the company fields filled above, which is why the
            // company address is restored first.
            if (!requireView().findViewById<CheckBox>(R.id.chkCompanyDetails_SameAsAddress)
                    .isChecked
            ) {
                requireView().findViewById<TextInputEditText>(R.id.edtCompanyDetails_BillingAddress1)
                    .setText(companyDetailsEntity.billingAddress)
                requireView().findViewById<TextInputEditText>(R.id.edtCompanyDetails_BillingAddress2)
                    .setText(companyDetailsEntity.billingAddress1)
                requireView().findViewById<TextInputEditText>(R.id.edtCompanyDetails_BillingAddress3)
                    .setText(companyDetailsEntity.billingAddress2)
                requireView().findViewById<TextInputEditText>(R.id.edtCompanyDetails_BillingPostcode)
                    .setText(companyDetailsEntity.billingPostCode)
                requireView().findViewById<TextInputEditText>(R.id.edtCompanyDetails_BillingCity)
                    .setText(companyDetailsEntity.billingCity)
                requireView().findViewById<AutoCompleteTextView>(R.id.autoCompleteTxtCompanyDetails_BillingState)
                    .setText(companyDetailsEntity.billingState)
            } else {
                tickSameAsAddress(companyDetailsEntity)
            }
            // Company name, BRN, contact number and email are restored for every account type,
            // after the address block.
            requireView().findViewById<TextInputEditText>(R.id.edtCompanyDetails_CompanyName)
                .setText(companyDetailsEntity.companyName)
            requireView().findViewById<TextInputEditText>(R.id.edtCompanyDetails_BRN)
                .setText(companyDetailsEntity.brnNo)
            requireView().findViewById<TextInputEditText>(R.id.edtCompanyDetails_ContactNo)
                .setText(companyDetailsEntity.companyContactNo)
            requireView().findViewById<TextInputEditText>(R.id.edtCompanyDetails_Email)
                .setText(companyDetailsEntity.email)
            // Stores the loaded email under EmailTemp. updateEmail writes the same key when the
            // email is refreshed.
            spEmail?.edit()?.putString("EmailTemp", companyDetailsEntity.email)?.apply()
            // Stays 0 when no entity was found, and the controllers below then work against id 0.
            tempActivationID = companyDetailsEntity.tempActivationID
        }

        // All three controllers share the database, the debounce scope and the row id, and each is
        // given this fragment after it is built. Because they are built here, every readSaveData
        // call replaces the earlier instances with new ones carrying the current id.
        editTextChangedController = EditTextChangedController(
            debounceJob, debounceScope, mPartnerDB, tempActivationID
        )
        editTextChangedController.setPostpaidCompanyDetailsFragment(this)

        autoCompleteTextViewController = AutoCompleteTextViewController(
            debounceJob, debounceScope, mPartnerDB, tempActivationID
        )
        autoCompleteTextViewController.setPostpaidCompanyDetailsFragment(this)

        checkBoxController = CheckBoxController(
            debounceJob, debounceScope, mPartnerDB, tempActivationID
        )
        checkBoxController.setPostpaidCompanyDetailsFragment(this)

        // Reset on every load, so the count starts again from 0 for the restored form.
        spCompanyState?.edit()?.putInt("CompanyStateDialogCount", 0)?.apply()
    }

    /**
     * Switches between the two account layouts. Type 2 shows the partnership checkbox and hides
     * the contact person fields. Any other value, including 1 and the default 0, does the
     * opposite.
     */
    private fun initialUI(regType: Int) {
        if (regType == 2) {
            requireView().findViewById<CheckBox>(R.id.chkCompanyDetails_Partnership)
                .visibility = View.VISIBLE
            requireView().findViewById<TextInputLayout>(R.id.layoutCompanyDetails_ContactPersonName)
                .visibility = View.GONE
            requireView().findViewById<TextInputLayout>(R.id.layoutCompanyDetails_ContactPersonNRIC)
                .visibility = View.GONE
        } else {
            requireView().findViewById<CheckBox>(R.id.chkCompanyDetails_Partnership)
                .visibility = View.GONE
            requireView().findViewById<TextInputLayout>(R.id.layoutCompanyDetails_ContactPersonName)
                .visibility = View.VISIBLE
            requireView().findViewById<TextInputLayout>(R.id.layoutCompanyDetails_ContactPersonNRIC)
                .visibility = View.VISIBLE
        }
    }

    /**
     * Public entry point that reloads the page. It restores saved values and creates the
     * controllers, rebuilds the billing state dropdown, and then attaches filters, controllers and
     * validators. listenerEvent comes last because it needs the controllers that readSaveData
     * creates.
     */
    fun onResetFragmentData() {
        readSaveData()
        setupBillingState()
        listenerEvent()
    }

    /**
     * Makes the billing block mirror the company address. It first removes focus listeners and
     * clears errors on the validated billing fields. Then, for each field, it copies the company
     * value, disables the billing layout and writes the value to the entity's row. Example: with
     * company city ABC, billing city shows ABC, is greyed out, and updateBillingCity stores ABC.
     */
    private fun tickSameAsAddress(entity: TempActivationEntity) {
        // Removing the focus listeners stops the locked billing fields from showing validation
        // errors. checkSameAsAddress attaches validation again when the box is cleared.
        requireView().findViewById<TextInputEditText>(R.id.edtCompanyDetails_BillingAddress1)
            .onFocusChangeListener = null
        requireView().findViewById<TextInputLayout>(R.id.layoutCompanyDetails_BillingAddress1).error =
            null
        requireView().findViewById<TextInputLayout>(R.id.layoutCompanyDetails_BillingAddress1).isErrorEnabled =
            false
        requireView().findViewById<TextInputEditText>(R.id.edtCompanyDetails_BillingPostcode)
            .onFocusChangeListener = null
        requireView().findViewById<TextInputLayout>(R.id.layoutCompanyDetails_BillingPostcode).error =
            null
        requireView().findViewById<TextInputLayout>(R.id.layoutCompanyDetails_BillingPostcode).isErrorEnabled =
            false
        requireView().findViewById<TextInputEditText>(R.id.edtCompanyDetails_BillingCity)
            .onFocusChangeListener = null
        requireView().findViewById<TextInputLayout>(R.id.layoutCompanyDetails_BillingCity).error =
            null
        requireView().findViewById<TextInputLayout>(R.id.layoutCompanyDetails_BillingCity).isErrorEnabled =
            false
        requireView().findViewById<AutoCompleteTextView>(R.id.autoCompleteTxtCompanyDetails_BillingState).onFocusChangeListener =
            null
        requireView().findViewById<TextInputLayout>(R.id.layoutCompanyDetails_BillingState).error =
            null
        requireView().findViewById<TextInputLayout>(R.id.layoutCompanyDetails_BillingState).isErrorEnabled =
            false
        // address 1
        var strBillingAddress: String =
            requireView().findViewById<TextInputEditText>(R.id.edtCompanyDetails_Address1).text.toString()
        // Each field follows the same steps: read the company value, disable the billing layout,
        // show the copy, then persist it. The text is taken from the views rather than from
        // entity, so company edits that have not been saved yet are copied too.
        requireView().findViewById<TextInputLayout>(R.id.layoutCompanyDetails_BillingAddress1).isEnabled =
            false
        requireView().findViewById<TextInputEditText>(R.id.edtCompanyDetails_BillingAddress1)
            .setText(strBillingAddress)
        mPartnerDB.tempActivationDAO?.updateBillingAddress1(
            strBillingAddress, entity.tempActivationID
        )
        // address 2
        strBillingAddress =
            requireView().findViewById<TextInputEditText>(R.id.edtCompanyDetails_Address2).text.toString()
        requireView().findViewById<TextInputLayout>(R.id.layoutCompanyDetails_BillingAddress2).isEnabled =
            false
        requireView().findViewById<TextInputEditText>(R.id.edtCompanyDetails_BillingAddress2)
            .setText(strBillingAddress)
        mPartnerDB.tempActivationDAO?.updateBillingAddress2(
            strBillingAddress, entity.tempActivationID
        )
        // address 3
        strBillingAddress =
            requireView().findViewById<TextInputEditText>(R.id.edtCompanyDetails_Address3).text.toString()
        requireView().findViewById<TextInputLayout>(R.id.layoutCompanyDetails_BillingAddress3).isEnabled =
            false
        requireView().findViewById<TextInputEditText>(R.id.edtCompanyDetails_BillingAddress3)
            .setText(strBillingAddress)
        mPartnerDB.tempActivationDAO?.updateBillingAddress3(
            strBillingAddress, entity.tempActivationID
        )
        // postcode
        strBillingAddress =
            requireView().findViewById<TextInputEditText>(R.id.edtCompanyDetails_Postcode).text.toString()
        requireView().findViewById<TextInputLayout>(R.id.layoutCompanyDetails_BillingPostcode).isEnabled =
            false
        requireView().findViewById<TextInputEditText>(R.id.edtCompanyDetails_BillingPostcode)
            .setText(strBillingAddress)
        mPartnerDB.tempActivationDAO?.updateBillingPostCode(
            strBillingAddress, entity.tempActivationID
        )
        // city
        strBillingAddress =
            requireView().findViewById<TextInputEditText>(R.id.edtCompanyDetails_City).text.toString()
        requireView().findViewById<TextInputLayout>(R.id.layoutCompanyDetails_BillingCity).isEnabled =
            false
        requireView().findViewById<TextInputEditText>(R.id.edtCompanyDetails_BillingCity)
            .setText(strBillingAddress)
        mPartnerDB.tempActivationDAO?.updateBillingCity(strBillingAddress, entity.tempActivationID)
        // state
        val strBillingState = requireView().findViewById<AutoCompleteTextView>(R.id.autoCompleteTxtCompanyDetails_State).text.toString()
        // The billing state copies the company dropdown's current text rather than a selected
        // item, so it holds whatever text the company state field shows.
        requireView().findViewById<TextInputLayout>(R.id.layoutCompanyDetails_BillingState).isEnabled =
            false
        requireView().findViewById<AutoCompleteTextView>(R.id.autoCompleteTxtCompanyDetails_BillingState)
            .setText(strBillingState)
        mPartnerDB.tempActivationDAO?.updateBillingState(strBillingState, entity.tempActivationID)
    }

    private fun checkSameAsAddress(isChecked: Boolean, entity: TempActivationEntity) {
        if (isChecked) {
            tickSameAsAddress(entity)
        } else {
            // billing address 1
            checkFieldController.onFocusEditText(
                requireView().findViewById<TextInputEditText>(R.id.edtCompanyDetails_BillingAddress1),
                requireView().findViewById<TextInputLayout>(R.id.layoutCompanyDetails_BillingAddress1)
            )
            // billing postcode
            checkFieldController.onFocusEditTextPostcode(
                requireView().findViewById<TextInputEditText>(R.id.edtCompanyDetails_BillingPostcode),
                requireView().findViewById<TextInputLayout>(R.id.layoutCompanyDetails_BillingPostcode)
            )
            // billing city
            checkFieldController.onFocusEditTextCity(
                requireView().findViewById<TextInputEditText>(R.id.edtCompanyDetails_BillingCity),
                requireView().findViewById<TextInputLayout>(R.id.layoutCompanyDetails_BillingCity)
            )
            // billing state
            checkFieldController.checkAutoCompleteTextView(
                requireView().findViewById<AutoCompleteTextView>(R.id.autoCompleteTxtCompanyDetails_BillingState),
                requireView().findViewById<TextInputLayout>(R.id.layoutCompanyDetails_BillingState)
            )

            // One empty string is reused for all six fields. Clearing the box therefore discards
            // the copied billing address both on screen and in the row, and it has to be entered
            // again.
            var strBillingAddress = ""
            requireView().findViewById<TextInputLayout>(R.id.layoutCompanyDetails_BillingAddress1).isEnabled =
                true
            requireView().findViewById<TextInputEditText>(R.id.edtCompanyDetails_BillingAddress1)
                .setText(strBillingAddress)
            mPartnerDB.tempActivationDAO?.updateBillingAddress1(
                strBillingAddress,
                entity.tempActivationID
            )
            requireView().findViewById<TextInputLayout>(R.id.layoutCompanyDetails_BillingAddress2).isEnabled =
                true
            requireView().findViewById<TextInputEditText>(R.id.edtCompanyDetails_BillingAddress2)
                .setText(strBillingAddress)
            mPartnerDB.tempActivationDAO?.updateBillingAddress2(
                strBillingAddress,
                entity.tempActivationID
            )
            requireView().findViewById<TextInputLayout>(R.id.layoutCompanyDetails_BillingAddress3).isEnabled =
                true
            requireView().findViewById<TextInputEditText>(R.id.edtCompanyDetails_BillingAddress3)
                .setText(strBillingAddress)
            mPartnerDB.tempActivationDAO?.updateBillingAddress3(
                strBillingAddress,
                entity.tempActivationID
            )
            requireView().findViewById<TextInputLayout>(R.id.layoutCompanyDetails_BillingPostcode).isEnabled =
                true
            requireView().findViewById<TextInputEditText>(R.id.edtCompanyDetails_BillingPostcode)
                .setText(strBillingAddress)
            mPartnerDB.tempActivationDAO?.updateBillingPostCode(
                strBillingAddress,
                entity.tempActivationID
            )
            requireView().findViewById<TextInputLayout>(R.id.layoutCompanyDetails_BillingCity).isEnabled =
                true
            requireView().findViewById<TextInputEditText>(R.id.edtCompanyDetails_BillingCity)
                .setText(strBillingAddress)
            mPartnerDB.tempActivationDAO?.updateBillingCity(
                strBillingAddress,
                entity.tempActivationID
            )
            requireView().findViewById<TextInputLayout>(R.id.layoutCompanyDetails_BillingState).isEnabled =
                true
            requireView().findViewById<AutoCompleteTextView>(R.id.autoCompleteTxtCompanyDetails_BillingState)
                .setText(strBillingAddress)
            mPartnerDB.tempActivationDAO?.updateBillingState(
                strBillingAddress,
                entity.tempActivationID
            )
        }
    }

    /**
     * Attaches input filters, change controllers, focus validators and the two navigation buttons.
     * It needs the lateinit controllers from readSaveData. Each call applies everything again, so
     * every field goes through each controller's execute once more.
     */
    private fun listenerEvent() {

        // The filters come from UtilsKotlin. AllCaps is first in each array below, and filters run
        // in array order, so the second filter already sees upper-case text.
        val alphabetNumericFilter = utilsKotlin.filterAlphabetNumeric()
        val companyNameFilter = utilsKotlin.controlCompanyNameFilter()
        val individualNameFilter = utilsKotlin.controlIndividualNameFilter()
        val addressFilter = utilsKotlin.controlAddressFilter()

        // Assigning filters replaces the view's whole filter array. A maxLength set in the layout
        // therefore stops applying to these fields unless one of these filters limits length
        // itself.
        requireView().findViewById<TextInputEditText>(R.id.edtCompanyDetails_CompanyName).filters =
            arrayOf(
                InputFilter.AllCaps(), companyNameFilter
            )
        requireView().findViewById<TextInputEditText>(R.id.edtCompanyDetails_Address1).filters =
            arrayOf(
                InputFilter.AllCaps(), addressFilter
            )
        requireView().findViewById<TextInputEditText>(R.id.edtCompanyDetails_Address2).filters =
            arrayOf(
                InputFilter.AllCaps(), addressFilter
            )
        requireView().findViewById<TextInputEditText>(R.id.edtCompanyDetails_Address3).filters =
            arrayOf(
                InputFilter.AllCaps(), addressFilter
            )
        requireView().findViewById<TextInputEditText>(R.id.edtCompanyDetails_City).filters =
            arrayOf(
                InputFilter.AllCaps(), alphabetNumericFilter
            )
        // Email gets only AllCaps, so entered addresses become upper case. The postcode, contact
        // number and NRIC fields get no filter here.
        requireView().findViewById<TextInputEditText>(R.id.edtCompanyDetails_Email).filters =
            arrayOf(
                InputFilter.AllCaps()
            )
        requireView().findViewById<TextInputEditText>(R.id.edtCompanyDetails_ContactPersonName).filters =
            arrayOf(
                InputFilter.AllCaps(), individualNameFilter
            )
        requireView().findViewById<TextInputEditText>(R.id.edtCompanyDetails_BillingAddress1).filters =
            arrayOf(
                InputFilter.AllCaps(), addressFilter
            )
        requireView().findViewById<TextInputEditText>(R.id.edtCompanyDetails_BillingAddress2).filters =
            arrayOf(
                InputFilter.AllCaps(), addressFilter
            )
        requireView().findViewById<TextInputEditText>(R.id.edtCompanyDetails_BillingAddress3).filters =
            arrayOf(
                InputFilter.AllCaps(), addressFilter
            )
        requireView().findViewById<TextInputEditText>(R.id.edtCompanyDetails_BillingCity).filters =
            arrayOf(
                InputFilter.AllCaps(), alphabetNumericFilter
            )

        // The partnership checkbox, every text field and both state dropdowns are passed to a
        // controller that holds the loaded row id. The contact person fields are passed only for
        // type 1, matching the fields that readSaveData fills.
        checkBoxController.execute(requireView().findViewById<CheckBox>(R.id.chkCompanyDetails_Partnership))
        editTextChangedController.execute(requireView().findViewById<TextInputEditText>(R.id.edtCompanyDetails_CompanyName))
        editTextChangedController.execute(requireView().findViewById<TextInputEditText>(R.id.edtCompanyDetails_Address1))
        editTextChangedController.execute(requireView().findViewById<TextInputEditText>(R.id.edtCompanyDetails_Address2))
        editTextChangedController.execute(requireView().findViewById<TextInputEditText>(R.id.edtCompanyDetails_Address3))
        editTextChangedController.execute(requireView().findViewById<TextInputEditText>(R.id.edtCompanyDetails_Postcode))
        editTextChangedController.execute(requireView().findViewById<TextInputEditText>(R.id.edtCompanyDetails_City))
        autoCompleteTextViewController.execute(requireView().findViewById<AutoCompleteTextView>(R.id.autoCompleteTxtCompanyDetails_State))
        editTextChangedController.execute(requireView().findViewById<TextInputEditText>(R.id.edtCompanyDetails_ContactNo))
        editTextChangedController.execute(requireView().findViewById<TextInputEditText>(R.id.edtCompanyDetails_Email))
        editTextChangedController.execute(requireView().findViewById<TextInputEditText>(R.id.edtCompanyDetails_BillingAddress1))
        editTextChangedController.execute(requireView().findViewById<TextInputEditText>(R.id.edtCompanyDetails_BillingAddress2))
        editTextChangedController.execute(requireView().findViewById<TextInputEditText>(R.id.edtCompanyDetails_BillingAddress3))
        editTextChangedController.execute(requireView().findViewById<TextInputEditText>(R.id.edtCompanyDetails_BillingPostcode))
        editTextChangedController.execute(requireView().findViewById<TextInputEditText>(R.id.edtCompanyDetails_BillingCity))
        autoCompleteTextViewController.execute(requireView().findViewById<AutoCompleteTextView>(R.id.autoCompleteTxtCompanyDetails_BillingState))
        if (regType == 1) {
            editTextChangedController.execute(requireView().findViewById<TextInputEditText>(R.id.edtCompanyDetails_ContactPersonName))
            editTextChangedController.execute(requireView().findViewById<TextInputEditText>(R.id.edtCompanyDetails_ContactPersonNRIC))
        }

        // Focus validators for the company and billing fields. tickSameAsAddress may later remove
        // the billing ones. Contact person name and NRIC get validators for every type, even
        // though type 2 hides those fields.
        checkFieldController.onFocusEditTextName(
            requireView().findViewById<TextInputEditText>(R.id.edtCompanyDetails_CompanyName),
            requireView().findViewById<TextInputLayout>(R.id.layoutCompanyDetails_CompanyName)
        )
        checkFieldController.onFocusEditText(
            requireView().findViewById<TextInputEditText>(R.id.edtCompanyDetails_Address1),
            requireView().findViewById<TextInputLayout>(R.id.layoutCompanyDetails_Address1)
        )
        checkFieldController.onFocusEditTextPostcode(
            requireView().findViewById<TextInputEditText>(R.id.edtCompanyDetails_Postcode),
            requireView().findViewById<TextInputLayout>(R.id.layoutCompanyDetails_Postcode)
        )
        checkFieldController.onFocusEditTextCity(
            requireView().findViewById<TextInputEditText>(R.id.edtCompanyDetails_City),
            requireView().findViewById<TextInputLayout>(R.id.layoutCompanyDetails_City)
        )
        checkFieldController.onItemClickAutoCompleteTextView(
            requireView().findViewById<AutoCompleteTextView>(R.id.autoCompleteTxtCompanyDetails_State),
            requireView().findViewById<TextInputLayout>(R.id.layoutCompanyDetails_State)
        )
        checkFieldController.onFocusEditTextContactNoMin9(
            requireView().findViewById<TextInputEditText>(R.id.edtCompanyDetails_ContactNo),
            requireView().findViewById<TextInputLayout>(R.id.layoutCompanyDetails_ContactNo)
        )
        checkFieldController.onFocusEditTextEmail(
            requireView().findViewById<TextInputEditText>(R.id.edtCompanyDetails_Email),
            requireView().findViewById<TextInputLayout>(R.id.layoutCompanyDetails_Email)
        )
        checkFieldController.onFocusEditText(
            requireView().findViewById<TextInputEditText>(R.id.edtCompanyDetails_BillingAddress1),
            requireView().findViewById<TextInputLayout>(R.id.layoutCompanyDetails_BillingAddress1)
        )
        checkFieldController.onFocusEditTextPostcode(
            requireView().findViewById<TextInputEditText>(R.id.edtCompanyDetails_BillingPostcode),
            requireView().findViewById<TextInputLayout>(R.id.layoutCompanyDetails_BillingPostcode)
        )
        checkFieldController.onFocusEditTextCity(
            requireView().findViewById<TextInputEditText>(R.id.edtCompanyDetails_BillingCity),
            requireView().findViewById<TextInputLayout>(R.id.layoutCompanyDetails_BillingCity)
        )
        checkFieldController.onItemClickAutoCompleteTextView(
            requireView().findViewById<AutoCompleteTextView>(R.id.autoCompleteTxtCompanyDetails_BillingState),
            requireView().findViewById<TextInputLayout>(R.id.layoutCompanyDetails_BillingState)
        )
        checkFieldController.onFocusEditText(
            requireView().findViewById<TextInputEditText>(R.id.edtCompanyDetails_ContactPersonName),
            requireView().findViewById<TextInputLayout>(R.id.layoutCompanyDetails_ContactPersonName)
        )
        checkFieldController.onFocusEditTextIDType(
            requireView().findViewById<TextInputEditText>(R.id.edtCompanyDetails_ContactPersonNRIC),
            requireView().findViewById<TextInputLayout>(R.id.layoutCompanyDetails_ContactPersonNRIC)
        )

        // Runs every check without stopping early, and each check returns true for an invalid
        // field. The checks go from the bottom of the form's list upward, so each failure
        // overwrites focusView and the last failure wins. Example: if billing city and company
        // name both fail, focusView ends on company name. The page moves on only when nothing
        // fails.
        requireView().findViewById<Button>(R.id.btnCompanyDetails_Next).setOnClickListener {
            var focusView: View? = null
            var cancel = false

            // Billing state is checked first, even when same-as-address has locked the billing
            // fields; it then validates the copied text.
            if (checkFieldController.checkAutoCompleteTextView(
                    requireView().findViewById<AutoCompleteTextView>(R.id.autoCompleteTxtCompanyDetails_BillingState),
                    requireView().findViewById<TextInputLayout>(R.id.layoutCompanyDetails_BillingState)
                )) {
                focusView = requireView().findViewById<TextInputLayout>(R.id.layoutCompanyDetails_BillingState)
                cancel = true
            }

            if (checkFieldController.checkEditTextCity(
                    requireView().findViewById<TextInputEditText>(R.id.edtCompanyDetails_BillingCity),
                    requireView().findViewById<TextInputLayout>(R.id.layoutCompanyDetails_BillingCity)
                )) {
                focusView = requireView().findViewById<TextInputLayout>(R.id.layoutCompanyDetails_BillingCity)
                cancel = true
            }

            if (checkFieldController.checkEditTextPostcode(
                    requireView().findViewById<TextInputEditText>(R.id.edtCompanyDetails_BillingPostcode),
                    requireView().findViewById<TextInputLayout>(R.id.layoutCompanyDetails_BillingPostcode)
                )) {
                focusView = requireView().findViewById<TextInputLayout>(R.id.layoutCompanyDetails_BillingPostcode)
                cancel = true
            }

            if (checkFieldController.checkEditText(
                    requireView().findViewById<TextInputEditText>(R.id.edtCompanyDetails_BillingAddress1),
                    requireView().findViewById<TextInputLayout>(R.id.layoutCompanyDetails_BillingAddress1)
                )) {
                focusView = requireView().findViewById<TextInputLayout>(R.id.layoutCompanyDetails_BillingAddress1)
                cancel = true
            }

            // Contact person checks run only for type 1, the only type that shows those fields.
            if (regType == 1) {
                if (checkFieldController.checkEditTextIDTypeLength(
                        requireView().findViewById<TextInputEditText>(R.id.edtCompanyDetails_ContactPersonNRIC),
                        requireView().findViewById<TextInputLayout>(R.id.layoutCompanyDetails_ContactPersonNRIC)
                    )) {
                    focusView = requireView().findViewById<TextInputLayout>(R.id.layoutCompanyDetails_ContactPersonNRIC)
                    cancel = true
                }

                if (checkFieldController.checkEditText(
                        requireView().findViewById<TextInputEditText>(R.id.edtCompanyDetails_ContactPersonName),
                        requireView().findViewById<TextInputLayout>(R.id.layoutCompanyDetails_ContactPersonName)
                    )) {
                    focusView = requireView().findViewById<TextInputLayout>(R.id.layoutCompanyDetails_ContactPersonName)
                    cancel = true
                }
            }

            //Check Email only when it is filled in
            val email: String =
                requireView().findViewById<TextInputEditText>(R.id.edtCompanyDetails_Email).text.toString()
                    .trim()
            // An empty email is allowed, and only a non-blank value is checked. Example: three
            // spaces trim to an empty string, the check is skipped, and the else branch writes the
            // empty string back, which clears the spaces.
            if (!email.isEmpty()) {
                if (checkFieldController.checkEditTextEmail(
                        requireView().findViewById<TextInputEditText>(R.id.edtCompanyDetails_Email),
                        requireView().findViewById<TextInputLayout>(R.id.layoutCompanyDetails_Email)
                    )) {
                    focusView = requireView().findViewById<TextInputLayout>(R.id.layoutCompanyDetails_Email)
                    cancel = true
                }
            } else {
                requireView().findViewById<TextInputEditText>(R.id.edtCompanyDetails_Email)
                    .setText(email)
            }

            // Contact number is always checked, whatever the account type.
            if (checkFieldController.checkEditTextContactNoMin9(
                    requireView().findViewById<TextInputEditText>(R.id.edtCompanyDetails_ContactNo),
                    requireView().findViewById<TextInputLayout>(R.id.layoutCompanyDetails_ContactNo)
                )) {
                focusView = requireView().findViewById<TextInputLayout>(R.id.layoutCompanyDetails_ContactNo)
                cancel = true
            }

            if (checkFieldController.checkAutoCompleteTextView(
                    requireView().findViewById<AutoCompleteTextView>(R.id.autoCompleteTxtCompanyDetails_State),
                    requireView().findViewById<TextInputLayout>(R.id.layoutCompanyDetails_State)
                )) {
                focusView = requireView().findViewById<TextInputLayout>(R.id.layoutCompanyDetails_State)
                cancel = true
            }

            if (checkFieldController.checkEditTextCity(
                    requireView().findViewById<TextInputEditText>(R.id.edtCompanyDetails_City),
                    requireView().findViewById<TextInputLayout>(R.id.layoutCompanyDetails_City)
                )) {
                focusView = requireView().findViewById<TextInputLayout>(R.id.layoutCompanyDetails_City)
                cancel = true
            }

            if (checkFieldController.checkEditTextPostcode(
                    requireView().findViewById<TextInputEditText>(R.id.edtCompanyDetails_Postcode),
                    requireView().findViewById<TextInputLayout>(R.id.layoutCompanyDetails_Postcode)
                )) {
                focusView = requireView().findViewById<TextInputLayout>(R.id.layoutCompanyDetails_Postcode)
                cancel = true
            }

            if (checkFieldController.checkEditText(
                    requireView().findViewById<TextInputEditText>(R.id.edtCompanyDetails_Address1),
                    requireView().findViewById<TextInputLayout>(R.id.layoutCompanyDetails_Address1)
                )) {
                focusView = requireView().findViewById<TextInputLayout>(R.id.layoutCompanyDetails_Address1)
                cancel = true
            }

            // Company name is checked last, so when it fails it always decides where the page
            // scrolls.
            if (checkFieldController.checkEditTextName(
                    requireView().findViewById<TextInputEditText>(R.id.edtCompanyDetails_CompanyName),
                    requireView().findViewById<TextInputLayout>(R.id.layoutCompanyDetails_CompanyName)
                )) {
                focusView = requireView().findViewById<TextInputLayout>(R.id.layoutCompanyDetails_CompanyName)
                cancel = true
            }

            // Scrolls to the failing field that was checked last. By the check order, that is the
            // earliest failing field in the form's list.
            if (cancel) {
                utils.scrollToView(
                    1,
                    requireView().findViewById<ScrollView>(R.id.scrollView_CompanyDetails),
                    focusView
                )
            } else {
                // next page
                mListener?.onPostpaidCompanyDetailsListener(
                    resources.getInteger(R.integer.intActivation_Page4)
                )
                // The page change is requested first, then the host is told to collect this page's
                // data, and then the keyboard is hidden.
                mListener?.onPostpaidCompanyDetailsPassData()
                utils.hideKeyboard()
            }
        }

        // Back requests the page given by intActivation_Page1 without running any check.
        requireView().findViewById<Button>(R.id.btnCompanyDetails_Back).setOnClickListener {
            mListener?.onPostpaidCompanyDetailsListener(
                resources.getInteger(R.integer.intActivation_Page1)
            )
            utils.hideKeyboard()
        }
    }

    /**
     * Public refresh of the email field from the stored entity, which also updates EmailTemp. The
     * cached entity field is not replaced, so its other values stay from the earlier load. It does
     * nothing when no entity is stored.
     */
    fun updateEmail() {
        val companyDetailsEntity: TempActivationEntity? = utilsKotlin.getPostpaidTempActivationEntity(mPartnerDB)

        if (null != companyDetailsEntity) {
            requireView().findViewById<TextInputEditText>(R.id.edtCompanyDetails_Email)
                .setText(companyDetailsEntity.email)
            spEmail?.edit()?.putString("EmailTemp", companyDetailsEntity.email)?.apply()
        }
    }

    /**
     * The host must implement OnPostpaidCompanyDetailsListener. Any other context makes attachment
     * fail with a RuntimeException whose message is the context's text followed by a string
     * resource.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is OnPostpaidCompanyDetailsListener) {
            mListener = context
        } else {
            throw RuntimeException(context.toString() + getString(R.string.strPostpaidAccountRegistration_RuntimeException_Listener))
        }
    }

    /**
     * Cancels the shared debounce scope that the controllers hold. A cancelled scope accepts no
     * new coroutines, so this is done at the end of the fragment instance rather than when only
     * the view is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        debounceScope.cancel()
    }
}
