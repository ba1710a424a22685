package com.lannera.common.rpc.model.inter;

/**
 * The server's answer to every call: {"ret": int, "msg": string, "data": ...}. ret 1 is success;
 * 3 means not logged in or a bad token.
 */
public class BaseResponse<T> {

	private int ret;

	private String msg;

	private T data;

	public boolean isSuccess() {
		return ret == 1;
	}

	public int getRet() {
		return ret;
	}

	public void setRet(int ret) {
		this.ret = ret;
	}

	public String getMsg() {
		return msg;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public T getData() {
		return data;
	}

	public void setData(T data) {
		this.data = data;
	}
}
