package com.lannera.addon.data;

import com.lannera.api.vo.BabyItem;
import com.lannera.api.vo.GrowingTip;
import com.lannera.api.vo.HotArticleItem;
import com.lannera.common.util.DateUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Both lists are filled by background loader threads. Until then getHotTitle returns "" and
 * getGrowingTip returns null.
 */
public class GrowingTipCache {
	
	private static volatile GrowingTipCache instance;

	private GrowingTipCache(){
		
	}


	List<GrowingTip> growingTips=new ArrayList<GrowingTip>();
	List<HotArticleItem> hotArticles=new ArrayList<HotArticleItem>();
	
	public   static GrowingTipCache getIns(){
		if(instance==null){
			synchronized (GrowingTipCache.class) {
				if(instance==null){
					instance=new GrowingTipCache();
				}
			}
		}
		return instance;
	}

	public void initGrowingTips(){
		new GrowingTipLoader(this).start();
	}

	public String getHotTitle(){
		return hotArticles.size()>0?hotArticles.get(0).getTitle():"";
	}

	public void iniHotTips(){
		new HotArticleLoader(this).start();;
	}

	/**
	 * Matches the tip whose week equals the computed week minus one. Falls back to the first tip,
	 * or null when none are loaded.
	 */
	public GrowingTip getGrowingTip(BabyItem baby){
		int week=DateUtil.getWeek(new Date(),baby.getBirthday())-1;
		Iterator<GrowingTip> it=growingTips.iterator();
		while(it.hasNext()){
			GrowingTip tip=it.next();
			if(week==tip.getWeek()){
				return tip;
			}
		}
		return growingTips.size()>0?growingTips.get(0):null;
	}

	/**
	 * Keys are delays in milliseconds. For example, weekday 3 gives (7-3)*86400000 = 345600000 ms
	 * for the next tip, then one more week for each later tip. Empty while no tips are loaded.
	 */
	public Map<Long,GrowingTip> getAlarmTime(BabyItem baby){
		int max = 10;
		Map<Long,GrowingTip> times=new HashMap<Long,GrowingTip>();
		GrowingTip tip= getGrowingTip(baby);
		if(tip==null){
			return times;
		}
		int weekIndx=growingTips.indexOf(tip);
		//本周时间间隔
		long interval=(7- DateUtil.getWeekDay(new Date(),baby.getBirthday()))*24*3600*1000;
		if(weekIndx+1<growingTips.size()){
			times.put(interval,growingTips.get(weekIndx+1));
		}
		//下周
		interval+=7*24*3600*1000;
		int size=growingTips.size()-weekIndx;
		if(size<=max){
			max=size;
		}
		for(int i=weekIndx+2;i<weekIndx+max;i++){
			times.put(interval,growingTips.get(i));
			interval+=7*24*3600*1000;
		}
		return  times;
	}
}
