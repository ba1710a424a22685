package com.lannera.app.login.ui;

import android.os.AsyncTask;
import android.widget.Toast;

import com.lannera.api.facade.UserFacade;
import com.lannera.api.request.ThirdpartyLoginRequest;
import com.lannera.api.vo.PersonInfoItem;
import com.lannera.api.vo.ThirdAccount;
import com.lannera.app.App;
import com.lannera.app.home.ui.HomeNavigator;
import com.lannera.common.util.GetuiUtil;
import com.lannera.common.util.RPCUtil;

/**
 * Logs in with the third-party account's id, nickname and token under its platform ("wechat",
 * "qq", "weibo"), then stores the person info and opens the baby page, as LoginTask does.
 */
class ThirdpartyLoginTask extends AsyncTask<ThirdAccount, Void, PersonInfoItem> {

	final LoginActivity activity;

	ThirdpartyLoginTask(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	protected PersonInfoItem doInBackground(ThirdAccount... params) {
		ThirdAccount account = params[0];
		ThirdpartyLoginRequest request = new ThirdpartyLoginRequest();
		if ("wechat".equals(account.getPlatform())) {
			request.setUid(account.getBindingWechat());
			request.setNickName(account.getBindingWechatNickName());
			request.setToken(account.getBindingWechatToken());
		} else if ("qq".equals(account.getPlatform())) {
			request.setUid(account.getBindingQQ());
			request.setNickName(account.getBindingQQNickName());
			request.setToken(account.getBindingQQToken());
		} else {
			request.setUid(account.getBindingWeibo());
			request.setNickName(account.getBindingWeiboNickName());
			request.setToken(account.getBindingWeiboToken());
		}
		// Stays null if the RPC throws.
		PersonInfoItem result = null;
		try {
			UserFacade uf = RPCUtil.getRpcProxy(UserFacade.class);
			result = uf.thirdpartyLogin(account.getPlatform(), request);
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
	protected void onPostExecute(PersonInfoItem result) {
		super.onPostExecute(result);
		activity.dismissProgressDialog();

		// The answer is a bare PersonInfoItem: one without a token is no login.
		if (result == null || result.getUserToken() == null) {
			activity.toast("登录失败，请稍后重试！", Toast.LENGTH_LONG);
		} else {
			App.getAppInstance().getUserInfo().setPersonInfo(result);
			GetuiUtil.getInst().devices();
			HomeNavigator.getInst().gotoBabyPage(activity);
			activity.finish();
		}
	}

}
