/*
 * Joins the ids of the selected photo feeds into a comma-separated string and starts a
 * FeedDeleteTask with it, or shows a toast when nothing is selected.
 */
package com.lannera.app.baby.ui;

import android.view.View;
import android.widget.Toast;

import com.lannera.api.vo.FeedItemDetail;
import com.lannera.common.util.StringUtils;

class DeleteClickListener implements View.OnClickListener {
	
	final PhotoDetailActivity activity;
	
	DeleteClickListener(PhotoDetailActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		String ids = "";
		for (FeedItemDetail item : activity.feedSelected) {
			ids += (item.getFeed().getId() + ",");
		}
		if (StringUtils.isNotEmpty(ids)) {
			// Drops the trailing comma; ids 7 and 9 give "7,9," and then "7,9".
			ids = ids.substring(0,ids.length()-1);
			new FeedDeleteTask(activity).execute(ids);
		} else {
			activity.toast("请选择需要删除的照片！", Toast.LENGTH_LONG);
		}
	}
}
