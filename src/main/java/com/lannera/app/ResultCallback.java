/*
 * Receives the outcome of an asynchronous load: a result or a failure.
 */
package com.lannera.app;

/**
* 异步加载回调函数
*/
public interface ResultCallback<S>{
	
	void onSuccess(S result);
	
	void onFail();
}
