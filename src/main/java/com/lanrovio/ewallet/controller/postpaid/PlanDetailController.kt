/*
 * Builds lookup maps and lists for a postpaid plan screen from database DAOs, and converts between
 * on-screen selections and stored strings. Comma-separated ID strings are split on the strComma
 * resource, trimmed and resolved through DAOs into id-to-description maps, VAS item lists or
 * credit-limit entities. Companion getters then look single values back up in those results,
 * falling back to "", 0.0 or 0. VAS selection lives in the adapter's checkBoxSelection, indexed in
 * step with the list from getAvailableVASList, so both must come from the same list. Selections
 * are saved as a JSON array of codes, and roaming deposit and total credit limit are derived from
 * them or from a saved line.
 */
package com.lanrovio.ewallet.controller.postpaid

import android.app.Activity
import com.lanrovio.ewallet.R
import com.lanrovio.ewallet.adapter.postpaid.ActivationPostpaidManageVasListAdapter
import com.lanrovio.ewallet.data.customlist.postpaid.AvailableVasItem
import com.lanrovio.ewallet.data.database.mPartnerDatabase
import com.lanrovio.ewallet.data.database.postpaid.CreditLimitEntity
import com.lanrovio.ewallet.data.database.postpaid.TempNewLineEntity
import com.lanrovio.ewallet.data.model.postpaid.ProjectsSearchResponse
import com.lanrovio.ewallet.utils.Utils
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

class PlanDetailController(private val activity: Activity) {

    /**
     * Resolves each response's id through projectsDAO into a projectId-to-projectName map; ids
     * with no row are skipped, and a repeated projectId keeps the last name seen.
     */
    fun getProjectList(mPartnerDB: mPartnerDatabase, projectIdList: List<ProjectsSearchResponse>): Map<Int, String> {
        val list = mutableMapOf<Int, String>()
        if (projectIdList.isNotEmpty()) {
            projectIdList.forEach {
                val projects = mPartnerDB.projectsDAO.getAllById(it.id)
                if (projects != null) {
                    list[projects.projectId] = projects.projectName
                }
            }
        }

        return list
    }

    /**
     * Linear scan of the map from getProjectList; an absent id returns "", the same as a project
     * whose name is empty.
     */
    fun getProjectDesc(getProjectId: Int, projectsMap: Map<Int, String>): String {
        projectsMap.forEach { (key, value) ->
            if (key == getProjectId) {
                return value
            }
        }

        return ""
    }

    fun getPackageList(strAvailablePackages: String, mPartnerDB: mPartnerDatabase, utils: Utils?): Map<Int, String> {
        val list = mutableMapOf<Int, String>()
        // Input like "3, 7" splits into "3" and " 7"; each piece is trimmed before conversion, so
        // spaces around the separator are tolerated.
        val mAvailablePackageIDList = strAvailablePackages.split(activity.getString(R.string.strComma))
        if (mAvailablePackageIDList.isNotEmpty()) {
            mAvailablePackageIDList.forEach {
                val packages = mPartnerDB.postpaidPackageDAO?.getById(utils?.strToInteger(it.trim()))
                if (packages != null) {
                    // description is force-unwrapped, so a package row with a null description
                    // throws NullPointerException here.
                    list[packages.packageId] = packages.description!!
                }
            }
        }

        return list
    }

    /**
     * Same lookup as getProjectDesc, over the map from getPackageList, with "" for unknown ids.
     */
    fun getPackageDesc(getPackageId: Int, packageMap: Map<Int, String>): String {
        packageMap.forEach { (key, value) ->
            if (key == getPackageId) {
                return value
            }
        }

        return ""
    }

