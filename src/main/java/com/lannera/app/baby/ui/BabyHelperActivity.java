/*
 * Baby helper screen. The header shows the baby passed in the intent and today's sign-in state,
 * and a pull-to-refresh list shows growing-guide articles. onCreate binds views and listeners,
 * fills the header from the baby, then starts BabyHelperTask. The task's result reaches bindData,
 * which refreshes the guide list, the growing tip and the first hot article. The guides list is
 * shared with the adapter, so changing it and calling notifyDataSetChanged updates the list.
 */
package com.lannera.app.baby.ui;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.lannera.api.vo.ArticleItem;
import com.lannera.api.vo.BabyHelperItem;
import com.lannera.api.vo.BabyItem;
import com.lannera.api.vo.GrowingTip;
import com.lannera.api.vo.HotArticleItem;
import com.lannera.app.App;
import com.lannera.app.R;
import com.lannera.app.home.ui.adapter.ArticleListAdapter;
import com.lannera.common.basic.BaseActivity;
import com.lannera.common.util.DateUtil;
import com.lannera.common.util.StringUtils;
import com.makeramen.roundedimageview.RoundedImageView;
import com.lannera.model.ImageOptionsInfo;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class BabyHelperActivity extends BaseActivity {
	
  private View headerView;
	private TextView tipView;
  private LinearLayout tipLayout;
	ViewGroup rootLayout;
	PullToRefreshListView listView;
	ImageView signIconView;
	/**
	 * Computed once, when the activity is created, as a yyyyMMdd string, for example "20240105",
	 * to compare with the stored commit time.
	 */
	String todayDate = DateUtil.dtFormat(new Date(), "yyyyMMdd");
	private ArticleListAdapter adapter;
	/**
	 * The same list instance is given to ArticleListAdapter, so it must be changed in place and
	 * never reassigned.
	 */
	List<ArticleItem> guides = new ArrayList<>();
	
	BabyItem baby;
	BabyHelperItem helperItem;
	
	View loadingView;
	private Handler handler = new Handler();
	
	BabyHelperTask loadTask;

  private void bindViews() {
    rootLayout = (RelativeLayout) findViewById(R.id.root_layout);
    listView = (PullToRefreshListView) findViewById(R.id.list_view);
    // Inflated without a parent; it becomes part of the list only through addHeaderView in
    // bindListeners.
    headerView = LayoutInflater.from(this).inflate(R.layout.header_baby_helper, null);
    tipView = (TextView) headerView.findViewById(R.id.baby_tip_view);
    signIconView = (ImageView) findViewById(R.id.sign_icon);
    tipLayout = (LinearLayout) headerView.findViewById(R.id.baby_tip_layout);
  }
  
	/**
	 * An incoming guide list that is null or empty leaves the previous guides on screen. A
	 * non-empty one replaces them all.
	 */
	final void bindData(BabyHelperItem babyHelperItem) {
    helperItem = null;
    helperItem = babyHelperItem;
		if(babyHelperItem.getGrowingGuide() != null && babyHelperItem.getGrowingGuide().size() > 0) {
			guides.clear();
      guides.addAll(babyHelperItem.getGrowingGuide());
      adapter.notifyDataSetChanged();
		}
		
		// When there is no tip, the header keeps whatever text it had before.
		GrowingTip growingTip = babyHelperItem.getGrowingTip();
		if(growingTip != null) {
	    ((TextView) headerView.findViewById(R.id.tip_text)).setText(growingTip.getContent());
		}
		
		
		List<HotArticleItem> hots = babyHelperItem.getHots();
		// Only the first hot article is shown, however many are returned.
		if(hots != null && hots.size() > 0) {
			final HotArticleItem item = hots.get(0);
			TextView titleView = (TextView) headerView.findViewById(R.id.title_view);
			TextView timeView = (TextView) headerView.findViewById(R.id.time_view);
			ImageView thumbIconView = (ImageView) headerView.findViewById(R.id.hot_thumb_icon);
			
			titleView.setText(item.getTitle());
			timeView.setText(DateUtil.getSendTime(item.getDate()));
			ImageLoader.getInstance().displayImage(item.getImageUrl(), thumbIconView, ImageOptionsInfo.getImageOptions());
			
			// Setting this listener on each bind replaces the earlier one, so a tap always opens
			// the current first article.
			thumbIconView.setOnClickListener(new HotArticleClickListener(this, item));
		}
		
	}
	
  private void bindListeners() {
    listView.setMode(Mode.BOTH);
    // The second call overrides the first, so only pulling from the top triggers refresh.
    listView.setMode(Mode.PULL_FROM_START);
    // The header is added before setAdapter, which older ListView versions require for header
    // views.
    listView.getRefreshableView().addHeaderView(headerView);

    adapter = new ArticleListAdapter(this, guides);
    listView.setAdapter(adapter);
    listView.setOnItemClickListener(new HelperArticleItemClickListener(this));
    listView.setOnRefreshListener(new HelperRefreshListener(this));

    tipView.setOnClickListener(new OpenHotListClickListener(this));
    signIconView.setOnClickListener(new HelperCommitClickListener(this));
    tipLayout.setOnClickListener(new GrowingTipClickListener(this));
  }
  
	/**
	 * Overlays a full-size loading view on the root layout. It spins one icon in a loop while
	 * another slides up by its own height and fades in from 0.1 to 1.0 alpha over 2000 ms.
	 * RemoveViewRunnable is posted at the same 2000 ms, so the overlay goes away once the slide
	 * ends.
	 */
	final void showLoading() {
    loadingView = LayoutInflater.from(this).inflate(R.layout.view_loading, null);
    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
    rootLayout.addView(loadingView, params);
    // add animation to rotate
    ImageView rotateIcon = (ImageView) loadingView.findViewById(R.id.rotate_icon);
    Animation rAnim = AnimationUtils.loadAnimation(this, R.anim.rotate_loop);
    rAnim.setInterpolator(new LinearInterpolator());
    if(rAnim != null) {
    	rotateIcon.startAnimation(rAnim);
    }
    
    // slide up while fading in
    ImageView halfBottomIcon = (ImageView) loadingView.findViewById(R.id.half_bottom_icon);
    TranslateAnimation tAnim = new TranslateAnimation(
        TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
        TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
        TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
        TranslateAnimation.RELATIVE_TO_SELF, -1.0f);
		AlphaAnimation aAnim = new AlphaAnimation(0.1f, 1.0f); 
		// With true the set shares one interpolator, and the duration set on it applies to both
		// child animations.
		AnimationSet set = new AnimationSet(true);
		set.addAnimation(tAnim);
		set.addAnimation(aAnim);
		set.setDuration(2000);
    halfBottomIcon.startAnimation(set);
    
    handler.postDelayed(new RemoveViewRunnable(this), 2000);
  }
  
  /**
   * Needs baby to be set: it falls back to the default head icon when there is no picture URL.
   * Gender 0 shows the boy icon and any other value shows the girl icon.
   */
  private void bindBabyInfo() {
    RoundedImageView kidHead=(RoundedImageView) headerView.findViewById(R.id.baby_avatar);
    if(StringUtils.isNotEmpty(baby.getHeadPic()))
      ImageLoader.getInstance().displayImage(baby.getHeadPic(), kidHead,  ImageOptionsInfo.getKidOptions());
    else
      kidHead.setImageResource(R.drawable.head_icon);
    
    ImageView genderView = (ImageView) headerView.findViewById(R.id.gender_view);
		if(baby.getGender()==0)
		  genderView.setImageResource(R.drawable.boy);
		else
		  genderView.setImageResource(R.drawable.girl);
		
    ((TextView) headerView.findViewById(R.id.kid_age)).setText(DateUtil.getAge(new Date(), baby.getBirthday()) + "");
    ((TextView) headerView.findViewById(R.id.kid_name)).setText(baby.getNickName());
    
    // The sign icon shows the done state only when the saved commit time string exactly equals
    // todayDate.
    if(todayDate.equals(App.getAppInstance().getSettingInfo().getCommitTime())){
      signIconView.setImageResource(R.drawable.sign_ok);
    }else {
      if(todayDate.equals(App.getAppInstance().getSettingInfo().getCommitTime()))
        signIconView.setImageResource(R.drawable.sign_ok);
      else
        signIconView.setImageResource(R.drawable.sign_no);
    }
  }
	
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_baby_helper);
    
    // The "currentBaby" extra must be present, because bindBabyInfo dereferences baby right away.
    this.baby = (BabyItem) getIntent().getSerializableExtra("currentBaby");
    bindViews();
    // bindListeners creates the adapter, which bindData later uses, so this comes before the load
    // task is started.
    bindListeners();
    bindBabyInfo();

    loadTask = new BabyHelperTask(this);
    loadTask.execute();
  }
}
