/*
 * Stores image bytes in the local temp-image prepaid table without blocking the UI thread,
 * creating a row or overwriting the image of an existing one. processTempImage starts a one-shot
 * AsyncTask: onPreExecute wraps the arguments in an entity and fetches the database instance,
 * doInBackground looks the ID up and then inserts or updates, and onPostExecute reports the ID 4
 * result through the public delegate.
 */
package com.lanrovio.ewallet.asynctask.prepaid;

import android.app.Activity;
import android.os.AsyncTask;

import com.lanrovio.ewallet.data.database.mPartnerDatabase;
import com.lanrovio.ewallet.data.database.prepaid.TempImagePrepaidEntity;
import com.lanrovio.ewallet.interfaces.asynctask.prepaid.OnTempImageListener;
import com.lanrovio.ewallet.utils.Utils;

import java.util.List;

public class InsertUpdateTempImage {

    /**
     * Must be set before processTempImage is called with ID 4, because onPostExecute calls it for
     * that ID without a null check.
     */
    public OnTempImageListener delegate = null;

    private String TAG = InsertUpdateTempImage.class.getSimpleName();

    Activity activity;

    public InsertUpdateTempImage(Activity activity) {
        this.activity = activity;
    }

    public void processTempImage(int tempImageID, String tempImageType, byte[] bytesImage) {

        // A new task is built on every call because an AsyncTask instance can be executed only
        // once.
        AsyncTaskImage asyncTaskImage = new AsyncTaskImage(tempImageID, tempImageType, bytesImage, activity);
        asyncTaskImage.execute();
    }

    private class AsyncTaskImage extends AsyncTask<Void, Void, Long> {

        Activity activity;
        Utils utils;

        private TempImagePrepaidEntity tempImagePrepaidEntity;
        private int tempImageID;
        private String tempImageType;
        private byte[] bytesImage;
        mPartnerDatabase mPartnerDB;

        AsyncTaskImage(int tempImageID, String tempImageType, byte[] bytesImage, Activity activity) {
            this.tempImageID = tempImageID;
            this.tempImageType = tempImageType;
            this.bytesImage = bytesImage;
            this.activity = activity;
        }

        @Override
        protected void onPreExecute() {

            utils = new Utils(activity);
            tempImagePrepaidEntity = new TempImagePrepaidEntity(tempImageID, tempImageType, bytesImage);
            mPartnerDB = mPartnerDatabase.getInstance(activity);
        }

        @Override
        protected Long doInBackground(Void... params) {

            // Stays 0 when the row is updated. For ID 4 the insert always runs, so the listener
            // always receives the DAO's insert result.
            long tempImageData = 0;

                List<TempImagePrepaidEntity> getTempImagePrepaid = mPartnerDB.getTempImagePrepaidDAO().getByID(tempImageID);

                // Image ID 4 is always inserted as a new row; other IDs are updated when they already exist
                if (getTempImagePrepaid.isEmpty() || tempImageID == 4) {
                    tempImageData = mPartnerDB.getTempImagePrepaidDAO().insert(tempImagePrepaidEntity);
                } else {
                    // Only the image bytes are written here; the type held in the entity is not
                    // passed to the update.
                    mPartnerDB.getTempImagePrepaidDAO().updateByID(tempImagePrepaidEntity.getImageFile(), tempImageID);
                }

            return tempImageData;
        }

        @Override
        protected void onPostExecute(Long tempImageData) {

            // Only image ID 4 reports its inserted row back to the listener
            if (tempImageID == 4) {
                delegate.OnTempImageData(tempImageID, tempImageData);
            }
        }
    }
}
