/*
 * Shows one agent's history as a ListView that loads ten items per GET request, refreshes on
 * pull-down and opens a detail screen when a row is tapped. newInstance passes the agent ID and
 * history type through the arguments bundle, and onCreate reads them back and makes the fragment
 * the HttpGetResponse delegate. onCreateView builds the list and asks for page 1, and scrolling to
 * the last row asks for the next page. processFinishGet runs on the UI thread, appends the rows
 * and updates the page, isLoading and hasMoreData fields that onScroll reads to decide whether to
 * request another page.
 */
package com.lanrovio.ewallet.fragment.myagent;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;

import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.Gson;
import com.lanrovio.ewallet.R;
import com.lanrovio.ewallet.activity.redagent.RequestDetailsActivity;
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

public class HistoryFragment extends Fragment implements AsyncResponseGet {

    private Activity activity;
    private Context   context;
    private View view;

    private AppController appController;
    private Utils         utils;
    private SharedPreferences spLogin;
    private SharedPreferences spMenuItem;

    private HttpGetResponse httpGetResponse;
    private mPartnerDatabase mPartnerDB;

    private ListView historyListView;
    private HistoryListViewAdapter historyListViewAdapter;
    private SwipeRefreshLayout swipeRefreshLayout;

    /**
     * isLoading stops onScroll from sending a second page request while one is still pending;
     * hasMoreData turns false on an empty response or when the last page arrives.
     */
    private boolean isLoading = false;
    private boolean hasMoreData = true;
    private String agentID;
    /**
     * page is the last page requested; it is raised before a request and lowered when that request
     * fails, so it names the page to retry.
     */
    private int page, historyType;

    /**
     * The agent ID and type are stored in fields and in the arguments bundle; the starting page is
     * stored in a field.
     */
    public static HistoryFragment newInstance(Activity activity, String agentID, int type) {

        Bundle  args          = new Bundle();
        HistoryFragment fragment = new HistoryFragment();
        fragment.activity = activity;
        fragment.agentID  = agentID;
        fragment.page     = 1;
        fragment.historyType = type;
        args.putString("agentID", agentID);
        args.putInt("historyType", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // The field value is only a fallback: when the system recreates the fragment, the
            // fields set by newInstance are unset and only the bundle survives.
            this.agentID = getArguments().getString("agentID", agentID);
            this.historyType = getArguments().getInt("historyType", historyType);
        }
        // The activity given to newInstance is replaced by the one the fragment is attached to.
        this.activity = getActivity();
        this.mPartnerDB = mPartnerDatabase.getInstance(this.activity);

        this.appController = new AppController(this.activity);
        this.utils = new Utils(activity);

        httpGetResponse = new HttpGetResponse(this.activity);
        httpGetResponse.delegate = this;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_history, container, false);
        initializeComponents();
        // loadData runs after initializeComponents so the adapter already exists and its old rows
        // are removed before page 1 is requested.
        loadData();

        return view;
    }

    private void initializeComponents() {
        swipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipeRefreshLayout);
        swipeRefreshLayout.setOnRefreshListener(() -> {
            // loadData resets page again and also empties the adapter, so page 1 replaces the rows
            // instead of being appended to them.
            page = 1;
            loadData();
        });
        historyListView = (ListView) view.findViewById(R.id.listView_completed);
        historyListView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                // Only allow pull-to-refresh when the list is scrolled to the very top
                View c = historyListView.getChildAt(0);
                int offset;
                if (c != null) {
                    offset = c.getTop();
                    if (event.getAction() == MotionEvent.ACTION_MOVE)
                        swipeRefreshLayout.setEnabled(
                                (offset == 0) && (historyListView.getFirstVisiblePosition() == 0));
                }
                // Returning false leaves the event to the ListView so it still scrolls; this
                // listener only switches the refresh gesture on or off.
                return false;
            }
        });
        historyListViewAdapter = new HistoryListViewAdapter(activity, false);
        historyListView.setAdapter(historyListViewAdapter);
        historyListViewAdapter.setOnItemClickListener((position, itemView) -> {
            Request historyItem = (Request) itemView;
            Intent i = new Intent(activity, RequestDetailsActivity.class);
            // The tapped Request is passed as a Gson JSON string, so the detail screen has to
            // parse it back; the history type travels with it.
            i.putExtra("request", new Gson().toJson(historyItem));
            i.putExtra("type", historyType);
            startActivity(i);
        });

        historyListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Fires when the last row is visible, e.g. first 5 + visible 5 == total 10; the
                // nonzero test skips an empty list, where 0 + 0 == 0 would request page 2 before
                // page 1 has arrived.
                if (((firstVisibleItem + visibleItemCount) == totalItemCount) && (totalItemCount != 0)) {
                    if (!isLoading && hasMoreData) {
                        isLoading = true;
                        page++;
                        httpGetResponse.getUrlMyAgent_HistoryList(agentID, historyType, page, 10);
                    }
                }
            }
        });
    }

    private void loadData() {
        if (historyListViewAdapter != null)
            historyListViewAdapter.removeList();

        page = 1;
        httpGetResponse.getUrlMyAgent_HistoryList(agentID, historyType, page, 10);
    }

    @Override
    public void processFinishGet(String apiUrl, int statusCode, String response) {
        // The delegate is called from a background thread; the views and the paging flags change only on the UI thread
        if (Looper.myLooper() != Looper.getMainLooper()) { activity.runOnUiThread(() -> processFinishGet(apiUrl, statusCode, response)); return; }

        // An empty response stops paging whatever URL it came from; hasMoreData becomes true again
        // only when a later successful page recomputes it.
        if (utils.empty(response))
        {
            isLoading = false;
            hasMoreData = false;
            swipeRefreshLayout.setRefreshing(false);
            utils.hidepDialog();
            return;
        }

        if (apiUrl.contains(appController.getUrlMyAgent_HistoryList())) {
            try {
                isLoading = false;
                swipeRefreshLayout.setRefreshing(false);
                JSONObject jsonObject = new JSONObject(response);
                if (jsonObject.getInt("Status") == 1) {
                    Pagination pagination = Utils.getPaginationItemInString(
                        jsonObject.getString("Result"));
                    if (pagination != null) {
                        // For example, page 2 of 3 keeps hasMoreData true, while page 3 of 3 sets
                        // it false and onScroll stops asking.
                        hasMoreData = (page < pagination.getTotalPage());
                        if (!StringUtil.isNullOrEmpty(pagination.getItemListStr())) {
                            List<Request> list = new ArrayList<>(Arrays.asList(
                                new Gson().fromJson(pagination.getItemListStr(), Request[].class)));

                            if (list.size() > 0)
                                activity.runOnUiThread(() ->
                                    historyListViewAdapter.addRequestList(list)
                                );
                        }
                    }

                } else if (page > 1) {
                    // A non-success status rolls page back so the next scroll to the end asks for
                    // the same page again; page 1 is never lowered.
                    page--;
                }
            } catch (Exception e) { e.printStackTrace(); if (page > 1) page--; }
        }
    }
}
