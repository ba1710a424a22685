package com.lannera.common.rpc.model;

import com.alibaba.fastjson.JSON;

import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * Sends the parameters as one form field, "data", holding their JSON array.
 */
public class JsonSerializer implements Serializer {

	private int seq;

	private String operation;

	private Object[] params;

	public JsonSerializer(int seq, String operation, Object[] params) {
		this.seq = seq;
		this.operation = operation;
		this.params = params;
	}

	/**
	 * @return an ArrayList of NameValuePair, or null when there is nothing to send
	 */
	@Override
	public Object packet() {
		if (params == null || params.length == 0) {
			return null;
		}
		ArrayList<NameValuePair> pairs = new ArrayList<NameValuePair>();
		pairs.add(new BasicNameValuePair("data", JSON.toJSONString(params)));
		return pairs;
	}
}
