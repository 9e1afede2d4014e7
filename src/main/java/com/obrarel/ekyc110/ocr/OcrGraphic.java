package com.obrarel.ekyc110.ocr;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.Log;

import com.google.android.gms.vision.text.Text;
import com.google.android.gms.vision.text.TextBlock;
import com.obrarel.ekyc110.camera.Graphic;
import com.obrarel.ekyc110.camera.GraphicOverlayOCR;
import com.obrarel.ekyc110.helper.Assets;
import com.obrarel.ekyc110.helper.Config;

/**
 * Graphic instance for rendering TextBlock position, size, and ID within an associated graphic
 * overlay view.
 */
@Deprecated
public class OcrGraphic extends Graphic {

    private static final int TEXT_COLOR = 0;

    /**
     * Shared by every instance and created by the first constructor that finds them null, so
     * changing a paint here changes all graphics.
     */
    private static Paint sRectPaint;
    private static Paint sTextPaint;
    private final TextBlock mText;
    private int mId;
    private GraphicOverlayOCR mGraphicOverlay;

    public OcrGraphic(GraphicOverlayOCR overlay, TextBlock text) {
        super(overlay);
        mGraphicOverlay = overlay;
        mText = text;

        if (sRectPaint == null) {
            sRectPaint = new Paint();
            sRectPaint.setColor(TEXT_COLOR);
            sRectPaint.setStyle(Paint.Style.STROKE);
            sRectPaint.setStrokeWidth(4.0f);
        }

        if (sTextPaint == null) {
            sTextPaint = new Paint();
            sTextPaint.setColor(TEXT_COLOR);
            sTextPaint.setTextSize(54.0f);
        }

        // Redraw the overlay, as this graphic has been added.
        postInvalidate();
    }

    public int getId() {
        return mId;
    }

    public void setId(int id) {
        this.mId = id;
    }

    public TextBlock getTextBlock() {
        return mText;
    }

    /**
     * Checks whether a point is within the bounding box of this graphic. The provided point should
     * be relative to this graphic's containing overlay.
     *
     * @param x An x parameter in the relative context of the canvas.
     * @param y A y parameter in the relative context of the canvas.
     * @return True if the provided point is contained within this graphic's bounding box.
     */
    @Override
    public boolean contains(float x, float y) {
        TextBlock text = mText;
        if (text == null) {
            return false;
        }
        // The bounding box is in detector image coordinates and is mapped through
        // translateX/translateY to match the overlay-relative point.
        RectF rect = new RectF(text.getBoundingBox());
        rect.left = translateX(rect.left);
        rect.top = translateY(rect.top);
        rect.right = translateX(rect.right);
        rect.bottom = translateY(rect.bottom);
        // The comparisons are strict, so a point exactly on an edge counts as outside.
        return (rect.left < x && rect.right > x && rect.top < y && rect.bottom > y);
    }

    /**
     * Draws the text block annotations for position, size, and raw value on the supplied canvas.
     */
    @Override
    public void draw(Canvas canvas) {
        TextBlock text = mText;
        if (text == null) {
            return;
        }

        RectF rect = new RectF(text.getBoundingBox());
        rect.left = translateX(rect.left);
        rect.top = translateY(rect.top);
        rect.right = translateX(rect.right);
        rect.bottom = translateY(rect.bottom);

        String regex = Config.IC_REGEX;

        if (Assets.OCR_MODE.equals("BACK")) {
            regex = Config.IC_REGEX_BACK;
        }

        // String.matches needs the whole block text to match. Blocks that fail it are still drawn
        // but leave the overlay's found flag unchanged.
        if(text.getValue().matches(regex)) {
            Log.e("OcrGraphic", "TEXT = " + text.getValue());

            RectF greenRect = new RectF(Assets.GreenBox.left, Assets.GreenBox.top, Assets.GreenBox.right, Assets.GreenBox.bottom);

            Log.e("OcrDetectorProcessor", "GREEN BOX WIDTH = " + greenRect.width() + " HEIGHT = " + greenRect.height());
            Log.e("OcrDetectorProcessor", "IC RECT WIDTH = " + rect.width() + " HEIGHT = " + rect.height());

            Log.e("OcrDetectorProcessor", "IC RECT " + (greenRect.contains(rect) ? "IS ":"IS NOT ") + "WITHIN GREEN BOX");

            // Spaces are measured from the block's centre. For a green box with top 100 and bottom
            // 500, a centre at y 250 gives top 150 and bottom 250, so it sits in the upper half.
            float topSpace = rect.centerY() - greenRect.top;
            float bottomSpace = greenRect.bottom - rect.centerY();
            float leftSpace = rect.centerX() - greenRect.left;
            float rightSpace = greenRect.right - rect.centerX();

            Log.e("OcrDetectorProcessor", "TOP SPACE = " + topSpace);
            Log.e("OcrDetectorProcessor", "BOTTOM SPACE = " + bottomSpace);
            Log.e("OcrDetectorProcessor", "LEFT SPACE = " + leftSpace);
            Log.e("OcrDetectorProcessor", "RIGHT SPACE = " + rightSpace);

            boolean IcFound = false;

            // FRONT wants the block in the upper part of the box, other modes the lower part. Both
            // need it wholly inside and wider than 200 overlay pixels.
            if (Assets.OCR_MODE.equals("FRONT")) {
                IcFound = greenRect.contains(rect) && topSpace < bottomSpace && leftSpace < rightSpace && rect.width() > 200;
            }else{
                IcFound = greenRect.contains(rect) && bottomSpace < topSpace && rightSpace < leftSpace && rect.width() > 200;
            }

            // Each matching block overwrites the flag, so the last matching block drawn decides
            // it.
            if (IcFound) {
                mGraphicOverlay.setIcFound(true);
            }else{
                mGraphicOverlay.setIcFound(false);
            }
        }

        sRectPaint.setColor(TEXT_COLOR);
        canvas.drawRect(rect, sRectPaint);

        // Each line's text is drawn with its baseline on the bottom edge of that line's box.
        for (Text textComponent : text.getComponents()) {
            float left = translateX(textComponent.getBoundingBox().left);
            float bottom = translateY(textComponent.getBoundingBox().bottom);
            canvas.drawText(textComponent.getValue(), left, bottom, sTextPaint);
        }
    }

}
