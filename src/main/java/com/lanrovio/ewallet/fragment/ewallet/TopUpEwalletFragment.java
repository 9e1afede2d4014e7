/*
 * Lets a logged-in user top up the e-wallet. The form is prefilled with name, mobile number and
 * email from the "MyLogin" shared preferences, and the fragment posts the amount and email with a
 * message token taken from its arguments. Replies arrive in processFinishPost because the fragment
 * sets itself as the delegate of its HttpPostResponse. On an HTTP "200" reply to the
 * reference-number request it opens TopUpEwalletWebPageActivity with the returned URL, and the
 * launcher callback handles what that activity reports back.
 */
package com.lanrovio.ewallet.fragment.ewallet;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.fragment.app.Fragment;

import com.lanrovio.ewallet.R;
import com.lanrovio.ewallet.activity.ewallet.TopUpEwalletWebPageActivity;
import com.lanrovio.ewallet.httprequest.HttpPostResponse;
import com.lanrovio.ewallet.interfaces.httprequest.AsyncResponsePost;
import com.lanrovio.ewallet.utils.AppController;
import com.lanrovio.ewallet.utils.CustomAlertDialog;
import com.lanrovio.ewallet.utils.DecimalDigitsInputFilter;
import com.lanrovio.ewallet.utils.Utils;

import org.json.JSONObject;

public class TopUpEwalletFragment extends Fragment implements AsyncResponsePost {

    /**
     * Keys read from the JSON reply: "data" carries the payment page URL on success, "message"
     * carries the error text otherwise.
     */
    private static final String strData = "data";
    private static final String strMessage = "message";

    private Utils utils;
    private AppController appController;
    private CustomAlertDialog customAlertDialog;
    private HttpPostResponse httpPostResponse;

    private Button btnTopUp;
    private EditText edtName,  edtMobileNo, edtEmail, edtAmount;

    /**
     * The message token comes from the arguments. The login details read in onCreate prefill the
     * form and restore the email after a successful top-up.
     */
    private String strMsgToken, strLoginName, strLoginEmail, strLoginMobileNo;

    private Activity activity;
    private ActivityResultLauncher<Intent> activityResultLauncher;

