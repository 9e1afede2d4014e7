/*
 * Builds and shows dialogs on the Activity given at construction, which supplies the context, the
 * strings and the settings launches; one method also takes its own Activity for its strings and
 * launch. Most dialogs use MaterialAlertDialogBuilder themed by wrapping the activity in
 * AlertDialogTheme, while the three permission dialogs use a plain AlertDialog.Builder. A button
 * handler either just dismisses, calls into a passed Utils or HttpPostResponse, opens a system
 * settings screen, or casts the activity to MainActivity to change screens, which requires the
 * activity to be a MainActivity. Non-cancelable dialogs can be left only through their buttons.
 */
package com.lanrovio.ewallet.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.view.ContextThemeWrapper;
import android.widget.Toast;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.lanrovio.ewallet.R;
import com.lanrovio.ewallet.activity.MainActivity;
import com.lanrovio.ewallet.httprequest.HttpPostResponse;

public class CustomAlertDialog {

    /**
     * Package-private and set only by the constructor; the methods that cast it to MainActivity
     * throw ClassCastException for any other Activity.
     */
    Activity activity;

    public CustomAlertDialog(Activity activity) {
        this.activity = activity;
    }

    public void showInfoDialog(String strTitle, String strMessage) {

        // Wrapping the activity in a ContextThemeWrapper applies AlertDialogTheme to this dialog
        // only, leaving the activity's own theme unchanged.
        MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(
                new ContextThemeWrapper(activity,
                        R.style.AlertDialogTheme));
        builder.setCancelable(true);
        builder.setTitle(strTitle);
        builder.setMessage(strMessage);
        // The empty listener still produces an OK button; an AlertDialog button dismisses its
        // dialog when clicked, so nothing more is needed.
        builder.setPositiveButton(activity.getString(R.string.strDialog_OK), (dialog, which) ->
        {
        });

        builder.show();
    }

    /**
     * Lets the caller choose both button labels and handlers; the listeners go straight to the
     * builder, so the caller's code runs on click.
     */
    public void showInfoDialog_Button(String strTitle, String strMessage, String strPositiveButton,
                                      DialogInterface.OnClickListener positiveListener, String strNegativeButton, DialogInterface.OnClickListener negativeListener) {

        MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(
                new ContextThemeWrapper(activity,
                        R.style.AlertDialogTheme));
        builder.setCancelable(true);
        builder.setTitle(strTitle);
        builder.setMessage(strMessage);
        builder.setPositiveButton(strPositiveButton, positiveListener);
        builder.setNegativeButton(strNegativeButton, negativeListener);

        builder.show();
    }

    public void showAlertDialog(String strTitle, String strMessage) {

        MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(
                new ContextThemeWrapper(activity,
                        R.style.AlertDialogTheme));
        // Not cancelable: back presses and outside touches are ignored, so only OK closes it.
        builder.setCancelable(false);
        builder.setTitle(strTitle);
        builder.setMessage(strMessage);
        builder.setPositiveButton(activity.getString(R.string.strDialog_OK), (dialog, which) ->
        {
        });
        builder.show();
    }

    public void showTACDialog(final Utils utils, final HttpPostResponse httpPostResponse) {

        MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(
                new ContextThemeWrapper(activity,
                        R.style.AlertDialogTheme));
        builder.setCancelable(false);
        builder.setTitle(activity.getString(R.string.strDialog_TAC_Title));
        // Title and message are fixed resource strings; the caller supplies only the objects used
        // by the OK action.
        builder.setMessage(activity.getString(R.string.strDialog_TAC_Message));

        builder.setPositiveButton(activity.getString(R.string.strDialog_OK), (dialog, which) ->
        {
            // The progress dialog is shown before the TAC request is posted, so it is already up
            // while the request runs; nothing in this class hides it again.
            utils.showpDialog();
            httpPostResponse.postRequestTAC();
        });

        // Cancel only closes the dialog, and no request is sent.
        builder.setNegativeButton(activity.getString(R.string.strDialog_Cancel), (dialog, which) ->
        {

        });
        builder.show();
    }

