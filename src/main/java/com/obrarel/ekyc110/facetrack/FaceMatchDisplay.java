/*
 * Confirmation screen that shows the image FaceMatch stored in Assets.capturedImage. Recapture
 * clears that image and returns RESULT_CANCELED to FaceMatch. Confirm checks the session and shows
 * a progress dialog. It then sends the image with getSdkExtraInfo to ekycService.faceCompare. The
 * request's callback dismisses the dialog and finishes with the result string on success or the
 * exception message on error.
 */
package com.obrarel.ekyc110.facetrack;

import android.os.Bundle;
import android.util.Log;
import android.widget.Button;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;

import com.obrarel.ekyc110.R;
import com.obrarel.ekyc110.helper.Assets;
import com.obrarel.ekyc110.root.BaseEkycActivity;
import com.obrarel.ekyc110_service.urlconnect.ConnectUtilCallback;

public class FaceMatchDisplay extends BaseEkycActivity {

    ImageView capturedImageView;
    Button recaptureButton;
    Button confirmButton;

    public void BackAndRecapture(){
        // Clearing the shared image keeps a rejected capture from being reused; FaceMatch stores a
        // fresh one on the next capture.
        Assets.capturedImage = null;
        setResult(RESULT_CANCELED);
        finish();
    }

    public void SetupView(){
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        setTitle(R.string.confirmation_box);

        capturedImageView = findViewById(R.id.ivCapturedImage);
        // This needs FaceMatch to have set Assets.capturedImage before starting this activity; a
        // null bitmap leaves the view empty.
        capturedImageView.setImageBitmap(Assets.capturedImage);

        recaptureButton = findViewById(R.id.btnRecapture);
        recaptureButton.setOnClickListener(view -> BackAndRecapture());

        confirmButton = findViewById(R.id.btnConfirm);
        confirmButton.setOnClickListener(view -> {
            Log.e(TAG,"CALLING WISE AI KYC CHECKING");
            compareFaces();
        });

    }

    public void compareFaces(){
        // The return after finishWithError keeps the comparison request from being sent on an
        // expired session.
        if(!Assets.ekycService.isSessionAlive()) {
            finishWithError(getResources().getString(R.string.app_session_expired));
            return;
        }

        ShowProgressDialog("","Face comparing...");
        ConnectUtilCallback callback = new ConnectUtilCallback() {
            @Override
            public void onCompleted(Object result) {
                DismissProgressDialog();
                // The service is expected to hand back a String; any other result type would throw
                // ClassCastException here.
                finishWithSuccess((String)result);
            }

            @Override
            public void onError(Exception ex) {
                DismissProgressDialog();
                finishWithError(ex.getMessage());
            }
        };
        // Exceptions thrown while building or starting the request are reported through the same
        // finishWithError path as callback errors.
        try {
            Assets.ekycService.faceCompare(Assets.capturedImage, getSdkExtraInfo()).setCallback(callback).execute();
        }catch (Exception ex){
            finishWithError(ex.getMessage());
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ws_face_match_display_layout);
        mView = findViewById(R.id.captured_image_layout_content);
        SetupView();
    }
}
