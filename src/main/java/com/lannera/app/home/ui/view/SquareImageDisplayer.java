/*
 * Posted to the UI thread by SquareImageLayoutTask once coverWidth is known, it loads the
 * same-city baby images into SquareView's four sameCityImages views.
 */
package com.lannera.app.home.ui.view;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.lannera.api.vo.DiscoverySameCityBabyModel;
import com.lannera.model.ImageOptionsInfo;

class SquareImageDisplayer implements Runnable {
    private final DiscoverySameCityBabyModel model;
    final SquareImageLayoutTask waiter;

    SquareImageDisplayer(SquareImageLayoutTask squareImageLayoutTask, DiscoverySameCityBabyModel model) {
        this.waiter = squareImageLayoutTask;
        this.model = model;
    }

    @Override
    public void run() {
        String[] urls = this.model.imageUrls.split(",");
        for (int i = 1; i < 5; i++) {
            this.waiter.squareView.sameCityImages[i - 1].getLayoutParams().height = this.waiter.squareView.coverWidth;
            // Every slot gets height coverWidth, but only slots with a URL get an image; with two
            // URLs, slots 3 and 4 keep whatever they showed before.
            if (urls.length >= i) {
                ImageLoader.getInstance().displayImage(urls[i - 1], this.waiter.squareView.sameCityImages[i - 1], ImageOptionsInfo.getImageOptions());
            }
        }
    }
}
