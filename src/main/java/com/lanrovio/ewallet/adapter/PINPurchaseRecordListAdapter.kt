/*
 * Lists PIN purchase records, showing each record's id, purchase date, expiry date and an
 * available/used status in a matching colour. Each holder forwards row taps to a listener that
 * onBindViewHolder replaces on every bind. That listener starts an Intent aimed at
 * PINPurchaseRecordDetailsFragment and carries the bound record's PIN id as an extra. The list
 * passed in must not be null, because getItemCount dereferences it with `!!`.
 */
package com.lanrovio.ewallet.adapter

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.lanrovio.ewallet.R
import com.lanrovio.ewallet.data.database.ewallet.PINsEntity
import com.lanrovio.ewallet.fragment.ewallet.PINPurchaseRecordDetailsFragment
import java.util.Locale

/**
 * PIN purchase record list adapter.
 */
class PINPurchaseRecordListAdapter(
    private val PINList: ArrayList<PINsEntity>?,
    val context: Context
) :
    RecyclerView.Adapter<PINPurchaseRecordListAdapter.MyHolder>() {


    inner class MyHolder(itemView: View) : RecyclerView.ViewHolder(itemView),
        View.OnClickListener {

        val txtID: TextView = itemView.findViewById(R.id.txtCustomPPR_ID)
        val txtPurchasedDate: TextView =
            itemView.findViewById(R.id.txtCustomPPR_PurchasedDate)
        val txtExpiredDate: TextView =
            itemView.findViewById(R.id.txtCustomPPR_ExpiredDate)
        val txtStatus: TextView = itemView.findViewById(R.id.txtCustomPPR_Status)

        /**
         * Stays null until onBindViewHolder sets it, and a tap made before then does nothing.
         */
        private var clickListener: ItemClickPINListener? = null

        init {
            itemView.setOnClickListener(this)
        }

        override fun onClick(v: View?) {
            // The position is passed on, but the bind-time listener ignores it and uses the record
            // it captured.
            this.clickListener?.onClick(v, adapterPosition, false)
        }

        fun setClickListener(clickListener: ItemClickPINListener) {
            this.clickListener = clickListener
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyHolder {
        val v = LayoutInflater.from(context)
            .inflate(R.layout.custom_pin_purchase_record, parent, false)
        return MyHolder(v)
    }

    /**
     * Throws if the list given to the constructor is null.
     */
    override fun getItemCount(): Int = PINList!!.size

    override fun onBindViewHolder(viewHolder: MyHolder, position: Int) {
        // PINList is nullable, so a safe call guards the lookup, and each text field is left empty
        // when the record or value is null.
        val pinList: PINsEntity? = PINList?.get(position)
        viewHolder.txtID.text = pinList?.pins_Id
        viewHolder.txtPurchasedDate.text = pinList?.purchase_Date
        viewHolder.txtExpiredDate.text = pinList?.expired_Date

        // The used flag is uppercased in the default locale before it is compared with a string
        // resource. Only a match shows "available" in green, and anything else, including a null
        // flag, shows "used" in red.
        if ((pinList?.used?.uppercase(Locale.getDefault())) == context.getString(R.string.strNo_UpperCase)) {
            viewHolder.txtStatus.setTextColor(
                ContextCompat.getColor(
                    context,
                    R.color.color_success
                )
            )
            viewHolder.txtStatus.text = (context.getString(R.string.strPPR_Status_Available))
        } else {
            viewHolder.txtStatus.setTextColor(
                ContextCompat.getColor(
                    context,
                    R.color.color_failed
                )
            )
            viewHolder.txtStatus.text = (context.getString(R.string.strPPR_Status_Used))
        }

        // The listener is reset on every bind, so a recycled row opens the record it currently
        // shows and not one it showed earlier.
        viewHolder.setClickListener(object : ItemClickPINListener {
            override fun onClick(view: View?, position: Int, isLongClick: Boolean) {
                val intent = Intent(
                    context,
                    PINPurchaseRecordDetailsFragment::class.java
                )
                // The extra key comes from a string resource, so the screen that reads it must
                // look it up with the same resource.
                intent.putExtra(
                    context.getString(R.string.strPPR_Extra_PINId),
                    pinList?.pins_Id
                )
                context.startActivity(intent)
            }
        })
    }

    interface ItemClickPINListener {
        fun onClick(view: View?, position: Int, isLongClick: Boolean)
    }

}
