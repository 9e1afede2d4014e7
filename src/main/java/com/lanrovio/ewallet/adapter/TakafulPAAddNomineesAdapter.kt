/*
 * Shows a read-only list of nominee details, one row for each entry, filling six text views in
 * each row, including type and share, from the entry's fields. The nullable list is dereferenced
 * with !!, so it must be non-null before RecyclerView counts or binds rows. The adapter uses a
 * single view type, inflates the custom_takaful_nominee layout through the given activity, and
 * never changes the list itself.
 */
package com.lanrovio.ewallet.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView

import com.lanrovio.ewallet.R
import com.lanrovio.ewallet.data.customlist.postpaid.TakafulPANomineeDetail

class TakafulPAAddNomineesAdapter (
    private val nomineeDetail: List<TakafulPANomineeDetail>?,
    private val fragmentActivity: FragmentActivity?) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Each view is found once, when the holder is created, and each recycled holder reuses it.
     */
    private class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val txtChildName:TextView = itemView.findViewById(R.id.txtNominee_ChildName)
        val txtIdNo:TextView = itemView.findViewById(R.id.txtNominee_IdNo)
        val txtOtherDocNo:TextView = itemView.findViewById(R.id.txtNominee_OtherDocNo)
        val txtRelationship:TextView = itemView.findViewById(R.id.txtNominee_Relationship)
        val txtType:TextView = itemView.findViewById(R.id.txtNominee_Type)
        val txtShare:TextView = itemView.findViewById(R.id.txtNominee_Share)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val itemView = LayoutInflater.from(fragmentActivity).inflate(R.layout.custom_takaful_nominee, parent, false)
        return ItemViewHolder(itemView)
    }

    override fun getItemCount(): Int {
        // Throws NullPointerException if the list is null. An empty list gives zero rows.
        return nomineeDetail!!.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because ItemViewHolder is the only holder onCreateViewHolder returns.
        val itemHolder = holder as ItemViewHolder
        val currentItem = nomineeDetail!![position]

        itemHolder.txtChildName.text = currentItem.childName
        itemHolder.txtIdNo.text = currentItem.idNo
        itemHolder.txtOtherDocNo.text = currentItem.otherDocNo
        itemHolder.txtRelationship.text = currentItem.relationship
        itemHolder.txtType.text = currentItem.type
        // share is shown as it is stored, with no formatting applied.
        itemHolder.txtShare.text = currentItem.share

    }
}
