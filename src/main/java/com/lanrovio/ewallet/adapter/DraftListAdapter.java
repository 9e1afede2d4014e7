/*
 * Shows saved activation drafts from a paged list in a RecyclerView, and uses
 * ActivationEntity.DIFF_CALLBACK to work out which items changed. Each bind attaches a row click
 * that passes the entity to the caller's OnClickDraftListListener. For loaded items, bindTo also
 * fills the account type, date, name and an ID-type label, looked up in two parallel lists of
 * codes and descriptions. The delete button asks for confirmation, then runs a background task.
 * While a progress dialog is shown, that task removes the draft and its images and line infos from
 * the database.
 */
package com.lanrovio.ewallet.adapter;

import android.app.Activity;
import android.os.AsyncTask;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.paging.PagedListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.lanrovio.ewallet.R;
import com.lanrovio.ewallet.data.database.mPartnerDatabase;
import com.lanrovio.ewallet.data.database.postpaid.ActivationEntity;
import com.lanrovio.ewallet.utils.Utils;

import java.lang.ref.WeakReference;
import java.util.List;

public class DraftListAdapter extends PagedListAdapter<ActivationEntity, DraftListAdapter.DraftListViewHolder> {

    OnClickDraftListListener listener;
    Activity activity;
    /**
     * Parallel lists: the code at index i pairs with the description at index i. Both are handed
     * to each view holder for the label lookup in bindTo.
     */
    List<String> listIDTypeCode, listIDTypeDesc;

    public interface OnClickDraftListListener {
        void onClick(ActivationEntity activationEntity);
    }

    public DraftListAdapter(OnClickDraftListListener listener, Activity activity, List<String> listIDTypeCode, List<String> listIDTypeDesc) {
        // DIFF_CALLBACK lets the paged adapter compare old and new items itself, so rows change
        // when a new PagedList is submitted to this adapter.
        super(ActivationEntity.DIFF_CALLBACK);
        this.listener = listener;
        this.activity = activity;
        this.listIDTypeCode = listIDTypeCode;
        this.listIDTypeDesc = listIDTypeDesc;
    }


