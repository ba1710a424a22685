/*
 * Shows the settings screen: local toggles, the image cache size, the app version and which login
 * platforms are bound. Each switch writes straight to the app-wide setting or app info when
 * flipped, and the activity itself is the shared change listener. Row clicks are handled by small
 * listener classes constructed with this activity. The account-binding row returns here with
 * request code 1111 so the binding icons can be redrawn.
 */
package com.lannera.app.setting;

import android.content.Intent;
import android.os.Bundle;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.kyleduo.switchbutton.SwitchButton;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.lannera.api.vo.ParentItem;
import com.lannera.app.App;
import com.lannera.app.R;
import com.lannera.common.basic.BaseActivity;
import com.lannera.common.util.FileUtils;
import com.lannera.common.util.StringUtils;
import com.lannera.common.util.VersionUtil;
import com.lannera.commonui.widget.bounceview.BounceScroller;

/**
 * 设置页面
 */
public class SettingActivity extends BaseActivity implements CompoundButton.OnCheckedChangeListener {
	private ImageView mobileIcon;
	private ImageView wechatIcon;
	private ImageView weiboIcon;
	private ImageView qqIcon;
	private BounceScroller scroller;

	private SwitchButton autoOpenCameraSwitch;
	private SwitchButton download4GSwitch;
	private SwitchButton lianpaiSwitch;
	TextView cacheSizeText;
	
	/**
	 * Each row click goes to a separate listener object built with this activity, which it uses to
	 * start screens and show toasts.
	 */
	private void initListeners() {
		findViewById(R.id.bind_account).setOnClickListener(new BindAccountClickListener(this));
		findViewById(R.id.push_setting).setOnClickListener(new PushSettingClickListener(this));
		findViewById(R.id.rate_app).setOnClickListener(new RateAppClickListener(this));
		findViewById(R.id.rate_app).setOnClickListener(new RateAppFallbackClickListener(this));
		findViewById(R.id.feedback).setOnClickListener(new FeedbackClickListener(this));
		findViewById(R.id.update_check).setOnClickListener(new UpdateCheckClickListener(this));
		findViewById(R.id.logout_btn).setOnClickListener(new LogoutClickListener(this));
		findViewById(R.id.clear_cache).setOnClickListener(new ClearCacheClickListener(this));
	}
	/**
	 * Reads the logged-in parent's binding fields: the nickname for qq, weibo and wechat, and the
	 * number for mobile. A missing parent, or a null or empty field, counts as unbound.
	 */
	private boolean isPlatformBound(String platform) {
		boolean bound = false;
		ParentItem parent = App.getApp().getUserInfo().getParent();
		if (parent != null) {
			if ("qq".endsWith(platform)) {
				bound = StringUtils.isNotEmpty(parent.getBindingQQNickName());
			} else if ("weibo".endsWith(platform)) {
				bound = StringUtils.isNotEmpty(parent.getBindingWeiboNickName());
			} else if ("wechat".endsWith(platform)) {
				bound = StringUtils.isNotEmpty(parent.getBindingWechatNickName());
			} else if ("mobile".endsWith(platform)) {
				bound = StringUtils.isNotEmpty(parent.getBindingMobile());
			}
		}
		return bound;
	}
	private void initViews() {

		scroller = (BounceScroller) findViewById(R.id.scroller);
		autoOpenCameraSwitch = (SwitchButton) findViewById(R.id.auto_open_camera);
		download4GSwitch = (SwitchButton) findViewById(R.id.download_4g);
		lianpaiSwitch = (SwitchButton) findViewById(R.id.lianpai);
		cacheSizeText = (TextView) findViewById(R.id.cache_size);
		
		mobileIcon = (ImageView) findViewById(R.id.mobile_bind);
		qqIcon = (ImageView) findViewById(R.id.qq_bind);
		wechatIcon = (ImageView) findViewById(R.id.wechat_bind);
		weiboIcon = (ImageView) findViewById(R.id.weibo_bind);

		// Adds up the size of the image loader's disk-cache folder; the unit is whatever
		// FileUtils.getFolderSize returns.
		long cacheSize = FileUtils.getInst().getFolderSize(ImageLoader.getInstance().getDiskCache().getDirectory());
		// Formats with integer arithmetic to one decimal place: for 12345, 12345/1000 = 12 and
		// 12345/100%10 = 3, giving "12.3M".
		cacheSizeText.setText(new StringBuilder().append(cacheSize/1000).append(".").append(cacheSize/100%10).append("M").toString());
		
		scroller.ifFooterBounce(true);
		scroller.ifHeaderBounce(true);

		scroller = null;
		
		// Each switch is set before its listener is attached, so restoring the saved value does
		// not call onCheckedChanged and write it back.
		download4GSwitch.setChecked(App.getApp().getSettingInfo().isDownloadable4G());
		download4GSwitch.setOnCheckedChangeListener(this);

		autoOpenCameraSwitch.setChecked(App.getApp().getSettingInfo().isAutoOpenCamera());
		autoOpenCameraSwitch.setOnCheckedChangeListener(this);
		
		lianpaiSwitch.setChecked(App.getApp().getSettingInfo().isLianpai());
		lianpaiSwitch.setOnCheckedChangeListener(this);

		((SwitchButton) findViewById(R.id.debug_mode)).setChecked(App.getApp().getAppInfo().isDebug());
		((SwitchButton) findViewById(R.id.debug_mode)).setOnCheckedChangeListener(this);
		
		// Also runs again from onActivityResult after the binding screen returns.
		refreshBindIcons();

		((TextView) findViewById(R.id.version)).setText(VersionUtil.getVersionName());
	}

	/**
	 * Marks each platform icon as selected when isPlatformBound finds a binding for that platform.
	 */
	private void refreshBindIcons() {
		mobileIcon.setSelected(isPlatformBound("mobile"));
		weiboIcon.setSelected(isPlatformBound("weibo"));
		wechatIcon.setSelected(isPlatformBound("wechat"));
		qqIcon.setSelected(isPlatformBound("qq"));
	}

	private void initData() {

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only the binding screen's request code 1111 (set in BindAccountClickListener) triggers a
		// redraw, whatever its resultCode.
		if (requestCode == 1111)
		{
			refreshBindIcons();
		}
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// Routes by view id to the matching setting; the debug switch also passes its new state to
		// updateRequrl.
		switch (buttonView.getId()) {
		case R.id.auto_open_camera:
			App.getApp().getSettingInfo().setAutoOpenCamera(isChecked);
			break;
		case R.id.download_4g:
			App.getApp().getSettingInfo().setDownloadable4G(isChecked);
			break;
		case R.id.lianpai:
			App.getApp().getSettingInfo().setLianpai(isChecked);
			break;
		case R.id.debug_mode:
			App.getApp().getAppInfo().setDebug(isChecked);
			App.getApp().updateRequrl(isChecked);
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_setting);
		initViews();
		initData();
		initListeners();

	}
}
