/*
 * Hosts a signature pad. It takes an output file path and drawing options from the launching
 * Intent, places a SignatureActivity view inside the layout's container, and returns a result to
 * the caller. Clear wipes the pad and disables Save. Save asks the pad to save the container and
 * returns the file path. Cancel returns a marker string. The private helpers build numeric time
 * and date strings and empty a scratch directory named by the static tempDir.
 */
package com.lanrovio.ewallet.utils;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.lanrovio.ewallet.R;
import com.lanrovio.ewallet.activity.postpaid.SignatureActivity;

import java.io.File;
import java.util.Calendar;

public class CaptureSignature_Partner extends Activity {

    /**
     * Static, so one value is shared by every instance; makedirs needs it set first, because new
     * File(null) throws NullPointerException.
     */
    public static String tempDir;
    private final static String TAG = CaptureSignature_Partner.class.getSimpleName();
    private View mView;
    private Button mClear, mGetSign, mCancel;
    private LinearLayout mContent;
    private SignatureActivity mSignature;
    private Bitmap mBitmap;
    private File mypath;
    private String uniqueId;
    private String current = null;
    // The extra keys of the path given and the path returned; CaptureSignature_Customer sets its own.
    protected String strExtra_Path = "SignaturePath", strExtra_Result = "CapSign_Path";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_capture_signature_partner);

        Intent intent = getIntent();
        String path = intent.getStringExtra(strExtra_Path);
        // Missing network_Status and SignType extras default to 0; both values go only to the log
        // and to the signature view.
        int networkStatus = intent.getIntExtra("network_Status", 0);
        int signType = intent.getIntExtra("SignType", 0);

        Log.i(TAG, "networkStatus" + String.valueOf(networkStatus));
        Log.i(TAG, "signType" + String.valueOf(signType));

        // The caller must supply the path extra; without it new File(null) throws
        // NullPointerException and the screen fails to open.
        mypath = new File(path);

        mClear = findViewById(R.id.btnCapSign_Clear);
        mGetSign = findViewById(R.id.btnCapSign_Save);
        // Save starts disabled; the same button is handed to the signature view below, and Clear
        // turns it off again.
        mGetSign.setEnabled(false);
        mCancel = findViewById(R.id.btnCapSign_Cancel);
        mContent = findViewById(R.id.LinearLayout_CapSign);
        // getByteArrayExtra gives null when no DraftSign extra was sent, and that null is passed
        // on as is.
        mSignature = new SignatureActivity(this, null, mContent, mypath, mGetSign, intent.getByteArrayExtra("DraftSign"), networkStatus, signType);
        mSignature.setBackgroundColor(Color.WHITE);
        // Dynamically generating Layout through java code
        mContent.addView(mSignature, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // The container, not the signature view itself, is what Save later hands to save().
        mView = mContent;

        mClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Log.i(TAG, "Panel Clear");
                mSignature.clear();
                mGetSign.setEnabled(false);
            }
        });

        mGetSign.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.i(TAG, "Panel Saved");
                // The drawing cache is switched on before save() runs, so it is already enabled
                // when the container is passed in.
                mView.setDrawingCacheEnabled(true);
                mSignature.save(mView);
                Bundle b = new Bundle();
                // The returned path is the same one received at start, now under the result key,
                // so the caller reads the saved file from the path it chose.
                b.putString(strExtra_Result, mypath.toString());
                Intent intent = new Intent();
                intent.putExtras(b);
                setResult(RESULT_OK, intent);
                finish();
            }
        });

        mCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.i(TAG, "Panel Cancel");
                Bundle b = new Bundle();
                // Cancel sends the literal "Cancel" under the same key as a real path, so callers
                // must check the result code before treating the value as a path.
                b.putString(strExtra_Result, "Cancel");
                Intent intent = new Intent();
                intent.putExtras(b);
                setResult(RESULT_CANCELED, intent);
                finish();
            }
        });

    }

    private String getCurrentTime() {

        Calendar c = Calendar.getInstance();
        int hours = c.get(c.HOUR_OF_DAY);
        int minutes = c.get(c.MINUTE);
        int seconds = c.get(c.SECOND);

        // Packs the time as HHMMSS in one number, so 14:05:09 gives 140509; there is no zero
        // padding, so 09:05:09 gives 90509, which has five digits.
        return String.valueOf(hours * 10000 + minutes * 100 + seconds);
    }

    private String getTodaysDate() {

        Calendar c = Calendar.getInstance();
        int year = c.get(c.YEAR);
        // Calendar.MONTH counts from 0, hence the +1; month index 2 and day 7 add 307 to
        // year*10000.
        int month = c.get(c.MONTH) + 1;
        int day = c.get(c.DAY_OF_MONTH);

        return String.valueOf(year * 10000 + month * 100 + day);
    }

    /**
     * Any exception from makedirs, such as one from a null tempDir, is caught here, shown as a
     * toast and reported as false.
     */
    private boolean prepareDirectory() {
        try {
            if (makedirs()) {
                return true;
            } else {
                return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(this, "Could not initiate File System.. Is Sdcard mounted properly?", Toast.LENGTH_SHORT).show();
            return false;
        }
    }

    private boolean makedirs() {
        // Creates the directory if it is missing, then deletes what it holds; a failed delete,
        // such as on a non-empty subfolder, is only printed and not treated as an error.
        File tempdir = new File(tempDir);
        if (!tempdir.exists())
            tempdir.mkdirs();

        if (tempdir.isDirectory()) {
            // listFiles returns null when the directory cannot be read; the loop would then throw,
            // and prepareDirectory catches that.
            File[] files = tempdir.listFiles();
            for (File file : files) {
                if (!file.delete()) {
                    System.out.println("Failed to delete " + file);
                }

            }
        }
        // Success depends only on the directory existing, not on every delete succeeding.
        return (tempdir.isDirectory());
    }

}
