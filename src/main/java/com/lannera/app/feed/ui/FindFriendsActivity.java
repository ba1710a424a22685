/*
 * Shows five friend-finding tabs in a ViewPager with a TabPageIndicator strip. titles and
 * fragments are parallel lists, so the title at i labels the fragment at i, and the pager adapter
 * is built from this activity. onAttachFragment keeps the fragments list pointing at the instances
 * the FragmentManager actually attaches.
 */
package com.lannera.app.feed.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import com.lannera.app.R;
import com.lannera.app.feed.ui.fragment.QQFragment;
import com.lannera.app.feed.ui.fragment.TongxunluFragment;
import com.lannera.app.feed.ui.fragment.TuijianFragment;
import com.lannera.app.feed.ui.fragment.WeiboFragment;
import com.lannera.app.feed.ui.fragment.WeixinFragment;
import com.lannera.common.basic.BaseFragmentActivity;
import com.viewpagerindicator.TabPageIndicator;

import java.util.ArrayList;
import java.util.List;

public class FindFriendsActivity extends BaseFragmentActivity {
	
	ViewPager viewPager;
	//标题集
	List<String> titles = new ArrayList<String>();
	//碎片集
	List<Fragment> fragments = new ArrayList<Fragment>();
	@Override
	protected void onCreate(Bundle savedInstanceState) {

		// The lists are filled before super.onCreate because restoring saved fragments there calls
		// onAttachFragment, which can only swap entries that already exist.
		titles.add("  推荐用户  ");
		titles.add("  通讯录  ");
		titles.add("  新浪微博  ");
		titles.add("  微信  ");
		titles.add("  QQ  ");
		fragments.add(new TuijianFragment());
		fragments.add(new TongxunluFragment());
		fragments.add(new WeiboFragment());
		fragments.add(new WeixinFragment());
		fragments.add(new QQFragment());
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_find_friends);
		//设置页面适配器
		FindFriendsPagerAdapter fAdapter = new FindFriendsPagerAdapter(this,getSupportFragmentManager());
		
		viewPager = (ViewPager)findViewById(R.id.viewPager);
		viewPager.setAdapter(fAdapter);
		TabPageIndicator indicator = (TabPageIndicator)findViewById(R.id.indicator);
		indicator.setViewPager(viewPager);
		// TabPageIndicator sets itself as the pager's listener, so the page listener is set on the
		// indicator, which forwards the events.
		indicator.setOnPageChangeListener(new FindFriendsPageListener(this));
		titleBar.setRightBtnOnclickListener(new InviteClickListener(this));
	}
	
	/**
	 * After a recreate the pager shows the restored fragments, not the new ones made in onCreate,
	 * so each restored one takes the slot of its class.
	 */
	@Override
	public void onAttachFragment(Fragment fragment) {
		super.onAttachFragment(fragment);
		for (int i = 0; i < fragments.size(); i++) {
			// Matching by exact class works because each of the five tabs uses a different
			// fragment class.
			if (fragments.get(i).getClass() == fragment.getClass()) {
				fragments.set(i, fragment);
			}
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		
	}

}
