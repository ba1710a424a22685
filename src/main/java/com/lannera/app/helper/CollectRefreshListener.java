/*
 * On each pull-to-refresh, replaces any running collected-article load with a new one that fetches
 * the next page.
 */
package com.lannera.app.helper;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class CollectRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView>
{

	final CollectArticleActivity activity;
	
	CollectRefreshListener( CollectArticleActivity activity ) 
	{
		this.activity = activity;
	}
	
	@Override
	public void onRefresh(PullToRefreshBase<ListView> refreshView) 
	{
        if ( null != activity.collectTask && !activity.collectTask.isCancelled() )
        {
            activity.collectTask.cancel( false );
        }
        activity.collectTask = new LoadCollectArticleTask( activity );
        // Passes the current page offset and a page size of 20 as strings; the task later adds the
        // loaded count to page.
        activity.collectTask.execute( activity.page + "", "" + 20);
	}

}
