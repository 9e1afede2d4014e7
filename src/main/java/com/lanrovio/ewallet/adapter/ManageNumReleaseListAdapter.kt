/*
 * Lists phone number strings, each with a delete button; null entries in the list become loading
 * rows. getItemViewType maps non-null entries to VIEW_ITEM and null ones to VIEW_PROG.
 * onCreateViewHolder picks the layout by that type, and onBindViewHolder either fills the text and
 * delete button or sets the spinner. Pressing delete opens a confirmation dialog. Only Yes passes
 * the caller id to the AdapterOnClick callback, so the actual release is left to the host.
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

class ManageNumReleaseListAdapter(
    private val mDataset: MutableList<String?>,
    private val fragmentActivity: FragmentActivity,
    private val adapterOnClick: AdapterOnClick,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val VIEW_ITEM = 1
    private var VIEW_PROG = 0

    // A null entry in the dataset shows the loading row
    override fun getItemViewType(position: Int): Int {
        return if (mDataset[position] != null) {
            VIEW_ITEM
        } else {
            VIEW_PROG
        }
    }

    interface AdapterOnClick {
        /**
         * Receives the caller id taken from the row text: the part before the first "(", trimmed.
         */
        fun releaseNumber(callerId: String?)
    }

    class ItemViewHolder(v: View) : RecyclerView.ViewHolder(v) {
        var mPhoneDesc: TextView = v.findViewById<View>(R.id.txtManageNumRelease_PhoneDesc) as TextView
        var mBtnDeleteNum: ImageButton = v.findViewById<View>(R.id.imgBtnManageNumRelease_Delete) as ImageButton
    }

    class ProgressViewHolder(v: View) : RecyclerView.ViewHolder(v) {
        var progressBar: ProgressBar = v.findViewById<View>(R.id.progressBar) as ProgressBar
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val vh: RecyclerView.ViewHolder
        // Any type other than VIEW_ITEM gets the progress layout.
        if (viewType == VIEW_ITEM) {
            val v =
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.custom_manage_number_release, parent, false)
            vh = ItemViewHolder(v)
        } else {
            val v =
                LayoutInflater.from(parent.context).inflate(R.layout.progress_item, parent, false)
            vh = ProgressViewHolder(v)
        }
        return vh
    }

    // Replace the contents of a view (invoked by the layout manager)
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // - get element from your dataset at this position
        // - replace the contents of the view with that element

        if (holder is ItemViewHolder) {
            val itemHolder: ItemViewHolder = holder
            itemHolder.mPhoneDesc.text = mDataset[position]
            itemHolder.mBtnDeleteNum.background =
                ResourcesCompat.getDrawable(fragmentActivity.resources, R.drawable.ic_close, null)

            // The non-null assertion holds because item holders are bound only at non-null
            // positions. Example: "12345 (Home)" splits to "12345 ", which trims to "12345". Text
            // without "(" is kept whole, then trimmed.
            val callerIdStr = mDataset[position]!!.split("(")[0].trim()

            // The id is captured at bind time, and each rebind replaces the listener, so a click
            // always uses the row's current text.
            itemHolder.mBtnDeleteNum.setOnClickListener {
                val builder = MaterialAlertDialogBuilder(
                    ContextThemeWrapper(
                        fragmentActivity,
                        R.style.AlertDialogTheme
                    )
                )
                builder.setCancelable(true)
                builder.setTitle(fragmentActivity.getString(R.string.strManageNumRelease_Dialog_Title))
                builder.setMessage(fragmentActivity.getString(R.string.strManageNumRelease_Dialog_Msg))

                builder.setPositiveButton(fragmentActivity.getString(R.string.strDialog_Yes)) { _, _ ->
                    adapterOnClick.releaseNumber(callerIdStr)
                }

                // No only closes the dialog. Because the dialog is cancelable, back or an outside
                // tap also closes it without calling back.
                builder.setNegativeButton(fragmentActivity.getString(R.string.strDialog_No)) { _, _ ->
                }
                builder.show()

            }
        } else {
            // This cast holds because onCreateViewHolder creates only these two holder kinds.
            val progressHolder: ProgressViewHolder = holder as ProgressViewHolder
            progressHolder.progressBar.isIndeterminate = true
        }
    }


    // Return the size of your dataset (invoked by the layout manager)
    override fun getItemCount() = mDataset.size
}
