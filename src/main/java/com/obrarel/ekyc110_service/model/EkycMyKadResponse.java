/*
 * Parses a Gson JsonObject into typed fields, all within the constructor. It reads "type" and the
 * "landmarks" float map first. For "FRONT" it also reads the IC number, name and address, and
 * decodes two Base64 images into Bitmaps; for "BACK" it decodes only the document image. Every
 * failure becomes a ResponseException whose message names the kind of failure. Getters and setters
 * then expose or overwrite the parsed values after construction.
 */
package com.obrarel.ekyc110_service.model;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

import com.google.gson.JsonObject;
import com.obrarel.ekyc110_service.urlconnect.ResponseException;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

public class EkycMyKadResponse {

    private String ocrType;
    private String ocrIc;
    private String ocrName;
    private String ocrAddress;
    private Bitmap docImage;
    private Bitmap faceImage;
    /**
     * Initialised at declaration so the constructor can put into it directly; public, so callers
     * can also reach it without the getter.
     */
    public Map<String, Float> landmark = new HashMap<>();

    public EkycMyKadResponse(JsonObject response) throws ResponseException {
        // Read first because its value decides which other fields are required; a missing key
        // makes get return null, and the resulting exception is reported as incomplete.
        try {
            ocrType = getString(response, "type");
        } catch (Exception e) {
            throw new ResponseException("Incomplete Response Field");
        }

        try {
            // Each landmark value must convert to float. For example, {"eyeL": 12.5} stores 12.5f,
            // while a non-numeric value aborts the whole constructor.
            JsonObject landmarkObj = response.get("landmarks").getAsJsonObject();
            for (String key : landmarkObj.keySet()) {
                Float strValue = landmarkObj.get(key).getAsFloat();
                landmark.put(key, strValue);
            }
        } catch (Exception e) {
            throw new ResponseException("Incomplete Response Field");
        }

        // The comparison is case-sensitive, so "front" falls through to the final else.
        if (Objects.equals(ocrType, "FRONT")) {
            try {
                ocrIc = getString(response, "icNumber");
                ocrName = getString(response, "name");
                ocrAddress = getString(response, "fullAddress");
                String docImageStr = getString(response, "documentImageBase64");
                String faceImageStr = getString(response, "faceImageBase64");

                docImage = stringToBitmap(docImageStr);
                faceImage = stringToBitmap(faceImageStr);
            } catch (NullPointerException e ) {
                throw new ResponseException("Incomplete Response Field");
            } catch (ArrayIndexOutOfBoundsException | IllegalArgumentException e) {
                throw new ResponseException("Image Corrupted");
            } catch (Exception e) {
                throw new ResponseException("Something goes wrong in response");
            }
        } else if (Objects.equals(ocrType, "BACK")) {
            try {
                String docImageStr = getString(response, "documentImageBase64");
                docImage = stringToBitmap(docImageStr);
            } catch (NullPointerException e ) {
                throw new ResponseException("Incomplete Response Field");
            } catch (ArrayIndexOutOfBoundsException | IllegalArgumentException e) {
                throw new ResponseException("Image Corrupted");
            } catch (Exception e) {
                throw new ResponseException("Something goes wrong in response");
            }
        } else {
            throw new ResponseException("Incomplete Response Field");
        }
    }

    /**
     * Removes the two-character sequence backslash plus n, not real newline characters. For
     * example, "JALAN 1\nTAMAN" written with a literal backslash becomes "JALAN 1TAMAN".
     */
    private String getString(JsonObject object, String name) {
        return object.get(name).getAsString().replace("\\n", "");
    }

    private Bitmap stringToBitmap(String imageStr) {
        // Base64.decode throws IllegalArgumentException on malformed input. decodeByteArray
        // returns null for bytes it cannot decode, which is turned into the same exception type so
        // the constructor reports "Image Corrupted".
        byte[] imageBytes = Base64.decode(imageStr, Base64.NO_WRAP);
        Bitmap bitmap = BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.length);
        if (bitmap == null) {
            throw new IllegalArgumentException("Image Corrupted");
        }
        return bitmap;
    }

    public Bitmap getDocImage() {
        return docImage;
    }

    public Bitmap getFaceImage() {
        return faceImage;
    }

    /**
     * Returns the live map, so changes made by the caller affect this object.
     */
    public Map<String, Float> getLandmark() {
        return landmark;
    }

    public String getOcrAddress() {
        return ocrAddress;
    }

    public String getOcrIc() {
        return ocrIc;
    }

    public String getOcrName() {
        return ocrName;
    }

    public String getOcrType() {
        return ocrType;
    }

    public void setDocImage(Bitmap docImage) {
        this.docImage = docImage;
    }

    public void setFaceImage(Bitmap faceImage) {
        this.faceImage = faceImage;
    }

    public void setLandmark(Map<String, Float> landmark) {
        this.landmark = landmark;
    }

    public void setOcrAddress(String ocrAddress) {
        this.ocrAddress = ocrAddress;
    }

    public void setOcrIc(String ocrIc) {
        this.ocrIc = ocrIc;
    }

    public void setOcrName(String ocrName) {
        this.ocrName = ocrName;
    }

    public void setOcrType(String ocrType) {
        this.ocrType = ocrType;
    }
}
