/*
 * Saves the postpaid activation form to a temporary activation record in the local database, keyed
 * by tempActivationID, shortly after the user stops typing in a field. A caller first sets the
 * current fragment through one of the set...Fragment methods and then calls execute once for each
 * field. Each listener compares its field with views looked up in that fragment when text changes,
 * and the match decides which column is written. On the company details screen, while the
 * same-as-address checkbox is ticked, typing in an address field also copies the text into the
 * matching billing field. Email fields go through isEmailChanged, which records in shared
 * preferences whether the address differs from the stored one.
 */
package com.lanrovio.ewallet.controller.postpaid

import android.content.Context
import android.content.SharedPreferences
import android.text.Editable
import android.text.TextWatcher
import android.widget.Button
import android.widget.CheckBox
import android.widget.RadioButton

import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment

import com.google.android.material.textfield.TextInputEditText
import com.lanrovio.ewallet.R
import com.lanrovio.ewallet.data.database.mPartnerDatabase
import com.lanrovio.ewallet.fragment.postpaidactivation.PostpaidAccountRegistrationFragment
import com.lanrovio.ewallet.fragment.postpaidactivation.PostpaidAdditionalInformationFragment
import com.lanrovio.ewallet.fragment.postpaidactivation.PostpaidCompanyDetailsFragment
import com.lanrovio.ewallet.fragment.postpaidactivation.PostpaidEmailVerificationFragment
import com.lanrovio.ewallet.fragment.postpaidactivation.PostpaidIDConfirmationFragment

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@Suppress("DEPRECATION")
class EditTextChangedController(
    var debounceJob: Job?,
    val debounceScope: CoroutineScope,
    val mPartnerDB: mPartnerDatabase?,
    val tempActivationID: Long
) {
    /**
     * Must be set before any watched field changes, or reading it throws
     * UninitializedPropertyAccessException. The watchers read it on every change, not when execute
     * is called, so whichever fragment is set at that moment decides which branch matches.
     */
    lateinit var fragment: Fragment

    /**
     * Each call adds a new TextWatcher and keeps no record of earlier ones. Calling it twice on
     * the same field attaches two watchers, each with its own job, so every save then runs twice.
     */
    fun execute(editText: TextInputEditText) {
        editText.addTextChangedListener(object : TextWatcher {
            // Belongs to this watcher alone, so a new change to this field cancels only this
            // field's pending save.
            private var fieldJob: Job? = null

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            // Runs on every change with no delay, so the billing field follows the company address
            // as the user types. A comparison holds only when the fragment's view exists and
            // contains that id, because a null lookup never equals editText. If execute was also
            // called on the billing field, setText fires that field's own watcher, which then
            // queues its own save as well.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (editText == fragment.view?.findViewById<TextInputEditText>(R.id.edtCompanyDetails_Address1)) {
                    // The non-null assertion throws if this layout lacks the checkbox. This only
                    // matters once the field has matched a company details view, where the
                    // checkbox is expected.
                    if (fragment.view?.findViewById<CheckBox>(R.id.chkCompanyDetails_SameAsAddress)!!.isChecked) {
                        fragment.view?.findViewById<TextInputEditText>(R.id.edtCompanyDetails_BillingAddress1)!!.setText(s)
                    }
                } else if (editText == fragment.view?.findViewById<TextInputEditText>(R.id.edtCompanyDetails_Address2)) {
                    if (fragment.view?.findViewById<CheckBox>(R.id.chkCompanyDetails_SameAsAddress)!!.isChecked) {
                        fragment.view?.findViewById<TextInputEditText>(R.id.edtCompanyDetails_BillingAddress2)!!.setText(s)
                    }
                } else if (editText == fragment.view?.findViewById<TextInputEditText>(R.id.edtCompanyDetails_Address3)) {
                    if (fragment.view?.findViewById<CheckBox>(R.id.chkCompanyDetails_SameAsAddress)!!.isChecked) {
                        fragment.view?.findViewById<TextInputEditText>(R.id.edtCompanyDetails_BillingAddress3)!!.setText(s)
                    }
                } else if (editText == fragment.view?.findViewById<TextInputEditText>(R.id.edtCompanyDetails_Postcode)) {
                    if (fragment.view?.findViewById<CheckBox>(R.id.chkCompanyDetails_SameAsAddress)!!.isChecked) {
                        fragment.view?.findViewById<TextInputEditText>(R.id.edtCompanyDetails_BillingPostcode)!!.setText(s)
                    }
                } else if (editText == fragment.view?.findViewById<TextInputEditText>(R.id.edtCompanyDetails_City)) {
                    if (fragment.view?.findViewById<CheckBox>(R.id.chkCompanyDetails_SameAsAddress)!!.isChecked) {
                        fragment.view?.findViewById<TextInputEditText>(R.id.edtCompanyDetails_BillingCity)!!.setText(s)
                    }
                }
            }

            override fun afterTextChanged(s: Editable?) {
                // Each watched field has its own job, so a change in one field does not cancel
                // the pending save of another field.
                fieldJob?.cancel() // Cancel the previous job if it's still running
                // Debounce: the job waits 200 ms before saving. A new keystroke in that time
                // cancels it during delay and starts a fresh one. For example, typing "a", "b",
                // "c" 100 ms apart cancels the jobs for "a" and "ab", and only "abc" is written,
                // 200 ms after the last key.
                fieldJob = debounceScope.launch {
                    delay(200)
                    // The text is read after the delay, so it holds whatever the field contains
                    // once the pause has ended.
                    val userInput = s.toString()
                    // The first branch whose looked-up view is this field wins. If no branch
                    // matches, for example because the fragment set now does not hold this field,
                    // nothing is saved. Every write goes to the row identified by
                    // tempActivationID, and when mPartnerDB is null every write is skipped.
                    when (editText) {
                        // The same field holds either an ID number or a BRN. The
                        // individual-registration radio button is read at save time to choose the
                        // column, and the assertion throws if that radio is missing from the
                        // layout.
                        fragment.view?.findViewById<TextInputEditText>(R.id.edtAccountRegistration_IDNo) -> {
                            if (fragment.view?.findViewById<RadioButton>(R.id.rdbAccountRegistration_IndividualReg)!!.isChecked) {
                                mPartnerDB?.getTempActivationDAO()
                                    ?.updateIDNo(userInput, tempActivationID)
                            } else {
                                mPartnerDB?.getTempActivationDAO()
                                    ?.updateBrnNo(userInput, tempActivationID)
                            }
                        }
                        fragment.view?.findViewById<TextInputEditText>(R.id.edtIDConfirmation_Name) -> {
                            mPartnerDB?.getTempActivationDAO()?.updateName(userInput, tempActivationID)
                        }
                        fragment.view?.findViewById<TextInputEditText>(R.id.edtIDConfirmation_Address1) -> {
                            mPartnerDB?.getTempActivationDAO()
                                ?.updateAddress1(userInput, tempActivationID)
                        }
                        fragment.view?.findViewById<TextInputEditText>(R.id.edtIDConfirmation_Address2) -> {
                            mPartnerDB?.getTempActivationDAO()
                                ?.updateAddress2(userInput, tempActivationID)
                        }
                        fragment.view?.findViewById<TextInputEditText>(R.id.edtIDConfirmation_Address3) -> {
                            mPartnerDB?.getTempActivationDAO()
                                ?.updateAddress3(userInput, tempActivationID)
                        }
                        fragment.view?.findViewById<TextInputEditText>(R.id.edtIDConfirmation_Postcode) -> {
                            mPartnerDB?.getTempActivationDAO()
                                ?.updatePostcode(userInput, tempActivationID)
                        }
                        fragment.view?.findViewById<TextInputEditText>(R.id.edtIDConfirmation_City) -> {
                            mPartnerDB?.getTempActivationDAO()
                                ?.updateCity(userInput, tempActivationID)
                        }
                        // This branch and the additional-info contact number branch both write the
                        // same contact column, so the later save overwrites the earlier one.
                        fragment.view?.findViewById<TextInputEditText>(R.id.edtIDConfirmation_BRNContactNo) -> {
                            mPartnerDB?.getTempActivationDAO()
                                ?.updateContactNo(userInput, tempActivationID)
                        }
                        fragment.view?.findViewById<TextInputEditText>(R.id.edtIDConfirmation_MotherMaidenName) -> {
                            mPartnerDB?.getTempActivationDAO()
                                ?.updateMotherMaidenName(userInput, tempActivationID)
                        }
                        // The billing columns can also be written by the company details billing
                        // fields and by its same-as-address mirroring, so the last save wins.
                        fragment.view?.findViewById<TextInputEditText>(R.id.edtAdditionalInfo_BillingAddress1) -> {
                            mPartnerDB?.getTempActivationDAO()
                                ?.updateBillingAddress1(userInput, tempActivationID)
                        }
                        fragment.view?.findViewById<TextInputEditText>(R.id.edtAdditionalInfo_BillingAddress2) -> {
                            mPartnerDB?.getTempActivationDAO()
                                ?.updateBillingAddress2(userInput, tempActivationID)
                        }
                        fragment.view?.findViewById<TextInputEditText>(R.id.edtAdditionalInfo_BillingAddress3) -> {
                            mPartnerDB?.getTempActivationDAO()
                                ?.updateBillingAddress3(userInput, tempActivationID)
                        }
                        fragment.view?.findViewById<TextInputEditText>(R.id.edtAdditionalInfo_BillingPostcode) -> {
                            mPartnerDB?.getTempActivationDAO()
                                ?.updateBillingPostCode(userInput, tempActivationID)
                        }
                        fragment.view?.findViewById<TextInputEditText>(R.id.edtAdditionalInfo_BillingCity) -> {
                            mPartnerDB?.getTempActivationDAO()
                                ?.updateBillingCity(userInput, tempActivationID)
                        }
                        fragment.view?.findViewById<TextInputEditText>(R.id.edtAdditionalInfo_ContactNo) -> {
                            mPartnerDB?.getTempActivationDAO()
                                ?.updateContactNo(userInput, tempActivationID)
                        }
                        fragment.view?.findViewById<TextInputEditText>(R.id.edtAdditionalInfo_Email) -> {
                            // Only the email fields are trimmed before saving. This one goes
                            // through isEmailChanged, so the shared-preference flags are updated
                            // along with the database.
                            isEmailChanged(userInput.trim())
                        }
                        fragment.view?.findViewById<TextInputEditText>(R.id.edtCompanyDetails_CompanyName) -> {
                            mPartnerDB?.getTempActivationDAO()
                                ?.updateCompanyName(userInput, tempActivationID)
                        }
                        // The checkbox is read when the save runs, not when the key was typed. If
                        // it is ticked by then, the billing column gets the same text along with
                        // the company address.
                        fragment.view?.findViewById<TextInputEditText>(R.id.edtCompanyDetails_Address1) -> {
                            mPartnerDB?.getTempActivationDAO()
                                ?.updateCompanyAddress1(userInput, tempActivationID)
                            // The assertion throws if the checkbox is absent from the current
                            // layout.
                            if (fragment.view?.findViewById<CheckBox>(R.id.chkCompanyDetails_SameAsAddress)!!
                                    .isChecked
                            ) {
                                mPartnerDB?.getTempActivationDAO()
                                    ?.updateBillingAddress1(userInput, tempActivationID)
                            }
                        }
                        fragment.view?.findViewById<TextInputEditText>(R.id.edtCompanyDetails_Address2) -> {
                            mPartnerDB?.getTempActivationDAO()
                                ?.updateCompanyAddress2(userInput, tempActivationID)
                            if (fragment.view?.findViewById<CheckBox>(R.id.chkCompanyDetails_SameAsAddress)!!
                                    .isChecked
                            ) {
                                mPartnerDB?.getTempActivationDAO()
                                    ?.updateBillingAddress2(userInput, tempActivationID)
                            }
                        }
                        fragment.view?.findViewById<TextInputEditText>(R.id.edtCompanyDetails_Address3) -> {
                            mPartnerDB?.getTempActivationDAO()
                                ?.updateCompanyAddress3(userInput, tempActivationID)
                            if (fragment.view?.findViewById<CheckBox>(R.id.chkCompanyDetails_SameAsAddress)!!
                                    .isChecked
                            ) {
                                mPartnerDB?.getTempActivationDAO()
                                    ?.updateBillingAddress3(userInput, tempActivationID)
                            }
                        }
                        fragment.view?.findViewById<TextInputEditText>(R.id.edtCompanyDetails_Postcode) -> {
                            mPartnerDB?.getTempActivationDAO()
                                ?.updateCompanyPostcode(userInput, tempActivationID)
                            if (fragment.view?.findViewById<CheckBox>(R.id.chkCompanyDetails_SameAsAddress)!!
                                    .isChecked
                            ) {
                                mPartnerDB?.getTempActivationDAO()
                                    ?.updateBillingPostCode(userInput, tempActivationID)
                            }
                        }
                        fragment.view?.findViewById<TextInputEditText>(R.id.edtCompanyDetails_City) -> {
                            mPartnerDB?.getTempActivationDAO()
                                ?.updateCompanyCity(userInput, tempActivationID)
                            if (fragment.view?.findViewById<CheckBox>(R.id.chkCompanyDetails_SameAsAddress)!!
                                    .isChecked
                            ) {
                                mPartnerDB?.getTempActivationDAO()
                                    ?.updateBillingCity(userInput, tempActivationID)
                            }
                        }
                        fragment.view?.findViewById<TextInputEditText>(R.id.edtCompanyDetails_ContactNo) -> {
                            mPartnerDB?.getTempActivationDAO()
                                ?.updateCompanyContactNo(userInput, tempActivationID)
                        }
                        // Same handling as the additional-info email: the address is trimmed, the
                        // preference flags are updated and the email column is written.
                        fragment.view?.findViewById<TextInputEditText>(R.id.edtCompanyDetails_Email) -> {
                            isEmailChanged(userInput.trim())
                        }
                        fragment.view?.findViewById<TextInputEditText>(R.id.edtCompanyDetails_BillingAddress1) -> {
                            mPartnerDB?.getTempActivationDAO()
                                ?.updateBillingAddress1(userInput, tempActivationID)
                        }
                        fragment.view?.findViewById<TextInputEditText>(R.id.edtCompanyDetails_BillingAddress2) -> {
                            mPartnerDB?.getTempActivationDAO()
                                ?.updateBillingAddress2(userInput, tempActivationID)
                        }
                        fragment.view?.findViewById<TextInputEditText>(R.id.edtCompanyDetails_BillingAddress3) -> {
                            mPartnerDB?.getTempActivationDAO()
                                ?.updateBillingAddress3(userInput, tempActivationID)
                        }
                        fragment.view?.findViewById<TextInputEditText>(R.id.edtCompanyDetails_BillingPostcode) -> {
                            mPartnerDB?.getTempActivationDAO()
                                ?.updateBillingPostCode(userInput, tempActivationID)
                        }
                        fragment.view?.findViewById<TextInputEditText>(R.id.edtCompanyDetails_BillingCity) -> {
                            mPartnerDB?.getTempActivationDAO()
                                ?.updateBillingCity(userInput, tempActivationID)
                        }
                        // Unlike the other email fields, this saves the untrimmed text directly
                        // and does not touch the shared-preference flags.
                        fragment.view?.findViewById<TextInputEditText>(R.id.edtEmailVerification_Email) -> {
                            mPartnerDB?.getTempActivationDAO()
                                ?.updateEmail(userInput, tempActivationID)

                            // The send-code button is re-enabled and restyled only while its label
                            // equals the send-code string. With any other label it is left
                            // unchanged. Both lookups assert that the button exists.
                            if (fragment.view?.findViewById<Button>(R.id.btnEmailVerification_SendCode)!!.text == fragment.getString(
                                    R.string.strPostpaidEmailVerification_SendCode
                                )
                            ) {
                                fragment.view
                                    ?.findViewById<Button>(R.id.btnEmailVerification_SendCode)!!.isEnabled =
                                    true
                                // The background drawable is set here in the same step that
                                // enables the button, so the button's look matches its state.
                                fragment.view
                                    ?.findViewById<Button>(R.id.btnEmailVerification_SendCode)!!.background =
                                    ResourcesCompat.getDrawable(
                                        fragment.resources,
                                        R.drawable.btn_postpaid,
                                        null
                                    )
                            }
                        }
                        fragment.view?.findViewById<TextInputEditText>(R.id.edtCompanyDetails_ContactPersonName) -> {
                            mPartnerDB?.getTempActivationDAO()
                                ?.updateContactPersonName(userInput, tempActivationID)
                        }
                        fragment.view?.findViewById<TextInputEditText>(R.id.edtCompanyDetails_ContactPersonNRIC) -> {
                            mPartnerDB?.getTempActivationDAO()
                                ?.updateContactPersonNRIC(userInput, tempActivationID)
                        }
                    }
                }
            }
        })
    }

    /**
     * Each of the five setters writes the same field, so the last call wins. That includes
     * watchers that are already attached, since they read the field on every change.
     */
    fun setPostpaidAccountRegistrationFragment(fragment: PostpaidAccountRegistrationFragment) {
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
    }

    fun setPostpaidEmailVerificationFragment(fragment: PostpaidEmailVerificationFragment) {
        this.fragment = fragment
    }

    fun isEmailChanged(newText: String) {
        val PREF_NAME = "MyPostpaidEmail"
        val MODE = Context.MODE_PRIVATE
        // The activity is null when the fragment is not attached. Every preference step is then
        // skipped through the safe calls, but the database update below still runs.
        val preferences: SharedPreferences? = fragment.activity?.getSharedPreferences(PREF_NAME, MODE)

        //Check and Update if Email is Changed
        if (newText.isNotEmpty()) {
            // The non-empty case is the only one that can set the flag back to false, when the
            // address matches the stored one.
            if (newText != preferences?.getString("EmailTemp", "")) {
                //If Email Change, Update IsEmailChanged = true and set sendcount to 0
                preferences?.edit()?.putBoolean("IsEmailChanged", true)?.apply()
                // Each setting uses its own edit and apply, so the flag and the count are saved as
                // two separate changes.
                preferences?.edit()?.putInt("EmailSendCount", 0)?.apply()
            } else {
                //If Same Email, Set IsEmailChanged = false
                preferences?.edit()?.putBoolean("IsEmailChanged", false)?.apply()
            }
        } else {
            // An empty input differs only from a non-empty stored address. A match leaves the
            // preferences untouched rather than clearing the flag.
            if (newText != preferences?.getString("EmailTemp", "")) {
                //If Email Change, Update IsEmailChanged = true and set sendcount to 0
                preferences?.edit()?.putBoolean("IsEmailChanged", true)?.apply()
                preferences?.edit()?.putInt("EmailSendCount", 0)?.apply()
            }
        }

        //Update the Database
        mPartnerDB?.getTempActivationDAO()?.updateEmail(newText, tempActivationID)
    }
}
