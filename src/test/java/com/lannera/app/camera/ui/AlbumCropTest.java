/*
 * Tests of choosing and cropping photos. The album opened from the camera screen sends a square
 * photo straight to editing and a wide one through the cropper first. The cropper can fit a whole
 * tall photo onto a square. The add-baby screen takes an avatar from the gallery or the camera and
 * has it cropped. Screens are followed with started, results are passed between them through the
 * shadow activities, and size reads a result file's pixel dimensions back.
 */
package com.lannera.app.camera.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;

import com.lannera.app.R;
import com.lannera.app.baby.ui.AddBabyActivity;
import com.lannera.app.camera.CameraTestCase;

import java.io.File;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

public class AlbumCropTest extends CameraTestCase {

	static GridView grid(View root) {
		// Searches the view tree depth first, children in order, for the first GridView; it
		// returns null when there is none, which the album wait treats as not loaded yet.
		if (root instanceof GridView) {
			return (GridView) root;
		}
		for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
			GridView found = grid(((ViewGroup) root).getChildAt(i));
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	static int[] size(Uri photo) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		// Bounds-only decoding fills outWidth and outHeight without loading the pixels.
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(photo.getPath(), options);
		return new int[] { options.outWidth, options.outHeight };
	}

	/** The album from the camera screen, its first page showing the app's photos (newest first). */
	private AlbumActivity album() throws Exception {
		File wide = photo("wide.jpg", 300, 200);
		File square = photo("square.jpg", 200, 200);
		// Dating the wide photo a minute earlier makes the square one newer, so it comes first on
		// a newest-first page.
		wide.setLastModified(square.lastModified() - 60000);
		ActivityCamera camera = launch(ActivityCamera.class);
		camera.findViewById(R.id.camera_album).performClick();
		AlbumActivity album = started(camera, AlbumActivity.class);
		waitUntil("the photos", () -> grid(album.getWindow().getDecorView()) != null);
		assertTrue(texts(album.getWindow().getDecorView()).contains("小不点相册"));
		// The check asks for at least two cells rather than exactly two, leaving room for any
		// other photos in the folder.
		assertTrue(grid(album.getWindow().getDecorView()).getAdapter().getCount() >= 2);
		return album;
	}

	@Test
	public void aSquarePhotoGoesStraightToEditingAndAWideOneIsCroppedFirst() throws Exception {
		AlbumActivity album = album();
		GridView photos = grid(album.getWindow().getDecorView());
		// The 200 by 200 photo opens the editor directly, with its own file as the intent data.
		photos.performItemClick(null, positionOf(photos, "square.jpg"), 0);
		assertTrue(started(album, PhotoProcessActivity.class).getIntent().getData().getPath().endsWith("square.jpg"));

		// The 300 by 200 photo first opens ActivityCropPhoto. Confirming the crop finishes it with
		// a result, which is handed to the album by hand under the request code 6709 that the
		// album used.
		photos.performItemClick(null, positionOf(photos, "wide.jpg"), 0);
		ActivityCropPhoto crop = started(album, ActivityCropPhoto.class);
		crop.findViewById(R.id.crop_confirm).performClick();
		waitUntil("the cropped photo", crop::isFinishing);
		org.robolectric.shadows.ShadowActivity.IntentForResult request = shadowOf(album).getNextStartedActivityForResult();
		assertEquals(6709, request.requestCode);
		shadowOf(album).receiveResult(request.intent, shadowOf(crop).getResultCode(), shadowOf(crop).getResultIntent());
		// The cropped photo must be square and no larger than the original's shorter side of 200.
		Uri cropped = started(album, PhotoProcessActivity.class).getIntent().getData();
		int[] side = size(cropped);
		assertEquals(side[0], side[1]);
		assertTrue(side[0] > 0 && side[0] <= 200);
	}

	private static int positionOf(GridView photos, String name) {
		// Finds a photo's position by the end of its image URI, so the test does not depend on
		// grid order; a missing name fails.
		for (int i = 0; i < photos.getAdapter().getCount(); i++) {
			if (((com.lannera.app.model.PhotoItem) photos.getAdapter().getItem(i)).getImageUri().endsWith(name)) {
				return i;
			}
		}
		throw new AssertionError(name);
	}

