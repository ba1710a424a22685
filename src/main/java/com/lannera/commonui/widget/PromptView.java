/*
 * Covers a list with one of three states: a loading view, a tips text, or nothing. The show
 * methods change which child is visible. showContent hides the whole prompt, so each of the other
 * show methods makes it visible again first.
 */
package com.lannera.commonui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.lannera.app.R;

/**
 * PromptView:盖在列表上的提示，显示加载中、无数据或出错；显示内容时隐藏自己
 */
public class PromptView extends FrameLayout {

    /** 点击出错提示时回调，可为空 */
    OnPromptClickListener onPromptClickListener;
    /** 回调时带回的位置 */
    int position;

    private View loadingView;
    private TextView tipsView;

    public PromptView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater inflater = LayoutInflater.from(context);
        loadingView = inflater.inflate(R.layout.prompt_view_loading, this, false);
        tipsView = (TextView) inflater.inflate(R.layout.prompt_view_tips, this, false);
        // Only the tips view takes clicks; the listener gets this prompt so it can reach
        // onPromptClickListener and position.
        tipsView.setOnClickListener(new PromptClickListener(this));
        addView(loadingView);
        addView(tipsView);
        // A new prompt shows loading until one of the show methods is called.
        showLoading();
    }

    /** 加载中 */
    public void showLoading() {
        setVisibility(VISIBLE);
        loadingView.setVisibility(VISIBLE);
        tipsView.setVisibility(GONE);
    }

    /** 显示内容，提示隐藏 */
    public void showContent() {
        setVisibility(GONE);
    }

    /** 无数据 */
    public void showEmpty() {
        showTips("暂无内容");
    }

    /** 加载出错 */
    public void showError() {
        showTips("加载失败，请稍后重试");
    }

    /**
     * The loading view is hidden so that only the tips text shows.
     */
    private void showTips(String tips) {
        setVisibility(VISIBLE);
        loadingView.setVisibility(GONE);
        tipsView.setText(tips);
        tipsView.setVisibility(VISIBLE);
    }
}
