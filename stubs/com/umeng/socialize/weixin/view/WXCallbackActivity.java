package com.umeng.socialize.weixin.view;

import android.app.Activity;
import android.os.Bundle;

/**
 * Stand-in for the Umeng social SDK's WeChat callback screen
 * com.umeng.socialize.weixin.view.WXCallbackActivity (not served by any registry). WeChat is not
 * reached here, so no answer ever comes back to it: the screen only closes itself.
 */
public class WXCallbackActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		finish();
	}
}
