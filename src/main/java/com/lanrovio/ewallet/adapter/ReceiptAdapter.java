/*
 * Lists receipts in a RecyclerView with a date, receipt number, name and description in each row.
 * Each holder listens for taps on its whole row and forwards them to a listener that
 * onBindViewHolder sets again on every bind. A tap therefore acts on the receipt the holder was
 * bound to last. That listener starts a new screen and passes the receipt id as an intent extra,
 * keyed by a string resource.
 */
package com.lanrovio.ewallet.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;

import com.lanrovio.ewallet.R;
import com.lanrovio.ewallet.data.database.ewallet.ReceiptEntity;
import com.lanrovio.ewallet.fragment.ewallet.ReceiptsDetailFragment;
import com.lanrovio.ewallet.utils.Utils;

import java.util.List;

public class ReceiptAdapter extends RecyclerView.Adapter<ReceiptAdapter.MyHolder> {
    private Activity activity;
    private List<ReceiptEntity> list;
    private FragmentTransaction ft;

    private Utils utils;

    public ReceiptAdapter(List<ReceiptEntity> list, Activity activity) {
        this.list = list;
        // The activity is cast to FragmentActivity to begin a fragment transaction, so any other
        // Activity passed in throws ClassCastException here.
        ft = ((FragmentActivity)activity).getSupportFragmentManager().beginTransaction();

        utils = new Utils(activity);

        this.activity = activity;
    }

    public class MyHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private ItemClickReceiptListener clickListener;

        TextView txtDate, txtReceiptNo, txtName, txtDesc;

        private MyHolder(View view){
            super(view);
            // The holder is its own click listener and hands each row tap on to clickListener.
            view.setOnClickListener(this);

            txtDate = view.findViewById(R.id.txtCustomReceipt_Date);
            txtReceiptNo = view.findViewById(R.id.txtCustomReceipt_ReceiptNo);
            txtName = view.findViewById(R.id.txtCustomReceipt_Name);
            txtDesc = view.findViewById(R.id.txtCustomReceipt_Desc);
        }

        @Override
        public void onClick(View view) {
            // The listener set in onBindViewHolder ignores the position passed here and works from
            // the receipt captured at bind time.
            clickListener.onClick(view, getPosition(), false);
        }

        private void setClickListener(ItemClickReceiptListener itemClickListener){
            this.clickListener = itemClickListener;
        }
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.custom_receipts_list, parent, false);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(final MyHolder holder, final int position){
        final ReceiptEntity ent = list.get(position);

        holder.txtReceiptNo.setText(ent.getReceipt_No());
        holder.txtDate.setText(ent.getReceipt_Date());
        holder.txtName.setText(ent.getName());
        holder.txtDesc.setText(ent.getDescription());

        // ent is captured by the lambda, so a tap opens the receipt most recently bound to this
        // holder.
        holder.setClickListener((view, clickPosition, isLongClick) -> {
            Intent intent = new Intent(activity, ReceiptsDetailFragment.class);
            // The receipt id travels as an extra under the key from strGetReceiptList_ReceiptID,
            // and the receiving screen has to read the same key.
            intent.putExtra(activity.getString(R.string.strGetReceiptList_ReceiptID), ent.getReceipt_Id());
            activity.startActivity(intent);
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public interface ItemClickReceiptListener{
        void onClick(View view, int position, boolean isLongClick);
    }
}
