/*
 * Frame layout that lets the user drag its first child to the right and finishes the hosting
 * Activity once the child is scrolled almost a full screen width away. Mostly horizontal drags
 * past the touch slop are intercepted from the children. onTouchEvent then moves the child with
 * negative scrollTo offsets and fades its background with the distance. On release, velocity or
 * the halfway point picks a Scroller animation either off screen or back to zero. computeScroll
 * advances that animation frame by frame until the finish threshold is crossed. contentView stays
 * null until the delayed capture runs, and each path that moves it checks for that.
 */
package com.lannera.commonui.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.Scroller;

public class SlideRightOutView extends FrameLayout {

    private Context context;
    private Scroller scroller;
    private VelocityTracker velocityTracker;
    /**
     * Minimum horizontal travel in pixels before a drag is taken from the children.
     */
    private int touchSlop;
    /**
     * Last touch X, set on down by either handler and advanced on each move, so a move scrolls by
     * the delta since the previous event.
     */
    private float downX;
    private float downY;
    /**
     * Once true for a gesture, interception returns true so later events go to onTouchEvent; it is
     * reset on each down.
     */
    private boolean intercepting = false;
    /**
     * Width of the Activity's display; stays 0 when the context is not an Activity.
     */
    private int screenWidth;
    private boolean interceptEnabled = true;
    private boolean finishing = false; //是否正在finish自己所在的Activity
    /**
     * Starts true and is set again whenever interception begins, so the next onTouchEvent fires
     * slideStart once and clears it.
     */
    private boolean pendingSlideStart = true;
    private SlideListener slideListener;

    /**
     * First child, filled in by FirstChildCapture about 100 ms after construction; null before
     * that or when there is no child.
     */
    View contentView;

    public SlideRightOutView(Context context) {
        super(context);
        init(context);
    }

    public SlideRightOutView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public SlideRightOutView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void updateBackgroundAlpha() {
        if (contentView != null) {
            Drawable background = contentView.getBackground();
            if (background != null) {
                // Alpha falls linearly from 255 at scroll 0 to 0 at -screenWidth; e.g. width 1080
                // and scrollX -540 give 127.
                background.setAlpha((int) ((double) (screenWidth + contentView.getScrollX())
                        / (double) screenWidth * 255.0));
                contentView.setBackgroundDrawable(background);
            }
        }

    }

    /**
     * Scrolls by destX relative to the current position over 500 ms, because startScroll takes a
     * distance, not a target; the frames are applied in computeScroll after the invalidate.
     */
    private void animateScrollTo(int destX) {
        if (contentView != null) {
            int startX = contentView.getScrollX();
            int startY = contentView.getScrollY();
            scroller.startScroll(startX, startY, destX, 0, 500);
            invalidate();
        }
    }

    private void init(Context context) {
        this.context = context;
        this.touchSlop = ViewConfiguration.get(this.context).getScaledTouchSlop();
        scroller = new Scroller(this.context);
        //获取屏幕宽度
        if (this.context instanceof Activity) {
            screenWidth = ((Activity) this.context).getWindowManager().getDefaultDisplay()
                    .getWidth();
        }
        // Capture is delayed because the constructor runs before child views are added.
        this.postDelayed(new FirstChildCapture(this), 100);
    }

    /**
     * The finishing flag makes this run at most once per view; it hides the content, then finishes
     * the Activity unless it is already finishing.
     */
    private void finishActivity() {
        if (finishing)
            return;
        finishing = true;
        if (contentView != null) {
            contentView.setVisibility(View.GONE);
        }
        if (context != null && context instanceof Activity && !((Activity) context).isFinishing()) {
            ((Activity) context).finish();
        }
    }

