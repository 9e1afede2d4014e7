/*
 * Shows postpaid promotions as rows, each made of an image decoded from the item's bytes and a
 * title. A single Utils instance is built from the activity and turns each item's image bytes into
 * the row background. onBindViewHolder gives each holder a click listener, and the holder forwards
 * row taps to it. Every tap starts PromotionPostpaidDetailActivity with no extras, so the same
 * screen opens whichever promotion is tapped.
 */
package com.lanrovio.ewallet.adapter

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.lanrovio.ewallet.R
import com.lanrovio.ewallet.activity.postpaid.PromotionPostpaidDetailActivity
import com.lanrovio.ewallet.data.customlist.PromotionPostpaidList
import com.lanrovio.ewallet.utils.Utils

/**
 * Promotion postpaid list adapter.
 */
class PromotionPostpaidListAdapter(
    private val promoList: List<PromotionPostpaidList>,
    val fragmentActivity: FragmentActivity?
) : RecyclerView.Adapter<PromotionPostpaidListAdapter.MyHolder>() {

    /**
     * Built once per adapter and reused for every row's image conversion.
     */
    val utils = Utils(fragmentActivity)
    val TAG: String = this::class.java.simpleName

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyHolder {
        // The inflater is taken from the activity and not from the parent, so a null activity here
        // means no row can be created.
        val view = LayoutInflater.from(fragmentActivity)
            .inflate(R.layout.custom_promotion_postpaid, parent, false)
        return MyHolder(view)
    }

    override fun onBindViewHolder(viewHolder: MyHolder, position: Int) {
        val pPromoList = promoList[position]
        // The decoded image is set as the view background and not as its image source, so it fills
        // the view's bounds.
        viewHolder.imageView.background = utils.byteToDrawable(pPromoList.image)
        viewHolder.txtTitle.text = pPromoList.title
        viewHolder.setClickListener(object : ItemClickPromoPostClick {
            override fun onClick(view: View?, position: Int?, isLongClick: Boolean) {
                val intent = Intent(
                    fragmentActivity,
                    PromotionPostpaidDetailActivity::class.java
                )

                // The safe call means that with no activity the tap is silently ignored.
                fragmentActivity?.startActivity(intent)
            }
        })

    }

    override fun getItemCount(): Int = promoList.size


    class MyHolder(itemView: View) : RecyclerView.ViewHolder(itemView), View.OnClickListener {

        val imageView: ImageView = itemView.findViewById(R.id.imgPromotionPostpaid)
        val txtTitle: TextView = itemView.findViewById(R.id.txtPromotionPostpaid)

        /**
         * Null until the first bind, and taps made before then do nothing.
         */
        private var clickListener: ItemClickPromoPostClick? = null

        init {
            itemView.setOnClickListener(this)
        }

        /**
         * The adapter position is passed on, but the bound listener does not use it.
         */
        override fun onClick(view: View?) {
            this.clickListener?.onClick(
                view,
                adapterPosition,
                false
            )
        }

        fun setClickListener(clickListener: ItemClickPromoPostClick) {
            this.clickListener = clickListener
        }
    }

    interface ItemClickPromoPostClick {
        fun onClick(view: View?, position: Int?, isLongClick: Boolean)
    }
}
