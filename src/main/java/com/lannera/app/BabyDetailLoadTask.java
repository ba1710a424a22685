/*
 * Background task that fetches a baby's detail over RPC for the id given by setParam, stores it in
 * UserInfo and broadcasts success or failure; it mirrors BabyInfoManager.loadBabyDetail but calls
 * getBabyDetail instead of the cached variant.
 */
package com.lannera.app;

import android.content.Intent;

import com.lannera.api.facade.BabyFacade;
import com.lannera.api.vo.BabyItem;
import com.lannera.common.rpc.model.inter.BaseResponse;
import com.lannera.common.util.RPCUtil;

class BabyDetailLoadTask extends AsyncLoadTask<Long, BabyItem> {

	final BabyInfoManager manager;
	
	BabyDetailLoadTask(BabyInfoManager manager){
		this.manager = manager;
	}
    protected BabyItem loadBabyDetail() {
        BabyItem babyItem = null;
        BaseResponse<BabyItem> bsr = RPCUtil.getRpcProxy(
                BabyFacade.class).getBabyDetail(getParam()[0]);
        // Needs both the success flag and non-null data; otherwise only the fail broadcast goes
        // out and null is returned.
        if (bsr.isSuccess() && bsr.getData() != null) {
            App.getAppInstance().getUserInfo()
                    .updateBaby(getParam()[0], bsr.getData());
            Intent intent = new Intent("BRAODCAST_GET_BABY_SUCCESS");
            // Unboxed so the extra is a long, the same type BabyInfoManager puts under this key.
            intent.putExtra("BRAODCAST_BABY_ID", getParam()[0].longValue());
            App.getAppInstance().sendBroadcast(intent);
            babyItem =  bsr.getData();
        } else {
            Intent intent = new Intent("BRAODCAST_GET_BABY_FAIL");
            App.getAppInstance().sendBroadcast(intent);
        }
        return babyItem;
    }

    @Override
    protected BabyItem doInBackground() {
        return loadBabyDetail();
    }

}
