/*
 * Gives callers a fixed set of static log calls by level and by area (RPC, business, lifecycle,
 * app). With empty bodies, messages that callers build, such as the request URL and response text
 * in MapUtils, go nowhere.
 */
package com.lannera.common.util;

/**
 * Logging facade; all methods are no-ops in this build.
 */
public class LogUtil {
	private static String RPC="XBD_RPC";
	private static String BIZ="XBD_BIZ";
	private static String LIFECYCLE="XBD_LIFECYCLE";
	private static String APP="XBD_APP";
	
	public static void d(String tag,String msg){
	}
	public static void i(String tag,String msg){
	}
	public static void e(String tag,String msg){
	}
	public static void e(String tag,Throwable e){
	}
	public static void e(String tag,String msg,Throwable e){
	}
	public static void v(String tag,String msg){
	}
	
	public static void w(String tag,String msg){
	}
	public static void w(String tag,Throwable e){
	}
	
	public static void appError(String s,Throwable t){
	}
	
	public static void appError(String s){
	}
	
	public static void appInfo(String s){
	}
	
	public static void rpc_log(String msg){
	}
	public static void rpc_error(String msg){
	}
	public static void rpc_error(String msg,Throwable e){
	}
	public static void biz_log(String msg){
	}
	public static void biz_error(String msg){
	}
	public static void lifecycle_info(String msg){
	}
	
	
}
