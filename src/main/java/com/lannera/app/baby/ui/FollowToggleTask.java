/*
 * Follows or unfollows the person shown in OtherInfoActivity. execute takes true to follow and
 * false to unfollow, and the RPC runs in doInBackground. On success the person's followed flag is
 * updated there, before onPostExecute refreshes the follow button. A cancellable progress dialog
 * covers the call and is wired to FollowToggleCancelListener.
 */
package com.lannera.app.baby.ui;

import android.os.AsyncTask;

import com.lannera.api.facade.SnsFacade;
import com.lannera.common.rpc.model.inter.BaseResponse;
import com.lannera.common.util.RPCUtil;
import android.widget.Toast;

class FollowToggleTask extends AsyncTask<Boolean, Void, Boolean> {

	final OtherInfoActivity activity;

	FollowToggleTask(OtherInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	protected Boolean doInBackground(Boolean... params) {
		Boolean follow = params[0];
		boolean suc = false;
		try {
			BaseResponse<?> resp = null;
			if (follow) {
				resp = RPCUtil.getRpcProxy(SnsFacade.class).follow(activity.person.getParent().getUid() + "");
			}
			else {
				resp = RPCUtil.getRpcProxy(SnsFacade.class).unfollow(activity.person.getParent().getUid() + "");
			}
			// A null resp throws here and is caught, so it counts as a failure, just like an
			// unsuccessful response.
			if (resp.isSuccess()) {
				// Updated on the background thread. The button reads it only later, in
				// onPostExecute.
				activity.person.setHasFollowed(follow);
				suc = true;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return suc;
	}

	@Override
	protected void onPostExecute(Boolean result) {
		super.onPostExecute(result);
		activity.dismissProgressDialog();
		if (result) {
			activity.updateFollowButton();
		}
		else {
			activity.toast("关注操作失败，请稍后重试！", Toast.LENGTH_LONG);
		}
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		activity.showProgressDialog("", true, new FollowToggleCancelListener(this));
	}
}
