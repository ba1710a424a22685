package com.lannera.addon.data;

import android.content.Intent;

import com.lannera.api.facade.KnowledgeFacade;
import com.lannera.api.vo.HotArticleItem;
import com.lannera.app.App;
import com.lannera.common.rpc.model.inter.BaseResponse;
import com.lannera.common.util.RPCUtil;

import java.util.List;

/**
 * Loads hot articles on its own thread, calling getHotArticleList with 0 and 1.
 */
class HotArticleLoader extends Thread {

    final GrowingTipCache cache;

    HotArticleLoader(GrowingTipCache cache) {
        this.cache = cache;
    }

    public void run() {
        try {
            BaseResponse<List<HotArticleItem>> response = RPCUtil
                    .getRpcProxy(KnowledgeFacade.class).getHotArticleList(0, 1);
            if (response != null && response.isSuccess()) {
                cache.hotArticles.clear();
                cache.hotArticles.addAll(response.getData());
                // Broadcast only after articles were added, so receivers can read getHotTitle.
                // Errors send nothing.
                Intent intent = new Intent("BRAODCAST_GROWING_TIP");
                App.getApp().sendBroadcast(intent);
            }

        } catch (Exception e) {
            // ignore
        }
    }
}
