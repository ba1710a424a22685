/*
 * Saves edited baby details to the server. onPreExecute shows a cancellable progress dialog,
 * doInBackground sends the BabyInfoEditReq, and the UI-thread handler applies the result. On
 * success the returned baby replaces the cached one, the user info is persisted, the screen
 * rebinds and a BRAODCAST_BASE_BABY broadcast is sent.
 */
package com.lannera.app.baby.ui;

import android.content.Intent;
import android.os.AsyncTask;
import android.widget.Toast;

import com.lannera.api.facade.BabyFacade;
import com.lannera.api.request.BabyInfoEditReq;
import com.lannera.api.vo.BabyBasicItem;
import com.lannera.app.App;
import com.lannera.common.rpc.model.inter.BaseResponse;
import com.lannera.common.util.RPCUtil;

class UpdateBabyTask extends AsyncTask<Void, Void, BaseResponse<BabyBasicItem>> {
	
	final EditBabyActivity activity;
	private BabyInfoEditReq request;
	
	public UpdateBabyTask(EditBabyActivity activity, BabyInfoEditReq request) {
		super();
		this.activity = activity;
		this.request = request;
	}
	
	protected BaseResponse<BabyBasicItem> requestUpdateBaby(Void... params){
		BaseResponse<BabyBasicItem> res = null;
		try{
			// An exception leaves res null, which is reported as a failure toast.
			res = RPCUtil.getRpcProxy(BabyFacade.class).updateBaby(request);
		}catch(Exception e){
			// do nothing
		}
		return res;
	}
	
	protected void handleUpdateResult(BaseResponse<BabyBasicItem> response){
		super.onPostExecute(response);
		// The dialog is dismissed first so it closes on both outcomes.
		activity.dismissProgressDialog();
		if(response != null && response.isSuccess() && response.getData() != null) {
			// activity.baby takes the object returned by updateBaby, so later edits start from the
			// updated record.
			activity.baby = App.getApp().getUserInfo().updateBaby(response.getData().getId(), response.getData());
			App.getApp().getUserInfo().persistence();
			activity.bindBabyInfo();
			Intent intent = new Intent("BRAODCAST_BASE_BABY");
			App.getApp().sendBroadcast(intent);
		} else {
			activity.toast("修改请求失败,请稍后再试！",
					Toast.LENGTH_LONG);
		}
	}

	@Override
	protected BaseResponse<BabyBasicItem> doInBackground(Void... params) {
		return requestUpdateBaby(params);
	}
	
	@Override
	protected void onPostExecute(BaseResponse<BabyBasicItem> response) {
		handleUpdateResult(response);
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		// 显示正在保存对话框
		activity.showProgressDialog("修改中...", true, new UpdateBabyCancelListener(this));
	}
}
