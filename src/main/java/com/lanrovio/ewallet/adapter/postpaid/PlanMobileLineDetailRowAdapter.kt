/*
 * Binds each line detail of a postpaid plan to one row of a list view, reusing the rows the list
 * hands back. All field formatting is left to the details controller. getView inflates or recycles
 * a row, collects its child views in a holder kept as the row's tag, and passes the item with
 * those views to setLineDetailUI. The adapter holds no per-row state beyond the list it was given.
 */
package com.lanrovio.ewallet.adapter.postpaid

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.LinearLayout
import android.widget.TextView

import androidx.fragment.app.FragmentActivity

import com.lanrovio.ewallet.R
import com.lanrovio.ewallet.controller.postpaid.PostpaidPlanMobileDetailsController
import com.lanrovio.ewallet.data.customlist.postpaid.ActivationPlanMobileLineDetail
import com.lanrovio.ewallet.utils.Utils

/**
 * The list is only read by index and never changed here, so its size fixes the row count the list
 * view asks for.
 */
class PlanMobileLineDetailRowAdapter (
   private val lineDetailList: List<ActivationPlanMobileLineDetail>,
   private val fragmentActivity: FragmentActivity,
   private val planMobileController: PostpaidPlanMobileDetailsController,
   private val utils: Utils,
) : BaseAdapter() {
   override fun getCount(): Int {
      return lineDetailList.size
   }

   override fun getItem(position: Int): Any {
      return lineDetailList[position]
   }

   /**
    * Row ids are the positions, so an id stays tied to an item only while the list keeps its
    * order.
    */
   override fun getItemId(position: Int): Long {
      return position.toLong()
   }

   inner class ViewHolder {
      lateinit var llTitle: LinearLayout
      lateinit var llMobileNo: LinearLayout
      lateinit var llSerialNo: LinearLayout
      lateinit var txtRegistrationType: TextView
      lateinit var txtAccountType: TextView
      lateinit var txtMobileNo: TextView
      lateinit var txtSerialNo: TextView
      lateinit var txtPlanName: TextView
      lateinit var txtTotalPayment: TextView
      lateinit var txtESim: TextView
      lateinit var btnPopUp: LinearLayout
   }

   override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
      lateinit var filter: View
      val holder: ViewHolder
      val data = lineDetailList.get(position)

      // A new row gets its holder stored as the tag. A recycled row must have come from this
      // method, because its tag is cast straight back to ViewHolder.
      if (convertView == null) {
         holder = ViewHolder()
         // Passing the parent with false gives the row the parent's layout parameters without
         // attaching it, and the list view attaches the returned view.
         filter = LayoutInflater.from(fragmentActivity).inflate(R.layout.custom_postpaid_plan_confirmation_line_detail_list, parent, false)
         filter.tag = holder
      } else {
         holder = convertView.tag as ViewHolder
         filter = convertView
      }

      // The holder fields are reassigned on every call, so these lookups run for recycled rows as
      // well as new ones.
      holder.llTitle = filter.findViewById(R.id.llPlanConfirm_Titles)
      holder.llMobileNo = filter.findViewById(R.id.llPlanConfirm_MobileNo)
      holder.llSerialNo = filter.findViewById(R.id.llPlanConfirm_SerialNo)
      holder.txtRegistrationType = filter.findViewById(R.id.txtPlanConfirm_RegistrationType)
      holder.txtAccountType = filter.findViewById(R.id.txtPlanConfirm_AccountType)
      holder.txtMobileNo = filter.findViewById(R.id.txtPlanConfirm_MobileNo)
      holder.txtSerialNo = filter.findViewById(R.id.txtPlanConfirm_SerialNo)
      holder.txtPlanName = filter.findViewById(R.id.txtPlanConfirm_PlanName)
      holder.txtTotalPayment = filter.findViewById(R.id.txtPlanConfirm_TotalPayment)
      holder.txtESim = filter.findViewById(R.id.txtPlanConfirm_ESim)
      holder.btnPopUp = filter.findViewById(R.id.btnPlanConfirm_PopUp)

      planMobileController.setLineDetailUI(
         list = data,
         fragmentActivity = fragmentActivity,
         utils = utils,
         llTitle = holder.llTitle,
         llMobileNo = holder.llMobileNo,
         llSerialNo = holder.llSerialNo,
         txtRegistrationType = holder.txtRegistrationType,
         txtAccountType = holder.txtAccountType,
         txtMobileNo = holder.txtMobileNo,
         txtSerialNo = holder.txtSerialNo,
         txtPlanName = holder.txtPlanName,
         txtTotalPayment = holder.txtTotalPayment,
         txtESim = holder.txtESim
      )

      return filter
   }
}
