package com.lannera.app.baby.ui;

import android.os.AsyncTask;
import android.util.Log;
import android.widget.Toast;

import com.lannera.api.facade.KnowledgeFacade;
import com.lannera.api.vo.BabyHelperItem;
import com.lannera.app.App;
import com.lannera.common.rpc.model.inter.BaseResponse;
import com.lannera.common.util.RPCUtil;

class BabyHelperTask extends AsyncTask<Void, Void, BaseResponse<BabyHelperItem>> {
	final BabyHelperActivity activity;

	BabyHelperTask(BabyHelperActivity activity) {
		this.activity = activity;
	}

	@Override
	protected BaseResponse<BabyHelperItem> doInBackground(Void... arg0) {
		BaseResponse<BabyHelperItem> resp = null;
		try {
			KnowledgeFacade knowledgeFace = RPCUtil
					.getRpcProxy(KnowledgeFacade.class);

			// todayDate must be a numeric string. A parse error, like any RPC error, is logged
			// in the catch and yields null.
			resp = knowledgeFace.getBabyHelper(activity.baby.getId(),
					Long.parseLong(activity.todayDate));
		} catch (Exception e) {
			Log.e("BabyHelperTask", "getBabyHelper failed", e);
		}

		return resp;
	}

	@Override
	protected void onPostExecute(BaseResponse<BabyHelperItem> resp) {
		super.onPostExecute(resp);
		// Refresh completion is always signalled; a null or failed response shows a toast.
		activity.listView.onRefreshComplete();
		if (resp != null && resp.isSuccess()) {
			if (resp.getData() != null) {
				activity.bindData(resp.getData());
			} else {
				App.getApp().getBaseApplicationContext().Toast("获取发现失败", Toast.LENGTH_SHORT);
			}
		} else {
			App.getApp().getBaseApplicationContext().Toast("获取发现失败", Toast.LENGTH_SHORT);
		}
	}
}
