package com.obrarel.ekyc110_service;

import android.graphics.Bitmap;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.obrarel.ekyc110_service.callback.ServiceSessionCallback;
import com.obrarel.ekyc110_service.urlconnect.ConnectUtil;
import com.obrarel.ekyc110_service.urlconnect.ConnectUtilCallback;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Client of the eKYC service. Every call is a POST under the endpoint given to init, with the API
 * key as a Bearer token; the calls after requestSession carry the session id as a form field.
 * The request builders are returned unexecuted: the caller sets its callback and executes, and
 * gets the reply as a String. Paths and fields: wt-notes/EKYC-API.md.
 */
public class EkycService {

    private String apiKey;
    private String endPoint;
    private JsonObject extraParam;
    private String sessionId;
    private long sessionExpiry;

    /**
     * Per ID type (e.g. "mykad", "mys_tentera"), whether its back side must be captured; set by
     * requestSession, null until then.
     */
    public JsonObject isBackIDRequired;

    public void init(String apiKey, String endPoint) {
        init(apiKey, endPoint, null);
    }

    public void init(String apiKey, String endPoint, JsonObject extraParam) {
        this.apiKey = apiKey;
        this.endPoint = endPoint.endsWith("/") ? endPoint : endPoint + "/";
        this.extraParam = extraParam;
    }

    public boolean isInit() {
        return apiKey != null && endPoint != null;
    }

    public boolean isSessionAlive() {
        return sessionId != null && System.currentTimeMillis() < sessionExpiry;
    }

    public String getSessionId() {
        return sessionId != null ? sessionId : "";
    }

    /**
     * Opens a new session; the extra parameters given to init go in the body. The callback hears
     * onComplete once the session id is kept, onError for a failed or refused request.
     */
    public void requestSession(ServiceSessionCallback callback) {
        JsonObject body = extraParam != null ? extraParam.deepCopy() : new JsonObject();
        request("v1/session")
                .setJsonObjectBody(body)
                .asJsonObject()
                .setCallback(new ConnectUtilCallback() {
                    @Override
                    public void onCompleted(Object result) {
                        JsonObject json = (JsonObject) result;
                        if (json == null || !json.has("status")
                                || !json.get("status").getAsString().equalsIgnoreCase("success")) {
                            callback.onError();
                            return;
                        }
                        JsonObject data = json.getAsJsonObject("data");
                        long expiresIn = data.get("expiresIn").getAsLong();
                        JsonElement backRequired = data.get("isBackIDRequired");
                        sessionId = data.get("sessionId").getAsString();
                        sessionExpiry = System.currentTimeMillis() + expiresIn * 1000;
                        isBackIDRequired = backRequired != null && backRequired.isJsonObject()
                                ? backRequired.getAsJsonObject() : null;
                        callback.onComplete();
                    }

                    @Override
                    public void onError(Exception exception) {
                        callback.onError();
                    }
                })
                .execute();
    }

    /**
     * One side of a document ("FRONT" or "BACK"; a passport is sent as "FRONT").
     */
    public ConnectUtil idOcr(Bitmap image, String side, boolean exportFace, String idType, String sdkExtraInfo) {
        Map<String, String> fields = sessionFields(sdkExtraInfo);
        fields.put("side", side);
        fields.put("idType", idType);
        fields.put("exportFace", String.valueOf(exportFace));
        return request("v1/id-ocr")
                .setMultipartFormData(fields)
                .setMultipartFormImage(toJpeg(image))
                .asString();
    }

    /**
     * Front and back of a document in one request; the reply carries data.frontID and data.backID.
     */
    public ConnectUtil idOcr(Bitmap front, Bitmap back, String side, boolean exportFace, String idType, String sdkExtraInfo) {
        Map<String, String> fields = sessionFields(sdkExtraInfo);
        fields.put("side", side);
        fields.put("idType", idType);
        fields.put("exportFace", String.valueOf(exportFace));
        return request("v1/id-ocr")
                .setMultipartFormData(fields)
                .setMultipartFormImages(toJpeg(front), toJpeg(back))
                .asString();
    }

    /**
     * Compares a selfie with the face of the document read in this session.
     */
    public ConnectUtil faceCompare(Bitmap face, String sdkExtraInfo) {
        return request("v1/face-compare")
                .setMultipartFormData(sessionFields(sdkExtraInfo))
                .setMultipartFormImage(toJpeg(face))
                .asString();
    }

    public ConnectUtil faceLiveness(File video, String sdkExtraInfo) {
        return request("v1/face-liveness")
                .setMultipartFormDataAndVideo(sessionFields(sdkExtraInfo), video)
                .asString();
    }

    /**
     * Liveness and face match on one video.
     */
    public ConnectUtil faceVideo(File video, boolean exportFace, String sdkExtraInfo) {
        Map<String, String> fields = sessionFields(sdkExtraInfo);
        fields.put("exportFace", String.valueOf(exportFace));
        return request("v1/face-video")
                .setMultipartFormDataAndVideo(fields, video)
                .asString();
    }

    /**
     * The data read from a passport chip, as a JSON body; dates as DateUtil.convertFromMrzDate
     * gives them.
     */
    public ConnectUtil passportNFCInfo(String surname, String gender, String serial, String personalNumber,
                                       String issuer, String nationality, String birth, String expiry,
                                       String face) {
        JsonObject body = new JsonObject();
        body.addProperty("sessionId", getSessionId());
        body.addProperty("surname", surname);
        body.addProperty("gender", gender);
        body.addProperty("serial", serial);
        body.addProperty("personalNumber", personalNumber);
        body.addProperty("issuer", issuer);
        body.addProperty("nationality", nationality);
        body.addProperty("birth", birth);
        body.addProperty("expiry", expiry);
        body.addProperty("face", face);
        return request("v1/passport-nfc")
                .setJsonObjectBody(body)
                .asString();
    }

    private ConnectUtil request(String path) {
        return new ConnectUtil()
                .load(endPoint + path)
                .addHeader("Authorization", "Bearer " + apiKey);
    }

    private Map<String, String> sessionFields(String sdkExtraInfo) {
        Map<String, String> fields = new LinkedHashMap<>();
        fields.put("sessionId", getSessionId());
        if (sdkExtraInfo != null) fields.put("sdkExtraInfo", sdkExtraInfo);
        return fields;
    }

    private static byte[] toJpeg(Bitmap bitmap) {
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, stream);
        return stream.toByteArray();
    }
}
