/*
 * Opens a tapped message: the article for its content id when it has no URL, otherwise a web view
 * given its content and URL.
 */
package com.lannera.app.home.ui.fragment;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.lannera.api.vo.MessageDetail;
import com.lannera.app.common.WebViewActivity;
import com.lannera.app.helper.ArticleDetailActivity;

class MessageItemClickListener implements AdapterView.OnItemClickListener {
	final MessageFragment fragment;
	MessageItemClickListener(MessageFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Header rows come first, so with one header a tap at position 3 maps to messages index 2.
		// A tap on a header gives a negative index and is ignored.
		int index = position - ((ListView) fragment.listView.getRefreshableView()).getHeaderViewsCount();
		if(index < 0)
			return;
		MessageDetail message = fragment.messages.get(index);
		if(message.getUrl() == null)
			ArticleDetailActivity.startArticleActivity(fragment.getActivity(), message.getContentId());
		else
			WebViewActivity.startWebViewActivity(fragment.getActivity(), message.getContent(), message.getUrl());
	}
}
