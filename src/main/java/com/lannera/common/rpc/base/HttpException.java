package com.lannera.common.rpc.base;

/**
 * A transport failure, reported by HttpManager as the cause of the Future's ExecutionException.
 * Codes run 1..7 (HttpManager uses 2..7); HttpCaller shifts them to RpcException codes 2..8.
 */
public class HttpException extends Exception {

	private static final long serialVersionUID = 1L;

	/** 连接失败 */
	public static final int NETWORK_CONNECTION_EXCEPTION = 2;
	/** 读写超时 */
	public static final int NETWORK_SOCKET_EXCEPTION = 3;
	/** SSL 错误 */
	public static final int NETWORK_SSL_EXCEPTION = 4;
	/** 服务端返回非 2xx 状态 */
	public static final int NETWORK_SERVER_EXCEPTION = 5;
	/** 其他 IO 错误 */
	public static final int NETWORK_IO_EXCEPTION = 6;
	/** 未知错误 */
	public static final int NETWORK_UNKNOWN_ERROR = 7;

	private int code;

	private String msg;

	public HttpException(int code, String msg) {
		super(msg);
		this.code = code;
		this.msg = msg;
	}

	public int getCode() {
		return code;
	}

	public String getMsg() {
		return msg;
	}

	@Override
	public String toString() {
		return "HttpException [code=" + code + ", msg=" + msg + "]";
	}
}
