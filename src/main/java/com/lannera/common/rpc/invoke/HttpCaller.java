/*
 * Performs one blocking HTTP request for the RPC layer. call builds an HttpUrlRequest from the
 * stored url, type and body, adds auth headers, hands it to the HttpManager and waits on the
 * returned future. The response bytes come back as a String, and interrupts or execution failures
 * are rethrown as RpcException with a numeric code.
 */
package com.lannera.common.rpc.invoke;

import com.lannera.app.App;
import com.lannera.common.DeviceInfo;
import com.lannera.common.LogCatLog;
import com.lannera.common.rpc.base.HttpException;
import com.lannera.common.rpc.transport.HttpUrlRequest;
import com.lannera.common.rpc.transport.Response;
import com.lannera.common.rpc.util.HttpManager;
import com.lannera.common.util.StringUtils;
import com.lannera.common.util.VersionUtil;

import java.util.ArrayList;
import java.util.concurrent.ExecutionException;

import org.apache.http.message.BasicHeader;

public class HttpCaller {

	private HttpManager httpManager;
	
	private HttpUrlRequest.RequestType reqType;

	private String url;

	private Object reqData;
	
	public HttpCaller(HttpManager httpManager,HttpUrlRequest.RequestType reqType,String url, Object reqData) {
		this.url = url;
		this.reqData = reqData;
		this.reqType = reqType;
		this.httpManager = httpManager;
	}
	
	/**
	 * The four headers are added together, and only when the current user has a non-empty token;
	 * without a token the request carries none of them.
	 */
	private void addHeader(HttpUrlRequest request) {
		if(!StringUtils.isEmpty(App.getApp().getUserInfo().getToken())) {
			request.addHeader(new BasicHeader("X-Auth-Token", App.getApp().getUserInfo().getToken()));
			request.addHeader(new BasicHeader("uuid",DeviceInfo.getInstance().getClientId()));
			request.addHeader(new BasicHeader("device","android"));
			request.addHeader(new BasicHeader("version", VersionUtil.getVersionName()));
		}
	}
	
	/**
	 * Shifts HttpException codes 1 to 7 up by one, so 3 becomes 4 and 7 becomes 8; any other code,
	 * such as 0 or 9, passes through unchanged.
	 */
	private int transferCode(int res) {
		int ret = res;
		switch(res) {
		case 1:
			ret = 2;
			break;
		case 2:
			ret = 3; 
			break;
		case 3:
			ret = 4;
			break;
		case 4:
			ret = 5;
			break;
		case 5:
			ret = 6;
			break;
		case 6:
			ret = 7;
			break;
		case 7:
			ret = 8;
			break;
		}
		return ret;
	}

	public Object call() {
		HttpUrlRequest request = new HttpUrlRequest(url);
		if (reqType != null) {
			request.setType(reqType);
		}
		request.setReqData((ArrayList)reqData);
		addHeader(request);
		try {
			// get() blocks the calling thread until the manager has finished the request.
			Response res = (Response) httpManager.execute(request).get();
			// The bytes are decoded with the platform default charset.
			String ret = new String(res.getResData());
			LogCatLog.v("HttpCaller", "ori response:  " + ret);
			return ret;
		} catch (InterruptedException e) {
			throw new RpcException(13, String.valueOf(e));
		} catch (ExecutionException e) {
			// Only an HttpException cause keeps its own message and a translated code; any other
			// failure becomes code 9 with the wrapper's text.
			Throwable cause = e.getCause();
			if (cause != null && cause instanceof HttpException) {
				HttpException httpException = (HttpException) cause;
				throw new RpcException(transferCode(httpException.getCode()), httpException.getMsg());
			} else {
				throw new RpcException(9, String.valueOf(e));
			}
		}
	}
}
