package com.lannera.common.rpc.model;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.lannera.common.rpc.invoke.RpcException;

import java.lang.reflect.Type;

/**
 * Parses the response text into the method's generic return type, e.g.
 * BaseResponse&lt;List&lt;TagItem&gt;&gt;.
 */
public class JsonDeserializer {

	private Type type;

	private String data;

	public JsonDeserializer(Type type, String data) {
		this.type = type;
		this.data = data;
	}

	/**
	 * A body that is not valid JSON for the type fails with RpcException code 10.
	 */
	public Object parser() {
		if (type == Void.TYPE || data == null || data.length() == 0) {
			return null;
		}
		try {
			return JSON.parseObject(data, type);
		} catch (JSONException e) {
			throw new RpcException(10, String.valueOf(e));
		}
	}
}
