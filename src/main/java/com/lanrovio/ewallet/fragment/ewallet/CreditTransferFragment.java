/*
 * Shows a form for sending credit to another phone number, checks the fields, posts the transfer
 * through an HTTP helper and reports each reply in a dialog. onCreate builds the helpers and
 * registers this fragment as the helper's delegate. processFinishPost receives the replies and
 * tells the TAC request apart from the transfer by comparing the reply URL with the controller's
 * URLs. The transfer button is disabled on tap and enabled again after a failed check or once a
 * reply has been handled. The progress dialog shown before posting is hidden in processFinishPost.
 */
package com.lanrovio.ewallet.fragment.ewallet;

import android.app.Activity;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.Spannable;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.lanrovio.ewallet.R;
import com.lanrovio.ewallet.fragment.prepaidactivation.DeclarationStatementDialogFragment;
import com.lanrovio.ewallet.httprequest.HttpPostResponse;
import com.lanrovio.ewallet.interfaces.httprequest.AsyncResponsePost;
import com.lanrovio.ewallet.utils.AppController;
import com.lanrovio.ewallet.utils.CustomAlertDialog;
import com.lanrovio.ewallet.utils.DecimalDigitsInputFilter;
import com.lanrovio.ewallet.utils.NetworkConnection;
import com.lanrovio.ewallet.utils.Utils;

import org.json.JSONObject;

public class CreditTransferFragment extends Fragment implements AsyncResponsePost
{
    private static final String strMessage = "message"; // error message in the response
    private static final String strData = "data"; // data in a successful response

    private Activity activity;
    private CustomAlertDialog customAlertDialog;
    private AppController appController;
    private Utils utils;
    private HttpPostResponse httpPostResponse;

    private EditText edtRemark, edtAmount, edtTACNo;
    private AutoCompleteTextView edtReceiverPhoneNo;
    private Button btnTransfer, btnClear, btnRequestTAC;
    private TextView txtDeclarationStatement;

    /**
     * Hold the text read in transferClick for the checks only; the post call reads the views
     * again.
     */
    private String strRemark, strAmount, strTACNo, strReceiverPhoneNo;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        activity = getActivity();
        customAlertDialog = new CustomAlertDialog(getActivity());
        utils = new Utils(activity);
        appController = new AppController(activity);

