package com.lannera.app.home.ui.view;

import android.os.AsyncTask;
import android.widget.Toast;

import com.lannera.api.facade.KnowledgeFacade;
import com.lannera.api.vo.ArticleItem;
import com.lannera.app.App;
import com.lannera.common.rpc.model.inter.BaseResponse;
import com.lannera.common.util.RPCUtil;

import java.util.List;

/**
 * Loads one page of 20 articles of a subcategory. Page 0 replaces the list, later pages are
 * appended; the list view's pageIndex then points at the next page to ask for.
 */
class ArticleLoadTask extends AsyncTask<Void, Void, BaseResponse<List<ArticleItem>>> {
	final KnowledgeListView listView;
	private final int categoryId;
	private final int page;

	ArticleLoadTask(KnowledgeListView listView, int categoryId, int page) {
		this.listView = listView;
		this.categoryId = categoryId;
		this.page = page;
	}

	/**
	 * Any exception gives null, which onPostExecute reports as a failed load.
	 */
	@Override
	protected BaseResponse<List<ArticleItem>> doInBackground(Void... params) {
		BaseResponse<List<ArticleItem>> response = null;
		try {
			response = RPCUtil.getRpcProxy(KnowledgeFacade.class).getArticleList(categoryId, 20, page);
		} catch (Exception e) {
		}
		return response;
	}

	@Override
	protected void onPostExecute(BaseResponse<List<ArticleItem>> result) {
		super.onPostExecute(result);
		if (result != null && result.isSuccess()) {
			if (result.getData() != null) {
				if (page == 0) {
					listView.articles.clear();
				}
				listView.articles.addAll(result.getData());
				// An empty page leaves pageIndex alone, so the next pull asks for the same page.
				if (result.getData().size() > 0) {
					listView.pageIndex = page + 1;
				}
				listView.adapter.notifyDataSetChanged();
			}
		} else {
			App.getApp().getBaseApplicationContext().Toast("获取文章失败，请稍后重试！", Toast.LENGTH_SHORT);
		}
		// The refresh indicator stops on every outcome.
		listView.listView.onRefreshComplete();
	}
}
