/*
 * A touch view that builds one Path from finger strokes and can render that path into a bitmap.
 * onTouchEvent appends points to the path and invalidates, onDraw paints the path, getImage paints
 * the same path onto a white bitmap, and clearPath empties it. The signed flag, set on the first
 * touch-down and cleared by clearPath, decides whether getImage returns anything.
 */
package com.garralin.configtasklib.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Signature pad: draws the finger's strokes in black on white.
 */
public class SignView extends View {
    /**
     * A single round-capped stroke paint is shared by onDraw and getImage, so the screen and the
     * exported image look the same.
     */
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    /**
     * Becomes true on any touch-down, even a tap, and is reset only by clearPath.
     */
    private boolean signed;

    public SignView(Context context) {
        this(context, null);
    }

    public SignView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SignView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setColor(Color.BLACK);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
        // Width is 6 dp converted to pixels, for example 12 px at density 2.
        paint.setStrokeWidth(6 * getResources().getDisplayMetrics().density);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawPath(path, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Stops a scrolling parent from taking over the gesture partway through a stroke.
                getParent().requestDisallowInterceptTouchEvent(true);
                // moveTo starts a new sub-path, so earlier strokes stay and are not joined to this
                // one.
                path.moveTo(x, y);
                // a tap leaves a dot
                path.lineTo(x + 0.1f, y + 0.1f);
                signed = true;
                break;
            case MotionEvent.ACTION_MOVE:
                // A MOVE event can batch several samples; adding the historical ones first keeps
                // fast strokes from turning into straight chords.
                for (int i = 0; i < event.getHistorySize(); i++) {
                    path.lineTo(event.getHistoricalX(i), event.getHistoricalY(i));
                }
                path.lineTo(x, y);
                break;
            default:
                break;
        }
        invalidate();
        // Returning true for DOWN is what makes the view receive the later MOVE events.
        return true;
    }

    /**
     * 签名图片（白底）；还没有签名时返回 null。
     */
    public Bitmap getImage() {
        // Also null before layout, because a bitmap of width or height 0 cannot be created.
        if (!signed || getWidth() <= 0 || getHeight() <= 0) {
            return null;
        }
        Bitmap bitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // White is painted first because only the path is drawn here, not the view's background.
        canvas.drawColor(Color.WHITE);
        canvas.drawPath(path, paint);
        return bitmap;
    }

    public void clearPath() {
        path.reset();
        signed = false;
        invalidate();
    }
}
