/*
 * Sends edited person info to the server behind a cancellable progress dialog and applies the
 * reply on the UI thread. On success the returned parent replaces the cached one, the user info is
 * persisted, and initViews rebuilds the screen. A BRAODCAST_BASE_PERSON broadcast goes out only
 * when the head picture changed.
 */
package com.lannera.app.baby.ui;

import android.content.Intent;
import android.os.AsyncTask;
import android.widget.Toast;

import com.lannera.api.facade.UserFacade;
import com.lannera.api.request.PersonInfoReq;
import com.lannera.api.vo.ParentItem;
import com.lannera.app.App;
import com.lannera.common.rpc.model.inter.BaseResponse;
import com.lannera.common.util.RPCUtil;
import com.lannera.common.util.StringUtils;
import com.lannera.model.UserInfo;

class UpdatePersonTask extends AsyncTask<Void, Void, BaseResponse<ParentItem>> {
	
	final EditPersonActivity activity;
	private PersonInfoReq request;

	public UpdatePersonTask(EditPersonActivity activity, PersonInfoReq request) {
		super();
		this.activity = activity;
		this.request = request;
	}

	protected BaseResponse<ParentItem> requestUpdatePerson(Void... params){
		BaseResponse<ParentItem> res = null;
		try{
			// Exceptions leave res null, which the handler reports as a failure.
			res = RPCUtil.getRpcProxy(UserFacade.class).updatePerson(request);
		}catch(Exception e){
			// do nothing
		}
		return res;
	}
	
	protected void handleUpdatePersonResult(BaseResponse<ParentItem> response){
		super.onPostExecute(response);
		this.activity.dismissProgressDialog();
		if (response != null && response.isSuccess()
				&& response.getData()!=null) {
			UserInfo userInfo = App.getApp().getUserInfo();
			// The head pictures are compared before setParent replaces the old parent. For
			// example, old a.jpg and new b.jpg broadcast, while equal values do not.
			boolean shouldBroadcast = !StringUtils.equals(userInfo
					.getParent().getHeadPic(), response.getData().getHeadPic());
			userInfo.setParent(response.getData());
			userInfo.persistence();
			if(shouldBroadcast){
				Intent intent = new Intent("BRAODCAST_BASE_PERSON");
				App.getApp().sendBroadcast(intent);
			}
			// Runs last, after the cache has been updated and persisted.
			this.activity.initViews();
		} else {
			this.activity.toast("修改请求失败,请稍后再试！",
					Toast.LENGTH_LONG);
		}
	}

	@Override
	protected BaseResponse<ParentItem> doInBackground(Void... params) {
		return requestUpdatePerson(params);
	}
	
	@Override
	protected void onPostExecute(BaseResponse<ParentItem> response) {
		handleUpdatePersonResult(response);
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		// The cancel listener acts on activity.updateTask, which UploadPersonHeadCallback sets
		// before calling execute.
		this.activity.showProgressDialog("修改中...",
				true, new UpdatePersonCancelListener(this));
	}
	
}
