/*
 * Builds the inflated card views for a baby's home feed, one method per card kind: header, today
 * title, new-photo prompt, photo cards, special dates, growth records, vaccines, topics and helper
 * tips. Each method inflates its own layout with no parent, so the caller attaches the view, and
 * fills it from a FeedTimeLineItem or BabyItem. It also pulls state from FeedManager, FileUtils,
 * DeviceInfo and the app's settings. A single shared instance is handed out through getInst.
 */
package com.lannera.app.home.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.lannera.addon.data.FeedManager;
import com.lannera.api.vo.BabyItem;
import com.lannera.api.vo.FeedTimeLineItem;
import com.lannera.app.App;
import com.lannera.app.home.ui.view.BabyChangeListener;
import com.lannera.app.home.ui.view.BabyHeaderView;
import com.lannera.app.model.PhotoItem;
import com.lannera.common.DeviceInfo;
import com.lannera.common.util.DateUtil;
import com.lannera.common.util.FileUtils;
import com.lannera.common.util.StringUtils;
import com.lannera.model.ImageOptionsInfo;

import java.util.Date;
import com.lannera.app.R;

public class CardViewFactory {
	/**
	 * Volatile so that the double-checked locking in getInst publishes a fully constructed
	 * instance to other threads.
	 */
	private static volatile CardViewFactory inst;
	
	/**
	 * Creates the instance lazily; the second null check inside the lock stops two threads that
	 * both passed the first check from creating two instances.
	 */
	public static CardViewFactory getInst() {
		if (null == inst) {
			synchronized (CardViewFactory.class) {
				if (null == inst) {
					inst = new CardViewFactory();
				}
			}
		}
		return inst;
	}
	
	public BabyHeaderView getBabyHeaderView(Context mContext, BabyChangeListener listener) {
		return new BabyHeaderView(mContext, listener);
	}
	
	public View getTodayTitle(Context mContext, BabyItem baby) {
		// Inflated with no parent root, so the caller must attach it; the age line is measured
		// from the baby's birthday up to today.
		View view = LayoutInflater.from(mContext).inflate(R.layout.baby_feed_today_info, null);
		((TextView) view.findViewById(R.id.today_date)).setText(DateUtil.dtFormat(new Date(), "MM月dd日"));
		((TextView) view.findViewById(R.id.item_date)).setText(DateUtil.getAge(new Date(), baby.getBirthday()));
		return view;
	}
	
	public View getNewPhotoTitle(Context mContext) {
		View view = LayoutInflater.from(mContext).inflate(R.layout.baby_feed_new_photo, null);
		ImageView cardImage = (ImageView) view.findViewById(R.id.card_image);
		TextView titleView = (TextView) view.findViewById(R.id.card_title);
		PhotoItem item = FileUtils.getInst().getLastPhoto();
		// Only a non-blank image path gets a thumbnail; with no last photo the card keeps the
		// layout's default image and title.
		if (item != null && StringUtils.isNotBlank(item.getImageUri())) {
			ImageLoader.getInstance().displayImage("file://" + item.getImageUri(), cardImage, ImageOptionsInfo.getImageOptions());
			// The new-photo tag and import prompt appear only when the photo's date is later than
			// the last upload time in settings; an equal time counts as not new.
			if (item.getDate() > App.getAppInstance().getSettingInfo().getLastUploadTime()) {
				view.findViewById(R.id.new_photo_tag).setVisibility(View.VISIBLE);
				titleView.setText("发现有新照片，是否导入");
			}
		}
		return view;
	}
	
	public View getSinglePhoto(Context mContext, FeedTimeLineItem timeLineItem) {
		View singlePhoto = LayoutInflater.from(mContext).inflate(R.layout.baby_feed_single_photo, null);
		ImageView photoView = (ImageView) singlePhoto.findViewById(R.id.photo_first);
		// The whole image-URL field is passed as one URI here, while the two- and three-photo
		// cards split the same field on commas.
		ImageLoader.getInstance().displayImage(timeLineItem.getData().getImageUrls(), photoView, ImageOptionsInfo.getImageOptions());
		TextView contentView = (TextView) singlePhoto.findViewById(R.id.photo_content);
		contentView.setText(FeedManager.getInst().getRelationName(timeLineItem.getData().getRelationWithCreators()));
		return singlePhoto;
	}
	
