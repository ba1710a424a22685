/*
 * Describes a user as seen by a viewer: counts, a follow flag, the ParentItem profile, relation
 * records, a token, and babies in two forms. babies holds BabyBasicItem values, and babyItems
 * holds BabyItem wrappers that are built from babies on the first call to getBabyItems. After that
 * the two lists are not kept in step, so calling setBabies alone does not change what getBabyItems
 * or getBaby return.
 */
package com.lannera.api.vo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 好友信息
 */
public class PersonInfoItem implements Serializable
{
	private static final long serialVersionUID = -5748497147557180374L;
	private List<BabyBasicItem> babies;
	
	private List<BabyItem> babyItems;
	
	/** 亲友圈print数量 */
	private int     feedCount;                                  
	/** 粉丝数量 */
	private int     followerCount;                              
	/** 关注数量 */
	private int     followingCount;                             
	/** 是否已经关注该用户 */
	private boolean hasFollowed;                                
	/** 父母信息 */
	private ParentItem parent;
	/** 该用户查询与查看对象之间的关系 */
	private List<RelationItem> relations;
	/** 当前用户token信息 */
	private UserToken          userToken;
	
	public List<BabyBasicItem> getBabies() {
		return babies;
	}
	/**
	 * Scans getBabyItems in order and returns the first entry whose id equals babyId, or null when
	 * nothing matches or the list is empty.
	 */
	public BabyItem getBaby(long babyId){
		BabyItem you = null;
		List<BabyItem> list = getBabyItems();
		for(int i =0;i<list.size();i++){
			BabyItem baby = list.get(i);
			if(baby.getId() == babyId){
				you = baby;
				break;
			}
		}
		return you;
	}
	public List<BabyItem> getBabyItems(){
		// Built once, as a CopyOnWriteArrayList, from babies. A null babies yields an empty list
		// that stays cached even if babies is set later.
		if(babyItems==null){
			babyItems = new CopyOnWriteArrayList<BabyItem>();
			if(babies!=null){
				for(BabyBasicItem b:babies){
					babyItems.add(new BabyItem(b));
				}
			}
		}
		return babyItems;
	}
	public int getFeedCount() {
		return feedCount;
	}
	public int getFollowerCount() {
		return followerCount;
	}
	public int getFollowingCount() {
		return followingCount;
	}
	public ParentItem getParent() {
		return parent;
	}
	public List<RelationItem> getRelations() {
		// Never returns null: a missing list is replaced by a new empty ArrayList that callers may
		// add to.
		if(relations==null){
			relations = new ArrayList<RelationItem>();
		}
		return relations;
	}
	public UserToken getUserToken() {
		return userToken;
	}
	public boolean isHasFollowed() {
		return hasFollowed;
	}
	public void setBabies(List<BabyBasicItem> babies) {
		this.babies = babies;
	}
	public void setBabyItems(List<BabyItem> babyItems) {
		this.babyItems = babyItems;
	}
	public void setFeedCount(int feedCount) {
		this.feedCount = feedCount;
	}
	public void setFollowerCount(int followerCount) {
		this.followerCount = followerCount;
	}
	public void setFollowingCount(int followingCount) {
		this.followingCount = followingCount;
	}
	public void setHasFollowed(boolean hasFollowed) {
		this.hasFollowed = hasFollowed;
	}
	public void setParent(ParentItem parent) {
		this.parent = parent;
	}
	public void setRelations(List<RelationItem> relations) {
		this.relations = relations;
	}
	public void setUserToken(UserToken userToken) {
		this.userToken = userToken;
	}
	/**
	 * With no current parent, the argument is stored as it is. Otherwise six profile fields
	 * (userName, city, description, nickName, region, headPic) are copied onto the existing
	 * object, leaving its uid, bindings and settings untouched.
	 */
	public void updateParentSimpleInfo(ParentItem parent) {
		if(this.parent == null){
			this.parent = parent;
		}else{
			this.parent.setUserName(parent.getUserName());
			this.parent.setCity(parent.getCity());
			this.parent.setDescription(parent.getDescription());			
			this.parent.setNickName(parent.getNickName());			
			this.parent.setRegion(parent.getRegion());			
			this.parent.setHeadPic(parent.getHeadPic());			
		}
	}
}
