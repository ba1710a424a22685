/*
 * Lists recommended users. The root view is inflated once and reused, and LoadRecommendTask fills
 * its list. onDestroyView cancels a load that is still running; because a cancelled AsyncTask
 * skips onPostExecute, the next onCreateView starts a new load.
 */
package com.lannera.app.feed.ui.fragment;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.lannera.api.vo.PersonInfoItem;
import com.lannera.app.R;
import com.lannera.common.basic.BaseFragment;

import java.util.List;

public class TuijianFragment extends BaseFragment {

	private View rootView;
	ListView listView;
	List<PersonInfoItem> recommendedFriends;

	public TuijianFragment() {

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.recommond_fragment, container,
					false);
			listView = (ListView) rootView.findViewById(R.id.tuijian_list);
			loadTask = new LoadRecommendTask(this);
			loadTask.execute();
			listView.setOnItemClickListener(new RecommendItemClickListener(this));
		} else {
			ViewGroup parent = (ViewGroup) rootView.getParent();
			if (parent != null) {
				parent.removeView(rootView);
			}
			// Only a cancelled task is replaced; a finished one has already set the adapter on the
			// cached list, which the reused rootView still holds.
			if (loadTask != null && loadTask.isCancelled()) {
				loadTask = new LoadRecommendTask(this);
				loadTask.execute();
			}
		}
		return rootView;
	}

	private LoadRecommendTask loadTask;
	
	@Override
	public void onDestroyView() {
		super.onDestroyView();
		if(loadTask!=null && loadTask.getStatus()!=AsyncTask.Status.FINISHED) {
			// cancel(false) lets a running network call finish but keeps its result from reaching
			// onPostExecute.
			loadTask.cancel(false);
		}
	}
}
