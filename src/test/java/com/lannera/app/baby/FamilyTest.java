/*
 * Exercises the family screens around one baby: who is shown, inviting a relative by code through
 * a text message and a share, that code then joining a second account, and editing or deleting the
 * baby. Each test signs up, creates a baby on the server with BabyTestCase.baby, and opens the
 * screen with it as the "currentBaby" extra; outcomes are read back from the server with serverMe.
 */
package com.lannera.app.baby;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;

import com.lannera.api.vo.BabyBasicItem;
import com.lannera.api.vo.BabyItem;
import com.lannera.app.App;
import com.lannera.app.R;
import com.lannera.app.baby.ui.EditBabyActivity;
import com.lannera.app.baby.ui.EditTextActivity;
import com.lannera.app.baby.ui.FamilyActivity;
import com.lannera.app.baby.ui.YaoqingActivity;
import com.lannera.common.util.RPCUtil;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class FamilyTest extends BabyTestCase {

	@Test
	public void viewTheFamilyAndInviteGrandmaBySmsAndWeChat() throws Exception {
		signUp("13800000021", "乐乐爸爸");
		BabyItem baby = baby("乐乐", 0);
		FamilyActivity family = open(FamilyActivity.class, baby);
		String shown = texts(family.getWindow().getDecorView());
		// Gender 0 is shown as 男, and the grandmother's label appears before anyone has joined.
		assertTrue(shown, shown.contains("乐乐") && shown.contains("男") && shown.contains("奶奶"));

		family.findViewById(R.id.elder1_f).performClick();
		YaoqingActivity invite = next(family, YaoqingActivity.class);
		// The code is fetched asynchronously, so the test waits until its label shows before
		// reading it.
		waitUntil("the invite code", () -> texts(invite.getWindow().getDecorView()).contains("邀请码："));
		assertTrue(texts(invite.getWindow().getDecorView()).contains("邀请奶奶"));
		// Strips the label prefix, leaving the bare code that the message must carry and the
		// second account will redeem.
		String code = ((android.widget.TextView) invite.findViewById(R.id.invite_url)).getText().toString().replace("邀请码：", "");

		invite.findViewById(R.id.btn_invite).performClick();
		// The text-message invite goes out as an ACTION_SENDTO intent whose sms_body must hold
		// both the code and the baby's name.
		Intent sms = shadowOf(invite).getNextStartedActivity();
		assertEquals(Intent.ACTION_SENDTO, sms.getAction());
		assertTrue(sms.getStringExtra("sms_body"), sms.getStringExtra("sms_body").contains(code) && sms.getStringExtra("sms_body").contains("乐乐"));
		invite.findViewById(R.id.btn_share).performClick();
		waitUntil("shared", () -> "分享成功".equals(ShadowToast.getTextOfLatestToast()));

		// the code joins the grandmother as 奶奶
		signUp("13800000022", "乐乐奶奶");
		// The grandmother redeems the code through the RPC proxy directly; the server must then
		// hold relation 4, the one of the invite opened from elder1_f.
		assertTrue(offMain(() -> RPCUtil.getRpcProxy(com.lannera.api.facade.UserFacade.class).invitationCode(code)).isSuccess());
		assertEquals(4, serverMe().getRelations().get(0).getRelation());
		FamilyActivity again = open(FamilyActivity.class, baby);
		again.findViewById(R.id.elder3).performClick();
		// Once the grandmother has joined, elder3 opens OtherInfoActivity, checked by its class
		// name.
		assertEquals("com.lannera.app.baby.ui.OtherInfoActivity", shadowOf(again).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void anInviteForABabyNotInTheFamilyClosesWithANote() throws Exception {
		signUp("13800000024", "乐乐爸爸");
		// No baby of this user has id 999, so the invite screen finishes at once and shows the
		// data-error toast.
		YaoqingActivity invite = launch(YaoqingActivity.class, intent(YaoqingActivity.class).putExtra("babyid", 999L).putExtra("paramRelation", 4));
		assertTrue(invite.isFinishing());
		assertEquals("数据异常，请重启应用！", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void editTheBabysNicknameGenderAndBirthday() throws Exception {
		signUp("13800000023", "乐乐妈妈");
		BabyItem baby = baby("乐乐", 0);
		EditBabyActivity edit = open(EditBabyActivity.class, baby);

		edit.findViewById(R.id.nickname_layout).performClick();
		EditTextActivity text = next(edit, EditTextActivity.class);
		// The editor comes prefilled with the current nickname.
		assertEquals("乐乐", ((EditText) text.findViewById(R.id.input_edit)).getText().toString());
		((EditText) text.findViewById(R.id.input_edit)).setText("大乐乐");
		text.titleBar.findViewById(R.id.title_right_btn).performClick();
		// Hands EditTextActivity's result back under the request code EditBabyActivity used, as
		// the system would on finish.
		returnResult(text, edit);
		waitUntil("the new nickname", () -> texts(edit.getWindow().getDecorView()).contains("大乐乐"));

		edit.findViewById(R.id.female_icon).performClick();
		// Gender is saved asynchronously; the icon's selected state marks that the save has
		// landed.
		waitUntil("the new gender", () -> edit.findViewById(R.id.female_icon).isSelected());
		edit.findViewById(R.id.birthday_layout).performClick();
		((DatePickerDialog) dialog()).updateDate(2023, 0, 15);
		clickButton(DialogInterface.BUTTON_POSITIVE);
		// Month 0 is January; this screen shows two-digit month and day, 2023年01月15日, unlike the
		// add form's 5月.
		waitUntil("the new birthday", () -> texts(edit.getWindow().getDecorView()).contains("2023年01月15日"));

		// Read from the server rather than the app, since the app caches a baby's details for 3 s.
		BabyBasicItem saved = serverMe().getBabies().get(0);
		assertEquals("大乐乐", saved.getNickName());
		assertEquals(1, saved.getGender());
		// The app's own cached baby must carry the new nickname too.
		assertEquals("大乐乐", App.getAppInstance().getUserInfo().getBaby(baby.getId()).getNickName());
	}

	@Test
	public void deleteTheBaby() throws Exception {
		signUp("13800000024", "乐乐妈妈");
		BabyItem baby = baby("乐乐", 1);
		EditBabyActivity edit = open(EditBabyActivity.class, baby);
		edit.titleBar.findViewById(R.id.title_right_btn).performClick();
		// The title button's menu is already showing, so the latest dialog is used directly; the
		// next dialog() call then waits for the confirmation.
		clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "删除宝贝");
		assertTrue(texts(dialog().getWindow().getDecorView()).contains("宝贝的照片及相关信息会全部删除"));
		clickButton(DialogInterface.BUTTON_POSITIVE);
		waitUntil("deleted", edit::isFinishing);
		// After the confirmation the server holds no babies for this user.
		assertTrue(serverMe().getBabies().isEmpty());
	}
}
