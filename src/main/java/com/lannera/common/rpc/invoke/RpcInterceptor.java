/*
 * Hooks the RPC proxy runs for one annotation type. Each receives the ThreadLocal holding the
 * call's return value, so it can read or replace the result.
 */
package com.lannera.common.rpc.invoke;

import java.lang.annotation.Annotation;
import java.lang.reflect.Method;

public interface RpcInterceptor {
	public boolean preHandle(Object proxy, ThreadLocal<Object> returnValue, Class<?> clazz, Method method, Object[] params,
			Annotation antn);

	public boolean postHandle(Object proxy, ThreadLocal<Object> returnValue, Class<?> clazz, Method method, Object[] params,
			Annotation antn);

	/**
	 * Returning true passes the exception on to the next interceptor and finally lets it be
	 * thrown; returning false stops the chain and swallows it.
	 */
	public boolean exceptionHandle(Object proxy, ThreadLocal<Object> returnValue, Class<?> clazz, Method method,
			Object[] params, RpcException e, Annotation antn);
}
