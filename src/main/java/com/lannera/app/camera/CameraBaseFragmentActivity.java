/*
 * FragmentActivity counterpart of CameraBaseActivity. It registers with CameraManager in onCreate
 * and unregisters in onDestroy, so the stack holds only live screens for close to finish.
 */
package com.lannera.app.camera;

import android.os.Bundle;

import com.lannera.common.basic.BaseFragmentActivity;

/**
 * 拍照FragmentActivity基类
 */
public class CameraBaseFragmentActivity extends BaseFragmentActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		CameraManager.getInst().addActivity(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		CameraManager.getInst().removeActivity(this);

	}

}
