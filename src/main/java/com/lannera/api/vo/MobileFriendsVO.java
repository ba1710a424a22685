/*
 * Pairs two lists that travel together: PhoneContact entries and recommended PersonInfoItem
 * entries. Both lists start as null, and the getters do not replace null with empty lists, so
 * callers must check before iterating.
 */
package com.lannera.api.vo;

import com.lannera.api.request.PhoneContact;

import java.util.List;

public class MobileFriendsVO {
	private List<PhoneContact> mobileContactFriends;
	
	private List<PersonInfoItem> recommendedFriends;

	public List<PhoneContact> getMobileContactFriends() {
		return mobileContactFriends;
	}

	public List<PersonInfoItem> getRecommendedFriends() {
		return recommendedFriends;
	}

	public void setMobileContactFriends(List<PhoneContact> mobileContactFriends) {
		this.mobileContactFriends = mobileContactFriends;
	}

	public void setRecommendedFriends(List<PersonInfoItem> recommendedFriends) {
		this.recommendedFriends = recommendedFriends;
	}
	
	
}
