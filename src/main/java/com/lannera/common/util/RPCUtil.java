/*
 * Finds the registered RPCService through App by its interface name and returns that service's
 * proxy for the given interface.
 */
package com.lannera.common.util;

import com.lannera.app.App;
import com.lannera.common.service.RPCService;

public class RPCUtil {

	public static <T> T getRpcProxy(Class<T> clazz) {
		RPCService rpcService = App.getApp().findServiceByInterface(RPCService.class.getName());
		return rpcService.getRpcProxy(clazz);
	}
}
