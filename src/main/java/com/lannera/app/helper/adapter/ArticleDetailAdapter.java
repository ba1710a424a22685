/*
 * Shows a related-articles section followed by a comments section in one ListView, backed by two
 * lists the caller owns. Positions below articles.size() map to articles and the rest to comments
 * offset by that size; the first row of each section also shows a header. Every row is inflated
 * from one layout holding header, article and comment parts, and getView toggles their visibility,
 * caching child views in a ViewHolder tag.
 */
package com.lannera.app.helper.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.lannera.api.vo.ArticleComment;
import com.lannera.api.vo.ArticleItem;
import com.lannera.app.R;
import com.lannera.app.feed.widget.EmojiTextView;
import com.lannera.common.util.DateUtil;
import com.lannera.common.util.StringUtils;
import com.makeramen.roundedimageview.RoundedImageView;
import com.lannera.model.ImageOptionsInfo;

import java.util.List;

public class ArticleDetailAdapter extends BaseAdapter
{

	/**
	 * Held by reference, so the caller must call notifyDataSetChanged after changing either list.
	 */
	private List<ArticleItem> articles;
	private List<ArticleComment> comments;
	private Context context;
	
	public ArticleDetailAdapter( Context context, List<ArticleItem> articles, List<ArticleComment> comments ) 
	{
		this.context = context;
		this.articles = articles;
		this.comments = comments;
	}

	private boolean isArticlePosition( int position )
	{
		// With 3 articles, positions 0 to 2 are articles and 3 onward are comments.
		return articles.size() > position;
	}
	
	private boolean isSectionHeader( int position )
	{
		// With 3 articles, rows 0 and 3 carry headers; with no articles, row 0 is the comments
		// header; with no comments, position articles.size() is never shown, so only the article
		// header appears.
		return position == 0 || position == articles.size();
	}
	
	@Override
	public int getCount()
	{
		return articles.size() + comments.size();
	}

	@Override
	public Object getItem( int position )
	{
		// Returns an ArticleItem or ArticleComment depending on the position, so callers must cast
		// by the same test.
		return isArticlePosition(position) ? articles.get( position ) : comments.get( position - articles.size() );
	}

	@Override
	public long getItemId( int position )
	{
		return position;
	}

	@Override
	public View getView( int position, View convertView, ViewGroup parent )
	{
		ViewHolder holder=null;
		if (convertView != null)
        {
			holder=(ViewHolder)convertView.getTag();
			// a recycled view of the other row kind is not reused
			boolean isError = ( holder.articleLayout.getVisibility() == View.VISIBLE && isArticlePosition(position) )
							|| ( holder.commentLayout.getVisibility() == View.VISIBLE && !isArticlePosition(position) );
            if (isError)
            {
                convertView=null;
            }
        }
		
		if (convertView == null)
        {
			convertView=LayoutInflater.from(context).inflate(R.layout.activity_article_seccion, null);
			holder=new ViewHolder();
			holder.headerLayout = (LinearLayout) convertView.findViewById(R.id.ll_header);
			holder.headerText = (TextView) convertView.findViewById(R.id.tv_header_title);
			
			holder.articleLayout = (LinearLayout) convertView.findViewById(R.id.ll_article);
			holder.titleText = (TextView) convertView.findViewById(R.id.article_title);
			holder.authorText = (TextView) convertView.findViewById(R.id.tv_author);
			holder.commentCountText = (TextView) convertView.findViewById(R.id.tv_reply_count);
			
			holder.commentLayout = (RelativeLayout) convertView.findViewById(R.id.rl_comment);
			holder.headImage =(RoundedImageView)convertView.findViewById(R.id.comment_headImg);
			holder.nickNameText =(TextView)convertView.findViewById(R.id.comment_nickname);
			holder.timeText =(TextView)convertView.findViewById(R.id.comment_time);
			holder.contentText =(EmojiTextView) convertView.findViewById(R.id.comment_content);
			convertView.setTag(holder);  
        }
		
		// Header visibility is set on every call because a recycled row may come from either kind
		// of position.
		if ( isSectionHeader(position) )
		{
			holder.headerLayout.setVisibility(View.VISIBLE);
			// With no articles, position 0 is both a header and a comment row, so this check gives
			// it the comment section's header text.
			if ( position >= articles.size() )
			{
				holder.headerText.setText("评论");
			}
			else
			{
				holder.headerText.setText("相关阅读");
			}
		}
		else
		{
			holder.headerLayout.setVisibility(View.GONE);
		}
		
		if ( isArticlePosition(position) )
		{
			ArticleItem item = (ArticleItem) getItem( position );
			holder.commentLayout.setVisibility(View.GONE);
			holder.articleLayout.setVisibility(View.VISIBLE);
			holder.titleText.setText( item.getTitle() );
			holder.authorText.setText( item.getAuthor() );
			// A zero or negative count hides the badge so a recycled row does not show an old
			// number.
			if ( item.getCommentCount() > 0 )
			{
				holder.commentCountText.setVisibility(View.VISIBLE);
				holder.commentCountText.setText( item.getCommentCount() + "" );
			}
			else
			{
				holder.commentCountText.setVisibility(View.GONE);
			}
		}
		else
		{
			ArticleComment item = (ArticleComment) getItem( position );
			holder.commentLayout.setVisibility(View.VISIBLE);
			holder.articleLayout.setVisibility(View.GONE);
			if ( !StringUtils.isEmpty( item.getHeadPic() ) )
    		{
    			ImageLoader.getInstance().displayImage( item.getHeadPic(), holder.headImage, ImageOptionsInfo.getParentOptions() );
    		}
    		else
    		{
    			// Setting the default icon also replaces any image left from a recycled row.
    			holder.headImage.setImageResource(R.drawable.default_user_icon);
    		}
			holder.nickNameText.setText( item.getNickName() );
        	holder.timeText.setText( DateUtil.getSendTime( item.getPublishDate() ) );
			// A null content becomes an empty string so no earlier comment text stays on a reused
			// view.
			if ( item.getContent() != null )
        	{
        		holder.contentText.setText( item.getContent() ); 
        	}
        	else
        	{
        		holder.contentText.setText( "" );
        	}
		}

		return convertView;
	}

}
