package com.lannera.app.discovery.fragment;

/**
 * Feed列表宿主
 */
public interface FeedListHost {
    /** 启动指定动画 */
    void startAnim(Boolean isHide);
}