	public View getSpecialDate(Context mContext, FeedTimeLineItem timeLineItem, BabyItem baby) {
		View view = LayoutInflater.from(mContext).inflate(R.layout.baby_feed_special_date, null);
		ImageView typeIcon = (ImageView)view.findViewById(R.id.special_date_icon);
		TextView orgTime = (TextView)view.findViewById(R.id.card_time);
		TextView showTime = (TextView)view.findViewById(R.id.special_date_show_time);
		// The card time shows the full year, month and day of the timeline entry, not today's
		// date.
		orgTime.setText(DateUtil.dtFormat(new Date(timeLineItem.getTimeLine()), "yyyy年MM月dd日"));
		
		// Types 2 and 1 each set their own icon and text; any other type keeps the layout's
		// default icon and uses the birthday text.
		if (timeLineItem.getSpecialDateType() == 2) {
			typeIcon.setImageResource(R.drawable.special_date_icon_holiday);
			showTime.setText(baby.getBabyName() + "来到了这个世界");
		} else if (timeLineItem.getSpecialDateType() == 1) {
			typeIcon.setImageResource(R.drawable.special_date_icon_birthday);
			showTime.setText("今天" + baby.getBabyName() + "100天啦");
		} else {
			showTime.setText("今天是" + baby.getBabyName() + "的生日");
		}
		
		return view;
	}
	
	public View getGrowRecord(Context mContext, FeedTimeLineItem timeLineItem) {
		View growRecord = LayoutInflater.from(mContext).inflate(R.layout.baby_feed_body, null);
		TextView heightText = (TextView) growRecord.findViewById(R.id.grow_height);
		TextView weightText = (TextView) growRecord.findViewById(R.id.grow_weight);
		TextView noteText = (TextView) growRecord.findViewById(R.id.grow_note);
		TextView familyText = (TextView) growRecord.findViewById(R.id.grow_family);
		// With no data attached, all four text views keep whatever text the layout defines.
		if (timeLineItem.getData() != null) {
			heightText.setText(timeLineItem.getData().getHeight() + "cm");
			weightText.setText(timeLineItem.getData().getWeight() + "kg");
			noteText.setText("记录了1次");
		}
		if (timeLineItem.getData() != null) {
			familyText.setText(FeedManager.getInst().getRelationName(timeLineItem.getData().getRelationWithCreator()));
		}
		
		return growRecord;
	}
	
	public View getDateInfo(Context mContext, FeedTimeLineItem timeLineItem, BabyItem baby, boolean isFirst) {
		View view = null;
		// The first date card uses its own layout; both layouts must contain card_time and
		// item_date views for the lookups below.
		if (isFirst) {
			view = LayoutInflater.from(mContext).inflate(R.layout.baby_feed_date_info_first, null);
		} else {
			view = LayoutInflater.from(mContext).inflate(R.layout.baby_feed_date_info, null);
		}
		TextView titleTV = (TextView) view.findViewById(R.id.card_time);
		TextView subTitleTV = (TextView) view.findViewById(R.id.item_date);
		
		Date date = new Date(timeLineItem.getTimeLine());
		titleTV.setText(DateUtil.dtFormat(date, "MM月dd日"));
		// The age is measured from the birthday to the entry's date, not to today, so older
		// entries show a younger age.
		subTitleTV.setText(DateUtil.getAge(date, baby.getBirthday()));
		
		return view;
	}
	
	public View getVaccinItem(Context mContext, FeedTimeLineItem timeLineItem) {
		View view = LayoutInflater.from(mContext).inflate(R.layout.baby_feed_vaccin, null);
		TextView vaccinitem = (TextView)view.findViewById(R.id.vaccin_name);
		TextView familyTV = (TextView)view.findViewById(R.id.vaccin_family);
		TextView punchTV = (TextView)view.findViewById(R.id.vaccin_punch);
		
		// Unlike getGrowRecord this requires non-null data; the dose name sits between the two
		// fixed parts of the dose text.
		vaccinitem.setText(timeLineItem.getData().getVaccineName() + "  第" + timeLineItem.getData().getDoseName() + "剂");
		familyTV.setText(FeedManager.getInst().getRelationName(timeLineItem.getData().getRelationWithCreator()));
		
		return view; 
	}
	
