package com.lannera.commonui.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

/**
 * ViewPager that turns its pages while they move, as chosen by setTransitionEffect. Pages that are
 * OutlineContainers also get an outline while moving.
 */
public class JazzyViewPager extends ViewPager {

    public enum TransitionEffect {
        Standard, RotateDown
    }

    private static final float ROTATION_MAX = 15.0F;

    private TransitionEffect effect = TransitionEffect.Standard;

    public JazzyViewPager(Context context) {
        super(context);
    }

    public JazzyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTransitionEffect(TransitionEffect effect) {
        this.effect = effect;
    }

    @Override
    protected void onPageScrolled(int position, float offset, int offsetPixels) {
        int width = getWidth();
        boolean settled = offset == 0;
        for (int i = 0; i < getChildCount() && width > 0; i++) {
            View page = getChildAt(i);
            // -1 for a page one screen to the left, 0 for the shown page, 1 one screen right
            float pagePosition = (page.getLeft() - getScrollX()) / (float) width;
            if (effect == TransitionEffect.RotateDown && !settled
                    && Math.abs(pagePosition) < 1) {
                // turns around the bottom centre, as if the pages hang from a point below
                page.setPivotX(page.getWidth() * 0.5F);
                page.setPivotY(page.getHeight());
                page.setRotation(ROTATION_MAX * pagePosition);
            } else {
                page.setRotation(0);
            }
            if (page instanceof OutlineContainer) {
                if (settled) {
                    ((OutlineContainer) page).start();
                } else {
                    ((OutlineContainer) page).show();
                }
            }
        }
        super.onPageScrolled(position, offset, offsetPixels);
    }
}
