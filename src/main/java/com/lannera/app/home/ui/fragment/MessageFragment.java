/*
 * Message tab: a pull-to-load list of MessageDetail entries under a header with like, comment and
 * follow rows that show unread counts as red points. The view is built once, then the first page
 * loads through MessageListTask. For logged-in users, MessageManager is also asked to refresh the
 * summary. A BRAODCAST_MSG_SUMMARY broadcast redraws the red points from the app-wide MessageInfo.
 * Row taps go through MessageClickListener and list taps through MessageItemClickListener.
 */
package com.lannera.app.home.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lannera.addon.data.MessageManager;
import com.lannera.api.vo.MessageDetail;
import com.lannera.app.App;
import com.lannera.app.R;
import com.lannera.app.message.NoticeActivity;
import com.lannera.app.message.adapter.MessageDetailAdapter;
import com.lannera.commonui.widget.CommonLine;
import com.lannera.model.MessageInfo;

import java.util.ArrayList;
import java.util.List;

public class MessageFragment extends MainFragment {
	PullToRefreshListView listView;
	
	/**
	 * Shared with the adapter and with MessageItemClickListener, which indexes it by list position
	 * minus header count.
	 */
	List<MessageDetail> messages = new ArrayList<MessageDetail>();
	/**
	 * Page number handed to each new MessageListTask.
	 */
	int page = 0;
	
	private View headerView;
	CommonLine likeLine;
	CommonLine commentLine;
	CommonLine followLine;
	private LinearLayout emptyLayout;
	
	MessageListTask loadTask;
	
	boolean loading = false;
	
	private View.OnClickListener clickListener = new MessageClickListener(this);

	MessageDetailAdapter messageAdapter;
	
	private void initViews() {
		listView = (PullToRefreshListView) rootView.findViewById(R.id.fra_message_list);
		
		headerView = LayoutInflater.from(getActivity()).inflate(R.layout.include_message_header, null);
		likeLine = (CommonLine) headerView.findViewById(R.id.mes_lik_line);
		commentLine = (CommonLine) headerView.findViewById(R.id.mes_com_line);
		followLine = (CommonLine) headerView.findViewById(R.id.mes_fol_line);
		
		emptyLayout = (LinearLayout) headerView.findViewById(R.id.mes_empty);
	}
	
	/**
	 * type travels as the MSG_TYPE extra; MessageClickListener passes 0 for follow, 1 for comment,
	 * 2 for like.
	 */
	final void openNotice(int type) {
		Intent intent = new Intent(getActivity(), NoticeActivity.class);
		intent.putExtra("MSG_TYPE", type);
		getActivity().startActivity(intent);
	}
	
	private void setupList() {
		listView.setMode(Mode.PULL_FROM_END);
		// The header is added before setAdapter, which older ListView versions require.
		listView.getRefreshableView().addHeaderView(headerView);
		messageAdapter = new MessageDetailAdapter(getActivity(), messages);
		listView.setAdapter(messageAdapter);
		listView.setOnItemClickListener(new MessageItemClickListener(this));
		listView.setOnRefreshListener(new MessageRefreshListener(this));
		emptyLayout.setOnClickListener(new FeedbackClickListener(this));
		
		// The first load starts here, so MessageRefreshListener always has a task whose status it
		// can check.
		loadTask = new MessageListTask(this, page);
        loadTask.execute();
	}
	
	/**
	 * A zero count hides a row's red point. A nonzero count makes the row visible and shows the
	 * number, e.g. 3 likes shows "3".
	 */
	private void updateRedPoints() {
		MessageInfo messageInfo = App.getAppInstance().getMessageInfo();
		if(messageInfo.getLikeCount() == 0)
			likeLine.showRedPoint(false);
		else {
			likeLine.setVisibility(View.VISIBLE);
			likeLine.setRedPoint("" + messageInfo.getLikeCount());
		}
		
		if(messageInfo.getCommentCount() == 0)
			commentLine.showRedPoint(false);
		else {
			commentLine.setVisibility(View.VISIBLE);
			commentLine.setRedPoint("" + messageInfo.getCommentCount());
		}
		
		if(messageInfo.getFollowCount() == 0)
			followLine.showRedPoint(false);
		else {
			followLine.setVisibility(View.VISIBLE);
			followLine.setRedPoint("" + messageInfo.getFollowCount());
		}
		
		// Listeners are set on every call; each set replaces the previous one.
		likeLine.setOnClickListener(clickListener);
		commentLine.setOnClickListener(clickListener);
		followLine.setOnClickListener(clickListener);
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Runs on each activity creation, so counts that changed in the meantime are shown.
		updateRedPoints();
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		
		if(rootView != null) {
			ViewGroup parent = (ViewGroup) rootView.getParent();
			if(parent != null)
				parent.removeView(rootView);
		} else {
			// Inflated without a parent. initViews must run before setupList, which uses the
			// header and empty layout it finds.
			rootView = inflater.inflate(R.layout.fragment_message, null);
			initViews();
			setupList();
			if(App.getAppInstance().getUserInfo().isLogin()) {
				MessageManager.getInst().updateMessageSummary();
			}
		}
		
		return rootView;
	}
	
	@Override
	public boolean updateOnReceive(Context context, Intent intent) {
		if(!super.updateOnReceive(context, intent)) {
			return true;
		}
		
		if(intent.getAction().equals("BRAODCAST_MSG_SUMMARY")) {
			updateRedPoints();
		}
		
		return true;
	}
}
