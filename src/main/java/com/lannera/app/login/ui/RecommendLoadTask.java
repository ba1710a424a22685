/*
 * Fetches recommended users in the background and then, on the UI thread, either fills the
 * activity's list through FollowAdapter or shows a toast. An exception, a null response and an
 * unsuccessful response all give null, so they all end in the same toast.
 */
package com.lannera.app.login.ui;

import android.os.AsyncTask;
import android.widget.Toast;

import com.lannera.api.facade.UserFacade;
import com.lannera.api.vo.PersonInfoItem;
import com.lannera.app.baby.adapter.FollowAdapter;
import com.lannera.common.rpc.model.inter.BaseResponse;
import com.lannera.common.util.RPCUtil;

import java.util.List;

/**
 * Loads the recommended users. An exception or an unsuccessful response gives null, shown as a
 * toast.
 */
class RecommendLoadTask extends AsyncTask<Void, Void, List<PersonInfoItem>> {

	final RecommendAttentionActivity activity;

	RecommendLoadTask(RecommendAttentionActivity activity) {
		this.activity = activity;
	}

	@Override
	protected List<PersonInfoItem> doInBackground(Void... params) {
		try {
			BaseResponse<List<PersonInfoItem>> resp = RPCUtil.getRpcProxy(UserFacade.class).queryRecommendUser();
			if (resp != null && resp.isSuccess()) {
				return resp.getData();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	@Override
	protected void onPostExecute(List<PersonInfoItem> result) {
		super.onPostExecute(result);
		// A successful empty list still becomes the adapter, showing an empty list rather than the
		// toast.
		if (result != null) {
			activity.listView.setAdapter(new FollowAdapter(activity, result));
		} else {
			activity.toast("加载推荐用户失败，请稍后重试！", Toast.LENGTH_SHORT);
		}
	}

}
