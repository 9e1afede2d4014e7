/*
 * RecyclerView adapter that turns each ActivationList item into a custom_activation_list row. Each
 * row shows five text fields, and the status text is coloured by its value. The adapter keeps the
 * list object it was given rather than a copy, so changes the caller makes to that list appear
 * once the adapter is notified.
 */
package com.lanrovio.ewallet.adapter;

import android.app.Activity;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lanrovio.ewallet.R;
import com.lanrovio.ewallet.data.customlist.ActivationList;

import java.util.List;

public class ActivationListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Used for the localized status strings and the colour resources.
     */
    Activity activity;
    List<ActivationList> activationLists;

    public ActivationListAdapter(List<ActivationList> activationLists, Activity activity) {
        this.activationLists = activationLists;
        this.activity = activity;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.custom_activation_list, parent, false);

        return new ItemViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        // The cast holds because onCreateViewHolder only ever creates ItemViewHolder.
        populateItemRows((ItemViewHolder) holder, position);
    }

    private void populateItemRows(ItemViewHolder holder, int position) {

        ActivationList myActivation = activationLists.get(position);
        holder.txtCallerID.setText(myActivation.getCallerID());
        holder.txtDate.setText(myActivation.getDate());
        holder.txtSerialNo.setText(myActivation.getSerialNo());
        holder.txtMnpRequest.setText(myActivation.getMnpRequest());
        holder.txtStatus.setText(myActivation.getStatus());

        // Status is compared with localized string resources, so it must match the strings of the
        // current locale. A status matching none of the three gets the colour the layout defines.
        // A null status throws here.
        if (myActivation.getStatus().equals(activity.getString(R.string.strActiveList_Pending))) {
            holder.txtStatus.setTextColor(activity.getResources().getColor(R.color.color_pending));
        } else if (myActivation.getStatus().equals(activity.getString(R.string.strActiveList_Success))) {
            holder.txtStatus.setTextColor(activity.getResources().getColor(R.color.color_success));
        } else if (myActivation.getStatus().equals(activity.getString(R.string.strActiveList_Failed))) {
            holder.txtStatus.setTextColor(activity.getResources().getColor(R.color.color_failed));
        } else {
            // Rows are recycled, so without this reset a reused row would keep the previous item's
            // status colour.
            holder.txtStatus.setTextColor(holder.defaultStatusColors);
        }
    }

    @Override
    public int getItemCount() {
        // The row count follows the held list directly, so the list must not change without a
        // matching notify call.
        return activationLists.size();
    }

    private class ItemViewHolder extends RecyclerView.ViewHolder {
        TextView txtCallerID;
        TextView txtDate;
        TextView txtSerialNo;
        TextView txtMnpRequest;
        TextView txtStatus;
        /**
         * Captured once, right after inflation and before any binding recolours the view, so it
         * always holds the layout's own colours.
         */
        final ColorStateList defaultStatusColors;

        public ItemViewHolder(View view) {
            super(view);
            this.txtCallerID = view.findViewById(R.id.txtActiveCustom_CallerID);
            this.txtDate = view.findViewById(R.id.txtActiveCustom_Date);
            this.txtSerialNo = view.findViewById(R.id.txtActiveCustom_SerialNo);
            this.txtMnpRequest = view.findViewById(R.id.txtActiveCustom_MNP);
            this.txtStatus = view.findViewById(R.id.txtActiveCustom_Status);
            this.defaultStatusColors = this.txtStatus.getTextColors();
        }
    }
}
