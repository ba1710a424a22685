/*
 * Loads another user's profile by id off the main thread and fills OtherInfoActivity with it:
 * cover image, nickname and counts, the follow button, and the baby section. The first baby
 * becomes current. When there are several babies, a BabyAdapter list is shown and
 * BabyItemClickListener switches between them through this task's activity field.
 */
package com.lannera.app.baby.ui;

import android.os.AsyncTask;
import android.view.View;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.lannera.api.facade.BabyFacade;
import com.lannera.api.vo.ParentItem;
import com.lannera.api.vo.PersonInfoItem;
import com.lannera.app.camera.ui.adapter.BabyAdapter;
import com.lannera.common.rpc.model.inter.BaseResponse;
import com.lannera.common.util.RPCUtil;
import com.lannera.common.util.StringUtils;
import com.lannera.model.ImageOptionsInfo;
import com.lannera.app.R;

class OtherUserLoadTask extends AsyncTask<Long, Void, BaseResponse<PersonInfoItem>> {

	final OtherInfoActivity activity;
	
	OtherUserLoadTask(OtherInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	protected BaseResponse<PersonInfoItem> doInBackground(Long... params) {
		BaseResponse<PersonInfoItem> person = null;
		try {
			person = RPCUtil.getRpcProxy(BabyFacade.class).getOtherInfo(params[0]);
		} catch (Exception e) {
		}
		return person;
	}
	
	@Override
	protected void onPostExecute(BaseResponse<PersonInfoItem> result) {
		super.onPostExecute(result);
		// A null or failed response leaves the screen unfilled, with no message.
		if (result != null && result.isSuccess()) {
			activity.person = result.getData();
			ParentItem parent = activity.person.getParent();
			// Without parent data the screen can't be filled, so it closes.
			if (parent == null) {
				activity.finish();
				return;
			}
			parent.setUid(activity.userId);
			if (StringUtils.isBlank(parent.getHeadPic())) {
				activity.coverImage.setImageResource(R.drawable.default_user_cover);
			} else {
				ImageLoader.getInstance().displayImage(parent.getHeadPic(), activity.coverImage,
						ImageOptionsInfo.getParentOptions());
			}
			// The views are filled crosswise: fanCountText gets the nickname, followCountText the
			// feed count, likeCountText the following count and babyCountText the follower count.
			activity.fanCountText.setText(parent.getNickName());
			activity.followCountText.setText(activity.person.getFeedCount() + "");
			activity.likeCountText.setText(activity.person.getFollowingCount() + "");
			activity.babyCountText.setText(activity.person.getFollowerCount() + "");
			activity.updateFollowButton();
			// A null or empty baby list hides the relation text and leaves baby unset.
			if (activity.person.getBabyItems() == null || activity.person.getBabyItems().size() <= 0 ) {
				activity.relationText.setVisibility(View.GONE);
			} else {
				activity.baby = activity.person.getBabyItems().get(0);
				activity.refreshInfo();
				// A single baby needs no switcher, so the list is hidden.
				if (activity.person.getBabyItems().size() > 1) {
					activity.imageAdapter = new BabyAdapter(activity, activity.person.getBabyItems());
					activity.babyList.setAdapter(activity.imageAdapter);
					activity.babyList.setOnItemClickListener(new BabyItemClickListener(this));
				} else {
					activity.babyList.setVisibility(View.GONE);
				}
			}
		}
	}
}
