/*
 * Keeps one process-wide in-memory cache of arbitrary objects keyed by string, backed by an
 * access-ordered LinkedHashMap so the least recently read entry goes first when heap headroom runs
 * low. The public get, put and remove are synchronized on the singleton and delegate to MemCache,
 * and the put/remove record hooks do nothing.
 */
package com.lannera.common.cache.mem.lru;

import com.lannera.common.cache.mem.Entity;
import com.lannera.common.cache.mem.MemCache;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 基于LRU技术的内存缓存
 */
public class LruMemCache extends MemCache<Object>{
	private static LruMemCache INSTANCE;
	
	private LruMemCache() {
		super();
		// The third argument true selects access order: each get moves an entry to the tail, so
		// the eldest entry is the least recently accessed one.
		mMap = new LinkedHashMap<String, Entity<Object>>(10, 0.75f, true) {
			private static final long serialVersionUID = -3776592521668005864L;

			// 剩余可用内存不足512KB时淘汰最久未使用的条目
			protected boolean removeEldestEntry(
					Map.Entry<String, Entity<Object>> eldest) {
				// Called after each insertion and removes at most one entry per put; maxMemory
				// minus totalMemory is how far the heap can still grow, and 524288 is 512 × 1024
				// bytes.
				return Runtime.getRuntime().maxMemory() - Runtime.getRuntime().totalMemory() < 524288L;
			}

		};
		mGroup = new HashMap<>();
	}
	
	/**
	 * 获取lruCache对象，使用单例模式. <br>
	 * @return
	 */
	public static synchronized LruMemCache getInstance() {
		if (INSTANCE == null) INSTANCE = new LruMemCache();
		return INSTANCE;
	}

	public synchronized Object get(String key, String group) {
		return super.get(key, group);
	}

	protected Entity<Object> makeEntity(String key, String group, Object val) {
		return new Entity<Object>(key, group,val);
	}

	public synchronized void put(String key, String group, String digest,
			Object val) {
		super.put(key, group, digest, val);
	}

	protected void recordPut(Entity<Object> entity) {
	}

	protected void recordRemove(Entity<Object> entity) {
	}

	public synchronized Object remove(String key) {
		return super.remove(key);
	}

}
