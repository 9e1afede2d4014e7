/*
 * Saves a video's file path and its encrypted-file path in the local temp-video prepaid table on a
 * background thread. It inserts a row when none exists for the ID and otherwise updates both
 * paths. processTempVideo starts a single-use AsyncTask whose onPreExecute builds the entity and
 * gets the database instance before doInBackground runs the lookup. No result reaches callers: the
 * task has no onPostExecute, so the returned value is dropped.
 */
package com.lanrovio.ewallet.asynctask.prepaid;

import android.app.Activity;
import android.os.AsyncTask;

import com.lanrovio.ewallet.data.database.mPartnerDatabase;
import com.lanrovio.ewallet.data.database.prepaid.TempVideoPrepaidEntity;
import com.lanrovio.ewallet.utils.Utils;

import java.util.List;

public class InsertUpdateTempVideo {

    private String TAG = InsertUpdateTempVideo.class.getSimpleName();

    Activity activity;

    public InsertUpdateTempVideo(Activity activity) {
        this.activity = activity;
    }

    public void processTempVideo(int tempVideoID, String tempVideoType, String videoFile, String encryptedVideoFile) {

        // Each call needs a fresh task because an AsyncTask instance can be executed only once.
        AsyncTaskImage asyncTaskImage = new AsyncTaskImage(tempVideoID, tempVideoType, videoFile, encryptedVideoFile, activity);
        asyncTaskImage.execute();
    }

    private class AsyncTaskImage extends AsyncTask<Void, Void, Long> {

        Activity activity;
        Utils utils;

        private TempVideoPrepaidEntity tempVideoPrepaidEntity;
        private int tempVideoID;
        private String tempVideoType;
        private String tempVideoFile;
        private String tempEncryptedVideoFile;
        mPartnerDatabase mPartnerDB;

        AsyncTaskImage(int tempVideoID, String tempVideoType, String videoFile, String encryptedVideoFile,Activity activity) {
            this.tempVideoID = tempVideoID;
            this.tempVideoType = tempVideoType;
            this.tempVideoFile = videoFile;
            this.tempEncryptedVideoFile = encryptedVideoFile;
            this.activity = activity;
        }

        @Override
        protected void onPreExecute() {

            utils = new Utils(activity);
            tempVideoPrepaidEntity = new TempVideoPrepaidEntity(tempVideoID, tempVideoType, tempVideoFile, tempEncryptedVideoFile);
            mPartnerDB = mPartnerDatabase.getInstance(activity);
        }

        @Override
        protected Long doInBackground(Void... params) {

            long tempImageData = 0;


            // Runs after onPreExecute, so mPartnerDB and the entity are already set by this point.
            List<TempVideoPrepaidEntity> getTempVideoPrepaid = mPartnerDB.getTempVideoPrepaidDAO().getByID(tempVideoID);

            if (getTempVideoPrepaid.isEmpty()) {
                tempImageData = mPartnerDB.getTempVideoPrepaidDAO().insert(tempVideoPrepaidEntity);
            } else {
                // The type is not rewritten on update; only the two file paths change for the
                // existing ID.
                mPartnerDB.getTempVideoPrepaidDAO().updateByID(tempVideoFile,tempEncryptedVideoFile, tempVideoID);
            }

            return tempImageData;
        }
    }
}
