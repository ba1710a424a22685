/*
 * Shows a list of people with avatar, nickname, city, the first baby's age and gender icon, and a
 * follow toggle. getView builds or recycles a list_item_follow row through FollowViewHolder, fills
 * every view from the PersonInfoItem at that position and attaches a FollowClickListener bound to
 * that item. A click starts a FollowTask, kept in the followTask field so the progress dialog's
 * cancel listener can reach it, which calls notifyDataSetChanged after a successful change so the
 * button is redrawn.
 */
package com.lannera.app.baby.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.lannera.api.vo.BabyItem;
import com.lannera.api.vo.PersonInfoItem;
import com.lannera.app.R;
import com.lannera.common.util.DateUtil;
import com.lannera.common.util.StringUtils;
import com.lannera.model.ImageOptionsInfo;

import java.util.Date;
import java.util.List;

public class FollowAdapter extends BaseAdapter {

    Context context;
    private List<PersonInfoItem> follows;
    /**
     * Most recently started follow request; replaced on each click and read by
     * ProgressCancelListener.
     */
    FollowTask followTask;

    public FollowAdapter(Context context, List<PersonInfoItem> follows) {
        this.context = context;
        this.follows = follows;
    }

    @Override
    public int getCount() {
        return follows.size();
    }

    @Override
    public Object getItem(int position) {
        return follows.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        FollowViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.list_item_follow, null);
            holder = new FollowViewHolder(this);
            holder.avatar = (ImageView) convertView
                    .findViewById(R.id.follow_avatar);
            holder.nickname = (TextView) convertView
                    .findViewById(R.id.follow_nickname);
            holder.city = (TextView) convertView.findViewById(R.id.follow_city);
            holder.age = (TextView) convertView.findViewById(R.id.item_date);
            holder.followButton = (TextView) convertView.findViewById(R.id.follow_button);
            holder.gender = (ImageView) convertView.findViewById(R.id.follow_gender);
            convertView.setTag(holder);
        } else {
            holder = (FollowViewHolder) convertView.getTag();
        }

        final PersonInfoItem item = (PersonInfoItem) getItem(position);
        if (StringUtils.isNotEmpty(item.getParent().getHeadPic()))
            ImageLoader.getInstance().displayImage(
                    item.getParent().getHeadPic(), holder.avatar,
                    ImageOptionsInfo.getParentOptions());
        else {
            // Cancelling first stops an image load still pending for the row's previous person
            // from replacing the default icon.
            ImageLoader.getInstance().cancelDisplayTask(holder.avatar);
            holder.avatar.setImageResource(R.drawable.default_user_icon);
        }
        holder.nickname.setText(item.getParent().getNickName());
        holder.city.setText(item.getParent().getCity());
        // Only the first baby in the list sets age and gender; the age runs from its birthday up
        // to now.
        if (item.getBabyItems() != null && item.getBabyItems().size() > 0) {
            holder.age.setText(DateUtil.getAge(new Date(), ((BabyItem) item.getBabyItems()
                    .get(0)).getBirthday()));
            // Gender 0 picks the boy drawable and any other value the girl drawable.
            if (((BabyItem) item.getBabyItems().get(0)).getGender() == 0)
                holder.gender.setImageResource(R.drawable.ic_sex_boy_25);
            else
                holder.gender.setImageResource(R.drawable.ic_sex_girl_25);
        } else {
            // Clearing both views keeps a recycled row from showing the previous person's baby
            // data.
            holder.age.setText("");
            holder.gender.setImageDrawable(null);
        }
        // The button's text and selected state follow the item's follow flag, which FollowTask
        // changes on success.
        if (item.isHasFollowed()) {
            holder.followButton.setText("已关注");
            holder.followButton.setSelected(true);
        } else {
            holder.followButton.setText(" + 关注");
            holder.followButton.setSelected(false);
        }
        // A fresh listener on each bind ties the button to this row's current item, since recycled
        // rows change items.
        holder.followButton.setOnClickListener(new FollowClickListener(this, item));
        return convertView;
    }

    /**
     * Replaces the list without notifying; the caller must call notifyDataSetChanged for the list
     * to redraw.
     */
    public void setFollows(List<PersonInfoItem> follows) {
        this.follows = follows;
    }
}
