/*
 * Shows the lines being added to a registration form in a RecyclerView and lets the user pick one
 * master line or remove a line. The list passed to the constructor is kept by reference and
 * changed in place on removal. setMasterPos holds the master line's position: a bind styles that
 * row as master and gives every other row a make-master button. Confirming a removal deletes the
 * line's saved number rows and its line row from the local database, then drops it from the list
 * and redraws. Row taps go to the listener given at construction.
 */
package com.lanrovio.ewallet.adapter;

import android.app.Activity;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.lanrovio.ewallet.R;
import com.lanrovio.ewallet.data.customlist.NewLineList;
import com.lanrovio.ewallet.data.database.mPartnerDatabase;
import com.lanrovio.ewallet.httprequest.HttpDeleteResponse;
import com.lanrovio.ewallet.interfaces.httprequest.AsyncResponseDelete;
import com.lanrovio.ewallet.utils.Utils;

import java.util.List;

import org.json.JSONException;

public class NewLineAdapter extends RecyclerView.Adapter<NewLineAdapter.MyHolder> implements AsyncResponseDelete {

    private static String TAG = NewLineAdapter.class.getSimpleName();

    private List<NewLineList> list;
    private Activity activity;
    /**
     * Position of the master line; it starts at 0, so the first line is master until the user
     * picks another.
     */
    private int setMasterPos = 0;
    /**
     * Form title; it is compared with the MNP TOS registration string to decide whether the mobile
     * number fields show.
     */
    private String getTitle;
    private long getNewLineTempID;
    /**
     * Position of the row that processFinishDelete removes when a delete reply comes back.
     */
    private int getPosition;

    private mPartnerDatabase mPartnerDB;
    private HttpDeleteResponse httpDeleteResponse;
    private Utils utils;

    private OnClickNewLineListener listener;

    public interface OnClickNewLineListener {
        void onClick(NewLineList item);
    }

    public NewLineAdapter(List<NewLineList> list, Activity activity, String getTitle, OnClickNewLineListener listener) {
        this.list = list;
        this.activity = activity;
        this.getTitle = getTitle;
        mPartnerDB = mPartnerDatabase.getInstance(activity);
        httpDeleteResponse = new HttpDeleteResponse(activity);
        // Makes this adapter the receiver of processFinishDelete when a delete request finishes.
        httpDeleteResponse.delegate = this;
        utils = new Utils(activity);
        this.listener = listener;
    }

    public class MyHolder extends RecyclerView.ViewHolder {

        RelativeLayout rlTop;
        TextView txtID;
        TextView txtMobileNum;
        TextView textMobileNo;
        TextView txtICCID;
        TextView txtProjectType;
        TextView txtPlan;
        TextView txtUpfrontPayment;
        TextView txtMaster;

        ImageButton btnClose, btnMaster;

        private OnClickNewLineListener clickListener;

        public MyHolder(View view) {
            super(view);

            rlTop = view.findViewById(R.id.rlCustomNewLine_Top);
            txtID = view.findViewById(R.id.txtNewLine_ID);
            txtMobileNum = view.findViewById(R.id.txtNewLine_MobileNo);
            textMobileNo = view.findViewById(R.id.textNewLine_MobileNo);
            txtICCID = view.findViewById(R.id.txtNewLine_ICCID);
            txtProjectType = view.findViewById(R.id.txtNewLine_ProjectType);
            txtPlan = view.findViewById(R.id.txtNewLine_Plan);
            txtUpfrontPayment = view.findViewById(R.id.txtNewLine_UpfrontPayment);
            txtMaster = view.findViewById(R.id.txtCustomNewLine_Mastet);

            btnClose = view.findViewById(R.id.imgBtnCustomNewLine_Close);
            btnMaster = view.findViewById(R.id.imgBtnCustomNewLine_Master);
        }

