/*
 * Background task that fetches the current user's person info over RPC using the uid from
 * UserInfo, merges it into UserInfo, broadcasts an update and returns the item; on failure it
 * returns null.
 */
package com.lannera.app;

import android.content.Intent;

import com.lannera.api.facade.BabyFacade;
import com.lannera.api.vo.PersonInfoItem;
import com.lannera.common.rpc.model.inter.BaseResponse;
import com.lannera.common.util.RPCUtil;

class PersonInfoLoadTask extends AsyncLoadTask<Void, PersonInfoItem> {
	
	final BabyInfoManager manager;
	
	PersonInfoLoadTask(BabyInfoManager manager){
		this.manager = manager;
	}
    protected PersonInfoItem loadPersonInfo() {
        BaseResponse<PersonInfoItem> bsr = RPCUtil.getRpcProxy(
                BabyFacade.class).getOtherInfo(
                App.getAppInstance().getUserInfo().getUid());

        PersonInfoItem personInfoItem = null;
        // Unlike the baby loads, a null or failed response sends no broadcast.
        if (bsr != null && bsr.isSuccess()) {
            App.getAppInstance().getUserInfo()
                    .updateSimplePersonInfo(bsr.getData());
            Intent intent = new Intent("BRAODCAST_PERSON_UPDATE");
            App.getAppInstance().sendBroadcast(intent);
            personInfoItem = bsr.getData();
        } 
        return personInfoItem;
    }

    @Override
    protected PersonInfoItem doInBackground() {
        return loadPersonInfo();
    }
}
