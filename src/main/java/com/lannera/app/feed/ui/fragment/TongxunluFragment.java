/*
 * Lists phone contacts and recommended friends for inviting. On first creation it may re-upload
 * the contacts, starts LoadContactsTask to fill listView, adapter and both lists, and attaches
 * ContactItemClickListener, which toggles contact selection. invite() then builds one SMS
 * addressed to every selected contact.
 */
package com.lannera.app.feed.ui.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.lannera.api.request.PhoneContact;
import com.lannera.api.vo.PersonInfoItem;
import com.lannera.app.App;
import com.lannera.app.R;
import com.lannera.app.feed.ui.Invitable;
import com.lannera.app.feed.ui.adapter.ContactAdapter;
import com.lannera.common.basic.BaseFragment;
import com.lannera.common.util.ContractUtil;

import java.util.List;

public class TongxunluFragment extends BaseFragment implements Invitable {

	private View rootView;
	ListView listView;
	ContactAdapter adapter;
	

	public TongxunluFragment() {

	}
	/**
	 * Both lists stay null until LoadContactsTask succeeds; invite() does nothing while contacts
	 * is null.
	 */
	List<PersonInfoItem> recommendedFriends;
	List<PhoneContact> contacts;
	@Override
	public void invite() {
		if(contacts!=null) {
			String uri = "";
			for(PhoneContact pc : contacts) {
				if(pc.isSelect()) {
					// Numbers are joined with ';' so the messaging app receives several
					// recipients, e.g. two selected contacts A and B give "smsto:A;B;".
					uri += pc.getMobilePhone()+";";
				}
			}
			uri = "smsto:" + uri;
			Uri smsToUri = Uri.parse(uri);
	          Intent intent = new Intent(android.content.Intent.ACTION_SENDTO, smsToUri);  
	          intent.putExtra("sms_body", "推荐晒娃神器萌宝给你海量宝贝专属水印贴纸，留下宝贝成长的珍贵回忆吧。下载地址：http://www.mengbao.example/download");  
	          startActivity(intent);  
		}
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.contact_fragment, container,
					false);
			listView = (ListView) rootView.findViewById(R.id.tongxunlu_list);
			// upload the contacts again once the last upload is older than 30 days
			if(App.getApp().getSettingInfo().getLastContactUpload()<System.currentTimeMillis()-30L*24*3600*1000) {
				ContractUtil.uploadContracts(getActivity());
			}
			new LoadContactsTask(this).execute();
			listView.setOnItemClickListener(new ContactItemClickListener(this));
		} else {
			ViewGroup parent = (ViewGroup) rootView.getParent();
			if (parent != null) {
				parent.removeView(rootView);
			}
		}
		
		return rootView;
	}
}