        // ============== Http Post Response set up ==============
        httpPostResponse = new HttpPostResponse(activity);
        // Must be set before any request is sent, or replies would not reach processFinishPost.
        httpPostResponse.delegate = this;
        // ============== End of Http Post Response set up ==============
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState)
    {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_credit_transfer, container, false);

        // ================= Initialization =================
        edtReceiverPhoneNo = view.findViewById(R.id.edtCT_ReceiverPhoneNo);
        edtTACNo = view.findViewById(R.id.edtCT_TACNo);
        edtAmount = view.findViewById(R.id.edtCT_Amount);
        edtAmount.setFilters(new InputFilter[] {new DecimalDigitsInputFilter(10,2)});
        edtRemark = view.findViewById(R.id.edtCT_Remark);
        btnRequestTAC = view.findViewById(R.id.btnCT_TACNo);
        btnClear = view.findViewById(R.id.btnCT_Clear);
        btnTransfer = view.findViewById(R.id.btnCT_Transfer);
        txtDeclarationStatement = view.findViewById(R.id.txtCT_DeclarationStatementDesc);
        // ================= End of Initialization =================

        // =============== Get TAC No ===============
        btnRequestTAC.setOnClickListener(v -> customAlertDialog.showTACDialog(utils, httpPostResponse));
        // =============== End of Get TAC No ===============

        // =============== Clear Button ===============
        btnClear.setOnClickListener(view1 ->
        {
            utils.hideKeyboard();
            clearClick();
        });
        // =============== End of Clear Button ===============


        // =============== Transfer button ===============
        btnTransfer.setOnClickListener(view1 ->
        {
            // Disabled first so that a second tap cannot send a second transfer while one is
            // pending; every later path, including a failed check, turns it back on.
            btnTransfer.setEnabled(false);
            utils.hideKeyboard();
            transferClick();
        });
        // =============== End of Transfer button ===============

        // For declaration statement
        String statement = txtDeclarationStatement.getText().toString();
        int start = statement.indexOf("Declaration");
        int end = statement.length();
        // Without a link movement method a ClickableSpan gets no taps.
        txtDeclarationStatement.setMovementMethod(LinkMovementMethod.getInstance());
        // Setting the text as a SPANNABLE buffer is what lets getText() be cast to Spannable
        // below.
        txtDeclarationStatement.setText(statement, TextView.BufferType.SPANNABLE);
        ((Spannable)txtDeclarationStatement.getText()).setSpan(new ClickableSpan()
        {
            @Override
            public void onClick(View textView)
            {
                // The statement dialog opens only while online; offline the user gets a toast
                // instead.
                if(new NetworkConnection(activity).isNetworkConnected())
                {
                    DeclarationStatementDialogFragment dialogDeclarationStatement = new DeclarationStatementDialogFragment();
                    // getFragmentManager() can be null when the fragment is not attached, so the
                    // dialog is shown only when a manager exists.
                    if(getFragmentManager() != null)
                        dialogDeclarationStatement.show(getFragmentManager(), "");
                }
                else
                {
                    Toast.makeText(activity, activity.getString(R.string.strError_OfflineMode), Toast.LENGTH_LONG).show();
                }
            }
        }, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        return view;
    }

    private void transferClick()
    {
        View focusView = null;
        boolean cancel = false;

        // Errors from an earlier attempt are cleared so only the current problems are shown.
        edtRemark.setError(null);
        edtAmount.setError(null);
        edtTACNo.setError(null);
        edtReceiverPhoneNo.setError(null);

        strRemark = edtRemark.getText().toString();
        strAmount = edtAmount.getText().toString();
        strTACNo = edtTACNo.getText().toString();
        strReceiverPhoneNo = edtReceiverPhoneNo.getText().toString();

        // Check all the required field for validation
        if(TextUtils.isEmpty(strRemark))
        {
            edtRemark.setError(getString(R.string.strError_Remark));
            focusView = edtRemark;
            cancel = true;
        }

        if(TextUtils.isEmpty(strAmount))
        {
            edtAmount.setError(getString(R.string.strError_Amount));
            focusView = edtAmount;
            cancel = true;
        }

        // An empty TAC has length 0, so this one check covers both a missing and a short code.
        if(strTACNo.length() < 6)
        {
            edtTACNo.setError(getString(R.string.strError_TACNo));
            focusView = edtTACNo;
            cancel = true;
        }

        if(TextUtils.isEmpty(strReceiverPhoneNo))
        {
            edtReceiverPhoneNo.setError(getString(R.string.strError_ReceiverPhoneNo));
            focusView = edtReceiverPhoneNo;
            cancel = true;
        }


        // Each failing check sets both cancel and focusView, so focusView is never null here; it
        // points at the last failing field in check order, e.g. an empty remark and an empty phone
        // number put focus on the phone number.
        if(cancel)
        {
            // Failed to complete all the required field
            focusView.requestFocus();

            btnTransfer.setEnabled(true);
        }
        else
        {
            // The progress dialog stays up until processFinishPost hides it.
            utils.showpDialog();

            // ================= Http Request and response =================
            // Result is delivered to processFinishPost()

            httpPostResponse.postTransfer(edtReceiverPhoneNo.getText().toString(), edtTACNo.getText().toString(),
                    edtAmount.getText().toString(),
                    edtRemark.getText().toString());
        }
    }

    /**
     * Used by the clear button and after a successful transfer; it empties the fields and removes
     * their error marks.
     */
    private void clearClick()
    {
        edtReceiverPhoneNo.setText("");
        edtTACNo.setText("");
        edtAmount.setText("");
        edtRemark.setText("");

        edtReceiverPhoneNo.setError(null);
        edtTACNo.setError(null);
        edtAmount.setError(null);
        edtRemark.setError(null);
    }

    @Override
    public void processFinishPost(String getUrl, String response, String responseCode)
    {
        // An empty reply gets a failure dialog that depends on the URL, and the method returns
        // early, skipping the shared clean-up at its end, so the button and the progress dialog
        // are handled here.
        if(utils.empty(response))
        {
            if(getUrl.equals(appController.getUrlEWallet_RequestTAC()))
            {
                customAlertDialog.showAlertDialog(getString(R.string.strDialog_TAC_Failed_Title), getString(R.string.strDialog_TAC_Failed_Msg));
            }
            else if(getUrl.equals(appController.getUrlEWallet_Transfer()))
            {
                customAlertDialog.showAlertDialog(getString(R.string.strDialog_Request_Failed), getString(R.string.strError_TryAgain));

                btnTransfer.setEnabled(true);
            }

            utils.hidepDialog();

            return;
        }

        try
        {
            JSONObject objectResponse = new JSONObject(response);

            String title = null;
            String msg;

            // A success reply carries its text under "data" and a failure under "message". A
            // missing key throws and is caught below, where a dialog that follows the response
            // code is shown.
            if(utils.isResponseCode_Success(responseCode))
            {
                msg = objectResponse.getString(strData);

                if(getUrl.equals(appController.getUrlEWallet_RequestTAC()))
                {
                    title = getString(R.string.strDialog_TAC_Success_Title);
                    // Only the TAC text is passed through replaceWebSpace before display; a
                    // transfer message is shown as received.
                    msg = utils.replaceWebSpace(msg);
                }
                else if(getUrl.equals(appController.getUrlEWallet_Transfer()))
                {
                    title = getString(R.string.strDialog_Request_Successful);
                    // The form is cleared only after a successful transfer, so a TAC reply leaves
                    // the typed details in place.
                    clearClick();
                }

                // title stays null when the URL matches neither endpoint.
                customAlertDialog.showInfoDialog(title, msg);
            }
            else
            {
                msg = objectResponse.getString(strMessage);

                if(getUrl.equals(appController.getUrlEWallet_RequestTAC()))
                    title = getString(R.string.strDialog_TAC_Failed_Title);
                else if(getUrl.equals(appController.getUrlEWallet_Transfer()))
                    title = getString(R.string.strDialog_Request_Failed);

                customAlertDialog.showAlertDialog(title, msg);
            }
        }
        catch (Exception e)
        {
            // Reached when the body is not JSON or lacks the expected key.
            e.printStackTrace();

            // A transfer whose code signals success is still treated as done even if its body
            // could not be read: the form is cleared and an info dialog with an empty message is
            // shown. Other transfer failures get the try-again alert.
            if(getUrl.equals(appController.getUrlEWallet_RequestTAC()))
                customAlertDialog.showAlertDialog(getString(R.string.strDialog_TAC_Failed_Title), getString(R.string.strDialog_TAC_Failed_Msg));
            else if(getUrl.equals(appController.getUrlEWallet_Transfer()) && utils.isResponseCode_Success(responseCode))
            {
                clearClick();
                customAlertDialog.showInfoDialog(getString(R.string.strDialog_Request_Successful), "");
            }
            else if(getUrl.equals(appController.getUrlEWallet_Transfer()))
                customAlertDialog.showAlertDialog(getString(R.string.strDialog_Request_Failed), getString(R.string.strError_TryAgain));
        }

        // Runs after both the try and the catch path, so each reply that has a body ends with the
        // button enabled and the progress dialog hidden.
        btnTransfer.setEnabled(true);
        utils.hidepDialog();
    }
}
