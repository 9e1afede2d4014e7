/*
 * Collects three photos for identity checking (IC front, IC back and customer face), shows any
 * bitmaps supplied before its view is built, and finishes the host activity with RESULT_OK once
 * all three are present. setupBitmap must run before onCreateView, because the view copies the
 * bitmap fields into the image views only while it is being built. Each snap button opens a
 * CameraPreviewFragment as a child fragment and passes the image type in its arguments. The close
 * button asks for confirmation, and either answer finishes the host activity.
 */
package com.lanrovio.ewallet.fragment.prepaidactivation;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.lanrovio.ewallet.R;
import com.lanrovio.ewallet.utils.Utils;

public class IDVerificationDialogFragment extends DialogFragment
{
    private Activity activity;
    private Utils utils;

    private ImageButton imgBtnClose;
    private Button btnSnapICFront, btnSnapICBack, btnSnapCusFacePhoto, btnVerify;
    private ImageView imgICFront, imgICBack, imgCusFacePhoto;
    private TextView txtICFront, txtICBack, txtCusFacePhoto;
    private ScrollView scrollView;

    private Bitmap bitmapICFront = null, bitmapICBack = null, bitmapCusFacePhoto = null;

    /**
     * A null argument keeps the bitmap stored earlier, so callers can update one image at a time.
     * This method never clears a bitmap once it is set.
     */
    public void setupBitmap(Bitmap ICFront, Bitmap ICBack, Bitmap CusFacePhoto)
    {
        if (ICFront != null) this.bitmapICFront = ICFront;
        if (ICBack != null) this.bitmapICBack = ICBack;
        if (CusFacePhoto != null) this.bitmapCusFacePhoto = CusFacePhoto;
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // The cached activity is used later by the listeners, toasts and alert dialog. Utils is
        // built from the same reference.
        if (this.getActivity() != null) this.activity = this.getActivity();

        utils = new Utils(this.activity);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.dialogfragment_id_verification, container, false);

        this.imgBtnClose = view.findViewById(R.id.imgBtnIDVerificationDialog_Close);

        this.btnSnapICFront = view.findViewById(R.id.btnIDVerificationDialog_SnapICFront);
        this.btnSnapICBack = view.findViewById(R.id.btnIDVerificationDialog_SnapICBack);
        this.btnSnapCusFacePhoto = view.findViewById(R.id.btnIDVerificationDialog_SnapCustomerFacePhoto);
        this.btnVerify = view.findViewById(R.id.btnIDVerificationDialog_Verify);

        this.imgICFront = view.findViewById(R.id.imgIDVerificationDialog_ICFront);
        this.imgICBack = view.findViewById(R.id.imgIDVerificationDialog_ICBack);
        this.imgCusFacePhoto = view.findViewById(R.id.imgIDVerificationDialog_CustomerFacePhoto);

        this.txtICFront = view.findViewById(R.id.txtIDVerificationDialog_ICFront);
        this.txtICBack = view.findViewById(R.id.txtIDVerificationDialog_ICBack);
        this.txtCusFacePhoto = view.findViewById(R.id.txtIDVerificationDialog_CheckCustomerFacePhoto);

        this.scrollView = view.findViewById(R.id.scrollView_IDVerificationDialog);

        // verifyClick checks these image views' drawables rather than the bitmap fields. A bitmap
        // set here therefore counts toward verification.
        if (this.bitmapICFront != null)
            this.imgICFront.setImageBitmap(this.bitmapICFront);
        if (this.bitmapICBack != null)
            this.imgICBack.setImageBitmap(this.bitmapICBack);
        if (this.bitmapCusFacePhoto != null)
            this.imgCusFacePhoto.setImageBitmap(this.bitmapCusFacePhoto);

        this.listenerEvent();

