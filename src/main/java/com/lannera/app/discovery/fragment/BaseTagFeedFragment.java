/*
 * Base for the tag feed fragments: init stores the context and data host that subclasses read, so
 * it must run first; subclasses supply the request-done and redraw hooks.
 */
package com.lannera.app.discovery.fragment;

import android.content.Context;

import com.lannera.common.basic.BaseFragment;

/**
 * 话题下feed列表基类
 */
public abstract class BaseTagFeedFragment extends BaseFragment {
    protected Context context;
    protected AnimationHost host;


    /** 设置上下文和数据宿主 */
    public void init(Context context, AnimationHost host) {
        this.host = host;
        this.context =context;
    }

    /** 请求刷新和下一页请求完成 */
    public abstract void requestCommplete();

    /** 刷新界面 */
    public abstract void notifyDataChanged();

}
