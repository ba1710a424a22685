/*
 * Fetches one day's photo feeds for a baby, page by page, and appends them to
 * PhotoDetailActivity's shared feeds list. The two parameters are the baby id and the date.
 * activity.position is the paging offset and is moved to the new list size after each page.
 */
package com.lannera.app.baby.ui;

import android.os.AsyncTask;
import android.widget.Toast;

import com.lannera.api.facade.FeedFacade;
import com.lannera.api.vo.FeedItemDetail;
import com.lannera.common.rpc.model.inter.BaseResponse;
import com.lannera.common.util.RPCUtil;

import java.util.List;

class DailyFeedsLoader extends AsyncTask<String, Void, BaseResponse<List<FeedItemDetail>>> {

	final PhotoDetailActivity activity;
	
	DailyFeedsLoader(PhotoDetailActivity activity) {
		this.activity = activity;
	}
	
	@Override
	protected BaseResponse<List<FeedItemDetail>> doInBackground(String... params) {
		BaseResponse<List<FeedItemDetail>> list = null;
		try {
			// Requests 20 items from the offset; with 40 feeds loaded, the next page starts at 40.
			list = RPCUtil.getRpcProxy(FeedFacade.class).queryDailyFeeds(params[0], params[1], activity.position, 20);
		} catch (Exception e) {
			// No UI here, off the main thread: onPostExecute dismisses the dialog and shows the
			// failure for the null result.
			e.printStackTrace();
		}
		return list;
	}
	
	@Override
	protected void onPostExecute(BaseResponse<List<FeedItemDetail>> result) {
		super.onPostExecute(result);
		activity.dismissProgressDialog();
		if (activity.photoGrid.isRefreshing()) {
			activity.photoGrid.onRefreshComplete();
		}
		if (result != null && result.isSuccess()) {
			if (result.getData() != null && result.getData().size() > 0) {
				// Appends only while the offset still equals the list size; if feeds changed size
				// elsewhere (FeedDeleteTask removes items without touching position), this page is
				// dropped.
				if (activity.position == activity.feeds.size()) {
					activity.feeds.addAll(result.getData());
					activity.position = activity.feeds.size();
					activity.photoAdapter.notifyDataSetChanged();
				}
			} else {
				activity.toast("没有更多照片", Toast.LENGTH_LONG);
			}
		} else {
			activity.toast("访问失败，请稍后重试", Toast.LENGTH_LONG);
		}
	}
	
	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		activity.showProgressDialog("请求中...");
	}
}
