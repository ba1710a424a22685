/*
 * Lists hot articles with an image, a title and a send time, in the order of the given list.
 * getView inflates list_item_article for new rows and reuses the HotArticleViewHolder found in a
 * recycled row's tag. It then fills all three views from the article at that position, resetting
 * the image and title when their values are empty so no recycled content stays.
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
import com.lannera.api.vo.HotArticleItem;
import com.lannera.app.R;
import com.lannera.common.util.DateUtil;
import com.lannera.common.util.StringUtils;
import com.lannera.model.ImageOptionsInfo;

import java.util.List;

public class HotArticleAdapter extends BaseAdapter{

	private Context context;
	private List<HotArticleItem> articles;

	/**
	 * The list comes before the context here, the reverse of the other adapters in this package.
	 */
	public HotArticleAdapter(List<HotArticleItem> articles, Context context) {
		this.articles = articles;
		this.context = context;
	}

	@Override
	public int getCount() {
		return articles.size();
	}

	@Override
	public Object getItem(int position) {
		return articles.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		HotArticleViewHolder holder;
		if(convertView == null){
			convertView = LayoutInflater.from(context).inflate(R.layout.list_item_article, null);
			holder = new HotArticleViewHolder(this);
			holder.image = (ImageView)convertView.findViewById(R.id.article_image);
			holder.title = (TextView)convertView.findViewById(R.id.article_title);
			holder.date = (TextView)convertView.findViewById(R.id.article_date);
			convertView.setTag(holder);
		}else{
			holder = (HotArticleViewHolder)convertView.getTag();
		}
		
		HotArticleItem item = (HotArticleItem)getItem(position);
		// An empty URL skips loading and clears the image view, so a recycled row never shows
		// another article's image.
		if(StringUtils.isNotEmpty(item.getImageUrl()))
			ImageLoader.getInstance().displayImage(item.getImageUrl(),
					holder.image, ImageOptionsInfo.getImageOptions());
		else {
			ImageLoader.getInstance().cancelDisplayTask(holder.image);
			holder.image.setImageDrawable(null);
		}
		// A title that isNotEmpty rejects is shown as blank so a recycled row drops the previous
		// title.
		if(StringUtils.isNotEmpty(item.getTitle()))
			holder.title.setText(item.getTitle());
		else
			holder.title.setText("");
		// DateUtil.getSendTime turns the article's date into the displayed time text.
		holder.date.setText(DateUtil.getSendTime(item.getDate()));
		
		return convertView;
	}

}
