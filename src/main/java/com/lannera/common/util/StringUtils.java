package com.lannera.common.util;

import java.util.regex.Pattern;

/**
 * 字符串工具类<br>
 * The checks follow the commons-lang names: "empty" is null or length 0, "blank" is null, length
 * 0 or whitespace only.
 */
public class StringUtils {

	/** 中国大陆手机号：1开头的11位数字 */
	private static final Pattern MOBILE_NO = Pattern.compile("^1[3-9]\\d{9}$");

	public static boolean isEmpty(CharSequence cs) {
		return cs == null || cs.length() == 0;
	}

	public static boolean isNotEmpty(CharSequence cs) {
		return !isEmpty(cs);
	}

	public static boolean isBlank(CharSequence cs) {
		if (isEmpty(cs)) {
			return true;
		}
		for (int i = 0; i < cs.length(); i++) {
			if (!Character.isWhitespace(cs.charAt(i))) {
				return false;
			}
		}
		return true;
	}

	public static boolean isNotBlank(CharSequence cs) {
		return !isBlank(cs);
	}

	/**
	 * Null-safe: two nulls are equal, null and a value are not.
	 */
	public static boolean equals(CharSequence cs1, CharSequence cs2) {
		if (cs1 == cs2) {
			return true;
		}
		if (cs1 == null || cs2 == null) {
			return false;
		}
		return cs1.toString().equals(cs2.toString());
	}

	public static boolean equalsIgnoreCase(CharSequence cs1, CharSequence cs2) {
		if (cs1 == cs2) {
			return true;
		}
		if (cs1 == null || cs2 == null) {
			return false;
		}
		return cs1.toString().equalsIgnoreCase(cs2.toString());
	}

	/**
	 * True only for a non-empty text of digits; null and "" give false.
	 */
	public static boolean isNumeric(CharSequence cs) {
		if (isEmpty(cs)) {
			return false;
		}
		for (int i = 0; i < cs.length(); i++) {
			if (!Character.isDigit(cs.charAt(i))) {
				return false;
			}
		}
		return true;
	}

	/**
	 * Shortens a text longer than maxWidth to maxWidth characters, the last three being "...":
	 * abbreviate("abcdefghij", 6) gives "abc...". Shorter texts and null come back unchanged.
	 * maxWidth must be at least 4.
	 */
	public static String abbreviate(String str, int maxWidth) {
		if (str == null) {
			return null;
		}
		if (maxWidth < 4) {
			throw new IllegalArgumentException("Minimum abbreviation width is 4");
		}
		if (str.length() <= maxWidth) {
			return str;
		}
		return str.substring(0, maxWidth - 3) + "...";
	}

	/**
	 * 是否为手机号码：恰好11位数字，以1开头，第二位3-9，不含空格或横线
	 */
	public static boolean isMobileNo(String mobile) {
		if (mobile == null) {
			return false;
		}
		return MOBILE_NO.matcher(mobile).matches();
	}
}
