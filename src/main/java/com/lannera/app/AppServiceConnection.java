/*
 * Hands the service from the UploadFeedService bind in App onto App.uploadService when the binder
 * is an UploadBinder; other binders and disconnects leave the field unchanged.
 */
package com.lannera.app;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.lannera.service.UploadBinder;

class AppServiceConnection implements ServiceConnection {

    private final App app;

    AppServiceConnection(App app) {
        this.app = app;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder binder) {
        if (binder instanceof UploadBinder) {
            app.uploadService = ((UploadBinder) binder).getService();
        }
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
    }
}
