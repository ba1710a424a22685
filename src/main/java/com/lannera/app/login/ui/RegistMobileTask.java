/*
 * Sends the registration request built by RegisterClickListener to UserFacade.registe on a
 * background thread, showing the info screen's progress dialog while it runs. Any thrown error is
 * swallowed and yields a null result, which shows a retry toast. On success the returned person
 * info becomes the app's current user, GetuiUtil's devices step runs, the baby page opens and the
 * info screen finishes.
 */
package com.lannera.app.login.ui;

import android.os.AsyncTask;
import android.widget.Toast;

import com.lannera.api.facade.UserFacade;
import com.lannera.api.request.RegistRequest;
import com.lannera.api.vo.PersonInfoItem;
import com.lannera.app.App;
import com.lannera.app.home.ui.HomeNavigator;
import com.lannera.common.rpc.model.inter.BaseResponse;
import com.lannera.common.util.GetuiUtil;
import com.lannera.common.util.RPCUtil;

class RegistMobileTask extends AsyncTask<RegistRequest, Void, BaseResponse<PersonInfoItem>> {
	
	final RegistMobileInfoActivity activity;

	RegistMobileTask(RegistMobileInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	protected BaseResponse<PersonInfoItem> doInBackground(RegistRequest... params) {
		BaseResponse<PersonInfoItem> result = null;
		try {
			UserFacade uf = RPCUtil.getRpcProxy(UserFacade.class);
			// Only the first request in the varargs is sent.
			result = uf.registe(params[0]);
		} catch (Throwable t) {
		}
		return result;
	}

	@Override
	protected void onPostExecute(BaseResponse<PersonInfoItem> result) {
		onRegisterResult(result);
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		activity.showProgressDialog("");
	}
	
	protected void onRegisterResult(BaseResponse<PersonInfoItem> result) {
		super.onPostExecute(result);
		activity.dismissProgressDialog();
		
		// The dialog is dismissed before either branch, so it closes whatever the outcome.
		if (result == null) {
			activity.toast("注册失败，请稍后重试！", Toast.LENGTH_LONG);
		} else if (result.isSuccess()) {
			App.getAppInstance().getUserInfo().setPersonInfo(result.getData());
			GetuiUtil.getInst().devices();
			HomeNavigator.getInst().gotoBabyPage(activity);
			// Finishing after navigation keeps the back button from returning to the registration
			// form.
			activity.finish();
		}
		
	}

}