        return view;
    }

    private void listenerEvent()
    {
        // Cancelable is true, so dismissing the alert leaves this dialog open. The positive button
        // reports RESULT_OK before finishing. The negative button finishes without setting a
        // result here.
        this.imgBtnClose.setOnClickListener(v -> new MaterialAlertDialogBuilder(new ContextThemeWrapper(this.activity, R.style.AlertDialogTheme))
                .setCancelable(true)
                .setTitle(this.getString(R.string.strDialog_VerifyFailed_Title))
                .setMessage(this.getString(R.string.strDialog_VerifyFailed_Msg))
                .setPositiveButton(this.getString(R.string.strDialog_ConfirmCertifyConditions), (dp, i) -> {
                    this.activity.setResult(Activity.RESULT_OK);
                    this.activity.finish();
                })
                .setNegativeButton(this.getString(R.string.strDialog_No), (dp, i) -> this.activity.finish())
                .show());

        // Each button passes its own type string, which launchCameraPreview stores under the
        // "CameraPreviewImageType" argument key.
        this.btnSnapICFront.setOnClickListener(v -> this.launchCameraPreview("IC_FRONT"));
        this.btnSnapICBack.setOnClickListener(v -> this.launchCameraPreview("IC_BACK"));
        this.btnSnapCusFacePhoto.setOnClickListener(v -> this.launchCameraPreview("CUSTOMER_FACE_PHOTO"));

        this.btnVerify.setOnClickListener(v -> this.verifyClick());
    }

    private void verifyClick()
    {
        View focusView = null;
        boolean done = true;
        // Errors are cleared first so that a message from an earlier attempt does not stay once
        // that photo has been taken.
        this.txtICFront.setError(null);
        this.txtICBack.setError(null);
        this.txtCusFacePhoto.setError(null);

        // The checks run face, back, then front, and the last failing check sets focusView. Focus
        // therefore lands on the earliest missing item in screen order. Example: if the front and
        // the face are missing, focusView ends as txtICFront.
        if (this.imgCusFacePhoto.getDrawable() == null)
        {
            this.txtCusFacePhoto.setError(this.getString(R.string.strError_SnapCusFacePhoto));
            done = false;
            focusView = this.txtCusFacePhoto;
        }
        if (this.imgICBack.getDrawable() == null)
        {
            this.txtICBack.setError(this.getString(R.string.strError_SnapICBack));
            done = false;
            focusView = this.txtICBack;
        }
        if (this.imgICFront.getDrawable() == null)
        {
            this.txtICFront.setError(this.getString(R.string.strError_SnapICFront));
            done = false;
            focusView = this.txtICFront;
        }

        // When anything is missing, every missing item shows its own error, but only one toast is
        // shown and the view scrolls to one item.
        if (!done)
        {
            Toast.makeText(this.activity, this.getString(R.string.strError_RequiredDocument), Toast.LENGTH_LONG).show();
            this.utils.scrollToView(1, this.scrollView, focusView);
        }
        else
        {
            Toast.makeText(this.activity, this.getString(R.string.strIDVerificationDialog_VerifiedSuccess), Toast.LENGTH_LONG).show();

            // Success ends the host activity, which closes this dialog along with it.
            this.activity.setResult(Activity.RESULT_OK);
            this.activity.finish();
        }
    }

    private void launchCameraPreview(String cameraPreviewImageType)
    {
        // If the fragment is not attached to an activity, the click does nothing.
        if (this.getActivity() != null)
        {
            Bundle bundle = new Bundle();
            bundle.putString("CameraPreviewImageType", cameraPreviewImageType);

            CameraPreviewFragment cameraPreviewFragment = new CameraPreviewFragment();
            cameraPreviewFragment.setArguments(bundle);

            // The preview is placed through the child fragment manager and added to the back
            // stack, so pressing back removes it and returns to the verification content.
            this.getChildFragmentManager().beginTransaction()
                    .replace(R.id.llIDVerificationActivity, cameraPreviewFragment)
                    .addToBackStack(null)
                    .commit();
        }
    }
}
