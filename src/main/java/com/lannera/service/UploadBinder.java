/*
 * Lets a bound client obtain the running UploadFeedService directly.
 */
package com.lannera.service;

import android.os.Binder;

public class UploadBinder extends Binder {
    final UploadFeedService owner;
    public UploadBinder(UploadFeedService uploadFeedService){this.owner = uploadFeedService;}
    public UploadFeedService getService(){
        return owner;
    }
}
