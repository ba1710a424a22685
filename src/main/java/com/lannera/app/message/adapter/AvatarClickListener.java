/*
 * Click handler for a message row's avatar: it opens the info screen for the item's publisher,
 * using the context held by the owning MessageAdapter.
 */
package com.lannera.app.message.adapter;

import android.view.View;

import com.lannera.api.vo.MessageItem;
import com.lannera.app.baby.BabyNavigator;

/* 头像点击监听 */
class AvatarClickListener implements View.OnClickListener {
	final MessageAdapter adapter;
	private final MessageItem item;

	AvatarClickListener(MessageAdapter adapter, MessageItem item) {
		this.adapter = adapter;
		this.item = item;
	}

	@Override
	public void onClick(View v) {
		BabyNavigator.getInst().gotoInfo(adapter.context, item.getPublisher());
	}
}
