package com.lannera.app.home.ui.view;

import android.support.v4.view.ViewPager;

/**
 * Set on the tab indicator. A page whose list is still empty (its first load failed or found
 * nothing) loads its first page again when it is selected.
 */
class KnowledgePageChangeListener implements ViewPager.OnPageChangeListener {
	final KnowledgeView owner;

	KnowledgePageChangeListener(KnowledgeView owner) {
		this.owner = owner;
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageSelected(int position) {
		if (position < owner.listViews.size() && owner.listViews.get(position).articles.isEmpty()) {
			owner.listViews.get(position).loadData(0);
		}
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}
}