	public View getTriPhoto(Context mContext, FeedTimeLineItem timeLineItem) {
		View triPhotos = LayoutInflater.from(mContext).inflate(R.layout.baby_feed_tri_photo, null);
		ImageView firstView = (ImageView) triPhotos.findViewById(R.id.photo_first);
		ImageView secondView = (ImageView) triPhotos.findViewById(R.id.photo_second);
		ImageView thirdView = (ImageView) triPhotos.findViewById(R.id.photo_third);
		TextView uploadText = (TextView) triPhotos.findViewById(R.id.photo_upload_info);
		TextView contentView = (TextView) triPhotos.findViewById(R.id.photo_content);
		// The URL field must hold at least three comma-separated entries, or str[2] throws
		// ArrayIndexOutOfBoundsException; entries after the third are not shown, while the upload
		// text uses the item's own count.
		String[] str = timeLineItem.getData().getImageUrls().split(",");
		String first = str[0];
		String second = str[1];
		String third = str[2];
		int photoWidth = DeviceInfo.getInstance().getmScreenWidth() - 150;
		ImageLoader.getInstance().displayImage(first, firstView, ImageOptionsInfo.getImageOptions());
		ImageLoader.getInstance().displayImage(second, secondView, ImageOptionsInfo.getImageOptions());
		ImageLoader.getInstance().displayImage(third, thirdView, ImageOptionsInfo.getImageOptions());
		uploadText.setText("上传了" + timeLineItem.getData().getCount() + "张照片");
		contentView.setText(FeedManager.getInst().getRelationName(timeLineItem.getData().getRelationWithCreators()));
		
		return triPhotos;
	}
	
	public View getTwoPhoto(Context mContext, FeedTimeLineItem timeLineItem) {
		View twoPhotos = LayoutInflater.from(mContext).inflate(R.layout.baby_feed_two_photo, null);
		ImageView firstView = (ImageView) twoPhotos.findViewById(R.id.photo_first);
		ImageView secondView = (ImageView) twoPhotos.findViewById(R.id.photo_second);
		TextView uploadText = (TextView) twoPhotos.findViewById(R.id.photo_upload_info);
		TextView contentView = (TextView) twoPhotos.findViewById(R.id.photo_content);
		// Needs at least two comma-separated URLs; with only one, str[1] throws
		// ArrayIndexOutOfBoundsException.
		String[] str = timeLineItem.getData().getImageUrls().split(",");
		String first = str[0];
		String second = str[1];
		ImageLoader.getInstance().displayImage(first, firstView, ImageOptionsInfo.getImageOptions());
		ImageLoader.getInstance().displayImage(second, secondView, ImageOptionsInfo.getImageOptions());
		uploadText.setText("上传了" + timeLineItem.getData().getCount() + "张照片");
		contentView.setText(FeedManager.getInst().getRelationName(timeLineItem.getData().getRelationWithCreators()));
		
		return twoPhotos;
	}
	
	public View getTopic(Context mContext, FeedTimeLineItem timeLineItem) {
		View topic = LayoutInflater.from(mContext).inflate(R.layout.baby_feed_topic, null);
		TextView topicItem = (TextView)topic.findViewById(R.id.card_title);
		TextView contentPoints = (TextView)topic.findViewById(R.id.topic_points);
		TextView contentDescription = (TextView)topic.findViewById(R.id.topic_description);
		
		// Topic cards read the task name, points and description from the timeline item itself
		// rather than from its data object.
		topicItem.setText(timeLineItem.getTaskName());
		contentPoints.setText("亲密度 " + timeLineItem.getTaskAwardPoints());
		contentDescription.setText(timeLineItem.getTaskDescription());
		
		return topic;
	}
	
	public View getAddPhotoImage(Context mContext) {
		View addPhotoView = LayoutInflater.from(mContext).inflate(R.layout.baby_feed_add_photo, null);
		return addPhotoView;
	}
	
	public View getBabyHelper(Context mContext, FeedTimeLineItem timeLineItem) {
		View growingView = LayoutInflater.from(mContext).inflate(R.layout.baby_feed_helper, null);
		TextView tipTV = (TextView) growingView.findViewById(R.id.growing_tip);
		TextView finishTV = (TextView) growingView.findViewById(R.id.growing_finish);
		// The finished label is hidden only when the helper time saved in settings matches today's
		// date formatted as yyyyMMdd; any other or missing value shows it.
		if (DateUtil.dtFormat(new Date(), "yyyyMMdd").equals(App.getAppInstance().getSettingInfo().getHelperTime()) && App.getAppInstance().getSettingInfo().getHelperTime() != null) {
			finishTV.setVisibility(View.GONE);
		} else {
			finishTV.setVisibility(View.VISIBLE);
		}
		tipTV.setText(timeLineItem.getGrowingTip());
		return growingView;
	}
}
