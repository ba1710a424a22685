/*
 * Fetches the article category tree over RPC on a background thread. Back on the main thread, it
 * fills the owning KnowledgeView: it appends the categories, picks one whose sub-categories become
 * the pager pages, sets the title and current index, and tells the pager adapter and tab indicator
 * to refresh. doInBackground hands off to loadCategories, and onPostExecute hands off to
 * handleResponse.
 */
package com.lannera.app.home.ui.view;

import android.os.AsyncTask;
import android.util.Log;

import com.lannera.api.facade.KnowledgeFacade;
import com.lannera.api.vo.ArticleCategory;
import com.lannera.api.vo.BabyItem;
import com.lannera.app.App;
import com.lannera.common.rpc.model.inter.BaseResponse;
import com.lannera.common.util.DateUtil;
import com.lannera.common.util.RPCUtil;

import java.util.Date;
import java.util.List;

public class CategoryLoadTask extends AsyncTask {
	final KnowledgeView owner;

	public CategoryLoadTask(KnowledgeView owner) {
		super();
		this.owner = owner;
	}

	/**
	 * Any exception is logged and null is returned. handleResponse treats null as a failure and
	 * leaves the view empty.
	 */
	protected BaseResponse<List<ArticleCategory>> loadCategories(Void... params) {
		BaseResponse<List<ArticleCategory>> response = null;
		try {
			KnowledgeFacade facade = RPCUtil.getRpcProxy(KnowledgeFacade.class);
			response = facade.getCategory();
		} catch (Exception e) {
			Log.e("CategoryLoadTask", "Failed to load categories", e);
		}
		return response;
	}

	/**
	 * Does nothing unless the response succeeded with a non-empty list. The category is picked
	 * from the first baby of the logged-in user: DateUtil.getYear(now, birthday) is compared with
	 * 1, 2, 4 and 5, and a hit selects the category whose id equals that value, e.g. 4 selects the
	 * category with id 4. Any other value, or having no baby, falls back to the first category.
	 */
	protected void handleResponse(BaseResponse<List<ArticleCategory>> response) {
		super.onPostExecute(response);
		if (response != null && response.isSuccess()) {
			if (response.getData() != null && response.getData().size() > 0) {
				owner.categories.addAll(response.getData());
				if (App.getAppInstance().getUserInfo().getBabyItems().size() > 0) {
					BabyItem baby = App.getAppInstance().getUserInfo().getBabyItems().get(0);
					int ageDay = DateUtil.getYear(new Date(), baby.getBirthday());
					if (ageDay == 1 || ageDay == 4
							|| ageDay == 5
							|| ageDay == 2) {
						for (ArticleCategory category : owner.categories) {
							// If no category carries the matching id, no pages are built and the
							// title stays as it was; a match with no sub-categories leaves
							// currentIndex unchanged.
							if (category.getId() == ageDay) {
								for (int i = 0; i < category.getSubCategories().size(); i++) {
									KnowledgeListView knowledgeListView = new KnowledgeListView(owner.context,
											category.getSubCategories().get(i).getId());
									owner.listViews.add(knowledgeListView);
									// 设置当前的级别
									owner.currentIndex = owner.categories.indexOf(category);

								}
								owner.titleView.setText(category.getName());
							}
						}

					} else {

						for (int i = 0; i < owner.categories.get(0).getSubCategories().size(); i++) {
							KnowledgeListView knowledgeListView = new KnowledgeListView(owner.context,
									owner.categories.get(0).getSubCategories().get(i).getId());
							owner.listViews.add(knowledgeListView);
						}
						owner.titleView.setText(owner.categories.get(0).getName());

					}

				} else {
					for (int i = 0; i < owner.categories.get(0).getSubCategories().size(); i++) {
						KnowledgeListView knowledgeListView = new KnowledgeListView(owner.context,
								owner.categories.get(0).getSubCategories().get(i).getId());
						owner.listViews.add(knowledgeListView);
					}
					owner.titleView.setText(owner.categories.get(0).getName());

				}
				owner.pagerAdapter.notifyDataSetChanged();
				owner.indicator.notifyDataSetChanged();
			}

		}
	}

	@Override
	protected Object doInBackground(Object... params) {
		// The cast holds because KnowledgeView executes this task with a Void array.
		return loadCategories((Void[]) params);
	}

	@Override
	protected void onPostExecute(Object result) {
		handleResponse((BaseResponse) result);
	}

}
