/*
 * Singleton that keeps per-baby feed state and turns raw feed pages into a display timeline.
 * updateFeedList marks the baby as initialised and runs the shared BabyFeedQueryTask with an id,
 * an offset and a page size. The FeedResultCallback it passes writes results into the per-baby
 * list from getFeedItems. buildTimeline stores a source list as that cache and returns a new list
 * with leading marker items, date separators and special-day items interleaved. The other methods
 * map relation codes to labels, look up relations and affection points, and map levels to colors.
 */
package com.lannera.addon.data;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;

import com.lannera.api.facade.UserFacade;
import com.lannera.api.request.AddBabyRequest;
import com.lannera.api.vo.BabyBasicItem;
import com.lannera.api.vo.BabyItem;
import com.lannera.api.vo.FeedTimeLineItem;
import com.lannera.api.vo.PersonInfoItem;
import com.lannera.api.vo.RelationItem;
import com.lannera.app.App;
import com.lannera.app.AsyncLoadTask;
import com.lannera.common.rpc.model.inter.BaseResponse;
import com.lannera.common.util.DateUtil;
import com.lannera.common.util.RPCUtil;
import com.lannera.common.util.StringUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

public class FeedManager {
	/**
	 * Labels are indexed by relation code minus one, so codes 1 to 7 map to positions 0 to 6. The
	 * last entry doubles as the fallback label.
	 */
	private static final List<String> relationNames = new ArrayList<String>();
	static {
		relationNames.add("爸爸");
		relationNames.add("妈妈");
		relationNames.add("爷爷");
		relationNames.add("奶奶");
		relationNames.add("外公");
		relationNames.add("外婆");
		relationNames.add("长辈");
	}

	/**
	 * Holds the baby ids for which updateFeedList has been called at least once; nothing here
	 * removes them.
	 */
	private Set<Long> initedBabyIds = new HashSet<Long>();
	/**
	 * Per-baby cache of raw feed items. getFeedItems creates entries lazily and buildTimeline
	 * replaces them.
	 */
	private Map<Long,List<FeedTimeLineItem>> feedItemsByBaby = new HashMap<Long,List<FeedTimeLineItem>>();
	/**
	 * A single task instance is shared by every updateFeedList call, and its parameter is
	 * overwritten before each execute.
	 */
	private AsyncLoadTask<String, List<FeedTimeLineItem>> queryTask = new BabyFeedQueryTask(this);
	
    private FeedManager() {}
    
	public BaseResponse<BabyBasicItem> addBabyInfo(Context context, int gender, String nickName, long birthday, String headPic, int relation) {
		AddBabyRequest addBabyRequest = new AddBabyRequest();
		addBabyRequest.setGender(gender);
		addBabyRequest.setBirthday(birthday);
		addBabyRequest.setHeadPic(headPic);
		addBabyRequest.setNickName(nickName);
		addBabyRequest.setRelation(relation);
		return RPCUtil.getRpcProxy(UserFacade.class).addBaby(addBabyRequest);
	}
	
    /**
     * Returns the affection points of the first relation whose baby id matches, or 0 when none
     * does. pii and its relation list must be non-null.
     */
    public int getAffectionPoints(PersonInfoItem pii, long babyId) {
		List<RelationItem> relationList = pii.getRelations();
		for(RelationItem relationItem : relationList) {
			if(relationItem.getBabyId() == babyId) {
				return relationItem.getAffectionPoints();
			}
		}
		return 0;
	}

    public List<BabyItem> getBabys() {
    	return App.getApp().getUserInfo().getBabyItems();
    }
    
    /**
     * Levels 1 to 6 each have their own color. Any other level gets the same color as level 4.
     */
    public int getColor(int level) {
    	switch (level) {
        case 1:
            return Color.parseColor("#2de092");
        case 2:
            return Color.parseColor("#ff4466");
        case 3:
            return Color.parseColor("#ffce00");
        case 4:
            return Color.parseColor("#00bce4");
        case 5:
            return Color.parseColor("#d73da8");
        case 6:
            return Color.parseColor("#75d94f");
        default:
        	return Color.parseColor("#00bce4");
    	}
    }
    
