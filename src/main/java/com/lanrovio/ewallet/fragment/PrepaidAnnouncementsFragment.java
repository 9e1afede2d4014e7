/*
 * Loads prepaid announcements and shows them in an expandable list, one group per entry with its
 * date and title as the header and its description as the only child. onCreate builds the request
 * helper, the utilities and an adapter over three collections the fragment owns. onCreateView
 * wires the list and the refresh control and starts the first load. prepareListData sends the
 * request only when an auth state is stored; without one it passes an empty reply straight to
 * processFinishGet. processFinishGet refills the collections from the JSON "data" array, or shows
 * the refresh control on an empty or unparsable reply.
 */
package com.lanrovio.ewallet.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;

import com.lanrovio.ewallet.R;
import com.lanrovio.ewallet.adapter.AnnouncementAdapter;
import com.lanrovio.ewallet.httprequest.HttpGetResponse;
import com.lanrovio.ewallet.interfaces.httprequest.AsyncResponseGet;
import com.lanrovio.ewallet.utils.AppController;
import com.lanrovio.ewallet.utils.CustomAlertDialog;
import com.lanrovio.ewallet.utils.NetworkConnection;
import com.lanrovio.ewallet.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class PrepaidAnnouncementsFragment extends Fragment implements AsyncResponseGet {
    private static final String TAG = PrepaidAnnouncementsFragment.class.getSimpleName();
    private ExpandableListView expListView;
    private AnnouncementAdapter adapter;
    /**
     * The three collections run in parallel: index i of the date and title lists and the key
     * String.valueOf(i) of listDataChild describe entry i. They are given to the adapter in
     * onCreate and are only cleared and refilled after that.
     */
    private List<String> listDataHeader_Date = new ArrayList<>();
    private List<String> listDataHeader = new ArrayList<>();
    private HashMap<String, List<String>> listDataChild = new HashMap<>();
    private ProgressBar progressBar;
    private Activity activity;
    private Utils utils;
    private NetworkConnection networkConnection;
    private RelativeLayout rlRefresh;
    private HttpGetResponse httpGetResponse;
    /**
     * Set by the announcement-click argument or by a tap on the refresh control. The first failure
     * resets it, so the login alert shows at most once per click.
     */
    private boolean isButtonClick = false;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getActivity() != null) {
            activity = getActivity();
        }

        httpGetResponse = new HttpGetResponse(getActivity());
        // prepareListData swaps in a UI-thread lambda before every request.
        httpGetResponse.delegate = this;

        utils = new Utils(activity);
        networkConnection = new NetworkConnection(activity);

        adapter = new AnnouncementAdapter(getActivity(), listDataHeader_Date, listDataHeader, listDataChild);

        if (getArguments() != null){
            // The key is a string resource. A missing key reads as false.
            isButtonClick = getArguments().getBoolean(activity.getString(R.string.strMain_AnnouncementClick));
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.fragment_announcements, container, false);

        expListView = view.findViewById(R.id.elv_Announcements);
        progressBar = view.findViewById(R.id.progressBar_Announcements);
        rlRefresh = view.findViewById(R.id.rlAnnouncement_Refresh);

        expListView.setAdapter(adapter); // setting list adapter

        // This listener used to get called when groups expands
        final int[] prevExpandPosition = {-1};
        // Allows at most one open group. The array lets the lambda update the position, and -1
        // means nothing has been expanded yet. For example, expanding group 1 and then group 4
        // collapses 1.
        expListView.setOnGroupExpandListener(groupPosition -> {
            if (prevExpandPosition[0] >= 0 && prevExpandPosition[0] != groupPosition) {
                expListView.collapseGroup(prevExpandPosition[0]);
            }
            prevExpandPosition[0] = groupPosition;
        });

        rlRefresh.setOnClickListener(v ->
        {
            // Marks the load as started by the user, so a failure can prompt for login.
            isButtonClick = true;
            prepareListData(true);
        });

        // Every view creation starts a load. isButtonClick still holds the value from the
        // arguments.
        prepareListData(false);

        return view;
    }

    private void prepareListData(boolean forceRelogin) {
        progressBar.setVisibility(View.VISIBLE);
        rlRefresh.setVisibility(View.GONE);
        // The request sends the stored token: without a login it ends as the failure case at once.
        // The answer comes on the request thread; the list is the UI thread's.
        httpGetResponse.delegate = (url, code, body) -> activity.runOnUiThread(() -> processFinishGet(url, code, body));
        // Without a login, processFinishGet runs right away on the current thread with code 0 and
        // an empty body. The progress bar is therefore shown and hidden within the same call.
        if (utils.getAuthState() != null) httpGetResponse.getPrepaidAnnouncements();
        else processFinishGet(new AppController(activity).getUrlPrepaidAnnouncements(), 0, "");
    }

    @Override
    public void processFinishGet(String method, int code, String response)
    {
        // A reply for another URL leaves the lists untouched, and only the progress bar is hidden.
        if (method.equals(new AppController(activity).getUrlPrepaidAnnouncements()))
        {
            // Success means a non-empty body, and the status code is ignored.
            if (!utils.empty(response)) // success
            {
                if (adapter != null){
                    // The old entries are cleared first, so a new result fully replaces the
                    // previous one.
                    listDataHeader_Date.clear();
                    listDataHeader.clear();
                    listDataChild.clear();
                    adapter.notifyDataSetChanged();
                }

                // On unparsable JSON or a missing field, the lists are emptied, the adapter is
                // refreshed and the refresh control is shown.
                try {
                    JSONObject jObjOverall = new JSONObject(response);
                    JSONArray jArrayData = jObjOverall.getJSONArray("data");

                    // An empty array gives an empty list and keeps the refresh control hidden.
                    if (jArrayData.length() > 0) {
                        for (int i = 0 ; i<jArrayData.length(); i++){
                            JSONObject jObjList = jArrayData.getJSONObject(i);
                            listDataHeader_Date.add(jObjList.getString("insertDate")); // date
                            listDataHeader.add(jObjList.getString("title")); // title

                            List<String> list = new ArrayList<>();
                            list.add(jObjList.getString("description")); // description

                            // Positions are the map keys, so a repeated title keeps its own
                            // description.
                            listDataChild.put(String.valueOf(i), list);
                        }
                    }
                    adapter.notifyDataSetChanged();
                } catch (Exception e) {
                    e.printStackTrace();
                    listDataHeader_Date.clear();
                    listDataHeader.clear();
                    listDataChild.clear();
                    adapter.notifyDataSetChanged();
                    rlRefresh.setVisibility(View.VISIBLE);
                }
            }
            else  // failure
            {
                // The retry control always appears on failure. The login alert also needs a
                // user-started load, a connected network and no stored auth state, which is the
                // case the direct call in prepareListData creates.
                rlRefresh.setVisibility(View.VISIBLE);

                if (isButtonClick){
                    isButtonClick = false;

                    if (networkConnection.isNetworkConnectedWithDialog()){
                        if (utils.getAuthState() == null){
                            CustomAlertDialog customAlertDialog = new CustomAlertDialog(activity);
                            customAlertDialog.showAlertDialog(activity.getString(R.string.str_nav_Login), activity.getString(R.string.strAnnouncement_Empty));
                        }
                    }
                }
            }
        }
        // Hides the progress bar after every reply, whether it succeeded, failed or was for
        // another URL.
        progressBar.setVisibility(View.GONE);
    }
}
