package com.lannera.app.camera.ui;

import android.hardware.Camera;

import java.util.Comparator;

class PreviewSizeComparator implements Comparator<Camera.Size> {
	final ActivityCamera activity;

	PreviewSizeComparator( ActivityCamera paramActivityCamera) {
		this.activity = paramActivityCamera;
	}

	/**
	 * Orders by pixel area, largest first, so 1920x1080 sorts before 1280x720. Equal areas compare
	 * as 0.
	 */
	public int compare(Camera.Size paramSize1, Camera.Size paramSize2) {
		int i = paramSize1.height * paramSize1.width;
		int j = paramSize2.height * paramSize2.width;
		if (j < i)
			return -1;
		if (j > i)
			return 1;
		return 0;
	}
}
