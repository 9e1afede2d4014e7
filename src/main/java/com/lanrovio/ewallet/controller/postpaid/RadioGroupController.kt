/*
 * Debounces choice changes on the account registration type radio group. After 200 ms it updates
 * the ID fields and stores the chosen account type for the temporary activation. The fragment must
 * be set through setPostpaidAccountRegistrationFragment before any change fires, since the
 * listener reads its view. Each new check cancels the pending job, so only the last choice within
 * the window is applied.
 */
package com.lanrovio.ewallet.controller.postpaid

import android.view.View
import android.widget.RadioGroup
import androidx.fragment.app.Fragment
import com.google.android.material.textfield.TextInputLayout
import com.lanrovio.ewallet.R
import com.lanrovio.ewallet.data.database.mPartnerDatabase
import com.lanrovio.ewallet.fragment.postpaidactivation.PostpaidAccountRegistrationFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class RadioGroupController(
    private var debounceJob: Job?,
    private val debounceScope: CoroutineScope,
    val mPartnerDB: mPartnerDatabase?,
    val tempActivationID: Long
) {

    /**
     * lateinit: reading it before setPostpaidAccountRegistrationFragment throws
     * UninitializedPropertyAccessException.
     */
    lateinit var fragment: Fragment

    /**
     * Replaces any earlier checked-change listener on radioGroup; the ID type layout passed here
     * is shown or hidden per choice.
     */
    fun execute(
        radioGroup: RadioGroup,
        layoutAccountRegistration_IDType: TextInputLayout
    ) {
        radioGroup.setOnCheckedChangeListener { _, checkedId ->

            debounceJob?.cancel()

            // The job is kept so the next change can cancel it; e.g. checks at 0 ms and 150 ms
            // apply only the second.
            debounceJob = debounceScope.launch {
                delay(200)

                // Acts only when radioGroup equals the registration type group found in the
                // fragment's current view; any other group, or a missing view, does nothing.
                when (radioGroup) {
                    fragment.view?.findViewById<RadioGroup>(R.id.rdbGroupAccountRegistration_RegType) -> {

                        when(checkedId) {
                            R.id.rdbAccountRegistration_IndividualReg -> {
                                // The account type written is 0 for individual, 1 for corporate and
                                // 2 for sole proprietor. ID type is shown only for individuals, and
                                // the other types use the BRN hint.
                                layoutAccountRegistration_IDType.visibility = View.VISIBLE
                                (fragment.view?.findViewById<TextInputLayout>(R.id.layoutAccountRegistration_IDNo) as TextInputLayout).setHint(R.string.strIDConfirmationUI_IDNo_Mandatory)
                                // The write is skipped without error when mPartnerDB is null.
                                mPartnerDB?.tempActivationDAO?.updateAccountType(0, tempActivationID)
                            }
                            R.id.rdbAccountRegistration_Corporate -> {
                                layoutAccountRegistration_IDType.visibility = View.GONE
                                (fragment.view?.findViewById<TextInputLayout>(R.id.layoutAccountRegistration_IDNo) as TextInputLayout).setHint(R.string.strIDConfirmationUI_BRN_Mandatory)
                                mPartnerDB?.tempActivationDAO?.updateAccountType(1, tempActivationID)
                            }
                            R.id.rdbAccountRegistration_SoleProprietor -> {
                                layoutAccountRegistration_IDType.visibility = View.GONE
                                (fragment.view?.findViewById<TextInputLayout>(R.id.layoutAccountRegistration_IDNo) as TextInputLayout).setHint(R.string.strIDConfirmationUI_BRN_Mandatory)
                                mPartnerDB?.tempActivationDAO?.updateAccountType(2, tempActivationID)
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Accepts only the registration fragment type, whose view holds the group and layouts looked
     * up above.
     */
    fun setPostpaidAccountRegistrationFragment(fragment: PostpaidAccountRegistrationFragment) {
        this.fragment = fragment
    }
}
