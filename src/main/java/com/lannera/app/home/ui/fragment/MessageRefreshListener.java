/*
 * Loads messages on pull unless a load is already running, in which case it only logs an error.
 */
package com.lannera.app.home.ui.fragment;

import android.os.AsyncTask;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener;
import com.lannera.common.util.LogUtil;

class MessageRefreshListener implements OnRefreshListener<ListView> {
	final MessageFragment fragment;
	MessageRefreshListener(MessageFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onRefresh(PullToRefreshBase<ListView> refreshView) {
		if(fragment.loadTask.getStatus() != AsyncTask.Status.RUNNING) {
        	// An AsyncTask can execute only once, so a finished or pending task is cancelled and
        	// replaced by a new one for the fragment's current page.
        	fragment.loadTask.cancel(false);
    		fragment.loadTask = new MessageListTask(fragment, fragment.page);
            fragment.loadTask.execute();
        } else
            LogUtil.appError("Task is running!!!");
	}
}
