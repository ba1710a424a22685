package com.lannera.common.rpc.transport;

/**
 * A successful HTTP answer: the body's bytes.
 */
public class Response {

	private byte[] resData;

	public Response(byte[] resData) {
		this.resData = resData;
	}

	public byte[] getResData() {
		return resData;
	}
}
