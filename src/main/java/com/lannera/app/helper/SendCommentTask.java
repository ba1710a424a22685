/*
 * Posts a comment on the current article over RPC in the background, then updates the detail
 * screen on the UI thread. The content arrives as the first execute argument, the article id comes
 * from the activity, and on success the new comment is shown at the top of the list.
 */
package com.lannera.app.helper;

import android.os.AsyncTask;
import android.widget.Toast;

import com.lannera.api.facade.KnowledgeFacade;
import com.lannera.api.request.ArticleCommentRequest;
import com.lannera.api.vo.ArticleComment;
import com.lannera.app.App;
import com.lannera.common.rpc.model.inter.BaseResponse;
import com.lannera.common.util.RPCUtil;

public class SendCommentTask extends AsyncTask<String, Void, BaseResponse<ArticleComment>>
{
	final ArticleDetailActivity activity;
	
	public SendCommentTask(ArticleDetailActivity activity) 
	{
		this.activity = activity;
	}
	
	@Override
	protected BaseResponse<ArticleComment> doInBackground(String... params) 
	{
		return sendComment( params );
	}

	@Override
	protected void onPostExecute(BaseResponse<ArticleComment> result) 
	{
		onCommentResult(result);
	}

	protected BaseResponse<ArticleComment> sendComment( String[] params )
	{
		ArticleCommentRequest request = new ArticleCommentRequest();
		request.setContent(params[0]);
		try
		{
			// Exceptions are printed and turned into a null result, which onCommentResult reports
			// with the failure toast.
			return RPCUtil.getRpcProxy(KnowledgeFacade.class).sendComment(
					activity.articleId, request);
		} 
		catch (Exception e)
		{
			e.printStackTrace();
		}
		return null;
	}
	
	protected void onCommentResult( BaseResponse<ArticleComment> result )
	{
		super.onPostExecute(result);
		// An unsuccessful response gives no feedback. A null result or a success without data shows
		// the failure toast.
		if ( result != null && result.isSuccess() )
		{
			if ( result.getData() != null )
			{
				// Resets the input area: empties the text and hides the emotion panel and
				// selector.
				activity.emotionSelector.setText("");
				activity.emotionSelector.hideEmotionPanel();
				activity.hideEmotionSelector();
				activity.toast("评论成功！", Toast.LENGTH_SHORT);
				// Inserts at index 0, so the new comment appears first among the comments in the
				// shared adapter.
				activity.comments.add( 0, result.getData() );
				activity.adapter.notifyDataSetChanged();
			}
			else
			{
				App.getApp().getBaseApplicationContext().Toast("评论失败", Toast.LENGTH_SHORT);
			}
		}
		else if ( result == null )
		{
			App.getApp().getBaseApplicationContext().Toast("评论失败", Toast.LENGTH_SHORT);
		}
	}
	
}
