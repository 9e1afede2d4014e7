package com.obrarel.ekyc110.camera;

import android.content.Context;
import android.graphics.Canvas;
import android.hardware.Camera;
import android.util.AttributeSet;
import android.view.View;

import java.util.HashSet;
import java.util.Set;

/**
 * A view which renders a series of custom graphics to be overlayed on top of an associated preview
 * (i.e., the camera preview).
 *
 * Supports scaling and mirroring of the graphics relative the camera's preview properties.  The
 * idea is that detection items are expressed in terms of a preview size, but need to be scaled up
 * to the full view size, and also mirroring in the case of the front-facing camera.
 *
 * Associated {@link Graphic} items should use the following methods to convert to view coordinates
 * for the graphics that are drawn:
 *
 * {@link Graphic#scaleX(float)} and {@link Graphic#scaleY(float)} adjust the size of the
 * supplied value from the preview scale to the view scale.
 * {@link Graphic#translateX(float)} and {@link Graphic#translateY(float)} adjust the coordinate
 * from the preview's coordinate system to the view coordinate system.
 */
public abstract class GraphicOverlay extends View {
    /**
     * Drawing iterates graphics under this lock, so changes to graphics or the reference size made
     * elsewhere need the same lock to avoid concurrent modification.
     */
    protected final Object lock = new Object();

    /**
     * A value of 0 means unknown. The scale factors then keep their last value, initially 1.0.
     */
    protected int referenceWidth;
    protected int referenceHeight;
    protected float scaleFactorX = 1.0f;
    protected float scaleFactorY = 1.0f;
    protected int facing = Camera.CameraInfo.CAMERA_FACING_BACK;

    /**
     * A set, so draw order is unspecified and an equal graphic added twice is kept once.
     */
    protected Set<Graphic> graphics = new HashSet<>();

    public GraphicOverlay(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        synchronized (lock) {
            // Example: a 1080x1440 canvas with a 480x640 reference gives 2.25 on both axes.
            if ((referenceWidth != 0) && (referenceHeight != 0)) {
                scaleFactorX = (float) canvas.getWidth() / (float) referenceWidth;
                scaleFactorY = (float) canvas.getHeight() / (float) referenceHeight;
            }

            for (Graphic graphic : graphics) {
                graphic .draw(canvas);
            }
        }
    }
}
