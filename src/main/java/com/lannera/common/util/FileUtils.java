package com.lannera.common.util;

import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.provider.MediaStore;

import com.lannera.app.App;
import com.lannera.app.model.PhotoItem;
import com.lannera.common.Constants;
import com.lannera.common.cache.mem.lru.LruMemCache;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 文件工具类<br>
 * The app's folders all sit under Constants.APP_DIR: photos taken by the app in the temp folder,
 * processed photos in APP_DIR/photo, RPC answers in the http cache folder, addon images in
 * APP_DIR/addon/&lt;package id&gt;.
 */
public class FileUtils {

	private static final String TAG = "FileUtils";
	private static final String CHARSET = "UTF-8";
	/** 配件图片在LruMemCache中的分组 */
	private static final String ADDON_CACHE_GROUP = "addon";

	private static FileUtils mInstance;

	private FileUtils() {
	}

	public static synchronized FileUtils getInst() {
		if (mInstance == null) {
			mInstance = new FileUtils();
		}
		return mInstance;
	}

	/**
	 * 拍照、裁剪和头像的临时目录，也是"小不点相册"的路径。Ends with "/", so a file name can be
	 * appended directly.
	 */
	public String getPhotoTempPath() {
		return Constants.APP_TEMP + "/";
	}

	/** 系统相机的照片目录（"胶卷相册"） */
	public String getSystemPhotoPath() {
		return Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM)
				.getAbsolutePath() + "/Camera";
	}

	/** 处理后待上传的照片目录 */
	public String getPhotoSavedPath() {
		return Constants.APP_DIR + "/photo";
	}

	/** RPC结果的文件缓存目录 */
	public String getRPCTempPath() {
		return Constants.APP_HTTP_CACHE;
	}

	/** 应用目录下的文件 */
	public File getExtFile(String name) {
		return new File(Constants.APP_DIR, name);
	}

	/**
	 * 创建目录（含上级目录）
	 * @return true when the directory exists afterwards
	 */
	public boolean mkdir(File dir) {
		return dir.isDirectory() || dir.mkdirs();
	}

	/**
	 * 创建文件，上级目录不存在时一并创建
	 * @return true when the file exists afterwards
	 */
	public boolean createFile(File file) {
		if (file.exists()) {
			return true;
		}
		File parent = file.getParentFile();
		if (parent != null) {
			mkdir(parent);
		}
		try {
			return file.createNewFile() || file.exists();
		} catch (IOException e) {
			LogUtil.e(TAG, "cannot create " + file, e);
			return false;
		}
	}

	/**
	 * 删除文件，目录连同其内容一起删除
	 */
	public boolean delete(File file) {
		if (file == null || !file.exists()) {
			return false;
		}
		File[] children = file.listFiles();
		if (children != null) {
			for (File child : children) {
				delete(child);
			}
		}
		return file.delete();
	}

	/** 文件或目录（含子目录）的总大小，单位KB（设置页再除以1000显示为M），不存在时为0 */
	public long getFolderSize(File file) {
		return getFolderBytes(file) / 1024;
	}

	private long getFolderBytes(File file) {
		if (file == null || !file.exists()) {
			return 0;
		}
		if (!file.isDirectory()) {
			return file.length();
		}
		long size = 0;
		File[] children = file.listFiles();
		if (children != null) {
			for (File child : children) {
				size += getFolderBytes(child);
			}
		}
		return size;
	}

	/**
	 * 以UTF-8写入文本，覆盖原有内容
	 */
	public boolean writeSimpleString(File file, String content) {
		OutputStream out = null;
		try {
			out = new FileOutputStream(file);
			out.write(content.getBytes(CHARSET));
			out.flush();
			return true;
		} catch (IOException e) {
			LogUtil.e(TAG, "cannot write " + file, e);
			return false;
		} finally {
			IOUtil.closeStream(out);
		}
	}

	/**
	 * 以UTF-8读取文本
	 * @return the text, or "" when the file cannot be read
	 */
	public String readSimpleString(File file) {
		InputStream in = null;
		try {
			in = new FileInputStream(file);
			return new String(readAll(in), CHARSET);
		} catch (IOException e) {
			LogUtil.e(TAG, "cannot read " + file, e);
			return "";
		} finally {
			IOUtil.closeStream(in);
		}
	}

	/**
	 * 读取assets中的文本文件（UTF-8）
	 * @return the text, or null when the asset is missing
	 */
	public String readFromAsset(String name) {
		InputStream in = null;
		try {
			in = App.getApp().getAssets().open(name);
			return new String(readAll(in), CHARSET);
		} catch (IOException e) {
			LogUtil.w(TAG, "no asset " + name);
			return null;
		} finally {
			IOUtil.closeStream(in);
		}
	}

	/**
	 * 手机里最新的一张照片（按拍摄时间）
	 * @return the photo, or null when there is none or the media store cannot be read
	 */
	public PhotoItem getLastPhoto() {
		Cursor cursor = null;
		try {
			cursor = App.getApp().getContentResolver().query(
					MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
					new String[] { MediaStore.Images.Media.DATA, MediaStore.Images.Media.DATE_TAKEN },
					null, null, MediaStore.Images.Media.DATE_TAKEN + " DESC");
			if (cursor != null && cursor.moveToFirst()) {
				return new PhotoItem(cursor.getString(0), cursor.getLong(1));
			}
		} catch (Exception e) {
			LogUtil.e(TAG, "cannot read the media store", e);
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return null;
	}

	/**
	 * 把配件包的一张图片存进该包的目录。An http(s) address is downloaded; any other name is
	 * copied from the asset preinstall/&lt;pkgId&gt;/&lt;name&gt;. An image already saved is kept.
	 * @return true when the image is in the folder afterwards
	 */
	public boolean saveBmpToFolder(int pkgId, String url) {
		File target = getAddonFile(pkgId, url);
		if (target.exists() && target.length() > 0) {
			return true;
		}
		if (!mkdir(target.getParentFile())) {
			return false;
		}
		InputStream in = null;
		HttpURLConnection conn = null;
		try {
			if (url.startsWith("http://") || url.startsWith("https://")) {
				conn = (HttpURLConnection) new URL(url).openConnection();
				conn.setConnectTimeout(15000);
				conn.setReadTimeout(30000);
				if (conn.getResponseCode() / 100 != 2) {
					LogUtil.e(TAG, "addon image " + url + ": HTTP " + conn.getResponseCode());
					return false;
				}
				in = conn.getInputStream();
			} else {
				in = App.getApp().getAssets().open("preinstall/" + pkgId + "/" + url);
			}
			byte[] data = readAll(in);
			// Written under a temporary name first, so a broken transfer leaves no partial image.
			File part = new File(target.getPath() + ".part");
			OutputStream out = new FileOutputStream(part);
			try {
				out.write(data);
			} finally {
				IOUtil.closeStream(out);
			}
			return part.renameTo(target);
		} catch (IOException e) {
			LogUtil.e(TAG, "cannot save addon image " + url, e);
			return false;
		} finally {
			IOUtil.closeStream(in);
			if (conn != null) {
				conn.disconnect();
			}
		}
	}

	/**
	 * 配件包的一张图片，按saveBmpToFolder存入时的名字或地址查找。Decoded images are kept in the
	 * LruMemCache.
	 * @return the image, or null when it is not saved or cannot be decoded
	 */
	public Bitmap getAddonImage(int pkgId, String name) {
		if (StringUtils.isBlank(name)) {
			return null;
		}
		File file = getAddonFile(pkgId, name);
		String key = getAddonCacheKey(pkgId, file);
		Object cached = LruMemCache.getInstance().get(key, ADDON_CACHE_GROUP);
		if (cached instanceof Bitmap && !((Bitmap) cached).isRecycled()) {
			return (Bitmap) cached;
		}
		if (!file.exists()) {
			return null;
		}
		Bitmap bitmap = BitmapFactory.decodeFile(file.getPath());
		if (bitmap != null) {
			LruMemCache.getInstance().put(key, ADDON_CACHE_GROUP, null, bitmap);
		}
		return bitmap;
	}

	/**
	 * 删除配件包的图片目录
	 */
	public void removeAddonFolder(int pkgId) {
		File folder = getAddonFolder(pkgId);
		File[] files = folder.listFiles();
		if (files != null) {
			for (File file : files) {
				LruMemCache.getInstance().remove(getAddonCacheKey(pkgId, file));
			}
		}
		delete(folder);
	}

	private File getAddonFolder(int pkgId) {
		return new File(Constants.APP_DIR + "/addon/" + pkgId);
	}

	/**
	 * The file is named after the last path segment of the address (without a query), so
	 * "http://host/a/b.png?x=1" and "b.png" both give b.png.
	 */
	private File getAddonFile(int pkgId, String url) {
		String name = url.substring(url.lastIndexOf('/') + 1);
		int query = name.indexOf('?');
		if (query >= 0) {
			name = name.substring(0, query);
		}
		if (name.length() == 0) {
			name = MD5Util.getMD5(url);
		}
		return new File(getAddonFolder(pkgId), name);
	}

	private String getAddonCacheKey(int pkgId, File file) {
		return pkgId + "/" + file.getName();
	}

	private static byte[] readAll(InputStream in) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[8192];
		int n;
		while ((n = in.read(buffer)) != -1) {
			out.write(buffer, 0, n);
		}
		return out.toByteArray();
	}
}
