/*
 * Writes checkbox states from the postpaid activation screens into the partner database's
 * temporary activation records. A fragment setter must run before any box is toggled, because the
 * listener reads the lateinit fragment to identify the box. Each change cancels the pending job,
 * so after rapid toggles only the state that stays for 200 ms is written.
 */
package com.lanrovio.ewallet.controller.postpaid

import android.widget.CheckBox

import androidx.fragment.app.Fragment

import com.lanrovio.ewallet.R
import com.lanrovio.ewallet.data.database.mPartnerDatabase
import com.lanrovio.ewallet.fragment.postpaidactivation.PostpaidAdditionalInformationFragment
import com.lanrovio.ewallet.fragment.postpaidactivation.PostpaidCompanyDetailsFragment

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class CheckBoxController(
    private var debounceJob: Job?,
    private val debounceScope: CoroutineScope,
    val mPartnerDB: mPartnerDatabase?,
    val tempActivationID: Long
) {

    private lateinit var fragment: Fragment

    fun setPostpaidCompanyDetailsFragment(fragment: PostpaidCompanyDetailsFragment) {
        this.fragment = fragment
    }

    fun setPostpaidAdditionalInformationFragment(fragment: PostpaidAdditionalInformationFragment) {
        this.fragment = fragment
    }

    fun execute(checkBox: CheckBox) {

        checkBox.setOnCheckedChangeListener { _, isChecked ->
            debounceJob?.cancel()
            debounceJob = debounceScope.launch {
                delay(200)

                // Each branch compares the checkbox with the one found by ID in the current
                // fragment's view. A box from neither layout, or a fragment with no view, writes
                // nothing.
                when (checkBox) {
                    fragment.view?.findViewById<CheckBox>(R.id.chkAdditionalInfo_MarketingConsent) -> {
                        mPartnerDB?.getTempActivationDAO()?.updateMarketingConsent(isChecked, tempActivationID)
                    }

                    fragment.view?.findViewById<CheckBox>(R.id.chkCompanyDetails_Partnership) -> {
                        // Unticking also deletes the temp image record with ID 13 before the
                        // partnership flag is saved.
                        if(!isChecked) {
                            mPartnerDB?.getTempImageDAO()?.deleteByID(13)
                        }

                        mPartnerDB?.getTempActivationDAO()?.updatePartnership(isChecked, tempActivationID)
                    }
                }
            }
        }
    }
}
