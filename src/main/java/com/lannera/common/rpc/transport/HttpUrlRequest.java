package com.lannera.common.rpc.transport;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.apache.http.NameValuePair;

/**
 * One HTTP call for HttpManager: url, method, form pairs and headers.
 */
public class HttpUrlRequest {

	public enum RequestType {
		GET, POST, PUT, DELETE
	}

	private String url;

	private RequestType type = RequestType.POST;

	private ArrayList<NameValuePair> reqData;

	private List<Header> headers = new ArrayList<Header>();

	public HttpUrlRequest(String url) {
		this.url = url;
	}

	public String getUrl() {
		return url;
	}

	public RequestType getType() {
		return type;
	}

	public void setType(RequestType type) {
		this.type = type;
	}

	public ArrayList<NameValuePair> getReqData() {
		return reqData;
	}

	public void setReqData(ArrayList<NameValuePair> reqData) {
		this.reqData = reqData;
	}

	public List<Header> getHeaders() {
		return headers;
	}

	public void addHeader(Header header) {
		headers.add(header);
	}
}
