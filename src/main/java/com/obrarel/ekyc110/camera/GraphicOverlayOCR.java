/*
 * Draws the IC scanning guide over the OCR camera preview and publishes capture readiness through
 * Assets. Each draw computes a box 90% of the view's width and 40% of its height, centred in the
 * view. When setIcFound has marked the IC found, it sets the front or back ready flag according to
 * Assets.OCR_MODE and outlines the whole box. Otherwise it clears that flag, draws only the box
 * corners and counts missed draws, showing a toast after more than ten. It then draws the prompt
 * centred, recomputes the preview-to-view scale under the shared lock, stores the smaller factor
 * in Assets.scale and draws the attached graphics.
 */
package com.obrarel.ekyc110.camera;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.Toast;

import com.obrarel.ekyc110.helper.Assets;

/**
 * Overlay that draws the IC guide box and the instruction text on top of the OCR camera preview,
 * then renders the attached graphics.
 */
public class GraphicOverlayOCR extends GraphicOverlay {
  private String tag = GraphicOverlayOCR.class.getName();
  private Rect icRect = null;
  private boolean autoCapture = false;
  private boolean icFound = false;
  /**
   * Counts consecutive draws without a found IC; it resets when the IC is found or when the toast
   * fires.
   */
  private int missedFrames = 0;

  public GraphicOverlayOCR(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  /**
   * Only an actual change of state logs and schedules a redraw, so repeated calls with the same
   * value cost nothing.
   */
  public void setIcFound(boolean state)
  {
    if(icFound != state) {
      Log.e(tag, "IS IC FOUND - " + (state ? "TRUE" : "FALSE"));
      icFound = state;
      postInvalidate();
    }
  }

  @Override
  protected void onDraw(Canvas canvas) {
    super.onDraw(canvas);

    int width = this.getWidth();
    int height = this.getHeight();
    Point overlayCenter = new Point(width / 2, height / 2);

    Paint paint = new Paint();
    paint.setStyle(Paint.Style.STROKE);
    paint.setColor(Color.GREEN);
    paint.setStrokeWidth(25);

    // For a 1000x2000 view the box is 900x800 around the centre (500,1000), giving left 50, top
    // 600, right 950 and bottom 1400.
    int boxWidth = width * 90 / 100,
            boxHeight = height * 40 / 100,
            left = overlayCenter.x - boxWidth / 2,
            top = overlayCenter.y - boxHeight / 2,
            right = overlayCenter.x + boxWidth / 2,
            bottom = overlayCenter.y + boxHeight / 2;

    if(icRect == null) {
      icRect = new Rect(left, top, right, bottom);
    }

    String txtToDisplay = "";

    if(this.icFound){
        // Any mode other than FRONT, including BACK, sets the back-side flag.
        if (Assets.OCR_MODE.equals("FRONT"))
            Assets.IsGoodToCapture = true;
        else
            Assets.IsGoodToCaptureBack = true;

        missedFrames = 0;
        txtToDisplay = "Got it, processing...";
        canvas.drawRect(left, top, right, bottom, paint);
      } else {
        if (Assets.OCR_MODE.equals("FRONT"))
          Assets.IsGoodToCapture = false;
        else
          Assets.IsGoodToCaptureBack = false;

        // This counts onDraw calls rather than camera frames, so the rate depends on how often the
        // view is invalidated.
        missedFrames ++;

        if (Assets.OCR_MODE.equals("BACK"))
          txtToDisplay = "Hold your Back IC here.";
        else
          txtToDisplay = "Hold your Front IC here.";

        Paint p = new Paint(Paint.DITHER_FLAG);
        p.setStyle(Paint.Style.STROKE);
        p.setStrokeWidth(20);
        p.setColor(Color.GREEN);
        p.setStrokeJoin(Paint.Join.MITER);

        Path p1 = this.buildCornerPath(left, top, right, bottom, 150);

        canvas.drawPath(p1, p);
      }

      // The eleventh missed draw in a row resets the counter and shows the toast, so the reminder
      // repeats every eleven missed draws.
      if(missedFrames > 10){
        missedFrames = 0;

        Toast.makeText(getContext(), "Please fit your IC to the green box.", Toast.LENGTH_SHORT).show();
      }

    // Manual capture replaces the status text with the side prompt even when the IC was found, and
    // only BACK selects the back prompt here.
    if(Assets.IsManualCapture){
        txtToDisplay = "Hold your Front IC here.";

        if (Assets.OCR_MODE.equals("BACK"))
          txtToDisplay = "Hold your Back IC here.";
    }

    Paint textPaint = new Paint();
    textPaint.setColor(Color.WHITE);
    textPaint.setTextAlign(Paint.Align.CENTER);
    textPaint.setTextSize(50);
    textPaint.setTypeface(Typeface.create("sans-serif-medium", Typeface.BOLD));

    // Ascent is negative, so subtracting half of descent plus ascent centres the glyphs vertically
    // on the overlay centre.
    canvas.drawText(txtToDisplay, canvas.getWidth()/2, (int) (overlayCenter.y - ((textPaint.descent() + textPaint.ascent()) / 2)), textPaint);

    synchronized (lock) {
      if ((referenceWidth != 0) && (referenceHeight != 0)) {
        scaleFactorX = (float) canvas.getWidth() / (float) referenceWidth;
        scaleFactorY = (float) canvas.getHeight() / (float) referenceHeight;
        // Keeping the smaller factor gives one uniform scale that fits both dimensions. A
        // 1080x1920 canvas over a 480x640 reference gives 2.25 and 3.0, so 2.25 is stored.
        Assets.scale = Math.min(scaleFactorX, scaleFactorY);
      }

      for (Graphic graphic : graphics) {
        graphic .draw(canvas);
      }
    }
  }

  /**
   * Builds four L-shaped strokes reaching lineLen pixels along each edge from every corner, using
   * moveTo between them so the corners stay unconnected. With lineLen 150, the box must be at
   * least 300 wide and tall for the strokes not to overlap.
   */
  private Path buildCornerPath(int left, int top, int right, int bottom, int lineLen)
  {
    Path p = new Path();

    //left-top
    p.moveTo(left, top + lineLen);
    p.lineTo(left, top);
    p.lineTo(left + lineLen, top);

    //right-top
    p.moveTo(right - lineLen, top);
    p.lineTo(right, top);
    p.lineTo(right, top + lineLen);

    //left-bottom
    p.moveTo(left, bottom - lineLen);
    p.lineTo(left, bottom);
    p.lineTo(left + lineLen, bottom);

    //right-bottom
    p.moveTo(right - lineLen, bottom);
    p.lineTo(right, bottom);
    p.lineTo(right, bottom - lineLen);

    return p;
  }
}
