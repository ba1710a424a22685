/*
 * Draws a list of MyHighlightViews over the zoomable image and routes each touch gesture to a
 * highlight or a bound LabelView before the inherited ImageViewTouch handling sees it. ACTION_DOWN
 * decides who owns the gesture: a label set through setCurrentLabel at the same raw point,
 * otherwise the topmost highlight whose getHit is not HIT_NONE. If neither, it clears the
 * selection and passes the gesture to the super class. Moves beyond the touch slop drag the label
 * or grow or move the highlight. An ACTION_UP without such movement counts as a click, or as a
 * delete on the delete button. The HighlightListener hears onFocusChange, onDown, onMove and
 * onClick.
 */
package com.lannera.commonui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import it.sephiroth.android.library.imagezoom.ImageViewTouch;

import java.util.ArrayList;
import java.util.List;

/**
 * 图片覆盖层: draws MyHighlightViews over the image and lets the user move, scale, rotate and
 * delete them, and drag the LabelViews bound to it. Events go to the HighlightListener.
 */
public class MyImageViewDrawableOverlay extends ImageViewTouch {

    /**
     * Draw order: the last entry is painted on top, so onTouchEvent hit-tests from the end
     * backwards.
     */
    private final List<MyHighlightView> highlightViews = new ArrayList<MyHighlightView>();
    /**
     * Only labels registered here can be picked up by setCurrentLabel; any other label is ignored.
     */
    private final List<LabelView> labels = new ArrayList<LabelView>();
    private MyHighlightView selectedHighlightView;
    private HighlightListener drawableListener;

    /**
     * The label touched last, dragged until the finger lifts.
     */
    private LabelView currentLabel;
    /**
     * Raw screen coordinates of the last applied drag step, compared on ACTION_DOWN with the
     * event's raw point.
     */
    private float labelLastRawX;
    private float labelLastRawY;

    /**
     * Set on every ACTION_DOWN, including touches later passed to the super class.
     */
    private float mLastMotionScrollX;
    private float mLastMotionScrollY;

    // gesture on a highlight or label, decided on ACTION_DOWN
    private MyHighlightView touchedView;
    private int touchedHit = MyHighlightView.HIT_NONE;
    private boolean ownGesture = false;
    private boolean moved = false;
    private float downX;
    private float downY;
    private float lastX;
    private float lastY;
    /**
     * Below this distance from the down point a gesture still counts as a tap.
     */
    private int touchSlop;

