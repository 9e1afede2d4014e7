/*
 * Lists the saved new lines on a summary page, one card per TempNewLineEntity, numbered from 1 by
 * position. Each bind runs two local database queries. The first gets the line's saved numbers,
 * for the mobile number and serial. The second gets the plans of the line's project, for the
 * project type and plan names. Each shown value goes through setRow, so an empty value hides its
 * whole row. The form title, read once from shared preferences at construction, decides whether
 * the mobile number shows.
 */
package com.lanrovio.ewallet.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanrovio.ewallet.R;
import com.lanrovio.ewallet.data.database.mPartnerDatabase;
import com.lanrovio.ewallet.data.database.postpaid.PlansEntity;
import com.lanrovio.ewallet.data.database.postpaid.TempLineNumberEntity;
import com.lanrovio.ewallet.data.database.postpaid.TempNewLineEntity;
import com.lanrovio.ewallet.utils.Utils;

import java.util.List;

public class NewLineSummaryAdapter extends RecyclerView.Adapter<NewLineSummaryAdapter.MyHolder>{
    private Activity activity;
    List<TempNewLineEntity> list;

    /**
     * Money sign, read once at construction and put in front of each line's total amount.
     */
    String strMoneySign;

    Utils utils;
    mPartnerDatabase mPartnerDB;

    /**
     * Form title stored under Title in the MyActivationForm preferences; it is an empty string
     * when none is stored.
     */
    private String getTitle;

    public NewLineSummaryAdapter(Activity activity, List<TempNewLineEntity> list) {
        this.activity = activity;
        this.list = list;

        strMoneySign = activity.getString(R.string.strMoneySign);

        utils = new Utils(activity);
        mPartnerDB = mPartnerDatabase.getInstance(activity);

        SharedPreferences sharedPreferences = activity.getSharedPreferences("MyActivationForm", Context.MODE_PRIVATE);
        getTitle = sharedPreferences.getString("Title", "");
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.custom_new_line_summary, parent, false);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(MyHolder holder, int position) {
        TempNewLineEntity ent = list.get(position);
        // Titles count from 1, so the card at position 0 shows the line-number label followed by
        // 1.
        holder.txtTitle.setText(activity.getString(R.string.strActiveCustom_LineNum) + " " + (position + 1));

        // These stay empty when no database row matches, and setRow then hides their rows.
        String mobileNo = "", serialNo = "", projectType = "", plan = "";
        // If a line has several saved numbers, the last one returned wins. The serial joins its
        // two parts with no separator, so parts A12 and 34 give A1234.
        for (TempLineNumberEntity number : mPartnerDB.getTempLineNumberDAO().getAllSaveByNewLineTempId(ent.getNewLineTemp_ID())) {
            mobileNo = number.getMobileNo();
            serialNo = number.getSerialNo1() + number.getSerialNo2();
        }
        // Project type and plan both come from the last plan of the line's project whose code
        // equals the line's package id; with no match, both stay empty.
        for (PlansEntity plansEntity : mPartnerDB.getPlansDAO().getByProject(ent.getProjectId())) {
            if (plansEntity.getPlans_Code() == ent.getPackageId()) {
                projectType = plansEntity.getProjectTypes_Desc();
                plan = plansEntity.getPlans_Desc();
            }
        }
        // As on the line page, an MNP TOS registration shows no mobile number.
        setRow(holder.txtMobileNo, getTitle.equals(activity.getString(R.string.strBUC_MNPTOSRegistration)) ? "" : mobileNo);
        setRow(holder.txtICCID, serialNo);
        setRow(holder.txtProjectType, projectType);
        setRow(holder.txtPlan, plan);
        // The total goes through toTwoDecimal before the money sign is put in front.
        setRow(holder.txtUpfrontPayment, strMoneySign + utils.toTwoDecimal(ent.getPlanTotalAmount()));
    }

    /** Shows the value in its row, label and all, or hides the row when there is no value. */
    private void setRow(TextView txtValue, String value) {
        // The value's parent view is treated as its row, so each value TextView must sit directly
        // inside its row container in the layout, or the wrong view is hidden.
        txtValue.setText(value);
        ((View) txtValue.getParent()).setVisibility(utils.empty(value) ? View.GONE : View.VISIBLE);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class MyHolder extends RecyclerView.ViewHolder {

        TextView txtTitle, textMobileNo, textMobileNoDot, txtMobileNo, txtChoiceNoPrice, txtICCID;
        TextView txtSimCardFee, txtMNPNumber, txtMNPDonor, txtMNPName;
        TextView txtMNPID_Title, txtMNPID, txtProjectType, txtPlan, txtCreditLimit, txtContractPeriod;
        TextView txtRegistrationFee, txtDepositAmount, txtIDDRoamingDeposit, txtUpfrontPayment;
        TextView txtDataOption, txtRedSocial, txtRedSMS, txtFreeData;
        LinearLayout llMNP_Request1, llMNP_Request2, llMNP_Transfer1, llMNP_Transfer2;

        public MyHolder(View view) {
            super(view);

            txtTitle = view.findViewById(R.id.txtLineSummary_Title);
            textMobileNo = view.findViewById(R.id.textLineSummary_MobileNo);
            textMobileNoDot = view.findViewById(R.id.textLineSummary_MobileNoDot);
            txtMobileNo = view.findViewById(R.id.txtLineSummary_MobileNo);
            txtChoiceNoPrice = view.findViewById(R.id.txtLineSummary_ChoiceNoPrice);
            txtICCID = view.findViewById(R.id.txtLineSummary_ICCID);
            txtSimCardFee = view.findViewById(R.id.txtLineSummary_SimCardFee);
            txtMNPNumber = view.findViewById(R.id.txtLineSummary_MNPNumber);
            txtMNPDonor = view.findViewById(R.id.txtLineSummary_MNPDonor);
            txtMNPName = view.findViewById(R.id.txtLineSummary_MNPName);
            txtMNPID = view.findViewById(R.id.txtLineSummary_MNPID);
            txtMNPID_Title = view.findViewById(R.id.txtLineSummary_MNPID_Title);
            txtProjectType = view.findViewById(R.id.txtLineSummary_ProjectType);
            txtPlan = view.findViewById(R.id.txtLineSummary_Plan);
            txtCreditLimit = view.findViewById(R.id.txtLineSummary_CreditLimit);
            txtContractPeriod = view.findViewById(R.id.txtLineSummary_ContractPeriod);
            txtRegistrationFee = view.findViewById(R.id.txtLineSummary_RegistrationFee);
            txtDepositAmount = view.findViewById(R.id.txtLineSummary_DepositAmount);
            txtIDDRoamingDeposit = view.findViewById(R.id.txtLineSummary_IDDRoamingDeposit);
            txtUpfrontPayment = view.findViewById(R.id.txtLineSummary_UpfrontPayment);
            txtDataOption = view.findViewById(R.id.txtLineSummary_DataOptions);
            txtRedSocial = view.findViewById(R.id.txtLineSummary_redSocial);
            txtRedSMS = view.findViewById(R.id.txtLineSummary_redSMS);
            txtFreeData = view.findViewById(R.id.txtLineSummary_FreeData);
            llMNP_Request1 = view.findViewById(R.id.llLineSummary_MNPRequest1);
            llMNP_Request2 = view.findViewById(R.id.llLineSummary_MNPRequest2);
            llMNP_Transfer1 = view.findViewById(R.id.llLineSummary_MNPTransfer1);
            llMNP_Transfer2 = view.findViewById(R.id.llLineSummary_MNPTransfer2);
        }
    }
}
