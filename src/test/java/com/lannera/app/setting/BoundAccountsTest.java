/*
 * Checks the bound-accounts screen reached from settings. A mobile is bound with an SMS code, and
 * the resend countdown and input checks are exercised. Third-party platforms are bound and
 * unbound, while the account's own mobile cannot be unbound. serverBindings reads the platforms
 * back from the server through UserFacade, so each outcome is confirmed there as well as in the
 * views and the stored user info. Back on settings, the bindings screen's result refreshes the
 * bound icons.
 */
package com.lannera.app.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;
import android.widget.TextView;

import com.lannera.api.facade.UserFacade;
import com.lannera.api.request.RegistRequest;
import com.lannera.api.vo.Binding;
import com.lannera.api.vo.PersonInfoItem;
import com.lannera.app.App;
import com.lannera.app.AppTestCase;
import com.lannera.app.R;
import com.lannera.common.rpc.model.inter.BaseResponse;
import com.lannera.common.util.RPCUtil;
import com.lannera.stubs.server.StandInServer;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

public class BoundAccountsTest extends AppTestCase {

	static SettingBindActivity openBindings(SettingActivity settings) throws Exception {
		// Settings starts the bindings screen for a result, which the second test later feeds back
		// by hand.
		settings.findViewById(R.id.bind_account).performClick();
		return next(settings, SettingBindActivity.class);
	}

	/** The platforms the server holds for the logged-in user. */
	static List<String> serverBindings() throws Exception {
		List<String> platforms = new ArrayList<String>();
		// Runs off the main thread and walks the reply's data list; the platform names are
		// compared with fixed strings such as mobile and weibo.
		for (Binding b : offMain(() -> RPCUtil.getRpcProxy(UserFacade.class).getBindings()).getData()) {
			platforms.add(b.getPlatform());
		}
		return platforms;
	}

	static String text(Activity screen, int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}

	@Test
	public void aMobileIsBoundWithItsSmsCodeWhichCanBeAskedAgainAfterTheCountdown() throws Exception {
		RegistRequest request = new RegistRequest();
		request.setEmail("mama@example.com");
		request.setNickName("邮箱妈妈");
		request.setPassword("secret1");
		// Registering by e-mail with type 2 gives an account with no mobile bound, so the mobile
		// button starts with the bind label.
		request.setType("2");
		BaseResponse<PersonInfoItem> reply = offMain(() -> RPCUtil.getRpcProxy(UserFacade.class).registe(request));
		// The registered person goes into the app's user info before the screens open.
		App.getAppInstance().getUserInfo().setPersonInfo(reply.getData());

		SettingBindActivity bindings = openBindings(SettingTest.openSettings());
		assertEquals("绑定", text(bindings, R.id.mobile_button));
		bindings.findViewById(R.id.mobile_button_area).performClick();
		MobileBindActivity bind = next(bindings, MobileBindActivity.class);
		// Seven digits are refused before any request, with a toast asking for a valid number.
		bind.mobileInput.setText("1350000");
		bind.getCodeButton.performClick();
		assertEquals("请填写正确的手机号", ShadowToast.getTextOfLatestToast());

		bind.mobileInput.setText("13500000001");
		bind.getCodeButton.performClick();
		// A disabled button marks the code as sent and the countdown as running; the server then
		// holds a code for that number.
		waitUntil("the code sent", () -> !bind.getCodeButton.isEnabled());
		assertTrue(StandInServer.smsCode("13500000001") != null);
		// Thirty seconds of main-looper time into the countdown, the label shows 29 or 30
		// remaining; either is accepted because of where the tick falls.
		ShadowLooper.idleMainLooper(30, TimeUnit.SECONDS);
		assertTrue(text(bind, R.id.get_code_btn), text(bind, R.id.get_code_btn).matches("重获验证码(29|30)"));
		// A tap during the countdown does not restart it: 31 more seconds pass its end, and the
		// button is back to its plain label and enabled.
		bind.getCodeButton.performClick();
		ShadowLooper.idleMainLooper(31, TimeUnit.SECONDS);
		assertEquals("重获验证码", text(bind, R.id.get_code_btn));
		assertTrue(bind.getCodeButton.isEnabled());
		bind.getCodeButton.performClick();
		waitUntil("a new code sent", () -> !bind.getCodeButton.isEnabled());

		// A two-digit code is refused locally with a toast, before any bind request.
		bind.codeInput.setText("12");
		bind.findViewById(R.id.bind_btn).performClick();
		assertEquals("请填写正确的验证码", ShadowToast.getTextOfLatestToast());
		((EditText) bind.findViewById(R.id.code_input)).setText(StandInServer.smsCode("13500000001"));
		bind.findViewById(R.id.bind_btn).performClick();
		// The screen finishes on success; the mobile is then on the local user and among the
		// server's bindings.
		waitUntil("bound", bind::isFinishing);
		assertEquals("绑定成功", ShadowToast.getTextOfLatestToast());
		assertEquals("13500000001", App.getAppInstance().getUserInfo().getParent().getBindingMobile());
		assertTrue(serverBindings().contains("mobile"));
	}

	@Test
	public void thirdPartiesBindAndUnbindButTheMainAccountStays() throws Exception {
		// Signing up by mobile makes it the main account, so tapping its row only shows a toast
		// and the server still lists it.
		signUp("13500000002", "手机妈妈");
		SettingActivity settings = SettingTest.openSettings();
		SettingBindActivity bindings = openBindings(settings);
		bindings.findViewById(R.id.mobile_button_area).performClick();
		assertEquals("主账号无法解绑！", ShadowToast.getTextOfLatestToast());
		assertTrue(serverBindings().contains("mobile"));

		// Each row holds a platform's tap area, its button label and its account-name view, in
		// that order, used as p[0] and p[1].
		int[][] platforms = { { R.id.weibo_button_area, R.id.weibo_button, R.id.weibo_account },
				{ R.id.wechat_button_area, R.id.wechat_button, R.id.wechat_account },
				{ R.id.qq_button_area, R.id.qq_button, R.id.qq_account } };
		for (int[] p : platforms) {
			bindings.findViewById(p[0]).performClick();
			// The button label switches to the unbind text once the bind finishes.
			waitUntil("bound", () -> "解绑".equals(text(bindings, p[1])));
			assertEquals("绑定成功", ShadowToast.getTextOfLatestToast());
		}
		assertTrue(text(bindings, R.id.weibo_account).startsWith("微博用户"));
		assertTrue(text(bindings, R.id.wechat_account).startsWith("微信用户"));
		assertTrue(text(bindings, R.id.qq_account).startsWith("QQ用户"));
		assertTrue(serverBindings().containsAll(java.util.Arrays.asList("weibo", "wechat", "qq")));

		// Tapping a bound platform unbinds it; only weibo is removed, so wechat stays bound.
		bindings.findViewById(R.id.weibo_button_area).performClick();
		waitUntil("unbound", () -> "绑定".equals(text(bindings, R.id.weibo_button)));
		assertEquals("解绑成功", ShadowToast.getTextOfLatestToast());
		assertFalse(serverBindings().contains("weibo"));

		// back on settings, the icons show what is bound
		bindings.finish();
		// The result is handed to settings by hand; even a cancelled result makes it refresh the
		// icons, so weibo is off while wechat and mobile stay on.
		shadowOf(settings).receiveResult(shadowOf(settings).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
		assertFalse(settings.findViewById(R.id.weibo_bind).isSelected());
		assertTrue(settings.findViewById(R.id.wechat_bind).isSelected() && settings.findViewById(R.id.mobile_bind).isSelected());
	}
}
