/*
 * Runs the postpaid bill payment screen: look up an account, request a TAC and pay. A successful
 * lookup fills in and shows the name and balance rows, locks the account field and prefills the
 * amount, and payment is only sent once a name is showing. Every request goes through
 * httpPostResponse, and every reply comes back to processFinishPost, which tells the three
 * requests apart by URL. Buttons are disabled while their request is pending and are re-enabled
 * there. An account ID passed in the arguments starts a lookup as soon as the view is built.
 */
package com.lanrovio.ewallet.fragment.ewallet;

import android.app.Activity;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;

import com.lanrovio.ewallet.R;
import com.lanrovio.ewallet.httprequest.HttpPostResponse;
import com.lanrovio.ewallet.interfaces.httprequest.AsyncResponsePost;
import com.lanrovio.ewallet.utils.AppController;
import com.lanrovio.ewallet.utils.CustomAlertDialog;
import com.lanrovio.ewallet.utils.DecimalDigitsInputFilter;
import com.lanrovio.ewallet.utils.Utils;

import org.json.JSONObject;

public class PayBillFragment extends Fragment implements AsyncResponsePost {
    /**
     * JSON keys: message is read from failed replies and data from successful ones.
     */
    private static final String strMessage = "message", strData = "data";
    private Activity activity;
    private Utils utils;
    private AppController appController;
    private HttpPostResponse httpPostResponse;
    private CustomAlertDialog customAlertDialog;

    private RelativeLayout rlCustomerName, rlStatementBalance;
    private View viewCustomerName, viewStatementBalance;
    private AutoCompleteTextView edtCusAccNo;
    private EditText edtTACNo, edtAmount, edtCustomerName, edtStatementBalance;
    private CheckBox chkNoAutoUnbar;
    private Button btnCheckName, btnRequestTAC, btnClear, btnPayBill;

    private String strMoneySign, AccountID;

    public PayBillFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        activity = getActivity();
        customAlertDialog = new CustomAlertDialog(activity);
        utils = new Utils(activity);
        appController = new AppController(activity);

        httpPostResponse = new HttpPostResponse(activity);
        // Registers this fragment as the receiver, so replies reach processFinishPost.
        httpPostResponse.delegate = this;

        strMoneySign = activity.getString(R.string.strMoneySign);

        if (getArguments() != null) {
            // The argument key is itself a string resource. Without arguments AccountID stays null
            // and no automatic lookup runs.
            AccountID = getArguments().getString(getString(R.string.strPostpaidAccountID));
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_pay_bill, container, false);

        rlCustomerName = view.findViewById(R.id.rlPayBill_CustomerName);
        viewCustomerName = view.findViewById(R.id.viewPayBill_CustomerName);
        rlStatementBalance = view.findViewById(R.id.rlPayBill_StatementBalance);
        viewStatementBalance = view.findViewById(R.id.viewPayBill_StatementBalance);

        edtCusAccNo = view.findViewById(R.id.edtPayBill_CusAccNo);
        edtTACNo = view.findViewById(R.id.edtPayBill_TACNo);
        edtAmount = view.findViewById(R.id.edtPayBill_Amount);
        edtAmount.setFilters(new InputFilter[]{new DecimalDigitsInputFilter(10, 2)});
        edtCustomerName = view.findViewById(R.id.edtPayBill_CustomerName);
        edtStatementBalance = view.findViewById(R.id.edtPayBill_StatementBalance);

        btnPayBill = view.findViewById(R.id.btnPayBill_Pay);
        btnCheckName = view.findViewById(R.id.btnPayBill_CheckName);
        btnRequestTAC = view.findViewById(R.id.btnPayBill_TACNo);
        btnClear = view.findViewById(R.id.btnPayBill_Clear);

        chkNoAutoUnbar = view.findViewById(R.id.chkPayBill_NoAutoUnbar);

        btnCheckName.setOnClickListener(v -> {
            // The button's own label decides the action. It reads CheckName before a lookup and
            // Clear after showCustomerDetail, so one button both checks the account and resets the
            // name rows.
            if (btnCheckName.getText().toString().equals(activity.getString(R.string.strPayBill_CheckName))) {
                checkClick();
            } else {
                hideCustomerName();
            }
        });

        // The TAC request is sent from the dialog, and its reply arrives at processFinishPost
        // under the RequestTAC URL.
        btnRequestTAC.setOnClickListener(v -> customAlertDialog.showTACDialog(utils, httpPostResponse));

        btnClear.setOnClickListener(v -> {
            clearClick();

            utils.hideKeyboard();
        });

