/*
 * Turns image files and content addresses into bitmaps or bytes of bounded size, writes bitmaps to
 * disk and builds the photo album list. Both decode paths work the same way: getCompressedImage
 * goes through decodeFile, and the async loaders go through decodeUri on a pooled AsyncTask. Each
 * first reads only the bounds, then picks a power-of-two sample with sampleSize, then finishes
 * with scaleDown so that the longer side ends at or below the limit. findGalleries merges the
 * media store with a direct listing of the app's temp folder. It then orders the albums with the
 * temp folder first, the camera folder next and the rest as first met. saveToFile is the shared
 * writer, and the watermark copy also goes through it.
 */
package com.lannera.common.util;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.AsyncTask;
import android.provider.MediaStore;

import com.lannera.api.vo.FeedItem;
import com.lannera.app.model.Album;
import com.lannera.app.model.PhotoItem;
import com.lannera.common.db.DbManager;
import com.soundcloud.android.crop.Crop;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 图片工具类：保存、压缩、缩放、异步加载、相册查找和裁剪
 */
public class ImageUtils {

	private static final String TAG = "ImageUtils";

	/** asyncLoadImage 加载的图片最长边 */
	private static final int FULL_IMAGE_SIZE = 1280;
	/** asyncLoadSmallImage 加载的图片最长边 */
	private static final int SMALL_IMAGE_SIZE = 240;
	/** getCompressedImage 上传图片的最长边和JPEG质量 */
	private static final int UPLOAD_IMAGE_SIZE = 1280;
	private static final int UPLOAD_QUALITY = 80;
	/**
	 * JPEG quality for saveToFile; the PNG format is lossless and ignores it.
	 */
	private static final int SAVE_QUALITY = 90;

	/**
	 * 异步加载图片的回调，在主线程调用；加载失败时result为null
	 */
	public interface LoadImageCallback {
		void callback(Bitmap result);
	}

	/**
	 * 保存图片，覆盖同名文件，上级目录不存在时一并创建
	 * @param filePath the file to write, used as given (no extension is added)
	 * @param png true writes PNG, false JPEG
	 * @param recycle true recycles the bitmap after writing
	 * @return filePath
	 */
	public static String saveToFile(String filePath, boolean png, Bitmap bitmap, boolean recycle) throws IOException {
		File file = new File(filePath);
		// A false result from createFile is raised as an IOException before any stream is opened.
		if (!FileUtils.getInst().createFile(file)) {
			throw new IOException("cannot create " + filePath);
		}
		OutputStream out = new FileOutputStream(file);
		try {
			bitmap.compress(png ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, SAVE_QUALITY, out);
			out.flush();
		} finally {
			// Closing in finally releases the file handle even when compress throws.
			IOUtil.closeStream(out);
		}
		// Reached only when writing did not throw; after an exception the bitmap is left to the
		// caller.
		if (recycle) {
			bitmap.recycle();
		}
		return filePath;
	}

	/**
	 * 保存一张带应用名水印（右下角）的JPEG副本，并通知系统相册。The bitmap itself is not changed.
	 * Failures are only logged.
	 */
	public static void saveToFileWithWaterprint(Context context, Bitmap bitmap, String filePath) {
		try {
			// A mutable ARGB_8888 copy is needed because a Canvas can only draw on a mutable
			// bitmap, and it keeps the caller's bitmap unmarked.
			Bitmap copy = bitmap.copy(Bitmap.Config.ARGB_8888, true);
			Canvas canvas = new Canvas(copy);
			String mark = String.valueOf(context.getApplicationInfo().loadLabel(context.getPackageManager()));
			Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
			paint.setColor(Color.WHITE);
			paint.setAlpha(200);
			// The text is one 24th of the width, at least 12: a 1200 px wide image gets 50 px
			// text, while a 240 px one would get 10 and is raised to 12.
			paint.setTextSize(Math.max(12, copy.getWidth() / 24f));
			paint.setShadowLayer(2f, 1f, 1f, Color.argb(128, 0, 0, 0));
			// Half the text size is the inset: with 50 px text the baseline sits 25 px above the
			// bottom and the text ends 25 px from the right edge.
			float margin = paint.getTextSize() / 2;
			canvas.drawText(mark, copy.getWidth() - margin - paint.measureText(mark),
					copy.getHeight() - margin, paint);
			// Passing recycle as true frees only the copy.
			saveToFile(filePath, false, copy, true);
			// The scan lets the system gallery list the new file.
			MediaScannerConnection.scanFile(context.getApplicationContext(), new String[] { filePath }, null, null);
		} catch (Exception e) {
			LogUtil.e(TAG, "cannot save watermarked copy " + filePath, e);
		}
	}

