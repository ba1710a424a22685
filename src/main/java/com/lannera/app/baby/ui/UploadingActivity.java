/*
 * Lists the upload items held by FeedUploader. A receiver for the upload broadcast action is
 * registered in onCreate and unregistered in onDestroy, so it stays active for the whole life of
 * the screen.
 */
package com.lannera.app.baby.ui;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Bundle;
import android.widget.ListView;

import com.lannera.app.R;
import com.lannera.app.baby.adapter.UploadAdapter;
import com.lannera.common.basic.BaseActivity;
import com.lannera.service.FeedUploader;

public class UploadingActivity extends BaseActivity {
	private ListView uploadList;
	UploadAdapter uploadAdapter;
	/**
	 * Created along with the activity, so the same instance is the one registered and later
	 * unregistered.
	 */
	private BroadcastReceiver uploadReceiver = new UploadReceiver(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_uploadings);

		uploadList = (ListView) findViewById(R.id.upload_list);

		// The adapter gets FeedUploader's list of upload items directly instead of a copy built
		// here.
		uploadAdapter = new UploadAdapter(this, FeedUploader.getInst()
				.getUploadItems());

		uploadList.setAdapter(uploadAdapter);

		// 注册广播接收器
		IntentFilter uploadFilter = new IntentFilter();
		uploadFilter.addAction("BRAODCAST_UPLOAD");
		this.registerReceiver(uploadReceiver, uploadFilter);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		unregisterReceiver(uploadReceiver);
	}
}
