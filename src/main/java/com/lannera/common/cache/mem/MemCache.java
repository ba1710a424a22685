package com.lannera.common.cache.mem;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * 内存缓存基类<br>
 * Subclasses create both maps (mMap decides the eviction order) and the entities, and are told of
 * each put and remove. A value is found by its key and, when a group is given, only within that
 * group; mGroup keeps the keys of each group.
 */
public abstract class MemCache<T> {
	/** key → 条目 */
	protected Map<String, Entity<T>> mMap;
	/** 分组 → 该组的key */
	protected Map<String, Set<String>> mGroup;

	protected MemCache() {
	}

	/**
	 * @param group null matches any group
	 * @return the value, or null when the key is absent or belongs to another group
	 */
	public T get(String key, String group) {
		Entity<T> entity = mMap.get(key);
		if (entity == null) {
			return null;
		}
		if (group != null && !group.equals(entity.getGroup())) {
			return null;
		}
		return entity.getValue();
	}

	/**
	 * Replaces any value under the key, except that an entry of the same group with the same
	 * non-null digest is taken to hold the same value and is kept as it is.
	 */
	public void put(String key, String group, String digest, T val) {
		Entity<T> old = mMap.get(key);
		if (old != null && digest != null && digest.equals(old.getDigest())
				&& (group == null ? old.getGroup() == null : group.equals(old.getGroup()))) {
			return;
		}
		remove(key);
		Entity<T> entity = makeEntity(key, group, val);
		entity.setDigest(digest);
		mMap.put(key, entity);
		if (group != null) {
			Set<String> keys = mGroup.get(group);
			if (keys == null) {
				keys = new HashSet<String>();
				mGroup.put(group, keys);
			}
			keys.add(key);
		}
		recordPut(entity);
	}

	/**
	 * @return the removed value, or null when the key was absent
	 */
	public T remove(String key) {
		Entity<T> entity = mMap.remove(key);
		if (entity == null) {
			return null;
		}
		if (entity.getGroup() != null) {
			Set<String> keys = mGroup.get(entity.getGroup());
			if (keys != null) {
				keys.remove(key);
				if (keys.isEmpty()) {
					mGroup.remove(entity.getGroup());
				}
			}
		}
		recordRemove(entity);
		return entity.getValue();
	}

	protected abstract Entity<T> makeEntity(String key, String group, T val);

	protected abstract void recordPut(Entity<T> entity);

	protected abstract void recordRemove(Entity<T> entity);
}
