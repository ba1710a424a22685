/*
 * Collects the app's bitmap work: decoding files and resources at reduced size, correcting
 * rotation from the EXIF orientation tag, scaling and center-cropping, native blurring, writing
 * GPS coordinates into EXIF, and displaying URIs through Universal Image Loader with shared
 * options. The file decoders chain together. decodeScaledBitmap reads the bounds, picks a sample
 * size, decodes and then rotates through imageWithFixedRotation, and the size-limiting helpers
 * pass that result on to scaleAndCropCenter. Every member is static.
 */
package com.lannera.app.login.ui.common;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.location.Location;
import android.media.ExifInterface;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.ProgressBar;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.lannera.app.R;

import java.io.InputStream;

/*
 * App中关于图片加载，处理等所有相关的操作，都集中到该类中处理
 */
public class GSImageHelper {

	public static int defaultSampleSize = 5;

	static {
		// Loaded when the class initialises. A host without jni_blur (Robolectric) keeps the rest
		// of the class; only blurBitmap fails there.
		try {
			System.loadLibrary("jni_blur");// 加载模糊处理的本地库
		} catch (UnsatisfiedLinkError e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Images are cached in both memory and on disk. RGB_565 stores two bytes per pixel with no
	 * alpha, the view is reset before each load, and EXIF orientation is applied on decode.
	 */
	public static final DisplayImageOptions diskCacheOptions = new DisplayImageOptions.Builder()
			.cacheOnDisk(true).cacheInMemory(true).bitmapConfig(Bitmap.Config.RGB_565)
			.resetViewBeforeLoading(true).considerExifParams(true).build();
	
	/**
	 * Same settings as diskCacheOptions, except that nothing is written to the disk cache.
	 */
	public static final DisplayImageOptions memoryCacheOptions = new DisplayImageOptions.Builder()
			.cacheInMemory(true).bitmapConfig(Bitmap.Config.RGB_565)
			.resetViewBeforeLoading(true).considerExifParams(true).build();

	// expand: sample by the smaller ratio so the result covers the requested size
	private static Bitmap decodeScaledBitmap(String imagePath, int width, int height, boolean expand) {
		// The first pass decodes only the bounds into outWidth and outHeight, so no pixels are
		// allocated.
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		options.inInputShareable = true;
		options.inPurgeable = true;
		BitmapFactory.decodeFile(imagePath, options);

		// The bounds describe the stored, unrotated image, so for a 90 or 270 degree photo the
		// target is swapped to compare matching sides. For a 4000x3000 file tagged 90 with a
		// target of 800x600, the target becomes 600x800.
		int degrees = getImageDegrees(imagePath);
		if (degrees == 90 || degrees == 270) {
			int t = height;
			height = width;
			width = t;
		}

		// The sample size is the truncated ratio. In the example above the ratios are 6.67 and
		// 3.75, so expand gives 3 and otherwise 6. BitmapFactory treats values below 1 as 1 and
		// rounds others down to a power of two, so the decode samples by 2 or 4.
		if (expand) {
			float scaleX = (float) options.outWidth / width;
			float scaleY = (float) options.outHeight / height;

			options.inSampleSize = (int) Math.min(scaleX, scaleY);
		} else {
			float scaleX = (float) options.outWidth / width;
			float scaleY = (float) options.outHeight / height;

			options.inSampleSize = (int) Math.max(scaleX, scaleY);
		}
		options.inJustDecodeBounds = false;
		Bitmap bitmap = BitmapFactory.decodeFile(imagePath, options);

		// Rotation runs on the smaller sampled bitmap, not the full-size file.
		bitmap = imageWithFixedRotation(bitmap, degrees);
		return bitmap;
	}

	private static native void blurImageNative(int[] buffer, int w, int h, int r);

	// 对图像进行模糊 返回值即为模糊后的图像
	public static Bitmap blurBitmap(Bitmap source, int r) {
		// Returns null for a missing or recycled source. With r of zero or less, the source itself
		// comes back unblurred.
		if (source == null || source.isRecycled()) {
			return null;
		}

		if (r > 0) {
			Bitmap bmp = source;
			Matrix m = new Matrix();
			// The bitmap is scaled to width 200 with proportional height, which bounds the pixel
			// count given to native code; for example, 1080x1920 becomes about 200x356. A width
			// already at 200 is sent to 201 so the scale is never 1, because createBitmap can
			// return the source itself for an identity transform, and the pixels must be written
			// into a new bitmap.
			int newWidth = bmp.getWidth() == 200 ? 201 : 200;
			float sc = 0f + newWidth / (float) bmp.getWidth();
			m.setScale(sc, sc);

			bmp = Bitmap.createBitmap(bmp, 0, 0, bmp.getWidth(), bmp.getHeight(), m, true);

			int w = bmp.getWidth();
			int h = bmp.getHeight();

			// Pixels are copied out as ARGB ints, blurred in place by the native routine with
			// radius r, then written back. The caller's source bitmap is not modified.
			int[] buffer = new int[w * h];
			bmp.getPixels(buffer, 0, w, 0, 0, w, h);
			blurImageNative(buffer, w, h, r);
			bmp.setPixels(buffer, 0, w, 0, 0, w, h);

			source = bmp;
		}

		return source;
	}

	/**
	 * 根据指定的图像大小，和已经获取了基本信息的Option，计算解码后的采样率
	 */
	public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
		// Raw height and width of image
		final int height = options.outHeight;
		// Returns 1 when the image fits within both requested sides; otherwise it returns the
		// larger rounded ratio. For example, 4000x3000 into 800x800 gives round(3.75)=4 and 5, so
		// the result is 5.
		final int width = options.outWidth;
		int inSampleSize = 1;

		if (height > reqHeight || width > reqWidth) {

			// Calculate ratios of height and width to requested height and width
			final int heightRatio = Math.round((float) height / (float) reqHeight);
			final int widthRatio = Math.round((float) width / (float) reqWidth);

			// Choose the larger ratio as inSampleSize value
			inSampleSize = heightRatio < widthRatio ? widthRatio : heightRatio;
		}

		return inSampleSize;
	}

	/**
	 * 根据指定的Resource返回一个BitmapDrawable
	 * 
	 * @param context
	 * @param resourceID
	 */
	@SuppressWarnings("deprecation")
	public static BitmapDrawable decodeBitmapDrawableFromResource(Context context, int resourceID) {
		// Returns null if the resource cannot be opened or read; the exception is only printed.
		BitmapDrawable bitmapDrawable = null;
		// 配置参数
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inPreferredConfig = Bitmap.Config.RGB_565;
		options.inPurgeable = true;
		options.inInputShareable = true;
		try {
			InputStream is = context.getResources().openRawResource(resourceID);
			bitmapDrawable = new BitmapDrawable(context.getResources(), is);
			is.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return bitmapDrawable;
	}

	/**
	 * 根据指定的Resource返回一个防止OutOfMemory的Bitmap
	 * 
	 * @param context
	 * @param resourceID
	 */
	public static Bitmap decodeBitmapFromResource(Context context, int resourceID) {
		// Decodes the raw resource stream as RGB_565, half the memory of ARGB_8888. Returns null
		// if opening or decoding fails.
		Bitmap bitmap = null;
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inPreferredConfig = Bitmap.Config.RGB_565;
		options.inPurgeable = true;
		options.inInputShareable = true;
		try {
			InputStream is = context.getResources().openRawResource(resourceID);
			bitmap = BitmapFactory.decodeStream(is, null, options);
			is.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return bitmap;
	}

	/**
	 * 根据指定的图片路径返回一个固定Orientation的图像
	 */
	public static Bitmap decodeBitmapWithOrientation(String imagePath, int targetWidth, int targetHeight) {
		// Samples by the larger ratio, so the decoded bitmap leans toward fitting inside the
		// target. decodeBitmapWithOrientationMax uses the smaller ratio and leans toward covering
		// it.
		return decodeScaledBitmap(imagePath, targetWidth, targetHeight, false);
	}

	/**
	 * 根据指定的图片路径返回一个固定Orientation的图像，按较小的缩放比采样
	 */
	public static Bitmap decodeBitmapWithOrientationMax(String imagePath, int targetWidth, int targetHeight) {
		return decodeScaledBitmap(imagePath, targetWidth, targetHeight, true);
	}

	/**
	 * 根据指定的图片路径返回一个被旋转的Bitmap
	 */
	public static Bitmap decodeBitmapWithRotation(String imagePath) {
		// Decodes at full resolution with no sampling, then rotates to match the EXIF tag.
		int degrees = getImageDegrees(imagePath);
		Bitmap bitmap = BitmapFactory.decodeFile(imagePath);
		bitmap = imageWithFixedRotation(bitmap, degrees);
		return bitmap;
	}

	/**
	 * @param imageUrl
	 * @param ivImage
	 */
	public static void displayImage(String imageUrl, ImageView ivImage) {
		ImageLoader.getInstance().displayImage(imageUrl, ivImage, diskCacheOptions);
	}

	/**
	 * Sets the scale type and the default loading drawable, then hands the load to ImageLoader. A
	 * null view skips everything.
	 */
	public static void displayImage(String imageUri, ImageView ivImage, ScaleType scaleType) {
		if (ivImage != null) {
			ivImage.setScaleType(scaleType);
			ivImage.setImageResource(R.drawable.bg_media_default_loading);
			ImageLoader.getInstance().displayImage(imageUri, ivImage, diskCacheOptions);
		}
	}

	public static void displayImage(String imageUri, ImageView ivImage, ProgressBar pbLoading, ScaleType scaleType,
			Runnable loadCallback) {

		if (ivImage != null) {
			ivImage.setScaleType(scaleType);
			ivImage.setImageResource(R.drawable.bg_media_default_loading);
			// The loading listener receives the progress bar and the callback, while the progress
			// listener receives download progress for the same bar.
			ImageLoader.getInstance().displayImage(imageUri, ivImage, diskCacheOptions,
					new ProgressImageLoadingListener(pbLoading, loadCallback), new ProgressBarImageProgressListener(pbLoading));
		}
	}

	public static void displayImage(String imageUri, ImageView ivImage, DisplayImageOptions options, ImageLoadingListener listener) {
		ImageLoader.getInstance().displayImage(imageUri, ivImage, options, listener);
	}

	public static int getImageDegrees(String imgPath) {
		ExifInterface exif = null;
		int degrees = 0;
		try {
			exif = new ExifInterface(imgPath);
			// Only the three rotation values map to degrees. Normal, flipped or transposed
			// orientations, a missing tag, or an unreadable file all give 0.
			int orientation = exif.getAttributeInt("Orientation", ExifInterface.ORIENTATION_NORMAL);
			switch (orientation) {
			case ExifInterface.ORIENTATION_ROTATE_90:
				degrees = 90;
				break;
			case ExifInterface.ORIENTATION_ROTATE_180:
				degrees = 180;
				break;
			case ExifInterface.ORIENTATION_ROTATE_270:
				degrees = 270;
				break;
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		return degrees;
	}

	/**
	 * 根据指定的图片和oritentation信息返回一个被修改了的图像
	 */
	public static Bitmap imageWithFixedRotation(Bitmap bitmap, int rotation) {
		// Returns null for null or recycled input. A rotation of 0 returns the same bitmap
		// untouched.
		if (bitmap == null || bitmap.isRecycled()) {
			return null;
		}
		if (rotation != 0) {
			Matrix m = new Matrix();
			m.postRotate(rotation);
			Bitmap bmpRotated = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), m, true);
			// The input is recycled when a new bitmap was made, so callers must keep only the
			// returned reference. createBitmap may hand back the same object, which must not be
			// recycled.
			if (bmpRotated != bitmap) {
				bitmap.recycle();
			}
			bitmap = bmpRotated;
		}

		return bitmap;
	}

	/**
	 * 根据指定的图片路径返回一个固定角度的图像，超过targetWidth, targetHeight时再缩放裁剪
	 */
	public static Bitmap limitSizeWithFixedRotation(String imagePath, int targetWidth, int targetHeight) {
		Bitmap bitmap = decodeBitmapWithOrientation(imagePath, targetWidth, targetHeight);

		int bmpWidth = bitmap.getWidth();
		int bmpHeight = bitmap.getHeight();

		// The long side is compared with the long target side and the short side with the short
		// one, so orientation does not skew the check, and the larger ratio wins. For example,
		// 1000x750 into 800x600 gives 1.25 both ways, so the request becomes 800x600 with the same
		// aspect ratio and the crop removes next to nothing.
		if (bmpWidth > targetWidth || bmpHeight > targetHeight) {
			float scaleX = Math.max(bmpWidth, bmpHeight) / (float) Math.max(targetWidth, targetHeight);
			float scaleY = Math.min(bmpWidth, bmpHeight) / (float) Math.min(targetWidth, targetHeight);
			float scale = Math.max(scaleX, scaleY);

			bitmap = scaleAndCropCenter(bitmap, (int) (bmpWidth / scale), (int) (bmpHeight / scale));
		}
		return bitmap;

	}

	public static void saveLatLngIntoExif(String filePath, double lat, double lng) {
		try {
			ExifInterface ei = new ExifInterface(filePath);
			String latStr, lngStr;
			
			// With FORMAT_SECONDS, Location.convert returns degrees, minutes and seconds separated
			// by colons, with fractional seconds. The fraction is dropped and each field is
			// written as an EXIF rational over 1, so 31.5 becomes 31/1,30/1,0/1. The sign goes
			// into the ref tag instead.
			String[] temp = Location.convert(Math.abs(lat), Location.FORMAT_SECONDS).split(":");
			String[] subTemp = temp[2].split("\\.");
			String seconds = subTemp.length == 0 ? temp[2] : subTemp[0];
			latStr = temp[0] + "/1," + temp[1] + "/1," + seconds + "/1";
			ei.setAttribute(ExifInterface.TAG_GPS_LATITUDE, latStr);
			// A value of exactly 0 is tagged S here, and W for longitude, since only positive
			// values count as north or east.
			latStr = lat > 0 ? "N" : "S";
			ei.setAttribute(ExifInterface.TAG_GPS_LATITUDE_REF, latStr);

			temp = Location.convert(Math.abs(lng), Location.FORMAT_SECONDS).split(":");
			subTemp = temp[2].split("\\.");
			seconds = subTemp.length == 0 ? temp[2] : subTemp[0];
			lngStr = temp[0] + "/1," + temp[1] + "/1," + seconds + "/1";
			ei.setAttribute(ExifInterface.TAG_GPS_LONGITUDE, lngStr);
			lngStr = lng > 0 ? "E" : "W";
			ei.setAttribute(ExifInterface.TAG_GPS_LONGITUDE_REF, lngStr);
			// Nothing reaches the file until saveAttributes, so an exception thrown earlier, such
			// as one from a bad path, is printed and leaves the file unchanged.
			ei.saveAttributes();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 缩放然后居中切剪图片到指定大小
	 * 
	 * @param source
	 * @param newWidth
	 * @param newHeight
	 */
	public static Bitmap scaleAndCropCenter(Bitmap source, int newWidth, int newHeight) {
		// Returns null for null or recycled input, and the same bitmap when it already has the
		// requested size. Otherwise it returns a new bitmap and leaves the source unrecycled.
		if (source == null || source.isRecycled()) {
			return null;
		}

		int sourceWidth = source.getWidth();
		int sourceHeight = source.getHeight();

		if (sourceWidth != newWidth || sourceHeight != newHeight) {
			float viewRatio = (float) newWidth / (float) newHeight;
			float sourceRatio = (float) sourceWidth / (float) sourceHeight;

			int cutX = 0;
			int cutY = 0;
			float scale;
			// A relatively wider target keeps the full width and cuts rows equally from top and
			// bottom; otherwise the full height is kept and columns are cut from both sides. For
			// example, 1000x500 into 300x300: viewRatio 1 is below 2, so a 500-wide strip starting
			// at x=250 is kept and scaled by 300/500=0.6.
			if (viewRatio >= sourceRatio) {
				cutX = 0;
				int targetHeight = (int) (sourceWidth / viewRatio);
				cutY = (Math.abs(sourceHeight - targetHeight)) >> 1;
				sourceHeight = targetHeight;

				scale = (float) newWidth / (float) sourceWidth;
			} else {
				cutY = 0;
				int targetWidth = (int) (sourceHeight * viewRatio);

				cutX = (Math.abs(sourceWidth - targetWidth)) >> 1;
				sourceWidth = targetWidth;

				scale = (float) newHeight / (float) sourceHeight;
			}

			Matrix matrix = new Matrix();
			matrix.postScale(scale, scale);

			// Crops the computed rectangle and applies the scale in one filtered createBitmap
			// call.
			Bitmap resizedBitmap = Bitmap.createBitmap(source, cutX, cutY, sourceWidth, sourceHeight, matrix, true);

			source = resizedBitmap;
		}
		return source;
	}

	/**
	 * 根据指定的图片路径返回一个固定size和角度的图像，其中数据先缩放然后裁剪
	 */
	public static Bitmap scaleAndCropWithFixedRotation(String imagePath, int targetWidth, int targetHeight) {
		// Samples and rotates the file first, so the crop works on an already reduced, upright
		// bitmap.
		Bitmap bitmap = decodeBitmapWithOrientation(imagePath, targetWidth, targetHeight);
		bitmap = scaleAndCropCenter(bitmap, targetWidth, targetHeight);
		return bitmap;
	}

}
