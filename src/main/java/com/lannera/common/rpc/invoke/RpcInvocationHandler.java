/*
 * Implements the dynamic-proxy side of the RPC client, turning each interface call into an HTTP
 * request described by the method's OperationType annotation. invoke formats the operation path,
 * serves the reply from RpcFileCache when allowed, and otherwise sends the request through
 * HttpCaller. It then parses the JSON reply into the method's generic return type. The result
 * travels through the RETURN_VALUE ThreadLocal, which interceptors may overwrite while handling an
 * RpcException, and invoke returns whatever it holds at the end. Server errors can be shown as
 * toasts and can force a local logout.
 */
package com.lannera.common.rpc.invoke;

import android.content.Intent;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.lannera.app.App;
import com.lannera.common.LogCatLog;
import com.lannera.common.basic.BaseApplication;
import com.lannera.common.rpc.invoke.impl.CommonInterceptor;
import com.lannera.common.rpc.model.JsonDeserializer;
import com.lannera.common.rpc.model.JsonSerializer;
import com.lannera.common.rpc.model.Serializer;
import com.lannera.common.rpc.model.inter.BaseResponse;
import com.lannera.common.rpc.model.inter.OperationType;
import com.lannera.common.rpc.transport.HttpUrlRequest.RequestType;
import com.lannera.common.rpc.util.HttpManager;
import com.lannera.common.util.StringUtils;
import com.lannera.common.util.ThreadUtil;

import java.lang.annotation.Annotation;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

public class RpcInvocationHandler implements InvocationHandler {
	
	
	private Class clazz;

	/**
	 * Shared by all instances and cleared at the start of each invoke, so a value left by an
	 * earlier call on the same thread is not returned.
	 */
	static final ThreadLocal<Object> RETURN_VALUE = new ThreadLocal<Object>();

	private String reqUrl;
	
	private HttpManager httpManager;

	private AtomicInteger rpcSequence;
	
	private Map<Class<? extends Annotation>, RpcInterceptor> mInterceptors;

	interface Handle {
		public boolean handle(RpcInterceptor interceptor, Annotation annotation);
	}

	public <T> RpcInvocationHandler(HttpManager httpManager, String reqUrl,
			Class<T> clazz) {
		this.httpManager = httpManager;
		this.reqUrl = reqUrl;
		this.clazz = clazz;
		
		this.rpcSequence = new AtomicInteger();
		// Keyed by annotation type. Only OperationType has an interceptor here, so every
		// annotation on a called method needs an entry for handleAnnotations to succeed.
		this.mInterceptors = new HashMap<Class<? extends Annotation>, RpcInterceptor>();
		
		// 公共处理注解
		mInterceptors.put(OperationType.class, new CommonInterceptor());
	}

	private void exceptionHandle(final Object proxy, final Class<?> clazz,
			final Method method, final Object[] params, Annotation[] annotations,
			final RpcException exception) {
		// canThrow stays true only when every interceptor returns true. A false return swallows
		// the exception, and invoke then returns RETURN_VALUE as the interceptors left it.
		boolean canThrow = handleAnnotations(annotations, new Handle() {
			@SuppressWarnings("unchecked")
			@Override
			public boolean handle(RpcInterceptor interceptor,
					Annotation annotation) {
				boolean ret = true;
				if (interceptor.exceptionHandle(proxy, RETURN_VALUE, clazz, method, params, exception, annotation)) {
					LogCatLog.e("Rpc", exception + "need process");
					ret = true;
				} else {
					LogCatLog.e("Rpc", exception +"need not process");
					ret = false;
				}
				return ret;
			}
		});
		if (canThrow) {
			throw exception;
		}
	}
	
	private boolean handleAnnotations(Annotation[] annotations, Handle handle) {
		boolean ret = true;
		for (Annotation annotation : annotations) {
			Class<? extends Annotation> annotationType = annotation.annotationType();
			RpcInterceptor interceptor = mInterceptors.get(annotationType);
			if (interceptor == null) {
				// This is raised during exception handling, so an unregistered annotation replaces
				// the original RpcException with one of code 9.
				throw new RpcException(9, "can not find Interceptor :" + annotationType);
			}
			ret = handle.handle(interceptor, annotation);
			if (!ret) {
				break;
			}
		}
		return ret;
	}
	
