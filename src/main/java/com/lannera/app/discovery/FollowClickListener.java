/*
 * Starts a FollowTask for the bound person when tapped, asking to follow if not yet followed and
 * to unfollow otherwise, and stores it on the adapter.
 */
package com.lannera.app.discovery;

import android.view.View;

import com.lannera.api.vo.PersonInfoItem;

class FollowClickListener implements View.OnClickListener {
	final DiscoveryListAdapter adapter;	
	private final PersonInfoItem person;
	
	FollowClickListener(DiscoveryListAdapter adapter, PersonInfoItem person) {
		this.adapter = adapter;
		this.person = person;
	}
	
	@Override
	public void onClick(View v) {
		adapter.followTask = new FollowTask(adapter, person);
		adapter.followTask.execute(!person.isHasFollowed());
	}

}
