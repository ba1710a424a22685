/*
 * Animates a BounceScroller back by a given distance and tells it when the move is done. recover()
 * runs a 500 ms ValueAnimator from 0 to the distance. Each frame turns the growth since the last
 * frame into an offsetBy() step and reports the content's new top to the scroller's
 * offsetListener. A normal end calls onRecoverAnimatorFinished with the edge and state that
 * recover() stored; a cancel sets a flag that suppresses that call.
 */
package com.lannera.commonui.widget.bounceview;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.annotation.TargetApi;
import android.view.animation.DecelerateInterpolator;

@TargetApi(11)
class BounceRecoverAnimator implements Animator.AnimatorListener,
        ValueAnimator.AnimatorUpdateListener {
    private boolean fromTop;
    private BounceScroller.State state;
    private ValueAnimator animator;
    final BounceScroller scroller;

    private boolean cancelled;
    private int lastValue;

    BounceRecoverAnimator(BounceScroller scroller) {
        this.scroller = scroller;
    }

    /**
     * Cancelling a running animator fires onAnimationCancel and then onAnimationEnd, so the end
     * callback sees the flag and skips the finish notice.
     */
    public void cancel() {
        if (animator != null && animator.isRunning()) {
            animator.cancel();
        }
        animator = null;
    }

    @Override
    public void onAnimationCancel(Animator arg0) {
        cancelled = true;
    }

    @Override
    public void onAnimationEnd(Animator arg0) {
        animator = null;
        if (!cancelled) {
            scroller.onRecoverAnimatorFinished(fromTop, state);
        }
    }

    @Override
    public void onAnimationRepeat(Animator arg0) {

    }

    @Override
    public void onAnimationStart(Animator arg0) {

    }

    @Override
    public void onAnimationUpdate(ValueAnimator animator) {
        int newAbsValue = (Integer) animator.getAnimatedValue();
        // The steps are negative and add up to minus the full height. For height 100 and frames at
        // 30, 70 and 100, the steps are -30, -40 and -30.
        int deltaY = lastValue - newAbsValue;
        scroller.offsetBy(deltaY);
        lastValue = newAbsValue;
        if (scroller.offsetListener != null) {
            int offsetY = scroller.contentView.getTop();
            scroller.offsetListener.onOffset(fromTop, offsetY);
        }
    }

    /**
     * Starts the recover animation that moves the scroller back by the given distance.
     */
    public void recover(boolean top, int height, BounceScroller.State state) {
        cancel();
        // The cancel() just above sets the flag. It must be cleared here, or this new run would
        // never report finishing.
        cancelled = false;

        this.fromTop = top;
        this.state = state;
        this.animator = new ValueAnimator();
        animator.setIntValues(0, height);
        lastValue = 0;
        animator.setDuration(500);
        animator.setRepeatCount(0);
        // The interpolator is created once and kept on the scroller, so every later run reuses it.
        if (scroller.interpolator == null) {
            scroller.interpolator = new DecelerateInterpolator();
        }

        animator.setInterpolator(scroller.interpolator);
        animator.addListener(this);
        animator.addUpdateListener(this);
        animator.start();
    }
}
