/*
 * Shows a share tip: a cover image, a close button and a horizontal list of share targets taken
 * from ShareUtils. The constructor inflates the layout, finds the children, fills the list and
 * wires the close button. Item taps share nothing until showShareTips has supplied the cover URL
 * and text.
 */
package com.lannera.app.home.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.lannera.app.R;
import com.lannera.app.home.ui.adapter.ShareItemAdapter;
import com.lannera.common.util.ShareUtils;
import com.lannera.model.ImageOptionsInfo;

import it.sephiroth.android.library.widget.HListView;

public class ShareTipView extends LinearLayout {

	Context context;
	private HListView shareList;
	private ImageView tipImage, closeButton;

	/**
	 * Delegates to the two-argument constructor, which inflates the layout and finds the child
	 * views.
	 */
	public ShareTipView(Context context) {
		this(context, null);
	}

	public ShareTipView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		LayoutInflater.from(this.context).inflate(R.layout.share_tips_view, this);
		shareList = (HListView) findViewById(R.id.share_list_item);
		tipImage = (ImageView) findViewById(R.id.share_tips_pic);
		closeButton = (ImageView) findViewById(R.id.share_tips_close);

		initViews();
		bindListeners();
	}

	private void initViews() {
		initShareList();
	}

	private void bindListeners() {
		// Closing hides this view and broadcasts the removal.
		closeButton.setOnClickListener(new ShareTipCloseListener(this));
	}

	private void initShareList() {
		ShareItemAdapter adapter = new ShareItemAdapter(context, ShareUtils.getShareItems());
		shareList.setAdapter(adapter);
	}

	public void showShareTips(String coverUrl, String shareText) {
		ImageLoader.getInstance().displayImage(coverUrl, tipImage, ImageOptionsInfo.getImageOptions());
		// Each call replaces the item listener, so taps share the most recent text and cover URL.
		shareList.setOnItemClickListener(new ShareItemClickListener(this, shareText, coverUrl));
	}

}