    /**
     * Package-private, unlike the navigation variant below; here OK only dismisses.
     */
    void showNetworkAlertDialog() {
        MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(
                new ContextThemeWrapper(activity,
                        R.style.AlertDialogTheme));
        builder.setCancelable(false);
        builder.setTitle(activity.getString(R.string.strDialog_Network_Title));
        builder.setMessage(activity.getString(R.string.strDialog_Network_Message));
        builder.setPositiveButton(activity.getString(R.string.strDialog_OK), (dialog, which) ->
        {
        });
        builder.show();
    }

    public void showNetworkAlertDialog_OnNavigation() {
        MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(
                new ContextThemeWrapper(activity,
                        R.style.AlertDialogTheme));
        builder.setCancelable(false);
        builder.setTitle(activity.getString(R.string.strDialog_Network_Title));
        builder.setMessage(activity.getString(R.string.strDialog_Network_Message));
        // OK first switches MainActivity to its offline menu and then shows the prepaid
        // announcement screen; an activity that is not a MainActivity throws ClassCastException
        // here.
        builder.setPositiveButton(activity.getString(R.string.strDialog_OK), (dialog, which) ->
        {
            ((MainActivity) activity).offlineMenu();
            ((MainActivity) activity).displaySelectedScreen(R.id.item_PrepaidAnnouncement);
        });
        builder.show();
    }

    public void showLoginAlertDialog() {
        MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(
                new ContextThemeWrapper(activity,
                        R.style.AlertDialogTheme));
        builder.setCancelable(false);
        builder.setTitle(activity.getString(R.string.strDialog_Login_Title));
        builder.setMessage(activity.getString(R.string.strDialog_Login_Message));
        // Same OK action as the network dialog on navigation, but under the login title and
        // message.
        builder.setPositiveButton(activity.getString(R.string.strDialog_OK), (dialog, which) ->
        {
            ((MainActivity) activity).offlineMenu();
            ((MainActivity) activity).displaySelectedScreen(R.id.item_PrepaidAnnouncement);
        });
        builder.show();
    }

    void showLoginAgainAlertDialog() {
        MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(
                new ContextThemeWrapper(activity,
                        R.style.AlertDialogTheme));
        builder.setCancelable(false);
        builder.setTitle(activity.getString(R.string.strDialog_Login_Title));
        // Uses the login title with the login-again message; OK only dismisses.
        builder.setMessage(activity.getString(R.string.strDialog_LoginAgain_Message));
        builder.setPositiveButton(activity.getString(R.string.strDialog_OK), (dialog, which) ->
        {

        });
        builder.show();
    }

    /**
     * Title and message are literal English text rather than resources, so they do not follow the
     * app's string translations.
     */
    public void showInfoDialog_Update(final Utils utils) {
        MaterialAlertDialogBuilder alertDialog = new MaterialAlertDialogBuilder(
                new ContextThemeWrapper(activity,
                        R.style.AlertDialogTheme));
        // Cancelable and given a Cancel button, so the user may skip this update.
        alertDialog.setCancelable(true);
        alertDialog.setTitle("New version available");
        alertDialog.setMessage("Please update to latest version to get the best experience of the app.");
        alertDialog.setPositiveButton(activity.getString(R.string.strDialog_OK), (dialog, which) ->
                utils.intentPlayStore());
        alertDialog.setNegativeButton(activity.getString(R.string.strDialog_Cancel), (dialog, which) -> {
        });
        alertDialog.show();
    }

    public void showInfoDialog_ForceUpdate(final Utils utils) {
        MaterialAlertDialogBuilder alertDialog = new MaterialAlertDialogBuilder(
                new ContextThemeWrapper(activity,
                        R.style.AlertDialogTheme));
        // Not cancelable and without a Cancel button, so OK, which calls utils.intentPlayStore, is
        // the only way out.
        alertDialog.setCancelable(false);
        alertDialog.setTitle("New version available");
        alertDialog.setMessage("Force to update the latest version of the app.");
        alertDialog.setPositiveButton(activity.getString(R.string.strDialog_OK), (dialog, which) ->
                utils.intentPlayStore());
        alertDialog.show();
    }

