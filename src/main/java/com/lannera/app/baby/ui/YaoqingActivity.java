/*
 * Invite screen for asking a relative to join a baby's album. onCreate looks up the baby by the id
 * in the intent and closes at once if it is not found. It then wires the share, invite and
 * title-bar close buttons, fills the title and tip with the relation name, and starts an
 * InviteCodeTask for that baby and relation. An analytics event is sent on every resume.
 */
package com.lannera.app.baby.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;
import com.lannera.addon.data.FeedManager;
import com.lannera.api.vo.BabyItem;
import com.lannera.api.vo.InviteItem;
import com.lannera.app.App;
import com.lannera.app.R;
import com.lannera.common.basic.BaseActivity;

import java.util.HashMap;

/**
 * 邀请加入
 *
 */
public class YaoqingActivity extends BaseActivity {
	InviteItem invite;
	private View shareButton, inviteButton;
	BabyItem baby;
	TextView inviteText;
	private TextView tipText;
	int relation;
	String smsContent;

	/**
	 * 记录进入邀请的统计事件
	 * 
	 * @param id
	 */
	final void reportEnterInvite(String id) {
		// The id is sent under the enter_invite key of the event's attribute map.
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("enter_invite", id);
		MobclickAgent.onEvent(this, "enter_invite", map);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_yaoqing);

		// relation defaults to 0 when the extra is absent, and it picks the relation name used in
		// the title and the tip.
		relation = getIntent().getIntExtra("paramRelation", 0);
		long babyId = getIntent().getLongExtra("babyid", 0);
		baby = App.getApp().getUserInfo().getBaby(babyId);
		// A baby missing from the user info ends the screen; the return keeps the lines below from
		// dereferencing null.
		if (baby == null) {
			toast("数据异常，请重启应用！", Toast.LENGTH_LONG);
			finish();
			return;
		}
		inviteText = (TextView) findViewById(R.id.invite_url);
		tipText = (TextView) findViewById(R.id.tv_tip);
		shareButton = findViewById(R.id.btn_share);
		inviteButton = findViewById(R.id.btn_invite);

		shareButton.setOnClickListener(new WeixinShareListener(this));
		inviteButton.setOnClickListener(new SmsShareListener(this));

		titleBar.setTitleTxt("邀请" + FeedManager.getInst().getRelationName(relation));
		titleBar.setRightBtnOnclickListener(new YaoqingCloseClickListener(this));

		tipText.setText("邀请" + FeedManager.getInst().getRelationName(relation)
				+ ",把分散的" + baby.getBabyName() + "照片\n上传到小不点云相册,永久保存!");

		// Started last, once baby is known to be non-null and the views are set up.
		new InviteCodeTask(this, baby.getId()).execute(new Integer[] { relation });
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Unlike reportEnterInvite, this logs the event with no attributes, on every resume
		// including the first.
		MobclickAgent.onEvent(this, "enter_invite");
	}
}
