package com.lannera.addon.data;

import com.lannera.api.facade.KnowledgeFacade;
import com.lannera.api.vo.GrowingTip;
import com.lannera.common.rpc.model.inter.BaseResponse;
import com.lannera.common.util.RPCUtil;

import java.util.List;

/**
 * Fetches all tips once on its own thread.
 */
class GrowingTipLoader extends Thread {

    final GrowingTipCache cache;

    GrowingTipLoader(final GrowingTipCache cache) {
        this.cache = cache;
    }

    public void run() {
        try {
            BaseResponse<List<GrowingTip>> response = RPCUtil.getRpcProxy(KnowledgeFacade.class)
                    .getAllTips();

            if (response != null && response.isSuccess()) {
                // Replaces the list. On an error or a failed response the list is left as it was.
                cache.growingTips.clear();
                cache.growingTips.addAll(response.getData());
            }
        } catch (Exception e) {
            // ignore
        }
    }
}
