/*
 * Hides the share tip view and sends an app-wide broadcast with the action "BRAODCAST_DELETE_TIP",
 * which receivers must match exactly.
 */
package com.lannera.app.home.ui.view;

import android.content.Intent;
import android.view.View;

import com.lannera.app.App;

 class ShareTipCloseListener implements View.OnClickListener {
	final ShareTipView owner;

	ShareTipCloseListener(ShareTipView owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.setVisibility(View.GONE);
		Intent intent = new Intent("BRAODCAST_DELETE_TIP");
		App.getAppInstance().sendBroadcast(intent);

	}

}
