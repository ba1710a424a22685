/*
 * Renders a baby's timeline items as cards chosen by each item's local type, building every card
 * through CardViewFactory. Each card gets a FeedClickListener, which reads the package-visible
 * baby, context and owner flag when launching screens. getCount reports zero until both the feed
 * list and the baby are set. updateFeeds replaces both without notifying.
 */
package com.lannera.app.home.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.lannera.api.vo.BabyItem;
import com.lannera.api.vo.FeedTimeLineItem;
import com.lannera.app.R;

import java.util.List;

public class FeedAdapter extends BaseAdapter {

	private List<FeedTimeLineItem> feeds;
	BabyItem baby;
	Context context;
	boolean isOwner = false;

	public FeedAdapter(Context context, BabyItem baby,
			List<FeedTimeLineItem> feeds, boolean isOwner) {
		this.feeds = feeds;
		this.context = context;
		this.baby = baby;
		this.isOwner = isOwner;
	}

	@Override
	public int getCount() {

		return feeds == null || baby == null ? 0 : feeds.size();

	}

	public List<FeedTimeLineItem> getFeeds() {
		return feeds;
	}

	@Override
	public Object getItem(int position) {
		return feeds.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// convertView is never reused: every call builds a fresh card, because the card layout
		// depends on the item's type.
		FeedTimeLineItem feed = (FeedTimeLineItem) getItem(position);

		// picks the card view by the feed's local type
		switch (feed.getLocalType()) {
		// Any unlisted type gets the empty-content layout, so the list always receives a view.
		default:
			convertView = LayoutInflater.from(context).inflate(
					R.layout.item_content_empty, null);
			break;

		case 10:
			convertView = CardViewFactory.getInst().getNewPhotoTitle(
					context);
			break;

		case 14:
			convertView = CardViewFactory.getInst().getBabyHelper(context, feed);

			break;

		case 11:

			convertView = CardViewFactory.getInst().getTopic(context,
					feed);

			break;

		// Types 8 and 12 both use getDateInfo and differ only in the final flag (false here, true
		// for 12).
		case 8:

			convertView = CardViewFactory.getInst().getDateInfo(
					context, feed, baby, false);

			break;

		case 9:

			convertView = CardViewFactory.getInst().getSpecialDate(
					context, feed, baby);

			break;

		case 12:

			convertView = CardViewFactory.getInst().getDateInfo(
					context, feed, baby, true);
			break;

		// Only this card is built from the baby alone, not from the feed item.
		case 7:
			convertView = CardViewFactory.getInst().getTodayTitle(
					context, baby);
			break;
		case 4:
			convertView = CardViewFactory.getInst().getSinglePhoto(
					context, feed);
			break;

		case 5:
			convertView = CardViewFactory.getInst().getTwoPhoto(
					context, feed);
			break;

		case 13:
			convertView = CardViewFactory.getInst().getAddPhotoImage(context);
			break;

		case 6:
			convertView = CardViewFactory.getInst().getTriPhoto(
					context, feed);
			break;

		case 3:
			convertView = CardViewFactory.getInst().getVaccinItem(context,
					feed);
			break;

		case 2:
			convertView = CardViewFactory.getInst().getGrowRecord(context,
					feed);
			break;

		}

		// A new listener is made on every bind, so it always holds the item currently shown.
		convertView.setOnClickListener(new FeedClickListener(this, feed));
		return convertView;
	}

	public void updateFeeds(BabyItem baby, List<FeedTimeLineItem> feeds) {
		this.feeds = feeds;
		this.baby = baby;
	}
}
