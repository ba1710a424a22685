/*
 * Binds search results for the fragment's two tabs: tags when tabIndex is 1, users otherwise. The
 * adapter keeps no copy of its own. The lists, keyword and tab are read from the fragment on each
 * call, so whoever changes them must call notifyDataSetChanged. While the current tab's list is
 * null, a single heading row (view type 0) shows either a prompt or the searched keyword. Each
 * user row gets a FollowClickListener, which stores a new FollowTask in followTask;
 * FollowCancelListener later cancels the task through that field.
 */
package com.lannera.app.discovery;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.lannera.api.vo.PersonInfoItem;
import com.lannera.api.vo.TagItem;
import com.lannera.common.util.DateUtil;
import com.lannera.model.ImageOptionsInfo;

import java.util.Date;
import com.lannera.app.R;

/**
 * Adapter for the tag and user search results.
 */
class DiscoveryListAdapter extends BaseAdapter {
	
	final SearchResultFragment fragment;
	/**
	 * Holds the most recently started follow task, replaced on each click, so a cancel from the
	 * progress dialog reaches the latest request.
	 */
	FollowTask followTask;

	DiscoveryListAdapter(SearchResultFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public int getCount() {
		// tab 1 lists tags, the other tab lists users; a single heading row is shown while there are no results
		if (fragment.tabIndex == 1) {
			return fragment.tags != null ? fragment.tags.size() : 1;
		} else {
			return fragment.persons != null ? fragment.persons.size() : 1;
		}
	}

	@Override
	public Object getItem(int position) {
		if(fragment.tabIndex == 1){
			return fragment.tags == null ? null : fragment.tags.get(position);
		}else{
			return fragment.persons == null ? null : fragment.persons.get(position);
		}
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		// Type 0 is the heading row shown while the list is null; type 1 is a result row.
		int type = getItemViewType(position);
		
		ResultViewHolder holder = null;
		if (convertView == null) {
			// The heading row gets no holder; its single text view is looked up on each bind.
			if (type == 0) {
				convertView = LayoutInflater.from(fragment.getActivity()).inflate(
						R.layout.item_listview_search_text, parent, false);				
			} else {
				convertView = LayoutInflater.from(fragment.getActivity()).inflate(
						fragment.tabIndex == 1 ? R.layout.item_listview_search_tag : R.layout.item_listview_search_user, parent, false);
				// Only the holder fields that the chosen tab's layout contains are filled; the
				// others stay null.
				holder = new ResultViewHolder(fragment);
				if(fragment.tabIndex == 1){
					holder.titleView = (TextView) convertView.findViewById(R.id.search_text_title);
					holder.subtitleView = (TextView) convertView.findViewById(R.id.search_text_subtitle);
				}else{
					holder.titleView = (TextView) convertView.findViewById(R.id.search_item_title);
					holder.countView = (TextView) convertView.findViewById(R.id.search_item_count);
					holder.descView = (TextView) convertView.findViewById(R.id.search_item_desc);
					holder.timeView = (TextView) convertView.findViewById(R.id.search_item_time);
					holder.avatarView = (ImageView) convertView.findViewById(R.id.search_user_avatar);
					holder.coverView = (ImageView) convertView.findViewById(R.id.search_item_cover);
				}
				convertView.setTag(holder);
			}
		} else {
			// Heading rows carry no tag, so only result rows read a holder back.
			if (type != 0) {
				holder = (ResultViewHolder) convertView.getTag();
			}
		}

		if (type == 0) {			
			// An empty or null keyword shows the prompt; otherwise the heading names the keyword
			// and whether tags or users are listed.
			if(TextUtils.isEmpty(fragment.keyword)){
				((TextView) convertView.findViewById(R.id.search_empty_text)).setText("请输入关键字进行搜索");
			}else{
				((TextView) convertView.findViewById(R.id.search_empty_text))
				.setText("搜索\"" + fragment.keyword + "\"相关"
						+ (fragment.tabIndex == 1 ? "标签" : "用户"));
			}
		} else {
			if(fragment.tabIndex == 1){
				TagItem tag = (TagItem) getItem(position);
				holder.titleView.setText(tag.getName());
				holder.subtitleView.setText(tag.getRecordCount() + "条记录");
			}else{
				PersonInfoItem person = (PersonInfoItem) getItem(position);
				ImageLoader.getInstance().displayImage(person.getParent().getHeadPic(), holder.avatarView, ImageOptionsInfo.getParentOptions());
				holder.titleView.setText(person.getParent().getNickName());
				// Both the text and the selected state change, so the label's look can differ
				// between followed and not followed.
				if(person.isHasFollowed()){
					holder.descView.setText("已关注");
					holder.descView.setSelected(true);
				}else{
					holder.descView.setText(" + 关注");
					holder.descView.setSelected(false);
				}
				
				// A null or empty city or region becomes "", so "null" is never shown; a city "A"
				// with no region gives "A".
				String city = TextUtils.isEmpty(person.getParent().getCity()) ? "" : person.getParent().getCity();
				String region = TextUtils.isEmpty(person.getParent().getRegion()) ? "" : person.getParent().getRegion();
				holder.timeView.setText(city+region);
				// Only the first baby is used: its age up to now fills the count, and gender 0
				// picks one cover drawable while any other value picks the other. INVISIBLE keeps
				// the cover's space in the layout.
				if(person.getBabies()!=null && !person.getBabies().isEmpty() && person.getBabies().get(0) != null){
					holder.countView.setText(DateUtil.getAge(new Date(), person.getBabies().get(0).getBirthday()));
					if(person.getBabies().get(0).getGender() == 0){
						holder.coverView.setVisibility(View.VISIBLE);
						holder.coverView.setImageResource(R.drawable.discovery_cover_tag);
					}else{
						holder.coverView.setVisibility(View.VISIBLE);
						holder.coverView.setImageResource(R.drawable.discovery_cover_user);
					}
				}else{
					holder.countView.setText("");
					holder.coverView.setVisibility(View.INVISIBLE);
				}
				// A new listener on every bind ensures a recycled row acts on the person it
				// currently shows.
				holder.descView.setOnClickListener(new FollowClickListener(this, person));
			}

		}

		return convertView;
	}

	@Override
	public int getViewTypeCount() {
		return 2;
	}

	@Override
	public int getItemViewType(int position) {
		// The type depends only on whether the list is null, so every position gets the same type.
		if(fragment.tabIndex == 1){
			return fragment.tags == null ? 0 : 1;
		}else{
			return fragment.persons == null ? 0 : 1;
		}
	}
}
