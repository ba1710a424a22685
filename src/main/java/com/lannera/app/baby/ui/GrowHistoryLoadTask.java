/*
 * Loads the baby's grow history from the server and replaces activity.records with it. The first
 * record decides whether the hint titleText is shown. Its height and weight are copied into both
 * the cached user-info baby and activity.baby, and the user info is then persisted. When
 * recordsLoaded has been set by an add or a delete, the feed list and baby info are also
 * refreshed.
 */
package com.lannera.app.baby.ui;

import android.os.AsyncTask;
import android.os.Handler;
import android.view.View;

import com.lannera.addon.data.FeedManager;
import com.lannera.api.facade.FeedFacade;
import com.lannera.api.vo.BabyItem;
import com.lannera.api.vo.GrowItem;
import com.lannera.app.App;
import com.lannera.app.BabyInfoManager;
import com.lannera.common.rpc.model.inter.BaseResponse;
import com.lannera.common.util.RPCUtil;

import java.util.List;
import android.widget.Toast;

/**
 * Background task for query grow recorders
 */
class GrowHistoryLoadTask extends AsyncTask<Void, Void, BaseResponse<List<GrowItem>>> {

	final GrowRecordActivity activity;

	GrowHistoryLoadTask(GrowRecordActivity activity) {
		this.activity = activity;
	}

	@Override
	protected BaseResponse<List<GrowItem>> doInBackground(Void... params) {
		BaseResponse<List<GrowItem>> res = null;
		try {
			res = RPCUtil.getRpcProxy(FeedFacade.class).queryGrowHis(activity.baby.getId() + "");
		} catch (Exception e) {
			e.printStackTrace();
		}
		return res;
	}

	@Override
	protected void onPostExecute(BaseResponse<List<GrowItem>> response) {
		super.onPostExecute(response);
		if (response != null && response.isSuccess()) {
			// The list reference is replaced, not refilled, so the adapter must be given the new
			// list before it is notified.
			activity.records = response.getData();
			activity.recordAdapter.setGrowHis(activity.records);
			activity.recordAdapter.notifyDataSetChanged();
			if (activity.records.size() > 0) {
				// 如果最后更新的生长记录日期距离监测已经很久（一个月+）
				final GrowItem growItem = activity.records.get(0);
				// Age in whole hours, where more than 720 hours (30 days) shows the hint. For
				// example, a record 31 days old gives 744 > 720.
				if ((System.currentTimeMillis() - growItem.getCreateDate()) / 3600000L > 720L) {
					activity.titleText.setVisibility(View.VISIBLE);
				}

				// 由于有更新记录操作，所以需要更新userInfo的数据
				BabyItem babyItem = App.getApp().getUserInfo().getBaby(activity.baby.getId());
				// getBaby may give null when the cached user info has no baby with this id. In
				// that case neither copy is updated and nothing is persisted.
				if (babyItem != null) {
					babyItem.setHeight(Double.valueOf(growItem.getHeight()));
					babyItem.setWeight(Double.valueOf(growItem.getWeight()));

					activity.baby.setHeight(Double.valueOf(growItem.getHeight()));
					activity.baby.setWeight(Double.valueOf(growItem.getWeight()));

					App.getApp().getUserInfo().persistence();
				}
			}
			else {
				// An empty history also shows the hint.
				activity.titleText.setVisibility(View.VISIBLE);
			}

			// 如果有生长记录更新，所以做一次feedList的数据刷新操作
			if (activity.recordsLoaded) {
				FeedManager.getInst().updateFeedList(activity.baby, 20, true, false, new Handler());
				BabyInfoManager.getInst().updateBabyInfoImmediate(activity.baby.getId());
			}
		}
		else {
			activity.toast("获取生长记录失败！", Toast.LENGTH_LONG);
		}
	}
}
