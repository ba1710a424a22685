/*
 * Shows the articles of one sub-category in a pull-to-refresh list that can be pulled at either
 * end. Construction inflates the layout, attaches an ArticleListAdapter over articles plus refresh
 * and item-click listeners, and loads page 0. Each load runs a new ArticleLoadTask for this view's
 * categoryId and the given page.
 */
package com.lannera.app.home.ui.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lannera.api.vo.ArticleItem;
import com.lannera.app.R;
import com.lannera.app.home.ui.adapter.ArticleListAdapter;

import java.util.ArrayList;
import java.util.List;

public class KnowledgeListView extends RelativeLayout {

	Context context;
	PullToRefreshListView listView;
	ArticleListAdapter adapter;
	/**
	 * Begins at 0, the page requested by the first load.
	 */
	int pageIndex = 0;
	List<ArticleItem> articles = new ArrayList<ArticleItem>();
	private int categoryId;

	public KnowledgeListView(Context context,int categoryId) {
		super(context);
		this.context = context;
		this.categoryId=categoryId;
		LayoutInflater.from(context).inflate(R.layout.knowledge_list_item, this);
		initViews();
	}

	private void initViews() {
		listView = (PullToRefreshListView) findViewById(R.id.knowledge_listview);
		listView.setMode(Mode.BOTH);
		adapter = new ArticleListAdapter(context, articles);
		listView.setAdapter(adapter);
		listView.setOnRefreshListener(new KnowledgeRefreshListener(this));
		listView.setOnItemClickListener(new ArticleItemClickListener(this));
		loadData(pageIndex);

	}

	// 加载列表数据
	public void loadData(int pageIndex) {
		ArticleLoadTask articleTask = new ArticleLoadTask(this,categoryId,pageIndex);
		articleTask.execute(new Void[0]);
	}
}
