/*
 * Receives the result of a push-setting request. Success makes the push settings activity redraw
 * its switches, and failure is ignored without any message.
 */
package com.lannera.app.setting;

import com.lannera.api.vo.SettingVO;
import com.lannera.app.ResultCallback;

class PushSettingCallback implements ResultCallback<SettingVO> {
	final SettingPushActivity activity;
	PushSettingCallback(SettingPushActivity activity) {
		this.activity = activity;
	}

    @Override
    public void onFail() {
    }

    @Override
    public void onSuccess(SettingVO result) {
    	activity.refreshSwitches();
    }
}
