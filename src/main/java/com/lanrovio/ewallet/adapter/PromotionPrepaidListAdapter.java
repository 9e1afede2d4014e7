/*
 * Shows prepaid promotions in a RecyclerView, each as an image built from the item's stored bytes
 * plus a title. The list is kept as given, so changes to it appear only after the caller notifies
 * the adapter. There is one view type, so every holder that onBindViewHolder receives is an
 * ItemViewHolder.
 */
package com.lanrovio.ewallet.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanrovio.ewallet.R;
import com.lanrovio.ewallet.data.customlist.PromotionPrepaidList;
import com.lanrovio.ewallet.utils.Utils;

import java.util.List;

public class PromotionPrepaidListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    Activity activity;
    List<PromotionPrepaidList> promotionPrepaidList;
    Utils utils;

    public PromotionPrepaidListAdapter(List<PromotionPrepaidList> promoList, Activity activity) {
        this.promotionPrepaidList = promoList;
        this.activity = activity;
        utils = new Utils(activity);
    }

    private class ItemViewHolder extends RecyclerView.ViewHolder {

        ImageView imgPromotion;
        TextView txtTitle;

        ItemClickPromoPostClick clickListener;

        public ItemViewHolder(View itemView) {
            super(itemView);

            this.imgPromotion = itemView.findViewById(R.id.imgPromotionPrepaid);
            this.txtTitle = itemView.findViewById(R.id.txtPromotionPrepaid);
        }
    }

    interface ItemClickPromoPostClick {
        void onClick(View view, int position, boolean isLongClick);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        RecyclerView.ViewHolder vh;
        LayoutInflater layoutInflater;
        layoutInflater = LayoutInflater.from(viewGroup.getContext());
        View v = layoutInflater.inflate(R.layout.custom_promotion_prepaid, viewGroup, false);
        vh = new ItemViewHolder(v);
        return vh;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        // The cast holds because onCreateViewHolder makes only ItemViewHolder instances.
        PromotionPrepaidListAdapter.ItemViewHolder adapter = (PromotionPrepaidListAdapter.ItemViewHolder) viewHolder;
        populateItemRows(adapter, position);
    }

    private void populateItemRows(PromotionPrepaidListAdapter.ItemViewHolder viewHolder, int position) {
        final PromotionPrepaidList ent = promotionPrepaidList.get(position);

        // The bytes are converted to a Drawable again on every bind and set as the view's
        // background, not as its image source.
        viewHolder.imgPromotion.setBackground(utils.byteToDrawable(ent.getImage()));
        viewHolder.txtTitle.setText(ent.getTitle());
    }

    @Override
    public int getItemCount() {
        return promotionPrepaidList.size();
    }
}
