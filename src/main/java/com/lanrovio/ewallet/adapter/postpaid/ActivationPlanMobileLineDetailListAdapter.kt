/*
 * Shows the pending new mobile lines of a postpaid activation as a RecyclerView list, and lets the
 * user remove each line. onBindViewHolder hands the row's data and views to
 * PostpaidPlanMobileDetailsController.setLineDetailUI, which fills the row. It also wires the
 * remove button to a DeleteDialogFragment that has this adapter as its listener. The dialog calls
 * back into removeAt, which deletes rows from two temp tables in mPartnerDatabase, may change the
 * caller-owned list in place and then notifies the OnRemoveClickListener.
 */
package com.lanrovio.ewallet.adapter.postpaid

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView

import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView

import com.lanrovio.ewallet.R
import com.lanrovio.ewallet.controller.postpaid.PostpaidPlanMobileDetailsController
import com.lanrovio.ewallet.data.customlist.postpaid.ActivationPlanMobileLineDetail
import com.lanrovio.ewallet.data.database.mPartnerDatabase
import com.lanrovio.ewallet.dialogfragment.postpaid.DeleteDialogFragment
import com.lanrovio.ewallet.utils.Utils
import com.lanrovio.ewallet.utils.UtilsKotlin

class ActivationPlanMobileLineDetailListAdapter(
    private val planMobileLineDetailList: MutableList<ActivationPlanMobileLineDetail>,
    private val fragmentActivity: FragmentActivity,
    private val utils: Utils,
    private val utilsKotlin: UtilsKotlin,
    private val mPartnerDB: mPartnerDatabase,
    private val planMobileController: PostpaidPlanMobileDetailsController,
    private val isNewAccount: Boolean
) : RecyclerView.Adapter<ActivationPlanMobileLineDetailListAdapter.MyHolder>(), DeleteDialogFragment.ListenerRemoveById {

    /**
     * Set through setOnItemClickListener and read by MyHolder on a row tap; a tap does nothing
     * while it is null.
     */
    private var onItemClickListener: OnItemClickListener? = null
    /**
     * Called at the end of every removeAt, whichever delete type ran.
     */
    private var onRemoveClickListener: OnRemoveClickListener? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyHolder {
        val view = LayoutInflater.from(fragmentActivity).inflate(R.layout.custom_postpaid_plan_mobile_line_detail_list, parent, false)
        return MyHolder(view)
    }

    override fun getItemCount(): Int {
        return planMobileLineDetailList.size
    }

    override fun onBindViewHolder(viewHolder: MyHolder, position: Int) {
        val planMobileLineDetail = planMobileLineDetailList[position]

        // The controller decides all text and visibility of the row; the adapter only supplies the
        // views, with null in one argument slot.
        planMobileController.setLineDetailUI(
            planMobileLineDetail, fragmentActivity, utils, viewHolder.llTitle, viewHolder.llMobileNo,
            viewHolder.llSerialNo, viewHolder.txtRegistrationType, viewHolder.txtAccountType, viewHolder.txtMobileNo,
            viewHolder.txtSerialNo, viewHolder.txtPlanName, null, viewHolder.txtESim)

        viewHolder.imgBtnRemove.setOnClickListener {
            // The first row of a new account gets delete type 9 and every other row gets type 5;
            // removeAt branches on the type it receives.
            if (position == 0 && isNewAccount) {
                showDeleteDialog(position, planMobileLineDetail, 9)
            } else {
                showDeleteDialog(position, planMobileLineDetail, 5)
            }
        }
    }

    /**
     * Passes the delete type, row position and newLineTempId to the dialog, and registers this
     * adapter so the dialog can call removeAt.
     */
    private fun showDeleteDialog(position: Int, list: ActivationPlanMobileLineDetail, deleteType: Int) {
        val deleteDialogFrag = DeleteDialogFragment()
        deleteDialogFrag.setDeleteType(fragmentActivity, deleteType)
        deleteDialogFrag.setDeletePosition(position)
        deleteDialogFrag.setId(list.newLineTempId)
        deleteDialogFrag.setListenerRemoveById(this)
        deleteDialogFrag.show(fragmentActivity.supportFragmentManager, "")
    }

    /**
     * For type 5 with three rows and position 1, that line's rows are deleted from both temp
     * tables by id, and the list shrinks to two. When only one row was left, the project list
     * cache is cleared first. Type 9 deletes every row of both tables and clears the cache,
     * without changing the list or its views. Any other type deletes nothing.
     */
    override fun removeAt(position: Int, id: Long, deleteType: Int) {
        when (deleteType) {
            5 -> {
                if (planMobileLineDetailList.size == 1 && position == 0) {
                    // clear the cached project list
                    utilsKotlin.clearProjectListCache()
                }
                mPartnerDB.tempLineNumberDAO.deleteByNewLineTempId(id)
                mPartnerDB.tempNewLineDAO.deleteById(id)
                planMobileLineDetailList.removeAt(position)
                notifyItemRemoved(position)
                // Each remove button captured its position at bind time, so the rows from the
                // removed position onward are rebound to refresh those positions.
                notifyItemRangeChanged(position, planMobileLineDetailList.size)
            }
            9 -> {
                mPartnerDB.tempLineNumberDAO.deleteAll()
                mPartnerDB.tempNewLineDAO.deleteAll()
                utilsKotlin.clearProjectListCache()
            }
        }

        if (onRemoveClickListener != null) {
            onRemoveClickListener!!.onRemoveClick()
        }
    }

    fun setOnRemoveClickListener(onRemoveClickListener: OnRemoveClickListener) {
        this.onRemoveClickListener = onRemoveClickListener
    }

    fun setOnItemClickListener(onItemClickListener: OnItemClickListener) {
        this.onItemClickListener = onItemClickListener
    }

    inner class MyHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val llTitle: LinearLayout = itemView.findViewById(R.id.llCustomLineDetail_Title)
        val llMobileNo: LinearLayout = itemView.findViewById(R.id.llCustomLineDetail_MobileNo)
        val llSerialNo: LinearLayout = itemView.findViewById(R.id.llCustomLineDetail_SerialNo)
        val txtRegistrationType: TextView = itemView.findViewById(R.id.txtCustomLineDetail_RegistrationType)
        val txtAccountType: TextView = itemView.findViewById(R.id.txtCustomLineDetail_AccountType)
        val txtMobileNo: TextView = itemView.findViewById(R.id.txtCustomLineDetail_MobileNo)
        val txtSerialNo: TextView = itemView.findViewById(R.id.txtCustomLineDetail_SerialNo)
        val txtPlanName: TextView = itemView.findViewById(R.id.txtCustomLineDetail_PlanName)
        val txtESim: TextView = itemView.findViewById(R.id.txtCustomLineDetail_ESim)
        val imgBtnRemove: ImageButton = itemView.findViewById(R.id.imgBtnCustomLineDetail_Remove)

        init {
            itemView.setOnClickListener {
                // Read at tap time instead of bind time; NO_POSITION (during removal or before
                // layout) is ignored.
                val position = bindingAdapterPosition
                if (position != RecyclerView.NO_POSITION) {
                    onItemClickListener?.onItemClick(position)
                }
            }
        }
    }

    interface OnRemoveClickListener {
        fun onRemoveClick()
    }

    interface OnItemClickListener {
        fun onItemClick(position: Int)
    }
}
