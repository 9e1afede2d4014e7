/*
 * Collects a mobile number, an old and a new SIM serial number and a remark, validates them, and
 * posts a SIM card replacement request. Each serial is assembled from a fixed string-resource
 * prefix, a middle part chosen in a spinner and a tail typed or scanned into an edit text. Scans
 * are launched through utils.scanBarcode, and the scanCode field remembers which of the two serial
 * fields the result in onActivityResult belongs to. The submit button is disabled while a request
 * is pending; it is re-enabled either on a validation failure in submitClick or in
 * processFinishPost, which also hides the progress dialog shown before posting.
 */
package com.lanrovio.ewallet.fragment.operation;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;
import com.lanrovio.ewallet.R;
import com.lanrovio.ewallet.httprequest.HttpPostResponse;
import com.lanrovio.ewallet.interfaces.httprequest.AsyncResponsePost;
import com.lanrovio.ewallet.utils.AppController;
import com.lanrovio.ewallet.utils.CustomAlertDialog;
import com.lanrovio.ewallet.utils.SerialNoActivity;
import com.lanrovio.ewallet.utils.Utils;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class SimCardReplacementFragment extends Fragment implements AsyncResponsePost {

    private Activity activity;

    /**
     * Spinners holding the middle part of each serial; position 0 counts as "nothing selected" in
     * checkSpinnerError.
     */
    Spinner spOldSerialNo, spNewSerialNo;

    EditText edtMobileNo, edtOldSerialNo, edtNewSerialNo, edtRemark;

    Button btnScanOld, btnScanNew, btnClear, btnSubmit;

    private SerialNoActivity serialNoActivity;
    private AppController appController;
    private CustomAlertDialog customAlertDialog;
    private Utils utils;
    private HttpPostResponse httpPostResponse;

    /**
     * 0 means no scan is pending, 1 routes the next scan result to the old serial, 2 to the new
     * one; onActivityResult resets it to 0 after handling a result.
     */
    private int scanCode = 0;
    /**
     * Lists backing the two spinners; both fields end up referring to the same list object once
     * onCreateView has run.
     */
    private List<String> listSerialNo_Old;
    private List<String> listSerialNo_New;

    //Error Handling
    boolean error;
    /**
     * Shared by submitClick and checkSpinnerError: each failing check sets error and overwrites
     * focusView, so the last failing check decides which view gets focus.
     */
    View focusView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        activity = getActivity();

        serialNoActivity = new SerialNoActivity(activity);
        utils = new Utils(activity);
        customAlertDialog = new CustomAlertDialog(activity);
        appController = new AppController(activity);
        httpPostResponse = new HttpPostResponse(activity);
        // Registers this fragment so the response to the replacement POST arrives in
        // processFinishPost.
        httpPostResponse.delegate = this;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.fragment_operation_simcard_replace, container, false);

        edtMobileNo = rootView.findViewById(R.id.edtSimCardReplace_MobileNo);
        edtOldSerialNo = rootView.findViewById(R.id.edtSimCardReplace_OldSerialNo3);
        edtNewSerialNo = rootView.findViewById(R.id.edtSimCardReplace_NewSerialNo3);
        edtRemark = rootView.findViewById(R.id.edtSimCardReplace_Remark);

        spOldSerialNo = rootView.findViewById(R.id.spSimCardReplace_OldSerialNo2);
        spNewSerialNo = rootView.findViewById(R.id.spSimCardReplace_NewSerialNo2);

        btnScanOld = rootView.findViewById(R.id.btnSimCardReplace_OldScan);
        btnScanNew = rootView.findViewById(R.id.btnSimCardReplace_NewScan);
        btnClear = rootView.findViewById(R.id.btnSimCardReplace_Clear);
        btnSubmit = rootView.findViewById(R.id.btnSimCardReplace_Submit);

        btnScanOld.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Set before launching the scanner so that onActivityResult knows the result is
                // for the old serial.
                scanCode = 1;
                utils.scanBarcode(SimCardReplacementFragment.this);
            }
        });

        btnScanNew.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                scanCode = 2;
                utils.scanBarcode(SimCardReplacementFragment.this);
            }
        });

        btnClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clearClick();
            }
        });

        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                utils.hideKeyboard();
                // Disabled to block a second submit while one is validating or in flight.
                btnSubmit.setEnabled(false);
                utils.hideKeyboard();
                submitClick();
            }
        });

        listSerialNo_Old = serialNoActivity.readSerialNoMiddle();
        spOldSerialNo.setAdapter(
                new ArrayAdapter<String>(activity, android.R.layout.simple_spinner_dropdown_item, listSerialNo_Old));

        // Same list reference, not a copy, so both spinners offer identical entries and a scan
        // result for either side works on this one list.
        listSerialNo_New = listSerialNo_Old;
        spNewSerialNo.setAdapter(
                new ArrayAdapter<String>(activity, android.R.layout.simple_spinner_dropdown_item, listSerialNo_New));

        return rootView;
    }

    private void submitClick() {
        //reset before check; prompt the first focus
        focusView = null;
        error = false;
        edtMobileNo.setError(null);
        edtOldSerialNo.setError(null);
        edtNewSerialNo.setError(null);
        edtRemark.setError(null);

        //get the string from edittext
        String strMobileNo = edtMobileNo.getText().toString();
        String strOldSerialNo = edtOldSerialNo.getText().toString();
        String strNewSerialNo = edtNewSerialNo.getText().toString();
        String strRemark = edtRemark.getText().toString();

        //check from the final order
        if (utils.empty(strRemark)) {
            edtRemark.setError(getString(R.string.strError_Remark));
            focusView = edtRemark;
            error = true;
        }

        if (utils.empty(strNewSerialNo)) {
            edtNewSerialNo.setError(getString(R.string.strError_CannotEmpty));
            focusView = edtNewSerialNo;
            error = true;
        }
        // The spinner is checked after its edit text, so a missing spinner selection takes focus
        // over an empty tail field on the same row.
        checkSpinnerError(spNewSerialNo);

        if (utils.empty(strOldSerialNo)) {
            edtOldSerialNo.setError(getString(R.string.strError_CannotEmpty));
            focusView = edtOldSerialNo;
            error = true;
        }
        checkSpinnerError(spOldSerialNo);

        if (utils.empty(strMobileNo)) {
            edtMobileNo.setError(getString(R.string.strError_Mobile));
            focusView = edtMobileNo;
            error = true;
        }

        // Every path that sets error also sets focusView, so focusView is non-null here.
        if (error) {
            //show error message and then focus the first error field
            focusView.requestFocus();
            btnSubmit.setEnabled(true);
        } else {
            utils.showpDialog();
            // The full ICCID is the resource prefix, the selected spinner entry and the typed tail
            // joined with no separator.
            String strFinalOldSerialNo = activity.getString(R.string.strActivation_ICCID1) + spOldSerialNo.getSelectedItem().toString() + strOldSerialNo;
            String strFinalNewSerialNo = activity.getString(R.string.strActivation_ICCID1) + spNewSerialNo.getSelectedItem().toString() + strNewSerialNo;
            httpPostResponse.postSimCard_Replacement(strMobileNo, strFinalOldSerialNo, strFinalNewSerialNo, strRemark);
        }
    }

    public void checkSpinnerError(Spinner spinner) {
        // Marks an unselected spinner by turning its selected row view red and replacing its text
        // with the "please select" message; the cast relies on the dropdown item layout given to
        // the ArrayAdapter being a TextView.
        if (spinner.getSelectedItemPosition() == 0) {
            TextView errorText = (TextView) spinner.getSelectedView();
            errorText.setError(""); // any name of the error will do
            errorText.setTextColor(Color.RED); //text color in which you want your error message to be displayed
            errorText.setText(getString(R.string.strError_PleaseSelect)); // actual error message
            focusView = spinner;
            error = true;
        }
    }

    /**
     * Also called after a successful submission; setSelection(0) puts both spinners back on their
     * placeholder entry.
     */
    private void clearClick() {
        edtMobileNo.setText("");
        edtOldSerialNo.setText("");
        edtNewSerialNo.setText("");
        edtRemark.setText("");
        spOldSerialNo.setSelection(0);
        spNewSerialNo.setSelection(0);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // parseActivityResult returns null for results that do not come from the scanner, so
        // unrelated activity results are ignored.
        IntentResult scanningResult = IntentIntegrator.parseActivityResult(requestCode, resultCode, intent);

        if (scanningResult != null) {
            // A scanner result with scanCode 0 was not started from either scan button here and is
            // dropped; resetting to 0 afterwards keeps a later result from being routed to the
            // same field.
            if(scanCode > 0) {
                if (scanCode == 1) {
                    // Hands the scan to serialNoActivity together with the old-serial edit text,
                    // its list and spinner.
                    serialNoActivity.getScanResult(scanningResult, edtOldSerialNo, listSerialNo_Old, spOldSerialNo);
                } else if (scanCode == 2) {
                    serialNoActivity.getScanResult(scanningResult, edtNewSerialNo, listSerialNo_New, spNewSerialNo);
                }
                scanCode = 0;
            }
        }
    }

    @Override
    public void processFinishPost(String output, String data, String statusCode) throws JSONException {
        // With an empty status code no dialog is shown, but the button and progress dialog are
        // still reset below.
        if (!utils.empty(statusCode)) {
            try {
                // Only the replacement URL is handled; responses for any other URL fall straight
                // through to the reset below.
                if (output.equals(appController.getUrlSimCard_Replacement())) {
                    if(utils.isResponseCode_Success(statusCode)) {
                        customAlertDialog.showInfoDialog(
                                activity.getString(R.string.strDialog_Request_Successful), activity.getString(R.string.strSimCardReplace_MsgSuccess));
                        // The form is cleared only on success, so after a failure the user can
                        // correct the input and resubmit.
                        clearClick();
                    } else {
                        // On a non-success code, the body should be JSON with a "message" field. If
                        // it is not, a generic failure message is shown instead.
                        String message = activity.getString(R.string.strDialog_Request_Failed);
                        try {
                            JSONObject jsonData = new JSONObject(data);
                            message = jsonData.getString("message");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        customAlertDialog.showAlertDialog(activity.getString(R.string.strDialog_Request_Failed), message);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Runs on every path, including an empty status code or an exception, so the button never
        // stays disabled and the progress dialog never stays open.
        btnSubmit.setEnabled(true);
        utils.hidepDialog();
    }

}
