/*
 * Compound view for one relative slot. Its inflated layout holds a relation label, an avatar and a
 * text line, plus an empty panel and an info panel that swap visibility. XML attributes give the
 * starting avatar, text and relation, which onFinishInflate applies. setParent and setRelation
 * later update the slot from a RelationItem and a relation code.
 */
package com.lannera.app.baby.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.lannera.addon.data.FeedManager;
import com.lannera.api.vo.RelationItem;
import com.lannera.app.R;
import com.lannera.common.util.StringUtils;
import com.makeramen.roundedimageview.RoundedImageView;
import com.lannera.model.ImageOptionsInfo;

public class ElderView extends RelativeLayout {
	private RoundedImageView avatarImage;
	private TextView affectionText;
	private View emptyView;
	private View parentInfoView;
	private TextView relationText;
	private long parentId;
	/**
	 * 亲友关系类型，超出 0~6 时为 7
	 */
	private int relation = 7;

	/**
	 * 默认图片资源ID
	 */
	private int defaultImageResId;

	private String label;

	public ElderView(Context context) {
		super(context);
	}

	public ElderView(Context context, AttributeSet attrs) {
		super(context, attrs);
		TypedArray array = context.obtainStyledAttributes(attrs,
				R.styleable.ElderView);
		LayoutInflater.from(context).inflate(R.layout.view_elder, this);

		// Attributes are read by position in the ElderView styleable: 0 is the default image, 1
		// the label and 2 the relation, which falls back to 0 when unset.
		defaultImageResId = array.getResourceId(0, 0);
		relation = array.getInt(2, 0);
		label = array.getString(1);

		if (!isInEditMode()) {
			array.recycle();
		}
	}

	public long getParentId() {
		return parentId;
	}

	public int getRelation() {
		return relation;
	}

	@Override
	protected void onFinishInflate() {
		// In the layout editor the children are not looked up, so the view fields stay null there.
		if (!isInEditMode()) {
			relationText = (TextView) findViewById(R.id.txt_elder_type);
			affectionText = (TextView) findViewById(R.id.txt_baby_heart);
			avatarImage = (RoundedImageView) findViewById(R.id.img_baby_avatar);
			emptyView = findViewById(R.id.panel_empty_baby);
			parentInfoView = findViewById(R.id.panel_other_baby);

			relationText.setText(FeedManager.getInst().getRelationName(relation));
			affectionText.setText(label);
			avatarImage.setImageResource(defaultImageResId);
			parentInfoView.setVisibility(View.INVISIBLE);
		}
	}

	/**
	 * A null parent marks the slot empty: parentId drops to 0 and the empty panel shows, while the
	 * avatar and text keep what they last displayed. A blank head picture also leaves the current
	 * avatar in place.
	 */
	public void setParent(RelationItem parent) {

		if (parent != null) {
			if (StringUtils.isNotBlank(parent.getHeadPic()))
				ImageLoader.getInstance().displayImage(parent.getHeadPic(),
						avatarImage, ImageOptionsInfo.getParentOptions());
			parentId = parent.getParentId();

			emptyView.setVisibility(View.GONE);
			affectionText.setText(parent.getAffectionPoints() + "");
			parentInfoView.setVisibility(View.VISIBLE);
		} else {
			parentId = 0;

			emptyView.setVisibility(View.VISIBLE);
			parentInfoView.setVisibility(View.INVISIBLE);
		}
	}

	public void setRelation(int relation) {
		// Codes outside 0 to 6 collapse to 7, so 9 or -1 become 7 while 3 stays 3. This needs
		// onFinishInflate to have run, because relationText is set there.
		if (relation > 6
				|| relation < 0)
			relation = 7;

		this.relation = relation;
		relationText.setText(FeedManager.getInst().getRelationName(relation));
	}

}
