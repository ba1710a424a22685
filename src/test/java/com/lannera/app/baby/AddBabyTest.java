/*
 * Covers adding a baby from the signed-in user's side: the full form with a date dialog, gender
 * and a cropped avatar, the form's error toasts, and joining an existing baby by invitation code
 * on two screens. Results are checked both in the app's cached user and on the server through
 * serverMe and RPC proxies, which BabyTestCase calls off the main thread.
 */
package com.lannera.app.baby;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.widget.EditText;

import com.lannera.api.facade.BabyFacade;
import com.lannera.api.vo.BabyBasicItem;
import com.lannera.api.vo.BabyItem;
import com.lannera.api.vo.PersonInfoItem;
import com.lannera.app.App;
import com.lannera.app.R;
import com.lannera.app.baby.ui.AddBabyActivity;
import com.lannera.app.baby.ui.BabyByInviteActivity;
import com.lannera.app.common.DispatchActivity;
import com.lannera.app.home.ui.HomeTabActivity;
import com.lannera.app.login.ui.RecommendAttentionActivity;
import com.lannera.common.util.RPCUtil;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class AddBabyTest extends BabyTestCase {

	@Test
	public void addBabyWithCroppedAvatarThenRecommendedUsers() throws Exception {
		// The first account exists so the recommendation screen has another user to show; the
		// second signUp leaves its user signed in.
		signUp("13800000011", "豆豆爸爸");
		signUp("13800000012", "小米妈妈");
		HomeTabActivity home = next(launch(DispatchActivity.class), HomeTabActivity.class);
		// Home fills in its views asynchronously, so the button may not exist right after launch.
		waitUntil("the add-baby button", () -> home.findViewById(R.id.add_baby_button) != null);
		home.findViewById(R.id.add_baby_button).performClick();
		AddBabyActivity add = next(home, AddBabyActivity.class);

		((EditText) add.findViewById(R.id.nickname_edit)).setText("小米");
		add.findViewById(R.id.birthday_edit).performClick();
		((DatePickerDialog) dialog()).updateDate(2024, 4, 20);
		clickButton(DialogInterface.BUTTON_POSITIVE);
		// DatePickerDialog months are zero-based: month 4 is May, so the field reads 2024年5月20日.
		assertEquals("2024年5月20日", ((EditText) add.findViewById(R.id.birthday_edit)).getText().toString());
		add.findViewById(R.id.female_icon).performClick();
		add.findViewById(R.id.female_text).performClick();

		// Runs the photo prompt, the gallery result and the crop result before submitting, so the
		// uploaded head picture is the cropped file.
		pickAvatar(add, add.findViewById(R.id.baby_avatar));

		add.findViewById(R.id.submit).performClick();
		waitUntil("the baby added", add::isFinishing);
		// Adding the baby finishes the form and starts the recommendation screen, which loads
		// other users asynchronously.
		RecommendAttentionActivity recommend = next(add, RecommendAttentionActivity.class);
		waitUntil("recommended users", () -> texts(recommend.getWindow().getDecorView()).contains("豆豆爸爸"));

		waitUntil("the baby in the user's list", () -> App.getAppInstance().getUserInfo().getBabyItems().size() == 1);
		PersonInfoItem me = serverMe();
		BabyBasicItem baby = me.getBabies().get(0);
		assertEquals("小米", baby.getNickName());
		// After the female icon and text were clicked the server holds gender 1, and this flow
		// records relation 2 for the signed-in user.
		assertEquals(1, baby.getGender());
		assertEquals(2, me.getRelations().get(0).getRelation());
		// On failure the message shows the actual head picture URL, which must contain the upload
		// host's path.
		assertTrue(baby.getHeadPic(), baby.getHeadPic().contains("uploads.example/"));
	}

	@Test
	public void theFormsChecksAnswerWithTheirMessages() throws Exception {
		signUp("13800000013", "小米妈妈");
		// Launched directly, without home, so only the form's own checks run.
		AddBabyActivity add = launch(AddBabyActivity.class);
		EditText name = add.findViewById(R.id.nickname_edit);
		add.findViewById(R.id.submit).performClick();
		assertEquals("请设置宝贝名字", ShadowToast.getTextOfLatestToast());
		// Eleven characters, one more than the ten the message allows.
		name.setText("一二三四五六七八九十十");
		add.findViewById(R.id.submit).performClick();
		assertEquals("宝贝名字不能超过10个字符", ShadowToast.getTextOfLatestToast());
		name.setText("小米");
		add.findViewById(R.id.submit).performClick();
		assertEquals("请设置宝贝生日", ShadowToast.getTextOfLatestToast());
		// The invite-code button has its own empty check, separate from the form's.
		add.findViewById(R.id.submit_invite_code_button).performClick();
		assertEquals("请输入邀请码", ShadowToast.getTextOfLatestToast());
		// Rejected checks must leave the submit button enabled.
		assertTrue(add.findViewById(R.id.submit).isEnabled());
	}

	@Test
	public void joinABabyByInviteCodeOnItsScreenAndInsideAddBaby() throws Exception {
		signUp("13800000014", "小米爸爸");
		BabyItem baby = baby("小米", 0);
		// The second argument is the relation the code grants, as a string: "4" for the
		// grandmother's code and "2" for the mother's, matching the relations asserted later.
		String grandma = offMain(() -> RPCUtil.getRpcProxy(BabyFacade.class).getInviteCode(baby.getId() + "", "4")).getData().getInvitationCode();
		String mother = offMain(() -> RPCUtil.getRpcProxy(BabyFacade.class).getInviteCode(baby.getId() + "", "2")).getData().getInvitationCode();

		signUp("13800000015", "小米奶奶");
		BabyByInviteActivity byCode = launch(BabyByInviteActivity.class);
		((EditText) byCode.findViewById(R.id.invite_code_edit)).setText("000000".equals(grandma) ? "111111" : "000000");
		byCode.findViewById(R.id.submit_invite_code_button).performClick();
		waitUntil("the refusal", () -> "添加宝贝失败，请确认验证码是否正确！".equals(ShadowToast.getTextOfLatestToast()));
		((EditText) byCode.findViewById(R.id.invite_code_edit)).setText(grandma);
		byCode.findViewById(R.id.submit_invite_code_button).performClick();
		waitUntil("joined", byCode::isFinishing);
		// Joining loads the baby into the new user's cache under the same id.
		assertEquals("小米", App.getAppInstance().getUserInfo().getBaby(baby.getId()).getNickName());

		signUp("13800000016", "小米妈妈");
		AddBabyActivity add = launch(AddBabyActivity.class);
		((EditText) add.findViewById(R.id.invite_code_edit)).setText(mother);
		add.findViewById(R.id.submit_invite_code_button).performClick();
		waitUntil("joined", add::isFinishing);
		// The mother joins through AddBabyActivity's invite field, and the server records relation
		// 2 for her.
		assertEquals(2, serverMe().getRelations().get(0).getRelation());
	}
}
