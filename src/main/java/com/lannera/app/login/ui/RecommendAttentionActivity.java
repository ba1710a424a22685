package com.lannera.app.login.ui;

import android.os.Bundle;
import android.widget.ListView;

import com.lannera.app.R;
import com.lannera.common.basic.BaseActivity;

/**
 * 推荐关注：shown after the first baby is added. Lists recommended users with follow buttons;
 * "完成" closes it.
 */
public class RecommendAttentionActivity extends BaseActivity {

	ListView listView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_register_recommend);

		listView = (ListView) findViewById(R.id.recommend_list);
		titleBar.setRightBtnOnclickListener(new RecommendDoneClickListener(this));

		new RecommendLoadTask(this).execute();
	}

}
