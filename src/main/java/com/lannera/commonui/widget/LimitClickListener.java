/*
 * Click listener wrapper that forwards a click only when more than the interval has passed since
 * the last forwarded click; otherwise it logs and drops the click.
 */
package com.lannera.commonui.widget;

import android.view.View;

import com.lannera.common.util.LogUtil;

/**
 * 短时间多次点击或限制点击处理
 */
public class LimitClickListener implements View.OnClickListener {

    /**
     * 上一次点击事件戳
     */
    private static long lastClickTime;
    /**
     * 时间间隔
     */
    private long intervalMillis;
    /**
     * 点击事件委派
     */
    private View.OnClickListener delegate;

    public LimitClickListener(View.OnClickListener onClickListener, long intervalSeconds) {
        // Stored unchanged and compared against millisecond differences.
        intervalMillis = intervalSeconds;
        delegate = onClickListener;
    }

    @Override
    public void onClick(View view) {
        // The timestamp is static, so all instances share one window, and a clock at or before it
        // also passes; e.g. interval 1000, last 5000, now 5800 is dropped.
        if (System.currentTimeMillis() <= lastClickTime
                || System.currentTimeMillis() - lastClickTime > intervalMillis) {
            delegate.onClick(view);
            lastClickTime = System.currentTimeMillis();
        } else {
            LogUtil.appInfo("LimitClickOnClickListener 故意乱点的吧");
        }
    }
}
