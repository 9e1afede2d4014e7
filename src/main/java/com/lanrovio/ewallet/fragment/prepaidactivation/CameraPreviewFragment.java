/*
 * Runs a picture-mode camera tied to the fragment's view lifecycle and, on capture, turns the
 * result into a Bitmap for the parent IDVerificationDialogFragment. The capture button is disabled
 * while a picture is in progress and enabled again on a camera error or a null bitmap. After a
 * non-null picture the fragment pops itself off the parent's back stack. The image type read in
 * onCreate picks the lens and which of setupBitmap's three positions gets the picture.
 */
package com.lanrovio.ewallet.fragment.prepaidactivation;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.lanrovio.ewallet.R;
import com.otaliastudios.cameraview.CameraException;
import com.otaliastudios.cameraview.CameraListener;
import com.otaliastudios.cameraview.CameraView;
import com.otaliastudios.cameraview.PictureResult;
import com.otaliastudios.cameraview.controls.Facing;
import com.otaliastudios.cameraview.controls.Mode;

/**
 * Camera preview inside the ID-verification dialog (its child fragment). The argument
 * "CameraPreviewImageType" (IC_FRONT, IC_BACK or CUSTOMER_FACE_PHOTO) says which of the dialog's
 * pictures is taken; the picture goes to the dialog's matching image, then the preview closes.
 */
public class CameraPreviewFragment extends Fragment
{
    private static final String strArg_ImageType = "CameraPreviewImageType";
    private static final String strType_ICFront = "IC_FRONT";
    private static final String strType_ICBack = "IC_BACK";
    private static final String strType_CusFacePhoto = "CUSTOMER_FACE_PHOTO";

    private CameraView cameraView;
    private Button btnCapture;
    /**
     * Starts empty, so a missing or unknown type selects the back lens and, after capture, fills
     * no image but still closes the preview.
     */
    private String strImageType = "";

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Checked for null so a missing argument leaves strImageType empty rather than null.
        if(getArguments() != null && getArguments().getString(strArg_ImageType) != null)
        {
            strImageType = getArguments().getString(strArg_ImageType);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.fragment_camera_preview, container, false);

        cameraView = view.findViewById(R.id.cameraView_CameraPreview);
        btnCapture = view.findViewById(R.id.btnCameraPreview_Capture);

        // Binding to the view lifecycle opens and closes the camera along with the view, so it
        // does not keep running after the view is destroyed.
        cameraView.setLifecycleOwner(getViewLifecycleOwner());
        cameraView.setMode(Mode.PICTURE);
        cameraView.setFacing(strType_CusFacePhoto.equals(strImageType) ? Facing.FRONT : Facing.BACK);
        cameraView.addCameraListener(new CameraListener()
        {
            @Override
            public void onPictureTaken(PictureResult result)
            {
                // toBitmap decodes in the background and calls back later, which is why
                // pictureTaken checks isAdded first.
                result.toBitmap(bitmap -> pictureTaken(bitmap));
            }

            @Override
            public void onCameraError(CameraException exception)
            {
                exception.printStackTrace();
                // Re-enabled so the user can try again after a failure.
                btnCapture.setEnabled(true);
            }
        });

        btnCapture.setOnClickListener(v ->
        {
            // Disabled first so repeated taps cannot start a second capture before this one ends.
            btnCapture.setEnabled(false);
            cameraView.takePicture();
        });

        return view;
    }

    private void pictureTaken(Bitmap bitmap)
    {
        // The fragment may have been removed while the bitmap was decoding, and this return keeps
        // it away from the parent and its fragment manager.
        if(!isAdded())
        {
            return;
        }
        if(bitmap == null)
        {
            // A null bitmap means decoding failed, so the button comes back for another try and
            // the preview stays open.
            btnCapture.setEnabled(true);
            return;
        }

        Fragment parent = getParentFragment();
        if(parent instanceof IDVerificationDialogFragment)
        {
            IDVerificationDialogFragment dialog = (IDVerificationDialogFragment) parent;
            // 0 marks an unmatched type, so no ImageView is updated.
            int imageViewId = 0;
            // setupBitmap keeps the picture for when the dialog's view is made again
            if(strType_ICFront.equals(strImageType))
            {
                dialog.setupBitmap(bitmap, null, null);
                imageViewId = R.id.imgIDVerificationDialog_ICFront;
            }
            else if(strType_ICBack.equals(strImageType))
            {
                dialog.setupBitmap(null, bitmap, null);
                imageViewId = R.id.imgIDVerificationDialog_ICBack;
            }
            else if(strType_CusFacePhoto.equals(strImageType))
            {
                dialog.setupBitmap(null, null, bitmap);
                imageViewId = R.id.imgIDVerificationDialog_CustomerFacePhoto;
            }
            // When the dialog has no view, only setupBitmap holds the picture.
            if(imageViewId != 0 && dialog.getView() != null)
            {
                ImageView imageView = dialog.getView().findViewById(imageViewId);
                imageView.setImageBitmap(bitmap);
            }
        }
        // Popped even when the parent is not the dialog, so each non-null picture closes the
        // preview.
        getParentFragmentManager().popBackStack();
    }
}
