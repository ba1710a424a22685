/*
 * Shows each relation of a baby as a row with an avatar, an affection-point count and a bar whose
 * width is scaled against the highest points in the list. The maximum is recomputed in the
 * constructor and in setRelations, so rows never rescan the list. Rows cache their views in
 * RelationViewHolder, and each row gets a RelationClickListener that opens that relation's info.
 */
package com.lannera.app.home.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.lannera.addon.data.FeedManager;
import com.lannera.api.vo.ParentItem;
import com.lannera.api.vo.RelationItem;
import com.lannera.app.App;
import com.lannera.app.R;
import com.lannera.common.util.StringUtils;
import com.makeramen.roundedimageview.RoundedImageView;
import com.lannera.model.ImageOptionsInfo;

import java.util.List;

public class RelationAdapter extends BaseAdapter {

	private List<RelationItem> relations;
	Context context;

	/**
	 * A value of zero means no relation has positive points; getView then hides every bar.
	 */
	private int maxAffection = 0;

	public RelationAdapter(Context context, List<RelationItem> relations) {

		this.relations = relations;
		this.context = context;

		maxAffection = maxAffection(relations);
	}

	/** Sets the relation badge background and returns the relation's border color. */
	private int applyRelationBadge(RelationViewHolder holder,
			RelationItem relation) {

		// Relation codes outside 1 to 6 fall back to badge 4's drawable. The returned border color
		// is looked up for the raw code in every case.
		switch (relation.getRelation()) {
		case 1:
			holder.badgeView.setBackgroundResource(R.drawable.relation_badge_1);
			break;
		case 2:
			holder.badgeView.setBackgroundResource(R.drawable.relation_badge_2);
			break;
		case 3:
			holder.badgeView.setBackgroundResource(R.drawable.relation_badge_3);
			break;
		case 4:
			holder.badgeView.setBackgroundResource(R.drawable.relation_badge_4);
			break;
		case 5:
			holder.badgeView.setBackgroundResource(R.drawable.relation_badge_5);
			break;
		case 6:
			holder.badgeView.setBackgroundResource(R.drawable.relation_badge_6);
			break;
		default:
			holder.badgeView.setBackgroundResource(R.drawable.relation_badge_4);
			break;
		}
		return FeedManager.getInst().getColor(relation.getRelation());
	}

	private int maxAffection(List<RelationItem> relations) {

		// Starting at 0 means a null list, an empty list or all non-positive points all yield 0.
		int max = 0;
		if (relations != null) {
			for (RelationItem re : relations) {
				if (re.getAffectionPoints() > max) {
					max = re.getAffectionPoints();
				}
			}

		}
		return max;
	}

	@Override
	public int getCount() {
		return relations == null ? 0 : relations.size();
	}

	@Override
	public Object getItem(int position) {
		return relations.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		RelationViewHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.item_relation,
					null);
			holder = new RelationViewHolder(this);

			holder.avatarView = (RoundedImageView) convertView
					.findViewById(R.id.riv_avatar);
			holder.badgeView = convertView.findViewById(R.id.tv_badge);
			holder.pointsView = (TextView) convertView
					.findViewById(R.id.tv_affection_point);

			convertView.setTag(holder);
		} else {
			holder = (RelationViewHolder) convertView.getTag();
		}
		RelationItem relation = (RelationItem) getItem(position);

		holder.pointsView.setText("" + relation.getAffectionPoints());
		// The bar width is 100 * points / max, using integer division, with a height of 8. For
		// example, 30 points against a max of 120 gives 25, and the top relation gets 100.
		if (maxAffection > 0) {
			holder.badgeView.setVisibility(View.VISIBLE);
			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
					100 * relation.getAffectionPoints() / maxAffection, 8);
			holder.badgeView.setLayoutParams(params);
		} else {
			holder.badgeView.setVisibility(View.GONE);
		}
		int color = applyRelationBadge(holder, relation);
		ParentItem parentItem = App.getApp().getUserInfo().getParent();
		// If the row belongs to the signed-in parent and that user has a non-blank head picture,
		// the user's own picture is shown. Otherwise the relation's picture is used.
		if (parentItem.getUid() == relation.getParentId()
				&& StringUtils.isNotBlank(parentItem.getHeadPic())) {
			ImageLoader.getInstance().displayImage(
					App.getApp().getUserInfo().getParent().getHeadPic(),
					holder.avatarView, ImageOptionsInfo.getParentOptions());
		} else {
			if (!StringUtils.isEmpty(relation.getHeadPic())) {
				ImageLoader.getInstance().displayImage(
						relation.getHeadPic(), holder.avatarView,
						ImageOptionsInfo.getParentOptions());
			} else {
				// The default avatar is set explicitly so a recycled row does not keep the
				// previous picture.
				holder.avatarView.setImageResource(R.drawable.default_avatar);
			}
		}
		// The border takes the color returned by applyRelationBadge, so it matches the relation
		// code.
		holder.avatarView.setBorderColor(color);

		convertView.setOnClickListener(new RelationClickListener(this, relation));

		return convertView;
	}

	public void setRelations(List<RelationItem> relations) {
		this.relations = relations;
		// The maximum is recomputed with the list so bar widths match the new data.
		maxAffection = maxAffection(relations);
	}

}
