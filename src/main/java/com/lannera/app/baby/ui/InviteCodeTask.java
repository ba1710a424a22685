/*
 * Fetches an invitation code for one baby from the remote BabyFacade and shows it on
 * YaoqingActivity. The baby id comes from the constructor and the Integer from execute; both are
 * sent as strings. A progress dialog covers the request. Any failure opens an alert whose confirm
 * button closes the activity through InviteCodeErrorClickListener.
 */
package com.lannera.app.baby.ui;

import android.os.AsyncTask;

import com.lannera.api.facade.BabyFacade;
import com.lannera.api.vo.InviteItem;
import com.lannera.common.rpc.model.inter.BaseResponse;
import com.lannera.common.util.RPCUtil;

class InviteCodeTask extends AsyncTask {
	
	final YaoqingActivity activity;
	private long babyId;

	InviteCodeTask(YaoqingActivity activity, long babyId) {
		this.activity = activity;
		this.babyId = babyId;
	}
	
	protected BaseResponse<InviteItem> fetchInviteCode(Integer... params) {
		BaseResponse<InviteItem> resp = null;
		try {
			BabyFacade facade = RPCUtil.getRpcProxy(BabyFacade.class);
			// With babyId 42 and params[0] 3, this sends "42" and "3"; exceptions are dropped
			// silently, leaving resp null.
			resp = facade.getInviteCode(babyId + "", params[0] + "");
		} catch (Exception e) {
		}
		return resp;
	}
	
	protected void onInviteCodeResult(BaseResponse<InviteItem> resp) {
		super.onPostExecute(resp);
		activity.dismissProgressDialog();
		if (resp != null && resp.isSuccess()) {
			// The fetched InviteItem is kept on the activity as well as shown in inviteText.
			activity.invite = resp.getData();
			activity.inviteText.setText("邀请码：" + activity.invite.getInvitationCode());
		} else {
			activity.alert("温馨提示", "获取邀请码失败，请稍后重试！", 
					"确认", 
					new InviteCodeErrorClickListener(this),
					null, null);
		}
	}

	@Override
	protected Object doInBackground(Object... params) {
		return fetchInviteCode((Integer[])params);
	}

	@Override
	protected void onPostExecute(Object result) {
		onInviteCodeResult((BaseResponse<InviteItem>)result);
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		activity.showProgressDialog("正在生成邀请码");
	}

}
