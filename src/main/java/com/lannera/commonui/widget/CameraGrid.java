/*
 * Draws a semi-transparent white rule-of-thirds grid over its area when showGrid is set, and on
 * each draw records how much taller than wide the view is in topWidth.
 */
package com.lannera.commonui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Description :九宫格
 */
public class CameraGrid extends View {
    /**
     * Set in onDraw only when width < height (e.g. 1080x1440 gives 360); otherwise it keeps its
     * last value, so it reads 0 until a taller-than-wide draw.
     */
    private int topWidth = 0;
    private boolean showGrid = true;

    public CameraGrid(Context context) {
        super(context);
    }

    public CameraGrid(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public int getTopWidth() {
        return topWidth;
    }

    public boolean isShowGrid() {
        return showGrid;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int w = getWidth();
        int h = getHeight();

        if (w < h) {
            topWidth = h - w;
        }

        if (showGrid) {
            Paint paint = new Paint();
            paint.setColor(Color.WHITE);
            // Alpha 120 of 255 makes the lines partly transparent.
            paint.setAlpha(120);
            paint.setStrokeWidth(1);
            // Integer division places the lines at thirds, e.g. w=1080 gives x=360 and x=720.
            canvas.drawLine(w / 3, 0, w / 3, h, paint);
            canvas.drawLine(w * 2 / 3, 0, w * 2 / 3, h, paint);

            canvas.drawLine(0, h / 3, w, h / 3, paint);
            canvas.drawLine(0, h * 2 / 3, w, h * 2 / 3, paint);
        }
    }

    public void setShowGrid(boolean showGrid) {
        this.showGrid = showGrid;
    }
}