    public void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);

        this.activity = getActivity();
        utils = new Utils(activity);

        appController = new AppController(this.activity);

        SharedPreferences loginPreferences = this.activity.getSharedPreferences("MyLogin", Context.MODE_PRIVATE);
        strLoginName = loginPreferences.getString("AccountName", "");
        strLoginEmail = loginPreferences.getString("AccountEmail", "");
        strLoginMobileNo = loginPreferences.getString("EWalletNo", "");

        httpPostResponse = new HttpPostResponse(activity);
        // Replies to every request made through this HttpPostResponse come back to
        // processFinishPost of this fragment.
        httpPostResponse.delegate = this;

        customAlertDialog = new CustomAlertDialog(activity);

        // AndroidX only accepts registerForActivityResult before the fragment is started, so the
        // launcher is created here rather than when a reply arrives.
        initActivityResultLauncher();

        if (getArguments() != null) {
            strMsgToken = getArguments().getString("TopUpEwalletMsgToken");
        }

    }

    /**
     * An OK result whose "TopUpEwalletResult" extra equals "SUCCESSFUL" in any letter case
     * restores the login email and clears the amount. An OK result with any other value changes
     * nothing. Any other result code, such as a cancelled activity, opens the response dialog.
     */
    private void initActivityResultLauncher() {
        activityResultLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(), result -> {
                    if (result.getResultCode() == Activity.RESULT_OK) {
                            Intent intent = result.getData();
                            if(intent != null){
                                String strResult = intent.getStringExtra("TopUpEwalletResult");
                                if(strResult.equalsIgnoreCase("SUCCESSFUL")){
                                    edtEmail.setText(strLoginEmail);
                                    edtAmount.setText("");
                                }
                            }
                    } else {
                        // top-up was not completed
                        showResponseDialog();
                    }
        });
    }

    public View onCreateView ( LayoutInflater inflater, ViewGroup container,
                               Bundle savedInstanceState){

        View view = inflater.inflate(R.layout.fragment_top_up_ewallet, container, false);

        edtName = view.findViewById(R.id.edtTUE_Name);
        edtMobileNo = view.findViewById(R.id.edtTUE_MobileNo);
        edtEmail = view.findViewById(R.id.edtTUE_Email);
        edtAmount = view.findViewById(R.id.edtTUE_Amount);
        btnTopUp = view.findViewById(R.id.btnTUE_TopUp);

        edtName.setText(strLoginName);
        edtMobileNo.setText(strLoginMobileNo);
        edtEmail.setText(strLoginEmail);

        edtAmount.setFilters(new InputFilter[]{new DecimalDigitsInputFilter(10, 2)});
        // The Enter key submits the same way as the button, but it does not disable the button
        // first.
        edtAmount.setOnKeyListener(new View.OnKeyListener(){
            public boolean onKey(View v, int keyCode, KeyEvent event){
                // If the event is a key-down event on the "enter" button
                if((event.getAction() == KeyEvent.ACTION_DOWN) && (keyCode == KeyEvent.KEYCODE_ENTER)) {
                    topUpEwalletClick();
                    return true;
                }
                return false;
            }
        });

        btnTopUp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Disabling the button keeps repeated taps from posting more requests while one is
                // pending. The button is re-enabled by topUpEwalletClick when validation fails and
                // by processFinishPost once a reply is handled.
                btnTopUp.setEnabled(false);
                topUpEwalletClick();
            }
        });

        return view;
    }

    /**
     * Both checks run before deciding, so both fields can show errors together. Focus goes to the
     * last field that fails, so an invalid email takes focus over an empty amount.
     */
    private void topUpEwalletClick(){

        View focusView = null;
        //Reset current error
        edtAmount.setError(null);
        edtEmail.setError(null);

        //Get user input
        String strAmount = edtAmount.getText().toString();
        // The only amount check below is for an empty string, and it is this parsed double that is
        // sent.
        double dAmount = utils.strToDouble(strAmount);
        String strEmail = edtEmail.getText().toString();
        boolean cancel = false;

        //Firstly, check valid amount and email
        if (TextUtils.isEmpty(strAmount)) {
            edtAmount.setError(getString(R.string.strError_Amount));
            focusView = edtAmount;
            cancel = true;
        }

        if (!Utils.isEmailValid(strEmail)) {
            edtEmail.setError(getString(R.string.error_invalid_email));
            focusView = edtEmail;
            cancel = true;
        }

        if (cancel) {
            focusView.requestFocus();
            btnTopUp.setEnabled(true);
        } else {
            utils.showpDialog();
            httpPostResponse.postFpxGetRefNo(strMsgToken, strEmail, dAmount);
        }
    }

    @Override
    public void processFinishPost(String tokenType, String jsonReturn, String strRespCode) {

        if (utils.empty(jsonReturn)) {
            utils.hidepDialog();
            btnTopUp.setEnabled(true);
            customAlertDialog.showAlertDialog(getString(R.string.strDialog_Request_Failed), getString(R.string.strError_TryAgain));
        } else {
            String strMsg = null, strDialogTitle = null;

            try {
                JSONObject obj = new JSONObject(jsonReturn);

                // The code is compared as a string, so only exactly "200" counts as success. For
                // example, "201" takes the error branch and reads "message".
                if (strRespCode.equals("200")) {
                    if (tokenType.equals(appController.getUrlEwallet_FpxGetRefNo())) {

                        String strFPX_Url = obj.getString(strData);

                        Intent intent = new Intent(activity, TopUpEwalletWebPageActivity.class);
                        intent.putExtra("FpxUrl", strFPX_Url);
                        activityResultLauncher.launch(intent);
                    }
                } else {
                    strMsg = obj.getString(strMessage);
                    // For any other token type the title stays null, and the alert is shown with
                    // only the message.
                    if (tokenType.equals(appController.getUrlEwallet_FpxGetRefNo())) {
                        strDialogTitle = getString(R.string.strDialog_Request_Failed);
                    }
                    customAlertDialog.showAlertDialog(strDialogTitle, strMsg);
                }
            } catch (Exception e) {
                e.printStackTrace();
                customAlertDialog.showAlertDialog(getString(R.string.strDialog_Request_Failed), getString(R.string.strError_TryAgain));
            }

            utils.hidepDialog();

            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    btnTopUp.setEnabled(true);
                }
            }, getResources().getInteger(R.integer.delay_1_Second));
        }
    }

    private void showResponseDialog(){
        // Nothing is shown when no fragment manager is available. Otherwise the dialog receives
        // empty strings under the two response-message keys taken from string resources.
        if (getFragmentManager() != null) {
            Bundle bundle = new Bundle();
            bundle.putString(this.getString(R.string.strTopUpEWallet_ResponseMsg), "");
            bundle.putString(this.getString(R.string.strTopUpEWallet_ResponseMsg_TopUp), "");

            DialogFragment_TopUpEWallet dialogFragment = new DialogFragment_TopUpEWallet();
            dialogFragment.setArguments(bundle);
            dialogFragment.show(getFragmentManager(), "");
        }
    }
}
