/*
 * Lists four login platforms (mobile, weibo, wechat, qq) with the bound account and a bind or
 * unbind action for each. Binding state is read from the logged-in parent on every onResume, so
 * changes made on MobileBindActivity or through the third-party callbacks appear when the user
 * comes back. The main platform's button is left blank, and clicking it only shows a toast.
 * onCreate closes the screen at once when there is no parent.
 */
package com.lannera.app.setting;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.lannera.api.vo.ParentItem;
import com.lannera.app.App;
import com.lannera.app.R;
import com.lannera.common.basic.BaseActivity;
import com.lannera.common.util.ShareUtils;
import com.lannera.common.util.StringUtils;
import com.lannera.commonui.widget.bounceview.BounceScroller;

public class SettingBindActivity extends BaseActivity implements View.OnClickListener {

	private TextView mobileStatus;
	private TextView wechatStatus;
	private TextView weiboStatus;
	private TextView qqStatus;
	private TextView mobileText;
	private TextView wechatText;
	private TextView weiboText;
	private TextView qqText;
	private TextView mobileButton;
	private TextView wechatButton;
	private TextView weiboButton;
	private TextView qqButton;
	private BounceScroller scroller;

	/**
	 * Captured once in onCreate; refreshViews uses this copy, while isMainPlatform reads the
	 * parent again on each click.
	 */
	private String mainPlatform;

	/**
	 * Same platform-to-field mapping as SettingActivity.isPlatformBound, but it reads the parent
	 * without a null check, so it depends on onCreate having closed the screen when there is no
	 * parent. A null or empty field means unbound.
	 */
	final boolean isBound(String platform) {
		ParentItem parent = App.getApp().getUserInfo().getParent();
		return "qq".endsWith(platform) ? StringUtils.isNotEmpty(parent
				.getBindingQQNickName()) : ("weibo".endsWith(platform) ? StringUtils
				.isNotEmpty(parent.getBindingWeiboNickName()) : ("wechat"
				.endsWith(platform) ? StringUtils.isNotEmpty(parent
				.getBindingWechatNickName()) : ("mobile".endsWith(platform) ? StringUtils
				.isNotEmpty(parent.getBindingMobile()) : false)));

	}
	private void initViews() {
		scroller = (BounceScroller) findViewById(R.id.scroller);
		scroller.ifHeaderBounce(true);
		scroller.ifFooterBounce(true);
		scroller = null;
		mobileStatus = (TextView) findViewById(R.id.mobile_status);
		weiboStatus = (TextView) findViewById(R.id.weibo_status);
		wechatStatus = (TextView) findViewById(R.id.wechat_status);
		qqStatus = (TextView) findViewById(R.id.qq_status);
		mobileText = (TextView) findViewById(R.id.mobile_account);
		weiboText = (TextView) findViewById(R.id.weibo_account);
		wechatText = (TextView) findViewById(R.id.wechat_account);
		qqText = (TextView) findViewById(R.id.qq_account);
		mobileButton = (TextView) findViewById(R.id.mobile_button);
		weiboButton = (TextView) findViewById(R.id.weibo_button);
		wechatButton = (TextView) findViewById(R.id.wechat_button);
		qqButton = (TextView) findViewById(R.id.qq_button);
	}
	
	private boolean isMainPlatform(String platform) {
		// Case-insensitive, so a stored main platform of "QQ" still matches "qq"; a null main
		// platform gives false.
		return platform.equalsIgnoreCase(App.getApp().getUserInfo().getParent().getMainPlatform());
	}
	
