/*
 * Delivers a finished task's output to its callback on the handler's thread: a non-null result
 * goes to onSuccess, and null goes to onFail.
 */
package com.lannera.app;

/**
* 通过Handler给界面发送消息
*/
class ResultPoster implements Runnable{
	
	final TaskThread thread;
	private final ResultCallback callback;
	private final Object result;
	
	ResultPoster(TaskThread thread,Object result, ResultCallback callback) {
		super();
		this.thread = thread;
		this.result = result;
		this.callback = callback;
	}
	@Override
	public void run() {
		if(null!=result){
			callback.onSuccess(result);
		}else{
			callback.onFail();
		}
	}
}
