/*
 * Callbacks marking a slide gesture: one when it begins, one when it ends.
 */
package com.lannera.commonui.widget;

public interface SlideListener {
    void slideStart();

    void slideEnd();
}
