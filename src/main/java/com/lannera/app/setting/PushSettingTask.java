/*
 * Sends a push-setting update to the server off the main thread and applies it locally only when
 * the server accepts it. doInBackground keeps the setting in settingVO and calls the remote
 * facade. onPostExecute then runs on the main thread. On success it copies settingVO onto the
 * cached user's parent record and persists the user info; otherwise it shows a long toast.
 */
package com.lannera.app.setting;

import android.os.AsyncTask;
import android.widget.Toast;

import com.lannera.api.facade.CommonFacade;
import com.lannera.api.vo.SettingVO;
import com.lannera.app.App;
import com.lannera.common.rpc.model.inter.BaseResponse;
import com.lannera.common.util.RPCUtil;

class PushSettingTask 
	extends AsyncTask<SettingVO, Void, BaseResponse<String>> {
	final SettingPushActivity activity;
	SettingVO settingVO;
	PushSettingTask(SettingPushActivity activity) {
		this.activity = activity;
	}

    protected BaseResponse<String> updatePush(SettingVO... vs) {
        BaseResponse<String> response = null;
        try {
            // Only the first argument is used. If none is passed, the index exception is caught
            // below, so the response stays null and the task reports failure.
            settingVO = vs[0];
            response = RPCUtil.getRpcProxy(CommonFacade.class).updatePush(settingVO);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return response;
    }

    protected void onUpdateResult(BaseResponse<String> response) {
        super.onPostExecute(response);
        if (null != response && response.isSuccess()) {
            App.getApp().getUserInfo().getParent().setSettingVO(settingVO);
            App.getApp().getUserInfo().persistence();
        } else {
            activity.toast("更新推送设置失败，请稍后重试", Toast.LENGTH_LONG);
        }
    }

    @Override
    protected BaseResponse<String> doInBackground(
    		SettingVO... params) {
        return updatePush(params);
    }
    
    public SettingVO getSettingVO(){
    	return settingVO;
    }

    @Override
    protected void onPostExecute(BaseResponse<String> response) {
    	onUpdateResult(response);
    }
}
