/*
 * Deletes the current baby on the server off the UI thread. Back on the UI thread, it refreshes
 * the cached person info and closes the edit screen, or shows a failure toast.
 */
package com.lannera.app.baby.ui;

import android.os.AsyncTask;
import android.widget.Toast;

import com.lannera.api.facade.BabyFacade;
import com.lannera.app.App;
import com.lannera.app.BabyInfoManager;
import com.lannera.common.rpc.model.inter.BaseResponse;
import com.lannera.common.util.RPCUtil;

class DeleteBabyTask extends AsyncTask<Void, Void, BaseResponse<String>> {
	
	final EditBabyActivity activity;

	DeleteBabyTask(EditBabyActivity activity) {
		super();
		this.activity = activity;
	}

	protected BaseResponse<String> requestDeleteBaby(Void... params){
		BaseResponse<String> res = null;
		// Any exception leaves res null, which handleDeleteResult treats as a failure.
		try{
			res = RPCUtil.getRpcProxy(BabyFacade.class)
					.deleteBaby(Long.toString(activity.baby.getId()));
		}catch(Exception e){
			// do nothing
		}
		return res;
	}
	
	protected void handleDeleteResult(BaseResponse<String> response){
		super.onPostExecute(response);
		// Only a ret of exactly 2 counts as success; a null response or any other value shows the
		// toast.
		if (response != null && 2 == response.getRet()) {
			// Passes true when the cached baby list still holds just one entry, and false
			// otherwise.
			if (App.getApp().getUserInfo().getBabies().size() == 1) {
				BabyInfoManager.getInst().updatePersonInfo(true);
			} else {
				BabyInfoManager.getInst().updatePersonInfo(false);
			}
			this.activity.finish();
		} else {
			this.activity.toast("删除失败,请稍后再试！", Toast.LENGTH_LONG);
		}
	}

	@Override
	protected BaseResponse<String> doInBackground(Void... params) {
		return requestDeleteBaby(params);
	}
	
	
	@Override
	protected void onPostExecute(BaseResponse<String> result) {
		handleDeleteResult(result);
	}
}
