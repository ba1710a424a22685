/*
 * Describes a third-party account for a request: the platform name, the account's uid, nickname
 * and token on that platform, plus a mobile number and a validation code. The constructor picks
 * fields out of a ThirdAccount by platform name, and getSharePlatform maps the same name to a
 * Umeng SHARE_MEDIA value.
 */
package com.lannera.api.request;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.lannera.api.vo.ThirdAccount;

public class ThirdPartyUserReq {

    private String platform;

    private String uid;

    private String nickName;

    private String token;

    private String mobile;

    private String validationCode;

    public ThirdPartyUserReq() {
    }

    /**
     * Platform is copied every time, but uid, nickname and token are filled only for the exact
     * lowercase strings "wechat", "weibo" or "qq". Any other value, including "WeChat" or null,
     * leaves all three null. Mobile and validation code are not set here.
     */
    public ThirdPartyUserReq(ThirdAccount account) {
        this.setPlatform(account.getPlatform());

        if ("wechat".equals(account.getPlatform())) {
            this.setUid(account.getBindingWechat());
            this.setNickName(account.getBindingWechatNickName());
            this.setToken(account.getBindingWechatToken());
        } else if ("weibo".equals(account.getPlatform())) {
            this.setUid(account.getBindingWeibo());
            this.setNickName(account.getBindingWeiboNickName());
            this.setToken(account.getBindingWeiboToken());
        } else if ("qq".equals(account.getPlatform())) {
            this.setUid(account.getBindingQQ());
            this.setNickName(account.getBindingQQNickName());
            this.setToken(account.getBindingQQToken());
        }
    }

    public String getMobile() {
        return mobile;
    }

    public String getNickName() {
        return nickName;
    }

    public String getPlatform() {
        return platform;
    }

    /**
     * Matches ignoring case, unlike the constructor. So "QQ" maps to SHARE_MEDIA.QQ here, while
     * the constructor would leave its fields empty. An unknown or null platform returns null.
     */
    public SHARE_MEDIA getSharePlatform() {
        if ("weibo".equalsIgnoreCase(platform)) {
            return SHARE_MEDIA.SINA;
        } else if ("wechat".equalsIgnoreCase(platform)) {
            return SHARE_MEDIA.WEIXIN;
        } else if ("qq".equalsIgnoreCase(platform)) {
            return SHARE_MEDIA.QQ;
        }
        return null;
    }

    public String getToken() {
        return token;
    }

    public String getUid() {
        return uid;
    }

    public String getValidationCode() {
        return validationCode;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setValidationCode(String validationCode) {
        this.validationCode = validationCode;
    }

}
