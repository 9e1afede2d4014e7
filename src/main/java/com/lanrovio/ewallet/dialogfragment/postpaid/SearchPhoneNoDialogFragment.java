/*
 * Lets the user search for a postpaid phone number by type, number category and prefix, pick one
 * result, and pass it to a parent through PhoneNoSelectedListener. onCreate builds the helpers and
 * reads the nice-number flag from the arguments, and onCreateView binds the views and fills the
 * type and category dropdowns. The search button validates the input and posts a request, and
 * processFinishPost turns the reply into phoneNoDetailList plus a matching list of descriptions
 * for the third dropdown. Save uses the position stored by the phone dropdown's click listener to
 * pick from phoneNoDetailList. It rejects a number the temp line table already holds, then calls
 * the listener and dismisses. strSearchPhoneNoType, getSelectCategoriesCode and
 * getSelectPhoneNoPos carry the user's choices between these steps.
 */
package com.lanrovio.ewallet.dialogfragment.postpaid;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.lanrovio.ewallet.R;
import com.lanrovio.ewallet.controller.postpaid.CheckFieldController;
import com.lanrovio.ewallet.controller.postpaid.PostpaidSearchPhoneNoController;
import com.lanrovio.ewallet.data.customlist.postpaid.PhoneNoDetail;
import com.lanrovio.ewallet.data.database.mPartnerDatabase;
import com.lanrovio.ewallet.httprequest.HttpPostResponse;
import com.lanrovio.ewallet.interfaces.httprequest.AsyncResponsePost;
import com.lanrovio.ewallet.utils.CustomAlertDialog;
import com.lanrovio.ewallet.utils.NetworkConnection;
import com.lanrovio.ewallet.utils.Utils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements AsyncResponsePost so that HttpPostResponse can hand the search reply back to
 * processFinishPost.
 */
public class SearchPhoneNoDialogFragment extends DialogFragment implements AsyncResponsePost {

    FragmentActivity activity;
    private Dialog dialog;
    private mPartnerDatabase mPartnerDB;
    Utils utils;
    private SharedPreferences spLogin;
    private CheckFieldController checkFieldController;
    private CustomAlertDialog customAlertDialog;
    private NetworkConnection networkConnection;

    //Foreign fields
    private PostpaidSearchPhoneNoController controller;
    private HttpPostResponse httpPostResponse;

    /**
     * Static, so the value is shared by every instance and is overwritten each time readMasterData
     * runs.
     */
    private static String strAgentID = "";
    /**
     * The type string sent to the server, which is one of "nonreserved", "reserved" or "tnr". It
     * starts as "nonreserved" to match the first type entry that setUpTypes shows, and it is
     * changed only by the type click listener and by clear.
     */
    private String strSearchPhoneNoType = "nonreserved";

    //1. Layout
    //a. textInputLayout
    TextInputLayout layoutSearchPhoneNo;
    TextInputLayout layoutSearchPhoneNoType;
    TextInputLayout layoutSelectNoCategory;
    TextInputLayout layoutSelectPhoneNo;
    //b. button
    ImageButton imgBtnClose;
    Button btnSave;
    Button btnClear;
    ImageButton imgBtnSearchPhoneNo;
    //c. textFields
    AutoCompleteTextView autoCompleteTxtSelectNoCategory;
    AutoCompleteTextView autoCompleteTxtSelectPhoneNo;
    AutoCompleteTextView autoCompleteTxtSelectType;
    TextInputEditText edtSearchPhoneNo;

    //2. Dynamic Structure Parameter
    //List of dropdown
    private List<String> listTypes_Desc = new ArrayList<>();
    private List<Integer> listNumberCategories_Code = new ArrayList<>();
    private List<String> listNumberCategories_Desc = new ArrayList<>();
    /**
     * Parallel to the description list built in processFinishPost, so index i in the phone
     * dropdown and index i here describe the same record.
     */
    private List<PhoneNoDetail> phoneNoDetailList = new ArrayList<>();

    //Dropdown Default Value
    private int getSelectPhoneNoPos = 0;
    /**
     * -1 only until setUpNumberCategories sets it to the first category code.
     */
    private int getSelectCategoriesCode = -1;

    /**
     * Passed to the controller, which uses it to decide which number categories are offered.
     */
    private boolean isAllowNiceNumberSelection = false;

