package com.lannera.common.rpc.model.inter;

import com.lannera.common.rpc.transport.HttpUrlRequest.RequestType;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a facade method as a server call: the operation path, appended to the base URL, and how
 * it is sent.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface OperationType {
	/**
	 * 操作路径，hasRestfulParams 为真时是 String.format 的格式串
	 */
	String value();

	RequestType reqType() default RequestType.POST;

	boolean hasRestfulParams() default false;

	/**
	 * 缓存时间（毫秒），0 不缓存
	 */
	long cacheTime() default 0;

	/**
	 * 是否提示服务端的错误信息（ret 为 3 时还会退出登录）
	 */
	boolean showServerErrorInfo() default true;
}
