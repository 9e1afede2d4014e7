/*
 * Shows an announcement image full screen in a zoomable view. The image comes from a string
 * argument that is first decoded as base64 after its "base64," marker. If decoding gives no
 * bitmap, the string is treated as a URL and downloaded in the background, and a failure message
 * is shown if that download also yields nothing. The close button dismisses the dialog.
 */
package com.lanrovio.ewallet.fragment;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.github.chrisbanes.photoview.PhotoView;
import com.lanrovio.ewallet.R;
import com.lanrovio.ewallet.utils.Utils;

import java.io.InputStream;
import java.net.URL;
import java.util.Objects;

public class DialogFragment_Announcement extends DialogFragment
{
    private static final String TAG = DialogFragment_Announcement.class.getSimpleName();
    private Activity activity;
    private Utils utils;
    private String getImage;

    @Override
    public void onStart() {
        super.onStart();
        // onStart runs each time the fragment becomes visible. At that point the dialog already
        // exists, so its full-screen sizing can be applied here.
        utils.dialogFragment_FullScreen(getDialog());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getActivity() != null)
            activity = getActivity();

        utils = new Utils(activity);

        if (getArguments() != null){
            // The argument key is a string resource. When there are no arguments, getImage stays
            // null and no image is loaded.
            getImage = getArguments().getString(activity.getString(R.string.strAnnouncement_Image));
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialogfragment_announcement_image, container, false);
        utils.dialogFragment_HideTitle(getDialog());

        PhotoView imgAnnouncement  = view.findViewById(R.id.img_DialogAnnouncement);
        ImageButton imgBtnClose = view.findViewById(R.id.imgBtn_DialogAnnouncement_Close);
        TextView txtFailedLoad = view.findViewById(R.id.txtDialogAnnouncement_FailedLoad);

        txtFailedLoad.setVisibility(View.INVISIBLE);

        if (!utils.empty(getImage))
        {
            // Skips past the 7-character marker "base64,". For "data:image/png;base64,AAA" the
            // marker is at 15, so decoding starts at 22 with "AAA". If the marker is absent,
            // indexOf gives -1, so the substring starts at index 6.
            int base64 = (getImage.indexOf("base64,"))+7;
            String removeChars = getImage.substring(base64);

            Bitmap bm = utils.decodeBase64(removeChars); // remove characters before "base64,"
            if (bm != null){
                imgAnnouncement.setImageBitmap(bm);
            }
            else  // if base64 is unsuccessful load url
            {
                // The original, unstripped string is passed to the task as the URL.
                DownloadImageTask task = new DownloadImageTask(imgAnnouncement,txtFailedLoad);
                task.execute(getImage);
            }
        }

        // requireNonNull throws if the dialog is already gone when the button is tapped.
        imgBtnClose.setOnClickListener(v -> Objects.requireNonNull(getDialog()).dismiss());
        // The maximum zoom factor comes from an integer resource.
        imgAnnouncement.setMaximumScale(activity.getResources().getInteger(R.integer.maxScaleImage));

        return view;
    }

    /**
     * The class is static so it does not capture the fragment. It keeps only the two views it
     * updates once the download ends.
     */
    private static class DownloadImageTask extends AsyncTask<String, Void, Bitmap> {

        PhotoView photoViewUrl;
        TextView txtFailedMsg;

        private DownloadImageTask(PhotoView photoViewUrl, TextView txtFailedMsg) {
            this.photoViewUrl = photoViewUrl;
            this.txtFailedMsg = txtFailedMsg;
        }

        @Override
        protected Bitmap doInBackground(String... urls) {
            String urlDisplay = urls[0];
            Bitmap mIcon = null;
            try (InputStream in = new URL(urlDisplay).openStream()) {
                mIcon = BitmapFactory.decodeStream(in);
            } catch (Exception e) {
                Log.e(TAG, e.getMessage());
                e.printStackTrace();
            }
            return mIcon;
        }

        @Override
        protected void onPostExecute(Bitmap result) {
            if (result != null)
                photoViewUrl.setImageBitmap(result);
            else
                txtFailedMsg.setVisibility(View.VISIBLE);
        }
    }
}
