/*
 * Deletes one grow record on a background thread. The caller passes the record's index into
 * activity.records, and the server call runs in doInBackground. onPostExecute removes the item
 * locally and refreshes the adapter only when the response succeeds. The progress dialog shown in
 * onPreExecute is dismissed in onPostExecute whether the call succeeded or failed.
 */
package com.lannera.app.baby.ui;

import android.os.AsyncTask;

import com.lannera.api.facade.FeedFacade;
import com.lannera.api.vo.GrowItem;
import com.lannera.common.rpc.model.inter.BaseResponse;
import com.lannera.common.util.RPCUtil;
import android.widget.Toast;

/**
 * Background task for deleting grow history
 */
class DeleteGrowRecordTask extends AsyncTask<Integer, Void, BaseResponse<String>> {

	final GrowRecordActivity activity;

	DeleteGrowRecordTask(GrowRecordActivity activity) {
		this.activity = activity;
	}

	/**
	 * Set in doInBackground and read in onPostExecute, so the object removed is the one the
	 * request named, even if the list's indexes have shifted.
	 */
	private GrowItem item;

	@Override
	protected BaseResponse<String> doInBackground(Integer... params) {
		item = activity.records.get(params[0]);
		BaseResponse<String> res = null;
		try {
			// Any exception leaves res null, which onPostExecute reports as a failure.
			res = RPCUtil.getRpcProxy(FeedFacade.class).deleteFeed(item.getId() + "");
		} catch (Exception e) {
		}
		return res;
	}

	@Override
	protected void onPostExecute(BaseResponse<String> response) {
		activity.dismissProgressDialog();
		super.onPostExecute(response);
		if (response != null && response.isSuccess()) {
			activity.records.remove(item);
			activity.recordAdapter.notifyDataSetChanged();
			activity.toast("删除生长记录成功！", Toast.LENGTH_LONG);
			// GrowHistoryLoadTask reads this flag to decide whether to also refresh the feed list
			// and baby info.
			activity.recordsLoaded = true;
		}
		else {
			activity.toast("删除生长记录失败！", Toast.LENGTH_LONG);
		}
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		activity.showProgressDialog("正在删除成长记录！");
	}
}
