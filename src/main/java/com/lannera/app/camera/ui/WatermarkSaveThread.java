package com.lannera.app.camera.ui;

import com.lannera.common.util.ImageUtils;

/**
 * Writes a watermarked copy of the task's saved bitmap beside the photo.
 */
class WatermarkSaveThread extends Thread {

	final PhotoProcessTask task;

	private final String imagePath;

	WatermarkSaveThread(final PhotoProcessTask task, final String imagePath) {
		this.task = task;
		this.imagePath = imagePath;
	}

	@Override
	public void run() {
		// the watermarked copy is written next to the photo with a "1.jpg" suffix
		String targetPath = imagePath;
		// Only a ".jpg" ending is stripped: "/p/a.jpg" becomes "/p/a1.jpg", and "/p/a" becomes
		// "/p/a1.jpg" too.
		if (imagePath.endsWith(".jpg")) {
			targetPath = imagePath.substring(0, imagePath.length() - 4);
		}
		ImageUtils.saveToFileWithWaterprint(task.activity, task.savedBitmap, targetPath + "1.jpg");
	}
}
