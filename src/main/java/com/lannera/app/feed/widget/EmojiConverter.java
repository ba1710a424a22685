package com.lannera.app.feed.widget;

/**
 * Converts the emoji that keyboards type (characters outside the Basic Multilingual Plane, four
 * bytes in UTF-8) for texts sent to the server. The app's own emotions are ":name:" codes in plain
 * text and pass unchanged.
 */
public class EmojiConverter {

	/**
	 * Replaces each emoji with its HTML character reference, e.g. U+1F604 with "&amp;#128516;".
	 * EmojiTextView shows the text through Html.fromHtml, which turns the reference back into the
	 * emoji. Null comes back as null.
	 */
	public static String convertEmoji(String text) {
		if (text == null) {
			return null;
		}
		StringBuilder sb = new StringBuilder(text.length());
		for (int i = 0; i < text.length(); ) {
			int cp = text.codePointAt(i);
			if (Character.isSupplementaryCodePoint(cp)) {
				sb.append("&#").append(cp).append(';');
			} else {
				sb.appendCodePoint(cp);
			}
			i += Character.charCount(cp);
		}
		return sb.toString();
	}

	/**
	 * Removes each emoji, with the joiners and presentation selectors that build emoji sequences
	 * (U+200D, U+FE0E, U+FE0F, U+20E3), for texts such as nicknames that are shown without
	 * conversion. Null comes back as null.
	 */
	public static String convertEmojiToNil(String text) {
		if (text == null) {
			return null;
		}
		StringBuilder sb = new StringBuilder(text.length());
		for (int i = 0; i < text.length(); ) {
			int cp = text.codePointAt(i);
			if (!Character.isSupplementaryCodePoint(cp) && !isEmojiJoiner(cp)) {
				sb.appendCodePoint(cp);
			}
			i += Character.charCount(cp);
		}
		return sb.toString();
	}

	private static boolean isEmojiJoiner(int cp) {
		return cp == 0x200D || cp == 0xFE0E || cp == 0xFE0F || cp == 0x20E3;
	}
}
