/*
 * Supplies the options and preselected values for the gender, race, state and designation
 * drop-downs of the postpaid ID confirmation screen. All three setters must run before
 * setAutoCompleteTextView, because it reads all three lateinit fields. The list getters take the
 * database as a parameter instead. Race options are upper-cased, so the race branch upper-cases
 * its match the same way for indexOf to find it.
 */
package com.lanrovio.ewallet.controller.postpaid

import android.widget.AutoCompleteTextView
import androidx.fragment.app.Fragment
import com.lanrovio.ewallet.R
import com.lanrovio.ewallet.data.database.mPartnerDatabase
import com.lanrovio.ewallet.data.database.postpaid.TempActivationEntity
import com.lanrovio.ewallet.fragment.postpaidactivation.PostpaidIDConfirmationFragment
import java.util.Locale

class PostpaidIDConfirmationController {
    private lateinit var fragment: Fragment

    private lateinit var mPartnerDB: mPartnerDatabase
    private lateinit var tempActivationEntity: TempActivationEntity

    fun setPostpaidIDConfirmationFragment(fragment: PostpaidIDConfirmationFragment) {
        this.fragment = fragment
    }

    fun setTempActivationEntity(tempActivationEntity: TempActivationEntity) {
        this.tempActivationEntity = tempActivationEntity
    }

    fun setPartnerDatabase(mPartnerDB: mPartnerDatabase) {
        this.mPartnerDB = mPartnerDB
    }

    /**
     * Upper-cases with Locale.ROOT, so the options do not depend on the device language. A null
     * database, a missing DAO or an empty table gives an empty list.
     */
    fun getRaceList(mPartnerDB: mPartnerDatabase?): List<String> {
        var raceList : MutableList<String> = mutableListOf()
        val races = mPartnerDB?.getRacesDAO()?.getAll()

        if (!races.isNullOrEmpty()) {
            for (race in races) {
                val s = race.races_Description.uppercase(Locale.ROOT)
                raceList.add(s)
            }
        }

        return raceList
    }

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
        val index : Int

        // If the fragment has no view yet, every lookup returns null and the final branch is
        // taken.
        if (autoCompleteTextView == fragment.view?.findViewById<AutoCompleteTextView>(R.id.autoCompleteTxtIDConfirmation_Gender)) {
            // the stored gender value is used directly as the list position
            index = tempActivationEntity.gender

        } else if (autoCompleteTextView == fragment.view?.findViewById<AutoCompleteTextView>(R.id.autoCompleteTxtIDConfirmation_Race)) {
            val race = tempActivationEntity.race
            val races = mPartnerDB.getRacesDAO()?.getAll()
            var selectedString = ""

            // map the stored race code to its upper-cased description
            if (!races.isNullOrEmpty()) {
                for (masterRace in races) {
                    // This tests whether the stored race contains each code, not whether it equals
                    // it, and the first row that matches wins. If nothing matches, the empty
                    // string is not found in the list and the field is cleared.
                    val isMatch = race.contains(masterRace.races_Code)

                    if (isMatch) {
                        selectedString = masterRace.races_Description.uppercase(Locale.ROOT)
                        break
                    }
                }
            }

            index = list.indexOf(selectedString)
        } else if (autoCompleteTextView == fragment.view?.findViewById<AutoCompleteTextView>(R.id.autoCompleteTxtIDConfirmation_State)) {
            val selectedString = tempActivationEntity.state
            index = list.indexOf(selectedString)

        } else if (autoCompleteTextView == fragment.view?.findViewById<AutoCompleteTextView>(R.id.autoCompleteTxtIDConfirmation_Designation)) {
            val selectedString = tempActivationEntity.designation
            index = list.indexOf(selectedString)

        } else {
            // A view that matches none of the four gets the first list entry.
            index = 0
        }

        // Passing false to setText fills the field without filtering the drop-down. An index of -1
        // from a failed lookup clears the field instead.
        if (index >= 0) {
            autoCompleteTextView.setText(list[index], false)
        } else {
            autoCompleteTextView.setText("")
        }
    }
}
