/*
 * Feeds an ExpandableListView with announcements: group rows come from two parallel lists of
 * titles and dates, and each group's children are HTML strings found in a map keyed by the group
 * position as a string. Each child row loads the stored HTML style followed by the announcement
 * HTML into a JavaScript-enabled ClickableWebView, and shows a progress bar until the page
 * finishes. A tap on the web view passes the value its click listener reports to a
 * DialogFragment_Announcement. One click timestamp, shared by all rows, throttles these taps.
 */
package com.lanrovio.ewallet.adapter;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.BaseExpandableListAdapter;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ahmadnemati.clickablewebview.ClickableWebView;
import com.lanrovio.ewallet.R;
import com.lanrovio.ewallet.activity.MainActivity;
import com.lanrovio.ewallet.fragment.DialogFragment_Announcement;
import com.lanrovio.ewallet.utils.Utils;

import java.util.HashMap;
import java.util.List;

/**
 * Expandable list of announcements. Each group shows a title and a date, and each child renders
 * the announcement's own HTML, after the style of style.html, in a WebView.
 */
public class AnnouncementAdapter extends BaseExpandableListAdapter {

    /**
     * At runtime this must be a MainActivity, because the web view click casts it to reach the
     * support fragment manager. It also supplies the inflater, the string resources and Utils.
     */
    private Activity activity;

    /**
     * Parallel to _listDataHeader: index i holds the date shown with title i, so this list needs
     * at least as many entries as there are titles.
     */
    private List<String> _listDataHeader_Date; // header titles date
    private List<String> _listDataHeader; // header titles
    /**
     * Keyed by the group's position as a string, so two announcements with the same title keep
     * their own text. Each position needs an entry; a missing key makes getChild and
     * getChildrenCount throw NullPointerException.
     */
    private HashMap<String, List<String>> _listDataChild; // child data

    // last time of click
    private long mLastClickTime = 0;

    private Utils utils;

    private static final String TAG = AnnouncementAdapter.class.getSimpleName();

    public AnnouncementAdapter(Activity activity,
                               List<String> listDataHeader_Date,
                               List<String> listDataHeader,
                               HashMap<String, List<String>> listChildData) {
        // The constructor stores the caller's lists and map by reference, so changes the caller
        // makes to them are read on the next bind.
        this.activity = activity;
        this._listDataHeader_Date = listDataHeader_Date;
        this._listDataHeader = listDataHeader;
        this._listDataChild = listChildData;
        this.utils = new Utils(activity);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // Group 2, for example, reads the list stored under the key "2" and then takes the entry
        // at childPosition from it.
        return this._listDataChild.get(String.valueOf(groupPosition))
                .get(childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public View getChildView(int groupPosition, final int childPosition,
                             boolean isLastChild, View convertView, ViewGroup parent) {

        final String childText = (String) getChild(groupPosition, childPosition);

        if (convertView == null) {
            final LayoutInflater inflater = (LayoutInflater) activity
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Inflating with a null parent means the layout params of the XML root are not
            // resolved against the list.
            convertView = inflater.inflate(R.layout.announcements_list_item, null);
        }

        final ProgressBar progressBar = (ProgressBar) convertView.findViewById(R.id.progressBar_AnnouncementsData);
        final ClickableWebView webView = (ClickableWebView) convertView.findViewById(R.id.webView_AnnouncementsData);
        // A new client is set on every bind, recycled views included, so onPageFinished always
        // toggles the progress bar and web view of this row's layout.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                progressBar.setVisibility(View.GONE);
                webView.setVisibility(View.VISIBLE);
            }
        });


        // webView on_click
        webView.setOnWebViewClickListener(image -> {

            // mis-clicking prevention, using threshold of 1000 ms
            if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
                return;
            }

            // The time is stored only for accepted taps, and it is shared by every row. Taps at
            // 5000, 5600 and 6100 ms open dialogs at 5000 and 6100 only: 5600 is 600 ms after the
            // last accepted tap, and 6100 is 1100 ms after it.
            mLastClickTime = SystemClock.elapsedRealtime();

            final Bundle bundle = new Bundle();
            // The key is a string resource, and the value is whatever the click listener reported
            // for the tapped spot.
            bundle.putString(activity.getString(R.string.strAnnouncement_Image), image);
            DialogFragment_Announcement announcement = new DialogFragment_Announcement();
            announcement.setArguments(bundle);
            // The cast throws ClassCastException if the hosting activity is any type other than
            // MainActivity.
            announcement.show(((MainActivity) activity).getSupportFragmentManager(), "");
        });

        // enabling javaScript for the webView to display html file
        webView.getSettings().setJavaScriptEnabled(true);
        // show progress bar while loading
        webView.setVisibility(View.GONE);
        // Before each load the row is reset to the loading state; onPageFinished reverses it once
        // the HTML has rendered.
        progressBar.setVisibility(View.VISIBLE);

        // load the style and the announcement's html into the webView
        webView.loadDataWithBaseURL(null, utils.getHtmlStyle() + childText, "text/html", "UTF-8", null);

        return convertView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return this._listDataChild.get(String.valueOf(groupPosition)).size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return this._listDataHeader.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        // The group count comes from the title list alone, so the date list and the child map must
        // cover every position below this count.
        return this._listDataHeader.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are plain positions and hasStableIds returns false, so an id does not follow its
        // announcement when the lists change.
        return groupPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded,
                             View convertView, ViewGroup parent) {
        String headerTitle = (String) getGroup(groupPosition);
        // A recycled group view skips inflation, and only its two text views are rewritten.
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) activity
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.announcements_list_group,
                    null);
        }


        TextView lblListHeader = (TextView) convertView
                .findViewById(R.id.txtListHeader);
        lblListHeader.setText(headerTitle);

        TextView lblListHeader_Date = (TextView) convertView
                .findViewById(R.id.txtListHeader_Date);
        lblListHeader_Date.setText(_listDataHeader_Date.get(groupPosition));

        return convertView;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Children report themselves selectable, so child-click events can reach a listener set on
        // the list.
        return true;
    }

}
