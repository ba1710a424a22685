/*
 * Loads the recommended users from the server off the UI thread and, when a list comes back,
 * stores it on the owning TuijianFragment and shows it through a new FollowAdapter. A failed
 * response or exception yields null and a toast. If the task is cancelled, AsyncTask calls
 * onCancelled instead of onPostExecute, which is why the fragment restarts it when its view is
 * recreated.
 */
package com.lannera.app.feed.ui.fragment;

import android.os.AsyncTask;

import com.lannera.api.facade.UserFacade;
import com.lannera.api.vo.PersonInfoItem;
import com.lannera.app.baby.adapter.FollowAdapter;
import com.lannera.common.basic.ActivityResponsable;
import com.lannera.common.rpc.model.inter.BaseResponse;
import com.lannera.common.util.RPCUtil;

import java.util.List;
import android.widget.Toast;

class LoadRecommendTask extends AsyncTask<Void, Void, List<PersonInfoItem>>{
	final TuijianFragment fragment;

	LoadRecommendTask(TuijianFragment tuijianFragment) {
		fragment = tuijianFragment;
	}
	
	@Override
	protected List<PersonInfoItem> doInBackground(Void... params) {
		try {
			BaseResponse<List<PersonInfoItem>> resp = RPCUtil.getRpcProxy(UserFacade.class).queryRecommendUser();
			if(resp.isSuccess()) {
				return resp.getData();
			}else {
				return null;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
	
	@Override
	protected void onPostExecute(List<PersonInfoItem> result) {
		super.onPostExecute(result);
		if (result != null) {
			// Stored on the fragment so RecommendItemClickListener can map a tapped position back
			// to the user.
			fragment.recommendedFriends = result;
			fragment.listView
					.setAdapter(new FollowAdapter(fragment.getActivity(),
							fragment.recommendedFriends));
		} else {
			((ActivityResponsable) fragment.getActivity())
					.toast("加载推荐用户失败，请稍后重试！", Toast.LENGTH_LONG);
		}
	}
}
