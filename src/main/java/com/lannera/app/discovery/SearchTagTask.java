/*
 * Searches tags page by page for a SearchResultFragment. doInBackground calls searchTags with the
 * first keyword, and onPostExecute hands the response to onSearchResult, which runs on the main
 * thread. onSearchResult ends any refresh in progress, appends the new tags or adopts them as the
 * list, recomputes the fragment's loading flag and sets the list mode from it.
 */
package com.lannera.app.discovery;

import android.os.AsyncTask;
import android.widget.Toast;

import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.lannera.api.facade.CommonFacade;
import com.lannera.api.vo.TagItem;
import com.lannera.common.rpc.model.inter.BaseResponse;
import com.lannera.common.util.RPCUtil;

import java.util.List;

class SearchTagTask extends AsyncTask<String, Void, BaseResponse<List<TagItem>>> {
    final SearchResultFragment owner;

    SearchTagTask(SearchResultFragment fragment) {
        owner = fragment;
    }

    protected BaseResponse<List<TagItem>> searchTags(String... keyWords) {
        BaseResponse<List<TagItem>> response = null;
        try {
            CommonFacade facade = RPCUtil.getRpcProxy(CommonFacade.class);
            // Pages are 10 items wide; page 2 asks for 10 tags starting at offset 20. At least one
            // keyword is required, and any exception leaves response null.
            response = facade.searchTagList(keyWords[0], owner.page * 10, 10);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return response;
    }

    protected void onSearchResult(BaseResponse<List<TagItem>> response) {
        super.onPostExecute(response);
        if (owner.listView.isRefreshing()) {
            owner.listView.onRefreshComplete();
        }
        // On a null or failed response the tags and the loading flag are left unchanged, and the
        // mode below is set again from the old flag.
        if (response == null || !response.isSuccess()) {
            owner.activity.toast("暂无数据", Toast.LENGTH_LONG);
        } else if (response.getData() != null) {
            if (owner.tags != null) {
                owner.tags.addAll(response.getData());
            } else {
                // The first result list is adopted as it is, so later pages are appended to the
                // list returned by the response.
                owner.tags = response.getData();
            }

            // A total that is a multiple of 10, e.g. 20, sets loading to true. A total of 25, or an
            // empty page, sets it back to false.
            owner.loading = owner.tags.size() % 10 == 0 && !response.getData().isEmpty();

            owner.adapter.notifyDataSetChanged();
        }

        // BOTH adds pull-up to load more; PULL_FROM_START only allows pull-down refresh.
        if (owner.loading) {
            owner.listView.setMode(Mode.BOTH);
        } else {
            owner.listView.setMode(Mode.PULL_FROM_START);
        }

    }

    @Override
    protected BaseResponse<List<TagItem>> doInBackground(String... params) {
        return searchTags(params);
    }

    @Override
    protected void onPostExecute(BaseResponse<List<TagItem>> listBaseResponse) {
        onSearchResult(listBaseResponse);
    }
}
