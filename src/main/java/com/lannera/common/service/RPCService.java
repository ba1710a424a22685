package com.lannera.common.service;

import com.lannera.common.rpc.invoke.RpcInvocationHandler;
import com.lannera.common.rpc.util.HttpManager;

import java.lang.reflect.Proxy;

/**
 * Hands out proxies of the facade interfaces; each call goes to reqUrl + the method's operation.
 */
public class RPCService {

	private HttpManager httpManager;

	private String reqUrl;

	public RPCService(HttpManager httpManager, String reqUrl) {
		this.httpManager = httpManager;
		this.reqUrl = reqUrl;
	}

	/**
	 * Proxies made before a setReqUrl keep the address they were made with.
	 */
	@SuppressWarnings("unchecked")
	public <T> T getRpcProxy(Class<T> clazz) {
		return (T) Proxy.newProxyInstance(clazz.getClassLoader(), new Class<?>[] { clazz },
				new RpcInvocationHandler(httpManager, reqUrl, clazz));
	}

	public void setReqUrl(String reqUrl) {
		this.reqUrl = reqUrl;
	}
}
