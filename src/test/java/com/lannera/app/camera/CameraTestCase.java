/*
 * A base class for camera-screen tests. Before each test it gives Robolectric's shadow camera a
 * back camera at index 0 mounted at 90 degrees, and it reports OpenGL ES 2 support through the
 * shadow ActivityManager. Its helpers write real JPEG files into the app's photo folder and follow
 * the screens the app starts.
 */
package com.lannera.app.camera;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ConfigurationInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.hardware.Camera;

import com.lannera.app.AppTestCase;
import com.lannera.common.util.FileUtils;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Before;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCamera;

/** The device the camera jobs need: a back camera turned 90 degrees, OpenGL ES 2. */
public abstract class CameraTestCase extends AppTestCase {

	@Before
	public void device() {
		Camera.CameraInfo info = new Camera.CameraInfo();
		info.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
		info.orientation = 90;
		ShadowCamera.addCameraInfo(0, info);
		ConfigurationInfo gl = new ConfigurationInfo();
		// Android keeps the major version in the upper 16 bits, so 0x20000 means OpenGL ES 2.0.
		gl.reqGlEsVersion = 0x20000;
		shadowOf((ActivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.ACTIVITY_SERVICE))
				.setDeviceConfigurationInfo(gl);
	}

	/** A JPEG photo of the given size in the app's photo folder. */
	protected static File photo(String name, int width, int height) throws Exception {
		File file = new File(FileUtils.getInst().getPhotoTempPath(), name);
		// The folder may not exist in a fresh test, so it is created before writing.
		file.getParentFile().mkdirs();
		Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		// A solid fill gives the JPEG real pixels at the requested size, compressed below at
		// quality 90.
		bitmap.eraseColor(Color.rgb(200, 120, 90));
		FileOutputStream out = new FileOutputStream(file);
		bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
		out.close();
		return file;
	}

	/** Waits for the app to start the given screen (passing over others it started), then starts it. */
	protected static <T extends Activity> T started(Activity from, Class<T> expected) {
		// A one-element array holds the match because the lambda may only capture effectively
		// final locals, and it keeps the match across waitUntil's repeated polls. Each poll drains
		// the shadow's queue of started intents, discarding those for other screens, until the
		// expected class appears. That intent is then launched here, since the shadow only records
		// the start.
		final Intent[] found = new Intent[1];
		waitUntil("the app to open " + expected.getSimpleName(), () -> {
			Intent intent;
			while (found[0] == null && (intent = shadowOf(from).getNextStartedActivity()) != null) {
				if (intent.getComponent() != null && expected.getName().equals(intent.getComponent().getClassName())) {
					found[0] = intent;
				}
			}
			return found[0] != null;
		});
		assertTrue(found[0] != null);
		return launch(expected, found[0]);
	}
}
