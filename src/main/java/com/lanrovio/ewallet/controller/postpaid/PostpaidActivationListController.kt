/*
 * Supplies activation status labels for the postpaid activation list screen and sets the text of
 * its AutoCompleteTextView. getStatusList reads every row from activationStatusDAO and turns each
 * description into a string.
 */
package com.lanrovio.ewallet.controller.postpaid

import android.widget.AutoCompleteTextView
import androidx.fragment.app.Fragment
import com.lanrovio.ewallet.data.database.mPartnerDatabase
import com.lanrovio.ewallet.fragment.postpaiditems.PostpaidActivationListFragment

class PostpaidActivationListController {

    private var fragment: Fragment? = null

    /**
     * A null database, a null DAO result or no rows all give an empty list; a null description
     * becomes the text "null" through toString().
     */
    fun getStatusList(mPartnerDB: mPartnerDatabase?): List<String> {
        var list: List<String> = mutableListOf()
        val data = mPartnerDB?.activationStatusDAO?.getAll()
        if (data != null) {
            if (data.isNotEmpty()) {
                data.forEach { item ->
                    list += item.description.toString()
                }
            }
        }

        return list
    }

    /**
     * When the list contains an empty entry, that entry is set with filtering off; otherwise the
     * text is cleared.
     */
    fun setAutoCompleteTextView(list: MutableList<String>, autoCompleteTextView: AutoCompleteTextView) {
        val index = list.indexOf("")
        if (index >= 0) {
            val listValue = list[index]
            autoCompleteTextView.setText(listValue, false)
        } else {
            autoCompleteTextView.setText("")
        }
    }

    fun setPostpaidActivationListFragment(fragment: PostpaidActivationListFragment) {
        this.fragment = fragment
    }
}