    public void showDialog_Permission(String[] permission) {

        String title = "";
        String message = "";
        String messageGoTo = "";
        int requestCode = 0;

        // The match is by reference (==), so the caller must pass the very array objects held in
        // AppController. An array with equal contents but another identity matches no branch, and
        // the dialog then shows an empty title and message.
        if(permission == AppController.videoCameraStoragePermissionsRequired) {

            title = activity.getString(R.string.strMPM_Title);
            message = activity.getString(R.string.strMPM_Msg_AudioCameraStorage);
            messageGoTo = activity.getString(R.string.strMPM_MsgGoTo_AudioCameraStorage);
        } else if(permission == AppController.videoCameraAudioPermissionsRequired) {

            title = activity.getString(R.string.strMPM_Title);
            message = activity.getString(R.string.strMPM_Msg_AudioCameraAudio);
            messageGoTo = activity.getString(R.string.strMPM_MsgGoTo_AudioCameraAudio);
        } else if (Build.VERSION.SDK_INT >= 31 && permission == AppController.permissionRequired_Bluetooth) {

            title = activity.getString(R.string.strMPM_Title_Bluetooth);
            message = activity.getString(R.string.strMPM_Msg_Bluetooth);
            messageGoTo = activity.getString(R.string.strMPM_MsgGoTo_BLuetooth);
        } else if (Build.VERSION.SDK_INT >= 33 && permission == AppController.permissionRequired_Notification) {

            title = activity.getString(R.string.strMPM_Title_Notification);
            message = activity.getString(R.string.strMPM_Msg_Notification);
            messageGoTo = activity.getString(R.string.strMPM_MsgGoTo_Notification);
            // Only the notification case sets a request code; the other cases keep 0, which goes
            // unused because they launch with startActivity.
            requestCode = 1003;
        }

        AlertDialog.Builder alertDialog = new AlertDialog.Builder(activity);
        alertDialog.setTitle(title);
        alertDialog.setMessage(message);
        // Lambdas may capture only effectively final locals, and requestCode and messageGoTo are
        // reassigned above, so these copies carry their final values into the click handler.
        int finalRequestCode = requestCode;
        String finalMessageGoTo = messageGoTo;
        alertDialog.setPositiveButton(activity.getString(R.string.strMPM_Grant), (dialog, which) -> {

            // The dialog is cancelled before the settings page opens; the package URI built from
            // this app's package name selects this app's details page.
            dialog.cancel();
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            Uri uri = Uri.fromParts("package", activity.getPackageName(), null);
            intent.setData(uri);
            // Only the notification case starts settings for a result, so the activity's
            // onActivityResult receives finalRequestCode when the user returns.
            if(Build.VERSION.SDK_INT >= 33 && permission == AppController.permissionRequired_Notification)
                activity.startActivityForResult(intent, finalRequestCode);
            else
                activity.startActivity(intent);
            // The toast shows the go-to text chosen above, which is empty when no branch matched.
            Toast.makeText(activity, finalMessageGoTo, Toast.LENGTH_LONG).show();
        });

        alertDialog.setNegativeButton(activity.getString(R.string.strMPM_Cancel), (dialog, which) -> dialog.cancel());
        alertDialog.show();
    }

