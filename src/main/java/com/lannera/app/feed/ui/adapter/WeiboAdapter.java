/*
 * List adapter that lists registered users (persons) first, then Weibo friends, in one list with a
 * section label on the first row of each part. Person rows get a follow button wired to
 * WeiboFollowClickListener. That listener runs a WeiboFollowTask and keeps it in followTask, so
 * WeiboFollowCancelListener can cancel it. Weibo friend rows get an invite icon whose image and
 * selected state come from the friend's done and invited flags.
 */
package com.lannera.app.feed.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.lannera.api.vo.PersonInfoItem;
import com.lannera.api.vo.WeiboFriend;
import com.lannera.app.R;
import com.lannera.common.util.StringUtils;
import com.lannera.model.ImageOptionsInfo;

import java.util.List;

public class WeiboAdapter extends BaseAdapter {

	Context context;
	/**
	 * Holds the latest follow request from any row; each click replaces it, and the cancel
	 * listener reads it.
	 */
	WeiboFollowTask followTask;
	private List<WeiboFriend> weiboFriends;
	private List<PersonInfoItem> persons;

	public WeiboAdapter(Context context, List<PersonInfoItem> persons, List<WeiboFriend> weiboFriends) {
		this.context = context;
		this.weiboFriends = weiboFriends;
		this.persons = persons;
	}

	/**
	 * Positions below persons.size() are persons; with 3 persons, positions 0 to 2 are persons and
	 * 3 onward are Weibo friends.
	 */
	private boolean isPersonPosition(int position) {
		return persons.size() > position;
	}

	/**
	 * With 3 persons the labels sit at rows 0 and 3. With no persons both conditions meet at 0,
	 * and that row gets the friends label.
	 */
	private boolean isSectionHeader(int position) {
		return 0 == position || position == persons.size();
	}

	@Override
	public int getCount() {
		return persons.size()+weiboFriends.size();
	}

	@Override
	public Object getItem(int position) {
		// Friend positions are offset by persons.size(); with 3 persons, position 4 maps to
		// weiboFriends index 1.
		return isPersonPosition(position)?persons.get(position):weiboFriends.get(position - persons.size());
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		WeiboViewHolder holder = null;

		// A recycled row is kept only at a person position whose follow button is hidden, or at a
		// friend position whose icon is hidden. Every other recycled row is dropped and inflated
		// again.
		if (convertView != null){
			holder = (WeiboViewHolder) convertView.getTag();
			boolean r1 = holder.followButton.getVisibility() == View.VISIBLE && isPersonPosition(position);
			boolean r2 = holder.selectIcon.getVisibility() == View.VISIBLE && !isPersonPosition(position);
			if(r1 || r2) convertView = null;
		}

		// A new row caches its child views in a holder stored as the tag, which the recycle check
		// above reads.
		if (convertView == null ) {
			convertView = LayoutInflater.from(context).inflate(R.layout.weibo_invite_list_item_layout,null);
			holder = new WeiboViewHolder();
			holder.avatar = (ImageView) convertView.findViewById(R.id.relationfrrends_imageview);
			holder.name = (TextView) convertView.findViewById(R.id.relationfriends_textview);
			holder.subtitle = (TextView) convertView.findViewById(R.id.subtitle_tv);
			holder.selectIcon = (ImageView) convertView.findViewById(R.id.check_state_image);
			holder.followButton = (TextView)convertView.findViewById(R.id.right_btn);
			holder.sectionLabel = (TextView)convertView.findViewById(R.id.section_tv);

			convertView.setTag(holder);

		}

		if(isSectionHeader(position)){
			holder.sectionLabel.setVisibility(View.VISIBLE);
			if(position >= persons.size()){
				holder.sectionLabel.setText("未加入小不点");
			} else {
				holder.sectionLabel.setText("已经加入小不点");
			}
		} else{
			holder.sectionLabel.setVisibility(View.GONE);
		}

		if (!isPersonPosition(position)) {
			WeiboFriend item = (WeiboFriend) getItem(position);
			if(StringUtils.isNotEmpty(item.getAvatarLarge()))
				ImageLoader.getInstance().displayImage(item.getAvatarLarge(), holder.avatar, ImageOptionsInfo.getParentOptions());
			else holder.avatar.setImageResource(R.drawable.img_default_avatar_40);
			holder.name.setText(item.getScreenName());
			holder.subtitle.setText(item.getScreenName());
			holder.selectIcon.setVisibility(View.VISIBLE);
			holder.followButton.setVisibility(View.GONE);

			// A done friend shows the checked image; otherwise the invite image shows, selected
			// when the friend has been invited.
			if(item.isDone()){
				holder.selectIcon.setImageResource(R.drawable.img_checked);
			}else {
				holder.selectIcon.setImageResource(R.drawable.invite_light);
				holder.selectIcon.setSelected(item.isInvited());
			}
		} else {
			PersonInfoItem item = (PersonInfoItem)getItem(position);
			if(StringUtils.isNotEmpty(item.getParent().getHeadPic()))
				ImageLoader.getInstance().displayImage(item.getParent().getHeadPic(), holder.avatar, ImageOptionsInfo.getParentOptions());
			else holder.avatar.setImageResource(R.drawable.img_default_avatar_40);
			holder.name.setText(item.getParent().getNickName());
			holder.subtitle.setText(item.getParent().getBindingWeiboNickName());
			holder.followButton.setVisibility(View.VISIBLE);
			holder.selectIcon.setVisibility(View.GONE);

			if (item.isHasFollowed()) {
				holder.followButton.setText("已关注");
				holder.followButton.setSelected(true);
			} else {
				holder.followButton.setText(" + 关注");
				holder.followButton.setSelected(false);
			}
			// A new listener is bound on each call, so a recycled button follows this row's person
			// rather than an earlier one.
			holder.followButton.setOnClickListener(new WeiboFollowClickListener(WeiboAdapter.this,item));

		}

		return convertView;
	}

	/**
	 * Replaces the Weibo friend list without refreshing; call notifyDataSetChanged afterwards.
	 */
	public void setUnaddFriends(List<WeiboFriend> weiboFriends) {
		this.weiboFriends = weiboFriends;
	}

}