	private String singleCall(Method method, Object[] params, RequestType reqType, String operation, int sequence) {
		Serializer serializer = new JsonSerializer(sequence, operation, params);
		// The URL is the base url plus the operation path, and the serializer's packet becomes the
		// request body.
		HttpCaller httpCaller = new HttpCaller(httpManager, reqType, reqUrl + operation, serializer.packet());
		LogCatLog.e("RpcInvoker", "operation:[" + operation + "]" + "\n" + "req:[" + JSON.toJSONString(params) + "]" + "\n");
		String res = (String) httpCaller.call();
		LogCatLog.e("RpcInvoker", "operation:[" + operation + "]" + "\n" + "resp [" + res + "]");
		return res;
	}

	@Override
	public Object invoke(Object proxy, Method method, Object[] params)
			throws Throwable {
		
		// Checked before anything else, because HttpCaller.call blocks until the response arrives.
		if (ThreadUtil.checkMainThread()) {
			throw new IllegalThreadStateException("can't in main thread call rpc .");
		}
		
		OperationType type = method.getAnnotation(OperationType.class);
		Type returnType = method.getGenericReturnType();
		Annotation[] annotations = method.getAnnotations();
		
		RETURN_VALUE.set(null);
		// 检查参数
		if (type == null) {
			throw new IllegalStateException("OperationType must be set.");
		}
		String operation = type.value();
		Object[] req = params;

		if(type.hasRestfulParams()){
			// All params fill the format slots, so "/user/%s/orders" with params {42, body}
			// becomes "/user/42/orders".
			operation = String.format(operation, params);
			if(params != null && params.length > 1){
				// For POST or PUT with a non-String first param, only the last param is sent, so
				// {42, body} sends just body. A String first param keeps all params.
				if((RequestType.POST.equals(type.reqType()) || RequestType.PUT.equals(type.reqType())) && !(params[0] instanceof String )){
					req = new Object[]{params[params.length-1]};
				}
			}
		}

		// Starts at 1 and rises once per invocation on this handler.
		int sequence = rpcSequence.incrementAndGet();
		String callRet = null;
		boolean isFromCache = false;
		try {
			if(type.cacheTime() > 0){
				callRet = RpcFileCache.getInst().getCache(req, type.reqType(), operation, type.cacheTime());
				isFromCache = true;
			}
			// An empty string from getCache means a miss or an expired entry, so the request goes
			// to the network.
			if(StringUtils.isEmpty(callRet)){
				callRet = singleCall(method, req, type.reqType(), operation, sequence);
				isFromCache = false;
			}
			JsonDeserializer jsonDeserializer = new JsonDeserializer(returnType, callRet);
			Object result = jsonDeserializer.parser();
			if (returnType != Void.TYPE) {
				RETURN_VALUE.set(result);
			}
			if(type.showServerErrorInfo() && result instanceof BaseResponse){
				if(!((BaseResponse<?>) result).isSuccess() && StringUtils.isNotEmpty(((BaseResponse<?>) result).getMsg())){
					BaseApplication.getApp().getBaseApplicationContext().Toast(((BaseResponse<?>) result).getMsg(), Toast.LENGTH_LONG);
					//如果需要登录,则退出登录
					if(((BaseResponse<?>) result).getRet() == 3){
						App.getApp().getBaseApplicationContext().Toast("请重新登录", Toast.LENGTH_SHORT);
						App.getApp().logoutLocaly();
						Intent broadCast = new Intent("BRAODCAST_LOGOUT");
						App.getApp().sendBroadcast(broadCast);
					}
				}
			}
			// Only a successful fresh response is written. A reply served from the cache is not
			// rewritten, so its age keeps counting from the original save.
			if(!isFromCache && result instanceof BaseResponse){
				if(((BaseResponse<?>) result).isSuccess() && type.cacheTime() > 0){//如果成功获取了数据，需要缓存数据
					RpcFileCache.getInst().saveCache(req, type.reqType(), operation, callRet);
				}				
			}
			// A failed reply drops any stored entry for the same request.
			if(result instanceof BaseResponse && !((BaseResponse<?>) result).isSuccess() && type.cacheTime()>0){//不成功，就删除原来的缓存
				RpcFileCache.getInst().removeCache(req, type.reqType(), operation);
			}
		} catch (RpcException e) {
			e.setOperationType(operation);
			exceptionHandle(proxy, clazz, method, req, annotations, e);
		}

		return RETURN_VALUE.get();
	}
}
