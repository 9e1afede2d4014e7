/*
 * Holds a MyKad check's results. Images are kept as paths to files saved through DataInfo, OCR
 * text as strings, and front and back landmark scores together with a count of the scores above
 * the threshold. Image getters read the bitmap back from disk on each call. Image setters save the
 * bitmap and keep its absolute path, so DataInfo.init must run first. putFrontMyKadResponse clears
 * both counts, so the front must be put before the back.
 */
package com.obrarel.ekyc110.model;

import android.graphics.Bitmap;

import com.obrarel.ekyc110_service.model.EkycMyKadResponse;

import java.io.Serializable;
import java.util.Map;

@Deprecated
public class MyKadInfo extends DataInfo implements Serializable
{
    /**
     * Paths rather than bitmaps are stored; a path left null makes its getter return null.
     */
    private String frontImage;
    private String backImage;
    private String faceImage;
    private String frontDocImage;
    private String backDocImage;
    private String ocrIc;
    private String ocrName;
    private String ocrAddress;
    /**
     * Number of front landmark scores strictly above LANDMARK_THRESHOLD, set by
     * putFrontMyKadResponse.
     */
    private int frontLandmarkResult = 0;
    private int backLandmarkResult = 0;
    /**
     * Scores are compared with a strict greater-than, so a score of exactly 80 does not count.
     */
    private final Float LANDMARK_THRESHOLD = 80f;

    private Map<String, Float> frontLandmark;
    private Map<String, Float> backLandmark;

    public Bitmap getBackDocImage()
    {
        return getImage(backDocImage);
    }

    public Bitmap getBackImage()
    {
        return getImage(backImage);
    }

    public Map<String, Float> getBackLandmark()
    {
        return backLandmark;
    }

    public int getBackLandmarkResult()
    {
        return backLandmarkResult;
    }

    public Bitmap getFaceImage()
    {
        return getImage(faceImage);
    }

    public Bitmap getFrontDocImage()
    {
        return getImage(frontDocImage);
    }

    public Bitmap getFrontImage()
    {
        return getImage(frontImage);
    }

    public Map<String, Float> getFrontLandmark()
    {
        return frontLandmark;
    }

    public int getFrontLandmarkResult()
    {
        return frontLandmarkResult;
    }

    public String getOcrAddress()
    {
        return ocrAddress;
    }

    public String getOcrIc()
    {
        return ocrIc;
    }

    public String getOcrName()
    {
        return ocrName;
    }

    /**
     * Resets backLandmarkResult, then counts the back landmarks above the threshold. A null
     * score throws on unboxing.
     */
    public void putBackMyKadResponse(EkycMyKadResponse result)
    {
        backLandmarkResult = 0;
        // backImage is not touched here; only the document image from the response is saved.
        backDocImage = setImage(result.getDocImage()).getAbsolutePath();
        backLandmark = result.landmark;

        // Example: scores {a: 92, b: 80, c: 50} give a count of 1, since 80 is not above the
        // threshold.
        for (String key: backLandmark.keySet())
        {
            if (backLandmark.get(key) > LANDMARK_THRESHOLD)
                backLandmarkResult++;
        }
    }

    public void putFrontMyKadResponse(EkycMyKadResponse result)
    {
        this.frontLandmarkResult=0;
        // The back count is cleared too, while backLandmark and backDocImage are left as they
        // were.
        this.backLandmarkResult=0;

        //face image
        faceImage = setImage(result.getFaceImage()).getAbsolutePath();

        //doc image
        frontDocImage = setImage(result.getDocImage()).getAbsolutePath();

        //ocr result
        ocrIc = result.getOcrIc();
        ocrName = result.getOcrName();
        ocrAddress = result.getOcrAddress();

        //landmarks
        this.frontLandmark = result.landmark;

        // Counts front scores above 80 the same way as the back; a null score throws on unboxing
        // here as well.
        for (String key: frontLandmark.keySet()){
            if(frontLandmark.get(key)> LANDMARK_THRESHOLD)
                this.frontLandmarkResult++;
        }
    }

    public void setBackDocImage(Bitmap backDocImage)
    {
        // The stored path is replaced by the path of whatever file setImage writes.
        this.backDocImage = setImage(backDocImage).getAbsolutePath();
    }

    public void setBackImage(Bitmap backImage)
    {
        this.backImage = setImage(backImage).getAbsolutePath();
    }

    /**
     * Does not recount backLandmarkResult; set that separately if the map changes.
     */
    public void setBackLandmark(Map<String, Float> backLandmark)
    {
        this.backLandmark = backLandmark;
    }

    public void setBackLandmarkResult(int backLandmarkResult)
    {
        this.backLandmarkResult = backLandmarkResult;
    }

    public void setFaceImage(Bitmap faceImage)
    {
        this.faceImage = setImage(faceImage).getAbsolutePath();
    }

    public void setFrontDocImage(Bitmap frontDocImage)
    {
        this.frontDocImage = setImage(frontDocImage).getAbsolutePath();
    }

    public void setFrontImage(Bitmap frontImage)
    {
        this.frontImage = setImage(frontImage).getAbsolutePath();
    }

    /**
     * Does not recount frontLandmarkResult; set that separately if the map changes.
     */
    public void setFrontLandmark(Map<String, Float> frontLandmark)
    {
        this.frontLandmark = frontLandmark;
    }

    public void setFrontLandmarkResult(int frontLandmarkResult)
    {
        this.frontLandmarkResult = frontLandmarkResult;
    }

    public void setOcrAddress(String ocrAddress)
    {
        this.ocrAddress = ocrAddress;
    }

    public void setOcrIc(String ocrIc)
    {
        this.ocrIc = ocrIc;
    }

    public void setOcrName(String ocrName)
    {
        this.ocrName = ocrName;
    }
}
