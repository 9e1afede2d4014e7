/*
 * Transfers an amount from the e-wallet under a transfer type chosen in a spinner, and the
 * transfer needs a TAC. The spinner is filled from the local database's transfer-type table when
 * the view is built, with a please-select entry at position 0. The TAC button hands this
 * fragment's HttpPostResponse to a dialog. The transfer button validates remark, TAC, type and
 * amount, then posts them. Replies to both requests reach processFinishPost, which tells them
 * apart by comparing tokenType with the AppController URL getters and reports each outcome in a
 * dialog.
 */
package com.lanrovio.ewallet.fragment.ewallet;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.lanrovio.ewallet.R;
import com.lanrovio.ewallet.data.database.ewallet.TransferTypeEntity;
import com.lanrovio.ewallet.data.database.mPartnerDatabase;
import com.lanrovio.ewallet.httprequest.HttpPostResponse;
import com.lanrovio.ewallet.interfaces.httprequest.AsyncResponsePost;
import com.lanrovio.ewallet.utils.AppController;
import com.lanrovio.ewallet.utils.CustomAlertDialog;
import com.lanrovio.ewallet.utils.DecimalDigitsInputFilter;
import com.lanrovio.ewallet.utils.Utils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class TransferToFinanceFragment extends Fragment implements AsyncResponsePost {

    /**
     * JSON keys: "data" holds the message shown on success, and "message" holds the error text.
     */
    private static final String strData = "data";
    private static final String strMessage = "message";

    private Activity activity;
    private AppController appController;
    private CustomAlertDialog customAlertDialog;
    private Utils utils;
    private mPartnerDatabase mPartnerDB;
    private com.lanrovio.ewallet.httprequest.HttpPostResponse httpPostResponse;

    private EditText edtAmount, edtTAC, edtRemark;
    private Button btnRequestTAC, btnClear, btnTransfer;
    private Spinner spinnerType;

    /**
     * The three strings are copied from the fields on each transfer attempt. listTransferType
     * backs the spinner adapter, and its index 0 is the placeholder entry.
     */
    private String strTAC, strAmount, strRemark;
    List<String> listTransferType = new ArrayList<String>();

    public void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);

        if(getActivity() != null) {
            activity = getActivity();
        }

        customAlertDialog = new CustomAlertDialog(activity);
        utils = new Utils(activity);
        mPartnerDB = mPartnerDatabase.getInstance(activity);

        appController = new AppController(activity);

        httpPostResponse = new HttpPostResponse(activity);
        // The TAC dialog is handed this same instance, so replies to both the TAC request and the
        // transfer come back here.
        httpPostResponse.delegate = this;
    }

    public View onCreateView ( LayoutInflater inflater, ViewGroup container,
                               Bundle savedInstanceState){

        View view = inflater.inflate(R.layout.fragment_transfer_to_finance, container, false);

        edtAmount = view.findViewById(R.id.edtTTF_Amount);
        edtAmount.setFilters(new InputFilter[]{new DecimalDigitsInputFilter(10, 2)});
        edtTAC = view.findViewById(R.id.edtTTF_TACNo);
        edtRemark = view.findViewById(R.id.edtTTF_Remark);
        spinnerType = view.findViewById(R.id.spinnerTTF_Type);
        // The progress dialog is shown before the database read, and getTransferTypeList hides it
        // at its end whether or not any types were found.
        utils.showpDialog();
        getTransferTypeList();

        btnRequestTAC = view.findViewById(R.id.btnTTF_TACNo);
        btnRequestTAC.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This button is never disabled. The TAC reply arrives in processFinishPost with
                // the RequestTAC token type.
                customAlertDialog.showTACDialog(utils, httpPostResponse);
            }
        });

        btnClear = view.findViewById(R.id.btnTTF_Clear);
        btnClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                utils.hideKeyboard();
                clearClick();
            }
        });

        btnTransfer = view.findViewById(R.id.btnTTF_Transfer);
        btnTransfer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Disabling the button stops a second transfer from being posted while one is
                // pending. transferClick re-enables it when validation fails, and
                // processFinishPost re-enables it after a reply.
                btnTransfer.setEnabled(false);
                utils.hideKeyboard();
                transferClick();
            }
        });


        return view;
    }

    /**
     * The database is read on the calling thread. The list is cleared first so that repeated calls
     * do not append duplicates. For example, two stored types give the list ["please select",
     * first desc, second desc], so the valid selections are positions 1 and 2. With no stored
     * types no adapter is set, and the spinner keeps whatever adapter it had before.
     */
    private void getTransferTypeList(){
        List<TransferTypeEntity> mTransferTypeList = mPartnerDB.getTransferTypeDAO().getAll();

        if (listTransferType.size() > 0) {
            listTransferType.clear();
        }

        if(mTransferTypeList.size() > 0){
            listTransferType.add(getString(R.string.strError_PleaseSelect));

            for(int i=0; i<mTransferTypeList.size(); i++){
                TransferTypeEntity mTransferType = mTransferTypeList.get(i);
                String strTransferType = mTransferType.getTransferType_Desc();
                listTransferType.add(strTransferType);
            }
            ArrayAdapter<String> dataAdapter = new ArrayAdapter<>(this.activity, android.R.layout.simple_spinner_dropdown_item, listTransferType);
            spinnerType.setAdapter(dataAdapter);
        }

        utils.hidepDialog();
    }

    /**
     * Every check runs, so all failing fields show their errors together. Focus lands on the last
     * failing check: amount wins over type, type over TAC, and TAC over remark.
     */
    private void transferClick(){
        strAmount = edtAmount.getText().toString();
        strTAC = edtTAC.getText().toString();
        strRemark = edtRemark.getText().toString();
        View focusView = null;
        boolean cancel = false;

        //Reset current error
        edtAmount.setError(null);
        edtTAC.setError(null);
        edtRemark.setError(null);

        //Check remark, TAC, type and amount
        if (TextUtils.isEmpty(strRemark)) {
            edtRemark.setError(getString(R.string.strError_Remark));
            focusView = edtRemark;
            cancel = true;
        }

        // Only the length is checked. "12345" fails with five characters, while "123456" or
        // anything longer passes whatever characters it holds.
        if(strTAC.length() < 6) {
            edtTAC.setError(getString(R.string.strError_TACNo));
            focusView = edtTAC;
            cancel = true;
        }

        // Position 0 is the placeholder, and -1 means nothing is selected or no adapter is set, so
        // both count as missing. The error is drawn on the spinner's selected row view only when
        // that view exists.
        if (spinnerType.getSelectedItemPosition() <= 0) {
            TextView errorText = (TextView) spinnerType.getSelectedView();
            if (errorText != null) {
                errorText.setError("");
                errorText.setTextColor(Color.RED);
                errorText.setText(getString(R.string.strError_Type));
            }
            focusView = spinnerType;
            cancel = true;
        }

        if (TextUtils.isEmpty(strAmount)) {
            edtAmount.setError(getString(R.string.strError_Amount));
            focusView = edtAmount;
            cancel = true;
        }

        //If satisfied all the conditions above
        if (cancel) {
            focusView.requestFocus();
            btnTransfer.setEnabled(true);
        } else {
            utils.showpDialog();
            // The selected description text itself is sent as the type, and the amount is sent as
            // the raw string typed in.
            httpPostResponse.postTransferToFinance(spinnerType.getSelectedItem().toString(), strTAC, strAmount, strRemark);

        }

    }

    /**
     * Selects the placeholder again and sets the spinner row text back to black, undoing the red
     * error colour set in transferClick.
     */
    private void clearClick(){
        edtAmount.setText("");
        edtTAC.setText("");
        spinnerType.setSelection(0);
        edtRemark.setText("");
        edtAmount.setError(null);
        edtTAC.setError(null);
        edtRemark.setError(null);
        TextView errorText = (TextView) spinnerType.getSelectedView();
        if (errorText != null) {
            errorText.setError(null);
            errorText.setTextColor(Color.BLACK);
        }
    }

    @Override
    public void processFinishPost(String tokenType, String jsonReturn, String strRespCode) {

        if (utils.empty(jsonReturn)) {
            if(tokenType.equals(appController.getUrlEWallet_RequestTAC())){
                customAlertDialog.showAlertDialog(getString(R.string.strDialog_TAC_Failed_Title), getString(R.string.strDialog_TAC_Failed_Msg));
            } else if (tokenType.equals(appController.getUrlEWallet_TransferToFinance())){
                customAlertDialog.showAlertDialog(getString(R.string.strDialog_Request_Failed), getString(R.string.strError_TryAgain));
                btnTransfer.setEnabled(true);
            }
        } else {

            String strMsg, strDialogTitle = null;
            try {
                JSONObject obj = new JSONObject(jsonReturn);
                if (utils.isResponseCode_Success(strRespCode)) {
                    strMsg = obj.getString(strData);

                    if(tokenType.equals(appController.getUrlEWallet_RequestTAC())){
                        strDialogTitle = getString(R.string.strDialog_TAC_Success_Title);
                        // The TAC success text goes through replaceWebSpace before display. A
                        // successful transfer also clears the form before the info dialog appears.
                        strMsg = utils.replaceWebSpace(strMsg);
                    } else if (tokenType.equals(appController.getUrlEWallet_TransferToFinance())){
                        strDialogTitle = getString(R.string.strDialog_Request_Successful);
                        //Need to reset all textfields
                        clearClick();
                    }

                    customAlertDialog.showInfoDialog(strDialogTitle, strMsg);
                } else {
                    strMsg = obj.getString(strMessage);
                    if(tokenType.equals(appController.getUrlEWallet_RequestTAC())){
                        strDialogTitle = getString(R.string.strDialog_TAC_Failed_Title);
                    } else if (tokenType.equals(appController.getUrlEWallet_TransferToFinance())){
                        strDialogTitle = getString(R.string.strDialog_Request_Failed);
                    }
                    customAlertDialog.showAlertDialog(strDialogTitle, strMsg);
                }
            } catch (Exception e) {
                // A malformed reply is logged and reported in a dialog, and the button is still
                // re-enabled.
                e.printStackTrace();
                if(tokenType.equals(appController.getUrlEWallet_RequestTAC())){
                    customAlertDialog.showAlertDialog(getString(R.string.strDialog_TAC_Failed_Title), getString(R.string.strDialog_TAC_Failed_Msg));
                } else if (tokenType.equals(appController.getUrlEWallet_TransferToFinance()) && utils.isResponseCode_Success(strRespCode)){
                    clearClick();
                    customAlertDialog.showInfoDialog(getString(R.string.strDialog_Request_Successful), "");
                } else if (tokenType.equals(appController.getUrlEWallet_TransferToFinance())){
                    customAlertDialog.showAlertDialog(getString(R.string.strDialog_Request_Failed), getString(R.string.strError_TryAgain));
                }
            }

            // The button is re-enabled at once after any non-empty reply, including a TAC reply.
            // An empty reply re-enables it only for a transfer.
            btnTransfer.setEnabled(true);
        }

        utils.hidepDialog();
    }
}
