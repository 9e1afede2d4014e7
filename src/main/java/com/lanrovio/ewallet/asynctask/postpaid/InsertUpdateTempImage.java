/*
 * Saves a captured image into the temporary image table on a background thread and, for repeatable
 * image types, reports the new row back to a listener. processTempImage starts one AsyncTask per
 * call. That task builds the entity and gets the database on the UI thread, chooses insert or
 * update in the background, then calls delegate.OnTempImageData on the UI thread. Type IDs 7
 * through 19 always add a new row. Any other ID adds a row only when none exists yet, and
 * afterwards overwrites the stored image file.
 */
package com.lanrovio.ewallet.asynctask.postpaid;

import android.app.Activity;
import android.os.AsyncTask;

import com.lanrovio.ewallet.data.database.mPartnerDatabase;
import com.lanrovio.ewallet.data.database.postpaid.TempImageEntity;
import com.lanrovio.ewallet.interfaces.asynctask.postpaid.OnTempImageListener;
import com.lanrovio.ewallet.utils.Utils;

import java.util.List;

public class InsertUpdateTempImage {
    /**
     * Must be assigned before processing an image with ID 7 to 19, because onPostExecute calls it
     * without a null check for those IDs.
     */
    public OnTempImageListener delegate = null;
    Activity activity;
    private String TAG = InsertUpdateTempImage.class.getSimpleName();

    public InsertUpdateTempImage(Activity activity){this.activity = activity;}

    public void processTempImage(int tempImageID, String tempImageType, byte[] bytesImage) {
        new AsyncTaskImage(tempImageID, tempImageType, bytesImage, activity).execute();
    }

    private class AsyncTaskImage extends AsyncTask<Void, Void, Long> {
        private int tempImageID;
        private String tempImageType;
        private byte[] bytesImage;
        private TempImageEntity tempImageEntity;

        Activity activity;
        mPartnerDatabase mPartnerDB;
        Utils utils;

        AsyncTaskImage(int tempImageID, String tempImageType, byte[] bytesImage, Activity activity){
            this.tempImageID = tempImageID;
            this.tempImageType = tempImageType;
            this.bytesImage = bytesImage;
            this.activity = activity;
        }

        @Override
        protected void onPreExecute() {
            utils = new Utils(activity);
            tempImageEntity = new TempImageEntity(tempImageID, tempImageType, bytesImage);
            mPartnerDB = mPartnerDatabase.getInstance(activity);
        }

        @Override
        protected Long doInBackground(Void... params) {
            // This stays 0 on the update path, so callers only get a real row ID from inserts.
            long getReturnValue = 0;

            List<TempImageEntity> getImage = mPartnerDB.getTempImageDAO().getByID(tempImageID);

            //Save Image for ADD (new image, or an image type that allows multiple entries)
            if(getImage.isEmpty() || tempImageID == 7 || tempImageID == 8 || tempImageID == 11 || tempImageID == 12
                    || tempImageID == 13 || tempImageID == 9 || tempImageID == 10
                    || tempImageID == 14 || tempImageID == 15  || tempImageID == 16 || tempImageID == 17 || tempImageID == 18
                    || tempImageID == 19) {
                getReturnValue = mPartnerDB.getTempImageDAO().insert(tempImageEntity); //Returns the inserted row ID
            }
            //Update Image based on ID
            else {//Update for single images
                // Example: saving ID 1 twice inserts a row on the first call. On the second call
                // it replaces the image file stored under ID 1 and returns 0.
                mPartnerDB.getTempImageDAO().updateByID(tempImageEntity.getImageFile(), tempImageID);
            }

            return getReturnValue;
        }
        @Override
        protected void onPostExecute(Long responseID) {
            //Notify only for image types that allow multiple entries
            if(tempImageID == 7 || tempImageID == 8 || tempImageID == 11 || tempImageID == 12
                    || tempImageID == 13 || tempImageID == 9 || tempImageID == 10 || tempImageID == 14
                    || tempImageID == 15 || tempImageID == 16 || tempImageID == 17 || tempImageID == 18
                    || tempImageID == 19) {
                delegate.OnTempImageData(tempImageID, responseID, bytesImage);
            }
        }
    }
}
