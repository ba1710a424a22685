/*
 * Opens the detail screen for the tapped article, passing its id.
 */
package com.lannera.app.helper;

import android.view.View;
import android.widget.AdapterView;

import com.lannera.api.vo.ArticleItem;

class CollectItemClickListener implements AdapterView.OnItemClickListener 
{
	
	final CollectArticleActivity activity;
	
	CollectItemClickListener( CollectArticleActivity activity ) 
	{
		this.activity = activity;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) 
	{
		// Subtracts one because the list's first row comes before the articles: tapping position 1
		// opens articles index 0.
		ArticleItem item = activity.articles.get(position - 1);
		ArticleDetailActivity.startArticleActivity( activity, item.getId() );
	}

}
