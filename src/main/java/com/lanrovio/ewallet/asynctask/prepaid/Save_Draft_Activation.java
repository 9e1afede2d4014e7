/*
 * Copies a prepaid activation from the temporary tables into the saved draft tables, using a chain
 * of AsyncTasks where each task is started from the previous one's onPostExecute. The constructor
 * starts the chain. The activation entity is built from the first temporary row plus a JSON
 * snapshot. It then updates the row in place when a draft ID above zero is given, or inserts a new
 * row otherwise. The resulting row ID is used to replace the draft's images, then its videos when
 * the network flag is false, then its new-line package rows when the earlier counts allow. The
 * chain ends by opening the draft list or showing a completion dialog, chosen by isSaveExit.
 */
package com.lanrovio.ewallet.asynctask.prepaid;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.AsyncTask;
import android.util.Log;
import android.view.ContextThemeWrapper;
import android.widget.Toast;

import com.lanrovio.ewallet.R;
import com.lanrovio.ewallet.data.database.mPartnerDatabase;
import com.lanrovio.ewallet.data.database.prepaid.ActivationPrepaidEntity;
import com.lanrovio.ewallet.data.database.prepaid.ImagePrepaidEntity;
import com.lanrovio.ewallet.data.database.prepaid.NewLinePrepaidEntity;
import com.lanrovio.ewallet.data.database.prepaid.TempActivationPrepaidEntity;
import com.lanrovio.ewallet.data.database.prepaid.TempImagePrepaidEntity;
import com.lanrovio.ewallet.data.database.prepaid.TempNewLinePrepaidEntity;
import com.lanrovio.ewallet.data.database.prepaid.TempVideoPrepaidEntity;
import com.lanrovio.ewallet.data.database.prepaid.VideoPrepaidEntity;
import com.lanrovio.ewallet.utils.Utils;

import java.lang.ref.WeakReference;
import java.util.List;

import org.json.JSONObject;

/**
 * Holds no instance state. The draft ID and the isSaveExit flag given to the constructor are
 * passed unchanged through every task in the chain.
 */
public class Save_Draft_Activation {

    private static final String TAG = Save_Draft_Activation.class.getSimpleName();

    /**
     * Carries the result of the insert or update step to the image step. It holds the row ID that
     * every child row must point at, and the network flag that decides whether videos are saved.
     * An activationID of 0 means no row ID was obtained.
     */
    public static class WrapActivationDetails {

        public long activationID = 0;
        public boolean network;

    }


    /**
     * First step. Reads the temporary activation on the background thread and turns it into a
     * saved-draft entity, stamped with the current date and time from Utils.
     */
    private static class getActivationDetails extends AsyncTask<Void, Void, ActivationPrepaidEntity> {

        /**
         * Held weakly so a pending task does not keep the activity alive. It is read again in each
         * callback and handed to the next task.
         */
        WeakReference<Activity> weakReference;
        private mPartnerDatabase mPartnerDB;
        /**
         * ID of the draft being edited. A value above zero means update that row and replace its
         * child rows; zero or less means create a new draft.
         */
        private final long getDraftListID;
        /**
         * When true the chain ends by opening the draft list; when false it ends with the
         * completion dialog.
         */
        private final boolean isSaveExit;
        private Utils utils;

        getActivationDetails(Activity activity, long getDraftListID, boolean isSaveExit) {
            weakReference = new WeakReference<>(activity);
            this.getDraftListID = getDraftListID;
            this.isSaveExit = isSaveExit;
        }

        @Override
        protected void onPreExecute() {
            // Runs on the UI thread before doInBackground, so the database handle and Utils set
            // here are ready when the background thread reads them.
            Activity activity = weakReference.get();
            mPartnerDB = mPartnerDatabase.getInstance(activity);
            utils = new Utils(activity);
            utils.showpDialog();
        }

