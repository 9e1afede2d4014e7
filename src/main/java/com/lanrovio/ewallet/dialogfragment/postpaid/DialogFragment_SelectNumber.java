/*
 * Lets the user pick a phone number and returns it to the target fragment. A first spinner chooses
 * between searching and reserved numbers, and the search field and button appear only for the
 * first entry. Search sends the typed number through HttpGetResponse. The response fills the
 * second spinner after its fixed placeholder entry. Confirm returns the chosen number through
 * onActivityResult with result code 4, but only when an entry past the placeholder is selected,
 * and closes the dialog either way.
 */
package com.lanrovio.ewallet.dialogfragment.postpaid;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.lanrovio.ewallet.R;
import com.lanrovio.ewallet.httprequest.HttpGetResponse;
import com.lanrovio.ewallet.interfaces.httprequest.AsyncResponseGet;
import com.lanrovio.ewallet.utils.Utils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class DialogFragment_SelectNumber extends DialogFragment implements AsyncResponseGet {

    private ImageButton imgBtnClose;
    private Spinner spPhoneNoType, spChoosePhoneNo;
    private TextView textSearchPhoneNo;
    private EditText edtSearchPhoneNo;
    private Button btnSearch, btnConfirm;
    private Activity activity;

    /**
     * Backs the second spinner. Index 0 holds the "Please Select" placeholder, and
     * processFinishGet clears entries only from index 1 on.
     */
    private List<String> listPhoneNoType = new ArrayList<>();
    private List<String> listChoosePhoneNo = new ArrayList<>();
    /**
     * Kept as a field so processFinishGet can tell the spinner its list changed.
     */
    private ArrayAdapter<String> arrayAdapter_ChoosePhoneNo;

    private Utils utils;
    private HttpGetResponse httpGetResponse;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        utils = new Utils(getActivity());

        if (getActivity() != null) {
            activity = getActivity();
        }

        httpGetResponse = new HttpGetResponse(activity);
        // the answer comes on the request thread; the list is the UI thread's
        httpGetResponse.delegate = (url, code, body) -> activity.runOnUiThread(() -> processFinishGet(url, code, body));
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View myView = inflater.inflate(R.layout.dialogfragment_select_number, container, false);

        utils.dialogFragment_HideTitle(getDialog());

        // Back press and outside touches are ignored, so the dialog closes only through Close or
        // Confirm.
        setCancelable(false);

        imgBtnClose = myView.findViewById(R.id.imgBtnSelectNum_Close);
        spPhoneNoType = myView.findViewById(R.id.spinnerSelectNum_PhoneNoType);
        spChoosePhoneNo = myView.findViewById(R.id.spinnerSelectNum_ChoosePhoneNo);
        textSearchPhoneNo = myView.findViewById(R.id.textSelectNum_SearchPhoneNo);
        edtSearchPhoneNo = myView.findViewById(R.id.edtSelectNum_SearchPhoneNo);
        btnSearch = myView.findViewById(R.id.btnSelectNum_Search);
        btnConfirm = myView.findViewById(R.id.btnSelectNum_Confirm);

        // Position 0 shows the search controls and position 1 hides them; see the listener below.
        listPhoneNoType.add("Non Reserve");
        listPhoneNoType.add("Reserved Phone numbers");

        listChoosePhoneNo.add("Please Select");

        ArrayAdapter<String> arrayAdapter_PhoneNoType = new ArrayAdapter<String>(activity,
                android.R.layout.simple_spinner_dropdown_item, listPhoneNoType);
        spPhoneNoType.setAdapter(arrayAdapter_PhoneNoType);

        arrayAdapter_ChoosePhoneNo = new ArrayAdapter<String>(activity,
                android.R.layout.simple_spinner_dropdown_item, listChoosePhoneNo);
        spChoosePhoneNo.setAdapter(arrayAdapter_ChoosePhoneNo);

        imgBtnClose.setOnClickListener(v -> {
            DialogFragment_SelectNumber.this.dismiss();
            utils.hideKeyboard_HIDE_IMPLICIT_ONLY();
        });

        spPhoneNoType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Only the first type uses a search. Choosing reserved numbers hides the field and
                // button but leaves the number list as it is.
                if (position == 0) {
                    textSearchPhoneNo.setVisibility(View.VISIBLE);
                    edtSearchPhoneNo.setVisibility(View.VISIBLE);
                    btnSearch.setVisibility(View.VISIBLE);
                } else {
                    textSearchPhoneNo.setVisibility(View.GONE);
                    edtSearchPhoneNo.setVisibility(View.GONE);
                    btnSearch.setVisibility(View.GONE);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        btnSearch.setOnClickListener(v -> {
            String searchPhoneNo = edtSearchPhoneNo.getText().toString();
            // Empty input shows an inline error and sends no request.
            if (utils.empty(searchPhoneNo)) {
                edtSearchPhoneNo.setError(getString(R.string.strError_CannotEmpty));
            } else {
                // The answer arrives later in processFinishGet, through the delegate set in
                // onCreate.
                httpGetResponse.getCallerID("", searchPhoneNo);
            }
        });

        btnConfirm.setOnClickListener(v -> {
            // Position 0 is the placeholder, so confirming without a real pick closes the dialog
            // with no result sent.
            if (spChoosePhoneNo.getSelectedItemPosition() != 0) {
                sendResult();
            }
            DialogFragment_SelectNumber.this.dismiss();
            utils.hideKeyboard_HIDE_IMPLICIT_ONLY();
        });

        return myView;
    }

    /**
     * Puts the selected text under the key PhoneNumber and calls the target fragment's
     * onActivityResult directly, with the target's request code and result code 4. With no target
     * fragment set, nothing is delivered.
     */
    private void sendResult() {
        Intent intent = new Intent();
        intent.putExtra("PhoneNumber", spChoosePhoneNo.getSelectedItem().toString());
        if (getTargetFragment() != null) {
            getTargetFragment().onActivityResult(getTargetRequestCode(), 4, intent);
        }
    }

    /** The searched numbers replace the list's entries after the placeholder. */
    @Override
    public void processFinishGet(String url, int responseCode, String response) {
        try {
            // Expects a body like {"data":[{"callerId":"0123"},{"callerId":"0456"}]}, which leaves
            // the list as Please Select, 0123, 0456. The URL and response code are not consulted.
            JSONArray numbers = new JSONObject(response).getJSONArray("data");
            // Clearing the subList view removes those entries from the backing list, so results
            // from an earlier search don't pile up.
            listChoosePhoneNo.subList(1, listChoosePhoneNo.size()).clear();
            for (int i = 0; i < numbers.length(); i++) {
                listChoosePhoneNo.add(numbers.getJSONObject(i).getString("callerId"));
            }
            arrayAdapter_ChoosePhoneNo.notifyDataSetChanged();
        } catch (JSONException e) {
            e.printStackTrace();
            listChoosePhoneNo.subList(1, listChoosePhoneNo.size()).clear();
            arrayAdapter_ChoosePhoneNo.notifyDataSetChanged();
            spChoosePhoneNo.setSelection(0);
            Toast.makeText(activity, activity.getString(R.string.strError_NoPhoneNumber), Toast.LENGTH_SHORT).show();
        }
    }
}
