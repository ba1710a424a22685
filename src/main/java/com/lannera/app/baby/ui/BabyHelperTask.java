package com.lannera.app.baby.ui;

import android.os.AsyncTask;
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

			// todayDate must be a numeric string. A parse error, like any RPC error, ends in the
			// empty catch and yields null.
			resp = knowledgeFace.getBabyHelper(activity.baby.getId(),
					Long.parseLong(activity.todayDate));
		} catch (Exception e) {
		}

		return resp;
	}

	@Override
	protected void onPostExecute(BaseResponse<BabyHelperItem> resp) {
		super.onPostExecute(resp);
		// Nothing happens on a null or failed response, and refresh completion is signalled only
		// on success.
		if (resp != null && resp.isSuccess()) {
			activity.listView.onRefreshComplete();
			if (resp.getData() != null) {
				activity.bindData(resp.getData());
			} else {
				App.getApp().getBaseApplicationContext().Toast("获取发现失败", Toast.LENGTH_SHORT);
			}
		}
	}
}
