/*
 * Worker thread that fetches hot tags over RPC and, on success, stores them in the TagManager's
 * hotLabels field. It then reports to an optional callback.
 */
package com.lannera.addon.data;

import com.lannera.api.facade.AddonFacade;
import com.lannera.api.vo.TagItem;
import com.lannera.common.rpc.model.inter.BaseResponse;
import com.lannera.common.util.RPCUtil;

import java.util.List;

class HotTagsThread extends Thread {
	final TagManager tagManager;
	private final ResultCallback callback;
	public void run() {
		try {
	        AddonFacade addonFacade = RPCUtil.getRpcProxy(AddonFacade.class);
	        BaseResponse<List<TagItem>> tagsBr = addonFacade.getHotTags();
	        if(tagsBr.isSuccess()) {
	        	tagManager.hotLabels = tagsBr.getData();
	        }
	        if(callback != null) {
                if(tagsBr.isSuccess()) {
                	callback.onSuccess(tagManager.hotLabels);
                }else {
                	// On an unsuccessful response the callback still gets the current hotLabels
                	// list. After an exception it gets null.
                	callback.onFail(tagManager.hotLabels);
                }
	        }
		}catch(Exception e) {
			e.printStackTrace();
            if(callback != null) {
            	callback.onFail(null);
            }
		}
    }
    HotTagsThread(TagManager manager, ResultCallback callback) {
    	super();
    	tagManager = manager;
        this.callback = callback;
    }
}
