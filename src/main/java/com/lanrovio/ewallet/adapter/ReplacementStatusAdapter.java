/*
 * Binds a list of replacement status records into RecyclerView rows, one inflated row per record.
 * onCreateViewHolder inflates the row layout and caches its TextViews in ItemViewHolder.
 * onBindViewHolder hands each row to populateItemRows, which copies the record's fields into it.
 * The getPosition value given at construction picks which pair of captions the old and new value
 * fields get. The status and remark strings are uppercased and compared with string resources to
 * choose the result text and its colour.
 */
package com.lanrovio.ewallet.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lanrovio.ewallet.R;
import com.lanrovio.ewallet.data.customlist.ReplacementStatusList;

import java.util.List;

public class ReplacementStatusAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    List<ReplacementStatusList> replacementStatusLists;
    Activity activity;
    /**
     * Compared against integer resources to choose the captions; a value matching neither leaves
     * the captions as the layout defines them.
     */
    int getPosition;

    public ReplacementStatusAdapter(List<ReplacementStatusList> replacementStatusLists, Activity activity, int getPosition) {
        this.replacementStatusLists = replacementStatusLists;
        this.activity = activity;
        this.getPosition = getPosition;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.custom_replacement_status, viewGroup, false);

        return new ItemViewHolder(view);
    }

    private class ItemViewHolder extends RecyclerView.ViewHolder {
        /**
         * The txt fields show record values, while textOldValue and textNewValue are the captions
         * beside the old and new values.
         */
        TextView txtDate, txtResult, txtUserID, txtOldValue, txtNewValue, txtNotes, txtRemarks, textOldValue, textNewValue;

        public ItemViewHolder(View view) {
            super(view);
            txtDate = view.findViewById(R.id.txtCustomReplaceStatus_Date);
            txtResult = view.findViewById(R.id.txtCustomReplaceStatus_Result);
            txtUserID = view.findViewById(R.id.txtCustomReplaceStatus_UserID);
            txtOldValue = view.findViewById(R.id.txtCustomReplaceStatus_OldValue);
            txtNewValue = view.findViewById(R.id.txtCustomReplaceStatus_NewValue);
            txtNotes = view.findViewById(R.id.txtCustomReplaceStatus_Notes);
            txtRemarks = view.findViewById(R.id.txtCustomReplaceStatus_Remarks);
            textOldValue = view.findViewById(R.id.textCustomReplaceStatus_OldValue);
            textNewValue = view.findViewById(R.id.textCustomReplaceStatus_NewValue);
        }

    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {

        // The cast holds because onCreateViewHolder only ever creates ItemViewHolder instances.
        populateItemRows((ItemViewHolder) viewHolder, i);

    }

    private void populateItemRows(ItemViewHolder viewHolder, int position) {

        // The position comes from RecyclerView and stays within getItemCount, which is the list
        // size.
        ReplacementStatusList replacementStatusList = replacementStatusLists.get(position);

        // Status and remark must be non-null, because toUpperCase is called on them below; the
        // remark is only uppercased when the status matches the completed value.
        String resultStatus = replacementStatusList.getRsStatus();
        String resultRemark = replacementStatusList.getRsRemarks();

        viewHolder.txtDate.setText(replacementStatusList.getRsDate());
        viewHolder.txtUserID.setText(replacementStatusList.getRsUserID());
        viewHolder.txtOldValue.setText(replacementStatusList.getRsOldValue());
        viewHolder.txtNewValue.setText(replacementStatusList.getRsNewValue());
        viewHolder.txtNotes.setText(replacementStatusList.getRsNote());
        viewHolder.txtRemarks.setText(resultRemark);

        if (getPosition == activity.getResources().getInteger(R.integer.customReplaceStatus_Sim)) {

            viewHolder.textOldValue.setText(activity.getString(R.string.strCustomReplaceStatus_OldSerialNo));
            viewHolder.textNewValue.setText(activity.getString(R.string.strCustomReplaceStatus_NewSerialNo));

        } else if (getPosition == activity.getResources().getInteger(R.integer.customReplaceStatus_CallerId)) {

            viewHolder.textOldValue.setText(activity.getString(R.string.strCustomReplaceStatus_OldMobileNo));
            viewHolder.textNewValue.setText(activity.getString(R.string.strCustomReplaceStatus_NewMobileNo));

        }

        // Pending status shows the pending text; completed with an OK remark shows success;
        // completed with any other remark shows failed. For example, status "completed" with
        // remark "ok" uppercases to match both resources and shows success in the success colour.
        if (resultStatus.toUpperCase().equals(activity.getString(R.string.strCustomReplaceStatus_Pending_Upper))) {

            viewHolder.txtResult.setText(activity.getString(R.string.strCustomReplaceStatus_Pending));
            viewHolder.txtResult.setTextColor(activity.getResources().getColor(R.color.color_pending));

        } else if (resultStatus.toUpperCase().equals(activity.getString(R.string.strCustomReplaceStatus_Completed_Upper))) {

            if (resultRemark.toUpperCase().equals(activity.getString(R.string.strCustomReplaceStatus_OK_Upper))) {

                viewHolder.txtResult.setText(activity.getString(R.string.strCustomReplaceStatus_Success));
                viewHolder.txtResult.setTextColor(activity.getResources().getColor(R.color.color_success));

            } else {

                viewHolder.txtResult.setText(activity.getString(R.string.strCustomReplaceStatus_Failed));
                viewHolder.txtResult.setTextColor(activity.getResources().getColor(R.color.color_failed));

            }

        } else {

            // Any status that matches neither pending nor completed is shown as failed.
            viewHolder.txtResult.setText(activity.getString(R.string.strCustomReplaceStatus_Failed));
            viewHolder.txtResult.setTextColor(activity.getResources().getColor(R.color.color_failed));

        }

    }

    @Override
    public int getItemCount() {
        return replacementStatusLists.size();
    }

}