        @Override
        protected ActivationPrepaidEntity doInBackground(Void... voids) {
            ActivationPrepaidEntity activationPrepaidEntity = null;

            // Only the first temporary row is used. If the table is empty the result stays null,
            // and the chain stops after this step.
            List<TempActivationPrepaidEntity> tempActivationPrepaidEntityList = mPartnerDB.getTempActivationPrepaidDAO().getAll();

            if (tempActivationPrepaidEntityList.size() > 0) {
                TempActivationPrepaidEntity tempActivationPrepaidEntity = tempActivationPrepaidEntityList.get(0);
                // The draft stores a JSON snapshot from Utils alongside the copied columns. An
                // empty JSON object also leaves the result null, so nothing is written.
                JSONObject activationJSONObj = utils.getTempActivationPrepaidJSONObj();
                Log.i(TAG, "Saving draft activation");
                if (activationJSONObj.length() > 0) {
                    // Arguments must follow the ActivationPrepaidEntity constructor's order. The
                    // last two become the stored JSON text and the saved date.
                    activationPrepaidEntity = new ActivationPrepaidEntity(
                            tempActivationPrepaidEntity.getAccountType_Code(),
                            tempActivationPrepaidEntity.getAgentID(),
                            tempActivationPrepaidEntity.getName(),
                            tempActivationPrepaidEntity.getIDType(),
                            tempActivationPrepaidEntity.getCamera(),
                            tempActivationPrepaidEntity.isMyKadVerified(),
                            tempActivationPrepaidEntity.isMyPassportVerified(),
                            tempActivationPrepaidEntity.getIDNo(),
                            tempActivationPrepaidEntity.getPassportCountry(),
                            tempActivationPrepaidEntity.getPassportExpiry(),
                            tempActivationPrepaidEntity.getMotherMaidenName(),
                            tempActivationPrepaidEntity.getNationality(),
                            tempActivationPrepaidEntity.getDOB(),
                            tempActivationPrepaidEntity.getRace_New(),
                            tempActivationPrepaidEntity.getEmail(),
                            tempActivationPrepaidEntity.getGender(),
                            tempActivationPrepaidEntity.getPreferableLanguage_New(),
                            tempActivationPrepaidEntity.isSameAsContactAddress(),
                            tempActivationPrepaidEntity.getHomeAddress1(),
                            tempActivationPrepaidEntity.getHomeAddress2(),
                            tempActivationPrepaidEntity.getHomePostCode(),
                            tempActivationPrepaidEntity.getTxtDistrict(),
                            tempActivationPrepaidEntity.getDistrict(),
                            tempActivationPrepaidEntity.getHomeCity(),
                            tempActivationPrepaidEntity.getState(),
                            tempActivationPrepaidEntity.getMcmcAddressType(),
                            tempActivationPrepaidEntity.getMailingName(),
                            tempActivationPrepaidEntity.getMailingAddress1(),
                            tempActivationPrepaidEntity.getMailingAddress2(),
                            tempActivationPrepaidEntity.getMailingPostCode(),
                            tempActivationPrepaidEntity.getTxtMailingDistrict(),
                            tempActivationPrepaidEntity.getMailingDistrict(),
                            tempActivationPrepaidEntity.getMailingCity(),
                            tempActivationPrepaidEntity.getMailingState(),
                            tempActivationPrepaidEntity.getSearchMobileNo(),
                            tempActivationPrepaidEntity.getNetwork(),
                            activationJSONObj.toString(),
                            utils.getCurrentDateTime()
                    );

                }
            }

            return activationPrepaidEntity;
        }

        @Override
        protected void onPostExecute(ActivationPrepaidEntity activationPrepaidEntity) {
            // A null result ends the chain here with no message; only this step's dialog is
            // hidden.
            if (activationPrepaidEntity != null) {
                new InsertActivationDetails(activationPrepaidEntity, weakReference.get(), getDraftListID, isSaveExit).execute();
            }
            // execute() runs the next task's onPreExecute at once on this thread, so the next
            // dialog is already showing when this one is hidden.
            utils.hidepDialog();
        }
    }

    /**
     * Second step. Writes the entity to the saved activation table and passes the resulting row ID
     * on to the image step.
     */
    public static class InsertActivationDetails extends AsyncTask<Void, Void, WrapActivationDetails> {

