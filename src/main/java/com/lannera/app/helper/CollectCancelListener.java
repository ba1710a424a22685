/*
 * Cancels the activity's pending favorite task, if one exists, when the dialog is cancelled,
 * without interrupting work already running.
 */
package com.lannera.app.helper;

import android.content.DialogInterface;

class CollectCancelListener implements DialogInterface.OnCancelListener
{
	final ArticleFavoriteTask task;
	
	CollectCancelListener(ArticleFavoriteTask task) 
	{
		this.task = task;
	}

	@Override
	public void onCancel(DialogInterface dialog) 
	{
		if ( task.activity.favoriteTask != null ) 
		{
			task.activity.favoriteTask.cancel(false);
		}
	}

}
