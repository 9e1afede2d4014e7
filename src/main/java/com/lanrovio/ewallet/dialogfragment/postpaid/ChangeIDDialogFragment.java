/*
 * Shows a two-button confirmation dialog. Proceed hands control back to the host through
 * Listener.changeIdNoFieldToSearch and then closes, while Close only closes. The host must call
 * setListener before the user taps Proceed. The Activity is cached in onCreate and the Dialog in
 * onCreateView and onStart, and both are passed to Utils to hide the title and size the window.
 */
package com.lanrovio.ewallet.dialogfragment.postpaid;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.lanrovio.ewallet.R;
import com.lanrovio.ewallet.utils.Utils;

public class ChangeIDDialogFragment extends DialogFragment {

    // Variable
    Button btnProceed, btnClose;

    // Class
    Utils utils;

    // Activity, Fragment and Dialog
    private Activity activity;
    private Dialog dialog;

    // Listener
    private Listener mListener;

    /**
     * Callback the host implements; it runs once per Proceed tap, before the dialog is dismissed.
     */
    public interface Listener {
        void changeIdNoFieldToSearch();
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
        }

        // Sizing is done in onStart, after the view exists, using the dialog stored here or
        // earlier in onCreateView.
        utils.dialogFragment_FixScreen(dialog);
    }

    public void setListener(Listener listener) {
        mListener = listener;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View mView = inflater.inflate(R.layout.dialogfragment_change_id, container, false);

        dialog = getDialog();
        utils.dialogFragment_HideTitle(dialog);

        btnProceed = mView.findViewById(R.id.btnChangeID_Proceed);
        btnClose = mView.findViewById(R.id.btnChangeID_Close);

        btnProceed.setOnClickListener(v -> {
            // With no listener set, Proceed does nothing and the dialog stays open; otherwise the
            // listener runs first and the dialog closes after it.
            if (mListener != null) {
                mListener.changeIdNoFieldToSearch();
                dialog.dismiss();
            }
        });

        btnClose.setOnClickListener(v -> dialog.dismiss());

        return mView;
    }
}
