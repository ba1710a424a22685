/*
 * Runs one AsyncLoadTask's background work on its own thread. When the handler and callback are
 * present, it then posts the output through the handler to the callback. Finally it releases the
 * task for its next run.
 */
package com.lannera.app;

import android.os.Handler;

/**
* 异步执行Task的线程
*/
class TaskThread extends Thread{
	
	final AsyncLoadTask task;
	private final ResultCallback callback;
	private final Handler handler;
	private final String key;
	
	TaskThread(AsyncLoadTask task,Handler handler, ResultCallback callback ) {
		super();
		this.task = task;
		this.handler = handler;
		this.callback = callback;
		this.key = task.key;
	}
	@Override
	public void run(){
		task.enabled = false;
		Object output = null;
		try {
			// An exception leaves output null, which ResultPoster reports through onFail.
			output = task.doInBackground();
		} catch (Exception e) {
		}
		if(null!=handler && null!=callback){
			handler.post(new ResultPoster(this,output, callback));
		}
		task.threads.remove(key);
		task.enabled = true;//可以执行下一次重载
	}
}
