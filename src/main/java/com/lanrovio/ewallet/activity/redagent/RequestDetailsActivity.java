/*
 * Shows the read-only details of one request, passed as JSON in the "request" extra, as
 * label/value rows in a list. onCreate decodes the request and the "type" extra, and
 * initializeComponents builds the rows in a fixed order. The client, services and formatted date
 * rows always appear. The comments and rating rows are added only when type is 2.
 */
package com.lanrovio.ewallet.activity.redagent;

import android.location.Address;
import android.location.Geocoder;
import android.os.Bundle;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;
import com.lanrovio.ewallet.R;
import com.lanrovio.ewallet.adapter.RequestDetailsListViewAdapter;
import com.lanrovio.ewallet.data.customlist.Request;
import com.lanrovio.ewallet.data.customlist.Settings;
import com.lanrovio.ewallet.utils.StringUtil;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class RequestDetailsActivity extends AppCompatActivity {

    private Request request;
    /**
     * Defaults to 0 when the extra is missing. Only the value 2 changes which rows are shown.
     */
    private int type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_request_details);

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            if (extras.containsKey("request")) {
                request = new Gson().fromJson(extras.getString("request"), Request.class);
            }

            if (extras.containsKey("type")) {
                type = extras.getInt("type");
            }
        }

        initializeComponents();
    }

    private void initializeComponents() {
        ListView listView = findViewById(R.id.listView_request_details);

        // With no request, the list gets no adapter and stays empty.
        if (request != null) {

            List<Settings> settingsList = new ArrayList<>();
            settingsList.add(new Settings(0, "Client", request.getClientName(), false, null, 0, 0));
            settingsList.add(new Settings(0, "Service(s) Requested", request.getClientRequestedServiceListStr(), false, null, 0, 1));
            settingsList.add(new Settings(0, "Date", getDisplayDateTimeFormatDash(request.getCreatedAt()), false, null, 0, 2));

            if (type == 2) {
                // A missing comment is shown as "-" and a missing rating as "No Rating". The
                // rating row's second-to-last constructor argument is 1 only when a rating exists.
                settingsList.add(new Settings(0, "Comments", !StringUtil.isNullOrEmpty(request.getComments()) ? request.getComments() : "-", false, null, 0, 4));

                // Item Rating
                settingsList.add(new Settings(0, "Rating", !StringUtil.isNullOrEmpty(request.getRating()) ? request.getRating() : "No Rating", false, null, !StringUtil.isNullOrEmpty(request.getRating()) ? 1 : 0, 5));
            }

            RequestDetailsListViewAdapter adapter = new RequestDetailsListViewAdapter(this);
            listView.setAdapter(adapter);
            adapter.addRequestList(settingsList);
        }


    }

    /**
     * Converts the "yyyy-MM-dd'T'HH:mm:ss" form to "dd MMM yyyy hh:mm a". English locale fixes the
     * month names and the AM/PM text. A null or empty input returns "". Text that fails to parse
     * logs the exception and also returns "". DateFormat.parse(String) reads from the start and
     * can ignore trailing characters.
     */
    private String getDisplayDateTimeFormatDash(String getTime) {
        if (StringUtil.isNullOrEmpty(getTime)) {
            return "";
        }

        SimpleDateFormat originalDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.ENGLISH);
        SimpleDateFormat newDateTime = new SimpleDateFormat("dd MMM yyyy hh:mm a", Locale.ENGLISH);
        String getMyTime = "";

        try {
            Date originalDate = originalDateFormat.parse(getTime);
            getMyTime = newDateTime.format(originalDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return getMyTime;
    }

    private String getAddressFromLocation(double paramLatitude, double paramLongitude) {
        Geocoder geocoder = new Geocoder(this, Locale.ENGLISH);
        try {
            List<Address> addressList = geocoder.getFromLocation(paramLatitude, paramLongitude, 1);

            if (addressList.size() > 0) {
                Address address = addressList.get(0);
                StringBuilder sb = new StringBuilder();
                if (address.getMaxAddressLineIndex() > 0) {
                    for (int i = 0; i <= address.getMaxAddressLineIndex(); i++) {
                        sb.append((address.getAddressLine(i))).append(" ");
                    }
                } else {
                    sb.append((address.getAddressLine(0)));
                }
                return sb.toString();
            }

        } catch (IOException e) {
            e.printStackTrace();
        }
        return "Unknown Location";
    }
}
