/*
 * Draws a strip of 27 index letters, "#" then A to Z, in rows of equal height that fill the view,
 * and reports the letter under the finger to a listener while the strip is pressed or dragged.
 * onTouchEvent maps the touch's y to a row, sets touching and invalidates. onDraw then shades the
 * strip while it is held and drops the shade once the finger is lifted or the gesture is
 * cancelled.
 */
package com.lannera.commonui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Description :字母索引条，"#" 在最上，A-Z 依次向下
 */
public class SlideBar extends View {
    private static final String[] LETTERS = { "#", "A", "B", "C", "D", "E", "F", "G", "H", "I",
            "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z" };

    private OnTouchLetterChangeListener listener;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean touching = false;

    public SlideBar(Context context) {
        super(context);
    }

    public SlideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnTouchLetterChangeListenner(OnTouchLetterChangeListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (touching) {
            canvas.drawColor(0x22000000);
        }
        // Each row is a 27th of the height: a 540 px view gives 20 px rows and 14 px text.
        float cell = (float) getHeight() / LETTERS.length;
        paint.setColor(Color.parseColor("#ff4466"));
        paint.setTextSize(cell * 0.7f);
        paint.setTextAlign(Paint.Align.CENTER);
        for (int i = 0; i < LETTERS.length; i++) {
            // The baseline sits 0.8 of the way down its row, so in 20 px rows the text of row 0
            // ends at 16 px and that of row 1 at 36 px.
            canvas.drawText(LETTERS[i], getWidth() / 2f, cell * (i + 0.8f), paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The letter under the finger: rows of equal height, clamped to the first and last.
        int index = (int) (event.getY() / getHeight() * LETTERS.length);
        // Worked example: y = 275 in a 540 px view gives 275 / 540 * 27 = 13.75, so index 13, "M".
        // A drag far below the view would give 27 or more, and clamping turns that into "Z".
        index = Math.max(0, Math.min(LETTERS.length - 1, index));
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                touching = true;
                if (listener != null) {
                    listener.onTouchLetterChange(event, LETTERS[index]);
                }
                break;
            default:
                // Up, cancel and any other action end the shading without calling the listener.
                touching = false;
                break;
        }
        invalidate();
        // Returning true claims the whole gesture, so the later moves keep arriving here.
        return true;
    }
}
