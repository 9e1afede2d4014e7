/*
 * Builds a QR bitmap from a string argument while the view is created and shows it in a dialog
 * with a close button. Utils, made in onCreate, does the encoding and adjusts the dialog's window
 * on each start.
 */
package com.lanrovio.ewallet.fragment.personal;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.google.zxing.WriterException;
import com.lanrovio.ewallet.R;
import com.lanrovio.ewallet.utils.Utils;

/**
 * Shows, as a QR code, the text AccountFragment passes under strAcc_QRCode (the agent's QR link).
 */
public class DialogFragment_ShowQR extends DialogFragment {

    private Utils utils;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set here so that onCreateView and onStart, which both run later, find it ready.
        utils = new Utils(getActivity());
    }

    @Override
    public void onStart() {
        super.onStart();
        utils.dialogFragment_FixScreen(getDialog());
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialogfragment_show_qr, container, false);

        ImageView imgViewQRCode = view.findViewById(R.id.imgView_ShowQR);
        ImageButton imgBtnClose = view.findViewById(R.id.imgBtn_ShowQR_Close);

        // A missing Bundle and a missing key both fall back to an empty string, which goes to the
        // encoder instead of throwing here.
        String strQRCode = getArguments() != null ? getArguments().getString(getString(R.string.strAcc_QRCode), "") : "";
        try {
            // encodeAsQR gives null for empty text, which leaves the image empty.
            Bitmap bitmap = utils.encodeAsQR(strQRCode);
            imgViewQRCode.setImageBitmap(bitmap);
        } catch (WriterException e) {
            // A failed encoding is only printed; the dialog still opens with no image set, and its
            // close button still works.
            e.printStackTrace();
        }

        // dismiss removes the dialog fragment itself, not only its window.
        imgBtnClose.setOnClickListener(v -> dismiss());

        return view;
    }
}
