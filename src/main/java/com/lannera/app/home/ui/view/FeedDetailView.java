/*
 * Renders one feed post in either a compact list mode or a full detail mode: creator, baby gender
 * and age, city, time, photo with tag labels, text, topic links, likers and footer actions.
 * setFeedDetail is the entry point and must run before anything reads feedDetail. It stores the
 * item and mode, fills the views in bindFeed, attaches listeners and then lays tags over the
 * photo. The listener objects created at construction receive this view and reach back into its
 * package-visible fields and methods. Tag labels start hidden in list mode and shown in detail
 * mode.
 */
package com.lannera.app.home.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.lannera.api.vo.FeedItem;
import com.lannera.api.vo.FeedItemDetail;
import com.lannera.api.vo.LikeItem;
import com.lannera.api.vo.TagItem;
import com.lannera.app.App;
import com.lannera.app.R;
import com.lannera.app.feed.action.FeedActions;
import com.lannera.app.feed.ui.GSImageView;
import com.lannera.app.feed.widget.EmojiTextView;
import com.lannera.common.DeviceInfo;
import com.lannera.common.util.DateUtil;
import com.lannera.common.util.StringUtils;
import com.lannera.commonui.widget.LabelView;
import com.makeramen.roundedimageview.RoundedImageView;
import com.lannera.model.ImageOptionsInfo;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class FeedDetailView extends LinearLayout {
	private View detailFooterView;
	private LinearLayout addonsLayout;
	private View footerTopView;
	private View footerBottomView;
	private ImageView genderView;
	private RelativeLayout photoContainer;
	private TextView creatorNameView;
	private TextView cityView;
	private TextView ageView;
	private TextView timeView;
	private EmojiTextView contentView;
	private TextView commentCountView;
	private RoundedImageView creatorAvatarView;
	private GSImageView photoView;
	private View creatorView;
	private View stateOverlayView;
	private ImageView followView;
	boolean detailMode = false;
	Context context;
	private View extraView;
	ImageView likeToggleView;
	LinearLayout likersLayout;
	View likersDividerView;
	TextView likeCountView;
	ImageView collectIconView;
	ImageView collectToggleView;
	private ImageView shareView;
	FeedItemDetail feedDetail;
	private RoundedImageView likerAvatarView;

	/**
	 * Listener instances are built once per view and each is handed this view; bindListeners,
	 * bindFeed and addLiker attach them to child views.
	 */
	View.OnClickListener addonClickListener = new AddonClickListener(this);
	View.OnClickListener clickListener = null;
	View.OnClickListener imageClickListener = null;
	View.OnClickListener likerListClickListener = new LikerListClickListener(
			this);
	View.OnClickListener userInfoClickListener = new UserInfoClickListener(
			this);
	View.OnClickListener likeToggleClickListener = new LikeToggleClickListener(
			this);
	View.OnClickListener collectToggleClickListener = new CollectToggleClickListener(
			this);
	private List<LabelView> tagViews = new ArrayList<LabelView>();
	/**
	 * Whether tag labels are currently visible; set by initTags and flipped by switchTagShow.
	 */
	boolean tagsShown = false;
	View.OnClickListener tagClickListener = new TagClickListener(this);

	public FeedDetailView(Context context) {
		this(context, null);
	}

	public FeedDetailView(Context context, AttributeSet attrs) {
		super(context, attrs);
		TypedArray attr = context.obtainStyledAttributes(attrs,
				R.styleable.FeedDetailView);
		this.context = context;
		LayoutInflater.from(context).inflate(R.layout.feed_detail, this);
		bindViews();
		attr.recycle();
	}

	private void bindViews() {
		creatorView = findViewById(R.id.creator_view);
		creatorAvatarView = (RoundedImageView) findViewById(R.id.creator_avatar_view);
		genderView = (ImageView) findViewById(R.id.gender_view);
		photoView = (GSImageView) findViewById(R.id.photo_view);
		photoContainer = (RelativeLayout) findViewById(R.id.photo_container);
		creatorNameView = (TextView) findViewById(R.id.creator_name_view);
		ageView = (TextView) findViewById(R.id.age_view);
		cityView = (TextView) findViewById(R.id.city_view);
		timeView = (TextView) findViewById(R.id.time_view);
		contentView = (EmojiTextView) findViewById(R.id.content_view);
		likersLayout = (LinearLayout) findViewById(R.id.likers_layout);
		extraView = findViewById(R.id.extra_view);
		likeToggleView = (ImageView) findViewById(R.id.like_toggle_view);
		collectToggleView = (ImageView) findViewById(R.id.footer_collect_toggle_view);
		collectIconView = (ImageView) findViewById(R.id.collect_icon_view);
		commentCountView = (TextView) findViewById(R.id.comment_count_view);
		shareView = (ImageView) findViewById(R.id.footer_share_view);
		followView = (ImageView) findViewById(R.id.follow_view);
		addonsLayout = (LinearLayout) findViewById(R.id.addons_layout);
		stateOverlayView = findViewById(R.id.state_overlay);
	}

	final void addLiker(LikeItem liker) {
		// Each avatar is 30dp square with a 5dp left margin, carries the liker's uid as its tag
		// for the profile listener, and is inserted at index 0, so the newest liker comes first.
		likerAvatarView = new RoundedImageView(context);
		likerAvatarView.setOval(true);
		if (StringUtils.isNotBlank(liker.getHeadPic())) {
			ImageLoader.getInstance().displayImage(liker.getHeadPic(),
					likerAvatarView, ImageOptionsInfo.getParentOptions());
		} else {
			likerAvatarView.setImageResource(R.drawable.mrtx);
		}
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				DeviceInfo.dip2px(App.getApp(), 30),
				DeviceInfo.dip2px(App.getApp(), 30));
		params.leftMargin = DeviceInfo.dip2px(App.getApp(), 5);
		likerAvatarView.setScaleType(ImageView.ScaleType.CENTER_CROP);
		likerAvatarView.setTag(liker.getUid());
		likerAvatarView.setOnClickListener(userInfoClickListener);
		if (View.GONE == likersLayout.getVisibility()) {
			likersLayout.setVisibility(View.VISIBLE);
		}
		// Above five children, the child at count-2 is removed first, skipping the last child,
		// which after bindFeed is the like-count badge. Five avatars plus the badge make six
		// children, so the fifth avatar goes and the count stays at six.
		if (likersLayout.getChildCount() > 5) {
			likersLayout.removeViewAt(likersLayout.getChildCount() - 2);
			likersLayout.addView(likerAvatarView, 0, params);
		} else
			likersLayout.addView(likerAvatarView, 0, params);
	}

	private void bindListeners() {

		// The follow button is offered only when the creator is not yet followed and is not the
		// signed-in user.
		if (!this.feedDetail.isHasFollowed()
				&& this.feedDetail.getFeed().getCreator() != App.getApp()
						.getUserInfo().getUid()) {
			followView.setVisibility(View.VISIBLE);
			followView.setOnClickListener(new FollowClickListener(this));
		}
		// 设置用户点击监听器
		creatorView.setTag(this.feedDetail.getFeed().getCreator());
		creatorView.setOnClickListener(userInfoClickListener);

		// 设置"赞"点击监听
		likeToggleView.setOnClickListener(likeToggleClickListener);

		// 设置"收藏"点击监听器
		collectToggleView.setOnClickListener(collectToggleClickListener);

		// 设置详情点击监听器
		setOnClickListener(new ForwardClickListener(this));
		photoView.setOnClickListener(new ToggleTagClickListener(this));

		shareView.setOnClickListener(new ShareClickListener(this));
	}

	private void bindFeed() {
		// A fresh badge is built on each bind because likersLayout is cleared below and the badge
		// shows the current like count.
		createLikeCountView();
		FeedItem feed = feedDetail.getFeed();

		// 话题标签
		addonsLayout.removeAllViews();
		if (StringUtils.isNotEmpty(feed.getAddons())
				&& StringUtils.isNotEmpty(feed.getAddonTitles())) {
			// Ids and titles are paired by position and drawn only when the two comma lists have
			// equal lengths. "12,34" with "a,b" gives "#a" and "#b", while "12,34" with "a" draws
			// nothing.
			String[] addons = feed.getAddons().split(",");
			String[] addonTitles = feed.getAddonTitles().split(",");
			if (addons.length == addonTitles.length) {
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.WRAP_CONTENT,
						LinearLayout.LayoutParams.WRAP_CONTENT);
				// This margin is in raw pixels, unlike the dp-based sizes elsewhere in this class.
				params.leftMargin = 8;
				for (int i = 0; i < addonTitles.length; i++) {
					TextView tx = new TextView(context);
					tx.setSingleLine(true);
					tx.setEllipsize(TextUtils.TruncateAt.END);
					tx.setLayoutParams(params);
					tx.setGravity(Gravity.CENTER_VERTICAL);
					tx.setText("#" + addonTitles[i]);
					tx.setTag(addons[i]);
					tx.setTextSize(14);
					tx.setTextColor(Color.parseColor("#ffaf00"));
					tx.setOnClickListener(addonClickListener);
					addonsLayout.addView(tx);
				}
			}
		}

		if (StringUtils.isNotEmpty(feed.getCreatorHeadPic())) {
			ImageLoader.getInstance().displayImage(
					feed.getCreatorHeadPic(), creatorAvatarView,
					ImageOptionsInfo.getParentOptions());
		}
		// Recomputed here because bindListeners only ever makes the button visible; this branch
		// also hides it for a followed or own post.
		if (!this.feedDetail.isHasFollowed()
				&& this.feedDetail.getFeed().getCreator() != App.getApp()
						.getUserInfo().getUid()) {
			followView.setVisibility(View.VISIBLE);
		} else
			followView.setVisibility(View.GONE);
		// Zero or negative counts show the placeholder label instead of a number.
		if (feed.getCommentCount() > 0)
			commentCountView.setText(feed.getCommentCount() + "");
		else
			commentCountView.setText("评论");

		// 点赞图标
		if (!feed.isLiked()) {
			// The liked flag drives the selected state of both the like toggle and the collect
			// toggle.
			likeToggleView.setSelected(false);
			collectToggleView.setSelected(false);
		} else {
			likeToggleView.setSelected(true);
			collectToggleView.setSelected(true);
		}
		feedDetail.getLikers();
		// 点赞头像列表
		likersLayout.removeAllViews();
		if (View.GONE == likersLayout.getVisibility()) {
			likersLayout.setVisibility(View.VISIBLE);
		}
		for (LikeItem liker : feedDetail.getLikers())
			addLiker(liker);
		// Because addLiker inserts at the front, likers [A, B, C] end up as C, B, A; the count
		// badge is appended after them only when there is at least one liker.
		if (feedDetail.getLikers().size() > 0) {
			likersLayout.addView(this.likeCountView);
		}

		creatorNameView.setText(feed.getCreatorNickName());
		// 性别设置
		if (feed.getBabyGender() == 0) {
			// A gender value of 0 picks the first icon, and any other value picks the second.
			genderView.setImageResource(R.drawable.xbd_ico_zi);
		} else {
			genderView.setImageResource(R.drawable.xbd_ico_nv);
		}
		// 月龄
		ageView.setText(DateUtil.getAge(new Date(), feed.getBabyBirthday()));

		// 图片
		if (StringUtils.isNotBlank(feed.getImageUrl())) {
			photoView.displayImageWithProgress(feed.getImageUrl(),
					ImageView.ScaleType.FIT_CENTER);
			photoView.setVisibility(View.VISIBLE);
			// The photo's height is set to the screen width, matching the square container sized
			// below.
			photoView.getLayoutParams().height = DeviceInfo.getInstance()
					.getmScreenWidth();
		} else {
			photoView.setVisibility(View.GONE);
		}

		if (StringUtils.isEmpty(feed.getCity()))
			cityView.setVisibility(View.GONE);
		else {
			cityView.setVisibility(View.VISIBLE);
			// A null region is dropped, so city "X" with no region shows just "X".
			cityView.setText(feed.getCity() + (feed.getRegion() == null ? "" : feed.getRegion()));
		}
		timeView.setText(DateUtil.getSendTime(feed.getCreateDate()));

		photoContainer.getLayoutParams().width = DeviceInfo.getInstance()
				.getmScreenWidth();
		photoContainer.getLayoutParams().height = DeviceInfo.getInstance()
				.getmScreenWidth();
		// Clearing the container drops every child left from a previous bind before the photo is
		// re-added; initTags runs after this in setFeedDetail.
		photoContainer.removeAllViews();
		photoContainer.addView(photoView);
		// The state overlay is placed over the photo only when the feed state is 4.
		if (feed.getState() == 4) {
			photoContainer.addView(stateOverlayView);
		}

		// These footer views are looked up on every bind, so they are only set once bindFeed has
		// run.
		footerTopView = findViewById(R.id.footer_top_view);
		likersDividerView = findViewById(R.id.liker_list_divider_view);
		footerBottomView = findViewById(R.id.footer_bottom_view);
		detailFooterView = findViewById(R.id.detail_action_layout);

		// 内容
		if (StringUtils.isNotBlank(feed.getContent())) {
			if (this.detailMode) {
				contentView.setMaxLines(200);
				contentView.setText(feed.getContent());
			} else {
				contentView.setMaxLines(2);
				String content = feed.getContent();
				// Compact mode keeps at most two newline-separated lines and marks the cut, so
				// "a\nb\nc" becomes "a\nb ...". split drops trailing empty strings, so "a\nb\n"
				// stays unchanged.
				String[] lines = content.split("\n");
				content = (lines.length > 2) ? lines[0] + "\n" + lines[1]
						+ " ..." : content;
				contentView.setText(content);
			}
			contentView.setVisibility(View.VISIBLE);
		} else {
			contentView.setVisibility(View.GONE);
		}

		// Detail mode shows the action footer with the collect toggle. List mode shows the top and
		// bottom footers and the collect icon, plus the likers divider only when there are likers.
		if (detailMode) {
			footerTopView.setVisibility(View.GONE);
			footerBottomView.setVisibility(View.GONE);
			detailFooterView.setVisibility(View.VISIBLE);
			collectToggleView.setVisibility(View.VISIBLE);
			collectIconView.setVisibility(View.GONE);
		} else {
			footerTopView.setVisibility(View.VISIBLE);
			footerBottomView.setVisibility(View.VISIBLE);
			detailFooterView.setVisibility(View.GONE);
			if (feedDetail.getLikers().size() == 0) {
				likersDividerView.setVisibility(View.GONE);
			} else
				likersDividerView.setVisibility(View.VISIBLE);
			collectToggleView.setVisibility(View.GONE);
			collectIconView.setVisibility(View.VISIBLE);
			extraView.setVisibility(View.GONE);
		}

	}

	private void createLikeCountView() {
		likeCountView = new TextView(this.context);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				DeviceInfo.dip2px(App.getApp(), 30),
				DeviceInfo.dip2px(App.getApp(), 15));
		params.leftMargin = DeviceInfo.dip2px(App.getApp(), 5);
		params.rightMargin = DeviceInfo.dip2px(App.getApp(), 5);
		likeCountView.setLayoutParams(params);
		likeCountView.setGravity(Gravity.CENTER);
		likeCountView.setBackgroundResource(R.drawable.fabulous);
		// Reads the feed's like count, so feedDetail must be set before this runs.
		likeCountView.setText(feedDetail.getFeed().getLikeCount() + "");
		likeCountView.setTextSize(12);
		likeCountView.setTextColor(Color.WHITE);

		likeCountView.setOnClickListener(likerListClickListener);
	}

	final void unlike() {
		FeedItem feed = feedDetail.getFeed();
		// The liked flag is cleared before the request is sent, and the callback receives the same
		// feed object.
		feed.setLiked(false);
		FeedActions.doCancelLike(this.context, feed.getId(),
				new UnlikeCallback(this, feed));
	}

	final void like() {
		FeedItem feed = feedDetail.getFeed();
		// The liked flag is set before the request is sent, and the callback receives the same
		// feed object.
		feed.setLiked(true);
		FeedActions.doLike(this.context, feed.getId(),
				new LikeCallback(this, feed));
	}

	public void initTags() {
		// Only the list is cleared here; a new label is created for every tag on each call.
		tagViews.clear();
		int width = DeviceInfo.getInstance().getmScreenWidth();
		for (TagItem tag : feedDetail.getFeed().getTagObjs()) {
			LabelView label = new LabelView(this.context);
			label.init(tag);
			// Coordinates are multiplied by width / 1242.0 and truncated to int: on a
			// 1080-pixel-wide screen, a tag at x 621 is drawn at 540.
			label.draw(
					this.photoContainer,
					(int) (tag.getX() * (width / 1242.0)),
					(int) (tag.getY() * (width / 1242.0)),
					tag.isLeft());
			tagViews.add(label);
			label.setOnClickListener(tagClickListener);
		}
		// The flag is set to shown first so that the list-mode call to switchTagShow hides the
		// fresh labels.
		this.tagsShown = true;
		if (!this.detailMode)
			switchTagShow();

	}

	public void setFeedDetail(FeedItemDetail feedDetail, boolean detailMode) {
		// Order matters: bindFeed fills views from the item, bindListeners reads the creator and
		// follow state, and initTags places labels in the container bindFeed has just rebuilt.
		this.detailMode = detailMode;
		this.feedDetail = feedDetail;
		bindFeed();
		bindListeners();
		initTags();
	}

	public void setOnFeedClicked(View.OnClickListener listener) {
		this.clickListener = listener;
	}

	public void setOnImageClicked(View.OnClickListener listener) {
		this.imageClickListener = listener;
	}

	public void switchTagShow() {
		// The flag changes only inside the loops, so with no labels it stays as it was; after
		// initTags in detail mode with no tags, it remains true.
		if (tagsShown) {
			for (LabelView view : tagViews) {
				view.setVisibility(View.GONE);
				tagsShown = false;
			}
		} else {
			for (LabelView view : tagViews) {
				view.setVisibility(View.VISIBLE);
				tagsShown = true;

			}
		}
	}
}