	@Test
	public void theWholePhotoIsKeptOnABlackSquare() throws Exception {
		ActivityCropPhoto crop = launch(ActivityCropPhoto.class,
				new Intent().setData(Uri.fromFile(photo("tall.jpg", 120, 240))));
		// The toggle switches to keeping the whole image, and the background button is pressed
		// before confirming; a 120 by 240 photo must come out 240 by 240, its longer side.
		crop.findViewById(R.id.crop_toggle).performClick();
		assertEquals(View.VISIBLE, crop.findViewById(R.id.crop_whole_image).getVisibility());
		crop.findViewById(R.id.crop_background).performClick();
		crop.findViewById(R.id.crop_confirm).performClick();
		waitUntil("the square photo", crop::isFinishing);
		assertEquals(Activity.RESULT_OK, shadowOf(crop).getResultCode());
		Uri square = shadowOf(crop).getResultIntent().getData();
		assertEquals(240, size(square)[0]);
		assertEquals(240, size(square)[1]);
	}

	/** The device's media store, which turns the file the camera app is to write into a content address. */
	public static class MediaStoreStandIn extends ContentProvider {
		/**
		 * Answers any call with a bundle whose EXTRA_STREAM is one fixed content Uri, whatever the
		 * method; the other operations return null or 0, and onCreate returns true.
		 */
		@Override
		public Bundle call(String method, String arg, Bundle extras) {
			Bundle out = new Bundle();
			out.putParcelable(Intent.EXTRA_STREAM, Uri.parse("content://media/external/images/media/1"));
			return out;
		}

		public boolean onCreate() { return true; }
		public Cursor query(Uri u, String[] p, String s, String[] a, String o) { return null; }
		public String getType(Uri uri) { return null; }
		public Uri insert(Uri uri, ContentValues values) { return null; }
		public int delete(Uri uri, String s, String[] a) { return 0; }
		public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
	}

	@Test
	public void anAvatarIsChosenFromTheGalleryOrTakenWithTheCameraAndCropped() throws Exception {
		signUp("13800000102", "头像妈妈");
		AddBabyActivity add = launch(AddBabyActivity.class);
		add.findViewById(R.id.baby_avatar).performClick();
		// The avatar button shows a chooser dialog, where item 1 leads to the gallery and item 0
		// to the camera; the main looper is advanced 600 ms before the request is checked.
		AlertDialog choose = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
		shadowOf(choose).clickOnItem(1);
		ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
		waitUntil("the gallery", () -> shadowOf(add).peekNextStartedActivityForResult() != null);
		Intent pick = shadowOf(add).getNextStartedActivityForResult().intent;
		assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
		// The gallery result carries a file Uri for a 300 by 200 photo, and the screen must then
		// request a crop of that same file.
		shadowOf(add).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo("baby.jpg", 300, 200))));
		Intent cropping = shadowOf(add).getNextStartedActivityForResult().intent;
		assertTrue(cropping.getData().getPath().endsWith("baby.jpg"));

		File cropped = photo("cropped", 100, 100);
		// The crop result names its output file in EXTRA_OUTPUT, and the avatar view must then
		// hold an image.
		shadowOf(add).receiveResult(cropping, Activity.RESULT_OK, new Intent().putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(cropped)));
		assertNotNull(((ImageView) add.findViewById(R.id.baby_avatar)).getDrawable());

		// Registers the provider under the media store's authority before the camera path is
		// taken.
		Robolectric.setupContentProvider(MediaStoreStandIn.class, MediaStore.AUTHORITY);
		add.findViewById(R.id.baby_avatar).performClick();
		shadowOf((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
		ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
		Intent capture = shadowOf(add).getNextStartedActivityForResult().intent;
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
		// The capture result has no intent, so the next request must carry the Uri that
		// CameraManager holds for the capture.
		shadowOf(add).receiveResult(capture, Activity.RESULT_OK, null);
		Uri shot = com.lannera.app.camera.CameraManager.getInst().getImageCaptureUri();
		assertEquals(shot, shadowOf(add).getNextStartedActivityForResult().intent.getData());

	}
}
