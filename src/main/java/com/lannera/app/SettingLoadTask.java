/*
 * Background task that fetches the push setting over RPC, stores it on the user's parent record
 * and persists UserInfo, returning the setting or null on failure.
 */
package com.lannera.app;

import com.lannera.api.facade.CommonFacade;
import com.lannera.api.vo.SettingVO;
import com.lannera.common.rpc.model.inter.BaseResponse;
import com.lannera.common.util.RPCUtil;

class SettingLoadTask extends AsyncLoadTask<Void, SettingVO> {

	final BabyInfoManager manager;
	
	SettingLoadTask(BabyInfoManager manager){
		this.manager = manager;
	}
	
    protected SettingVO loadPushSetting() {
    	SettingVO result = null;
        BaseResponse<SettingVO> bsr = RPCUtil.getRpcProxy(
                CommonFacade.class).getPushSetting();

        if (bsr != null && bsr.isSuccess()) {
            App.getAppInstance().getUserInfo().getParent()
            .setSettingVO(bsr.getData());
            
            // Persist after the setter so the stored copy includes the new setting.
            App.getAppInstance().getUserInfo().persistence();
            result = bsr.getData();
        } 
        return result;
    }

    @Override
    protected SettingVO doInBackground() {
        return loadPushSetting();
    }
}
