package com.lannera.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TabHost;

import com.lannera.app.common.DispatchActivity;
import com.lannera.app.home.ui.HomeTabActivity;

import org.junit.Test;

public class StartTest extends AppTestCase {

	static String currentTab(HomeTabActivity home) {
		return ((TabHost) home.findViewById(R.id.tab_host)).getCurrentTabTag();
	}

	@Test
	public void loggedOutUserStartsOnTheDiscoveryTab() throws Exception {
		HomeTabActivity home = next(launch(DispatchActivity.class), HomeTabActivity.class);
		waitUntil("the discovery tab's content", () -> texts(home.getWindow().getDecorView()).contains("广场"));
		assertEquals("discovery", currentTab(home));
	}

	@Test
	public void loggedInUserStartsOnTheBabyTab() throws Exception {
		signUp("13800000001", "小明妈妈");
		HomeTabActivity home = next(launch(DispatchActivity.class), HomeTabActivity.class);
		waitUntil("the baby tab", () -> "baby".equals(currentTab(home)));
		assertTrue(App.getAppInstance().getUserInfo().isLogin());
	}
}
