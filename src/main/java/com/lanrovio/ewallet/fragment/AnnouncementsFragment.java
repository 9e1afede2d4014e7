/*
 * Loads announcements over HTTP and shows them in an expandable list, one group per entry with its
 * date and title as the header and its description as the only child. onCreate builds the request
 * helper, the utilities and an adapter over three collections that the fragment owns. onCreateView
 * wires the list and the refresh control and starts the first load. prepareListData shows the
 * progress bar and sends the reply to processFinishGet on the UI thread. processFinishGet refills
 * the collections from the JSON "data" array, or shows the refresh control when the reply is empty
 * or cannot be parsed.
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

public class AnnouncementsFragment extends Fragment implements AsyncResponseGet
{
    private static final String TAG = AnnouncementsFragment.class.getSimpleName();
    private ExpandableListView expListView;
    private AnnouncementAdapter adapter;
    /**
     * The three collections run in parallel: index i of listDataHeader_Date and listDataHeader and
     * the key String.valueOf(i) of listDataChild all describe entry i. They are handed to the
     * adapter in onCreate and are only cleared and refilled after that, never reassigned.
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
     * True when the fragment is opened with the announcement-click argument or when the refresh
     * control is tapped. The first failed load resets it, so the login alert shows at most once
     * per click.
     */
    private boolean isButtonClick = false;


    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        if (getActivity() != null) {
            activity = getActivity();
        }

        httpGetResponse = new HttpGetResponse(getActivity());
        // prepareListData replaces this delegate with a UI-thread lambda before any request is
        // sent.
        httpGetResponse.delegate = this;

        utils = new Utils(activity);
        networkConnection = new NetworkConnection(activity);

        adapter = new AnnouncementAdapter(getActivity(), listDataHeader_Date, listDataHeader, listDataChild);

        if (getArguments() != null){
            // The key is a string resource. Bundle.getBoolean gives false when the key is absent.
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
        // Keeps at most one group open. prevExpandPosition is a one-element array so the listener
        // can change it, and -1 means no group has been expanded yet. For example, expanding group
        // 2 and then group 5 collapses 2 and records 5, while expanding 5 again collapses nothing.
        expListView.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
            @Override
            public void onGroupExpand(int groupPosition) {
                if (prevExpandPosition[0] >= 0 && prevExpandPosition[0] != groupPosition) {
                    expListView.collapseGroup(prevExpandPosition[0]);
                }
                prevExpandPosition[0] = groupPosition;
            }
        });

        rlRefresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                // Marks this load as started by the user, so a failed load can show the login
                // alert.
                isButtonClick = true;
                prepareListData(true);
            }
        });

        // Runs on every view creation. isButtonClick keeps whatever value the arguments gave it.
        prepareListData(false);

        return view;
    }

    private void prepareListData(boolean forceRelogin) {
        // The progress bar stays visible until processFinishGet hides it at its end, and the
        // refresh control stays hidden until a failure shows it again.
        progressBar.setVisibility(View.VISIBLE);
        rlRefresh.setVisibility(View.GONE);
        // the answer comes on the request thread; the list is the UI thread's
        httpGetResponse.delegate = (url, code, body) -> activity.runOnUiThread(() -> processFinishGet(url, code, body));
        httpGetResponse.getAnnouncement();
    }

    @Override
    public void processFinishGet(String method, int code, String response)
    {
        // Replies for any other URL change no list data. Only the progress bar is hidden for them.
        if (method.equals(new AppController(activity).getUrlAnnouncement()))
        {
            // A non-empty body counts as success, and the status code is not checked.
            if (!utils.empty(response)) // success
            {
                if (adapter != null){
                    // The old entries are removed before parsing, so the old and new lists never
                    // mix.
                    listDataHeader_Date.clear();
                    listDataHeader.clear();
                    listDataChild.clear();
                    adapter.notifyDataSetChanged();
                }

                // If the body is not JSON or an entry lacks a key, the lists are emptied, the
                // adapter is refreshed and the refresh control is shown.
                try {
                    JSONObject jObjOverall = new JSONObject(response);
                    JSONArray jArrayData = jObjOverall.getJSONArray("data");

                    // An empty array leaves the list empty and does not show the refresh control.
                    if (jArrayData.length() > 0) {
                        for (int i = 0 ; i<jArrayData.length(); i++){
                            JSONObject jObjList = jArrayData.getJSONObject(i);
                            listDataHeader_Date.add(jObjList.getString("insertDate")); // date
                            listDataHeader.add(jObjList.getString("title")); // title

                            List<String> list = new ArrayList<>();
                            list.add(jObjList.getString("description")); // description

                            // Descriptions are keyed by position, so entries that share a title
                            // keep their own description.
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
                // Every failure offers a retry. The login alert also needs a user-started load, a
                // network connection and no stored auth state.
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
        // Runs for every reply, including those for other URLs and failed ones.
        progressBar.setVisibility(View.GONE);
    }
}
