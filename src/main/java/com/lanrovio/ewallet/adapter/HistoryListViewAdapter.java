/*
 * Feeds a ListView with one row per Request and reuses inflated rows through a ViewHolder kept in
 * each row's tag. The list starts null and changes only through two methods. addRequestList
 * appends to it, and removeList swaps in an empty list; both redraw the rows. Each row shows the
 * request number and a reformatted creation time, and marks the request whose id equals
 * currentRequestId. Only in ongoing mode does a row also show its services and distance. A tap on
 * a row goes to the listener set by setOnItemClickListener, with the row's position and request.
 */
package com.lanrovio.ewallet.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanrovio.ewallet.R;
import com.lanrovio.ewallet.data.customlist.Request;
import com.lanrovio.ewallet.utils.StringUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class HistoryListViewAdapter extends BaseAdapter {

    private List<Request> requestList;
    private Context context;
    private boolean isOnGoing;

    /**
     * Id of the request that gets the marker image; it starts at 0, so until it is set, a request
     * with id 0 is marked.
     */
    private int currentRequestId;

    /**
     * Row tap target; getView reads it only when a row is actually tapped, not when the row is
     * bound.
     */
    OnItemClickListener onItemClickListener;

    public interface OnItemClickListener{
        void onItemClick(int position, Object item);
    }

    private class ViewHolder {
        private ImageView currentRequestImageView;
        private TextView agentNameTextView;
        private TextView dateTimeTextView;
        private TextView servicesTextView;
        private TextView distanceTextView;
    }

    /**
     * isOnGoing is fixed for the adapter's life and decides in getView whether the services and
     * distance lines are shown.
     */
    public HistoryListViewAdapter(Context mContext, boolean isOnGoing){
        this.context = mContext;
        this.isOnGoing = isOnGoing;
    }

    @Override
    public int getCount() {
        // The list is null until the first addRequestList, so a fresh adapter reports zero rows
        // instead of failing.
        return requestList == null ? 0 : requestList.size();
    }

    @Override
    public Object getItem(int position) {
        return requestList == null ? null : requestList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row id is the Request's hash code, so it is only as stable as Request.hashCode is.
        return requestList == null ? 0 : requestList.get(position).hashCode();
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A new row does the findViewById lookups once and stores them in its tag; a recycled row
        // reads them back from the tag.
        if(convertView == null) {
            holder = new ViewHolder();
            LayoutInflater inflater = LayoutInflater.from(context);
            convertView = inflater.inflate(R.layout.content_list_view_request_history, parent, false);
            holder.currentRequestImageView = convertView.findViewById(R.id.imageView_current_request);
            holder.agentNameTextView = convertView.findViewById(R.id.textView_request_name);
            holder.dateTimeTextView = convertView.findViewById(R.id.textView_date_time);
            holder.servicesTextView = convertView.findViewById(R.id.textView_services);
            holder.distanceTextView = convertView.findViewById(R.id.textView_distance);
            convertView.setTag(holder);
        }else{
            holder = (ViewHolder) convertView.getTag();
        }
        Request request = (Request) getItem(position);
        if(request != null){
            holder.currentRequestImageView.setVisibility(request.getId() == getCurrentRequestId() ? View.VISIBLE : View.GONE);
            holder.agentNameTextView.setText(String.format(Locale.ENGLISH, "Request #%d", request.getId()));
            holder.dateTimeTextView.setText(getDisplayDateTimeFormatDash(request.getCreatedAt()));
            // Services and distance show only in ongoing mode; otherwise GONE removes them from
            // the layout so the row shrinks.
            if(isOnGoing) {
                holder.servicesTextView.setText(String.format("Requested service(s): %s", request.getClientRequestedServiceListStr()));
                holder.distanceTextView.setText(String.format("Distance: %s", request.getDistance()));
                holder.servicesTextView.setVisibility(View.VISIBLE);
                holder.distanceTextView.setVisibility(View.VISIBLE);
            }else{
                holder.servicesTextView.setVisibility(View.GONE);
                holder.distanceTextView.setVisibility(View.GONE);
            }
        }
        // The click listener is replaced on every bind, so a recycled row reports its new position
        // and request rather than those it had before.
        convertView.setOnClickListener(view -> onItemClickListener.onItemClick(position, request));
        return convertView;
    }

    public void addRequestList(List<Request> requestList){
        if(this.requestList == null)
            this.requestList = new ArrayList<>();
        // Appends rather than replaces, so adding the same requests twice lists each of them
        // twice; call removeList first to replace the contents.
        this.requestList.addAll(requestList);
        notifyDataSetChanged();
    }

    public void removeList(){
        this.requestList = new ArrayList<>();
        notifyDataSetChanged();
    }

    public int getCurrentRequestId() {
        return currentRequestId;
    }

    public void setCurrentRequestId(int currentRequestId) {
        this.currentRequestId = currentRequestId;
        // Redraws every row, since the marker may move from one row to another.
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Rewrites a time in the pattern yyyy-MM-dd'T'HH:mm:ss as dd MMM yyyy hh:mm a, so hour 14
     * becomes 02 PM and the month becomes a short English name. Null or empty input gives an empty
     * string. Text that does not parse also gives an empty string, after the stack trace is
     * printed.
     */
    private String getDisplayDateTimeFormatDash(String dateTime){
        if (StringUtil.isNullOrEmpty(dateTime))
            return "";

        String formattedCurrentDate = "";
        SimpleDateFormat oldSdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.ENGLISH);
        SimpleDateFormat newSdf = new SimpleDateFormat("dd MMM yyyy hh:mm a", Locale.ENGLISH);
        try {
            // parse(String) reads from the start and ignores trailing text, so a value with
            // fractional seconds or a zone suffix still parses, as local time, to the leading date
            // and time.
            Date oldDate = oldSdf.parse(dateTime);

            formattedCurrentDate = newSdf.format(oldDate);

        } catch (ParseException e) {
            e.printStackTrace();

        }
        return formattedCurrentDate;
    }
}
