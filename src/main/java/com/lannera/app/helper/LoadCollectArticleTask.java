/*
 * Loads one page of the user's collected articles over RPC in the background and appends it to the
 * activity's list on the UI thread. The activity's page field works as an offset: each successful
 * load adds the number of items returned, so the next refresh continues after them.
 */
package com.lannera.app.helper;

import android.os.AsyncTask;
import android.widget.Toast;

import com.lannera.api.facade.KnowledgeFacade;
import com.lannera.api.vo.ArticleItem;
import com.lannera.common.rpc.model.inter.BaseResponse;
import com.lannera.common.util.RPCUtil;

import java.util.List;

class LoadCollectArticleTask extends AsyncTask<String, Void, BaseResponse<List<ArticleItem>>>
{
    final CollectArticleActivity activity;
    
    LoadCollectArticleTask(CollectArticleActivity activity) 
    {
        this.activity = activity;
    }
    
    @Override
    protected BaseResponse<List<ArticleItem>> doInBackground( String... params ) 
    {
        return loadCollectPage( params );
    }

    @Override
    protected void onPostExecute( BaseResponse<List<ArticleItem>> result ) 
    {
        onCollectPageResult( result );
    }
    
    protected BaseResponse<List<ArticleItem>> loadCollectPage( String[] params )
    {
        try
        {
            // params[0] is the offset and params[1] the page size; any exception is swallowed and
            // becomes a null result, which shows the failure toast.
            return RPCUtil.getRpcProxy(KnowledgeFacade.class).getCollectArticle( params[0], params[1] );
        } catch (Exception e) 
        {
        }
        return null;
    }
    
    protected void onCollectPageResult( BaseResponse<List<ArticleItem>> result )
    {
        super.onPostExecute(result);
        if ( result != null && result.isSuccess() )
        {
            if ( result.getData() != null ) 
            {
                activity.page += result.getData().size();
                activity.articles.addAll(result.getData());
                activity.adapter.notifyDataSetChanged();
            }
        }
        else
        {
            activity.toast("获取收藏文章失败", Toast.LENGTH_SHORT);
        }
        // Runs on every outcome so the pull-to-refresh indicator stops whether or not the load
        // succeeded.
        activity.listView.onRefreshComplete();
    }
    
}
