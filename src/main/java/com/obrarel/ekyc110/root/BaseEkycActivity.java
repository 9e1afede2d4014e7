/*
 * Base for the eKYC screens: it sets up shared state, the dialogs, location lookup and the way
 * each screen hands its result back to the caller. onCreate stores TAG and the activity and
 * context references, and it ends the flow with an error if Assets.ekycService is missing or not
 * initialized. When microphone and camera access are already granted, it also starts location
 * lookup through Huawei or Google services. The lookup writes a "lat,lng" string into
 * Assets.locationCoordinate, and getSdkExtraInfo later reads it. Results leave through
 * finishWithSuccess, which stores the JSON in ObraRelApp, or through finishWithCancel, and
 * onActivityResult passes a child screen's cancel up the chain.
 */
package com.obrarel.ekyc110.root;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.huawei.hmf.tasks.OnSuccessListener;
import com.huawei.hms.api.HuaweiApiAvailability;
import com.huawei.hms.location.LocationServices;
import com.otaliastudios.cameraview.controls.Facing;
import com.obrarel.ekyc110.R;
import com.obrarel.ekyc110.ObraRelApp;
import com.obrarel.ekyc110.helper.Assets;

public abstract class BaseEkycActivity extends AppCompatActivity {
    /**
     * Set in onCreate to the runtime class's simple name, so logs carry the subclass name; it is
     * null before onCreate.
     */
    public String TAG;
    private ProgressDialog dialog;
    protected Activity mActivity;
    protected Context mContext;
    /**
     * Assigned only by subclasses. BuildAlertDialog takes its context from it, and onBackPressed
     * ignores Back until it is set.
     */
    protected View mView;

    /**
     * Only checked here, to decide whether onCreate starts location lookup; this class never
     * requests these permissions.
     */
    private final String[] PERMISSIONS = {Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA};

    /**
     * The two codes let onRequestPermissionsResult tell a Google-path location request from a
     * Huawei-path one.
     */
    private final static int LOCATION_PERMISSIONS_REQUEST_CODE = 111;
    private final static int HW_LOCATION_PERMISSIONS_REQUEST_CODE = 112;

    protected FusedLocationProviderClient fusedLocationClient;
    protected com.huawei.hms.location.FusedLocationProviderClient huaweiFusedLocationClient;

    /**
     * Needs mView to be non-null. On API 21 and above it uses the Material alert theme. The
     * default OK button cancels without any extras, so onActivityResult in the calling screen does
     * not treat it as a chained cancel.
     */
    public AlertDialog.Builder BuildAlertDialog(String title, String message)
    {
        AlertDialog.Builder builder = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            builder = new AlertDialog.Builder(mView.getContext(), android.R.style.Theme_Material_Dialog_Alert);
        else
            builder = new AlertDialog.Builder(mView.getContext());
        return builder.setTitle(title).setMessage(message).setPositiveButton(android.R.string.ok, (dialog, which) -> {
            setResult(RESULT_CANCELED);
            finish();
        });
    }

    public void DismissProgressDialog()
    {
        if (dialog != null)
            dialog.dismiss();
    }

    public void ShowAlertDialog(String title, String message)
    {
        AlertDialog.Builder builder = BuildAlertDialog(title, message);
        builder.create().show();
    }

    /**
     * A dialog already showing is dismissed at once. The new one is created on the UI thread, so
     * when this is called from another thread, the dialog field still holds the old reference
     * until the posted runnable runs.
     */
    public void ShowProgressDialog(String title, String message)
    {
        if (dialog != null && dialog.isShowing())
            dialog.dismiss();
        mActivity.runOnUiThread(() -> dialog = ProgressDialog.show(mContext, title, message, true));
    }

    /**
     * Only "BACK", in any letter case, selects the back camera. Null, "rear" or any other value
     * gives FRONT.
     */
    public Facing decideCameraFacing(String cameraFacing)
    {
        if (cameraFacing == null)
            return Facing.FRONT;
        if (cameraFacing.equalsIgnoreCase("BACK"))
            return Facing.BACK;
        return Facing.FRONT;
    }

