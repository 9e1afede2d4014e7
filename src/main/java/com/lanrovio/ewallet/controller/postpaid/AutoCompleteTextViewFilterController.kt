/*
 * Keeps an AutoCompleteTextView limited to the entries of a list. Text left in the field when it
 * loses focus must match an entry exactly, and choosing a suggestion ends editing.
 */
package com.lanrovio.ewallet.controller.postpaid

import android.widget.AutoCompleteTextView

import androidx.fragment.app.FragmentActivity

import com.lanrovio.ewallet.utils.Utils

class AutoCompleteTextViewFilterController(activity: FragmentActivity) {

    val utils = Utils(activity)

    fun execute(autoCompleteTextView: AutoCompleteTextView, list: MutableList<String>) {
        autoCompleteTextView.setOnFocusChangeListener { view, b ->
            if (!view.hasFocus()) {
                val txt = autoCompleteTextView.text.toString()

                // Matching is exact and case-sensitive, so typing "abc" when the list holds "ABC"
                // empties the field.
                if(txt !in list) {
                    autoCompleteTextView.setText("")
                }
            }
        }

        autoCompleteTextView.setOnItemClickListener { _, _, _, _ ->
            autoCompleteTextView.clearFocus()
            utils.hideKeyboard_HIDE_IMPLICIT_ONLY()
        }
    }

}
