/*
 * Binds a list of postpaid activation headers into RecyclerView rows, one row per list entry. Each
 * row shows the request kind, holder name and ID, account number, registration type, formatted
 * date and status. The status text comes from the activation status DAO of the database passed in.
 * The status text colour and the header background are chosen here from the numeric status code.
 * Each row's resubmit button opens a SubmitAmendmentDialogFragment carrying that row's activation
 * ID, which needs the hosting activity to be a MainActivity.
 */
package com.lanrovio.ewallet.adapter.postpaid

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.lanrovio.ewallet.R
import com.lanrovio.ewallet.activity.MainActivity
import com.lanrovio.ewallet.data.database.mPartnerDatabase
import com.lanrovio.ewallet.dialogfragment.postpaid.SubmitAmendmentDialogFragment
import com.lanrovio.ewallet.utils.Utils

class PostpaidSubmitAmendmentAdapter(private val activationList: List<PostpaidActivationListHeader>,
                                      private val activity: Activity, private val utils: Utils, private val mPartnerDB: mPartnerDatabase):
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    //Called when the viewHolder need to be inflated
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Passing parent with attachToRoot false lets the row's layout params resolve against the
        // RecyclerView while leaving attachment to RecyclerView itself, which would fail if the
        // view already had a parent.
        val view = LayoutInflater.from(activity).inflate(R.layout.custom_postpaid_submit_amendment, parent, false)
        return ItemViewHolder(view)
    }

    override fun getItemCount(): Int {
        return activationList.size
    }

    //Called once viewholder is created to bind data to the itemviews
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only ever returns ItemViewHolder; any other
        // holder type would throw ClassCastException here.
        val id: ItemViewHolder = holder as ItemViewHolder
        val activation: PostpaidActivationListHeader = activationList[position]

        val isMNP: Boolean = activation.isMNPRequest
        val name: String? = activation.name
        val idNo: String? = activation.idNo
        val accountNo: Int = activation.accountNo
        val date: String? = activation.date
        val statusCode: Int = activation.statusCode
        val regType: String? = activation.regType

        // Show MNP/NEW based on the activation.isMNPRequest value
        if (isMNP)
            id.txtMNPRequest.text = activity.getString(R.string.strActivation_MNP)
        else
            id.txtMNPRequest.text = activity.getString(R.string.strActivation_New)

        id.txtName.text = name
        id.txtIDNo.text = idNo

        // Show "-" when there is no account number
        if (accountNo == 0)
            id.txtAccountNo.text = "-"
        else
            id.txtAccountNo.text = accountNo.toString()

        id.txtRegType.text = regType
        // The date string may be null and is handed to the Utils conversion as it is.
        id.txtDate.text = utils.strDateTime2_To_DateTime(date)

        // Put appropriate status on textview
        id.txtStatus.text = mPartnerDB.activationStatusDAO.getDesc(statusCode)
        // Colour and background use the same code groups: 1 is success, 3 to 5 is failure, 0 and 2
        // are pending. Any other code, for example 7, gets black text on the pending background.
        id.txtStatus.setTextColor(getStatusColor(activity, statusCode))

        id.llHeaders.setBackgroundResource(getStatusBarColor(statusCode))

        // Show the amendment dialog when the resubmit button is clicked
        id.btnResubmit.setOnClickListener{ view ->
            val bundle: Bundle = Bundle()
            // The listener captures this row's activation and is replaced on every bind, so a
            // recycled holder always opens the dialog for the item bound to it most recently.
            bundle.putInt("ActivationID", activation.activationID)
            val fragment: SubmitAmendmentDialogFragment = SubmitAmendmentDialogFragment()
            fragment.arguments = bundle
            // The cast throws ClassCastException if the adapter was built with any other Activity;
            // the dialog is shown with an empty tag.
            fragment.show((activity as MainActivity).supportFragmentManager, "")
        }
    }

    // Set the color of status textview depending on the status received
    private fun getStatusColor(activity: Activity, statusCode: Int) : Int {
        // Codes are tested in order: 1, then 3 to 5 inclusive, then 0 or 2. So 4 gives colorAccent
        // and -1 falls through to black.
        return if (statusCode == 1)
            activity.resources.getColor(R.color.color_success_text_label)
        else if (statusCode in 3..5)
            activity.resources.getColor(R.color.colorAccent)
        else if (statusCode == 0 || statusCode == 2)
            activity.resources.getColor(R.color.color_pending_text_label)
        else
            activity.resources.getColor(android.R.color.black)
    }

    // Set the color of the status bar in item view depending on the status received
    private fun getStatusBarColor(statusCode: Int) : Int {
        // Returns a drawable resource ID rather than a colour, as setBackgroundResource expects.
        // Codes 0 and 2 and every unlisted code, such as 6, share the pending drawable.
        return if (statusCode == 0 || statusCode == 2)
            R.drawable.rounded_half_rectangle_pending
        else if (statusCode == 1)
            R.drawable.rounded_half_rectangle_success
        else if (statusCode in 3..5)
            R.drawable.rounded_half_rectangle_failed
        else
            R.drawable.rounded_half_rectangle_pending
    }

    /**
     * Looks up each child view once when the holder is created, so binding only assigns values.
     */
    private class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val txtMNPRequest: TextView = itemView.findViewById(R.id.txtSubmitAmendment_MNP)
        val txtName: TextView = itemView.findViewById(R.id.txtSubmitAmendment_Name)
        val txtIDNo: TextView = itemView.findViewById(R.id.txtSubmitAmendment_IdNo)
        val txtAccountNo: TextView = itemView.findViewById(R.id.txtSubmitAmendment_AccountNo)
        val txtRegType: TextView = itemView.findViewById(R.id.txtSubmitAmendment_RegType)
        val txtDate: TextView = itemView.findViewById(R.id.txtSubmitAmendment_Date)
        val txtStatus: TextView = itemView.findViewById(R.id.txtSubmitAmendment_Status)
        val llHeaders: LinearLayout = itemView.findViewById(R.id.llSubmitAmendment_Headers)
        val btnResubmit: Button = itemView.findViewById(R.id.btnSubmitAmendment_Resubmit)
    }
}
