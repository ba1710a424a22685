/*
 * Frame loop that fades an outline container out over 500 ms, reposting itself every 16 ms until
 * time runs out, then zeroes progress and stops the container.
 */
package com.lannera.commonui.widget;

import android.view.animation.AnimationUtils;

class OutlineFrameRunnable implements Runnable {
    final OutlineContainer container;

    OutlineFrameRunnable(OutlineContainer container) {
        this.container = container;
    }

    @Override
    public void run() {
        // The container's startTime must be set before the first post, because elapsed time is
        // measured from it.
        long t = AnimationUtils.currentAnimationTimeMillis() - container.startTime;
        if (t >= 500L) {
            container.fadeProgress = 0.0f;
            container.invalidate();
            container.stop();
        } else {
            // The input falls from 1 toward 0 as time passes; e.g. t=250 gives an input of 0.5.
            container.fadeProgress = container.interpolator.getInterpolation(1.0f - t / 500.0f);
            container.invalidate();
            container.postDelayed(container.frameRunnable, 16L);
        }
    }
}
