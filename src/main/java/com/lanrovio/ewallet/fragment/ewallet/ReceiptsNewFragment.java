/*
 * Form for creating a new receipt on the server. On creation the spinner is filled from the
 * locally stored receipt types, with a placeholder at index 0 and a parallel list of IDs. Submit
 * validates the fields and posts them through HttpPostResponse, whose reply arrives in
 * processFinishPost because this fragment is its delegate. On success a confirmation dialog clears
 * the form, tells the host listener, and replaces the content frame with the receipts screen. The
 * host activity must implement OnReceiptNewListener, or attaching throws.
 */
package com.lanrovio.ewallet.fragment.ewallet;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.lanrovio.ewallet.R;
import com.lanrovio.ewallet.data.database.ewallet.ReceiptTypeEntity;
import com.lanrovio.ewallet.data.database.mPartnerDatabase;
import com.lanrovio.ewallet.httprequest.HttpPostResponse;
import com.lanrovio.ewallet.interfaces.httprequest.AsyncResponsePost;
import com.lanrovio.ewallet.utils.AppController;
import com.lanrovio.ewallet.utils.CustomAlertDialog;
import com.lanrovio.ewallet.utils.DecimalDigitsInputFilter;
import com.lanrovio.ewallet.utils.Utils;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

public class ReceiptsNewFragment extends Fragment implements AsyncResponsePost {

    private String TAG = ReceiptsNewFragment.class.getSimpleName();

    // Server Side Parsing
    private String strData = "data";

    private Activity activity;
    private Utils utils;
    private mPartnerDatabase mPartnerDB;
    private HttpPostResponse httpPostResponse;
    private AppController appController;

    private EditText edtName, edtEmail, edtMobile, edtDesc, edtAmount;
    private Spinner spinnerReceiptType;

    private Button btnClear, btnSubmit;

    private String strName, strEmail, strMobile, strDesc, strAmount;

    /**
     * The two lists are parallel: index i in both refers to the same receipt type, and index 0
     * holds the placeholder with an empty ID.
     */
    private List<String> listReceiptType_ID = new ArrayList<>();
    private List<String> listReceiptType_Name = new ArrayList<>();

    private CustomAlertDialog customAlertDialog;

    private View view;

    /**
     * Set in onAttach from the host activity; told false when a receipt has been created.
     */
    private OnReceiptNewListener mListener;

    public interface OnReceiptNewListener {
        void OnBackReceiptNewFragment(boolean isBack);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        activity = getActivity();
        mPartnerDB = mPartnerDatabase.getInstance(activity);

        utils = new Utils(activity);
        customAlertDialog = new CustomAlertDialog(activity);
        appController = new AppController(activity);

        httpPostResponse = new HttpPostResponse(activity);
        // Routes every POST reply from this helper to processFinishPost.
        httpPostResponse.delegate = ReceiptsNewFragment.this;
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_receipts_new, container, false);

        edtName = view.findViewById(R.id.edtNR_Name);
        edtEmail = view.findViewById(R.id.edtNR_Email);
        edtMobile = view.findViewById(R.id.edtNR_Mobile);
        edtDesc = view.findViewById(R.id.edtNR_Desc);
        edtAmount = view.findViewById(R.id.edtNR_Amount);
        edtAmount.setFilters(new InputFilter[]{new DecimalDigitsInputFilter(10, 2)});
        spinnerReceiptType = view.findViewById(R.id.spinnerNR_ReceiptType);

        // setUpSpinnerReceiptType reads the database synchronously and hides this progress dialog
        // itself before returning.
        utils.showpDialog();
        setUpSpinnerReceiptType();

        btnClear = view.findViewById(R.id.btnNR_Clear);
        btnClear.setOnClickListener(v -> {
            utils.hideKeyboard();

            clearClick(view);
        });

        btnSubmit = view.findViewById(R.id.btnNR_Submit);
        btnSubmit.setOnClickListener(v -> {
            // Disabled to block repeat submissions; it is enabled again on a validation failure or
            // when processFinishPost finishes.
            btnSubmit.setEnabled(false);

            utils.hideKeyboard();

            submitClick();
        });

