/*
 * Inflates a row of title, left text, right text and red-dot views into itself, binds them in
 * onFinishInflate, then fills them from XML attributes or from the setters.
 */
package com.lannera.commonui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lannera.app.R;
import com.lannera.common.util.StringUtils;

/**
 * CommonLine:常用的一行，包括标题和内容
 */
public class CommonLine extends RelativeLayout {

    private TextView titleView, leftView, rightView, redPointView;

    /**
     * Read from XML in the two-argument constructor; null in the one-argument one, so that row
     * starts with left and right views hidden.
     */
    private String title, leftContent, rightContent;

    public CommonLine(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.widget_common_line, this);
        // The framework runs onFinishInflate only for views inflated from XML, so a view built in
        // code calls it here to bind its children.
        onFinishInflate();
    }

    public CommonLine(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CommonLine);
        title = a.getString(R.styleable.CommonLine_title);
        leftContent = a.getString(R.styleable.CommonLine_left_content);
        rightContent = a.getString(R.styleable.CommonLine_right_content);
        // A TypedArray must be recycled once its values are read.
        a.recycle();
        LayoutInflater.from(context).inflate(R.layout.widget_common_line, this);
    }

    @Override
    protected void onFinishInflate() {
        // In the layout editor the child fields stay unbound.
        if (!isInEditMode()) {
            titleView = (TextView) findViewById(R.id.common_line_title);
            leftView = (TextView) findViewById(R.id.common_line_left);
            redPointView = (TextView) findViewById(R.id.common_line_red_point);
            rightView = (TextView) findViewById(R.id.common_line_right);
            setTitle(title);
            setLeftContent(leftContent);
            setRightContent(rightContent);
        }
    }

    /**
     * Null or empty content hides the view with GONE instead of showing blank text.
     */
    public void setLeftContent(String content) {
        if (!TextUtils.isEmpty(content)) {
            leftView.setText(content);
            leftView.setVisibility(VISIBLE);
        } else {
            leftView.setVisibility(GONE);
        }
    }

    /**
     * 显示红点
     *
     * @param content 红点上的文字
     */
    public void setRedPoint(String content) {
        // The text is always set, but empty content does not hide a dot that is already visible;
        // call showRedPoint(false) for that.
        redPointView.setText(content);
        if (StringUtils.isNotEmpty(content)) {
            showRedPoint(true);
        }
    }

    public void setRightContent(String content) {
        if (!TextUtils.isEmpty(content)) {
            rightView.setText(content);
            rightView.setVisibility(VISIBLE);
        } else {
            rightView.setVisibility(GONE);
        }
    }

    public void setTitle(String title) {
        this.titleView.setText(title);
    }

    public void showRedPoint(boolean show) {
        redPointView.setVisibility(show ? VISIBLE : GONE);
    }
}
