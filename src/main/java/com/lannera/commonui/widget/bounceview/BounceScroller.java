/*
 * Lets the single child be dragged past its top or bottom scroll limit by shifting it with
 * offsetTopAndBottom, then has BounceRecoverAnimator slide it back to 0. onInterceptTouchEvent
 * takes a gesture away from the child once it passes touch slop toward an enabled edge the child
 * cannot scroll past. onTouchEvent then moves the content by half the finger's travel. setState
 * reports each change of State, with its edge, to offsetListener. The content's top is the shared
 * measure: 0 at rest, positive when pulled down at the top edge, negative at the bottom edge.
 */
package com.lannera.commonui.widget.bounceview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.Interpolator;
import android.widget.FrameLayout;

/**
 * Wraps one scrolling child and lets it be pulled past its top or bottom edge; on release it
 * springs back. Each edge bounces only once enabled with ifHeaderBounce / ifFooterBounce.
 */
public class BounceScroller extends FrameLayout {

    public enum State {
        /** at rest */
        NORMAL,
        /** pulled past an edge */
        PULLING,
        /** springing back after release */
        RECOVERING
    }

    /**
     * A pull moves the content by this fraction of the finger's distance.
     */
    private static final float PULL_RATIO = 0.5F;

    /**
     * Set from the first child in onFinishInflate. While it is null, both touch handlers return
     * false and offsetBy does nothing.
     */
    View contentView;
    BounceScrollListener offsetListener;
    Interpolator interpolator;

    private final BounceRecoverAnimator recoverAnimator = new BounceRecoverAnimator(this);
    private State state = State.NORMAL;
    private boolean headerBounce = false;
    private boolean footerBounce = false;
    private final int touchSlop;
    /**
     * downY is where the gesture began and is used for the slop test. lastY is the last y already
     * applied to the content, so each move adds only its own step.
     */
    private float downY;
    private float lastY;
    private boolean pulling = false;

    public BounceScroller(Context context) {
        this(context, null);
    }

    public BounceScroller(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void ifHeaderBounce(boolean bounce) {
        this.headerBounce = bounce;
    }

    public void ifFooterBounce(boolean bounce) {
        this.footerBounce = bounce;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        if (getChildCount() > 0) {
            contentView = getChildAt(0);
        }
    }

    /**
     * Moves the content by deltaY pixels, without a layout pass.
     */
    void offsetBy(int deltaY) {
        if (contentView != null) {
            contentView.offsetTopAndBottom(deltaY);
            invalidate();
        }
    }

    void onRecoverAnimatorFinished(boolean fromTop, State state) {
        setState(fromTop, state);
    }

    private void setState(boolean topEdge, State newState) {
        // Only a real change reaches the listener, so a drag of many PULLING moves reports once.
        if (state != newState) {
            state = newState;
            if (offsetListener != null) {
                offsetListener.onState(topEdge, newState);
            }
        }
    }

    private boolean atTop() {
        return !contentView.canScrollVertically(-1);
    }

    private boolean atBottom() {
        return !contentView.canScrollVertically(1);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (contentView == null) {
            return false;
        }
        switch (ev.getActionMasked()) {
        case MotionEvent.ACTION_DOWN:
            downY = lastY = ev.getY();
            pulling = false;
            recoverAnimator.cancel();
            // a touch during the spring back takes the content where it is
            pulling = contentView.getTop() != 0;
            break;
        case MotionEvent.ACTION_MOVE:
            float dy = ev.getY() - downY;
            // The distance is measured from the down point, so a pull starts only beyond touch
            // slop. Resetting lastY to the current y keeps the slop itself from jumping the
            // content.
            if ((dy > touchSlop && headerBounce && atTop())
                    || (dy < -touchSlop && footerBounce && atBottom())) {
                pulling = true;
                lastY = ev.getY();
            }
            break;
        default:
            break;
        }
        return pulling;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (contentView == null) {
            return false;
        }
        switch (ev.getActionMasked()) {
        case MotionEvent.ACTION_DOWN:
            // Returning pulling keeps the gesture here only when a pull is already under way.
            return pulling;
        case MotionEvent.ACTION_MOVE:
            if (!pulling) {
                return false;
            }
            int top = contentView.getTop();
            // Worked example: a 40 px finger move shifts the content 20 px. The int cast drops the
            // fraction of each step.
            int delta = (int) ((ev.getY() - lastY) * PULL_RATIO);
            lastY = ev.getY();
            // the content never crosses back over its resting place, and each edge needs to be
            // enabled
            int newTop = top + delta;
            // Worked example: a top of 10 and a step of -30 would give -20. The content stops at 0
            // and does not pass on to the other edge's bounce.
            if (top > 0 && newTop < 0 || top < 0 && newTop > 0) {
                newTop = 0;
            }
            if (newTop > 0 && !headerBounce || newTop < 0 && !footerBounce) {
                newTop = 0;
            }
            offsetBy(newTop - top);
            if (newTop != 0) {
                setState(newTop > 0, State.PULLING);
            }
            if (offsetListener != null) {
                // Called on every move, even when the offset stays 0.
                offsetListener.onOffset(newTop > 0, newTop);
            }
            return true;
        case MotionEvent.ACTION_UP:
        case MotionEvent.ACTION_CANCEL:
            pulling = false;
            int offset = contentView.getTop();
            if (offset != 0) {
                setState(offset > 0, State.RECOVERING);
                // Only a non-zero offset springs back. RECOVERING is reported first, with the edge
                // taken from the offset's sign.
                recoverAnimator.recover(offset > 0, offset, State.NORMAL);
            }
            return true;
        default:
            return pulling;
        }
    }
}