    @NonNull
    @Override
    public DraftListViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.custom_draft_list, parent, false);
        return new DraftListViewHolder(view, activity, listIDTypeCode, listIDTypeDesc);
    }


    @Override
    public void onBindViewHolder(@NonNull DraftListViewHolder holder, int position) {

        // getItem may return null for a placeholder that has not loaded yet. bind still runs, and
        // a click on such a row does nothing.
        holder.bind(getItem(position), listener);

        // Text fields are filled only for loaded items. A holder bound to a placeholder keeps
        // whatever text it showed for its previous item.
        ActivationEntity activationEntity = getItem(position);
        if (activationEntity != null) {
            holder.bindTo(activationEntity);
        }

    }


    // ----------- draftListViewHolder ----------- //
    static class DraftListViewHolder extends RecyclerView.ViewHolder {

        TextView txtAccType,
                txtDate,
                txtName,
                txtIDType,
                txtIDNo;

        ImageButton imgBtnDelete;

        Activity activity;
        List<String> listIDTypeCode, listIDTypeDesc;

        mPartnerDatabase mPartnerDB;

        public DraftListViewHolder(@NonNull View itemView, Activity activity, List<String> listIDTypeCode, List<String> listIDTypeDesc) {
            super(itemView);

            txtAccType = itemView.findViewById(R.id.txtDraftList_AccType);
            txtDate = itemView.findViewById(R.id.txtDraftList_Date);
            txtName = itemView.findViewById(R.id.txtDraftList_Name);
            txtIDType = itemView.findViewById(R.id.textDraftList_IDNo);
            txtIDNo = itemView.findViewById(R.id.txtDraftList_IDNo);

            imgBtnDelete = itemView.findViewById(R.id.imgDraftList_Delete);

            this.activity = activity;

            this.listIDTypeCode = listIDTypeCode;
            this.listIDTypeDesc = listIDTypeDesc;

            mPartnerDB = mPartnerDatabase.getInstance(activity);
        }


        public void bind(ActivationEntity activationEntity, OnClickDraftListListener listener) {

            // Each bind replaces the previous listener, so a recycled row always reports the
            // entity for its current position.
            itemView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {

                    if (activationEntity == null) {
                        return;
                    }

                    listener.onClick(activationEntity);

                }
            });

        }


        public void bindTo(ActivationEntity activationEntity) {

            // --- check account type --- //
            if (activationEntity.getAccountType_Code().equals("0")) {
                txtAccType.setText(R.string.title_activity_NewActivation);
            } else {
                txtAccType.setText(R.string.strBUC_AddSubline);
            }

            // -- set date --- //
            txtDate.setText(activationEntity.getDate());

            // -- set name --- //
            txtName.setText(activationEntity.getName());

            // -- set IC Type and IC No --- //
            String iDType = String.valueOf(activationEntity.getIDType());
            // listIDTypeCode and listIDTypeDesc are parallel lists, and the description at the
            // matching index labels the ID number. With no match, txtIDType is left empty.
            txtIDType.setText("");
            // The loop does not stop at the first match, so a repeated code takes the later
            // description. For example, codes ["1","2"] with descriptions ["A","B"] and ID type 2
            // show "B:".
            for (int i = 0; i < listIDTypeCode.size(); i++) {
                if (iDType.equals(listIDTypeCode.get(i))) {

                    String idType_Desc = listIDTypeDesc.get(i) + ":";
                    txtIDType.setText(idType_Desc);


                }
            }
            txtIDNo.setText(activationEntity.getIDNo());

            // --delete_on_click --//
            imgBtnDelete.setOnClickListener(view -> {

                // setCancelable(false) stops back presses and outside taps from closing the
                // dialog, so only Yes or No dismisses it. The activity ID comes from the entity
                // captured when this row was bound.
                MaterialAlertDialogBuilder alertDialog = new MaterialAlertDialogBuilder(new ContextThemeWrapper(this.activity, R.style.AlertDialogTheme))
                        .setCancelable(false)
                        .setTitle(activity.getString(R.string.strDialog_DocRemove_Title))
                        .setMessage(activity.getString(R.string.strDialog_DocRemove_Message))
                        .setPositiveButton(activity.getString(R.string.strDialog_Yes), (dialog, which) -> {

                            // removes the current selected draft_entity
                            new deleteItem(this.activity, activationEntity.getActivationID()).execute();

                        })
                        .setNegativeButton(activity.getString(R.string.strDialog_No), (dialog, which) -> {

                        });

                alertDialog.show();

            });


        }

    }
    // ----------- draftListViewHolder ----------- //


    // ---------------------------------------------- DELETE DRAFT ENTITY ---------------------------------------------- //
    private static class deleteItem extends AsyncTask<Void, Void, String> {

        private mPartnerDatabase mPartnerDB;
        private Utils utils;

        private long activationID;
        /**
         * The activity is held weakly, so a pending task does not by itself keep the activity from
         * being collected.
         */
        private WeakReference<Activity> activityReference;

        deleteItem(Activity context, long activationID) {
            activityReference = new WeakReference<>(context);
            this.activationID = activationID;
        }

        @Override
        protected void onPreExecute() {

            // onPreExecute runs on the main thread before doInBackground, so the database handle
            // and the progress dialog are ready before any delete starts.
            Activity activity = activityReference.get();

            // Initialise database
            mPartnerDB = mPartnerDatabase.getInstance(activity);

            // Show progressDialog
            utils = new Utils(activity);
            utils.showpDialog();

        }

        /**
         * Runs on a background thread. The three deletes all use the same activationID and run in
         * order: the draft row first, then its images, then its line infos.
         */
        @Override
        protected String doInBackground(Void... voids) {

            // Delete document
            mPartnerDB.getActivationDAO().deleteByID(activationID);

            // Delete document images
            mPartnerDB.getActivationImagesDAO().deleteByActivationID(activationID);

            // Delete document lineInfos
            mPartnerDB.getActivationLineInfosDAO().deleteByActivationID(activationID);

            // Nothing is returned, because onPostExecute reads nothing from the result and only
            // closes the dialog.
            return null;
        }

        @Override
        protected void onPostExecute(String s) {

            // Runs on the main thread after doInBackground returns. It closes the dialog through
            // the same Utils instance that opened it in onPreExecute.
            utils.hidepDialog();

        }

    }
    // ---------------------------------------------- DELETE DRAFT ENTITY ---------------------------------------------- //


}
