/*
 * Saves the in-progress postpaid activation held in the temp tables as a draft, through a chain of
 * four AsyncTasks that each start the next from onPostExecute, so their database work runs in
 * order off the main thread. The chain reads the temp activation and builds an ActivationEntity,
 * inserts it or updates the draft with the given id, replaces the draft's images from the temp
 * images, then replaces its line infos from the temp new lines. Each stage holds the Activity only
 * through a WeakReference and gets its own Utils and database instance in onPreExecute. The last
 * stage either leaves through redirectToDraftList or shows a three-choice dialog, depending on
 * isSaveExit.
 */
package com.lanrovio.ewallet.asynctask.postpaid;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.util.Log;
import android.view.ContextThemeWrapper;
import android.widget.Toast;

import com.lanrovio.ewallet.R;
import com.lanrovio.ewallet.data.database.mPartnerDatabase;
import com.lanrovio.ewallet.data.database.postpaid.ActivationEntity;
import com.lanrovio.ewallet.data.database.postpaid.Activation_ImagesEntity;
import com.lanrovio.ewallet.data.database.postpaid.Activation_LineInfosEntity;
import com.lanrovio.ewallet.data.database.postpaid.TempActivationEntity;
import com.lanrovio.ewallet.data.database.postpaid.TempImageEntity;
import com.lanrovio.ewallet.data.database.postpaid.TempLineNumberEntity;
import com.lanrovio.ewallet.data.database.postpaid.TempNewLineEntity;
import com.lanrovio.ewallet.utils.Utils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class Save_Draft_Activation {
    private static final String TAG = Save_Draft_Activation.class.getSimpleName();

    /**
     * Creates an instance without starting any work; only the three-argument constructor launches
     * the chain.
     */
    public Save_Draft_Activation(){
    }

    /**
     * A draftListID above zero makes the chain update that existing draft and replace its images
     * and line infos, while zero or less makes it insert a new draft. isSaveExit is carried
     * through every stage to pick the ending in onPostFunc.
     */
    public Save_Draft_Activation(Activity activity,long draftListID, boolean isSaveExit) {
        // Construction alone starts the save; the tasks run on their own and the new object keeps
        // no reference to them.
        new getActivationDetails(activity,draftListID, isSaveExit).execute();
    }

    /**
     * Called only from AddSublineDetails, after all database writes have run. Save-and-exit goes
     * to redirectToDraftList; otherwise the user picks the next step in a dialog.
     */
    private static void onPostFunc(Activity activity,Utils utils, boolean isSaveExit){
        if(isSaveExit)
            redirectToDraftList(activity, utils);
        else
            showFinishDialog(activity);
    }

    /**
     * The dialog cannot be cancelled, so the user must press one of three buttons; the neutral
     * button's listener is empty, so pressing it only closes the dialog and leaves the current
     * activity in place.
     */
    private static void showFinishDialog(Activity activity){
        // Declared final so the anonymous button listeners below can use it when a button is
        // pressed.
        final Utils utils = new Utils(activity);

        // The ContextThemeWrapper applies the AlertDialogHoloTheme style to the dialog.
        AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(activity, R.style.AlertDialogHoloTheme));
        builder.setCancelable(false)
                .setTitle("Save Draft Successful.")
                .setMessage(activity.getString(R.string.strPleaseChooseOneOption))
                .setPositiveButton(activity.getString(R.string.strConfirm_ViewDraftList), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        utils.intentDraftList();
                    }
                })
                .setNeutralButton(activity.getString(R.string.title_activity_NewActivation), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                    }
                })
                .setNegativeButton(activity.getString(R.string.strHome), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        utils.intentHome();
                    }
                });
        AlertDialog alert = builder.create();
        alert.show();
    }

    private static void redirectToDraftList(Activity activity, Utils utils){
        // The flag is read from the private MyActivation preferences and defaults to false, so
        // when it was never written the activity just finishes instead of opening the draft list.
        boolean isDraftListInsert = activity.getSharedPreferences("MyActivation", Context.MODE_PRIVATE).getBoolean("isDraftList", false);
        if (isDraftListInsert)
            utils.intentDraftList();
        else
            activity.finish();
    }

    /**
     * First stage: turns the temp activation row plus the temp JSON from Utils into an
     * ActivationEntity, or yields null, which ends the chain.
     */
    private static class getActivationDetails extends AsyncTask<Void, Void, ActivationEntity> {

        private Utils utils;
        private mPartnerDatabase mPartnerDB;
        WeakReference<Activity> weakReference;
        private long getDraftListID;
        private boolean isSaveExit;

        getActivationDetails(Activity activity, long _sID, boolean _isSaveExit){
            this.weakReference = new WeakReference<>(activity);
            this.getDraftListID = _sID;
            this.isSaveExit = _isSaveExit;
        }

        @Override
        protected void onPreExecute() {
            Activity activity = weakReference.get();
            // The database handle is taken here on the main thread and then used from
            // doInBackground.
            mPartnerDB = mPartnerDatabase.getInstance(activity);
            this.utils = new Utils(activity);
            utils.showpDialog();
        }
        protected ActivationEntity doInBackground(Void...voids){
            List<TempActivationEntity> tempActivationEntities = mPartnerDB.getTempActivationDAO().getAll();
            // Only the first row is used; an empty table leads to the null at the end and nothing
            // is saved.
            if (tempActivationEntities.size() > 0){
                TempActivationEntity tempActivation = tempActivationEntities.get(0);

                JSONObject jsonObjectTemp = utils.getTempActivationJSONObj();
                Log.i(TAG, "Saving draft activation");

                // An empty JSON object also counts as nothing to save, so a temp row without JSON
                // data never becomes a draft.
                if(jsonObjectTemp.length() > 0) {
                    // Copies every temp field across in constructor order, adds the JSON text and
                    // stamps the current date time from Utils; the Update call in the next stage
                    // passes the same fields in the same order.
                    ActivationEntity activationEntity = new ActivationEntity(
                            tempActivation.getAccountType_Code(),
                            tempActivation.getAgentID(),
                            tempActivation.getParentAccountID(),
                            tempActivation.getSalutations(),
                            tempActivation.getName(),
                            tempActivation.getIDType(),
                            tempActivation.getIDNo(),
                            tempActivation.getNationality(),
                            tempActivation.getDOB(),
                            tempActivation.getRace(),
                            tempActivation.getGender(),
                            tempActivation.getCustomerType(),
                            tempActivation.getPreferableLanguage(),
                            tempActivation.getDataConsent(),
                            tempActivation.isPrintedBill(),
                            tempActivation.getContactPerson(),
                            tempActivation.getAuthorisedName(),
                            tempActivation.getAuthorisedIDType(),
                            tempActivation.getAuthorisedIDNo(),
                            tempActivation.getAddress(),
                            tempActivation.getAddress1(),
                            tempActivation.getAddress2(),
                            tempActivation.getPostCode(),
                            tempActivation.getContactNo(),
                            tempActivation.getEmail(),
                            tempActivation.getBillingAddress(),
                            tempActivation.getBillingAddress1(),
                            tempActivation.getBillingAddress2(),
                            tempActivation.getBillingPostCode(),
                            tempActivation.getMotherMaidenName(),
                            tempActivation.getRemainingSublines(),
                            tempActivation.getSearchMobileNo(),
                            jsonObjectTemp.toString(),
                            utils.getCurrentDateTime());

                    return activationEntity;
                }
            }
            return null;
        }

        @Override
        protected void onPostExecute(ActivationEntity activation) {
            // A null entity stops here without an insert or a message, and onPostFunc is never
            // reached, so the user stays on the current screen.
            if(activation != null) {
                new Save_Draft_Activation.InsertActivationDetails(activation, weakReference.get(), getDraftListID, isSaveExit).execute();
            }
            // AsyncTask.execute runs the next stage's onPreExecute on this thread before
            // returning, so that stage's showpDialog call comes before this hidepDialog.
            utils.hidepDialog();
        }
    }

    /**
     * Second stage: writes the entity and hands on the row id. The class is public, but its
     * constructor is package-private, so code outside this package can name it but not build it.
     */
    public static class InsertActivationDetails extends AsyncTask<Void, Void, Long> {

        private Utils utils;
        private mPartnerDatabase mPartnerDB;
        private ActivationEntity activationEntity;
        private WeakReference<Activity> weakReference;
        private long getDraftListID;
        private boolean isSaveExit;
        /**
         * Stays 0 until doInBackground sets it; 0 is the value onPostExecute treats as failure.
         */
        private long ActivationID = 0;

        InsertActivationDetails(ActivationEntity _evActivation, Activity activity, long _sID, boolean _isSaveExit){
            this.weakReference = new WeakReference<>(activity);
            this.activationEntity = _evActivation;
            this.getDraftListID = _sID;
            this.isSaveExit = _isSaveExit;
        }

        @Override
        protected void onPreExecute() {
            Activity activity = weakReference.get();
            this.utils = new Utils(activity);
            utils.showpDialog();
            mPartnerDB = mPartnerDatabase.getInstance(activity);
        }
        protected Long doInBackground(Void...voids){

            // For an existing draft the row is updated field by field and the draft id itself is
            // returned, so the id here comes from getDraftListID and not from the Update call.
            if (getDraftListID > 0){
                ActivationID = getDraftListID;
                // The last argument is the draft id that selects the row; the others follow the
                // ActivationEntity field order.
                mPartnerDB.getActivationDAO().Update(activationEntity.getAccountType_Code(), activationEntity.getAgentID(), activationEntity.getParentAccountID(),
                        activationEntity.getSalutations(), activationEntity.getName(), activationEntity.getIDType(), activationEntity.getIDNo(),
                        activationEntity.getNationality(), activationEntity.getDOB(), activationEntity.getRace(), activationEntity.getGender(),
                        activationEntity.getCustomerType(), activationEntity.getPreferableLanguage(), activationEntity.getDataConsent(), activationEntity.isPrintedBill(),
                        activationEntity.getContactPerson(), activationEntity.getAuthorisedName(), activationEntity.getAuthorisedIDType(), activationEntity.getAuthorisedIDNo(),
                        activationEntity.getAddress(), activationEntity.getAddress1(), activationEntity.getAddress2(), activationEntity.getPostCode(), activationEntity.getContactNo(), activationEntity.getEmail(),
                        activationEntity.getBillingAddress(),activationEntity.getBillingAddress1(),
                        activationEntity.getBillingAddress2(), activationEntity.getBillingPostCode(), activationEntity.getMotherMaidenName(), activationEntity.getRemainingSublines(),
                        activationEntity.getSearchMobileNo(), activationEntity.getJsonText(), activationEntity.getDate(), getDraftListID);
            }else {
                // Example: with draftListID 0 and an Insert that returns 12, the images and line
                // infos are then stored under 12, and no old rows are deleted because
                // getDraftListID stays 0.
                ActivationID = mPartnerDB.getActivationDAO().Insert(activationEntity);
            }
            return ActivationID;
        }

        @Override
        protected void onPostExecute(Long insertedID) {
            Activity activity = weakReference.get();
            // Any non-zero id moves on to the images stage; 0 shows the save-draft error toast and
            // ends the chain without onPostFunc.
            if(insertedID != 0){
                new Save_Draft_Activation.AddImageFile(activity, insertedID, getDraftListID, isSaveExit).execute();
            }
            else{
                Toast.makeText(activity, activity.getString(R.string.strError_SaveDraft_Activation), Toast.LENGTH_LONG).show();
            }
            utils.hidepDialog();
        }
    }

    /**
     * Third stage: copies every temp image into an Activation_ImagesEntity under activationID,
     * after clearing an existing draft's old images.
     */
    private static class AddImageFile extends AsyncTask<Void, Void, Integer> {

        private Utils utils;
        private mPartnerDatabase mPartnerDB;

        private WeakReference<Activity> weakReference;
        private long getDraftListID;
        private long activationID;
        private boolean isSaveExit;

        AddImageFile(Activity activity, long insertedID, long _sID, boolean _isSaveExit){
            this.weakReference = new WeakReference<>(activity);
            this.activationID = insertedID;
            this.getDraftListID = _sID;
            this.isSaveExit = _isSaveExit;
        }

        @Override
        protected void onPreExecute() {
            Activity activity = weakReference.get();
            this.utils = new Utils(activity);
            utils.showpDialog();
            mPartnerDB = mPartnerDatabase.getInstance(activity);
        }
        protected Integer doInBackground(Void...voids){

            // Deletion uses getDraftListID, which equals activationID on the update path, so the
            // old images are replaced rather than added to; a new draft has nothing to delete.
            if (getDraftListID > 0){
                mPartnerDB.getActivationImagesDAO().deleteByActivationID(getDraftListID);
            }

            List<TempImageEntity> tempImageEntities = mPartnerDB.getTempImageDAO().getAll();
            int totalImages = tempImageEntities.size();

            if (totalImages > 0){
                for(int i = 0; i < totalImages; i++){

                    TempImageEntity tempImageObj = tempImageEntities.get(i);
                    String imagesType = null;
                    int imageID = tempImageObj.getTempImageID();

                    // Ids 1, 2, 3, 7, 18 and 19 get a type label; any other id leaves imagesType
                    // null.
                    if(tempImageObj.getTempImageID() == 1) {
                        imagesType = "ImageIDFront";
                    }else if(tempImageObj.getTempImageID() == 2) {
                        imagesType = "ImageIDBack";
                    }
                    else if(tempImageObj.getTempImageID() == 18) {
                        imagesType = "ImagePartnerSignature";
                    }
                    else if(tempImageObj.getTempImageID() == 19) {
                        imagesType = "ImageCustomerSignature";
                    }
                    else if(tempImageObj.getTempImageID() == 3) {
                        imagesType = "ImageValidationID";
                    }
                    else if(tempImageObj.getTempImageID() == 7) {
                        imagesType = "ImageSupport";
                    }

                    // Only id 0 is skipped; an id outside the labelled set is still stored, with a
                    // null type. Example: temp ids 1, 5 and 0 give two rows, typed ImageIDFront
                    // and null, and the third is dropped.
                    if(imageID != 0){

                        Activation_ImagesEntity activation_imagesEntity;
                        activation_imagesEntity = new Activation_ImagesEntity(
                                activationID,
                                imageID,
                                imagesType,
                                tempImageObj.getImageFile(),
                                utils.getCurrentDateTime()
                        );
                        mPartnerDB.getActivationImagesDAO().Insert(activation_imagesEntity);
                    }
                }
            }
            // The count is of temp rows read, not rows inserted, and onPostExecute does not use
            // it.
            return totalImages;
        }

        @Override
        protected void onPostExecute(Integer totalImages) {
            Activity activity = weakReference.get();
            // Sublines are processed whether or not any temp image exists. AddSublineDetails ends
            // the chain with onPostFunc.
            new Save_Draft_Activation.AddSublineDetails(activity, activationID, getDraftListID, isSaveExit).execute();
            utils.hidepDialog();
        }
    }

    /**
     * Last stage of the chain. It clears an existing draft's line infos and stores the temp new
     * lines as the draft's line infos.
     */
    private static class AddSublineDetails extends AsyncTask<Void, Void, Integer> {

        private Utils utils;
        private mPartnerDatabase mPartnerDB;

        private WeakReference<Activity> weakReference;
        private long activationID;
        private long getDraftListID;
        private boolean isSaveExit;

        /**
         * The list is a field filled in doInBackground; it is cleared first so it holds only the
         * rows just read from the temp new line table.
         */
        List<TempNewLineEntity> tempNewLineEntityList = new ArrayList<>();
        AddSublineDetails(Activity activity, long insertedID, long _sID, boolean _isSaveExit){
            this.weakReference = new WeakReference<>(activity);
            this.activationID = insertedID;
            this.getDraftListID = _sID;
            this.isSaveExit = _isSaveExit;
        }

        @Override
        protected void onPreExecute() {
            Activity activity = weakReference.get();
            this.utils = new Utils(activity);
            utils.showpDialog();
            mPartnerDB = mPartnerDatabase.getInstance(activity);
        }
        protected Integer doInBackground(Void...voids){

            // The same replace pattern as for images: an existing draft's line infos are deleted
            // before the new rows go in.
            if (getDraftListID > 0){
                mPartnerDB.getActivationLineInfosDAO().deleteByActivationID(getDraftListID);
            }

            tempNewLineEntityList.clear();
            tempNewLineEntityList.addAll(mPartnerDB.getTempNewLineDAO().getAll());

            int totalSublines = tempNewLineEntityList.size();

            if (totalSublines > 0){
                // Each temp new line can expand into several rows, one per saved number from
                // getAllSaveByNewLineTempId. Example: two new lines with three and one saved
                // numbers insert four line infos, and a line with no saved numbers adds nothing.
                for (int sublinePosition = 0; sublinePosition < totalSublines; sublinePosition++) {
                    TempNewLineEntity tempNewLine = tempNewLineEntityList.get(sublinePosition);
                    // Each number of the line is kept with the line's project, plan and upfront
                    // payment; SerialNo2 holds the ICCID after its fixed prefix.
                    for (TempLineNumberEntity number : mPartnerDB.getTempLineNumberDAO().getAllSaveByNewLineTempId(tempNewLine.getNewLineTemp_ID())) {
                        // Apart from those values, every other text field is an empty string and
                        // the five boolean flags are false; project id, package id and plan total
                        // amount are turned into text with String.valueOf, and the row is stamped
                        // with the current date time.
                        mPartnerDB.getActivationLineInfosDAO().Insert(new Activation_LineInfosEntity(activationID, "",
                                number.getMobileNo(), number.getSerialNo2(), "", String.valueOf(tempNewLine.getProjectId()), "",
                                String.valueOf(tempNewLine.getPackageId()), "", "", "", "", "", "", "", "", "", "", "", "", "", "",
                                "", "", "", String.valueOf(tempNewLine.getPlanTotalAmount()), "", "",
                                false, false, false, false, false, utils.getCurrentDateTime()));
                    }
                }
                // Returns the count of temp new lines, not of inserted rows.
                return totalSublines;
            }
            // With no temp new lines null is returned; onPostExecute ignores the value, so the
            // chain still finishes through onPostFunc.
            return null;
        }

        @Override
        protected void onPostExecute(Integer totalSublines) {
            // Reached whether or not any line was saved; this is the only place where the chain
            // ends with navigation or the choice dialog.
            Save_Draft_Activation.onPostFunc(weakReference.get(),utils, isSaveExit);
            utils.hidepDialog();
        }
    }
}
