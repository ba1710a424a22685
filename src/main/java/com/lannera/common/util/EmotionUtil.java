/*
 * Keeps one shared emoji table, loaded from two parallel resource arrays (name strings and
 * drawables), and uses it to turn text with colon-delimited names into images and back. init must
 * run with a real Context before lookups return anything, since the constructor only installs
 * empty arrays. convertEmotion rewrites known names as img tags, convertHtml feeds that through
 * Html.fromHtml with HtmlImageGetter, and insertEmotion/deleteEmotion edit an EditText so that a
 * name stays one unit. The name→index and name→resource maps are filled once, together with the
 * arrays, and every lookup goes through them.
 */
package com.lannera.common.util;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.widget.EditText;

import com.lannera.common.DeviceInfo;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 
 * 	文件名：EmotionUtil.java <br>
 *	模块：Util<br>
 * 	包名：com.lannera.common.util<br>
 *	功能：表情工具类<br>
 */
public class EmotionUtil {

	private Context mAppContext;
	private Resources mResources;
	private static volatile EmotionUtil sUtil = null;
	private HtmlImageGetter mHtmlImageGetter;
	/**
	 * String resource ids of the names, parallel by index to mEmotionIcons; empty until init
	 * succeeds with a Context.
	 */
	private int[] mEmotionNames = null;
	/**
	 * Drawable resource ids; entry i is the icon for the name at index i of mEmotionNames.
	 */
	private int[] mEmotionIcons = null;
	/**
	 * Emoji edge length in dp, converted to pixels both here and in HtmlImageGetter.
	 */
	private static final int EMOJI_SIZE = 16;
	private static byte[] sLock = new byte[0];
	/**
	 * Maps each resolved name string to its string resource id; only used to test whether a name
	 * exists.
	 */
	private Map<String,Integer> nameResourceMap = new HashMap<String,Integer>();
	/**
	 * Maps each resolved name string to its array index; for a duplicate name the later index
	 * wins.
	 */
	private Map<String,Integer> nameIndexMap = new HashMap<String, Integer>();
	
	private EmotionUtil(){
		// init(null, 0, 0) only sets empty arrays and leaves mAppContext null, so a later init
		// with a Context still loads the table.
		init(null, 0, 0);
	}
	
	/**
	 * 获取实例
	 * @return
	 */
	public static EmotionUtil getInstance() {
		if (sUtil == null){
			synchronized (sLock) {
				if (sUtil == null){
					sUtil = new EmotionUtil();
				}
			}
		}
		return sUtil;
	}
	
	/**
	 * Runs after convertEmotion, so newlines become <br/> before Html.fromHtml would otherwise
	 * collapse them.
	 */
	private String getMulitLineStr(String inStr){
		return inStr.replaceAll("\n", "<br/>");
	}
	
	@Deprecated
	public void addEmotion(String emotionName,int emotionNameId,int iconId){
	}
	
	/**
	 * Handles the first ":...:" span, then recurses on the remaining text. A known name becomes an
	 * img tag holding its full resource name ("package:type/name"), which HtmlImageGetter resolves
	 * from the part after "/". An unknown span is kept only up to its closing colon, so that colon
	 * can open the next candidate: for "a:x:smile:" with ":smile:" known, ":x:" fails, "a:x" is
	 * kept, and ":smile:" becomes an image.
	 */
	public String convertEmotion(String inStr) {
		String outStr = inStr;
		Matcher matcher = Pattern.compile(":[^:]*:").matcher(outStr);
		if (matcher.find()) {
			String matchStr = matcher.group();
			// The match still has its colons, so only names stored with their colons match here.
			if (isEmotionName(matchStr)){
				int iconId = getEmotionIconId(matchStr);
				outStr = outStr.substring(0, matcher.start()) + "<img src = '"
						+ mResources.getResourceName(iconId) + "'/>"
						+ convertEmotion(outStr.substring(matcher.end(), outStr.length()));
			}else {
				outStr = outStr.substring(0, matcher.start() + matchStr.length() - 1 ) 
						+ convertEmotion(outStr.substring(matcher.start() + matchStr.length() - 1, outStr.length()));
			}
		} 
		return outStr;
	}
	
	/**
	 * Escapes the tag brackets of user text bound for convertHtml, which parses markup. Numeric
	 * entities such as keyboard emoji (&#128516;) stay as they are.
	 */
	public static String escapeTags(String text) {
		return text.replace("<", "&lt;").replace(">", "&gt;");
	}

	/**
	 * The emoji pass has to come first so Html.fromHtml sees the img tags and asks
	 * mHtmlImageGetter for each icon.
	 */
	public Spanned convertHtml(String inStr) {
		return Html.fromHtml(getMulitLineStr(convertEmotion(inStr)),mHtmlImageGetter,null);
	}
	
	/**
	 * Removes the character before the cursor, or the whole name when that character closes one.
	 * For "hi:smile:" with the cursor at 9, endStr is ":", the last earlier colon is at 2,
	 * ":smile:" is a known name, and 2..9 is deleted. Returns false only when the cursor is at
	 * position 0.
	 */
	public boolean deleteEmotion(EditText edit){
		int beginSel = edit.getSelectionStart();
		if (beginSel == 0){
			return false;
		}
		boolean result = true;
		String strInput = edit.getEditableText().toString();
		int selectPos =  beginSel > 0 ? beginSel - 1 : beginSel;
		String beginStr = strInput.substring(0,  beginSel > 0 ? beginSel - 1 : beginSel);
		String endStr = strInput.substring(beginSel > 0 ? beginSel - 1 : beginSel, beginSel );
		// The closing colon itself sits at the end of strInput, so a colon must appear before it
		// in beginStr for a name to be possible.
		if (strInput.contains(":") && beginStr.contains(":") && ":".equals(endStr)){
			int prePos = beginStr.lastIndexOf(":");
			String match = strInput.substring(prePos, beginSel );
			if (isEmotionName(match)){
				selectPos = prePos;
			}
		}
		edit.getEditableText().delete(selectPos, beginSel);
		return result;
	}
	
