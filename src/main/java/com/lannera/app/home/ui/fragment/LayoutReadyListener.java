/*
 * One-shot global layout listener that stores the measured width of the first same-city image in
 * imageCount and wakes any ShowSameCityThread waiting on the fragment.
 */
package com.lannera.app.home.ui.fragment;

import android.view.ViewTreeObserver;

/**
 * 全局的Layout更新
 */
class LayoutReadyListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final DiscoveryFragment fragment;

    LayoutReadyListener(DiscoveryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onGlobalLayout() {
        fragment.imageCount = fragment.sameCityImages[0].getWidth();
        // 唤醒等待布局完成的ShowSameCityThread
        synchronized (fragment) {
            fragment.notifyAll();
        }
        // Unregistering stops later layout passes from overwriting imageCount and notifying again.
        fragment.sameCityImages[0].getViewTreeObserver().removeGlobalOnLayoutListener(this);
    }
}
