/*
 * Lists each planned mobile line of a postpaid activation on a confirmation screen. Filling each
 * row is left entirely to PostpaidPlanMobileDetailsController.setLineDetailUI, which receives the
 * line, the activity, utils and every view in the holder. The adapter itself only picks the line
 * for the position and wires the row's pop-up button. That button opens a
 * PlanConfirmationDetailDialogFragment for the same line through the activity's fragment manager.
 */
package com.lanrovio.ewallet.adapter.postpaid

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView

import com.lanrovio.ewallet.R
import com.lanrovio.ewallet.controller.postpaid.PostpaidPlanMobileDetailsController
import com.lanrovio.ewallet.data.customlist.postpaid.ActivationPlanMobileLineDetail
import com.lanrovio.ewallet.dialogfragment.postpaid.PlanConfirmationDetailDialogFragment
import com.lanrovio.ewallet.utils.Utils

class ActivationPlanConfirmationLineDetailListAdapter(
    private val lineDetailList: MutableList<ActivationPlanMobileLineDetail>,
    private val fragmentActivity: FragmentActivity,
    private val planMobileController: PostpaidPlanMobileDetailsController,
    private val utils: Utils
) : RecyclerView.Adapter<ActivationPlanConfirmationLineDetailListAdapter.MyHolder>() {

    /**
     * Looks up every view once when the row is inflated, so binding a recycled row only passes
     * these references on to the controller.
     */
    inner class MyHolder(view: View) : RecyclerView.ViewHolder(view) {

        /* Titles */
        val llTitle = view.findViewById<LinearLayout>(R.id.llPlanConfirm_Titles)
        val llMobileNo = view.findViewById<LinearLayout>(R.id.llPlanConfirm_MobileNo)
        val llSerialNo = view.findViewById<LinearLayout>(R.id.llPlanConfirm_SerialNo)

        /* Textviews */
        val txtRegistrationType = view.findViewById<TextView>(R.id.txtPlanConfirm_RegistrationType)
        val txtAccountType = view.findViewById<TextView>(R.id.txtPlanConfirm_AccountType)
        val txtMobileNo = view.findViewById<TextView>(R.id.txtPlanConfirm_MobileNo)
        val txtSerialNo = view.findViewById<TextView>(R.id.txtPlanConfirm_SerialNo)
        val txtPlanName = view.findViewById<TextView>(R.id.txtPlanConfirm_PlanName)
        val txtTotalPayment = view.findViewById<TextView>(R.id.txtPlanConfirm_TotalPayment)
        val txtESim = view.findViewById<TextView>(R.id.txtPlanConfirm_ESim)
        val btnPopUp = view.findViewById<LinearLayout>(R.id.btnPlanConfirm_PopUp)

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyHolder {
        // Inflating with the parent but without attaching lets the row take its layout params from
        // the RecyclerView, which then attaches the view itself.
        return MyHolder(LayoutInflater.from(parent.context).inflate(R.layout.custom_postpaid_plan_confirmation_line_detail_list, parent, false))
    }

    override fun getItemCount(): Int = lineDetailList.size


    override fun onBindViewHolder(viewHolder: MyHolder, position: Int) {

        val line = lineDetailList[position]
        planMobileController.setLineDetailUI(line, fragmentActivity, utils, viewHolder.llTitle, viewHolder.llMobileNo, viewHolder.llSerialNo, viewHolder.txtRegistrationType, viewHolder.txtAccountType, viewHolder.txtMobileNo, viewHolder.txtSerialNo, viewHolder.txtPlanName, viewHolder.txtTotalPayment, viewHolder.txtESim)

        // The listener is set again on each bind, so a recycled row opens the dialog for the line
        // it shows now, not the line it showed before.
        viewHolder.btnPopUp.setOnClickListener {
            // A new dialog is created on each tap, and it is given only this row's line.
            val planConfirmationDetailDialogFragment = PlanConfirmationDetailDialogFragment()
            planConfirmationDetailDialogFragment.setActivationPlanMobileLineDetail(line)
            planConfirmationDetailDialogFragment.show(fragmentActivity.supportFragmentManager, "")
        }
    }

}