    /**
     * A null baby yields a fresh empty list that is not cached. Otherwise the same instance comes
     * back until buildTimeline replaces it, so callers add to it in place.
     */
    public List<FeedTimeLineItem> getFeedItems(BabyItem baby) {
    	if(baby == null) {
    		return new CopyOnWriteArrayList<FeedTimeLineItem>();
    	}
    	if(feedItemsByBaby.get(baby.getId()) == null) {
    		feedItemsByBaby.put(baby.getId(), new CopyOnWriteArrayList<FeedTimeLineItem>());
    	}
    	return feedItemsByBaby.get(baby.getId());
    }
    
    /**
     * Returns the highest relation code among the baby's relation details, or 0 when the baby is
     * unknown or has none. For example, codes 2 and 5 give 5.
     */
    public int getLatestRelation(long babyId) {
    	int relation = 0;
    	BabyItem baby = App.getApp().getUserInfo().getBaby(babyId);
    	if(baby == null || baby.getRelationDetails() == null || baby.getRelationDetails().isEmpty()) {
    		return relation;
    	}
    	for(RelationItem relationItem : baby.getRelationDetails()) {
    		if(relationItem.getRelation() > relation) {
    			relation = relationItem.getRelation();
    		}
    	}
    	return relation;
    }
    
    public String getRelationName(int relation) {
    	// Codes outside 1 to 7, including 0 and negatives, are clamped to 7, so 9 returns the same
    	// label as 7.
    	if(relation < 1 || relation > 7) {
    		relation = 7;
    	}
    	return relationNames.get(relation-1);
    }
    
    /**
     * Returns an empty string, not the fallback label, when no relation matches the baby.
     */
    public String getRelationName(PersonInfoItem pii, long babyId) {
    	List<RelationItem> relationList = pii.getRelations();
		for(RelationItem relationItem : relationList) {
			if(relationItem.getBabyId() == babyId) {
				return getRelationName(relationItem.getRelation());
			}
		}
		return "";
    }
    
    /**
     * Example: " 1,0,x,3 " is trimmed and split on commas. 0 is skipped, x fails to parse and is
     * ignored, giving label(1)+","+label(3). Blank input, or input with no usable codes, yields an
     * empty string.
     */
    public String getRelationName(String relationArrayString) {
    	if(!StringUtils.isBlank(relationArrayString)) {
    		String relationName = "";
    		String[] relations = relationArrayString.trim().split(",");
    		for(String relString : relations) {
    			try {
    				if(Integer.valueOf(relString) != 0) {
	    				relationName += getRelationName(Integer.valueOf(relString)) + ",";
    				}
    			}catch (Exception e) {}
    		}
    		
    		if(StringUtils.isBlank(relationName)) {
    			return "";
    		}
    		// Drops the comma that was appended after the last label.
    		return relationName.substring(0, relationName.length()-1);
    	}
    	return "";
    }
    
    public boolean isInited(long babyId) {
    	return initedBabyIds.contains(babyId);
    }
    
