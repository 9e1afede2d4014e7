/*
 * Fills the company state and billing state drop-downs of the postpaid company details screen.
 * Both setters must run first, because setAutoCompleteTextView reads both lateinit fields.
 * getStateList builds the options from the states table, and setAutoCompleteTextView then
 * preselects the saved value in whichever of the two views it is given.
 */
package com.lanrovio.ewallet.controller.postpaid

import android.widget.AutoCompleteTextView
import androidx.fragment.app.Fragment
import com.lanrovio.ewallet.R
import com.lanrovio.ewallet.data.database.mPartnerDatabase
import com.lanrovio.ewallet.data.database.postpaid.TempActivationEntity
import com.lanrovio.ewallet.fragment.postpaidactivation.PostpaidCompanyDetailsFragment

class PostpaidCompanyDetailsController {
    private lateinit var fragment: Fragment
    private lateinit var tempActivationEntity: TempActivationEntity

    fun setPostpaidCompanyDetailsFragment(fragment: PostpaidCompanyDetailsFragment) {
        this.fragment = fragment
    }

    fun setTempActivationEntity(tempActivationEntity: TempActivationEntity) {
        this.tempActivationEntity = tempActivationEntity
    }

    /**
     * Returns state descriptions in table order. A null database, a missing DAO or an empty table
     * all give an empty list.
     */
    fun getStateList(mPartnerDB: mPartnerDatabase?): List<String> {
        var stateList : MutableList<String> = mutableListOf()
        val states = mPartnerDB?.getStatesDAO()?.getAll()

        if (!states.isNullOrEmpty()) {
            for (state in states) {
                val s = state.description
                stateList.add(s)
            }
        }

        return stateList
    }

    fun setAutoCompleteTextView(list : List<String>, autoCompleteTextView: AutoCompleteTextView) {
        val selectedString : String

        // Views are matched against the fragment's own views. If the fragment has no view yet,
        // both lookups return null and the text is cleared.
        if (autoCompleteTextView == fragment.view?.findViewById<AutoCompleteTextView>(R.id.autoCompleteTxtCompanyDetails_State)) {
            selectedString = tempActivationEntity.companyState
        } else if (autoCompleteTextView == fragment.view?.findViewById<AutoCompleteTextView>(R.id.autoCompleteTxtCompanyDetails_BillingState)) {
            // billing state follows the company state when the billing address is the same
            selectedString = if (tempActivationEntity.isSameAsAddress) {
                tempActivationEntity.companyState
            } else {
                tempActivationEntity.billingState
            }
        } else {
            selectedString = ""
        }

        // A saved value that is not in the list, including the empty string used for unknown
        // views, gives -1 and clears the field.
        val index = list.indexOf(selectedString)

        if (index >= 0) {
            autoCompleteTextView.setText(list[index], false)
        } else {
            autoCompleteTextView.setText("")
        }
    }
}