        WeakReference<Activity> weakReference;
        private mPartnerDatabase mPartnerDB;
        private long ActivationID = 0;
        private ActivationPrepaidEntity activationPrepaidEntity;
        private long getDraftListID;
        private boolean isSaveExit;
        private Utils utils;

        InsertActivationDetails(ActivationPrepaidEntity activationPrepaidEntity, Activity activity, long getDraftListID, boolean isSaveExit) {
            this.weakReference = new WeakReference<>(activity);
            this.activationPrepaidEntity = activationPrepaidEntity;
            this.getDraftListID = getDraftListID;
            this.isSaveExit = isSaveExit;
        }

        @Override
        protected void onPreExecute() {
            Activity activity = weakReference.get();
            utils = new Utils(activity);
            utils.showpDialog();
            mPartnerDB = mPartnerDatabase.getInstance(activity);
        }

        @Override
        protected WrapActivationDetails doInBackground(Void... voids) {

            // A fresh wrapper starts with activationID 0, and that value stays only if no ID is
            // assigned below.
            WrapActivationDetails wrapActivationDetails = new WrapActivationDetails();

            // Copied into the wrapper so the image step can choose between the video path and the
            // package path.
            wrapActivationDetails.network = activationPrepaidEntity.getNetwork();


            // Editing an existing draft keeps its row ID. For example, draft 42 gives activationID
            // 42 whatever the update itself changes.
            if (getDraftListID > 0) {
                ActivationID = getDraftListID;
                wrapActivationDetails.activationID = getDraftListID;
                // Update takes every field by value with the row ID last. Its order differs from
                // the entity constructor (name comes after the passport fields here), so each list
                // must be checked on its own when a column is added.
                mPartnerDB.getActivationPrepaidDAO().Update(
                        activationPrepaidEntity.getAccountType_Code(),
                        activationPrepaidEntity.getAgentID(),
                        activationPrepaidEntity.getIDType(),
                        activationPrepaidEntity.getCamera(),
                        activationPrepaidEntity.isMyKadVerified(),
                        activationPrepaidEntity.isMyPassportVerified(),
                        activationPrepaidEntity.getIDNo(),
                        activationPrepaidEntity.getPassportCountry(),
                        activationPrepaidEntity.getPassportExpiry(),
                        activationPrepaidEntity.getName(),
                        activationPrepaidEntity.getMotherMaidenName(),
                        activationPrepaidEntity.getNationality(),
                        activationPrepaidEntity.getDOB(),
                        activationPrepaidEntity.getRace_New(),
                        activationPrepaidEntity.getGender(),
                        activationPrepaidEntity.getPreferableLanguage_New(),
                        activationPrepaidEntity.getEmail(),
                        activationPrepaidEntity.isSameAsContactAddress(),
                        activationPrepaidEntity.getHomeAddress1(),
                        activationPrepaidEntity.getHomeAddress2(),
                        activationPrepaidEntity.getHomePostCode(),
                        activationPrepaidEntity.getTxtDistrict(),
                        activationPrepaidEntity.getDistrict(),
                        activationPrepaidEntity.getHomeCity(),
                        activationPrepaidEntity.getState(),
                        activationPrepaidEntity.getMcmcAddressType(),
                        activationPrepaidEntity.getMailingName(),
                        activationPrepaidEntity.getMailingAddress1(),
                        activationPrepaidEntity.getMailingAddress2(),
                        activationPrepaidEntity.getMailingPostCode(),
                        activationPrepaidEntity.getTxtMailingDistrict(),
                        activationPrepaidEntity.getMailingDistrict(),
                        activationPrepaidEntity.getMailingCity(),
                        activationPrepaidEntity.getMailingState(),
                        activationPrepaidEntity.getSearchMobileNo(),
                        activationPrepaidEntity.getNetwork(),
                        activationPrepaidEntity.getJsonText(),
                        activationPrepaidEntity.getDate(),
                        getDraftListID
                );
            } else {
                // New draft: Insert returns the new row ID, which becomes the parent ID for the
                // image, video and line rows written later.
                ActivationID = mPartnerDB.getActivationPrepaidDAO().Insert(activationPrepaidEntity);
                wrapActivationDetails.activationID = ActivationID;
            }

            return wrapActivationDetails;
        }

