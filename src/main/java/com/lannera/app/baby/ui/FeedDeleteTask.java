/*
 * Deletes the given comma-separated feed ids on the server while a progress dialog shows, then
 * removes the selected feeds from the local list on success.
 */
package com.lannera.app.baby.ui;

import android.os.AsyncTask;
import android.widget.Toast;

import com.lannera.api.facade.FeedFacade;
import com.lannera.common.rpc.model.inter.BaseResponse;
import com.lannera.common.util.RPCUtil;

class FeedDeleteTask extends AsyncTask<String, Void, BaseResponse<String>> {

	final PhotoDetailActivity activity;
	
	FeedDeleteTask(PhotoDetailActivity activity) {
		this.activity = activity;
	}
	
	@Override
	protected BaseResponse<String> doInBackground(String... params) {
		BaseResponse<String> result = null;
		try {
			result = RPCUtil.getRpcProxy(FeedFacade.class).deleteFeeds(params[0]);
		} catch (Exception e) {
		}
		// Any exception leaves result null, which onPostExecute treats as a failure.
		return result;
	}
	
	@Override
	protected void onPostExecute(BaseResponse<String> result) {
		super.onPostExecute(result);
		activity.dismissProgressDialog();
		if (result != null && result.isSuccess()) {
			// Local removal uses the selection, so feedSelected must still hold the items that
			// built the id string.
			activity.feeds.removeAll(activity.feedSelected);
			activity.photoAdapter.notifyDataSetChanged();
		} else {
			activity.toast("删除失败，请稍后重试", Toast.LENGTH_LONG);
			// On failure the screen closes after the toast.
			activity.finish();
		}
	}
	
	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		activity.showProgressDialog("请求中...");
	}
}