    /**
     * Every item starts unchecked; saved selections are applied afterwards by setAvailableVASList
     * using positions in this list.
     */
    fun getAvailableVASList(packageId: Int, mPartnerDB: mPartnerDatabase, getIsNewAccount: Boolean, isFirstLine: Boolean): MutableList<AvailableVasItem> {
        val list = mutableListOf<AvailableVasItem>()
        val packageData = mPartnerDB.postpaidPackageDAO.getById(packageId)
        // A missing package or null availableOptions leaves this null, so the method returns an
        // empty list.
        val availableOptions = packageData?.availableOptions?.split(activity.getString(R.string.strComma))

        availableOptions?.forEach {
            val vasItem = it.trim()
            val vasItemDesc = mPartnerDB.vasDAO.getDescByCode(vasItem)
            // The "PC" code is offered only when getIsNewAccount and isFirstLine are both true;
            // every other code is always added.
            if (vasItem == "PC") {
                if (getIsNewAccount && isFirstLine) {
                    list.add(AvailableVasItem(vasItem, vasItemDesc, false))
                }
            } else {
                list.add(AvailableVasItem(vasItem, vasItemDesc, false))
            }
        }

        return list
    }

    /**
     * Restores checkboxes from a JSON array such as ["A","C"], the format
     * getCheckedAvailableVASList writes; with items [A,B,C] it selects indices 0 and 2. An empty
     * string leaves the adapter untouched.
     */
    fun setAvailableVASList(getAvailableVASList: String, availableVasList: List<AvailableVasItem>, vasListAdapter: ActivationPostpaidManageVasListAdapter) {
        if (getAvailableVASList.isEmpty()) { return }
        val list = Json.decodeFromString<List<String>>(getAvailableVASList)
        availableVasList.forEachIndexed { index, item ->
            list.forEach {
                if (item.vasItem_Code == it) {
                    vasListAdapter.setCheckBoxSelection(index)
                }
            }
        }
        // One refresh after all selections so the list redraws with the restored state.
        vasListAdapter.notifyDataSetChanged()
    }

    /**
     * Builds display text from the package's always-checked options: "X, Y" becomes the
     * description of X, a blank line, then the description of Y. Returns "" when the package is
     * missing or has no such options.
     */
    fun getCheckedVASList(packageId: Int, mPartnerDB: mPartnerDatabase): String {
        var vasItem = ""
        val packageData = mPartnerDB.postpaidPackageDAO.getById(packageId)
        val alwaysCheckedOptions = packageData?.alwaysCheckedOptions ?: return vasItem
        if (alwaysCheckedOptions.isEmpty()) { return vasItem }

        val alwaysCheckedOptionsList = alwaysCheckedOptions.split(activity.getString(R.string.strComma))
        alwaysCheckedOptionsList.forEach {
            val itemCode = it.trim()
            val itemName = mPartnerDB.vasDAO.getDescByCode(itemCode)
            vasItem += "$itemName\n\n"
        }
        // Drops the separator left after the last description.
        vasItem = vasItem.removeSuffix("\n\n")
        return vasItem
    }

    /**
     * Ids with no credit-limit row are skipped. The result is sorted ascending by value, so ids
     * "2,1" with values 500.0 and 200.0 come back as 200.0, then 500.0.
     */
    fun getCreditLimitList(creditLimitOptions: String, mPartnerDB: mPartnerDatabase, utils: Utils): MutableList<CreditLimitEntity> {
        val list = mutableListOf<CreditLimitEntity>()
        val creditLimitIdList = creditLimitOptions.split(activity.getString(R.string.strComma))
        creditLimitIdList.forEach { id ->
            val creditLimitId = utils.strToInteger(id.trim())
            val creditLimitEntity = mPartnerDB.creditLimitDAO.getAllById(creditLimitId)
            creditLimitEntity?.let { item ->
                list.add(CreditLimitEntity(item.creditLimitId, item.creditLimitValue))
            }
        }

        return list.sortedBy { it.creditLimitValue }.toMutableList()
    }

    /**
     * Returns the first matching value, or 0.0 when the id is not in the list.
     */
    fun getCreditLimit(getCreditLimitId: Int, creditLimitList: List<CreditLimitEntity>): Double {
        creditLimitList.forEach {
            if (it.creditLimitId == getCreditLimitId) {
                return it.creditLimitValue
            }
        }
        return 0.0
    }

