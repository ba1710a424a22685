/*
 * Fetches one page of users matching the keyword passed to execute and merges it into the
 * fragment's persons list, which DiscoveryListAdapter reads. The offset comes from fragment.page,
 * so the caller sets it before each run; page 2 asks for 10 users starting at 20. Afterwards it
 * recomputes fragment.loading and switches the pull-to-refresh mode to allow or forbid pulling
 * from the end.
 */
package com.lannera.app.discovery;

import android.os.AsyncTask;
import android.widget.Toast;

import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.lannera.api.facade.CommonFacade;
import com.lannera.api.vo.PersonInfoItem;
import com.lannera.common.rpc.model.inter.BaseResponse;
import com.lannera.common.util.RPCUtil;

import java.util.List;

/**
 * AsyncTask that requests a list of users that match the keyword.
 */
class UserSearchTask extends AsyncTask<String, Void, BaseResponse<List<PersonInfoItem>>> {

	final SearchResultFragment fragment;
	
	UserSearchTask(SearchResultFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	protected BaseResponse<List<PersonInfoItem>> doInBackground(
			String... params) {
		return searchUsers(params);
	}

	@Override
	protected void onPostExecute(BaseResponse<List<PersonInfoItem>> result) {
		handleSearchResult(result);
	}

	protected BaseResponse<List<PersonInfoItem>> searchUsers(String... params) {
		BaseResponse<List<PersonInfoItem>> res = null;
		
		try {
			// users are requested in pages of 10
			res = RPCUtil.getRpcProxy(CommonFacade.class)
					.searchUserList(params[0], fragment.page * 10, 10);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		// Stays null when the request throws, which handleSearchResult treats as a failure.
		return res;
	}

	protected void handleSearchResult(
			BaseResponse<List<PersonInfoItem>> result) {
		super.onPostExecute(result);
		if (fragment.listView.isRefreshing())
			fragment.listView.onRefreshComplete();
		
		// On failure a toast is shown and the list and loading stay as they were, but the mode
		// below is still reapplied.
		if (result != null && result.isSuccess()) {
			if (result.getData() != null) {
				// The first page adopts the returned list itself; later pages are appended to it.
				if (fragment.persons != null) {
					fragment.persons.addAll(result.getData());
				} else {
					fragment.persons = result.getData();
				}
					
				// there may be more data on server
				fragment.loading = fragment.persons.size() % 10 == 0 && !result.getData().isEmpty();
				fragment.adapter.notifyDataSetChanged();
			}		
		} else {
			fragment.activity.toast("暂无数据", Toast.LENGTH_LONG);
		}
		
		// Mode.BOTH allows pulling from the end for the next page. Loading stays true only while
		// the total is a multiple of 10 and the last page was non-empty: 20 users after two full
		// pages keeps it, 15 ends it.
		if (fragment.loading) {
			fragment.listView.setMode(Mode.BOTH);
		} else {
			fragment.listView.setMode(Mode.PULL_FROM_START);
		}
	}

}
