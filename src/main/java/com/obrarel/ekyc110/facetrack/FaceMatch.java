/*
 * Front-camera capture screen for the face-match step: the capture button calls takeImage, and
 * onImageTaken turns the picture into a bitmap. handleCapturedBitmap shrinks that bitmap into the
 * shared Assets.capturedImage and then opens FaceMatchDisplay for a result under request code
 * 4899. onActivityResult passes a RESULT_OK outcome up to this screen's caller and finishes. An
 * ERROR status with a message goes to finishWithError; any other outcome leaves the camera open
 * for another try.
 */
package com.obrarel.ekyc110.facetrack;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.otaliastudios.cameraview.PictureResult;
import com.otaliastudios.cameraview.controls.Facing;
import com.obrarel.ekyc110.R;
import com.obrarel.ekyc110.helper.Assets;
import com.obrarel.ekyc110.helper.FileHelper;
import com.obrarel.ekyc110.root.BaseCameraActivity;

import java.util.Objects;

public class FaceMatch extends BaseCameraActivity {
    Button captureButton;
    TextView titleText;
    boolean displayOpened = false;

    @Override
    public void onImageTaken(PictureResult result) {
        // The bitmap arrives through a callback rather than a return value, so the rest of the
        // capture flow continues in handleCapturedBitmap.
        result.toBitmap(this::handleCapturedBitmap);
    }

    private void handleCapturedBitmap(Bitmap bitmap) {

        // The result is stored in Assets because FaceMatchDisplay reads it from there, so it must
        // be set before openDisplay runs; it is null if the round trip through a temporary JPEG
        // fails.
        Assets.capturedImage = new FileHelper().downSamplingImage(mContext.getExternalFilesDir(Environment.DIRECTORY_PICTURES), bitmap);

        openDisplay();
        DismissProgressDialog();
    }

    void SetupView() {
        titleText = findViewById(R.id.TitleCaptionText);
        captureButton = findViewById(R.id.btnCapture);
        captureButton.setOnClickListener(view -> takeImage());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ws_face_match_layout);
        mView = findViewById(R.id.selfie_image_layout_content);
        cameraView = findViewById(R.id.camera);

        // The session is checked before the camera is configured, so an expired session is
        // reported without opening a capture.
        if(!Assets.ekycService.isSessionAlive()) finishWithError("Invalid session");

        setupCamera();
        cameraView.setFacing(Facing.FRONT);
        SetupView();

    }

    public void openDisplay(){
        displayOpened = true;
        // The request code must match the check in onActivityResult, or the display's outcome is
        // ignored.
        startActivityForResult(new Intent(this, FaceMatchDisplay.class),4899);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if(requestCode==4899){
            if(resultCode == RESULT_OK){
                // The display's data is forwarded unchanged, so the caller of this screen receives
                // the comparison result directly.
                setResult(RESULT_OK,data);
                finish();
            }else{
                // Recapture returns RESULT_CANCELED with no data, so it skips this branch and the
                // user stays on the camera.
                if(data != null){
                    if(data.hasExtra("STATUS") && data.hasExtra("MESSAGE")){
                        String status = data.getStringExtra("STATUS");
                        String msg = data.getStringExtra("MESSAGE");
                        if(Objects.equals(status, "ERROR"))
                            finishWithError(msg);
                    }
                }
            }
        }
    }
}