    @Override
    public void computeScroll() {
        if (contentView != null && !scroller.isFinished()) {
            // Each frame moves the content to the Scroller's current position, updates the alpha
            // and invalidates again until the animation reports done.
            if (scroller.computeScrollOffset()) {
                int startX = contentView.getScrollX();
                int startY = contentView.getScrollY();
                int endX = scroller.getCurrX();
                int endY = scroller.getCurrY();
                if (startX != endX || startY != endY) {
                    contentView.scrollTo(endX, endY);
                    updateBackgroundAlpha();

                    // Finishes once the content is within 10 px of a full width away; e.g. width
                    // 1080 triggers below -1070.
                    if (contentView.getScrollX() < -screenWidth + 10) {
                        finishActivity();
                    }
                }
                postInvalidate();
            }
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!interceptEnabled) {
            return super.onInterceptTouchEvent(ev);
        }
        int action = ev.getAction();
        float x = ev.getX();
        float y = ev.getY();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                this.downX = x;
                this.downY = y;
                this.intercepting = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = Math.abs(x - downX);
                float dy = Math.abs(y - downY);
                // Only a mostly horizontal move beyond the slop claims the gesture, so vertical
                // scrolling stays with the children.
                if (dx > this.touchSlop && dx > dy) {
                    this.intercepting = true;
                    pendingSlideStart = true;
                }
                break;
            default:
                break;
        }
        return this.intercepting ? this.intercepting : super
                .onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The tracker is obtained lazily and reused across gestures until the view is detached.
        if (this.velocityTracker == null) {
            this.velocityTracker = VelocityTracker.obtain();
        }
        this.velocityTracker.addMovement(event);

        int action = event.getAction();
        float x = event.getX();
        float y = event.getY();
        if (pendingSlideStart) {
            pendingSlideStart = false;
            if (slideListener != null) {
                slideListener.slideStart();
            }
        }
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                // A new touch stops a running settle animation, so the user can catch the content
                // mid-flight.
                if (!scroller.isFinished()) {
                    scroller.abortAnimation();
                }
                this.downX = x;
                this.downY = y;
                break;
            case MotionEvent.ACTION_MOVE:
                if (contentView != null) {
                    // Dragging right gives a negative diff, which makes scrollX more negative and
                    // moves the content rightward.
                    float diffX = this.downX - x;
                    this.downX = x;
                    int scrollX = contentView.getScrollX();
                    float toScrollX = scrollX + diffX;
                    // A positive scroll would move the content left, so it is capped at 0.
                    if (toScrollX > 0) {
                        toScrollX = 0;
                    }
                    // While the content is already shifted right and moving further right, the
                    // offset is floored at -screenWidth; e.g. width 1080, scrollX -1070 and a 30
                    // px move give -1080, not -1100.
                    if (diffX < 0 && scrollX < 0) {
                        if (toScrollX > 0) {
                            toScrollX = 0;
                        } else {
                            //不能让整个屏幕都滑进来
                            if (toScrollX < -screenWidth) {
                                toScrollX = -screenWidth;
                            }
                        }
                    }
                    contentView.scrollTo((int) toScrollX, contentView.getScrollY());
                    updateBackgroundAlpha();
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (contentView != null) {
                    if (slideListener != null) {
                        slideListener.slideEnd();
                    }
                    final VelocityTracker velocityTracker = this.velocityTracker;
                    // Velocity is in pixels per 100 ms, so the thresholds of 50 mean 500 px per
                    // second.
                    velocityTracker.computeCurrentVelocity(100);
                    float velocityX = velocityTracker.getXVelocity();
                    int scrollX = contentView.getScrollX();
                    int destX = 0;
                    // A right fling slides off, a left fling returns, and otherwise going past
                    // half the width slides off; values are deltas, e.g. width 1080 and scrollX
                    // -300 sliding off give -780.
                    if (scrollX <= 0) {
                        if (velocityX > 50) {
                            destX = -screenWidth - scrollX;
                        } else if (velocityX < -50) {
                            destX = -scrollX;
                        } else {
                            if (scrollX < -screenWidth / 2) {
                                destX = -screenWidth - scrollX;
                            } else if (scrollX >= -screenWidth / 2) {
                                destX = -scrollX;
                            }
                        }
                    }
                    // Content scrolled left of rest is animated back to 0 no matter the velocity.
                    animateScrollTo(scrollX > 0 ? -scrollX : destX);
                }
                break;
            default:
                break;
        }
        // Consumes every event, so the rest of the gesture, including up or cancel, keeps arriving
        // here.
        return true;
    }

    public void setOnSlideListener(SlideListener slideListener) {
        this.slideListener = slideListener;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Returns the tracker to the pool; a later touch obtains a new one.
        if (this.velocityTracker != null) {
            this.velocityTracker.recycle();
            this.velocityTracker = null;
        }
    }
}
