/*
 * Lists the current agent's postpaid activation records one page at a time, searched either by
 * date range and status or by mobile number. Button handlers call searchResult, which records the
 * requested page and sends a GET through HttpGetResponse. The reply arrives in processFinishGet,
 * which computes the page count once per request, refills the list shared with the adapter and
 * decides whether the next button may fetch. The date fields open DateStartEndFragment, which
 * writes the picked date straight into txtDateStart or txtDateEnd through the activity's view
 * lookup.
 */
package com.lanrovio.ewallet.fragment.postpaiditems;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanrovio.ewallet.R;
import com.lanrovio.ewallet.adapter.ActivationListAdapter;
import com.lanrovio.ewallet.data.customlist.ActivationList;
import com.lanrovio.ewallet.data.database.mPartnerDatabase;
import com.lanrovio.ewallet.fragment.postpaidactivation.DateStartEndFragment;
import com.lanrovio.ewallet.httprequest.HttpGetResponse;
import com.lanrovio.ewallet.interfaces.httprequest.AsyncResponseGet;
import com.lanrovio.ewallet.utils.AppController;
import com.lanrovio.ewallet.utils.Utils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Activation_List_Fragment extends Fragment implements AsyncResponseGet {


    Activity activity;
    RecyclerView recyclerView;
    ActivationListAdapter recyclerViewAdapter;
    /**
     * The same list instance is given to the adapter and is only ever cleared and refilled in
     * place, each time followed by notifyDataSetChanged.
     */
    List<ActivationList> activationList = new ArrayList<>();

    //--------------------------------------------------
    // Creating member variables
    //--------------------------------------------------
    RadioGroup radioGroup;
    TextView textMobileNo, txtDateStart, txtDateEnd, txtPage;
    EditText edtMobileNo;
    Spinner spStatus;
    Button btnSearch;
    ImageButton imgBtnBack, imgBtnNext;
    LinearLayout llFrom, llTo, llStatus;

    mPartnerDatabase mPartnerDB;
    Utils utils;

    private String strAgentID, strPageSize, strStatus;
    /**
     * pageNum is the 1-based page last requested, and sumTotal is the page count derived from the
     * response's "pagination.total".
     */
    private int pageSize, pageNum, sumTotal;
    HttpGetResponse httpGetResponse;

    /**
     * isNextable gates the next button and is set to true only by a parsed response; isCountTotal
     * makes processFinishGet recompute sumTotal on the first reply after each searchResult.
     */
    private boolean isNextable = false, isCountTotal = true;
    /**
     * Day offset for the default start date, so the range initially covers the last 30 days up to
     * today.
     */
    private int setStartDate = -30;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        activity = getActivity();
        mPartnerDB = mPartnerDatabase.getInstance(activity);
        utils = new Utils(activity);

        httpGetResponse = new HttpGetResponse(activity);
        httpGetResponse.delegate = this;

        strAgentID = utils.getAgentID();
        strStatus = "";
        pageNum = 1;
        // pageSize is sent as text with every request and is also the divisor for the page count,
        // so the resource must not be zero.
        pageSize = activity.getResources().getInteger(R.integer.pageSize);
        strPageSize = String.valueOf(pageSize);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_activation_list, container, false);

        recyclerView = view.findViewById(R.id.recyclerView_ActiveList);

        radioGroup = view.findViewById(R.id.rdbGroupActiveList_SearchType);
        textMobileNo = view.findViewById(R.id.textActiveList_MobileNo);
        txtDateStart = view.findViewById(R.id.txtActiveList_DateStart);
        txtDateEnd = view.findViewById(R.id.txtActiveList_DateEnd);
        txtPage = view.findViewById(R.id.txtActiveList_Page);
        edtMobileNo = view.findViewById(R.id.edtActiveList_MobileNo);
        btnSearch = view.findViewById(R.id.btnActiveList_Search);
        imgBtnBack = view.findViewById(R.id.imgBtnActiveList_Back);
        imgBtnNext = view.findViewById(R.id.imgBtnActiveList_Next);
        spStatus = view.findViewById(R.id.spActiveList_Status);

        llFrom = view.findViewById(R.id.llActiveList_From);
        llTo = view.findViewById(R.id.llActiveList_To);
        llStatus = view.findViewById(R.id.llActiveList_Status);

        initial();
        listenerEvent();

        return view;

    }

    private void initial() {

        final Calendar cal = Calendar.getInstance();
        // Calendar rolls the month and year as needed, so today 2019-10-13 gives a start of
        // 2019-09-13.
        cal.add(Calendar.DAY_OF_MONTH, setStartDate);

        Long startDate = cal.getTimeInMillis();

        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        String strStart = format.format(startDate);
        txtDateStart.setText(strStart);

        String strEnd = format.format(new Date().getTime());
        txtDateEnd.setText(strEnd);

        //---------------------------------------------------------------
        // Hardcode for testing
        //---------------------------------------------------------------
        ActivationList row_01 = new ActivationList("01100000001", "2019-9-13", "98754645464", "NO", "Success");
        ActivationList row_02 = new ActivationList("01100000002", "2019-9-13", "98709123028", "YES", "Fail");
        activationList.add(row_01);
        activationList.add(row_02);

        recyclerViewAdapter = new ActivationListAdapter(activationList, activity);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        recyclerView.setAdapter(recyclerViewAdapter);

    }

    private void listenerEvent() {

        imgBtnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Clearing the flag right after sending stops repeated taps from firing several
                // next-page requests before the reply arrives; processFinishGet sets it again.
                if (isNextable) {
                    searchResult(pageNum + 1);
                    isNextable = false;
                }

            }
        });

        imgBtnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Page 1 is the floor, so Back sends nothing from the first page.
                if (pageNum > 1)
                    searchResult(pageNum - 1);

            }
        });

        btnSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });

        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {

                // Date mode shows the range and status rows and hides the mobile number. Any other
                // checked ID switches to mobile-number mode and clears the typed number.
                if (i == R.id.rdbActiveList_Date) {
                    llFrom.setVisibility(View.VISIBLE);
                    llTo.setVisibility(View.VISIBLE);
                    llStatus.setVisibility(View.VISIBLE);
                    textMobileNo.setVisibility(View.GONE);
                    edtMobileNo.setVisibility(View.GONE);
                } else {
                    edtMobileNo.setText("");
                    llFrom.setVisibility(View.GONE);
                    llTo.setVisibility(View.GONE);
                    llStatus.setVisibility(View.GONE);
                    textMobileNo.setVisibility(View.VISIBLE);
                    edtMobileNo.setVisibility(View.VISIBLE);
                }

            }
        });

        txtDateStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Type 1 makes the picker write to the start field and type 2 to the end field,
                // and the field's current text seeds the picker's initial date.
                initialDate(1, txtDateStart.getText().toString());
            }
        });

        txtDateEnd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                initialDate(2, txtDateEnd.getText().toString());
            }
        });

    }

    private void searchResult(int intPageNum){

        // The page is stored before the request is sent, so processFinishGet compares the page
        // count against the page being fetched.
        pageNum = intPageNum;
        isCountTotal = true;

        int getRdbID = radioGroup.getCheckedRadioButtonId();

        if (getRdbID == R.id.rdbActiveList_Date) {
            searchDate(pageNum);
        } else {
            // A mobile-number search sends blank date and status values and does not show the
            // progress dialog, although processFinishGet still hides it.
            httpGetResponse.getCustomerRegistration("", "", edtMobileNo.getText().toString(), strAgentID, "", String.valueOf(pageNum), strPageSize, "true");
        }

    }

    private void searchDate(int pageNum){

        // "All" is sent as an empty status value, and any other spinner text is sent unchanged.
        if (spStatus.getSelectedItem().toString().equals("All"))
            strStatus = "";
        else
            strStatus = spStatus.getSelectedItem().toString();

        utils.showpDialog();
        httpGetResponse.getCustomerRegistration(txtDateStart.getText().toString(), txtDateEnd.getText().toString(), "", strAgentID, strStatus, String.valueOf(pageNum), strPageSize, "true");

    }

    private void initialDate(int type, String strDateSet) {

        DateStartEndFragment dialog = new DateStartEndFragment();

        // When no fragment manager is available, the dialog is silently not shown.
        FragmentManager fm = getFragmentManager();
        if (null != fm) {
            Bundle bundle = new Bundle();
            bundle.putInt("DateStartEnd", type);
            bundle.putString("DateSet", strDateSet);
            dialog.setArguments(bundle);
            dialog.show(fm, "Date Picker");
        }

    }

    @Override
    public void processFinishGet(String output, int statusCode, String msg) {

        // An empty reply clears the list and disables Next but leaves the page label as it was.
        if (utils.empty(msg)) {

            isNextable = false;
            activationList.clear();
            recyclerViewAdapter.notifyDataSetChanged();

        } else if (output.equals(new AppController(activity).getUrlCustomerRegistration())) {

            // Only replies for the customer-registration URL are parsed; any other output only
            // reaches the dialog hiding below.
            try {

                JSONObject jsonObj = new JSONObject(msg);

                // The total page count is computed from the first parsed response to each request.
                // Until the next request, sumTotal is reused.
                if (isCountTotal){

                    JSONObject objPagination = jsonObj.getJSONObject("pagination");

                    int totalCount = utils.strToInteger(objPagination.getString("total"));
                    // This is ceiling division: a total of 45 with pageSize 20 gives 2 full pages
                    // plus a remainder of 5, so sumTotal is 3, while a total of 40 gives exactly
                    // 2.
                    int pageCount = totalCount / pageSize;

                    if (totalCount % pageSize > 0){
                        sumTotal = pageCount + 1;
                    } else {
                        sumTotal = pageCount;
                    }

                    isCountTotal = false;

                }

                JSONArray jsonArray = jsonObj.getJSONArray("data");

                // remove old data
                activationList.clear();

                // Parser json
                for (int i = 0; i < jsonArray.length(); i++) {

                    JSONObject draft = jsonArray.getJSONObject(i);

                    // Every entry needs all five keys. A missing key throws JSONException, which
                    // leaves the list partly refilled, the adapter not notified and the paging
                    // state unchanged.
                    ActivationList list = new ActivationList(draft.getString("callerID"), draft.getString("dataInsertionDate"), draft.getString("serialNo"), draft.getString("mnpRequest"), draft.getString("status"));

                    activationList.add(list);

                }

                recyclerViewAdapter.notifyDataSetChanged();

                // For example, page 2 of 3 enables Next and page 3 of 3 disables it, as does a
                // total of 0.
                if (pageNum < sumTotal) {
                    isNextable = true;
                } else {
                    isNextable = false;
                }

                if (sumTotal > 0) {
                    // The label has no space, as in "Page2/3".
                    String strPage = "Page" + pageNum + "/" + sumTotal;
                    txtPage.setText(strPage);
                } else {
                    txtPage.setText("");
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }

        }

        // This runs for every reply, including empty ones, unrelated URLs and parse failures, so
        // the dialog shown by searchDate is dismissed here each time.
        utils.hidepDialog();

    }

}
