/*
 * Debounces account selections in the postpaid activation flow and writes the chosen account into
 * the temp activation record identified by tempActivationID. Both selection methods share one
 * debounceJob, so each call cancels any pending write from either method, and only the last call
 * within 200 ms reaches the database. The adapter must be set before executeSublineSelection runs,
 * since the selected row is read from it.
 */
package com.lanrovio.ewallet.controller.postpaid

import com.google.gson.Gson
import com.lanrovio.ewallet.adapter.postpaid.ActivationAccountRegistrationLineDetailListAdapter
import com.lanrovio.ewallet.adapter.postpaid.ActivationAccountRegistrationLineDetailListAdapter.MyHolder
import com.lanrovio.ewallet.data.database.mPartnerDatabase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class AccountLineController(private var debounceJob: Job?, private val debounceScope: CoroutineScope, val mPartnerDB: mPartnerDatabase?,
                            val tempActivationID: Long) {

    private var holder: MyHolder? = null
    /**
     * lateinit: reading it before setPostpaidAccountRegistrationAdapter is called throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var adapter: ActivationAccountRegistrationLineDetailListAdapter

    //Select Master Account
    fun executeMasterSelection() {
        debounceJob?.cancel()
        debounceJob = debounceScope.launch {
            delay(200) // debounce delay
            //clear selected account
            mPartnerDB?.tempActivationDAO?.updateAccountJson("Master", tempActivationID)
            // Master selection stores the literal "Master" as account JSON and 0 as parent ID;
            // when mPartnerDB is null both writes are skipped.
            mPartnerDB?.tempActivationDAO?.updateParentAccountID(0, tempActivationID)
        }
    }

    //Select sub-line account
    fun executeSublineSelection() {
        debounceJob?.cancel()
        debounceJob = debounceScope.launch {
            delay(200) // debounce delay

            // Stores a 1-based position on the row itself, e.g. selectedPosition 2 gives
            // masterLinePosition 3; it is set before serialising, so the JSON below includes it.
            adapter.lineDetailList!![adapter.selectedPosition].masterLinePosition = adapter.selectedPosition + 1

            val gson = Gson()
            var strAccountJson = gson.toJson(adapter.lineDetailList!![adapter.selectedPosition])
            var parentAccountID = adapter.lineDetailList!![adapter.selectedPosition].accountID
            var parentAccountName = adapter.lineDetailList!![adapter.selectedPosition].accountName
            var parentAccountEmail = adapter.lineDetailList!![adapter.selectedPosition].parentAccountEmail

            //set selected account
            mPartnerDB?.tempActivationDAO?.updateAccountJson(strAccountJson, tempActivationID)
            // A null accountID leaves the stored parent ID unchanged, while the name and email are
            // written regardless.
            if (parentAccountID != null) {
                mPartnerDB?.tempActivationDAO?.updateParentAccountID(parentAccountID, tempActivationID)
            }
            mPartnerDB?.tempActivationDAO?.updateName(parentAccountName, tempActivationID)
            mPartnerDB?.tempActivationDAO?.updateParentAccountEmail(parentAccountEmail, tempActivationID)

        }
    }

    fun setPostpaidAccountRegistrationHolder(holder: MyHolder) {
        this.holder = holder
    }

    fun setPostpaidAccountRegistrationAdapter(adapter: ActivationAccountRegistrationLineDetailListAdapter) {
        this.adapter = adapter
    }
}