    /**
     * Reads the session id from Assets.ekycService without a null check, so the service must exist
     * when this runs.
     */
    protected void finishWithCancel()
    {
        Intent intent = new Intent();
        intent.putExtra("STATUS", getResources().getString(R.string.status_cancel));
        intent.putExtra("MESSAGE", "");
        intent.putExtra("SESSION_ID", Assets.ekycService.getSessionId());
        setResult(RESULT_CANCELED, intent);
        finish();
    }

    public void finishWithError(String param)
    {
        // The service may be missing when the SDK was not initialized
        String sessionId = Assets.ekycService != null ? Assets.ekycService.getSessionId() : "";
        // Both code and message receive the same text. For example, when the service is missing,
        // "ObraRelApp is not initialized." fills code and message, and sessionId is "".
        param = String.format("{\"status\": \"error\",\"code\": \"%s\",\"message\": \"%s\",\"sessionId\":\"%s\"}", param, param, sessionId);
        // Errors also finish with RESULT_OK and STATUS success, so the caller tells error from
        // success only by the JSON stored in ObraRelApp.
        finishWithSuccess(param);
    }

    /**
     * The JSON goes to ObraRelApp, not into the Intent. The Intent carries only STATUS.
     */
    protected void finishWithSuccess(String jsonStr)
    {
        ObraRelApp.setResult(jsonStr);
        Intent intent = new Intent();
        intent.putExtra("STATUS", getResources().getString(R.string.status_success));
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * Builds key=value pairs joined by "&", with values appended unencoded. location is "0,0" from
     * the moment a lookup starts until a non-null location arrives. mobileServiceType is "gms"
     * whenever Huawei services are unavailable, even if Google services are missing too.
     */
    protected String getSdkExtraInfo() {
        StringBuilder builder = new StringBuilder();
        builder.append("sdkVer=");
        builder.append(getString(R.string.sdk_version));
        builder.append("&");
        builder.append("manufacturer=");
        builder.append(Build.MANUFACTURER);
        builder.append("&");
        builder.append("model=");
        builder.append(Build.MODEL);
        builder.append("&");
        builder.append("os=");
        builder.append(Build.VERSION.RELEASE);
        builder.append("&");
        builder.append("location=");
        builder.append(Assets.locationCoordinate);
        builder.append("&");
        builder.append("applicationId=");
        builder.append(getApplicationId());
        builder.append("&");
        boolean isHMS = HuaweiApiAvailability.getInstance().isHuaweiMobileServicesAvailable(this) == ConnectionResult.SUCCESS;
        builder.append("mobileServiceType=");
        builder.append(isHMS ? "hms" : "gms");

        Log.d(TAG, "Detected Sdk Info: " + builder.toString());
        return builder.toString();
    }

    /**
     * Huawei services are tested first, so a device that has both uses the Huawei client.
     * Permission is requested only when neither fine nor coarse is granted, because either one is
     * enough to read a location. If neither service is available, Assets.locationCoordinate is
     * left as it was.
     */
    protected void initiateLocationDetection()
    {
        boolean isHMS = HuaweiApiAvailability.getInstance().isHuaweiMobileServicesAvailable(this) == ConnectionResult.SUCCESS;
        if(isHMS) {
            Log.e(TAG, "HUAWEI!");
            huaweiFusedLocationClient = LocationServices.getFusedLocationProviderClient(mContext);
            if (ActivityCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                    && ActivityCompat.checkSelfPermission(mContext,
                    Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(mActivity, new String[]{
                        Manifest.permission.ACCESS_COARSE_LOCATION,
                        Manifest.permission.ACCESS_FINE_LOCATION
                }, HW_LOCATION_PERMISSIONS_REQUEST_CODE);
            } else {
                detectHWLocationCoordinate();
            }
        } else {
            boolean isGMS = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(this) == ConnectionResult.SUCCESS;

            if(isGMS) {
                Log.e(TAG, "GOOGLE!");
                fusedLocationClient = com.google.android.gms.location.LocationServices.getFusedLocationProviderClient(mContext);
                if (fusedLocationClient != null) {
                    if (ActivityCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions(mActivity, new String[]{
                                Manifest.permission.ACCESS_COARSE_LOCATION,
                                Manifest.permission.ACCESS_FINE_LOCATION
                        }, LOCATION_PERMISSIONS_REQUEST_CODE);
                    } else {
                        detectLocationCoordinate();
                    }
                }
            }
        }
    }

    /**
     * The coordinate is reset to "0,0" before the asynchronous lookup. It stays "0,0" if the last
     * known location is null or the task never succeeds, since no failure listener is attached.
     */
    private void detectHWLocationCoordinate() {
        final String TAG = this.TAG;

        Assets.locationCoordinate = "0,0";

        huaweiFusedLocationClient.getLastLocation()
                .addOnSuccessListener(mActivity, new OnSuccessListener<Location>() {
                    @Override
                    public void onSuccess(Location location) {
                        if (location != null) {
                            Log.e(TAG, "Latitude : " + location.getLatitude() );
                            Log.e(TAG, "Longitude : " + location.getLongitude() );
                            Assets.locationCoordinate = location.getLatitude() + "," + location.getLongitude();
                        }
                    }
                });
    }

    /**
     * Same flow as the Huawei variant, using the Google Play services client and its task
     * listener.
     */
    private void detectLocationCoordinate() {
        final String TAG = this.TAG;

        Assets.locationCoordinate = "0,0";

        fusedLocationClient.getLastLocation()
                .addOnSuccessListener(mActivity, new com.google.android.gms.tasks.OnSuccessListener<Location>() {
                    @Override
                    public void onSuccess(Location location) {
                        if (location != null) {
                            Log.d(TAG, "Latitude : " + location.getLatitude() );
                            Log.d(TAG, "Longitude : " + location.getLongitude() );
                            Assets.locationCoordinate = location.getLatitude() + "," + location.getLongitude();
                        }
                    }
                });
    }

    /**
     * Returns the package name of the app hosting this SDK, not a value stored in the SDK.
     */
    private String getApplicationId(){
        return getApplicationContext().getPackageName();
    }

    /**
     * A child screen that finished through finishWithCancel returns RESULT_CANCELED with the
     * cancel STATUS, so this screen cancels too and the cancel travels back to the first caller. A
     * cancel with no data or another STATUS is ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_CANCELED)
        {
            if (data != null) {
                String status = data.getStringExtra("STATUS");
                if (status != null && status.equals(getResources().getString(R.string.status_cancel)))
                    finishWithCancel();
            }
        }
    }

    /**
     * The positive button set here replaces the OK handler from BuildAlertDialog, so Yes ends the
     * flow through finishWithCancel and No only closes the dialog.
     */
    @Override
    public void onBackPressed() {
        if (mView != null)
            BuildAlertDialog("Exit", "Do you want to exit the process?")
                    .setPositiveButton(android.R.string.yes, (dialog, which) ->
                            finishWithCancel())
                    .setNegativeButton(android.R.string.no, (dialog, which) ->
                    {})
                    .create().show();
        else
            Log.d(TAG, "Still waiting mView to be initialized");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TAG = this.getClass().getSimpleName();
        mActivity = this; mContext = this;
        // finish() does not stop onCreate, so the permission check and location lookup below still
        // run after this error path.
        if (Assets.ekycService == null || !Assets.ekycService.isInit()) {
            finishWithError("ObraRelApp is not initialized.");
        }

        if (Assets.isAllPermissionGranted(mContext, PERMISSIONS))
            initiateLocationDetection();
    }

    /**
     * Dismisses any progress dialog still attached before the window goes away.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        DismissProgressDialog();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {


        if (requestCode == LOCATION_PERMISSIONS_REQUEST_CODE) {
            // Entry 0 is coarse and entry 1 is fine, the order used in the request, and either one
            // is enough.
            if (grantResults.length > 0
                    && (grantResults[0] == PackageManager.PERMISSION_GRANTED || (grantResults.length > 1 && grantResults[1] == PackageManager.PERMISSION_GRANTED))) {
                detectLocationCoordinate();
            }
        } else if (requestCode == HW_LOCATION_PERMISSIONS_REQUEST_CODE) {
            // Same index rule as the Google branch: coarse at entry 0, fine at entry 1. An empty
            // result, as when the request is interrupted, starts no lookup.
            if (grantResults.length > 0
                    && (grantResults[0] == PackageManager.PERMISSION_GRANTED || (grantResults.length > 1 && grantResults[1] == PackageManager.PERMISSION_GRANTED))) {
                detectHWLocationCoordinate();
            }
        }
    }

    /**
     * Adds nothing beyond super; BaseCameraActivity overrides it to open the camera.
     */
    @Override
    protected void onResume() {
        super.onResume();
    }
}
