/*
 * Fetches the user's mobile friends from the server off the UI thread. Back on the UI thread it
 * stores the recommended friends and phone contacts on the owning TongxunluFragment and installs a
 * new ContactAdapter on its list. doInBackground and onPostExecute only delegate to queryContacts
 * and applyResult. A failed response, a thrown exception and a null result all reach applyResult
 * as null, which shows a toast instead.
 */
package com.lannera.app.feed.ui.fragment;

import android.os.AsyncTask;

import com.lannera.api.facade.UserFacade;
import com.lannera.api.request.PhoneContact;
import com.lannera.api.vo.MobileFriendsVO;
import com.lannera.api.vo.PersonInfoItem;
import com.lannera.app.feed.ui.adapter.ContactAdapter;
import com.lannera.common.basic.ActivityResponsable;
import com.lannera.common.rpc.model.inter.BaseResponse;
import com.lannera.common.util.RPCUtil;

import java.util.ArrayList;
import android.widget.Toast;

class LoadContactsTask extends AsyncTask<Void, Void, MobileFriendsVO> {
	final TongxunluFragment fragment;

	LoadContactsTask(TongxunluFragment tongxunluFragment) {
		fragment = tongxunluFragment;
	}

	protected MobileFriendsVO queryContacts(Void... requests) {
		try {
			BaseResponse<MobileFriendsVO> resp = RPCUtil.getRpcProxy(UserFacade.class).queryMobileFriends();
			if (resp.isSuccess()) {
				return resp.getData();
			} else {
				return null;
			}
		}catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	protected void applyResult(MobileFriendsVO result) {
		super.onPostExecute(result);
		
		if (result != null) {
			fragment.recommendedFriends = result.getRecommendedFriends();
			// Null lists from the server are replaced with empty ones so the adapter, invite() and
			// ContactItemClickListener can call size() or iterate safely.
			if(fragment.recommendedFriends==null)fragment.recommendedFriends = new ArrayList<PersonInfoItem>();
			fragment.contacts = result.getMobileContactFriends();
			if(fragment.contacts==null)fragment.contacts = new ArrayList<PhoneContact>();
			fragment.adapter = new ContactAdapter(fragment.getActivity(), fragment.contacts, fragment.recommendedFriends);
			fragment.listView.setAdapter(fragment.adapter);
		} else {
			((ActivityResponsable)fragment.getActivity()).toast("加载通讯录好友失败，请稍后重试！", Toast.LENGTH_LONG);
		}
	}

	@Override
	protected MobileFriendsVO doInBackground(Void... params) {
		return queryContacts(params);
	}
	
	@Override
	protected void onPostExecute(MobileFriendsVO result) {
		applyResult(result);
	}
}
