/*
 * Lists saved ActivationPrepaidEntity drafts from a paged list in a RecyclerView, using the same
 * row layout as DraftListAdapter. A tap on a loaded row shows an alert for ID type 5. Otherwise,
 * depending on network state and the stored AuthState, it either passes the entity to the caller's
 * listener or shows a login alert. Each loaded row shows the account type, date, name, a fixed ID
 * label and the ID number. Its delete button asks for confirmation, then runs a background task
 * that calls Summary_Detail_Function.removeAllDraftRecord for that activation ID while a progress
 * dialog is shown.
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
import com.lanrovio.ewallet.controller.prepaid.Summary_Detail_Function;
import com.lanrovio.ewallet.data.database.mPartnerDatabase;
import com.lanrovio.ewallet.data.database.prepaid.ActivationPrepaidEntity;
import com.lanrovio.ewallet.utils.CustomAlertDialog;
import com.lanrovio.ewallet.utils.NetworkConnection;
import com.lanrovio.ewallet.utils.Utils;

import java.lang.ref.WeakReference;
import java.util.List;

import net.openid.appauth.AuthState;

public class DraftPrepaidListAdapter extends PagedListAdapter<ActivationPrepaidEntity, DraftPrepaidListAdapter.DraftListViewHolder> {

    OnClickDraftListListener listener;
    Activity activity;
    List<String> listIDTypeCode, listIDTypeDesc;

    public interface OnClickDraftListListener {
        void onClick(ActivationPrepaidEntity activationPrepaidEntity);
    }

    public DraftPrepaidListAdapter(OnClickDraftListListener listener, Activity activity, List<String> listIDTypeCode, List<String> listIDTypeDesc) {
        // As in DraftListAdapter, the DIFF_CALLBACK lets the paged adapter work out item changes
        // when a new PagedList is submitted.
        super(ActivationPrepaidEntity.DIFF_CALLBACK);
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

        // For a placeholder, getItem returns null. bind then installs a click that returns at
        // once, and bindTo is skipped, so the row keeps the text of its previous item.
        holder.bind(getItem(position), listener);

        ActivationPrepaidEntity activationPrepaidEntity = getItem(position);
        if (activationPrepaidEntity != null) {
            holder.bindTo(activationPrepaidEntity);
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

        private Utils utils;
        private NetworkConnection network;
        private CustomAlertDialog customAlertDialog;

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

            // --- initialise variable --- //
            mPartnerDB = mPartnerDatabase.getInstance(activity);
            this.utils = new Utils(activity);
            // NetworkConnection and CustomAlertDialog are built once per holder and are used only
            // by the click handler installed in bind.
            this.network = new NetworkConnection(activity);
            this.customAlertDialog = new CustomAlertDialog(activity);
        }


        public void bind(ActivationPrepaidEntity activationPrepaidEntity, OnClickDraftListListener listener) {

            // Each bind replaces the previous listener, so a recycled row always acts on the
            // entity for its current position.
            itemView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {

                    // A placeholder row has no entity yet, so a tap on it does nothing.
                    if (activationPrepaidEntity == null) {
                        return;
                    }

                    // ID type 5 never reaches the listener: the row only shows an alert whose
                    // title and message come from string resources.
                    if (activationPrepaidEntity.getIDType()==5){

                        customAlertDialog.showAlertDialog(
                                activity.getString(R.string.strDialog_RemovePoliceID_Title),
                                activity.getString(R.string.strDialog_RemovePoliceID_Msg));

                    } else {

                        // -- get current authState -- //
                        AuthState authState = utils.getAuthState();


                        // The draft opens when the device is online with a stored AuthState, or
                        // offline with none. Online without an AuthState, or offline with one,
                        // falls through to the login alert. For example, no network plus a saved
                        // AuthState fails both conditions and reaches the last branch.
                        if (network.isNetworkConnected()
                                && authState != null) {

                            listener.onClick(activationPrepaidEntity);

                        } else if (!network.isNetworkConnected()
                                && authState == null) {

                            listener.onClick(activationPrepaidEntity);

                        } else {

                            customAlertDialog.showLoginAlertDialog();


                        }
                    }




                }
            });

        }


        public void bindTo(ActivationPrepaidEntity activationPrepaidEntity) {

            // --- check account type --- //
            if (activationPrepaidEntity.getAccountType_Code().equals("0")) {
                txtAccType.setText(R.string.title_activity_NewActivation);
            } else {
                txtAccType.setText(R.string.strActivation_MNP);
            }

            // -- set date --- //
            txtDate.setText(activationPrepaidEntity.getDate());
            // -- set name --- //
            txtName.setText(activationPrepaidEntity.getName());

            // -- set IC Type and IC No --- //
            String iDType = String.valueOf(activationPrepaidEntity.getIDType());
            // Every ID type gets the same literal label here, unlike the code-to-description
            // lookup in DraftListAdapter.
            String idType_Desc = "Identification No :";
            txtIDType.setText(idType_Desc);

            txtIDNo.setText(activationPrepaidEntity.getIDNo());

            // --delete_on_click --//
            imgBtnDelete.setOnClickListener(view -> {

                // setCancelable(false) means only Yes or No closes the dialog. Yes starts deletion
                // for the activation ID of the entity bound to this row.
                MaterialAlertDialogBuilder alertDialog = new MaterialAlertDialogBuilder(new ContextThemeWrapper(this.activity, R.style.AlertDialogTheme))
                        .setCancelable(false)
                        .setTitle(activity.getString(R.string.strDialog_DocRemove_Title))
                        .setMessage(activity.getString(R.string.strDialog_DocRemove_Message))
                        .setPositiveButton(activity.getString(R.string.strDialog_Yes), (dialog, which) -> {

                            // removes the current selected draft_entity
                            new deleteItem(this.activity, activationPrepaidEntity.getActivationID()).execute();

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

            // Runs on the main thread. The Utils created here is kept in a field so onPostExecute
            // can hide the same progress dialog.
            Activity activity = activityReference.get();

            // Show progressDialog
            utils = new Utils(activity);
            utils.showpDialog();

        }

        /**
         * Runs on a background thread, so the record removal stays off the main thread. The
         * activity is read again from the weak reference to build Summary_Detail_Function.
         */
        @Override
        protected String doInBackground(Void... voids) {

            // Delete document with all its draft records
            Summary_Detail_Function summaryDetailFunction = new Summary_Detail_Function(activityReference.get());
            summaryDetailFunction.removeAllDraftRecord(activationID);

            // Nothing is returned, because onPostExecute only hides the dialog and reads no
            // result.
            return null;
        }

        @Override
        protected void onPostExecute(String s) {

            // Runs on the main thread once removeAllDraftRecord has returned, and closes the
            // dialog opened in onPreExecute.
            utils.hidepDialog();

        }

    }
    // ---------------------------------------------- DELETE DRAFT ENTITY ---------------------------------------------- //


}
