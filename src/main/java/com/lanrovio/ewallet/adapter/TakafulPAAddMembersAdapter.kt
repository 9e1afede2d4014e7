/*
 * Shows a read-only list of member details, one row for each entry, filling five text views in
 * each row from the entry's fields. Both constructor arguments are nullable, but the list is
 * dereferenced with !!, so it must be non-null whenever RecyclerView asks for the count or binds a
 * row. The adapter uses a single view type, and the activity supplies the layout inflater.
 */
package com.lanrovio.ewallet.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView

import com.lanrovio.ewallet.R
import com.lanrovio.ewallet.data.customlist.postpaid.TakafulPAMemberDetail

class TakafulPAAddMembersAdapter (
    private val memberDetail: List<TakafulPAMemberDetail>?,
    private val fragmentActivity: FragmentActivity?) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The views are looked up once, when the holder is created, so binding only has to set text.
     */
    private class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val txtChildName:TextView = itemView.findViewById(R.id.txtMember_ChildName)
        val txtIdNo:TextView = itemView.findViewById(R.id.txtMember_IdNo)
        val txtOtherDocNo:TextView = itemView.findViewById(R.id.txtMember_OtherDocNo)
        val txtDOB:TextView = itemView.findViewById(R.id.txtMember_DOB)
        val txtRelationship:TextView = itemView.findViewById(R.id.txtMember_Relationship)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val itemView = LayoutInflater.from(fragmentActivity).inflate(R.layout.custom_takaful_member, parent, false)
        return ItemViewHolder(itemView)
    }

    override fun getItemCount(): Int {
        // Throws NullPointerException if the list is null. An empty list shows no rows.
        return memberDetail!!.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only ever creates ItemViewHolder.
        val itemHolder = holder as ItemViewHolder
        val currentItem = memberDetail!![position]

        itemHolder.txtChildName.text = currentItem.childName
        itemHolder.txtIdNo.text = currentItem.idNo
        itemHolder.txtOtherDocNo.text = currentItem.otherDocNo
        itemHolder.txtDOB.text = currentItem.dob
        itemHolder.txtRelationship.text = currentItem.relationship

    }
}
