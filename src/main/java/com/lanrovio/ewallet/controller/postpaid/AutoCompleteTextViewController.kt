/*
 * Saves each postpaid activation dropdown value to the local database as the user edits it, keyed
 * by one temporary activation record. The owning screen passes itself through one of the fragment
 * setters, then calls execute on each dropdown, which attaches a watcher that waits out 200 ms of
 * typing and then writes the value with the DAO update that matches that view. A company state
 * change that moves between the SABAH/SARAWAK/LABUAN group and the other states opens a
 * confirmation dialog, and the dialog answers through resetToPrevState or changeAndUpdateState.
 * Any setter must run before text changes arrive, because every view lookup goes through the
 * lateinit fragment.
 */
package com.lanrovio.ewallet.controller.postpaid

import android.text.Editable
import android.text.TextWatcher
import android.widget.AutoCompleteTextView
import android.widget.CheckBox
import androidx.fragment.app.Fragment
import com.lanrovio.ewallet.R
import com.lanrovio.ewallet.data.database.mPartnerDatabase
import com.lanrovio.ewallet.data.database.postpaid.RacesEntity
import com.lanrovio.ewallet.data.database.postpaid.TempActivationEntity
import com.lanrovio.ewallet.dialogfragment.postpaid.DeleteDialogFragment
import com.lanrovio.ewallet.fragment.postpaidactivation.PostpaidAccountRegistrationFragment
import com.lanrovio.ewallet.fragment.postpaidactivation.PostpaidAdditionalInformationFragment
import com.lanrovio.ewallet.fragment.postpaidactivation.PostpaidCompanyDetailsFragment
import com.lanrovio.ewallet.fragment.postpaidactivation.PostpaidIDConfirmationFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Every database write uses tempActivationID as the row key, and each write is skipped when
 * mPartnerDB or its DAO is null.
 */
