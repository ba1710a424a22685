/*
 * Maps the image loader's byte progress onto a progress bar running from 0 to 100.
 */
package com.lannera.app.login.ui.common;

import android.view.View;
import android.widget.ProgressBar;

import com.nostra13.universalimageloader.core.listener.ImageLoadingProgressListener;

class ProgressBarImageProgressListener implements ImageLoadingProgressListener {
    private final ProgressBar progressBar;

    ProgressBarImageProgressListener(ProgressBar progressBar) {
        this.progressBar = progressBar;
    }

    @Override
    public void onProgressUpdate(String imageUri, View view, int current, int total) {
        // Percentage of bytes read: 512 of 2048 gives 25; float math keeps integer division from
        // yielding 0 until the load completes.
        progressBar.setProgress((int) (100f * current / total));
    }

}
