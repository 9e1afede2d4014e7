/*
 * RecyclerView adapter that binds ActivationPrepaidListEntity items into
 * custom_activation_prepaid_list rows. The status id sets the row's styling. updateList swaps in a
 * new snapshot and reports only the changed rows, computed with DiffUtil. The held list object is
 * the one updateList is expected to change in place.
 */
package com.lanrovio.ewallet.adapter;

import android.app.Activity;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.lanrovio.ewallet.R;
import com.lanrovio.ewallet.data.database.prepaid.ActivationPrepaidListEntity;
import com.lanrovio.ewallet.utils.MyDiffUtilCallback;

import java.util.List;

public class ActivationPrepaidListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Used to resolve the colours for the status styling.
     */
    Activity activity;
    List<ActivationPrepaidListEntity> activationPrepaidLists;

    public ActivationPrepaidListAdapter(List<ActivationPrepaidListEntity> activationPrepaidLists, Activity activity) {
        this.activationPrepaidLists = activationPrepaidLists;
        this.activity = activity;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.custom_activation_prepaid_list, parent, false);

        return new ItemViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        // The cast holds because onCreateViewHolder only ever creates ItemViewHolder.
        populateItemRows((ItemViewHolder) holder, position);
    }

    private void populateItemRows(ItemViewHolder holder, int position) {

        ActivationPrepaidListEntity myActivationPrepaid = activationPrepaidLists.get(position);
        holder.txtName.setText(myActivationPrepaid.getName());
        holder.txtStatusDesc.setText(myActivationPrepaid.getStatusDescription());
        holder.txtCallerID.setText(myActivationPrepaid.getCallerId());
        holder.txtSerialNo.setText(myActivationPrepaid.getSerialNo());
        holder.txtPackageName.setText(myActivationPrepaid.getPackageName());
        holder.txtProgrammeName.setText(myActivationPrepaid.getProgrammeName());

        // Status 1 is styled red and status 2 green. Any other value gets the layout's default
        // background and colour.
        int statusId = myActivationPrepaid.getStatus();
        if (statusId == 1) {
            holder.txtStatusDesc.setBackgroundResource(R.drawable.rounded_rectangle_red);
            holder.txtCallerID.setTextColor(activity.getResources().getColor(android.R.color.holo_red_light));
        } else if (statusId == 2) {
            holder.txtStatusDesc.setBackgroundResource(R.drawable.rounded_rectangle_green);
            holder.txtCallerID.setTextColor(activity.getResources().getColor(android.R.color.holo_green_dark));
        } else {
            // Restoring the saved defaults is needed because recycled rows would otherwise keep
            // the red or green styling from a previous item.
            holder.txtStatusDesc.setBackground(holder.defaultStatusBackground);
            holder.txtCallerID.setTextColor(holder.defaultCallerIdColors);
        }
    }

    @Override
    public int getItemCount() {
        // Reads the held list's size, which updateList changes in place before dispatching
        // updates.
        return activationPrepaidLists.size();
    }

    private class ItemViewHolder extends RecyclerView.ViewHolder {
        TextView txtName;
        TextView txtStatusDesc;
        TextView txtCallerID;
        TextView txtSerialNo;
        TextView txtPackageName;
        TextView txtProgrammeName;
        /**
         * Both defaults are captured right after inflation, before any binding changes the views,
         * so they are the layout's originals.
         */
        Drawable defaultStatusBackground;
        ColorStateList defaultCallerIdColors;

        public ItemViewHolder(View view) {
            super(view);
            this.txtName = view.findViewById(R.id.txtActiveCustomPrepaid_Name);
            this.txtStatusDesc = view.findViewById(R.id.txtActiveCustomPrepaid_StatusDesc);
            this.txtCallerID = view.findViewById(R.id.txtActiveCustomPrepaid_CallerID);
            this.txtSerialNo = view.findViewById(R.id.txtActiveCustomPrepaid_SerialNo);
            this.txtPackageName = view.findViewById(R.id.txtActiveCustomPrepaid_PackageName);
            this.txtProgrammeName = view.findViewById(R.id.txtActiveCustomPrepaid_ProgrammeName);
            this.defaultStatusBackground = txtStatusDesc.getBackground();
            this.defaultCallerIdColors = txtCallerID.getTextColors();
        }
    }

    /**
     * The diff is computed before oldItems is changed, since the callback compares both lists.
     * oldItems is then refilled in place and the changes are dispatched. The dispatched changes
     * match getItemCount only when oldItems is the list this adapter holds. The two arguments must
     * be different list objects, because clear runs before addAll.
     */
    public void updateList(List<ActivationPrepaidListEntity> oldItems, List<ActivationPrepaidListEntity> buyItems) {

        final DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(new MyDiffUtilCallback(oldItems, buyItems));
        oldItems.clear();
        oldItems.addAll(buyItems);
        diffResult.dispatchUpdatesTo(this);
    }
}
