package com.lannera.thirdparty.editor.utils;

import android.graphics.Matrix;

/**
 * Stand-in for the photo editor library's MatrixUtils (outside code that no registry serves).
 */
public class MatrixUtils {

	/** Maps the (x, y) pairs of points through matrix, in place. */
	public static void mapPoints(Matrix matrix, float[] points) {
		matrix.mapPoints(points);
	}
}
