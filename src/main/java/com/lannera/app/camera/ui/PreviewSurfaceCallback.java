/*
 * Ties the camera's lifetime to the preview surface. When the surface is created, the camera is
 * opened, bound to the surface and started. Preview parameters are applied again on every size
 * change. When the surface is destroyed, the camera is stopped and released. The activity's camera
 * field is the shared state, and null means no camera is open.
 */
package com.lannera.app.camera.ui;

import android.hardware.Camera;
import android.view.SurfaceHolder;

/**
 *  预览监听
 *
 */
final class PreviewSurfaceCallback implements SurfaceHolder.Callback {
	final ActivityCamera activity;

	PreviewSurfaceCallback(ActivityCamera activity) {
		this.activity = activity;
	}

	public void surfaceChanged(SurfaceHolder holder, int format,
			int width, int height) {
		//设置预览信息
		this.activity.setPreviewParams();
	}

	public void surfaceCreated(SurfaceHolder holder) {
		//判断相机是否被打开
		if (this.activity.camera == null) {
			try {
				//打开相机
				this.activity.camera = Camera.open();
				//设置相机的预览surface
				this.activity.camera.setPreviewDisplay(holder);

				//自动对焦
				this.activity.autoFocus();
				//开始预览
				this.activity.camera.startPreview();
			} catch (Throwable e) {
				// On any failure a partly opened camera is released and the field cleared, so
				// other code sees no camera and a later surfaceCreated can try again.
				e.printStackTrace();
				if (this.activity.camera != null) {
					this.activity.camera.release();
					this.activity.camera = null;
				}
			}
		}
	}

	public void surfaceDestroyed(SurfaceHolder holder) {
		try {
			//判断相机是否已经打开
			if (this.activity.camera != null) {
				//停止预览
				this.activity.camera.stopPreview();
				//释放相机
				this.activity.camera.release();
				// Clearing the field lets the next surfaceCreated open the camera again.
				this.activity.camera = null;
			}
		} catch (Exception e) {
		}
	}
}