        @Override
        protected void onPostExecute(WrapActivationDetails wrapActivationDetails) {
            Activity activity = weakReference.get();
            // On the update path the ID always equals a draft ID above zero, so only the insert
            // path can reach the error toast and stop the chain.
            if (wrapActivationDetails.activationID != 0) {
                new AddImageFile(activity, wrapActivationDetails, getDraftListID, isSaveExit).execute();
            } else {
                Toast.makeText(activity, activity.getString(R.string.strError_SaveDraft_Activation), Toast.LENGTH_LONG).show();
            }
            utils.hidepDialog();
        }
    }


    /**
     * Third step. Replaces the draft's images with copies of every temporary image, each pointing
     * at the saved activation row.
     */
    private static class AddImageFile extends AsyncTask<Void, Void, Integer> {
        WeakReference<Activity> weakReference;
        private WrapActivationDetails wrapper;
        private mPartnerDatabase mPartnerDB;
        private long getDraftListID;
        private boolean isSaveExit;
        private Utils utils;

        AddImageFile(Activity activity, WrapActivationDetails wrapper, long getDraftListID, boolean isSaveExit) {
            weakReference = new WeakReference<>(activity);
            this.wrapper = wrapper;
            this.getDraftListID = getDraftListID;
            this.isSaveExit = isSaveExit;
        }

        @Override
        protected void onPreExecute() {
            Activity activity = weakReference.get();
            utils = new Utils(activity);
            utils.showpDialog();
            mPartnerDB = mPartnerDatabase.getInstance(activity);
        }

        @Override
        protected Integer doInBackground(Void... voids) {

            // For an edited draft the old images are deleted first, so saving the same draft again
            // does not leave earlier copies beside the new ones.
            if (getDraftListID > 0) {
                mPartnerDB.getImagePrepaidDAO().deleteByActivationID(getDraftListID);
            }

            // Read on the background thread; every row is copied, with no filtering by type.
            List<TempImagePrepaidEntity> tempImagePrepaidEntityList = mPartnerDB.getTempImagePrepaidDAO().getAll();
            int i = 0;
            if (tempImagePrepaidEntityList.size() > 0) {
                for (i = 0; i < tempImagePrepaidEntityList.size(); i++) {
                    TempImagePrepaidEntity prepaidEntity = tempImagePrepaidEntityList.get(i);

                    // Keeps the temporary image ID and type alongside the new parent ID, and
                    // stamps each row with the current time.
                    ImagePrepaidEntity imagePrepaidEntity = new ImagePrepaidEntity(
                            wrapper.activationID,
                            prepaidEntity.getTempImageID(),
                            prepaidEntity.getImageType(),
                            prepaidEntity.getImageFile(),
                            utils.getCurrentDateTime()
                    );

                    mPartnerDB.getImagePrepaidDAO().Insert(imagePrepaidEntity);
                }
                // The number of temporary images copied; the method returns 0 when there were
                // none.
                return tempImagePrepaidEntityList.size();
            }
            return 0;
        }

        @Override
        protected void onPostExecute(Integer integer) {
            Activity activity = weakReference.get();
            // A network flag of false goes to the video step whatever the image count. A flag of
            // true skips videos and goes to packages only if an image was saved. For example, 3
            // images lead to packages, while 0 images end the chain.
            if (wrapper.network == false) {
                new AddVideoFile(activity, wrapper.activationID, getDraftListID, isSaveExit).execute();
            } else {
                if (integer > 0) {
                    //for add details of package only
                    new AddPackageDetails(activity, wrapper.activationID, getDraftListID, isSaveExit).execute();
                } else {
                    // Reached only on the network path with no images; the package step is skipped
                    // and the chain finishes here.
                    onPostFunc(weakReference.get(), utils, isSaveExit);
                }
            }
            utils.hidepDialog();
        }
    }

    /**
     * Fourth step, reached only when the network flag is false. Replaces the draft's videos with
     * the temporary ones under the same activation ID.
     */
    private static class AddVideoFile extends AsyncTask<Void, Void, Integer> {
        WeakReference<Activity> weakReference;
        private long activationID;
        private mPartnerDatabase mPartnerDB;
        private long getDraftListID;
        private boolean isSaveExit;
        private Utils utils;

