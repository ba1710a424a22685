/*
 * Receives an upload's resulting URL on success, or a failure signal.
 */
package com.lannera.service;

/**
 * 上传回调接口
 */
public interface UploadCallback {
	void onFail();
	void onSuccess(String url);
}
