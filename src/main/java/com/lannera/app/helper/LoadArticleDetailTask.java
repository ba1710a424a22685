/*
 * Fetches one article's detail over RPC on a background thread and hands it to the activity on the
 * UI thread. doInBackground delegates to loadArticleDetail, which reads activity.articleId;
 * onPostExecute delegates to onArticleDetailResult, which fills the activity or toasts on failure.
 */
package com.lannera.app.helper;

import android.os.AsyncTask;
import android.util.Log;
import android.widget.Toast;

import com.lannera.api.facade.KnowledgeFacade;
import com.lannera.api.vo.ArticleDetail;
import com.lannera.app.App;
import com.lannera.common.rpc.model.inter.BaseResponse;
import com.lannera.common.util.RPCUtil;

public class LoadArticleDetailTask extends AsyncTask<Void, Void, BaseResponse<ArticleDetail>>
{
	final ArticleDetailActivity activity;

	public LoadArticleDetailTask( ArticleDetailActivity activity )
	{
		this.activity = activity;
	}

	@Override
	protected BaseResponse<ArticleDetail> doInBackground( Void... params )
	{
		return loadArticleDetail( params );
	}

	@Override
	protected void onPostExecute( BaseResponse<ArticleDetail> result )
	{
		onArticleDetailResult( result );
	}

	/**
	 * Runs off the UI thread; the article id comes from the activity, so the params array is not
	 * read.
	 */
	protected BaseResponse<ArticleDetail> loadArticleDetail( Void[] params )
	{
		try
		{
			return RPCUtil.getRpcProxy( KnowledgeFacade.class )
					.getArticleDetail( activity.articleId );
		} catch ( Exception e )
		{
			// Any RPC exception is logged and turned into a null result, which
			// onArticleDetailResult reports with a toast.
			Log.w( "LoadArticleDetailTask", "getArticleDetail failed", e );
		}
		return null;
	}

	protected void onArticleDetailResult( BaseResponse<ArticleDetail> result )
	{
		super.onPostExecute( result );
		// A null response toasts; an unsuccessful one is ignored silently. A success with null data
		// also toasts, and then initByData is not called.
		if ( result != null && result.isSuccess() )
		{
			if ( result.getData() != null )
			{
				activity.initByData(result.getData());
			}
			else
			{
				App.getApp().getBaseApplicationContext().Toast("获取文章详情失败", Toast.LENGTH_SHORT);
			}
		}
		else if ( result == null )
		{
			App.getApp().getBaseApplicationContext().Toast("获取文章详情失败", Toast.LENGTH_SHORT);
		}
	}
}
