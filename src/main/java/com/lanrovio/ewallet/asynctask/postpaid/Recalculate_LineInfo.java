/*
 * Re-reads the package rules for every temporary new line and tells the user when the pass is
 * done. Constructing Recalculate_LineInfo immediately starts ReadNewLine_All. That task shows a
 * progress dialog, loads all temporary lines in the background, and launches one
 * AsyncTask_Recalculate per line with the line's index and the list size. Each of those looks up
 * the package registration entry for the line's project, package and the given ID type code, then
 * derives deposit balances from it. The task for the last index shows a toast.
 */
package com.lanrovio.ewallet.asynctask.postpaid;

import android.app.Activity;
import android.os.AsyncTask;
import android.widget.Toast;

import com.lanrovio.ewallet.R;
import com.lanrovio.ewallet.data.database.mPartnerDatabase;
import com.lanrovio.ewallet.data.database.postpaid.PackageRegistrationInfoEntity;
import com.lanrovio.ewallet.data.database.postpaid.TempNewLineEntity;
import com.lanrovio.ewallet.utils.Utils;

import java.lang.ref.WeakReference;
import java.util.List;

public class Recalculate_LineInfo {
    public Recalculate_LineInfo(Activity activity, String strIDTypeCode){
        new ReadNewLine_All(activity, strIDTypeCode).execute();
    }

    private static class ReadNewLine_All extends AsyncTask<Void, Void, List<TempNewLineEntity>> {
        private WeakReference<Activity> weakReference;
        String strIDTypeCode;

        Utils utils;
        mPartnerDatabase mPartnerDB;

        ReadNewLine_All(Activity activity, String strIDTypeCode) {
            weakReference = new WeakReference<>(activity);
            this.strIDTypeCode = strIDTypeCode;
        }

        @Override
        protected void onPreExecute() {
            Activity activity = weakReference.get();
            utils = new Utils(activity);
            utils.showpDialog();
            mPartnerDB = mPartnerDatabase.getInstance(activity);
        }

        @Override
        protected List<TempNewLineEntity> doInBackground(Void... params) {
            return mPartnerDB.getTempNewLineDAO().getAll();
        }
        @Override
        protected void onPostExecute(List<TempNewLineEntity> displayList) {
            if(displayList.size() > 0){
                for(int i = 0; i < displayList.size(); i++){
                    // Each line gets its own task. The index and size let only the task with index
                    // size-1 show the completion toast.
                    new AsyncTask_Recalculate(displayList.get(i), displayList.size(), i, weakReference.get(), strIDTypeCode).execute();
                }
            }

            // The dialog is hidden as soon as the per-line tasks are queued, not when they finish.
            // With an empty list it is simply hidden and no toast appears.
            utils.hidepDialog();
        }
    }

    private static class AsyncTask_Recalculate extends AsyncTask<String, String, List<PackageRegistrationInfoEntity>> {
        private WeakReference<Activity> weakReference;

        Utils utils;
        mPartnerDatabase mPartnerDB;

        int listSize;
        int currentNum;

        private AsyncTask_Recalculate(TempNewLineEntity entity, int listSize, int currentNum, Activity activity, String strIDTypeCode){
            weakReference = new WeakReference<>(activity);
            this.entity = entity;
            this.listSize = listSize;
            this.currentNum = currentNum;
            this.strIDTypeCode = strIDTypeCode;
            // The line's numeric IDs and deposit are kept as strings and parsed back later with
            // utils.strToInteger and utils.strToDouble.
            strProjectCode = String.valueOf(entity.getProjectId());
            strPlanCode = String.valueOf(entity.getPackageId());
            strDeposit = String.valueOf(entity.getDepositAmount());
            isIDDRoaming = entity.isRoaming();
        }

        TempNewLineEntity entity;
        long id;
        String strPlanCode, strPlan, strIDDRoamingDeposit, strProjectTypeDesc, strProjectCode, strMobileNo, strICCID, strDeposit, strUpfrontPayment;
        String strIDTypeCode;
        boolean isIDDRoaming;

        @Override
        protected void onPreExecute() {
            Activity activity = weakReference.get();
            utils = new Utils(activity);
            mPartnerDB = mPartnerDatabase.getInstance(activity);
        }

        @Override
        protected List<PackageRegistrationInfoEntity> doInBackground(String... params) {
            // Matches on project ID, package ID and ID type code. Only the first returned row is
            // used in onPostExecute.
            return mPartnerDB.getPackageRegistrationInfoDAO().getPackage(utils.strToInteger(strProjectCode), utils.strToInteger(strPlanCode), utils.strToInteger(strIDTypeCode));
        }

        @Override
        protected void onPostExecute(List<PackageRegistrationInfoEntity> displayList) {
            if(displayList.size() > 0) {
                PackageRegistrationInfoEntity entity = displayList.get(0);

                Double basicDeposit = entity.getDepositAmount();

                String tempCreditLimit = String.valueOf(entity.getCreditLimitValue());
                String tempContractMonths = String.valueOf(entity.getContractMonth());

                //CHECK TOTAL DEPOSIT
                Double getUpfrontTotal = utils.strToDouble(strUpfrontPayment);
                Double getDepositTotal = utils.strToDouble(strDeposit);
                // Worked example: an upfront payment of 300, a line deposit of 100 and a package
                // basic deposit of 150 give 300 - 100 + 150 = 350.
                Double BalanceInclDepositAmount = getUpfrontTotal - getDepositTotal + basicDeposit;

                //BALANCE - IDD Roaming Deposit
                Double iddRoamingDeposit = utils.strToDouble(strIDDRoamingDeposit);
                // Continuing the example, an IDD roaming deposit of 50 leaves 350 - 50 = 300.
                Double balanceAfterIDDRoamingDeposit = BalanceInclDepositAmount - iddRoamingDeposit;

                //IF IDD Roaming, ADD IDD Roaming per deposit
                Double totalIDD = 0.00;
                // Only lines flagged as roaming add the package's per-line IDD deposit. Otherwise
                // totalIDD stays 0.00.
                if(isIDDRoaming) {
                    Double iddRoaming_Per_Deposit = entity.getDepositIDDIR();
                    totalIDD = balanceAfterIDDRoamingDeposit + iddRoaming_Per_Deposit;
                }
            }

            // With execute() on the default serial executor, tasks run in launch order, so the
            // index size-1 task finishes last. For three lines, only index 2 shows the toast, and
            // only while the activity still exists.
            if(listSize-1 == currentNum){
                Activity activity = weakReference.get();
                if (activity != null) {
                    Toast.makeText(activity, activity.getString(R.string.strActivation_Msg_Recalculated), Toast.LENGTH_LONG).show();
                }
            }

        }
    }
}
