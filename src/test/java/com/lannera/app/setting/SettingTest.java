/*
 * Exercises the settings screen opened from the title bar of the home screen's baby tab. It covers
 * local switches stored on the phone, the pull-down scroller, the debug switch that changes the
 * RPC base address, image cache size and clearing, and push settings saved to the server. It also
 * checks the behaviour after the session has ended, and the rate, feedback, update-check and
 * log-out entries. rpcAddress reads the reqUrl field of the RPC proxy's invocation handler by
 * reflection, so it shows the address the next call uses. call and editText are small helpers for
 * wait conditions and dialog contents.
 */
package com.lannera.app.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import com.lannera.api.facade.CommonFacade;
import com.lannera.api.vo.SettingVO;
import com.lannera.app.App;
import com.lannera.app.AppTestCase;
import com.lannera.app.R;
import com.lannera.app.camera.ui.ActivityCamera;
import com.lannera.app.common.DispatchActivity;
import com.lannera.app.home.ui.HomeTabActivity;
import com.lannera.app.home.ui.fragment.BabyFragment;
import com.lannera.app.login.ui.LoginActivity;
import com.lannera.common.util.DataUtils;
import com.lannera.common.util.RPCUtil;
import com.lannera.common.util.VersionUtil;
import com.lannera.model.SettingInfo;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Proxy;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

public class SettingTest extends AppTestCase {

	/** Settings, opened from the title bar of the home screen's baby tab. */
	static SettingActivity openSettings(HomeTabActivity home) throws Exception {
		// The baby tab's fragment and its view appear only after home has attached them, so the
		// title button is looked up once both exist.
		waitUntil("the baby tab", () -> babyTab(home) != null && babyTab(home).getView() != null);
		babyTab(home).getView().findViewById(R.id.title_right_btn).performClick();
		return next(home, SettingActivity.class);
	}

	static SettingActivity openSettings() throws Exception {
		// Starts at the dispatch screen, which leads a logged-in user to home, then opens settings
		// from there.
		return openSettings(next(launch(DispatchActivity.class), HomeTabActivity.class));
	}

	static Fragment babyTab(HomeTabActivity home) {
		// Returns the first BabyFragment among home's fragments, or null before one is attached;
		// null is what the wait above retries on.
		for (Fragment f : home.getSupportFragmentManager().getFragments()) {
			if (f instanceof BabyFragment) {
				return f;
			}
		}
		return null;
	}

	/** The RPC base address the app's calls now go to. */
	static String rpcAddress() throws Exception {
		// The proxy is a java.lang.reflect.Proxy whose handler keeps the base address in a private
		// reqUrl field, read here by reflection.
		Object handler = Proxy.getInvocationHandler(RPCUtil.getRpcProxy(CommonFacade.class));
		Field field = handler.getClass().getDeclaredField("reqUrl");
		field.setAccessible(true);
		return (String) field.get(handler);
	}

	@Test
	public void localSwitchesAreKeptAcrossStartsAndTheVersionShows() throws Exception {
		signUp("13600000001", "设置妈妈");
		SettingActivity settings = openSettings();
		assertEquals(VersionUtil.getVersionName(), ((TextView) settings.findViewById(R.id.version)).getText().toString());
		// A non-empty version name keeps the equality above from passing on two empty strings.
		assertTrue(VersionUtil.getVersionName().length() > 0);
		// Each click toggles one switch; after one click each, all three are on in storage.
		settings.findViewById(R.id.auto_open_camera).performClick();
		settings.findViewById(R.id.download_4g).performClick();
		settings.findViewById(R.id.lianpai).performClick();

		// The switches are kept under the DATA_SETTING_INFO key, so they outlive the screen.
		SettingInfo kept = DataUtils.getObject(SettingInfo.class, "DATA_SETTING_INFO");
		assertTrue(kept.isAutoOpenCamera() && kept.isDownloadable4G() && kept.isLianpai());
		// A new start from dispatch reads the kept switch; the loop skips other started screens
		// until the camera screen, or stops at null if it never started.
		HomeTabActivity again = next(launch(DispatchActivity.class), HomeTabActivity.class);
		Intent started;
		do {
			started = shadowOf(again).getNextStartedActivity();
		} while (started != null && !ActivityCamera.class.getName().equals(started.getComponent().getClassName()));
		assertTrue("the camera opened at start", started != null);
		// The switch writes through at once: one more click clears lianpai in storage.
		settings.findViewById(R.id.lianpai).performClick();
		assertFalse(DataUtils.getObject(SettingInfo.class, "DATA_SETTING_INFO").isLianpai());
	}

