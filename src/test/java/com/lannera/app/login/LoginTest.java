/*
 * Exercises login, registration and logout through the real screens. loginScreen reaches
 * LoginActivity the way a logged-out user does, from DispatchActivity to home and then a tap on
 * the baby tab. Each test types into EditTexts and taps a button, then either reads the toast or
 * waits, with opened or loggedInAs, for the screen the tapped activity asks for before launching
 * it with next. loggedInAs requires the app's user info to report a login with the expected nick
 * name, a home screen on its baby tab, and the previous screen finishing. ret makes a raw HTTP
 * call with a token to see what the server answers it.
 */
package com.lannera.app.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TabHost;

import com.lannera.app.App;
import com.lannera.app.AppTestCase;
import com.lannera.app.R;
import com.lannera.app.feed.FeedsTest;
import com.lannera.app.common.DispatchActivity;
import com.lannera.app.home.ui.HomeTabActivity;
import com.lannera.app.login.ui.LoginActivity;
import com.lannera.app.login.ui.RegistEmailActivity;
import com.lannera.app.login.ui.RegistMobileActivity;
import com.lannera.app.login.ui.RegistMobileInfoActivity;
import com.lannera.app.setting.SettingActivity;
import com.lannera.common.util.DataUtils;
import com.lannera.stubs.server.StandInServer;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Scanner;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

public class LoginTest extends AppTestCase {

	/** The login screen as a logged-out user reaches it: the baby tab of the home screen. */
	static LoginActivity loginScreen() throws Exception {
		HomeTabActivity home = next(launch(DispatchActivity.class), HomeTabActivity.class);
		FeedsTest.clickTab(home, "baby");
		return next(home, LoginActivity.class);
	}

	static void type(Activity screen, int id, String text) {
		((EditText) screen.findViewById(id)).setText(text);
	}

	/** Waits until the screen the activity started last is the expected one, then launches it. */
	static <T extends Activity> T opened(Activity from, Class<T> expected) throws Exception {
		// A started intent alone may be for another screen, so its class name must match too;
		// peekNextStartedActivity leaves the intent in place for next to take.
		waitUntil(expected.getSimpleName(), () -> shadowOf(from).peekNextStartedActivity() != null
				&& expected.getName().equals(shadowOf(from).peekNextStartedActivity().getComponent().getClassName()));
		return next(from, expected);
	}

	/** Waits for the login to land, then checks the home screen it opens shows the baby tab. */
	static void loggedInAs(Activity from, String nickName) throws Exception {
		// Login completes asynchronously; the user info turning to logged in is the signal, and
		// only then is the nick name read.
		waitUntil("logged in", () -> App.getAppInstance().getUserInfo().isLogin());
		assertEquals(nickName, App.getAppInstance().getUserInfo().getParent().getNickName());
		HomeTabActivity home = next(from, HomeTabActivity.class);
		assertEquals("baby", ((TabHost) home.findViewById(R.id.tab_host)).getCurrentTabTag());
		// The login or register screen must be finishing, so going back from home does not land on
		// it again.
		assertTrue(from.isFinishing());
	}

	@Test
	public void logInWithMobileAndPassword() throws Exception {
		signUp("13800000201", "登录妈妈");
		// Drops the session signUp left on the device, so the login screen is reached as a
		// logged-out user while the account stays for the login below.
		App.getAppInstance().logoutLocaly();
		LoginActivity login = loginScreen();
		type(login, R.id.login_account_edit, "13800000201");
		type(login, R.id.login_password_edit, "secret1");
		login.findViewById(R.id.login_button).performClick();
		loggedInAs(login, "登录妈妈");
	}

