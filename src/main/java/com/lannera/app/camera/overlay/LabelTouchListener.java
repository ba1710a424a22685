/*
 * Lets a label view tell its overlay that it was pressed, so the overlay knows which label is
 * current and where the touch began in raw screen coordinates.
 */
package com.lannera.app.camera.overlay;

import android.view.MotionEvent;
import android.view.View;

import com.lannera.commonui.widget.LabelView;
import com.lannera.commonui.widget.MyImageViewDrawableOverlay;

/**
 * Label touch listener.
 *
 */
class LabelTouchListener implements View.OnTouchListener{

    private final MyImageViewDrawableOverlay overlay;
    private final LabelView label;

    LabelTouchListener(MyImageViewDrawableOverlay overlay, LabelView label){
        this.overlay = overlay;
        this.label = label;
    }

    @Override
    public boolean onTouch(View v, MotionEvent motionEvent) {
        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_DOWN:
                overlay.setCurrentLabel(label, motionEvent.getRawX(), motionEvent.getRawY());
                break;
        }
        // Returning false leaves the event unconsumed, so other handlers still get the gesture;
        // only ACTION_DOWN is acted on.
        return false;
    }
}
