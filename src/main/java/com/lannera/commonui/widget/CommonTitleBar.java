package com.lannera.commonui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lannera.app.R;

/**
 * CommonTitleBar:页面顶部的标题栏，左边按钮、中间标题、右边按钮。
 * The texts can come from the titleTxt, leftBtnTxt and rightBtnTxt attributes. Without leftBtnTxt
 * the left button reads "返回" and closes the hosting Activity; an empty leftBtnTxt hides it. The
 * right button shows only while it has text.
 */
public class CommonTitleBar extends RelativeLayout {

	private TextView leftButton;
	private TextView titleView;
	private TextView rightButton;

	public CommonTitleBar(Context context) {
		this(context, null);
	}

	public CommonTitleBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		LayoutInflater.from(context).inflate(R.layout.view_title_bar, this);
		// A background given in the layout stays; otherwise the bar takes the app colour.
		if (getBackground() == null) {
			setBackgroundResource(R.color.pink);
		}
		leftButton = (TextView) findViewById(R.id.title_left_btn);
		titleView = (TextView) findViewById(R.id.title_txt);
		rightButton = (TextView) findViewById(R.id.title_right_btn);

		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CommonTitleBar);
		String title = a.getString(R.styleable.CommonTitleBar_titleTxt);
		String leftText = a.getString(R.styleable.CommonTitleBar_leftBtnTxt);
		String rightText = a.getString(R.styleable.CommonTitleBar_rightBtnTxt);
		a.recycle();

		// 默认左边是返回按钮
		leftButton.setText(leftText == null ? "返回" : leftText);
		leftButton.setVisibility(TextUtils.isEmpty(leftButton.getText()) ? View.GONE : View.VISIBLE);
		leftButton.setOnClickListener(new TitleBackListener(context));
		setTitleTxt(title);
		setRightTxtBtn(rightText);
	}

	public void setLeftBtnOnclickListener(View.OnClickListener listener) {
		leftButton.setOnClickListener(listener);
	}

	public void setRightBtnOnclickListener(View.OnClickListener listener) {
		rightButton.setOnClickListener(listener);
	}

	/**
	 * Empty text hides the right button.
	 */
	public void setRightTxtBtn(String text) {
		rightButton.setText(text);
		rightButton.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
	}

	public void setTitleTxt(String title) {
		titleView.setText(title);
	}
}
