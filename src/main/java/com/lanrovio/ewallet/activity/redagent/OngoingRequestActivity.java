/*
 * Shows the logged-in agent's ongoing requests as a list that loads page by page, and lets the
 * user pick one to send back to the calling screen. onCreate reads an optional highlighted request
 * id and builds the views. loadData then clears the list and asks for page 1, and scrolling to the
 * bottom asks for the next page. Every reply comes back through processFinishGet, which appends
 * the parsed items. The fields page, isLoading and hasMoreData are shared by the refresh handler,
 * the scroll handler and the reply handler to keep page requests in order.
 */
package com.lanrovio.ewallet.activity.redagent;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.Gson;
import com.lanrovio.ewallet.R;
import com.lanrovio.ewallet.adapter.HistoryListViewAdapter;
import com.lanrovio.ewallet.data.customlist.Pagination;
import com.lanrovio.ewallet.data.customlist.Request;
import com.lanrovio.ewallet.data.database.mPartnerDatabase;
import com.lanrovio.ewallet.httprequest.HttpGetResponse;
import com.lanrovio.ewallet.interfaces.httprequest.AsyncResponseGet;
import com.lanrovio.ewallet.utils.AppController;
import com.lanrovio.ewallet.utils.StringUtil;
import com.lanrovio.ewallet.utils.Utils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;

public class OngoingRequestActivity extends AppCompatActivity implements AsyncResponseGet {

    private mPartnerDatabase mPartnerDB;

    private Activity activity;

    private AppController appController;

    private SharedPreferences spLogin;
    private SharedPreferences spMenuItem;

    private Utils utils;
    private HttpGetResponse httpGetResponse;

    private SwipeRefreshLayout swipeRefreshLayout;

    private ListView requestListView;
    private HistoryListViewAdapter ongoingListViewAdapter;

    /**
     * Id of the request highlighted in the list. It comes from the "requestId" extra and stays 0
     * when that extra is absent.
     */
    private int requestId = 0;

    /**
     * page is the number of the last page requested, not the last one received. isLoading blocks
     * scroll-triggered fetches until a reply arrives, and hasMoreData turns them off once the last
     * page has been reached.
     */
    private int page = 1;
    private boolean isLoading = false;
    private boolean hasMoreData = true;