	/**
	 * Zero until init has loaded the arrays; the smaller length guards against mismatched arrays.
	 */
	public int getEmotionCount() {
		int result = 0;
		if (mEmotionIcons != null && mEmotionNames != null){
			result = Math.min(mEmotionIcons.length, mEmotionNames.length);
		}
		return result;
	}

	/**
	 * Returns null for an out-of-range position rather than throwing.
	 */
	public Drawable getEmotionIconAt(int position){
		Drawable result = null;
		if (position >= 0 && position < mEmotionIcons.length){
			result = mResources.getDrawable(mEmotionIcons[position]);
		}
		return result;
	}
	
	/**
	 * Returns 0 when the name is unknown; getEmotionIconIdByName gets its result the same way.
	 */
	public int getEmotionIconId(String emotionStr){
		int result = 0;
		int emotionIndex = getEmotionIndex(emotionStr);
		if (emotionIndex != -1){
			result = mEmotionIcons[emotionIndex];
		}
		return result;
	}
	
	public int getEmotionIconIdAt(int position){
		int result = 0;
		if (position >= 0 && position < mEmotionIcons.length){
			result = mEmotionIcons[position];
		}
		return result;
	}
	
	public int getEmotionIconIdByName(String emotionStr){
		int result = 0;
		int emotionIndex = getEmotionIndex(emotionStr);
		if (emotionIndex != -1){
			result = mEmotionIcons[emotionIndex];
		}
		return result;
	}
	
	/**
	 * -1 for an empty or unknown name, which callers test before indexing the arrays.
	 */
	public int getEmotionIndex(String emotionStr) {
		int result = -1;
		if (!TextUtils.isEmpty(emotionStr) && nameIndexMap.get(emotionStr) != null){
			result = nameIndexMap.get(emotionStr);
		}
		return result;
	}
	
	public String getEmotionNameAt(int position){
		String result = null;
		if (position >= 0 && position < mEmotionNames.length){
			result = mResources.getString(mEmotionNames[position]);
		}
		return result;
	}
	
	@Deprecated
	public String getEmotionNameByResId(int resId){
		String result = null;
		if (resId != 0){
			result = mResources.getString(resId);
		}
		return result;
	}
	/**
	 * 初始化, 需要Context来获取xml的参数列表
	 * @param nameArrayResId
	 * @param idArrayResId
	 */
	public void init(Context context, int nameArrayResId, int idArrayResId){
		// Loads only once; after a successful load, later calls change nothing, whatever arrays
		// they pass.
		if ( mAppContext == null || mResources == null || mEmotionNames == null || mEmotionIcons == null ){
			if ( context == null || nameArrayResId == 0 || idArrayResId == 0) {
				mEmotionNames = new int[]{};
				mEmotionIcons = new int[]{};
				return;
			}
			mAppContext = context.getApplicationContext();
			mResources = mAppContext.getResources();
			// The image getter keeps the caller's Context rather than the application context.
			mHtmlImageGetter = new HtmlImageGetter(context, EMOJI_SIZE, EMOJI_SIZE);
			TypedArray iconAry = null;
			TypedArray nameAry = null;
			try {
				iconAry = mResources.obtainTypedArray(idArrayResId);
				nameAry = mResources.obtainTypedArray(nameArrayResId);
				// Pairs entries up to the shorter array, so extra names or icons are ignored.
				int emotionCount = Math.min(iconAry.length(), nameAry.length());
				mEmotionIcons = new int[emotionCount];
				mEmotionNames = new int[emotionCount];
				for (int i = 0; i < emotionCount; i++){
					mEmotionIcons[i] = iconAry.getResourceId(i, 0);
					mEmotionNames[i] = nameAry.getResourceId(i, 0);
					// Names are read as strings here, so lookups match the displayed text, not
					// resource ids.
					nameResourceMap.put(mResources.getString(mEmotionNames[i]), mEmotionNames[i]);
					nameIndexMap.put(mResources.getString(mEmotionNames[i]), i);
				}
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				if (iconAry != null){
					iconAry.recycle();
				}
				if (nameAry != null){
					nameAry.recycle();
				}
			}
		}
	}

	/**
	 * Shows strIco as a scaled icon through an ImageSpan while the Editable still holds the name
	 * text, which is what deleteEmotion and isEmotionName read back. Needs a prior init with a
	 * Context, since mAppContext supplies the dp conversion and the span.
	 */
	public synchronized void insertEmotion(EditText edit, String strIco, Drawable ico){
		int selectPos = edit.getSelectionStart();
		int width = DeviceInfo.dip2px(mAppContext, EMOJI_SIZE);
		int height = DeviceInfo.dip2px(mAppContext, EMOJI_SIZE);
		Bitmap bp =  ImageUtils.getResizedBitmap(ico, width, height);
		ImageSpan newIco = new ImageSpan(mAppContext, bp);
		SpannableString content = new SpannableString(strIco);
		// EXCLUSIVE_EXCLUSIVE keeps text typed next to the name out of the image span.
		content.setSpan(newIco, 0, strIco.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		edit.requestFocus();
		edit.getEditableText().insert(selectPos, content);
	}
	
	public boolean isEmotionName(String emotionStr){
		if (nameResourceMap.get(emotionStr) != null){
			return true;
		}
		return false;
	}
	
}
