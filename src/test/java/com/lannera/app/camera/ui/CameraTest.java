/*
 * Tests of the camera screen reached from the home header. They cover focus, picture settings and
 * handing a shot to the editor; tap-to-focus, pinch zoom and the flash toggle; and continuous
 * shooting. openCamera starts the preview by firing the surface callbacks by hand. parameters
 * reads the shadow camera's settings back by opening camera 0 again, which is how the settings the
 * screen applied are checked.
 */
package com.lannera.app.camera.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.hardware.Camera;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lannera.app.App;
import com.lannera.app.R;
import com.lannera.app.camera.CameraTestCase;
import com.lannera.app.common.DispatchActivity;
import com.lannera.app.home.ui.HomeTabActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class CameraTest extends CameraTestCase {

	/** The camera screen opened from the home header, its preview running on the device's camera. */
	private ActivityCamera openCamera() throws Exception {
		signUp("13800000101", "拍照妈妈");
		HomeTabActivity home = next(launch(DispatchActivity.class), HomeTabActivity.class);
		home.findViewById(R.id.header_view).performClick();
		ActivityCamera camera = started(home, ActivityCamera.class);
		SurfaceView surface = (SurfaceView) camera.findViewById(R.id.camera_surface);
		// Robolectric's fake surface never calls back by itself, so creation and a 480 by 640 size
		// change are delivered to every registered callback to start the preview.
		for (SurfaceHolder.Callback callback : shadowOf(surface).getFakeSurfaceHolder().getCallbacks()) {
			callback.surfaceCreated(surface.getHolder());
			callback.surfaceChanged(surface.getHolder(), 0, 480, 640);
		}
		return camera;
	}

	/** The parameters of the device's back camera, as the screen set them. */
	private static Camera.Parameters parameters() {
		// Opens camera 0 a second time and releases it at once, reading the parameters the tests
		// compare against the screen's settings.
		Camera other = Camera.open(0);
		Camera.Parameters params = other.getParameters();
		other.release();
		return params;
	}

	private static MotionEvent touch(int action, float... xy) {
		// Coordinates come in x, y pairs, so four floats make two pointers with ids 0 and 1, and
		// each pair fills one pointer's coordinates.
		int count = xy.length / 2;
		int[] ids = new int[count];
		MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[count];
		for (int i = 0; i < count; i++) {
			ids[i] = i;
			coords[i] = new MotionEvent.PointerCoords();
			coords[i].x = xy[2 * i];
			coords[i].y = xy[2 * i + 1];
		}
		return MotionEvent.obtain(0, 0, action, count, ids, coords, 0, 1, 1, 0, 0, 0, 0);
	}

	@Test
	public void takesAPhotoAndHandsItToEditing() throws Exception {
		ActivityCamera camera = openCamera();
		Camera.Parameters params = parameters();
		// The screen is expected to set auto focus, JPEG quality 90 and a picture width of 800.
		assertEquals("auto", params.getFocusMode());
		assertEquals(90, params.getJpegQuality());
		assertEquals(800, params.getPictureSize().width);
		waitUntil("autofocus", () -> shadowOf(camera.camera).hasRequestedAutoFocus());
		// a pass that focused starts the next one
		shadowOf(camera.camera).invokeAutoFocusCallback(true, camera.camera);
		waitUntil("the next autofocus", () -> shadowOf(camera.camera).hasRequestedAutoFocus());

		camera.findViewById(R.id.camera_take_picture).performClick();
		PhotoProcessActivity edit = started(camera, PhotoProcessActivity.class);
		// The shot is saved under the app's temporary photo folder and passed to the editor as the
		// intent data.
		assertTrue(edit.getIntent().getData().getPath().startsWith(com.lannera.common.util.FileUtils.getInst().getPhotoTempPath()));
	}

	@Test
	public void tapFocusesPinchZoomsAndTheFlashCycles() throws Exception {
		// Zoom support with a maximum of 10 is written into the camera's parameters before the
		// screen opens, so the screen finds a zoomable camera.
		Camera device = Camera.open(0);
		Camera.Parameters zoomable = device.getParameters();
		zoomable.set("zoom-supported", "true");
		zoomable.set("max-zoom", "10");
		zoomable.set("zoom", "0");
		device.release();
		ActivityCamera camera = openCamera();
		View preview = camera.findViewById(R.id.camera_preview_container);

		// A single tap at 100,100 must set exactly one focus area.
		preview.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 100, 100));
		preview.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, 100, 100));
		org.robolectric.shadows.ShadowLooper.idleMainLooper();
		assertEquals(1, parameters().getFocusAreas().size());
		// the focus marker is drawn around the tapped point
		assertEquals(40, ((ViewGroup.MarginLayoutParams) camera.findViewById(R.id.camera_focus_index).getLayoutParams()).leftMargin);

		preview.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 100, 100));
		// The pointer-down action carries pointer index 1 in its index bits, shifted by 8. The
		// fingers start 100 apart and move to 300 apart, which must set zoom 2.
		preview.dispatchTouchEvent(touch(MotionEvent.ACTION_POINTER_DOWN | (1 << 8), 100, 100, 200, 100));
		preview.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 100, 100, 400, 100));
		assertEquals(2, parameters().getZoom());

		// Each tap on the params button changes the flash and its label, first to on, then to off,
		// leaving the camera's flash mode off.
		camera.findViewById(R.id.camera_params).performClick();
		TextView shown = (TextView) camera.findViewById(R.id.camera_params_text);
		assertEquals("闪光灯：开", shown.getText().toString());
		camera.findViewById(R.id.camera_params).performClick();
		assertEquals("闪光灯：关", shown.getText().toString());
		assertEquals("off", parameters().getFlashMode());
	}

	@Test
	public void continuousShootingCollectsShotsUntilNextStep() throws Exception {
		// Continuous shooting is switched on in the settings before the screen opens.
		App.getAppInstance().getSettingInfo().setLianpai(true);
		ActivityCamera camera = openCamera();
		camera.findViewById(R.id.camera_next).performClick();
		assertEquals("请先拍照", ShadowToast.getTextOfLatestToast());

		camera.findViewById(R.id.camera_take_picture).performClick();
		camera.findViewById(R.id.camera_take_picture).performClick();
		ViewGroup strip = (ViewGroup) camera.findViewById(R.id.camera_photo_list);
		// Each shot adds a thumbnail to the strip. Next then opens the editor on the second shot,
		// whose tag is its file path.
		waitUntil("two shots in the strip", () -> strip.getChildCount() == 2);
		camera.findViewById(R.id.camera_next).performClick();
		PhotoProcessActivity edit = started(camera, PhotoProcessActivity.class);
		assertEquals(strip.getChildAt(1).getTag(), edit.getIntent().getData().getPath());
	}
}
