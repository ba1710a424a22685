package com.lannera.app.home.ui.view;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.lannera.app.helper.ArticleDetailActivity;

/**
 * Opens the tapped article. Positions count the list's header rows, which are skipped.
 */
class ArticleItemClickListener implements AdapterView.OnItemClickListener {
	final KnowledgeListView listView;

	ArticleItemClickListener(KnowledgeListView listView) {
		this.listView = listView;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		int index = position - ((ListView) parent).getHeaderViewsCount();
		if (index >= 0 && index < listView.articles.size()) {
			// The context must be an Activity, for the slide transition.
			ArticleDetailActivity.startArticleActivity(listView.context, listView.articles.get(index).getId());
		}
	}
}
