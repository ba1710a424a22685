/*
 * Sends a follow or unfollow request for one person off the main thread, with a progress dialog
 * shown from onPreExecute until the result arrives. The Boolean parameter is the target state:
 * true follows, false unfollows. On success the person's followed flag is set to that state and
 * the adapter refreshes, so the label changes only after the server agrees.
 */
package com.lannera.app.discovery;

import android.os.AsyncTask;

import com.lannera.api.facade.SnsFacade;
import com.lannera.api.vo.PersonInfoItem;
import com.lannera.common.rpc.model.inter.BaseResponse;
import com.lannera.common.util.RPCUtil;

class FollowTask extends AsyncTask<Boolean, Void, Boolean> {
	
	final DiscoveryListAdapter adapter;
	PersonInfoItem person;
	
	FollowTask(DiscoveryListAdapter adapter, PersonInfoItem person) {
		this.adapter = adapter;
		this.person = person;
	}

	@Override
	protected Boolean doInBackground(Boolean... param) {
		return doRequestFollow(param);
	}

	@Override
	protected void onPostExecute(Boolean result) {
		handleFollowResult(result);
	}
	
	protected Boolean doRequestFollow(Boolean... param) {
		try {
			BaseResponse<?> res;
			if (param[0]) {
				res = RPCUtil.getRpcProxy(SnsFacade.class)
						.follow(person.getParent().getUid() + "");
			} else {
				res = RPCUtil.getRpcProxy(SnsFacade
						.class).unfollow(person.getParent().getUid() + "");
			}
			
			// An exception or an unsuccessful response returns false and leaves the followed flag
			// unchanged.
			if (res.isSuccess()) {
				person.setHasFollowed(param[0]);
				return true;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return false;
	}
	
	protected void handleFollowResult(Boolean result) {
		super.onPostExecute(result);
		// The dialog is dismissed whatever the result; the list is redrawn only on success.
		adapter.fragment.activity.dismissProgressDialog();
		
		if (result) {
			adapter.notifyDataSetChanged();
		}
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		adapter.fragment.activity.showProgressDialog("", true, new FollowCancelListener(this));		
	}

}
