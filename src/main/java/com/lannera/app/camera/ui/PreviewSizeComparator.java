/*
 * Comparator that orders preview sizes by pixel area, largest first; for example 640x480 sorts
 * before 320x240, and two sizes with equal area compare as 0.
 */
package com.lannera.app.camera.ui;

import android.hardware.Camera;

import java.util.Comparator;

class PreviewSizeComparator implements Comparator<Camera.Size> {
	final ActivityCamera activity;

	PreviewSizeComparator( ActivityCamera activity) {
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
