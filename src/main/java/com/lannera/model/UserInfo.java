/*
 * Extends the person record with the logged-in session. It derives the user id and token, decides
 * whether the user counts as logged in, and merges fresh server data into the local baby list
 * while keeping existing baby objects. Each public method that changes state, apart from the two
 * add methods, ends by writing the whole object as JSON under user_info, and logout overwrites
 * that stored copy with an empty string.
 */
package com.lannera.model;

import com.alibaba.fastjson.JSON;
import com.lannera.api.vo.BabyBasicItem;
import com.lannera.api.vo.BabyItem;
import com.lannera.api.vo.PersonInfoItem;
import com.lannera.api.vo.RelationItem;
import com.lannera.common.basic.BaseApplication;
import com.lannera.common.util.DataUtils;
import com.lannera.common.util.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 用户登录信息模型
 */
public class UserInfo extends PersonInfoItem{

	private static final long serialVersionUID = 227401786571402742L;
	
	/**
	 * Indexes babyItems by id; if two items share an id, the later one wins.
	 */
	private Map<Long,BabyItem> getBabyMap(){
		Map<Long,BabyItem> map = new HashMap<Long,BabyItem>();
		List<BabyItem> babyItems = this.getBabyItems();
		for(int i = 0;i<babyItems.size();i++){
			BabyItem babyItem = babyItems.get(i);
			map.put(babyItem.getId(), babyItem);
		}
		return map;
	}

	/**
	 * Rebuilds the list in the order of the incoming list, reusing the existing BabyItem for known
	 * ids and wrapping new ids; items whose id is absent are dropped, and a null list changes
	 * nothing.
	 */
	private void mergeBabyItems(List<BabyBasicItem> babyBasicItems){
		if(babyBasicItems!= null){
			List<BabyItem> newBabyItems = new ArrayList<BabyItem>();
			Map<Long,BabyItem> map = getBabyMap();
			for(BabyBasicItem babyBasicItem:babyBasicItems){
				if(map.get(babyBasicItem.getId())!=null){
					newBabyItems.add(map.get(babyBasicItem.getId()));
				}else{
					newBabyItems.add(new BabyItem(babyBasicItem));
				}
			}
			this.setBabyItems(newBabyItems);
			this.setBabies(babyBasicItems);
		}
	}
	/**
	 * Adds the baby only when its id is not yet present, attaching the relation to the new item;
	 * nothing is persisted here.
	 */
	public void addBabyItems(BabyBasicItem baby,RelationItem relation) {
		if(baby!=null){
			Map<Long,BabyItem> map = getBabyMap();
			if(map.get(baby.getId())==null){
				BabyItem babyItem = new BabyItem(baby);
				babyItem.getRelationDetails().add(relation);
				this.getBabyItems().add(babyItem);
				this.getBabies().add(baby);
			}
		}
	}
	public void addRelation(RelationItem relation) {
		if(relation!=null){
			this.getRelations().add(relation);
		}
	}
	public String getToken(){
		return this.getUserToken()!=null?this.getUserToken().getToken():"";
	}
	/**
	 * Falls back to the parent's uid when the token is missing or holds 0, and returns 0 if
	 * neither has one.
	 */
	public long getUid(){
		long uid = this.getUserToken()!=null?this.getUserToken().getUid():0;
		if(uid==0&&this.getParent()!=null){
			uid = this.getParent().getUid();
		}
		return uid;
	}
	public boolean isLogin(){
		return getUid()!=0&&!StringUtils.isEmpty(getToken());
	}
	/**
	 * Only the stored copy is blanked; fields in memory keep their values.
	 */
	public void logout() {
		DataUtils.setStringPreferences(BaseApplication.getApp(), "user_info", "");
	}
	
	/**
	 * 持久化保存.
	 */
	public void persistence(){
		DataUtils.setStringPreferences(BaseApplication.getApp(), "user_info", JSON.toJSONString(this));
	}
	
	/**
	 * 设置用户信息.
	 * @param item
	 */
	public void setPersonInfo(PersonInfoItem item) {
		if(item!=null){
			// Expects a non-null parent; an incoming parent with uid 0 takes the current uid, so
			// the id is not lost.
			if(item.getParent().getUid()==0){
				item.getParent().setUid(this.getUid());
			}
			this.setParent(item.getParent());
			this.mergeBabyItems(item.getBabies());
			
			// A null incoming token keeps the existing one.
			if(item.getUserToken()!=null){
				this.setUserToken(item.getUserToken());
			}
			this.setRelations(item.getRelations());
			this.setFeedCount(item.getFeedCount());
			this.setFollowerCount(item.getFollowerCount());
			this.setFollowingCount(item.getFollowingCount());
			persistence();
		}
	}
	
	/**
	 * Update a baby, or add it if no baby has the given id.
	 * @param id
	 * @param baby
	 */
	public BabyItem updateBaby(long id, BabyBasicItem baby) {
		List<BabyItem> babyItems = this.getBabyItems();
		for(int i = 0; i < babyItems.size(); i++) {
			BabyItem item = babyItems.get(i);
			if(item.getId() == id) {
				item.setBaby(baby);
				
				persistence();
				
				return item;
			}
		}
		
		BabyItem item = new BabyItem(baby);
		babyItems.add(item);
		
		persistence();
		
		return item;
	}
	
	/**
	 * A match is updated in place with copyByDetail, so existing references see the change;
	 * otherwise the given object itself is appended.
	 */
	public void updateBaby(long id, BabyItem baby) {
		List<BabyItem> babyItems = this.getBabyItems();
		for(int i = 0; i < babyItems.size(); i++) {
			BabyItem item = babyItems.get(i);
			if(item.getId() == id) {
				item.copyByDetail(baby);
						
				persistence();
				
				return;
			}
		}
		
		babyItems.add(baby);
		
		persistence();
	}
	
	/**
	 * 更新简单用户信息
	 * @param item
	 */
	public void updateSimplePersonInfo(PersonInfoItem item) {
		// Unlike setPersonInfo, the user token is left untouched and the parent is updated through
		// updateParentSimpleInfo.
		if(item != null) {
			this.updateParentSimpleInfo(item.getParent());
			this.mergeBabyItems(item.getBabies());
			this.setRelations(item.getRelations());
			this.setFeedCount(item.getFeedCount());
			this.setFollowerCount(item.getFollowerCount());
			this.setFollowingCount(item.getFollowingCount());

			this.persistence();
		}
	}
	
	
}
