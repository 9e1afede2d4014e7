package com.obrarel.ekyc110.camera;

import android.graphics.Canvas;
import android.hardware.Camera;

/**
 * Base class for a custom graphics object to be rendered within the graphic overlay.  Subclass
 * this and implement the {@link Graphic#draw(Canvas)} method to define the graphics element.
 */
public abstract class Graphic {
    /**
     * Scale factors, facing and size are read from the overlay on every call, so values updated
     * during its onDraw take effect at once.
     */
    private GraphicOverlay mOverlay;

    public Graphic(GraphicOverlay overlay) {
        mOverlay = overlay;
    }

    /**
     * Draw the graphic on the supplied canvas.  Drawing should use the following methods to
     * convert to view coordinates for the graphics that are drawn:
     * <p>
     * <ol>
     * <li>{@link Graphic#scaleX(float)} and {@link Graphic#scaleY(float)} adjust the size of
     * the supplied value from the preview scale to the view scale.</li>
     * <li>{@link Graphic#translateX(float)} and {@link Graphic#translateY(float)} adjust the
     * coordinate from the preview's coordinate system to the view coordinate system.</li>
     * </ol>
     *
     * @param canvas drawing canvas
     */
    public abstract void draw(Canvas canvas);

    /**
     * Checks whether a point is within the bounding box of this graphic.
     * The provided point should be relative to this graphic's containing overlay.
     *
     * @param x An x parameter in the relative context of the canvas.
     * @param y A y parameter in the relative context of the canvas.
     * @return True if the provided point is contained within this graphic's bounding box.
     */
    public abstract boolean contains(float x, float y);

    /**
     * Adjusts a horizontal value of the supplied value from the preview scale to the view
     * scale.
     */
    public float scaleX(float horizontal) {
        // Sizes are only scaled, never mirrored.
        return horizontal * mOverlay.scaleFactorX;
    }

    /**
     * Adjusts a vertical value of the supplied value from the preview scale to the view scale.
     */
    public float scaleY(float vertical) {
        return vertical * mOverlay.scaleFactorY;
    }

    /**
     * Adjusts the x coordinate from the preview's coordinate system to the view coordinate
     * system.
     */
    public float translateX(float x) {
        // The front camera mirrors horizontally. Example: width 1080, scale 1.5, x 100 gives 1080
        // - 150 = 930.
        if (mOverlay.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            return mOverlay.getWidth() - scaleX(x);
        } else {
            return scaleX(x);
        }
    }

    /**
     * Adjusts the y coordinate from the preview's coordinate system to the view coordinate
     * system.
     */
    public float translateY(float y) {
        // Vertical coordinates are never mirrored.
        return scaleY(y);
    }

    /**
     * Redraws the whole overlay, not only this graphic.
     */
    public void postInvalidate() {
        mOverlay.postInvalidate();
    }
}