        return view;
    }

    private void setUpSpinnerReceiptType() {
        List<ReceiptTypeEntity> response = mPartnerDB.getReceiptTypeDAO().getAll();
        String strSelect = activity.getString(R.string.strError_PleaseSelect);

        // The placeholder goes in first, so real types start at position 1 and submitClick can
        // treat position 0 as "nothing chosen".
        listReceiptType_ID.add("");
        listReceiptType_Name.add(strSelect);

        // When no receipt types are stored, no adapter is set and the spinner stays empty.
        if (response.size() > 0) {
            for (int i = 0; i < response.size(); i++) {
                ReceiptTypeEntity res = response.get(i);
                listReceiptType_ID.add(res.getReceiptType_ID());

                listReceiptType_Name.add(res.getReceiptType_Desc());
            }

            spinnerReceiptType.setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_spinner_dropdown_item, listReceiptType_Name));
        }

        utils.hidepDialog();
    }

    /**
     * Empties every EditText in the form, resets the spinner to the placeholder, and removes the
     * red error styling that submitClick may have put on the spinner's view.
     */
    private void clearClick(View view) {
        ViewGroup layout = view.findViewById(R.id.layout_NewReceipt);
        clearForm(layout);

        spinnerReceiptType.setSelection(0);
        TextView errorTxt = (TextView) spinnerReceiptType.getSelectedView();
        if (errorTxt != null) {
            errorTxt.setError(null);
            errorTxt.setTextColor(Color.BLACK);
        }
    }

    /**
     * Checks run from the bottom field to the top, and each failure overwrites focusView, so focus
     * lands on the topmost invalid field. For example, with name and amount both empty, the amount
     * error is set first, then the name error, and focus ends on name.
     */
    private void submitClick() {
        strName = edtName.getText().toString();
        strEmail = edtEmail.getText().toString();
        strMobile = edtMobile.getText().toString();
        strDesc = edtDesc.getText().toString();
        strAmount = edtAmount.getText().toString();

        View focusView = null;
        boolean cancel = false;

        if (TextUtils.isEmpty(strAmount)) {
            edtAmount.setError(getString(R.string.strError_Amount));
            focusView = edtAmount;
            cancel = true;
        }

        if (TextUtils.isEmpty(strDesc)) {
            edtDesc.setError(getString(R.string.strError_Desc));
            focusView = edtDesc;
            cancel = true;
        }

        // Position 0 is the placeholder, and -1 means nothing is selected, as when no adapter was
        // set; both count as missing.
        if (spinnerReceiptType.getSelectedItemPosition() <= 0) {
            TextView errorTxt = (TextView) spinnerReceiptType.getSelectedView();
            if (errorTxt != null) {
                errorTxt.setError("");
                errorTxt.setTextColor(Color.RED);
                errorTxt.setText(getString(R.string.strError_Type));
            }

            focusView = spinnerReceiptType;
            cancel = true;
        }

        if (TextUtils.isEmpty(strMobile)) {
            edtMobile.setError(getString(R.string.strError_Mobile));
            focusView = edtMobile;
            cancel = true;
        }

        // Unlike the other fields, email goes through isEmailValid rather than an emptiness check,
        // so the form needs an email that isEmailValid accepts.
        if (!Utils.isEmailValid(strEmail)) {
            edtEmail.setError(getString(R.string.error_invalid_email));
            focusView = edtEmail;
            cancel = true;
        }

        if (TextUtils.isEmpty(strName)) {
            edtName.setError(getString(R.string.strError_Name));
            focusView = edtName;
            cancel = true;
        }

        if (cancel) {
            // There was an error; don't attempt receipt creation and focus the first
            // form field with an error.
            focusView.requestFocus();

            btnSubmit.setEnabled(true);
        } else {
            // Show a progress spinner, and kick off a background task to
            // perform the user receipt creation attempt.
            utils.showpDialog();

            // The selected position indexes the parallel ID list; for position 2 the second stored
            // type's ID string is converted by strToInteger.
            int intReceiptType = utils.strToInteger(listReceiptType_ID.get(spinnerReceiptType.getSelectedItemPosition()));

            httpPostResponse.postReceiptsCreate(strName, strEmail, strMobile, strDesc, intReceiptType, strAmount);
        }
    }

    @Override
    public void processFinishPost(String urls, String output, String responseCode) throws JSONException {
        if (utils.empty(responseCode)) {
            btnSubmit.setEnabled(true);
            utils.hidepDialog();

            customAlertDialog.showAlertDialog(activity.getString(R.string.strDialog_Request_Failed), activity.getString(R.string.strDialog_ReceiptCreate_Failed_Msg));

            return;
        }

        try {
            boolean isSuccessful = utils.isResponseCode_Success(responseCode);
            if (isSuccessful) {
                JSONObject json = new JSONObject(output);

                // The success dialog appears only when the reply belongs to the receipt-creation
                // URL.
                if (urls.equals(appController.getUrlEWallet_Receipt())) {
                    String strData_Receipt = json.getString(strData);

                    new MaterialAlertDialogBuilder(new ContextThemeWrapper(activity, R.style.AlertDialogTheme))
                            .setCancelable(true)
                            .setTitle(getString(R.string.strDialog_Request_Successful))
                            .setMessage(getString(R.string.strReceiptsNew_SuccessMsg) + " " + strData_Receipt)
                            .setPositiveButton(activity.getString(R.string.strDialog_OK), (dialog, which) -> {
                                // Clearing comes before setResult, so the form is already empty
                                // when the screen is replaced.
                                clearClick(view);

                                setResult();
                            })
                            .show();
                }
            } else {
                customAlertDialog.showAlertDialog(activity.getString(R.string.strDialog_Request_Failed), activity.getString(R.string.strDialog_ReceiptCreate_Failed_Msg));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        btnSubmit.setEnabled(true);
        utils.hidepDialog();
    }

    /**
     * Tells the listener with false, resets the toolbar, and replaces content_frame with the
     * fragment from navToReceipts; the transaction is skipped when no activity is held.
     */
    private void setResult() {
        if (mListener != null) {
            mListener.OnBackReceiptNewFragment(false);
        }

        if (activity != null) {
            utils.setToolbar();
            Fragment fragment = utils.navToReceipts();
            FragmentManager fragmentManager = Objects.requireNonNull(getActivity()).getSupportFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.replace(R.id.content_frame, fragment);
            transaction.commit();
        }
    }

    /**
     * Walks the view tree depth-first, blanking each EditText and removing its error, and recurses
     * into any child group that has children.
     */
    private void clearForm(ViewGroup group) {
        for (int i = 0, count = group.getChildCount(); i < count; ++i) {
            View view = group.getChildAt(i);
            if (view instanceof EditText) {
                ((EditText) view).setText("");
                ((EditText) view).setError(null);
            }

            if (view instanceof ViewGroup && (((ViewGroup) view).getChildCount() > 0))

                clearForm(((ViewGroup) view));
        }
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);

        // Attaching fails fast when the host cannot receive the back callback that setResult
        // sends.
        if (context instanceof OnReceiptNewListener) {
            mListener = (OnReceiptNewListener) context;
        } else {
            throw new RuntimeException(context.toString() + " must implement OnReceiptNewListener");
        }
    }
}
