/*
 * Callback receiving a touch event together with a string value tied to it.
 */
package com.lannera.commonui.widget;

import android.view.MotionEvent;

public interface OnTouchLetterChangeListener {

    public void onTouchLetterChange(MotionEvent event, String s);

}
