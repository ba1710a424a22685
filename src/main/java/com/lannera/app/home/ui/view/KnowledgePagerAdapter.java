package com.lannera.app.home.ui.view;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.lannera.api.vo.ArticleCategory;

import java.util.List;

/**
 * Supplies the ViewPager in KnowledgeView with one KnowledgeListView per sub-category. It holds
 * the same list objects the view holds, so changes made there show up after notifyDataSetChanged.
 */
public class KnowledgePagerAdapter extends PagerAdapter {
	public List<KnowledgeListView> listViews;
	public List<ArticleCategory> categories;
	final KnowledgeView owner;

	public KnowledgePagerAdapter(KnowledgeView owner, List listViews, List categories) {
		super();
		this.owner = owner;
		this.listViews = listViews;
		this.categories = categories;

	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}

	@Override
	public int getCount() {
		return listViews.size();
	}
	

	

	@Override
	public int getItemPosition(Object object) {
		// POSITION_NONE makes the ViewPager drop and re-create every page on each
		// notifyDataSetChanged, which refreshItem needs because it swaps the whole page list.
		return POSITION_NONE;
	}

	@Override
	public CharSequence getPageTitle(int position) {
		// Tab titles come from the sub-categories of the category at owner.currentIndex, so
		// position must line up with listViews, which is built from those sub-categories in order.
		return (categories.get(owner.currentIndex).getSubCategories().get(position)).getName();
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		container.addView(listViews.get(position), 0);
		return listViews.get(position);
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

}
