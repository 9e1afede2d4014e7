/*
 * Shows Settings entries in a ListView as label and value rows, with the value drawn either as
 * text or as a rating bar. The backing list starts null and is only filled by addRequestList, so
 * getCount, getItem and getItemId treat null as empty. getView reuses convertView through a
 * ViewHolder stored in the view's tag. It sets every visibility on both branches so that a
 * recycled row never keeps another row's state. Spacer views pad the top of the first row and the
 * bottom of the last.
 */
package com.lanrovio.ewallet.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RatingBar;
import android.widget.TextView;

import com.lanrovio.ewallet.R;
import com.lanrovio.ewallet.data.customlist.Settings;

import java.util.ArrayList;
import java.util.List;

public class RequestDetailsListViewAdapter extends BaseAdapter {

    private Context context;

    private List<Settings> requestList;

    public RequestDetailsListViewAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        return requestList == null ? 0 : requestList.size();

    }

    @Override
    public Object getItem(int i) {
        return requestList == null ? null : requestList.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The id is the item's hashCode, so equal items get equal ids.
        return requestList == null ? 0 : getItem(i).hashCode();
    }

    @Override
    public View getView(int i, View currentView, ViewGroup viewGroup) {

        ViewHolder viewHolder;

        if (currentView == null) {

            viewHolder = new ViewHolder();

            currentView = LayoutInflater.from(context).inflate(R.layout.content_list_view_request_details, viewGroup, false);

            viewHolder.labelTextView = currentView.findViewById(R.id.textView_label);
            viewHolder.detailsTextView = currentView.findViewById(R.id.textView_details);
            viewHolder.ratingBar = currentView.findViewById(R.id.ratingBar);
            viewHolder.topSpacingView = currentView.findViewById(R.id.view_spacing_top);
            viewHolder.bottomSpacingView = currentView.findViewById(R.id.view_spacing_bottom);

            currentView.setTag(viewHolder);

        } else {

            // A recycled view always carries the ViewHolder that was tagged when it was inflated.
            viewHolder = (ViewHolder) currentView.getTag();

        }

        Settings details = (Settings) getItem(i);

        if (details != null) {

            viewHolder.labelTextView.setText(details.getAction());

            // view type 1 shows the value as a rating
            if (details.getViewType() == 1) {

                viewHolder.detailsTextView.setVisibility(View.GONE);
                viewHolder.ratingBar.setVisibility(View.VISIBLE);
                // The value must parse as a float, otherwise parseFloat throws
                // NumberFormatException; for example "4.5" shows four and a half stars.
                viewHolder.ratingBar.setRating(Float.parseFloat(details.getActionInfo()));

            } else {

                viewHolder.detailsTextView.setVisibility(View.VISIBLE);
                viewHolder.detailsTextView.setText(details.getActionInfo());
                viewHolder.ratingBar.setVisibility(View.GONE);

            }

            // With a single item, i is both 0 and getCount() - 1, and the i == 0 branch wins, so
            // that row shows only the top spacer.
            if (i == 0 || i == getCount() - 1) {

                if (i == 0) {

                    viewHolder.topSpacingView.setVisibility(View.VISIBLE);
                    viewHolder.bottomSpacingView.setVisibility(View.GONE);

                } else {

                    viewHolder.topSpacingView.setVisibility(View.GONE);
                    viewHolder.bottomSpacingView.setVisibility(View.VISIBLE);

                }

            } else {

                viewHolder.topSpacingView.setVisibility(View.GONE);
                viewHolder.bottomSpacingView.setVisibility(View.GONE);

            }

        }

        return currentView;
    }

    private class ViewHolder {

        private TextView labelTextView;
        private TextView detailsTextView;
        private RatingBar ratingBar;

        private View topSpacingView;
        private View bottomSpacingView;

    }

    /**
     * Appends to any entries already held rather than replacing them, so passing the same list
     * twice shows each entry twice; notifyDataSetChanged redraws the ListView.
     */
    public void addRequestList(List<Settings> requestList) {

        if (this.requestList == null)
            this.requestList = new ArrayList<>();

        this.requestList.addAll(requestList);
        notifyDataSetChanged();

    }

}
