/*
 * Paints a filled, anti-aliased circle behind the children of a RelativeLayout, centred and sized
 * to the shorter side. The circle's opacity is the colour's own alpha scaled by a second 0–255
 * factor.
 */
package com.garralin.core.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.garralin.core.R;

/**
 * 圆形背景的 RelativeLayout：背景为居中的实心圆，颜色 background_color，透明度 background_alpha(0-255)
 */
public class CircleRelativeLayout extends RelativeLayout {

    /**
     * Reused on every draw. onDraw sets its colour and alpha each time, so nothing carries over
     * between frames.
     */
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int color;
    private int backgroundAlpha;

    public CircleRelativeLayout(Context context) {
        this(context, null);
    }

    public CircleRelativeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CircleRelativeLayoutLayout);
        color = a.getColor(R.styleable.CircleRelativeLayoutLayout_background_color, Color.GRAY);
        // The default of 255 leaves the colour's own alpha unchanged when the attribute is absent.
        backgroundAlpha = a.getInteger(R.styleable.CircleRelativeLayoutLayout_background_alpha, 255);
        a.recycle();
        // ViewGroups skip onDraw by default, so without this the circle would never be painted.
        setWillNotDraw(false);
    }

    /**
     * 设置圆的颜色
     */
    public void setColor(int color) {
        this.color = color;
        // invalidate schedules onDraw, which reads the new colour; backgroundAlpha stays as set
        // from XML.
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        paint.setColor(color);
        // setColor has just reset the paint alpha to the colour's alpha, so scaling must come
        // after it. For example, colour alpha 128 with backgroundAlpha 128 gives 128*128/255 = 64.
        paint.setAlpha(Color.alpha(color) * backgroundAlpha / 255);
        // For a 200x100 view the radius is 50, so the circle touches the top and bottom edges and
        // is centred at (100, 50).
        float radius = Math.min(getWidth(), getHeight()) / 2f;
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, radius, paint);
        super.onDraw(canvas);
    }
}
