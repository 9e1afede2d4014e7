/*
 * Replaces a customer's mobile number in two steps: a GET looks up the premium fee for the new
 * number, and a POST then submits the old number, the new number, a remark and that fee. The Check
 * button's label records which step the form is in. It reads strCheck until a fee arrives;
 * showPremiumNoFee then locks the new-number field, enables the agree box and relabels the button
 * so the next tap clears the fee. Submitting is refused while the label still reads strCheck.
 * costIncludeTax carries the fee from the lookup to the submit, and the GET delegate lambda moves
 * each lookup answer onto the UI thread.
 */
package com.lanrovio.ewallet.fragment.operation;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.lanrovio.ewallet.R;
import com.lanrovio.ewallet.httprequest.HttpGetResponse;
import com.lanrovio.ewallet.httprequest.HttpPostResponse;
import com.lanrovio.ewallet.interfaces.httprequest.AsyncResponseGet;
import com.lanrovio.ewallet.interfaces.httprequest.AsyncResponsePost;
import com.lanrovio.ewallet.utils.AppController;
import com.lanrovio.ewallet.utils.CustomAlertDialog;
import com.lanrovio.ewallet.utils.Utils;

import org.json.JSONException;
import org.json.JSONObject;

public class MobileNoReplacementFragment extends Fragment implements AsyncResponsePost, AsyncResponseGet{

    private static final String TAG = MobileNoReplacementFragment.class.getSimpleName();

    private Activity activity;

    private AppController appController;
    private Utils utils;
    private CustomAlertDialog customAlertDialog;

    private HttpPostResponse httpPostResponse;
    private HttpGetResponse httpGetResponse;

    EditText edtOldMobileNo, edtNewMobileNo, edtPremiumNoFee, edtRemark;
    Button btnClear, btnSubmit, btnCheck;
    CheckBox chkAgree;
    View viewPremiumNoFee;
    RelativeLayout rlPremiumNoFee;
    TextView txtCheckAgree;


    /**
     * Holds the fee from the last lookup as a string. It is empty whenever the fee section is
     * hidden and is converted with utils.strToDouble only at submit time.
     */
    String costIncludeTax;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        activity = getActivity();

        utils = new Utils(activity);
        customAlertDialog = new CustomAlertDialog(activity);

        appController = new AppController(activity);

        httpPostResponse = new HttpPostResponse(activity);
        httpPostResponse.delegate = this;

        httpGetResponse = new HttpGetResponse(activity);
        // the answer comes on the request thread; the screen is the UI thread's
        httpGetResponse.delegate = (url, code, body) -> activity.runOnUiThread(() -> processFinishGet(url, code, body));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View v = inflater.inflate(R.layout.fragment_operation_mobileno_replace, container, false);

        edtOldMobileNo = v.findViewById(R.id.edtMobileNoReplace_OldMobileNo);
        edtNewMobileNo = v.findViewById(R.id.edtMobileNoReplace_NewMobileNo);
        edtPremiumNoFee = v.findViewById(R.id.edtMobileNoReplace_PremiumNoFee);
        edtRemark = v.findViewById(R.id.edtMobileNoReplace_Remark);
        btnClear = v.findViewById(R.id.btnMobileNoReplace_Clear);
        btnSubmit = v.findViewById(R.id.btnMobileNoReplace_Submit);
        btnCheck = v.findViewById(R.id.btnMobileNoReplace_CheckPremiumNoFee);
        chkAgree = v.findViewById(R.id.chkMobileNoReplace_Agree);
        viewPremiumNoFee = v.findViewById(R.id.view_PremiumNoFee);
        rlPremiumNoFee = v.findViewById(R.id.rl_PremiumNoFee);
        txtCheckAgree = v.findViewById(R.id.txtMobileNoReplace_CheckAgree);

        btnClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clearClick();
                utils.hideKeyboard();
            }
        });

        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A label still equal to strCheck means no fee is shown for the current number.
                if(btnCheck.getText().toString().equals(activity.getString(R.string.strCheck))) {
                    customAlertDialog.showAlertDialog(activity.getString(R.string.strAlert),
                            activity.getString(R.string.strMobileNoReplace_Alert_Check));
                }
                else {
                    submitClick();
                }

                utils.hideKeyboard();
            }
        });

        btnCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The same label test decides the action: strCheck starts a lookup, and any other
                // label clears the shown fee so a different number can be checked.
                if(btnCheck.getText().toString().equals(activity.getString(R.string.strCheck))) {
                    checkClick();
                }
                else {
                    hidePremiumNoFee();
                }
            }
        });

        chkAgree.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked) {
                    // Ticking only clears the error; the error itself is set in submitClick.
                    txtCheckAgree.setError(null);
                }
            }
        });

        return v;
    }

    private void checkClick() {
        edtNewMobileNo.setError(null);

        View focusView = null;
        boolean cancel = false;

        String newMobileNo = edtNewMobileNo.getText().toString();

        if(utils.empty(newMobileNo)) {
            edtNewMobileNo.setError(getString(R.string.strError_Mobile));
            focusView = edtNewMobileNo;
            cancel = true;
        }

        if(cancel) {
            focusView.requestFocus();
        }
        else {
            utils.showpDialog();
            // The Check button stays disabled until processFinishGet answers, so only one lookup
            // is pending at a time.
            btnCheck.setEnabled(false);

            httpGetResponse.getMobileNoReplacement_Cost(newMobileNo);
        }
    }

    private void submitClick() {
        edtOldMobileNo.setError(null);
        edtNewMobileNo.setError(null);
        edtRemark.setError(null);
        txtCheckAgree.setError(null);

        View focusView = null;
        boolean cancel = false;

        String oldMobileNo = edtOldMobileNo.getText().toString();
        String newMobileNo = edtNewMobileNo.getText().toString();
        String remark = edtRemark.getText().toString();

        // The checks run agree box, remark, new number, then old number, and each failure
        // overwrites focusView. Focus therefore goes to the last failing one in that order; an
        // empty old number and an empty remark together put focus on the old number.
        if(!chkAgree.isChecked()) {
            txtCheckAgree.setError(activity.getString(R.string.strError_PleaseTick));
            focusView = txtCheckAgree;
            cancel = true;

            Toast.makeText(activity, activity.getString(R.string.strError_CheckAgree),
                    Toast.LENGTH_LONG).show();
        }

        if(utils.empty(remark)) {
            edtRemark.setError(getString(R.string.strError_Remark));
            focusView = edtRemark;
            cancel = true;
        }

        if(utils.empty(newMobileNo)) {
            edtNewMobileNo.setError(getString(R.string.strError_Mobile));
            focusView = edtNewMobileNo;
            cancel = true;
        }

        if(utils.empty(oldMobileNo)) {
            edtOldMobileNo.setError(getString(R.string.strError_Mobile));
            focusView = edtOldMobileNo;
            cancel = true;
        }

        if(cancel) {
            focusView.requestFocus();
        }
        else {
            utils.showpDialog();
            // processFinishPost re-enables the button whatever the outcome.
            btnSubmit.setEnabled(false);

            // costIncludeTax is the value showPremiumNoFee stored for the number that is now
            // locked in edtNewMobileNo.
            httpPostResponse.postCallerID_Replacement(oldMobileNo, newMobileNo, remark,
                    utils.strToDouble(costIncludeTax));
        }
    }

    private void clearClick() {
        edtOldMobileNo.setText("");
        edtNewMobileNo.setText("");
        edtRemark.setText("");

        edtOldMobileNo.setError(null);
        edtNewMobileNo.setError(null);
        edtPremiumNoFee.setError(null);
        edtRemark.setError(null);
        txtCheckAgree.setError(null);

        // This also hides the fee section, unticks and disables the agree box and empties
        // costIncludeTax, so the form returns to its state before any lookup.
        hidePremiumNoFee();
    }

    private void showPremiumNoFee(String premiumNoFee, String costIncludeTax) {
        // Locking the number keeps the fee tied to the number it was quoted for, and the agree box
        // can be ticked only while a fee is shown.
        edtNewMobileNo.setEnabled(false);
        chkAgree.setEnabled(true);
        btnCheck.setText(activity.getString(R.string.str_Clear));

        edtPremiumNoFee.setText(premiumNoFee);
        viewPremiumNoFee.setVisibility(View.VISIBLE);
        rlPremiumNoFee.setVisibility(View.VISIBLE);

        this.costIncludeTax = costIncludeTax;
    }

    private void hidePremiumNoFee() {
        edtNewMobileNo.setEnabled(true);
        chkAgree.setEnabled(false);
        btnCheck.setText(activity.getString(R.string.strCheck));

        edtPremiumNoFee.setText("");
        viewPremiumNoFee.setVisibility(View.GONE);
        rlPremiumNoFee.setVisibility(View.GONE);
        // Unticking here means every new lookup needs the user to agree again.
        chkAgree.setChecked(false);

        this.costIncludeTax = "";
    }

    @Override
    public void processFinishPost(String apiUrl, String requestBody, String response)
            throws JSONException {

        if(!utils.empty(response))
        {
            try {
                // Only the caller ID replacement URL is handled; any other POST answer goes
                // straight to the reset at the end.
                if(apiUrl.equals(appController.getUrlCallerID_Replacement())) {
                    if(utils.isResponseCode_Success(response)) {
                        customAlertDialog.showInfoDialog(activity.getString(R.string.strDialog_Request_Successful),
                                activity.getString(R.string.strMobileNoReplace_MsgSuccess));
                        // After a successful submit the whole form is cleared, including the fee.
                        clearClick();
                    }
                    else {
                        // A failure body that is not JSON with a "message" gets a generic failure message.
                        String message = activity.getString(R.string.strDialog_Request_Failed);
                        try {
                            message = new JSONObject(requestBody).getString("message");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        customAlertDialog.showAlertDialog(activity.getString(R.string.strDialog_Request_Failed), message);
                    }
                }
            }
            catch (Exception e) {
                e.printStackTrace();
            }
        }

        // These two lines run after empty, failed and thrown answers as well, so the submit button
        // and progress dialog are reset after every answer that reaches here.
        btnSubmit.setEnabled(true);
        utils.hidepDialog();
    }

    @Override
    public void processFinishGet(String apiUrl, int responseCode, String response) {
        if(utils.empty(response))
        {
            // An empty answer to the lookup is treated as no fee found: an alert is shown and the
            // form goes back to the Check state.
            if(apiUrl.equals(appController.getUrlCallerID())) {
                customAlertDialog.showAlertDialog(getString(R.string.strDialog_Request_Failed), getString(R.string.strError_NotFound));
                hidePremiumNoFee();
            }

            utils.hidepDialog();
            btnCheck.setEnabled(true);
            return;
        }

        try {
            // The answer must wrap its fields in a data object; if it is missing, a JSONException
            // skips straight to the reset below.
            JSONObject jsonObject = new JSONObject(response).getJSONObject("data");

            if(apiUrl.equals(appController.getUrlCallerID())) {

                String costIncludeTax = jsonObject.getString("costIncludeTax");
                // For example, costIncludeTax "5.00" shows as strMoneySign followed by 5.00, while
                // the bare string is what gets stored for the POST.
                String premiumNoFee = activity.getString(R.string.strMoneySign) + costIncludeTax;

                // The emptiness test uses the raw value, because premiumNoFee always starts with
                // the money sign and is never empty.
                if(!utils.empty(costIncludeTax)) {
                    showPremiumNoFee(premiumNoFee, costIncludeTax);
                }
                else {
                    hidePremiumNoFee();
                }

            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

        // This also runs after a parse failure, so the Check button becomes usable again.
        utils.hidepDialog();
        btnCheck.setEnabled(true);
    }
}
