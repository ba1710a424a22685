/*
 * Lazily created single instance that registers this device with the push SDK and reports it to
 * the backend. init starts the SDK, stores its client id and sends deviceToken; until then
 * clientId is empty and reports carry an empty token. Each network call runs on its own new
 * thread, so callers never wait.
 */
package com.lannera.common.util;

import com.igexin.sdk.PushManager;
import com.lannera.api.facade.CommonFacade;
import com.lannera.api.facade.UserFacade;
import com.lannera.api.request.DeviceToken;
import com.lannera.app.App;
import com.lannera.common.DeviceInfo;

/**
 * 
 *  文件名：GetuiUtil.java<br>
 *	模块：<br> Util
 * 	包名 com.lannera.common.util<br>
 *	功能：个推工具类<br>
 */
public class GetuiUtil {

	private static volatile GetuiUtil mInstance;
	/**
	 * Push client id from PushManager, set by init and read by the report threads.
	 */
	String clientId = "";
	public static GetuiUtil getInst(){
		if(mInstance==null){
			synchronized (GetuiUtil.class) {
				if(mInstance==null){
				mInstance = new GetuiUtil();
			}}
			
		}
		return mInstance;
	}
	
	/**
	 * Reports the device to CommonFacade.deviceToken; devices sends an identical record to
	 * CommonFacade.devices. Failures are only printed.
	 */
	public void deviceToken(){
		new Thread(){
			@Override
			public void run() {
				
				DeviceToken dt = new DeviceToken();
				dt.setChannel(DeviceInfo.getInstance().getChannel());
				dt.setDeviceToken(clientId);
				dt.setType(0);
				// Concatenating with "" turns the user id into text whatever its type.
				dt.setUid(App.getApp().getUserInfo().getUid()+"");
				dt.setUuid(DeviceInfo.getInstance().getClientId());
				try {
					RPCUtil.getRpcProxy(CommonFacade.class).deviceToken(dt);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}.start();
		
	}
	public void devices(){
		new Thread(){
			@Override
			public void run() {
				
				DeviceToken dt = new DeviceToken();
				dt.setChannel(DeviceInfo.getInstance().getChannel());
				dt.setDeviceToken(clientId);
				dt.setType(0);
				dt.setUid(App.getApp().getUserInfo().getUid()+"");
				dt.setUuid(DeviceInfo.getInstance().getClientId());
				try {
					RPCUtil.getRpcProxy(CommonFacade.class).devices(dt);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}.start();
		
	}
	
	public void init(){
		
		PushManager.getInstance().initialize(App.getApp());
		clientId = PushManager.getInstance().getClientid(App.getApp());
		deviceToken();
	}
	
	/**
	 * Unlike the report calls, an exception here is not caught and ends the background thread.
	 */
	public void logout(){
		new Thread() {
			@Override
			public void run() {
				RPCUtil.getRpcProxy(UserFacade.class).logout();
			}
		}.start();
	}
}