    public void showDialog_CameraPermission() {

        // A plain AlertDialog without the material theme; setCancelable is not called, so the
        // builder's default keeps it cancelable.
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(activity);
        alertDialog.setTitle(activity.getString(R.string.strCP_Title));
        alertDialog.setMessage(activity.getString(R.string.strCP_Msg));
        alertDialog.setPositiveButton(activity.getString(R.string.strMPM_Grant), (dialog, which) -> {

            dialog.cancel();
            // Same app-details settings launch as the permission dialog, always by startActivity,
            // with no result returned.
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            Uri uri = Uri.fromParts("package", activity.getPackageName(), null);
            intent.setData(uri);
            activity.startActivity(intent);
            Toast.makeText(activity, activity.getString(R.string.strCP_MsgGoTo), Toast.LENGTH_LONG).show();
        });
        alertDialog.setNegativeButton(activity.getString(R.string.strMPM_Cancel), (dialog, which) -> dialog.cancel());
        alertDialog.show();
    }

    public void showDialog_StoragePermission() {

        // Same flow as the camera dialog, using the storage strings.
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(activity);
        alertDialog.setTitle(activity.getString(R.string.strSTG_Title));
        alertDialog.setMessage(activity.getString(R.string.strSTG_Msg));
        alertDialog.setPositiveButton(activity.getString(R.string.strMPM_Grant), (dialog, which) -> {

            dialog.cancel();
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            Uri uri = Uri.fromParts("package", activity.getPackageName(), null);
            intent.setData(uri);
            activity.startActivity(intent);
            Toast.makeText(activity, activity.getString(R.string.strSTG_MsgGoTo), Toast.LENGTH_LONG).show();
        });
        alertDialog.setNegativeButton(activity.getString(R.string.strMPM_Cancel), (dialog, which) -> dialog.cancel());
        alertDialog.show();
    }

    public void showContactUsExitDialog() {

        MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(
                new ContextThemeWrapper(activity,
                        R.style.AlertDialogTheme));
        builder.setCancelable(true);
        builder.setTitle(R.string.strDialog_Exit);
        builder.setMessage(R.string.strMain_AreYouSure);
        // Yes shows the Contact Us screen first and only then clears isBack_To_ContactUsFragment,
        // so the flag is still true while displaySelectedScreen runs.
        builder.setPositiveButton(activity.getString(R.string.strDialog_Yes), (dialog, which) -> {

            ((MainActivity) activity).displaySelectedScreen(R.id.item_ContactUs);
            ((MainActivity) activity).isBack_To_ContactUsFragment = false;

        });
        builder.setNegativeButton(activity.getString(R.string.strDialog_No), (dialog, which) -> {

        });
        builder.show();
    }

    public void showMyAgentAlertDialog(int requestID) {

        MaterialAlertDialogBuilder alertDialog = new MaterialAlertDialogBuilder(
                new ContextThemeWrapper(activity,
                        R.style.AlertDialogTheme));

        alertDialog.setCancelable(false);
        alertDialog.setTitle(activity.getString(R.string.strDialog_RequestCanceled_Title));
        // The ID goes between the first message and a period, so requestID 42 gives the Msg1 text
        // followed by "42.".
        alertDialog.setMessage(activity.getString(R.string.strDialog_RequestCanceled_Msg1) + requestID + ".");
        alertDialog.setPositiveButton(activity.getString(R.string.strDialog_OK), (dialog, which) ->
        {

        });
        alertDialog.show();
    }

    public void showMyAgentAlertDialog_Timeout(int requestID) {

        MaterialAlertDialogBuilder alertDialog = new MaterialAlertDialogBuilder(
                new ContextThemeWrapper(activity,
                        R.style.AlertDialogTheme));

        alertDialog.setCancelable(false);
        alertDialog.setTitle(activity.getString(R.string.strDialog_RequestCanceled_Title));
        // The message is Msg2_1 + ID + " " + Msg2_2, so requestID 42 puts "42 " between the two
        // parts.
        alertDialog.setMessage(activity.getString(R.string.strDialog_RequestCanceled_Msg2_1) + requestID + " " +
                activity.getString(R.string.strDialog_RequestCanceled_Msg2_2));
        alertDialog.setPositiveButton(activity.getString(R.string.strDialog_OK), (dialog, which) ->
        {

        });
        alertDialog.show();
    }

