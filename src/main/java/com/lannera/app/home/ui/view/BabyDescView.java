/*
 * Labeled counter cell with a title, a value and an optional red badge, where the title and value
 * can be preset from XML attributes. The attribute constructor inflates the layout and reads the
 * two strings, and onFinishInflate then binds the children and applies those strings. The setters
 * below need the children bound, so they work only once inflation has finished.
 */
package com.lannera.app.home.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lannera.app.R;

public class BabyDescView extends RelativeLayout {

	private TextView titleView;
	private TextView redPointView;
	private TextView valueView;
	private String valueText;
	private String titleText;

	public BabyDescView(Context context) {
		super(context);
	}

	public BabyDescView(Context context, AttributeSet attrs) {
		super(context, attrs);
		LayoutInflater.from(context).inflate(R.layout.baby_header_desc_layout, this);
		TypedArray conf = context.obtainStyledAttributes(attrs, R.styleable.BabyDescView);
		titleText = conf.getString(0);
		valueText = conf.getString(1);
		conf.recycle();
	}

	@Override
	protected void onFinishInflate() {
		// In the layout editor preview the children are left unbound and no text is applied.
		if (!isInEditMode()) {
			this.titleView = ((TextView) findViewById(R.id.title_view));
			this.valueView = ((TextView) findViewById(R.id.value_view));
			this.redPointView = ((TextView) findViewById(R.id.red_point_view));
			redPointView.setVisibility(View.GONE);

			setTitleTxt(titleText);
			setValueTxt(valueText);
		}
	}

	public void setRedPoint(int count) {
		// Any nonzero count, negative included, is shown as text; zero hides the badge.
		if (count != 0) {
			redPointView.setText(count + "");
			redPointView.setVisibility(View.VISIBLE);
		} else {
			redPointView.setVisibility(View.GONE);
		}
	}

	public void setTitleTxt(String title) {
		// Null or empty input is ignored, so the previous text stays on screen.
		if (TextUtils.isEmpty(title)) {
			return;
		}
		titleView.setText(title);
	}

	public void setValueTxt(String value) {
		if (TextUtils.isEmpty(value)) {
			return;
		}
		valueView.setText(value);
	}

	/**
	 * Toggles visibility only and leaves whatever count text setRedPoint last wrote.
	 */
	public void showRedPoint(boolean isShow) {
		if (isShow) {
			redPointView.setVisibility(View.VISIBLE);
		} else {
			redPointView.setVisibility(View.GONE);
		}
	}

}