    /**
     * Returns 300.0 as soon as any checked position holds the code "IR", else 0.0. The index into
     * availableVasList goes out of bounds if checkBoxSelection is longer than it.
     */
    fun getRoamingDeposit(vasListAdapter: ActivationPostpaidManageVasListAdapter, availableVasList: List<AvailableVasItem>): Double {
        val isCheckedVas = vasListAdapter.checkBoxSelection
        isCheckedVas.forEachIndexed { index, it ->
            if (it) {
                val vasItem = availableVasList[index]
                if (vasItem.vasItem_Code == "IR") {
                    return 300.0
                }
            }
        }

        return 0.0
    }

    /**
     * Same scan as getRoamingDeposit, but reports whether a checked "IR" item exists instead of an
     * amount.
     */
    fun getIsRoaming(vasListAdapter: ActivationPostpaidManageVasListAdapter, availableVasList: List<AvailableVasItem>): Boolean {
        val isCheckedVas = vasListAdapter.checkBoxSelection
        isCheckedVas.forEachIndexed { index, it ->
            if (it) {
                val vasItem = availableVasList[index]
                if (vasItem.vasItem_Code == "IR") {
                    return true
                }
            }
        }

        return false
    }

    /**
     * Collects the codes of checked positions in list order and encodes them as a JSON array, e.g.
     * ["A","C"]. With nothing checked it returns "", which setAvailableVASList treats as nothing
     * saved.
     */
    fun getCheckedAvailableVASList(vasListAdapter: ActivationPostpaidManageVasListAdapter, availableVasList: List<AvailableVasItem>): String {
        val list = mutableListOf<String>()
        val isCheckedVas = vasListAdapter.checkBoxSelection
        isCheckedVas.forEachIndexed { index, it ->
            if (it) { list.add(availableVasList[index].vasItem_Code) }
        }

        return if (list.size > 0) {
            Json.encodeToString(list)
        } else { "" }
    }

    /**
     * Reverse of getCreditLimit; it matches by exact Double equality, so the value must be one
     * taken from this list. Returns 0 when none matches.
     */
    fun getCreditLimitId(getCreditLimit: Double, creditLimitList: List<CreditLimitEntity>): Int {
        creditLimitList.forEach {
            if (getCreditLimit == it.creditLimitValue) {
                return it.creditLimitId
            }
        }

        return 0
    }

    /**
     * Saved-line variant: takes the amount from the stored isRoaming flag rather than from current
     * checkboxes, with the same 300.0 or 0.0.
     */
    fun getRoamingDeposit(tempNewLineEntity: TempNewLineEntity): Double {
        return if (tempNewLineEntity.isRoaming) {
            300.0
        } else { 0.0 }
    }

    /**
     * Returns the largest period, e.g. [12, 24, 6] gives 24; an empty list, or one with no
     * positive values, gives 0.
     */
    fun getContractPeriod(contractPeriodList: List<Int>): Int {
        var contractPeriod = 0
        contractPeriodList.forEach {
            if (it > contractPeriod) { contractPeriod = it }
        }

        return contractPeriod
    }

    /**
     * Only the first row returned for the id is read; no rows gives false.
     */
    fun isLineSave(mPartnerDB: mPartnerDatabase, getTempNewLineId: Long): Boolean {
        var isSave = false
        val tempNewLineEntity = mPartnerDB.tempNewLineDAO.getListById(getTempNewLineId)
        isSave = if (tempNewLineEntity.isNotEmpty()) {
            tempNewLineEntity[0].isSave
        } else { false }
        return isSave
    }

    /**
     * For example, a 500.0 credit limit plus a 300.0 deposit gives 800.0.
     */
    fun getTotalCreditLimit(creditLimitValue: Double, roamingDeposit: Double): Double {
        return (creditLimitValue + roamingDeposit)
    }
}
