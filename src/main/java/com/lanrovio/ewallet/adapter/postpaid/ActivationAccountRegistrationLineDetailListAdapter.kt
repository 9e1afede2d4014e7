/*
 * Shows a list of postpaid account lines, each with a master line label, mobile number and subline
 * count. The user picks either one row or the master option outside the list, never both. The
 * chosen row is kept in selectedPosition, where -1 means no row. Each click updates it, calls
 * notifyDataSetChanged so every visible row redraws its radio, and then tells
 * AccountLineController which option was picked. Every bind also hands the current holder and the
 * adapter to that controller.
 */
package com.lanrovio.ewallet.adapter.postpaid

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.lanrovio.ewallet.R
import com.lanrovio.ewallet.controller.postpaid.AccountLineController
import com.lanrovio.ewallet.data.customlist.postpaid.ActivationAccountRegistrationLineDetail

class ActivationAccountRegistrationLineDetailListAdapter(
    val lineDetailList: List<ActivationAccountRegistrationLineDetail>?,
    val clMaster: ConstraintLayout,
    val rdbMaster: RadioButton,
    val context: Context,
    val accountLineController: AccountLineController
) : RecyclerView.Adapter<ActivationAccountRegistrationLineDetailListAdapter.MyHolder>() {

    /**
     * Adapter position of the chosen row, or -1 when no row is chosen, which is also the state
     * after the master option is picked.
     */
    var selectedPosition = -1

    inner class MyHolder(view: View) : RecyclerView.ViewHolder(view) {

        private val rdbLineDetail = view.findViewById<RadioButton>(R.id.rdbAccountRegistration_CreateLine)
        private val clSubline = view.findViewById<LinearLayout>(R.id.clAccountRegistration_Subline)
        val txtMasterLineCount = view.findViewById<TextView>(R.id.txtLabelAccountRegistration_MasterLine)
        val txtMobileNo = view.findViewById<TextView>(R.id.txtAccountRegistration_MobileNo)
        val txtSublineCount = view.findViewById<TextView>(R.id.txtLabelAccountRegistration_Subline)

        /**
         * Sets this row's radio and reinstalls both click listeners. clMaster and rdbMaster are
         * shared by all rows, so each bind replaces the master listener, which only touches
         * adapter-level state.
         */
        fun bindRadio(isSelected: Boolean) {
            accountLineController.setPostpaidAccountRegistrationHolder(this)
            rdbLineDetail.isChecked = isSelected

            clSubline.setOnClickListener {
                rdbMaster.isChecked = false
                // Tapping the row that is already chosen does nothing, so the controller is not
                // called twice for the same choice.
                if (selectedPosition != absoluteAdapterPosition) {
                    selectedPosition = absoluteAdapterPosition
                    // Rebinding every row clears the previously chosen radio, since each bind
                    // checks only the row where selectedPosition equals position.
                    notifyDataSetChanged()
                    accountLineController.executeSublineSelection()
                }
            }

            clMaster.setOnClickListener {
                rdbMaster.isChecked = true
                selectedPosition = -1
                notifyDataSetChanged()
                accountLineController.executeMasterSelection()
            }
        }

        fun bindSelectedRadio() {
            rdbLineDetail.isChecked = true
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyHolder {
        return MyHolder(LayoutInflater.from(context).inflate(R.layout.custom_postpaid_account_reg_line_detail_list, parent, false))
    }

    override fun getItemCount(): Int = lineDetailList?.size!!

    override fun onBindViewHolder(viewHolder: MyHolder, position: Int) {

        val line = lineDetailList?.get(position)
        val displayPosition = (position + 1).toString()

        viewHolder.apply {
            // A masterLinePosition of 0 falls back to the row's 1-based place, so row 2 is
            // labelled 3; any other value, such as 5, is shown as it is.
            if (line?.masterLinePosition == 0)
                txtMasterLineCount.text = context.getString(R.string.strPostpaidAccountRegUI_MasterLineLabel) + " " + displayPosition
            else
                txtMasterLineCount.text = context.getString(R.string.strPostpaidAccountRegUI_MasterLineLabel) + " " + line?.masterLinePosition.toString()
            txtMobileNo.text = line?.masterLineMobileNo
            txtSublineCount.text = line?.sublineCount
                .toString() + " " + context.getString(R.string.strPostpaidAccountRegUI_SublinesLabel)

            bindRadio(selectedPosition == position)

            // With a single line that has its own master position, no row chosen and the master
            // option off, the radio is only shown as checked: selectedPosition stays -1 and the
            // controller is not told.
            if (lineDetailList?.size == 1) {
                if (line?.masterLinePosition != 0) {
                    if (position == 0 && selectedPosition == -1) {
                        if (txtMasterLineCount.text.isNotEmpty()) {
                            if (!rdbMaster.isChecked) {
                                bindSelectedRadio()
                            }
                        }
                    }
                }
            }
        }

        accountLineController.setPostpaidAccountRegistrationAdapter(this)
    }

}
