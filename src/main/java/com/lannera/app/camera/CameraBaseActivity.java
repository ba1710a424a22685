/*
 * Base for camera screens that adds each instance to CameraManager's activity stack on create and
 * drops it on destroy, so close can finish them together.
 */
package com.lannera.app.camera;

import android.os.Bundle;

import com.lannera.common.basic.BaseActivity;

/**
 * 拍照基类
 */

public class CameraBaseActivity extends BaseActivity {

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
