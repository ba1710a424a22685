package com.lannera.thirdparty.editor.graphics.drawable;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;

/**
 * Stand-in for the photo editor library's TextDrawable (outside code that no registry serves):
 * text, one line per "\n", each line centred, filled in the text colour (white by default) over
 * an outline in the stroke colour (black by default, a tenth of the text size wide; none when
 * fully clear). lineSpace is added between lines and headSpace above the first (both may be
 * negative). The intrinsic size is the text's; drawn into other bounds, the text is scaled to
 * fill them.
 */
public class TextDrawable extends Drawable implements EditableDrawable {
	private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private String[] lines;
	private float lineSpace;
	private float headSpace;
	private int alpha = 255;

	public TextDrawable(String text, float textSize, Typeface typeface) {
		textPaint.setTextSize(textSize);
		textPaint.setTypeface(typeface);
		textPaint.setTextAlign(Paint.Align.CENTER);
		textPaint.setColor(Color.WHITE);
		strokePaint.setTextSize(textSize);
		strokePaint.setTypeface(typeface);
		strokePaint.setTextAlign(Paint.Align.CENTER);
		strokePaint.setStyle(Paint.Style.STROKE);
		strokePaint.setStrokeWidth(textSize / 10);
		strokePaint.setColor(Color.BLACK);
		setText(text);
	}

	public void setText(String text) {
		lines = (text == null ? "" : text).split("\n", -1);
		invalidateSelf();
	}

	public void setTextColor(int color) {
		textPaint.setColor(color);
		invalidateSelf();
	}

	public void setTextStrokeColor(int color) {
		strokePaint.setColor(color);
		invalidateSelf();
	}

	public void setLineSpace(float lineSpace) {
		this.lineSpace = lineSpace;
		invalidateSelf();
	}

	public void setHeadSpace(float headSpace) {
		this.headSpace = headSpace;
		invalidateSelf();
	}

	/** The text is drawn without an editing cursor, so ending an edit only redraws it. */
	@Override
	public void endEdit() {
		invalidateSelf();
	}

	private float padding() {
		return strokePaint.getStrokeWidth();
	}

	private float lineHeight() {
		Paint.FontMetrics metrics = textPaint.getFontMetrics();
		return metrics.descent - metrics.ascent;
	}

	@Override
	public int getIntrinsicWidth() {
		float width = 0;
		for (String line : lines) {
			width = Math.max(width, textPaint.measureText(line));
		}
		return Math.max(1, (int) Math.ceil(width + 2 * padding()));
	}

	@Override
	public int getIntrinsicHeight() {
		float height = headSpace + lines.length * lineHeight() + (lines.length - 1) * lineSpace + 2 * padding();
		return Math.max(1, (int) Math.ceil(height));
	}

	@Override
	public void draw(Canvas canvas) {
		Rect bounds = getBounds();
		int width = getIntrinsicWidth();
		int height = getIntrinsicHeight();
		int saveCount = alpha < 255 ? canvas.saveLayerAlpha(null, alpha) : canvas.save();
		canvas.translate(bounds.left, bounds.top);
		if (!bounds.isEmpty()) {
			canvas.scale(bounds.width() / (float) width, bounds.height() / (float) height);
		}
		float ascent = textPaint.getFontMetrics().ascent;
		for (int i = 0; i < lines.length; i++) {
			float y = padding() + headSpace + i * (lineHeight() + lineSpace) - ascent;
			if (Color.alpha(strokePaint.getColor()) != 0) {
				canvas.drawText(lines[i], width / 2f, y, strokePaint);
			}
			canvas.drawText(lines[i], width / 2f, y, textPaint);
		}
		canvas.restoreToCount(saveCount);
	}

	@Override
	public void setAlpha(int alpha) {
		this.alpha = alpha;
		invalidateSelf();
	}

	@Override
	public void setColorFilter(ColorFilter colorFilter) {
		textPaint.setColorFilter(colorFilter);
		strokePaint.setColorFilter(colorFilter);
		invalidateSelf();
	}

	@Override
	public int getOpacity() {
		return PixelFormat.TRANSLUCENT;
	}
}
