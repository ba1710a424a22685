package com.lannera.app.baby.ui;

import android.os.AsyncTask;
import android.util.Log;
import android.widget.Toast;

import com.lannera.api.facade.FeedFacade;
import com.lannera.api.request.VaccineReq;
import com.lannera.app.baby.VaccineHelper;
import com.lannera.common.rpc.model.inter.BaseResponse;
import com.lannera.common.util.RPCUtil;

class VaccinUploadTask extends AsyncTask<VaccineReq, Void, BaseResponse<String>> {

	final VaccinDetailActivity activity;
	/**
	 * Kept from doInBackground so onPostExecute can read the record date that was sent.
	 */
	VaccineReq request;

	VaccinUploadTask(VaccinDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	protected BaseResponse<String> doInBackground(VaccineReq... params) {
		BaseResponse<String> result = null;
		request = params[0];
		try {
			result = RPCUtil.getRpcProxy(FeedFacade.class).uploadVaccine(request);
		} catch (Exception e) {
			Log.e("VaccinUploadTask", "uploadVaccine failed", e);
		}
		return result;
	}

	@Override
	protected void onPostExecute(BaseResponse<String> result) {
		super.onPostExecute(result);
		// On success, the dose takes the sent date as both record and future date, the reminder is
		// saved, the finish broadcast goes out, and the screen closes. On failure a short message is shown.
		if (result != null && result.isSuccess()) {
            activity.toast("疫苗接种完成", Toast.LENGTH_LONG);
            activity.vaccin.setRecordDate(request.getRecordDate());
            activity.vaccin.setFutureDate(request.getRecordDate());
            VaccineHelper.saveVaccineNotify(activity, activity.babyId, activity.vaccin.getDoseId(), request.getRecordDate());
            activity.sendFinishBroadcast();
    		activity.finish();
		} else {
            activity.toast("上传失败，请稍后重试", Toast.LENGTH_LONG);
		}
	}
}
