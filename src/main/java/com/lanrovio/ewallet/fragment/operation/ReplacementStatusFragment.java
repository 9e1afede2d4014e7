/*
 * Looks up the replacement history of a mobile number, either SIM or caller ID as chosen in the
 * spinner, and lists the records in a RecyclerView. searchClick checks the number and sends one of
 * two GET requests. The delegate lambda moves each answer onto the UI thread, where
 * processFinishGet refills the shared replacementStatusLists and gives the RecyclerView a new
 * adapter labelled for the kind of search that answered. The Search button stays disabled from the
 * click until an answer arrives or the input check fails.
 */
package com.lanrovio.ewallet.fragment.operation;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanrovio.ewallet.R;
import com.lanrovio.ewallet.adapter.ReplacementStatusAdapter;
import com.lanrovio.ewallet.data.customlist.ReplacementStatusList;
import com.lanrovio.ewallet.httprequest.HttpGetResponse;
import com.lanrovio.ewallet.interfaces.httprequest.AsyncResponseGet;
import com.lanrovio.ewallet.utils.AppController;
import com.lanrovio.ewallet.utils.Utils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ReplacementStatusFragment extends Fragment implements AsyncResponseGet {

    private Activity activity;

    private AppController appController;
    private Utils utils;

    private HttpGetResponse httpGetResponse;

    private ReplacementStatusAdapter replacementStatusAdapter;


    Spinner spOption;
    EditText edtMobileNo;
    Button btnSearch;
    TextView txtTitle;
    RecyclerView recyclerView;

    /**
     * The same list object is shared with every adapter created here, so clearing or filling it
     * changes what the current adapter shows.
     */
    private List<ReplacementStatusList> replacementStatusLists = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = getActivity();

        utils = new Utils(activity);

        appController = new AppController(activity);

        httpGetResponse = new HttpGetResponse(activity);
        // the answer comes on the request thread; the screen is the UI thread's
        httpGetResponse.delegate = (url, code, body) -> activity.runOnUiThread(() -> processFinishGet(url, code, body));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_replacement_status, container, false);

        spOption = v.findViewById(R.id.spReplaceStatus_Option);
        edtMobileNo = v.findViewById(R.id.edtReplaceStatus_MobileNo);
        btnSearch = v.findViewById(R.id.btnReplaceStatus_Search);
        txtTitle = v.findViewById(R.id.textReplaceStatus_Title);
        recyclerView = v.findViewById(R.id.recyclerView_ReplaceStatus);

        clickEvent();

        // No rows until a search answers; each answer gives the list an adapter with its search's option.
        replacementStatusAdapter = new ReplacementStatusAdapter(replacementStatusLists, activity,
                spOption.getSelectedItemPosition());

        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        recyclerView.setAdapter(replacementStatusAdapter);

        return v;
    }

    private void clickEvent() {
        btnSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                utils.hideKeyboard();
                // The button is disabled before the input is checked; searchClick and
                // processFinishGet are the places that turn it back on.
                btnSearch.setEnabled(false);
                searchClick();
            }
        });
    }

    private void searchClick() {
        edtMobileNo.setError(null);

        View focusView = null;
        boolean cancel = false;

        String mobileNo = edtMobileNo.getText().toString();

        if(utils.empty(mobileNo)) {
            edtMobileNo.setError(getString(R.string.strError_Mobile));
            focusView = edtMobileNo;
            cancel = true;
        }

        if(cancel) {
            focusView.requestFocus();
            // A failed check sends no request, so the button has to be re-enabled here and not in
            // processFinishGet.
            btnSearch.setEnabled(true);
        }
        else {
            utils.showpDialog();

            // The spinner position is compared with two integer resources; a position that matches
            // neither sends no request.
            if(spOption.getSelectedItemPosition() == activity.getResources().getInteger(R.integer.customReplaceStatus_Sim)) {
                httpGetResponse.getReplacementStatus_Sims(mobileNo);
            }
            else if(spOption.getSelectedItemPosition() == activity.getResources().getInteger(R.integer.customReplaceStatus_CallerId)) {
                httpGetResponse.getReplacementStatus_CallerID(mobileNo);
            }
        }
    }

    @Override
    public void processFinishGet(String apiUrl, int responseCode, String response) {
        // An empty answer leaves the rows already shown unchanged.
        if (utils.empty(response)) {
            utils.hidepDialog();
            btnSearch.setEnabled(true);
            return;
        }

        try {

            JSONObject jsonObject = new JSONObject(response);
            JSONArray dataArray = jsonObject.getJSONArray("data");

            // The search type is taken from the URL that answered, not from the spinner, so
            // changing the spinner after a search does not relabel the rows.
            if(apiUrl.equals(appController.getUrlCallerID()) || apiUrl.equals(appController.getUrlSims_ReplacementStatus())) {
                // The list is cleared before the new adapter is made because the old adapter holds
                // the same list.
                replacementStatusLists.clear();
                // The captions follow the option of the search that answered.
                replacementStatusAdapter = new ReplacementStatusAdapter(replacementStatusLists, activity, activity.getResources().getInteger(
                        apiUrl.equals(appController.getUrlCallerID()) ? R.integer.customReplaceStatus_CallerId : R.integer.customReplaceStatus_Sim));
                recyclerView.setAdapter(replacementStatusAdapter);
                for(int i = 0; i < dataArray.length(); i++) {
                    JSONObject dataObject = dataArray.getJSONObject(i);

                    // getString throws JSONException on a missing key. That ends the loop, keeps
                    // the rows added so far and skips notifyDataSetChanged.
                    ReplacementStatusList replacementStatusList = new ReplacementStatusList(
                            dataObject.getString("dataInsertionDate"),
                            dataObject.getString("userID"),
                            dataObject.getString("oldValue"),
                            dataObject.getString("newValue"),
                            dataObject.getString("notes"),
                            dataObject.getString("status"),
                            dataObject.getString("tataRemarks")
                    );

                    replacementStatusLists.add(replacementStatusList);
                }
            }

            // This call is needed because rows were added after setAdapter; for any other URL it
            // only redraws the current rows.
            replacementStatusAdapter.notifyDataSetChanged();

        } catch (JSONException e) {
            e.printStackTrace();
        }

        // This also runs after a parse failure, so the button and progress dialog are reset after
        // every non-empty answer.
        utils.hidepDialog();
        btnSearch.setEnabled(true);
    }
}
