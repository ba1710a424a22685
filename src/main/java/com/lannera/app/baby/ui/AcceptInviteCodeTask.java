/*
 * Sends an invitation code to the server off the main thread and applies the result to the app's
 * shared user state. onPreExecute shows a cancellable progress dialog tied to
 * AcceptInviteCodeCancelListener. doInBackground calls the remote UserFacade with the first
 * parameter. onPostExecute closes the dialog and then either toasts an error, or adds the returned
 * baby and relation to UserInfo, broadcasts a tab refresh and finishes the activity.
 */
package com.lannera.app.baby.ui;

import android.content.Intent;
import android.os.AsyncTask;
import android.widget.Toast;

import com.lannera.api.facade.UserFacade;
import com.lannera.api.vo.CodeAccept;
import com.lannera.app.App;
import com.lannera.common.rpc.model.inter.BaseResponse;
import com.lannera.common.util.RPCUtil;
import com.lannera.model.UserInfo;

class AcceptInviteCodeTask extends AsyncTask {
	
	final AddBabyActivity activity;

	AcceptInviteCodeTask(AddBabyActivity activity) {
		this.activity = activity;
	}
	
	protected BaseResponse<CodeAccept> acceptInvitation(String... params) {
		BaseResponse<CodeAccept> resp = null;
		try {
			UserFacade facade = RPCUtil.getRpcProxy(UserFacade.class);
			// Only params[0] is read; any exception is printed and leaves resp null, which
			// onAcceptResult reports as a retry-later failure.
			resp = facade.invitationCode(params[0]);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return resp;
	}
	
	protected void onAcceptResult(BaseResponse<CodeAccept> resp) {
		activity.dismissProgressDialog();
		if (resp == null) {
			activity.toast("添加宝贝失败，请稍后重试！", Toast.LENGTH_LONG);
		} else if (resp.isSuccess()) {
			UserInfo info = App.getAppInstance().getUserInfo();
			info.addBabyItems(resp.getData().getBaby(), resp.getData().getRelation());
			info.addRelation(resp.getData().getRelation());
			Intent intent = new Intent("BRAODCAST_REFRESH_TAB");
			App.getAppInstance().sendBroadcast(intent);
			activity.finish();
		} else {
			// A non-null response that is not successful gets a different message, pointing at the
			// entered code rather than the network.
			activity.toast("添加宝贝失败，请确认验证码是否正确！", Toast.LENGTH_LONG);
		}
	}

	@Override
	protected Object doInBackground(Object... params) {
		// The cast holds only when execute was given a String[] itself, since varargs then passes
		// that array through unchanged.
		return acceptInvitation((String[])params);
	}

	@Override
	protected void onPostExecute(Object result) {
		onAcceptResult((BaseResponse<CodeAccept>)result);
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		activity.showProgressDialog("", true, new AcceptInviteCodeCancelListener(this));
	}
	
}
