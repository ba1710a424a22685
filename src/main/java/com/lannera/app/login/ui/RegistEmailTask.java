/*
 * Registers an account from a RegistRequest on a background thread through the UserFacade RPC
 * proxy, with the activity's progress dialog shown from onPreExecute until the result is handled
 * on the UI thread. A null result shows a retry toast. A successful one stores the returned person
 * info in the app's user info, runs GetuiUtil's devices step, opens the baby page and finishes the
 * activity.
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

class RegistEmailTask extends AsyncTask<RegistRequest, Void, BaseResponse<PersonInfoItem>> {
	
	final RegistEmailActivity activity;
	
	RegistEmailTask(RegistEmailActivity activity) {
		this.activity = activity;
	}

	@Override
	protected BaseResponse<PersonInfoItem> doInBackground(RegistRequest... params) {
		BaseResponse<PersonInfoItem> result = null;
		try {
			UserFacade uf = RPCUtil.getRpcProxy(UserFacade.class);
			// Only params[0] is sent. Any Throwable from the proxy lookup or the call is swallowed
			// and leaves result null, which onRegisterResult reports as a failure.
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
		
		if (result == null) {
			activity.toast("注册失败，请稍后重试！", Toast.LENGTH_LONG);
		} else if (result.isSuccess()) {
			// The person info is stored before navigating, so it is already set when the baby page
			// opens.
			App.getAppInstance().getUserInfo().setPersonInfo(result.getData());
			GetuiUtil.getInst().devices();
			HomeNavigator.getInst().gotoBabyPage(activity);
			// Finishing after navigation removes the registration screen from the back stack.
			activity.finish();
		}
		
	}

}