        AddVideoFile(Activity activity, long activationID, long getDraftListID, boolean isSaveExit) {
            weakReference = new WeakReference<>(activity);
            this.activationID = activationID;
            this.getDraftListID = getDraftListID;
            this.isSaveExit = isSaveExit;
        }

        @Override
        protected void onPreExecute() {
            Activity activity = weakReference.get();
            utils = new Utils(activity);
            utils.showpDialog();
            mPartnerDB = mPartnerDatabase.getInstance(activity);
        }

        @Override
        protected Integer doInBackground(Void... voids) {

            // As with images, an edited draft loses its old video rows before the temporary ones
            // are copied in.
            if (getDraftListID > 0) {
                mPartnerDB.getVideoPrepaidDAO().deleteByActivationID(getDraftListID);
            }

            List<TempVideoPrepaidEntity> tempVideoPrepaidEntityList = mPartnerDB.getTempVideoPrepaidDAO().getAll();
            int i = 0;
            if (tempVideoPrepaidEntityList.size() > 0) {
                for (i = 0; i < tempVideoPrepaidEntityList.size(); i++) {
                    TempVideoPrepaidEntity prepaidEntity = tempVideoPrepaidEntityList.get(i);

                    String videoType = null;
                    int tempVideoID = prepaidEntity.getTempVideoID();

                    // Only temporary video IDs 6 and 7 get a type name. Any other non-zero ID is
                    // saved with a null type.
                    if (prepaidEntity.getTempVideoID() == 6)
                        videoType = "VideoIDCustomerFace";
                    else if (prepaidEntity.getTempVideoID() == 7)
                        videoType = "VideoPassportCustomerFace";

                    // Rows with ID 0 are skipped but still count in the size returned below. For
                    // example, rows with IDs 6 and 0 save one video and return 2.
                    if (tempVideoID != 0) {
                        // Both the plain and the encrypted video file values from the temporary
                        // row are stored, together with the current time.
                        VideoPrepaidEntity videoPrepaidEntity = new VideoPrepaidEntity(
                                activationID,
                                tempVideoID,
                                videoType,
                                prepaidEntity.getTempVideoFile(),
                                prepaidEntity.getTempEncryptedVideoFile(), utils.getCurrentDateTime()
                        );

                        mPartnerDB.getVideoPrepaidDAO().Insert(videoPrepaidEntity);
                    }
                }
                return tempVideoPrepaidEntityList.size();
            }

            return 0;
        }

        @Override
        protected void onPostExecute(Integer integer) {
            Activity activity = weakReference.get();
            // Any temporary video row, even a skipped one, leads to the package step; with no rows
            // the chain finishes here.
            if (integer > 0) {
                //for add details of package only
                new AddPackageDetails(activity, activationID, getDraftListID, isSaveExit).execute();
            } else {
                onPostFunc(weakReference.get(), utils, isSaveExit);
            }
            utils.hidepDialog();
        }
    }


    /**
     * Last data step. Replaces the draft's new-line package rows with the temporary ones, then
     * always finishes the chain.
     */
    private static class AddPackageDetails extends AsyncTask<Void, Void, Integer> {
        WeakReference<Activity> weakReference;
        private Utils utils;
        private mPartnerDatabase mPartnerDB;
        private long activationID;
        private long getDraftListID;
        private boolean isSaveExit;

        AddPackageDetails(Activity activity, long activationID, long getDraftListID, boolean isSaveExit) {
            weakReference = new WeakReference<>(activity);
            this.activationID = activationID;
            this.getDraftListID = getDraftListID;
            this.isSaveExit = isSaveExit;
        }

        @Override
        protected void onPreExecute() {
            Activity activity = weakReference.get();
            utils = new Utils(activity);
            utils.showpDialog();
            mPartnerDB = mPartnerDatabase.getInstance(activity);
        }

