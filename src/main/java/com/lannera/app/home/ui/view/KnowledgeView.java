/*
 * Hosts the knowledge screen: a title that opens a category picker, a tab indicator, and a
 * ViewPager whose pages are KnowledgeListView instances, one per sub-category of the chosen
 * category. Construction finds the views, binds the pager adapter to the shared listViews and
 * categories lists, and starts CategoryLoadTask, which fills them. Picking a category in the sheet
 * calls refreshItem to rebuild the pages.
 */
package com.lannera.app.home.ui.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lannera.api.vo.ArticleCategory;
import com.lannera.app.R;
import com.lannera.app.login.ui.common.ActionSheetDialog;
import com.lannera.app.login.ui.common.SheetItem;
import com.viewpagerindicator.TabPageIndicator;

import java.util.ArrayList;
import java.util.List;

/**
 * 知识界面中的每一个View
 */
public class KnowledgeView extends RelativeLayout {

	TabPageIndicator indicator;
	private ViewPager viewPager;
	KnowledgePagerAdapter pagerAdapter;
	List<KnowledgeListView> listViews = new ArrayList<KnowledgeListView>();
	List<ArticleCategory> categories = new ArrayList<ArticleCategory>();
	/**
	 * Index into categories of the category whose sub-categories are shown; the pager adapter
	 * reads it for tab titles.
	 */
	int currentIndex = 0;
	TextView titleView;
	Context context;

	public KnowledgeView(Context context) {
		this(context, null);
	}

	public KnowledgeView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		LayoutInflater.from(context).inflate(R.layout.knowledge_list, this);
		initViews();
		setup();
	}

	/**
	 * 初始化views
	 */
	private void initViews() {
		viewPager = (ViewPager) findViewById(R.id.viewpager);
		indicator = (TabPageIndicator) findViewById(R.id.indicator);
		titleView = (TextView) findViewById(R.id.title);

	}

	/**
	 * 绑定监听
	 */
	private void setup() {

		pagerAdapter = new KnowledgePagerAdapter(this,listViews, categories);
		viewPager.setAdapter(pagerAdapter);

		indicator.setViewPager(viewPager);
		indicator.setOnPageChangeListener(new KnowledgePageChangeListener(this));
		titleView.setOnClickListener(new ChooseDialogClickListener(this));
		CategoryLoadTask task = new CategoryLoadTask(this);
		task.execute(new Void[0]);

	}



	// 根据大分类刷新界面
	public void refreshItem(int categoryId) {
		// Clears first so the pages of the previous category are dropped; if no category has
		// categoryId, the pager ends up empty and the title is unchanged.
		listViews.clear();
		for (ArticleCategory category : categories) {
			if (categoryId == category.getId()) {
				currentIndex = categories.indexOf(category);
				for (int i = 0; i < category.getSubCategories().size(); i++) {
					KnowledgeListView knowledgeListView = new KnowledgeListView(context,category.getSubCategories().get(i).getId());
					listViews.add(knowledgeListView);
				}
				titleView.setText(category.getName());
			}
		}
		pagerAdapter.notifyDataSetChanged();
		indicator.notifyDataSetChanged();

	}

	// 弹出菜单
	public void showChooseDialog() {
		// Sheet items keep the category order and carry the category id, which
		// CategorySelectListener passes back to refreshItem.
		ArrayList<SheetItem> data = new ArrayList<SheetItem>();
		for (int i = 0; i < categories.size(); i++) {
			SheetItem item = new SheetItem(categories.get(i).getName(), categories.get(i).getId());
			data.add(item);

		}
		ActionSheetDialog dialog = new ActionSheetDialog(context);
		dialog.setSheetItems(data, new CategorySelectListener(this));
		dialog.show();

	}

}
