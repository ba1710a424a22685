/*
 * Fetches one page of up to 20 message details off the main thread and merges it into the
 * MessageFragment's list. The task remembers the page it was created for. On the main thread, a
 * successful non-empty result for the fragment's current page replaces the list on page 0 or
 * appends to it otherwise; the page counter then advances and the list's pull mode is set from
 * whether the page was full. Every branch ends any refresh that is in progress.
 */
package com.lannera.app.home.ui.fragment;

import android.os.AsyncTask;

import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.lannera.api.facade.MessageFacade;
import com.lannera.api.vo.MessageDetail;
import com.lannera.app.App;
import com.lannera.common.rpc.model.inter.BaseResponse;
import com.lannera.common.util.RPCUtil;

import java.util.List;
import android.widget.Toast;

/**
 * 加载消息列表任务
 */
class MessageListTask extends AsyncTask<Void, Void, BaseResponse<List<MessageDetail>>> {

    final MessageFragment fragment;
    /**
     * 请求的页面
     */
    private int          requestPage;

    public MessageListTask(MessageFragment fragment, int requestPage) {
        this.fragment = fragment;
        this.requestPage = requestPage;
    }

    @Override
    protected BaseResponse<List<MessageDetail>> doInBackground(Void... params) {
        return loadMessages(params);
    }

    protected BaseResponse<List<MessageDetail>> loadMessages(Void... params) {
        BaseResponse<List<MessageDetail>> response = null;
        // The remote call reads the fragment's page at the moment the background work runs; any
        // exception is swallowed and yields a null response, which is handled as a failure.
        try {
            response = RPCUtil.getRpcProxy(MessageFacade.class).queryMsgList(fragment.page,
                    20);
        } catch (Exception e) {}
        return response;
    }

    @Override
    protected void onPostExecute(BaseResponse<List<MessageDetail>> response) {
        onMessagesLoaded(response);
    }

    /**
     * 加载完毕
     * @param response
     */
    protected void onMessagesLoaded(BaseResponse<List<MessageDetail>> response) {
        super.onPostExecute(response);
        if (null != response && response.isSuccess()) {
            // 仅处理当前页面且有数据的结果
            if (requestPage == fragment.page && response.getData().size() > 0) {
                // Page 0 is a fresh load, so the old messages are cleared before the new ones are
                // added.
                if (requestPage == 0) {
                    fragment.messages.clear();
                    fragment.messages.addAll(response.getData());
                } else {
                    fragment.messages.addAll(response.getData());
                }
                fragment.messageAdapter.notifyDataSetChanged();
                fragment.page++;
                //判断页面中数据是否已经加载完成
                if (response.getData().size() < 20) {
                    fragment.loading = false;
                } else {
                    fragment.loading = true;
                }
                if (fragment.loading) {
                    fragment.listView.setMode(Mode.PULL_FROM_END);
                } else {
                    fragment.listView.setMode(Mode.DISABLED);
                }
                if (fragment.listView.isRefreshing()) {
                    fragment.listView.onRefreshComplete();
                }
            } else {
                // Also shown for a stale page, not only an empty one.
                App.getApp().getBaseApplicationContext().Toast("无更多通知！", Toast.LENGTH_LONG);
                if (fragment.listView.isRefreshing()) {
                    fragment.listView.onRefreshComplete();
                }
            }
        } else {
            if (fragment.listView.isRefreshing()) {
                fragment.listView.onRefreshComplete();
            }
        }
    }
}
