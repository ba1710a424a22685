/*
 * List adapter that shows two sections in one list: registered users (persons) first, then phone
 * contacts not yet added (unaddFriends). Position arithmetic decides which list backs a row and
 * where the two section labels appear. Person rows get a follow button wired to
 * FollowClickListener. That listener runs a FollowTask and stores it in followTask, so
 * FollowCancelListener can cancel it. Contact rows get a selection icon instead.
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
import com.lannera.api.request.PhoneContact;
import com.lannera.api.vo.PersonInfoItem;
import com.lannera.app.R;
import com.lannera.common.util.StringUtils;
import com.lannera.model.ImageOptionsInfo;

import java.util.List;

public class ContactAdapter extends BaseAdapter {

	Context context;
	/**
	 * Holds the latest follow request started from any row; it is replaced on each click and read
	 * by FollowCancelListener.
	 */
	FollowTask followTask;
	private List<PhoneContact> unaddFriends;
	private List<PersonInfoItem> persons;

	public ContactAdapter(Context context, List<PhoneContact> unaddFriends, List<PersonInfoItem> persons) {
		this.context = context;
		this.unaddFriends = unaddFriends;
		this.persons = persons;
	}

	/**
	 * Positions below persons.size() are persons; with 2 persons, positions 0 and 1 are persons
	 * and 2 onward are contacts.
	 */
	private boolean isPersonPosition(int position) {
		return persons.size() > position;
	}

	/**
	 * Labels go on the first row of each section, so with 2 persons the headers sit at 0 and 2.
	 * With no persons, both conditions meet at 0, and that row gets the contacts label.
	 */
	private boolean isSectionHeader(int position) {
		return 0 == position || position == persons.size();
	}

	@Override
	public int getCount() {
		return persons.size()+unaddFriends.size();
	}

	@Override
	public Object getItem(int position) {
		// Contact positions are offset by persons.size(); with 2 persons, position 3 maps to
		// unaddFriends index 1.
		return isPersonPosition(position)?persons.get(position):unaddFriends.get(position - persons.size());
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ContactViewHolder holder = null;

		// A recycled row is inflated again when it already shows the follow button at a person
		// position, or when it is shown at a contact position. Otherwise it is reused.
		if (convertView != null){
			holder = (ContactViewHolder) convertView.getTag();
			// Taken together, a recycled row is kept only at a person position whose follow button
			// is hidden, or at a contact position where both the icon and the button are hidden.
			boolean r1 = holder.followButton.getVisibility() == View.VISIBLE && isPersonPosition(position);
			boolean r2 = holder.selectIcon.getVisibility() == View.VISIBLE && !isPersonPosition(position);
			boolean r3 = holder.followButton.getVisibility() == View.VISIBLE && !isPersonPosition(position);
			if(r1 || r2 || r3) convertView = null;
		}

		if (convertView == null ) {
			convertView = LayoutInflater.from(context).inflate(R.layout.list_relation_find_friends_item,null);
			holder = new ContactViewHolder();
			holder.avatar = (ImageView) convertView.findViewById(R.id.relationfrrends_imageview);
			holder.name = (TextView) convertView.findViewById(R.id.relationfriends_textview);
			holder.selectIcon = (ImageView) convertView.findViewById(R.id.check_state_image);
			holder.followButton = (TextView)convertView.findViewById(R.id.right_btn);
			holder.sectionLabel = (TextView)convertView.findViewById(R.id.section_tv);
			holder.phone = (TextView)convertView.findViewById(R.id.account_tv);
			convertView.setTag(holder);

		}

		if(isSectionHeader(position)){
			holder.sectionLabel.setVisibility(View.VISIBLE);
			if(position >= persons.size()){
				holder.sectionLabel.setText("未加入小不点");
			} else {
				holder.sectionLabel.setText("已加入小不点");
			}
		} else{
			holder.sectionLabel.setVisibility(View.GONE);
		}

		if (!isPersonPosition(position)) {
			PhoneContact item = (PhoneContact) getItem(position);
			holder.name.setText(item.getName());
			holder.phone.setText(item.getMobilePhone());
			holder.selectIcon.setVisibility(View.VISIBLE);

			holder.followButton.setVisibility(View.GONE);
			// The icon's selected state follows the contact's isSelect flag, so a recycled row
			// does not keep the check of an earlier contact.
			if(item.isSelect()){
				holder.selectIcon.setSelected(true);
				item.setSelect(true);
			}else {
				holder.selectIcon.setSelected(false);
				item.setSelect(false);
			}
		} else {
			PersonInfoItem item = (PersonInfoItem)getItem(position);

			if(StringUtils.isNotEmpty(item.getParent().getHeadPic()))
				ImageLoader.getInstance().displayImage(item.getParent().getHeadPic(), holder.avatar, ImageOptionsInfo.getParentOptions());
			holder.name.setText(item.getParent().getNickName());
			holder.phone.setText(item.getParent().getBindingMobile());
			holder.followButton.setVisibility(View.VISIBLE);
			holder.selectIcon.setVisibility(View.GONE);

			if (item.isHasFollowed()) {
				holder.followButton.setText("已关注");
				holder.followButton.setSelected(true);
			} else {
				holder.followButton.setText(" + 关注");
				holder.followButton.setSelected(false);
			}
			// A new listener is bound on every call, so a recycled button acts on this row's
			// person rather than the person it showed before.
			holder.followButton.setOnClickListener(new FollowClickListener(ContactAdapter.this,item));

		}

		return convertView;
	}

	/**
	 * Replaces the contact list without refreshing; call notifyDataSetChanged afterwards.
	 */
	public void setUnaddFriends(List<PhoneContact> unaddFriends) {
		this.unaddFriends = unaddFriends;
	}

}
