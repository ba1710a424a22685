/*
 * Uploads one GrowReq built by GrowRecordSubmitListener. On success it inserts the returned record
 * at the top of the list at once, then starts a fresh GrowHistoryLoadTask. That reload brings in
 * the server's history, updates the baby's height and weight, and refreshes the feed list.
 */
package com.lannera.app.baby.ui;

import android.os.AsyncTask;
import android.view.View;

import com.lannera.api.facade.FeedFacade;
import com.lannera.api.request.GrowReq;
import com.lannera.api.vo.GrowItem;
import com.lannera.common.rpc.model.inter.BaseResponse;
import com.lannera.common.util.RPCUtil;
import android.widget.Toast;

/**
 * Background task for add grow record
 */
class UploadGrowRecordTask extends AsyncTask<GrowReq, Void, BaseResponse<GrowItem>> {

	final GrowRecordActivity activity;

	UploadGrowRecordTask(GrowRecordActivity activity) {
		this.activity = activity;
	}

	@Override
	protected BaseResponse<GrowItem> doInBackground(GrowReq... params) {
		GrowReq req = params[0];

		BaseResponse<GrowItem> res = null;
		try {
			// An exception leaves res null, so onPostExecute shows the add-failed toast.
			res = RPCUtil.getRpcProxy(FeedFacade.class).uploadGrow(req);
		} catch (Exception e) {
		}
		return res;
	}

	@Override
	protected void onPostExecute(BaseResponse<GrowItem> response) {
		super.onPostExecute(response);
		if (response != null && response.isSuccess()) {
			activity.dialog.hide();
			activity.toast("添加成功", Toast.LENGTH_LONG);
			activity.titleText.setVisibility(View.GONE);
			activity.records.add(0, response.getData());
			activity.recordAdapter.notifyDataSetChanged();
			// A load still running is cancelled so that its older result cannot replace the list
			// after the new reload.
			if (activity.loadTask != null) {
				activity.loadTask.cancel(false);
			}
			// Set before the reload starts so that GrowHistoryLoadTask also refreshes the feed
			// list and baby info.
			activity.recordsLoaded = true;
			activity.loadTask = new GrowHistoryLoadTask(activity);
			activity.loadTask.execute();
		}
		else {
			activity.toast("添加失败", Toast.LENGTH_LONG);
		}
	}
}
