/*
 * Resolves the src of img tags for Html.fromHtml into Drawables, either from a file path or from a
 * drawable resource of the app's own package looked up by name. Each drawable is given fixed
 * bounds in pixels, converted from the dp size passed to the constructor.
 */
package com.lannera.common.util;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.TextUtils;

import com.lannera.common.DeviceInfo;
import com.lannera.app.R;

/**
 * 
 * 	文件名：HtmlImageGetter.java <br>
 *	模块：Util<br>
 * 	包名：com.lannera.common.util
 *	功能：用以显示html中的图片
 */
public class HtmlImageGetter implements Html.ImageGetter{

	
	private int mImageWidth;
	private int mImageHeight;
	private Context mContext;
	private Resources mResources;
	
	public HtmlImageGetter(Context context, int width, int height){
		mContext = context;
		mResources = mContext.getResources();
		// Width and height arrive in dp and are stored in pixels.
		mImageWidth = DeviceInfo.dip2px(mContext, width); 
		mImageHeight = DeviceInfo.dip2px(mContext, height);
	}
	
	
	@Override
	public Drawable getDrawable(String source) {
		String mDrawableName = "";
		Drawable drawable = null;
		if (TextUtils.isEmpty(source)) {
			return null;
		}
		// The last "/" part wins when both are present: "com.app:drawable/smile" gives "com" here,
		// then "smile" below.
		if ((source.contains("."))) {
			mDrawableName = source.substring(0, source.indexOf("."));
		}
		if ((source.contains("/"))) {
			mDrawableName = source.substring(source.lastIndexOf("/") + 1,
					source.length());
		}
		// any resource of the app, used only to look up the app's package name
		String mIconPath = mResources.getResourcePackageName(R.id.app_package_marker);
		if (TextUtils.isEmpty(mDrawableName)) {
			return null;
		}
		if (source.startsWith("file://")) {
			drawable = Drawable.createFromPath(source.substring(7));
		}else {
			int id = mResources.getIdentifier(mDrawableName,
							"drawable", mIconPath);
			drawable = mResources.getDrawable(id);
		}
		if (drawable != null) {
			// With a zero size, the first drawable's intrinsic size is stored in the fields and
			// reused for later images.
			if (mImageWidth ==0 || mImageHeight== 0) {
				mImageWidth = drawable.getIntrinsicWidth();
				mImageHeight = drawable.getIntrinsicHeight();
			}
			drawable.setBounds(0, 0, mImageWidth, mImageHeight);
		}
		return drawable;
	}

}