	/**
	 * 图片文件是否为正方形（只读尺寸，不解码）。Accepts a plain path or a "file://" address.
	 */
	public static boolean isSquare(String path) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(toFilePath(path), options);
		// A file that cannot be read yields no positive width and counts as not square.
		return options.outWidth > 0 && options.outWidth == options.outHeight;
	}

	/**
	 * 把Drawable画成指定大小的Bitmap
	 */
	public static Bitmap getResizedBitmap(Drawable drawable, int width, int height) {
		Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		// The drawable's bounds are saved and restored so that drawing at a new size does not
		// change where it draws elsewhere.
		Rect oldBounds = new Rect(drawable.getBounds());
		drawable.setBounds(0, 0, width, height);
		drawable.draw(canvas);
		drawable.setBounds(oldBounds);
		return bitmap;
	}

	/**
	 * 上传用的压缩图片：最长边不超过1280的JPEG
	 * @return the JPEG bytes, or null when the file cannot be decoded
	 */
	public static byte[] getCompressedImage(String path) {
		Bitmap bitmap = decodeFile(toFilePath(path), UPLOAD_IMAGE_SIZE);
		if (bitmap == null) {
			return null;
		}
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		bitmap.compress(Bitmap.CompressFormat.JPEG, UPLOAD_QUALITY, out);
		// The bitmap is recycled once its bytes are in the stream, so the returned array is the
		// only result.
		bitmap.recycle();
		return out.toByteArray();
	}

	/**
	 * 开始裁剪成正方形，结果以请求码6709 (Crop.REQUEST_CROP) 回到activity，输出在临时目录
	 */
	public static void beginCrop(Activity activity, Uri source) {
		// The fixed name means each crop overwrites the one before.
		File output = new File(FileUtils.getInst().getPhotoTempPath(), "cropped");
		FileUtils.getInst().mkdir(output.getParentFile());
		Crop.of(source, Uri.fromFile(output)).asSquare().start(activity);
	}

	/**
	 * 在后台加载图片（最长边不超过1280），在主线程回调
	 */
	public static void asyncLoadImage(Context context, Uri uri, LoadImageCallback callback) {
		loadAsync(context, uri, FULL_IMAGE_SIZE, callback);
	}

	/**
	 * 在后台加载小图（最长边不超过240，用于预览），在主线程回调
	 */
	public static void asyncLoadSmallImage(Context context, Uri uri, LoadImageCallback callback) {
		loadAsync(context, uri, SMALL_IMAGE_SIZE, callback);
	}

	/**
	 * 查找手机里的相册：每个有照片的目录一个相册，键为目录路径；应用的临时目录（"小不点相册"）
	 * 以 FileUtils.getPhotoTempPath() 为键并排在最前，系统相机目录其次。Each album's photos are newest
	 * first. With a babyId other than 0, the photos already uploaded for that baby are marked
	 * uploaded.
	 * @param albumNames filled with the keys in page order
	 */
	public static Map<String, Album> findGalleries(Context context, List<String> albumNames, long babyId) {
		String tempPath = FileUtils.getInst().getPhotoTempPath();
		// The absolute form lets media-store folders be compared with the temp folder, and
		// matching rows are filed under tempPath so that both sources share one key.
		String tempFolder = new File(tempPath).getAbsolutePath();
		String systemPath = FileUtils.getInst().getSystemPhotoPath();
		// A babyId of 0 skips the database query, and no photo is marked uploaded.
		Set<String> uploaded = babyId != 0 ? findUploadedImages(babyId) : new HashSet<String>();
		Map<String, Album> found = new HashMap<String, Album>();
		List<String> order = new ArrayList<String>();
		Set<String> seen = new HashSet<String>();

		Cursor cursor = null;
		try {
			cursor = context.getContentResolver().query(
					MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
					new String[] { MediaStore.Images.Media.DATA, MediaStore.Images.Media.DATE_TAKEN,
							MediaStore.Images.Media.BUCKET_DISPLAY_NAME },
					null, null, MediaStore.Images.Media.DATE_TAKEN + " DESC");
			while (cursor != null && cursor.moveToNext()) {
				String path = cursor.getString(0);
				// Rows whose file no longer exists are skipped.
				if (path == null || !new File(path).exists()) {
					continue;
				}
				File folder = new File(path).getParentFile();
				String key = folder.getAbsolutePath();
				// The bucket name from the media store is preferred, and the folder name is the
				// fallback.
				String title = cursor.getString(2) != null ? cursor.getString(2) : folder.getName();
				if (key.equals(tempFolder)) {
					key = tempPath;
				}
				addPhoto(found, order, key, title, new PhotoItem(path, cursor.getLong(1), uploaded.contains(path)));
				// Remembered so that the folder listing below does not add the same file twice.
				seen.add(path);
			}
		} catch (Exception e) {
			// If the query fails, the albums found so far are kept and the temp folder is still
			// listed.
			LogUtil.e(TAG, "cannot read the media store", e);
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}

		// Photos the app took stay out of the media store until it is scanned, so the folder is
		// listed too.
		File[] files = new File(tempPath).listFiles();
		// listFiles gives null when the folder is missing or unreadable.
		if (files != null) {
			for (File file : files) {
				String path = file.getAbsolutePath();
				// Only ".jpg" files, in any case, that the media store did not already return.
				if (file.isFile() && path.toLowerCase().endsWith(".jpg") && !seen.contains(path)) {
					addPhoto(found, order, tempPath, "小不点相册",
							new PhotoItem(path, file.lastModified(), uploaded.contains(path)));
				}
			}
		}

		// The LinkedHashMap keeps insertion order, which is the page order handed back through
		// albumNames.
		Map<String, Album> albums = new LinkedHashMap<String, Album>();
		if (found.containsKey(tempPath)) {
			albums.put(tempPath, found.get(tempPath));
		}
		for (String key : order) {
			// Checking containsKey keeps the temp album in first place if systemPath names the
			// same folder.
			if (key.equalsIgnoreCase(systemPath) && !albums.containsKey(key)) {
				albums.put(key, found.get(key));
			}
		}
		// The remaining folders follow in first-met order; because rows come newest first, this is
		// the folder of the newest photo first.
		for (String key : order) {
			if (!albums.containsKey(key)) {
				albums.put(key, found.get(key));
			}
		}
		for (Album album : albums.values()) {
			// Sorting by PhotoItem's natural order matters mostly for the temp album, where listed
			// files are appended in no set order after the media-store rows.
			Collections.sort(album.getPhotos());
		}
		// albumNames is appended to, not cleared.
		albumNames.addAll(albums.keySet());
		return albums;
	}

	/**
	 * Only the first photo for a key sets the album title and appends the key to order; later
	 * titles are ignored.
	 */
	private static void addPhoto(Map<String, Album> albums, List<String> order, String key, String title, PhotoItem photo) {
		Album album = albums.get(key);
		if (album == null) {
			album = new Album(title, key, new ArrayList<PhotoItem>());
			albums.put(key, album);
			order.add(key);
		}
		album.getPhotos().add(photo);
	}

	/**
	 * Local paths of the finished uploads (status 2) for the baby; empty when the table cannot be
	 * read.
	 */
	private static Set<String> findUploadedImages(long babyId) {
		Set<String> paths = new HashSet<String>();
		try {
			Map<String, Object> filter = new HashMap<String, Object>();
			filter.put("babyId", babyId);
			filter.put("status", 2);
			List<FeedItem> items = DbManager.getDbManager().getUploadFeedDao().queryForFieldValues(filter);
			if (items != null) {
				for (FeedItem item : items) {
					if (item.getLocalImage() != null) {
						paths.add(item.getLocalImage());
					}
				}
			}
		} catch (Exception e) {
			LogUtil.e(TAG, "cannot read uploaded photos", e);
		}
		return paths;
	}

	private static void loadAsync(final Context context, final Uri uri, final int maxSize,
			final LoadImageCallback callback) {
		// The application context keeps the background task from holding the caller's Activity.
		final Context appContext = context.getApplicationContext();
		// executeOnExecutor with the thread pool lets several loads run at once instead of one
		// after another.
		new AsyncTask<Void, Void, Bitmap>() {
			@Override
			protected Bitmap doInBackground(Void... params) {
				return decodeUri(appContext, uri, maxSize);
			}

			@Override
			protected void onPostExecute(Bitmap result) {
				// onPostExecute runs on the main thread, and result is null when decodeUri failed.
				callback.callback(result);
			}
		}.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
	}

	private static Bitmap decodeUri(Context context, Uri uri, int maxSize) {
		InputStream in = null;
		try {
			BitmapFactory.Options options = new BitmapFactory.Options();
			options.inJustDecodeBounds = true;
			in = context.getContentResolver().openInputStream(uri);
			BitmapFactory.decodeStream(in, null, options);
			// The bounds pass consumes the stream, so it is closed and the uri is opened again for
			// the real decode.
			IOUtil.closeStream(in);
			options.inSampleSize = sampleSize(options, maxSize);
			options.inJustDecodeBounds = false;
			in = context.getContentResolver().openInputStream(uri);
			return scaleDown(BitmapFactory.decodeStream(in, null, options), maxSize);
		} catch (Exception e) {
			LogUtil.e(TAG, "cannot load " + uri, e);
			return null;
		} finally {
			IOUtil.closeStream(in);
		}
	}

	private static Bitmap decodeFile(String path, int maxSize) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, options);
		// A file that cannot be read leaves outWidth at or below 0, and no pixel decode is tried.
		if (options.outWidth <= 0) {
			return null;
		}
		options.inSampleSize = sampleSize(options, maxSize);
		options.inJustDecodeBounds = false;
		return scaleDown(BitmapFactory.decodeFile(path, options), maxSize);
	}

	/** Largest power of two that keeps the longer side at or above maxSize. */
	private static int sampleSize(BitmapFactory.Options options, int maxSize) {
		// Example: for 4000x3000 and maxSize 1280, 4000/2 = 2000 passes but 4000/4 = 1000 does
		// not, so the sample is 2; for maxSize 240 the loop stops at 16, since 4000/32 = 125.
		int longer = Math.max(options.outWidth, options.outHeight);
		int sample = 1;
		while (longer / (sample * 2) >= maxSize) {
			sample *= 2;
		}
		return sample;
	}

	private static Bitmap scaleDown(Bitmap bitmap, int maxSize) {
		if (bitmap == null) {
			return null;
		}
		int longer = Math.max(bitmap.getWidth(), bitmap.getHeight());
		if (longer <= maxSize) {
			return bitmap;
		}
		// Example: a 2000x1500 decode with maxSize 1280 gets a scale of 0.64 and becomes 1280x960.
		float scale = (float) maxSize / longer;
		Bitmap scaled = Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() * scale),
				Math.round(bitmap.getHeight() * scale), true);
		// createScaledBitmap can hand back the same bitmap, so it is recycled only when a new one
		// was made.
		if (scaled != bitmap) {
			bitmap.recycle();
		}
		return scaled;
	}

	private static String toFilePath(String path) {
		if (path != null && path.startsWith("file://")) {
			return path.substring("file://".length());
		}
		return path;
	}
}
