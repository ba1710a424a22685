/*
 * Loads one page of a person list for FollowersActivity: fans, followed people or likers, picked
 * by activity.pageType. The request runs in doInBackground, and the reply is merged into
 * activity.persons on the UI thread. The paging state lives on the activity and is advanced here.
 * pageIndex is an item offset for the fans and followed lists, and pageCount is a page number for
 * likers.
 */
package com.lannera.app.baby.ui;

import android.os.AsyncTask;
import android.widget.Toast;

import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.lannera.api.facade.SnsFacade;
import com.lannera.api.vo.PersonInfoItem;
import com.lannera.app.App;
import com.lannera.common.rpc.model.inter.BaseResponse;
import com.lannera.common.util.RPCUtil;
import com.lannera.common.util.StringUtils;

import java.util.List;

class LoadFollowersTask extends
		AsyncTask<Void, Void, BaseResponse<List<PersonInfoItem>>> {
	
	final FollowersActivity activity;

	LoadFollowersTask(FollowersActivity activity) {
		super();
		this.activity = activity;
	}

	protected BaseResponse<List<PersonInfoItem>> requestFollowers(Void... params){
		BaseResponse<List<PersonInfoItem>> res = null;
		try {
			// FANS and ATTENTION query otherId when it is set, and the signed-in user's uid
			// otherwise. They ask for 10 items from pageIndex, which the handler keeps equal to
			// persons.size().
			if (StringUtils.equals("FANS", activity.pageType)) {
				if(!StringUtils.isEmpty(activity.otherId))
					res = RPCUtil.getRpcProxy(SnsFacade.class)
							.queryFollower(activity.otherId + "", activity.pageIndex + "",
									"10");
				else
					res = RPCUtil.getRpcProxy(SnsFacade.class)
							.queryFollower(App.getApp().getUserInfo().getUid()+"", activity.pageIndex + "",
									"10");
			} else if (StringUtils.equals("ATTENTION", activity.pageType)){
				if(!StringUtils.isEmpty(activity.otherId))
					res = RPCUtil.getRpcProxy(SnsFacade.class)
							.queryFollowing(activity.otherId + "", activity.pageIndex + "",
									"10");
				else
					res = RPCUtil.getRpcProxy(SnsFacade.class)
							.queryFollowing(App.getApp().getUserInfo().getUid()+"", activity.pageIndex + "",
									"10");
			} else {
				// Any other pageType is treated as the liker list, which always uses otherId and
				// sends pageCount instead of pageIndex.
				res = RPCUtil.getRpcProxy(SnsFacade.class).queryLikers(activity.otherId + "", activity.pageCount + "", "10");
			}
		} catch (Exception e) {
			// do nothing
		}
		return res;
	}

	protected void handleFollowersResponse(BaseResponse<List<PersonInfoItem>> response){
		super.onPostExecute(response);
		// The refresh is ended before any branch, so the spinner stops on success and failure
		// alike.
		if (activity.listView.isRefreshing()) {
			activity.listView.onRefreshComplete();
		}
		if (response != null && response.isSuccess()) {
			if(StringUtils.equals("LIKE", activity.pageType)){
				if (response.getData() != null && response.getData().size() > 0) {
					// Page 0 replaces the list and later pages append.
					if (activity.pageCount == 0) {
						activity.persons.clear();
						activity.persons.addAll(response.getData());
					} else {
						activity.persons.addAll(response.getData());
					}
					activity.adapter.notifyDataSetChanged();
					activity.pageCount++;
					// A full page of 10 keeps pulling from the end enabled, while a shorter page
					// disables paging. For example, 7 rows set loading to false and the mode to
					// DISABLED.
					if (response.getData().size() < 10) {
						activity.loading = false;
					} else {
						activity.loading = true;
					}
					if (activity.loading) {
						activity.listView.setMode(Mode.PULL_FROM_END);
					} else {
						activity.listView.setMode(Mode.DISABLED);
					}
				} else {
					// An empty liker page leaves pageCount and the list mode unchanged.
					activity.toast("没有更多数据",Toast.LENGTH_LONG);
				}
			} else {
				if (response.getData() != null && response.getData().size() > 0) {
					// Appends only while pageIndex still equals persons.size(), and otherwise
					// drops the page. For example, with 20 held and 10 returned the list grows to
					// 30, and pageIndex becomes 30 for the next request.
					if(activity.pageIndex==activity.persons.size()){
						activity.persons.addAll(response.getData());
						activity.pageIndex = activity.persons.size();
						activity.adapter.setFollows(activity.persons);
						activity.adapter.notifyDataSetChanged();
					}
				} else {
					activity.toast("没有更多数据",Toast.LENGTH_LONG);
				}
			}
		} else {
			// The failure toast is chosen by pageType; anything other than FANS or LIKE gets the
			// followed-list message.
			if (StringUtils.equals("FANS", activity.pageType)) {
				activity.toast("获取粉丝列表失败",Toast.LENGTH_LONG);
			} else if (StringUtils.equals("LIKE", activity.pageType)) {
				activity.toast("获取点赞列表失败",Toast.LENGTH_LONG);
			} else {
				activity.toast("获取关注列表失败",Toast.LENGTH_LONG);
			}
		}
	}

	@Override
	protected BaseResponse<List<PersonInfoItem>> doInBackground(
			Void... params) {
		return requestFollowers(params);
	}
	
	
	@Override
	protected void onPostExecute(BaseResponse<List<PersonInfoItem>> response) {
		handleFollowersResponse(response);
	}
}
