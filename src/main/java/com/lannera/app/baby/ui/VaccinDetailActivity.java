/*
 * Shows one vaccine dose for a baby and lets the user set a reminder date or record the dose as
 * done. onCreate reads the dose and the baby id from the intent, then fills the views. The date
 * shown is the recorded date if there is one, otherwise the stored reminder date, otherwise the
 * birthday plus the dose's start age in days. The action button and the edit button share one
 * click listener. Picked dates come back through a DateSetListener and one of two confirm dialogs.
 * scheduleNotify stores a reminder time, updates the button and sets an alarm; sendFinishBroadcast
 * announces the record date under the action VaccinActivity listens for.
 */
package com.lannera.app.baby.ui;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.lannera.api.vo.BabyItem;
import com.lannera.api.vo.VaccinItem;
import com.lannera.app.App;
import com.lannera.app.R;
import com.lannera.app.baby.MyAlarmManager;
import com.lannera.app.baby.VaccineHelper;
import com.lannera.common.basic.BaseActivity;
import com.lannera.common.util.DateUtil;

import java.util.Date;

public class VaccinDetailActivity extends BaseActivity {
	VaccinItem vaccin;
	private TextView titleView, prophylaxisView, objectView;
	TextView dateView;
	private TextView actionButton;
	private TextView descView;

	long babyId;

	/**
	 * One listener is shared by both buttons in bindListeners.
	 */
	View.OnClickListener actionClickListener = new RecordDateClickListener(this);

	private DatePickerDialog.OnDateSetListener dateSetListener = new DateSetListener(this);

	private void bindListeners() {
		findViewById(R.id.btn_cookie_edit).setOnClickListener(
				actionClickListener);
		actionButton.setOnClickListener(actionClickListener);
	}

	/**
	 * Chooses one of three states. A recordDate above zero means done. Otherwise, a time at or
	 * before now offers to record the dose, and a later time offers to set a reminder.
	 */
	private void updateActionButton(long recordDate, long time) {
		if (recordDate > 0) {
			actionButton.setText("已完成");
			actionButton.setBackgroundResource(R.drawable.vaccin_done_bg);
		} else {
			if (time - System.currentTimeMillis() <= 0) {
				actionButton.setText("完成接种");
				actionButton.setBackgroundResource(R.drawable.vaccin_finish_bg);
			} else {
				actionButton.setText("设置提醒时间");
				actionButton.setBackgroundResource(R.drawable.vaccin_add_remind);
			}
		}
	}

	private void bindData() {
		titleView.setText(vaccin.getTitleName());
		descView.setText(vaccin.getVaccineDesc());
		prophylaxisView.setText(vaccin.getProphylaxis());
		objectView.setText(vaccin.getObject());

		long recordDate = vaccin.getRecordDate();
		long time = computeRecordDate();

		// 显示日期
		dateView.setText(DateUtil.dtFormat(new Date(time), "yyyy年MM月dd日"));

		// 显示接种按钮，按状态不一样
		updateActionButton(recordDate, time);
	}

	/**
	 * Date.getYear counts from 1900 and getMonth is zero-based, so the dialog opens on
	 * recordDate's day in the device time zone.
	 */
	final void showDatePicker(long recordDate) {
		Date d = new Date(recordDate);
		new VaccinDatePickerDialog(this, this, dateSetListener,
				d.getYear() + 1900, d.getMonth(), d.getDate()).show();
	}

	/**
	 * Falls back in order: the recorded date if above zero, else the reminder date if above zero,
	 * else birthday plus startAge days. For startAge 30 that adds 30 × 86,400,000 = 2,592,000,000
	 * ms. The 1000L literal makes the product a long so it cannot overflow int.
	 */
	final long computeRecordDate() {
		long recordDate = vaccin.getRecordDate();
		long time = vaccin.getFutureDate();
		BabyItem baby = App.getApp().getUserInfo().getBaby(babyId);
		if (recordDate <= 0) {
			if (time > 0) {
				recordDate = time;
			} else {
				recordDate = baby.getBirthday() + vaccin.getStartAge() * 1000L
						* 60 * 60 * 24;
			}
		}
		return recordDate;
	}

