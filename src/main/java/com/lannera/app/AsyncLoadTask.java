package com.lannera.app;

import android.os.Handler;

import com.lannera.common.util.StringUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * Base for loads that run doInBackground on a new thread for each execute call, remembering the
 * last thread started under each key.
 */
public abstract class AsyncLoadTask<P, S> {

	protected abstract S doInBackground();

	String key = "default";

	boolean enabled = true;

	Map<String, Thread> threads = new HashMap<String, Thread>();

	/**
	 * @param key
	 *            任务的唯一标示，为空时沿用上一次的key
	 * @param handler
	 *            消息处理handler
	 * @param resultCallback
	 *            结果回调
	 */
	public void execute(String key, Handler handler,
			ResultCallback<S> resultCallback) {
		if (StringUtils.isNotBlank(key))
			this.key = key.trim();
		// enabled is reset to true whenever no live thread is recorded for the key. The new thread
		// then replaces the map entry.
		if (threads.get(this.key) == null || !threads.get(this.key).isAlive()) {
			enabled = true;
		}
		if (enabled) {
			startParams.set(new Object[] { params });
			Thread thread;
			try {
				thread = new TaskThread(this, handler, resultCallback);
			} finally {
				startParams.remove();
			}
			threads.put(this.key, thread);
			thread.start();
		}
	}

	private P[] params;

	private final InheritableThreadLocal<Object[]> startParams = new InheritableThreadLocal<Object[]>();

	/**
	 * 获取参数
	 */
	@SuppressWarnings("unchecked")
	public P[] getParam() {
		Object[] held = startParams.get();
		if (held != null)
			return (P[]) held[0];
		return params;
	}

	/**
	 * 传入需要的参数，为可变参数。
	 * 使用参数的子类：
	 * {@link com.lannera.app.BabyDetailCacheTask BabyDetailCacheTask},
	 * {@link com.lannera.app.BabyDetailLoadTask BabyDetailLoadTask}
	 */
	public void setParam(P... param) {
		// Stored as given. Each thread sees the value set when execute created it.
		this.params = param;

	}
}
