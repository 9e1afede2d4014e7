/*
 * Shows one text row for each BlacklistResultList entry, filled from its result field. Each row is
 * inflated from the given activity. The adapter keeps the caller's list itself, so later changes
 * to it show only after the caller notifies the adapter.
 */
package com.lanrovio.ewallet.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.lanrovio.ewallet.R
import com.lanrovio.ewallet.data.customlist.BlacklistResultList

class BlacklistResultListAdapter(
    private val blacklistResultList: MutableList<BlacklistResultList>,
    private val fragmentActivity: FragmentActivity?,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * getItemViewType is not overridden, so every position gets this same row layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return ItemViewHolder(
            LayoutInflater.from(fragmentActivity)
                .inflate(R.layout.custom_blacklist_result, parent, false)
        )
    }

    override fun getItemCount(): Int = blacklistResultList.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // This cast holds because onCreateViewHolder only ever creates ItemViewHolder.
        val viewHolder: ItemViewHolder = holder as ItemViewHolder
        val current: BlacklistResultList = blacklistResultList[position]

        viewHolder.txtCustomBLResult.text = current.result
    } //onBindViewHolder


    private class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val txtCustomBLResult: TextView = itemView.findViewById(R.id.txtCustomBL_Result)
    }
}
