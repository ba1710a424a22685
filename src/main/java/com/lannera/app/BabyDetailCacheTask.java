/*
 * Background task that loads the cached detail of the baby id given by setParam through
 * BabyInfoManager.loadBabyDetail, which updates UserInfo and broadcasts the result.
 */
package com.lannera.app;

import com.lannera.api.vo.BabyItem;

class BabyDetailCacheTask extends AsyncLoadTask<Long, BabyItem> {

	final BabyInfoManager manager;
	
	BabyDetailCacheTask(BabyInfoManager manager){
		this.manager = manager;
	}
    protected BabyItem loadCachedBabyDetail() {
        return manager.loadBabyDetail(getParam()[0]);
    }

    @Override
    protected BabyItem doInBackground() {
        return loadCachedBabyDetail();
    }

}