        /**
         * Ties a row tap to the item being bound now; it runs on every bind, so a recycled row
         * reports its current item.
         */
        public void bind (final NewLineList item, final OnClickNewLineListener listener){
            itemView.setOnClickListener(view -> listener.onClick(item));
        }
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.custom_new_line, parent, false);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(final MyHolder holder, final int position) {
        // pos is captured by the button lambdas below, so each dialog acts on the row's position
        // at bind time.
        final int pos = holder.getAdapterPosition();
        holder.bind(list.get(pos), listener);
        NewLineList line = list.get(pos);
        // Only the master row shows the master label and hides the make-master button and its
        // text. INVISIBLE rather than GONE keeps the space those views take.
        if(pos == setMasterPos){
            holder.rlTop.setBackground(ResourcesCompat.getDrawable(activity.getResources(), R.drawable.shadow_list, null));
            holder.txtMaster.setVisibility(View.VISIBLE);
            holder.btnMaster.setVisibility(View.INVISIBLE);
            holder.itemView.findViewById(R.id.txtCustomNewLine_MakeMaster).setVisibility(View.INVISIBLE);
        } else {
            holder.rlTop.setBackground(ResourcesCompat.getDrawable((activity.getResources()), R.drawable.shadow_list, null));
            holder.txtMaster.setVisibility(View.INVISIBLE);
            holder.btnMaster.setVisibility(View.VISIBLE);
            holder.itemView.findViewById(R.id.txtCustomNewLine_MakeMaster).setVisibility(View.VISIBLE);
        }

        // For an MNP TOS registration, the mobile number label and value are hidden but keep their
        // space.
        if(getTitle.equals(activity.getString(R.string.strBUC_MNPTOSRegistration))){
            holder.txtMobileNum.setVisibility(View.INVISIBLE);
            holder.textMobileNo.setVisibility(View.INVISIBLE);
        } else {
            holder.txtMobileNum.setVisibility(View.VISIBLE);
            holder.textMobileNo.setVisibility(View.VISIBLE);
        }

        holder.txtID.setText(String.valueOf(line.getID()));
        holder.txtMobileNum.setText(line.getMobileNum());
        holder.txtICCID.setText(line.getICCID());
        holder.txtProjectType.setText(line.getProjectType());
        holder.txtPlan.setText(line.getPlan());

        // The upfront payment is shown as the line stores it, prefixed with the money sign; no
        // rounding happens here.
        String payment = activity.getString(R.string.strMoneySign) + line.getUpfrontPayment();
        holder.txtUpfrontPayment.setText(payment);

        holder.btnMaster.setOnClickListener(view -> {
            MaterialAlertDialogBuilder dialog = new MaterialAlertDialogBuilder(new ContextThemeWrapper(activity, R.style.AlertDialogTheme));
            dialog.setCancelable(true);

            String strTitle = activity.getString(R.string.strDialog_SetMasterForm_Title);
            String strMsg = activity.getString(R.string.strDialog_SetMasterForm_Msg);
            dialog.setTitle(strTitle);
            dialog.setMessage(strMsg);
            dialog.setPositiveButton(activity.getString(R.string.strDialog_Yes), (dialog1, which) -> {
                // Moving the master needs a full redraw, since both the old and the new master
                // rows change their look.
                setMasterPos = pos;
                notifyDataSetChanged();
            });
            dialog.setNegativeButton(activity.getString(R.string.strDialog_No), (dialog1, which) -> {
                // Do Nothing
            });
            dialog.show();
        });

        holder.btnClose.setOnClickListener(view -> {
            MaterialAlertDialogBuilder dialog = new MaterialAlertDialogBuilder(new ContextThemeWrapper(activity, R.style.AlertDialogTheme));
            dialog.setCancelable(true);

            String strTitle = activity.getString(R.string.strDialog_DocRemove_Title);
            String strMsg = activity.getString(R.string.strDialog_DocRemove_Message);
            dialog.setTitle(strTitle);
            dialog.setMessage(strMsg);
            dialog.setPositiveButton(activity.getString(R.string.strDialog_Yes), (dialog1, which) -> {
                // setMasterPos moves back one when a line before the master goes, or when the
                // master was the last line, so the mark stays on a line that is still shown.
                int i = pos;
                // The line's saved rows go too, so the summary and the submit no longer send it.
                mPartnerDB.getTempLineNumberDAO().deleteByNewLineTempId(list.get(i).getID());
                // The database rows go before the list entry, so list.get(i) still returns this
                // line's ID.
                mPartnerDB.getTempNewLineDAO().deleteById(list.get(i).getID());
                list.remove(i);
                if (i < setMasterPos || setMasterPos >= list.size()) {
                    setMasterPos = Math.max(setMasterPos - 1, 0);
                }
                notifyDataSetChanged();
            });
            dialog.setNegativeButton(activity.getString(R.string.strDialog_No), (dialog1, arg1) -> {
                // Do Nothing
            });
            dialog.show();
        });
    }

    /**
     * Removes one row with an item animation; the range change then rebinds the rows after it so
     * their positions refresh.
     */
    public void removeAt(int position) {
        list.remove(position);
        notifyItemRemoved(position);
        notifyItemRangeChanged(position, list.size());
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public void processFinishDelete(String result, String Mobile, int TempID) throws JSONException {
        if(!utils.empty(result)) {
            removeAt(getPosition);
        }
        utils.hidepDialog();
    }
}
