/*
 * Edits the logged-in parent's push-notification settings through five switches. The switches are
 * filled from the stored SettingVO before their listeners are attached. After that, each flip
 * builds an updated SettingVO and hands it to a new PushSettingTask, cancelling any save still
 * pending. onCreate also calls BabyInfoManager.updatePushSetting with a PushSettingCallback for
 * this activity.
 */
package com.lannera.app.setting;

import android.os.Bundle;
import android.os.Handler;
import android.widget.CompoundButton;

import com.kyleduo.switchbutton.SwitchButton;
import com.lannera.api.vo.SettingVO;
import com.lannera.app.App;
import com.lannera.app.BabyInfoManager;
import com.lannera.app.R;
import com.lannera.common.basic.BaseActivity;

public class SettingPushActivity extends BaseActivity implements CompoundButton.OnCheckedChangeListener {

	private SwitchButton newFollowerSwitch;
	private SwitchButton likeSwitch;
	private SwitchButton commentSwitch;
	private SwitchButton babyGrowthSwitch;
	private SwitchButton disturbSwitch;
	/**
	 * The latest save started by onCheckedChanged; it stays null until the first change.
	 */
	private PushSettingTask saveTask;

	private void initListeners() {
		newFollowerSwitch.setOnCheckedChangeListener(this);
		likeSwitch.setOnCheckedChangeListener(this);
		commentSwitch.setOnCheckedChangeListener(this);
		babyGrowthSwitch.setOnCheckedChangeListener(this);
		disturbSwitch.setOnCheckedChangeListener(this);
	}
	private void initViews() {
		newFollowerSwitch = (SwitchButton) findViewById(R.id.new_follower);
		likeSwitch = (SwitchButton) findViewById(R.id.like);
		commentSwitch = (SwitchButton) findViewById(R.id.comment);
		babyGrowthSwitch = (SwitchButton) findViewById(R.id.baby_growth);
		disturbSwitch = (SwitchButton) findViewById(R.id.disturb);
	}

	/**
	 * Closes the screen when there is no parent. Do-not-disturb shows as on only when both
	 * disturbFrom and disturbTo are nonzero; for example, 22 and 7 is on, while 0 and 7 is off.
	 */
	final void refreshSwitches() {
		if (App.getApp().getUserInfo().getParent() == null) {
			finish();
			return;
		}
		SettingVO vo = App.getApp().getUserInfo().getParent().getSettingVO();
		newFollowerSwitch.setChecked(vo.isNewFollower());
		likeSwitch.setChecked(vo.isLike());
		commentSwitch.setChecked(vo.isComment());
		babyGrowthSwitch.setChecked(vo.isBabyGrowth());
		disturbSwitch.setChecked(vo.getDisturbFrom() != 0 && vo.getDisturbTo() != 0);
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		SettingVO newVo = null;
		int id = buttonView.getId();
		
		// cancel(false) does not interrupt a save already running. The pending task's
		// getSettingVO() result becomes the base, so earlier changes carry into this one.
		if (saveTask != null) {
			saveTask.cancel(false);
			newVo = saveTask.getSettingVO();
		}
		
		if (newVo == null && App.getApp().getUserInfo().getParent() != null) {
			// Used when no save is pending or the pending task returned null; it starts from
			// clone() of the parent's SettingVO.
			newVo = App.getApp().getUserInfo().getParent().getSettingVO().clone();
		}

		if (newVo == null) {
			finish();
			return;
		}
		
		switch (id) {
		case R.id.new_follower:
			newVo.setNewFollower(isChecked);
			break;
		case R.id.like:
			newVo.setLike(isChecked);
			break;
		case R.id.comment:
			newVo.setComment(isChecked);
			break;
		case R.id.baby_growth:
			newVo.setBabyGrowth(isChecked);
			break;
		case R.id.disturb:
			newVo.setDisturb(isChecked);
			break;
		default:
			// An unrecognised switch id returns before any save is started.
			return;
		}
		if (saveTask != null)
			saveTask.cancel(false);

		saveTask = new PushSettingTask(this);
		saveTask.execute(newVo);

	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_setting_push);
		
		initViews();
		// Must run before initListeners, because setting the switches with listeners attached
		// would start a save for each one.
		refreshSwitches();
		initListeners();
		BabyInfoManager.getInst().updatePushSetting(new Handler(), new PushSettingCallback(this));
	}
}
