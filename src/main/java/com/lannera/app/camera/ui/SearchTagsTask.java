/*
 * Fetches tags that match a keyword through the add-on RPC facade on a background thread. It then
 * appends them to the text label screen's list, advances the page offset and ends the
 * pull-to-refresh.
 */
package com.lannera.app.camera.ui;

import android.os.AsyncTask;

import com.lannera.api.facade.AddonFacade;
import com.lannera.api.vo.TagItem;
import com.lannera.common.rpc.model.inter.BaseResponse;
import com.lannera.common.util.RPCUtil;

import java.util.ArrayList;
import java.util.List;

class SearchTagsTask extends AsyncTask {

	final TextLabelActivity activity;

	SearchTagsTask(final TextLabelActivity activity) {
		this.activity = activity;
	}

	protected List<TagItem> doSearch(final String... keywords) {
		try {
			BaseResponse<List<TagItem>> response = RPCUtil.getRpcProxy(AddonFacade.class).searchTags(keywords[0], keywords[1], keywords[2]);
			// A failed response, null data or an exception all give an empty list, so
			// onSearchResult never receives null.
			if (response.isSuccess() && response.getData() != null) {
				return response.getData();
			}
		} catch (Exception e) {
			e.printStackTrace();

		}
		return new ArrayList<TagItem>();
	}

	protected void onSearchResult(final List<TagItem> labels) {
		super.onPostExecute(labels);
		// page counts the tags loaded so far: after a full page of 20 it goes from 0 to 20, which
		// is the offset sent next.
		activity.page += labels.size();
		activity.hotLabels.addAll(labels);
		activity.labelAdapter.setupLabels(activity.hotLabels);
		activity.labelAdapter.notifyDataSetChanged();
		activity.labelList.onRefreshComplete();
	}

	@Override
	protected Object doInBackground(final Object... obj) {

		// Callers pass a String[] straight to execute, so the varargs array is that String[] and
		// the cast holds.
		return doSearch((String[]) obj);
	}

	@Override
	protected void onPostExecute(final Object obj) {
		onSearchResult((List<TagItem>) obj);
	}

}
