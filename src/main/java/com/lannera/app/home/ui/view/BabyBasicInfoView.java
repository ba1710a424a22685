/*
 * Shows one baby's profile card, filled from a BabyItem: avatar, name, age, height, weight, a
 * health label and a bar of affection points per relation. The constructor inflates the layout,
 * looks up the child views, fills them through initView and only then attaches click listeners.
 * setCurrentBaby swaps the item and refills the same views, and initView can be called again at
 * any time to redraw from the current item.
 */
package com.lannera.app.home.ui.view;

import android.content.Context;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.lannera.addon.data.FeedManager;
import com.lannera.api.vo.BabyItem;
import com.lannera.api.vo.RelationItem;
import com.lannera.app.R;
import com.lannera.app.baby.adapter.GrowHistoryAdapter;
import com.lannera.common.util.DateUtil;
import com.lannera.common.util.StringUtils;
import com.lannera.commonui.widget.PersentLineView;
import com.makeramen.roundedimageview.RoundedImageView;
import com.lannera.model.ImageOptionsInfo;

import java.util.Date;

public class BabyBasicInfoView extends RelativeLayout {

	private RoundedImageView headView;
	private TextView ageView;
	private TextView healthView;
	private TextView heightView;
	private TextView weightView;
	private TextView nameView;
	private ImageView iconView;
	private PersentLineView persentLineView;
	private TextView affectionView;
	private View growRecordView;
	BabyItem baby;
	Context context;

	public BabyBasicInfoView(Context context, BabyItem baby) {
		super(context);
		this.context = context;
		this.baby = baby;
		LayoutInflater.from(context).inflate(R.layout.baby_info_layout, this);

		headView = (RoundedImageView) findViewById(R.id.baby_avatar_view);
		nameView = (TextView) findViewById(R.id.baby_name_view);
		ageView = (TextView) findViewById(R.id.baby_age_view);
		healthView = (TextView) findViewById(R.id.baby_health_view);
		heightView = (TextView) findViewById(R.id.height_view);
		weightView = (TextView) findViewById(R.id.weight_view);
		iconView = (ImageView) findViewById(R.id.baby_icon_veiw);
		affectionView = (TextView) findViewById(R.id.grow_history_affection_view);
		persentLineView = (PersentLineView) findViewById(R.id.share_persent_view);
		initView();
		bindListeners();
	}

	private void bindListeners() {
		headView.setOnClickListener(new BabyInfoClickListener(this));
		// growRecordView is only assigned inside initView, so this call must stay after initView
		// in the constructor.
		growRecordView.setOnClickListener(new GrowRecordClickListener(this));
	}

	public void initView() {
		// A blank head picture URL falls back to the bundled placeholder instead of starting an
		// image load.
		if (StringUtils.isNotBlank(baby.getHeadPic())) {
			ImageLoader.getInstance().displayImage(baby.getHeadPic(), headView,
					ImageOptionsInfo.getKidOptions());
		} else {
			headView.setImageResource(R.drawable.personalinformation_photo);
		}
		nameView.setText(baby.getBabyName());
		// Age is computed against the current time on each call, so re-running initView also
		// refreshes it.
		ageView.setText(DateUtil.getAge(new Date(), baby.getBirthday()));

		heightView.setText("身高" + baby.getHeight() + "cm");
		weightView.setText("体重" + baby.getWeight() + "kg");
		growRecordView = (LinearLayout) findViewById(R.id.grow_record_view);
		
		FeedManager feedManager = FeedManager.getInst();
		SparseIntArray colors = new SparseIntArray();
		int sum = 0;
		//柱形图
		if (baby.getRelationDetails() != null) {
			// The sum counts every relation's points, but the SparseIntArray is keyed by color, so
			// two relations sharing a color keep only the later one's points in the bar; relations
			// with 3 and 5 points give a sum of 8 either way.
			for (RelationItem relation : baby.getRelationDetails()) {
				sum += relation.getAffectionPoints();
				colors.put(feedManager.getColor(relation.getRelation()), relation.getAffectionPoints());
			}
		}
		// A null relation list, an empty one or all-zero points leave sum at 0 and hide the bar
		// entirely.
		if (sum == 0) {
			persentLineView.setVisibility(View.GONE);
		} else {
			persentLineView.setVisibility(View.VISIBLE);
			persentLineView.setUpColors(colors);
			persentLineView.invalidate();
		}
		affectionView.setText(sum+"");
		// The selected state is true only for a non-healthy state, so any state-based styling on
		// healthView follows this check.
		if (GrowHistoryAdapter.isHeath(baby.getHealthState())) {
			healthView.setSelected(false);
			healthView.setText("茁壮成长");
		} else {
			healthView.setSelected(true);
			healthView.setText("快快成长");
		}
	}

	public void setCurrentBaby(BabyItem baby) {
		this.baby = baby;
		initView();
	}

}