    /**
     * Caches the source feeds for the baby and builds the display timeline,
     * inserting header items, date separators and special-day items.
     */
    private List<FeedTimeLineItem> buildTimeline(BabyItem baby, List<FeedTimeLineItem> srcFeeds, boolean other) {
    	// The cache is set to srcFeeds itself, so later getFeedItems calls return this raw list,
    	// not the built timeline.
    	if(baby != null) {
	    	feedItemsByBaby.put(baby.getId(), srcFeeds);
        	// hourDate holds the formatted date of the current group, starting from now. A
        	// separator is added only when a feed's formatted date differs from it.
        	String hourDate = DateUtil.dtFormat(new Date());
	    	List<FeedTimeLineItem> items = new CopyOnWriteArrayList<FeedTimeLineItem>();
	    	// The own view always gets three leading items, plus a fourth when there are no feeds.
	    	// The other view gets one leading item, and only when the first feed shares the
	    	// current formatted date.
	    	if(!other) {
                items.add(new FeedTimeLineItem(System.currentTimeMillis(), 7));
            	items.add(new FeedTimeLineItem(GrowingTipCache.getIns().getHotTitle()));
                items.add(new FeedTimeLineItem(System.currentTimeMillis(), 10));
                if(srcFeeds.size() == 0) {
                	items.add(new FeedTimeLineItem(System.currentTimeMillis(), 13));
                }
	    	}else if(srcFeeds.size()>0 && StringUtils.equals(DateUtil.dtFormat(new Date(srcFeeds.get(0).getTimeLine())), hourDate)) {
	    		items.add(new FeedTimeLineItem(System.currentTimeMillis(), 12));
	    	}

	    	List<Date> specialDays = DateUtil.getBirthdays(baby.getBirthday());
	    	// sd is the next pending special day, and specialDays holds the rest, consumed front
	    	// to back.
	    	Date sd = null;
	    	if(specialDays.size()>0) {
	    		sd = specialDays.get(0);
	    		specialDays.remove(0);
	    	}
	        for (Iterator<FeedTimeLineItem> iterator = srcFeeds.iterator(); iterator.hasNext();) {
	        	FeedTimeLineItem feedItem = iterator.next();
	        	// Only type-9 items or items carrying data enter the timeline; all others are
	        	// dropped.
	        	if(feedItem.getLocalType() == 9 || feedItem.getData() != null) {
		        	if(!StringUtils.equals(DateUtil.dtFormat(new Date(feedItem.getTimeLine())), hourDate)) {
		        		// Before the first feed of a new date, every pending special day later
		        		// than that feed is emitted ahead of it.
		        		while(sd != null && sd.getTime() > feedItem.getTimeLine()) {
		        			FeedTimeLineItem specialDayItem = new FeedTimeLineItem(sd.getTime(), 9);
		        			// within 300 days after birth
		        			if(sd.getTime() - baby.getBirthday() < 25920000000L) {
		        				specialDayItem.setSpecialDateType(1);
		        			}
			        		items.add(specialDayItem);
			        		if(specialDays.size()>0) {
			        			sd = specialDays.get(0);
			        			specialDays.remove(0);
			        		}else {
			        			sd = null;
			        		}
			        	}
		        		// The list can be empty here only in the other view, when no leading item
		        		// or special day came first. The group then opens with a type-12 item
		        		// stamped with the first source feed's time instead of a type-8 separator.
		        		if(items.size() == 0) {
		        			items.add(new FeedTimeLineItem(srcFeeds.get(0).getTimeLine(), 12));
		        		}else if(feedItem.getLocalType() != 9) {
			        		items.add(new FeedTimeLineItem(feedItem.getTimeLine(), 8));
			        	}
			        	hourDate = DateUtil.dtFormat(new Date(feedItem.getTimeLine()));
		        	}
		            items.add(feedItem);
	        	}
	        }
	        return items;
    	}
    	return new CopyOnWriteArrayList<FeedTimeLineItem>();
    }
    
	public synchronized List<FeedTimeLineItem> processFeeds(BabyItem baby, List<FeedTimeLineItem> srcFeeds) {
    	return buildTimeline(baby, srcFeeds, false);
	}
	
	public List<FeedTimeLineItem> processFeeds4Other(BabyItem baby, List<FeedTimeLineItem> srcFeeds) {
    	return buildTimeline(baby, srcFeeds, true);
	}

	/**
	 * With refresh the query starts at offset 0. Otherwise it starts at the cached size, so 20
	 * cached items give offset 20. baby must be non-null.
	 */
	public void updateFeedList(BabyItem baby, int pageSize, boolean refresh, boolean other, Handler handler) {
		int fromIdx = 0;
		if(!refresh) {
			fromIdx = getFeedItems(baby).size();
		}
		initedBabyIds.add(baby.getId());
		queryTask.setParam(new String[]{""+baby.getId(), ""+fromIdx, ""+pageSize});
		queryTask.execute(baby.getId()+"_"+fromIdx+"_pageSize", handler, new FeedResultCallback(this, refresh, baby, pageSize, other));
	}

	private static volatile FeedManager instance;
	/**
	 * Lazily created with double-checked locking. The volatile field makes the built instance
	 * visible to other threads.
	 */
	public static FeedManager getInst() {
		if (instance == null) {
			synchronized (FeedManager.class) {
				if (instance == null) {
					instance = new FeedManager();
				}
			}
		}
		return instance;
	}
}
