/*
 * Background thread that waits for LayoutReadyListener to measure the first same-city image and
 * then posts a SameCityImageRunnable to the UI thread, provided the fragment still has an
 * activity.
 */
package com.lannera.app.home.ui.fragment;

import com.lannera.api.vo.DiscoverySameCityBabyModel;

/**
 * 等待布局完成，显示图像
 */
class ShowSameCityThread extends Thread {
    final DiscoveryFragment fragment;
    private final DiscoverySameCityBabyModel model;

    ShowSameCityThread(DiscoveryFragment fragment, DiscoverySameCityBabyModel model) {
        this.fragment = fragment;
        this.model = model;
    }

    @Override
    public void run() {
        // 与LayoutReadyListener共用fragment作为锁
        synchronized (fragment) {
            // Because imageCount is checked inside the lock, a layout that already finished skips
            // the wait instead of waiting for a notify that was already sent.
            if (fragment.imageCount == 0) {
                try {
                    fragment.wait();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
            if (fragment.getActivity() != null) {
                fragment.getActivity().runOnUiThread(new SameCityImageRunnable(this, model));
            }
        }
    }
}
