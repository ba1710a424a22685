/*
 * Cubic ease-out curve (x-1)^3+1: maps 0 to 0 and 1 to 1, rising fast then flattening, so 0.5
 * gives 0.875.
 */
package com.lannera.commonui.widget;

import android.view.animation.Interpolator;

class CubicEaseOutInterpolator implements Interpolator {
    final OutlineContainer container;

    CubicEaseOutInterpolator(OutlineContainer container) {
        this.container = container;
    }

    @Override
    public float getInterpolation(float input) {
        return (input - 1.0f) * (input - 1.0f) * (input - 1.0f) + 1.0f;
    }
}
