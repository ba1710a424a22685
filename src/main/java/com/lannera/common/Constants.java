package com.lannera.common;

import android.os.Environment;

public class Constants {
	
	public final static String APP_DIR;
	public final static String APP_TEMP;
	public final static String APP_IMAGE;
	public final static String APP_DB_DIR;
	public final static String APP_HTTP_CACHE;
	public final static String UPDATE_DIR;

    static {
        APP_DIR = Environment.getExternalStorageDirectory() + "/ChildApp";

        APP_TEMP = APP_DIR + "/temp";
        APP_IMAGE = APP_DIR + "/image";
        APP_DB_DIR = APP_DIR + "/database";
        APP_HTTP_CACHE = APP_DIR + "/httpcache";
        UPDATE_DIR = APP_DIR + "/update";
    }

	public final static String SETTING_PARENT_MODEL = "SETTING_PARENT_MODEL";
	public final static String SETTING_SEQUENCE_MODEL = "SETTING_SEQUENCE_MODEL";
	public final static String SETTING_2G_3G_4G = "SETTING_2G_3G_4G";
	public final static String SETTING_START_OPEN_CAMERA = "SETTING_START_OPEN_CAMERA";

	/**
	 * The address to call for a hard-coded one. Without the system property "lannera.server" (on a
	 * phone) the address comes back unchanged; with it, say "http://127.0.0.1:8080/", the result is
	 * that value followed by the address less its "http://", so the host stays as the first path
	 * segment.
	 */
	public static String url(String address) {
		String server = System.getProperty("lannera.server");
		if (server == null || server.length() == 0) {
			return address;
		}
		return server + (address.startsWith("http://") ? address.substring("http://".length()) : address);
	}
	
}
