package com.lannera.app.camera.ui;

import android.hardware.Camera;

import java.util.Comparator;

class PictureSizeComparator implements Comparator<Camera.Size> {
	final ActivityCamera activity;

	PictureSizeComparator( ActivityCamera paramActivityCamera) {
		this.activity = paramActivityCamera;
	}

	/**
	 * Larger area comes first, so 4000x3000 (12,000,000) precedes 3264x2448 (7,990,272).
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