    public MyImageViewDrawableOverlay(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MyImageViewDrawableOverlay(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setOnDrawableEventListener(HighlightListener listener) {
        this.drawableListener = listener;
    }

    public void addHighlightView(MyHighlightView view) {
        highlightViews.add(view);
        invalidate();
    }

    /**
     * If the removed view was selected, the selection is cleared without calling onFocusChange.
     */
    public void removeHightlightView(MyHighlightView view) {
        if (view == null) {
            return;
        }
        highlightViews.remove(view);
        if (view == selectedHighlightView) {
            selectedHighlightView = null;
        }
        invalidate();
    }

    /**
     * Setting the same view again returns early, so onFocusChange fires only on a real change;
     * null deselects.
     */
    public void setSelectedHighlightView(MyHighlightView view) {
        MyHighlightView old = selectedHighlightView;
        if (old == view) {
            return;
        }
        if (old != null) {
            old.setSelected(false);
        }
        if (view != null) {
            view.setSelected(true);
        }
        selectedHighlightView = view;
        invalidate();
        if (drawableListener != null) {
            drawableListener.onFocusChange(old, view);
        }
    }

    public void addLabel(LabelView label) {
        labels.add(label);
    }

    public void removeLabel(LabelView label) {
        labels.remove(label);
        if (label == currentLabel) {
            currentLabel = null;
        }
    }

    /**
     * Called when a bound label is touched: the gesture that follows drags it.
     */
    public void setCurrentLabel(LabelView label, float rawX, float rawY) {
        // The label must already be bound through addLabel; otherwise the touch falls through to
        // the normal highlight handling.
        if (labels.contains(label)) {
            currentLabel = label;
            labelLastRawX = rawX;
            labelLastRawY = rawY;
        }
    }

    public float getmLastMotionScrollX() {
        return mLastMotionScrollX;
    }

    public float getmLastMotionScrollY() {
        return mLastMotionScrollY;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (MyHighlightView view : highlightViews) {
            view.draw(canvas);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
        case MotionEvent.ACTION_DOWN:
            mLastMotionScrollX = x;
            mLastMotionScrollY = y;
            downX = lastX = x;
            downY = lastY = y;
            moved = false;
            touchedView = null;
            touchedHit = MyHighlightView.HIT_NONE;
            // a label set by an earlier touch that never reached this view is dropped
            if (currentLabel != null && (event.getRawX() != labelLastRawX
                    || event.getRawY() != labelLastRawY)) {
                currentLabel = null;
            }
            if (currentLabel != null) {
                ownGesture = true;
                return true;
            }
            // the highlight drawn last lies on top
            for (int i = highlightViews.size() - 1; i >= 0; i--) {
                int hit = highlightViews.get(i).getHit(x, y);
                if (hit != MyHighlightView.HIT_NONE) {
                    touchedView = highlightViews.get(i);
                    touchedHit = hit;
                    break;
                }
            }
            ownGesture = touchedView != null;
            if (ownGesture) {
                // A hit on the delete button leaves the selection unchanged; the delete itself
                // waits for a tap on ACTION_UP.
                if (touchedHit != MyHighlightView.HIT_DELETE) {
                    setSelectedHighlightView(touchedView);
                }
                if (touchedHit == MyHighlightView.HIT_GROW) {
                    touchedView.startGrow(x, y);
                }
                if (drawableListener != null) {
                    drawableListener.onDown(touchedView);
                }
                return true;
            }
            // The touch is on empty image, so the selection is cleared and break hands the gesture
            // to the zoom and pan handling.
            setSelectedHighlightView(null);
            break;
        case MotionEvent.ACTION_MOVE:
            if (!ownGesture) {
                break;
            }
            // Once set, moved stays true for the rest of the gesture. For example, with a slop of
            // 8 and a finger 5 px from the down point and then 10 px away, it turns true on the
            // second move.
            if (!moved && Math.hypot(x - downX, y - downY) > touchSlop) {
                moved = true;
            }
            if (moved) {
                if (currentLabel != null) {
                    float rawX = event.getRawX();
                    float rawY = event.getRawY();
                    // The delta is truncated to whole pixels, and only that part is added to
                    // labelLastRawX/Y, so fractions carry into the next move. For example, raw
                    // going from 100 to 102.7 gives dx 2 and a new last value of 102.
                    int dx = (int) (rawX - labelLastRawX);
                    int dy = (int) (rawY - labelLastRawY);
                    currentLabel.updateLocation((int) (currentLabel.labelLeft + dx),
                            (int) (currentLabel.labelTop + dy));
                    labelLastRawX += dx;
                    labelLastRawY += dy;
                } else if (touchedHit == MyHighlightView.HIT_GROW) {
                    // growTo measures against the centre distance and angle captured by startGrow
                    // on ACTION_DOWN, not against the previous move.
                    touchedView.growTo(x, y);
                    if (drawableListener != null) {
                        drawableListener.onMove(touchedView);
                    }
                } else if (touchedHit == MyHighlightView.HIT_INSIDE) {
                    // lastX and lastY advance on every move, so motion made while still inside the
                    // slop is never applied to the highlight.
                    touchedView.moveBy(x - lastX, y - lastY);
                    if (drawableListener != null) {
                        drawableListener.onMove(touchedView);
                    }
                }
            }
            lastX = x;
            lastY = y;
            return true;
        case MotionEvent.ACTION_UP:
        case MotionEvent.ACTION_CANCEL:
            if (!ownGesture) {
                break;
            }
            // A cancelled gesture is never treated as a click.
            boolean tapped = !moved && event.getActionMasked() == MotionEvent.ACTION_UP;
            if (currentLabel != null) {
                LabelView label = currentLabel;
                currentLabel = null;
                if (tapped && drawableListener != null) {
                    drawableListener.onClick(label);
                }
            } else if (tapped && touchedHit == MyHighlightView.HIT_DELETE) {
                // delete() only notifies the highlight's delete listener; the highlight stays in
                // highlightViews until removeHightlightView is called.
                touchedView.delete();
            } else if (tapped && drawableListener != null) {
                drawableListener.onClick(touchedView);
            }
            ownGesture = false;
            touchedView = null;
            return true;
        default:
            // Other actions, such as an extra finger going down, are consumed during an owned
            // gesture so they don't reach the zoom handling.
            if (ownGesture) {
                return true;
            }
            break;
        }
        // Reached only when this overlay does not own the gesture.
        return super.onTouchEvent(event);
    }
}
