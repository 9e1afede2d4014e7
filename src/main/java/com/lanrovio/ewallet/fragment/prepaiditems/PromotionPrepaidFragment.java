/*
 * Shows a paged list of prepaid promotions with an optional uppercase title filter, moving forward
 * and back by last-record IDs. Each request goes from requestPromotionList to searchResult to
 * HttpGetResponse. On success, processFinishGet passes the body to GetPromotionList_AsyncTask,
 * which calls responseGetPromotionList with the next last ID and the parsed list. LastIDList works
 * as a stack of the IDs that opened each visited page, and pageNum, the stack and lastIDNew move
 * only once a non-empty result arrives. isClickAllow blocks paging clicks while a request is in
 * flight, and resetClick enables them again and redraws the list.
 */
package com.lanrovio.ewallet.fragment.prepaiditems;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanrovio.ewallet.R;
import com.lanrovio.ewallet.adapter.PromotionPrepaidListAdapter;
import com.lanrovio.ewallet.asynctask.ewallet.GetPromotionList_AsyncTask;
import com.lanrovio.ewallet.data.customlist.PromotionPrepaidList;
import com.lanrovio.ewallet.data.database.mPartnerDatabase;
import com.lanrovio.ewallet.httprequest.HttpGetResponse;
import com.lanrovio.ewallet.interfaces.asynctask.ewallet.GetPromotionList_AsyncResponse;
import com.lanrovio.ewallet.interfaces.httprequest.AsyncResponseGet;
import com.lanrovio.ewallet.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class PromotionPrepaidFragment extends Fragment implements AsyncResponseGet, GetPromotionList_AsyncResponse {

    private final static String TAG = PromotionPrepaidFragment.class.getSimpleName();

    /**
     * Holds the PromotionUsed flag in the MyPromotionRecord preferences; it is cleared in onCreate
     * and again once initial has acted on it.
     */
    private SharedPreferences spPromotionRecord;

    mPartnerDatabase mPartnerDB;

    HttpGetResponse httpGetResponse;
    Utils utils;

    Activity activity;
    PromotionPrepaidListAdapter recyclerViewAdapter;
    PromotionPrepaidList list;

    RecyclerView recyclerView;
    TextView txtPage;
    EditText edtTitleDesc;
    Button btnSearch;
    ImageButton imgBtnBack, imgBtnNext;

    private int pageNum, pageSize, getUsed;
    /**
     * lastIDFirstPage is the ID for the first page, lastIDEnd is the ID a result reports when
     * there is no further page, lastIDNew is the ID for the next page and lastIDPrevious is the ID
     * of the latest request.
     */
    private int lastIDFirstPage, lastIDNew, lastIDPrevious, lastIDEnd;

    private String strPageSize;

    /**
     * Starts with one locally built placeholder entry and is then replaced by each delivered
     * result list.
     */
    ArrayList<PromotionPrepaidList> promotionPrepaidList = new ArrayList<>();
    /**
     * Stack of the IDs that opened each visited page; a fresh request leaves only lastIDFirstPage
     * in it, and Back reads the entry below the top.
     */
    List<Integer> LastIDList = new ArrayList<>();

    /**
     * isResultError makes either paging button restart from the first page; isNextClick and
     * isBackClick tell responseGetPromotionList how to move pageNum and the stack.
     */
    private boolean isResultError, isClickAllow, isNextClick, isBackClick;

    public PromotionPrepaidFragment() { }

    public static PromotionPrepaidFragment newInstance() { return new PromotionPrepaidFragment(); }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPartnerDB = mPartnerDatabase.getInstance(activity = getActivity());
        utils = new Utils(activity);
        httpGetResponse = new HttpGetResponse(activity);
        httpGetResponse.delegate = this;

        pageSize = activity.getResources().getInteger(R.integer.pageSize);
        lastIDFirstPage = activity.getResources().getInteger(R.integer.lastID_FirstPage);
        // The next page starts from the first-page ID until a result supplies another.
        lastIDNew = lastIDFirstPage;
        lastIDEnd = activity.getResources().getInteger(R.integer.lastID_End);

        spPromotionRecord = activity.getSharedPreferences("MyPromotionRecord", Context.MODE_PRIVATE);
        SharedPreferences.Editor promotionRecord_Editor = spPromotionRecord.edit();
        // Starts each fragment with an empty promotion record.
        promotionRecord_Editor.clear().apply();

        strPageSize = String.valueOf(pageSize);

        // This is a static field, so it is set again before each GetPromotionList_AsyncTask runs
        // and cleared in onDestroy.
        GetPromotionList_AsyncTask.delegate = this;
    }

    @Override
    public void onDestroy() {
        // Clears the static delegate only while it still points here, so a newer fragment that
        // registered itself keeps its callback.
        if (GetPromotionList_AsyncTask.delegate == this)
            GetPromotionList_AsyncTask.delegate = null;
        super.onDestroy();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.fragment_promotion_prepaid, container, false);
        recyclerView = rootView.findViewById(R.id.recyclerView_PromotionPrepaid);
        txtPage = rootView.findViewById(R.id.txtPromotionPrepaid_Page);
        edtTitleDesc = rootView.findViewById(R.id.edtPromotionPrepaid_TitleDesc);
        btnSearch = rootView.findViewById(R.id.btnPromotionPrepaid_Search);
        imgBtnBack = rootView.findViewById(R.id.imgBtnPromotionPrepaid_Back);
        imgBtnNext = rootView.findViewById(R.id.imgBtnPromotionPrepaid_Next);

        // Builds one placeholder entry from the promo38 drawable and adds it to the list before
        // the first request is made.
        Drawable drawable = ResourcesCompat.getDrawable(getResources(), R.drawable.promo38, null);
        byte[] byteImage = utils.drawableToByteArray(drawable);

        list = new PromotionPrepaidList();
        list.setImage(byteImage);
        list.setTitle("Promo 38 is now available");
        promotionPrepaidList.add(list);

        initial();

        listenerEvent();

        return rootView;
    }

    private void initial() {

        // When the record flag is 1, the last requested page is fetched again and the record is
        // cleared; a fresh first-page request still follows either way.
        getUsed = spPromotionRecord.getInt("PromotionUsed", 0);
        if (getUsed == 1) {
            requestPromotionList(lastIDPrevious);
            SharedPreferences.Editor promotionRecord_Editor = spPromotionRecord.edit();
            promotionRecord_Editor.clear().apply();
        }
        newRequestPromotionList();
    }

    private void newRequestPromotionList() {
        // Resets to the first page: pageNum is read from resources and the stack holds only
        // lastIDFirstPage.
        pageNum = activity.getResources().getInteger(R.integer.pageNum_FirstPage);
        LastIDList.clear();
        LastIDList.add(lastIDFirstPage);
        requestPromotionList(lastIDFirstPage);
    }

    private void requestPromotionList(int finalLastIDNew) {
        utils.showpDialog();
        // Remembers the requested ID so that a successful Next can push it onto LastIDList.
        lastIDPrevious = finalLastIDNew;
        searchResult(pageNum, lastIDPrevious);
    }

    private void onBackClick() {
        isClickAllow = false;
        isBackClick = true;
        // Requests the entry below the top of the stack, which is the start of the previous page;
        // with the stack at [F, A] that is F. The stack needs at least two entries, and the Back
        // button checks this first.
        requestPromotionList(LastIDList.get(LastIDList.size() - 1 - 1));
    }

    private void resetClick() {
        // The adapter is rebuilt from whatever promotionPrepaidList holds when the posted block
        // runs on the UI thread.
        activity.runOnUiThread(() -> {
            recyclerViewAdapter = new PromotionPrepaidListAdapter(promotionPrepaidList, activity);
            recyclerView.setLayoutManager(new LinearLayoutManager(activity));
            recyclerView.setAdapter(recyclerViewAdapter);
        });

        // These flags are reset on the calling thread, which enables both paging buttons again.
        isClickAllow = true;
        isNextClick = false;
        isBackClick = false;
        utils.hidepDialog();
    }

    private void listenerEvent() {

        // Uppercases the filter text as it is typed.
        edtTitleDesc.setFilters(new InputFilter[] { new InputFilter.AllCaps() });

        imgBtnNext.setOnClickListener(view -> {

            // After a failed request, either button starts over from the first page instead of
            // paging.
            if (isResultError) {
                newRequestPromotionList();
            }
            else if (isClickAllow && lastIDNew != lastIDEnd) {
                isClickAllow = false;
                isNextClick = true;
                requestPromotionList(lastIDNew);
            }
        });

        imgBtnBack.setOnClickListener(view -> {

            if (isResultError)
                newRequestPromotionList();
            else if (isClickAllow && LastIDList.size() > 1)
                onBackClick();
        });

        // Search always restarts from the first page with the current filter text.
        btnSearch.setOnClickListener(view -> newRequestPromotionList());
    }

    private void searchResult(int pageNum, int lastID) {

        this.pageNum = pageNum;
        edtTitleDesc.setError(null);

        final String titleDesc = edtTitleDesc.getText().toString();

        // Empty filter text goes straight to the request; non-empty text must first pass
        // utils.empty.
        if (!titleDesc.equals("")) {

            View focusView = null;
            boolean cancel = false;

            if (utils.empty(titleDesc)) {
                edtTitleDesc.setError(getString(R.string.strError_Name));
                focusView = edtTitleDesc;
                cancel = true;
            }

            if (cancel) {
                focusView.requestFocus();
                // Enables clicks again here, because no response will arrive to do it.
                resetClick();
            }
            else {
                utils.showpDialog();
                httpGetResponse.getPrepaidPromotions();
            }
        }
        else {
            utils.showpDialog();
            httpGetResponse.getPrepaidPromotions();
        }
    }

    @Override
    public void processFinishGet(String defaultUrl, int responseCode, String response) {

        // A successful body is parsed in GetPromotionList_AsyncTask, which reports back through
        // responseGetPromotionList.
        if (utils.isResponseCode_Success(String.valueOf(responseCode))) {
            GetPromotionList_AsyncTask.delegate = this;
            new GetPromotionList_AsyncTask(this, promotionPrepaidList).execute(response);
        }
        else {
            activity.runOnUiThread(() -> Toast.makeText(activity, getString(R.string.strError_TryAgain_ProcessFinishGet), Toast.LENGTH_LONG).show());
            // Failure keeps the current page, enables clicks again and flags the error, so the
            // next paging click restarts from the first page.
            resetClick();
            isResultError = true;
        }
    }

    @Override
    public void responseGetPromotionList(int newLastID, ArrayList<PromotionPrepaidList> promotionList) {

        // An empty or null list counts as failure; when the record flag is 1, it steps back a page
        // instead.
        if (promotionList == null || promotionList.isEmpty()) {
            if (getUsed == 1)
                onBackClick();
            else {
                activity.runOnUiThread(() -> Toast.makeText(activity, getString(R.string.strError_TryAgain_ResponseGetList),Toast.LENGTH_LONG).show());
                isResultError = true;
                resetClick();
            }
        }
        else {
            // Page and stack move only now that data has arrived. Starting at page P with the
            // stack at [F], a Next request for ID A gives page P+1 and [F, A]; a later Back pops
            // to [F] and page P.
            if (isNextClick) {
                pageNum = pageNum + 1;
                LastIDList.add(lastIDPrevious);
            }

            if (isBackClick) {
                pageNum = pageNum - 1;
                LastIDList.remove(LastIDList.size() - 1);
            }

            String strPageNumber = "Page " + pageNum;
            // The end ID marks the last page in the label, and once stored in lastIDNew it stops
            // the Next button.
            if (newLastID == lastIDEnd) { strPageNumber += " End"; }

            txtPage.setText(strPageNumber);
            lastIDNew = newLastID;
            isResultError = false;
            resetClick();
        }

        // Runs on both paths, so an empty or null result also replaces the field.
        promotionPrepaidList = promotionList;
    }
}
