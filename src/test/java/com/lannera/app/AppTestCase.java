package com.lannera.app;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lannera.api.facade.UserFacade;
import com.lannera.api.request.RegistRequest;
import com.lannera.api.vo.PersonInfoItem;
import com.lannera.common.Constants;
import com.lannera.common.rpc.model.inter.BaseResponse;
import com.lannera.common.util.RPCUtil;
import com.lannera.service.UploadFeedService;
import com.lannera.stubs.server.StandInServer;

import java.io.File;
import java.util.concurrent.Callable;
import java.util.concurrent.Executors;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/**
 * The app as Robolectric starts it from the manifest (App), talking to the server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {

	@BeforeClass
	public static void startServer() throws Exception {
		// before Robolectric creates App, which reads the server's address
		StandInServer.start();
	}

	@Before
	public void resetServer() throws Exception {
		StandInServer.reset();
	}

	/**
	 * The app's RPC cache lives in a folder fixed once per JVM (Constants.APP_HTTP_CACHE) and is
	 * keyed by uid, which the stand-in hands out again after each reset: cleared before each test.
	 */
	@Before
	public void clearRpcCache() {
		File[] files = new File(Constants.APP_HTTP_CACHE).listFiles();
		for (int i = 0; files != null && i < files.length; i++) {
			files[i].delete();
		}
	}

	/**
	 * The app's threads reach the app through App.getApp(), the newest App: work a test left running
	 * would act on the next test's app (a late reply with ret 3 logs its user out). Lets it end first.
	 */
	@After
	public void letBackgroundWorkEnd() throws InterruptedException {
		long end = System.currentTimeMillis() + 5000;
		while (appThreadRunning() && System.currentTimeMillis() < end) {
			ShadowLooper.idleMainLooper();
			Thread.sleep(20);
		}
	}

	private static boolean appThreadRunning() {
		for (java.util.Map.Entry<Thread, StackTraceElement[]> thread : Thread.getAllStackTraces().entrySet()) {
			for (StackTraceElement frame : thread.getValue()) {
				if (thread.getKey() != Thread.currentThread() && frame.getClassName().startsWith("com.lannera.")
						&& !frame.getClassName().startsWith("com.lannera.stubs.")) {
					return true;
				}
			}
		}
		return false;
	}

	/** Robolectric creates no service on bindService, so this hands App's connection the binder UploadFeedService gives, as the system would. */
	@Before
	public void bindUploadService() {
		App app = App.getAppInstance();
		app.serviceConnection.onServiceConnected(new ComponentName(app, UploadFeedService.class),
				Robolectric.setupService(UploadFeedService.class).onBind(null));
	}

	/** Runs the main looper and lets the app's background work go on until the condition holds. */
	protected static void waitUntil(String what, BooleanSupplier condition) {
		long end = System.currentTimeMillis() + 15000;
		while (true) {
			ShadowLooper.idleMainLooper();
			if (condition.getAsBoolean()) {
				return;
			}
			assertTrue("timed out waiting for: " + what, System.currentTimeMillis() < end);
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
	}

	/** Runs a call off the main thread, where the app's RPC layer allows it, and returns its result. */
	protected static <T> T offMain(Callable<T> call) throws Exception {
		return Executors.newSingleThreadExecutor().submit(call).get();
	}

	/** Registers a user by mobile with the code the stand-in's SMS gateway kept, and logs the app in as that user. */
	protected static PersonInfoItem signUp(final String mobile, final String nickName) throws Exception {
		final UserFacade users = RPCUtil.getRpcProxy(UserFacade.class);
		offMain(() -> users.getValidSms(mobile));
		final RegistRequest request = new RegistRequest();
		request.setMobile(mobile);
		request.setNickName(nickName);
		request.setPassword("secret1");
		request.setType("2");
		request.setValidationCode(StandInServer.smsCode(mobile));
		BaseResponse<PersonInfoItem> reply = offMain(() -> users.registe(request));
		assertTrue(reply.getMsg(), reply.isSuccess());
		App.getAppInstance().getUserInfo().setPersonInfo(reply.getData());
		return reply.getData();
	}

	protected static <T extends Activity> T launch(Class<T> type) {
		return Robolectric.buildActivity(type).setup().get();
	}

	protected static <T extends Activity> T launch(Class<T> type, Intent intent) {
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	/** The screen the activity started last, started as the system would, or fails if there is none. */
	@SuppressWarnings("unchecked")
	protected static <T extends Activity> T next(Activity from, Class<T> expected) throws Exception {
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertTrue("no screen started from " + from, intent != null);
		assertTrue("started " + intent.getComponent().getClassName(),
				expected.getName().equals(intent.getComponent().getClassName()));
		return launch(expected, intent);
	}

	/** Every visible text under the view, separated by " | ". */
	protected static String texts(View view) {
		StringBuilder out = new StringBuilder();
		collect(view, out);
		return out.toString();
	}

	private static void collect(View view, StringBuilder out) {
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			out.append(((TextView) view).getText()).append(" | ");
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				collect(((ViewGroup) view).getChildAt(i), out);
			}
		}
	}
}
