/*
 * Fetches one page of ten hot articles and merges it into HotListActivity. Each task carries the
 * page number it was started for. A result is applied only while the activity reports canGoon and
 * the page still equals activity.page. After it is applied, activity.page is advanced and the pull
 * mode is set by whether the page came back full.
 */
package com.lannera.app.baby.ui;

import android.os.AsyncTask;

import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.lannera.api.facade.KnowledgeFacade;
import com.lannera.api.vo.HotArticleItem;
import com.lannera.app.App;
import com.lannera.common.rpc.model.inter.BaseResponse;
import com.lannera.common.util.RPCUtil;

import java.util.List;
import android.widget.Toast;

/**
 * Background task for fetch hot articles
 */
class HotArticleLoadTask extends AsyncTask<Void, Void, BaseResponse<List<HotArticleItem>>> {

	final HotListActivity activity;
	private int page;

	HotArticleLoadTask(HotListActivity activity, int page) {
		this.activity = activity;
		this.page = page;
	}

	@Override
	protected BaseResponse<List<HotArticleItem>> doInBackground(Void... params) {
		BaseResponse<List<HotArticleItem>> resp = null;
		try {
			KnowledgeFacade proxy = RPCUtil.getRpcProxy(KnowledgeFacade.class);
			// An exception leaves resp null, which onPostExecute treats like an unsuccessful
			// response.
			resp = proxy.getHotArticleList(page, 10);
		} catch (Exception e) {
		}

		return resp;
	}

	@Override
	protected void onPostExecute(BaseResponse<List<HotArticleItem>> response) {
		super.onPostExecute(response);
		if (activity.canGoon()) {
			if (response == null || !response.isSuccess()) {
				App.getApp().getBaseApplicationContext().Toast("列表获取失败，请稍后重试！", Toast.LENGTH_LONG);
				activity.promptView.showError();
			}
			else if ((page != activity.page) || response.getData().size() <= 0) {
				if (activity.articles.size() == 0) {
					activity.promptView.showEmpty();
				}
			}
			else {
				// Page 0 comes from a pull-down reload, so its result replaces the list instead of
				// being appended.
				if (page == 0) {
					activity.articles.clear();
					activity.articles.addAll(response.getData());
				}
				else {
					activity.articles.addAll(response.getData());
				}
				activity.adapter.notifyDataSetChanged();
				activity.page++;
				// Fewer than ten items marks the last page, so pull-up is switched off with
				// PULL_FROM_START. A full page keeps Mode.BOTH so more pages can be loaded.
				if (response.getData().size() < 10) {
					activity.initialized = false;
				}
				else {
					activity.initialized = true;
				}
				if (activity.initialized) {
					activity.listView.setMode(Mode.BOTH);
				}
				else {
					activity.listView.setMode(Mode.PULL_FROM_START);
				}
				activity.promptView.showContent();
			}
			// Ends the pull animation on every path inside canGoon, including errors and stale
			// pages.
			if (activity.listView.isRefreshing()) {
				activity.listView.onRefreshComplete();
			}
		}
	}
}
