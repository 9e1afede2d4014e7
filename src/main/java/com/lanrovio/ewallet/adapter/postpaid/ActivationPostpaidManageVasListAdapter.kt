/*
 * Shows the available VAS items as checkboxes and keeps the checked state for each position in
 * checkBoxSelection, because row views are recycled. getView restores each row from that array,
 * unless selectAll, deselectAll or setCheckBoxSelection has left a one-shot mode pending. Every
 * user toggle writes back to the array and reports the item's vasItem_Code to the
 * OnCheckedChangeListener.
 */
package com.lanrovio.ewallet.adapter.postpaid

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.CheckBox

import com.lanrovio.ewallet.R
import com.lanrovio.ewallet.data.customlist.postpaid.AvailableVasItem

class ActivationPostpaidManageVasListAdapter(val activity: Activity, private val list: List<AvailableVasItem>) : BaseAdapter() {

    /**
     * The value that selectAll or deselectAll applies to every row on the next pass.
     */
    private var flag = true
    /**
     * Both flags clear once getView renders the last position; with three items, selectAll sets
     * positions 0 to 2 true and resets on position 2.
     */
    private var isCheckAll = false
    private var isSelectCheck = false
    /**
     * Must be set before the first user toggle, or the change callback throws.
     */
    private lateinit var mOnCheckedChangeListener: OnCheckedChangeListener
    /**
     * Sized once from the list, so the list must not grow afterward.
     */
    val checkBoxSelection = BooleanArray(list.size)

    override fun getCount(): Int {
        return list.size
    }

    override fun getItem(position: Int): Any {
        return list[position]
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getView(position: Int, convertViewVal: View?, parent: ViewGroup): View {
        var convertView = convertViewVal
        val holder: ViewHolder
        val data = list[position]

        if (convertView == null) {
            holder = ViewHolder()
            convertView = LayoutInflater.from(activity).inflate(R.layout.custom_data_consent, parent, false)!!
            convertView.tag = holder
        } else {
            holder = convertView.tag as ViewHolder
        }

        holder.checkBox = convertView.findViewById(R.id.chkDataConsent_Item)
        holder.checkBox!!.text = data.vasItem_Desc
        // Cleared before the state is restored, so restoring a recycled view does not fire the
        // previous row's listener.
        holder.checkBox!!.setOnCheckedChangeListener(null)

        if (isCheckAll) {
            holder.checkBox!!.isChecked = flag
            checkBoxSelection[position] = flag

            if (position == count - 1) {
                isCheckAll = false
            }
        } else if (isSelectCheck) {
            holder.checkBox!!.isChecked = checkBoxSelection[position]

            if (position == count - 1) {
                isSelectCheck = false
            }
        } else {
            holder.checkBox!!.isChecked = checkBoxSelection[position]
        }

        // The listener reads holder.id at toggle time, so it writes to the position this view
        // currently shows.
        holder.id = position

        holder.checkBox!!.setOnClickListener{
            holder.checkBox!!.isChecked = holder.checkBox!!.isChecked
        }

        holder.checkBox!!.setOnCheckedChangeListener{_, isChecked ->
            checkBoxSelection[holder.id] = isChecked
            val vasCode = data.vasItem_Code
            mOnCheckedChangeListener.onCheckedChange(vasCode, isChecked)
        }
        return convertView
    }

    /**
     * Marks one position without clearing the others or notifying; the mark appears on the next
     * getView pass.
     */
    fun setCheckBoxSelection(id: Int) {
        checkBoxSelection[id] = true
        isSelectCheck = true
        isCheckAll = false
    }

    /**
     * Does not notify, so visible rows keep their old state until redrawn.
     */
    fun resetCheckBoxSelection() {
        for (i in list.indices) {
            checkBoxSelection[i] = false
        }
    }

    fun deselectAll() {
        isCheckAll = true
        flag = false
        notifyDataSetChanged()
    }

    fun selectAll() {
        isCheckAll = true
        flag = true
        notifyDataSetChanged()
    }

    fun setOnCheckedChangeListener(mOnCheckedChangeListener: OnCheckedChangeListener) {
        this.mOnCheckedChangeListener = mOnCheckedChangeListener
    }

    inner class ViewHolder {
        var checkBox: CheckBox? = null
        var id = 0
    }

    interface OnCheckedChangeListener {
        fun onCheckedChange(vasCode: String, isCheck: Boolean)
    }
}
