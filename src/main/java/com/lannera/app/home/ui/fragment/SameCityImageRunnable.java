/*
 * Posted to the UI thread by ShowSameCityThread; it sets each same-city image view's height to
 * imageCount and loads the entry's comma-separated URLs into those views.
 */
package com.lannera.app.home.ui.fragment;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.lannera.api.vo.DiscoverySameCityBabyModel;
import com.lannera.model.ImageOptionsInfo;

/**
 * 同城宝贝的图像加载
 */
class SameCityImageRunnable implements Runnable {
    final ShowSameCityThread start;
    private final DiscoverySameCityBabyModel model;
    
    SameCityImageRunnable(ShowSameCityThread start, DiscoverySameCityBabyModel model) {
        this.start = start;
        this.model = model;
    }

    @Override
    public void run() {
        String[] images = model.imageUrls.split(",");
        for (int i = 1; i < 5; i++) {
            start.fragment.sameCityImages[i - 1].getLayoutParams().height = start.fragment.imageCount;
            // Slot i gets a URL only when at least i URLs exist. For example, with two URLs, slots
            // 3 and 4 are resized but get no new image.
            if (images.length >= i) {
                ImageLoader.getInstance().displayImage(images[i - 1],
                        start.fragment.sameCityImages[i - 1],
                        ImageOptionsInfo.getImageOptions());
            }
        }
    }
}
