/*
 * Lists prepaid activation records fetched from a server page by page, filtered either by one
 * name-or-mobile field or by an advanced dialog of name, NRIC, mobile and serial number with a "my
 * activations" switch. Each request goes through HttpGetResponse, whose callback processFinishGet
 * hands a successful body to GetActivationList_AsyncTask, which calls back
 * responseGetActivationList with the parsed rows and the last ID of that page. That callback moves
 * the page number, the stack of page-start IDs in LastIDList and lastIDNew, then resetClick
 * rebuilds the list view and re-enables Next and Back. The flags isClickAllow, isNextClick,
 * isBackClick and isResultError carry state between the button handlers and these callbacks.
 */
package com.lanrovio.ewallet.fragment.prepaiditems;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanrovio.ewallet.R;
import com.lanrovio.ewallet.adapter.ActivationPrepaidListAdapter;
import com.lanrovio.ewallet.asynctask.ewallet.GetActivationList_AsyncTask;
import com.lanrovio.ewallet.data.database.mPartnerDatabase;
import com.lanrovio.ewallet.data.database.prepaid.ActivationPrepaidListEntity;
import com.lanrovio.ewallet.httprequest.HttpGetResponse;
import com.lanrovio.ewallet.interfaces.asynctask.ewallet.GetActivationList_AsyncResponse;
import com.lanrovio.ewallet.interfaces.httprequest.AsyncResponseGet;
import com.lanrovio.ewallet.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class ActivationStatusPrepaidFragment extends Fragment implements
        AsyncResponseGet
        , GetActivationList_AsyncResponse {

    private static final String TAG = ActivationStatusPrepaidFragment.class.getSimpleName();
    /**
     * Sent as the flag argument of an advanced search; starts true, then follows the dialog
     * switch.
     */
    private boolean switchState = true;
    private int pageNum;
    private int pageSize;
    private int lastIDFirstPage;
    private int lastIDPrevious;
    /**
     * Last ID returned with the page now shown, which a Next click requests from; holds the
     * first-page value until a response arrives.
     */
    private int lastIDNew;
    private int lastIDEnd;
    private boolean isResultError;
    private String strPageSize;
    Activity activity;
    mPartnerDatabase mPartnerDB;
    HttpGetResponse httpGetResponse;
    Utils utils;
    EditText edtName;
    EditText edtNRIC;
    EditText edtMobileNo;
    EditText edtSerialNo;
    EditText edtNameMobileNo;
    Switch myActivationSwitch;
    LinearLayout ll_Name;
    LinearLayout ll_NRIC;
    LinearLayout ll_MobileNo;
    LinearLayout ll_SerialNo;
    LinearLayout ll_MyActivation;
    Button btnSearch;
    Button btnAdvance;
    Button btnClear;
    ImageButton btnClose;
    ImageButton imgBtnBack;
    ImageButton imgBtnNext;
    RecyclerView recyclerView;
    RadioGroup radioGroup;
    TextView txtPage;
    ActivationPrepaidListAdapter recyclerViewAdapter;
    ArrayList<ActivationPrepaidListEntity> activationPrepaidList = new ArrayList<>();
    /**
     * Stack of the IDs each visited page was requested with: index 0 is the first-page ID and the
     * top is the current page's. A successful Next pushes, a successful Back pops, and a new or
     * advanced search resets it to one entry.
     */
    List<Integer> LastIDList = new ArrayList<>();
    private SharedPreferences spActivationRecord;
    /**
     * False until the first resetClick and again while a Next or Back request is in flight, so
     * repeated taps cannot send overlapping requests.
     */
    private boolean isClickAllow;
    private boolean isNextClick;
    private boolean isBackClick;
    private int getUsed;

    public static ActivationStatusPrepaidFragment newInstance() {

        ActivationStatusPrepaidFragment fragment = new ActivationStatusPrepaidFragment();

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = getActivity();
        mPartnerDB = mPartnerDatabase.getInstance(activity);
        utils = new Utils(activity);
        httpGetResponse = new HttpGetResponse(activity);
        httpGetResponse.delegate = this;
        // Page size and the two sentinel IDs come from integer resources; a returned lastID equal
        // to lastIDEnd marks the final page.
        pageSize = activity.getResources().getInteger(R.integer.pageSize);
        lastIDFirstPage = activity.getResources().getInteger(R.integer.lastID_FirstPage);
        lastIDNew = lastIDFirstPage;
        lastIDEnd = activity.getResources().getInteger(R.integer.lastID_End);
        spActivationRecord = activity.getSharedPreferences("MyActivationRecord", Context.MODE_PRIVATE);
        // The record is cleared on every onCreate, so the "ActivationUsed" flag read in initial
        // can only be 1 if it is written after this point and before a later onCreateView.
        spActivationRecord.edit().clear().apply();
        strPageSize = String.valueOf(pageSize);
        // The delegate is a static field of the task class, so the fragment created most recently
        // receives every parsed list.
        GetActivationList_AsyncTask.delegate = this;
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_activation_prepaid_list, container, false);

        recyclerView = view.findViewById(R.id.recyclerView_ActivePrepaidList);
        radioGroup = view.findViewById(R.id.rdbGroupActivePrepaidList_SearchType);
        txtPage = view.findViewById(R.id.txtActivePrepaidList_Page);
        edtNameMobileNo = view.findViewById(R.id.edtActivePrepaidList_NameMobileNo);
        btnAdvance = view.findViewById(R.id.btnActivePrepaid_Advance);
        btnSearch = view.findViewById(R.id.btnActivePrepaidList_Search);
        imgBtnBack = view.findViewById(R.id.imgBtnActivePrepaidList_Back);
        imgBtnNext = view.findViewById(R.id.imgBtnActivePrepaidList_Next);
        initial();
        listenerEvent();
        return view;
    }

    private void initial() {
        getUsed = spActivationRecord.getInt("ActivationUsed", 0);
        // When the flag is 1, the ID this instance last requested is fetched again before the
        // usual first-page request; both requests are sent.
        if (getUsed == 1) {
            requestActivationList(lastIDPrevious);
            spActivationRecord.edit().clear().apply();
        }
        newRequestActivationList();
    }

    private void newRequestActivationList() {
        // Any new search goes back to the first page with a one-entry stack, dropping the page
        // history.
        pageNum = activity.getResources().getInteger(R.integer.pageNum_FirstPage);
        LastIDList.clear();
        LastIDList.add(lastIDFirstPage);
        requestActivationList(lastIDFirstPage);
    }

    private void requestActivationList(int lastIDPrevious) {
        utils.showpDialog();
        // Remembered so that a successful Next can push it onto LastIDList.
        this.lastIDPrevious = lastIDPrevious;
        searchResult(pageNum, lastIDPrevious);
    }

    private void onBackClick() {
        isClickAllow = false;
        isBackClick = true;
        // Requests the entry below the top of the stack; e.g. with [first, 20, 40] it asks for 20,
        // and the response then pops 40. Needs at least two entries, which the Back listener
        // checks.
        int lastIndex = LastIDList.size() - 1;
        requestActivationList(LastIDList.get(lastIndex - 1));
    }

    private void resetClick() {
        // Posted to the UI thread because this is reached from request callbacks as well as from
        // click handlers.
        activity.runOnUiThread(() -> {
            recyclerViewAdapter = new ActivationPrepaidListAdapter(activationPrepaidList, activity);
            recyclerView.setLayoutManager(new LinearLayoutManager(activity));
            recyclerView.setAdapter(recyclerViewAdapter);
        });
        // Reached after every outcome, success, error or no request sent, so the paging buttons
        // are unlocked again each time.
        isClickAllow = true;
        isNextClick = false;
        isBackClick = false;
        utils.hidepDialog();
    }

    private void listenerEvent() {
        edtNameMobileNo.setFilters(new InputFilter[]{new InputFilter.AllCaps()});

        imgBtnNext.setOnClickListener(view -> {
            // After a failed request, Next and Back both restart from the first page instead of
            // paging.
            if (isResultError) {
                newRequestActivationList();
            } else if (isClickAllow){
                // lastIDNew equals lastIDEnd once the final page is shown, so Next does nothing
                // there.
                if (lastIDNew != lastIDEnd) {
                    isClickAllow = false;
                    isNextClick = true;
                    requestActivationList(lastIDNew);
                }
            }
        });

        imgBtnBack.setOnClickListener(view -> {
            if (isResultError) {
                newRequestActivationList();
            } else if (isClickAllow) {
                // A single entry means the first page is shown, leaving nothing to go back to.
                if (LastIDList.size() > 1) {
                    onBackClick();
                }
            }
        });

        btnSearch.setOnClickListener(view -> {
            newRequestActivationList();
        });

        // Any change of search type empties the shared input field and makes it visible.
        radioGroup.setOnCheckedChangeListener((radioGroup, i) -> {
            edtNameMobileNo.setText("");
            edtNameMobileNo.setVisibility(View.VISIBLE);
        });

        btnAdvance.setOnClickListener(view -> {
            edtNameMobileNo.setText("");
            callAdvanceDialog();
        });
    }

    private void callAdvanceDialog() {
        Dialog dialog = new Dialog(activity);
        dialog.setContentView(R.layout.dialogfragment_activation_prepaid_list);
        dialog.setCancelable(true);
        edtName = dialog.findViewById(R.id.edtActivePrepaidList_Name);
        edtNRIC = dialog.findViewById(R.id.edtActivePrepaidList_NRIC);
        edtMobileNo = dialog.findViewById(R.id.edtActivePrepaidList_MobileNo);
        edtSerialNo = dialog.findViewById(R.id.edtActivePrepaidList_SerialNo);
        myActivationSwitch = dialog.findViewById(R.id.myActivationSwitch);
        // switchState takes the switch's layout default each time the dialog opens, before the
        // listener below can change it.
        switchState = myActivationSwitch.isChecked();
        ll_Name = dialog.findViewById(R.id.ll_Name);
        ll_NRIC = dialog.findViewById(R.id.ll_NRIC);
        ll_MobileNo = dialog.findViewById(R.id.ll_MobileNo);
        ll_SerialNo = dialog.findViewById(R.id.ll_SerialNo);
        ll_MyActivation = dialog.findViewById(R.id.ll_MyActivation);

        // Overwrites the btnSearch field with the dialog's button; the main search button keeps
        // the listener already attached to it.
        btnSearch = dialog.findViewById(R.id.btnActivePrepaidList_Search);
        btnClear = dialog.findViewById(R.id.btnActivePrepaid_Clear);
        btnClose = dialog.findViewById(R.id.imgBtnAdvanceDialog_Close);

        edtName.setFilters(new InputFilter[]{new InputFilter.AllCaps()});
        edtNRIC.setFilters(new InputFilter[]{new InputFilter.AllCaps()});

        dialog.show();

        btnSearch.setOnClickListener(view -> {
            advanceSearchResult(1);
            dialog.dismiss();
        });

        btnClear.setOnClickListener(view -> {
            edtName.setText("");
            edtNRIC.setText("");
            edtMobileNo.setText("");
            edtSerialNo.setText("");
            // Checking the switch here sets switchState back to true through the listener below.
            myActivationSwitch.setChecked(true);
        });

        btnClose.setOnClickListener(view -> dialog.dismiss());

        myActivationSwitch.setOnCheckedChangeListener((compoundButton, isChecked) -> {
            if (isChecked) {
                switchState = true;
            } else {
                switchState = false;
            }
        });
    }

    private void searchResult(int pageNum, int lastID) {

        this.pageNum = pageNum;
        // Only the name-or-mobile search type sends a request; with any other type the method just
        // calls resetClick and the list stays as it was.
        if (radioGroup.getCheckedRadioButtonId() == R.id.rdbActivePrepaidList_NameMobileNo) {
            View focusView = null;

            // Reset errors.
            edtNameMobileNo.setError(null);

            String strFieldSearch = edtNameMobileNo.getText().toString();

            // Search by name or by mobile number, depending on the input.
            if (!strFieldSearch.equals("")) {

                // Letters and spaces go in the fourth argument, the slot advanceSearchResult fills
                // with the name; digits only go in the first, the mobile slot. Text mixing both
                // matches neither branch and sends no request.
                if (strFieldSearch.matches("[a-zA-Z ]+")) {
                    boolean cancel = false;
                    // Check for a valid Name.
                    if (utils.empty(strFieldSearch)) {
                        edtNameMobileNo.setError(getString(R.string.strError_Name));
                        focusView = edtNameMobileNo;
                        cancel = true;
                    }
                    if (cancel) {
                        // There was an error; focus the field with the error.
                        focusView.requestFocus();
                    } else {
                        utils.showpDialog();
                        // The sixth argument is the page-start ID and the seventh the fixed flag
                        // "true", the slot the advanced search fills from switchState.
                        httpGetResponse.getActivationStatus(
                                "",
                                "",
                                "",
                                edtNameMobileNo.getText().toString(),
                                "",
                                String.valueOf(lastID),
                                "true",
                                strPageSize);
                    }
                } else if (strFieldSearch.matches("[0-9]+")) {
                    boolean cancel = false;
                    // Check for a valid Mobile No.
                    if (utils.empty(strFieldSearch)) {
                        edtNameMobileNo.setError(getString(R.string.strError_MobileNo));
                        focusView = edtNameMobileNo;
                        cancel = true;
                    }
                    if (cancel) {
                        // There was an error; focus the field with the error.
                        focusView.requestFocus();
                    } else {
                        utils.showpDialog();
                        httpGetResponse.getActivationStatus(
                                edtNameMobileNo.getText().toString(),
                                "",
                                "",
                                "",
                                "",
                                String.valueOf(lastID),
                                "true",
                                strPageSize);
                    }
                } else {
                    resetClick();
                }
            } else {
                utils.showpDialog();
                // An empty field sends a request with every filter empty, starting from lastID.
                httpGetResponse.getActivationStatus(
                        "",
                        "",
                        "",
                        "",
                        "",
                        String.valueOf(lastID),
                        "true",
                        strPageSize);
            }
        } else {
            resetClick();
        }
    }

    public void advanceSearchResult(int pageNum) {
        this.pageNum = pageNum;
        // Resets the page stack to its first-page entry, yet the request below sends an empty
        // page-start ID rather than lastIDFirstPage.
        LastIDList.clear();
        LastIDList.add(lastIDFirstPage);
        String strName = edtName.getText().toString();
        String strNRIC = edtNRIC.getText().toString();
        String strMobileNo = edtMobileNo.getText().toString();
        String strSerialNo = edtSerialNo.getText().toString();

        utils.showpDialog();
        // Later Next and Back clicks go through searchResult, which reads the main field (cleared
        // when the dialog opened) and not these dialog values. String.valueOf turns the switch
        // into "true" or "false".
        httpGetResponse.getActivationStatus(
                strMobileNo,
                strSerialNo,
                strNRIC,
                strName,
                "",
                "",
                String.valueOf(switchState),
                strPageSize);
    }

    @Override
    public void processFinishGet(String requestType, int responseCode, String responseBody) {
        // The status code is checked as a string; only a success hands the body to the parsing
        // task, which later calls responseGetActivationList.
        if(utils.isResponseCode_Success(String.valueOf(responseCode))) {
            new GetActivationList_AsyncTask(ActivationStatusPrepaidFragment.this, activationPrepaidList)
                    .execute(responseBody);
        } else {
            activity.runOnUiThread(() ->
                    Toast.makeText(activity, getString(R.string.strError_TryAgain_ProcessFinishGet),
                            Toast.LENGTH_LONG).show());
            resetClick();
            // Flagged so the next Next or Back starts a fresh first-page search.
            isResultError = true;
        }
    }

    @Override
    public void responseGetActivationList(int lastID, ArrayList<ActivationPrepaidListEntity> activationList) {
        // No rows: when the used flag is 1, step back one page; otherwise report the error and
        // flag it like a failed request.
        if (activationList == null || activationList.isEmpty()) {
            if (getUsed == 1) {
                onBackClick();
            } else {
                activity.runOnUiThread(() ->
                        Toast.makeText(activity, getString(R.string.strError_TryAgain_ResponseGetList),
                                Toast.LENGTH_LONG).show());
                isResultError = true;
                resetClick();
            }

        } else {
            // Page number and stack move only on a successful response, so a failed Next or Back
            // leaves both unchanged. E.g. on page 2 with stack [first, 20], a Next requested with
            // 40 gives page 3 and stack [first, 20, 40].
            if (isNextClick) {
                pageNum++;
                LastIDList.add(lastIDPrevious);
            }
            if (isBackClick) {
                pageNum--;
                LastIDList.remove(LastIDList.size() - 1);
            }
            String strPage = "Page " + pageNum;
            // E.g. "Page 3 End" when the returned lastID equals the end sentinel, which also
            // blocks further Next clicks.
            if (lastID == lastIDEnd) {
                strPage += " End";
            }
            txtPage.setText(strPage);
            lastIDNew = lastID;
            isResultError = false;
            resetClick();
        }
        // Kept as the list that resetClick's adapter and the next parsing task use.
        this.activationPrepaidList = activationList;
    }

}
