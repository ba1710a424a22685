/*
 * Holds a user's profile and account bindings, and keeps notification settings in two linked
 * forms: raw JSON text in settings and a parsed SettingVO in settingVO. getSettingVO parses the
 * text the first time it is needed and caches the result. setSettingVO writes both forms at once.
 * setSettings changes only the text, so a SettingVO that is already cached keeps its old values
 * until it is replaced.
 */
package com.lannera.api.vo;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.annotation.JSONField;

/**
 * 用户信息
 */
public class ParentItem {
	private String bindingEmail;
	private String bindingMobile;
	private String bindingQQ;
	private String bindingQQNickName;
	private String bindingQQToken;
	private String bindingWechat;
	private String bindingWechatNickName;
	private String bindingWechatToken;
	private String bindingWeibo;
	private String bindingWeiboNickName;
	private String bindingWeiboToken;
	private String city;
	private String description;
	private String headPic;
	private String mainPlatform;
	private String nickName;
	private String region;
	/**
	 * Marked not to be serialized by fastjson, so the settings string alone carries these values
	 * in JSON output and the parsed object does not appear beside it.
	 */
	@JSONField(serialize = false)
	private SettingVO settingVO;
	/**
	 * Raw JSON text for the settings; setSettingVO and the fallback in getSettingVO both write it
	 * so that it stays in step with settingVO.
	 */
	private String settings;
	private long uid;
	private String userName;

	public String getBindingEmail() {
		return bindingEmail;
	}

	public String getBindingMobile() {
		return bindingMobile;
	}

	public String getBindingQQ() {
		return bindingQQ;
	}

	public String getBindingQQNickName() {
		return bindingQQNickName;
	}

	public String getBindingQQToken() {
		return bindingQQToken;
	}

	public String getBindingWechat() {
		return bindingWechat;
	}

	public String getBindingWechatNickName() {
		return bindingWechatNickName;
	}

	public String getBindingWechatToken() {
		return bindingWechatToken;
	}

	public String getBindingWeibo() {
		return bindingWeibo;
	}

	public String getBindingWeiboNickName() {
		return bindingWeiboNickName;
	}

	public String getBindingWeiboToken() {
		return bindingWeiboToken;
	}

	public String getCity() {
		return city;
	}

	public String getDescription() {
		return description;
	}

	public String getHeadPic() {
		return headPic;
	}

	public String getMainPlatform() {
		return mainPlatform;
	}

	public String getNickName() {
		return nickName;
	}

	public String getRegion() {
		return region;
	}

	public SettingVO getSettingVO() {
		// Parses only when nothing is cached. Example: settings holds {"like":false}, so the first
		// call builds a SettingVO with like false and every other flag at its field default, and
		// later calls return that same object.
		if (settingVO == null) {
			try {
				settingVO = JSON.parseObject(settings, SettingVO.class);
			} catch (Exception e) {
				e.printStackTrace();
				this.settings = "{}";
				settingVO = new SettingVO();
			}
		}
		return this.settingVO;
	}

	public String getSettings() {
		return settings;
	}

	public long getUid() {
		return uid;
	}

	public String getUserName() {
		return userName;
	}

	public void setBindingEmail(String bindingEmail) {
		this.bindingEmail = bindingEmail;
	}

	public void setBindingMobile(String bindingMobile) {
		this.bindingMobile = bindingMobile;
	}

	public void setBindingQQ(String bindingQQ) {
		this.bindingQQ = bindingQQ;
	}

	public void setBindingQQNickName(String bindingQQNickName) {
		this.bindingQQNickName = bindingQQNickName;
	}

	public void setBindingQQToken(String bindingQQToken) {
		this.bindingQQToken = bindingQQToken;
	}

	public void setBindingWechat(String bindingWechat) {
		this.bindingWechat = bindingWechat;
	}

	public void setBindingWechatNickName(String bindingWechatNickName) {
		this.bindingWechatNickName = bindingWechatNickName;
	}

	public void setBindingWechatToken(String bindingWechatToken) {
		this.bindingWechatToken = bindingWechatToken;
	}

	public void setBindingWeibo(String bindingWeibo) {
		this.bindingWeibo = bindingWeibo;
	}

	public void setBindingWeiboNickName(String bindingWeiboNickName) {
		this.bindingWeiboNickName = bindingWeiboNickName;
	}

	public void setBindingWeiboToken(String bindingWeiboToken) {
		this.bindingWeiboToken = bindingWeiboToken;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public void setHeadPic(String headPic) {
		this.headPic = headPic;
	}

	public void setMainPlatform(String mainPlatform) {
		this.mainPlatform = mainPlatform;
	}

	public void setNickName(String nickName) {
		this.nickName = nickName;
	}

	public void setRegion(String region) {
		this.region = region;
	}

	/**
	 * Writes the object and its JSON form together so that getSettingVO and getSettings agree.
	 * Because SettingVO's disturb field is excluded from JSON, only disturbFrom, disturbTo and the
	 * flags reach the string.
	 */
	public void setSettingVO(SettingVO settingVO) {
		this.settingVO = settingVO;
		this.settings = JSON.toJSONString(settingVO);
	}

	/**
	 * Replaces only the string; a settingVO cached earlier is not cleared, so getSettingVO keeps
	 * returning the old object after this call.
	 */
	public void setSettings(String settings) {
		this.settings = settings;
	}

	public void setUid(long uid) {
		this.uid = uid;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}
}
