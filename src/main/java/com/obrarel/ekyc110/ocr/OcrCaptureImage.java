/*
 * Base camera activity for ID capture screens: onCreate clears Assets.GreenBox and reads
 * MANUAL_CAPTURE (true when absent), setupView binds the capture button, overlay and caption, and
 * onActivityResult passes a child screen's outcome on.
 */
package com.obrarel.ekyc110.ocr;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.obrarel.ekyc110.R;
import com.obrarel.ekyc110.helper.Assets;
import com.obrarel.ekyc110.root.BaseCameraActivity;

public abstract class OcrCaptureImage extends BaseCameraActivity {
    Button btnCapture;
    TextView tvCaption;

    boolean isManualCapture;
    boolean isManualCrop;

    /**
     * Turns a landscape bitmap to portrait, then cuts a centered box 90% of the width wide and
     * three quarters of that tall; width 1000 gives 900 x 675 starting at x 50. After the turn the
     * height is at least the width, so the box fits.
     */
    private Bitmap CropDocument(Bitmap bitmap) {
        Bitmap resultBitmap;

        if(bitmap.getWidth() > bitmap.getHeight()){
            bitmap = Assets.rotateImage(bitmap, 90);
        }

        float ratio = 0.90f;
        int cropWidth = (int) (bitmap.getWidth() * ratio);
        int cropHeight = (int) (cropWidth * 0.75);

        int cropX = bitmap.getWidth() / 2 - cropWidth / 2;
        int cropY = bitmap.getHeight() / 2 - cropHeight / 2;

        resultBitmap = Bitmap.createBitmap(bitmap, cropX, cropY, cropWidth, cropHeight);


        return resultBitmap;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A successful child result finishes this screen with OK as well; an ERROR status finishes
        // with its MESSAGE, and any other outcome leaves this screen open.
        if (resultCode == Activity.RESULT_OK) {
            setResult(Activity.RESULT_OK);
            finish();
        } else {
            String ActivityStatus = data != null ? data.getStringExtra("STATUS") : null;
            if ("ERROR".equals(ActivityStatus)) {
                finishWithError(data.getStringExtra("MESSAGE"));
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Assets.GreenBox = null;

        isManualCapture = getIntent().getBooleanExtra("MANUAL_CAPTURE", true);
    }

    /**
     * Subclasses call this after setContentView; the button calls takeImage and is hidden when
     * manual capture is off.
     */
    void setupView() {
        // UI
        btnCapture = (Button) findViewById(R.id.btnCapture);
        btnCapture.setOnClickListener(v -> takeImage());

        if (!isManualCapture) {
            btnCapture.setVisibility(View.GONE);
        }

        ivIdScanOverlay = (ImageView) findViewById(R.id.ivIdScanOverlay);

        tvCaption = findViewById(R.id.tvCaption);
        tvCaption.setText(R.string.instruction_mykad_front); // Default
    }
}
