/*
 * Turns a string into a digest string built from its MD5 bytes.
 */
package com.lannera.common.util;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class MD5Util {

	/**
	 * Get the MD5 of any String
	 * @param infoStr
	 * @return
	 */
	public static String getMD5(String infoStr) {
		// If MD5 is unavailable, the input is returned unchanged.
		String md5Info = infoStr;
		try {
			MessageDigest md = MessageDigest.getInstance("MD5");
			md.update(infoStr.getBytes());
			md5Info = getString(md.digest());

		} catch (NoSuchAlgorithmException e) {

		}
		return md5Info;
	}

	/**
	 * Appends each byte as a signed decimal number with no separator, so bytes 0x0F and 0xFF give
	 * "15-1".
	 */
	private static String getString(byte[] bytes) {
		StringBuffer buffer = new StringBuffer();
		for (int i = 0; i < bytes.length; i++) {
			buffer.append(bytes[i]);
		}
		return buffer.toString();
	}
}
