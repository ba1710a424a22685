/*
 * Background thread that waits on squareView's monitor until coverWidth is set, then posts a
 * SquareImageDisplayer to the activity's UI thread. The wait ends only when other code calls
 * notify on squareView; an interrupt ends it early and prints the stack trace.
 */
package com.lannera.app.home.ui.view;

import com.lannera.api.vo.DiscoverySameCityBabyModel;

class SquareImageLayoutTask extends Thread {
    private final DiscoverySameCityBabyModel model;
    final SquareView squareView;

    SquareImageLayoutTask(SquareView squareView, DiscoverySameCityBabyModel model) {
        this.squareView = squareView;
        this.model = model;
    }

    @Override
    public void run() {
        synchronized (this.squareView) {
            // Wait until the cover size is known before laying out the images.
            if (this.squareView.coverWidth == 0) {
                try {
                    this.squareView.wait();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
            // With no activity the images are never shown.
            if (this.squareView.activity != null) {
                this.squareView.activity.runOnUiThread(new SquareImageDisplayer(this, this.model));
            }
        }
    }
}