class AutoCompleteTextViewController(
    var debounceJob: Job?,
    val debounceScope: CoroutineScope,
    val mPartnerDB: mPartnerDatabase?,
    val tempActivationID: Long) :
    DeleteDialogFragment.ListenerChangeState {
    /**
     * Only its current view is searched, so once that view is gone every lookup yields null and no
     * branch of the watcher's when matches.
     */
    lateinit var fragment: Fragment

    fun execute(autoCompleteTextView: AutoCompleteTextView) {
        autoCompleteTextView.addTextChangedListener(object: TextWatcher {
            private var fieldJob: Job? = null

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            // Copies the company state into the billing state field on every keystroke while the
            // same-as-address box is ticked. Passing false to setText suppresses the dropdown
            // filter, but the billing field's own watcher still runs and saves the copied value.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (autoCompleteTextView ==
                    fragment.view?.findViewById(R.id.autoCompleteTxtCompanyDetails_State)
                ) {
                    // The not-null assertion means this branch expects the company details layout,
                    // which holds both the state field and the checkbox.
                    val checkbox: CheckBox =
                        fragment.view?.findViewById(R.id.chkCompanyDetails_SameAsAddress)!!
                    if (checkbox.isChecked) {
                        fragment.view
                            ?.findViewById<AutoCompleteTextView>(
                                R.id.autoCompleteTxtCompanyDetails_BillingState)!!
                            .setText(s, false)
                    }
                }
            }

            override fun afterTextChanged(s: Editable?) {
                // Debounce input before persisting the selected value
                fieldJob?.cancel()
                // Each watched view has its own job, so a change in one view does not cancel the
                // pending write of another. Only the last value typed within 200 ms is stored.
                fieldJob = debounceScope.launch {
                    delay(200L)
                    // s is the live Editable, so reading it after the delay gives the text as it
                    // stands when the write runs, not as it was when the change happened.
                    val newText: String = s.toString()
                    // Each branch compares this watcher's view to a fresh lookup by id, so one
                    // watcher class serves every screen and only the branch for the view being
                    // edited runs.
                    when (autoCompleteTextView) {
                        fragment.view?.findViewById<AutoCompleteTextView>(R.id.autoCompleteTxtAccountRegistration_IDType) -> {
                            mPartnerDB?.tempActivationDAO?.updateIDType(newText, tempActivationID)
                        }
                        fragment.view?.findViewById<AutoCompleteTextView>(R.id.autoCompleteTxtIDConfirmation_Gender) -> {
                            // The stored gender is 1 only when the text equals the upper-cased
                            // male label, and 0 for anything else, including an empty field.
                            val maleWord: String = fragment.getString(R.string.strBUC_Male).uppercase()
                            val boolGroup: Int =
                                if (newText == maleWord) {
                                    1
                                } else {
                                    0
                                }
                            mPartnerDB?.tempActivationDAO?.updateGender(boolGroup, tempActivationID)
                        }
                        fragment.view?.findViewById<AutoCompleteTextView>(R.id.autoCompleteTxtIDConfirmation_Race) -> {
                            // The stored code is that of the first race whose upper-cased
                            // description appears inside the text. The match is case-sensitive, so
                            // lower-case input finds nothing. With no match, or with no races
                            // stored, an empty code is saved.
                            var longRaceCode = ""
                            val listRaces: MutableList<RacesEntity>? = mPartnerDB?.racesDAO?.getAll()
                            if (!listRaces.isNullOrEmpty()) {
                                for (race: RacesEntity in listRaces) {
                                    if (newText.contains(race
                                            .races_Description
                                            .uppercase())) {
                                        longRaceCode = race.races_Code
                                        break
                                    }
                                }
                            }
                            mPartnerDB?.tempActivationDAO?.updateRace(longRaceCode, tempActivationID)
                        }
                        fragment.view?.findViewById<AutoCompleteTextView>(R.id.autoCompleteTxtIDConfirmation_State) -> {
                            mPartnerDB?.tempActivationDAO?.updateState(newText, tempActivationID)
                        }
                        fragment.view?.findViewById<AutoCompleteTextView>(R.id.autoCompleteTxtAdditionalInfo_BillingState) -> {
                            mPartnerDB?.tempActivationDAO?.updateBillingState(newText, tempActivationID)
                        }
                        fragment.view?.findViewById<AutoCompleteTextView>(R.id.autoCompleteTxtAdditionalInfo_Occupation) -> {
                            mPartnerDB?.tempActivationDAO?.updateOccupation(newText, tempActivationID)
                        }
                        fragment.view?.findViewById<AutoCompleteTextView>(R.id.autoCompleteTxtAdditionalInfo_SalaryRange) -> {
                            mPartnerDB?.tempActivationDAO?.updateSalaryRange(newText, tempActivationID)
                        }
                        fragment.view?.findViewById<AutoCompleteTextView>(R.id.autoCompleteTxtCompanyDetails_State) -> {
                            // The first activation row is the one compared, so this branch expects
                            // that row to exist.
                            val listActivation: MutableList<TempActivationEntity> = mPartnerDB?.tempActivationDAO
                                ?.getAll()!!
                            // The region check only runs for account type 2. Other account types,
                            // or a row with no stored company state yet, save the new state
                            // directly. When the new text equals the stored state, nothing is
                            // written.
                            if (listActivation[0].accountType == 2) {
                                if (listActivation[0].companyState.isNotEmpty()) {
                                    if (listActivation[0].companyState != newText) {
                                        // The stored state is in the SABAH/SARAWAK/LABUAN group. A
                                        // new state in the same group is saved directly. Any other
                                        // state needs confirmation.
                                        if (listActivation[0].companyState == "SARAWAK" ||
                                            listActivation[0].companyState == "SABAH" ||
                                            listActivation[0].companyState.contains("LABUAN")) {
                                            if (newText == "SABAH") {
                                                updateCompanyState(newText, tempActivationID)
                                            } else if (newText == "SARAWAK") {
                                                updateCompanyState(newText, tempActivationID)
                                            } else if (newText.contains("LABUAN")) {
                                                updateCompanyState(newText, tempActivationID)
                                            } else {
                                                // The dialog gets the West label, the old and new
                                                // states and the row id. For example, stored "SABAH"
                                                // and new "JOHOR" reach this point, and nothing is
                                                // saved until the dialog calls changeAndUpdateState.
                                                val dialog = DeleteDialogFragment()
                                                dialog.setState(
                                                    fragment.getString(R.string.strBUC_West),
                                                    listActivation[0].companyState,
                                                    newText,
                                                    listActivation[0].tempActivationID)
                                                dialog.setDeleteType(
                                                    fragment.activity,
                                                    8)
                                                dialog.setListenerChangeState(listener)
                                                dialog.show(
                                                    fragment.requireActivity().supportFragmentManager,
                                                    "")
                                            }
                                        } else {
                                            // The stored state is outside the group, so moving
                                            // into SABAH, SARAWAK or a LABUAN state opens the
                                            // dialog with the East label. Moving to any other
                                            // state is saved directly.
                                            if (newText == "SABAH" || newText == "SARAWAK" ||
                                                newText.contains("LABUAN")) {
                                                val dialog = DeleteDialogFragment()
                                                dialog.setState(
                                                    fragment.getString(R.string.strBUC_East),
                                                    listActivation[0].companyState,
                                                    newText,
                                                    listActivation[0].tempActivationID)
                                                dialog.setDeleteType(
                                                    fragment.activity,
                                                    8)
                                                dialog.setListenerChangeState(listener)
                                                dialog.show(
                                                    fragment.requireActivity().supportFragmentManager,
                                                    "")
                                            } else {
                                                updateCompanyState(newText, tempActivationID)
                                            }
                                        }
                                    }
                                } else {
                                    updateCompanyState(newText, tempActivationID)
                                }
                            } else {
                                updateCompanyState(newText, tempActivationID)
                            }
                        }
                        fragment.view?.findViewById<AutoCompleteTextView>(R.id.autoCompleteTxtCompanyDetails_BillingState) -> {
                            mPartnerDB?.tempActivationDAO?.updateBillingState(newText, tempActivationID)
                        }
                        fragment.view?.findViewById<AutoCompleteTextView>(R.id.autoCompleteTxtIDConfirmation_Designation) -> {
                            mPartnerDB?.tempActivationDAO?.updateDesignation(newText, tempActivationID)
                        }
                    }
                }
            }
        })
    }

    /**
     * The setters differ only in parameter type. Only the company details setter also assigns
     * listener, and that is the only screen whose branch opens the dialog.
     */
    fun setPostpaidAccountRegistrationFragment(
        fragment: PostpaidAccountRegistrationFragment) {
        this.fragment = fragment
    }

    fun setPostpaidIDConfirmationFragment(fragment: PostpaidIDConfirmationFragment) {
        this.fragment = fragment
    }

    fun setPostpaidAdditionalInformationFragment(fragment: PostpaidAdditionalInformationFragment) {
        this.fragment = fragment
    }

    fun setPostpaidCompanyDetailsFragment(fragment: PostpaidCompanyDetailsFragment) {
        this.fragment = fragment
        listener = this
    }

    /**
     * Reading this before setPostpaidCompanyDetailsFragment has run throws, because it is
     * lateinit.
     */
    lateinit var listener: DeleteDialogFragment.ListenerChangeState
    /**
     * Puts the old state back into the field when the dialog is dismissed without confirming. That
     * setText fires the watcher again. After the delay the stored state still equals the restored
     * text, because nothing was saved, so the company state branch writes nothing.
     */
    override fun resetToPrevState(prevState: String?) {
        fragment.view?.findViewById<AutoCompleteTextView>(R.id.autoCompleteTxtCompanyDetails_State)!!
            .setText(prevState, false)
    }

    /**
     * Runs when the dialog confirms the move. It saves the company state, mirrors it into the
     * billing state while the checkbox is ticked, and then removes the temp images under the
     * listed ids.
     */
    override fun changeAndUpdateState(newText: String, tempActivationID: Long) {
        mPartnerDB?.tempActivationDAO?.updateCompanyState(newText, tempActivationID)
        val checkbox: CheckBox = fragment.view?.findViewById(R.id.chkCompanyDetails_SameAsAddress)!!
        if (checkbox.isChecked) {
            mPartnerDB?.tempActivationDAO?.updateBillingState(newText, tempActivationID)
        }
        // Drop the stored company images, which no longer match the new state
        mPartnerDB?.tempImageDAO?.deleteByID(8L)
        mPartnerDB?.tempImageDAO?.deleteByID(11L)
        mPartnerDB?.tempImageDAO?.deleteByID(12L)
        mPartnerDB?.tempImageDAO?.deleteByID(13L)
        mPartnerDB?.tempImageDAO?.deleteByID(9L)
        mPartnerDB?.tempImageDAO?.deleteByID(10L)
    }

    /**
     * Saves the company state together with the billing state when the same-as-address box is
     * ticked. The billing field watcher also saves the value copied in onTextChanged, so the
     * billing state can be written twice with the same text.
     */
    fun updateCompanyState(newText: String, tempActivationID: Long) {
        mPartnerDB?.tempActivationDAO?.updateCompanyState(newText, tempActivationID)
        val checkbox: CheckBox = fragment.view?.findViewById(R.id.chkCompanyDetails_SameAsAddress)!!
        if (checkbox.isChecked) {
            mPartnerDB?.tempActivationDAO
                ?.updateBillingState(newText, tempActivationID)
        }
    }

}
