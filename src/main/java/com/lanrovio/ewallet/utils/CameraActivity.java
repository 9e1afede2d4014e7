package com.lanrovio.ewallet.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.widget.Button;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.lanrovio.ewallet.R;
import com.otaliastudios.cameraview.CameraException;
import com.otaliastudios.cameraview.CameraListener;
import com.otaliastudios.cameraview.CameraView;
import com.otaliastudios.cameraview.PictureResult;
import com.otaliastudios.cameraview.VideoResult;
import com.otaliastudios.cameraview.controls.Facing;
import com.otaliastudios.cameraview.controls.Mode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Camera screen of the prepaid documents page, started for a result with "Attachment_ImageType".
 * A picture type (IC_FRONT, IC_BACK, PASSPORT, MILITARY_*, POLICE_*) is saved as a JPEG in the
 * app pictures directory and its path returned as "Camera_ImagePath". CUSTOMER_FACE_VIDEO records a
 * front-camera video into the public Movies directory (the caller reads it there by the returned
 * Uri's last path segment); the first tap starts it and the second stops it.
 */
public class CameraActivity extends AppCompatActivity
{
    private static final String strExtra_ImageType = "Attachment_ImageType";
    private static final String strExtra_ImagePath = "Camera_ImagePath";
    private static final String strType_FaceVideo = "CUSTOMER_FACE_VIDEO";

    private CameraView cameraView;
    private Button btnCapture;

    private String strImageType;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_camera);

        strImageType = getIntent().getStringExtra(strExtra_ImageType);
        if(strImageType == null)
        {
            strImageType = "IMAGE";
        }

        cameraView = findViewById(R.id.cameraView_Camera);
        btnCapture = findViewById(R.id.btnCamera_Capture);

        cameraView.setLifecycleOwner(this);
        cameraView.setMode(Mode.PICTURE);
        cameraView.setFacing(isVideo() ? Facing.FRONT : Facing.BACK);
        cameraView.addCameraListener(new CameraListener()
        {
            @Override
            public void onPictureTaken(PictureResult result)
            {
                savePicture(result.getData());
            }

            @Override
            public void onVideoTaken(VideoResult result)
            {
                Intent intent = new Intent();
                intent.setData(Uri.fromFile(result.getFile()));
                setResult(Activity.RESULT_OK, intent);
                finish();
            }

            @Override
            public void onCameraError(CameraException exception)
            {
                exception.printStackTrace();
                btnCapture.setEnabled(true);
                Toast.makeText(CameraActivity.this, exception.getMessage(), Toast.LENGTH_LONG).show();
            }
        });

        btnCapture.setOnClickListener(v -> captureClick());
    }

    private boolean isVideo()
    {
        return strType_FaceVideo.equals(strImageType);
    }

    private void captureClick()
    {
        if(!isVideo())
        {
            // One capture per screen: the button comes back only after an error.
            btnCapture.setEnabled(false);
            cameraView.takePicture();
        }
        else if(cameraView.isTakingVideo())
        {
            btnCapture.setEnabled(false);
            cameraView.stopVideo();
        }
        else
        {
            File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES);
            dir.mkdirs();
            File videoFile = new File(dir, "VID_" + System.currentTimeMillis() + ".mp4");
            cameraView.takeVideoSnapshot(videoFile);
        }
    }

    private void savePicture(byte[] jpeg)
    {
        try
        {
            // createTempFile needs a prefix of at least 3 characters
            File file = File.createTempFile(strImageType + "_", ".jpeg", getExternalFilesDir(Environment.DIRECTORY_PICTURES));
            try (FileOutputStream fos = new FileOutputStream(file))
            {
                fos.write(jpeg);
            }
            Intent intent = new Intent();
            intent.putExtra(strExtra_ImagePath, file.getAbsolutePath());
            setResult(Activity.RESULT_OK, intent);
            finish();
        }
        catch (IOException e)
        {
            e.printStackTrace();
            btnCapture.setEnabled(true);
            Toast.makeText(this, e.getMessage(), Toast.LENGTH_LONG).show();
        }
    }
}
