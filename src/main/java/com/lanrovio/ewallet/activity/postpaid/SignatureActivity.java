package com.lanrovio.ewallet.activity.postpaid;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * A signature pad (a View, despite its name). Finger strokes are drawn over an optional draft
 * signature; the first stroke enables the given sign button. save() writes the box it sits in to
 * the given file as a JPEG.
 */
public class SignatureActivity extends View {

    private static final String TAG = SignatureActivity.class.getSimpleName();

    private final Paint paint = new Paint();
    private final Path path = new Path();
    private final LinearLayout content;
    private final File file;
    private final Button btnSign;
    private Bitmap draft;
    private boolean touchable = true;

    /** The number of strokes drawn since the pad was made or cleared; 0 means nothing drawn. */
    public int lastTouch = 0;

    public SignatureActivity(Context context, AttributeSet attrs, LinearLayout content, File file, Button btnSign,
                             byte[] draftSign, int networkStatus, int signType) {
        super(context, attrs);
        this.content = content;
        this.file = file;
        this.btnSign = btnSign;
        Log.i(TAG, "networkStatus " + networkStatus + ", signType " + signType);
        paint.setAntiAlias(true);
        paint.setColor(Color.BLACK);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeWidth(5f);
        if (draftSign != null && draftSign.length > 0) {
            draft = BitmapFactory.decodeByteArray(draftSign, 0, draftSign.length);
            // A draft can be saved as it is.
            if (draft != null && btnSign != null) btnSign.setEnabled(true);
        }
    }

    public void setTouchable(boolean touchable) {
        this.touchable = touchable;
    }

    /** Wipes the strokes and the draft. */
    public void clear() {
        path.reset();
        draft = null;
        lastTouch = 0;
        invalidate();
    }

    /** Draws v at the size of the pad's box and writes it to the file given at construction. */
    public void save(View v) {
        View source = v != null ? v : content;
        int width = Math.max(1, content.getWidth());
        int height = Math.max(1, content.getHeight());
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        source.draw(canvas);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            Log.e(TAG, "save", e);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (draft != null) {
            canvas.drawBitmap(draft, null, new Rect(0, 0, getWidth(), getHeight()), null);
        }
        canvas.drawPath(path, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!touchable) return false;
        float x = event.getX();
        float y = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                path.moveTo(x, y);
                lastTouch++;
                if (btnSign != null) btnSign.setEnabled(true);
                break;
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                path.lineTo(x, y);
                break;
            default:
                return false;
        }
        invalidate();
        return true;
    }
}
