/*
 * Shows a list of number descriptions in which each non-null entry becomes a row with a reserve
 * button and each null entry becomes a loading spinner row. getItemViewType chooses the row kind
 * from whether the entry is null, and onCreateViewHolder and onBindViewHolder follow that choice.
 * Tapping a row's button opens a yes/no dialog. Choosing yes passes the caller id taken from that
 * row's text to the host's AdapterOnClick.reserveNumber.
 */
package com.lanrovio.ewallet.adapter

import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.lanrovio.ewallet.R

/**
 * Manage number reserve adapter.
 */
class ManageNumReserveListAdapter(
    private val mDataset: List<String?>,
    private val fragmentActivity: FragmentActivity,
    private val adapterOnClick: AdapterOnClick
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * View type codes returned by getItemViewType: 0 marks a null placeholder entry and 1 marks a
     * real entry.
     */
    private var VIEW_PROG = 0
    private val VIEW_ITEM = 1


    class ItemViewHolder(v: View) : RecyclerView.ViewHolder(v) {
        var mPhoneDesc: TextView = v.findViewById<View>(R.id.txtManageNumRelease_PhoneDesc) as TextView
        var mBtnAddNum: ImageButton = v.findViewById<View>(R.id.imgBtnManageNumRelease_Delete) as ImageButton
    }

    class ProgressViewHolder(v: View) : RecyclerView.ViewHolder(v) {
        var progressBar: ProgressBar = v.findViewById<View>(R.id.progressBar) as ProgressBar
    }


    /**
     * A null entry at a position means a spinner row, so the list can carry a loading marker
     * inside the same dataset.
     */
    override fun getItemViewType(position: Int): Int {
        return if (mDataset[position] != null) {
            VIEW_ITEM
        } else {
            VIEW_PROG
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        var vh: RecyclerView.ViewHolder

        // Any view type other than VIEW_ITEM is inflated as a progress row.
        if (viewType == VIEW_ITEM) {
            val inflaterView = LayoutInflater.from(parent.context)
                .inflate(R.layout.custom_manage_number_release, parent, false)
            // The label is set once at inflation, so recycled item holders keep the "Reserve" text
            // without resetting it on bind.
            inflaterView.findViewById<TextView>(R.id.txtManageNumRelease_Delete).text = "Reserve"
            vh = ItemViewHolder(inflaterView)
        } else {
            val inflaterView =
                LayoutInflater.from(parent.context).inflate(R.layout.progress_item, parent, false)
            vh = ProgressViewHolder(inflaterView)
        }

        return vh
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is ItemViewHolder) {
            holder.mPhoneDesc.text = mDataset[position]
            // The button image is set again on every bind, so a recycled holder always shows the
            // green add icon.
            holder.mBtnAddNum.background = ResourcesCompat.getDrawable(
                fragmentActivity.resources,
                R.drawable.ic_add_green,
                null
            )
            // The caller id is the text before the first "("
            val s1 = mDataset[position]?.split("(")
            // The `!!` holds because item holders are bound only for non-null entries. If there is
            // no "(", split returns the whole text, so "ABC (note)" gives "ABC" and "ABC" stays
            // "ABC".
            val s = s1!![0].trim()

            // The listener is replaced on each bind, so it always carries the caller id of the
            // row's current entry.
            holder.mBtnAddNum.setOnClickListener {
                MaterialAlertDialogBuilder(
                    ContextThemeWrapper(
                        fragmentActivity,
                        R.style.AlertDialogTheme
                    )
                )
                    .setCancelable(true)
                    .setTitle(fragmentActivity.getString(R.string.strManageNumReserve_Dialog_Title))
                    .setMessage(fragmentActivity.getString(R.string.strManageNumReserve_Dialog_Msg))
                    .setPositiveButton(fragmentActivity.getString(R.string.strDialog_Yes)) { _, _ ->
                        adapterOnClick.reserveNumber(s)
                    }
                    .setNegativeButton(fragmentActivity.getString(R.string.strDialog_No)) { _, _ ->
                        return@setNegativeButton
                    }
                    .show()
            }
        } else (holder as ProgressViewHolder).progressBar.isIndeterminate = true

    }

    /**
     * The count includes null placeholder entries, because each one is shown as a spinner row.
     */
    override fun getItemCount(): Int = mDataset.size

    /**
     * Implemented by the host, which receives the caller id only after the user confirms with yes.
     */
    interface AdapterOnClick {
        fun reserveNumber(callerId: String?)
    }

}
