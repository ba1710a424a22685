/*
 * Deletes the submit screen's local image and, for a ".jpg" path, the sibling file with the same
 * stem plus "1.jpg", which is the name WatermarkSaveThread writes.
 */
package com.lannera.app.camera.ui;

import com.lannera.common.util.FileUtils;

import java.io.File;

class DeleteImageThread extends Thread {

	final DeleteDialogClickListener owner;

	DeleteImageThread(final DeleteDialogClickListener owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		super.run();
		FileUtils.getInst().delete(new File(owner.activity.feedItem.getLocalImage()));
		if (owner.activity.feedItem.getLocalImage().endsWith(".jpg")) {
			// Example: "/p/a.jpg" loses its last four characters to become "/p/a", so "/p/a1.jpg"
			// is deleted.
			String temp = owner.activity.feedItem.getLocalImage().substring(0, owner.activity.feedItem.getLocalImage().length() - 4);
			FileUtils.getInst().delete(new File(temp + "1.jpg"));
		}
	}
}
