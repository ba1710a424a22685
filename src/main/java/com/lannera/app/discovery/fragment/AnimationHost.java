package com.lannera.app.discovery.fragment;

import com.lannera.api.vo.FeedItemDetail;

import java.util.List;

/**
 * 显示Feedlist宿主
 */
public interface AnimationHost {
    /** 获取数据 */
    List<FeedItemDetail> getFeeds();

    /** 是否已加载到最后一页 */
    boolean isCompleted();

    /** 刷新 */
    void refresh();

    /** 加载下一页 */
    void load();
}