    public void showLocationPermissionDialog() {

        MaterialAlertDialogBuilder alertDialog = new MaterialAlertDialogBuilder(
                new ContextThemeWrapper(activity,
                        R.style.AlertDialogTheme));

        alertDialog.setCancelable(true);
        // Resource IDs go straight to setTitle and setMessage here, and the builder resolves them
        // against the themed context.
        alertDialog.setTitle(R.string.strMPM_Title_Location);
        alertDialog.setMessage(R.string.strMPM_Msg_Location);
        alertDialog.setPositiveButton(activity.getString(R.string.strMPM_Grant), (dialog, which) -> {

            dialog.cancel();
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            Uri uri = Uri.fromParts("package", activity.getPackageName(), null);
            intent.setData(uri);
            activity.startActivity(intent);
            Toast.makeText(activity, activity.getResources().getString(R.string.strMPM_MsgGoTo_Location), Toast.LENGTH_LONG).show();
        });
        // Cancel only closes the dialog.
        alertDialog.setNegativeButton(activity.getString(R.string.strMPM_Cancel), (dialog, which) ->
        {

        });
        alertDialog.show();
    }

    public void showLocationSettingDialog() {

        MaterialAlertDialogBuilder alertDialog = new MaterialAlertDialogBuilder(
                new ContextThemeWrapper(activity,
                        R.style.AlertDialogTheme));

        alertDialog.setCancelable(true);
        alertDialog.setTitle(R.string.strDialog_LocationSetting_Title);
        alertDialog.setMessage(R.string.strDialog_LocationSetting_Msg);
        alertDialog.setPositiveButton(activity.getString(R.string.strMPM_Grant), (dialog, which) -> {

            dialog.cancel();
            // Unlike the other settings buttons, this opens the system location settings rather
            // than this app's details page; the toast repeats the dialog message.
            Intent viewIntent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
            activity.startActivity(viewIntent);
            Toast.makeText(activity, activity.getResources().getString(R.string.strDialog_LocationSetting_Msg), Toast.LENGTH_LONG).show();
        });
        alertDialog.setNegativeButton(activity.getString(R.string.strMPM_Cancel), (dialog, which) -> {

        });
        alertDialog.show();
    }

    /**
     * The activity parameter shadows the field. The dialog itself is built on the field's activity
     * through showInfoDialog_Button, but the strings and the settings launch use the parameter, so
     * onActivityResult with requestCode arrives at that activity.
     */
    public void showInfoDialog_BackgroundPermission(final Activity activity, int requestCode) {

        showInfoDialog_Button(activity.getString(R.string.strMPM_Title_BackgroundLocation),
                activity.getString(R.string.strMPM_Msg_BackgroundLocation),
                activity.getString(R.string.alert_dialog_button_settings),
                (dialog, which) -> {

                    dialog.cancel();
                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    Uri uri = Uri.fromParts("package", activity.getPackageName(), null);
                    intent.setData(uri);
                    activity.startActivityForResult(intent, requestCode);
                    Toast.makeText(activity, activity.getString(R.string.strMPM_MsgGoTo_BackgroundLocation), Toast.LENGTH_LONG).show();
                },
                activity.getString(R.string.strCancel),
                (dialog, which) -> dialog.cancel());
    }

    public void showInfoDialog_AutoDateTime() {
        MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(
                new ContextThemeWrapper(activity,
                        R.style.AlertDialogTheme));
        builder.setCancelable(true);
        builder.setTitle(activity.getString(R.string.strDialog_AutoDateTime_Title));
        builder.setMessage(activity.getString(R.string.strDialog_AutoDateTime_Msg));
        // OK opens the system date and time settings; Cancel only dismisses.
        builder.setPositiveButton(activity.getString(R.string.strDialog_OK), (dialog, which) ->
                activity.startActivity(new Intent(Settings.ACTION_DATE_SETTINGS)));
        builder.setNegativeButton(activity.getString(R.string.strCancel), (dialog, which) -> {

        });

        builder.show();
    }
}
