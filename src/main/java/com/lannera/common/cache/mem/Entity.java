package com.lannera.common.cache.mem;

/**
 * 内存缓存的一个条目：键、所属分组、值，以及放入时给的摘要
 */
public class Entity<T> {
	private final String key;
	private final String group;
	private final T value;
	private String digest;

	public Entity(String key, String group, T value) {
		this.key = key;
		this.group = group;
		this.value = value;
	}

	public String getGroup() {
		return group;
	}

	public T getValue() {
		return value;
	}

	public String getDigest() {
		return digest;
	}

	public void setDigest(String digest) {
		this.digest = digest;
	}
}
