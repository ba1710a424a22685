package com.lannera.app.helper;

import android.os.AsyncTask;
import android.widget.Toast;

import com.lannera.api.facade.KnowledgeFacade;
import com.lannera.common.rpc.model.inter.BaseResponse;
import com.lannera.common.util.RPCUtil;

/**
 * Toggles the article's collected state on the server: params[0] true collects, false cancels. The
 * result is true only for a success response.
 */
public class ArticleFavoriteTask extends AsyncTask<Boolean, Void, Boolean>
{

	final ArticleDetailActivity activity;
	
	public ArticleFavoriteTask(ArticleDetailActivity activity) 
	{
		this.activity = activity;
	}
	
	@Override
	protected Boolean doInBackground(Boolean... params) 
	{
		return toggleCollect( params );
	}

	@Override
	protected void onPostExecute(Boolean result) 
	{
		onCollectResult(result);
	}

	@Override
	protected void onPreExecute() 
	{
		super.onPreExecute();
		activity.showProgressDialog("", true, new CollectCancelListener(this) );
	}

	protected Boolean toggleCollect(Boolean[] params) 
	{
		try 
		{
			BaseResponse<?> r = null;
			if (params[0]) 
			{
				r = RPCUtil.getRpcProxy(KnowledgeFacade.class).doCollect( activity.articleId );
				
			} else 
			{
				r = RPCUtil.getRpcProxy(KnowledgeFacade.class).doCancelCollect( activity.articleId );
			}

			// A null response throws here and is caught, so it also ends as false.
			if (r.isSuccess()) 
			{
				return true;
			}

		} catch (Exception e) 
		{
			e.printStackTrace();
		}
		return false;
	}

	protected void onCollectResult(Boolean result) 
	{
		super.onPostExecute(result);
		activity.dismissProgressDialog();
		if (result) {
			// The icon is flipped, not set from params, so it assumes the icon still shows the
			// state from before the request.
			if (activity.favoriteIcon.isSelected()) 
			{
				activity.favoriteIcon.setSelected(false);
			} else 
			{
				activity.favoriteIcon.setSelected(true);
			}
		} else 
		{
			activity.toast("收藏操作失败，请稍后重试！", Toast.LENGTH_LONG);
		}
	}

	
}
