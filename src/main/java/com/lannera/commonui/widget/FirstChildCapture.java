/*
 * Runnable that stores the slide view's first child as its content view; if there is no child, the
 * content view becomes null.
 */
package com.lannera.commonui.widget;

class FirstChildCapture implements Runnable {

    final SlideRightOutView slideView;

    FirstChildCapture(SlideRightOutView slideView) {
        this.slideView = slideView;
    }

    @Override
    public void run() {
        slideView.contentView = slideView.getChildAt(0);
    }
}