        btnPayBill.setOnClickListener(v -> {
            // An empty name field means no successful lookup is showing, so payment is refused
            // until the account has been checked.
            if (utils.empty(edtCustomerName.getText().toString())) {
                customAlertDialog.showAlertDialog(activity.getString(R.string.strMobileNoReplace_Alert_Title),
                        activity.getString(R.string.strMobileNoReplace_Alert_Check));
            } else {
                payBillClick();
            }

            utils.hideKeyboard();
        });

        if (AccountID != null) {
            edtCusAccNo.setText(AccountID);
            // Runs inside onCreateView after all views and listeners are bound, since checkClick
            // reads the fields and its reply updates the rows.
            checkClick();
        }

        return view;
    }

    private void checkClick() {
        // Reset errors.
        edtCusAccNo.setError(null);

        // Store values at the time of the check attempt.
        String CusAccNo = edtCusAccNo.getText().toString();

        boolean cancel = false;
        View focusView = null;

        // Check for a valid account no.
        if (utils.empty(CusAccNo)) {
            edtCusAccNo.setError(getString(R.string.strError_PleaseEnter) + " " + getString(R.string.strPayBill_AccountNo));
            focusView = edtCusAccNo;
            cancel = true;
        }

        if (cancel) {
            // There was an error; don't attempt send and focus the first form field with an error.
            focusView.requestFocus();
        } else {
            utils.showpDialog();

            // The check button stays disabled until processFinishPost re-enables it, so a second
            // lookup can't start while one is pending.
            btnCheckName.setEnabled(false);

            // The account number is trimmed before sending, while the empty check above ran on the
            // untrimmed text.
            httpPostResponse.postGetPostpaidName(edtCusAccNo.getText().toString().trim());
        }
    }

    private void payBillClick() {
        // Reset errors.
        edtAmount.setError(null);
        edtTACNo.setError(null);

        // Store values at the time of the payment attempt.
        String Amount = edtAmount.getText().toString();
        String TACNo = edtTACNo.getText().toString();

        boolean cancel = false;
        View focusView = null;

        // Check for a valid amount.
        if (utils.empty(Amount)) {
            edtAmount.setError(getString(R.string.strError_Amount));
            focusView = edtAmount;
            cancel = true;
        }

        // Check for a valid TAC No.
        if (TACNo.length() < 6) {
            // Both checks always run, so both fields can show errors at once, and when both fail
            // focus goes to the TAC field because it is checked last. Any TAC of six or more
            // characters passes.
            edtTACNo.setError(getString(R.string.strError_TACNo));
            focusView = edtTACNo;
            cancel = true;
        }

        if (cancel) {
            // There was an error; don't attempt send and focus the last form field with an error.
            focusView.requestFocus();
        } else {
            utils.showpDialog();

            btnPayBill.setEnabled(false);

            int intChecked = chkNoAutoUnbar.isChecked() ? 1 : 0;
            // The checkbox is sent as 1 or 0. The account is trimmed, but the amount and TAC are
            // sent as typed.
            httpPostResponse.postPayBill(edtCusAccNo.getText().toString().trim(), TACNo, Amount, intChecked);
        }
    }

    private void clearClick() {
        // Clear view, checkbox, button
        btnCheckName.setEnabled(true);
        btnPayBill.setEnabled(true);

        edtCusAccNo.setText("");
        edtTACNo.setText("");
        edtAmount.setText("");
        chkNoAutoUnbar.setChecked(false);

        edtTACNo.setError(null);
        edtAmount.setError(null);

        // Also unlocks the account field and hides the name and balance rows.
        hideCustomerName();
    }

    private void showCustomerDetail(String name, String totalAmountDue) {
        // Locked so that the account paid stays the one whose name was looked up, until
        // hideCustomerName unlocks it.
        edtCusAccNo.setEnabled(false);

        edtCustomerName.setText(name);
        double Balance = utils.strToDouble(totalAmountDue);
        String BalanceSymbol = utils.toTwoDecimal(Balance);
        // The balance is shown with the money sign, and the amount box gets the same two-decimal
        // text without the sign, so it is sent as a plain number.
        edtStatementBalance.setText(strMoneySign + BalanceSymbol);

        // Auto fill Pay Amount Box
        edtAmount.setText(BalanceSymbol);

        // Relabelling makes the check button's next click call hideCustomerName.
        btnCheckName.setText(activity.getString(R.string.str_Clear));

        rlCustomerName.setVisibility(View.VISIBLE);
        viewCustomerName.setVisibility(View.VISIBLE);
        rlStatementBalance.setVisibility(View.VISIBLE);
        viewStatementBalance.setVisibility(View.VISIBLE);
    }

    private void hideCustomerName() {
        edtCusAccNo.setEnabled(true);
        edtCustomerName.setText("");
        edtStatementBalance.setText("");

        btnCheckName.setText(activity.getString(R.string.strPayBill_CheckName));

        rlCustomerName.setVisibility(View.GONE);
        viewCustomerName.setVisibility(View.GONE);
        rlStatementBalance.setVisibility(View.GONE);
        viewStatementBalance.setVisibility(View.GONE);
    }

    @Override
    public void processFinishPost(String httpUrl, String strJson, String responseCode) {
        JSONObject jsonObj;

        // An empty body is handled per URL and returns early. Only the button of that request is
        // re-enabled, and a TAC request has no button to reset.
        if (utils.empty(strJson)) {
            if (httpUrl.equals(appController.getUrlEWallet_GetName_Postpaid())) {
                customAlertDialog.showAlertDialog(getString(R.string.strDialog_Request_Failed), getString(R.string.strError_NotFound));
                hideCustomerName();
                btnCheckName.setEnabled(true);
            } else if (httpUrl.equals(appController.getUrlEWallet_RequestTAC())) {
                customAlertDialog.showAlertDialog(getString(R.string.strDialog_TAC_Failed_Title), getString(R.string.strDialog_TAC_Failed_Msg));
            } else if (httpUrl.equals(appController.getUrlEWallet_PayBill())) {
                customAlertDialog.showAlertDialog(getString(R.string.strDialog_Request_Failed), getString(R.string.strError_TryAgain));
                btnPayBill.setEnabled(true);
            }

            utils.hidepDialog();
            return;
        }

        try {
            jsonObj = new JSONObject(strJson);

            String strJsonData;
            String strTitle = null;

            if (utils.isResponseCode_Success(responseCode)) {
                // Successful replies carry their content under data, and the name lookup nests a
                // second JSON object in it as text.
                strJsonData = jsonObj.getString(strData);

                if (httpUrl.equals(appController.getUrlEWallet_GetName_Postpaid())) {
                    jsonObj = new JSONObject(strJsonData);

                    String name = jsonObj.getString("name");
                    String totalAmountDue = jsonObj.getString("totalAmountDue");

                    showCustomerDetail(name, totalAmountDue);
                } else {
                    if (httpUrl.equals(appController.getUrlEWallet_RequestTAC())) {
                        strTitle = getString(R.string.strDialog_TAC_Success_Title);
                        // The TAC reply text is passed through replaceWebSpace before it is shown.
                        strJsonData = utils.replaceWebSpace(strJsonData);
                    } else if (httpUrl.equals(appController.getUrlEWallet_PayBill())) {
                        strTitle = getString(R.string.strDialog_Request_Successful);
                        // A successful payment clears the whole form, account and TAC included.
                        clearClick();
                    }

                    // strTitle stays null if the URL matches neither branch.
                    customAlertDialog.showInfoDialog(strTitle, strJsonData);
                }
            } else {
                // Failed replies carry their text under message. TAC failures get their own title,
                // and any other failure gets the generic one.
                strJsonData = jsonObj.getString(strMessage);

                if (httpUrl.equals(appController.getUrlEWallet_RequestTAC())) {
                    strTitle = getString(R.string.strDialog_TAC_Failed_Title);
                } else {
                    strTitle = getString(R.string.strDialog_Request_Failed);
                    if (httpUrl.equals(appController.getUrlEWallet_GetName_Postpaid())) {
                        // A failed lookup hides any earlier name rows, so the pay button's
                        // empty-name check then blocks payment.
                        hideCustomerName();
                    }
                }

                customAlertDialog.showAlertDialog(strTitle, strJsonData);   // Fail
            }
        } catch (Exception e) {
            // Parse errors are logged, a payment gets a dialog that follows the response code, and
            // the buttons and progress dialog are still reset below.
            e.printStackTrace();
            // A success code with an unreadable body still counts as paid: the form is cleared and
            // a success dialog shows with empty text. Lookup and TAC parse errors show no dialog.
            if (httpUrl.equals(appController.getUrlEWallet_PayBill()) && utils.isResponseCode_Success(responseCode)) {
                clearClick();
                customAlertDialog.showInfoDialog(getString(R.string.strDialog_Request_Successful), "");
            } else if (httpUrl.equals(appController.getUrlEWallet_PayBill())) {
                customAlertDialog.showAlertDialog(getString(R.string.strDialog_Request_Failed), getString(R.string.strError_TryAgain));
            }
        }

        // Every reply with a body ends here, whichever branch ran, so both buttons are usable
        // again and the progress dialog closes.
        btnCheckName.setEnabled(true);
        btnPayBill.setEnabled(true);

        utils.hidepDialog();
    }
}