    public SearchPhoneNoDialogFragment() {
        //Empty constructor is required for DialogFragment
        //Make sure not to add arguments to the constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getActivity() != null) {
            activity = getActivity();
        }

        utils = new Utils(activity);
        mPartnerDB = mPartnerDatabase.getInstance(activity);

        checkFieldController = new CheckFieldController(activity);
        controller = new PostpaidSearchPhoneNoController();

        spLogin = activity.getSharedPreferences("MyLogin", Context.MODE_PRIVATE);

        customAlertDialog = new CustomAlertDialog(activity);
        networkConnection = new NetworkConnection(activity);
        httpPostResponse = new HttpPostResponse(activity);
        // Routes the search reply to processFinishPost on this fragment.
        httpPostResponse.delegate = this;

        //Retrieve argument for flag
        Bundle args = getArguments();
        if (args != null){
            // Defaults to false when the caller did not set this key.
            this.isAllowNiceNumberSelection = args.getBoolean("SearchPhoneNoIsAllowNiceNumberSelection", false);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        if (getDialog() != null) {
            dialog = getDialog();
        }
        utils.dialogFragment_FixScreen(dialog);

        // Not cancelable, so a back press or a touch outside does not dismiss it; it closes only
        // through the close button or a successful save.
        dialog.setCancelable(false);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));        //Hide the white border
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.dialogfragment_search_phone_no, container, false);

        //1. Layout
        //a. Buttons
        btnSave = v.findViewById(R.id.btnInputSearchNo_Save);
        btnClear = v.findViewById(R.id.btnInputSearchNo_Clear);
        imgBtnClose = v.findViewById(R.id.imgBtnSearchNo_Close);
        imgBtnSearchPhoneNo = v.findViewById(R.id.imgBtnSearchPhoneNo_SearchPhoneNo);

        //b. TextInputLayout
        layoutSearchPhoneNo = v.findViewById(R.id.layoutSearchPhoneNo_SearchPhoneNo);
        layoutSearchPhoneNoType = v.findViewById(R.id.layoutSearchPhoneNo_Type);
        layoutSelectNoCategory = v.findViewById(R.id.layoutSearchPhoneNo_SelectNoCategory);
        layoutSelectPhoneNo = v.findViewById(R.id.layoutSearchPhoneNo_SelectPhoneNo);

        //c. AutoCompleteTextView
        autoCompleteTxtSelectNoCategory = v.findViewById(R.id.autoCompleteTxtSearchPhoneNo_SelectNoCategory);
        autoCompleteTxtSelectPhoneNo = v.findViewById(R.id.autoCompleteTxtSearchPhoneNo_SelectPhoneNo);
        autoCompleteTxtSelectType = v.findViewById(R.id.autoCompleteTxtSearchPhoneNo_Type);
        edtSearchPhoneNo = v.findViewById(R.id.edtSearchPhoneNo_SearchPhoneNo);

        //Hide by default
        layoutSelectPhoneNo.setVisibility(View.GONE);

        // Runs after every view is bound, because the dropdown setup reads and writes the type and
        // category fields.
        readMasterData();
        listenerEvent();

        return v;
    }

    //Read Master data needed for the dropdown
    private void readMasterData() {
        strAgentID = spLogin.getString("AgentID", "");
        // Types must be set first: setUpNumberCategories compares the type field's text, which
        // setUpTypes has just set to the first entry.
        setUpTypes();
        setUpNumberCategories();
    }

    //Dynamic dropdown 1: Search Phone No Type
    private void setUpTypes() {
        // The order of this array fixes the click positions used in listenerEvent: 0 is
        // non-reserve, 1 is reserve, and any later position is tnr.
        listTypes_Desc = Arrays.asList(getResources().getStringArray(R.array.strArray_SearchPhoneNoType));
        ArrayAdapter<String> autoCompleteAdapter = new ArrayAdapter<>(getActivity(),
                android.R.layout.simple_spinner_dropdown_item,
                listTypes_Desc);
        autoCompleteTxtSelectType.setAdapter(autoCompleteAdapter);
        // Passing false to setText fills the field without filtering the adapter or popping up the
        // dropdown.
        autoCompleteTxtSelectType.setText(listTypes_Desc.get(0), false);
    }

    //Dynamic dropdown 2: Number categories
    private void setUpNumberCategories() {
        // True only when the reserve entry is shown; both non-reserve and tnr give false.
        boolean isReserveType = autoCompleteTxtSelectType.getText().toString().equals(getString(R.string.strSearchPhoneNoUI_SelectPhoneNo_Reserve));

        //Get map of category code and description for the reserve/nonreserve type
        Map<Integer, String> map = controller.getNumberCategories(mPartnerDB, isReserveType, isAllowNiceNumberSelection);

        // The category click listener uses one position to index both lists. This relies on keySet
        // and values of the same map iterating in matching order, so code i belongs to description
        // i.
        listNumberCategories_Code = new ArrayList<>(map.keySet());
        listNumberCategories_Desc = new ArrayList<>(map.values());

        ArrayAdapter<String> autoCompleteAdapter = new ArrayAdapter<>(getActivity(),
                android.R.layout.simple_spinner_dropdown_item,
                listNumberCategories_Desc);
        autoCompleteTxtSelectNoCategory.setAdapter(autoCompleteAdapter);
        // An empty map makes get(0) throw IndexOutOfBoundsException.
        autoCompleteTxtSelectNoCategory.setText(listNumberCategories_Desc.get(0), false);

        //Get default value for select categories code
        this.getSelectCategoriesCode = listNumberCategories_Code.get(0);
    }

    //Dynamic dropdown 3: Select phone number
    private void setUpSelectPhoneNumber(List<String> listPhoneNo) {
        // Also used with an empty list to clear any old results from the dropdown.
        ArrayAdapter<String> autoCompleteAdapter = new ArrayAdapter<>(getActivity(),
                android.R.layout.simple_spinner_dropdown_item,
                listPhoneNo);
        autoCompleteTxtSelectPhoneNo.setAdapter(autoCompleteAdapter);
    }

    private void listenerEvent() {
        //Validate the search field on focus change
        checkFieldController.onFocusEditText(edtSearchPhoneNo, layoutSearchPhoneNo);


        btnSave.setOnClickListener((v) -> save());

        btnClear.setOnClickListener((v) -> clear());

        // Uses the dialog field that onStart assigns.
        imgBtnClose.setOnClickListener((v) -> dialog.dismiss());

        imgBtnSearchPhoneNo.setOnClickListener((v) -> {
            utils.hideKeyboard_HIDE_IMPLICIT_ONLY();
            searchNumber();
        });

        autoCompleteTxtSelectType.setOnItemClickListener(((parent, view, position, id) -> {
            // Positions follow the type array. Positions 0 and 1 keep the category field visible,
            // while any other position selects "tnr" and hides the category field.
            if (position == 0) {                                                        //Non-Reserve
                strSearchPhoneNoType = "nonreserved";
                layoutSelectNoCategory.setVisibility(View.VISIBLE);
            } else if (position == 1) {                                                 //Reserve
                strSearchPhoneNoType = "reserved";
                layoutSelectNoCategory.setVisibility(View.VISIBLE);
            } else {
                strSearchPhoneNoType = "tnr";
                layoutSelectNoCategory.setVisibility(View.GONE);
            }

            layoutSearchPhoneNo.setErrorEnabled(false);                                 //Set error to null and hide the error text
            layoutSelectPhoneNo.setVisibility(View.GONE);                               //Hide the phone no dropdown
            autoCompleteTxtSelectPhoneNo.setText("", false);                  //Reset the selected phone no
            // Rebuilds the categories because the reserve flag is read from the new type text.
            // This also resets getSelectCategoriesCode to the new first code.
            setUpNumberCategories();
        }));

        autoCompleteTxtSelectPhoneNo.setOnItemClickListener(((parent, view, position, id) -> {
            this.getSelectPhoneNoPos = position;
        }));

        autoCompleteTxtSelectNoCategory.setOnItemClickListener(((parent, view, position, id) -> {
            // The same position indexes the code list that lines up with the shown descriptions.
            this.getSelectCategoriesCode = listNumberCategories_Code.get(position);
        }));


    }

    private void save() {
        // Carries on only when this check returns false, meaning a phone number has been chosen.
        boolean isEmpty = checkFieldController.checkMobileNoAutoCompleteTextView(autoCompleteTxtSelectPhoneNo, layoutSelectPhoneNo);

        if (!isEmpty) {
            //Get phone no selected detail object
            PhoneNoDetail phoneNoDetail = phoneNoDetailList.get(getSelectPhoneNoPos);
            String strPhoneNoSelected = phoneNoDetail.getPhoneNo();

            //Check if the selected phone no has been selected before
            boolean isSameMobileNo = mPartnerDB.getTempLineNumberDAO().isSameMobileNo(strPhoneNoSelected);

            // A number already held in the temp line table leaves the dialog open with an error on
            // the phone field.
            if (isSameMobileNo) {
                layoutSelectPhoneNo.setError(activity.getString(R.string.strError_PhoneNoSelected));
                layoutSelectPhoneNo.setErrorEnabled(true);
            } else {
                //Validation is OK
                layoutSelectPhoneNo.setError(null);
                layoutSelectPhoneNo.setErrorEnabled(false);

                //Return phone no detail object
                onPhoneNoSelected(phoneNoDetail);

                //Dismiss the Dialog Fragment
                this.dismiss();
            }
        }
    }

    private void clear() {
        //Set to non-reserve
        autoCompleteTxtSelectType.setText(listTypes_Desc.get(0), false);           //Default: Non-reserve
        strSearchPhoneNoType = "nonreserved";
        layoutSelectNoCategory.setVisibility(View.VISIBLE);
        setUpNumberCategories();

        edtSearchPhoneNo.setText("");

        // The adapter and phoneNoDetailList are emptied together so they stay aligned.
        setUpSelectPhoneNumber(new ArrayList<>());
        autoCompleteTxtSelectPhoneNo.setText("", false);
        layoutSelectPhoneNo.setVisibility(View.GONE);
        phoneNoDetailList.clear();

        //Remove error text
        layoutSelectPhoneNo.setError(null);
        layoutSelectPhoneNo.setErrorEnabled(false);
        layoutSearchPhoneNo.setError(null);
        layoutSearchPhoneNo.setErrorEnabled(false);
    }

    private void searchNumber() {
        boolean isEmpty;

        // Prefix validation depends on the type. Non-reserve uses the search-number check and tnr
        // uses the contact-number check, while reserve skips the prefix check, so its prefix may
        // be left blank.
        if (autoCompleteTxtSelectType.getText().toString().equals(getString(R.string.strSearchPhoneNoUI_SelectPhoneNo_NonReserve))) {
            isEmpty = checkFieldController.checkEditTextSearchPhoneNo(edtSearchPhoneNo, layoutSearchPhoneNo);
        } else if (autoCompleteTxtSelectType.getText().toString().equals(getString(R.string.strSearchPhoneNoUI_SelectPhoneNo_TNR))) {
            isEmpty = checkFieldController.checkEditTextContactNo(edtSearchPhoneNo, layoutSearchPhoneNo);
        }else{
            isEmpty = false;
        }

        //Category validation
        if (checkFieldController.checkAutoCompleteTextView(autoCompleteTxtSelectNoCategory, layoutSelectNoCategory)) {
            isEmpty = true;
        }

        //Type validation
        if (checkFieldController.checkAutoCompleteTextView(autoCompleteTxtSelectType, layoutSearchPhoneNoType)) {
            isEmpty = true;
        }


        if (!isEmpty) {
            //Ready to search
            String strPrefix;

            // A null text is sent as an empty prefix.
            if (edtSearchPhoneNo.getText() == null) {
                strPrefix = "";
            } else {
                strPrefix = edtSearchPhoneNo.getText().toString();
            }

            //Type, CategoryCode, Prefix, MaxRecord = 20, Start = 0
            utils.showpDialog();
            imgBtnSearchPhoneNo.setEnabled(false);
            // The category code is sent for every type, including tnr, where its field is hidden.
            httpPostResponse.postSearchNumber(strSearchPhoneNoType, getSelectCategoriesCode, strPrefix, 20, 0);
        }
    }

    @Override
    public void processFinishPost(String url, String response, String responseCode)
            throws JSONException {
        // An empty response is handled as a network error in the else branch.
        if (!utils.empty(response)) {
            try {
                JSONObject jsonResponse = new JSONObject(response);
                List<String> listPhoneNo = new ArrayList<>();
                // Old results are cleared before parsing, so an error or an empty reply leaves no
                // stale choice behind.
                phoneNoDetailList.clear();
                setUpSelectPhoneNumber(new ArrayList<>());
                autoCompleteTxtSelectPhoneNo.setText("", false);
                layoutSelectPhoneNo.setVisibility(View.GONE);
                // A missing or non-integer errorCode throws and is handled by the catch below.
                int msg_Code = jsonResponse.getInt("errorCode");

                if (msg_Code == 0) {                                    //Success
                    JSONArray jArrayResponse = jsonResponse.getJSONArray("data");

                    //Store into list
                    for (int i = 0; i < jArrayResponse.length(); i++) {
                        JSONObject jResponse = jArrayResponse.getJSONObject(i);

                        String contactNo = jResponse.getString("callerId");
                        int categoryCode = jResponse.getInt("code");
                        double categoryPrice = jResponse.getDouble("price");

                        listPhoneNo.add(controller.getPhoneNoDesc(activity, mPartnerDB, utils, contactNo, categoryCode, categoryPrice));

                        //Set flag for reserve or TNR
                        boolean isReserveFlag = strSearchPhoneNoType.equals("reserved");
                        boolean isTnRFlag = strSearchPhoneNoType.equals("tnr");

                        //contactNo, categoryPrice, categoryCode, isReserve, isTnR
                        PhoneNoDetail phoneNoDetail = new PhoneNoDetail(contactNo, categoryPrice, categoryCode, isReserveFlag, isTnRFlag);
                        phoneNoDetailList.add(phoneNoDetail);
                    }

                    //Check if got any number
                    if (listPhoneNo.size() > 0) {
                        //Initialize dropdown 3: Choose phone number
                        setUpSelectPhoneNumber(listPhoneNo);
                        // The text is left empty so that the user has to pick a number before save
                        // passes its check.
                        autoCompleteTxtSelectPhoneNo.setText("", false);
                        layoutSelectPhoneNo.setVisibility(View.VISIBLE);
                    } else {
                        Toast.makeText(activity, getString(R.string.strError_NoPhoneNumber), Toast.LENGTH_SHORT).show();
                        layoutSelectPhoneNo.setVisibility(View.GONE);
                    }
                } else {                                                //Failed
                    String msg_Desc = jsonResponse.getString("message");
                    customAlertDialog.showAlertDialog(getString(R.string.strDialog_Request_Failed), msg_Desc);
                }
            } catch (Exception e) {
                //Check if Slow Network (999) or response 200 with JSONException
                if(!responseCode.equals(String.valueOf(999))) {
                    customAlertDialog.showAlertDialog(getString(R.string.strDialog_Request_Failed), getString(R.string.strError_Exception));
                }
            }
        } else {                                                    //Network Error
            //Check for bad network
            if (networkConnection.isNetworkConnected()) {
                customAlertDialog.showAlertDialog(getString(R.string.strDialog_Request_Failed), getString(R.string.strError_TryAgain));
            }

        }

        // Reached on every path, so the search button is always re-enabled and the progress dialog
        // hidden.
        imgBtnSearchPhoneNo.setEnabled(true);
        utils.hidepDialog();
    }

    ///////////////////////////////
    // Callback to Parent Fragment
    ///////////////////////////////
    /*
    The Basic idea is that the Parent Fragment implement the PhoneNoSelectedListener
    and override the OnPhoneNoSelected().
    When the user click save, call the listener and return the data to parent fragment
    */

    //Interface for callback
    public interface PhoneNoSelectedListener{
        void onPhoneNoSelected (PhoneNoDetail phoneNoDetail);
    }
    //Create a PhoneNoSelectedListener for the parent to set to child
    private PhoneNoSelectedListener listener;

    //This method is called by the parent fragment
    public void setPhoneNoSelectedListener(PhoneNoSelectedListener listener){
        this.listener = listener;
    }

    //This is the method to be triggered when the user have selected phone no
    private void onPhoneNoSelected(PhoneNoDetail phoneNoDetail){
        // With no listener set, the chosen number is silently dropped.
        if(listener !=null){
            //This will trigger the parent fragment's PhoneNoSelected method
            listener.onPhoneNoSelected(phoneNoDetail);
        }
    }
}