	final void refreshViews() {
		ParentItem parent = App.getApp().getUserInfo().getParent();
		// Account texts come straight from the parent; a null field shows as empty text.
		mobileText.setText(parent.getBindingMobile());
		weiboText.setText(parent.getBindingWeiboNickName());
		wechatText.setText(parent.getBindingWechatNickName());
		qqText.setText(parent.getBindingQQNickName());

		// Buttons use isNotBlank while the status icons use isBound's isNotEmpty test, so a
		// whitespace-only value such as " " selects the status icon but not the button.
		mobileButton.setSelected(StringUtils.isNotBlank(parent.getBindingMobile()));
		weiboButton.setSelected(StringUtils.isNotBlank(parent.getBindingWeiboNickName()));
		wechatButton.setSelected(StringUtils.isNotBlank(parent.getBindingWechatNickName()));
		qqButton.setSelected(StringUtils.isNotBlank(parent.getBindingQQNickName()));
		
		mobileStatus.setSelected(isBound("mobile"));
		weiboStatus.setSelected(isBound("weibo"));
		wechatStatus.setSelected(isBound("wechat"));
		qqStatus.setSelected(isBound("qq"));
		
		// When a platform is bound the label offers unbinding; otherwise it offers binding.
		mobileButton.setText(isBound("mobile") ? "解绑" : "绑定");
		weiboButton.setText(isBound("weibo") ? "解绑" : "绑定");
		wechatButton.setText(isBound("wechat") ? "解绑" : "绑定");
		qqButton.setText(isBound("qq") ? "解绑" : "绑定");
		
		// Set last so that it overrides the label above; the comparisons are case-insensitive, and
		// at most one branch runs.
		if ("mobile".equalsIgnoreCase(mainPlatform)) {
			mobileButton.setText("");
		} else if ("weibo".equalsIgnoreCase(mainPlatform)) {
			weiboButton.setText("");
		} else if ("wechat".equalsIgnoreCase(mainPlatform)) {
			wechatButton.setText("");
		} else if ("qq".equalsIgnoreCase(mainPlatform)) {
			qqButton.setText("");
		}
	}

	/**
	 * Listeners go on the *_button_area views, and all of them route to onClick.
	 */
	protected void initListeners() {
		findViewById(R.id.mobile_button_area).setOnClickListener(this);
		findViewById(R.id.weibo_button_area).setOnClickListener(this);
		findViewById(R.id.wechat_button_area).setOnClickListener(this);
		findViewById(R.id.qq_button_area).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.mobile_button_area:
			// If mobile is bound and is not the main platform, it is unbound through UnbindTask.
			// If it is unbound, MobileBindActivity opens, and refreshViews in onResume picks up a
			// successful bind.
			if (isBound("mobile")) {
				if (isMainPlatform("mobile")) {
					toast("主账号无法解绑！", Toast.LENGTH_LONG);
				} else {
					new UnbindTask(this).execute("mobile");
				}
			} else {
				startActivity(MobileBindActivity.class);
			}
			break;
		case R.id.weibo_button_area:
			if (isBound("weibo")) {
				if (isMainPlatform("weibo")) {
					toast("主账号无法解绑！", Toast.LENGTH_LONG);
					return;
				}
				// Both unbinding and binding go through ShareUtils with a ThirdPartyBindCallback
				// tagged with the platform key, and that callback handles the outcome.
				ShareUtils.doUnAuth(this, SHARE_MEDIA.SINA, new ThirdPartyBindCallback(this, "weibo"));
			} else {
				// Starts the Sina Weibo OAuth flow for an account that is not yet bound.
				ShareUtils.doOAuth(this, SHARE_MEDIA.SINA, new ThirdPartyBindCallback(this, "weibo"));
			}
			break;
		case R.id.wechat_button_area:
			if (isBound("wechat")) {
				if (isMainPlatform("wechat")) {
					toast("主账号无法解绑！", Toast.LENGTH_LONG);
					return;
				}
				// The WeChat unbind runs only after the main-platform check above has passed.
				ShareUtils.doUnAuth(this, SHARE_MEDIA.WEIXIN, new ThirdPartyBindCallback(this, "wechat"));
			} else {
				ShareUtils.doOAuth(this, SHARE_MEDIA.WEIXIN, new ThirdPartyBindCallback(this, "wechat"));
			}
			break;
		case R.id.qq_button_area:
			if (isBound("qq")) {
				if (isMainPlatform("qq")) {
					toast("主账号无法解绑！", Toast.LENGTH_LONG);
					return;
				}
				// The QQ unbind runs only after the main-platform check above has passed.
				ShareUtils.doUnAuth(this, SHARE_MEDIA.QQ, new ThirdPartyBindCallback(this, "qq"));
			} else {
				ShareUtils.doOAuth(this, SHARE_MEDIA.QQ, new ThirdPartyBindCallback(this, "qq"));
			}
			break;
		}
		
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_setting_bind);

		// With no parent there is nothing to show; calling finish inside onCreate skips onResume,
		// so refreshViews is not reached on this path.
		if (App.getApp().getUserInfo().getParent() == null) {
			finish();
			return;
		}
		mainPlatform = App.getApp().getUserInfo().getParent().getMainPlatform();
		initViews();
		initListeners();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Redrawn on each resume so that results from the bind screen or the third-party flows
		// show on return.
		refreshViews();
	}
}
