/*
 * Base screen for camera capture, built on the CameraView library and on the dialog and result
 * helpers of BaseEkycActivity. Subclasses must assign cameraView before the lifecycle callbacks
 * run and call setupCamera, which picks the back camera, a picture size and the frame processor
 * from createFrameProcessor. takeImage shows a progress dialog and starts a capture, and the
 * listener passes the result to onImageTaken, which dismisses that dialog. The two convert methods
 * turn preview frames into Bitmaps for the subclasses' frame processors.
 */
package com.obrarel.ekyc110.root;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageFormat;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.YuvImage;
import android.widget.ImageView;

import com.google.firebase.ml.vision.common.FirebaseVisionImage;
import com.google.firebase.ml.vision.common.FirebaseVisionImageMetadata;
import com.otaliastudios.cameraview.CameraListener;
import com.otaliastudios.cameraview.CameraView;
import com.otaliastudios.cameraview.PictureResult;
import com.otaliastudios.cameraview.controls.Facing;
import com.otaliastudios.cameraview.controls.Flash;
import com.otaliastudios.cameraview.frame.Frame;
import com.otaliastudios.cameraview.frame.FrameProcessor;
import com.otaliastudios.cameraview.size.AspectRatio;
import com.otaliastudios.cameraview.size.SizeSelector;
import com.otaliastudios.cameraview.size.SizeSelectors;

import java.io.ByteArrayOutputStream;

public abstract class BaseCameraActivity extends BaseEkycActivity {
    protected CameraView cameraView;
    protected ImageView ivIdScanOverlay;

    /**
     * A byte[] payload is read as NV21 with the frame's size, and an android.media.Image payload
     * is passed on as it is. Both use the rotation the frame reports toward the user. Any other
     * payload type gives null, so callers must handle a null Bitmap.
     */
    protected Bitmap convertFrameToBitmap(final Frame frame)
    {
        if (frame.getDataClass() == byte[].class) {
            FirebaseVisionImage visionImage = FirebaseVisionImage.fromByteArray((byte[]) frame.getData(), new FirebaseVisionImageMetadata.Builder()
                    .setWidth(frame.getSize().getWidth())
                    .setHeight(frame.getSize().getHeight())
                    .setFormat(ImageFormat.NV21)
                    .setRotation(getFirebaseRotation(frame.getRotationToUser()))
                    .build());
            return visionImage.getBitmap();
        }
        if (frame.getDataClass() == android.media.Image.class) {
            FirebaseVisionImage visionImage = FirebaseVisionImage.fromMediaImage((android.media.Image) frame.getData(), getFirebaseRotation(frame.getRotationToUser()));
            return visionImage.getBitmap();
        }
        return null;
    }

    /**
     * Expects byte[] NV21 data, so a frame carrying an Image fails the cast. The whole frame is
     * encoded to JPEG at quality 100 and decoded back. It is rotated only when getRotation is
     * exactly 90; 180 and 270 are left unrotated. For example, a 640x480 frame at rotation 90
     * comes back as a 480x640 bitmap.
     */
    protected Bitmap convertFrameToBitmapYuv(final Frame frame)
    {
        byte[] data = (byte[]) frame.getData();
        YuvImage yuvImage = new YuvImage(data,
                ImageFormat.NV21,
                frame.getSize().getWidth(),
                frame.getSize().getHeight(),
                null);

        ByteArrayOutputStream out = new ByteArrayOutputStream();
        yuvImage.compressToJpeg(new Rect(0, 0, frame.getSize().getWidth(),
                frame.getSize().getHeight()), 100, out);
        byte[] bytes = out.toByteArray();
        int rotation = 0;
        if (frame.getRotation() == 90)
            rotation = 90;


        Bitmap bmp = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        Matrix matrix = new Matrix();
        matrix.postRotate(rotation);
        Bitmap bitmap2 = Bitmap.createScaledBitmap(bmp, bmp.getWidth(), bmp.getHeight(), true);
        return Bitmap.createBitmap(bitmap2, 0, 0, bitmap2.getWidth(), bitmap2.getHeight(), matrix, true);
    }

    /**
     * Subclasses override this to receive preview frames; setupCamera registers whatever it
     * returns.
     */
    protected FrameProcessor createFrameProcessor() {
        return null;
    }

    /**
     * Any angle other than 0, 90, 180 or 270, such as -90 or 45, falls back to ROTATION_0.
     */
    protected int getFirebaseRotation(int rotationDegrees) {
        if (rotationDegrees == 0)
            return FirebaseVisionImageMetadata.ROTATION_0;
        if (rotationDegrees == 90)
            return FirebaseVisionImageMetadata.ROTATION_90;
        if (rotationDegrees == 180)
            return FirebaseVisionImageMetadata.ROTATION_180;
        if (rotationDegrees == 270)
            return FirebaseVisionImageMetadata.ROTATION_270;
        return FirebaseVisionImageMetadata.ROTATION_0;
    }

    /**
     * cameraView must already be assigned here, and in onPause and onResume, or these calls throw.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        cameraView.destroy();
    }

    /**
     * Runs on every completed capture. An override that skips super leaves the progress dialog
     * from takeImage on screen.
     */
    public void onImageTaken(PictureResult result)
    {
        DismissProgressDialog();
    }

    @Override
    protected void onPause() {
        super.onPause();
        cameraView.close();
    }

    @Override
    protected void onResume() {
        super.onResume();
        cameraView.open();
    }

    public void setupCamera()
    {
        cameraView.setLifecycleOwner(this);
        cameraView.setFacing(Facing.BACK);
        cameraView.setFlash(Flash.OFF);

        // Combined with and, the two width rules demand a width of at least 5000. The ratio rule
        // allows no tolerance, so only exactly square sizes match. On a camera offering 4000x4000
        // and 4000x3000, the first branch below fails and the square-only branch picks 4000x4000.
        SizeSelector width2 = SizeSelectors.minWidth(5000);
        SizeSelector width = SizeSelectors.minWidth(3000);
        SizeSelector dimensions = SizeSelectors.and(width2, width);
        SizeSelector ratio = SizeSelectors.aspectRatio(AspectRatio.of(1, 1), 0);

        SizeSelector result = SizeSelectors.or(
                SizeSelectors.and(ratio, dimensions), // Try to match both constraints
                ratio, // If none is found, at least try to match the aspect ratio
                SizeSelectors.biggest() // If still nothing is found, take the biggest
        );

        cameraView.setPictureSize(result);
        cameraView.addFrameProcessor(createFrameProcessor());

        cameraView.addCameraListener(new CameraListener() {
            @Override
            public void onPictureTaken(PictureResult result) {
                onImageTaken(result);
            }
        });
        // Frames for the processor are requested in YUV_420_888, while convertFrameToBitmapYuv
        // reads the data as NV21 bytes.
        cameraView.setFrameProcessingFormat(ImageFormat.YUV_420_888);
    }

    /**
     * The dialog is shown before the capture starts and stays up until onImageTaken runs.
     */
    public void takeImage()
    {
        ShowProgressDialog("", "Processing, please wait...");
        cameraView.takePicture();
    }
}
