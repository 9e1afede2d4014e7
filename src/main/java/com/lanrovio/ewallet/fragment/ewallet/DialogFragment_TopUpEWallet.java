/*
 * Shows the result of an e-wallet top-up from a JSON response passed in the arguments.
 * onCreateView reads the status code, order ID, amount and pay date, and picks a status label and
 * colour from the status code. Any status code other than success, failed or pending, and any JSON
 * or number parsing error, ends in statusCancel; a parsing error also hides the detail rows. The
 * OK button only dismisses the dialog.
 */
package com.lanrovio.ewallet.fragment.ewallet;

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

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import org.json.JSONException;
import org.json.JSONObject;

public class DialogFragment_TopUpEWallet extends DialogFragment {
    /**
     * Created in onCreate and used in onCreateView, so it must exist before the view is built.
     */
    private Utils utils;

    /**
     * Kept as a field because statusCancel sets it outside onCreateView.
     */
    private TextView txtStatus;

    private static final String TAG = DialogFragment_TopUpEWallet.class.getSimpleName();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        utils = new Utils(getActivity());
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialogfragment_top_up_ewallet, container, false);

        utils.dialogFragment_HideTitle(getDialog());

        // Get Data from Bundle
        String txtResponseMsg = null, txtMessage = null;

        // Both values stay null when no arguments were passed; the JSON parse below then fails and
        // the dialog falls back to the cancelled view.
        if (getArguments() != null) {
            txtResponseMsg = getArguments()
                    .getString(getString(R.string.strTopUpEWallet_ResponseMsg));
            txtMessage = getArguments()
                    .getString(getString(R.string.strTopUpEWallet_ResponseMsg_TopUp));
        }

        LinearLayout llOrderID = view.findViewById(R.id.llTopUpDialog_OrderID),
                llDate = view.findViewById(R.id.llTopUpDialog_Date),
                llAmount = view.findViewById(R.id.llTopUpDialog_Amount),
                llMsg = view.findViewById(R.id.llTopUpDialog_Msg);

        TextView txtOrderID = view.findViewById(R.id.txtTopUpDialog_OrderID),
                txtDate = view.findViewById(R.id.txtTopUpDialog_Date),
                txtAmount = view.findViewById(R.id.txtTopUpDialog_Amount),
                txtMsg = view.findViewById(R.id.txtTopUpDialog_Msg);

        txtStatus = view.findViewById(R.id.txtTopUpDialog_Status);

        Button btnOK = view.findViewById(R.id.btnTopUpDialog_OK);

        try {
            // Display Data
            JSONObject jsonObject = new JSONObject(txtResponseMsg);
            // The status code is read before the rows are shown, so a response without it leaves
            // the rows hidden by the catch block.
            String statusCode = jsonObject.getString(
                    getString(R.string.strTopUpEWallet_Param_StatusCode)
            );

            // The rows are made visible before the other keys are read; if a later key is missing
            // or the date is not numeric, the catch hides them again.
            llOrderID.setVisibility(View.VISIBLE);
            llDate.setVisibility(View.VISIBLE);
            llAmount.setVisibility(View.VISIBLE);
            llMsg.setVisibility(View.VISIBLE);

            txtOrderID.setText(
                    jsonObject.getString(getString(R.string.strTopUpEWallet_Param_OrderID))
            );
            txtAmount.setText(
                    jsonObject.getString(getString(R.string.strTopUpEWallet_Param_Amount))
            );
            // The message comes from a separate argument, not from the JSON.
            txtMsg.setText(txtMessage);

            // Date format timezone
            Date date = new Date(
                    Long.parseLong(
                            jsonObject.getString(
                                    getString(R.string.strTopUpEWallet_Param_PayDate)
                            )
                    ) * 1000L
            );
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat(
                    "yyyy-MM-dd HH:mm:ss",
                    Locale.getDefault()
            );
            // The time zone comes from a resource, so the shown time does not depend on the
            // device's zone.
            simpleDateFormat.setTimeZone(
                    TimeZone.getTimeZone(getString(R.string.strTopUpEWallet_TimeZone))
            );
            txtDate.setText(simpleDateFormat.format(date));

            if (statusCode.equals(
                    getString(R.string.strTopUpEWallet_StatusCode_Success)
            )) {
                txtStatus.setText(getString(R.string.strSuccessful));
                txtStatus.setTextColor(getResources().getColor(R.color.color_success));
            } else if (statusCode.equals(
                    getString(R.string.strTopUpEWallet_StatusCode_Failed)
            )) {
                txtStatus.setText(getString(R.string.strFailed));
                txtStatus.setTextColor(getResources().getColor(R.color.color_failed));
            } else if (statusCode.equals(
                    getString(R.string.strTopUpEWallet_StatusCode_Pending)
            )) {
                txtStatus.setText(getString(R.string.strPending));
                txtStatus.setTextColor(getResources().getColor(R.color.color_pending));
            } else {
                // Unknown status codes keep the detail rows visible but show the cancelled label.
                statusCancel();
            }
        } catch (JSONException | NumberFormatException e) {
            llOrderID.setVisibility(View.GONE);
            llDate.setVisibility(View.GONE);
            llAmount.setVisibility(View.GONE);
            llMsg.setVisibility(View.GONE);

            statusCancel();
            e.printStackTrace();
        }

        btnOK.setOnClickListener(v -> dismiss());

        return view;
    }

    /**
     * Sets the cancelled label in black; it serves both unknown status codes and parse failures.
     */
    private void statusCancel() {
        txtStatus.setText(getString(R.string.strCancel));
        txtStatus.setTextColor(getResources().getColor(android.R.color.black));
    }
}