        @Override
        protected Integer doInBackground(Void... voids) {

            // Old line rows of an edited draft are removed so that only the current temporary
            // lines remain under that ID.
            if (getDraftListID > 0) {
                mPartnerDB.getNewLinePrepaidDAO().deleteByActivationID(getDraftListID);
            }

            List<TempNewLinePrepaidEntity> tempNewLinePrepaidEntityList = mPartnerDB.getTempNewLinePrepaidDAO().getAll();

            int i = 0;
            if (tempNewLinePrepaidEntityList.size() > 0) {
                for (i = 0; i < tempNewLinePrepaidEntityList.size(); i++) {
                    TempNewLinePrepaidEntity newLinePrepaidEntity = tempNewLinePrepaidEntityList.get(i);

                    // Each temporary line is copied field by field and attached to the saved
                    // activation ID; no line is skipped.
                    NewLinePrepaidEntity linePrepaidEntity = new NewLinePrepaidEntity(
                            activationID,
                            newLinePrepaidEntity.getPackageTag(),
                            newLinePrepaidEntity.getSerialNo(),
                            newLinePrepaidEntity.getSerialNoMNP(),
                            newLinePrepaidEntity.getMobileNo(),
                            newLinePrepaidEntity.getMNPType_Code(),
                            newLinePrepaidEntity.getPackage_Code(),
                            newLinePrepaidEntity.getProgramme_Code(),
                            newLinePrepaidEntity.isMNPRequest()
                    );

                    mPartnerDB.getNewLinePrepaidDAO().Insert(linePrepaidEntity);
                }

                return tempNewLinePrepaidEntityList.size();
            }

            // Returns null rather than 0 when there are no lines. onPostExecute ignores the value,
            // so both cases finish the same way.
            return null;
        }

        @Override
        protected void onPostExecute(Integer integer) {
            // Unlike the earlier steps, this one finishes whatever the count, so a draft with
            // images or videos but no lines still ends normally.
            onPostFunc(weakReference.get(), utils, isSaveExit);
            utils.hidepDialog();
        }
    }

    /**
     * Common end of the chain, called from the image, video or package step's onPostExecute with
     * that step's Utils and the original isSaveExit flag.
     */
    private static void onPostFunc(Activity activity, Utils utils, boolean isSaveExit) {
        if (isSaveExit) {
            // Passes true, so redirectToDraftList takes its draft-list branch.
            redirectToDraftList(activity, utils, true);
        } else {
            showFinishDialog(activity);
        }
    }

    /**
     * Builds its own Utils from the activity, because the button handlers run after the calling
     * task has hidden its dialog.
     */
    private static void showFinishDialog(Activity activity) {

        Utils utils = new Utils(activity);
        AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(activity, R.style.AlertDialogHoloTheme));
        // The dialog cannot be cancelled, so the user must pick one of three destinations: the
        // draft list, a new activation, or the prepaid home screen.
        builder.setCancelable(false)
                .setTitle("Save Draft Successful.")
                .setMessage(activity.getString(R.string.strPleaseChooseOneOption))
                .setPositiveButton(activity.getString(R.string.strConfirm_ViewDraftList), (dialog, which) -> {
                    utils.intentPrepaidDraftList();
                })
                .setNeutralButton(activity.getString(R.string.title_activity_NewActivation), (dialog, which) -> {
                    utils.intentNewActivation();
                }).setNegativeButton(activity.getString(R.string.strHome), (dialog, which) -> {
            utils.intentPrepaidHome();
        });
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }


    /**
     * With true it opens the prepaid draft list through Utils; with false it closes the given
     * activity.
     */
    private static void redirectToDraftList(Activity activity, Utils utils, boolean isSaveExit) {
        if (isSaveExit) {
            utils.intentPrepaidDraftList();
        } else {
            activity.finish();
        }
    }

    /**
     * Creating the object is what starts the save. The result shows only through the screens the
     * chain opens. It must be called on the UI thread, because AsyncTask.execute runs onPreExecute
     * on the calling thread.
     */
    public Save_Draft_Activation(Activity activity, long getDraftListID,boolean isSaveExit) {
        new getActivationDetails(activity, getDraftListID, isSaveExit).execute();
    }
}
