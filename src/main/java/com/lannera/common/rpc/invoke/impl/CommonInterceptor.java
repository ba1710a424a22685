package com.lannera.common.rpc.invoke.impl;

import com.lannera.common.LogCatLog;
import com.lannera.common.rpc.invoke.RpcException;
import com.lannera.common.rpc.invoke.RpcInterceptor;

import java.lang.annotation.Annotation;
import java.lang.reflect.Method;

/**
 * The interceptor for OperationType: it lets every call through and every RpcException be
 * rethrown to the caller.
 */
public class CommonInterceptor implements RpcInterceptor {

	private static final String TAG = "CommonInterceptor";

	@Override
	public boolean preHandle(Object proxy, ThreadLocal<Object> returnValue, Class<?> clazz, Method method,
			Object[] params, Annotation antn) {
		return true;
	}

	@Override
	public boolean postHandle(Object proxy, ThreadLocal<Object> returnValue, Class<?> clazz, Method method,
			Object[] params, Annotation antn) {
		return true;
	}

	@Override
	public boolean exceptionHandle(Object proxy, ThreadLocal<Object> returnValue, Class<?> clazz, Method method,
			Object[] params, RpcException e, Annotation antn) {
		LogCatLog.e(TAG, clazz.getSimpleName() + "." + method.getName() + " failed: " + e);
		return true;
	}
}
