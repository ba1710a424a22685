package com.lannera.commonui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Animatable;
import android.view.animation.AnimationUtils;
import android.view.animation.Interpolator;
import android.widget.FrameLayout;

/**
 * A page of JazzyViewPager that draws an outline around itself while pages move, and fades it
 * out once they settle.
 */
public class OutlineContainer extends FrameLayout implements Animatable {

    private final Paint outlinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean running = false;
    long startTime;
    /**
     * Outline opacity, 1 fully drawn and 0 gone.
     */
    float fadeProgress = 0.0f;
    final Interpolator interpolator = new CubicEaseOutInterpolator(this);
    final Runnable frameRunnable = new OutlineFrameRunnable(this);

    public OutlineContainer(Context context) {
        super(context);
        float density = context.getResources().getDisplayMetrics().density;
        outlinePaint.setStyle(Paint.Style.STROKE);
        outlinePaint.setStrokeWidth(2 * density);
        outlinePaint.setColor(Color.WHITE);
        setWillNotDraw(false);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (fadeProgress > 0) {
            float inset = outlinePaint.getStrokeWidth() / 2;
            outlinePaint.setAlpha((int) (fadeProgress * 255));
            canvas.drawRect(inset, inset, getWidth() - inset, getHeight() - inset, outlinePaint);
        }
    }

    /**
     * Shows the outline at full strength while the pages move.
     */
    void show() {
        stop();
        fadeProgress = 1.0f;
        invalidate();
    }

    /**
     * Starts fading the outline out, if it is shown.
     */
    @Override
    public void start() {
        if (running || fadeProgress <= 0) {
            return;
        }
        running = true;
        startTime = AnimationUtils.currentAnimationTimeMillis();
        post(frameRunnable);
    }

    @Override
    public void stop() {
        if (!running) {
            return;
        }
        running = false;
        removeCallbacks(frameRunnable);
    }

    @Override
    public boolean isRunning() {
        return running;
    }
}
