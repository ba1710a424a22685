package com.lannera.commonui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.SparseIntArray;
import android.view.View;

/**
 * A horizontal bar split into coloured parts. setUpColors takes colour -> value pairs, and each
 * colour gets a share of the width in proportion to its value, in key order. For example
 * {red: 30, blue: 10} paints the left three quarters red and the rest blue.
 */
public class PersentLineView extends View {

	private SparseIntArray colors = new SparseIntArray();
	private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public PersentLineView(Context context) {
		super(context);
	}

	public PersentLineView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * The caller invalidates afterwards to redraw.
	 */
	public void setUpColors(SparseIntArray colors) {
		this.colors = colors;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		int sum = 0;
		for (int i = 0; i < colors.size(); i++) {
			sum += colors.valueAt(i);
		}
		if (sum <= 0) {
			return;
		}
		float left = 0;
		float width = getWidth();
		for (int i = 0; i < colors.size(); i++) {
			float right = left + width * colors.valueAt(i) / sum;
			paint.setColor(colors.keyAt(i));
			canvas.drawRect(left, 0, right, getHeight(), paint);
			left = right;
		}
	}
}
