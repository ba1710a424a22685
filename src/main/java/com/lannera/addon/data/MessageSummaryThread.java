/*
 * Worker thread that fetches the message summary over RPC. Only on a successful response does it
 * store the summary in the app and broadcast an intent with no extras. Exceptions are just
 * printed.
 */
package com.lannera.addon.data;

import android.content.Intent;

import com.lannera.api.facade.MessageFacade;
import com.lannera.api.vo.MessageSummary;
import com.lannera.app.App;
import com.lannera.common.rpc.model.inter.BaseResponse;
import com.lannera.common.util.RPCUtil;

class MessageSummaryThread extends Thread {

	final MessageManager messageManager;
	
	public void run() {
		try {
	        MessageFacade messageFacade = RPCUtil.getRpcProxy(MessageFacade.class);
	        BaseResponse<MessageSummary> msgSummaryBr = messageFacade.getMsgSummary();
	        if(msgSummaryBr != null && msgSummaryBr.isSuccess()) {
	            App.getApp().updateMessageInfo(msgSummaryBr.getData());
	            Intent i = new Intent("BRAODCAST_MSG_SUMMARY");
	            App.getApp().sendBroadcast(i);
	        }
		}catch(Exception e) {
			e.printStackTrace();
		}
    }

    MessageSummaryThread(MessageManager manager) {
    	super();
    	messageManager = manager;
    }
}
