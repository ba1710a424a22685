/*
 * Weibo invite screen. updateBindingState reads the Weibo uid stored on the user's parent record
 * and switches panels. With no uid it wires the add button to the OAuth login, which ends in
 * BindWeiboTask calling updateBindingState again; with a uid it attaches WeiboItemClickListener
 * and starts WeiboFriendsTask. invite() turns the friends marked invited into one or more posts of
 * mentions for ShareUtils. onDestroyView cancels the friends task and onCreateView restarts it.
 */
package com.lannera.app.feed.ui.fragment;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.lannera.api.vo.PersonInfoItem;
import com.lannera.api.vo.WeiboFriend;
import com.lannera.app.App;
import com.lannera.app.R;
import com.lannera.app.feed.ui.Invitable;
import com.lannera.app.feed.ui.adapter.WeiboAdapter;
import com.lannera.common.basic.BaseFragment;
import com.lannera.common.util.ShareUtils;
import com.lannera.common.util.StringUtils;

import java.util.ArrayList;
import java.util.List;
import android.widget.Toast;

public class WeiboFragment extends BaseFragment implements Invitable {
	private View rootView;
	ListView listView;
	WeiboAdapter adapter;
	/**
	 * Read by WeiboItemClickListener, which places recommendedFriends rows before weiboFriends
	 * rows.
	 */
	List<PersonInfoItem> recommendedFriends;
	List<WeiboFriend> weiboFriends;

	private View bindView, boundView;
	private TextView bindButton;

	public WeiboFragment() {
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.weibo, container, false);
			bindView = rootView.findViewById(R.id.bind);
			boundView = rootView.findViewById(R.id.bound);
			bindButton = (TextView) rootView.findViewById(R.id.add_friend);
			listView = (ListView) rootView.findViewById(R.id.weibo_list);
			updateBindingState();
		} else {
			ViewGroup parent = (ViewGroup) rootView.getParent();
			if (parent != null) {
				parent.removeView(rootView);
			}
			// A restart is needed only when the friends task was cancelled, because a cancelled
			// AsyncTask never runs onPostExecute.
			if (bindTask != null && bindTask.isCancelled()) {
				updateBindingState();
			}
		}

		return rootView;
	}

	final void updateBindingState() {
		if (StringUtils.isEmpty(App.getApp().getUserInfo().getParent()
				.getBindingWeibo())) {
			// With no stored uid, the view with id bind is hidden and the one with id bound is
			// shown.
			bindView.setVisibility(View.GONE);
			boundView.setVisibility(View.VISIBLE);
			bindButton.setOnClickListener(new WeiboLoginClickListener(this));
		} else {
			bindView.setVisibility(View.VISIBLE);
			boundView.setVisibility(View.GONE);
			listView.setOnItemClickListener(new WeiboItemClickListener(this));
			bindTask = new WeiboFriendsTask(this);
			bindTask.execute();
		}
	}

	@Override
	public void invite() {
		List<String> msgs = new ArrayList<String>();
		String msg = null;
		if (weiboFriends != null) {
			msg = "我正在使用晒娃神器萌宝记录宝贝的成长瞬间，推荐给你，留下萌宝的珍贵回忆吧。可以搜索“萌宝日记”关注http://www.mengbao.example/download  ";
			String nick = App.getApp().getUserInfo().getParent()
					.getBindingWeiboNickName();
			if(!StringUtils.isEmpty(nick)) {
				msg = msg.replace("萌宝日记", nick);
			}
			for (WeiboFriend f : weiboFriends) {
				if (f.isInvited()) {
					// start a new post once the mentions would make it too long
					if ((msg.length() + f.getScreenName().length()) > 139) {
						msgs.add(msg);
						msg = "我正在使用晒娃神器萌宝记录宝贝的成长瞬间，推荐给你，留下萌宝的珍贵回忆吧。可以搜索“萌宝日记”关注http://www.mengbao.example/download  ";
						if(!StringUtils.isEmpty(nick)) {
							msg = msg.replace("萌宝日记", nick);
						}
					}
					msg += "@" + f.getScreenName();
					f.setDone(true);
				}
			}
			// The last msg is added only if it differs from a fresh template, that is, only if at
			// least one mention was appended; an untouched template is never posted.
			if(!(StringUtils.isEmpty(nick) ? "我正在使用晒娃神器萌宝记录宝贝的成长瞬间，推荐给你，留下萌宝的珍贵回忆吧。可以搜索“萌宝日记”关注http://www.mengbao.example/download  " : "我正在使用晒娃神器萌宝记录宝贝的成长瞬间，推荐给你，留下萌宝的珍贵回忆吧。可以搜索“萌宝日记”关注http://www.mengbao.example/download  ".replace("萌宝日记", nick)).equals(msg)) {
				msgs.add(msg);
			}
			// Nothing was marked invited, so a toast asks for a selection and nothing is shared.
			if(msgs.size()==0){
				App.getApp().getBaseApplicationContext()
				.Toast("请选择分享的微博账号", Toast.LENGTH_LONG);
				return;
			}
			ShareUtils.simpleShareWeibo(getActivity(), msgs, 0);
			// Redraws the list after the invited friends were flagged done above.
			adapter.setUnaddFriends(weiboFriends);
			adapter.notifyDataSetChanged();
		}
	}

	private WeiboFriendsTask bindTask;

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		if (bindTask != null && bindTask.getStatus() != AsyncTask.Status.FINISHED) {
			bindTask.cancel(false);
		}
	}
}
