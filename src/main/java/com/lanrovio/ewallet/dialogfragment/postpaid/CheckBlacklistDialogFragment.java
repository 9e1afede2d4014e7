/*
 * Shows the result of an ID blacklist check and picks what its single OK button does from the
 * bad-debt text. The host calls setData and setListener before showing it, and onCreateView reads
 * those fields to fill the title, ID type, ID number and blacklist text. With no bad debt, OK
 * closes the dialog and asks the host to search by ID number. With bad debt, OK either starts bill
 * payment for the account ID parsed from the text, or, when the info came from a parent, just
 * closes with a note shown. The dialog can't be cancelled, and its Cancel button is always hidden.
 */
package com.lanrovio.ewallet.dialogfragment.postpaid;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.lanrovio.ewallet.R;
import com.lanrovio.ewallet.utils.Utils;

public class CheckBlacklistDialogFragment extends DialogFragment {

    // Widget
    TextView txtTitle, txtIdType, txtIdNo, txtBadDebtDesc, txtBlacklistDesc;
    LinearLayout llBadDebt, llNote;
    Button btnOk, btnClose;

    // Variable
    String idTypeData, idNoData, badDebtDescData, blacklistDescData;
    /**
     * True when the check result belongs to a parent; the bad-debt case then shows the note and
     * offers no Pay Bill action.
     */
    boolean isInfoFromParent;

    // Class
    Utils utils;

    // Activity, Fragment and Dialog
    private Activity activity;
    private Dialog dialog;

    // Listener
    private Listener mListener;

    public interface Listener {
        void searchByIdNo();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getActivity() != null) {
            activity = getActivity();
        }
        utils = new Utils(activity);
    }

    @Override
    public void onStart() {
        super.onStart();

        if (getDialog() != null) {
            dialog = getDialog();
            // Not cancelable, so back press and outside touches are ignored and OK is the only way
            // out.
            dialog.setCancelable(false);
        }

        utils.dialogFragment_FixScreen(dialog);
    }

    /**
     * Must run before the view is created, since onCreateView reads every field set here. An empty
     * idType falls back to BRN, so a call with idType "" shows BRN in both the title and the type
     * field.
     */
    public void setData(String idType,
                        String idNo,
                        String badDebtDesc,
                        String blacklistDesc,
                        boolean infoFromParent) {
        if (idType.isEmpty()) {
            idTypeData = "BRN";
        } else {
            idTypeData = idType;
        }
        idNoData = idNo;
        badDebtDescData = badDebtDesc;
        blacklistDescData = blacklistDesc;
        isInfoFromParent = infoFromParent;
    }

    public void setListener(Listener listener) {
        mListener = listener;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View mView = inflater.inflate(R.layout.dialogfragment_check_blacklist, container, false);

        dialog = getDialog();
        utils.dialogFragment_HideTitle(dialog);

        txtTitle = mView.findViewById(R.id.txtCheckBlacklist_Title);
        txtIdType = mView.findViewById(R.id.txtCheckBlacklist_IdType);
        txtIdNo = mView.findViewById(R.id.txtCheckBlacklist_IdNo);
        txtBadDebtDesc = mView.findViewById(R.id.txtCheckBlacklist_BadDebtDesc);
        txtBlacklistDesc = mView.findViewById(R.id.txtCheckBlacklist_BlacklistDesc);
        llBadDebt = mView.findViewById(R.id.llCheckBlacklist_BadDebt);
        llNote = mView.findViewById(R.id.llCheckBlacklist_Note);
        btnOk = mView.findViewById(R.id.btnCheckBlacklist_Ok);
        btnClose = mView.findViewById(R.id.btnCheckBlacklist_Cancel);

        // The note starts hidden and becomes visible only in the bad-debt branch when the info
        // came from a parent.
        llNote.setVisibility(View.GONE);

        // Appends the ID type, after a space, to whatever title text the layout already holds.
        txtTitle.setText(txtTitle.getText() + " " +idTypeData);
        txtIdType.setText(idTypeData);
        txtIdNo.setText(idNoData);
        txtBlacklistDesc.setText(blacklistDescData);

        // Counts as no bad debt when the description is empty or contains the strNull resource
        // text in any letter case. The bad-debt field and the OK label then stay as the layout
        // defines them.
        if (badDebtDescData.toLowerCase().contains(getString(R.string.strNull)) || badDebtDescData.isEmpty()) {
            btnOk.setOnClickListener(v -> {
                if (mListener != null) {
                    // Dismisses before calling the host, so the search starts while this dialog is
                    // closing. With no listener, OK does nothing.
                    dialog.dismiss();
                    mListener.searchByIdNo();
                }
            });
        } else {
            txtBadDebtDesc.setText(badDebtDescData);
            txtBadDebtDesc.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
            llBadDebt.setOrientation(LinearLayout.VERTICAL);

            if (!isInfoFromParent) {
                btnOk.setText(getString(R.string.str_nav_Pay_Bill));
                btnOk.setOnClickListener(v -> {
                    // Takes the text between the strPostpaidAccountID label followed by "=" and
                    // the next ")". For a description ending "(<label>=A100)" this yields A100,
                    // which Utils uses to start bill payment. The dialog is not dismissed on this
                    // path.
                    String postpaidAccountID = badDebtDescData.split(getString(R.string.strPostpaidAccountID) + "=")[1].split("\\)")[0];
                    utils.intentPayBill(postpaidAccountID);
                });
                llNote.setVisibility(View.GONE);
            } else {
                btnOk.setText(getString(R.string.strDialog_OK));
                btnOk.setOnClickListener(v -> dialog.dismiss());
                llNote.setVisibility(View.VISIBLE);
            }
        }

        // Cancel is hidden in every case.
        btnClose.setVisibility(View.GONE);

        return mView;
    }
}
