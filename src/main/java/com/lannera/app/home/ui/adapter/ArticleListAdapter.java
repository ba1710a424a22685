/*
 * Binds a list of ArticleItem objects to list rows. Each row shows an optional cover image, a
 * title, a comment-count label and a formatted publish date. getView inflates a row only when none
 * is recycled, caches its child views in an ArticleViewHolder stored as the row's tag, and refills
 * them on every call. Because rows are recycled, every field is explicitly set or cleared each
 * time. setArticles swaps the backing list; the list redraws only after notifyDataSetChanged is
 * called.
 */
package com.lannera.app.home.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.lannera.api.vo.ArticleItem;
import com.lannera.app.R;
import com.lannera.common.util.DateUtil;
import com.lannera.common.util.StringUtils;
import com.lannera.model.ImageOptionsInfo;

import java.text.ParseException;
import java.util.List;

public class ArticleListAdapter extends BaseAdapter {

	private List<ArticleItem> articles;
	private Context context;

	public ArticleListAdapter(Context context, List<ArticleItem> articles) {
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
		// The id is just the position, so ids change whenever items are inserted or removed.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ArticleViewHolder holder;
		// A null convertView means there is no recycled row, so only here is the layout inflated
		// and the holder built and tagged.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.item_article_list, null);
			holder = new ArticleViewHolder(this);
			holder.titleView = (TextView) convertView.findViewById(R.id.tv_title);
			holder.commentView = (TextView) convertView.findViewById(R.id.tv_comment);
			holder.dateView = (TextView) convertView.findViewById(R.id.tv_date);
			holder.coverView = (ImageView) convertView.findViewById(R.id.iv_cover);
			convertView.setTag(holder);
		} else {
			holder = (ArticleViewHolder) convertView.getTag();
		}
		ArticleItem article = (ArticleItem) getItem(position);
		// An empty URL hides the cover with GONE so the row collapses; this also hides a cover
		// left over from a recycled row.
		if (StringUtils.isNotEmpty(article.getCoverUrl())) {
			holder.coverView.setVisibility(View.VISIBLE);
			ImageLoader.getInstance().displayImage(article.getCoverUrl(),
					holder.coverView, ImageOptionsInfo.getImageOptions());

		} else {
			holder.coverView.setVisibility(View.GONE);
		}
		// A count of 3 shows "评论3"; zero or less clears the label so a recycled row loses its old
		// count.
		if (article.getCommentCount() > 0) {
			holder.commentView.setText("评论" + article.getCommentCount());
		} else {
			holder.commentView.setText("");
		}
		if (StringUtils.isNotEmpty(article.getTitle())) {
			holder.titleView.setText(article.getTitle());
		} else {
			holder.titleView.setText("");
		}
		// The date pattern uses Chinese year, month and day characters. If a ParseException
		// occurs, the stack trace is printed and the date view keeps its previous text.
		try {
			holder.dateView.setText(DateUtil.longToString(
					article.getPublishDate(), "yyyy年MM月dd日"));
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return convertView;
	}

	/**
	 * Only the reference is replaced; no notification is sent here.
	 */
	public void setArticles(List<ArticleItem> articles) {
		this.articles = articles;
	}
}
