/*
 * Builds a baby's vaccine schedule: off the main thread it fetches the full dose list and the
 * baby's history, then copies recorded dates into the doses. The merged list is sorted and shown.
 * If any step throws, a locally stored list is sorted and shown instead.
 */
package com.lannera.app.baby.ui;

import android.os.AsyncTask;

import com.lannera.api.facade.BabyFacade;
import com.lannera.api.vo.BabyItem;
import com.lannera.api.vo.VaccinItem;
import com.lannera.app.baby.VaccineHelper;
import com.lannera.common.rpc.model.inter.BaseResponse;
import com.lannera.common.util.RPCUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

class VaccinLoader extends AsyncTask<BabyItem, Void, List<VaccinItem>> {

	final VaccinActivity activity;
	
	VaccinLoader(VaccinActivity activity) {
		this.activity = activity;
	}
	
	@Override
	protected List<VaccinItem> doInBackground(BabyItem... params) {
		List<VaccinItem> vaccins = null;
		try {
			BaseResponse<List<VaccinItem>> vaccines = RPCUtil.getRpcProxy(BabyFacade.class).queryVaccines();
			BaseResponse<List<VaccinItem>> history = RPCUtil.getRpcProxy(BabyFacade.class).queryVaccinesHistory(params[0].getId() + "");
			List<VaccinItem> vaccineList = vaccines.getData();
			List<VaccinItem> historyList = history.getData();
			// Keyed by dose id, so a repeated id in the dose list keeps only the last item.
			Map<Integer, VaccinItem> shotMap = new HashMap<Integer, VaccinItem>();
			// applyNotifyTimes runs on the worker thread with the server list, before the merge.
			activity.applyNotifyTimes(vaccineList);
			for (VaccinItem item : vaccineList) {
				shotMap.put(item.getDoseId(), item);
			}
			for (VaccinItem item : historyList) {
				VaccinItem vaccinItem = shotMap.get(item.getDoseId());
				// History entries for unknown doses or without a positive date are skipped; a
				// history record for dose 12 with a date above zero sets dose 12's record date.
				if (vaccinItem != null && item.getRecordDate() > 0) {
					vaccinItem.setRecordDate(item.getRecordDate());
				}
			}
			// HashMap values come back in no set order; onPostExecute sorts them.
			vaccins = new ArrayList<VaccinItem>(shotMap.values());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return vaccins;
	}
	
	
	@Override
	protected void onPostExecute(List<VaccinItem> result) {
		super.onPostExecute(result);
		activity.dismissProgressDialog();
		if (result != null) {
			// Sorting uses VaccinItem's natural order, and setupVaccins returns the row index the
			// list scrolls to.
			Collections.sort(result);
			activity.vaccins = result;
			activity.vaccinList.setSelection(activity.vaccinAdapter.setupVaccins(activity.vaccins));
			activity.vaccinAdapter.notifyDataSetChanged();
		} else {
			List<VaccinItem> vaccins = VaccineHelper.getVaccinListLocaly();
			Collections.sort(vaccins);
			activity.vaccins = vaccins;
			activity.vaccinList.setSelection(activity.vaccinAdapter.setupVaccins(activity.vaccins));
			activity.vaccinAdapter.notifyDataSetChanged();
		}
	}
	
	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		activity.showProgressDialog("加载中...");
	}
}
