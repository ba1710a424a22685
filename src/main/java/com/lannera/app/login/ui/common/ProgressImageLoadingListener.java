/*
 * Shows a progress bar while an image loads through Universal Image Loader and hides it when
 * loading ends in success, failure or cancellation. The bar and the completion callback may each
 * be null, and the callback runs only after a successful load.
 */
package com.lannera.app.login.ui.common;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ProgressBar;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

class ProgressImageLoadingListener implements ImageLoadingListener {

    private final ProgressBar progressBar;
    private final Runnable completion;


    ProgressImageLoadingListener(ProgressBar progressBar, Runnable completion) {
        this.progressBar = progressBar;
        this.completion =  completion;
    }

    @Override
    public void onLoadingCancelled(String imageUri, View view) {
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
        if (completion != null) {
            completion.run();
        }
    }

    @Override
    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
    }

    @Override
    public void onLoadingStarted(String imageUri, View view) {
        // Resets to 0 so a reused bar does not show the previous load's progress.
        if (progressBar != null) {
            progressBar.setVisibility(View.VISIBLE);
            progressBar.setProgress(0);
        }
    }
}
