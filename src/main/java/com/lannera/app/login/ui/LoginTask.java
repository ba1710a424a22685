/*
 * Runs the login call for one LoginRequest on a background thread and acts on the result on the UI
 * thread, with a progress dialog shown in onPreExecute and dismissed in onPostExecute. A null
 * result means the call threw, an unsuccessful response is reported as a wrong account or
 * password, and a successful one stores the person data, calls GetuiUtil devices, opens the baby
 * page and finishes the login screen.
 */
package com.lannera.app.login.ui;

import android.os.AsyncTask;
import android.widget.Toast;

import com.lannera.api.facade.UserFacade;
import com.lannera.api.request.LoginRequest;
import com.lannera.api.vo.PersonInfoItem;
import com.lannera.app.App;
import com.lannera.app.home.ui.HomeNavigator;
import com.lannera.common.rpc.model.inter.BaseResponse;
import com.lannera.common.util.GetuiUtil;
import com.lannera.common.util.RPCUtil;

/**
 * Logs in off the UI thread, then stores the returned person info and opens the baby page, the
 * same way the register tasks do.
 */
class LoginTask extends AsyncTask<LoginRequest, Void, BaseResponse<PersonInfoItem>> {

	final LoginActivity activity;

	LoginTask(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	protected BaseResponse<PersonInfoItem> doInBackground(LoginRequest... params) {
		// Stays null if the RPC throws.
		BaseResponse<PersonInfoItem> result = null;
		try {
			UserFacade uf = RPCUtil.getRpcProxy(UserFacade.class);
			// Only the first request is used; LoginClickListener passes exactly one.
			result = uf.login(params[0]);
		} catch (Throwable t) {
		}
		return result;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		activity.showProgressDialog("");
	}

	@Override
	protected void onPostExecute(BaseResponse<PersonInfoItem> result) {
		super.onPostExecute(result);
		activity.dismissProgressDialog();

		if (result == null) {
			activity.toast("登录失败，请稍后重试！", Toast.LENGTH_LONG);
		} else if (result.isSuccess()) {
			App.getAppInstance().getUserInfo().setPersonInfo(result.getData());
			GetuiUtil.getInst().devices();
			HomeNavigator.getInst().gotoBabyPage(activity);
			// Finishing takes the login screen off the back stack, so Back from the baby page does
			// not return here.
			activity.finish();
		} else {
			activity.toast("账号或密码错误", Toast.LENGTH_LONG);
		}
	}

}
