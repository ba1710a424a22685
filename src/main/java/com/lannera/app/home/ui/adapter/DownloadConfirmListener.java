/*
 * Handles the confirm button of the mobile-data import prompt. It stores permission for bulk
 * import over mobile data, so later taps skip the prompt, then starts the import.
 */
package com.lannera.app.home.ui.adapter;

import android.content.DialogInterface;
import android.view.View;

import com.lannera.app.App;

class DownloadConfirmListener implements DialogInterface.OnClickListener {
	final FeedClickListener listener;
	private final View view;

	DownloadConfirmListener(FeedClickListener listener, View view) {
		this.listener = listener;
		this.view = view;
	}

	@Override
	public void onClick(DialogInterface dialogInterface, int i) {
		App.getApp().getSettingInfo().setDownloadable4G(true);
		listener.gotoMultiPhotoActivity(view);
	}
}
