/*
 * Shows a baby's vaccine schedule in a list with sticky headers. onCreate takes the baby from the
 * intent, sets up an adapter with an empty list, starts a VaccinLoader, and registers a receiver
 * for the vaccine-finish broadcast, which onDestroy removes. On each onResume it overlays locally
 * stored reminder times onto the vaccins list and pushes that list into the adapter.
 */
package com.lannera.app.baby.ui;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;

import com.lannera.api.vo.BabyItem;
import com.lannera.api.vo.VaccinItem;
import com.lannera.app.R;
import com.lannera.app.baby.VaccineHelper;
import com.lannera.app.baby.adapter.VaccinAdapter;
import com.lannera.common.basic.BaseActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

public class VaccinActivity extends BaseActivity implements
		StickyListHeadersListView.OnStickyHeaderChangedListener {
	StickyListHeadersListView vaccinList;
	VaccinAdapter vaccinAdapter;
	BabyItem baby;
	/**
	 * Starts empty, so the first onResume hands the adapter an empty list.
	 */
	List<VaccinItem> vaccins = new ArrayList<VaccinItem>();
	private BroadcastReceiver vaccinReceiver = new VaccinFinishReceiver(this);

	/**
	 * Only doses not yet done get a reminder time. Any item with a record date above zero is
	 * skipped, and so is any dose with no stored time or a stored time of 0. For example, a map
	 * holding {5: T} sets futureDate T on dose 5 only if that dose is unrecorded.
	 */
	final void applyNotifyTimes(List<VaccinItem> vaccins) {
		Map<Integer, Long> vaccineNotifyTime = VaccineHelper
				.getVaccineNotifyTime(this, baby.getId());
		for (VaccinItem vaccinItem : vaccins) {
			if (vaccinItem.getRecordDate() > 0) {
				continue;
			}

			// The null check runs first so the == 0 comparison never unboxes a null Long.
			if (vaccineNotifyTime.get(vaccinItem.getDoseId()) == null
					|| vaccineNotifyTime.get(vaccinItem.getDoseId()) == 0) {
				continue;
			}
			vaccinItem
					.setFutureDate(vaccineNotifyTime.get(vaccinItem.getDoseId()));
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_vaccin);

		baby = (BabyItem) getIntent().getSerializableExtra("currentBaby");

		// The adapter starts with its own empty list; setupVaccins in onResume supplies the real
		// data later.
		vaccinAdapter = new VaccinAdapter(this, baby, new ArrayList<VaccinItem>());
		vaccinList = (StickyListHeadersListView) findViewById(R.id.vaccin_list);
		vaccinList.setAdapter(vaccinAdapter);
		vaccinList.setOnStickyHeaderChangedListener(this);
		vaccinList.setDrawingListUnderStickyHeader(true);
		vaccinList.setAreHeadersSticky(true);
		vaccinList.setOnItemClickListener(new VaccinItemClickListener(this));

		VaccinLoader vaccinLoader = new VaccinLoader(this);
		vaccinLoader.execute(baby);

		// 注册广播接收器
		IntentFilter uploadFilter = new IntentFilter();
		uploadFilter.addAction("BRAODCAST_VACCIN_FINISH");
		this.registerReceiver(vaccinReceiver, uploadFilter);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		unregisterReceiver(vaccinReceiver);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Reapplying on every resume picks up reminder times saved through VaccineHelper while
		// this screen was paused, such as those saved by VaccinDetailActivity.scheduleNotify.
		applyNotifyTimes(vaccins);
		vaccinAdapter.setupVaccins(vaccins);
		vaccinAdapter.notifyDataSetChanged();
	}

	@Override
	public void onStickyHeaderChanged(StickyListHeadersListView list,
			View header, int itemPostion, long headerId) {
		// Each time a different header becomes sticky, the adapter restyles it.
		vaccinAdapter.updateHeader(header, true);
	}
}
