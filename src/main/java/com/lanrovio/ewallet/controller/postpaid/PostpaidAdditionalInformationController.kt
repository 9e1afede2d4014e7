/*
 * Supplies the additional-information form with dropdown choices read from the state, occupation
 * and salary range tables, and restores a field's earlier choice from a TempActivationEntity. The
 * list getters need nothing else. setAutoCompleteTextView reads the fragment and entity held in
 * lateinit fields, so setPostpaidAdditionalInformationFragment and setTempActivationEntity must
 * both be called first, or the access throws UninitializedPropertyAccessException.
 */
package com.lanrovio.ewallet.controller.postpaid

import android.widget.AutoCompleteTextView
import android.widget.CheckBox

import androidx.fragment.app.Fragment

import com.lanrovio.ewallet.R
import com.lanrovio.ewallet.data.database.mPartnerDatabase
import com.lanrovio.ewallet.data.database.postpaid.TempActivationEntity
import com.lanrovio.ewallet.fragment.postpaidactivation.PostpaidAdditionalInformationFragment

class PostpaidAdditionalInformationController {

    private lateinit var fragment: Fragment
    private lateinit var tempActivationEntity: TempActivationEntity

    /**
     * A null database, a null DAO or an empty table all give an empty list. Otherwise the
     * descriptions come in the order getAll returns them.
     */
    fun getStateList(mPartnerDB: mPartnerDatabase?): List<String> {
            var stateList = listOf<String>()
            val states = mPartnerDB?.statesDAO?.getAll()
            if (!states.isNullOrEmpty()) {
                for (item in states) {
                    stateList += item.description
                }
            }
        return stateList
    }

    fun getOccupationList(mPartnerDB: mPartnerDatabase?): List<String> {
            var occupationList = listOf<String>()
            val occupations = mPartnerDB?.occupationsDAO?.getAll()
            if (!occupations.isNullOrEmpty()) {
                for (item in occupations) {
                    occupationList += item.description
                }
            }
        return occupationList
    }

    fun getSalaryRangeList(mPartnerDB: mPartnerDatabase?):List<String> {
            var salaryRangeList = listOf<String>()
            val salaryRanges = mPartnerDB?.salaryRangeDAO?.getAll()
            if (!salaryRanges.isNullOrEmpty()) {
                for (item in salaryRanges) {
                    // The !! throws if any row has a null salaryRangeDesc.
                    salaryRangeList += item.salaryRangeDesc!!
                }
            }
        return salaryRangeList
    }

    fun setAutoCompleteTextView(list: List<String>, autoCompleteTextView: AutoCompleteTextView) {
        val string: String
        // The field is identified by comparing it with the fragment's views. If the fragment has
        // no view, every branch gives null, so the empty string is used.
        string = when (autoCompleteTextView) {
            fragment.view?.findViewById<AutoCompleteTextView>(R.id.autoCompleteTxtAdditionalInfo_BillingState) -> {
                // With the same-as-address box ticked, the billing field shows the residential
                // state instead of the stored billing state. The !! throws if the checkbox is not
                // in the view.
                if (fragment.view?.findViewById<CheckBox>(R.id.chkAdditionalInfo_SameAsAddress)!!.isChecked) {
                    tempActivationEntity.state
                } else {
                    tempActivationEntity.billingState
                }
            }

            fragment.view?.findViewById<AutoCompleteTextView>(R.id.autoCompleteTxtAdditionalInfo_Occupation) -> {
                tempActivationEntity.occupation
            }

            fragment.view?.findViewById<AutoCompleteTextView>(R.id.autoCompleteTxtAdditionalInfo_SalaryRange) -> {
                tempActivationEntity.salaryRange
            }

            else -> {
                ""
            }
        }

        // Only a value found among the choices is restored, and passing false to setText skips
        // filtering so the dropdown does not open. Any other value clears the field.
        val i = list.indexOf(string)
        if (i >= 0) {
            autoCompleteTextView.setText(list[i], false)
        } else {
            autoCompleteTextView.setText("")
        }
    }

    fun setPostpaidAdditionalInformationFragment(fragment: PostpaidAdditionalInformationFragment) {
        this.fragment = fragment
    }

    fun setTempActivationEntity(tempActivationEntity: TempActivationEntity) {
        this.tempActivationEntity = tempActivationEntity
    }
}
