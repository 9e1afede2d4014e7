/*
 * Fills an AutoCompleteTextView on the postpaid account registration screen with a previously
 * stored value. The fragment and TempActivationEntity are held in lateinit fields, so both setters
 * must be called before setAutoCompleteTextView. Otherwise it throws
 * UninitializedPropertyAccessException.
 */
package com.lanrovio.ewallet.controller.postpaid

import android.widget.AutoCompleteTextView
import androidx.fragment.app.Fragment
import com.lanrovio.ewallet.R
import com.lanrovio.ewallet.data.database.postpaid.TempActivationEntity
import com.lanrovio.ewallet.fragment.postpaidactivation.PostpaidAccountRegistrationFragment

class PostpaidAccountRegistrationController {

    private lateinit var fragment: Fragment
    private lateinit var tempActivationEntity: TempActivationEntity

    /**
     * Only the fragment's ID-type field maps to a stored value, idTypeText; any other view gets
     * "". A value found in the list is set with filtering off, so no dropdown opens, and anything
     * else clears the text.
     */
    fun setAutoCompleteTextView(list: List<String>, autoCompleteTextView: AutoCompleteTextView) {
        var selectedValue = ""
        selectedValue = when (autoCompleteTextView) {
            fragment.view?.findViewById<AutoCompleteTextView>(R.id.autoCompleteTxtAccountRegistration_IDType) -> {
                tempActivationEntity.idTypeText
            }
            else -> { "" }
        }

        val index = list.indexOf(selectedValue)
        if (index >= 0) {
            val listValue = list[index]
            autoCompleteTextView.setText(listValue, false)
        } else {
            autoCompleteTextView.setText("")
        }
    }

    fun setPostpaidAccountRegistrationFragment(fragment: PostpaidAccountRegistrationFragment) {
        this.fragment = fragment
    }

    fun setTempActivationEntity(tempActivationEntity: TempActivationEntity) {
        this.tempActivationEntity = tempActivationEntity
    }
}