	@Test
	public void mistakesAreRefusedWithTheScreensMessages() throws Exception {
		signUp("13800000202", "登录妈妈");
		App.getAppInstance().logoutLocaly();
		LoginActivity login = loginScreen();
		type(login, R.id.login_account_edit, "13800000202");
		login.findViewById(R.id.login_button).performClick();
		// An empty password is refused with no wait, so the toast is read at once; a wrong
		// password needs the server's answer, hence the wait that follows.
		assertEquals("请输入账号和密码", ShadowToast.getTextOfLatestToast());
		type(login, R.id.login_password_edit, "wrong");
		login.findViewById(R.id.login_button).performClick();
		waitUntil("the refusal", () -> "账号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(App.getAppInstance().getUserInfo().isLogin());

		login.findViewById(R.id.regist_mobile_button).performClick();
		RegistMobileActivity mobile = next(login, RegistMobileActivity.class);
		// Seven digits fail the mobile format check.
		type(mobile, R.id.regist_mobile_edit, "1380000");
		mobile.findViewById(R.id.regist_next_button).performClick();
		assertEquals("手机格式不正确", ShadowToast.getTextOfLatestToast());

		// The login screen, still under the mobile screen, is the one that opens the email screen.
		login.findViewById(R.id.regist_email_button).performClick();
		RegistEmailActivity email = next(login, RegistEmailActivity.class);
		// The address has no @, so the email check refuses it.
		type(email, R.id.regist_email_edit, "mama.example.com");
		email.findViewById(R.id.regist_button).performClick();
		assertEquals("邮箱格式不正确", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void registerByMobileWithTheTextedCodeResentAfterTheCountdown() throws Exception {
		LoginActivity login = loginScreen();
		login.findViewById(R.id.regist_mobile_button).performClick();
		RegistMobileActivity mobile = next(login, RegistMobileActivity.class);
		type(mobile, R.id.regist_mobile_edit, "13800000203");
		mobile.findViewById(R.id.regist_next_button).performClick();
		RegistMobileInfoActivity info = opened(mobile, RegistMobileInfoActivity.class);
		// The first code sent is kept so that a resent code can be told apart from it.
		String first = StandInServer.smsCode("13800000203");

		Button resend = (Button) info.findViewById(R.id.regist_resend_button);
		assertFalse(resend.isEnabled());
		// Idling the main looper 61 seconds is enough for the countdown to end and the button to
		// take its resend text.
		ShadowLooper.idleMainLooper(61, TimeUnit.SECONDS);
		assertEquals("重获验证码", resend.getText().toString());
		resend.performClick();
		// The server must issue a new code, and the button disabling again shows that the
		// countdown restarted.
		waitUntil("a new code", () -> !first.equals(StandInServer.smsCode("13800000203")));
		waitUntil("the countdown again", () -> !resend.isEnabled());

		// The latest code is typed, not the first one.
		type(info, R.id.regist_code_edit, StandInServer.smsCode("13800000203"));
		type(info, R.id.regist_nickname_edit, "注册妈妈");
		type(info, R.id.regist_password_edit, "secret2");
		info.findViewById(R.id.regist_button).performClick();
		loggedInAs(info, "注册妈妈");
	}

	@Test
	public void registerByEmail() throws Exception {
		LoginActivity login = loginScreen();
		login.findViewById(R.id.regist_email_button).performClick();
		RegistEmailActivity email = next(login, RegistEmailActivity.class);
		type(email, R.id.regist_email_edit, "mama@example.com");
		type(email, R.id.regist_nickname_edit, "邮箱妈妈");
		type(email, R.id.regist_password_edit, "secret3");
		email.findViewById(R.id.regist_button).performClick();
		loggedInAs(email, "邮箱妈妈");
	}

	@Test
	public void logInWithAWeChatAccount() throws Exception {
		LoginActivity login = loginScreen();
		login.findViewById(R.id.login_weixin_button).performClick();
		// No typing is needed, and the nick name is not known ahead, so it is read back and only
		// its prefix is checked.
		waitUntil("logged in", () -> App.getAppInstance().getUserInfo().isLogin());
		String nickName = App.getAppInstance().getUserInfo().getParent().getNickName();
		assertTrue(nickName, nickName.startsWith("微信用户"));
		loggedInAs(login, nickName);
	}

	@Test
	public void logOutFromTheSettings() throws Exception {
		signUp("13800000204", "退出妈妈");
		// The token is kept before logout so the server can be probed with it afterwards.
		String token = App.getAppInstance().getUserInfo().getToken();
		HomeTabActivity home = next(launch(DispatchActivity.class), HomeTabActivity.class);
		waitUntil("the baby tab", () -> home.findViewById(R.id.title_right_btn) != null);
		// Logout is tried only once the server lists a push client for the user, so the later
		// check that the list empties shows the logout removed it.
		waitUntil("the device registered", () -> !StandInServer.pushClients("13800000204").isEmpty());
		home.findViewById(R.id.title_right_btn).performClick();
		SettingActivity settings = next(home, SettingActivity.class);
		settings.findViewById(R.id.logout_btn).performClick();

		opened(settings, LoginActivity.class);
		assertFalse(App.getAppInstance().getUserInfo().isLogin());
		// The stored user_info preference is emptied, not just the state held in memory.
		assertEquals("", DataUtils.getStringPreferences(App.getAppInstance(), "user_info"));
		// home, under the login screen, is back to its logged-out state
		waitUntil("home's discovery tab", () -> "discovery".equals(((TabHost) home.findViewById(R.id.tab_host)).getCurrentTabTag()));
		// the server's logout ends the session: the old token is refused from then on
		waitUntil("the token refused", () -> ret(token) == 3);
		// and pushes for the user no longer go to this device
		waitUntil("the device let go", () -> StandInServer.pushClients("13800000204").isEmpty());
	}

	/** The ret the server gives a call that needs a login, made with the token. */
	static int ret(String token) {
		try {
			// The path is appended straight to the lannera.server property, so that property has
			// to end with a separator.
			HttpURLConnection http = (HttpURLConnection) new URL(System.getProperty("lannera.server")
					+ "api.service.example/childhood/api/bindings").openConnection();
			http.setRequestProperty("X-Auth-Token", token);
			try (Scanner in = new Scanner(http.getInputStream(), "UTF-8")) {
				// The \A delimiter makes next() return the whole body; ret is read from its
				// top-level JSON object, where getIntValue gives 0 if the key is absent.
				return com.alibaba.fastjson.JSON.parseObject(in.useDelimiter("\\A").next()).getIntValue("ret");
			}
		} catch (Exception e) {
			// Any failure, including an HTTP error status that makes getInputStream throw, fails
			// the test instead of returning a ret.
			throw new AssertionError(e);
		}
	}
}