    /**
     * Item the user last tapped. It stays null until a tap, and onBackPressed uses it to choose
     * the result code.
     */
    private Request currentRequest;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ongoing_request);

        httpGetResponse = new HttpGetResponse(this);
        // Setting the delegate routes every reply from this helper into processFinishGet.
        httpGetResponse.delegate = this;

        utils = new Utils(this);

        mPartnerDB = mPartnerDatabase.getInstance(this);

        appController = new AppController(this);

        // Must be set before loadData runs, because loadData and the scroll listener both read
        // "AgentID" from these preferences.
        spLogin = getSharedPreferences("MyLogin", 0);

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            if (extras.containsKey("requestId")) {
                requestId = extras.getInt("requestId");
            }
        }

        initializeComponents();

        loadData();
    }

    private void initializeComponents() {

        // Settings Swipe Layout
        swipeRefreshLayout = findViewById(R.id.swipeRefreshLayout);
        swipeRefreshLayout.setOnRefreshListener(() -> {
            // A pull during a page fetch is ignored, and the spinner is stopped so it does not
            // stay visible.
            if (isLoading) {
                swipeRefreshLayout.setRefreshing(false);
                return;
            }
            page = 1;
            loadData();
        });

        requestListView = findViewById(R.id.listView_ongoing);
        // Pull-to-refresh is enabled only on a move while the list sits at the very top: the first
        // visible position is 0 and that row's top edge is at 0. Returning false lets the list go
        // on handling the touch itself.
        requestListView.setOnTouchListener((v, event) -> {
            View firstChild = requestListView.getChildAt(0);

            if (firstChild != null) {
                int txtListViewTop = firstChild.getTop();

                if (event.getAction() == MotionEvent.ACTION_MOVE) {
                    swipeRefreshLayout.setEnabled(txtListViewTop == 0 && requestListView.getFirstVisiblePosition() == 0);
                }
            }
            return false;
        });

        ongoingListViewAdapter = new HistoryListViewAdapter(OngoingRequestActivity.this, true);
        ongoingListViewAdapter.setCurrentRequestId(requestId);
        requestListView.setAdapter(ongoingListViewAdapter);
        // A tap only records the item and moves the highlight to its id. It sends no request.
        ongoingListViewAdapter.setOnItemClickListener((position, object) -> {
            currentRequest = (Request) object;
            ongoingListViewAdapter.setCurrentRequestId(currentRequest.getId());
        });

        requestListView.setOnScrollListener(new AbsListView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

                String mUserId = spLogin.getString("AgentID", "");

                // Fires once the last row is visible. For example, first 8, visible 5 and total 13
                // gives 13 == 13, so page goes from 1 to 2. totalItemCount != 0 keeps an empty
                // list from triggering. Setting isLoading before the request stops later onScroll
                // calls from requesting the same page again.
                if (firstVisibleItem + visibleItemCount == totalItemCount && totalItemCount != 0 && !isLoading && hasMoreData) {
                    page += 1;
                    isLoading = true;

                    httpGetResponse.getUrlMyAgent_OngoingList(mUserId, 1, page);
                }
            }
        });
    }

    private void loadData() {
        String mAgentId = spLogin.getString("AgentID", "");

        if (ongoingListViewAdapter != null) {
            // Clearing before the fetch makes page 1 replace the rows rather than append to them.
            // The list stays empty until the reply arrives.
            ongoingListViewAdapter.removeList();
        }

        page = 1;
        httpGetResponse.getUrlMyAgent_OngoingList(mAgentId, 1, 1);
    }

    @Override
    public void processFinishGet(String url, int responseCount, String response) {

        // An empty reply stops paging. hasMoreData becomes true again only after a later
        // successful reply that reports more pages.
        if (utils.empty(response)) {
            isLoading = false;
            hasMoreData = false;
            swipeRefreshLayout.setRefreshing(false);
            utils.hidepDialog();
            return;
        }

        JSONObject jsonResponse;

        Gson gson;

        // Only replies whose URL contains the ongoing-list endpoint are handled. All others are
        // ignored.
        if (url.contains(appController.getUrlMyAgent_OngoingList())) {
            try {
                isLoading = false;
                swipeRefreshLayout.setRefreshing(false);

                jsonResponse = new JSONObject(response);

                if (jsonResponse.getInt("Status") == 1) {
                    String strResult = jsonResponse.getString("Result");
                    Pagination pagination = Utils.getPaginationItemInString(strResult);

                    if (pagination != null) {

                        // Compares the page just requested with the server's total. For example,
                        // page 2 of 3 keeps paging on, while page 3 of 3 turns it off.
                        if (page < pagination.getTotalPage()) {
                            hasMoreData = true;
                        } else {
                            hasMoreData = false;
                        }

                        if (!StringUtil.isNullOrEmpty(pagination.getItemListStr())) {
                            gson = new Gson();
                            // The item list is a JSON array that is turned into Request objects
                            // and wrapped in a growable ArrayList.
                            List<Request> requestList = new ArrayList<>(Arrays.asList(gson.fromJson(pagination.getItemListStr(), Request[].class)));
                            if (requestList.size() > 0) {
                                // The rows are appended through runOnUiThread. An empty page adds
                                // nothing.
                                runOnUiThread(() -> ongoingListViewAdapter.addRequestList(requestList));
                            }
                        }
                    }
                } else if (page > 1) {
                    // A non-success status rolls page back so the next scroll asks for the same
                    // page again. For example, a failed page 3 returns page to 2, and the next
                    // scroll raises it to 3 again. Page 1 is never lowered.
                    page -= 1;
                }
            } catch (Exception e) {
                // A parse failure rolls back the same way. isLoading was already cleared before
                // parsing, so paging can retry.
                e.printStackTrace();
                if (page > 1) {
                    page -= 1;
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Back returns RESULT_OK with the tapped request as JSON under "currentRequest". With no
        // tap, it returns RESULT_CANCELED with an empty intent, and finish then closes the screen.
        Intent returnIntent = new Intent();
        if (currentRequest != null) {
            returnIntent.putExtra("currentRequest", new Gson().toJson(currentRequest));
            setResult(RESULT_OK, returnIntent);
        } else {
            setResult(RESULT_CANCELED, returnIntent);
        }
        finish();
    }
}
