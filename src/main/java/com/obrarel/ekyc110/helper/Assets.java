/*
 * Process-wide static state shared between screens: the service handle, captured bitmaps, capture
 * flags and settings, plus small helpers. The helpers add a JSON property, check permissions,
 * rotate a bitmap, and encode a bitmap as Base64 JPEG. Screens talk through these fields instead
 * of intent extras, so a writer must set a field before the screen that reads it starts.
 */
package com.obrarel.ekyc110.helper;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.util.Base64;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.obrarel.ekyc110_service.EkycService;

import java.io.ByteArrayOutputStream;
import java.io.File;

import org.json.JSONObject;

public class Assets {

    public static boolean isOnline = false;
    public static EkycService ekycService;
    public static File directory;
    public static Bitmap capturedImage;
    public static Bitmap capturedFaceImage;
    public static final boolean IS_DEBUG_MODE = true;

    public static JSONObject registrationJson;
    public static boolean IsGoodToCapture = false;
    public static boolean IsGoodToCaptureBack = false;
    public static boolean IsManualCapture = false;
    public static Rect GreenBox;
    public static double FACE_MATCH_LEVEL;
    public static double scale;
    public static String OCR_MODE="FRONT";
    public static String locationCoordinate = "0,0";

    /**
     * Gson's addProperty replaces any existing value under the same key; input that is not a JSON
     * object makes getAsJsonObject throw.
     */
    public static String insertProperty(String json, String key, String value){
        JsonObject jsonObject = JsonParser.parseString(json).getAsJsonObject();
        jsonObject.addProperty(key, value);
        return jsonObject.toString();
    }

    /**
     * Every permission is checked without stopping early, and an empty array yields true.
     */
    public static boolean isAllPermissionGranted(Context context, String[] permissions) {
        boolean check = true;
        for(String permission : permissions)
            if(context.checkCallingOrSelfPermission(permission) != PackageManager.PERMISSION_GRANTED)
                check = false;
        return check;
    }

    /**
     * An empty grantResults array, which Android can deliver when a request is interrupted, also
     * yields true.
     */
    public static boolean isAllPermissionGranted(int[] grantResults) {
        boolean check = true;
        for (int grantResult : grantResults) {
            if (grantResult != PackageManager.PERMISSION_GRANTED) {
                check = false;
            }
        }
        return check;
    }

    /**
     * The source bitmap is recycled unless it is itself returned, so callers must use only the returned bitmap afterwards.
     */
    public static Bitmap rotateImage(Bitmap source, int angle) {
        Matrix matrix = new Matrix();
        matrix.postRotate(angle);
        // Rotating by 90 or 270 swaps the dimensions, for example 640x480 becomes 480x640;
        // filtering smooths the resampled pixels.
        Bitmap rotateBitmap = Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix, true);
        // createBitmap can hand back the source itself, for example at angle 0, so recycling only
        // a distinct source keeps the returned bitmap usable.
        if (rotateBitmap != source) source.recycle();
        return rotateBitmap;
    }

    public static String toBase64(Bitmap bitmap){
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        // Android's Base64.DEFAULT inserts line breaks into the output, so receivers must accept
        // wrapped Base64.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, byteArrayOutputStream);
        byte[] byteArray = byteArrayOutputStream .toByteArray();
        return Base64.encodeToString(byteArray, Base64.DEFAULT);
    }
}
