package com.lannera.commonui.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import com.lannera.app.R;

/**
 * 标签选择层: covers the photo while a label is being placed. Offers a text label and a place
 * label, and remembers where it was last touched so the label can go there.
 */
public class LabelSelector extends FrameLayout {

    private float mLastTouchX = 0;
    private float mLastTouchY = 0;

    public LabelSelector(Context context) {
        super(context);
        setBackgroundResource(R.color.label_selector_background);
        LayoutInflater.from(context).inflate(R.layout.view_label_layout, this);
    }

    public void setTxtClicked(OnClickListener listener) {
        findViewById(R.id.label_txt).setOnClickListener(listener);
    }

    public void setAddrClicked(OnClickListener listener) {
        findViewById(R.id.label_addr).setOnClickListener(listener);
    }

    public void hide() {
        setVisibility(GONE);
    }

    /**
     * Shows the selector above every other layer of its container.
     */
    public void showToTop() {
        setVisibility(VISIBLE);
        bringToFront();
    }

    public float getmLastTouchX() {
        return mLastTouchX;
    }

    public float getmLastTouchY() {
        return mLastTouchY;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            mLastTouchX = ev.getX();
            mLastTouchY = ev.getY();
        }
        return super.dispatchTouchEvent(ev);
    }
}
