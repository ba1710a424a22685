package com.lannera.thirdparty.editor.graphics.drawable;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

/**
 * Stand-in for the photo editor library's StickerDrawable (outside code that no registry serves):
 * a sticker bitmap drawn to fill the bounds, with an optional drop shadow (a dark, half-clear
 * copy of its shape 2 dp down and right; on by default) and a smallest size the editor may shrink
 * it to. Before bounds are set its size is the bitmap's.
 */
public class StickerDrawable extends Drawable {
	private final Bitmap bitmap;
	private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
	private final Paint shadowPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
	private final float shadowOffset;
	private boolean dropShadow = true;
	private float minWidth;
	private float minHeight;

	public StickerDrawable(Resources res, Bitmap bitmap) {
		this.bitmap = bitmap;
		shadowOffset = 2 * res.getDisplayMetrics().density;
		shadowPaint.setColorFilter(new PorterDuffColorFilter(Color.BLACK, PorterDuff.Mode.SRC_IN));
		shadowPaint.setAlpha(80);
	}

	public void setAntiAlias(boolean antiAlias) {
		paint.setAntiAlias(antiAlias);
		paint.setFilterBitmap(antiAlias);
		shadowPaint.setAntiAlias(antiAlias);
		shadowPaint.setFilterBitmap(antiAlias);
		invalidateSelf();
	}

	public void setDropShadow(boolean dropShadow) {
		this.dropShadow = dropShadow;
		invalidateSelf();
	}

	public void setMinSize(float width, float height) {
		minWidth = width;
		minHeight = height;
	}

	public float getMinWidth() {
		return minWidth;
	}

	public float getMinHeight() {
		return minHeight;
	}

	public float getCurrentWidth() {
		Rect bounds = getBounds();
		return bounds.isEmpty() ? bitmap.getWidth() : bounds.width();
	}

	public float getCurrentHeight() {
		Rect bounds = getBounds();
		return bounds.isEmpty() ? bitmap.getHeight() : bounds.height();
	}

	@Override
	public int getIntrinsicWidth() {
		return bitmap.getWidth();
	}

	@Override
	public int getIntrinsicHeight() {
		return bitmap.getHeight();
	}

	@Override
	public void draw(Canvas canvas) {
		Rect bounds = getBounds();
		if (dropShadow) {
			int saveCount = canvas.save();
			canvas.translate(shadowOffset, shadowOffset);
			canvas.drawBitmap(bitmap, null, bounds, shadowPaint);
			canvas.restoreToCount(saveCount);
		}
		canvas.drawBitmap(bitmap, null, bounds, paint);
	}

	@Override
	public void setAlpha(int alpha) {
		paint.setAlpha(alpha);
		shadowPaint.setAlpha(alpha * 80 / 255);
		invalidateSelf();
	}

	@Override
	public void setColorFilter(ColorFilter colorFilter) {
		paint.setColorFilter(colorFilter);
		invalidateSelf();
	}

	@Override
	public int getOpacity() {
		return PixelFormat.TRANSLUCENT;
	}
}