	final void scheduleNotify(long time) {
		// The time is stored first so that VaccinActivity.applyNotifyTimes sees it on resume; the
		// in-memory item is also updated for this screen.
		VaccineHelper.saveVaccineNotify(this, babyId, vaccin.getDoseId(), time);
		vaccin.setFutureDate(time);

		// Passing 0 as the record date forces one of the two not-done button states.
		updateActionButton(0, time);

		BabyItem baby = App.getApp().getUserInfo().getBaby(babyId);

		// If the baby is missing, the alarm text uses an empty name instead of failing.
		String name = baby == null ? "" : baby.getBabyName();

		// 在app里增加alarm
		String msguri = "bmbaby://messageType=10&vaccine=" + babyId
				+ "#" + vaccin.getDoseId() + "#" + time;
		// The alarm id comes from the dose id, so each dose gets its own: dose 3 gives 10003.
		int n = vaccin.getDoseId() + 10000;

		// 1000*60*60*10 is ten hours, 36,000,000 ms, which fits in an int. A time more than ten
		// hours away fires ten hours early with the tomorrow text and suffix #0. A future time
		// within ten hours fires at that time with the today text and #1. A time already past sets
		// no alarm.
		if (time - 1000 * 60 * 60 * 10 > System.currentTimeMillis()) {
			// 提前一天提醒
			StringBuilder sb = new StringBuilder();
			sb.append(name).append("明天该打");
			sb.append(vaccin.getTitleName()).append("疫苗了，记得完成哦");

			MyAlarmManager.setAlarm(this, Uri.parse(msguri + "#0"), sb.toString(), time
					- 1000 * 60 * 60 * 10, n);
		} else if (time > System.currentTimeMillis()) {
			// 当天提醒
			StringBuilder sb = new StringBuilder();
			sb.append(name).append("今天该打");
			sb.append(vaccin.getTitleName()).append("疫苗了，记得完成哦");

			MyAlarmManager.setAlarm(this, Uri.parse(msguri + "#1"), sb.toString(), time, n);
		}
	}

	private void findViews() {
		titleView = (TextView) findViewById(R.id.vaccine_name);
		dateView = (TextView) findViewById(R.id.tv_date);
		descView = (TextView) findViewById(R.id.vaccine_desc);
		actionButton = (TextView) findViewById(R.id.btn_action);
		prophylaxisView = (TextView) findViewById(R.id.prevent_tip);
		objectView = (TextView) findViewById(R.id.prevent_obj);
	}

	/**
	 * The action string must match the one VaccinActivity registers; the extras carry the baby id,
	 * the dose id and the dose's record date.
	 */
	final void sendFinishBroadcast() {
		Intent intent = new Intent("BRAODCAST_VACCIN_FINISH");
		intent.putExtra("babyid", babyId);
		intent.putExtra("PARAM_DOSE_ID", vaccin.getDoseId());
		intent.putExtra("PARAM_DATE", vaccin.getRecordDate());
		App.getApp().sendBroadcast(intent);
	}

	/**
	 * A future date shows the reminder notice with a single OK button wired to
	 * DeleteVaccinDialogListener. A date now or in the past warns that it cannot be changed after
	 * vaccination and offers OK, handled by CreateVaccinDialogListener, or cancel.
	 */
	protected void showConfirmDialog(long recordDate) {
		if (recordDate > System.currentTimeMillis()) {
			StringBuilder msg = new StringBuilder();
			Date d = new Date(recordDate);
			// Year and month are converted from Date's 1900-based, zero-based values for the
			// message.
			int year = d.getYear() + 1900, month = d.getMonth() + 1, day = d
					.getDate();
			msg.append("将会在").append(year).append("年").append(month).append("月")
					.append(day).append("日").append("早上八点提醒您");
			alert("温馨提示", msg.toString(), "确定",
					new DeleteVaccinDialogListener(this, recordDate), null, null);
		} else {
			alert("温馨提示", "接种之后不可修改", "确定",
					new CreateVaccinDialogListener(this, recordDate), "取消",
					null);
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The dose must be read before bindData, which uses it; a missing babyid extra gives 0.
		vaccin = (VaccinItem) getIntent().getSerializableExtra("paramVaccine");
		babyId = getIntent().getLongExtra("babyid", 0);
		setContentView(R.layout.activity_vaccin_detail);

		// findViews must come before bindData and bindListeners, both of which use the views it
		// assigns.
		findViews();
		bindData();
		bindListeners();
	}
}
