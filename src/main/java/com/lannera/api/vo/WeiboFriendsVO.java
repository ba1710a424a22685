/*
 * Carries two lists for one friends response, recommended people as PersonInfoItem and Weibo
 * friends as WeiboFriend; both are stored and returned as given and stay null unless set.
 */
package com.lannera.api.vo;

import java.util.List;

public class WeiboFriendsVO {
	
	
	private List<PersonInfoItem> recommendedFriends;
	
	private List<WeiboFriend> weiboFriends;
		
	public List<PersonInfoItem> getRecommendedFriends() {
		return recommendedFriends;
	}
	public List<WeiboFriend> getWeiboFriends() {
		return weiboFriends;
	}
	public void setRecommendedFriends(List<PersonInfoItem> recommendedFriends) {
		this.recommendedFriends = recommendedFriends;
	}
	public void setWeiboFriends(List<WeiboFriend> weiboFriends) {
		this.weiboFriends = weiboFriends;
	}
}
