/*
 * Shares the text and image URL given by showShareTips through the share target tapped in the
 * horizontal list.
 */
package com.lannera.app.home.ui.view;

import android.app.Activity;
import android.view.View;

import com.lannera.common.util.ShareUtils;
import com.lannera.common.util.ShareUtils.ShareItem;

import it.sephiroth.android.library.widget.AdapterView;
import it.sephiroth.android.library.widget.AdapterView.OnItemClickListener;

 class ShareItemClickListener implements OnItemClickListener {
	final ShareTipView owner;
	private final String shareText;
	private final String imageUrl;

	ShareItemClickListener(ShareTipView owner, String shareText, String imageUrl) {
		this.owner = owner;
		this.shareText = shareText;
		this.imageUrl = imageUrl;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

		// Position indexes ShareUtils.getShareItems(), the list the ShareTipView adapter was built
		// from; the view's context must be an Activity or the cast fails.
		ShareItem share = ShareUtils.getShareItems().get(position);
		ShareUtils.share((Activity) owner.context, share.getType(), shareText, imageUrl);
	}

}
