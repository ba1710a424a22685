/*
 * Background loader that fetches one page of a baby's feed timeline through the feed RPC facade.
 * FeedManager sets a three-element String array as its parameter before executing it, and
 * doInBackground returns the page, or null when the response is missing or unsuccessful.
 */
package com.lannera.addon.data;

import com.lannera.api.facade.FeedFacade;
import com.lannera.api.vo.FeedTimeLineItem;
import com.lannera.app.AsyncLoadTask;
import com.lannera.common.rpc.model.inter.BaseResponse;
import com.lannera.common.util.RPCUtil;

import java.util.List;

class BabyFeedQueryTask extends AsyncLoadTask<String, List<FeedTimeLineItem>> {
	final FeedManager feedManager;

    protected List<FeedTimeLineItem> queryFeeds() {
        FeedFacade feedFacade = RPCUtil.getRpcProxy(FeedFacade.class);
        // The parameter array holds the baby id, the start offset and the page size in that order,
        // as built in FeedManager.updateFeedList.
        BaseResponse<List<FeedTimeLineItem>> feedBr = feedFacade.queryBabyFeeds(((String[])getParam())[0], ((String[])getParam())[1], ((String[])getParam())[2]);
        if(feedBr!=null && feedBr.isSuccess()) {
        	return feedBr.getData();
        }
        return null;
    }

	@Override
    protected List<FeedTimeLineItem> doInBackground() {
    	return queryFeeds();
    }

    BabyFeedQueryTask(FeedManager manager) {
    	super();
    	feedManager = manager;
    }
}
