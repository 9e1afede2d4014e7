/*
 * Gathers helpers that one Activity uses. They parse JSON responses and pagination, convert dates,
 * numbers and text, check permissions, encode, watermark and resize bitmaps, and build activation
 * request JSON from the local draft tables. The constructor stores the Activity, and nearly every
 * instance method reads resources, preferences, assets, the database or windows through it. A
 * single progress dialog is shared: each show method creates one only when none is showing and
 * restarts a 70-second auto-dismiss timer, while hidepDialog cancels that timer and dismisses.
 * Navigation methods either return a new Fragment after setting the toolbar title, which needs
 * setToolbar called first, or finish the Activity with a result Intent whose extras name the
 * screen to open next.
 */
package com.lanrovio.ewallet.utils;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.provider.Settings;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Base64;
import android.util.Patterns;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.FutureTarget;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.integration.android.IntentIntegrator;
import com.lanrovio.ewallet.R;
import com.lanrovio.ewallet.activity.MainActivity;
import com.lanrovio.ewallet.activity.postpaid.ActivationActivity;
import com.lanrovio.ewallet.activity.postpaid.ActivationPostpaidActivity;
import com.lanrovio.ewallet.activity.prepaid.ActivationPrepaidActivity;
import com.lanrovio.ewallet.activity.redagent.AgentStatusUpdateActivity;
import com.lanrovio.ewallet.data.customlist.ApiResponse;
import com.lanrovio.ewallet.data.customlist.Pagination;
import com.lanrovio.ewallet.data.customlist.SupportDoc;
import com.lanrovio.ewallet.data.database.mPartnerDatabase;
import com.lanrovio.ewallet.data.database.postpaid.TempActivationEntity;
import com.lanrovio.ewallet.data.database.postpaid.TempLineNumberEntity;
import com.lanrovio.ewallet.data.database.postpaid.TempNewLineEntity;
import com.lanrovio.ewallet.data.database.prepaid.TempActivationPrepaidEntity;
import com.lanrovio.ewallet.data.database.prepaid.TempImagePrepaidEntity;
import com.lanrovio.ewallet.data.database.prepaid.TempNewLinePrepaidEntity;
import com.lanrovio.ewallet.fragment.AnnouncementsFragment;
import com.lanrovio.ewallet.fragment.PrepaidAnnouncementsFragment;
import com.lanrovio.ewallet.fragment.ewallet.CashOutFragment;
import com.lanrovio.ewallet.fragment.ewallet.CreditTransferFragment;
import com.lanrovio.ewallet.fragment.ewallet.PINPurchaseFragment;
import com.lanrovio.ewallet.fragment.ewallet.PINPurchaseRecordFragment;
import com.lanrovio.ewallet.fragment.ewallet.PayBillFragment;
import com.lanrovio.ewallet.fragment.ewallet.PayUtilityBillFragment;
import com.lanrovio.ewallet.fragment.ewallet.PrepaidReloadFragment;
import com.lanrovio.ewallet.fragment.ewallet.ReceiptsFragment;
import com.lanrovio.ewallet.fragment.ewallet.ReceiptsNewFragment;
import com.lanrovio.ewallet.fragment.ewallet.TopUpEwalletFragment;
import com.lanrovio.ewallet.fragment.ewallet.TransferToFinanceFragment;
import com.lanrovio.ewallet.fragment.operation.MobileNoReplacementFragment;
import com.lanrovio.ewallet.fragment.operation.ReplacementStatusFragment;
import com.lanrovio.ewallet.fragment.operation.SimCardReplacementFragment;
import com.lanrovio.ewallet.fragment.personal.AccountFragment;
import com.lanrovio.ewallet.fragment.personal.ContactUsFragment;
import com.lanrovio.ewallet.fragment.personal.LiveChatFragment;
import com.lanrovio.ewallet.fragment.personal.TakafulPAFragment;
import com.lanrovio.ewallet.fragment.postpaiditems.CheckBadDebtFragment;
import com.lanrovio.ewallet.fragment.postpaiditems.DobQrCodeFragment;
import com.lanrovio.ewallet.fragment.postpaiditems.Draft_List_Fragment;
import com.lanrovio.ewallet.fragment.postpaiditems.ManageNumFragment;
import com.lanrovio.ewallet.fragment.postpaiditems.NotificationInboxFragment;
import com.lanrovio.ewallet.fragment.postpaiditems.PostpaidActivationListFragment;
import com.lanrovio.ewallet.fragment.postpaiditems.PromotionPostpaidFragment;
import com.lanrovio.ewallet.fragment.prepaiditems.ActivationStatusPrepaidFragment;
import com.lanrovio.ewallet.fragment.prepaiditems.Draft_Prepaid_List_Fragment;
import com.lanrovio.ewallet.fragment.prepaiditems.PromotionPrepaidFragment;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ExecutionException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.openid.appauth.AuthState;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Utils {

    private String TAG = Utils.class.getSimpleName();
    /**
     * Source of every Context-based call in the instance methods: resources, assets,
     * SharedPreferences, the database singleton, windows, dialogs and Intent launches.
     */
    private Activity activity;
    /**
     * One progress dialog shared by showpDialog, showpDialog_UpdateMasterData, showpVerifyDialog,
     * hidepDialog and the timeout runnable. A replacement is built only when the current one is
     * null or no longer showing, so repeated show calls never stack dialogs.
     */
    private ProgressDialog pDialog;
    /**
     * Built once here. isLogin and navToReg each create their own NetworkConnection instead of
     * reading this field.
     */
    private NetworkConnection network;

    /**
     * Cancels the pending auto-dismiss of pDialog. timeoutpDialog replaces it on every show call,
     * and hidepDialog invalidates it before dismissing.
     */
    TaskHandle taskHandle;

    /**
     * These three views are filled by setToolbar. Every navTo method that sets a title
     * dereferences txtToolbarTitle, so setToolbar must run on the same instance before any of
     * them.
     */
    Toolbar toolbar;
    TextView txtToolbarTitle;
    RelativeLayout rlNotification;

    /**
     * The Activity must already be attached, because NetworkConnection is given it at once and
     * later calls reach its resources and windows.
     */
    public Utils(Activity activity) {
        this.activity = activity;
        network = new NetworkConnection(activity);
    }

    /**
     * Returns null for null, empty or malformed JSON text, so callers must null-check before
     * reading status or message. Well-formed text is handed to getApiResponse.
     */
    public static ApiResponse getApiResponseObject(String data) {
        if (!TextUtils.isEmpty(data)) {
            try {
                return getApiResponse(new JSONObject(data));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * A missing key falls back to 0 for Status and null for Message and Result. Result can be any
     * JSON value and is turned into its text with String.valueOf, so an object is kept as raw
     * JSON. For example {"Status":200,"Result":{"a":1}} gives status 200 and result "{"a":1}". A
     * key that is present but of the wrong type, such as "Status":"x", makes getInt throw, and the
     * method then returns null.
     */
    public static ApiResponse getApiResponse(JSONObject jsonObject) {
        ApiResponse apiResponse = new ApiResponse();
        try {
            apiResponse.setStatus(jsonObject.has("Status") ? jsonObject.getInt("Status") : 0);
            apiResponse.setMessage(jsonObject.has("Message") ? jsonObject.getString("Message") : null);
            apiResponse.setResult(jsonObject.has("Result") ? String.valueOf(jsonObject.get("Result")) : null);
            return apiResponse;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Items is kept as a raw string so the caller can parse the list into its own item type.
     * Missing numeric keys become 0. Text that is not a JSON object, or a field of the wrong type,
     * returns null.
     */
    public static Pagination getPaginationItemInString(String data) {
        Pagination pagination = new Pagination();
        try {
            JSONObject jsonObject = new JSONObject(data);
            pagination.setItemListStr(jsonObject.has("Items") ? jsonObject.getString("Items") : null);
            pagination.setTotalPage(jsonObject.has("TotalPage") ? jsonObject.getInt("TotalPage") : 0);
            pagination.setPage(jsonObject.has("Page") ? jsonObject.getInt("Page") : 0);
            pagination.setPageSize(jsonObject.has("PageSize") ? jsonObject.getInt("PageSize") : 0);
            return pagination;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Chooses an asset file name and returns that asset's full text, or null when it cannot be
     * read. A non-zero idTypeCode decides the file and identityType is ignored. Only a code of 0
     * falls back to identityType, which must then be non-null because a switch on a null String
     * throws NullPointerException.
     */
    public String loadJSONFromAsset(int idTypeCode, String identityType) {

        // -1 means identityType matched none of the cases, which leads to the empty file name
        // below.
        int type = -1;
        String json = "mys_kas.json";
        // The numeric codes used here differ from the local type ordinals in the switch below, so
        // the two mappings cannot share one table. Any code other than 1, 2, 4, 5, 8, 9 or 10
        // gives an empty asset name.
        if (idTypeCode != 0) {
            if (idTypeCode == 1) {
                json = "mykad.json";
            } else if (idTypeCode == 2) {
                json = "passport.json";
            } else if (idTypeCode == 4) {
                json = "mys_tentera.json";
            } else if (idTypeCode == 5) {
                json = "mys_polis.json";
            } else if (idTypeCode == 8) {
                json = "mys_pr.json";
            } else if (idTypeCode == 9) {
                json = "mys_kas.json";
            } else if (idTypeCode == 10) {
                json = "mys_wp.json";
            } else {
                json = "";
            }
        } else {
            // Maps the text form to a local ordinal that is only meaningful inside this method.
            // For example "MYPR" gives 3, which selects mys_pr.json. An unknown string keeps -1
            // and ends with an empty name.
            switch (identityType) {
                case "MYKAD":
                    type = 0;
                    break;
                case "PASSPORT":
                    type = 1;
                    break;
                case "MYKAS":
                    type = 2;
                    break;
                case "MYTENTERA":
                    type = 4;
                    break;
                case "MYPR":
                    type = 3;
                    break;
            }
            if (type == 0) {
                json = "mykad.json";
            } else if (type == 1) {
                json = "passport.json";
            } else if (type == 2) {
                json = "mys_kas.json";
            } else if (type == 3) {
                json = "mys_pr.json";
            } else if (type == 4) {
                json = "mys_tentera.json";
            } else {
                json = "";
            }
        }

        // Opening an empty or absent asset name throws IOException, which is turned into a null
        // return. The whole asset is read in one read call sized by available() and decoded as
        // UTF-8.
        try {
            InputStream is = activity.getAssets().open(json);
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            json = new String(buffer, StandardCharsets.UTF_8);
        } catch (IOException ex) {
            ex.printStackTrace();
            return null;
        }
        return json;
    }

    /**
     * Index 0 is the prompt entry, so a spinner bound to this array sits on the prompt until a
     * country is picked. Callers that check positions rely on this exact order.
     */
    public String[] getNationalityList() {
        return new String[]{"PLEASE SELECT", "MALAYSIA", "BANGLADESH", "BRUNEI", "CAMBODIA", "CHINA", "INDIA", "INDONESIA", "JAPAN", "MYANMAR", "PAKISTAN", "SINGAPORE", "THAILAND", "VIETNAM", "OTHERS"};
    }

    /**
     * Rejects a whole insertion when any inserted character is a digit, because returning ""
     * replaces the incoming text with nothing, while null accepts it unchanged. Pasting "ab1"
     * therefore inserts nothing at all, not "ab".
     */
    public InputFilter filterNoDigits() {
        return (charSequence, i, i1, spanned, i2, i3) -> {
            for (; i < i1; i++) {
                if (Character.isDigit(charSequence.charAt(i))) {
                    return "";
                }
            }
            return null;
        };
    }

    /**
     * Reformats a timestamp with a "T" separator and two fraction digits into a plain "yyyy-MM-dd
     * HH:mm:ss" string, dropping the fraction. Empty, null or unparseable input returns "", never
     * null.
     */
    public String strDateTime2_To_DateTime(String dateVal) {

        Date myDate = null;
        try {
            if (!empty(dateVal)) {
                myDate = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SS", Locale.ENGLISH).parse(dateVal);
                SimpleDateFormat myDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
                if (myDate != null) {
                    return myDateFormat.format(myDate);
                }
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return "";
    }

    /**
     * Same input pattern as strDateTime2_To_DateTime, but the output is a short English month, day
     * and 12-hour time with AM/PM. Unparseable input returns null rather than "". time must not be
     * null, since a null reaches parse and is not caught.
     */
    public String parseDateToMonthDay(String time) {
        String inputPattern = "yyyy-MM-dd'T'HH:mm:ss.SS";
        String outputPattern = "MMM dd, hh:mm a";

        Date date = null;
        String str = null;

        SimpleDateFormat inputFormat = new SimpleDateFormat(inputPattern, Locale.ENGLISH);
        SimpleDateFormat outputFormat = new SimpleDateFormat(outputPattern, Locale.ENGLISH);

        try {
            date = inputFormat.parse(time);
            if (date != null) {
                str = outputFormat.format(date);
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return str;
    }

    /**
     * Like parseDateToMonthDay but with a day/month/year date before the 12-hour time. It returns
     * null on a parse failure, and time must be non-null.
     */
    public String parseDateToDateTime(String time) {
        String inputPattern = "yyyy-MM-dd'T'HH:mm:ss.SS";
        String outputPattern = "dd/MM/yyyy, hh:mm a";

        Date date = null;
        String str = null;

        SimpleDateFormat inputFormat = new SimpleDateFormat(inputPattern, Locale.ENGLISH);
        SimpleDateFormat outputFormat = new SimpleDateFormat(outputPattern, Locale.ENGLISH);

        try {
            date = inputFormat.parse(time);
            if (date != null) {
                str = outputFormat.format(date);
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return str;
    }

    /**
     * Resets the IsRepeatOnCreate flag in the MyActivationPostpaid preferences. navToRegPostpaid
     * calls this before launching the postpaid screen, so that screen starts with the flag false.
     */
    public void setSpKeyIsRepeatOnCreate() {
        SharedPreferences mySharedPreferences = activity.getSharedPreferences("MyActivationPostpaid", Context.MODE_PRIVATE);
        mySharedPreferences.edit().putBoolean("IsRepeatOnCreate", false).apply();
    }

    /**
     * Does not block. It posts hidepDialog on this thread's Looper after the delay_2_Seconds
     * integer resource, and the navigation methods call it right after launching an Activity so
     * the loading dialog closes by itself.
     */
    private void sleep() {
        new Handler().postDelayed(this::hidepDialog, activity.getResources().getInteger(R.integer.delay_2_Seconds));
    }

    /**
     * Math.random() lies in [0, 1), and scaling by 899999 and adding 100000 before truncating
     * gives 100000 to 999998, so the suffix always has six digits. For example 0.5 gives 549999.5,
     * which truncates to 549999, and the result is the fixed prefix followed by 549999.
     */
    public String randomNumberId() {
        long min = 100000L;
        long max = 999999L;
        long randomNumber = (long) (Math.random() * (max - min) + min);
        return "901015" + randomNumber;
    }

    /**
     * Same six-digit random suffix as randomNumberId, placed after a fixed letter prefix instead
     * of a digit prefix.
     */
    public String randomNumberPassport() {
        long min = 100000L;
        long max = 999999L;
        long randomNumber = (long) (Math.random() * (max - min) + min);
        return "AABBCC" + randomNumber;
    }

    /**
     * Reads the global automatic-time setting. When it is off, an information dialog is shown as a
     * side effect before returning false, so callers only need to stop their own flow.
     */
    public boolean isAutoDateTime() {
        int isAuto = Settings.Global.getInt(activity.getContentResolver(), Settings.Global.AUTO_TIME, 0);
        if (isAuto == 0) {
            CustomAlertDialog alertDialog = new CustomAlertDialog(activity);
            alertDialog.showInfoDialog_AutoDateTime();
            return false;
        }
        return true;
    }

    /**
     * Returns true only when today is strictly after the given yyyy-MM-dd date, so an expiry on
     * today's date still counts as valid. Unparseable input also returns false.
     */
    public boolean isPassportDateExpired(String date) {
        boolean isExpired = false;

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.US);

        Date dob = null;
        try {
            dob = sdf.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        Date current = null;
        if (dob != null) {
            try {
                // Formatting today's date and parsing it back drops the time of day, so both Dates
                // are midnight and compareTo compares whole days only.
                current = sdf.parse(sdf.format(new Date()));
            } catch (ParseException e) {
                e.printStackTrace();
            }

            if (current != null && current.compareTo(dob) > 0) {
                // today is after the expiry date
                isExpired = true;
            }
        }
        return isExpired;
    }

    /**
     * The scaled value is truncated, not rounded. For example 10 dp at a density of 2.75 is 27.5
     * and becomes 27 px.
     */
    public int convertDPtoPX(int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, activity.getResources().getDisplayMetrics());
    }

    /**
     * Only the exact "<br/>" form becomes a newline, so "<br>" or "<br />" stay in the text. A
     * null argument throws.
     */
    public String replaceWebSpace(String msgWithHtmlSpace) {
        msgWithHtmlSpace = msgWithHtmlSpace.replace("<br/>", "\n");
        return msgWithHtmlSpace;
    }

    /**
     * On every edit, the second field's whole text is replaced with the first field's current
     * text. Do not also register the reverse pair, because each setText would fire the other
     * watcher again.
     */
    public void editText_AddTextChangedListener(EditText editTextAdd, EditText editTextNeedDisable) {
        editTextAdd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                editTextNeedDisable.setText(s);

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Whitespace-only strings count as empty, and most string checks in this class go through this
     * method.
     */
    public boolean empty(String str) {
        return str == null || str.trim().isEmpty();
    }

    /**
     * True when the spinner is null or has nothing selected, for example when its adapter is
     * empty.
     */
    public boolean emptySpinner(Spinner spinner) {
        return spinner == null || spinner.getSelectedItem() == null;
    }

    /**
     * Clears the error icon and restores black text, but also sets the selected item's view text
     * to the please-select string. The selected view must exist and be a TextView, because it is
     * cast without a null check.
     */
    public void checkSpinnerError_Clear(Spinner spinner) {
        if (!emptySpinner(spinner)) {
            TextView selectTextView = (TextView) spinner.getSelectedView();
            selectTextView.setError(null);
            selectTextView.setTextColor(Color.BLACK);
            selectTextView.setText(activity.getString(R.string.strError_PleaseSelect));
        }
    }

    /**
     * An empty error message still shows the error icon. The red text and please-select label mark
     * the field as unselected until checkSpinnerError_Clear is called.
     */
    public void setSpinnerError(Spinner spinner) {
        if (!emptySpinner(spinner)) {
            TextView selectTextView = (TextView) spinner.getSelectedView();
            if (selectTextView != null) {
                selectTextView.setError("");
                selectTextView.setTextColor(Color.RED);
                selectTextView.setText(activity.getString(R.string.strError_PleaseSelect));
            }
        }
    }

    /**
     * Also treats the literal text "null" or "NULL" as empty, since JSON nulls turned into strings
     * arrive in that form. Other casings such as "Null" are returned unchanged, and
     * whitespace-only input becomes "".
     */
    public String getCheckNull(String str) {
        if (empty(str) || str.equals("null") || str.equals("NULL")) {
            str = "";
        }
        return str;
    }

    public boolean getCheckBoxStatus(CheckBox checkBox) {
        return checkBox.isChecked();
    }

    /**
     * Cancels the pending timeout before dismissing, so the 70-second runnable cannot fire later
     * on a newer dialog. Any exception, for example a dismiss after the window has gone, is caught
     * and logged.
     */
    public void hidepDialog() {
        try {
            if (pDialog != null && pDialog.isShowing()) {
                taskHandle.invalidate();
                pDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * When a dialog is already showing, its message is kept as it is, but the timeout below is
     * still restarted. The dialog cannot be cancelled by the user, so only hidepDialog or the
     * timeout closes it.
     */
    public void showpDialog() {
        try {
            if (pDialog == null || !pDialog.isShowing()) {
                pDialog = new ProgressDialog(activity);
                pDialog.setMessage("Loading...");
                pDialog.setCancelable(false);
                pDialog.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        timeoutpDialog();
    }

    /**
     * Same rules as showpDialog with a master-data message. Calling it while another dialog is
     * showing keeps the earlier message.
     */
    public void showpDialog_UpdateMasterData() {
        try {
            if (pDialog == null || !pDialog.isShowing()) {
                pDialog = new ProgressDialog(activity);
                pDialog.setMessage("Updating Master Data...");
                pDialog.setCancelable(false);
                pDialog.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        timeoutpDialog();
    }

    /**
     * Same rules as showpDialog with a verification message.
     */
    public void showpVerifyDialog() {
        try {
            if (pDialog == null || !pDialog.isShowing()) {
                pDialog = new ProgressDialog(activity);
                pDialog.setMessage("Starting Verification...");
                pDialog.setCancelable(false);
                pDialog.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        timeoutpDialog();
    }

    /**
     * Cancelling the previous handle first means only the latest show call's timer counts. For
     * example, a show at 0 s followed by another at 30 s dismisses at 100 s, not at 70 s.
     */
    private void timeoutpDialog() {
        if (taskHandle != null) {
            taskHandle.invalidate();
        }
        taskHandle = setTimeout(() -> {
            if (pDialog != null && pDialog.isShowing()) {
                pDialog.dismiss();
            }
        }, 70000);
    }

    /**
     * A cancel callback returned by setTimeout. It lets the class drop a scheduled runnable
     * without keeping the Handler itself.
     */
    private interface TaskHandle {
        void invalidate();
    }

    /**
     * A new Handler binds to the calling thread's Looper, so this must run on a thread that has
     * one, normally the main thread. The returned handle removes only this runnable from that
     * Handler.
     */
    private static TaskHandle setTimeout(Runnable runnable, long delay) {
        Handler handler = new Handler();
        handler.postDelayed(runnable, delay);
        return () -> handler.removeCallbacks(runnable);
    }

    /**
     * Uses the platform's email pattern. A null argument throws because the matcher is built
     * without a check.
     */
    public static boolean isEmailValid(CharSequence email) {
        return Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    /**
     * Accepts anything Double.parseDouble accepts, which includes surrounding spaces, exponents
     * such as "1e3", "NaN", "Infinity" and a trailing type letter such as "1.5f". Null or blank
     * input returns false before parsing.
     */
    public boolean isNumber(String strNumber) {
        if (empty(strNumber)) {
            return false;
        }
        try {
            Double.parseDouble(strNumber);
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    /**
     * A non-numeric string gives 0, which callers cannot tell apart from a real "0".
     */
    public double strToDouble(String strNumber) {
        if (isNumber(strNumber)) {
            return Double.parseDouble(strNumber);
        }
        return 0;
    }

    /**
     * Parses as a double and then narrows, so decimals are truncated toward zero: "12.9" gives 12
     * and "-3.7" gives -3. Values beyond the int range clamp to Integer.MAX_VALUE or MIN_VALUE,
     * and non-numeric input gives 0.
     */
    public int strToInteger(String strNumber) {
        if (isNumber(strNumber)) {
            return (int) Double.parseDouble(strNumber);
        }
        return 0;
    }

    public String toTwoDecimal(double number) {
        // The shortcut also catches -0.0, because -0.0 == 0 is true, so the result is "0.00" and
        // not "-0.00".
        if (number == 0) {
            return "0.00";
        }
        // No grouping separators, so 1234.5 becomes "1234.50". The decimal separator comes from
        // the device's default locale and can be a comma.
        DecimalFormat decimalFormat = new DecimalFormat("0.00");
        String strNumber = null;
        try {

            strNumber = decimalFormat.format(number);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return strNumber;
    }

    /**
     * Unlike toTwoDecimal, zero goes through the formatter, and the money-sign string resource is
     * prepended, giving that sign followed by "0.00". The same locale rule for the separator
     * applies.
     */
    public String toTwoDecimalPlusRM(double number) {
        DecimalFormat decimalFormat = new DecimalFormat("0.00");
        String strNumber = null;
        try {

            strNumber = decimalFormat.format(number);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return activity.getString(R.string.strMoneySign) + strNumber;
    }

    /**
     * Uses the device clock and default time zone in 24-hour form. isDifferenceLastUpdate parses
     * this output, so the pattern must keep the date first.
     */
    public String getCurrentDateTime() {
        long currentTimeMillis = System.currentTimeMillis();
        DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        return dateFormat.format(currentTimeMillis);
    }

    /**
     * Converts a "yyyy-MM-dd HH:mm:ss" value to a day, full English month name and year. Empty or
     * unparseable input returns "".
     */
    public String dateTime_To_LongDate(String dateTime) {
        SimpleDateFormat fromUser = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        SimpleDateFormat myFormat = new SimpleDateFormat("dd MMMM yyyy", Locale.US);

        try {
            if (!empty(dateTime)) {
                return myFormat.format(fromUser.parse(dateTime));
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * A two-digit year is resolved by SimpleDateFormat to within 80 years before and 20 years
     * after the moment the formatter is created, so far-future or very old six-digit dates move
     * into that window. Empty or unparseable input returns "".
     */
    public String passportDate_To_Date(String passportDate) {
        SimpleDateFormat fromUser = new SimpleDateFormat("yyMMdd", Locale.US);
        SimpleDateFormat myFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);

        try {
            if (!empty(passportDate)) {
                return myFormat.format(fromUser.parse(passportDate));
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Both values are parsed with a date-only pattern, and parse ignores the trailing time text,
     * so only calendar days are compared. It returns false only when the stored date is today, and
     * true for any other day or a parse failure. lastUpdateStr must not be null, since only
     * ParseException is caught.
     */
    public boolean isDifferenceLastUpdate(String lastUpdateStr) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.US);

        try {
            Date dateLastUpate = format.parse(lastUpdateStr);
            Date dateCurrent = format.parse(getCurrentDateTime());
            return dateLastUpate == null || !dateLastUpate.equals(dateCurrent);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return true;
    }

    /**
     * Storing null for the key removes it from the preferences, so passing null clears the saved
     * state. apply updates memory at once and writes to disk in the background.
     */
    public void saveAuthState(AuthState authState) {
        String key = "AuthState";
        SharedPreferences mySharedPreferences = activity.getSharedPreferences("MyLogin", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = mySharedPreferences.edit();
        if (authState != null) {
            String jsonString = authState.jsonSerializeString();
            editor.putString(key, jsonString);
        } else {
            editor.putString(key, null);
        }
        editor.apply();
    }

    /**
     * Returns null when nothing is stored, the stored text is empty, or it no longer deserialises.
     * Callers then treat the user as signed out.
     */
    public AuthState getAuthState() {
        SharedPreferences mySharedPreferences = activity.getSharedPreferences("MyLogin", Context.MODE_PRIVATE);
        String key = "AuthState";
        AuthState authState = null;
        String jsonString = mySharedPreferences.getString(key, "");
        if (!empty(jsonString)) {
            try {
                authState = AuthState.jsonDeserialize(jsonString);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return authState;
    }

    /**
     * Returns false and shows the login-again dialog only when the agent ID is empty and the
     * network is connected. With no network, an empty ID still returns true.
     */
    private boolean isLogin() {
        String agentID = getAgentID();
        NetworkConnection networkConnection = new NetworkConnection(activity);
        if (empty(agentID) && networkConnection.isNetworkConnected()) {
            CustomAlertDialog alertDialog = new CustomAlertDialog(activity);
            alertDialog.showLoginAgainAlertDialog();
            return false;
        }
        return true;
    }

    /**
     * Returns "" rather than null when no agent ID has been saved. getTempActivationPrepaidJSONObj
     * relies on this when it compares the result with "".
     */
    public String getAgentID() {
        SharedPreferences mySharedPreferences = activity.getSharedPreferences("MyLogin", Context.MODE_PRIVATE);
        return mySharedPreferences.getString("AgentID", "");
    }

    /**
     * An ImageView does not take focus by default, so both focusable flags are set before
     * requestFocus, letting forms move focus to an image field.
     */
    public void imgRequestFocus(ImageView imageView) {
        imageView.setFocusable(true);
        imageView.setFocusableInTouchMode(true);
        imageView.requestFocus();
    }

    /**
     * JPEG at quality 100 drops any alpha channel. Base64.DEFAULT inserts line breaks into the
     * output, so the string is multi-line.
     */
    public String encodeImageToBase64(Bitmap bitmap) {
        String base64String = null;
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
        byte[] byteArray = stream.toByteArray();
        base64String = Base64.encodeToString(byteArray, Base64.DEFAULT);
        return base64String;
    }

    /**
     * The whole input must be one unbroken run of standard Base64 whose length is a multiple of
     * four. Any newline, whitespace or data-URI prefix fails the match and returns null. An empty
     * string also fails, because the last group is required. Bytes that are not an image make
     * decodeByteArray return null too.
     */
    public Bitmap decodeBase64(String text) {
        Bitmap bitmap = null;
        String pattern_regex = "^([A-Za-z0-9+/]{4})*([A-Za-z0-9+/]{4}|[A-Za-z0-9+/]{3}=|[A-Za-z0-9+/]{2}==)$";
        Pattern pattern = Pattern.compile(pattern_regex);

        Matcher matcher = pattern.matcher(text);

        if (matcher.matches()) {
            byte[] byteArray = Base64.decode(text, Base64.DEFAULT);
            bitmap = BitmapFactory.decodeByteArray(byteArray, 0, byteArray.length);
        } else {
            bitmap = null;
        }

        return bitmap;
    }

    /**
     * image must not be null. Bytes that do not decode give a BitmapDrawable that holds a null
     * bitmap instead of throwing.
     */
    public Drawable byteToDrawable(byte[] image) {
        Bitmap bitmap = BitmapFactory.decodeByteArray(image, 0, image.length);
        return new BitmapDrawable(activity.getResources(), bitmap);
    }

    /**
     * The drawable must be a BitmapDrawable or the cast throws ClassCastException. The bitmap is
     * re-encoded as quality-100 JPEG, so transparency is lost.
     */
    public byte[] drawableToByteArray(Drawable myDrawable) {
        Bitmap bitmapInit = ((BitmapDrawable) myDrawable).getBitmap();
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        bitmapInit.compress(Bitmap.CompressFormat.JPEG, 100, stream);
        return stream.toByteArray();
    }

    /**
     * Null or empty input returns null without touching BitmapFactory. Undecodable bytes also come
     * back as null.
     */
    public Bitmap byteToBitmap(byte[] image) {
        Bitmap bitmap = null;
        if (image != null && image.length != 0) {
            bitmap = BitmapFactory.decodeByteArray(image, 0, image.length);
        }
        return bitmap;
    }

    /**
     * When nothing has focus, a new unattached View stands in, and its window token is null. The
     * call is skipped when the system service is unavailable.
     */
    public void hideKeyboard() {
        InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        View view = activity.getCurrentFocus();
        if (view == null) {
            view = new View(activity);
        }
        if (inputMethodManager != null) {
            inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * toggleSoftInput switches the keyboard's state rather than only hiding it, so the result
     * depends on whether the keyboard is open when this is called.
     */
    public void hideKeyboard_HIDE_IMPLICIT_ONLY() {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.toggleSoftInput(InputMethodManager.HIDE_IMPLICIT_ONLY, 0);
        }
    }

    /**
     * Looks only at the first character, so any 2xx code such as "201" returns true. The string
     * needs at least one character or substring throws. A non-digit first character parses to 0
     * and returns false.
     */
    public boolean isResponseCode_Success(String responseCode) {
        return (strToInteger(responseCode.substring(0, 1)) == 2);
    }

    /**
     * Same first-character rule as isResponseCode_Success, matching 4xx codes.
     */
    public boolean isResponseCode_4(String responseCode) {
        return (strToInteger(responseCode.substring(0, 1)) == 4);
    }

    /**
     * Same first-character rule, matching 5xx codes.
     */
    public boolean isResponseCode_5(String responseCode) {
        return (strToInteger(responseCode.substring(0, 1)) == 5);
    }

    /**
     * Compares the first three characters, so the string needs at least three. For example "5021"
     * starts with "502" and also returns true.
     */
    public boolean isResponseCode_502(String responseCode) {
        return (strToInteger(responseCode.substring(0, 3)) == 502);
    }

    /**
     * Tries the store app's market scheme first. Only when no Activity can handle that Intent does
     * it open the same package page in a browser.
     */
    public void intentPlayStore() {
        final String appPackageName = activity.getPackageName();
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
        } catch (ActivityNotFoundException anfe) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
        }
    }

    /**
     * Returns "" if the package lookup fails. versionName is passed on as read, without a check.
     */
    public String getAppVersion() {
        String version = "";
        try {
            PackageInfo packageInfo = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0);
            version = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return version;
    }

    /**
     * Starts the scan through the fragment, so the result arrives in that fragment's
     * onActivityResult instead of the Activity's.
     */
    public void scanBarcode(Fragment fragment) {
        IntentIntegrator.forSupportFragment(fragment).initiateScan();
    }

    /**
     * Uses the Activity passed in, not the stored field, so the result goes to that Activity. A
     * blank prompt keeps the scanner's default text.
     */
    public void scanBarcode(Activity activity, String scanner_prompt) {
        IntentIntegrator integrator = new IntentIntegrator(activity);
        if (!empty(scanner_prompt)) {
            integrator.setPrompt(scanner_prompt);
        }
        integrator.initiateScan();
    }

    /**
     * Despite its name, it only shows an alert built from the activation-submit title and message
     * strings. No login flow is started here.
     */
    public void forceLogin() {
        CustomAlertDialog alertDialog = new CustomAlertDialog(activity);
        alertDialog.showAlertDialog(activity.getString(R.string.strDialog_ActivationSubmit_Title), activity.getString(R.string.strDialog_ActivationSubmit_Msg));
    }

    /**
     * scrollType 1 treats scrollView as a ScrollView and 2 as a NestedScrollView. Any other value
     * only requests focus.
     */
    public void scrollToView(final int scrollType, final View scrollView, final View targetView) {
        targetView.requestFocus();

        Rect scrollBounds = new Rect();
        scrollView.getHitRect(scrollBounds);
        // getLocalVisibleRect overwrites scrollBounds with the target's own visible part, so the
        // hit rect written just before does not affect the test. Scrolling happens only when no
        // part of the target is visible.
        if (!targetView.getLocalVisibleRect(scrollBounds)) {
            // Posting defers the position read until after pending layout, so getTop values
            // reflect the focused state.
            new Handler().post(() -> {
                // The difference is the target's offset inside the scroll content. Scrolling to it
                // minus 120 leaves 120 px above the target. For example a target at 900 and a
                // scroll view at 100 scroll to 680.
                int diff = getRelativeTop(targetView) - getRelativeTop(scrollView);
                // Scroll type = 1 is ScrollView, 2 is NestedScrollView
                if (scrollType == 1) {
                    ((ScrollView) scrollView).smoothScrollTo(0, diff - 120);
                } else if (scrollType == 2) {
                    ((NestedScrollView) scrollView).smoothScrollTo(0, diff - 120);
                }
            });
        }
    }

    /**
     * Adds getTop up the parent chain until the parent is the root view, giving a position
     * relative to the root. For example tops 40, 300 and 60 nested in that order sum to 400.
     * Scroll offsets are not subtracted.
     */
    public int getRelativeTop(View myView) {
        if (myView.getParent() == myView.getRootView()) {
            return myView.getTop();
        } else {
            return myView.getTop() + getRelativeTop((View) myView.getParent());
        }
    }

    /**
     * The permission checks below each read fixed indexes of arrays kept in AppController, so each
     * array must have at least as many entries as the indexes used.
     */
    public boolean isCheckSelfCameraPermission() {
        int permission = ActivityCompat.checkSelfPermission(activity, AppController.cameraPermissionsRequired[0]);
        return permission == PackageManager.PERMISSION_GRANTED;
    }

    public boolean isCheckSelfPermission_Notification() {
        int permission = ActivityCompat.checkSelfPermission(activity, AppController.permissionRequired_Notification[0]);
        return permission == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * True only when all four listed permissions are granted. One denial makes the whole check
     * fail.
     */
    public boolean isCheckSelfVideoCameraStoragePermission() {
        int permission_Storage = ActivityCompat.checkSelfPermission(activity, AppController.videoCameraStoragePermissionsRequired[0]);
        int permission_Storage2 = ActivityCompat.checkSelfPermission(activity, AppController.videoCameraStoragePermissionsRequired[1]);
        int permission_Camera = ActivityCompat.checkSelfPermission(activity, AppController.videoCameraStoragePermissionsRequired[2]);
        int permission_Camera2 = ActivityCompat.checkSelfPermission(activity, AppController.videoCameraStoragePermissionsRequired[3]);
        return permission_Storage == PackageManager.PERMISSION_GRANTED
                && permission_Storage2 == PackageManager.PERMISSION_GRANTED
                && permission_Camera == PackageManager.PERMISSION_GRANTED
                && permission_Camera2 == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Both entries of the audio array must be granted.
     */
    public boolean isCheckSelfVideoCameraAudioPermission() {
        int permission_audio = ActivityCompat.checkSelfPermission(activity, AppController.videoCameraAudioPermissionsRequired[0]);
        int permission_audio2 = ActivityCompat.checkSelfPermission(activity, AppController.videoCameraAudioPermissionsRequired[1]);
        return permission_audio == PackageManager.PERMISSION_GRANTED
                && permission_audio2 == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Both storage entries must be granted.
     */
    public boolean isCheckSelfStoragePermission() {
        int permission = ActivityCompat.checkSelfPermission(activity, AppController.storagePermissionsRequired[0]);
        int permission2 = ActivityCompat.checkSelfPermission(activity, AppController.storagePermissionsRequired[1]);
        return permission == PackageManager.PERMISSION_GRANTED
                && permission2 == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Both location entries must be granted.
     */
    public boolean isCheckSelfPermission_Location() {
        int permission = ActivityCompat.checkSelfPermission(activity, AppController.permissionsRequired_Location[0]);
        int permission2 = ActivityCompat.checkSelfPermission(activity, AppController.permissionsRequired_Location[1]);
        return permission == PackageManager.PERMISSION_GRANTED
                && permission2 == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * All three entries of the background-location array must be granted.
     */
    public boolean isCheckSelfPermission_BackgroundLocation() {
        int permission = ActivityCompat.checkSelfPermission(activity, AppController.permissionsRequired_BackgroundLocation[0]);
        int permission2 = ActivityCompat.checkSelfPermission(activity, AppController.permissionsRequired_BackgroundLocation[1]);
        int permission3 = ActivityCompat.checkSelfPermission(activity, AppController.permissionsRequired_BackgroundLocation[2]);
        return permission == PackageManager.PERMISSION_GRANTED
                && permission2 == PackageManager.PERMISSION_GRANTED
                && permission3 == PackageManager.PERMISSION_GRANTED;
    }

    public boolean isCheckSelfPermission_Bluetooth() {
        int permission = ActivityCompat.checkSelfPermission(activity, AppController.permissionRequired_Bluetooth[0]);
        return permission == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Each rationale check below returns true when any one permission in its array needs a
     * rationale, unlike the grant checks, which need every permission granted.
     */
    public boolean isShouldShowRequestPermissionRationale_VideoCameraStorage() {
        return ActivityCompat.shouldShowRequestPermissionRationale(activity, AppController.videoCameraStoragePermissionsRequired[0])
                || ActivityCompat.shouldShowRequestPermissionRationale(activity, AppController.videoCameraStoragePermissionsRequired[1])
                || ActivityCompat.shouldShowRequestPermissionRationale(activity, AppController.videoCameraStoragePermissionsRequired[2])
                || ActivityCompat.shouldShowRequestPermissionRationale(activity, AppController.videoCameraStoragePermissionsRequired[3]);
    }

    public boolean isShouldShowRequestPermissionRationale_VideoCameraAudio() {
        return ActivityCompat.shouldShowRequestPermissionRationale(activity, AppController.videoCameraAudioPermissionsRequired[0])
                || ActivityCompat.shouldShowRequestPermissionRationale(activity, AppController.videoCameraAudioPermissionsRequired[1]);
    }

    public boolean isShouldShowRequestPermissionRationale_Storage() {
        return ActivityCompat.shouldShowRequestPermissionRationale(activity, AppController.storagePermissionsRequired[0])
                || ActivityCompat.shouldShowRequestPermissionRationale(activity, AppController.storagePermissionsRequired[1]);
    }

    public boolean isShouldShowRequestPermissionRationale_Camera() {
        return ActivityCompat.shouldShowRequestPermissionRationale(activity, AppController.cameraPermissionsRequired[0]);
    }

    public boolean isShouldShowRequestPermissionRationale_Location() {
        return ActivityCompat.shouldShowRequestPermissionRationale(activity, AppController.permissionsRequired_Location[0])
                || ActivityCompat.shouldShowRequestPermissionRationale(activity, AppController.permissionsRequired_Location[1]);
    }

    public boolean isShouldShowRequestPermissionRationale_BackgroundLocation() {
        return ActivityCompat.shouldShowRequestPermissionRationale(activity, AppController.permissionsRequired_BackgroundLocation[0])
                || ActivityCompat.shouldShowRequestPermissionRationale(activity, AppController.permissionsRequired_BackgroundLocation[1])
                || ActivityCompat.shouldShowRequestPermissionRationale(activity, AppController.permissionsRequired_BackgroundLocation[2]);
    }

    public boolean isShouldShowRequestPermissionRationale_Bluetooth() {
        return ActivityCompat.shouldShowRequestPermissionRationale(activity, AppController.permissionRequired_Bluetooth[0]);
    }

    public boolean isShouldShowRequestPermissionRationale_Notification() {
        return ActivityCompat.shouldShowRequestPermissionRationale(activity, AppController.permissionRequired_Notification[0]);
    }

    /**
     * Reads the style.html asset in one read sized by available(). It decodes with the platform
     * default charset, unlike loadJSONFromAsset, which names UTF-8. A missing asset returns null.
     */
    public String getHtmlStyle() {
        String json = null;
        try {
            InputStream is = activity.getAssets().open("style.html");
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            json = new String(buffer);
        } catch (IOException ex) {
            ex.printStackTrace();
            return null;
        }

        return json;
    }

    /**
     * Stretches the dialog window to fill the screen both ways. A dialog without a window is left
     * unchanged.
     */
    public void dialogFragment_FullScreen(Dialog dialog) {
        if (dialog != null && dialog.getWindow() != null) {
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
    }

    /**
     * Full width but height wrapped to the content.
     */
    public void dialogFragment_FixScreen(Dialog dialog) {
        if (dialog != null && dialog.getWindow() != null) {
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    /**
     * Window.requestFeature must run before content is set on the window, otherwise the platform
     * throws. Call this before the dialog builds its view.
     */
    public void dialogFragment_HideTitle(Dialog dialog) {
        if (dialog != null && dialog.getWindow() != null) {
            dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        }
    }

    /**
     * Reads IDTypeCode from the MyActivation preferences, with 0 when absent. Code 8 selects the
     * _BRN line limit resource, and every other code uses the standard one.
     */
    public int getTotalLineLimit() {
        int limit = 0;
        String PREF_NAME = "MyActivation";
        SharedPreferences mySharedPreferences = activity.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        int idTypeCode = mySharedPreferences.getInt("IDTypeCode", 0);

        if (idTypeCode == 8) {
            limit = activity.getResources().getInteger(R.integer.intActivationDetails_TotalLines_BRN);
        } else {
            limit = activity.getResources().getInteger(R.integer.intActivationDetails_TotalLines);
        }
        return limit;
    }

    /**
     * The check is strictly greater than. For example, with a limit of 5, five saved lines return
     * false and six return true. The count comes from a database query on the calling thread.
     */
    public boolean isExceedLineLimit() {
        boolean isExceed = false;
        int limit = getTotalLineLimit();
        int linesSize = getSize_TempLine();
        if (linesSize > limit) {
            isExceed = true;
        }
        return isExceed;
    }

    /**
     * The view is drawn at its current layout into a new ARGB_8888 bitmap of the given size, and
     * anything outside that size is clipped. The view must already be measured and laid out or the
     * bitmap stays blank.
     */
    public static Bitmap loadBitmapFromView(View v, int width, int height) {
        Bitmap b = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(b);
        v.draw(c);
        return b;
    }

    /**
     * Counts every row in the postpaid new-line table by loading all of them. The query runs on
     * the calling thread.
     */
    public int getSize_TempLine() {
        return mPartnerDatabase.getInstance(activity).getTempNewLineDAO().getAll().size();
    }

    /**
     * Counts rows that getByID returns for id 18.
     */
    public int getSize_PartnerSign() {
        return mPartnerDatabase.getInstance(activity).getTempImageDAO().getByID(18L).size();
    }

    /**
     * Counts rows that getByID returns for id 19.
     */
    public int getSize_CustomerSign() {
        return mPartnerDatabase.getInstance(activity).getTempImageDAO().getByID(19L).size();
    }

    /**
     * Fixed quality 60 JPEG. Use convertBitmap2ByteArray when another quality is needed.
     */
    public byte[] compressBitmap(Bitmap bitmap) {
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 60, stream);
        return stream.toByteArray();
    }

    /**
     * quality runs from 0 to 100 for JPEG. Alpha is dropped in the output.
     */
    public byte[] convertBitmap2ByteArray(Bitmap bitmap, int quality) {
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, stream);
        return stream.toByteArray();
    }

    /**
     * Copies src into a new bitmap of the same size and config, then draws one bold line of text
     * with its baseline starting at location. An OutOfMemoryError while allocating or drawing
     * returns null instead of crashing.
     */
    public Bitmap watermark(Bitmap src, String watermark, Point location, int color, int alpha, int size, boolean underline) {
        Bitmap result = null;
        try {
            result = Bitmap.createBitmap(src.getWidth(), src.getHeight(), src.getConfig());
            Canvas canvas = new Canvas(result);
            canvas.drawBitmap(src, 0, 0, null);

            Paint paint = new Paint();
            paint.setColor(color);
            paint.setAlpha(alpha);
            paint.setTextSize(size);
            paint.setAntiAlias(true);
            paint.setUnderlineText(underline);

            paint.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));

            Path path = new Path();
            // The empty Path is only a buffer that drawTextPath refills with the text outline.
            drawTextPath(paint, watermark, location.x, location.y, path, canvas);
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
            result = null;
        }
        return result;
    }

    /**
     * File.createTempFile adds a random number between the prefix and ".jpeg", so names never
     * collide. Java needs the prefix to be at least three characters. If getExternalFilesDir
     * returns null, the file goes into the default temporary directory.
     */
    public File createImageTempFile(String prefix) throws IOException {
        // Create an image file name
        String imageFileName = prefix;
        File image = File.createTempFile(imageFileName, ".jpeg", activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES));

        return image;
    }

    /**
     * A second-resolution timestamp is placed after the prefix, and createTempFile still adds a
     * random number, so two files made in the same second get different names.
     */
    public File createImageFile(String prefix) throws IOException {
        // Create an image file name
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());
        String imageFileName = prefix + "_" + timeStamp;
        File image = File.createTempFile(imageFileName, ".jpeg", activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES));

        return image;
    }

    /**
     * Encodes str as a 500 by 500 QR matrix and turns it into opaque black and white pixels.
     * Content ZXing rejects, such as an empty string, raises IllegalArgumentException and returns
     * null. Other encoding failures surface as WriterException.
     */
    public Bitmap encodeAsQR(String str) throws WriterException {
        BitMatrix result;
        result = null;
        try {
            MultiFormatWriter mfw = new MultiFormatWriter();
            result = mfw.encode(str,
                    BarcodeFormat.QR_CODE, 500, 500, null);
        } catch (IllegalArgumentException Illegalargumentexception) {
            return null;
        }
        int w = result.getWidth();
        int h = result.getHeight();
        int[] pixels = new int[w * h];
        int y = 0;
        int k = 0;
        // Pixels are laid out row by row, so the index for column l of row k is k times w plus l.
        // A set module becomes black and an unset one white.
        for (; k < h; k++) {
            y = k * w;
            for (int l = 0; l < w; l++) {
                pixels[y + l] = (result.get(l, k) ? 0xff000000 : 0xffffffff);
            }
        }
        Bitmap ret = null;
        ret = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        // The stride of 500 matches the matrix width because the requested size is far larger than
        // any QR symbol plus its margin.
        ret.setPixels(pixels, 0, 500, 0, 0, w, h);
        return ret;
    }   //  encodeAsQR.

    /**
     * The result has overlay's size and config, and bitmap is drawn centred on top. For example a
     * 500 by 500 overlay with a 100 by 100 bitmap places it at (200, 200). A larger bitmap gets
     * negative offsets and is clipped on all sides.
     */
    public static Bitmap mergeBitmaps(Bitmap overlay, Bitmap bitmap) {

        Bitmap combined = Bitmap.createBitmap(overlay.getWidth(), overlay.getHeight(), overlay.getConfig());
        Canvas canvas = new Canvas(combined);
        int canvasWidth = canvas.getWidth();
        int canvasHeight = canvas.getHeight();
        int bmpWidth = bitmap.getWidth();
        int bmpHeight = bitmap.getHeight();

        canvas.drawBitmap(overlay, new Matrix(), null);

        int centreX = (canvasWidth - bmpWidth) / 2;
        int centreY = (canvasHeight - bmpHeight) / 2;
        canvas.drawBitmap(bitmap, centreX, centreY, null);

        return combined;
    }

    /**
     * PNG is lossless, so the quality argument has no effect. The app-specific Pictures folder is
     * used, and createTempFile appends a random number to filename. The absolute path is returned,
     * or null if writing fails, in which case the empty file stays on disk.
     */
    public String saveBitmap(Bitmap bitmap, String filename) throws IOException {
        File file = File.createTempFile(filename, ".png", activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES));
        FileOutputStream fos = null;
        try {
            // Use the compress method on the BitMap object to write image to the OutputStream
            fos = new FileOutputStream(file);
            // Writing the bitmap to the output stream
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
            return file.toString();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            if (fos != null) {
                fos.close();
            }
        }
    }

    /**
     * Expects a media Uri whose query returns at least one row with the MediaStore DATA column. A
     * null cursor or a missing column throws instead of returning null.
     */
    public String getPath(Uri uri) {
        Cursor cursor = activity.getContentResolver().query(uri, null, null, null, null);
        try {
            cursor.moveToFirst();
            int columnIndex = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
            String picturePath = cursor.getString(columnIndex);
            return picturePath;
        } finally {
            cursor.close();
        }
    }

    /**
     * Captures the window's root view as a JPEG named filename in the public Pictures folder and
     * returns whether compression succeeded. Any Throwable, including a failed write or a missing
     * permission, is caught and gives false.
     */
    public boolean takeScreenshot(String filename) {

        boolean success = false;
        String imageTitle = filename;
        OutputStream fos = null;
        ContentResolver resolver = null;
        Uri uri = null;
        ContentValues values = null;
        boolean status = false;
        String SD_CARD_PATH = "";
        String FOLDER_NAME = Environment.DIRECTORY_PICTURES;
        String FILE_NAME = "/" + imageTitle + ".jpeg";
        try {
            final int IMAGE_QUALITY = 100;
            Bitmap bitmap;

            Uri collection;
            // On API 29 and above the image goes through MediaStore. It is inserted with
            // IS_PENDING set to 1, so other apps cannot see the entry until the flag is cleared
            // after the write.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                collection = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                values = new ContentValues();
                values.put(MediaStore.Images.Media.DISPLAY_NAME, FILE_NAME);
                values.put(MediaStore.Images.Media.RELATIVE_PATH, FOLDER_NAME);
                values.put(MediaStore.Images.Media.IS_PENDING, 1);

                resolver = activity.getContentResolver();
                uri = resolver.insert(collection, values);

                try {
                    fos = resolver.openOutputStream(uri);
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                    fos = null;
                }
            } else {
                // Below API 29 the file is written straight to a path in the public Pictures
                // directory, which needs the legacy external-storage permission.
                SD_CARD_PATH = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).toString() + "/" + imageTitle + ".jpeg";
            }
            // The drawing cache is enabled only long enough to copy it with Bitmap.createBitmap.
            // The copy keeps the pixels after the cache is disabled on the next line.
            View rootView = activity.getWindow().getDecorView().getRootView();
            rootView.setDrawingCacheEnabled(true);
            bitmap = Bitmap.createBitmap(rootView.getDrawingCache());
            rootView.setDrawingCacheEnabled(false);
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                File imageFile = new File(SD_CARD_PATH);
                FileOutputStream fos2 = new FileOutputStream(imageFile);
                status = bitmap.compress(Bitmap.CompressFormat.JPEG, IMAGE_QUALITY, fos2);
                fos2.flush();
                fos2.close();
            }
            // Writes through the stream opened on the inserted Uri. Clearing IS_PENDING afterwards
            // publishes the finished image to other apps.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                status = bitmap.compress(Bitmap.CompressFormat.JPEG, IMAGE_QUALITY, fos);
                fos.flush();
                fos.close();

                values.clear();
                values.put(MediaStore.Images.Media.IS_PENDING, 0);
                resolver.update(uri, values, null, null);
            }
            success = status;
        } catch (Throwable e) {
            e.printStackTrace();
        }

        return success;
    }

    /**
     * Text starts at one third of the width and half the height, in black at alpha 100 out of 255.
     * For example a 900 by 600 bitmap places the baseline at (300, 300).
     */
    public Bitmap addWatermark(Bitmap bitmap, int size) {
        int color = ContextCompat.getColor(activity, android.R.color.black);
        int alpha = 100;
        int ranX = bitmap.getWidth() / 3;
        int ranY = bitmap.getHeight() / 2;

        return watermark(bitmap, activity.getString(R.string.strBUC_Watermark), new Point(ranX, ranY), color, alpha, size, false);
    }

    /**
     * Draws the watermark string six times in two staggered columns at alpha 30. Large bitmaps are
     * shrunk first so the text size stays proportionate, and the result is a new bitmap.
     */
    public Bitmap addPostpaidWatermark(Bitmap bitmap, int size) {
        int color = ContextCompat.getColor(activity, android.R.color.black);
        int alpha = 30;

        Bitmap tempBmp = null;
        byte[] imgBytes = convertBitmap2ByteArray(bitmap, 100);
        // Integer division happens before the value is widened to double, so sizes are whole
        // kilobytes. 153599 bytes gives 149 and 153600 gives 150, and only 151 KB or more, at
        // least 154624 bytes, triggers the resize.
        double imgSize = imgBytes.length / 1024;
        if (imgSize > 150) {
            tempBmp = resizeImageSizeBelow150kb(bitmap);
        } else {
            tempBmp = bitmap;
        }

        String watermark = activity.getString(R.string.strBUC_Watermark);
        Bitmap result = Bitmap.createBitmap(tempBmp.getWidth(), tempBmp.getHeight(), tempBmp.getConfig());
        Canvas canvas = new Canvas(result);
        //Draw the image bitmap into the cavas
        canvas.drawBitmap(tempBmp, 0, 0, null);

        Paint paint = new Paint();
        //Set the text color
        paint.setColor(color);
        //Set the text alpha
        paint.setAlpha(alpha);
        //Set the text size
        paint.setTextSize(size);
        paint.setAntiAlias(true);
        //Should we underline the text
        paint.setUnderlineText(false);
        int xPos = tempBmp.getWidth();
        int yPos = tempBmp.getHeight();

        Path p = new Path();


        // Positions are fractions of the bitmap size with fixed pixel offsets. For a 1000 by 1200
        // bitmap, row 1 is drawn at x 20 and 850 with y 200, and row 2 at x 100 and 650 with y
        // 405.
        int row1_1 = xPos / 50;
        int row1_2 = xPos - 150;
        int row1_Y = yPos / 6;

        int row2_1 = xPos / 10;
        int row2_2 = xPos / 2 + 150;
        int row2_Y = yPos / 3 + 5;

        int row3_1 = xPos / 50;
        int row3_2 = xPos - 150;
        int row3_Y = yPos / 3 + 60;

        int row4_1 = xPos / 10;
        int row4_2 = xPos / 2 + 150;
        int row4_Y = yPos / 3 + 115;

        int row5_1 = xPos / 50;
        int row5_2 = xPos - 150;
        int row5_Y = yPos / 2 + 120;

        int row6_1 = xPos / 10;
        int row6_2 = xPos / 2 + 150;
        int row6_Y = yPos + 20;

        drawTextPath(paint, watermark, row1_1, row1_Y, p, canvas);
        drawTextPath(paint, watermark, row1_2, row1_Y, p, canvas);

        drawTextPath(paint, watermark, row2_1, row2_Y, p, canvas);
        drawTextPath(paint, watermark, row2_2, row2_Y, p, canvas);

        drawTextPath(paint, watermark, row3_1, row3_Y, p, canvas);
        drawTextPath(paint, watermark, row3_2, row3_Y, p, canvas);

        drawTextPath(paint, watermark, row4_1, row4_Y, p, canvas);
        drawTextPath(paint, watermark, row4_2, row4_Y, p, canvas);

        drawTextPath(paint, watermark, row5_1, row5_Y, p, canvas);
        drawTextPath(paint, watermark, row5_2, row5_Y, p, canvas);

        drawTextPath(paint, watermark, row6_1, row6_Y, p, canvas);
        drawTextPath(paint, watermark, row6_2, row6_Y, p, canvas);

        return result;
    }

    /**
     * Draws the watermark in a fixed grid of pixel positions at alpha 25 and returns the drawn
     * bitmap. Landscape input uses 9 rows and portrait input 14 rows, each row with two copies.
     */
    public Bitmap addPostpaidSupportDocWatermark(Bitmap bitmap, int size) {
        int color = ContextCompat.getColor(activity, android.R.color.black);

        String watermark = activity.getString(R.string.strBUC_Watermark);

        // Scaling to the same width and height yields an unchanged-size bitmap that the Canvas
        // below then draws into.
        bitmap = Bitmap.createScaledBitmap(bitmap, bitmap.getWidth(), bitmap.getHeight(), true);

        RectF destRect = new RectF(0, 1500, 900, 1500);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawBitmap(bitmap, null, destRect, null);

        Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
        paint.setColor(color);
        //Set the text alpha
        paint.setAlpha(25);
        //Set the text size
        paint.setTextSize(size);
        paint.setAntiAlias(true);
        //Should we underline the text
        paint.setUnderlineText(false);

        Path p = new Path();

        // Wider-than-tall images use the landscape grid. Square and portrait images take the else
        // branch. Rows alternate left starts of 50 and -125, so every other row begins partly off
        // the left edge, which gives a staggered pattern.
        if (bitmap.getWidth() > bitmap.getHeight()) {

            drawTextPath(paint, watermark, 50, 78, p, canvas);
            drawTextPath(paint, watermark, 750, 78, p, canvas);

            drawTextPath(paint, watermark, -125, 205, p, canvas);
            drawTextPath(paint, watermark, 650, 205, p, canvas);

            drawTextPath(paint, watermark, 50, 325, p, canvas);
            drawTextPath(paint, watermark, 750, 325, p, canvas);

            drawTextPath(paint, watermark, -125, 450, p, canvas);
            drawTextPath(paint, watermark, 650, 450, p, canvas);

            drawTextPath(paint, watermark, 50, 575, p, canvas);
            drawTextPath(paint, watermark, 750, 575, p, canvas);

            drawTextPath(paint, watermark, -125, 700, p, canvas);
            drawTextPath(paint, watermark, 650, 700, p, canvas);

            drawTextPath(paint, watermark, 50, 825, p, canvas);
            drawTextPath(paint, watermark, 750, 825, p, canvas);

            drawTextPath(paint, watermark, -125, 950, p, canvas);
            drawTextPath(paint, watermark, 650, 950, p, canvas);

            drawTextPath(paint, watermark, 50, 1060, p, canvas);
            drawTextPath(paint, watermark, 750, 1060, p, canvas);

        } else {

            // The portrait grid alternates left starts of 30 and -155 over taller rows, and its
            // positions go down to y 2300, so smaller images show only the upper rows.
            drawTextPath(paint, watermark, 30, 164, p, canvas);
            drawTextPath(paint, watermark, 650, 164, p, canvas);

            drawTextPath(paint, watermark, -155, 325, p, canvas);
            drawTextPath(paint, watermark, 450, 325, p, canvas);

            drawTextPath(paint, watermark, 30, 500, p, canvas);
            drawTextPath(paint, watermark, 650, 500, p, canvas);

            drawTextPath(paint, watermark, -155, 670, p, canvas);
            drawTextPath(paint, watermark, 450, 670, p, canvas);

            drawTextPath(paint, watermark, 30, 850, p, canvas);
            drawTextPath(paint, watermark, 650, 850, p, canvas);

            drawTextPath(paint, watermark, -155, 1020, p, canvas);
            drawTextPath(paint, watermark, 450, 1020, p, canvas);

            drawTextPath(paint, watermark, 30, 1180, p, canvas);
            drawTextPath(paint, watermark, 650, 1180, p, canvas);

            drawTextPath(paint, watermark, -155, 1350, p, canvas);
            drawTextPath(paint, watermark, 450, 1350, p, canvas);

            drawTextPath(paint, watermark, 30, 1505, p, canvas);
            drawTextPath(paint, watermark, 650, 1505, p, canvas);

            drawTextPath(paint, watermark, -155, 1665, p, canvas);
            drawTextPath(paint, watermark, 450, 1665, p, canvas);

            drawTextPath(paint, watermark, 30, 1830, p, canvas);
            drawTextPath(paint, watermark, 650, 1830, p, canvas);

            drawTextPath(paint, watermark, -155, 1995, p, canvas);
            drawTextPath(paint, watermark, 450, 1995, p, canvas);

            drawTextPath(paint, watermark, 30, 2145, p, canvas);
            drawTextPath(paint, watermark, 650, 2145, p, canvas);

            drawTextPath(paint, watermark, -155, 2300, p, canvas);
            drawTextPath(paint, watermark, 450, 2300, p, canvas);
        }
        return bitmap;
    }

    /**
     * getTextPath fills p with the outline of the text at (x, y) before drawPath paints it. This
     * lets all callers share one Path object across calls.
     */
    private void drawTextPath(Paint paint, String watermark, int x, int y, Path p, Canvas canvas) {
        paint.getTextPath(watermark, 0, watermark.length(), x, y, p);
        canvas.drawPath(p, paint);
    }

    /**
     * Re-encodes the original bitmap at falling JPEG quality in steps of 5 until the output is at
     * most 250 KB or the quality reaches 0. For example 300 KB at 100, 260 KB at 95 and 240 KB at
     * 90 returns the quality-90 bytes. The worst case is 21 encodes.
     */
    public byte[] reduceLargeImageQuality(Bitmap bitmap) {
        int defaultValue = 100;
        byte[] imageArray = convertBitmap2ByteArray(bitmap, defaultValue);
        // Whole-kilobyte integer division, as in addPostpaidWatermark, so 256999 bytes counts as
        // 250 KB and is accepted.
        double imageSize = imageArray.length / 1024;
        while (imageSize > 250 && defaultValue > 0) {
            defaultValue = defaultValue - 5;
            imageArray = convertBitmap2ByteArray(bitmap, defaultValue);
            imageSize = imageArray.length / 1024;
        }
        return imageArray;
    }

    /**
     * Scales so the pixel count is about 153600 while keeping the aspect ratio. The target is
     * pixels, not encoded bytes, and images below that count are enlarged.
     */
    public Bitmap resizeImageSizeBelow150kb(Bitmap bitmap) {

        double ratio = 0;
        int defaultSize = 153600;
        int oriWidth = bitmap.getWidth();
        int oriHeight = bitmap.getHeight();
        Bitmap newBitmapSize;
        // For example 4000 by 3000 gives 12,000,000 / 153600 = 78.125, whose square root is about
        // 8.839. The new size is then 452 by 339 after truncation, which is 153,228 pixels.
        ratio = Math.sqrt(((double) oriWidth * (double) oriHeight) / (double) defaultSize);
        int newWidth = (int) (oriWidth / ratio);
        int newHeight = (int) (oriHeight / ratio);

        newBitmapSize = Bitmap.createBitmap(newWidth, newHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(newBitmapSize);

        // The scale factors come from the truncated sizes, so the drawn image fits the new bitmap
        // exactly.
        float newScaleX = (float) newWidth / (float) oriWidth;
        float newScaleY = (float) newHeight / (float) oriHeight;
        Matrix matrix = new Matrix();
        matrix.setScale(newScaleX, newScaleY);

        Paint paint = new Paint();
        canvas.drawBitmap(bitmap, matrix, paint);

        return newBitmapSize;
    }

    /**
     * Removes every list entry equal to path, not just the first, then deletes the file. The list
     * must support Iterator.remove, and path must not be null.
     */
    public void removeImageListFile(String path, List<String> list) {
        Iterator<String> iterator = list.iterator();
        while (iterator.hasNext()) {
            if (iterator.next().equals(path)) {
                iterator.remove();
            }
        }
        removeFile(path);
    }

    /**
     * Returns true only when the file existed and File.delete succeeded. A missing file returns
     * false without raising an error.
     */
    public boolean removeFile(String path) {
        boolean status = false;
        //get the file object
        File file = new File(path);
        if (file.exists()) {
            status = file.delete();
        }
        return status;
    }

    /**
     * Unlike removeImageListFile, an empty or null path skips the file step, and the delete result
     * is ignored.
     */
    public void removeFile(String path, List<String> list) {
        Iterator<String> iterator = list.iterator();
        while (iterator.hasNext()) {
            if (iterator.next().equals(path)) {
                iterator.remove();
            }
        }

        if (!TextUtils.isEmpty(path)) {
            File fileRemove = new File(path);
            if (fileRemove.exists()) {
                fileRemove.delete();
            }
        }
    }

    /**
     * A null bitmap leaves the ImageView showing whatever it had before.
     */
    public void loadImageBitmap(Bitmap bitmap, ImageView imageView) {
        if (bitmap != null) {
            Glide.with(activity)
                    .load(bitmap)
                    .into(imageView);
        }
    }

    /**
     * A null array is skipped. Otherwise Glide decodes the bytes and binds the image to imageView.
     */
    public void loadImageBytes(byte[] byteArray, ImageView imageView) {
        if (byteArray != null) {
            Glide.with(activity)
                    .load(byteArray)
                    .into(imageView);
        }
    }

    /**
     * Returns an unfinished Glide future. Only when both sides are at least 1000 is the request
     * size fixed at 1100 by 1100. Otherwise the given size is used, so 3000 by 800 stays 3000 by
     * 800. Calling get on the result must happen off the main thread, which Glide enforces.
     */
    public FutureTarget<Bitmap> loadSupportDocPath(String path, int width, int height) throws ExecutionException, InterruptedException {
        FutureTarget<Bitmap> img = null;
        if (width >= 1000 && height >= 1000) {
            img = Glide.with(activity)
                    .asBitmap()
                    .load(path)
                    .submit(1100, 1100);
        } else {
            img = Glide.with(activity)
                    .asBitmap()
                    .load(path)
                    .submit(width, height);
        }
        return img;
    }

    /**
     * The load is sized at 1000 by 1000. The caller must call get on a background thread.
     */
    public FutureTarget<Bitmap> loadPath(String path) throws ExecutionException, InterruptedException {
        return Glide.with(activity)
                .asBitmap()
                .load(path)
                .submit(1000, 1000);
    }

    /**
     * Blocks in get until Glide has loaded the image, so this must run off the main thread. Load
     * failures surface as ExecutionException.
     */
    public Bitmap convertPathtoBitmap(String path) throws ExecutionException, InterruptedException {

        FutureTarget<Bitmap> futureTarget = Glide.with(activity)
                .asBitmap()
                .load(path)
                .submit(1000, 1000);

        return futureTarget.get();
    }

    /**
     * Builds the prepaid activation request from the first saved activation row, the new-line rows
     * and the image rows. Null is returned when no activation row exists. Any exception outside
     * the inner catches stops filling, and the partly built object is still returned.
     */
    public JSONObject getTempActivationPrepaidJSONObj() {
        mPartnerDatabase partnerDatabase = mPartnerDatabase.getInstance(activity);
        List<TempActivationPrepaidEntity> tempActivationList = partnerDatabase.getTempActivationPrepaidDAO().getAll();
        List<TempNewLinePrepaidEntity> tempNewLineList = partnerDatabase.getTempNewLinePrepaidDAO().getAll();

        int tempNewLineSize = tempNewLineList.size();

        List<TempImagePrepaidEntity> tempImageList = partnerDatabase.getTempImagePrepaidDAO().getAll();
        int tempImageSize = tempImageList.size();

        if (tempActivationList.size() > 0) {
            TempActivationPrepaidEntity activation = tempActivationList.get(0);
            JSONObject json = new JSONObject();
            try {
                String agentID = getAgentID();
                // AgentID is added only when one is saved. It is sent as a number, so non-numeric
                // text throws NumberFormatException and leaves the object partial.
                if (!agentID.equals("")) {
                    json.put("AgentID", Integer.parseInt(agentID));
                }
                json.put("Name", activation.getName());
                json.put("IdentificationType", String.valueOf(activation.getIDType()));
                json.put("IdentificationNo", activation.getIDNo());
                // Foreigner is true only for the codes that isForeignerIdTypeCode lists.
                json.put("Foreigner", isForeignerIdTypeCode(activation.getIDType()));
                json.put("IDDCallEnabled", false);
                json.put("IRCallEnabled", false);
                json.put("MotherMaidenName", activation.getMotherMaidenName());
                // Casting to byte keeps only values from -128 to 127 unchanged. For example 200
                // becomes -56.
                json.put("Nationality", (byte) activation.getNationality());
                json.put("DOB", activation.getDOB());
                json.put("Race", activation.getRace_New());
                json.put("eMailAddr", activation.getEmail());
                json.put("Gender", getGender(activation));
                json.put("PreferableLanguage", activation.getPreferableLanguage_New());
                json.put("Address1", activation.getHomeAddress1());
                json.put("Address2", activation.getHomeAddress2());
                json.put("Postcode", activation.getHomePostCode());
                json.put("City", activation.getHomeCity());
                json.put("State", activation.getState());
                json.put("MNPRequest", getMNPRequest(activation.getAccountType_Code()));
                // getMcmcInfoDetails returns text, so McmcInfo is sent as a JSON string containing
                // an object, not as a nested object.
                json.put("McmcInfo", getMcmcInfoDetails(activation));
                json.put("AppVersion", "3.1.1");

                List<SupportDoc> supportDocList = new ArrayList<>();

                // Each image row is matched on its TempImageID. Several IDs feed the same
                // FrontNRIC or BackNRIC key, and a later row replaces an earlier value. The images
                // are sent as JPEG data URIs.
                if (tempImageSize > 0) {
                    for (int i = 0; i < tempImageSize; i++) {
                        TempImagePrepaidEntity image = tempImageList.get(i);
                        try {

                            if (image.getTempImageID() == 1 || image.getTempImageID() == 10
                                    || image.getTempImageID() == 12 || image.getTempImageID() == 21
                                    || image.getTempImageID() == 23) {
                                json.put("FrontNRIC", "data:image/jpeg;base64," + Base64.encodeToString(image.getImageFile(), Base64.DEFAULT)); // Front ID(Base64)
                            }
                            if (image.getTempImageID() == 2 || image.getTempImageID() == 11
                                    || image.getTempImageID() == 13 || image.getTempImageID() == 22
                                    || image.getTempImageID() == 24) {
                                json.put("BackNRIC", "data:image/jpeg;base64," + Base64.encodeToString(image.getImageFile(), Base64.DEFAULT)); // Back ID(Base64)
                            }
                            // IDs 5 and 25 supply one image for both sides, so FrontNRIC and
                            // BackNRIC carry identical data.
                            if (image.getTempImageID() == 5 || image.getTempImageID() == 25) {
                                json.put("FrontNRIC", "data:image/jpeg;base64," + Base64.encodeToString(image.getImageFile(), Base64.DEFAULT)); // Front ID(Base64)
                                json.put("BackNRIC", "data:image/jpeg;base64," + Base64.encodeToString(image.getImageFile(), Base64.DEFAULT)); // Back ID(Base64)
                            }
                            // ID 4 images are gathered in row order and sent after this loop as
                            // numbered attachments.
                            if (image.getTempImageID() == 4) {
                                SupportDoc supportDoc = new SupportDoc();
                                supportDoc.setImagePath(image.getImageFile());
                                supportDocList.add(supportDoc);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
                // Supporting documents
                for (int i = 0; i < supportDocList.size(); i++) {
                    // Attachment keys are numbered from 1, so the first gathered document becomes
                    // AttachmentFile1 and the second AttachmentFile2.
                    int pos = i + 1;
                    json.put("AttachmentFile" + pos, "data:image/jpeg;base64," + Base64.encodeToString(supportDocList.get(i).getImagePath(), Base64.DEFAULT)); // Attachment File(Base64)
                }


                // Each line writes the same keys, so when several lines exist only the last line's
                // values remain in the request.
                if (tempNewLineSize > 0) {
                    for (int i = 0; i < tempNewLineSize; i++) {
                        TempNewLinePrepaidEntity line = tempNewLineList.get(i);

                        try {
                            json.put("PackageTag", line.getPackageTag());
                            // The MNP account type takes the MNP serial number. See getSerialNo.
                            json.put("SerialNo", getSerialNo(activation.getAccountType_Code(), line));
                            // The byte cast applies here too, so codes above 127 wrap around.
                            json.put("DonorId", (byte) line.getMNPType_Code());
                            json.put("CallerID", line.getMobileNo());
                            json.put("PackageID", line.getPackage_Code());  // Package Code
                            json.put("ProgrammeID", line.getProgramme_Code());  // Programme Code
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
            return json;
        }
        return null;
    }

    /**
     * Passport country and expiry fall back to fixed defaults unless the ID type code is 2. The
     * nested object is returned as its JSON text.
     */
    public String getMcmcInfoDetails(TempActivationPrepaidEntity activation) {
        JSONObject json = new JSONObject();
        try {
            json.put("PassportIssuingCountry", getPassportIssuedCountry(activation.getIDType(), activation));
            json.put("PassportExpDate", getPassportExpDate(activation.getIDType(), activation));
            json.put("Mukim", activation.getDistrict());
            json.put("AddressType", activation.getMcmcAddressType());
            json.put("AddressName", activation.getMailingName());
            json.put("SecondAddress1", activation.getMailingAddress1());
            json.put("SecondAddress2", activation.getMailingAddress2());
            json.put("SecondPostCode", activation.getMailingPostCode());
            json.put("SecondMukim", activation.getMailingDistrict());
            json.put("SecondCity", activation.getMailingCity());
            json.put("SecondState", activation.getMailingState());

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json.toString();
    }

    /**
     * getAccountType_Code must not be null, since equals is called on it. Only the exact text "1"
     * counts.
     */
    public boolean getMNPRequest(String getAccountType_Code) {
        boolean isMNPRequest = false;
        // MNP
        if (getAccountType_Code.equals("1")) {
            isMNPRequest = true;
        }
        return isMNPRequest;
    }

    /**
     * Any non-zero gender code maps to true and zero maps to false.
     */
    public boolean getGender(TempActivationPrepaidEntity activation) {
        boolean isGender = false;
        if (activation.getGender() != 0) {
            isGender = true;
        }
        return isGender;
    }

    /**
     * The same "1" test as getMNPRequest chooses between the MNP serial number and the normal one.
     */
    public String getSerialNo(String getAccountType_Code, TempNewLinePrepaidEntity line) {
        String serialNo;
        // MNP
        if (getAccountType_Code.equals("1")) {
            serialNo = line.getSerialNoMNP();
        } else {
            serialNo = line.getSerialNo();
        }
        return serialNo;
    }

    /**
     * Only ID type code 2 reads the stored passport country. Every other code reports the fixed
     * country name.
     */
    public String getPassportIssuedCountry(int idTypeCode, TempActivationPrepaidEntity activation) {
        String passportIDExp = "MALAYSIA";
        if (idTypeCode == 2 /*PASSPORT*/) {
            passportIDExp = activation.getPassportCountry();
        }
        return passportIDExp;
    }

    /**
     * Only ID type code 2 reads the stored expiry. Every other code sends the fixed default date
     * string.
     */
    public String getPassportExpDate(int idTypeCode, TempActivationPrepaidEntity activation) {
        String passportIDExp = "1970-01-01";
        if (idTypeCode == 2 /*PASSPORT*/) {
            passportIDExp = activation.getPassportExpiry();
        }
        return passportIDExp;
    }

    /**
     * Builds the postpaid activation request from the first saved activation row plus all saved
     * line numbers. It returns null when no activation row exists.
     */
    public JSONObject getTempActivationJSONObj() {
        List<TempActivationEntity> tempActivationList = mPartnerDatabase.getInstance(activity).getTempActivationDAO().getAll();

        if (tempActivationList.size() > 0) {
            TempActivationEntity activation = tempActivationList.get(0);
            JSONObject json = new JSONObject();
            // Any exception stops filling, and the partial object is returned.
            try {
                json.put("agentID", getAgentID());
                json.put("parentAccountID", activation.getParentAccountID());
                json.put("salutation", activation.getSalutations());
                // For ID type code 8, name and contact person swap. With name X and contact Y,
                // "name" is sent as Y and "contactPerson" as X. For other codes, contactPerson is
                // sent as "".
                json.put("name", getName(activation.getIDType(), activation.getName(), activation.getContactPerson()));        // Name or Contact Person
                json.put("idType", activation.getIDType());
                json.put("idNo", activation.getIDNo());
                json.put("nationality", activation.getNationality());
                json.put("dob", activation.getDOB());
                json.put("race", activation.getRace());
                json.put("gender", activation.getGender());
                json.put("customerType", activation.getCustomerType());
                json.put("preferableLanguage", activation.getPreferableLanguage());
                json.put("dataConsent", activation.getDataConsent());
                json.put("printedBill", activation.isPrintedBill());
                json.put("contactPerson", getContactPerson(activation.getIDType(), activation.getName()));
                json.put("authorisedName", activation.getAuthorisedName());
                json.put("authorisedIDType", activation.getAuthorisedIDType());
                json.put("authorisedIDNo", activation.getAuthorisedIDNo());
                // ADDRESS
                json.put("address", activation.getAddress());
                json.put("address1", activation.getAddress1());
                json.put("address2", activation.getAddress2());
                json.put("postcode", activation.getPostCode());
                json.put("contactNo", activation.getContactNo());
                json.put("email", activation.getEmail());
                // BILLING_ADDRESS
                json.put("billingAddress", activation.getBillingAddress());
                json.put("billingAddress1", activation.getBillingAddress1());
                json.put("billingAddress2", activation.getBillingAddress2());
                json.put("billingPostCode", activation.getBillingPostCode());
                json.put("motherMaidenName", activation.getMotherMaidenName());

                // Line Info
                json.put("lineInfos", getLineInfoDetails());

            } catch (Exception e) {
                e.printStackTrace();
            }
            return json;
        }
        return null;
    }

    /**
     * Produces one entry per saved number of each saved line. It runs one number query per line on
     * the calling thread, and returns an empty array when no lines are saved.
     */
    public JSONArray getLineInfoDetails() {
        mPartnerDatabase partnerDatabase = mPartnerDatabase.getInstance(activity);
        activity.getString(R.string.strActivation_ICCID1);

        List<TempNewLineEntity> tempNewLineList = partnerDatabase.getTempNewLineDAO().getAll();
        // One entry per saved number of each saved line; serialNo is the ICCID (prefix + typed part).
        JSONArray lineInfos = new JSONArray();
        try {
            for (TempNewLineEntity line : tempNewLineList) {
                for (TempLineNumberEntity number : partnerDatabase.getTempLineNumberDAO().getAllSaveByNewLineTempId(line.getNewLineTemp_ID())) {
                    JSONObject lineInfo = new JSONObject();
                    lineInfo.put("callerID", number.getMobileNo());
                    // Both parts are joined as text. Null parts would appear as the word "null" in
                    // the joined value.
                    lineInfo.put("serialNo", number.getSerialNo1() + number.getSerialNo2());
                    lineInfo.put("projectId", line.getProjectId());
                    lineInfo.put("packageId", line.getPackageId());
                    lineInfos.put(lineInfo);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return lineInfos;
    }

    /**
     * The request-code constant is passed as the result code, so the caller matches on that value
     * and reads the IntentNewActivation extra to choose the next screen.
     */
    public void intentPrepaidHome() {
        Intent intentNewActivation = new Intent();
        intentNewActivation.putExtra("IntentNewActivation", AppController.code_Home);
        activity.setResult(AppController.requestCode_NewActivationPrepaid, intentNewActivation);
        activity.finish();
    }

    /**
     * Same prepaid result code as intentPrepaidHome, with the draft-list screen code in the extra.
     */
    public void intentPrepaidDraftList() {
        Intent intent = new Intent();
        intent.putExtra("IntentNewActivation", AppController.code_DraftList);
        activity.setResult(AppController.requestCode_NewActivationPrepaid, intent);
        activity.finish();
    }

    /**
     * Same prepaid result code, with the activation-list screen code in the extra.
     */
    public void intentPrepaidActivationList() {
        Intent intent = new Intent();
        intent.putExtra("IntentNewActivation", AppController.code_ActivationList);
        activity.setResult(AppController.requestCode_NewActivationPrepaid, intent);
        activity.finish();
    }

    // Restarts the current screen as a new prepaid activation
    public void intentNewActivation() {
        // Clear Temp Data
        clearTempActivationPrepaidData();
        // Reusing the Activity's own Intent keeps its other extras. An ID of 0 tells the restarted
        // screen to open a new form instead of a saved draft.
        Intent intent = activity.getIntent();
        intent.putExtra("GetActivationPrepaidID", 0);
        activity.finish();
        activity.startActivity(intent);
    }

    /**
     * Postpaid counterpart of intentPrepaidHome, using the NewActivation result code and extra
     * key.
     */
    public void intentHome() {
        Intent intentPrepaidHome = new Intent();
        intentPrepaidHome.putExtra("IntentNewActivation", AppController.code_Home);
        activity.setResult(AppController.requestCode_NewActivation, intentPrepaidHome);
        activity.finish();
    }

    /**
     * Uses the IntentNewActivationPostpaid extra key, which differs from the key used by the
     * NewActivation methods, so the receiver must read the matching key.
     */
    public void intentPostpaidHome() {
        Intent intentPostpaidHome = new Intent();
        intentPostpaidHome.putExtra("IntentNewActivationPostpaid", AppController.code_Home);
        activity.setResult(AppController.requestCode_NewActivationPostpaid, intentPostpaidHome);
        activity.finish();
    }

    /**
     * Same key and result code as intentHome, with the draft-list screen code.
     */
    public void intentDraftList() {
        Intent intent = new Intent();
        intent.putExtra("IntentNewActivation", AppController.code_DraftList);
        activity.setResult(AppController.requestCode_NewActivation, intent);
        activity.finish();
    }

    /**
     * Same key and result code as intentHome, with the activation-list screen code.
     */
    public void intentActivationList() {
        Intent intent = new Intent();
        intent.putExtra("IntentNewActivation", AppController.code_ActivationList);
        activity.setResult(AppController.requestCode_NewActivation, intent);
        activity.finish();
    }

    /**
     * Postpaid key and result code, with the postpaid activation-list screen code.
     */
    public void intentPostpaidActivationList() {
        Intent intent = new Intent();
        intent.putExtra("IntentNewActivationPostpaid", AppController.code_ActivationListPostpaid);
        activity.setResult(AppController.requestCode_NewActivationPostpaid, intent);
        activity.finish();
    }

    /**
     * Carries AccountID alongside the screen code so the caller can open the pay-bill screen for
     * that account.
     */
    public void intentPayBill(String accountID) {
        Intent intent = new Intent();
        intent.putExtra("IntentNewActivationPostpaid", AppController.code_PayBill);
        intent.putExtra("AccountID", accountID);
        activity.setResult(AppController.requestCode_NewActivationPostpaid, intent);
        activity.finish();
    }

    /**
     * Postpaid key and result code, with the takaful screen code.
     */
    public void intentTakafulPA() {
        Intent intent = new Intent();
        intent.putExtra("IntentNewActivationPostpaid", AppController.code_TakafulPA);
        activity.setResult(AppController.requestCode_NewActivationPostpaid, intent);
        activity.finish();
    }

    /**
     * Empties the postpaid activation, image and new-line tables so the next form starts with no
     * draft data. navToReg calls this before launching.
     */
    private void clearTempActivationData() {
        mPartnerDatabase.getInstance(activity).getTempActivationDAO().deleteAll();
        mPartnerDatabase.getInstance(activity).getTempImageDAO().deleteAll();
        mPartnerDatabase.getInstance(activity).getTempNewLineDAO().deleteAll();
    }

    /**
     * Empties the four prepaid draft tables, including video. Both intentNewActivation and
     * navToRegPrepaid call it.
     */
    private void clearTempActivationPrepaidData() {
        mPartnerDatabase partnerDatabase = mPartnerDatabase.getInstance(activity);

        partnerDatabase.getTempActivationPrepaidDAO().deleteAll();
        partnerDatabase.getTempImagePrepaidDAO().deleteAll();
        partnerDatabase.getTempVideoPrepaidDAO().deleteAll();
        partnerDatabase.getTempNewLinePrepaidDAO().deleteAll();
    }

    /**
     * Must run after the Activity's layout is set, otherwise findViewById returns null and the
     * later title calls fail. rlNotification is looked up on the Activity, not inside the toolbar.
     */
    public void setToolbar() {
        toolbar = activity.findViewById(R.id.toolbar);
        txtToolbarTitle = toolbar.findViewById(R.id.txtToolbar_title);
        rlNotification = activity.findViewById(R.id.rl_Notification);
    }

    /**
     * No loading dialog is shown here. sleep still schedules hidepDialog, which does nothing when
     * no dialog is showing.
     */
    public void navToMyAgent() {
        Intent intent = new Intent(activity, AgentStatusUpdateActivity.class);
        intent.putExtra("isStart", true);
        activity.startActivity(intent);
        sleep();
    }

    /**
     * Uses a literal title rather than a string resource.
     */
    public Fragment navToNotificationInbox() {
        Fragment fragment = new NotificationInboxFragment();
        txtToolbarTitle.setText("Notifications");
        return fragment;
    }

    /**
     * Only a non-empty navigateTo starts MainActivity, in a new task, with the target and the
     * mobile number as extras. Without it nothing happens.
     */
    public void inboxNavigateToOtherPage(JSONObject json) {
        String navigateTo = json.optString("navigateTo");

        //            null or ""
        if (!TextUtils.isEmpty(navigateTo)) {

            String mobileNo = json.optString("mobileNo");

            // optString already returns "" for a missing key, so this only normalises an explicit
            // empty value.
            mobileNo = TextUtils.isEmpty(mobileNo) ? "" : mobileNo;

            Intent newIntent = new Intent(activity, MainActivity.class);
            newIntent.putExtra("PushNotificationNavigateTo", navigateTo);
            newIntent.putExtra("PushNotificationMobileNo", mobileNo);
            newIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.startActivity(newIntent);
        }
    }

    /**
     * Returns the fragment without committing it, so the caller must add it to the layout. The
     * title is changed at once either way. The other navTo methods that return a Fragment follow
     * the same rule.
     */
    public Fragment navToPayBill(String accountID) {
        Fragment fragment = new PayBillFragment();
        txtToolbarTitle.setText(activity.getString(R.string.str_nav_Pay_Bill));
        Bundle bundle = new Bundle();
        bundle.putString("AccountID", accountID);
        fragment.setArguments(bundle);
        return fragment;
    }

    public Fragment navToPrepaidReload() {
        Fragment fragment = new PrepaidReloadFragment();
        txtToolbarTitle.setText(activity.getString(R.string.str_nav_Prepaid_Reload));
        return fragment;
    }

    public Fragment navToPINPurchase() {
        Fragment fragment = new PINPurchaseFragment();
        txtToolbarTitle.setText(activity.getString(R.string.str_nav_Pin_Purchase));
        return fragment;
    }

    public Fragment navToPINPurchaseRecord() {
        Fragment fragment = new PINPurchaseRecordFragment();
        txtToolbarTitle.setText(activity.getString(R.string.str_nav_Pin_Purchase_Record));
        return fragment;
    }

    public Fragment navToPromotionPostpaid() {
        Fragment fragment = new PromotionPostpaidFragment();
        txtToolbarTitle.setText(activity.getString(R.string.str_nav_Promotion_Postpaid));
        return fragment;
    }

    public Fragment navToPromotionPrepaid() {
        Fragment fragment = new PromotionPrepaidFragment();
        txtToolbarTitle.setText(activity.getString(R.string.str_nav_Promotion));
        return fragment;
    }

    public Fragment navToCheckBadDebt() {
        Fragment fragment = new CheckBadDebtFragment();
        txtToolbarTitle.setText(activity.getString(R.string.str_nav_Check_Bad_Debt));
        return fragment;
    }

    /**
     * The order matters: show the loading dialog, clear the postpaid draft tables, save the form
     * title and network status (1 connected, 2 not), start the form for a result, then schedule
     * the dialog to close. An activationID above 0 opens that saved draft, and 0 or less starts a
     * new form.
     */
    public void navToReg(long activationID, String fName) {
        showpDialog();
        String PREF_NAME = "MyActivationForm";
        clearTempActivationData();
        SharedPreferences mySharedPreferences = activity.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = mySharedPreferences.edit();
        editor.putString("Title", fName);

        NetworkConnection network = new NetworkConnection(activity);
        if (network.isNetworkConnected()) {
            editor.putInt("NetworkStatus", 1);
        } else {
            editor.putInt("NetworkStatus", 2);
        }
        editor.apply();
        Intent intent = new Intent(activity, ActivationActivity.class);
        if (activationID > 0) {
            intent.putExtra("GetActivationID", activationID);
        }
        activity.startActivityForResult(intent, AppController.requestCode_NewActivation);
        sleep();
    }

    /**
     * The Intent carries the ID only when it is above 0, so 0 or less starts a new prepaid form.
     */
    public void navToRegPrepaid(long activationPrepaidID) {
        showpDialog();
        Intent intent = new Intent(activity, ActivationPrepaidActivity.class);
        if (activationPrepaidID > 0) {
            intent.putExtra("GetActivationPrepaidID", activationPrepaidID);
        }
        activity.startActivityForResult(intent, AppController.requestCode_NewActivationPrepaid);
        // The prepaid draft tables are cleared after the launch call, not before it as in
        // navToReg.
        clearTempActivationPrepaidData();
        sleep();
    }

    /**
     * Resets the postpaid repeat flag before launching so the new screen starts with
     * IsRepeatOnCreate false.
     */
    public void navToRegPostpaid() {
        showpDialog();
        setSpKeyIsRepeatOnCreate();
        Intent intent = new Intent(activity, ActivationPostpaidActivity.class);
        activity.startActivityForResult(intent, AppController.requestCode_NewActivationPostpaid);
        sleep();
    }

    /**
     * Unlike the returning navTo methods, this one replaces the content frame itself. The Activity
     * must be a FragmentActivity or the cast throws.
     */
    public void navToDraftPrepaidList() {
        txtToolbarTitle.setText(activity.getString(R.string.str_nav_Prepaid_ActivationDraftList));
        FragmentManager fragmentManager = ((FragmentActivity) activity).getSupportFragmentManager();
        // commitNow runs the transaction before returning and cannot be combined with the back
        // stack, so this screen is not added to back navigation.
        fragmentManager.beginTransaction().replace(R.id.content_frame, Draft_Prepaid_List_Fragment.newInstance()).commitNow();
    }

    /**
     * Same immediate replace as navToDraftPrepaidList, showing the prepaid activation status
     * screen.
     */
    public void navToActivationStatusPrepaid() {
        txtToolbarTitle.setText(activity.getString(R.string.str_nav_Prepaid_ActivationStatus));
        FragmentManager fragmentManager = ((FragmentActivity) activity).getSupportFragmentManager();
        fragmentManager.beginTransaction().replace(R.id.content_frame, ActivationStatusPrepaidFragment.newInstance()).commitNow();
    }

    /**
     * MenuDifferentiate 0 opens the list in activation mode, and the mobile number from a push
     * notification is passed so the list can focus on it. navToSubmitAmendment reuses the same
     * fragment class with 1.
     */
    public Fragment navToActivationList(String mobileNo) {
        Fragment fragment = new PostpaidActivationListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("MenuDifferentiate", 0);
        bundle.putString("PushNotificationMobileNo", mobileNo);
        fragment.setArguments(bundle);
        txtToolbarTitle.setText(activity.getString(R.string.str_nav_Activation_List));
        return fragment;
    }

    /**
     * Same fragment class as navToActivationList, with MenuDifferentiate 1 and no mobile number.
     */
    public Fragment navToSubmitAmendment() {
        Fragment fragment = new PostpaidActivationListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("MenuDifferentiate", 1);
        fragment.setArguments(bundle);
        txtToolbarTitle.setText(activity.getString(R.string.str_nav_Submit_Amendment));
        return fragment;
    }

    public Fragment navToManageNumber() {
        Fragment fragment = new ManageNumFragment();
        txtToolbarTitle.setText(activity.getString(R.string.str_nav_Manage_Number));
        return fragment;
    }

    public Fragment navToDobQrCode() {
        Fragment fragment = new DobQrCodeFragment();
        txtToolbarTitle.setText(activity.getString(R.string.str_nav_Dob_Qr_Code));
        return fragment;
    }

    public Fragment navToDraftList() {
        Fragment fragment = new Draft_List_Fragment();
        txtToolbarTitle.setText(activity.getString(R.string.str_nav_DraftList));
        return fragment;
    }

    public Fragment navToCreditTransfer() {
        Fragment fragment = new CreditTransferFragment();
        txtToolbarTitle.setText(activity.getString(R.string.str_nav_Credit_Transfer));
        return fragment;
    }

    public Fragment navToPayUtilityBill() {
        Fragment fragment = new PayUtilityBillFragment();
        txtToolbarTitle.setText(activity.getString(R.string.str_nav_Pay_Utility_Bill));
        return fragment;
    }

    public Fragment navToTakafulPA() {
        Fragment fragment = new TakafulPAFragment();
        txtToolbarTitle.setText(activity.getString(R.string.str_nav_Takaful_PA));
        return fragment;
    }

    public Fragment navToTransferFinance() {
        Fragment fragment = new TransferToFinanceFragment();
        txtToolbarTitle.setText(activity.getString(R.string.str_nav_Transfer_to_Finance));
        return fragment;
    }

    /**
     * Only "B2C" and "B2B1" change the title. Any other value leaves the previous title while the
     * token is still passed on, and a null type throws.
     */
    public Fragment navToTopUpEwallet(String type) {
        Fragment fragment = new TopUpEwalletFragment();
        if (type.equals("B2C")) {
            txtToolbarTitle.setText(activity.getString(R.string.str_nav_Top_Up_Ewallet));
        } else if (type.equals("B2B1")) {
            txtToolbarTitle.setText(activity.getString(R.string.str_nav_Top_Up_Ewallet_Corporate));
        }
        Bundle bundle = new Bundle();
        bundle.putString("TopUpEwalletMsgToken", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    public Fragment navToReceipts() {
        Fragment fragment = new ReceiptsFragment();
        txtToolbarTitle.setText(activity.getString(R.string.str_nav_Receipts));
        return fragment;
    }

    public Fragment navToCashOut() {
        Fragment fragment = new CashOutFragment();
        txtToolbarTitle.setText(activity.getString(R.string.str_nav_CashOut));
        return fragment;
    }

    public Fragment navToAccount() {
        Fragment fragment = new AccountFragment();
        txtToolbarTitle.setText(activity.getString(R.string.str_nav_Account));
        return fragment;
    }

    public Fragment navToReceiptsNew() {
        Fragment fragment = new ReceiptsNewFragment();
        txtToolbarTitle.setText(activity.getString(R.string.strNR_Title));
        return fragment;
    }

    public Fragment navToAnnouncements() {
        Fragment fragment = new AnnouncementsFragment();
        txtToolbarTitle.setText(activity.getString(R.string.str_nav_Announcements));
        return fragment;
    }

    /**
     * The only navigation method here that also makes the notification layout visible. Nothing in
     * this class hides it again.
     */
    public Fragment navToPrepaidAnnouncements() {
        Fragment fragment = new PrepaidAnnouncementsFragment();
        txtToolbarTitle.setText(activity.getString(R.string.str_nav_Announcements));
        rlNotification.setVisibility(View.VISIBLE);
        return fragment;
    }

    /**
     * Returns the same fragment that navToDraftPrepaidList commits directly, leaving the
     * transaction to the caller.
     */
    public Fragment launchPrepaidDraftList() {
        Fragment fragment = new Draft_Prepaid_List_Fragment();
        txtToolbarTitle.setText(activity.getString(R.string.str_nav_Prepaid_ActivationDraftList));
        return fragment;
    }

    public Fragment navToMobileNoReplacement() {
        Fragment fragment = new MobileNoReplacementFragment();
        txtToolbarTitle.setText(activity.getString(R.string.str_nav_MobileNo_Replacement));
        return fragment;
    }

    public Fragment navToSimCardReplacement() {
        Fragment fragment = new SimCardReplacementFragment();
        txtToolbarTitle.setText(activity.getString(R.string.str_nav_SimCard_Replacement));
        return fragment;
    }

    public Fragment navToReplacementStatus() {
        Fragment fragment = new ReplacementStatusFragment();
        txtToolbarTitle.setText(activity.getString(R.string.str_nav_Status_Replacement));
        return fragment;
    }

    public Fragment navToContactUs() {
        Fragment fragment = new ContactUsFragment();
        txtToolbarTitle.setText(activity.getString(R.string.str_nav_Contact_Us));
        return fragment;
    }

    public Fragment navToLiveChat() {
        Fragment fragment = new LiveChatFragment();
        txtToolbarTitle.setText(activity.getString(R.string.str_nav_Live_Chat));
        return fragment;
    }

    /**
     * Returns name only for ID type code 8 and "" otherwise. It pairs with getName to swap the two
     * fields for that code.
     */
    public String getContactPerson(int idTypeCode, String name) {
        String contactPerson = "";
        if (idTypeCode == 8) {
            contactPerson = name;
        }
        return contactPerson;
    }

    /**
     * Returns contactPerson for ID type code 8 and name for every other code.
     */
    public String getName(int idTypeCode, String name, String contactPerson) {
        String getName = name;
        if (idTypeCode == 8) {
            getName = contactPerson;
        }
        return getName;
    }

    // Foreign ID types only, Malaysian ones excluded.
    public boolean isForeignerIdTypeCode(int idTypeCode) {
        // Feeds the Foreigner flag in the prepaid request. Codes 1, 4, 5 and any unlisted code
        // give false.
        boolean isForeign = false;

        if (idTypeCode == 2 // PASSPORT
                || idTypeCode == 8 // MYPR
                || idTypeCode == 9 // MYKAS
                || idTypeCode == 10) { // WORK PERMIT
            isForeign = true;
        }
        return isForeign;
    }

    // Malaysian ID types only.
    public boolean isLocalIdTypeCode(int idTypeCode) {
        // Codes 2, 8, 9, 10 and any unlisted code give false, so a code can be neither local nor
        // foreign.
        boolean isLocal = false;

        if (idTypeCode == 1 // MYKAD
                || idTypeCode == 4 // MYTENTERA
                || idTypeCode == 5) { // POLIS
            isLocal = true;
        }
        return isLocal;
    }

    // Checks whether the ID type has a Malaysian address.
    public boolean isMalaysiaAddress(int idTypeCode) {
        // Covers every local and foreign code except 2, so passport holders are the only listed
        // type treated as lacking a Malaysian address.
        boolean isMalaysia = false;

        if (idTypeCode == 1 /*MYKAD*/
                || idTypeCode == 4 /*MYTENTERA*/
                || idTypeCode == 5 /*POLIS*/
                || idTypeCode == 8 /*MYPR*/
                || idTypeCode == 9 /*MYKAS*/
                || idTypeCode == 10 /*WORK PERMIT*/) {
            isMalaysia = true;
        }
        return isMalaysia;
    }

    public boolean isSingleImageIdType(int idTypeCode) {
        // Returns true only for codes 2 and 10. Every other code, including unlisted ones, gives
        // false.
        boolean isMalaysia = false;

        if (idTypeCode == 2 /*PASSPORT*/
                || idTypeCode == 10 /*WORK PERMIT*/) {
            isMalaysia = true;
        }
        return isMalaysia;
    }

}
