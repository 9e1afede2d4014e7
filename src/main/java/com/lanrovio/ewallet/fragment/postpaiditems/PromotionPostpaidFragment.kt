/*
 * Shows a fixed list of promotions. onCreateView builds a single PromotionPostpaidList entry from
 * the promo38 drawable, which Utils converts to bytes, and a fixed title. It then shows that entry
 * through PromotionPostpaidListAdapter in a vertical LinearLayoutManager. No data is fetched, so
 * the list is the same every time the view is created.
 */
package com.lanrovio.ewallet.fragment.postpaiditems

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lanrovio.ewallet.R
import com.lanrovio.ewallet.adapter.PromotionPostpaidListAdapter
import com.lanrovio.ewallet.data.customlist.PromotionPostpaidList
import com.lanrovio.ewallet.utils.Utils
import java.util.ArrayList

class PromotionPostpaidFragment : Fragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        val view = inflater.inflate(R.layout.fragment_promotion_postpaid, container, false)

        // Recycler view
        val mRecyclerView = view.findViewById<RecyclerView>(R.id.recyclerView_PromotionPostpaid)
        // The cast needs the fragment to be attached; it fails when activity is null.
        val utils = Utils(activity as Activity)
        var bitmapImage = ResourcesCompat.getDrawable(resources, R.drawable.promo38, null)
        val promotionList1 = PromotionPostpaidList()
        // The item stores image bytes rather than a resource id, so the adapter receives
        // ready-made image data.
        promotionList1.setImage(utils.drawableToByteArray(bitmapImage))
        promotionList1.setTitle("Promo 38 is now available")
        val promotionPostpaidList = ArrayList<PromotionPostpaidList>()
        promotionPostpaidList.add(promotionList1)
        // When activity is null the adapter is null, and the RecyclerView below is given no
        // adapter and shows nothing.
        val promotionListAdapter: PromotionPostpaidListAdapter? = if (activity != null) {
            PromotionPostpaidListAdapter(promotionPostpaidList, activity!!)
        } else {
            null
        }
        // The layout manager is set before the adapter so the list can lay out its rows as soon as
        // the adapter is attached.
        mRecyclerView.layoutManager = LinearLayoutManager(activity)
        mRecyclerView.adapter = promotionListAdapter

        return view
    }

}
