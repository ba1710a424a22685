/*
 * Runs when the clear-cache dialog is confirmed. It empties the image loader's disk cache and then
 * sets the settings screen's cache-size label to zero.
 */
package com.lannera.app.setting;

import android.content.DialogInterface;

import com.nostra13.universalimageloader.core.ImageLoader;

class ClearCacheConfirmListener implements DialogInterface.OnClickListener {
	final ClearCacheClickListener parent;
	
	ClearCacheConfirmListener(ClearCacheClickListener parent) {
		this.parent = parent;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
        ImageLoader.getInstance().clearDiskCache();
        parent.activity.cacheSizeText.setText("0.0M");
	}
	
}
