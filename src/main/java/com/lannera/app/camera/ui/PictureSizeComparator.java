/*
 * Comparator that orders camera sizes by pixel area, largest first; for example 1920x1080 sorts
 * before 1280x720, and two sizes with equal area compare as 0.
 */
package com.lannera.app.camera.ui;

import android.hardware.Camera;

import java.util.Comparator;

class PictureSizeComparator implements Comparator<Camera.Size> {
	final ActivityCamera activity;

	PictureSizeComparator( ActivityCamera activity) {
		this.activity = activity;
	}

	public int compare(Camera.Size size1, Camera.Size size2) {
		int i = size1.height * size1.width;
		int j = size2.height * size2.width;
		if (j < i)
			return -1;
		if (j > i)
			return 1;
		return 0;
	}
}
