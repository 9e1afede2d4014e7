package com.lanrovio.ewallet.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.lanrovio.ewallet.R;
import com.lanrovio.ewallet.data.customlist.DataConsentList;

import java.util.List;

public class DataConsentAdapter extends BaseAdapter {

    //-- Initialise variable --//
    private List<DataConsentList> list;
    private LayoutInflater inflater;
    /**
     * isCheckAll and isSelectCheck make the next rebind push state into every row; each flag is
     * cleared only when the last row is bound.
     */
    private boolean isCheckAll = false;
    private boolean isSelectCheck = false;
    /**
     * Value applied to every row while isCheckAll is set: true after selectAll, false after
     * deselectAll.
     */
    private boolean flag = true;


    // array for the checkbox status
    private boolean[] checkBoxSelection;

    //-- Default Constructor --//
    public DataConsentAdapter(Activity activity, List<DataConsentList> list) {
        this.list = list;
        this.inflater = LayoutInflater.from(activity);
        // The array is sized once from the list, so the list must not grow afterwards or getView
        // indexes past the array end.
        checkBoxSelection = new boolean[list.size()];
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    //-- To get checkbox selection array --//
    public boolean[] getCheckBoxSelection() {
        return checkBoxSelection;
    }

    //-- To set checkbox selection --//
    public void setCheckBoxSelection(int position) {

        this.checkBoxSelection[position] = true;
        this.isSelectCheck = true;
        // Marks one row and schedules a rebind pass that copies the array into the rows. It does
        // not call notifyDataSetChanged itself.
        this.isCheckAll = false;


    }
    //-- To reset checkbox selection --//
    public void resetCheckBoxSelection() {

        // Clears the array only; rows keep their displayed state until they are rebound.
        for(int i = 0; i < list.size(); i++) {

            this.checkBoxSelection[i] = false;

        }
    }

    //-- To deselect all checkbox --//
    public void deselectAll() {

        this.isCheckAll = true;
        this.flag = false;
        notifyDataSetChanged();
    }

    //-- To selectAll all checkbox --//
    public void selectAll() {

        this.isCheckAll = true;
        this.flag = true;
        notifyDataSetChanged();
    }

    @Override
    public View getView(final int id, View v, ViewGroup parent) {

        final ViewHolder holder;
        // Get the current list
        final DataConsentList list = this.list.get(id);


        // Check if view exists
        if (v == null) {

            holder = new ViewHolder();
            v = inflater.inflate(R.layout.custom_data_consent, null);
            holder.checkBox = v.findViewById(R.id.chkDataConsent_Item);

            v.setTag(holder);

        } else {
            holder = (ViewHolder) v.getTag();
        }

        // Set description for checkbox
        holder.checkBox.setText(list.getDataConsentDesc());

        if (isCheckAll) {

            holder.checkBox.setChecked(flag);
            // Also writes the array, so getCheckBoxSelection reflects select or deselect all for
            // every row bound so far.
            checkBoxSelection[id] = flag;

            // This will tell the adapter that select all is completed for all
            // the view.
            if (id == getCount() - 1) {
                isCheckAll = false;
            }
        }

        // This will check whether there is any only one row checkbox press.
        else if (isSelectCheck) {

            boolean matchCheck = checkBoxSelection[id];
            holder.checkBox.setChecked(matchCheck);

            // This will tell the adapter that select check is completed for all
            // the view.
            if (id == getCount() - 1) {
                isSelectCheck = false;
            }

        }
        else {
            holder.checkBox.setChecked(checkBoxSelection[id]);
        }

        // The checked-change listener reads holder.id when it fires, so a recycled view updates
        // the slot of the row it currently shows.
        holder.id = id;

        // -- On Clicked Listener --//
        holder.checkBox.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                //-- If checkbox is clicked --//
                if(holder.checkBox.isChecked()) {

                    holder.checkBox.setChecked(true);

                } else {

                    holder.checkBox.setChecked(false);

                }

            }

        });

        // -- CheckedChange Listener --/
        holder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {


                if(isChecked) {
                    checkBoxSelection[holder.id] = true;

                } else {
                    checkBoxSelection[holder.id] = false;

                }


            }
        });

        return v;

    }

    class ViewHolder  {
        CheckBox checkBox;
        int id;
    }


}