	@Test
	public void aPullDownOnTheSettingsMovesThemWhileHeld() throws Exception {
		signUp("13600000006", "设置妈妈");
		ViewGroup scroller = (ViewGroup) openSettings().findViewById(R.id.scroller);
		// The scroller's first child is the content that moves.
		View content = scroller.getChildAt(0);
		// Down at y 20, then six moves of 30 px each end at y 200, 180 px lower; while the finger
		// is held, the content's top must be shifted below zero.
		long t = SystemClock.uptimeMillis();
		scroller.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 20, 0));
		for (int i = 1; i <= 6; i++) {
			scroller.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, 100, 20 + i * 30, 0));
		}
		assertTrue("top " + content.getTop(), content.getTop() > 0);
		// The up event ends the gesture at the last position.
		scroller.dispatchTouchEvent(MotionEvent.obtain(t, t + 70, MotionEvent.ACTION_UP, 100, 200, 0));
	}

	@Test
	public void theDebugSwitchMovesTheServerToTheTestAddressStillServedByTheStandIn() throws Exception {
		signUp("13600000002", "设置妈妈");
		SettingActivity settings = openSettings();
		// Before the switch, the address ends with the normal service path.
		assertTrue(rpcAddress(), rpcAddress().endsWith("/api.service.example/childhood/"));
		// Turning debug on sets the app's debug flag and points RPC at the test host under the
		// lannera.server property's base, where a call still succeeds.
		settings.findViewById(R.id.debug_mode).performClick();
		assertTrue(App.getAppInstance().getAppInfo().isDebug());
		assertTrue(rpcAddress(), rpcAddress().startsWith(System.getProperty("lannera.server"))
				&& rpcAddress().endsWith("/203.0.113.10:8080/childhood/"));
		assertTrue(offMain(() -> RPCUtil.getRpcProxy(CommonFacade.class).getPushSetting()).isSuccess());
		// reopened, the switch shows the address in use
		settings = openSettings();
		// The reopened screen reads the address in use, so the switch shows on; one more click
		// restores the normal address.
		assertTrue(((CompoundButton) settings.findViewById(R.id.debug_mode)).isChecked());
		settings.findViewById(R.id.debug_mode).performClick();
		assertTrue(rpcAddress(), rpcAddress().endsWith("/api.service.example/childhood/"));
	}

	@Test
	public void theImageCacheSizeShowsAndClearsAfterConfirming() throws Exception {
		signUp("13600000003", "设置妈妈");
		// Writes 1500 KB straight into the image loader's disk cache directory, so the shown size
		// includes it.
		File cache = ImageLoader.getInstance().getDiskCache().getDirectory();
		cache.mkdirs();
		try (FileOutputStream out = new FileOutputStream(new File(cache, "cached-image"))) {
			out.write(new byte[1500 * 1024]);
		}
		SettingActivity settings = openSettings();
		TextView size = (TextView) settings.findViewById(R.id.cache_size);
		// 1500 KB, with what the screens before cached
		String shown = size.getText().toString();
		// The label is megabytes with one decimal; 1500 KB is 1536000 bytes, and with what earlier
		// screens cached the value must lie from 1.5 up to, but not including, 2.
		assertTrue(shown, shown.matches("\\d+\\.\\dM") && Double.parseDouble(shown.replace("M", "")) >= 1.5
				&& Double.parseDouble(shown.replace("M", "")) < 2);
		settings.findViewById(R.id.clear_cache).performClick();
		// Clearing asks first; only the positive button clears, and the label updates after the
		// main looper runs.
		AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
		confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		ShadowLooper.idleMainLooper();
		assertEquals("0.0M", size.getText().toString());
		assertFalse(new File(cache, "cached-image").exists());
	}

	@Test
	public void pushSettingsLoadAndSaveAndALoggedOutUserIsSentToLogIn() throws Exception {
		signUp("13600000004", "设置妈妈");
		// One proxy serves every call below.
		CommonFacade common = RPCUtil.getRpcProxy(CommonFacade.class);
		// Like and comment are switched off on the server first, so the screen's load shows as
		// both switches unchecked.
		SettingVO before = new SettingVO();
		before.setLike(false);
		before.setComment(false);
		offMain(() -> common.updatePush(before));
		SettingActivity settings = openSettings();
		settings.findViewById(R.id.push_setting).performClick();
		SettingPushActivity push = next(settings, SettingPushActivity.class);
		waitUntil("the server's settings", () -> !((CompoundButton) push.findViewById(R.id.like)).isChecked()
				&& !((CompoundButton) push.findViewById(R.id.comment)).isChecked());
		push.findViewById(R.id.like).performClick();
		// Each tap saves to the server; the wait polls getPushSetting until that flag is on.
		waitUntil("like saved", () -> call(() -> offMain(common::getPushSetting).getData().isLike()));
		push.findViewById(R.id.comment).performClick();
		waitUntil("comment saved", () -> call(() -> offMain(common::getPushSetting).getData().isComment()));
		SettingVO saved = offMain(common::getPushSetting).getData();
		// The saved settings also have new follower and baby growth on, which the two taps did not
		// touch.
		assertTrue(saved.isLike() && saved.isNewFollower() && saved.isBabyGrowth());
		// The saved settings are also kept on the local user.
		waitUntil("kept on the phone", () -> App.getAppInstance().getUserInfo().getParent().getSettingVO().isComment());

		// the session ends while settings are open (the server answered "not logged in")
		App.getAppInstance().logoutLocaly();
		settings.findViewById(R.id.push_setting).performClick();
		assertEquals(LoginActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
		settings.findViewById(R.id.bind_account).performClick();
		assertEquals(LoginActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void rateFeedbackUpdateCheckAndLogOut() throws Exception {
		signUp("13600000005", "设置妈妈");
		SettingActivity settings = openSettings();
		settings.findViewById(R.id.rate_app).performClick();
		// Rating opens the store details page for this package.
		Intent store = shadowOf(settings).getNextStartedActivity();
		assertEquals("market://details?id=" + settings.getPackageName(), store.getDataString());
		// With checkActivities on, an intent no activity resolves fails, and the screen shows a
		// toast instead.
		shadowOf(App.getAppInstance()).checkActivities(true);
		settings.findViewById(R.id.rate_app).performClick();
		assertEquals("无法访问应用市场！", ShadowToast.getTextOfLatestToast());

		settings.findViewById(R.id.feedback).performClick();
		AlertDialog feedback = ShadowAlertDialog.getLatestAlertDialog();
		// The feedback input is found by walking the dialog's decor view; the sent text ends up in
		// the umeng_fb preferences.
		editText(feedback.getWindow().getDecorView()).setText("希望增加视频功能");
		feedback.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		ShadowLooper.idleMainLooper();
		assertTrue(settings.getSharedPreferences("umeng_fb", Context.MODE_PRIVATE).getAll().containsValue("希望增加视频功能"));

		settings.findViewById(R.id.update_check).performClick();
		waitUntil("the answer", () -> "没有更新".equals(ShadowToast.getTextOfLatestToast()));

		settings.findViewById(R.id.logout_btn).performClick();
		// Log-out finishes settings at once; the logged-out state follows later, and then the
		// login screen has been started.
		assertTrue(settings.isFinishing());
		waitUntil("logged out", () -> !App.getAppInstance().getUserInfo().isLogin());
		assertEquals(LoginActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
	}

	/**
	 * Lets a wait condition make RPC calls: any exception becomes an AssertionError that fails the
	 * test.
	 */
	static boolean call(java.util.concurrent.Callable<Boolean> check) {
		try {
			return check.call();
		} catch (Exception e) {
			throw new AssertionError(e);
		}
	}

	/**
	 * Depth-first: the view itself if it is an EditText, otherwise the first one found among its
	 * children in order; null when there is none or the view is not a group.
	 */
	static EditText editText(View view) {
		if (view instanceof EditText) {
			return (EditText) view;
		}
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			EditText found = editText(((ViewGroup) view).getChildAt(i));
			if (found != null) {
				return found;
			}
		}
		return null;
	}
}
