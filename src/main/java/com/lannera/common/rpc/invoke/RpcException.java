package com.lannera.common.rpc.invoke;

/**
 * A failed RPC call. Codes: 2..8 transport (HttpException 1..7 shifted), 9 other failure or no
 * interceptor, 10 unreadable response, 13 interrupted.
 */
public class RpcException extends RuntimeException {

	private static final long serialVersionUID = 1L;

	private int code;

	private String msg;

	private String operationType;

	public RpcException(int code, String msg) {
		super(msg);
		this.code = code;
		this.msg = msg;
	}

	public int getCode() {
		return code;
	}

	public void setOperationType(String operationType) {
		this.operationType = operationType;
	}

	@Override
	public String toString() {
		return "RpcException [code=" + code + ", msg=" + msg + ", operationType=" + operationType + "]";
	}
}
